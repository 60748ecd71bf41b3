/*
 * Describes a database column: column id and name, data type, size and nullability, plus a generic
 * Id and Name. Only the single-index flag can be changed through this interface.
 */
package com.fentanix.api.admin;

import com.fentanix.api.constants.TypeID;
import com.fentanix.api.core.DependentObject;
import com.fentanix.api.core.EngineObject;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.util.Id;

public interface ColumnDefinition extends RepositoryObject, EngineObject, DependentObject
{
	Id get_ColumnId();

	String get_ColumnName();

	TypeID get_DataType();

	Integer get_ColumnSize();

	Boolean get_AllowsNull();

	Boolean get_IsSingleIndexed();

	void set_IsSingleIndexed(Boolean IsSingleIndexed);

	Id get_Id();

	String get_Name();
}
