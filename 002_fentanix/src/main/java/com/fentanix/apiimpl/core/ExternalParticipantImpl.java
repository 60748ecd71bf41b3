/*
 * Extends a replication participant with an external repository and a partner object store. Each
 * is kept in the property of the same name and read or written through the inherited property
 * collection.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.core.Connection;
import com.fentanix.api.core.ObjectStore;
import com.fentanix.api.replication.ExternalParticipant;
import com.fentanix.api.replication.ExternalRepository;

import java.io.ObjectStreamField;

public class ExternalParticipantImpl extends ReplicationParticipantImpl implements ExternalParticipant
{
	/**
	 * The empty array means serialization writes no fields declared by this class.
	 */
	private static final ObjectStreamField[] serialPersistentFields = new ObjectStreamField[0];

	private static final long serialVersionUID = -4846791583317622768L;

	protected ExternalParticipantImpl(Connection connection, String className, ObjectReferenceBase oa)
	{
		super(connection, className, oa);
	}

	public ExternalRepository get_ExternalRepository()
	{
		return (ExternalRepository)getProperties().getEngineObjectValue("ExternalRepository");
	}

	public void set_ExternalRepository(ExternalRepository value)
	{
		// Both setters cast to EngineObjectImpl, so a value of another implementation throws
		// ClassCastException, while null is stored as null.
		getProperties().putValue("ExternalRepository", (EngineObjectImpl) value);
	}

	public ObjectStore get_PartnerObjectStore()
	{
		return (ObjectStore)getProperties().getEngineObjectValue("PartnerObjectStore");
	}

	public void set_PartnerObjectStore(ObjectStore value)
	{
		getProperties().putValue("PartnerObjectStore", (EngineObjectImpl) value);
	}
}
