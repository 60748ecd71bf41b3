/*
 * Declares the remote operations of this RPC interface as Java method signatures whose parameters
 * are numbered p0, p1 and so on. Every operation except orb_rpc_shutdown, orb_rpc_ping,
 * orb_rpc_getCallStatistics and orb_rpc_getCEMPuri takes an RPCHeaderHolder as its first argument,
 * so a caller supplies that header on each of those calls. Every operation except the first three
 * of those four declares VWException. No shared state or required call order is expressed here; an
 * implementing class supplies all behaviour. Results come back as return values, and
 * orb_rpc_fetchUserEnvironmentRecords can also pass one back through a CORBA BooleanHolder
 * argument.
 */
package filenet.pe.peorb.FileNet_PERPC;

import org.omg.CORBA.BooleanHolder;

public interface PERPCOperations {
	void orb_rpc_logMessage(RPCHeaderHolder p0, int p1, int p2, String p3)
			throws VWException;

	String[] orb_rpc_fetchRoleNames(RPCHeaderHolder p0, AppSpaceAccessLevel p1,
			String p2, String[] p3) throws VWException;

	/**
	 * Parameters p4 to p9 (String, FValue, FValue, int, String, FValue) have the same types in the
	 * same order as p5 to p10 of orb_rpc_fetchQuery, one position earlier because this call has
	 * three leading ints instead of four.
	 */
	int orb_rpc_fetchCount(RPCHeaderHolder p0, int p1, int p2, int p3,
			String p4, FValue p5, FValue p6, int p7, String p8, FValue p9,
			boolean p10, String p11) throws VWException;

	Field[] orb_rpc_getNewStepElement(RPCHeaderHolder p0, String p1,
			boolean p2, boolean p3) throws VWException;

	void orb_rpc_initializeRegion(RPCHeaderHolder p0, boolean p1, int p2)
			throws VWException;

	/**
	 * p3 is an org.omg.CORBA.BooleanHolder, the standard CORBA holder for an out or inout boolean,
	 * so an implementation can hand back a boolean besides the returned array; it is the only
	 * holder argument here apart from RPCHeaderHolder.
	 */
	EnvironmentData[] orb_rpc_fetchUserEnvironmentRecords(
			RPCHeaderHolder p0, int p1, String p2, BooleanHolder p3,
			boolean p4) throws VWException;

	StringAndFValue[] orb_rpc_getAttributes(RPCHeaderHolder p0, int p1)
			throws VWException;

	QueryResult orb_rpc_fetchAttachmentIsReferencedBy(RPCHeaderHolder p0,
			Attachment p1, int p2, int p3, String p4) throws VWException;

	StepProcessorInfo orb_rpc_getStepProcessorByName(RPCHeaderHolder p0,
			String p1, int p2) throws VWException;

	String[] orb_rpc_getRosterNames(RPCHeaderHolder p0, boolean p1)
			throws VWException;

	StepProcessorInfo[] orb_rpc_getStepProcessorList(RPCHeaderHolder p0,
			int p1, int p2) throws VWException;

	int orb_rpc_fetchPrivileges(RPCHeaderHolder p0) throws VWException;

	/**
	 * Has the same header-plus-four-int parameter list as orb_rpc_getRosterStatistics.
	 */
	QueueStatistics orb_rpc_getQueueStatistics(RPCHeaderHolder p0, int p1,
			int p2, int p3, int p4) throws VWException;

	String[] orb_rpc_getQueueNames(RPCHeaderHolder p0, boolean p1, boolean p2)
			throws VWException;

	SystemWideConfig orb_rpc_getSystemWideConfig(RPCHeaderHolder p0)
			throws VWException;

	String orb_rpc_getCurrentVersion(RPCHeaderHolder p0) throws VWException;

	/**
	 * Takes no header and declares no checked exception, so any failure inside an implementation
	 * can only surface as an unchecked exception.
	 */
	void orb_rpc_shutdown();

	Role[] orb_rpc_fetchMyRoles(RPCHeaderHolder p0, String p1, String[] p2)
			throws VWException;

	void orb_rpc_deleteUserInfo(RPCHeaderHolder p0, String p1)
			throws VWException;

	StringAndString[] orb_rpc_fetchServerConfiguration(RPCHeaderHolder p0,
			String[] p1) throws VWException;

	String[] orb_rpc_getAvailableLocales(RPCHeaderHolder p0) throws VWException;

	/**
	 * Takes one more String than orb_rpc_fetchMyRoles before the String array and returns a single
	 * Role rather than an array.
	 */
	Role orb_rpc_fetchMyRole(RPCHeaderHolder p0, String p1, String p2,
			String[] p3) throws VWException;

	Process orb_rpc_getProcess(RPCHeaderHolder p0, int p1, int p2, String p3)
			throws VWException;

	void orb_rpc_initializeAllRegions(RPCHeaderHolder p0) throws VWException;

