package com.fentanix.apiimpl.core;

import com.fentanix.api.admin.AddOn;
import com.fentanix.api.admin.ChoiceList;
import com.fentanix.api.admin.PropertyDefinition;
import com.fentanix.api.admin.PropertyTemplate;
import com.fentanix.api.collection.AccessPermissionList;
import com.fentanix.api.collection.ClassDefinitionSet;
import com.fentanix.api.collection.EventSet;
import com.fentanix.api.collection.ExternalIdentityList;
import com.fentanix.api.collection.IdList;
import com.fentanix.api.collection.LocalizedStringList;
import com.fentanix.api.constants.Cardinality;
import com.fentanix.api.constants.PropertyPersistence;
import com.fentanix.api.constants.PropertySettability;
import com.fentanix.api.constants.TypeID;
import com.fentanix.api.core.Connection;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.core.Subscribable;
import com.fentanix.api.events.CustomEvent;
import com.fentanix.api.replication.Replicable;
import com.fentanix.api.replication.ReplicationGroup;
import com.fentanix.api.util.Id;

import java.io.ObjectStreamField;
import java.util.Date;

/**
 * Base of all typed property templates: every accessor reads or writes the inherited property
 * cache by exact property name, and subclasses add only type-specific entries.
 */
public class PropertyTemplateImpl extends IndependentlyPersistableObjectImpl
		implements RepositoryObject, Replicable, Subscribable, PropertyTemplate {
	/**
	 * Empty persistent field list: default serialization writes no instance fields of this class;
	 * state is carried by the superclass.
	 */
	private static final ObjectStreamField[] serialPersistentFields = new ObjectStreamField[] {};
	private static final long serialVersionUID = -4846791583317622768L;

	/**
	 * Constructor for a newly instantiated object.
	 * 
	 * @param connection
	 *            The connection object.
	 * @param className
	 *            The class name.
	 * @param objectRef
	 *            The object reference.
	 */
	protected PropertyTemplateImpl(Connection connection, String className,
			ObjectReferenceBase objectRef) {
		super(connection, className, objectRef);
	} // end constructor

	public ReplicationGroup get_ReplicationGroup() {
		// The cast assumes the cached object is a ReplicationGroup; any other type throws a
		// ClassCastException.
		return (ReplicationGroup) getProperties().getEngineObjectValue(
				"ReplicationGroup");
	} // end get method

	public void set_ReplicationGroup(ReplicationGroup value) {
		// The cast requires an EngineObjectImpl, so an interface implementation from elsewhere
		// fails with a ClassCastException; null passes through.
		getProperties().putValue("ReplicationGroup", (EngineObjectImpl) value);
	} // end set method

	public ExternalIdentityList get_ExternalReplicaIdentities() {
		// Dependent-object lists come back through the generic list getter and are cast to the
		// expected list type.
		return (ExternalIdentityList) getProperties()
				.getDependentObjectListValue("ExternalReplicaIdentities");
	} // end get method

	public void set_ExternalReplicaIdentities(ExternalIdentityList value) {
		getProperties().putValue("ExternalReplicaIdentities", value);
	} // end set method

	public String get_Creator() {
		return getProperties().getStringValue("Creator");
	} // end get method

	public void set_Creator(String value) {
		getProperties().putValue("Creator", value);
	} // end set method

	public Date get_DateCreated() {
		return getProperties().getDateTimeValue("DateCreated");
	} // end get method

	public void set_DateCreated(Date value) {
		getProperties().putValue("DateCreated", value);
	} // end set method

	public String get_LastModifier() {
		return getProperties().getStringValue("LastModifier");
	} // end get method

	public void set_LastModifier(String value) {
		getProperties().putValue("LastModifier", value);
	} // end set method

	public Date get_DateLastModified() {
		return getProperties().getDateTimeValue("DateLastModified");
	} // end get method

	public void set_DateLastModified(Date value) {
		getProperties().putValue("DateLastModified", value);
	} // end set method

	public Id get_Id() {
		return getProperties().getIdValue("Id");
	} // end get method

	public void set_Id(Id value) {
		getProperties().putValue("Id", value);
	} // end set method

	public String get_Name() {
		return getProperties().getStringValue("Name");
	} // end get method

	public void set_Name(String value) {
		getProperties().putValue("Name", value);
	} // end set method

	public EventSet get_AuditedEvents() {
		// Independent-object sets are read through a separate getter from the dependent lists.
		return (EventSet) getProperties().getIndependentObjectSetValue(
				"AuditedEvents");
	} // end get method

	public void set_AuditedEvents(EventSet value) {
		getProperties().putValue("AuditedEvents", value);
	} // end set method

	public String get_Owner() {
		return getProperties().getStringValue("Owner");
	} // end get method

	public void set_Owner(String value) {
		getProperties().putValue("Owner", value);
	} // end set method

	public AccessPermissionList get_Permissions() {
		return (AccessPermissionList) getProperties()
				.getDependentObjectListValue("Permissions");
	} // end get method

	public void set_Permissions(AccessPermissionList value) {
		getProperties().putValue("Permissions", value);
	} // end set method

	public LocalizedStringList get_DisplayNames() {
		return (LocalizedStringList) getProperties()
				.getDependentObjectListValue("DisplayNames");
	} // end get method

	public void set_DisplayNames(LocalizedStringList value) {
		getProperties().putValue("DisplayNames", value);
	} // end set method

	public LocalizedStringList get_DescriptiveTexts() {
		return (LocalizedStringList) getProperties()
				.getDependentObjectListValue("DescriptiveTexts");
	} // end get method

	public void set_DescriptiveTexts(LocalizedStringList value) {
		getProperties().putValue("DescriptiveTexts", value);
	} // end set method

	public IdList get_AliasIds() {
		return getProperties().getIdListValue("AliasIds");
	} // end get method

	public void set_AliasIds(IdList value) {
		getProperties().putValue("AliasIds", value);
	} // end set method

	public String get_DisplayName() {
		return getProperties().getStringValue("DisplayName");
	} // end get method

	public void set_DisplayName(String value) {
		getProperties().putValue("DisplayName", value);
	} // end set method

	public String get_DescriptiveText() {
		return getProperties().getStringValue("DescriptiveText");
	} // end get method

	public void set_DescriptiveText(String value) {
		getProperties().putValue("DescriptiveText", value);
	} // end set method

	/**
	 * Enum-like values are cached as 32-bit integers and converted on each read; a missing entry
	 * gives null rather than a default constant.
	 */
	public TypeID get_DataType() {
		Integer i = getProperties().getInteger32Value("DataType");
		if (i == null) {
			return null;
		}
		// Unboxing is safe here because null was handled above; an integer with no matching
		// constant depends on getInstanceFromInt.
		return TypeID.getInstanceFromInt(i);
	} // end get method

	/**
	 * Stores the constant's integer code; null is cast to Integer so the call resolves to the
	 * integer putValue overload and the entry becomes null.
	 */
	public void set_DataType(TypeID value) {
		if (value == null) {
			getProperties().putValue("DataType", (Integer) null);
		} else {
			getProperties().putValue("DataType", new Integer(value.getValue()));
		}
	} // end set method

	/**
	 * Same integer-to-constant conversion as DataType, with null passed through.
	 */
	public Cardinality get_Cardinality() {
		Integer i = getProperties().getInteger32Value("Cardinality");
		if (i == null) {
			return null;
		}
		return Cardinality.getInstanceFromInt(i);
	} // end get method

	/**
	 * Writes the integer code, or a typed null to clear the entry.
	 */
	public void set_Cardinality(Cardinality value) {
		if (value == null) {
			getProperties().putValue("Cardinality", (Integer) null);
		} else {
			getProperties().putValue("Cardinality",
					new Integer(value.getValue()));
		}
	} // end set method

	/**
	 * Stored as an integer code; a null entry gives a null settability.
	 */
	public PropertySettability get_Settability() {
		Integer i = getProperties().getInteger32Value("Settability");
		if (i == null) {
			return null;
		}
		return PropertySettability.getInstanceFromInt(i);
	} // end get method

	/**
	 * Writes the integer code, or a typed null so the Integer overload is chosen.
	 */
	public void set_Settability(PropertySettability value) {
		if (value == null) {
			getProperties().putValue("Settability", (Integer) null);
		} else {
			getProperties().putValue("Settability",
					new Integer(value.getValue()));
		}
	} // end set method

	public Boolean get_IsValueRequired() {
		return getProperties().getBooleanValue("IsValueRequired");
	} // end get method

	public void set_IsValueRequired(Boolean value) {
		getProperties().putValue("IsValueRequired", value);
	} // end set method

	public Boolean get_IsHidden() {
		return getProperties().getBooleanValue("IsHidden");
	} // end get method

	public void set_IsHidden(Boolean value) {
		getProperties().putValue("IsHidden", value);
	} // end set method

	/**
	 * Integer code converted to PropertyPersistence; null stays null.
	 */
	public PropertyPersistence get_PersistenceType() {
		Integer i = getProperties().getInteger32Value("PersistenceType");
		if (i == null) {
			return null;
		}
		return PropertyPersistence.getInstanceFromInt(i);
	} // end get method

	/**
	 * Writes the integer code, or a typed null to clear the entry.
	 */
	public void set_PersistenceType(PropertyPersistence value) {
		if (value == null) {
			getProperties().putValue("PersistenceType", (Integer) null);
		} else {
			getProperties().putValue("PersistenceType",
					new Integer(value.getValue()));
		}
	} // end set method

	public Boolean get_IsNameProperty() {
		return getProperties().getBooleanValue("IsNameProperty");
	} // end get method

	public void set_IsNameProperty(Boolean value) {
		getProperties().putValue("IsNameProperty", value);
	} // end set method

	public Boolean get_RequiresUniqueElements() {
		return getProperties().getBooleanValue("RequiresUniqueElements");
	} // end get method

	public void set_RequiresUniqueElements(Boolean value) {
		getProperties().putValue("RequiresUniqueElements", value);
	} // end set method

	public ChoiceList get_ChoiceList() {
		// The cast assumes the cached object is a ChoiceList.
		return (ChoiceList) getProperties().getEngineObjectValue("ChoiceList");
	} // end get method

	public void set_ChoiceList(ChoiceList value) {
		// Only EngineObjectImpl instances pass the cast.
		getProperties().putValue("ChoiceList", (EngineObjectImpl) value);
	} // end set method

	public String get_SymbolicName() {
		return getProperties().getStringValue("SymbolicName");
	} // end get method

	public void set_SymbolicName(String value) {
		getProperties().putValue("SymbolicName", value);
	} // end set method

	public ClassDefinitionSet get_UsedInClasses() {
		return (ClassDefinitionSet) getProperties()
				.getIndependentObjectSetValue("UsedInClasses");
	} // end get method

	public void set_UsedInClasses(ClassDefinitionSet value) {
		getProperties().putValue("UsedInClasses", value);
	} // end set method

	public String get_PropertyDisplayCategory() {
		return getProperties().getStringValue("PropertyDisplayCategory");
	} // end get method

	public void set_PropertyDisplayCategory(String value) {
		getProperties().putValue("PropertyDisplayCategory", value);
	} // end set method

	/**
	 * Kept as a raw Integer with no enum conversion; null means absent.
	 */
	public Integer get_ModificationAccessRequired() {
		return getProperties().getInteger32Value("ModificationAccessRequired");
	} // end get method

	public void set_ModificationAccessRequired(Integer value) {
		getProperties().putValue("ModificationAccessRequired", value);
	} // end set method

	public AddOn get_InstalledByAddOn() {
		return (AddOn) getProperties().getEngineObjectValue("InstalledByAddOn");
	} // end get method

	public void set_InstalledByAddOn(AddOn value) {
		// Only EngineObjectImpl instances pass the cast.
		getProperties().putValue("InstalledByAddOn", (EngineObjectImpl) value);
	} // end set method

	public PropertyTemplate get_AuditAs() {
		// Refers to another property template; the cast assumes the cache holds one.
		return (PropertyTemplate) getProperties().getEngineObjectValue(
				"AuditAs");
	} // end get method

	public void set_AuditAs(PropertyTemplate value) {
		getProperties().putValue("AuditAs", (EngineObjectImpl) value);
	} // end set method

	/**
	 * Raising the event is handed off to DispatchEntries.
	 */
	public void raiseEvent(CustomEvent customEvent) {
		DispatchEntries.RaiseEvent_139(this, customEvent);
	} // end raiseEvent method

	/**
	 * Creates a PropertyDefinition instance from this property template.
	 * 
	 * @return A PropertyDefinition instance.
	 */
	public PropertyDefinition createClassProperty() {
		// Creation is handed off to DispatchEntries; this object is passed as the source template.
		return DispatchEntries.CreateClassProperty_22(this);
	} // end createClassProperty method

} // end class PropertyTemplateImpl
