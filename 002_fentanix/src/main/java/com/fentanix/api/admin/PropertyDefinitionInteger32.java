/*
 * Adds a default, a minimum and a maximum Integer to PropertyDefinition, each settable. As boxed
 * values any of them may be null, so unboxing an unset bound throws NullPointerException.
 */
package com.fentanix.api.admin;

import com.fentanix.api.core.DependentObject;
import com.fentanix.api.core.RepositoryObject;

public interface PropertyDefinitionInteger32 extends RepositoryObject, PropertyDefinition, DependentObject
{
	public Integer get_PropertyDefaultInteger32();
	
	public void set_PropertyDefaultInteger32(Integer _PropertyDefaultInteger32);
	
	public Integer get_PropertyMinimumInteger32();
	
	public void set_PropertyMinimumInteger32(Integer _PropertyMinimumInteger32);
	
	public Integer get_PropertyMaximumInteger32();
	
	public void set_PropertyMaximumInteger32(Integer _PropertyMaximumInteger32);
}
