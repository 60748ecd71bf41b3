package com.fentanix.api.admin;

import com.fentanix.api.collection.AccessPermissionList;
import com.fentanix.api.collection.ClassDefinitionSet;
import com.fentanix.api.collection.EventSet;
import com.fentanix.api.collection.IdList;
import com.fentanix.api.collection.LocalizedStringList;
import com.fentanix.api.constants.Cardinality;
import com.fentanix.api.constants.PropertyPersistence;
import com.fentanix.api.constants.PropertySettability;
import com.fentanix.api.constants.TypeID;
import com.fentanix.api.core.IndependentlyPersistableObject;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.core.Subscribable;
import com.fentanix.api.replication.Replicable;
import com.fentanix.api.util.Id;

import java.util.Date;

/**
 * <p>
 * The PropertyTemplate class represents a reusable property definition and enables property definitions to be shared among
 * different object types. Multiple property definitions may share the same property template.
 * 
 * The createClassProperty method of PropertyTemplate creates a new class property and returns the PropertyDefinition, which 
 * represents the class property created.
 */

public interface PropertyTemplate extends RepositoryObject, Replicable, Subscribable, IndependentlyPersistableObject {

	/**
	 * @return the distinguished name of the creator of this object.
	 */
	public String get_Creator();

	/**
	 * @param creator
	 *            the distinguished name of the creator of this object.
	 */
	public void set_Creator(String creator);

	/**
	 * @return the date this object was created.
	 */
	public Date get_DateCreated();

	/**
	 * @param dateCreated
	 *            the date this object was created.
	 */
	public void set_DateCreated(Date dateCreated);

	/**
	 * @return the distinguished name of the last user to modify this object. 
	 */
	public String get_LastModifier();

	/**
	 * @param modifier
	 *            the distinguished name of the last user to modify this object.
	 */
	public void set_LastModifier(String modifier);

	/**
	 * @return the date this object was last modified.
	 */
	public Date get_DateLastModified();

	/**
	 * @param dateModified
	 *            the date this object was last modified.
	 */
	public void set_DateLastModified(Date dateModified);

	/**
	 * @return the system-generated identifier for this object.
	 */

	public Id get_Id();
	/**
	 * @return the name of this property template.
	 */

	public String get_Name();

	/**
	 * Gets the event set defining the events audited on this object.
	 * 
	 * @return the EventSet representing auditable events.
	 */
	public EventSet get_AuditedEvents();

	/**
	 * @return the distinguished name of the owner of this object.
	 */
	public String get_Owner();

	/**
	 * @param owner
	 *            the distinguished name of the owner of this object.
	 */
	public void set_Owner(String owner);

	/**
	 * Gets an access permission list defining the current security policy of the current object.
	 * 
	 * @return the AccessPermissionList representing current security policy.
	 */
	public AccessPermissionList get_Permissions();

	/**
	 * Sets an access permission list defining the current security policy of the current object.
	 * 
	 * @param permissions
	 *            the current security policy to be set.
	 */
	public void set_Permissions(AccessPermissionList permissions);

	/**
	 * Returns the localized display names of the current object.
	 * 
	 * @return the LocalizedStringList containing the localized display names.
	 */
	public LocalizedStringList get_DisplayNames();
	
	/**
	 * @param displayNames LocalizedStringList containing the localized display names 
	 */

	public void set_DisplayNames(LocalizedStringList displayNames);

	/**
	 * @return the localized descriptive texts of this property.
	 */
	public LocalizedStringList get_DescriptiveTexts();
	
	/**
	 * @param descriptivetexts LocalizedStringList containing the descriptive texts
	 */

	public void set_DescriptiveTexts(LocalizedStringList descriptivetexts);

	/**
	 * @return  Gets the list of IDs associated with the alias
	 */
	public IdList get_AliasIds();
	
	/**
	 * @param aliases IdList containing aliases
	 */

	public void set_AliasIds(IdList aliases);

