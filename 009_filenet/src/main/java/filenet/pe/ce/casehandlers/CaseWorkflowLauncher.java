/*
 * Launches workflows for a case task or case folder, pre-filling the launch fields with values
 * copied from case folder properties whose names and data types match the workflow's field
 * definitions. autoLaunch finds a connection point by name, opens its own session from it, builds
 * the field and value arrays and creates one live work object, always logging the session off.
 * getLaunchStep uses the caller's session and returns an undispatched launch step for the folder.
 * manualLaunch uses the caller's session and a step data map that must hold F_WorkflowName and
 * F_WobNum, fills the step's writable parameters and dispatches it. Every entry point overwrites
 * the shared instance fields that the helpers read, so calls on one instance should not overlap.
 */
package filenet.pe.ce.casehandlers;

import com.fentanix.api.admin.IsolatedRegion;
import com.fentanix.api.admin.PEConnectionPoint;
import com.fentanix.api.collection.PEConnectionPointSet;
import com.fentanix.api.collection.PropertyDescriptionList;
import com.fentanix.api.constants.Cardinality;
import com.fentanix.api.constants.TypeID;
import com.fentanix.api.constants.VersionStatus;
import com.fentanix.api.core.CmTask;
import com.fentanix.api.core.Document;
import com.fentanix.api.core.Domain;
import com.fentanix.api.core.Folder;
import com.fentanix.api.core.ObjectStore;
import com.fentanix.api.core.VersionSeries;
import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.api.meta.ClassDescription;
import com.fentanix.api.meta.PropertyDescription;
import com.fentanix.api.property.Properties;
import com.fentanix.api.property.PropertyFilter;
import com.fentanix.api.util.Id;

import filenet.vw.api.VWAttachment;
import filenet.vw.api.VWCreateLiveWOResult;
import filenet.vw.api.VWException;
import filenet.vw.api.VWFieldDefinition;
import filenet.vw.api.VWGuid;
import filenet.vw.api.VWParticipant;
import filenet.vw.api.VWSession;
import filenet.vw.api.VWStepElement;
import filenet.vw.api.VWWorkflowSignature;
import filenet.vw.base.logging.Logger;
import filenet.vw.server.VWBootstrapURL;

import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

/**
 * This object is used to launch workflows with the data fields matched between the
 * case properties and workflow data fields. <br>
 *
 */
public class CaseWorkflowLauncher
{
	/**
	 * Each of these three accessors returns a fixed string and reads no instance state.
	 */
	public static String _get_FILE_DATE()     { return "$Date:     $"; }
	public static String _get_FILE_AUTHOR()   { return "$Author:     $"; }
	public static String _get_FILE_REVISION() { return "$Revision:     $"; }

	/**
	 * simple name used for logging
	 */
	final static String m_classname = "CaseWorkflowLauncher";

	/**
	 * Internal variable for logger object.
	 */
	private Logger logger = Logger.getLogger("filenet.pe.ce.casehandlers");
	
	/**
	 * internal variable to hold the array of initial launch fields
	 */
	private String[] m_launchFields = null;

	/**
	 * internal variable to hold the array of initial launch values
	 */
	private Object[] m_launchValues = null;

	/**
	 * case folder object
	 */
	private Folder m_caseFolder = null;

	/**
	 * case task object
	 */
	private CmTask m_task = null;

	/**
	 * workflow name
	 */
	private String m_workflowName = null;
	
	/**
	 * pecp name of CE system
	 */
	private String m_connectionPointName = null;
	
	/**
	 * vw session object
	 */
	private VWSession m_vwSession = null;
	
	/**
	 * workflow signature object
	 */
	private VWWorkflowSignature m_vwWorkflowSignature = null;

    /**
     * Automatically launch a workflow.
     *
     * @param task the Task object
     * @param workflowName the name of workflow
     * @param connectionPointName the name of the CE connection point
     * @throws exception
     */
	public void autoLaunch(	CmTask task, String workflowName, String connectionPointName ) throws Exception 
	{
		String method = "autoLaunch";
		this.m_task = task;
		this.m_workflowName = workflowName;
		this.m_connectionPointName = connectionPointName;
		// The case folder is the task's coordinator. The cast throws ClassCastException when the
		// coordinator is not a Folder. No session is taken here because processAutoLaunch opens
		// its own.
		m_caseFolder = (Folder)m_task.get_Coordinator();
		processAutoLaunch();
	}

    /**
     * Get the initial launch step
     *
     * @param caseFolder the case folder
     * @param workflowName the workflow name
     * @param vws the VW session
     * 
     * @throws exception
     * 
     * @return VWStepElement the launch step element
     */
	public VWStepElement getLaunchStep(Folder caseFolder, String workflowName, VWSession vws) 
			throws Exception 
	{
		String method = "getLaunchStep";
		// This path needs no connection point: the caller's session is kept in m_vwSession and is
		// never logged off here, so the caller keeps ownership of it.
		this.m_caseFolder = caseFolder;
		this.m_workflowName = workflowName;
		this.m_vwSession = vws;
		// Clearing the task drops any task left by an earlier call on this instance. It also makes
		// constructInitialValuesForAdhoc skip F_CaseTask, F_Text and the task-name subject
		// fallback.
		m_task = null;
		return processGetLaunchStep();
	}

	/**
     * manually launch a workflow.
     *
     * @param task the Task object
     * @param launchStepData the data fields for launch step
     * @param vws the VW session
     * @throws exception
     */
	public void manualLaunch( CmTask task, StepElementData launchStepData, VWSession vws ) 
			throws Exception 
	{
		String method = "manualLaunch";
		this.m_task = task;
		this.m_vwSession = vws;
		// The caller's session is used as given, and processManualLaunch does not log it off. The
		// case folder again comes from the task's coordinator, so it is available for the
		// F_CaseFolder field and for property matching.
		this.m_caseFolder = (Folder)m_task.get_Coordinator();
		processManualLaunch(launchStepData);
	}

