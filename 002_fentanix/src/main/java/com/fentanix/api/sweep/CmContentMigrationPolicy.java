package com.fentanix.api.sweep;

import com.fentanix.api.admin.StoragePolicy;
import com.fentanix.api.core.RepositoryObject;

/**
 * The CmContentMigrationPolicy is the Content Platform Engine configuration
 * object of a policy controlled sweep that moves the content of documents to a
 * different storage area according to an associated storage policy.
 */
public interface CmContentMigrationPolicy extends RepositoryObject,
		CmSweepPolicy {
	/**
	 * Specifies a StoragePolicy object that specifies what storage areas an
	 * object is stored in and what rules control its placement and migration
	 * within that storage area.
	 */
	StoragePolicy get_StoragePolicy();

	/**
	 * The policy counterpart of the bulk move job's storage policy; it applies to each object the
	 * sweep selects.
	 */
	void set_StoragePolicy(StoragePolicy val);

	/**
	 * Specifies whether the operation ends replication on source objects after
	 * the operation completes. This property applies to Content Platform Engine
	 * only when it is configured for content replication.
	 */
	Boolean get_EndReplicationAfterMove();

	/**
	 * Meaningful only when content replication is configured on the server.
	 */
	void set_EndReplicationAfterMove(Boolean val);

	/**
	 * Specifies whether to update the storage policy of moved documents after
	 * they are moved.
	 */
	Boolean get_UpdateStoragePolicy();

	/**
	 * Decides whether swept documents end up pointing at the new storage policy.
	 */
	void set_UpdateStoragePolicy(Boolean val);

}
