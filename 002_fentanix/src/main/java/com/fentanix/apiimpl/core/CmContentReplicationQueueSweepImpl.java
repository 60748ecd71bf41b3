/*
 * Binds a content-replication queue sweep object to its connection, class name and object
 * reference, adding no properties, so all of its behavior comes from CmQueueSweepImpl.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.core.Connection;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.sweep.CmContentReplicationQueueSweep;

import java.io.ObjectStreamField;

/**
 * CmContentReplicationQueueSweepImpl
 *
 */
public class CmContentReplicationQueueSweepImpl extends
		CmQueueSweepImpl implements RepositoryObject,
		CmContentReplicationQueueSweep {
	/**
	 * With serialPersistentFields empty, Java serialization writes no default fields for this
	 * class.
	 */
	private static final ObjectStreamField[] serialPersistentFields = new ObjectStreamField[] {};

	private static final long serialVersionUID = -4846791583317622768L;

	//instance construction
    protected CmContentReplicationQueueSweepImpl(
        Connection connection,
        String className,
        ObjectReferenceBase objectReference)
    {
        super(connection, className, objectReference);
    }

}
