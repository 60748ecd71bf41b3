package com.fentanix.api.admin;

import com.fentanix.api.core.DependentObject;

/**
 * Defines the properties of a Content Federation Services (CFS) Import Agent
 * Configuration object.
 *
 */
public interface CFSImportAgentConfiguration
   extends SubsystemConfiguration, DependentObject
{
   /**
    * Get "_DispatcherWaitInterval" property.
    * The wait time interval (in minutes) between checks for new import tasks.
    */
	Integer get_DispatcherWaitInterval();

   /**
    * Set "_DispatcherWaitInterval" property.
    * Sets the wait time interval (in minutes) between checks for new import
    * tasks.
    */
	void set_DispatcherWaitInterval(Integer dispatcherWaitInterval);

   /**
    * Get "_DispatcherEnabled" property.
    * Specifies that the dispatcher is running.
    */
	Boolean get_DispatcherEnabled();

   /**
    * Set "_DispatcherEnabled" property.
    * Sets the status indicating that the dispatcher may be running.
    */
	void set_DispatcherEnabled(Boolean dispatcherEnabled);

   /**
    * Get "_LeaseDuration" property.
    * The duration of the lease on a queue item.
    */
	Integer get_LeaseDuration();

   /**
    * Set "_LeaseDuration" property.
    * Sets the duration of the lease on a queue item.
    */
	void set_LeaseDuration(Integer leaseDuration);

   /**
    * Get "_MaxWorkerThreads" property.
    * The maximum number of threads that each dispatcher can use to send batches
    * of import queue items for import into FileNet P8.
    */
	Integer get_MaxWorkerThreads();

   /**
    * Set "_MaxWorkerThreads" property.
    * Sets the maximum number of threads that each dispatcher can use to send
    * batches of import queue items for import into FileNet P8.
    */
	void set_MaxWorkerThreads(Integer maxWorkerThreads);

   /**
    * Get "_BatchSelectionSize" property.
    * The number of import queue items that each worker thread uses per batch.
    */
	Integer get_BatchSelectionSize();

   /**
    * Set "_BatchSelectionSize" property.
    * Sets the number of import queue items that each worker thread uses per
    * batch.
    */
	void set_BatchSelectionSize(Integer batchSelectionSize);

   /**
    * Get "_MaxInMemoryItems" property.
    * The maximum number of in-memory items allowable.
    */
	Integer get_MaxInMemoryItems();

   /**
    * Set "_MaxInMemoryItems" property.
    * Sets the maximum number of in-memory items allowable.
    */
	void set_MaxInMemoryItems(Integer maxInMemoryItems);

   /**
    * Get "_MoveContentLeaseThreshold" property.
    * The content for each queue item will be moved to persistent storage after
    * this many leases for the queue item have expired.
    */
	Integer get_MoveContentLeaseThreshold();

   /**
    * Set "_MoveContentLeaseThreshold" property.
    * Sets the number of leases that can expire for a queue item before moving
    * the content to persistent storage.
    */
	void set_MoveContentLeaseThreshold(Integer moveContentLeaseThreshold);
}
