/*
 * A storage area backed by a database, exposing its database type and two JNDI data source names,
 * one plain and one XA, all read-only.
 */
package com.fentanix.api.admin;

import com.fentanix.api.constants.DatabaseType;
import com.fentanix.api.core.RepositoryObject;

public interface DatabaseStorageArea extends RepositoryObject, StorageArea
{
	DatabaseType get_DatabaseType();

	String get_JNDIDataSource();

	String get_JNDIXADataSource();
}
