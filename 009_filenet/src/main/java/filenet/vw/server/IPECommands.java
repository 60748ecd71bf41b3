/*
 * Declares the commands a client runs against a workflow server session. They cover logon and
 * logoff, listing queues, rosters, logs and work classes, querying and counting work items, and
 * locking, saving, terminating, deleting, reassigning and returning work objects. Configuration,
 * security-name lookup, locale translation, roles and work baskets are also covered. The int
 * constants name codes for query types, result shapes, save kinds, reassign options and search
 * flags, which callers pass in the methods' int parameters. All but four methods declare
 * VWException for failures. getIPECommandsForDest hands back another instance of this same
 * interface for a named destination.
 */
package filenet.vw.server;

import filenet.vw.api.VWApplicationSpace;
import filenet.vw.api.VWAttachment;
import filenet.vw.api.VWAttributeInfo;
import filenet.vw.api.VWCreateLiveWOResult;
import filenet.vw.api.VWDBExecuteConnection;
import filenet.vw.api.VWException;
import filenet.vw.api.VWGuid;
import filenet.vw.api.VWLogDefinition;
import filenet.vw.api.VWParticipant;
import filenet.vw.api.VWParticipantList;
import filenet.vw.api.VWProcess;
import filenet.vw.api.VWQueueDefinition;
import filenet.vw.api.VWQueueStats;
import filenet.vw.api.VWReturnStackElement;
import filenet.vw.api.VWRole;
import filenet.vw.api.VWRosterDefinition;
import filenet.vw.api.VWRosterStats;
import filenet.vw.api.VWSecurityDomain;
import filenet.vw.api.VWStepProcessorInfo;
import filenet.vw.api.VWTransferResult;
import filenet.vw.api.VWWorkflowDefinition;
import filenet.vw.api.VWWorkflowSignature;
import filenet.vw.base.CEObjectInfo;

import java.util.Date;
import java.util.Hashtable;
import java.util.Locale;

public interface IPECommands {
	/**
	 * Query type codes start at 1 and give roster, queue and log one code each, so a zero code
	 * matches none of them.
	 */
	public static final int QUERYTYPE_ROSTER   = 1;
	public static final int QUERYTYPE_QUEUE    = 2;
	public static final int QUERYTYPE_LOG      = 3;

	/**
	 * Result type codes run from 1 through 7, each a different element shape. Several methods take
	 * an int resultType, among them fetch, fetchAttachmentIsReferencedBy,
	 * fetchUserEnvironmentRecords and createLaunchStepElement.
	 */
	public static final int RESULTTYPE_FULLWORKOBJECT  = 1;
	public static final int RESULTTYPE_INSTRUCTION  = 2;
	public static final int RESULTTYPE_QUEUEELEMENT = 3;
	public static final int RESULTTYPE_ROSTERELEMENT = 4;
	public static final int RESULTTYPE_STEPELEMENT = 5;
	public static final int RESULTTYPE_STEPELEMENTPLUS = 6;
	public static final int RESULTTYPE_LOGELEMENT = 7;

	/**
	 * SAVETYPE_NONE is 0, so a zero saveType passed to unlockSave or getWorkElementFields stands
	 * for no save kind, while 1 to 3 pick one kind.
	 */
	public static final int SAVETYPE_NONE = 0;
	public static final int SAVETYPE_WORKOBJECT = 1;
	public static final int SAVETYPE_INSTRUCTION = 2;
	public static final int SAVETYPE_STEPELEMENT = 3;

	/*
	 *  Reassign options
	 *
	 */
	public static final int DO_RETURN = 1;
	/**
	 * The reassign options are powers of two (1, 2, 4), so each sits in its own bit. DO_REASSIGN |
	 * DO_DELEGATE gives 6; then (6 & DO_DELEGATE) is 4 and (6 & DO_RETURN) is 0.
	 */
	public static final int DO_REASSIGN = 2;
	public static final int DO_DELEGATE = 4;

	/*
	 * Bitmask flags passed in the searchFlag parameter to request system fields.
	 */
	public static final int QUERY_GET_SYSTEM_FIELDS = 0x0100;
	/**
	 * These flags lie above the low byte (0x0100 = 256, 0x0200 = 512). OR-ing both gives 0x0300 =
	 * 768, and each can be tested with a bitwise AND without touching lower bits of searchFlag.
	 */
	public static final int QUERY_GET_TRANSLATED_SYSTEM_FIELDS = 0x0200;
	
