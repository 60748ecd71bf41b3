/*
 * Adds no settings or behaviour of its own. Its constructor forwards to the shared directory
 * configuration, which holds every stored property it exposes.
 */
package com.fentanix.apiimpl.core;

import java.io.ObjectStreamField;

public  class DirectoryConfigurationSunOneImpl 
extends DirectoryConfigurationImpl
implements
	com.fentanix.api.admin.DirectoryConfigurationSunOne 
{


	protected DirectoryConfigurationSunOneImpl(com.fentanix.api.core.Connection connection, String className, ObjectReferenceBase oa)
	{
		super (connection, className, oa);
		
	}

	private static final ObjectStreamField[] serialPersistentFields = new ObjectStreamField[0];

	// Serialization.
	private static final long serialVersionUID = -4846791583317622768L;
}
