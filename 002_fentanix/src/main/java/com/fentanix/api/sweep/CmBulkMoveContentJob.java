package com.fentanix.api.sweep;

import com.fentanix.api.admin.StoragePolicy;
import com.fentanix.api.core.RepositoryObject;

/**
 * The CmBulkMoveContentJob is the Content Platform Engine
 * configuration object of an object sweep job that moves the content
 * of documents to a different storage area.
 */
public interface CmBulkMoveContentJob extends RepositoryObject, CmSweepJob
{
	/**
	 * Specifies a StoragePolicy object that specifies what storage areas an object is stored 
	 * in and what rules control its placement and migration within that storage area.
	 */
	StoragePolicy get_StoragePolicy();
	/**
	 * The target storage policy that decides where moved content goes.
	 */
	void set_StoragePolicy(StoragePolicy val);

	/**
	 * Specifies whether the operation ends replication on source objects after the
	 * operation completes. This property applies to Content Platform Engine only
	 * when it is configured for content replication.
	 */
	Boolean get_EndReplicationAfterMove();
	/**
	 * Has effect only when the server is configured for content replication; otherwise the value
	 * is ignored.
	 */
	void set_EndReplicationAfterMove(Boolean val);

	/**
	 * Specifies whether to copy all content elements, including retained content,
	 * or to move only updatable content elements.
	 */
	Boolean get_CopyRetainedContent();
	/**
	 * When true, retained content is copied as well; when false, only updatable content elements
	 * are moved.
	 */
	void set_CopyRetainedContent(Boolean val);

	/**
	 * Specifies whether to update the storage policy of moved documents after they
	 * are moved.
	 */
	Boolean get_UpdateStoragePolicy();
	/**
	 * When true, moved documents take on the new storage policy; when false, they keep their old
	 * policy reference.
	 */
	void set_UpdateStoragePolicy(Boolean val);
}
