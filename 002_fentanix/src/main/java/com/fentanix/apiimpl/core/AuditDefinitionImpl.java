/*
 * Holds one audit definition: the event class it targets, flags for auditing success and failure,
 * subclass inclusion, a filter expression and filtered property, a display name, an enabled flag
 * and a state recording level. All values live in the property collection reached through
 * getProperties(), under literal keys shared by each getter and setter pair. The recording level
 * is stored as an integer and converted to ObjectStateRecordingLevel on every read and write.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.admin.AuditDefinition;
import com.fentanix.api.admin.EventClassDefinition;
import com.fentanix.api.constants.ObjectStateRecordingLevel;
import com.fentanix.api.core.Connection;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.util.Id;

import java.io.ObjectStreamField;

public class AuditDefinitionImpl extends EngineObjectImpl
	implements RepositoryObject, AuditDefinition {

	protected AuditDefinitionImpl(Connection conn, String className,
			ObjectReferenceBase refOwner) {
		super(conn, className, refOwner);
	}

	public Id get_Id() {
		return getProperties().getIdValue("Id");
	}

	public void set_Id(Id val) {
		getProperties().putValue("Id", val);
	}

	/**
	 * The cast to EventClassDefinition throws ClassCastException if the stored engine object has
	 * another type. The setter's EngineObjectImpl cast likewise rejects implementations that do
	 * not derive from it.
	 */
	public EventClassDefinition get_EventClass() {
		return (EventClassDefinition) getProperties().getEngineObjectValue("EventClass");
	}

	public void set_EventClass(EventClassDefinition val) {
		getProperties().putValue("EventClass", (EngineObjectImpl) val);
	}

	/**
	 * The Boolean flags are returned boxed, so a caller that unboxes a null value gets a
	 * NullPointerException.
	 */
	public Boolean get_AuditSuccess() {
		return getProperties().getBooleanValue("AuditSuccess");
	}

	public void set_AuditSuccess(Boolean val) {
		getProperties().putValue("AuditSuccess", val);
	}

	public Boolean get_AuditFailure() {
		return getProperties().getBooleanValue("AuditFailure");
	}

	public void set_AuditFailure(Boolean val) {
		getProperties().putValue("AuditFailure", val);
	}

	public Boolean get_IncludeSubclassesRequested() {
		return getProperties().getBooleanValue("IncludeSubclassesRequested");
	}

	public void set_IncludeSubclassesRequested(Boolean val) {
		getProperties().putValue("IncludeSubclassesRequested", val);
	}

	/**
	 * This uses the same null-preserving conversion as get_AuditLevel: a missing integer gives
	 * null, and any other integer goes through getInstanceFromInt.
	 */
	public ObjectStateRecordingLevel get_ObjectStateRecordingLevel() {
		Integer i = getProperties().getInteger32Value("ObjectStateRecordingLevel");
		if (i == null) {
			return null;
		}
		else {
			return ObjectStateRecordingLevel.getInstanceFromInt(i);
		}
	}

	public void set_ObjectStateRecordingLevel(ObjectStateRecordingLevel val) {
		if (val == null) {
			// The Integer cast on null selects one putValue overload among several, and so clears
			// the stored level.
			getProperties().putValue("ObjectStateRecordingLevel", (Integer)null);
		}
		else {
			getProperties().putValue("ObjectStateRecordingLevel", new Integer(val.getValue()));
		}
	}

	/**
	 * The filter expression and filtered property id are stored as plain strings; nothing here
	 * parses or checks them.
	 */
	public String get_FilterExpression() {
		return getProperties().getStringValue("FilterExpression");
	}

	public void set_FilterExpression(String val) {
		getProperties().putValue("FilterExpression", val);
	}

	public String get_FilteredPropertyId() {
		return getProperties().getStringValue("FilteredPropertyId");
	}

	public void set_FilteredPropertyId(String val) {
		getProperties().putValue("FilteredPropertyId", val);
	}

	public String get_DisplayName() {
		return getProperties().getStringValue("DisplayName");
	}

	public void set_DisplayName(String val) {
		getProperties().putValue("DisplayName", val);
	}

	public Boolean get_IsEnabled() {
		return getProperties().getBooleanValue("IsEnabled");
	}

	public void set_IsEnabled(Boolean val) {
		getProperties().putValue("IsEnabled", val);
	}


	
    // serializable
    private static final  ObjectStreamField[] serialPersistentFields = {};

    /**
     * The empty serialPersistentFields array leaves this class with no serialized fields of its
     * own.
     */
    private static final long serialVersionUID = -4846791583317622768L;    
}
