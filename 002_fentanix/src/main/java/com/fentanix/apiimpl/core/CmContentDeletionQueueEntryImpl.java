/*
 * Gives typed access to a content deletion queue entry's storage area and two binary payloads,
 * stored in the property collection inherited from CmAbstractQueueEntryImpl. Each getter reads the
 * same literal key its setter writes, and binary values are cast to byte[] on read.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.admin.CmAdvancedStorageArea;
import com.fentanix.api.core.Connection;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.sweep.CmContentDeletionQueueEntry;

import java.io.ObjectStreamField;

public class CmContentDeletionQueueEntryImpl
		extends CmAbstractQueueEntryImpl
		implements RepositoryObject, CmContentDeletionQueueEntry
{
	protected CmContentDeletionQueueEntryImpl(Connection connection,
			String className, ObjectReferenceBase objectReference)
	{
		super(connection, className, objectReference);
	}

	@Override
	public CmAdvancedStorageArea get_StorageArea()
	{
		// A stored engine object of any type other than CmAdvancedStorageArea makes this cast
		// throw ClassCastException.
		return (CmAdvancedStorageArea) getProperties().getEngineObjectValue(
				"StorageArea");
	}

	public void set_StorageArea(CmAdvancedStorageArea storageArea)
	{
		// Non-EngineObjectImpl storage areas fail this cast before anything is stored; null
		// passes.
		getProperties().putValue("StorageArea",
				(EngineObjectImpl) storageArea);
	}

	@Override
	public byte[] get_OperationData()
	{
		// The cast to byte[] throws if the stored value is not a byte array; the contents are
		// returned without interpretation.
		return (byte[]) getProperties().getBinaryValue(
				"OperationData");
	}

	public void set_OperationData(byte[] dataValue)
	{
		getProperties().putValue("OperationData", dataValue);
	}

	@Override
	public byte[] get_ReplicationData()
	{
		return (byte[]) getProperties().getBinaryValue(
				"ReplicationData");
	}

	public void set_ReplicationData(byte[] dataValue)
	{
		getProperties().putValue("ReplicationData", dataValue);
	}

	// Serialization
	private static final ObjectStreamField[] serialPersistentFields = {};
	/**
	 * Default serialization writes no fields of this class; serialVersionUID must stay fixed for
	 * stream compatibility.
	 */
	private static final long serialVersionUID = -4846791583317622768L;

}