	TransferResult orb_rpc_transferConfig(RPCHeaderHolder p0,
			SystemConfigInfo p1, boolean p2) throws VWException;

	LogDefinition orb_rpc_getLogDefinition(RPCHeaderHolder p0, String p1)
			throws VWException;

	String[] orb_rpc_getExposedFields(RPCHeaderHolder p0, String p1)
			throws VWException;

	int orb_rpc_getQueueDepth(RPCHeaderHolder p0, int p1, boolean p2)
			throws VWException;

	int orb_rpc_getRosterCount(RPCHeaderHolder p0, int p1)
			throws VWException;

	WorkfloSignature[] orb_rpc_getMultipleWorkflowSignatures(
			RPCHeaderHolder p0, int p1) throws VWException;

	StringAndLong orb_rpc_saveNewStepElement(RPCHeaderHolder p0, Field[] p1,
			String p2, int p3, Field[] p4) throws VWException;

	Field[] orb_rpc_createLaunchStepElement(RPCHeaderHolder p0, String p1,
			Field[] p2, boolean p3) throws VWException;

	ConfigResult orb_rpc_getConfigInfo(RPCHeaderHolder p0) throws VWException;

	ParticipantStruct[] orb_rpc_fetchRoleParticipants(RPCHeaderHolder p0,
			String p1, String p2, String[] p3, boolean p4) throws VWException;

	StringAndLong[] orb_rpc_getWorkClassNames(RPCHeaderHolder p0,
			boolean p1, String p2) throws VWException;

	RosterStatistics orb_rpc_getRosterStatistics(RPCHeaderHolder p0,
			int p1, int p2, int p3, int p4) throws VWException;

	WorkfloSignature orb_rpc_getWorkflowSignature(RPCHeaderHolder p0,
			String p1) throws VWException;

	ParticipantStruct[] orb_rpc_convertSecurityIdstoNames(
			RPCHeaderHolder p0, int[] p1) throws VWException;

	/**
	 * Takes String[] plus a boolean and returns int[], the reverse shape of
	 * orb_rpc_convertSecurityIdstoNames, which takes int[] and returns ParticipantStruct[].
	 */
	int[] orb_rpc_convertSecurityNamestoIds(RPCHeaderHolder p0,
			String[] p1, boolean p2) throws VWException;

	boolean orb_rpc_recoverUser(RPCHeaderHolder p0, String p1,
			String[] p2) throws VWException;

	boolean[] orb_rpc_fetchAttachmentIsReferenced(RPCHeaderHolder p0,
			Attachment[] p1) throws VWException;

	boolean orb_rpc_checkVWVersion(RPCHeaderHolder p0, String p1)
			throws VWException;

	/**
	 * Unlike orb_rpc_ping and orb_rpc_shutdown, this header-less call still declares VWException.
	 */
	String orb_rpc_getCEMPuri() throws VWException;

	void orb_rpc_setSystemWideConfig(RPCHeaderHolder p0,
			SystemWideConfig p1) throws VWException;

	RosterDefinition orb_rpc_getRosterDefinition(RPCHeaderHolder p0,
			String p1) throws VWException;

	boolean orb_rpc_getLimitApplicationFunctionalityFlag(RPCHeaderHolder p0)
			throws VWException;

	/**
	 * Fifteen parameters, p0 to p14; it returns an array of WorkObjectIdOrVWExeption and also
	 * declares VWException for the call as a whole.
	 */
	WorkObjectIdOrVWExeption[] orb_rpc_unlockSaveAndRedirect(RPCHeaderHolder p0,
			int p1, int p2, int p3, WorkElement[] p4, String p5, String p6,
			String p7, boolean p8, boolean p9, boolean p10, boolean p11,
			String p12, String p13, RedirectType p14) throws VWException;

	QueueDefinition orb_rpc_getQueueDefinition(RPCHeaderHolder p0,
			String p1) throws VWException;

	WorkBasket[] orb_rpc_fetchWorkBasketsFromQueue(RPCHeaderHolder p0,
			int p1, String[] p2) throws VWException;

	CreateResult[] orb_rpc_createLiveWorkObject(RPCHeaderHolder p0,
			String p1, Field[] p2, int p3) throws VWException;

	IndexDefinition[] orb_rpc_getIndexFields(RPCHeaderHolder p0, String p1)
			throws VWException;

	EnvironmentData[] orb_rpc_fetchUserInfo(RPCHeaderHolder p0,
			String[] p1) throws VWException;

	ParticipantStruct[] orb_rpc_setRolePartipants(RPCHeaderHolder p0,
			String p1, String p2, String[] p3, String[] p4, String[] p5)
			throws VWException;

	String orb_rpc_getWorkClassXML(RPCHeaderHolder p0, int p1,
			String p2, boolean p3, boolean p4) throws VWException;

	String[] orb_rpc_getLogNames(RPCHeaderHolder p0) throws VWException;

