package com.fentanix.api.security;

import com.fentanix.api.collection.AccessPermissionDescriptionList;
import com.fentanix.api.collection.AccessPermissionList;
import com.fentanix.api.core.DependentObject;
import com.fentanix.api.core.EngineObject;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.util.Id;

/**
 * Represents a container for a set of permissions that can be applied
 * to a document.
 *
 */
public interface SecurityTemplate 
	extends RepositoryObject, EngineObject, DependentObject 
{
	/** Gets the user-friendly name of the SecurityTemplate object.
	 *
	 * @return the user-friendly name of the SecurityTemplate object
	 */
	public String get_DisplayName();

	/** Sets the user-friendly name of the SecurityTemplate object.
	 *
	 * @param displayName the user-friendly name of the SecurityTemplate object
	 */
	public void set_DisplayName(String displayName);

	/** Gets the unique identifier of the SecurityTemplate object.
	 *
	 * @return the unique identifier of the SecurityTemplate object
	 */
	public Id get_Id();

	/** Gets whether this SecurityTemplate object can be used.
	 *
	 * @return  true if this SecurityTemplate object can be used;
	 *          false if this SecurityTemplate can not be used
	 */
	public Boolean get_IsEnabled();

	/** Sets whether this SecurityTemplate object can be used.
	 *
	 * @param isEnabled true if this SecurityTemplate object can be used; false
	 *                  if this SecurityTemplate can not be used
	 */
	public void set_IsEnabled(Boolean isEnabled);

	/** Gets the identifier of the state this template is applied for.
	 *
	 * @return  the identifier of the apply state
	 */
	public Id get_ApplyStateID();

	/** Sets the identifier of the state this template is applied for.
	 *
	 * @param applyStateID the identifier of the apply state
	 */
	public void set_ApplyStateID(Id applyStateID);

	/** Gets the permissions to apply to a document object when this template
	 * is applied to the document.
	 *
	 * @return  the permissions to apply to a document object when this
	 *          template is applied to the document
	 */
	public AccessPermissionList get_TemplatePermissions();

	/** Sets the permissions to apply to a document object when this template
	 * is applied to the document.
	 *
	 * @param templatePermissions the permissions to apply to a document object
	 *                            when this template is applied to the document
	 */
	public void set_TemplatePermissions(AccessPermissionList templatePermissions);

	/** Gets the descriptions of permissions that are associated with this
	 * security template.
	 *
	 * @return the permission descriptions.
	 */
	public AccessPermissionDescriptionList get_TemplatePermissionDescriptions();

}
