package com.fentanix.api.admin;

import com.fentanix.api.collection.AccessPermissionList;
import com.fentanix.api.collection.EventSet;
import com.fentanix.api.constants.TypeID;
import com.fentanix.api.core.IndependentlyPersistableObject;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.core.Subscribable;
import com.fentanix.api.replication.Replicable;
import com.fentanix.api.util.Id;

import java.util.Date;

/**
 * A top-level choice list object or a nested choice list object.
 * Each choice list object defined in the object store corresponds to an
 * instance of this object. These choice list objects can be referenced by
 * ChoiceListProperty objects.
 *
 */
public interface ChoiceList
   extends RepositoryObject, Replicable, Subscribable,
           IndependentlyPersistableObject
{
   /**
    * Get "_Creator" property.
    * The name of the user who created this object. The value is provided by
    * the client and cannot be updated after the object is persisted.
    */
	String get_Creator();

   /**
    * Set "_Creator" property.
    * Sets the name of the user who created this object. The value is provided
    * by the client and cannot be updated after the object is persisted.
    */
	void set_Creator(String creator);

   /**
    * Get "_DateCreated" property.
    * The date and time this object was created. The value is provided by the
    * client and cannot be set after the object is persisted.
    */
	Date get_DateCreated();

   /**
    * Set "_DateCreated" property.
    * Sets the date and time this object was created. The value is provided by
    * the client and cannot be set after the object is persisted.
    */
	void set_DateCreated(Date dateCreated);

   /**
    * Get "_LastModifier" property.
    * The name of the user who last modified this object. The value is provided
    * by the client.
    */
	String get_LastModifier();

   /**
    * Set "_LastModifier" property.
    * Sets the the name of the user who last modified this object. The value is
    * provided by the client.
    */
	void set_LastModifier(String lastModifier);

   /**
    * Get "_DateLastModified" property.
    * The date and time this object was last modified. The value is provided
    * by the client.
    */
	Date get_DateLastModified();

   /**
    * Set "_DateLastModified" property.
    * Sets the date and time this object was last modified. The value is
    * provided by the client.
    */
	void set_DateLastModified(Date dateLastModified);

   /**
    * Get "_Id" property.
    * An identifier that denotes the GUID that is associated with the
    * choice list object. The value of this property cannot be changed
    * after the object has been saved.
    */
	Id get_Id();

   /**
    * Get "_Name" property.
    * The name of the choice list object. This is not a user-visible property.
    */
	String get_Name();

   /**
    * Get "_AuditedEvents" property.
    * A list of events for auditing.
    */
	EventSet get_AuditedEvents();

   /**
    * Get "_Owner" property.
    * The user, group, or role that owns this object. The value is
    * provided by the client.
    */
	String get_Owner();

   /**
    * Set "_Owner" property.
    * Sets the user, group, or role that owns this object. The value is
    * provided by the client.
    */
	void set_Owner(String owner);

   /**
    * Get "_Permissions" property.
    * A list of access permission entries in the access control list for this
    * class.
    */
	AccessPermissionList get_Permissions();

   /**
    * Set "_Permissions" property.
    * Sets the list of access permission entries in the access control list for
    * this class.
    */
	void set_Permissions(AccessPermissionList permissions);

   /**
    * Get "_DisplayName" property.
    * The human-readable name of this object.
    */
	String get_DisplayName();

   /**
    * Set "_DisplayName" property.
    * Sets the human-readable name of this object.
    */
	void set_DisplayName(String displayName);

   /**
    * Get "_DescriptiveText" property.
    * The human-readable descriptive text for this object.
    */
	String get_DescriptiveText();

   /**
    * Set "_DescriptiveText" property.
    * The human-readable descriptive text for this object.
    */
	void set_DescriptiveText(String descriptiveText);

   /**
    * Get "_DataType" property.
    * The data type of the choices included in the object.
    */
	TypeID get_DataType();

   /**
    * Set "_DataType" property.
    * The data type of the choices included in the object.
    */
	void set_DataType(TypeID dataType);

   /**
    * Get "_ChoiceValues" property.
    * A list of nested choices.
    */
	com.fentanix.api.collection.ChoiceList get_ChoiceValues();

   /**
    * Set "_ChoiceValues" property.
    * A list of nested choices.
    */
	void set_ChoiceValues(
			com.fentanix.api.collection.ChoiceList choiceValues);

   /**
    * Get "_HasHierarchy" property.
    * Specifies whether there is a hierarchy of choices (true) or all choices
    * are displayed at the same level (false).
    */
	Boolean get_HasHierarchy();

   /**
    * Get "_InstalledByAddOn" property.
    * Points to an installed add-on that created the object. The value can be
    * null.
    */
	AddOn get_InstalledByAddOn();
}
