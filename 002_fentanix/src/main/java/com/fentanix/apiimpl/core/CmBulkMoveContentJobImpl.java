/*
 * Maps a bulk-move-content job's storage policy and three boolean flags onto named entries in the
 * property collection inherited from CmSweepJobImpl. Each getter and setter pair uses one literal
 * key; the policy is stored as an engine object and the flags as booleans.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.admin.StoragePolicy;
import com.fentanix.api.core.Connection;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.sweep.CmBulkMoveContentJob;

import java.io.ObjectStreamField;

public class CmBulkMoveContentJobImpl
		extends CmSweepJobImpl
		implements RepositoryObject, CmBulkMoveContentJob
{
	protected CmBulkMoveContentJobImpl(Connection connection, String className,
			ObjectReferenceBase objectReference)
	{
		super(connection, className, objectReference);
	}

	@Override
	public com.fentanix.api.admin.StoragePolicy get_StoragePolicy()
	{
		// Casting to StoragePolicy means a differently typed engine object under this key throws
		// ClassCastException.
		return (StoragePolicy) getProperties().getEngineObjectValue(
				"StoragePolicy");
	}

	@Override
	public void set_StoragePolicy(
			com.fentanix.api.admin.StoragePolicy storagePolicy)
	{
		// Only StoragePolicy instances that are also EngineObjectImpl pass this cast; null passes
		// it.
		getProperties().putValue("StoragePolicy", 
				(EngineObjectImpl) storagePolicy);
	}

	@Override
	public Boolean get_EndReplicationAfterMove()
	{
		return getProperties().getBooleanValue("EndReplicationAfterMove");
	}

	@Override
	public void set_EndReplicationAfterMove(Boolean dataValue)
	{
		getProperties().putValue("EndReplicationAfterMove", dataValue);

	}

	@Override
	public Boolean get_CopyRetainedContent()
	{
		return getProperties().getBooleanValue("CopyRetainedContent");
	}


	@Override
	public void set_CopyRetainedContent(Boolean dataValue)
	{
		getProperties().putValue("CopyRetainedContent", dataValue);

	}

	@Override
	public Boolean get_UpdateStoragePolicy()
	{
		return getProperties().getBooleanValue("UpdateStoragePolicy");
	}

	@Override
	public void set_UpdateStoragePolicy(Boolean dataValue)
	{
		getProperties().putValue("UpdateStoragePolicy", dataValue);
	}
	
    // Serialization
    private static final ObjectStreamField[] serialPersistentFields = { };		
    /**
     * No fields of this class are serialized by default because serialPersistentFields is empty,
     * and serialVersionUID must stay fixed for earlier streams to read back.
     */
    private static final long serialVersionUID = -4846791583317622768L;
}
