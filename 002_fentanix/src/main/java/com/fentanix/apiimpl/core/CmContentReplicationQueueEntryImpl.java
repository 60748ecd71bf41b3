/*
 * Represents one content-replication queue entry as a set of named properties: a storage area, a
 * content id, a hash sequence number, a content size, a signature and two byte payloads. Every
 * getter reads from the inherited property collection under a fixed name, and every setter
 * overwrites that name with putValue. The class keeps no fields of its own, so reads and writes
 * meet only through that collection.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.admin.CmAdvancedStorageArea;
import com.fentanix.api.core.Connection;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.sweep.CmContentReplicationQueueEntry;
import com.fentanix.api.util.Id;

import java.io.ObjectStreamField;

/**
 * CmContentReplicationQueueEntryImpl
 * 
 */
public class CmContentReplicationQueueEntryImpl extends
		CmAbstractQueueEntryImpl implements RepositoryObject,
		CmContentReplicationQueueEntry {
	/**
	 * Declaring no serial fields means default serialization stores nothing for this class,
	 * because all of its data lives in the inherited property collection.
	 */
	private static final ObjectStreamField[] serialPersistentFields = new ObjectStreamField[] {};
	
	private static final long serialVersionUID = -4846791583317622768L;

	//instance construction
    protected CmContentReplicationQueueEntryImpl(
        Connection connection,
        String className,
        ObjectReferenceBase objectReference)
    {
        super(connection, className, objectReference);
    }
    
    @Override
    public CmAdvancedStorageArea get_StorageArea() {
        // The cast fails with ClassCastException if the engine object stored under StorageArea is
        // not a CmAdvancedStorageArea.
        return (CmAdvancedStorageArea)this.getProperties().getEngineObjectValue("StorageArea");
    }

    @Override
    public Id get_ContentId() {
        return this.getProperties().getIdValue("ContentId");
    }

    @Override
    public Double get_HashSequenceNumber() {
        // The 64-bit float accessor returns the number as a boxed Double, not an integer type.
        // ContentSize below is read the same way.
        return this.getProperties().getFloat64Value("HashSequenceNumber");
    }

    @Override
    public byte[] get_ReplicationData() {
        // The binary property is cast back to byte[]. ContentSignature and OperationData are read
        // the same way under their own names.
        return (byte[])this.getProperties().getBinaryValue("ReplicationData");
    }
    
    @Override
    public Double get_ContentSize() {
        return this.getProperties().getFloat64Value("ContentSize");
    }

    @Override
    public byte[] get_ContentSignature() {
        return (byte[])this.getProperties().getBinaryValue("ContentSignature");
    }
    
    //setters
    public void set_StorageArea(CmAdvancedStorageArea xtheValue) {
        // The argument must be an EngineObjectImpl or null, otherwise the cast throws
        // ClassCastException before anything is stored.
        this.getProperties().putValue("StorageArea", (EngineObjectImpl)xtheValue);
    }
    public void set_ContentId(Id xtheValue) {
        this.getProperties().putValue("ContentId", xtheValue);
    }
    
    public void set_HashSequenceNumber(Double xtheValue) {
        this.getProperties().putValue("HashSequenceNumber", xtheValue);
    }
    
    public void set_ReplicationData(byte[] xtheValue) {
        this.getProperties().putValue("ReplicationData", xtheValue);
    }

    public void set_ContentSize(Double xtheValue) {
        this.getProperties().putValue("ContentSize", xtheValue);
    }

    public void set_ContentSignature(byte[] xtheValue) {
        this.getProperties().putValue("ContentSignature", xtheValue);
    }

    /**
     * OperationData is a separate property from ReplicationData. Neither is derived from the
     * other; each has its own getter and setter.
     */
    @Override
    public byte[] get_OperationData() {
        return (byte[])this.getProperties().getBinaryValue("OperationData");
    }

    public void set_OperationData(byte[] xtheValue) {
        this.getProperties().putValue("OperationData", xtheValue);
    }
}
