package com.fentanix.api.sweep;

import com.fentanix.api.admin.CmAbstractQueueEntry;
import com.fentanix.api.constants.IndexingOperation;
import com.fentanix.api.core.IndependentObject;
import com.fentanix.api.core.RepositoryObject;

/**
 * The CmElasticSearchIndexRequest is an entry on the queue of the
 * CmElasticSearchIndexingSweep: a request to index, reindex or remove
 * the index entries of one object.
 */
public interface CmElasticSearchIndexRequest extends RepositoryObject, CmAbstractQueueEntry
{
	/**
	 * The object whose index entries are processed.
	 */
	IndependentObject get_SourceObject();
	/**
	 * Sets the object whose index entries are processed.
	 */
	void set_SourceObject(IndependentObject sourceObject);

	/**
	 * The indexing operation requested for the source object.
	 */
	IndexingOperation get_IndexingOperation();
	/**
	 * Sets the indexing operation requested for the source object.
	 */
	void set_IndexingOperation(IndexingOperation indexingOperation);

	/**
	 * The options of the indexing operation.
	 */
	Integer get_IndexingOptions();
	/**
	 * Sets the options of the indexing operation.
	 */
	void set_IndexingOptions(Integer indexingOptions);
}
