package com.fentanix.apiimpl.core;

import com.fentanix.api.collection.AccessPermissionList;
import com.fentanix.api.collection.ActiveMarkingList;
import com.fentanix.api.collection.CmRecoveryItemSet;
import com.fentanix.api.collection.EventSet;
import com.fentanix.api.core.Connection;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.core.Subscribable;
import com.fentanix.api.events.CustomEvent;
import com.fentanix.api.util.CmRecoveryBin;
import com.fentanix.api.util.Id;

import java.io.ObjectStreamField;
import java.util.Date;

/**
 * Represents a recovery bin.
 */
public class CmRecoveryBinImpl extends IndependentlyPersistableObjectImpl
	implements RepositoryObject, Subscribable, CmRecoveryBin
{
    /**
     * This class serializes no fields of its own. All recovery bin state is held in the inherited
     * property cache.
     */
    private static final ObjectStreamField[] serialPersistentFields = 
		new ObjectStreamField[] {};

	/**
	 * Changing this UID breaks deserialization of instances that were serialized before the
	 * change.
	 */
	private static final long serialVersionUID = -4846791583317622768L;

	/**
	 * This constructor is the entry point for constructing in-memory instances
	 * of this class.
	 *
	 * @param conn The connection this object will be created against.
	 * @param className The class name of this object.
	 * @param oId The server-assigned identity of this object.
	 */
	protected CmRecoveryBinImpl(Connection conn, String className, ObjectReferenceBase oId)
	{
		// All state is held by the superclass, so construction only forwards the connection, class
		// name and identity.
		super(conn, className, oId);
	}


	/**
	 * Gets a named property from this object.
	 * @return the cached value of the property
	 */
	@Override
	public String get_Creator()
	{
		return getProperties().getStringValue("Creator");
	}

	/**
	 * Sets the named property on this object.
	 * @param value value to set
	 */
	@Override
	public void set_Creator(String value)
	{
		getProperties().putValue("Creator", value);
	}

	/**
	 * Gets a named property from this object.
	 * @return the cached value of the property
	 */
	@Override
	public Date get_DateCreated()
	{
		return getProperties().getDateTimeValue("DateCreated");
	}

	/**
	 * Sets the named property on this object.
	 * @param value value to set
	 */
	@Override
	public void set_DateCreated(Date value)
	{
		getProperties().putValue("DateCreated", value);
	}

	/**
	 * Gets a named property from this object.
	 * @return the cached value of the property
	 */
	@Override
	public String get_LastModifier()
	{
		return getProperties().getStringValue("LastModifier");
	}

	/**
	 * Sets the named property on this object.
	 * @param value value to set
	 */
	@Override
	public void set_LastModifier(String value)
	{
		getProperties().putValue("LastModifier", value);
	}

	/**
	 * Gets a named property from this object.
	 * @return the cached value of the property
	 */
	@Override
	public Date get_DateLastModified()
	{
		return getProperties().getDateTimeValue("DateLastModified");
	}

	/**
	 * Sets the named property on this object.
	 * @param value value to set
	 */
	@Override
	public void set_DateLastModified(Date value)
	{
		getProperties().putValue("DateLastModified", value);
	}

	/**
	 * Gets a named property from this object.
	 * @return the cached value of the property
	 */
	@Override
	public Id get_Id()
	{
		// This Id is an ordinary cached property named "Id". It is read the same way as any other
		// property.
		return getProperties().getIdValue("Id");
	}

	/**
	 * Sets the named property on this object.
	 * @param value value to set
	 */
	public void set_Id(Id value)
	{
		// There is no @Override here, so it is not in the CmRecoveryBin interface. It only
		// overwrites the cached "Id" value.
		getProperties().putValue("Id", value);
	}

	/**
	 * Gets a named property from this object.
	 * @return the cached value of the property
	 */
	@Override
	public EventSet get_AuditedEvents()
	{
		// The cast throws ClassCastException if the cached value is not an EventSet.
		return (EventSet) getProperties().getIndependentObjectSetValue("AuditedEvents");
	}

	/**
	 * Sets the named property on this object.
	 * @param value value to set
	 */
	public void set_AuditedEvents(EventSet value)
	{
		getProperties().putValue("AuditedEvents", value);
	}

	/**
	 * Gets a named property from this object.
	 * @return the cached value of the property
	 */
	@Override
	public String get_Owner()
	{
		return getProperties().getStringValue("Owner");
	}

	/**
	 * Sets the named property on this object.
	 * @param value value to set
	 */
	@Override
	public void set_Owner(String value)
	{
		getProperties().putValue("Owner", value);
	}

	/**
	 * Gets a named property from this object.
	 * @return the cached value of the property
	 */
	@Override
	public AccessPermissionList get_Permissions()
	{
		// Permissions and ActiveMarkings are dependent-object lists, while AuditedEvents and
		// RecoveryItems are independent-object sets. Using the wrong accessor on the properties
		// breaks the cast.
		return (AccessPermissionList) getProperties().getDependentObjectListValue("Permissions");
	}

	/**
	 * Sets the named property on this object.
	 * @param value value to set
	 */
	@Override
	public void set_Permissions(AccessPermissionList value)
	{
		getProperties().putValue("Permissions", value);
	}

	/**
	 * Gets a named property from this object.
	 * @return the cached value of the property
	 */
	@Override
	public ActiveMarkingList get_ActiveMarkings()
	{
		return (ActiveMarkingList) getProperties().getDependentObjectListValue("ActiveMarkings");
	}

	/**
	 * Sets the named property on this object.
	 * @param value value to set
	 */
	public void set_ActiveMarkings(ActiveMarkingList value)
	{
		getProperties().putValue("ActiveMarkings", value);
	}

	/**
	 * Gets a named property from this object.
	 * @return the cached value of the property
	 */
	@Override
	public String get_DisplayName()
	{
		return getProperties().getStringValue("DisplayName");
	}

	/**
	 * Sets the named property on this object.
	 * @param value value to set
	 */
	@Override
	public void set_DisplayName(String value)
	{
		getProperties().putValue("DisplayName", value);
	}

	/**
	 * Gets a named property from this object.
	 * @return the cached value of the property
	 */
	@Override
	public CmRecoveryItemSet get_RecoveryItems()
	{
		// The cast throws ClassCastException if the cached value under "RecoveryItems" is not a
		// CmRecoveryItemSet.
		return (CmRecoveryItemSet) getProperties().getIndependentObjectSetValue("RecoveryItems");
	}

	/**
	 * Sets the named property on this object.
	 * @param value value to set
	 */
	public void set_RecoveryItems(CmRecoveryItemSet value)
	{
		getProperties().putValue("RecoveryItems", value);
	}

	/**
	 * Creates a custom event with the specified parameters if a subscription
	 * exists between the object and the content specified by the event.
	 * @param customEvent the custom event to be raised
	 */
	@Override
	public void raiseEvent(CustomEvent customEvent)
	{
    	// The event is handed to the shared dispatch entry along with this object as the source.
    	// No subscription check is done in this class.
    	DispatchEntries.RaiseEvent_139(this, customEvent);
	}

	/**
	 * Changes the class of this recovery bin.
	 */
	@Override
	public void changeClass(String className)
	{
		DispatchEntries.ChangeClass_15(this, className);
	}

}
