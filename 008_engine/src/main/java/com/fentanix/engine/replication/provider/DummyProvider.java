/*
 * Stands in for a real external repository connector, answering every ReplicationProvider call
 * with made-up but well-formed data: a fixed catalogue of 13 classes with 8 string properties
 * each, confirmation objects keyed by small codes, journal data that is simply the final object,
 * and randomized push and pull results. Four configuration flags, read once when the class loads,
 * turn on simulated delays and failures. Fixed repository Ids make configuration, join, update and
 * leave throw on demand. initialize must run before joinGroup, updateGroup and leaveGroup, because
 * they compare the stored repoId.
 */
package com.fentanix.engine.replication.provider;

import com.fentanix.api.collection.ExternalIdentityList;
import com.fentanix.api.constants.Cardinality;
import com.fentanix.api.constants.ReplicationDirection;
import com.fentanix.api.constants.TypeID;
import com.fentanix.api.core.IndependentObject;
import com.fentanix.api.core.IndependentlyPersistableObject;
import com.fentanix.api.core.ObjectReference;
import com.fentanix.api.core.ObjectStore;
import com.fentanix.api.core.Versionable;
import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.api.replication.ExternalIdentity;
import com.fentanix.api.replication.ExternalParticipant;
import com.fentanix.api.replication.ExternalRepository;
import com.fentanix.api.replication.Replicable;
import com.fentanix.api.util.Id;
import com.fentanix.apiimpl.core.ObjectReferenceBase;
import com.fentanix.apiimpl.property.PropertyImpl;
import com.fentanix.apiimpl.transport.ChangeRequest;
import com.fentanix.apiimpl.util.ConfigValueLookup;
import com.fentanix.apiimpl.util.SubSystem;
import com.fentanix.engine.gcd.GCDAttributeId;
import com.fentanix.engine.gcd.GCDHelper;
import com.fentanix.engine.gcd.GCDObject;
import com.fentanix.engine.util.Logger;

import java.io.Serializable;
import java.util.Random;

public class DummyProvider implements ReplicationProvider {
	private static Logger logger = Logger.getLogger(DummyProvider.class, SubSystem.Replication);
		
	/**
	 * Read once during class initialization, so a later change to the configuration has no effect
	 * on an already loaded class.
	 */
	private static boolean SIMULATE_PUSH_DELAY = ConfigValueLookup.getValueAsBoolean("com.fentanix.replication.DummySimulatePushDelay", false);
	private static boolean SIMULATE_PUSH_ERRORS = ConfigValueLookup.getValueAsBoolean("com.fentanix.replication.DummySimulatePushErrors", false);
	private static boolean SIMULATE_PULL_DELAY = ConfigValueLookup.getValueAsBoolean("com.fentanix.replication.DummySimulatePullDelay", false);
	private static boolean SIMULATE_PULL_ERRORS = ConfigValueLookup.getValueAsBoolean("com.fentanix.replication.DummySimulatePullErrors", false);

	// member data
	private Id repoId;
	/**
	 * Each of these Ids is compared with the repository Id, in validateConfiguration, joinGroup,
	 * updateGroup and leaveGroup, to force an exception from that method.
	 */
	private static Id vetoJoinId = new Id("{AAAAAAAA-AAAA-AAAA-AAAA-AAAAAAAAAAAA}");
	private static Id vetoUpdateId = new Id("{BBBBBBBB-BBBB-BBBB-BBBB-BBBBBBBBBBBB}");
	private static Id vetoLeaveId = new Id("{CCCCCCCC-CCCC-CCCC-CCCC-CCCCCCCCCCCC}");
	private static Id vetoConfigId = new Id("{DDDDDDDD-DDDD-DDDD-DDDD-DDDDDDDDDDDD}");
	/**
	 * Seeded with 42, so a new instance makes the same sequence of random decisions when it sees
	 * the same order of calls; all delays, failures and outcomes below draw from this one
	 * generator.
	 */
	private Random random = new Random(42);

	/**
	 * Class identities run from "0" to "12"; enumerateClasses never returns an index at or above
	 * this limit.
	 */
	private static int MAX_CLASS_INFO = 13;
	private static int MAX_PROPERTY_INFO = 8;