	/**
	 * process auto launches for an activity
	 * @throws Exception
	 */
	private void processAutoLaunch() throws Exception
	{
		// The order is fixed: resolve the connection point, open a session, fetch the signature,
		// then build the arrays. constructInitialValuesForAutoLaunch and getMatchedFields both
		// read m_vwWorkflowSignature, so the signature must already be set when they run.
		String method = "processAutoLaunch";
		String vwBootstrapURL = null;
		try {
			if(logger.isFinest())
				logger.finest(m_classname, method, "Enter processAutoLaunch()...");
			// find PE connection point
			PEConnectionPoint connPoint = findPEConnectionPoint();
			// The connection point's connection URI and its name together form the bootstrap URL
			// used to open the session.
			String ceURI = connPoint.getConnection().getURI();
			if(logger.isFinest()) 
				logger.finest(m_classname, method, "ceURI = " + ceURI);
			vwBootstrapURL = (new VWBootstrapURL(ceURI, connPoint.get_Name())).toString();
			if(logger.isFinest()) 
				logger.finest(m_classname, method, "VWBootstrapURL = " + vwBootstrapURL);
			// a VWSession object for the specified value
			m_vwSession = getVWSession(vwBootstrapURL);
			// the workflow signature object for the specified workflow
			m_vwWorkflowSignature = m_vwSession.fetchWorkflowSignature(m_workflowName);
			// construct initial values for launching the workflow
			constructInitialValuesForAutoLaunch();
			// m_launchFields and m_launchValues are copied from two vectors that always grow
			// together, so they have the same length and index i pairs a name with its value.
			if(logger.isFinest()) {
				logger.finest(m_classname, method, "About to call the API createLiveWorkObject()....");
				if (m_launchFields!=null && m_launchValues!=null) {
					logger.finest(m_classname, method, "Launching fields/values:");
					for (int i=0; i < m_launchFields.length; i++) {
						valuesLogging(m_launchFields[i], m_launchValues[i]);
					}
				}
			}
			// Launch workflow
			VWCreateLiveWOResult[] result=null;
			// The last argument asks for one work object, so only result[0] is inspected below.
			result = m_vwSession.createLiveWorkObject(m_launchFields, m_launchValues, m_workflowName, 1);
			// Success needs a non-null result whose first element reports success. Any other
			// outcome ends in one of the two VWException branches below.
			if (result!=null && result[0].success()) {
				if(logger.isFinest()) 
					logger.finest(m_classname, method, 
						"createLiveWorkObject() succeeded for Case Task: " +
						"{0}" + 
						m_task.get_Id().toString());
			} else {
				if (result!=null) {
					if(logger.isFinest())
						logger.finest(m_classname, method,
							"createLiveWorkObject() had failed for Case Task: " + 
							m_task.get_Id().toString() +
							" with result: " +
							result[0].toString());
					// The thrown exception carries the task id and the text of the first result,
					// so the caller sees why the launch failed.
					throw new VWException(
						"filenet.pe.ce.casehandlers.CaseWorkflowLauncher.WorkflowLaunchingFailWithResult",
						"createLiveWorkObject() for Case Task failed: {0} " +
						"with result: " +
						"{1}.",
						m_task.get_Id().toString(),
						result[0].toString()                    	
						);
				} else if (result == null) {
					// A null result gets its own message key, which keeps it apart from a result
					// that reports failure.
					if(logger.isFinest())
						logger.finest(m_classname, method,
							"createLiveWorkObject() had failed for Case Task: " + 
							m_task.get_Id().toString() +
							" with result = null.");
					throw new VWException(
						"filenet.pe.ce.casehandlers.CaseWorkflowLauncher.WorkflowLaunchingResultNull",
						"createLiveWorkObject() for Case Activity failed: {0} " +
						"with a null result.",
						m_task.get_Id().toString()                    	
						);                		
				}
			}	
		} catch(Exception t) {
			// Each failure is logged once here and rethrown unchanged. The finally block still
			// releases the session.
			logger.error(m_classname, method, t);
			throw t;
		} finally {
			// release the resources
			if (m_vwSession != null)
				m_vwSession.logoff();
			// The session is logged off and the field cleared whether the launch succeeded or
			// threw, so no session opened by this method outlives the call.
			m_vwSession = null;
			if(logger.isFinest())
				logger.finest(m_classname, method, "Exit processAutoLaunch()...");
		}
	}

	/**
	 * process for presenting the launch step
	 * @return the VWStepElement object
	 * @throws Exception
	 */
	private VWStepElement processGetLaunchStep() throws Exception
	{
		// m_vwSession must already hold the caller's session. The signature is fetched first
		// because constructInitialValuesForAdhoc and getMatchedFields read it.
		String method = "processGetLaunchStep";
		try {
			if(logger.isFinest())
				logger.finest(m_classname, method, "Enter processGetLaunchStep()...");
			// get the workflow signature object for the specified workflow
			m_vwWorkflowSignature = m_vwSession.fetchWorkflowSignature(m_workflowName);
			if(logger.isFinest())
				logger.finest(m_classname, method,
					"Successfully fetching workflow signature for: " + 
					m_workflowName);
			// construct initial values for launching the workflow
			constructInitialValuesForAdhoc(null);
			// With a null map, the adhoc builder adds only F_CaseFolder (when the signature
			// declares it) and the matched case properties, because getLaunchStep cleared m_task.
			if(logger.isFinest()) {
				logger.finest(m_classname, method, "About to call the API createLaunchStepElement()....");
				if (m_launchFields!=null && m_launchValues!=null) {
					logger.finest(m_classname, method, "Launching fields/values:");
					for (int i=0; i < m_launchFields.length; i++) {
						valuesLogging(m_launchFields[i], m_launchValues[i]);
					}
				}
			}
			// Use the signature and the current value list to construct the launch step
			VWStepElement step = m_vwSession.createLaunchStepElement(m_launchFields,
                                                                     m_launchValues, 
                                                                     m_workflowName);
			// The step is returned without being dispatched, so nothing is launched until the
			// caller acts on it.
			if(logger.isFinest())
				logger.finest(m_classname, method,
					"Successfully creating launching step element for: " + 
					m_workflowName +
					", F_WobNum: " + step.getWorkObjectNumber());
			return step;
		} catch(Exception t) {
			logger.error(m_classname, method, t);
			throw t;
		} finally {
			if(logger.isFinest())
				logger.finest(m_classname, method, "Exit processGetLaunchStep()...");
		}
	}

