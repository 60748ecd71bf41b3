/*
 * Extends the queue item behaviour of QueueItemImpl with one engine-object property, QueuedObject.
 * It is read with getEngineObjectValue and cast to IndependentObject.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.core.Connection;
import com.fentanix.api.core.IndependentObject;

import java.io.ObjectStreamField;

public class SecurityPropagationQueueItemImpl extends QueueItemImpl implements  com.fentanix.api.core.RepositoryObject, com.fentanix.api.admin.SecurityPropagationQueueItem{
	private static final ObjectStreamField[] serialPersistentFields = new ObjectStreamField[0];

	private static final long serialVersionUID=-4846791583317622768L;

	protected SecurityPropagationQueueItemImpl(Connection connection, String id, ObjectReferenceBase oa)
	{
		super(connection, id, oa);
	}

	public IndependentObject get_QueuedObject( )
	{

		return (IndependentObject)getProperties( ).getEngineObjectValue("QueuedObject");
	}
	public void set_QueuedObject( IndependentObject QueuedObject )
	{

		// The IndependentObject is cast to EngineObjectImpl before storing; null passes the cast,
		// while other implementations throw ClassCastException.
		getProperties( ).putValue("QueuedObject", (EngineObjectImpl)QueuedObject);

	}
}
