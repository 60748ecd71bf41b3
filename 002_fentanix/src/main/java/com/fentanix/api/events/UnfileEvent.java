package com.fentanix.api.events;

import com.fentanix.api.core.RepositoryObject;

/**
 * An UnfileEvent is a subclass of ObjectChangeEvent and occurs when an unfile occurs. 
 * 
 */
public interface UnfileEvent extends RepositoryObject, ObjectChangeEvent
{
	/**  
     * Gets the containment name. 
     * 
     * @return the containmentName
	 * 
     */
	public String get_ContainmentName();
}