	/**
	 * Launch the user chosen workflow by dispatching its launch step
	 * @param launchStepData the step element data
	 * @throws Exception
	 */
	private void processManualLaunch(StepElementData launchStepData) throws Exception
	{ 
		// The flow runs in this order: validate the step data, read the workflow name from it,
		// fetch that workflow's signature, build the launch values, create the step, copy the
		// user's parameters into it, then dispatch.
		String method = "processManualLaunch";
		try {
			if(logger.isFinest())
				logger.finest(m_classname, method, "Enter processManualLaunch()...");
			// A null step data object or a null field map is rejected with a VWException before
			// any call on the session is made.
			if (launchStepData==null) {
				if(logger.isFinest())
					logger.finest(m_classname, method, 
							"The StepElementData object is null.");
				throw new VWException(
					"filenet.pe.ce.casehandlers.CaseWorkflowLauncher.NullStepElementData",
					"The StepElementData object is null.");
			}
			// get the workflow fields
			HashMap fieldsMap = launchStepData.getDataFieldsMap();
			if (fieldsMap==null) {
				if(logger.isFinest())
					logger.finest(m_classname, method,
						"The workflow data fields collection (hashmap) is null.");
				throw new VWException(
					"filenet.pe.ce.casehandlers.CaseWorkflowLauncher.NullWorkflowFieldsHashMap",
					"The workflow data fields collection is null.");
			}
			// Each map value is expected to be a TypeValue, and the raw value is read through
			// getValue. An entry of another type would throw ClassCastException in this logging
			// loop and again in the reads below.
			if(logger.isFinest()) {
				Set entries = fieldsMap.entrySet();
				Iterator it = entries.iterator();
				int i = 0;
				while (it.hasNext()) {
					Map.Entry e = (Map.Entry)it.next();
					String name = (String)e.getKey();
					Object val = ((TypeValue)fieldsMap.get(name)).getValue();
					if (val == null) {
						logger.finest(m_classname, method, "hashmap name: " + name + 
							", value: " + "null");
					} else {
						logger.finest(m_classname, method, "hashmap name: " + name + 
							", value: " + val.toString());
					}
				}
			} 
			// The workflow to launch is named by the F_WorkflowName entry of the map, not by an
			// argument, so a map without it is rejected.
			String workclassKey = "F_WorkflowName";
			if (!fieldsMap.containsKey(workclassKey)) {
				if(logger.isFinest())
					logger.finest(m_classname, method,
						"The workflowName is not found in the workflow data fields collection.");
				throw new VWException(
					"filenet.pe.ce.casehandlers.CaseWorkflowLauncher.NoWorkClassName",
					"The F_WorkflowName is not found in the workflow data fields collection.");
			}
			// The value is cast to String, so an F_WorkflowName entry holding another type throws
			// ClassCastException.
			m_workflowName = (String)((TypeValue)fieldsMap.get(workclassKey)).getValue();
			if(logger.isFinest()) {
				logger.finest(m_classname, method, "StepElementData-F_WorkflowName: " + m_workflowName);
				// F_WobNum is only logged here; its presence is enforced later by
				// constructInitialValuesForAdhoc.
				String keyName = "F_WobNum";
				if (fieldsMap.containsKey(keyName)) {
					String wobNum = (String)((TypeValue)fieldsMap.get(keyName)).getValue();
					logger.finest(m_classname, method, "StepElementData-F_WobNum: " + wobNum);
				}
			}
			// get the workflow signature object for the specified workflow
			m_vwWorkflowSignature = m_vwSession.fetchWorkflowSignature(m_workflowName);
			if(logger.isFinest())
				logger.finest(m_classname, method,
					"Successfully fetching workflow signature for: " + 
					m_workflowName);
			// construct initial values for launching the workflow
			constructInitialValuesForAdhoc(fieldsMap);
			if(logger.isFinest()) {
				logger.finest(m_classname, method, "About to call the API createLaunchStepElement()....");
				if (m_launchFields!=null && m_launchValues!=null) {
					logger.finest(m_classname, method, "Launching fields/values:");
					for (int i=0; i < m_launchFields.length; i++) {
						valuesLogging(m_launchFields[i], m_launchValues[i]);
					}
				}
			}
			// Use the signature and the current value list to construct the launch step
			VWStepElement step = m_vwSession.createLaunchStepElement(m_launchFields, 
                                                                     m_launchValues, 
                                                                     m_workflowName);
			// The step is created with the launch values first and then updated with the user's
			// parameters. For a writable parameter present in both, the value set last is the one
			// from the step data.
			if(logger.isFinest())
				logger.finest(m_classname, method,
					"Successfully creating launching step element for: " + 
					m_workflowName +
					" with F_WobNum: " + step.getWorkObjectNumber());
			// update the step element with provided workflow parameters
			updateStepElementParameters(step, launchStepData);
			if(logger.isFinest())
				logger.finest(m_classname, method,
					"Successfully updating launching step element for: " + 
					m_workflowName +
					" with F_WobNum: " + step.getWorkObjectNumber());
			// Dispatching the step starts the workflow. If this throws, the exception is logged
			// and rethrown below, and the session stays open for the caller.
			step.doDispatch();
			if(logger.isFinest())
				logger.finest(m_classname, method,
					"Successfully dispatching launching step element for: " + 
					m_workflowName +
					" with F_WobNum: " + step.getWorkObjectNumber());
		} catch(Exception t) {
			// Both VWException and other exceptions are logged and rethrown unchanged.
			logger.error(m_classname, method, t);
			throw t;
		}
		finally {
			if(logger.isFinest())
				logger.finest(m_classname, method, "Exit processManualLaunch()...");
		}
	}

