/*
 * Binds the content backout queue sweep type to CmQueueSweepImpl and adds no properties of its
 * own. All behaviour and state come from the superclass through the constructor's super call.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.core.Connection;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.sweep.CmContentBackoutQueueSweep;

import java.io.ObjectStreamField;

public class CmContentBackoutQueueSweepImpl
		extends CmQueueSweepImpl
		implements RepositoryObject, CmContentBackoutQueueSweep
{
	protected CmContentBackoutQueueSweepImpl(Connection connection,
			String className, ObjectReferenceBase objectReference)
	{
		super(connection, className, objectReference);
	}
	
    // Serialization
    private static final ObjectStreamField[] serialPersistentFields = { };		
    /**
     * The serialVersionUID must stay fixed so earlier serialized instances still read back.
     */
    private static final long serialVersionUID = -4846791583317622768L;

}
