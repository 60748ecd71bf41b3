/*
 * Adds a default, a minimum and a maximum Double to PropertyDefinition, each settable and boxed,
 * so any of them may be null. No ordering between them is enforced here.
 */
package com.fentanix.api.admin;

import com.fentanix.api.core.DependentObject;
import com.fentanix.api.core.RepositoryObject;

public interface PropertyDefinitionFloat64 extends RepositoryObject, PropertyDefinition, DependentObject
{
	public Double get_PropertyDefaultFloat64();
	
	public void set_PropertyDefaultFloat64(Double _PropertyDefaultFloat64);
	
	public Double get_PropertyMinimumFloat64();
	
	public void set_PropertyMinimumFloat64(Double _PropertyMinimumFloat64);
	
	public Double get_PropertyMaximumFloat64();
	
	public void set_PropertyMaximumFloat64(Double _PropertyMaximumFloat64);

}