	/**
	 * Construct initial launch fields and values for automatic launch
	 * @throws Exception
	 */
	private void constructInitialValuesForAutoLaunch() 
			throws Exception 
	{
		// The arrays are built in a fixed order: F_Text, then F_MAINATTACHMENT, F_CaseFolder,
		// F_CaseTask and F_Subject when they apply, then the matched case properties. Only the
		// fixed fields check the signature for the field first.
		String method = "constructInitialValuesForAutoLaunch";
		// The two vectors grow in step, so the element at index i of vNames names the element at
		// the same index of vValues.
		Vector vNames = new Vector();
		Vector vValues = new Vector();
		try {
			if(logger.isFinest())
				logger.finest(m_classname, method, "Enter constructInitialValuesForAutoLaunch()...");
			// For a task whose id is X, F_Text becomes "This workflow is launched on Task (guid =
			// X)".
			StringBuffer f_text = new StringBuffer("This workflow is launched ");
			f_text.append("on Task (guid = ");
			f_text.append(m_task.get_Id());
			f_text.append(")");
			vNames.addElement("F_Text");
			vValues.addElement(f_text.toString());
			if(logger.isFinest())
				logger.finest(m_classname, method, "F_Text = " + f_text.toString());
			// F_MAINATTACHMENT is added only when the task holds an initiating document and the
			// object store name can be read.
			Document doc = getInitiatingDocument();
    		if (doc!=null) {
    			ObjectStore objStore = m_task.getObjectStore();
    			// Refreshing only Name loads the property that get_Name reads below.
    			objStore.refresh(new String[] {"Name"});
    			if (objStore != null) {
    				String objStoreName = objStore.get_Name();
        			if (objStoreName!=null) {
    	            	// Any exception while building the attachment string is ignored, so the
    	            	// launch goes on without F_MAINATTACHMENT.
    	            	try {
            	    		String sourceString = documentString(doc, objStoreName);  
            	    		vNames.addElement("F_MAINATTACHMENT");
            	    		vValues.addElement(sourceString);
            	    		if(logger.isFinest())
            	    			logger.finest(m_classname, method, "F_MAINATTACHMENT = " + sourceString);
            			} catch (Exception ex) {}            			
        			}
    			}
        	}
			// the case folder id, if any
			VWFieldDefinition folderFieldDef = 
				m_vwWorkflowSignature.getField("F_CaseFolder");
			// F_CaseFolder is sent only when the workflow signature declares that field. Its value
			// is a VWGuid built from the folder id's string form.
			if (folderFieldDef != null) {
				String caseFolderId = null;
				Id id = m_caseFolder.get_Id();
				if (id!=null) 
					caseFolderId = id.toString();
				vNames.addElement("F_CaseFolder");
				vValues.addElement(new VWGuid(caseFolderId));
				if(logger.isFinest())
					logger.finest(m_classname, method, "folder id: " + caseFolderId);
			}
			// CaseActivity instance id, if any
			VWFieldDefinition activityFieldDef = 
				m_vwWorkflowSignature.getField("F_CaseTask");
			// F_CaseTask follows the same rule as F_CaseFolder but uses the task id.
			if (activityFieldDef!=null) {
				String caseActivityId = null;
				Id id = m_task.get_Id();
				if (id!=null)
					caseActivityId = id.toString();
				vNames.addElement("F_CaseTask");
				vValues.addElement(new VWGuid(caseActivityId));
				if(logger.isFinest())
					logger.finest(m_classname, method, "Task id: " + caseActivityId);
			}
			// Subject field - non-blank check
			VWFieldDefinition subjectFieldDef = m_vwWorkflowSignature.getField("F_Subject");
			if (subjectFieldDef!=null) {
				String subject = subjectFieldDef.getStringValue();
				//Take away double quotes that might be in the value
				if (subject!=null && subject.length()>=2) {
					// A signature default of two or more characters loses its first and last
					// characters whether or not they are quotes. For example, "Claim" with its
					// surrounding quotes becomes Claim, and a two-character value becomes empty
					// and so falls through to the task-name case.
					subject = subject.substring(1, subject.length()-1);
				}
				// F_Subject is added only when the default is missing or blank and the task name
				// is not blank. Otherwise no F_Subject entry is sent.
				if (subject==null || subject.trim().length()==0) {
					if (m_task != null) {
						String activityName = m_task.get_Name();
						if (activityName!=null && activityName.trim().length()!=0) {
							vNames.addElement("F_Subject");
							vValues.addElement(new String(activityName));
							if(logger.isFinest())
								logger.finest(m_classname, method,"Setting F_Subject using the Task name: " + activityName);
						}
					} 
				}
			}
			// Matched case properties are appended last in Hashtable enumeration order, which is
			// unspecified. A property whose name was already added above would appear twice in the
			// arrays.
			Hashtable fieldsTable = getMatchedFields();
			if (fieldsTable!=null) {
				Enumeration keys = fieldsTable.keys();
				if (keys != null) {
					while (keys.hasMoreElements()) {
						String keyName = (String)keys.nextElement();
						Object value = fieldsTable.get(keyName);
						if (keyName!= null) {
							vNames.addElement(keyName);
							vValues.addElement(value);
							if(logger.isFinest()) {
								logger.finest(m_classname, method, "Using the match set, adding the following field to launched field/value... ");
								valuesLogging(keyName, value);
							}
						} 
					}
				}
			} 
		} 
		catch (VWException e) {
			// Only VWException is logged here. Other exceptions, such as EngineRuntimeException,
			// propagate unlogged, and in either case the previous arrays are left in place.
			e.printStackTrace();
			logger.error(m_classname, method, e);
			throw e;
		}
		// set the field names and values
		m_launchFields = new String[vNames.size()];
		// copyInto fills arrays sized exactly to the vectors, which keeps the name and value
		// arrays parallel for createLiveWorkObject and createLaunchStepElement.
		vNames.copyInto(m_launchFields);
		m_launchValues = new Object[vValues.size()];
		vValues.copyInto(m_launchValues);
	}

