/*
 * Binds a content-deletion queue sweep object to its connection, class name and object reference,
 * adding no properties, so all of its state and behavior come from CmQueueSweepImpl.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.core.Connection;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.sweep.CmContentDeletionQueueSweep;

import java.io.ObjectStreamField;

/**
 * CmContentDeletionQueueSweepImpl
 * 
 */
public class CmContentDeletionQueueSweepImpl extends
		CmQueueSweepImpl implements RepositoryObject,
		CmContentDeletionQueueSweep {
	/**
	 * An empty serialPersistentFields array tells Java serialization that this class writes no
	 * default fields of its own.
	 */
	private static final ObjectStreamField[] serialPersistentFields = new ObjectStreamField[] {};
	
	private static final long serialVersionUID = -4846791583317622768L;

	//instance construction
    protected CmContentDeletionQueueSweepImpl(
        Connection connection,
        String className,
        ObjectReferenceBase objectReference)
    {
        super(connection, className, objectReference);
    }
    
}
