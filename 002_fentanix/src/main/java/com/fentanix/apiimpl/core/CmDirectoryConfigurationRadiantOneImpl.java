/*
 * Binds this directory configuration subtype to its connection, class name and object reference,
 * adding nothing to DirectoryConfigurationImpl except the CmDirectoryConfigurationRadiantOne
 * interface.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.admin.CmDirectoryConfigurationRadiantOne;
import com.fentanix.api.core.Connection;

import java.io.ObjectStreamField;

/**
 * CmDirectoryConfigurationRadiantOneImpl
 *
 */
public class CmDirectoryConfigurationRadiantOneImpl extends
		DirectoryConfigurationImpl implements
		CmDirectoryConfigurationRadiantOne {
	/**
	 * The empty serial field list keeps default serialization from writing any fields of this
	 * class.
	 */
	private static final ObjectStreamField[] serialPersistentFields = new ObjectStreamField[] {};

	private static final long serialVersionUID = -4846791583317622768L;

    protected CmDirectoryConfigurationRadiantOneImpl(
        Connection connection,
        String className,
        ObjectReferenceBase objectReference)
    {
        super(connection, className, objectReference);
    }

}
