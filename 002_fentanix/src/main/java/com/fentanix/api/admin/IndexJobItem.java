package com.fentanix.api.admin;

import com.fentanix.api.core.DependentObject;
import com.fentanix.api.core.EngineObject;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.util.Id;

/**
 * IndexJobItem is an abstract index job item. 
 * Each index job contains a list of one or more items.
 *
 */
public interface IndexJobItem extends RepositoryObject, EngineObject,
DependentObject {

	/**
	 * Gets the Id that uniquely identifies this index job item.
	 * @return the Id that uniquely identifies this index job item.
	 */
	public Id get_Id();
}
