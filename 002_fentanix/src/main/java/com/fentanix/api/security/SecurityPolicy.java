package com.fentanix.api.security;

import com.fentanix.api.collection.AccessPermissionList;
import com.fentanix.api.collection.ActiveMarkingList;
import com.fentanix.api.collection.EventSet;
import com.fentanix.api.collection.SecurityTemplateList;
import com.fentanix.api.core.IndependentlyPersistableObject;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.core.Subscribable;
import com.fentanix.api.replication.Replicable;
import com.fentanix.api.util.Id;

import java.util.Date;

/**
 * Represents the various security settings that are applied to the objects and
 * content for a repository.
 *
 */
public interface SecurityPolicy 
	extends RepositoryObject, Replicable, Subscribable, IndependentlyPersistableObject 
{
	/** Gets the user who creates this object.
	 *
	 * @return the user who creates this object
	 */
	public String get_Creator();

	/** Sets the user who creates this object.
	 *
	 * @param creator the user who creates this object
	 */
	public void set_Creator(String creator);

	/** Gets the date this object was created.
	 *
	 * @return the date this object was created
	 */
	public Date get_DateCreated();

	/** Sets the date this object was created.
	 *
	 * @param dateCreated the date this object was created
	 */
	public void set_DateCreated(Date dateCreated);

	/** Gets the most recent user who modified this object.
	 *
	 * @return the most recent user who modified this object
	 */
	public String get_LastModifier();

	/** Sets the most recent user who modified this object.
	 *
	 * @param lastModifier the most recent user who modified this object
	 */
	public void set_LastModifier(String lastModifier);

	/** Gets the date this object was most recently modified.
	 *
	 * @return the date this object was most recently modified
	 */
	public Date get_DateLastModified();

	/** Sets the date this object was most recently modified.
	 *
	 * @param dateLastModified the date this object was most recently modified
	 */
	public void set_DateLastModified(Date dateLastModified);

	/** Gets the security policy unique identifier.
	 *
	 * @return the security policy unique identifier
	 */
	public Id get_Id();

	/** Gets the security policy name.
	 *
	 * @return the security policy name
	 */
	public String get_Name();

	/** Gets events that are audited on objects controlled by this security policy.
	 *
	 * @return events that are audited on objects controlled by this security policy
	 */
	public EventSet get_AuditedEvents();

	/** Gets the user or group that owns the policy.
	 *
	 * @return the user or group that owns the policy
	 */
	public String get_Owner();

	/** Sets the user or group that owns the policy.
	 *
	 * @param owner the user or group that owns the policy
	 */
	public void set_Owner(String owner);

	/** Gets the policy-level permission assignments.
	 *
	 * @return the policy-level permission assignments
	 */
	public AccessPermissionList get_Permissions();

	/** Sets the policy-level permission assignments.
	 *
	 * @param accessPermissionList the policy-level permission assignments
	 */
	public void set_Permissions(AccessPermissionList accessPermissionList);

	/** Gets the markings associated with properties of the object with this security policy.
	 *
	 * @return the markings associated with properties of the object with this security policy
	 */
	public ActiveMarkingList get_ActiveMarkings();

	/** Gets the user-friendly name of this security policy.
	 *
	 * @return the user-friendly name of this security policy
	 */
	public String get_DisplayName();

	/** Sets the user-friendly name of this security policy.
	 *
	 * @param displayName the user-friendly name of this security policy
	 */
	public void set_DisplayName(String displayName);

	/** Gets the user-friendly description of the security policy.
	 *
	 * @return the user-friendly description of the security policy
	 */
	public String get_DescriptiveText();

	/** Sets the user-friendly description of the security policy.
	 *
	 * @param descriptiveText the user-friendly description of the security policy
	 */
	public void set_DescriptiveText(String descriptiveText);

	/**
	 * Gets the security templates held by this policy. Entries may be application or versioning
	 * security templates, since both extend SecurityTemplate. Each template carries its own
	 * enabled flag, apply state identifier and permission list, so a template in this list is
	 * applied only as its own settings allow. Callers reading these templates should check
	 * get_IsEnabled before relying on a template's permissions. They should compare
	 * get_ApplyStateID with the state being handled.
	 */
	public SecurityTemplateList get_SecurityTemplates();

	/**
	 * Sets the security templates held by this policy, replacing the whole list rather than adding
	 * to it. To change one template, read the list with get_SecurityTemplates, edit or add the
	 * entry, and pass the list back. Building a new list with only the changed entry drops the
	 * templates that are left out. Templates are dependent objects, so they exist only as entries
	 * of this list and not as separate persisted objects. get_PreserveDirectPermissions decides
	 * whether an object keeps its direct permissions when this policy is applied.
	 */
	public void set_SecurityTemplates(SecurityTemplateList value);
	
    /**
     * Specifies whether to keep the original direct permission settings of an
     * object when its security policy is applied.
     * 
     * @return  true - the original permission setting of an object is preserved
     *          false - the original permission setting of an object is not preserved
     */    
	public Boolean get_PreserveDirectPermissions();
	
    /**
     * Specifies whether to keep the original direct permission settings of an
     * object when its security policy is applied.
     *
     * @param b
     *            true - keep the original permission setting of an object false -
     *            do not keep the original permission setting of an object
     */	
	public void set_PreserveDirectPermissions(Boolean b);
}
