/*
 * Exposes three content-migration policy properties, StoragePolicy, EndReplicationAfterMove and
 * UpdateStoragePolicy, on top of CmSweepPolicyImpl. Each getter reads its value by fixed name from
 * the inherited getProperties() collection, and each setter overwrites the same name with
 * putValue. No field of this class holds state, so a getter returns whatever was last put under
 * its name.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.admin.StoragePolicy;
import com.fentanix.api.core.Connection;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.sweep.CmContentMigrationPolicy;

import java.io.ObjectStreamField;

/**
 * CmContentMigrationPolicyImpl
 *
 */
public class CmContentMigrationPolicyImpl extends
		CmSweepPolicyImpl implements RepositoryObject,
		CmContentMigrationPolicy {

	private static final ObjectStreamField[] serialPersistentFields = new ObjectStreamField[] {};

	private static final long serialVersionUID = -4846791583317622768L;

    //instance construction
    protected CmContentMigrationPolicyImpl(
        Connection connection,
        String className,
        ObjectReferenceBase objectReference)
    {
        super(connection, className, objectReference);
    }

    //getters
    @Override
    public StoragePolicy get_StoragePolicy() {
        // The stored engine object is cast to StoragePolicy, so a value of another engine type
        // under this name throws ClassCastException here.
        return (StoragePolicy)this.getProperties().getEngineObjectValue("StoragePolicy");
    }

    @Override
    public Boolean get_EndReplicationAfterMove() {
        return this.getProperties().getBooleanValue("EndReplicationAfterMove");
    }

    @Override
    public Boolean get_UpdateStoragePolicy() {
        return this.getProperties().getBooleanValue("UpdateStoragePolicy");
    }


    //setters
    @Override
    public void set_StoragePolicy(StoragePolicy xtheValue) {
        // The cast to EngineObjectImpl picks the engine-object overload of putValue. An
        // implementation that does not extend EngineObjectImpl throws ClassCastException, while
        // null passes the cast and is stored.
        this.getProperties().putValue("StoragePolicy", (EngineObjectImpl)xtheValue);
    }

    @Override
    public void set_EndReplicationAfterMove(Boolean xtheValue) {
        // The Boolean is stored boxed, so null can be written as well as true or false.
        this.getProperties().putValue("EndReplicationAfterMove", xtheValue);
    }

    @Override
    public void set_UpdateStoragePolicy(Boolean xtheValue) {
        this.getProperties().putValue("UpdateStoragePolicy", xtheValue);
    }

}
