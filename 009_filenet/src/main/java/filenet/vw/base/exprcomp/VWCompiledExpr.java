/*
 * Holds the op-code list built during compilation and runs it as a small stack machine. Compiling
 * code fills an instance through the protected add, setExpr, setResultype, setResultIsArray,
 * setNeedsFields, setNeedsAltFields and fixupJmp methods. execute then checks those settings,
 * clears the run stack and dispatches each op code in turn, following any jump index an op
 * returns. The result is the one value left on the stack, or, for a VWCompiledRefExpr, the top of
 * a two-entry stack when it is indexed. The ip and runStack fields persist between calls, and
 * dumpState reads them to report where a failed run stopped.
 */
package filenet.vw.base.exprcomp;

import filenet.vw.api.VWException;
import filenet.vw.api.VWFieldType;

import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Stack;
import java.util.Vector;

/**
 *  VWCompiledExpr:
 *
 *  Base class representing a compiled expression's internal state after compilation, as
 *  well as providing the logic necessary to execute compiled expressions.
 */
public class VWCompiledExpr
{
    /**
     * Op codes in the order add appended them; an op's index here is the value jump targets and
     * fixupJmp refer to.
     */
    private Vector opCodes;
    /**
     * Index of the next op to dispatch; kept as a field rather than a local so dumpState can
     * report it after a failure.
     */
    private int ip;
    /**
     * Mirrors opCodes.size() and is changed only by add; execute's loops stop on this count.
     */
    private int numOps;

    /**
     * debugFlag, os and runStack are switched together by debug(), so set them only through that
     * method.
     */
    private boolean debugFlag;
    private PrintStream os;
    private Stack runStack;
    private String expr;
    private int exprResultType;    //  result type of this expression; 0 means not compiled

    // The exprIsArray flag indicates the result is an array.
    private boolean exprIsArray;
    private boolean needsFields;   //  this expression needs main fields
    private boolean needsAltFields;    //  this expression needs alt fields

    public VWCompiledExpr()
    {
        opCodes = new Vector();
        ip = 0;
        numOps = 0;
        debugFlag = false;
        os = null;
        runStack = new Stack();
        expr = null;
        exprResultType = 0;
        exprIsArray = false;
        needsFields = false;
        needsAltFields = false;
    }

    //***************************************************
    //============== PUBLIC INTERFACE ===================
    //***************************************************

    public Object execute( IFieldCollection mainFields, IFieldCollection alternateFields, Hashtable envData ) throws VWException
    {
        // A value of -1 from dispatch means "fall through" to the already incremented ip; any
        // other value is the index to run next.
        int nextOp = -1;  //  locals

        //  check expression resultType
        if ( exprResultType == 0 )
        {
            throw new VWException( "vw.base.ExpressionExecution.NotCompiled", "Expression has not been compiled correctly." );
        }
        //  check for fields
        if ( needsFields && mainFields == null )
        {
            throw new VWException( "vw.base.ExpressionExecution.MissingFields", "Expression needs field collection." );
        }
        //  check for alternate fields
        if ( needsAltFields && alternateFields == null )
        {
            throw new VWException( "vw.base.ExpressionExecution.MissingAltFields", "Expression needs alternate field collection." );
        }

        // The stack outlives each call, and a run that threw part-way can leave entries behind, so
        // it is emptied before every execution.
        runStack.clear();
        ip = 0;

        try
        {
            if ( !debugFlag )
            {
              //  normal execution
              while ( ip < numOps )
              {
                  // ip is advanced before dispatch, so a returned target overrides the next index.
                  // For example, with ops 0 to 4, if op 1 returns 4 then ops 2 and 3 are skipped;
                  // a target equal to numOps ends the loop.
                  nextOp = ((OpCode)opCodes.elementAt( ip++ )).dispatch( runStack, mainFields, alternateFields, envData );
                  if ( nextOp != -1 )
                  {
                      ip = nextOp;
                  }
              }
            }
            else {
              //  debug execution
              os.println( "=== Executing expression : >>> " + expr + " <<<" );
              //  trace through opCodes
              nextOp = -1;
              while ( ip < numOps )
              {
                  // Each op is printed before it runs and a separator after it, so the tracing
                  // stack's own output falls between them.
                  os.println( " " + opCodes.elementAt( ip ).toString() );
                  nextOp = ((OpCode)opCodes.elementAt( ip++ )).dispatch( runStack, mainFields, alternateFields, envData );
                  os.println( " ===" );
                  if ( nextOp != -1 )
                  {
                      ip = nextOp;
                  }
              }
            }

            //  ensure result stack depth is 1 (or 2 for an LValue) and return result
            if ( this instanceof VWCompiledRefExpr )
            {
              // A reference expression must leave exactly two entries on the stack.
              if ( runStack.size() != 2 )
              {
                throw new VWException( "vw.base.ExpressionExecution.BadStackResult", "Bad stack result, final stack depth is {0}, it should be {1} for an {2}.", String.valueOf( runStack.size() ), String.valueOf( 2 ), "LValue" );
              }

              VWCompiledRefExpr refExpr = (VWCompiledRefExpr)this;

              // When indexed, the top entry is popped and returned, leaving one entry on the
              // stack; otherwise null is returned. Neither branch reaches the final pop.
              if ( refExpr.getIsIndexed() )
              {
                return runStack.pop();
              }
              else
              {
                return null;
              }
            }
            else if ( this instanceof VWCompiledExpr )
            {
              // Every non-reference instance reaches this branch, because this is always a
              // VWCompiledExpr here.
              if ( runStack.size() != 1 )
              {
                throw new VWException( "vw.base.ExpressionExecution.BadStackResult", "Bad stack result, final stack depth is {0}, it should be {1}.", String.valueOf( runStack.size() ), String.valueOf( 1 ), "RValue" );
              }
            }

          }
          catch ( Exception e )
          {
              // The catch also wraps the BadStackResult exceptions thrown above, so their text
              // reaches the caller inside a RunTimeError message; only debug mode appends the
              // dumpState text.
              if ( debugFlag )
              {
                  throw new VWException( "vw.base.ExpressionExecution.RunTimeErrorWithDump", "Expression Execution error: {0}, \n{1}", e.getLocalizedMessage(), dumpState( mainFields, alternateFields, envData ) );
              }
              else
              {
                  throw new VWException( "vw.base.ExpressionExecution.RunTimeError", "Expression Execution error: {0}", e.getLocalizedMessage() );
              }
          }
          // Only the value-expression path gets here, after the depth-one check, so this pop
          // leaves the stack empty.
          return runStack.pop();

    }

