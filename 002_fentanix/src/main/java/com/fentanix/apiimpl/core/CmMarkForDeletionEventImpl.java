package com.fentanix.apiimpl.core;

import com.fentanix.api.core.Connection;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.events.CmMarkForDeletionEvent;
import com.fentanix.api.util.CmRecoveryItem;
import com.fentanix.api.util.Id;

import java.io.ObjectStreamField;

/**
 * Event raised when an object is marked for deletion; it carries the version series and the
 * recovery item.
 */
public class CmMarkForDeletionEventImpl extends ObjectChangeEventImpl implements RepositoryObject,
		CmMarkForDeletionEvent {

	/**
	 * Empty array: default serialization writes no fields of this class.
	 */
	private final static ObjectStreamField[] serialPersistentFields = new ObjectStreamField[] {};

	/**
	 * Serial id shared with the sibling classes.
	 */
	private static final long serialVersionUID = -4846791583317622768L;

	/**
	 * Constructor for CmMarkForDeletionEvent
	 * 
	 * @param connection
	 *            the Connection object to which the object belongs.
	 * @param className
	 *            correct class name
	 * @param oa
	 *            the reference to the object on the server
	 */
	protected CmMarkForDeletionEventImpl(Connection connection, String className, ObjectReferenceBase oa) {
		super(connection, className, oa);
	}

	// /////////////////////////////////////////////////////////////////////////
	// Base Properties
	// /////////////////////////////////////////////////////////////////////////

	/**
	 * This gets the "VersionSeriesId" property value of the object.
	 * 
	 * @return If to be set to a valid value, this indicates the Id of a version
	 *         series an object version belongs to. Otherwise, MUST be null.
	 */
	@Override
	public Id get_VersionSeriesId() {
		return getProperties().getIdValue("VersionSeriesId");
	}

	/**
	 * This sets the "VersionSeriesId" property value of the object.
	 * 
	 * @param value
	 *            If to be set to a valid value, this indicates the Id of a
	 *            version series an object version belongs to. Otherwise, MUST
	 *            be null.
	 */
	public void set_VersionSeriesId(Id value) {
		// Per the documented rule, only objects in a version series should get a value; others
		// must keep null. Nothing here enforces that.
		getProperties().putValue("VersionSeriesId", value);
	}

	/**
	 * This gets the "CmRecoveryItem" property value of the object.
	 * 
	 * @return The recovery item associated with this event.
	 */
	@Override
	public CmRecoveryItem get_CmRecoveryItem() {
		// The cast assumes a CmRecoveryItem is stored; another type throws ClassCastException.
		return (CmRecoveryItem) getProperties().getEngineObjectValue("CmRecoveryItem");
	}

	/**
	 * This sets the "CmRecoveryItem" property value of the object.
	 * 
	 * @param value
	 *            The recovery item associated with this event.
	 */
	public void set_CmRecoveryItem(CmRecoveryItem value) {
		// Only EngineObjectImpl recovery items or null are accepted by this cast.
		getProperties().putValue("CmRecoveryItem", (EngineObjectImpl) value);
	}

}
