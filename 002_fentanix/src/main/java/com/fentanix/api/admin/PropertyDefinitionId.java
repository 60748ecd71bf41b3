/*
 * Adds a settable default Id value to PropertyDefinition through one get/set pair.
 */
package com.fentanix.api.admin;

import com.fentanix.api.core.DependentObject;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.util.Id;

public interface PropertyDefinitionId extends RepositoryObject, PropertyDefinition, DependentObject
{
	public Id get_PropertyDefaultId();
	
	public void set_PropertyDefaultId(Id _PropertyDefaultId);
}