	@Override
	public void initialize(ExternalRepository repo, int maxInboundWorkers, int maxOutboundWorkers, int inboundBatchSize) {
		logger.traceDetail("DummyProvider: initialize()");
		// Kept for joinGroup, updateGroup and leaveGroup, which call equals on it, so initialize
		// has to come first.
		repoId = repo.get_Id();
	}
	
	@Override
	public void close() {
		logger.traceDetail("DummyProvider: close()");
	}

	@Override
	public void validateConfiguration(ExternalRepository repo) {
		logger.traceDetail("DummyProvider: validateConfiguration()");
		if (repo.get_Id().equals(vetoConfigId))
			throw new EngineRuntimeException(ExceptionCode.E_INVALID_ARGUMENT, new Object[]{" - ExternalRepositoryId indicates to throw exception from validateConfiguration for test purposes"});
	}

	@Override
	public int getCapability(int capability) {
		// Returns 0 for every capability code, whatever is asked.
		logger.traceDetail("DummyProvider: getCapability()");
		
		// None of the capabilities is supported
		return 0;
	}

	@Override
	public ExternalClassInfo[] enumerateClasses(String continueFrom, int maxItems) {
		logger.traceDetail("DummyProvider: enumerateClasses");
		// Paging rule: continueFrom is the last identity already returned. Example with maxItems
		// 5: null gives 0..4, "4" gives 5..9, "9" gives 10..12 (last capped from 15 to 13), and
		// "12" makes first 13 equal to last, so the result is null. A non-numeric continueFrom
		// makes parseInt throw NumberFormatException.
		int first = 0;
		if (continueFrom != null)
			first = Integer.parseInt(continueFrom) + 1;
		int last = first + maxItems;
		if (last > MAX_CLASS_INFO)
			last = MAX_CLASS_INFO;
		// Also yields null when maxItems is zero or negative, rather than an empty array.
		if (first >= last)
			return null;
		ExternalClassInfo[] ecis = new ExternalClassInfo[last - first];
		int i = 0;
		while (first < last)
		{
			ecis[i] = new ExternalClassInfo();
			ecis[i].classIdentity = Integer.toString(first);
			ecis[i].displayName = "Class " + first;
			ecis[i].descriptiveText = "Class " + first + " description";
			ecis[i].classFamily = "Document";
			ecis[i].replicableDirection = ReplicationDirection.BOTH;
			first++;
			i++;
		}
		return ecis;
	}

	@Override
	public ExternalClassInfo getClassInfo(String classIdentity) {
		logger.traceDetail("DummyProvider: getClassInfo");
		// Accepts any integer, even one outside 0..12, and builds the same shape as
		// enumerateClasses; non-numeric input throws NumberFormatException.
		int first = Integer.parseInt(classIdentity);
		ExternalClassInfo eci = new ExternalClassInfo();
			eci.classIdentity = Integer.toString(first);
			eci.displayName = "Class " + first;
			eci.descriptiveText = "Class " + first + " description";
			eci.classFamily = "Document";
			eci.replicableDirection = ReplicationDirection.BOTH;
		return eci;
	}

	@Override
	public ExternalPropertyInfo[] listProperties(String classIdentity) {
		logger.traceDetail("DummyProvider: listProperties");
		// The class identity is not checked; property identities are "<class>.<index>", so class
		// "3" gets "3.0" through "3.7".
		ExternalPropertyInfo[] epis = new ExternalPropertyInfo[MAX_PROPERTY_INFO];
		for (int iProp = 0; iProp < MAX_PROPERTY_INFO; iProp++)
		{
			epis[iProp] = new ExternalPropertyInfo();
			epis[iProp].propertyIdentity = classIdentity + "." + iProp;
			epis[iProp].displayName = "Property " + iProp + " of class " + classIdentity;
			epis[iProp].descriptiveText = "Description of property " + iProp + " of class " + classIdentity;
			epis[iProp].datatype = TypeID.STRING;
			epis[iProp].cardinality = Cardinality.SINGLE;
			epis[iProp].mappableDirection = ReplicationDirection.BOTH;
		}
		return epis;
	}

	@Override
	public Serializable joinGroup(ReplicationGroupContext groupCtx) {
		logger.traceDetail("DummyProvider: joinGroup()");
		if (repoId.equals(vetoJoinId))
			throw new EngineRuntimeException(ExceptionCode.E_INVALID_ARGUMENT, new Object[]{" - ExternalRepositoryId indicates to throw exception from confirmJoinGroup for test purposes"});
		// Opcode 1 marks a join; updateGroup uses 2 and leaveGroup 3, each storing its boolean
		// argument as the second value.
		return getGroupConfirmationObj(1, false);
	}

