/*
 * Adds nothing to the shared directory configuration. Its constructor only forwards its three
 * arguments, so it exposes exactly the parent's stored settings.
 */
package com.fentanix.apiimpl.core;

import java.io.ObjectStreamField;

public  class DirectoryConfigurationNovellImpl 
extends DirectoryConfigurationImpl
implements
	com.fentanix.api.admin.DirectoryConfigurationNovell 
{


	protected DirectoryConfigurationNovellImpl(com.fentanix.api.core.Connection connection, String className, ObjectReferenceBase oa)
	{
		super (connection, className, oa);
		
	}

	private static final ObjectStreamField[] serialPersistentFields = new ObjectStreamField[0];

	// Serialization.
	private static final long serialVersionUID = -4846791583317622768L;
}
