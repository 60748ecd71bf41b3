package com.fentanix.engine.replication.provider;

import com.fentanix.api.constants.ReplicationDirection;
import com.fentanix.api.core.IndependentlyPersistableObject;
import com.fentanix.api.core.ObjectStore;
import com.fentanix.api.core.Versionable;
import com.fentanix.api.replication.ExternalRepository;
import com.fentanix.api.util.Id;
import com.fentanix.apiimpl.transport.ChangeRequest;

import java.io.Serializable;

/**
 * <p>Interface to be implemented by replication providers (connectors) to external repositories.</p> 
 */
public interface ReplicationProvider {
	// IMPORTANT:  Update ReplicationProviderManifest if you add/change ReplicationProvider implementations.
	
	// Capability codes
	public static final int CAPABILITY_CAN_BE_SLAVE       = 0x0001;
	/**
	 * These codes are sequential, not bit flags. SUPPORTS_VERSIONING is 0x0003, which equals
	 * CAN_BE_SLAVE | SUPPORTS_BIDI, so the codes must not be combined with OR. Pass one code per
	 * getCapability call.
	 */
	public static final int CAPABILITY_SUPPORTS_BIDI      = 0x0002;
	public static final int CAPABILITY_SUPPORTS_VERSIONING= 0x0003;
	public static final int CAPABILITY_DOES_NOT_PULL      = 0x0004;
	
	// Journal entry codes
	public static final int JOURNAL_INITIATE       = 0x0000;  // Initiate a new replica.
	/**
	 * Values are stored as operation codes on work items and compared with ==, so existing numbers
	 * must not be renumbered.
	 */
	public static final int JOURNAL_UPDATE         = 0x0001;  // Update an existing replica.
	public static final int JOURNAL_DEREPLICATE    = 0x0002;  // Dereplicate an existing replica.
	public static final int JOURNAL_CLASS_CONFIRM  = 0x0003;  // Confirmation of a class mapping change
	public static final int JOURNAL_GROUP_CONFIRM  = 0x0004;  // Confirmation of a group change
	
	/**
	 * Initialize the replication provider instance for an external repository.
	 * @param repo The external repository.
	 * @param maxInboundWorkers The maximum number of inbound worker threads.
	 * @param maxOutboundWorkers The maximum number of outbound worker threads.
	 * @param inboundBatchSize The number of items processed as a single inbound batch.
	 */
	public void initialize(ExternalRepository repo, int maxInboundWorkers, int maxOutboundWorkers, int inboundBatchSize);

	/**
	 * Release the resources held by the provider.
	 */
	public void close();

	/**
	 * Validate the provider specific configuration of an external repository instance.
	 * An exception is thrown if the configuration is not acceptable.
	 * @param repo The repository instance to validate
	 */
	public void validateConfiguration(ExternalRepository repo);
	
	/**
	 * Look up a capability of the provider.
	 * @param capability Capability code to seek.
	 * @return Capability data for the code looked up.
	 */
	public int getCapability(int capability);

	/**
	 * Enumerate the classes of the external repository.
	 * @param continueFrom Identity of the last class returned by a previous call, or <b>null</b> to enumerate from the beginning.
	 * @param maxItems Maximum number of entries to be returned at once.
	 * @return Array of objects describing the found classes, up to the maximum, or <b>null</b> if no classes remain.
	 */
	public ExternalClassInfo[] enumerateClasses(String continueFrom, int maxItems);

	/**
	 * Get information on a single class of the external repository by identity.
	 * @param classIdentity The identity of class to return.
	 * @return The class information.
	 */
	public ExternalClassInfo getClassInfo(String classIdentity);
	
	/**
	 * Enumerate the properties of the external repository for the specified class identity.
	 * @param classIdentity The identity of class for which to enumerate properties.
	 * @return The class' property descriptions.
	 */
		public ExternalPropertyInfo[] listProperties(String classIdentity);

	/**
	 * Called when the repository joins a replication group.
	 * @param groupCtx Context for the replication group being joined.
	 * @return A serializable object to be passed to confirmGroupChange.
	 */
	public Serializable joinGroup(ReplicationGroupContext groupCtx);
	
	/**
	 * Called when a replication group is updated.
	 * @param groupCtx Context for the replication group being updated.
	 * @param partDirty <b>true</b> if participants of the group changed.
	 * @return A serializable object to be passed to confirmGroupChange.
	 */
	public Serializable updateGroup(ReplicationGroupContext groupCtx, boolean partDirty);

	/**
	 * Called when the repository leaves a replication group or the group is deleted.
	 * @param groupCtx Context for the replication group being left.
	 * @param deleteGroup <b>true</b> if the group is being deleted.
	 * @return A serializable object to be passed to confirmGroupChange.
	 */
	public Serializable leaveGroup(ReplicationGroupContext groupCtx, boolean deleteGroup);

	/**
	 * Confirm a group change.
	 * @param confirmationObject The serializable object returned from joinGroup, updateGroup or leaveGroup.
	 */
	public void confirmGroupChange(Serializable confirmationObject);

