/*
 * Describes a storage area held in a database, adding a database type and JNDI data source names
 * to what StorageAreaImpl provides, all read from and written to the inherited property
 * collection.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.admin.DatabaseStorageArea;
import com.fentanix.api.core.Connection;
import com.fentanix.api.core.RepositoryObject;

import java.io.ObjectStreamField;

public class DatabaseStorageAreaImpl
    extends com.fentanix.apiimpl.core.StorageAreaImpl
		implements
			RepositoryObject,
			DatabaseStorageArea
{
	private static final long serialVersionUID = -4846791583317622768L;
	private static final ObjectStreamField[] serialPersistentFields =
		{};

	// Constructors
	protected DatabaseStorageAreaImpl(Connection conn,
									  String className,
									  ObjectReferenceBase oa)
	{
		super(conn, className, oa);
	}

	// Property Getters and Setters
	@Override
	public com.fentanix.api.constants.DatabaseType get_DatabaseType()
    {
		// The type is stored as a 32-bit integer, not as the enum-like constant, so it must be
		// mapped on each read.
		Integer i = getProperties().getInteger32Value("DatabaseType");
		// A null check comes first because passing null to getInstanceFromInt would require
		// unboxing, which throws NullPointerException.
		if (i == null)
			return null;
		return com.fentanix.api.constants.DatabaseType.getInstanceFromInt(i);
    }
	public void set_DatabaseType(com.fentanix.api.constants.DatabaseType value)
    {
		// The explicit (Integer) cast on null selects the Integer overload of putValue, so
		// clearing the value stores an empty integer entry.
		if (value == null)
			getProperties().putValue("DatabaseType", (Integer) null);
		else
			getProperties().putValue("DatabaseType", Integer.valueOf(value.getValue()));
    }

	@Override
	public String get_JNDIDataSource()
    {
        return getProperties().getStringValue("JNDIDataSource");
    }
	public void set_JNDIDataSource(String value)
    {
        getProperties().putValue("JNDIDataSource", value);
    }

	@Override
	public String get_JNDIXADataSource()
    {
        return getProperties().getStringValue("JNDIXADataSource");
    }
	public void set_JNDIXADataSource(String value)
    {
        getProperties().putValue("JNDIXADataSource", value);
    }
}
