package filenet.vw.api;

import filenet.vw.base.VWString;
import filenet.vw.base.exprcomp.VWCompiledExpr;
import filenet.vw.base.exprcomp.VWCompiledRefExpr;
import filenet.vw.base.exprcomp.VWExpr;

import java.io.Serializable;
import java.util.Vector;

/**
 * The event definition is a single event that can be waited for in a WFE instruction.  You can
 * specify a work class, comparison operator, value, and an assignment (the same assignment as in the assignment
 * definition) as well as a map to be launched when the event occurs.
 *
 */

public final class VWEventDefinition
    extends VWMLABase
    implements Serializable
{
	private static final long serialVersionUID = 7458L;
	public static String _get_FILE_DATE()
    { return "$Date: 2010-06-19 01:22:24 GMT $"; }

    public static String _get_FILE_AUTHOR()
    { return "$Author: Jane Doe;0000000;jdoe@mail.example (jdoe) $"; }

    public static String _get_FILE_REVISION()
    { return "$Revision: /main/PUI_452_Int/PUI_460_Int/5 $"; }

	/**
	 * Array of assignments. Each row holds the left and right side of one assignment.
	 */
	private String [][] assignments = (String [][]) null;

	/**
	 * Constant indicating an L value.
	 */
	public static final int LVALUE = 0;

	/**
	 * Constant indicating an R value.
	 */
	public static final int RVALUE = 1;

	/**
	 * The class of work to look for in the event.
	 */
	private String workClassName = null;

	/**
	 * The name of the map that will be called when the event occurs.
	 */
	private String callIS = null;

	/**
	 * The operator to use to determine if based on a field value.
	 */
	private String op = null;

	/**
	 * The value to use in the comparision.
	 */
	private String val = null;

	/**
	 * The parent WFE Instruction for this event.
	 */
	private VWWFEInstruction myWFEInstruction = null;

	/**
	 * Instantiates a new event object definition.
	 */
	protected VWEventDefinition()
	{
	}

	/**
	 * Sets up all the data for an event.  Nulls are not allowed for the work class name,
	 * the operator or the value.
	 * @param wfe The parent VWWFEInstruction.
	 * @param theWorkClassName The class of work to look for in the event.
	 * @param theOperator The operator to use to determine if based on a field value. <b>Must</b>
	 * be one of =, <, <=, >, >=, or <>
	 * @param theValue The right-hand value to use in the comparison.  The comparison looks like
	 * "(field) (op) (theValue)"
	 */
	protected VWEventDefinition(VWWFEInstruction wfe, String theWorkClassName, String theOperator,
				String theValue) throws VWException
	{
		// Each setter throws on bad input before myWFEInstruction is set, so a failed construction
		// never links the event to its instruction.
		setWorkClassName(theWorkClassName);
		setComparisonOperator(theOperator);
		setValue(theValue);
		myWFEInstruction = wfe;
	}

	/**
	 * Gets the class of work to look for in the event.
	 */
	public String getWorkClassName()
	{
		// The name passes through translateStr, while getValue and getComparisonOperator return
		// the stored string unchanged.
		return translateStr(workClassName);
	}

	/**
	 * Sets the class of work to look for in the event.
	 * @param theWorkClassName The new class of work to look for in the event.
	 */
	public void setWorkClassName(String theWorkClassName) throws VWException
	{
		if (theWorkClassName == null)
		{
			throw new VWException("vw.api.VWEventdefinitionNullWCName",
					"theWorkClassName parameter cannot be null.");
		}
		workClassName = theWorkClassName;
	}

	/**
	 * Gets the right-hand value to use in the comparison.  The comparison looks like
	 * "(field) (op} (theValue)"
	 */
	public String getValue()
	{
		return val;
	}

	/**
	 * Sets the right-hand value to use in the comparison.  The comparison looks like
	 * "(field) (op} (theValue)"
	 * @param theValue The new value to use in the comparison.
	 */
	public void setValue(String theValue) throws VWException
	{
		if (theValue == null)
		{
			throw new VWException("vw.api.VWEventdefinitionNullValue",
					"theValue parameter cannot be null.");
		}
		val = theValue;
	}

	/**
	 * Gets the name of the map that will be called when the event occurs.
	 */
	public String getCallISName()
	{
		return translateStr(callIS);
	}

	/**
	 * Sets the name of the map that will be called when the event occurs.
	 * @param theCallISName The new map to call when the event takes place.  This allows the map
	 * to be different for each event.
	 */
	public void setCallISName(String theCallISName) throws VWException
	{
		// Null is allowed here. It means no map is called: toXML omits CallIS and validate skips
		// the map check.
		callIS = theCallISName;
	}

	/**
	 * Gets the operator to use to determine if based on a field value.
	 */
	public String getComparisonOperator()
	{
		return op;
	}

	/**
	 * Sets the operator to use to determine if based on a field value.
	 * @param theOperator The new operator to use to determine if based on the value.  Must be
	 * one of =, <, <=, >, >=, or <>.
	 */
	public void setComparisonOperator(String theOperator) throws VWException
	{
		if (theOperator == null)
		{
			throw new VWException("vw.api.VWEventdefinitionNullOperator",
					"theOperator parameter cannot be null.");
		}
		// The operator must match one of the six strings exactly. Something like " =" or "=>" is
		// rejected, and op keeps its previous value.
		if ( !theOperator.equals("=") &&
			 !theOperator.equals(">") &&
			 !theOperator.equals("<") &&
			 !theOperator.equals("<>") &&
			 !theOperator.equals("<=") &&
			 !theOperator.equals(">=") )
			 throw new VWException("vw.api.VWEventdefinitionInvalidOperator",
					 "theOperator parameter {0}, is invalid, should be one of these: =, >, <, <>, <=, or >=.",
					 theOperator);
		op = theOperator;
	}

	/**
	 * Gets the array of assignments.
	 * @return The array of assignment data. The returned array is of size numAssignment x 2,
	 * the left and right sides of each assignment. With LVALUE or RVALUE to specify to left
	 *  or right side.
	 */
	public String[][] getAssignments()
	{
		// This returns the stored array itself, so the toXML and validate loops rely on each row
		// still having two non-null entries.
		return assignments;
	}

	/**
	 * Sets the array to use in an assignment.  Syntax{L-value := R-value}.
	 * @param theAssignments The array of Assignment data. The array is of size numAssignment x 2,
	 * the left and right sides of each assignment. Caller specifies LVALUE for left side and
	 * RVALUE for right side.
	 */
	public void setAssignments(String[][] theAssignments)
		throws VWException
	{
		// A null array is accepted and clears the assignments; an empty array is also accepted.
		// Rows are checked in order, and the first row with the wrong width or a null side throws
		// before anything is stored.
		if (theAssignments != null)
		{
			for (int i=0; i < theAssignments.length; i++)
			{
				if (theAssignments[i].length != 2)
				{
					throw new VWException("vw.api.VWEventDefinitionAssignmentArrayWrongDimension",
					"Assignment array wrong dimension, row {0} has {1} elements, should have 2 (representing the left and right values of the assignment)",
					String.valueOf(i), String.valueOf(theAssignments[i].length));
				}
				if (theAssignments[i][0] == null || theAssignments[i][1] == null)
				{
					throw new VWException("vw.api.VWEventDefinitionAssignmentArrayNullElement",
							"Assignment array contains a null entry in row {0}",
							String.valueOf(i));
				}
			}
		}
		// The caller's array itself is stored, so later changes the caller makes to it are seen by
		// getAssignments, toXML and validate.
		assignments = theAssignments;
	}

	/**
	 * Converts this object into an xml description.
	 * @param theBuffer The conversion result. New text gets appended to the end of this buffer.
	 */
	public void toXML(StringBuffer theBuffer)
		throws VWException
	{
		final String ATTRIB_INDENT = "\t\t\t\t\t";

		if (theBuffer == null)
		{
			throw new VWException("vw.api.VWWFEInstructionNullBuffer",
					"buffer parameter cannot be null.");
		}

		theBuffer.append("\t\t\t\t<Event\n");

		// The null checks are needed because the no-argument constructor leaves every field null.
		// Only WCName has no leading newline, since the "<Event" line already ends with one.
		if (workClassName != null)
		{
			theBuffer.append(ATTRIB_INDENT + "WCName=\"" +
							 VWXMLHandler.toXMLString(workClassName) + "\"");
		}
		if (op != null)
		{
			theBuffer.append("\n" + ATTRIB_INDENT + "Operator=\"" +
							 VWXMLHandler.toXMLString(op) + "\"");
		}
		if (val != null)
		{
			theBuffer.append("\n" + ATTRIB_INDENT + "Value=\"" +
							 VWXMLHandler.toXMLString(val) + "\"");
		}
		if (callIS != null)
		{
			theBuffer.append("\n" + ATTRIB_INDENT + "CallIS=\"" +
							 VWXMLHandler.toXMLString(callIS) + "\"");
		}
		// For work class W, operator "=" and value 1, the output reads "<Event", then WCName="W",
		// Operator="=" and Value="1", each on its own line at five tabs, with ">" closing the last
		// attribute line.
		theBuffer.append(">\n");

		if (assignments != null)
		{
			for (int i = 0; i < assignments.length; i++)
			{
				// Column 0 is written as LVal and column 1 as RVal, matching LVALUE and RVALUE.
				theBuffer.append(ATTRIB_INDENT + "<Assign LVal=\"" +
								 VWXMLHandler.toXMLString(assignments[i][0]) +
								 "\" RVal=\"" +
								 VWXMLHandler.toXMLString(assignments[i][1]) +
								 "\"/>\n");
			}
		}

		theBuffer.append("\t\t\t\t</Event>\n");

	}

	/**
	 * Converts this object into an xpdl description.
	 * @param indentA The indentation to use for the enclosing tag specified. Each following nested tag is indented
	 * from this.
	 * @param theBuffer The conversion result. New text gets appended to the end of this buffer.
	 */
	public void toXPDL(String indentA, StringBuffer theBuffer)
		throws VWException
	{
		// indentB is the indent for the attributes and the Assign children, one level deeper than
		// indentA.
		final String indentB = VWXMLHandler.incXMLIndent(indentA);

		if (theBuffer == null)
		{
			throw new VWException("vw.api.VWWFEInstructionNullBuffer",
					"buffer parameter cannot be null.");
		}

		// This uses the same layout as toXML, except that the indents come from the caller and the
		// element is written as fn:Event.
		theBuffer.append(indentA + "<fn:Event\n");

		if (workClassName != null)
		{
			theBuffer.append(indentB + "WCName=\"" +
							 VWXMLHandler.toXMLString(workClassName) + "\"");
		}
		if (op != null)
		{
			theBuffer.append("\n" + indentB + "Operator=\"" +
							 VWXMLHandler.toXMLString(op) + "\"");
		}
		if (val != null)
		{
			theBuffer.append("\n" + indentB + "Value=\"" +
							 VWXMLHandler.toXMLString(val) + "\"");
		}
		if (callIS != null)
		{
			theBuffer.append("\n" + indentB + "CallIS=\"" +
							 VWXMLHandler.toXMLString(callIS) + "\"");
		}
		theBuffer.append(">\n");

		if (assignments != null)
		{
			for (int i = 0; i < assignments.length; i++)
			{
				theBuffer.append(indentB + "<Assign LVal=\"" +
								 VWXMLHandler.toXMLString(assignments[i][0]) +
								 "\" RVal=\"" +
								 VWXMLHandler.toXMLString(assignments[i][1]) +
								 "\"/>\n");
			}
		}

		theBuffer.append(indentA + "</fn:Event>\n");

	}

	/**
	 * Builds a validation context from the session and EDefVector, then runs the same checks as
	 * the protected overload.
	 */
	public void validate(VWSession theSession,
			VWWorkflowDefinition theWorkflow,
			Vector EDefVector,
			VWCompoundStepDefinition myStep,
			int instId,
			int eventId)
		throws VWException
	{
		VWValidationContext validationContext =
			new VWValidationContext(theSession, EDefVector);
		validate(validationContext, myStep, instId, eventId);
	}

	/**
	 * Runs five checks in order: work class, operator, value expression, assignments, then the
	 * called map. Problems are collected in the validation context rather than thrown, so every
	 * check runs even after an earlier one fails.
	 */
	protected void validate(VWValidationContext validationContext,
			VWCompoundStepDefinition myStep,
			int instId,
			int eventId)
		throws VWException
	{
		boolean WCFound = false;
		VWWorkflowSignature theWaitedForClassSig = null;

		VWWorkflowCollectionDefinition myColl =
			myStep.getMap().getWorkflow().getWorkflowCollection();
		// This becomes true only in the collection branch; a server lookup leaves it false.
		boolean usingLocalWC = false;

		VWWorkflowSignature myWflSignature =
			myStep.getMap().getWorkflow().getWorkflowSignature(validationContext);
		VWWorkflowSignature myBaseWflSignature =
			myStep.getMap().getWorkflow().getBaseWorkflowSignature(validationContext);

		//--------------------------------------------------------------------
		// 1st checkpoint
		// Check to see if this is a valid (existing) workflow name
		//--------------------------------------------------------------------

						// Event id is 0 based, make it 1 based for the messages.
		eventId++;

		// A null or empty name is reported as an error, and WCFound stays false, which disables
		// the value check below.
		if ((workClassName!=null) && (workClassName.compareTo("")!=0))
		{
			// First check the workflow collection when present.  If the WC exists and the
			// transfer flag is set, use that definition; otherwise look on the server.
			if ((myColl != null) && myColl.isExistingWorkflowName(workClassName)
				&& myColl.getWorkflow(workClassName).getTransferFlag())
			{
				theWaitedForClassSig = 
					myColl.getWorkflow(workClassName).getWorkflowSignature(validationContext);
				usingLocalWC = true;
				WCFound = true;
			}
			else if (validationContext.getVWSession() != null)
			{
				VWSession theSession = validationContext.getVWSession();
				String[] WCNames = theSession.fetchWorkClassNames(true);
				for(int WC=0;WC<WCNames.length;WC++)
				{
					// This is an exact, case-sensitive match. The first matching name wins, and
					// its signature becomes the type reference for the value and assignment
					// checks.
					if(workClassName.compareTo(WCNames[WC])==0)
					{
						WCFound = true;
						theWaitedForClassSig =
							theSession.fetchWorkflowSignature(workClassName);
						break;
					}
				}
			}
			if(WCFound==false)
			{
				//----------------------------------------------------------
				// No work class found on the server or in the workflow collection.
				VWString theMessage = new VWString(
					"vw.api.VWEventDefinitionWCNameDoesntexist",
					"WaitForCondition instruction references work class, {0}, but no work " +
					"class of that name was found with the transfer flag set in the " +
					"workflow collection or on the server.", workClassName);
				VWValidationError theError =
					new VWValidationError(7,
						  				  1,
										  myStep.getName(),
										  VWActionType.getLocalizedString(19),
										  theMessage.toString(),
										  myStep.getMap().getName(),
										  myStep.getStepId(),
										  instId);
				validationContext.addValidationError(theError);
			}
		}
		else
		{
			//------------------------------------------------------------------
			// WC is null or empty
			VWString theMessage = new VWString(
					"vw.api.VWEventDefinitionWCNameIsNull",
					"Event number {0}, workclass name " +
					" value is null or empty",
					String.valueOf(eventId));
			VWValidationError theError =
				new VWValidationError(7,
					  				  1,
									  myStep.getName(),
									  VWActionType.getLocalizedString(19),
									  theMessage.toString(),
									  myStep.getMap().getName(),
									  myStep.getStepId(),
									  instId);
			validationContext.addValidationError(theError);
		}

		//--------------------------------------------------------------------
		// 1st checkpoint info
		// Report when the WC definition is not taken from the collection.
		if(usingLocalWC == false )
		{
			//------------------------------------------------------------------
			// Work class is not part of the collection, use the definition on the server.
			VWString theMessage = new VWString(
				"vw.api.VWVWEventDefinitionWCnotInCollection",
				"WaitForCondition instruction references work class, {0}, but no work " +
				" class of that  name was found with the transfer flag set in the workflow collection. Using the definition previously " +
				" transferred to the server.", workClassName);
			VWValidationError theError =
				new VWValidationError(7,
					2,
					myStep.getName(),
					VWActionType.getLocalizedString(19),
					theMessage.toString(),
					myStep.getMap().getName(),
					myStep.getStepId(),
					instId);
			validationContext.addValidationError(theError);
		}

		// Warn of a a WC in the colection that does not have transfer flag set.
		if( usingLocalWC == false && myColl != null &&
			myColl.isExistingWorkflowName(workClassName) == true )
		{
			if( myColl.getWorkflow(workClassName).getTransferFlag() == false )
			{
				VWString theMessage = new VWString(
					"vw.api.VWVWEventDefinitionWCnotInCollection",
					"Wait for event is waiting for a work object whose WorkClass, {0}, exists " +
					"in the workflow collection but it does not have the transfer flag set, " +
					"using the definition previously transferred to the server.", workClassName);
				VWValidationError theError =
					new VWValidationError(7,
										  2,
									  	  myStep.getName(),
									  	  VWActionType.getLocalizedString(19),
									  	  theMessage.toString(),
									  	  myStep.getMap().getName(),
									  	  myStep.getStepId(),
									  	  instId);
				validationContext.addValidationError(theError);
			}
		}


		//--------------------------------------------------------------------
		// 2nd checkpoint
		// check for correct operator field
		//--------------------------------------------------------------------
		if ((op!=null) && (op.compareTo("")!=0))
		{
			// This repeats the setter's operator check, because op is still null on an instance
			// built with the no-argument constructor.
			if( (op.equals("=") ||
			     op.equals(">") ||
				 op.equals("<") ||
				 op.equals("<>") ||
				 op.equals("<=") ||
				 op.equals(">=")  )==false )
				{

				//------------------------------------------------------------------
				// Not one of the operators we're expecting
				VWString theMessage = new VWString(
					"vw.api.VWEventDefinitionOpIsInvalid",
					"Event number {0}, operator value, {1}, is not a valid operator",
					String.valueOf(eventId), op);
				VWValidationError theError =
					new VWValidationError(7,
							  			  1,
										  myStep.getName(),
										  VWActionType.getLocalizedString(19),
										  theMessage.toString(),
										  myStep.getMap().getName(),
										  myStep.getStepId(),
										  instId);
				validationContext.addValidationError(theError);
			}

		}
		else
		{

			//-------------------------------------------------------------------
			// op is null or empty
			VWString theMessage = new VWString(
					"vw.api.VWEventDefinitionOpIsNull",
					"Event number {0}, operator value is null or empty",
					String.valueOf(eventId));
			VWValidationError theError =
				new VWValidationError(7,
			  				  		  1,
									  myStep.getName(),
									  VWActionType.getLocalizedString(19),
									  theMessage.toString(),
									  myStep.getMap().getName(),
									  myStep.getStepId(),
									  instId);
			validationContext.addValidationError(theError);
		}


		//--------------------------------------------------------------------
		// 3rd checkpoint
		// See if val expression compiles.  If it doesn't tell them why it
		// didn't compile.
		//--------------------------------------------------------------------

		if ((val!=null) && (val.compareTo("")!=0))
		{
			// The expression can only be checked when the work class was found.
			if( WCFound == true)
			{
				VWCompiledExpr compRes = new VWCompiledExpr();
				String[] theErrorStrings =
					VWExpr.compileVWExpr(val, myWflSignature, myBaseWflSignature,
											null, null, true, compRes);
				// A null result means the compile succeeded; otherwise the array holds one message
				// per problem.
				if(theErrorStrings==null)
				{
					// Good compile, let's see if the type is right.
					if( VWFieldType.isCompatibleType(theWaitedForClassSig.getFTagType(),
													compRes.getResultType()) == false )
					{
						VWString theMessage = new VWString(
							"vw.api.VWEventDefinitionIncompatibleExpressionType",
							"Event number {0}, event value expression type found {1}, expected {2}",
							String.valueOf(eventId),
							VWFieldType.typeToString(compRes.getResultType()),
							VWFieldType.typeToString(theWaitedForClassSig.getFTagType()));
						VWValidationError theError =
						new VWValidationError(7,
											  1,
										  	  myStep.getName(),
										  	  VWActionType.getLocalizedString(19),
										  	  theMessage.toString(),
										  	  myStep.getMap().getName(),
										  	  myStep.getStepId(),
										  	  instId);
						validationContext.addValidationError(theError);
					}
					// This is independent of the type check above, so one expression can add both
					// a type error and an array error.
					if( compRes.getResultIsArray() )
					{
						VWString theMessage = new VWString(
							"vw.api.VWEventDefinitionMisMatchedArrayType",
							"Event number {0}, event value expression cannot be an array.",
							String.valueOf(eventId));
						VWValidationError theError =
						new VWValidationError(7,
											  1,
										  	  myStep.getName(),
										  	  VWActionType.getLocalizedString(19),
										  	  theMessage.toString(),
										  	  myStep.getMap().getName(),
										  	  myStep.getStepId(),
										  	  instId);
						validationContext.addValidationError(theError);
					}
				}
				else
				{
					// Send back detailed messages telling them what part of the compile failed.
					for(int i=0; i<theErrorStrings.length; i++)
					{
						VWString theMessage = new VWString(
							"vw.api.VWEventDefinitionValueSyntaxErrors",
							"Event number {0}, Syntax error in event value expression: {1}",
							String.valueOf(eventId), theErrorStrings[i]);
						VWValidationError theError =
							new VWValidationError(7,
												  1,
											  	  myStep.getName(),
											  	  VWActionType.getLocalizedString(19),
											  	  theMessage.toString(),
											  	  myStep.getMap().getName(),
											  	  myStep.getStepId(),
											  	  instId);
						validationContext.addValidationError(theError);
					}
				}
			}
		}
		else
		{
			//----------------------------------------------------------------
			// Val is null or empty
			VWString theMessage = new VWString(
					"vw.api.VWEventDefinitionValueIsNull",
					"Event number {0}, value is null or empty",
					String.valueOf(eventId));

			VWValidationError theError =
				new VWValidationError(7,
					  				  1,
									  myStep.getName(),
									  VWActionType.getLocalizedString(19),
									  theMessage.toString(),
									  myStep.getMap().getName(),
									  myStep.getStepId(),
									  instId);
			validationContext.addValidationError(theError);
		}

		//--------------------------------------------------------------------
		// 4th checkpoint
		// Check the assignments, make sure the L-value and R-value types match.
		//--------------------------------------------------------------------
		if(assignments != null)
		{
			for(int i=0;i<assignments.length;i++)
			{
				// Assignments are checked even when the work class was not found.
				int expectedRValueType;
				boolean expectedRValueIsArray;

				String[] theErrorStrings;
				// Compile the L-Value (who represents an Assign target)
				VWCompiledRefExpr lCompRes = new VWCompiledRefExpr();

				// The ":=" prefix makes the compiler treat the left side as an assignment target,
				// so a row is accepted here only if it is something that can be assigned to. The
				// waited-for work class signature is passed third and may be null when the work
				// class was not found.
				theErrorStrings =
					VWExpr.compileVWExpr(":="+assignments[i][LVALUE],
											myWflSignature, myBaseWflSignature,
											theWaitedForClassSig, null, true, lCompRes);
				// A compile error here means the left side is not a valid L-Value.
				if(theErrorStrings!=null)
				{
					for(int k=0;k<theErrorStrings.length;k++)
					{
						// Assignment messages report the 0-based row index i. Event messages use
						// the eventId that was incremented above.
						VWString theMessage = new VWString(
							"vw.api.VWEventDefinitionAsgnBadLValue",
							"Event Assignment[{0}], the Left side of assignment, {1}, is not a valid LValue, Syntax Error {2}",
							String.valueOf(i),assignments[i][LVALUE], theErrorStrings[k]);
						VWValidationError theError =
							new VWValidationError(7,
												  1,
											  	  myStep.getName(),
											  	  VWActionType.getLocalizedString(19),
											  	  theMessage.toString(),
											  	  myStep.getMap().getName(),
											  	  myStep.getStepId(),
											  	  instId);
						validationContext.addValidationError(theError);
					}
				}
				else
				{
					//-------------------------------------------------------------------
					// No compile problems, let's make sure L-Value type can be represented
					// by the expression in the R-Value.
					expectedRValueType = lCompRes.getResultType();
					expectedRValueIsArray = lCompRes.getResultIsArray();
					VWCompiledExpr rCompRes = new VWCompiledExpr();

					// Determine RValueType.
					theErrorStrings =
						VWExpr.compileVWExpr(assignments[i][RVALUE],
										theWaitedForClassSig, null,
										myWflSignature, myBaseWflSignature, true, rCompRes);
					if(theErrorStrings!=null)
					{
						// RValue doesn't compile, let's report the Errors.
						for(int j=0;j<theErrorStrings.length;j++)
						{
							VWString theMessage = new VWString(
								"vw.api.VWEventDefinitionAsgnRValSyntaxError",
								"Event Assignment[{0}], RValue (expected type is {1}), syntax error: {2}",
								String.valueOf(i),
								VWFieldType.typeToString(expectedRValueType) +
													((expectedRValueIsArray==true)?" array ":""),
								theErrorStrings[j]);
							VWValidationError theError =
								new VWValidationError(7,
													  1,
											  	  	  myStep.getName(),
											  	  	  VWActionType.getLocalizedString(19),
											  	  	  theMessage.toString(),
											  	  	  myStep.getMap().getName(),
											  	  	  myStep.getStepId(),
											  	  	  instId);
							validationContext.addValidationError(theError);
						}
					}
					else
					{
						// Make sure the left type and the right type are compatible.  Otherwise
						// we have a problem.
						if( (VWFieldType.isCompatibleType(
								lCompRes.getResultType(), rCompRes.getResultType())==false) ||
							(lCompRes.getResultIsArray() != rCompRes.getResultIsArray()))
						{
							VWString theMessage = new VWString(
								"VWEventDefinitionAsgnTypeMismatch",
								"Event Assignment[{0}],  Incompatible type, expected {1}, found {2}.",
								String.valueOf(i),
								VWFieldType.typeToString(lCompRes.getResultType())+
											(lCompRes.getResultIsArray()==true?"[ ]":""),
								VWFieldType.typeToString(rCompRes.getResultType())+
											(rCompRes.getResultIsArray()==true?"[ ]":"")
								);
							VWValidationError theError =
								new VWValidationError(7,
													  1,
											  	  	  myStep.getName(),
											  	  	  VWActionType.getLocalizedString(19),
											  	  	  theMessage.toString(),
											  	  	  myStep.getMap().getName(),
											  	  	  myStep.getStepId(),
											  	  	  instId);
							validationContext.addValidationError(theError);
						}
					}
				}
			}
		}

		//--------------------------------------------------------------------
		// 5th checkpoint
		// make sure map name we plan to call exists in the workflow.
		//--------------------------------------------------------------------
		if(callIS != null && VWMapDefinition.mapNameToId(callIS) == 0)
		{
			try
			{
				// Fails when the map is not in this workflow.
				myStep.getMap().getWorkflow().getMap(callIS);
			}
			catch(Exception e)
			{
				// Now it's time to look into base document (if there is one).
				if( (myBaseWflSignature == null) ||
				    !myBaseWflSignature.isInstructionSheetName(callIS) )
				{
					VWString theMessage = new VWString(
						"vw.api.VWEventDefinitionMapNotFound",
						"Event number {0}, The map to be called by the event, {1}, was " +
						"not found in this or the parent workflow definition.",
						String.valueOf(eventId), callIS);
					// This error passes callIS where the other errors pass the localized action
					// type string.
					VWValidationError theError =
						new VWValidationError(7,
											  1,
										  	  myStep.getName(),
										  	  callIS,
										  	  theMessage.toString(),
										  	  myStep.getMap().getName(),
										  	  myStep.getStepId(),
										  	  instId);
					validationContext.addValidationError(theError);
				}
			}
		}
	}


	/**
	 * Gets the session.
	 */
	@Override
	public VWSession getSession()
		throws VWException
	{
		// Each link in the chain is checked, so a detached event or an incomplete chain returns
		// null instead of throwing.
		if (myWFEInstruction != null &&
			myWFEInstruction.getStep() != null &&
			myWFEInstruction.getStep().getMap() != null &&
			myWFEInstruction.getStep().getMap().getWorkflow() != null)
		{
			return myWFEInstruction.getStep().getMap().getWorkflow().getSession();
		}
		else
		{
			return null;
		}
	}
}
