/*
 * Gives typed access to a content backout queue entry's batch id, batch expiry time, storage area
 * and two binary payloads. All of them are held in the property collection inherited from
 * CmAbstractQueueEntryImpl. Each accessor pair reads and writes one literal key, and the binary
 * payloads come back through getBinaryValue cast to byte[].
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.admin.CmAdvancedStorageArea;
import com.fentanix.api.core.Connection;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.sweep.CmContentBackoutQueueEntry;
import com.fentanix.api.util.Id;

import java.io.ObjectStreamField;
import java.util.Date;

public class CmContentBackoutQueueEntryImpl
		extends CmAbstractQueueEntryImpl
		implements RepositoryObject, CmContentBackoutQueueEntry
{
	protected CmContentBackoutQueueEntryImpl(Connection connection,
			String className, ObjectReferenceBase objectReference)
	{
		super(connection, className, objectReference);
	}
	
	@Override
	public Id get_BatchId()
	{
		return getProperties().getIdValue("BatchId");
	}

	public void set_BatchId(Id dataValue)
	{
		getProperties().putValue("BatchId", dataValue);
	}

	@Override
	public Date get_IdBatchExpiryTime()
	{
		return getProperties().getDateTimeValue(
				"IdBatchExpiryTime");
	}

	public void set_IdBatchExpiryTime(Date dataValue)
	{
		getProperties().putValue("IdBatchExpiryTime",
				dataValue);
	}

	@Override
	public CmAdvancedStorageArea get_StorageArea()
	{
		// A stored engine object that is not a CmAdvancedStorageArea makes this cast throw
		// ClassCastException.
		return (CmAdvancedStorageArea) getProperties().getEngineObjectValue(
				"StorageArea");
	}

	public void set_StorageArea(CmAdvancedStorageArea storageArea)
	{
		// The argument must be an EngineObjectImpl or the cast throws before anything is put; null
		// passes.
		getProperties().putValue("StorageArea",
				(EngineObjectImpl) storageArea);
	}

	@Override
	public byte[] get_OperationData()
	{
		// The cast throws ClassCastException if the value under this key is not a byte array; the
		// bytes are returned without being interpreted.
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
    private static final ObjectStreamField[] serialPersistentFields = { };		
    /**
     * An empty serialPersistentFields array excludes this class's fields from default
     * serialization; keep serialVersionUID unchanged for stream compatibility.
     */
    private static final long serialVersionUID = -4846791583317622768L;
}
