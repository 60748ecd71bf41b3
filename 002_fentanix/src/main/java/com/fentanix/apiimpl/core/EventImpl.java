/*
 * Implements Event as a thin layer over the object's property collection. Each get_/set_ pair
 * reads or writes one named property through getProperties() using the typed accessor for its
 * kind, such as date-time for DateCreated, 32-bit integer for EventStatus and 64-bit float for
 * CmAuditSequence. The event id, the subscription-only flag and the object state recording level
 * are kept instead in the inherited internalMembers map, under the keys held in the private string
 * constants. Each of those three getters returns a default when its key is absent.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.collection.AccessPermissionList;
import com.fentanix.api.core.Connection;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.events.Event;
import com.fentanix.api.util.Id;

import java.io.ObjectStreamField;
import java.util.Date;

public class EventImpl extends IndependentlyPersistableObjectImpl 
								implements RepositoryObject, Event
{
	private static final ObjectStreamField[] serialPersistentFields = new ObjectStreamField[0];
	private static final long serialVersionUID = -4846791583317622768L;
	
	/**
	 * These strings are keys into internalMembers, not property names sent through
	 * getProperties().
	 */
	private static final String EventId  = "EventId";
	private static final String SubscriptionOnly = "SubscriptionOnly";
	private static final String ObjectStateRecordingLevel = "ObjectStateRecordingLevel";
	
	protected EventImpl(Connection connection, String className, ObjectReferenceBase oa) 
  	{
		super(connection, className, oa);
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

	public String get_Owner() {
		return getProperties().getStringValue("Owner");
	}

	public void set_Owner(String value) {
		getProperties().putValue("Owner", value);
	}

	/**
	 * Permissions is read as a dependent-object list, unlike the scalar properties around it.
	 */
	public AccessPermissionList get_Permissions() {
		return (AccessPermissionList) getProperties().getDependentObjectListValue("Permissions");
	}

	public void set_Permissions(AccessPermissionList value) {
		getProperties().putValue("Permissions", value);
	}

	public Integer get_EventStatus() {
		return getProperties().getInteger32Value("EventStatus");
	}

	public void set_EventStatus(Integer value) {
		getProperties().putValue("EventStatus", value);
	}

	public String get_InitiatingUser() {
		return getProperties().getStringValue("InitiatingUser");
	}

	public void set_InitiatingUser(String value) {
		getProperties().putValue("InitiatingUser", value);
	}

	public Double get_CmAuditSequence() {
		return getProperties().getFloat64Value("CmAuditSequence");
	}

	public void set_CmAuditSequence(Double value) {
		getProperties().putValue("CmAuditSequence", value);
	}
	
	/**
	 * Value of event id kept in the internal members
	 */
	public Id getEventId()
	{
		Id eventId = null;
		// Returns null both when the key is absent and when setEventId stored null.
		if (internalMembers.containsKey(EventImpl.EventId))
		{
			eventId = (Id) internalMembers.get(EventImpl.EventId);
		}
		return eventId;
	}

	public void setEventId(Id ei)
	{
		internalMembers.put(EventImpl.EventId, ei);
	}

	public boolean getSubscriptionOnly()
	{
		boolean subOnly = false;
		if (internalMembers.containsKey(EventImpl.SubscriptionOnly))
		{
			// setSubscriptionOnly always stores a non-null Boolean, so the cast and unboxing hold
			// for values put there. An absent key gives false.
			subOnly = ((Boolean) internalMembers.get(EventImpl.SubscriptionOnly)).booleanValue();
		}
		return subOnly;
	}
	
	public void setSubscriptionOnly(boolean subOnly)
	{
		// The primitive is autoboxed to Boolean, which is the type getSubscriptionOnly casts back
		// to.
		internalMembers.put(EventImpl.SubscriptionOnly, subOnly);		
	}
	
	public int getObjectStateRecordingLevel()
	{
		Integer osrl = null;
		if (internalMembers.containsKey(EventImpl.ObjectStateRecordingLevel))
		{
			osrl = (Integer) internalMembers.get(EventImpl.ObjectStateRecordingLevel);
		}
		// The result is 0 when no level was stored. For example, after
		// setObjectStateRecordingLevel(3) it returns 3.
		return (osrl == null) ? 0 : osrl.intValue();
	}
	public void setObjectStateRecordingLevel(int osrl)
	{
		internalMembers.put(EventImpl.ObjectStateRecordingLevel, new Integer(osrl));
	}
}
