/*
 * Adds no properties or behaviour of its own and binds the CmDirectoryConfigurationOID interface
 * to DirectoryConfigurationImpl, so every property access comes from that superclass. Its
 * protected constructor passes the connection, class name and object reference on unchanged.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.admin.CmDirectoryConfigurationOID;
import com.fentanix.api.core.Connection;

import java.io.ObjectStreamField;

public class CmDirectoryConfigurationOIDImpl extends DirectoryConfigurationImpl
											 implements CmDirectoryConfigurationOID
{

	private static final long serialVersionUID = -4846791583317622768L;

	// This class declares no serializable fields of its own.
	private static final ObjectStreamField[] serialPersistentFields={};

	protected CmDirectoryConfigurationOIDImpl(Connection CONN, 
											  String PARENT_CLASS_NAME, 
											  ObjectReferenceBase OBJECT_REF) 
	{
		super(CONN, PARENT_CLASS_NAME, OBJECT_REF);
	}
}
