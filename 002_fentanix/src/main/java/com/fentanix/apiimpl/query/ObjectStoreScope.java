package com.fentanix.apiimpl.query;

import com.fentanix.apiimpl.core.GlobalIdentity;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamField;

/**
 * Instances of this class contain a reference to a particular
 * object store object.
 */
public class ObjectStoreScope extends SearchScope
{
	/**
	 * The ObjectStore from which this ObjectStoreScope was constructed.
	 * @serial
	 */
	private GlobalIdentity objectStore;

	/**
	 * Keep this value fixed so previously serialized scopes still deserialize.
	 */
	private static final long serialVersionUID = -8654734245431458888L;

	/**
	 * Creates an object store search scope.
	 * @param objectStoreVal an object store object
	 */
	public ObjectStoreScope(GlobalIdentity objectStoreVal)
	{
		// The reference is stored as given. Null is accepted, and toString prints it as "null".
		objectStore = objectStoreVal;
	}

	/**
	 * Returns the object store from which this scope was constructed.
	 * @return the object store
	 */
	public GlobalIdentity getObjectStore()
	{
		return objectStore;
	}

	/**
	 * For debugging purposes only.
	 * @return the string representation of the ObjectStoreScope.
	 */
	public String toString()
	{
		return "ObjectStoreScope [" +
		 (objectStore != null? objectStore.toString() : "null") + "]";
	}
	
	//for serialization
	private static final ObjectStreamField[] serialPersistentFields = new ObjectStreamField[0];

	/**
	 * Only the identity object goes into the stream, because serialPersistentFields declares no
	 * default fields. readObject must read exactly one object back.
	 */
	private void writeObject(ObjectOutputStream s) throws IOException{
		s.writeObject(objectStore);
	}

	private void readObject(ObjectInputStream s) throws IOException, ClassNotFoundException{
		objectStore = (GlobalIdentity)s.readObject();
	}
}
