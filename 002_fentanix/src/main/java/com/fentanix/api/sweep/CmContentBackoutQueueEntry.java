package com.fentanix.api.sweep;

import com.fentanix.api.admin.CmAbstractQueueEntry;
import com.fentanix.api.admin.CmAdvancedStorageArea;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.util.Id;

/**
 * The CmContentBackoutQueueEntry is the Content Platform Engine configuration
 * object of an entry in the queue for the content-backout queue sweep.
 */
public interface CmContentBackoutQueueEntry extends RepositoryObject, CmAbstractQueueEntry
{
	/**
	 * Identifies the batch that the CmContentBackoutQueueEntry belongs to so that
	 * other workers do not pick up the same entries (not settable).
	 */
	Id get_BatchId();

	/**
	 * Provides the expiration time of the queue entry batch (not settable). If a
	 * sweep worker does not finish processing a batch (or remove an entry) before
	 * this time, other sweep workers can claim that batch. If a recycled batch was
	 * successful on its first attempt, this is the only indication that a recycling
	 * or duplicate claiming problem has occurred.
	 */
	java.util.Date get_IdBatchExpiryTime();

	/**
	 * Specifies the ID of a
	 * CmAdvancedStorageArea object representing a specific
	 * storage area to delete the object data from.
	 */
	CmAdvancedStorageArea get_StorageArea();

	/**
	 * For internal use (not settable).
	 */
	byte[] get_OperationData();

	/**
	 * For internal use (not settable).
	 */
	byte[] get_ReplicationData();
	
}