	@Override
	public Serializable updateGroup(ReplicationGroupContext groupCtx, boolean partDirty) {
		logger.traceDetail("DummyProvider: updateGroup()");
		if (repoId.equals(vetoUpdateId))
			throw new EngineRuntimeException(ExceptionCode.E_INVALID_ARGUMENT, new Object[]{" - ExternalRepositoryId indicates to throw exception from confirmUpdateGroup for test purposes"});
		return getGroupConfirmationObj(2, partDirty);
	}

	@Override
	public Serializable leaveGroup(ReplicationGroupContext groupCtx, boolean deleteGroup) {
		logger.traceDetail("DummyProvider: leaveGroup()");

		if (repoId.equals(vetoLeaveId))
		{
			// Exception if name of ExternalRepository does NOT start with AllowLeave
			GCDObject gcdRepo = GCDHelper.getObjectNoError(repoId);
			if (gcdRepo != null)
			{
				String repoName = gcdRepo.getStringValue(GCDAttributeId.DISPLAY_NAME, 0);
				if (!repoName.startsWith("AllowLeave"))
					throw new EngineRuntimeException(ExceptionCode.E_INVALID_ARGUMENT, new Object[]{" - ExternalRepositoryId indicates to throw exception from confirmLeaveGroup for test purposes"});
			}
		}
		return getGroupConfirmationObj(3, deleteGroup);
	}

	@Override
	public void confirmGroupChange(Serializable confirmationObject) {
		logger.traceDetail("DummyProvider: confirmGroupChange(): confirmationObj = " + confirmationObject);
	}

	/**
	 * Builds the object handed later to confirmGroupChange: key 101 holds the opcode, key 102 the
	 * boolean argument.
	 */
	private Serializable getGroupConfirmationObj(int opCode, boolean param) {
		ReplicationSerializer.NotificationData confirmObj = new ReplicationSerializer.NotificationData();
		confirmObj.putValue((short)101, opCode);
		confirmObj.putValue((short)102, param);
		logger.traceDetail("DummyProvider: getGroupConfirmationObj() " + confirmObj);
		return confirmObj;
	}
	
	@Override
	public Serializable addClassMapping(Id objStoreId, String classSymbolicName, String externalClassIdentity, ReplicationDirection direction) {
		logger.traceDetail("DummyProvider: addClassMapping");

		// Get a serializable object describing the class mapping change
		return getClassConfirmationObj(1, classSymbolicName, externalClassIdentity, direction);
	}

	@Override
	public Serializable updateClassMapping(Id objStoreId, String classSymbolicName, String externalClassIdentity, ReplicationDirection direction) {
		logger.traceDetail("DummyProvider: updateClassMapping");

		// Get a serializable object describing the class mapping change
		return getClassConfirmationObj(2, classSymbolicName, externalClassIdentity, direction);
	}

	@Override
	public Serializable removeClassMapping(Id objStoreId, String classSymbolicName, String externalClassIdentity, ReplicationDirection direction) {
		logger.traceDetail("DummyProvider: removeClassMapping");

		// Get a serializable object describing the class mapping change
		return getClassConfirmationObj(3, classSymbolicName, externalClassIdentity, direction);
	}

	/**
	 * Same scheme as getGroupConfirmationObj, with opcode 1 add, 2 update, 3 remove and keys 103
	 * and 104 holding the external class identity and direction.
	 */
	private Serializable getClassConfirmationObj(int opCode, String classSymbolicName, String externalClassIdentity, ReplicationDirection direction) {
		ReplicationSerializer.NotificationData confirmObj = new ReplicationSerializer.NotificationData();
		confirmObj.putValue((short)101, opCode);
		confirmObj.putValue((short)102, classSymbolicName);
		confirmObj.putValue((short)103, externalClassIdentity);
		confirmObj.putValue((short)104, direction);
		logger.traceDetail("DummyProvider: getClassConfirmationObj() " + confirmObj);
		return confirmObj;
	}
	
	@Override
	public void confirmClassMappingChange(Id objStoreId, Serializable confirmationObject) {
		logger.traceDetail("DummyProvider: confirmClassMappingChange(): confirmationObj = " + confirmationObject);
	}

