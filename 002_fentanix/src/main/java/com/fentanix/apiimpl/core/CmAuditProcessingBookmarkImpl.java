/*
 * Stores an audit processing bookmark as a subscribable repository object. Each attribute is kept
 * under one string key of the inherited property collection and read back through a typed
 * accessor. The position is a 64-bit floating value rather than a date or an integer. Raising a
 * custom event is delegated to the same dispatch entry the disposition policy uses.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.admin.CmAuditProcessingBookmark;
import com.fentanix.api.collection.AccessPermissionList;
import com.fentanix.api.collection.ActiveMarkingList;
import com.fentanix.api.collection.EventSet;
import com.fentanix.api.core.Connection;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.core.Subscribable;
import com.fentanix.api.events.CustomEvent;
import com.fentanix.api.util.Id;

import java.io.ObjectStreamField;
import java.util.Date;

@SuppressWarnings({"serial","unused"})
public class CmAuditProcessingBookmarkImpl extends IndependentlyPersistableObjectImpl implements RepositoryObject, Subscribable, CmAuditProcessingBookmark{

        // No default fields of this class are serialized because the serialPersistentFields array
        // is empty.
        private static final ObjectStreamField[] serialPersistentFields =
	{ };
	private static final long serialVersionUID = -4846791583317622768L;
    
	protected CmAuditProcessingBookmarkImpl(Connection connection, String className, ObjectReferenceBase objectReference) {
		super(connection, className, objectReference);
		}
		
	public String get_Creator() {
		return getProperties().getStringValue("Creator"); 
	}

	public void set_Creator(String value) {
			getProperties().putValue("Creator", value);
	}

	public Date get_DateCreated() {
		return getProperties().getDateTimeValue("DateCreated"); 
	}

	public void set_DateCreated(Date value) {
			getProperties().putValue("DateCreated", value);
	}

	public String get_LastModifier() {
		return getProperties().getStringValue("LastModifier"); 
	}

	public void set_LastModifier(String value) {
			getProperties().putValue("LastModifier", value);
	}

	public Date get_DateLastModified() {
		return getProperties().getDateTimeValue("DateLastModified"); 
	}

	public void set_DateLastModified(Date value) {
			getProperties().putValue("DateLastModified", value);
	}

	public Id get_Id() {
		return getProperties().getIdValue("Id"); 
	}

	public void set_Id(Id value) {
			getProperties().putValue("Id", value);
	}

	public String get_Name() {
		return getProperties().getStringValue("Name"); 
	}

	public void set_Name(String value) {
			getProperties().putValue("Name", value);
	}

	// The stored set is cast to EventSet on read, so a set of another type under this key throws
	// ClassCastException.
	public EventSet get_AuditedEvents() {
		return (EventSet)getProperties().getIndependentObjectSetValue("AuditedEvents");
	}

	public void set_AuditedEvents(EventSet value) {
		getProperties().putValue("AuditedEvents", value);
	}

	public String get_Owner() {
		return getProperties().getStringValue("Owner"); 
	}

	public void set_Owner(String value) {
			getProperties().putValue("Owner", value);
	}

	public AccessPermissionList get_Permissions() {
		return (AccessPermissionList)getProperties().getDependentObjectListValue("Permissions");
	}

	public void set_Permissions(AccessPermissionList value) {
		getProperties().putValue("Permissions", value);
	}

	// ActiveMarkings and Permissions are dependent-object lists cast to their list types on read;
	// the setters store whatever list they receive.
	public ActiveMarkingList get_ActiveMarkings() {
		return (ActiveMarkingList)getProperties().getDependentObjectListValue("ActiveMarkings");
	}

	public void set_ActiveMarkings(ActiveMarkingList value) {
		getProperties().putValue("ActiveMarkings", value);
	}

	public String get_DisplayName() {
		return getProperties().getStringValue("DisplayName"); 
	}

	public void set_DisplayName(String value) {
			getProperties().putValue("DisplayName", value);
	}

	// Read with the 64-bit float accessor, so the getter yields a Double; setting a Double such as
	// 1.5 stores it as given, with no rounding in this class.
	public Double get_LastProcessed() {
		return getProperties().getFloat64Value("LastProcessed"); 
	}

	public void set_LastProcessed(Double value) {
			getProperties().putValue("LastProcessed", value);
	}

	

	// Passes this bookmark and the event to DispatchEntries.RaiseEvent_139 without inspecting
	// either.
	public void raiseEvent(CustomEvent customEvent) {
		DispatchEntries.RaiseEvent_139(this, customEvent);
	}
}
