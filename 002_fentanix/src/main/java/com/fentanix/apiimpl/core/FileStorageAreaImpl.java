/*
 * Exposes a file storage area's directory structure and delete method as enum values, and its root
 * path as a string. The enums are stored as Integer32 properties and converted on every get and
 * set. The path is stored directly.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.admin.FileStorageArea;
import com.fentanix.api.constants.AreaDeleteMethod;
import com.fentanix.api.constants.DirectoryStructure;
import com.fentanix.api.core.Connection;
import com.fentanix.api.core.RepositoryObject;

import java.io.ObjectStreamField;

/**
 * A storage area kept in a directory tree of a file system.
 */
public class FileStorageAreaImpl extends StorageAreaImpl implements RepositoryObject, FileStorageArea
{
	/**
	 * No fields of this class itself are serialized.
	 */
	private static final ObjectStreamField[] serialPersistentFields = {};
	private static final long serialVersionUID = -4846791583317622768L;

	protected FileStorageAreaImpl(Connection connection, String className, ObjectReferenceBase oa)
	{
		super(connection, className, oa);
	}

	public DirectoryStructure get_DirectoryStructure()
	{
		Integer i = getProperties().getInteger32Value("DirectoryStructure");
		// A null value gives null instead of an enum. Otherwise the stored integer picks the
		// constant through getInstanceFromInt.
		return i == null ? null : DirectoryStructure.getInstanceFromInt(i);
	}

	public void set_DirectoryStructure(DirectoryStructure value)
	{
		// A null enum is stored as a null Integer, and the cast keeps the value typed as Integer
		// for putValue.
		getProperties().putValue("DirectoryStructure", value == null ? (Integer)null : Integer.valueOf(value.getValue()));
	}

	public AreaDeleteMethod get_DeleteMethod()
	{
		Integer i = getProperties().getInteger32Value("DeleteMethod");
		return i == null ? null : AreaDeleteMethod.getInstanceFromInt(i);
	}

	public void set_DeleteMethod(AreaDeleteMethod value)
	{
		getProperties().putValue("DeleteMethod", value == null ? (Integer)null : Integer.valueOf(value.getValue()));
	}

	public String get_RootDirectoryPath()
	{
		return getProperties().getStringValue("RootDirectoryPath");
	}

	public void set_RootDirectoryPath(String value)
	{
		getProperties().putValue("RootDirectoryPath", value);
	}
}