	/**
	 * Every VWLogonCredentials constructor fixes serverVersion to IVWServerVersionEx.buildVersion,
	 * so the credentials passed here always carry the client build's version string.
	 */
	public VWLogonResult logon(VWLogonCredentials cred) throws VWException;
	public void logoff() throws VWException;
	public Hashtable getUserNames() throws VWException;
	public VWConfigResult getConfigInfo(boolean needsAuth) throws VWException;
	/**
	 * Like getLoggingState, inject and isMemberOfGroup, this returns a Boolean wrapper rather than
	 * a primitive, so unboxing a null result throws NullPointerException.
	 */
	public Boolean recoverUser(String sessionId, String[] attachmentIds) throws VWException;
	public String[] getQueueNames(boolean readOnly, boolean publicGroupWB) throws VWException;
	public String[] getRosterNames(boolean readOnly) throws VWException;
	public String[] getWorkClassNames(boolean readOnly, String wfName) throws VWException;
    public VWAttributeInfo getAttributes(int wobNum) throws VWException;
    public VWProcess getProcess(int processingModel, int wobnum, String workClass) throws VWException ;
	public String[] getLogNames() throws VWException;
	public String[] getQueueOperations( String queueName) throws VWException;
	public String getCurrentVersion() throws VWException;

    public VWField[] getNewWorkObjectFields(String workflowName) throws VWException;
	/**
	 * fetch and fetchCount share objectType, wobNum, searchFlag, volume, queueNames, rosterNames,
	 * maxRows, queueQueryFilter, queueFieldFilters and searchName in the same order, so a count
	 * can use the same filter values as a fetch. fetch adds resultType, wr, sinceDate, hasMore,
	 * startingPoint, timeOut and version; fetchCount adds showAllUndo. Here sinceDate is a double,
	 * whereas the statistics methods take java.util.Date.
	 */
	public VWQueryResults fetch(int objectType, int wobNum, int resultType, int searchFlag, String volume, Object[] queueNames, Object[] rosterNames, int maxRows, String queueQueryFilter, Object[] queueFieldFilters, VWWorkRecord wr, double sinceDate, boolean hasMore, String startingPoint, int timeOut, String searchName, String[] version) throws VWException;
	public Integer fetchCount(int objectType, int wobNum, int searchFlag, String volume, Object[] queueNames, Object[] rosterNames, int maxRows, String queueQueryFilter, Object[] queueFieldFilters, boolean showAllUndo, String searchName)  throws VWException;
	public VWSecurityQueryResults fetchUserList(int sclass, int listtype,  String searchOperator, String wgscr, String uscr, int maxrows, int fetchflags, long ldapContext) throws VWException;
	public Integer getQueueDepth(int objType, boolean showAllUndo) throws VWException;
	public Integer getRosterCount(int wobNum) throws VWException;
	public Boolean getLoggingState(int objType, int wobNum) throws VWException;
    public void logMessage(int objId, int severity, String dataToLog) throws VWException;
	/**
	 * getLockStatus, unlockSave, terminateWorkObject, deleteWorkObject and getWorkElementFields
	 * all take an object type, a wob number and an array of VWWorkObjectID, and all return
	 * Object[]. The signature fixes no element types, so callers must cast each entry.
	 */
	public Object[] getLockStatus(int objType, int wobNum, VWWorkObjectID[] woIds, boolean throwException, boolean inquireMode) throws VWException;
    /**
     * unlockSave takes fields as VWField[][], an array of field arrays. saveOnly, isUndo, isInit,
     * uCommit, uShutdown and uDelete are independent booleans, so the signature admits any mix of
     * them.
     */
    public Object[] unlockSave(int objType, int wobNum, VWWorkObjectID[] saveWoids,
    		                   int saveType, VWField[][] fields,
    		                   boolean saveOnly,
    		                   String transCode, String fileName, String queueOfLaunch,
    		                   boolean isUndo, boolean isInit,
    		                   boolean uCommit, boolean uShutdown, boolean uDelete) throws VWException;
    public Boolean inject(String workflowName, VWField[][] stepUserFields, String[] queues, String subject, String workTrackedDataID) throws VWException;
	public VWInjectInfo getInjectSessionInfo(String sWorkClassId, String sStepId, boolean needsFresh) throws VWException;
	public Boolean deleteInjectSession(String sWorkClassId, String sStepId) throws VWException;
	public VWField[] getNewStepElement(String stepName, boolean newWob) throws VWException;
	public Object[] saveNewStepElement(VWField[] userFields, String queueName, int objType, VWField[] objFields) throws VWException;
	public VWField[] getNewStepFromVWVersion(String workflowNumber) throws VWException;
	public Boolean checkVWVersion(String version) throws VWException;
	public Object[] getWorkElementFields(int objType, int wobNum, VWWorkObjectID[] workList, int saveType,
			                             boolean locking, boolean showRosters, boolean showLogs, int fetchut, int doLaunch) throws VWException;
	public Hashtable getIndexFields(String workClass) throws VWException;
	public String[] getExposedFields(String workclassId) throws VWException;
    public Object[] terminateWorkObject(int objType, int wobNum, VWWorkObjectID[] terminateWoids, boolean undoDateCheck, boolean unlocked) throws VWException;
    public Object[] deleteWorkObject(int objType, int wobNum, VWWorkObjectID[] deleteWoids, boolean lockedForDelete, boolean undoDateCheck, boolean checkPrivs, boolean wfmOnline) throws VWException;
 	public void initializeAllRegions() throws VWException;
	public void initializeRegion(boolean bReloadCache, int isocode) throws VWException;
	public void removeDatabase() throws VWException;
	public void setSystemWideConfig(VWSystemWideInfo cfg) throws VWException;
	public VWSystemWideInfo getSystemWideConfig() throws VWException;
	public Hashtable fetchServerConfiguration (String[] sites) throws VWException;
	public VWSecurityDomain[] fetchSecurityDomains() throws VWException;
	public void saveUserInfo(VWEnvironmentData userInfo) throws VWException;
	public VWEnvironmentData[] fetchUserInfo(String guid[]) throws VWException;
	public void deleteUserInfo(String userScr) throws VWException;
	public VWSystemConfigInfo getSystemConfigInfo(int processingModel) throws VWException;
	/**
	 * These two convert in opposite directions: security ids as Long objects to VWParticipant
	 * entries, and names back to Long ids. Only the name-to-id direction takes a caseSensitive
	 * argument; the session's own setting is reported by isSecurityCaseSensitive.
	 */
	public VWParticipant[] convertSecurityIdstoNames(Long[] secIds) throws VWException;
	public Long[] convertSecurityNamestoIds(String[] secNames, boolean caseSensitive) throws VWException;
	public VWTransferResult transfer(VWSystemConfigInfo replFromSysConfigInfo,
			                          VWWorkflowDefinition replToWLD, String userRoleMaps, boolean force, boolean deleteUnmappedRoles, int xferNotes) throws VWException;
    public VWTransferResult transferWorkflowCollection(String sourceName, String destNameList, boolean unsuspendLWFs, boolean deleteDisXferWFs) throws VWException;
	public VWRosterDefinition getRosterDefinition(String sRosterName) throws VWException;
	public VWQueueDefinition getQueueDefinition(String sQueueName) throws VWException;
	public VWLogDefinition  getLogDefinition(String sLogName) throws VWException;
    public void doReject(int wobType, int wobNumber, VWWorkObjectID woid, int rejectstepID) throws VWException;
    public void doReassign(int wobType, int wobNumber, VWWorkObjectID woid, int stepId, String queueName, String returnInstruction, boolean isDelegate, String reassignedUserName, VWField[] reassignInstructions, String launchCallBack, String workClassId, boolean isMasked, boolean isUndo, boolean isXferPriority, long delegationMaskChange) throws VWException;
    public void doReturn(int wobType, int wobNumber, VWWorkObjectID currentWob, int lockType, VWField[] returnData, String returnUserName, String returnQueue, boolean isMasked, boolean isUndo, boolean isXferPriority) throws VWException;
    /**
     * Both statistics methods bound their range with two java.util.Date values, and take an extra
     * int flags argument.
     */
    public VWQueueStats getQueueStatistics(int statsType, Date fromDate, Date toDate, int flags) throws VWException;
    public VWRosterStats getRosterStatistics(int statsType, Date fromDate, Date toDate, int flags) throws VWException;
	public Boolean isMemberOfGroup(String testUserOrGroupName, String testingGroupName, long flags) throws VWException;
	public Boolean[] fetchIsGroup(String[] userOrGroupNames) throws VWException;
	public Boolean[] fetchAttachmentIsReferenced(VWAttachment[] attachments) throws VWException;
	public VWQueryResults fetchAttachmentIsReferencedBy(VWAttachment attachment, int resultType, int maxRows, String hasMoreToken) throws VWException;
	public void removeLinkFlag(String wfolUsername) throws VWException;
 	public VWStepProcessorInfo[] getStepProcessorList(int type, int scope) throws VWException;
	public VWStepProcessorInfo getLaunchStepProcessor(String WorkflowClassName, int wob_num)throws VWException;
	public VWStepProcessorInfo getStepProcessorByName(String spclsName, int wob_num)throws VWException;
	public VWStepProcessorInfo getStepProcessorById(int StepID, int wob_num)throws VWException;
	public VWWorkflowSignature getWorkflowSignature(String xmlName)throws VWException;
	public VWWorkflowSignature[] getMultipleWorkflowSignatures(int subwob_num) throws VWException;
	public String getFileFromServer(String queueOfLaunch, int doLaunch) throws VWException;
    public VWCreateLiveWOResult[] createLiveWorkObject(String[] stepNames, Object[] stepFields,
                                                       String subject, int wfPriority) throws VWException;
    public String getWorkClassXML(int objType, String workClassName, boolean includeStartUpStep, boolean deactive) throws VWException;
    public VWReturnStackElement[] getReturnStackElements(int wobType, int wobNumber, VWWorkObjectID childWob, boolean fetchLaunchSteps ) throws VWException;
	public VWEnvironmentDataQueryResults fetchUserEnvironmentRecords(int resultType, VWEnvironmentData userInfo ,boolean isMarked) throws VWException;
    public VWParticipant[] fetchParticipants(String sourceId, String[] sourceNames, long userFlags) throws VWException;
    public Boolean getLimitApplicationFunctionalityFlag() throws VWException;
    public void ping() throws VWException;
    /**
     * getIsolatedRegion, getServiceDestination, getSecurityType and isSecurityCaseSensitive
     * declare no VWException, so implementations cannot report a checked VWException from them.
     * Every other method in the interface can.
     */
    public int getIsolatedRegion();
    public String getUserName() throws VWException;
    public String getServiceDestination();
    public int getSecurityType();
    public boolean isSecurityCaseSensitive();
    public long getSecurityId() throws VWException;
    /**
     * Returns a separate IPECommands for the given connection point or data source name, so a
     * caller can issue the same commands against another destination through one interface.
     */
    public IPECommands getIPECommandsForDest(String connectionPointOrDatasourceName) throws VWException;
    public String getServerName() throws VWException;
	public String getDefaultDomain() throws VWException;
    public String getToken() throws VWException;
    public String getConnectionPointName() throws VWException;
    // Returns the work class id configuration on the server
    public VWConfigInfo[] getWorkClassIdConfig() throws VWException;
    /**
     * setClientLocale and getClientLocale form a pair on the session. translate and
     * translateToAuthored each take one phrase and return one String.
     */
    public void setClientLocale(Locale locale) throws VWException;
    public Locale getClientLocale() throws VWException;
    public String translate(String phrase) throws VWException;
    public String translateToAuthored(String phrase) throws VWException;
    public String[] getAvailableLocales() throws VWException;
    public String getServerLocale() throws VWException;
    public VWParticipantList fetchRoleParticipants (String appSpace, String roleName) throws VWException;
	/**
	 * Unlike fetchRoleParticipants, this variant takes the role name first and the application
	 * space second, and adds a bRecursive switch.
	 */
	public VWParticipantList fetchRoleParticipantsEx(String roleName, String appSpaceName, boolean bRecursive)
	throws VWException;
	