	/**
	 * Construct initial launch fields and values for manual launch
	 * @param dataFieldsMapData the hashmap object holding the names and values
	 * @throws Exception
	 */
	private void constructInitialValuesForAdhoc(HashMap dataFieldsMapData) 
			throws Exception 
	{
		// The map is null when called from getLaunchStep and non-null from manualLaunch. Only the
		// non-null case adds the user's step fields.
		String method = "constructInitialValuesForAdhoc";
		Vector vNames = new Vector();
		Vector vValues = new Vector();
		try {
			if(logger.isFinest())
				logger.finest(m_classname, method, "Enter constructInitialValuesForAdhoc()...");
			// the update wob number
			if (dataFieldsMapData!= null) {
				// When a map is given it must contain F_WobNum, or a VWException is thrown before
				// anything is built.
				String keyName = "F_WobNum";
				if (!dataFieldsMapData.containsKey(keyName)) {
					if(logger.isFinest())
						logger.finest(m_classname, method,
							"The F_WobNum is not found in the workflow data fields collection.");
					throw new VWException(
						"filenet.pe.ce.casehandlers.CaseWorkflowLauncher.nowobnum",
						"The F_WobNum is not found in the workflow data fields collection.");
				}
				// The work object number is passed on under the name ~F_WobNum, not F_WobNum, with
				// the string value read from the map.
				String wobNum = (String)((TypeValue)dataFieldsMapData.get(keyName)).getValue();
				vNames.addElement("~F_WobNum");
				vValues.addElement(wobNum);
				if(logger.isFinest())
					logger.finest(m_classname, method, "updating field: " + keyName +
							" value: " + wobNum);
				//the user chosen responses
				keyName = "F_Responses";
				// F_Responses must hold an Integer[], or the cast throws ClassCastException. When
				// the key is absent, no responses field is sent.
				if (dataFieldsMapData.containsKey(keyName)) {
					Integer[] responses = (Integer[])((TypeValue)dataFieldsMapData.get(keyName)).getValue();
					vNames.addElement(keyName);
					vValues.addElement(responses);
				}
				// the user changed workflow subject, if any
				keyName = "F_Subject";
				if (dataFieldsMapData.containsKey(keyName)) {
					String subject = (String)((TypeValue)dataFieldsMapData.get(keyName)).getValue();
					// A blank or null user subject is replaced by the task name. If the task name
					// is also blank, F_Subject is left out entirely.
					if (subject==null || subject.trim().length()==0) {
						// using task name if there is no name enter by the user
						if (m_task != null) {
							String activityName = m_task.get_Name();
							if (activityName!=null && activityName.trim().length()!=0) {
								vNames.addElement(keyName);
								vValues.addElement(new String(activityName));
								if(logger.isFinest())
									logger.finest(m_classname, method,"Setting F_Subject using the Task name: " + activityName);
							}
						} 
					} else {
						vNames.addElement(keyName);
						vValues.addElement(subject);
					}						
				} 
				// the user added comments 
				keyName = "F_Comment";
				// F_Comment is copied as given, and a null comment is still added as a null value.
				if (dataFieldsMapData.containsKey(keyName)) {
					String comment = (String)((TypeValue)dataFieldsMapData.get(keyName)).getValue();
					vNames.addElement(keyName);
					vValues.addElement(comment);
				}
				
			}
			// F_CaseFolder
			if (m_caseFolder!= null) {
				// Unlike the auto-launch path, the folder field is guarded by a null check on
				// m_caseFolder as well as by the signature.
				VWFieldDefinition folderFieldDef = 
					m_vwWorkflowSignature.getField("F_CaseFolder");
				if (folderFieldDef != null) {
					String caseFolderId = null;
					Id id = m_caseFolder.get_Id();
					if (id!=null) 
						caseFolderId = id.toString();
					vNames.addElement("F_CaseFolder");
					vValues.addElement(new VWGuid(caseFolderId));
					if(logger.isFinest())
						logger.finest(m_classname, method, "folder id: " + caseFolderId);
				}
			}
			//F_CaseTask 
			if (m_task!= null) {
				// CaseActivity instance id, if any
				VWFieldDefinition activityFieldDef = 
					m_vwWorkflowSignature.getField("F_CaseTask");
				// F_CaseTask is added only when the signature declares it, but F_Text below is
				// added for every non-null task.
				if (activityFieldDef!=null) {
					String caseActivityId = null;
					Id id = m_task.get_Id();
					if (id!=null) 
						caseActivityId = id.toString();
					vNames.addElement("F_CaseTask");
					vValues.addElement(new VWGuid(caseActivityId));
					if(logger.isFinest())
						logger.finest(m_classname, method, "Task id: " + caseActivityId);
				}
				// F_Text is built the same way as in the auto-launch path, so a getLaunchStep
				// call, which has no task, carries no F_Text.
				StringBuffer f_text = new StringBuffer("This workflow is launched ");
				f_text.append("on Task (guid = ");
				f_text.append(m_task.get_Id());
				f_text.append(")");
				vNames.addElement("F_Text");
				vValues.addElement(f_text.toString());
				if(logger.isFinest())
					logger.finest(m_classname, method, "F_Text = " + f_text.toString());
			}
			// Matched properties come last, as in the auto-launch path.
			Hashtable fieldsTable = getMatchedFields();
			if (fieldsTable!=null) {
				Enumeration keys = fieldsTable.keys();
				if (keys != null) {
					while (keys.hasMoreElements()) {
						String keyName = (String)keys.nextElement();
						Object value = fieldsTable.get(keyName);
						if (keyName!= null) {
							vNames.addElement(keyName);
							vValues.addElement(value);
							if(logger.isFinest()) {
								logger.finest(m_classname, method, "Using the match set, adding the following field to launch field/value... ");
								valuesLogging(keyName, value);
							}
						}
					}
				}
			} 
		} catch (VWException e) {
			// As above, only VWException is logged before rethrowing, and the arrays keep their
			// old contents on any failure.
			e.printStackTrace();
			logger.error(m_classname, method, e);
			throw e;
		}
		// set the field names and values
		m_launchFields = new String[vNames.size()];
		// The array lengths match vNames and vValues, so index i still pairs a name with its
		// value.
		vNames.copyInto(m_launchFields);
		m_launchValues = new Object[vValues.size()];
		vValues.copyInto(m_launchValues);
	}

	/**
	 * update the work flow parameters
	 * @param stepElement the VWStepElement object
	 * @param stepData the StepElementData object
	 * @throws Exception
	 */
	private void updateStepElementParameters( VWStepElement stepElement, StepElementData stepData )
			throws Exception 
	{

		// Copies the step data's parameters onto the step element by name. The names and values
		// arrays must both be non-null and of equal length.
		String method = "updateStepElementParameters";
		try
		{ 
			if(logger.isFinest())
				logger.finest(m_classname, method, "Enter updateStepElementParameters()...");

			// Values are fetched for the same names array, so parameterValues[i] belongs to
			// parameterNames[i].
			String[] parameterNames = stepData.getParameterNames();
			Object[] parameterValues = stepData.getParameterValues(parameterNames);

			// Both failure checks throw a VWException before any parameter is written, so a bad
			// input leaves the step unchanged.
			if( parameterNames == null || parameterValues == null )
				{
				if(logger.isFinest())
					logger.finest(m_classname, method,
						"The parameter names array or the parameter values array is null.");
				throw new VWException(
					"filenet.pe.ce.casehandlers.CaseWorkflowLauncher.parameterArraysNull",
					"The parameter names array or the parameter values array cannot be null.");
				}

			if( parameterNames.length != parameterValues.length )
				{
				if(logger.isFinest())
					logger.finest(m_classname, method,
						"The length of the parameter names array and the length "+
						"of the parameter values array are not the same.");
				throw new VWException(
					"filenet.pe.ce.casehandlers.CaseWorkflowLauncher.parameterArraysNotSameLength",
					"The length of the parameter names array and the length "+
					"of the parameter values array must be the same.");
				}
       
			// Each name is looked up on the step itself, so the step element must define every
			// name that the step data supplies.
			for( int i=0; i < parameterNames.length; i++ )
				{
				int mode =stepElement.getParameter(parameterNames[i]).getMode();
				// Only parameters whose mode is 2 or 3 are written. Parameters with any other mode
				// are skipped without a message.
				if (mode == 2 || mode == 3) {
					stepElement.setParameterValue(parameterNames[i], parameterValues[i], true);
					if(logger.isFinest()) 
						paramsLogging(stepElement, parameterNames[i], parameterValues[i]);
				}
				}
		} catch (VWException e) {
			// As in the builders, only VWException is logged before it is rethrown.
			e.printStackTrace();
			logger.error(m_classname, method, e);
			throw e;
		}		
		finally {
			if(logger.isFinest())
				logger.finest(m_classname, method, "Exit updateStepElementParameters()...");
		}
	}

