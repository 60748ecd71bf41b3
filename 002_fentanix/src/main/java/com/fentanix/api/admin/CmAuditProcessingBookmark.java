package com.fentanix.api.admin;

import com.fentanix.api.collection.AccessPermissionList;
import com.fentanix.api.collection.ActiveMarkingList;
import com.fentanix.api.collection.EventSet;
import com.fentanix.api.core.IndependentlyPersistableObject;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.core.Subscribable;
import com.fentanix.api.util.Id;

import java.util.Date;

/**
 * A bookmark specifying where to start iterating a fixed
 * document set of CmObjectActivity objects.
 *
 */
public interface CmAuditProcessingBookmark
   extends RepositoryObject, Subscribable, IndependentlyPersistableObject
{
   /**
    * Get "_Creator" property.
    * Gets the name of the user who created this object.
    */
	String get_Creator();

   /**
    * Set "_Creator" property.
    * Sets the the name of the user who created this object.
    */
	void set_Creator(String creator);

   /**
    * Get "_DateCreated" property.
    * Gets the date and time that this object was created.
    */
	Date get_DateCreated();

   /**
    * Set "_DateCreated" property.
    * Sets the date and time that this object was created.
    */
	void set_DateCreated(Date dateCreated);

   /**
    * Get "_LastModifier" property.
    * Gets the last modifier of this object.
    */
	String get_LastModifier();

   /**
    * Set "_LastModifier" property.
    * Sets the last modifier for this object.
    */
	void set_LastModifier(String lastModifier);

   /**
    * Get "_DateLastModified" property.
    * Gets the date and time for when the object was last modified.
    */
	Date get_DateLastModified();

   /**
    * Set "_DateLastModified" property.
    * Sets the date and time for when the object was last modified.
    */
	void set_DateLastModified(Date dateLastModified);

   /**
    * Get "_Id" property.
    * Gets the identifier assigned to the object.
    */
	Id get_Id();

   /**
    * Get "_Name" property.
    * Gets the name for the bookmark.
    */
	String get_Name();

   /**
    * Get "_AuditedEvents" property.
    * Retrieves the set of events audited for this bookmark.
    */
	EventSet get_AuditedEvents();

   /**
    * Get "_Owner" property.
    * The user, group, or role that owns this object.
    */
	String get_Owner();

   /**
    * Set "_Owner" property.
    * Sets the user, group, or role that owns this object.
    */
	void set_Owner(String owner);

   /**
    * Get "_Permissions" property.
    * Gets access permission entries in the access control list of this
    * bookmark.
    */
	AccessPermissionList get_Permissions();

   /**
    * Set "_Permissions" property.
    * Sets access permission entries in the access control list of this
    * bookmark.
    */
	void set_Permissions(AccessPermissionList permissions);

   /**
    * Get "_ActiveMarkings" property.
    * Retrieves the set of active markings.
    */
	ActiveMarkingList get_ActiveMarkings();

   /**
    * Get "_DisplayName" property.
    * Gets the human-readable text name for the object.
    */
	String get_DisplayName();

   /**
    * Set "_DisplayName" property.
    * Sets a human-readable text name for the object.
    */
	void set_DisplayName(String displayName);

   /**
    * Get "_LastProcessed" property.
    * The last processed timestamp for the bookmark.
    */
	Double get_LastProcessed();

   /**
    * Set "_LastProcessed" property.
    * Sets the last processed timestamp for the bookmark.
    */
	void set_LastProcessed(Double lastProcessed);

}
