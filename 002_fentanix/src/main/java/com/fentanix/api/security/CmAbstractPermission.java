package com.fentanix.api.security;

import com.fentanix.api.constants.PermissionSource;
import com.fentanix.api.core.DependentObject;
import com.fentanix.api.core.EngineObject;

/**
 * The CmAbstractPermission interface is extended by the CmExtendedPermission and
 * Permission interfaces and determines common properties for both.
 */
public interface CmAbstractPermission extends EngineObject,DependentObject
{
	/**
	 * Retrieves the source of a principal.
	 * 
	 * @return the source of the principal of the access permission
	 */
	public PermissionSource get_PermissionSource() ;

	/**
	 * Retrieves the InheritableDepth property.
	 * 
	 * @return the value of the InheritableDepth property
	 */
	public Integer get_InheritableDepth();

	/**
	 * Sets the value of the InheritableDepth property.
	 * 
	 * @param value the value of InheritableDepth property
	 */
	public void set_InheritableDepth(Integer value);
}
