package com.fentanix.api.sweep;

import com.fentanix.api.admin.CmAbstractQueueEntry;
import com.fentanix.api.admin.CmAdvancedStorageArea;
import com.fentanix.api.core.RepositoryObject;

/**
 * The CmContentDeletionQueueEntry is the Content
 * Platform Engine configuration object of an entry in 
 * the queue for the content-deletion queue sweep.
 */
public interface CmContentDeletionQueueEntry extends RepositoryObject, CmAbstractQueueEntry
{
	/**
	 * Specifies the ID of a
	 * CmAdvancedStorageArea object representing a specific
	 * storage area to delete the object data from.
	 */
	CmAdvancedStorageArea get_StorageArea();

	/**
	 * For internal use.
	 */
	byte[] get_OperationData();

	/**
	 * For internal use.
	 */
	byte[] get_ReplicationData();
	
}
