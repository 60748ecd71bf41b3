/*
 * Represents a class definition whose accessors each read or write one named entry of the
 * inherited property collection from getProperties(), using the typed getter that matches the
 * value kind (string, date, Id, boolean, 32-bit integer, engine object, dependent list or
 * independent set). Retention period units are the only property converted on the way in and out,
 * between DurationUnits and a stored Integer. Subclass creation and event raising are handed to
 * static DispatchEntries methods with this object as the first argument. Four further values
 * (default security Id, root class Id, a system-owned flag and a security Id) live in the
 * inherited internalMembers store rather than the property collection, keyed by private string
 * constants.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.admin.AddOn;
import com.fentanix.api.admin.ClassDefinition;
import com.fentanix.api.admin.TableDefinition;
import com.fentanix.api.collection.AccessPermissionDescriptionList;
import com.fentanix.api.collection.AccessPermissionList;
import com.fentanix.api.collection.ClassDefinitionSet;
import com.fentanix.api.collection.ClassWorkflowSubscriptionSet;
import com.fentanix.api.collection.EventSet;
import com.fentanix.api.collection.ExternalIdentityList;
import com.fentanix.api.collection.IdList;
import com.fentanix.api.collection.LocalizedStringList;
import com.fentanix.api.collection.PropertyDefinitionList;
import com.fentanix.api.constants.DurationUnits;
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
 * Each getter and setter pair must use the same literal property name; a typo on one side makes
 * the getter read an entry the setter never writes.
 */
