/*
 * Presents an annotation record as typed Java accessors over the property collection returned by
 * getProperties(). Every getter reads, and every setter writes, under one fixed string key, so no
 * field of this class holds the values itself. Getters call the matching typed read (string, date,
 * Id, integer, double, string list, dependent-object list, independent-object set or engine
 * object) and cast the result to the interface type where needed. Four operations (content stream
 * access, class change, custom event and content move) pass straight to static DispatchEntries
 * methods with this object as the first argument.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.admin.StorageArea;
import com.fentanix.api.admin.StoragePolicy;
import com.fentanix.api.collection.AccessPermissionList;
import com.fentanix.api.collection.ActiveMarkingList;
import com.fentanix.api.collection.ContentElementList;
import com.fentanix.api.collection.EventSet;
import com.fentanix.api.collection.ExternalIdentityList;
import com.fentanix.api.collection.StringList;
import com.fentanix.api.core.Annotation;
import com.fentanix.api.core.Connection;
import com.fentanix.api.core.IndependentObject;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.core.Subscribable;
import com.fentanix.api.events.CustomEvent;
import com.fentanix.api.replication.Replicable;
import com.fentanix.api.replication.ReplicationGroup;
import com.fentanix.api.util.Id;

import java.io.InputStream;
import java.io.ObjectStreamField;
import java.util.Date;

public class AnnotationImpl extends IndependentlyPersistableObjectImpl
		implements RepositoryObject, Replicable, Subscribable, Annotation {

	/**
	 * The protected constructor can only be called from this package or from subclasses. It passes
	 * the connection, class name and owning reference to the superclass, so any setup of the
	 * property collection happens there.
	 */
	protected AnnotationImpl(Connection conn, String className,
			ObjectReferenceBase refOwner) {
		super(conn, className, refOwner);
	}

	/**
	 * The property is read as an engine object and then cast. A stored value that is not a
	 * ReplicationGroup makes the cast throw ClassCastException, while null passes through.
	 */
	public ReplicationGroup get_ReplicationGroup() {
		return (ReplicationGroup) getProperties().getEngineObjectValue(
				"ReplicationGroup");
	}

	/**
	 * The cast to EngineObjectImpl rejects, with ClassCastException, any ReplicationGroup
	 * implementation that does not derive from EngineObjectImpl, and it does so before anything is
	 * stored. Null passes the cast.
	 */
	public void set_ReplicationGroup(ReplicationGroup val) {
		getProperties().putValue("ReplicationGroup", (EngineObjectImpl) val);
	}

	/**
	 * Dependent-object lists are read through getDependentObjectListValue, whereas
	 * get_AuditedEvents uses the independent-object set reader.
	 */
	public ExternalIdentityList get_ExternalReplicaIdentities() {
		return (ExternalIdentityList) getProperties()
				.getDependentObjectListValue("ExternalReplicaIdentities");
	}

	public void set_ExternalReplicaIdentities(ExternalIdentityList val) {
		getProperties().putValue("ExternalReplicaIdentities", val);
	}

	/**
	 * Each getter and setter pair uses the same literal key, so renaming a property means changing
	 * both strings; otherwise the pair reads and writes different properties.
	 */
	public String get_Creator() {
		return getProperties().getStringValue("Creator");
	}

	public void set_Creator(String val) {
		getProperties().putValue("Creator", val);
	}

	public Date get_DateCreated() {
		return getProperties().getDateTimeValue("DateCreated");
	}

	public void set_DateCreated(Date val) {
		getProperties().putValue("DateCreated", val);
	}

	public String get_LastModifier() {
		return getProperties().getStringValue("LastModifier");
	}

	public void set_LastModifier(String val) {
		getProperties().putValue("LastModifier", val);
	}

	public Date get_DateLastModified() {
		return getProperties().getDateTimeValue("DateLastModified");
	}

	public void set_DateLastModified(Date val) {
		getProperties().putValue("DateLastModified", val);
	}

	/**
	 * The Id is read with the Id-typed accessor, not as a string.
	 */
	public Id get_Id() {
		return getProperties().getIdValue("Id");
	}

	public void set_Id(Id val) {
		getProperties().putValue("Id", val);
	}

	public String get_Name() {
		return getProperties().getStringValue("Name");
	}

	public void set_Name(String val) {
		getProperties().putValue("Name", val);
	}

	/**
	 * Audited events come from the independent-object set reader and are narrowed to EventSet,
	 * which throws ClassCastException if the stored set has another type.
	 */
	public EventSet get_AuditedEvents() {
		return (EventSet) getProperties().getIndependentObjectSetValue(
				"AuditedEvents");
	}

	public void set_AuditedEvents(EventSet val) {
		getProperties().putValue("AuditedEvents", val);
	}

	public String get_Owner() {
		return getProperties().getStringValue("Owner");
	}

	public void set_Owner(String val) {
		getProperties().putValue("Owner", val);
	}

	public AccessPermissionList get_Permissions() {
		return (AccessPermissionList) getProperties()
				.getDependentObjectListValue("Permissions");
	}

	public void set_Permissions(AccessPermissionList val) {
		getProperties().putValue("Permissions", val);
	}

	public ActiveMarkingList get_ActiveMarkings() {
		return (ActiveMarkingList) getProperties().getDependentObjectListValue(
				"ActiveMarkings");
	}

	public void set_ActiveMarkings(ActiveMarkingList val) {
		getProperties().putValue("ActiveMarkings", val);
	}

	/**
	 * StoragePolicy, StorageArea and AnnotatedObject follow the same pattern as the replication
	 * group: a narrowing cast on read and an EngineObjectImpl cast on write.
	 */
	public StoragePolicy get_StoragePolicy() {
		return (StoragePolicy) getProperties().getEngineObjectValue(
				"StoragePolicy");
	}

	public void set_StoragePolicy(StoragePolicy val) {
		getProperties().putValue("StoragePolicy", (EngineObjectImpl) val);
	}

	public String get_StorageLocation() {
		return getProperties().getStringValue("StorageLocation");
	}

	public void set_StorageLocation(String val) {
		getProperties().putValue("StorageLocation", val);
	}

	/**
	 * getStringListValue already yields a StringList, so unlike the list getters around it this
	 * one needs no cast.
	 */
	public StringList get_ContentElementsPresent() {
		return getProperties().getStringListValue(
				"ContentElementsPresent");
	}

	public void set_ContentElementsPresent(StringList val) {
		getProperties().putValue("ContentElementsPresent", val);
	}

	public ContentElementList get_ContentElements() {
		return (ContentElementList) getProperties().getDependentObjectListValue(
				"ContentElements");
	}

	public void set_ContentElements(ContentElementList val) {
		getProperties().putValue("ContentElements", val);
	}

	/**
	 * Content size is read through the float64 accessor and returned boxed as Double; unboxing a
	 * null result throws NullPointerException.
	 */
	public Double get_ContentSize() {
		return getProperties().getFloat64Value("ContentSize");
	}

	public void set_ContentSize(Double val) {
		getProperties().putValue("ContentSize", val);
	}

	public String get_MimeType() {
		return getProperties().getStringValue("MimeType");
	}

	public void set_MimeType(String val) {
		getProperties().putValue("MimeType", val);
	}

	public Date get_DateContentLastAccessed() {
		return getProperties().getDateTimeValue("DateContentLastAccessed");
	}

	public void set_DateContentLastAccessed(Date val) {
		getProperties().putValue("DateContentLastAccessed", val);
	}

	public IndependentObject get_AnnotatedObject() {
		return (IndependentObject) getProperties().getEngineObjectValue(
				"AnnotatedObject");
	}

	public void set_AnnotatedObject(IndependentObject val) {
		getProperties().putValue("AnnotatedObject", (EngineObjectImpl) val);
	}

	/**
	 * The annotated content element is a 32-bit integer returned boxed, and no range check on it
	 * is made here.
	 */
	public Integer get_AnnotatedContentElement() {
		return getProperties().getInteger32Value("AnnotatedContentElement");
	}

	public void set_AnnotatedContentElement(Integer val) {
		getProperties().putValue("AnnotatedContentElement", val);
	}

	public String get_DescriptiveText() {
		return getProperties().getStringValue("DescriptiveText");
	}

	public void set_DescriptiveText(String val) {
		getProperties().putValue("DescriptiveText", val);
	}

	public StorageArea get_StorageArea() {
		return (StorageArea) getProperties().getEngineObjectValue(
				"StorageArea");
	}

	public void set_StorageArea(StorageArea val) {
		getProperties().putValue("StorageArea", (EngineObjectImpl) val);
	}

	public Id get_IndexationId() {
		return getProperties().getIdValue("IndexationId");
	}

	public void set_IndexationId(Id val) {
		getProperties().putValue("IndexationId", val);
	}

	public Integer get_CmIndexingFailureCode() {
		return getProperties().getInteger32Value("CmIndexingFailureCode");
	}

	public void set_CmIndexingFailureCode(Integer val) {
		getProperties().putValue("CmIndexingFailureCode", val);
	}

	public Date get_CmRetentionDate() {
		return getProperties().getDateTimeValue("CmRetentionDate");
	}

	public void set_CmRetentionDate(Date val) {
		getProperties().putValue("CmRetentionDate", val);
	}

	// Dispatch entries for methods

	public InputStream accessContentStream(int contentElementNumber) {
		// The result is whatever DispatchEntries.AccessContentStream_105 returns for this object
		// and element number; nothing here checks the number.
		return DispatchEntries.AccessContentStream_105(this,
				contentElementNumber);
	}

	/**
	 * Like the other dispatch entries, this has no local logic and only delegates with this object
	 * as the first argument.
	 */
	public void changeClass(String newClassId) {
		DispatchEntries.ChangeClass_15(this, newClassId);
	}

	public void raiseEvent(CustomEvent customEvent) {
		DispatchEntries.RaiseEvent_139(this, customEvent);
	}

	public void moveContent(StorageArea storageArea) {
		DispatchEntries.MoveContent_116(this, storageArea);
	}

	// serializable
	private static final ObjectStreamField[] serialPersistentFields = {};

	/**
	 * The empty serialPersistentFields array declares that this class adds no fields of its own to
	 * Java serialization. Serialization compares this serialVersionUID when a stream is read back,
	 * so changing it makes streams written earlier fail with InvalidClassException.
	 */
	private static final long serialVersionUID = -4846791583317622768L;
}
