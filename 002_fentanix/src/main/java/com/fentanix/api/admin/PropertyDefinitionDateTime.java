/*
 * Adds a default, a minimum and a maximum Date to PropertyDefinition, each settable. This
 * interface does not itself require the default to lie between the bounds.
 */
package com.fentanix.api.admin;

import com.fentanix.api.core.DependentObject;
import com.fentanix.api.core.RepositoryObject;

import java.util.Date;

public interface PropertyDefinitionDateTime extends RepositoryObject, PropertyDefinition, DependentObject
{
	public Date get_PropertyDefaultDateTime();
	
	public void set_PropertyDefaultDateTime(Date _PropertyDefaultDateTime);
	
	public Date get_PropertyMinimumDateTime();
	
	public void set_PropertyMinimumDateTime(Date _PropertyMinimumDateTime);
	
	public Date get_PropertyMaximumDateTime();
	
	public void set_PropertyMaximumDateTime(Date _PropertyMaximumDateTime);
}