	/**
	 * find the PE connection point with the configured name in the domain of the task's object store
	 * @return the PEConnectionPoint object 
	 * @throws Exception
	 */
	private PEConnectionPoint findPEConnectionPoint() 
			throws Exception 
	{
		String method = "findPEConnectionPoint";

		// The domain is reached through the task's object store, so the connection point must
		// belong to that store's domain.
		ObjectStore objStore = m_task.getObjectStore();
		PropertyFilter pf = new PropertyFilter();
		// The filter fetches only the Domain property, which get_Domain needs below.
		pf.addIncludeProperty(0, null, null, "Domain"); 
		objStore.fetchProperties(pf); 
		Domain domain = objStore.get_Domain();

		// Get the list of Java PE Connection Points in the domain 
		PEConnectionPointSet connPointSet = domain.get_PEConnectionPoints();

		// Iterate through the set and return the connection point matching the configured name
		Iterator it = connPointSet.iterator();
		ArrayList list = new ArrayList();
		// The loop returns on the first connection point whose name equals m_connectionPointName
		// exactly, using a case-sensitive compareTo.
		while ( it.hasNext() ) 
			{
			PEConnectionPoint connPoint = (PEConnectionPoint) it.next();  
			String name = connPoint.get_Name();
			IsolatedRegion ir = connPoint.get_IsolatedRegion();
			String serverName = ir.get_DNSName();
			int serverPort = ir.get_IsolatedRegionNumber();
			// A null configured name matches nothing, so the loop ends and the not-found exception
			// is thrown.
			if (m_connectionPointName != null) {
				if (name.compareTo(m_connectionPointName) == 0) {
					if(logger.isFinest())
						logger.finest(m_classname, method, "connectionPoint = " + connPoint.get_Name());
					return connPoint; 
				}
			}
			} 

		// Reaching this point means no connection point matched. The exception names the requested
		// connection point and is logged before it is thrown.
		VWException vwe = new VWException(
			"filenet.pe.ce.casehandlers.CaseWorkflowLauncher.NoCPForName",
			"The connection point {0} is not found.",
			m_connectionPointName 
			);   
		logger.error(m_classname, method, vwe);
		throw vwe;
	}

	/**
	 * get the VWSession object
	 * @param vwBootstrapURL
	 * @return VWSession
	 * @throws Exception
	 */
	private VWSession getVWSession(String vwBootstrapURL) 
			throws VWException 
	{
		String method = "getVWSession";

		// Each call opens a new session from the bootstrap URL. The caller owns it and must log it
		// off, as processAutoLaunch does in its finally block.
		VWSession session = new VWSession(vwBootstrapURL);
		if(logger.isFinest())
			logger.finest(m_classname, method,
				"created session for bootstrapurl: " + vwBootstrapURL);
		return session;
	}

	/**
	 * get the workflow signature object for the specified workflow name
	 * @return VWWorkflowSignature
	 * @throws Exception
	 */
	private VWWorkflowSignature getWorkflowSignature()
			throws Exception 
	{
		String method = "getWorkflowSignature";
		VWWorkflowSignature wfSignature = null;
		try {
			// Returns null when no session is set. Otherwise it fetches the signature for
			// m_workflowName, logging and rethrowing any VWException.
			if (m_vwSession != null)
				wfSignature = m_vwSession.fetchWorkflowSignature(m_workflowName);
		} 
		catch (VWException t) {
			logger.error(m_classname, method, t);
			throw t;
		}
		return wfSignature;
	}

	/**
	 * get the initiating document associated with the launching activity
	 * @return Document
	 * @throws Exception
	 */
	private Document getInitiatingDocument()
			throws Exception 
	{
		String method = "getInitiatingDocument";
		Document initiatingDocument = null;
		// The document is read from the task's CmAcmInitiatingDocument property.
		Folder caseFolder = (Folder)m_task.get_Coordinator();
		// When that property is not present in the task's properties, the result is null and the
		// caller skips the attachment.
		if(m_task.getProperties().isPropertyPresent("CmAcmInitiatingDocument")) {
			initiatingDocument = (Document)m_task.getProperties().getObjectValue("CmAcmInitiatingDocument");
		} 
		return initiatingDocument;
	}

	/**
	 * get all the properties associated with the case folder
	 * @return Properties 
	 * @throws VWException
	 */
	private Properties getCaseProperties()
			throws Exception 
	{
		String method = "getCaseProperties";
		Properties props = null;
		try {
			// Returns null when there is no case folder. getMatchedFields treats null as having no
			// properties to match.
			if (m_caseFolder != null)
				props = m_caseFolder.getProperties();
		} 
		catch(EngineRuntimeException e) {
			// A property-not-in-cache error also yields null, so the launch goes on without
			// matched fields. Any other engine error is logged and rethrown.
			if (e.getExceptionCode() == ExceptionCode.API_PROPERTY_NOT_IN_CACHE) {
				if(logger.isFinest())
					logger.finest(m_classname, method, "API_PROPERTY_NOT_IN_CACHE: " +
						"errors in getting properties for Case Folder.");
				return null;
			} else {
				logger.error(m_classname, method, e);
				throw e;
			}
		}
		return props;
	}