    public VWRole fetchMyRole(String appSpaceName, String roleName) throws VWException;
    public VWRole[] fetchMyRoles(String appSpaceName, String groups) throws VWException;
    public String[] fetchMemberOf(String qualifiedUserName)throws VWException;
    public InternalVWWorkBasket fetchMyWorkBasket(String appSpaceName, String queueLabel, int Q_DELETE_Tag, String userName)throws VWException;
    public InternalVWWorkBasket[] fetchMyWorkBaskets(String appSpaceName, String userName)throws VWException;
    public InternalVWWorkBasket[] fetchWorkBasketsForQueue(int qType, String[] qNames)throws VWException;
    public int fetchPrivileges()throws VWException;
    public String[] fetchAppSpaceNames(boolean reScan)throws VWException;
    public String[] fetchRoleNames(int Option, String appSpace)throws VWException;
    public VWRole[] fetchRoles(String appSpaceName, String[] roleNames)throws VWException;
    public VWParticipantList setRolePartipants(String appSpaceName, String roleName, String[] SecIds, String[]UserIds)throws VWException;
    public  Boolean verifyDBConnection(VWDBExecuteConnection dbConn) throws VWException;
    /**
     * The final modifiers on these parameters bind only a method body, so in an interface
     * declaration they place no constraint on implementations.
     */
    public VWField[] createLaunchStepElement(final String[] queueName, final Object[] data, final String sWorkClassId, final int resultType, final boolean fAutoCommit) throws VWException;
    public VWApplicationSpace[] fetchApplicationSpaces (String workClassIds[], final int loadXml) throws VWException;
	
    public CEObjectInfo fetchCEObjectInfo(VWGuid filterId, VWGuid workClassId, VWGuid appSpaceId) throws VWException;
    public String fetchObjectStoreSymbolicName(VWGuid guidObjectStore) throws VWException;
    public VWGuid fetchObjectStoreId (String sObjectStoreName) throws VWException;
	
    /**
     * Returns a primitive boolean, unlike verifyDBConnection's Boolean wrapper, so its result
     * cannot be null.
     */
    public boolean verifyCreds() throws VWException;
}