    public int getResultType()
    {
        return exprResultType;
    }

    public boolean getResultIsArray()
    {
        return exprIsArray;
    }

    /**
     * Uses the same nonzero result-type test that execute applies before running.
     */
    public boolean isValid()
    {
        return exprResultType != 0;
    }

    public String getExpr()
    {
        return expr;
    }

    /**
     * Only shrinks the vector's capacity; it removes no op codes and leaves numOps unchanged, the
     * same as trim().
     */
    public void strip()
    {
        opCodes.trimToSize();
    }

    /**
     * Replaces runStack with a new empty stack of the matching kind, and a null debugOut falls
     * back to System.out. This is harmless to results because execute clears the stack before
     * every run anyway.
     */
    public void debug( boolean debug, PrintStream debugOut )
    {
        if ( debug )
        {
            if ( debugOut == null )
            {
                os = System.out;
            }
            else
            {
                os = debugOut;
            }
            runStack = new TraceStack( os );
        }
        else
        {
            os = null;
            runStack = new Stack();
        }
        debugFlag = debug;
    }

    public String toString()
    {
        Enumeration opE;    //  locals
        StringBuffer retStrB;

        opE = opCodes.elements();
        // Builds the op codes' own strings, comma-separated inside braces, for example "{A,B}" for
        // two ops.
        retStrB = new StringBuffer( "{" );
        while ( opE.hasMoreElements() )
        {
            retStrB.append( opE.nextElement().toString() );
            if ( opE.hasMoreElements() )
            {
                retStrB.append( "," );
            }
        }
        retStrB.append( "}" );
        return retStrB.toString();
    }

//***************************************************
//============== CLASS INTERNAL INTERFACE ===========
//***************************************************