	/**
	 * get all matched properties
	 * 
	 * @return Hashtable the key of hashtable maps to field name, 
	 *                   the value maps to value of the filed. 
	 * @throws Exception
	 */
	private Hashtable getMatchedFields()
			throws Exception
	{
		String method = "getMatchedFields";
		VWFieldDefinition[] fieldDefs = null;
		Hashtable launchFieldsTable = new Hashtable();

		try {
			// The result is an empty table, never null, when the folder has no properties or the
			// signature has no field definitions.
			Properties props = getCaseProperties();
			if (props != null) {
				fieldDefs = m_vwWorkflowSignature.getFieldDefinitions();
				if (fieldDefs==null) {
					return launchFieldsTable;
				}
			} else {
				return launchFieldsTable;
			}
			// For each workflow field, a value is copied only when the folder has a property of
			// that name whose description has a matching data type and a SINGLE or LIST
			// cardinality.
			for (int i=0; i < fieldDefs.length; i++ ) {
				String fieldName = fieldDefs[i].getName(); 
				int fieldType = fieldDefs[i].getFieldType(); 
				if(props.isPropertyPresent(fieldName)) { 
					// The folder's class description is scanned once for each present field to
					// find the property description whose symbolic name equals the field name.
					ClassDescription cd = m_caseFolder.get_ClassDescription();
					PropertyDescriptionList pSet =  cd.get_PropertyDescriptions();
					Iterator itp = pSet.iterator();
					Cardinality cardinality = null;
					TypeID tid = null;
					boolean foundProperty = false;
					while(itp.hasNext()) {
						PropertyDescription pd = (PropertyDescription)itp.next();
						pd.getProperties();
						cardinality = pd.get_Cardinality();			
						// Descriptions with any other cardinality are passed over without their
						// name being checked.
						if (cardinality==Cardinality.SINGLE || cardinality==Cardinality.LIST) {
							try {
								if (pd.get_SymbolicName().compareTo(fieldName) == 0) {
									// The data type of the property must pair with the workflow
									// field type as written in the condition below. Any data type
									// not listed never matches.
									tid = pd.get_DataType();
									// Only check whether the field type matches.
									if ((tid==TypeID.BOOLEAN && fieldType==4) ||
											(tid==TypeID.LONG && fieldType==1) ||
											(tid==TypeID.DATE && fieldType==16) ||
											(tid==TypeID.STRING && fieldType==2) ||
											(tid==TypeID.DOUBLE && fieldType==8)) {
										// foundProperty becomes true only on a type match, and
										// cardinality still holds this description's value, which
										// getPropertyValue then uses.
										foundProperty = true;
									}
									// The scan stops at the first description with the field's
									// name, even when its type does not match. In that case the
									// field is skipped.
									break;
								}
							} catch (EngineRuntimeException e) {
								// A description whose symbolic name is not in cache is skipped and
								// the scan continues. Other engine errors are swallowed as well.
								if (e.getExceptionCode() == ExceptionCode.API_PROPERTY_NOT_IN_CACHE) {
									if(logger.isFinest())
										logger.finest(m_classname, method, "API_PROPERTY_NOT_IN_CACHE: " +
											"errors in getting symbolic name for this PropertyDescription: " + 
													pd.get_Name());
								}
							}
						}
					}
					// For example, a string folder property named Region with SINGLE cardinality,
					// matching a workflow field of type 2, is copied as its single value.
					if (foundProperty) {
						Object val = getPropertyValue(props, fieldName, cardinality);
						if(logger.isFinest()) {
							logger.finest(m_classname, method, "found matched property: " + fieldName 
									+ ", type: " + tid.getValue()); 
							valuesLogging(fieldName, val);
						}
						// Null values and empty arrays are never put into the table, because
						// Hashtable rejects null values.
						if (val != null && !((val instanceof Object[]) && (((Object[])val).length==0))) {
							launchFieldsTable.put(fieldName, val);
						}
					}
				}
			}
		} catch (Exception t) {
			throw t;
		}
		return launchFieldsTable;
	}

	/**
	 * get the property value for a property 
	 * @param props the properties holding the value
	 * @param propName property name, case sensitive
	 * @param cardinality the cardinality of the property
	 * @return property value, an array for list properties
	 */
	private Object getPropertyValue(Properties props, String propName, Cardinality cardinality)
	{
		String method = "getPropertyValue";
		Object propertyValue = null;
		// A LIST property is turned into an array; for instance, a list holding three strings
		// becomes an Object[] of length 3.
		if (cardinality.equals(Cardinality.LIST)) {
			List objList = (List)props.getObjectValue(propName);
			return objList.toArray();
		} else if (cardinality.equals(Cardinality.SINGLE)) {
			// A SINGLE property is returned as is, which can be null. The caller then drops it.
			propertyValue = props.getObjectValue(propName);
			return propertyValue;
		} else {
			if(logger.isFinest())
				logger.finest(m_classname, method, "The cardinality of property is not supported in property mapping: " + propName);
			// Any cardinality other than LIST or SINGLE yields null, so the field is not copied.
			return null;
		}
	}

	/**
	 * build the attachment string for a document
	 * @param doc the document
	 * @param objStoreName the name of the object store holding the document
	 * @return the attachment string
	 */
	private String documentString(Document doc, String objStoreName) 
	{
		String method = "documentString";
		StringBuffer docSB = new StringBuffer();
		String docName = "";
		try {
			// The name stays empty when it is not in the property cache. Other errors are logged,
			// and the string is still built with an empty name.
			docName = doc.get_Name();
		} catch (EngineRuntimeException e) {
			// Only the not-in-cache case is logged at finest. Any other engine error goes to the
			// error log, but the method does not throw.
			if (e.getExceptionCode() == ExceptionCode.API_PROPERTY_NOT_IN_CACHE) {
				if(logger.isFinest())
					logger.finest(m_classname, method, "API_PROPERTY_NOT_IN_CACHE for NAME, leave it empty");
			} else {
				logger.error(m_classname, method, e);
			}
		}
		// The string is pipe-separated: the name, an empty token, 3, 3, the object store name,
		// then a version part. For a current document named Claim.pdf in store OS1, it reads
		// Claim.pdf||3|3|OS1|<series id>. Any error is logged and the partial string is still
		// returned.
		try {
			// document name and object store name, tokens separated by "|"
			docSB.append(docName + "||3|3|" + objStoreName + "|");
			
			// Append the rest of the values of the document.
			
			if ( doc.get_IsCurrentVersion() )
				docSB.append(doc.get_VersionSeries().get_Id());
			else if (doc.get_VersionStatus() == VersionStatus.RELEASED)
					docSB.append(doc.get_VersionSeries().get_Id()+"|-1");
			else {
					PropertyFilter pf = new PropertyFilter();
					pf.addIncludeProperty(0, null, null, "Id");
					VersionSeries vs = doc.get_VersionSeries();
					vs.fetchProperties(pf);
					docSB.append(vs.get_Id()+"|"+doc.get_Id());
	                }
		} catch (Throwable t) {
			logger.error(m_classname, method, t);
		}
		// The method always returns a string, possibly partial, and never throws to
		// constructInitialValuesForAutoLaunch.
		if(logger.isFinest())
			logger.finest(m_classname, method, "got initiating document: " + docSB.toString());
		// The returned string becomes the F_MAINATTACHMENT value.
		return docSB.toString();
	}
	
