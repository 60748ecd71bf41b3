/*
 * Exposes an external identity's Id, its repository, the object identity string used there and
 * opaque replication bytes. Each one is read from, or written to, the property of the same name on
 * this engine object.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.core.Connection;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.replication.ExternalIdentity;
import com.fentanix.api.replication.ExternalRepository;
import com.fentanix.api.util.Id;

import java.io.ObjectStreamField;

/**
 * The identity that a replicated object has on an external repository.
 */
public class ExternalIdentityImpl extends EngineObjectImpl implements RepositoryObject, ExternalIdentity
{
	/**
	 * An empty serialPersistentFields tells Java serialization that this class adds no
	 * serializable fields of its own.
	 */
	private static final ObjectStreamField[] serialPersistentFields = new ObjectStreamField[0];
	private static final long serialVersionUID = -4846791583317622768L;

	protected ExternalIdentityImpl(Connection connection, String className, ObjectReferenceBase oa)
	{
		super(connection, className, oa);
	}

	public Id get_Id()
	{
		return getProperties().getIdValue("Id");
	}

	public ExternalRepository get_ExternalRepository()
	{
		return (ExternalRepository) getProperties().getEngineObjectValue("ExternalRepository");
	}

	public void set_ExternalRepository(ExternalRepository value)
	{
		// The value is cast to EngineObjectImpl, so any other ExternalRepository implementation
		// throws ClassCastException, while null passes through.
		getProperties().putValue("ExternalRepository", (EngineObjectImpl) value);
	}

	public String get_ExternalObjectIdentity()
	{
		return getProperties().getStringValue("ExternalObjectIdentity");
	}

	public void set_ExternalObjectIdentity(String value)
	{
		getProperties().putValue("ExternalObjectIdentity", value);
	}

	public byte[] get_ReplicationData()
	{
		return getProperties().getBinaryValue("ReplicationData");
	}

	public void set_ReplicationData(byte[] value)
	{
		getProperties().putValue("ReplicationData", value);
	}
}
