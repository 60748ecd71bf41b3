/*
 * Adds no properties or behaviour. It passes construction to the shared directory configuration
 * and exposes only the stored settings that class defines.
 */
package com.fentanix.apiimpl.core;

import java.io.ObjectStreamField;

public  class DirectoryConfigurationIBMImpl 
extends DirectoryConfigurationImpl
implements
	com.fentanix.api.admin.DirectoryConfigurationIBM 
{


	protected DirectoryConfigurationIBMImpl(com.fentanix.api.core.Connection connection, String className, ObjectReferenceBase oa)
	{
		super (connection, className, oa);
		
	}

	private static final ObjectStreamField[] serialPersistentFields = new ObjectStreamField[0];

	// Serialization.
	private static final long serialVersionUID = -4846791583317622768L;
}