    protected String dumpState( IFieldCollection mainF, IFieldCollection altF, Hashtable envD )
    {
        Enumeration flds;
        StringBuffer ret = new StringBuffer();

        // Any exception while dumping is caught, so the caller still gets the text built so far
        // with the exception message appended.
        try
        {
            ret.append( "*Original Expression :\n" );
            ret.append( "   " + expr + "\n" );
            ret.append( "*Op Codes :\n" );
            ret.append( "   " + toString() + "\n" );
            ret.append( "*IP : " + String.valueOf( ip ) + "\n" );
            ret.append( "*Run Stack (top first):\n" );
            if ( runStack.size() == 0 )
            {
                ret.append( " <empty>\n" );
            }
            else
            {
                // Walks from the last index down so the top of the stack is printed first.
                for ( int i = runStack.size() - 1; i >= 0; i-- )
                {
                    ret.append( " (" + runStack.elementAt( i ).toString() + ") {" + runStack.elementAt( i ).getClass().toString() + "}\n" );
                }
            }
            if ( mainF != null )
            {
                ret.append( "*Main Fields :\n" );
                flds = mainF.getFields();
                while ( flds.hasMoreElements() )
                {
                    IField nextF = (IField)flds.nextElement();
                    ret.append( nextF.getName() + " " + VWFieldType.getLocalizedString( nextF.getFieldType() ) );
                    // Array fields print the element count by casting the value to Object[], while
                    // scalar fields print the value itself; both then print the value's class.
                    if ( nextF.isArray() )
                    {
                        ret.append( "[" + ((Object[])nextF.getValue()).length + "]" );
                    }
                    else
                    {
                        ret.append( "  (" + nextF.getValue() + ") " );
                    }
                    ret.append( " {" + nextF.getValue().getClass().toString() + "}\n" );
                }
            }
            if ( altF != null )
            {
                ret.append( "*Alternate Fields :\n" );
                flds = altF.getFields();
                while ( flds.hasMoreElements() )
                {
                    IField nextF = (IField)flds.nextElement();
                    ret.append( nextF.getName() + " " + VWFieldType.getLocalizedString( nextF.getFieldType() ) );
                    if ( nextF.isArray() )
                    {
                        ret.append( "[" + ((Object[])nextF.getValue()).length + "]" );
                    }
                    else
                    {
                        ret.append( "  (" + nextF.getValue() + ") " );
                    }
                    ret.append( " {" + nextF.getValue().getClass().toString() + "}\n" );
                }
            }
            if ( envD != null )
            {
                ret.append( "*Environment Data :\n" );
                Enumeration keys = envD.keys();
                while ( keys.hasMoreElements() )
                {
                    // Keys are cast to String, so the environment table is expected to hold only
                    // string keys.
                    String nextKey = (String)keys.nextElement();
                    Object value = envD.get( nextKey );
                    ret.append( nextKey + " = " + value.toString() + " {" + value.getClass().toString() + "}\n" );
                }
            }
            ret.append( "\n" );
            return ret.toString();
        }
        catch ( Exception e )
        {
            return ret.toString() + "\n CAUGHT EXCEPTION WHILE DUMPING INTERNAL STATE :" + e.getMessage();
        }
    }

    /**
     * numOps must move in step with the vector, because execute bounds its loops by numOps rather
     * than by the vector's size.
     */
    protected void add( OpCode newOpCode )
    {
        opCodes.addElement( newOpCode );
        numOps += 1;
    }

    protected void setExpr( String theExpr )
    {
        expr = theExpr;
    }

    protected void setResultype( int theResultType )
    {
        exprResultType = theResultType;
    }

    protected void setResultIsArray( boolean theResultIsArray )
    {
        exprIsArray = theResultIsArray;
    }

    protected void setNeedsFields( boolean theNeedsFields )
    {
        needsFields = theNeedsFields;
    }

    protected void setNeedsAltFields( boolean theNeedsAltFields )
    {
        needsAltFields = theNeedsAltFields;
    }

    /**
     * Scans for an IdentOp whose isAlt() equals the argument, returning true at the first match.
     * Passing false looks for main-field references and passing true looks for alternate-field
     * references.
     */
    protected boolean checkNeedsFields( boolean lookingForAltField )
    {
        Enumeration opE = opCodes.elements();    //  locals
        OpCode currOp;

        while ( opE.hasMoreElements() )
        {
            currOp = (OpCode)opE.nextElement();
            if ( currOp instanceof IdentOp )
            {
                if ( ((IdentOp)currOp).isAlt() == lookingForAltField )
                {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Back-patches the IfOp or GotoOp at offset so that it targets the current op count, which is
     * the index the next added op will take. For example, if a jump sits at offset 2 and the size
     * is now 6, its target becomes 6. The offset must lie between 0 and size minus 1.
     */
    protected void fixupJmp( int offset ) throws VWException
    {
        if ( (offset < 0) || (offset >= opCodes.size()) )
        {
            throw new VWException( "vw.base.ExpressionCompilation.BadFixupOffset", "Attempt to fixup invalid instruction offset, {0}", String.valueOf( offset ) );
        }

        if ( opCodes.elementAt( offset ) instanceof IfOp )
        {
            ((IfOp)opCodes.elementAt( offset )).setOffset( opCodes.size() );
        }
        else if ( opCodes.elementAt( offset ) instanceof GotoOp )
        {
            ((GotoOp)opCodes.elementAt( offset )).setOffset( opCodes.size() );
        }
        else
        {
            throw new VWException( "vw.base.ExpressionCompilation.BadFixupOpCode", "Attempt to fixup a jump in a {0} opcode", opCodes.elementAt( offset ).getClass().toString() );
        }
    }

    protected int opCount()
    {
        return numOps;
    }

    protected OpCode getOpAt( int index )
    {
        // The cast assumes every element is an OpCode; an index out of range raises the vector's
        // own exception.
        return (OpCode)opCodes.elementAt( index );
    }

    protected void trim()
    {
        opCodes.trimToSize();
    }
}
