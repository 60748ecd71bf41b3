/*
 * A queue item carrying three settable references: the queued object, the source object, and the
 * Event itself.
 */
package com.fentanix.api.admin;

import com.fentanix.api.core.IndependentObject;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.events.Event;

/**
 *This interface defines an item
 *in an event queue.
 */
public interface EventQueueItem extends RepositoryObject, QueueItem
{
	/**
	 * Queued and source objects are both typed as IndependentObject, so each can hold any
	 * independent object on its own.
	 */
	IndependentObject get_QueuedObject();

	void set_QueuedObject(IndependentObject QueuedObject);

	IndependentObject get_SourceObject();

	void set_SourceObject(IndependentObject SourceObject);

	Event get_EventObject();

	void set_EventObject(Event EventObject);
}
