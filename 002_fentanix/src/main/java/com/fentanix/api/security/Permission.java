package com.fentanix.api.security;

import com.fentanix.api.constants.PermissionSource;
import com.fentanix.api.constants.SecurityPrincipalType;
import com.fentanix.api.core.DependentObject;
import com.fentanix.api.core.EngineObject;

/**
 * Represents the allowed or denied access to certain actions for an object or
 * a property of the object.
 *
 */
public interface Permission 
	extends CmAbstractPermission, EngineObject, DependentObject 
{
	/** Gets the name of the user or group identified by the grantee type.
	 *
	 * @return the user or group name identified by the grantee type
	 */
	public String get_GranteeName();

	/** Sets the name of the user or group identified by the grantee type.
	 *
	 * @param granteeName the user or group name identified by the grantee type
	 */
	public void set_GranteeName(String granteeName);

	/** Gets the type of the grantee.
	 *
	 * @return the grantee type
	 */
	public SecurityPrincipalType get_GranteeType();

	/** Gets the source of the permission.
	 *
	 * @return the permission source
	 */
	public PermissionSource get_PermissionSource();

	/** Gets the inheritable depth of the permission.
	 *
	 * @return the inheritable depth of the permission
	 */
	public Integer get_InheritableDepth();

	/** Sets the inheritable depth of the permission.
	 *
	 * @param inheritableDepth the inheritable depth of the permission
	 */
	public void set_InheritableDepth(Integer inheritableDepth);

}