	@Override
	public Serializable getInitiateData(ObjectStore srcObjStore, ReplicationGroupContext groupCtx, boolean vetoOnly, ChangeRequest changeRequest,
			IndependentlyPersistableObject finalObj, boolean newSeries) {
		logger.traceDetail("DummyProvider: getInitiateData()");
		// The journal data is the final object itself; pushWork relies on this when it casts
		// journalData back to an IndependentObject.
		return finalObj;
	}

	@Override
	public Serializable getUpdateData(ObjectStore srcObjStore, ReplicationGroupContext groupCtx, boolean vetoOnly, IndependentlyPersistableObject initialObj,
			ChangeRequest changeRequest, IndependentlyPersistableObject finalObj, boolean finalVersion) {
		logger.traceDetail("DummyProvider: getUpdateData()");
		return finalObj;
	}

	@Override
	public Serializable getDereplicateData(ObjectStore srcObjStore, ReplicationGroupContext groupCtx, boolean vetoOnly,	IndependentlyPersistableObject finalObj) {
		logger.traceDetail("DummyProvider: getDereplicateData()");
		return finalObj;
	}

	@Override
	public Object[] pushWork(ObjectStore srcObjStore, ReplicationWorkItem[] workItems) {
		logger.traceDetail("DummyProvider: pushWork()");

		// Check for simulated delays
		if (SIMULATE_PUSH_DELAY)
		{
			// The remainder of nextInt() by 120000 lies in -119999..119999, so abs cannot
			// overflow; the wait is therefore 100 to 120099 ms.
			int waitMillis = 100 + Math.abs(random.nextInt() % 120000);  // wait 0.1 sec to 2 minutes
			// wait needs this object's monitor or it throws IllegalMonitorStateException; any
			// Throwable, including an interrupt, just ends the delay early.
			synchronized (this)
			{
				try
				{
					this.wait(waitMillis);
				}
				catch (Throwable t)
				{
				}
			}
		}

		// Check for simulated exceptions
		if (SIMULATE_PUSH_ERRORS)
		{
			// 25% chance of failing all work as a blanket failure if only one item being pushed.
			if((workItems.length == 1) && (random.nextBoolean() && random.nextBoolean()))
				throw new RepositoryErrorException(RepositoryErrorException.SUSPEND_BOTH, ExceptionCode.E_DEADLOCK_ERROR);

			// 12.5% chance of failing this work as a blanket failure
			if ((random.nextBoolean() && random.nextBoolean() && random.nextBoolean()))
			{
				// 50% deadlock exception, 50% unexpected exception
				if(random.nextBoolean())
					throw new RepositoryErrorException(RepositoryErrorException.SUSPEND_BOTH, ExceptionCode.E_DEADLOCK_ERROR);

				// A thrown exception fails the whole batch. A single-item batch first faces a 1 in
				// 4 deadlock failure, then every batch a 1 in 8 failure split evenly between
				// deadlock and a plain RuntimeException.
				throw new RuntimeException("Blanket failure " + random.nextInt());
			}
		}
			
		// Assemble the array of returned data
		Object[] results = new Object[workItems.length];
		// Each item independently fails with odds 1 in 4. With retryCount below 4 the result is a
		// plain Exception so it can be retried; from 4 upward it is a ReplicaPoisonException,
		// marking permanent failure.
		for (int i = 0; i < workItems.length; i++)
		{
			// Check for simulated failure of this item
			if (SIMULATE_PUSH_ERRORS && (random.nextBoolean() && random.nextBoolean()))
			{
				// Items that already failed 4 or more times are reported as POISON
				if (workItems[i].retryCount < 4)
					results[i] = new Exception("Random failure " + random.nextInt()); // RETRY
				else
					results[i] = new ReplicaPoisonException(ExceptionCode.E_UNEXPECTED);  // POISON
			}
			else
			{
				logger.traceDetail("Reporting success for item " + i + " operation " + workItems[i].operation);
				// Only initiate operations can return data; half of the successful ones return an
				// external identity and all other successes return null.
				if ((workItems[i].operation == ReplicationProvider.JOURNAL_INITIATE) && random.nextBoolean())  // 50% of initate gets externalized
				{
					logger.traceDetail("Adding external identity for item " + i);
					// The group context's participant must be an ExternalParticipant here, or the
					// cast throws ClassCastException.
					ExternalRepository repo = ((ExternalParticipant)workItems[i].groupCtx.getParticipant()).get_ExternalRepository();
					// Randomly do create instance vs add identity against instance
					if(random.nextBoolean())
					{
						// Add externalIdentity to an instance of the class
						IndependentObject io = (IndependentObject)workItems[i].journalData;
						// journalData is the object returned by getInitiateData, so it holds the
						// final object of the initiate.
						ObjectReference oref = io.getObjectReference();
						// Get another "copy" of the object (generally not efficient, but it is only for testing & allows us to manipulate "classic" persistent)
						Replicable repl = (Replicable)srcObjStore.getObject(oref.getClassIdentity(), oref.getObjectIdentity());
						// A freshly generated Id string serves as the external object identity;
						// the refetched Replicable carrying it is the item's result.
						ReplicationUtil.addExternalIdentity(repl, repo, Id.createId().toString(), null);
						results[i] = repl;
					}
					else
					{
						// Create the identity object
						results[i] = ReplicationUtil.createExternalIdentityInstance(repo, Id.createId().toString(), null);
					}
				}
				else
					results[i] = null;
			}
		}
		return results;
	}

