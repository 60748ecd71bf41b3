package com.fentanix.apiimpl.core;

import com.fentanix.api.core.Connection;
import com.fentanix.api.core.ObjectStore;
import com.fentanix.api.replication.ObjectStoreParticipant;

import java.io.ObjectStreamField;

public class ObjectStoreParticipantImpl extends ReplicationParticipantImpl implements ObjectStoreParticipant
{
	/**
	 * @param connection
	 * @param className
	 * @param oa
	 */
	protected ObjectStoreParticipantImpl(Connection connection, String className, ObjectReferenceBase oa) {
		// Instances are created reflectively by ObjectFactory through this (Connection, String,
		// ObjectReferenceBase) constructor, so its signature must stay as it is.
		super(connection, className, oa);
	}
	private static final ObjectStreamField[] serialPersistentFields = new ObjectStreamField[0];

	private static final long serialVersionUID = -4846791583317622768L;
	
	/** @exclude*/ 
	public ObjectStore get_ObjectStore() 
	{

		// The cast fails if the stored value is not an ObjectStore.
		return (ObjectStore)getProperties().getEngineObjectValue("ObjectStore");
	}

	/**
	 * Sets ObjectStore, the object store of this participant.<br>
	 * 
	 * @return void, none.
	 * @param value ObjectStore The value to set.
	 */ 
	public void set_ObjectStore(ObjectStore value) 
	{

		// The value must be an EngineObjectImpl, otherwise the cast throws. A null value passes
		// the cast.
		getProperties().putValue("ObjectStore", (EngineObjectImpl) value);
	}
}