	private void paramsLogging(VWStepElement stepElement, String paramName, Object paramVal) {
		String method = "paramsLogging";
		// Null values and empty arrays are logged as text and end the method early, so the array
		// branches below never see them.
		if (paramVal==null) {
			logger.finest(m_classname, method, paramName + " value: null");
			return;
		} else if ((paramVal instanceof Object[]) && (((Object[])paramVal).length==0)) {
			logger.finest(m_classname, method, paramName + " value: empty array");	
			return;
        }
		// check cardinality
        boolean bArray = false;
        try {
			// If the step cannot report whether the parameter is an array, the error is printed
			// and the value is logged as a single value.
			bArray= stepElement.getParameter(paramName).isArray();
		} catch (VWException e) {
			e.printStackTrace();
		}
        Object value = null;
        // A non-array parameter is logged on one line with toString. Array parameters are logged
        // one element per line with the element's index.
        if (!bArray) {
        	logger.finest(m_classname, method, 
					"updating param: " + paramName + " value: " + paramVal.toString());
			return;
        } else {
        	value = paramVal;
        }
        // For example, an Integer[] holding 1 and 2 for F_Responses logs "updating F_Responses[0],
        // value: 1" and then index 1.
        if (value instanceof VWAttachment[]) 
        {
        	VWAttachment[]  theArray=null;
		    theArray = (VWAttachment[])value;
		    for(int i=0;i<theArray.length;i++) {
				VWAttachment anAttachment=theArray[i];
	        	logger.finest(m_classname, method, 
						"updating " + paramName + "[" + i + "]" + ", value: " + anAttachment.toString());
			}
		}
        else if (value instanceof VWParticipant[]) 
        {
        	VWParticipant[]  theArray=null;
        	theArray = (VWParticipant[])value;
		    for(int i=0;i<theArray.length;i++) {
		    	VWParticipant aParticipant=theArray[i];
	        	logger.finest(m_classname, method, 
						"updating " + paramName + "[" + i + "]" + ", value: " + aParticipant.toString());
			}
        }
        else if (value instanceof Integer[]) 
        {
		    Integer[]  theArray=null;
		    theArray = (Integer[])value;
		    for(int i=0;i<theArray.length;i++) {
				Integer anInt=theArray[i];
	        	logger.finest(m_classname, method, 
						"updating " + paramName + "[" + i + "]" + ", value: " + anInt.toString());
			}
		} 
        else if (value instanceof Date[]) 
        {
		    Date[]  theArray=null;
		    theArray = (Date[])value;
		    for(int i=0;i<theArray.length;i++) {
				Date aDate=theArray[i];
	        	logger.finest(m_classname, method, 
						"updating " + paramName + "[" + i + "]" + ", value: " + aDate.toString());
			}
		} 
        else if (value instanceof String[]) 
        {
		    String[]  theArray=null;
		    theArray = (String[])value;
		    for(int i=0;i<theArray.length;i++) {
				String aString=theArray[i];
	        	logger.finest(m_classname, method, 
						"updating " + paramName + "[" + i + "]" + ", value: " + aString.toString());
			}
		} 
        else if (value instanceof Boolean[]) 
        {
		    Boolean[]  theArray=null;
		    theArray = (Boolean[])value;
		    for(int i=0;i<theArray.length;i++) {
				Boolean aBoolean=theArray[i];
	        	logger.finest(m_classname, method, 
						"updating " + paramName + "[" + i + "]" + ", value: " + aBoolean.toString());
			}
		} 
        else if (value instanceof Double[]) 
        {
		    Double[]  theArray=null;
		    theArray = (Double[])value;
		    for(int i=0;i<theArray.length;i++) {
				Double aDouble=theArray[i];
	        	logger.finest(m_classname, method, 
						"updating " + paramName + "[" + i + "]" + ", value: " + aDouble.toString());
			}
		} 		
		else {
			// Array types not listed above are logged with the array's own toString.
			logger.finest(m_classname, method, 
						"updating param: " + paramName + " value: " + paramVal.toString());
		}
	}
	
	private void valuesLogging(String objName, Object objValue) {
		String method = "valuesLogging";
		// Works like paramsLogging but needs no step element, so it decides on arrays from the
		// value's runtime type alone.
		if (objValue==null) {
			logger.finest(m_classname, method, objName + " value: null");
			return;
		} else if ((objValue instanceof Object[]) && (((Object[])objValue).length==0)) {
			logger.finest(m_classname, method, objName + " value: empty array");	
			return;
		}		
		Object value = null;
        value = objValue;
        // An array whose runtime type is Object[], such as one built by getPropertyValue for a
        // LIST property, matches none of these typed branches and is logged with the final
        // toString.
        if (value instanceof VWAttachment[]) 
        {
        	VWAttachment[]  theArray=null;
		    theArray = (VWAttachment[])value;
		    for(int i=0;i<theArray.length;i++) {
				VWAttachment anAttachment=theArray[i];
	        	logger.finest(m_classname, method, 
						 objName + "[" + i + "]" + ", value: " + anAttachment.toString());
			}
		}
        else if (value instanceof VWParticipant[]) 
        {
        	VWParticipant[]  theArray=null;
        	theArray = (VWParticipant[])value;
		    for(int i=0;i<theArray.length;i++) {
		    	VWParticipant aParticipant=theArray[i];
	        	logger.finest(m_classname, method, 
						 objName + "[" + i + "]" + ", value: " + aParticipant.toString());
			}
        }
        else if (value instanceof Integer[]) 
        {
		    Integer[]  theArray=null;
		    theArray = (Integer[])value;
		    for(int i=0;i<theArray.length;i++) {
				Integer anInt=theArray[i];
	        	logger.finest(m_classname, method, 
						 objName + "[" + i + "]" + ", value: " + anInt.toString());
			}
		} 
        else if (value instanceof Date[]) 
        {
		    Date[]  theArray=null;
		    theArray = (Date[])value;
		    for(int i=0;i<theArray.length;i++) {
				Date aDate=theArray[i];
	        	logger.finest(m_classname, method, 
						"" + objName + "[" + i + "]" + ", value: " + aDate.toString());
			}
		} 
        else if (value instanceof String[]) 
        {
		    String[]  theArray=null;
		    theArray = (String[])value;
		    for(int i=0;i<theArray.length;i++) {
				String aString=theArray[i];
	        	logger.finest(m_classname, method, 
						"" + objName + "[" + i + "]" + ", value: " + aString.toString());
			}
		} 
        else if (value instanceof Boolean[]) 
        {
		    Boolean[]  theArray=null;
		    theArray = (Boolean[])value;
		    for(int i=0;i<theArray.length;i++) {
				Boolean aBoolean=theArray[i];
	        	logger.finest(m_classname, method, 
						"" + objName + "[" + i + "]" + ", value: " + aBoolean.toString());
			}
		} 
        else if (value instanceof Double[]) 
        {
		    Double[]  theArray=null;
		    theArray = (Double[])value;
		    for(int i=0;i<theArray.length;i++) {
				Double aDouble=theArray[i];
	        	logger.finest(m_classname, method, 
						 objName + "[" + i + "]" + ", value: " + aDouble.toString());
			}
		} 
		else 
			logger.finest(m_classname, method, objName + " value: " + objValue.toString());
	}
}