	/**
	 * Returns the display name of this property template.
	 * 
	 * @return the display name of this property template.
	 */
	public String get_DisplayName();
	
	/**
	 * Returns the description of this property template.
	 * 
	 * @return the description of this property template.
	 */
	public String get_DescriptiveText();

	/**
	 * @return the data type of this property.
	 */
	public TypeID get_DataType();
	
	/**
	 * @return the cardinality of this property.
	 */
	public Cardinality get_Cardinality();
	
	/**
	 * @param cardinality Cardinality for this property
	 */

	public void set_Cardinality(Cardinality cardinality);

	/**
	 * @return Gets the settability of this property
	 */
	public PropertySettability get_Settability();
	
	/**
	 * @param settabbility PropertySettability for this property
	 */

	public void set_Settability(PropertySettability settabbility);

	/**
	 * @return true if a value is required for this property.
	 */
	public Boolean get_IsValueRequired();
	
	/**
	 * @param isValueRequired Boolean parameter to set whether this property is required or not
	 */

	public void set_IsValueRequired(Boolean isValueRequired);

	/**
	 * @return true if this property value is Hidden.
	 */
	public Boolean get_IsHidden();
	
	/**
	 * @param isHidden Boolean parameter to set whether this property is hidden or not
	 */

	public void set_IsHidden(Boolean isHidden);

	/**
	 * @return gets the persistence type of this property
	 */
	public PropertyPersistence get_PersistenceType();
	
	/**
	 * @param persistenceType sets the PersistenceType for this property
	 */

	public void set_PersistenceType(PropertyPersistence persistenceType);

	/**
	 * @return  True if this property is the name property, false if otherwise.
	 */
	public Boolean get_IsNameProperty();
	
	/**
	 * @param isNameProperty Boolean parameter to set whether this property is a name property or not
	 */

	public void set_IsNameProperty(Boolean isNameProperty);

	/**
	 * @return True if the values are required to be unique, false if otherwise.
	 */
	public Boolean get_RequiresUniqueElements();
	
	/**
	 * @param requiredUniqueElements Boolean parameter to set whether this property value is unique or not
	 */

	public void set_RequiresUniqueElements(Boolean requiredUniqueElements);

	/**
	 * @return the choicelist of this property
	 */
	public ChoiceList get_ChoiceList();
	
	/**
	 * @param choicelist parameter to set the choicelist of this property
	 */

	public void set_ChoiceList(ChoiceList choicelist);

	/**
	 * @return the Symbolic name of this property .
	 */
	public String get_SymbolicName();
	
	/**
	 * @param symbolicName is the symbolic name for this property 
	 */

	public void set_SymbolicName(String symbolicName);

	/**
	 * @return a set of class definitions that have this property 
	 */
	public ClassDefinitionSet get_UsedInClasses();

	/**
	 * @return the Property settings that determine how the property displays. 
	 */
	public String get_PropertyDisplayCategory();
	
	/**
	 * @param propertyDisplayCategory is the Property settings that determine how the property displays.
	 */

	public void set_PropertyDisplayCategory(String propertyDisplayCategory);

	/**
	 * @return the access mask that is required for modification of this property.
	 */
	public Integer get_ModificationAccessRequired();
	
	/**
	 * @param modificationAccessRequired is the required Access mask for modification of this property
	 */

	public void set_ModificationAccessRequired(Integer modificationAccessRequired);

	/**
	 * @return the add-on which installed this object.
	 */
	public AddOn get_InstalledByAddOn();

	/**
	 * Returns the property template that audits changes for this property template.
	 * 
	 * @return the property template that audits changes for this property template.
	 */
	public PropertyTemplate get_AuditAs();
	
	/**
	 * @param auditAs is the property template that audits changes for this property template
	 */

	public void set_AuditAs(PropertyTemplate auditAs);
	
	
	/**
	 *  Creates a PropertyDefinition which represents the class property created
	 * @return PropertyDefinition
	 */
	
	public PropertyDefinition createClassProperty();
	

}
