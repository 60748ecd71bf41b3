/*
 * Adds a settable Boolean default value to PropertyDefinition; because it is boxed, it may be
 * null.
 */
package com.fentanix.api.admin;

import com.fentanix.api.core.DependentObject;
import com.fentanix.api.core.RepositoryObject;

public interface PropertyDefinitionBoolean extends RepositoryObject, PropertyDefinition, DependentObject
{
	public Boolean get_PropertyDefaultBoolean();
	
	public void set_PropertyDefaultBoolean(Boolean _PropertyDefaultBoolean);
}
