package com.fentanix.api.admin;

import com.fentanix.api.collection.AccessPermissionList;
import com.fentanix.api.collection.EventSet;
import com.fentanix.api.constants.ResourceStatus;
import com.fentanix.api.core.IndependentlyPersistableObject;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.core.Subscribable;
import com.fentanix.api.util.Id;

import java.util.Date;

/**
 * The IndexArea interface represents an index area. 
 */
public interface IndexArea extends RepositoryObject, Subscribable, IndependentlyPersistableObject
{
	/**
	 * @return the distinguished name of the creator of this object. 
	 */
	public String get_Creator();
	
	/**
	 * @param creator the distinguished name of the creator of this object.
	 */
	public void set_Creator(String creator);
	
	/**
	 * @return the date this object was created. 
	 */
	public Date get_DateCreated();
	
	
	/**
	 * @param dateCreated the date this object was created. 
	 */
	public void set_DateCreated(Date dateCreated);
	
	
	/**
	 * @return the distinguished name of the last user to modify this object. 
	 */
	public String get_LastModifier();
	
	
	/**
	 * @param modifier the distinguished name of the last user to modify this object.
	 */
	public void set_LastModifier(String modifier);
	
	
	/**
	 * @return the date this object was last modified.
	 */
	public Date get_DateLastModified();
	
	 
	/**
	 * @param dateModified the date this object was last modified. 
	 */
	public void set_DateLastModified(Date dateModified);
	
	
	/**
	 * @return the system-generated identifier for this object.
	 */
	
	public Id get_Id();
	
	
	/**
	 * Gets the name of this index area.
	 * @return the name of this index area
	 */
	public String get_Name();
	
	
	/**
	 * Gets the event set defining the events audited on this object.
	 * @return the EventSet representing auditable events
	 */
	public EventSet get_AuditedEvents();
	
	/**
	 * Gets the access permission list defining the current security policy of this object.
	 * @return the AccessPermissionList representing current security policy
	 */
	public AccessPermissionList get_Permissions();
	
	
	/**
	 * Sets the access permission list defining the current security policy of this object.
	 * @param accessPermissionList AccessPermissionList containing the access permissions to be used as 
	 * the current security policy of this object
	 */
	public void set_Permissions(AccessPermissionList accessPermissionList);
	
	/**
	 * Gets the display name of this index area.
	 * @return display name of this index area
	 */
	public String get_DisplayName();
	
	/**
	 * Sets the display name of this index area.
	 * @param displayName display name of this index area
	 */
	public void set_DisplayName(String displayName);
	
	
	/**
	 * Gets the descriptive text describing this index area.
	 * @return descriptive text of this index area 
	 */
	public String get_DescriptiveText();

	
	/**
	 * Sets the descriptive text describing this index area.
	 * @param descriptiveText descriptive text of this index area
	 */
	public void set_DescriptiveText(String descriptiveText);

	
	
	/**
	 * Gets the resource status of this index area.
	 * @return resource status of this index area
	 */
	public ResourceStatus get_ResourceStatus();
	
	
	/**
	 * Sets the resource status of this index area.
	 * @param resourceStatus resource status of this index area
	 */
	public void set_ResourceStatus(ResourceStatus resourceStatus);

	
	/**
	 * Gets the site of this index area.
	 * @return Site object of this index area
	 */
	public Site get_Site();

	
	/**
	 * Sets the site of this index area.
	 * @param site Site object of this index area
	 */
	public void set_Site(Site site);
}