	@Override
	public void rollForwardVersion(ObjectStore srcObjStore, ReplicationGroupContext groupCtx, Versionable previousVersion, Versionable nextVersion) {
		// Add an external identity to the nextVersion object to link it to the last part's external identity (fake parts name "<major>.<minor>:+1")
		// Check for an existing link first
		logger.traceDetail("DummyProvider: rollForwardVersion()");
		Integer prevMajor = previousVersion.get_MajorVersionNumber();
		Integer prevMinor = previousVersion.get_MinorVersionNumber();
		ExternalParticipant ep = (ExternalParticipant)groupCtx.getParticipant();
		ExternalRepository er = ep.get_ExternalRepository();
		ObjectReferenceBase orb = (ObjectReferenceBase)er.getObjectReference();
		Id erId = orb.getObjectId();
		// The expected link identity comes from the previous version's numbers, for example major
		// 2 and minor 1 give "2.1:+1".
		String externalObjectIdentity = "" + prevMajor + "." + prevMinor + ":+1";
		// Created before the search and added only if no matching identity exists, so repeated
		// calls do not add duplicates.
		ExternalIdentity ei = ReplicationUtil.createExternalIdentityInstance(er, externalObjectIdentity, null);

		ExternalIdentityList eil = ((Replicable)nextVersion).get_ExternalReplicaIdentities();
		boolean found = false;
		// Stops at the first entry whose ExternalRepository property has the same object Id and
		// whose external object identity equals the expected string.
		for (int i = 0; (i < eil.size()) && !found; i++)
		{
			ExternalIdentity curEI = (ExternalIdentity)eil.get(i);
			PropertyImpl prop = (PropertyImpl)curEI.getProperties().get("ExternalRepository");
			orb = (ObjectReferenceBase)prop.getObjectReference();
			if(erId.equals(orb.getObjectId()) && externalObjectIdentity.equals(curEI.get_ExternalObjectIdentity()))
				found = true;
		}
		if (!found)
		{
			eil.add(ei);
		}
	}

	@Override
	public boolean pullWork(ObjectStore destObjStore, ReplicationGroupContext groupCtx, int workerIndex) {
		logger.traceDetail("DummyProvider: pullWork()");

		// Check for simulated delays
		if (SIMULATE_PULL_DELAY)
		{
			// Same arithmetic as the push delay with 30000, giving 100 to 30099 ms.
			int waitMillis = 100 + Math.abs(random.nextInt() % 30000);  // wait 0.1 sec to ~30 sec.
			synchronized (this)
			{
				try
				{
					this.wait(waitMillis);
				}
				catch (Throwable t)
				{
				}
			}
		}

		// Check for simulated errors
		if (SIMULATE_PULL_ERRORS && (random.nextBoolean() && random.nextBoolean()))
		{
			// 50% deadlock exception, 50% unexpected exception
			if(random.nextBoolean())
				throw new RepositoryErrorException(RepositoryErrorException.SUSPEND_BOTH, ExceptionCode.E_DEADLOCK_ERROR);

			// Pull failures occur with odds 1 in 4, half as deadlocks and half as plain
			// RuntimeExceptions, before any decision on continuing.
			throw new RuntimeException("Blanket failure " + random.nextInt());
		}

		// about half of the batches return false, which stops polling
		return random.nextBoolean();
	}
}
