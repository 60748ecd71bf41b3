package com.fentanix.api.admin;

import com.fentanix.api.collection.AccessPermissionDescriptionList;
import com.fentanix.api.collection.AccessPermissionList;
import com.fentanix.api.collection.ClassDefinitionSet;
import com.fentanix.api.collection.ClassWorkflowSubscriptionSet;
import com.fentanix.api.collection.EventSet;
import com.fentanix.api.collection.IdList;
import com.fentanix.api.collection.LocalizedStringList;
import com.fentanix.api.collection.PropertyDefinitionList;
import com.fentanix.api.core.IndependentlyPersistableObject;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.core.Subscribable;
import com.fentanix.api.replication.Replicable;
import com.fentanix.api.util.Id;

import java.util.Date;

/**
 * Defines the properties for a class definition object, which includes
 * information about a class definition for folders, documents and custom
 * objects.
 *
 */
public interface ClassDefinition
   extends RepositoryObject, Replicable, Subscribable,
           IndependentlyPersistableObject
{
   /**
    * Get "_Creator" property.
    * The user-specified name of the user who created the class definition
    * object.
    */
	String get_Creator();

   /**
    * Set "_Creator" property.
    * Sets the user-specified name of the user who created the class
    * definition object.
    */
	void set_Creator(String creator);

   /**
    * Get "_DateCreated" property.
    * The date and time the class definition object is created.
    */
	Date get_DateCreated();

   /**
    * Set "_DateCreated" property.
    * Sets the date and time the class definition object is created.
    */
	void set_DateCreated(Date dateCreated);

   /**
    * Get "_LastModifier" property.
    * The user-specified name of the user who modified the class
    * definition object.
    */
	String get_LastModifier();

   /**
    * Set "_LastModifier" property.
    * Sets the user-specified name of the user who modified the class
    * definition object.
    */
	void set_LastModifier(String lastModifier);

   /**
    * Get "_DateLastModified" property.
    * The date and time the class definition object was last modified.
    */
	Date get_DateLastModified();

   /**
    * Set "_DateLastModified" property.
    * Sets the date and time the class definition object was last modified.
    */
	void set_DateLastModified(Date dateLastModified);

   /**
    * Get "_Id" property.
    * The GUID assigned to the class definition that is used within the object
    * store for object identification.
    */
	Id get_Id();

   /**
    * Get "_Name" property.
    * The name of the class definition object.
    */
	String get_Name();

   /**
    * Get "_AuditedEvents" property.
    * The set of auditing definitions in effect for this class definition.
    */
	EventSet get_AuditedEvents();

   /**
    * Get "_Owner" property.
    * The user, group, or role that owns this object.
    */
	String get_Owner();

   /**
    * Set "_Owner" property.
    * User, group, or role that owns this object.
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
    * A list of access permission entries in the access control list for
    * this class.
    */
	void set_Permissions(AccessPermissionList permissions);

   /**
    * Get "_IsSystemOwned" property.
    * Indicates whether the class definition is owned by the system.
    */
	Boolean get_IsSystemOwned();

   /**
    * Get "_AliasIds" property.
    * The list of localized alternate identifiers specified by the user.
    */
	IdList get_AliasIds();

   /**
    * Set "_AliasIds" property.
    * Sets the alias IDs.
    */
	void set_AliasIds(IdList aliasIds);

   /**
    * Get "_DisplayName" property.
    * The human-readable descriptive name for the class definition.
    * This is derived from the _DisplayNames property value.
    */
	String get_DisplayName();

   /**
    * Get "_DescriptiveText" property.
    * The human-readable descriptive text for the class definition.
    * This is derived from the _DescriptiveTexts property value.
    */
	String get_DescriptiveText();

   /**
    * Get "_DisplayNames" property.
    * Displays the human-readable descriptive name, in different languages,
    * associated with this class.
    */
	LocalizedStringList get_DisplayNames();

   /**
    * Set "_DisplayNames" property.
    * Sets the human-readable descriptive name, in different languages,
    * associated with this class.
    */
	void set_DisplayNames(LocalizedStringList displayNames);

   /**
    * Get "_DescriptiveTexts" property.
    * Gets the human-readable descriptive text, in different languages,
    * associated with this class.
    */
	LocalizedStringList get_DescriptiveTexts();

   /**
    * Set "_DescriptiveTexts" property.
    * Sets the human-readable descriptive text, in different languages,
    * associated with this class.
    */
	void set_DescriptiveTexts(LocalizedStringList descriptiveTexts);

   /**
    * Get "_SuperclassDefinition" property.
    * A pointer to the superclass that defines the properties and behaviors for
    * all objects that are instances of the class.
    */
    ClassDefinition get_SuperclassDefinition();

   /**
    * Get "_ProtectedPropertyCount" property.
    * Gets the numeric count of the protected property definitions of this
    * class.
    */
	Integer get_ProtectedPropertyCount();

   /**
    * Get "_ImmediateSubclassDefinitions" property.
    * A list of immediate subclasses of the class.
    */
	ClassDefinitionSet get_ImmediateSubclassDefinitions();

   /**
    * Get "_IsPersistent" property.
    * Specifies whether instances of the class are persistent (true) or
    * transient (false).
    */
	Boolean get_IsPersistent();

   /**
    * Get "_AllowsInstances" property.
    * Specifies whether instances of the class can be created (true) or not
    * (false).
    */
	Boolean get_AllowsInstances();

   /**
    * Set "_AllowsInstances" property.
    * Specifies whether instances of the class can be created (true) or not
    * (false).
    */
	void set_AllowsInstances(Boolean allowsInstances);

   /**
    * Get "_AllowsSubclasses" property.
    * Specifies whether subclasses of this class can be created (true) or not
    * (false).
    */
	Boolean get_AllowsSubclasses();

   /**
    * Get "_AllowsPropertyAdditions" property.
    * Specifies whether new properties can be added to instances of the class
    * (true) or if changes to the set of property definitions are not allowed
    * (false).
    */
	Boolean get_AllowsPropertyAdditions();

   /**
    * Get "_PropertyDefinitions" property.
    * Gets the property definitions for the class. The list may be empty.
    */
	PropertyDefinitionList get_PropertyDefinitions();

   /**
    * Set "_PropertyDefinitions" property.
    * Sets the property definitions for the class.
    */
	void set_PropertyDefinitions(PropertyDefinitionList propertyDefinitions);

   /**
    * Get "_TableDefinition" property.
    * Gets the definition for the table within the indexing subsystem that holds
    * metadata for instances of the class. This may be null indicating that
    * there is no index backing store for instances of this class.
    */
	TableDefinition get_TableDefinition();

   /**
    * Get "_SymbolicName" property.
    * The symbolic name that is derived from the alias IDs assigned to this
    * class.
    */
	String get_SymbolicName();

   /**
    * Set "_SymbolicName" property.
    * Sets the symbolic name.
    */
	void set_SymbolicName(String symbolicName);

   /**
    * Get "_WorkflowSubscriptions" property.
    * The class workflow Subscription set belonging to this class.
    */
	ClassWorkflowSubscriptionSet get_WorkflowSubscriptions();

   /**
    * Get "_IsHidden" property.
    * Specifies whether this class is hidden (true) or not hidden (false) from
    * the user.
    */
	Boolean get_IsHidden();

   /**
    * Set "_IsHidden" property.
    * Sets whether this class is hidden (true) or not hidden (false) from the
    * user.
    */
	void set_IsHidden(Boolean isHidden);

   /**
    * Get "_DefaultInstancePermissions" property.
    * A list of access permissions that are set on the object during class
    * instance creation. These permissions apply to all objects of this class
    * type.
    */
	AccessPermissionList get_DefaultInstancePermissions();

   /**
    * Set "_DefaultInstancePermissions" property.
    * Sets the list of access permissions that are set on the object during
    * class instance creation.
    */
	void set_DefaultInstancePermissions(
			AccessPermissionList defaultInstancePermissions);

   /**
    * Get "_DefaultInstancePermissionDescriptions" property.
    * The list of access permission descriptions for the default instance
    * permissions.
    */
	AccessPermissionDescriptionList get_DefaultInstancePermissionDescriptions();

   /**
    * Get "_DefaultInstanceOwner" property.
    * The name of the user or group to which access is granted when an instance
    * of this class is created.
    */
	String get_DefaultInstanceOwner();

   /**
    * Set "_DefaultInstanceOwner" property.
    * Sets the the name of the user or group to which access is granted when an
    * instance of this class is created.
    */
	void set_DefaultInstanceOwner(String defaultInstanceOwner);

   /**
    * Get "_IsCBREnabled" property.
    * Specifies whether the content based retrieval (CBR) is enabled (true) or
    * disabled (false) for the class.
    */
	Boolean get_IsCBREnabled();

   /**
    * Set "_IsCBREnabled" property.
    * Enables (true) or disables (false) content based retrieval (CBR) for the
    * class.
    */
	void set_IsCBREnabled(Boolean isCBREnabled);

   /**
    * Get "_InstalledByAddOn" property.
    * Points to an installed add-on that created the object. The value can be
    * null.
    */
	AddOn get_InstalledByAddOn();

   /**
    * Get "_DefaultRetentionPeriod" property.
    * The integer value for the default content retention period. A retention
    * value of zero means that the document can be deleted anytime.
    */
	Integer get_DefaultRetentionPeriod();

   /**
    * Set "_DefaultRetentionPeriod" property.
    * Sets the integer value for the default content retention period.
    */
	void set_DefaultRetentionPeriod(Integer defaultRetentionPeriod);

   /**
    * Creates and initializes a ClassDefinition instance as a subclass of the
    * parent container object.
    *
    * @return A new ClassDefinition object.
    */
	ClassDefinition createSubclass();

   /**
    * Creates and initializes a ClassDefinition instance as a subclass of the
    * parent container object.
    * @param id           The identifier for the class definition that is
    *                     to be used instead of the system-generated
    *                     identifier.
    *
    * @return             The class definition newly created subclass object.
    */
	ClassDefinition createSubclass(Id id);

}
