package com.fentanix.api.sweep;

import com.fentanix.api.admin.CmAbstractQueueEntry;
import com.fentanix.api.admin.CmAdvancedStorageArea;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.util.Id;

/**
 * The CmContentReplicationQueueEntry is the Content Platform Engine
 * configuration object of an entry in the queue for the content-replication
 * queue sweep.
 */
public interface CmContentReplicationQueueEntry extends RepositoryObject,
		CmAbstractQueueEntry {
	/**
	 * Identifies the CmAdvancedStorageArea object which will receive the
	 * replication request.
	 */
	CmAdvancedStorageArea get_StorageArea();

	/**
	 * Specifies the content ID of the original data (not settable).
	 */
	Id get_ContentId();

	/**
	 * Specifies the content hash sequence number used to detect a conflicting
	 * update from another replication source (not settable).
	 */
	Double get_HashSequenceNumber();

	/**
	 * Specifies the replication data for processing at the destination (not
	 * settable).
	 */
	byte[] get_ReplicationData();

	/**
	 * Specifies the size of the original copy of the replication data (not
	 * settable).
	 */
	Double get_ContentSize();

	/**
	 * Specifies the cryptographic signature of the original copy of the
	 * replication data (not settable).
	 */
	byte[] get_ContentSignature();

	/**
	 * Specifies operation-specific data such as state updates (not settable).
	 */
	byte[] get_OperationData();

}
