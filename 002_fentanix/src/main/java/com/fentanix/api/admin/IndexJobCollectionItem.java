package com.fentanix.api.admin;

import com.fentanix.api.core.DependentObject;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.util.Id;

/**
 * An IndexJobCollectionItem is an item in an index job that defines a list of items 
 * that might be ready for indexing or re-indexing through an IndexArea.
 */
public interface IndexJobCollectionItem extends RepositoryObject, IndexJobItem,
		DependentObject {

	/**
	 * Gets the IndexArea through which the objects of this item are indexed or re-indexed.
     * @return the IndexArea through which the objects of this item are indexed or re-indexed
	 */
	public IndexArea get_IndexArea();

	/**
	 * Gets the unique identifier required to continue indexing the list of objects 
     * of this collection item.
     * @return ID required to continue requesting the next set of objects that are queued 
     * for indexing or reindexing through this collection item   
	 */
	public Id get_IndexationId();

	/**
	 * Sets the unique identifier required to continue indexing the list of objects 
     * of this collection item.
     * @param indexationId that is required to continue requesting the next set of objects that are queued 
     * for indexing or reindexing through this collection item
	 */
	public void set_IndexationId(Id indexationId);
}
