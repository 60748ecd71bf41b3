package com.fentanix.api.admin;

import com.fentanix.api.core.DependentObject;
import com.fentanix.api.core.RepositoryObject;

/**
 * IndexJobClassItem is an item in an index job that defines a list of objects 
 * that might be ready for indexing or reindexing. For the index job, this item 
 * defines a class and NOT the objects that are instances of this class. The 
 * item might have an included subclass reference if the list of objects includes 
 * objects that are instances of subclasses of this class.  
 */

public interface IndexJobClassItem extends RepositoryObject, IndexJobItem,
		DependentObject {

	/**
	 * Gets the class definition which defines a list of objects.
	 * @return the class definition which defines a list of objects
	 */
	public ClassDefinition get_ClassDefinition();

	/**
	 * Sets the class definition which defines a list of objects.
	 * @param classDefinition the class definition which defines a list of objects
	 */
	public void set_ClassDefinition(ClassDefinition classDefinition);

	/**
	 * Gets a Boolean value that specifies whether the subclass request flag is set.
	 * When this value is true, this item will also reflect objects that are instances 
	 * of subclasses of this class. 
	 * @return true if subclass request flag is set and the item reflects objects that are
	 * instances of subclasses of this class
	 */
	public Boolean get_IncludeSubclassesRequested();

	/**
	 * Sets the subclass request flag to true or false. 
	 * @param indcludeSubClasses To set the subclass request flag to TRUE,
	 *            pass the value 'true'
	 */
	public void set_IncludeSubclassesRequested(Boolean indcludeSubClasses);
}
