package com.fentanix.apiimpl.core;

import com.fentanix.api.admin.EventQueueItem;
import com.fentanix.api.core.Connection;
import com.fentanix.api.core.IndependentObject;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.events.Event;

import java.io.ObjectStreamField;

/**
 * A queue item that points at the queued object, its source, and the event that caused it.
 */
public class EventQueueItemImpl extends QueueItemImpl implements
		RepositoryObject, EventQueueItem {

	private static final ObjectStreamField[] serialPersistentFields = new ObjectStreamField[0];
	private static final long serialVersionUID = -4846791583317622768L;

	protected EventQueueItemImpl(Connection connection, String className,
			ObjectReferenceBase oa) {
		super(connection, className, oa);
	}

	/**
	 * @return returns the value of the QueuedObject property
	 */
	public IndependentObject get_QueuedObject() {
		return (IndependentObject) getProperties().getEngineObjectValue(
				"QueuedObject");
	}

	/**
	 * @param value
	 *            the value to set
	 */
	public void set_QueuedObject(IndependentObject value) {
		// The value must be an EngineObjectImpl, or the cast throws ClassCastException.
		getProperties().putValue("QueuedObject",
				(EngineObjectImpl) value);
	}

	/**
	 * @return returns the value of the SourceObject property
	 */
	public IndependentObject get_SourceObject() {
		return (IndependentObject) getProperties().getEngineObjectValue(
				"SourceObject");
	}

	/**
	 * @param value
	 *            the value to set
	 */
	public void set_SourceObject(IndependentObject value) {
		getProperties().putValue("SourceObject",
				(EngineObjectImpl) value);
	}

	/**
	 * @return returns the value of the EventObject property
	 */
	public Event get_EventObject() {
		return (Event) getProperties()
				.getEngineObjectValue("EventObject");
	}

	/**
	 * @param value
	 *            the value to set
	 */
	public void set_EventObject(Event value) {
		getProperties().putValue("EventObject",
				(EngineObjectImpl) value);
	}
}
