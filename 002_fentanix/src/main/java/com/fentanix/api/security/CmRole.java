package com.fentanix.api.security;

import com.fentanix.api.collection.AccessPermissionList;
import com.fentanix.api.collection.ActiveMarkingList;
import com.fentanix.api.collection.EventSet;
import com.fentanix.api.core.IndependentlyPersistableObject;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.core.Subscribable;
import com.fentanix.api.replication.Replicable;
import com.fentanix.api.util.Id;

import java.util.Date;

/**
 * The CmRole class is the abstract class from which the CmStaticRole and CmDynamicRole classes inherit properties.
 */
public interface CmRole
	extends RepositoryObject, Replicable, Subscribable, IndependentlyPersistableObject 
{
	/**
	 * Retrieves the name of the user that created the object. Note that values of
	 * the Creator property are not actual repository security principals, so the
	 * values can be an arbitrary String. This field is always automatically
	 * initialized to the name of the user who creates the object.
	 * 
	 * Note: If you use application-side security, you can write to this property
	 * and set it to the application-side security identity.
	 * 
	 * @return a String representing the creator
	 */
	public String get_Creator();

	/**
	 * Sets the name of the user that created the object not the actual repository
	 * security principals, so the values can be an arbitrary String. This field
	 * is always automatically initialized to the name of the user who creates the object.
	 * 
	 * @param creator The name of the user that created the object.
	 * @see #get_Creator()
	 */
	public void set_Creator(String creator);

	/**
	 * Retrieves the date that the object was created.
	 * 
	 * @return a Date instance representing the time of object creation.
	 */
	public Date get_DateCreated() ;

	/**
	 * Sets the date that the object was created.
	 * 
	 * @param dateCreated a Date representing the creation time of the object.
	 * @see #get_DateCreated()
	 */
	public void set_DateCreated(Date dateCreated) ;

	/**
	 * Retrieves the name of the last user that modified the object. Note that
	 * values of the LastModifier property are not actual repository security
	 * principals, so the values can be an arbitrary String.
	 * 
	 * @return a String that represents the user who last modified the object
	 */
	public String get_LastModifier();

	/**
	 * Sets the name of the last user that modified the object.
	 * 
	 * @param lastModifier the name of the user that modified the object
	 * @see #get_LastModifier()
	 */
	public void set_LastModifier(String lastModifier) ;

	/**
	 * Retrieves the date the object was last modified.
	 * 
	 * @return a Date instance representing the date and time the object was last modified
	 */
	public Date get_DateLastModified() ;

	/**
	 * Sets the date the object was last modified.
	 * 
	 * @param dateLastModified the date the object was last modified
	 * @see #get_DateLastModified()
	 */
	public void set_DateLastModified(Date dateLastModified) ;

	/**
	 * Retrieves the object's unique identifier.
	 * 
	 * @return the system-generated identifier for this object
	 */
	public Id get_Id() ;
	
	/**
	 * Retrieves the AuditedEvents property.
	 * 
	 * @return the list of audited events.
	 */
	public EventSet get_AuditedEvents();

	/**
	 * Retrieves the Owner property.
	 * 
	 * @return the name of the owner of this object.
	 */
	public String get_Owner() ;

	/**
	 * Sets the Owner property.
	 * 
	 * @param value the name of the user or group that owns this object.
	 */
	public void set_Owner(String value) ;

	/**
	 * Retrieves the Permissions property.
	 * 
	 * @return the list of access permissions for this object.
	 */
	public AccessPermissionList get_Permissions() ;

	/**
	 * Sets the Permissions property.
	 * 
	 * @param value the list of access permissions for this object.
	 */
	public void set_Permissions(AccessPermissionList value) ;

	/**
	 * Retrieves markings that are active for the user making 
	 * the call. Returns null if not indirectly under retention, 
	 * or if retention is turned off on the ObjectStore.
	 * 
	 * @return the ActiveMarkings property
	 */
	public ActiveMarkingList get_ActiveMarkings();

	/**
	 * Determines whether this row object is marked to be deleted from the repository.
	 * 
	 * @return the value of the CmIsMarkedForDeletion property
	 */
	public Boolean get_CmIsMarkedForDeletion();

	/**
	 * Retrieves the display name of this object.
	 * 
	 * @return the display name of this object
	 */
	public String get_DisplayName() ;

	/**
	 * Sets the display name of this object.
	 * 
	 * @param value the new name to apply to the object
	 */
	public void set_DisplayName(String value) ;

	/**
	 * Retrieves descriptive text of this object.
	 *  
	 * @return the DescriptiveText property
	 */
	public String get_DescriptiveText() ;

	/**
	 * Sets descriptive text of this object.
	 * 
	 * @param value the descriptive text to apply to the object
	 */
	public void set_DescriptiveText(String value) ;

	/**
	 * This method determines whether the caller is a member of the role. Note that
	 * a member of a security group is not considered a member if a member of a 
	 * role to which the security group belongs.
	 * 
	 * @return the IsCallerInRole property
	 */
	public Boolean get_IsCallerInRole();
	
	/**
	 * This method makes the object a member of the specified AssignableObjectClass.
	 * 
	 * @param value the value of the AssignableObjectClass property.
	 */
	public void changeClass(String value);
}