public class ClassDefinitionImpl extends 
IndependentlyPersistableObjectImpl 
implements 
RepositoryObject, Replicable, Subscribable, ClassDefinition
{
	/**
	 * An empty serialPersistentFields array tells Java serialization that this class declares no
	 * serializable fields of its own, so default serialization writes none for this level.
	 */
	private static final ObjectStreamField[] serialPersistentFields = new ObjectStreamField[0];
	/**
	 * Pins the serialization stream identifier so edits to the class do not change it; changing
	 * the number makes earlier serialized instances fail to deserialize with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = -4846791583317622768L;

	/**
	 * These strings are the keys into internalMembers; renaming one leaves any value already
	 * stored under the old key unreachable.
	 */
	private static final String DefaultSecurityId = "DefaultSecurityId";
	private static final String RootClassId = "RootClassId";
	private static final String SystemOwned = "SystemOwned";
	private static final String SecurityId = "SecurityId";

	/**
	 * Protected, so only subclasses and classes in this package can construct instances; all three
	 * arguments go unchanged to the superclass.
	 */
	protected ClassDefinitionImpl(Connection connection, String className, ObjectReferenceBase oa) {
		super(connection, className, oa);
	}

	/**
	 * Engine-object properties come back from the generic lookup and are cast to the interface
	 * type, so a stored value of another type raises ClassCastException here.
	 */
	@Override
	public ReplicationGroup get_ReplicationGroup() {
		return (ReplicationGroup)this.getProperties().getEngineObjectValue("ReplicationGroup");
	}
	@Override
	public void set_ReplicationGroup(ReplicationGroup value) {
		// The cast to EngineObjectImpl means a ReplicationGroup implementation that does not
		// extend EngineObjectImpl fails with ClassCastException before anything is stored; null
		// passes the cast.
		this.getProperties().putValue("ReplicationGroup", (EngineObjectImpl)value);
	}
	/**
	 * The dependent-list lookup result is cast to the specific list interface the caller expects.
	 */
	@Override
	public ExternalIdentityList get_ExternalReplicaIdentities() {
		return (ExternalIdentityList)this.getProperties().getDependentObjectListValue("ExternalReplicaIdentities");
	}
	@Override
	public void set_ExternalReplicaIdentities(ExternalIdentityList value) {
		this.getProperties().putValue("ExternalReplicaIdentities", value);
	}
	@Override
	public String get_Creator() {
		return this.getProperties().getStringValue("Creator");
	}
	@Override
	public void set_Creator(String value) {
		this.getProperties().putValue("Creator", value);
	}
	@Override
	public Date get_DateCreated() {
		return this.getProperties().getDateTimeValue("DateCreated");
	}
	@Override
	public void set_DateCreated(Date value) {
		this.getProperties().putValue("DateCreated", value);
	}
	@Override
	public String get_LastModifier() {
		return this.getProperties().getStringValue("LastModifier");
	}
	@Override
	public void set_LastModifier(String value) {
		this.getProperties().putValue("LastModifier", value);
	}
	@Override
	public Date get_DateLastModified() {
		return this.getProperties().getDateTimeValue("DateLastModified");
	}
	@Override
	public void set_DateLastModified(Date value) {
		this.getProperties().putValue("DateLastModified", value);
	}
	@Override
	public Id get_Id() {
		return this.getProperties().getIdValue("Id");
	}
	public void set_Id(Id value) {
		this.getProperties().putValue("Id", value);
	}
	@Override
	public String get_Name() {
		return this.getProperties().getStringValue("Name");
	}
	public void set_Name(String value) {
		this.getProperties().putValue("Name", value);
	}
	@Override
	public EventSet get_AuditedEvents() {
		return (EventSet)this.getProperties().getIndependentObjectSetValue("AuditedEvents");
	}
	public void set_AuditedEvents(EventSet value) {
		this.getProperties().putValue("AuditedEvents", value);
	}
	@Override
	public String get_Owner() {
		return this.getProperties().getStringValue("Owner");
	}
	@Override
	public void set_Owner(String value) {
		this.getProperties().putValue("Owner", value);
	}
	@Override
	public AccessPermissionList get_Permissions() {
		return (AccessPermissionList)this.getProperties().getDependentObjectListValue("Permissions");
	}
	@Override
	public void set_Permissions(AccessPermissionList value) {
		this.getProperties().putValue("Permissions", value);
	}
	/**
	 * IsSystemOwned is a property entry and is separate from the SystemOwned internal member read
	 * by getSystemOwned(); nothing in this class keeps the two in step.
	 */
	@Override
	public Boolean get_IsSystemOwned() {
		return this.getProperties().getBooleanValue("IsSystemOwned");
	}
	public void set_IsSystemOwned(Boolean value) {
		this.getProperties().putValue("IsSystemOwned", value);
	}
	@Override
	public IdList get_AliasIds() {
		// Id lists have their own typed getter, so unlike the other list properties no cast is
		// needed.
		return this.getProperties().getIdListValue("AliasIds");
	}
	@Override
	public void set_AliasIds(IdList value) {
		this.getProperties().putValue("AliasIds", value);
	}
	@Override
	public String get_DisplayName() {
		return this.getProperties().getStringValue("DisplayName");
	}
	public void set_DisplayName(String value) {
		this.getProperties().putValue("DisplayName", value);
	}
	@Override
	public String get_DescriptiveText() {
		return this.getProperties().getStringValue("DescriptiveText");
	}
	public void set_DescriptiveText(String value) {
		this.getProperties().putValue("DescriptiveText", value);
	}
	@Override
	public LocalizedStringList get_DisplayNames() {
		return (LocalizedStringList)this.getProperties().getDependentObjectListValue("DisplayNames");
	}
	@Override
	public void set_DisplayNames(LocalizedStringList value) {
		this.getProperties().putValue("DisplayNames", value);
	}
	@Override
	public LocalizedStringList get_DescriptiveTexts() {
		return (LocalizedStringList)this.getProperties().getDependentObjectListValue("DescriptiveTexts");
	}
	@Override
	public void set_DescriptiveTexts(LocalizedStringList value) {
		this.getProperties().putValue("DescriptiveTexts", value);
	}
	@Override
	public ClassDefinition get_SuperclassDefinition() {
		return (ClassDefinition)this.getProperties().getEngineObjectValue("SuperclassDefinition");
	}
	public void set_SuperclassDefinition(ClassDefinition value) {
		this.getProperties().putValue("SuperclassDefinition", (EngineObjectImpl)value);
	}
	/**
	 * The boxed return type allows a null result; unboxing it directly into an int would throw
	 * NullPointerException.
	 */
	@Override
	public Integer get_ProtectedPropertyCount() {
		return this.getProperties().getInteger32Value("ProtectedPropertyCount");
	}
	public void set_ProtectedPropertyCount(Integer value) {
		this.getProperties().putValue("ProtectedPropertyCount", value);
	}
	@Override
	public ClassDefinitionSet get_ImmediateSubclassDefinitions() {
		return (ClassDefinitionSet)this.getProperties().getIndependentObjectSetValue("ImmediateSubclassDefinitions");
	}
	public void set_ImmediateSubclassDefinitions(ClassDefinitionSet value) {
		this.getProperties().putValue("ImmediateSubclassDefinitions", value);
	}
	@Override
	public Boolean get_IsPersistent() {
		return this.getProperties().getBooleanValue("IsPersistent");
	}
	public void set_IsPersistent(Boolean value) {
		this.getProperties().putValue("IsPersistent", value);
	}
	@Override
	public Boolean get_AllowsInstances() {
		return this.getProperties().getBooleanValue("AllowsInstances");
	}
	@Override
	public void set_AllowsInstances(Boolean value) {
		this.getProperties().putValue("AllowsInstances", value);
	}
	@Override
	public Boolean get_AllowsSubclasses() {
		return this.getProperties().getBooleanValue("AllowsSubclasses");
	}
	public void set_AllowsSubclasses(Boolean value) {
		this.getProperties().putValue("AllowsSubclasses", value);
	}
	@Override
	public Boolean get_AllowsPropertyAdditions() {
		return this.getProperties().getBooleanValue("AllowsPropertyAdditions");
	}
	public void set_AllowsPropertyAdditions(Boolean value) {
		this.getProperties().putValue("AllowsPropertyAdditions", value);
	}
	@Override
	public PropertyDefinitionList get_PropertyDefinitions() {
		return (PropertyDefinitionList)this.getProperties().getDependentObjectListValue("PropertyDefinitions");
	}
	@Override
	public void set_PropertyDefinitions(PropertyDefinitionList value) {
		this.getProperties().putValue("PropertyDefinitions", value);
	}
	@Override
	public TableDefinition get_TableDefinition() {
		return (TableDefinition)this.getProperties().getEngineObjectValue("TableDefinition");
	}
	/**
	 * Setting TableDefinition, SuperclassDefinition or InstalledByAddOn applies the same
	 * EngineObjectImpl cast and ClassCastException risk as set_ReplicationGroup.
	 */
	public void set_TableDefinition(TableDefinition value) {
		this.getProperties().putValue("TableDefinition", (EngineObjectImpl)value);
	}
	@Override
	public String get_SymbolicName() {
		return this.getProperties().getStringValue("SymbolicName");
	}
	@Override
	public void set_SymbolicName(String value) {
		this.getProperties().putValue("SymbolicName", value);
	}
	@Override
	public ClassWorkflowSubscriptionSet get_WorkflowSubscriptions() {
		return (ClassWorkflowSubscriptionSet)this.getProperties().getIndependentObjectSetValue("WorkflowSubscriptions");
	}
	public void set_WorkflowSubscriptions(ClassWorkflowSubscriptionSet value) {
		this.getProperties().putValue("WorkflowSubscriptions", value);
	}
	@Override
	public Boolean get_IsHidden() {
		return this.getProperties().getBooleanValue("IsHidden");
	}
	@Override
	public void set_IsHidden(Boolean value) {
		this.getProperties().putValue("IsHidden", value);
	}
	@Override
	public AccessPermissionList get_DefaultInstancePermissions() {
		return (AccessPermissionList)this.getProperties().getDependentObjectListValue("DefaultInstancePermissions");
	}
	@Override
	public void set_DefaultInstancePermissions(AccessPermissionList value) {
		this.getProperties().putValue("DefaultInstancePermissions", value);
	}
	@Override
	public AccessPermissionDescriptionList get_DefaultInstancePermissionDescriptions() {
		return (AccessPermissionDescriptionList)this.getProperties().getDependentObjectListValue("DefaultInstancePermissionDescriptions");
	}
	public void set_DefaultInstancePermissionDescriptions(AccessPermissionDescriptionList value) {
		this.getProperties().putValue("DefaultInstancePermissionDescriptions", value);
	}
	@Override
	public String get_DefaultInstanceOwner() {
		return this.getProperties().getStringValue("DefaultInstanceOwner");
	}
	@Override
	public void set_DefaultInstanceOwner(String value) {
		this.getProperties().putValue("DefaultInstanceOwner", value);
	}
	@Override
	public Boolean get_IsCBREnabled() {
		return this.getProperties().getBooleanValue("IsCBREnabled");
	}
	@Override
	public void set_IsCBREnabled(Boolean value) {
		this.getProperties().putValue("IsCBREnabled", value);
	}
	@Override
	public AddOn get_InstalledByAddOn() {
		return (AddOn)this.getProperties().getEngineObjectValue("InstalledByAddOn");
	}
	public void set_InstalledByAddOn(AddOn value) {
		this.getProperties().putValue("InstalledByAddOn", (EngineObjectImpl)value);
	}
	@Override
	public Integer get_DefaultRetentionPeriod() {
		return this.getProperties().getInteger32Value("DefaultRetentionPeriod");
	}
	@Override
	public void set_DefaultRetentionPeriod(Integer value) {
		this.getProperties().putValue("DefaultRetentionPeriod", value);
	}
	/**
	 * The units are stored as a plain Integer and mapped to DurationUnits on read; a missing value
	 * returns null rather than being passed to getInstanceFromInt.
	 */
	public DurationUnits get_RetentionPeriodUnits() {
		Integer i = this.getProperties().getInteger32Value("RetentionPeriodUnits");
		if (i == null) {
			return null;
		}
		return DurationUnits.getInstanceFromInt(i);
	}
	/**
	 * Writes the unit's getValue() number, so a unit whose value is n is stored as Integer n and
	 * read back through getInstanceFromInt(n); null is written as a typed Integer null so the
	 * Integer overload of putValue is chosen.
	 */
	public void set_RetentionPeriodUnits(DurationUnits value) {
		if (value == null) {
			this.getProperties().putValue("RetentionPeriodUnits", (Integer)null);
		} else {
			this.getProperties().putValue("RetentionPeriodUnits", Integer.valueOf(value.getValue()));
		}
	}
	/**
	 * Both createSubclass overloads call the same DispatchEntries method with this definition
	 * first; the overload below also passes a caller-chosen Id.
	 */
	@Override
	public ClassDefinition createSubclass() {
		return DispatchEntries.CreateSubclass_21(this);
	}
	/**
	 * Passes this object and the caller's event unchanged to DispatchEntries.
	 */
	@Override
	public void raiseEvent(CustomEvent customEvent) {
		DispatchEntries.RaiseEvent_139(this, customEvent);
	}
	@Override
	public ClassDefinition createSubclass(Id id) {
		return DispatchEntries.CreateSubclass_21(this, id);
	}

	/**
	 * Returns null both when the key is absent and when setDefaultSecurityId stored null, so
	 * callers cannot tell the two cases apart.
	 */
	public Id getDefaultSecurityId() {
		Id defSecId = null;
		if (this.internalMembers.containsKey(ClassDefinitionImpl.DefaultSecurityId)) {
			defSecId = (Id) this.internalMembers.get(ClassDefinitionImpl.DefaultSecurityId);
		}
		return defSecId;
	}
	
	/**
	 * Overwrites any earlier value; a null argument is stored as given rather than removing the
	 * key.
	 */
	public void setDefaultSecurityId(Id defSecId) {
		this.internalMembers.put(ClassDefinitionImpl.DefaultSecurityId, defSecId);
	}
	
	
	/**
	 * Same lookup as getDefaultSecurityId: null for an absent key or for a stored null.
	 */
	public Id getRootClassId() {
		Id rootClsId = null;
		if (this.internalMembers.containsKey(ClassDefinitionImpl.RootClassId)) {
			rootClsId = (Id) this.internalMembers.get(ClassDefinitionImpl.RootClassId);
		}
		return rootClsId;
	}
	
	public void setRootClassId(Id rootClsId) {
		this.internalMembers.put(ClassDefinitionImpl.RootClassId, rootClsId);
	}

	/**
	 * Defaults to false when the key is absent; the stored Boolean is unboxed, and setSystemOwned
	 * always stores a non-null value because it autoboxes a primitive.
	 */
	public boolean getSystemOwned() {
		boolean sysOwned = false;
		if (this.internalMembers.containsKey(ClassDefinitionImpl.SystemOwned)) {
			sysOwned = (Boolean) this.internalMembers.get(ClassDefinitionImpl.SystemOwned);
		}
		return sysOwned;
	}
	
	public void setSystemOwned(boolean sysOwned) {
		this.internalMembers.put(ClassDefinitionImpl.SystemOwned, sysOwned);
	}

	/**
	 * The security Id has its own key, separate from DefaultSecurityId; neither accessor reads the
	 * other's entry.
	 */
	public Id getSecurityId() {
		Id secId = null;
		if (this.internalMembers.containsKey(ClassDefinitionImpl.SecurityId)) {
			secId = (Id) this.internalMembers.get(ClassDefinitionImpl.SecurityId);
		}
		return secId;
	}
	
	public void setSecurityId(Id secId) {
		this.internalMembers.put(ClassDefinitionImpl.SecurityId, secId);
	}

}
