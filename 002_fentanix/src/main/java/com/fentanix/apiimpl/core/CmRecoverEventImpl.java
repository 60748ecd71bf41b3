package com.fentanix.apiimpl.core;

import com.fentanix.api.core.Connection;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.events.CmRecoverEvent;
import com.fentanix.api.util.CmRecoveryItem;
import com.fentanix.api.util.Id;

import java.io.ObjectStreamField;

/**
 * Represents a recover event.
 */
public class CmRecoverEventImpl extends ObjectChangeEventImpl 
	implements RepositoryObject, CmRecoverEvent
{
    /**
     * This class serializes no fields of its own. The event state is held in the inherited
     * property cache.
     */
    private static final ObjectStreamField[] serialPersistentFields = 
		new ObjectStreamField[] {};

	/**
	 * Changing this UID breaks deserialization of instances serialized earlier.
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
	protected CmRecoverEventImpl(Connection conn, String className, ObjectReferenceBase oId)
	{
		super(conn, className, oId);
	}


	/**
	 * Gets a named property from this object.
	 * @return the cached value of the property
	 */
	@Override
	public Id get_VersionSeriesId()
	{
		// This returns a null Id when the property is absent, and callers must handle that case.
		return getProperties().getIdValue("VersionSeriesId");
	}

	/**
	 * Sets the named property on this object.
	 * @param value value to set
	 */
	public void set_VersionSeriesId(Id value)
	{
		getProperties().putValue("VersionSeriesId", value);
	}

	/**
	 * Gets a named property from this object.
	 * @return the cached value of the property
	 */
	@Override
	public CmRecoveryItem get_CmRecoveryItem()
	{
		// The cast throws ClassCastException if the cached engine object does not implement
		// CmRecoveryItem.
		return (CmRecoveryItem) getProperties().getEngineObjectValue("CmRecoveryItem");
	}

	/**
	 * Sets the named property on this object.
	 * @param value value to set
	 */
	public void set_CmRecoveryItem(CmRecoveryItem value)
	{
		// The argument must be an EngineObjectImpl instance, or the cast throws
		// ClassCastException. Null passes the cast and is stored as null.
		getProperties().putValue("CmRecoveryItem", (EngineObjectImpl) value);
	}
}