	/**
	 * Called when an object store class is mapped to an external class.
	 * @param objStoreId The ID of the object store.
	 * @param symbolicName The symbolic name of the object store class.
	 * @param externalClassIdentity The identity of the external class being mapped.
	 * @param direction The replication direction of the mapping.
	 * @return A serializable object to be passed to confirmClassMappingChange.
	 */
	public Serializable addClassMapping(Id objStoreId, String symbolicName, String externalClassIdentity, ReplicationDirection direction);

	/**
	 * Called when the mapping of an object store class to an external class is changed.
	 * @param objStoreId The ID of the object store.
	 * @param symbolicName The symbolic name of the object store class.
	 * @param externalClassIdentity The identity of the external class being mapped.
	 * @param direction The replication direction of the mapping.
	 * @return A serializable object to be passed to confirmClassMappingChange.
	 */
	public Serializable updateClassMapping(Id objStoreId, String symbolicName, String externalClassIdentity, ReplicationDirection direction);

	/**
	 * Called when the mapping of an object store class to an external class is removed.
	 * @param objStoreId The ID of the object store.
	 * @param symbolicName The symbolic name of the object store class.
	 * @param externalClassIdentity The identity of the external class that was mapped.
	 * @param direction The replication direction of the mapping.
	 * @return A serializable object to be passed to confirmClassMappingChange.
	 */
	public Serializable removeClassMapping(Id objStoreId, String symbolicName, String externalClassIdentity, ReplicationDirection direction);

	/**
	 * Confirm a class mapping change.
	 * @param objStoreId The ID of the object store.
	 * @param confirmationObject The serializable object returned from the add/update/remove methods.
	 */
	public void confirmClassMappingChange(Id objStoreId, Serializable confirmationObject);

	/**
	 * Get the journal data of an initiate operation.
	 * @param srcObjStore The source object store.
	 * @param groupCtx Context for the replication group.
	 * @param vetoOnly If <b>true</b>, the return value is only used to veto the operation (by returning <b>null</b>).
	 * @param changeRequest The ChangeRequest object that triggered replication.
	 * @param finalObj The final object.
	 * @param newSeries <b>true</b> if a new version series is started.
	 * @return The journal data, or <b>null</b> to veto.
	 */
	public Serializable getInitiateData(ObjectStore srcObjStore, ReplicationGroupContext groupCtx, boolean vetoOnly, ChangeRequest changeRequest, IndependentlyPersistableObject finalObj, boolean newSeries);

	/**
	 * Get the journal data of an update operation.
	 * @param srcObjStore The source object store.
	 * @param groupCtx Context for the replication group.
	 * @param vetoOnly If <b>true</b>, the return value is only used to veto the operation (by returning <b>null</b>).
	 * @param initialObj The initial object.
	 * @param changeRequest The ChangeRequest object that triggered replication.
	 * @param finalObj The final object.
	 * @param finalVersion <b>true</b> if this is the final version.
	 * @return The journal data, or <b>null</b> to veto.
	 */
	public Serializable getUpdateData(ObjectStore srcObjStore, ReplicationGroupContext groupCtx, boolean vetoOnly, IndependentlyPersistableObject initialObj, ChangeRequest changeRequest, IndependentlyPersistableObject finalObj, boolean finalVersion);
	
	/**
	 * Get the journal data of a dereplicate operation.
	 * @param srcObjStore The source object store.
	 * @param groupCtx Context for the replication group.
	 * @param vetoOnly If <b>true</b>, the return value is only used to veto the operation (by returning <b>null</b>).
	 * @param finalObj The final object.
	 * @return The journal data, or <b>null</b> to veto.
	 */
	public Serializable getDereplicateData(ObjectStore srcObjStore, ReplicationGroupContext groupCtx, boolean vetoOnly, IndependentlyPersistableObject finalObj);
	
	/**
	 * <p>Push a batch of work items to the external repository.</p>
	 * <p>Throwing an exception fails the whole batch.</p>
	 * @param srcObjStore The source object store.
	 * @param workItems The work items to push.
	 * @return Array of objects, one per work item: <b>null</b> for success, an exception for a failed item
	 * 		(a {@link ReplicaPoisonException} marks the item as permanently failed), or other returned data
	 * 		such as an external identity.
	 */
	public Object[] pushWork(ObjectStore srcObjStore, ReplicationWorkItem[] workItems);
	
	/**
	 * Link the external identity of a previous version to the next version.
	 * @param srcObjStore The source object store.
	 * @param groupCtx Context for the replication group.
	 * @param previousVersion The previous version.
	 * @param nextVersion The next version.
	 */
	public void rollForwardVersion(ObjectStore srcObjStore, ReplicationGroupContext groupCtx, Versionable previousVersion, Versionable nextVersion);
	
	/**
	 * Pull a batch of work from the external repository.
	 * @param destObjStore The destination object store.
	 * @param groupCtx The replication group for the context of this call
	 * @param workerIndex The index of the worker thread that is calling this method.
	 * @return <b>true</b> if pulling should continue.
	 */
	public boolean pullWork(ObjectStore destObjStore, ReplicationGroupContext groupCtx, int workerIndex);
}
