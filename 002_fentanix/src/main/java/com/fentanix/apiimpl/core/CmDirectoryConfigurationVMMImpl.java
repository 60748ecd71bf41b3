/*
 * Binds this directory configuration subtype to its connection, class name and object reference,
 * adding nothing to DirectoryConfigurationImpl except the CmDirectoryConfigurationVMM interface.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.admin.CmDirectoryConfigurationVMM;
import com.fentanix.api.core.Connection;

import java.io.ObjectStreamField;

/**
 * CmDirectoryConfigurationVMMImpl
 *
 */
public class CmDirectoryConfigurationVMMImpl extends
		DirectoryConfigurationImpl implements CmDirectoryConfigurationVMM {
	/**
	 * Declaring no serial fields means default serialization stores nothing for this class.
	 */
	private static final ObjectStreamField[] serialPersistentFields = new ObjectStreamField[] {};

	private static final long serialVersionUID = -4846791583317622768L;

    protected CmDirectoryConfigurationVMMImpl(
        Connection connection,
        String className,
        ObjectReferenceBase objectReference)
    {
        super(connection, className, objectReference);
    }

}