	WorkBasket[] orb_rpc_fetchMyWorkBaskets(RPCHeaderHolder p0,
			String p1, String p2, String[] p3) throws VWException;

	String orb_rpc_getFileFromServer(RPCHeaderHolder p0, String p1,
			int p2) throws VWException;

	/**
	 * Both this and orb_rpc_fetchMyWorkBaskets take the header, two Strings and end with a String
	 * array; this one adds an int and a String before the array and returns a single WorkBasket.
	 */
	WorkBasket orb_rpc_fetchMyWorkBasket(RPCHeaderHolder p0, String p1,
			String p2, int p3, String p4, String[] p5) throws VWException;

	void orb_rpc_removeDatabase(RPCHeaderHolder p0) throws VWException;

	/**
	 * Like orb_rpc_RosterOrQueueGetReturnStackElements it takes a TableType, but it selects work
	 * objects with a WorkObjectId array rather than a single WorkObjectId.
	 */
	WorkElementUnion[] orb_rpc_getWorkElementFields(RPCHeaderHolder p0,
			int p1, TableType p2, WorkObjectId[] p3, int p4, String p5,
			boolean p6, boolean p7, boolean p8, int p9, int p10)
			throws VWException;

	/**
	 * Takes one String and no header, and declares no checked exception.
	 */
	String orb_rpc_ping(String p0);

	/**
	 * Has exactly the same parameter list as orb_rpc_transferWorkflow, and returns TransferResult
	 * like it and orb_rpc_transferConfig.
	 */
	TransferResult orb_rpc_transferWorkflowCollection(RPCHeaderHolder p0,
			byte[] p1, String p2, boolean p3, boolean p4, String p5)
			throws VWException;

	String[] orb_rpc_fetchAppSpaceNames(RPCHeaderHolder p0,
			AppSpaceAccessLevel p1, String[] p2) throws VWException;

	boolean orb_rpc_verifyDBConnection(RPCHeaderHolder p0,
			DBConnection p1) throws VWException;

	String[] orb_rpc_getQueueOperations(RPCHeaderHolder p0, String p1)
			throws VWException;

	boolean orb_rpc_deleteInjectSession(RPCHeaderHolder p0,
			String p1, String p2) throws VWException;

	ApplicationSpaceInfo[] orb_rpc_fetchApplicationSpaces(
			RPCHeaderHolder p0, String[] p1, String[] p2, int p3)
			throws VWException;

	RoleDefinitionInfo[] orb_rpc_fetchRoles(RPCHeaderHolder p0,
			String p1, String[] p2, String[] p3) throws VWException;

	/**
	 * Takes a WorkObjectId array and returns an array of boolOrVWExeption while also declaring
	 * VWException; orb_rpc_getLockStatus has the same shape with longOrVWExeption.
	 */
	boolOrVWExeption[] orb_rpc_deleteWorkObject(RPCHeaderHolder p0,
			WorkObjectId[] p1, int p2, int p3, boolean p4, boolean p5,
			boolean p6, boolean p7) throws VWException;

	/**
	 * With eighteen parameters, p0 to p17, this is the longest signature in the interface, and its
	 * p12 is the only double parameter here.
	 */
	QueryResult orb_rpc_fetchQuery(RPCHeaderHolder p0, int p1,
			int p2, int p3, int p4, String p5, FValue p6, FValue p7, int p8,
			String p9, FValue p10, WorkElement p11, double p12, boolean p13,
			String p14, int p15, String p16, String[] p17) throws VWException;

	void orb_rpc_saveUserInfo(RPCHeaderHolder p0, EnvironmentData p1)
			throws VWException;

	longOrVWExeption[] orb_rpc_getLockStatus(RPCHeaderHolder p0,
			WorkObjectId[] p1, int p2, int p3, boolean p4) throws VWException;

	/**
	 * Like orb_rpc_shutdown, it takes no header and declares no checked exception.
	 */
	PECallStats[] orb_rpc_getCallStatistics();

	StepProcessorInfo orb_rpc_getLaunchStepProcessor(RPCHeaderHolder p0,
			String p1, int p2) throws VWException;

	TransferResult orb_rpc_transferWorkflow(RPCHeaderHolder p0,
			byte[] p1, String p2, boolean p3, boolean p4, String p5)
			throws VWException;

	StackElement[] orb_rpc_RosterOrQueueGetReturnStackElements(
			RPCHeaderHolder p0, TableType p1, int p2, WorkObjectId p3,
			boolean p4) throws VWException;

	/**
	 * One of three operations returning StepProcessorInfo: this one takes two ints, while
	 * orb_rpc_getStepProcessorByName and orb_rpc_getLaunchStepProcessor take a String and an int.
	 */
	StepProcessorInfo orb_rpc_getStepProcessorById(RPCHeaderHolder p0,
			int p1, int p2) throws VWException;

	SystemConfigInfo orb_rpc_getSystemConfigInfo(RPCHeaderHolder p0,
			int p1) throws VWException;
}
