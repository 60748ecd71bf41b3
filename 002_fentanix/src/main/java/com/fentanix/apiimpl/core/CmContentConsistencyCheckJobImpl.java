/*
 * Ties the content consistency check job type to CmSweepJobImpl without adding any properties. Its
 * constructor only forwards its arguments, so all accessors and state are inherited.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.core.Connection;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.sweep.CmContentConsistencyCheckJob;

import java.io.ObjectStreamField;

public class CmContentConsistencyCheckJobImpl
		extends CmSweepJobImpl
		implements RepositoryObject, CmContentConsistencyCheckJob
{
	protected CmContentConsistencyCheckJobImpl(Connection connection,
			String className, ObjectReferenceBase objectReference)
	{
		super(connection, className, objectReference);
	}
	
    // Serialization
    private static final ObjectStreamField[] serialPersistentFields = { };		
    /**
     * The serialVersionUID must stay fixed for stream compatibility.
     */
    private static final long serialVersionUID = -4846791583317622768L;

}
