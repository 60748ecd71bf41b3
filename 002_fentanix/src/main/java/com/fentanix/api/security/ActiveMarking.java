package com.fentanix.api.security;

import com.fentanix.api.core.DependentObject;
import com.fentanix.api.core.EngineObject;
import com.fentanix.api.core.RepositoryObject;

/**
 * Represents the mapping between a security property and its
 * associated marking.
 *
 */
public interface ActiveMarking 
    extends RepositoryObject, EngineObject, DependentObject 
{
	/** Gets the marking associated with this property.
	 *
	 * @return  the marking associated with this property
	 */
	public Marking get_Marking();

	/** Gets the display name of the security property associated with
	 * the marking.
	 *
	 * @return the display name of the security property
	 */
	public String get_PropertyDisplayName();

}
