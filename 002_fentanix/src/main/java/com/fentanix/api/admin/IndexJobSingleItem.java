package com.fentanix.api.admin;

import com.fentanix.api.core.DependentObject;
import com.fentanix.api.core.IndependentObject;
import com.fentanix.api.core.RepositoryObject;

/**
 * IndexJobSingleItem defines a single item in an index job.
 */
public interface IndexJobSingleItem extends RepositoryObject, IndexJobItem,
		DependentObject {

	/**
	 * Gets the SingleItem object that this job item defines.
	 * @return the SingleItem object that this job item defines.
	 */
	public IndependentObject get_SingleItem();

	/**
	 * Sets the SingleItem object that this job item defines.
	 * @param singleItem Defines the SingleItem object that this job item defines
	 */
	public void set_SingleItem(IndependentObject singleItem);
}
