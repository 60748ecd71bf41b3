/*
 * Adds to PropertyDefinition what an object-valued property needs, all settable: a default object,
 * a required class id, a reflective property id, a deletion action, a target access mask and a
 * security proxy type.
 */
package com.fentanix.api.admin;

import com.fentanix.api.constants.DeletionAction;
import com.fentanix.api.constants.SecurityProxyType;
import com.fentanix.api.core.DependentObject;
import com.fentanix.api.core.IndependentObject;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.util.Id;

public interface PropertyDefinitionObject extends RepositoryObject, PropertyDefinition, DependentObject
{

	public IndependentObject get_PropertyDefaultObject();
	
	public void set_PropertyDefaultObject(IndependentObject obj);
	
	public Id get_RequiredClassId();
	
	public void set_RequiredClassId(Id id);
	
	public Id get_ReflectivePropertyId();
	
	public void set_ReflectivePropertyId(Id id);
	
	public DeletionAction get_DeletionAction();
	
	public void set_DeletionAction(DeletionAction delAction);
	
	public Integer get_TargetAccessRequired();
	
	public void set_TargetAccessRequired(Integer targetRequired);
	
	/**
	 * Whether foreign objects are allowed is read-only, since this is the one member here without
	 * a setter.
	 */
	public Boolean get_AllowsForeignObject();
	
	public SecurityProxyType get_SecurityProxyType();
	
	public void set_SecurityProxyType(SecurityProxyType SecurityProxyType);

}
