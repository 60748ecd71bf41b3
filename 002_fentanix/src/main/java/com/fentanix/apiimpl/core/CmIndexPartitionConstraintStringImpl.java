/*
 * Adds one string value, PartitionStringValue, to the shared partition constraint fields inherited
 * from CmIndexPartitionConstraintImpl. It is read with getStringValue and written with putValue
 * under that name.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.admin.CmIndexPartitionConstraintString;
import com.fentanix.api.core.Connection;
import com.fentanix.api.core.RepositoryObject;

import java.io.ObjectStreamField;

public class CmIndexPartitionConstraintStringImpl extends CmIndexPartitionConstraintImpl
											 implements RepositoryObject, CmIndexPartitionConstraintString
{

	private static final long serialVersionUID = -4846791583317622768L;

	// This class declares no serializable fields of its own.
	private static final ObjectStreamField[] serialPersistentFields={};

	protected CmIndexPartitionConstraintStringImpl(Connection CONN, 
												 String PARENT_CLASS_NAME, 
												 ObjectReferenceBase OBJECT_REF) 
	{
		super(CONN, PARENT_CLASS_NAME, OBJECT_REF);
	}

	public String get_PartitionStringValue()
	{
		return getProperties().getStringValue("PartitionStringValue");
	}

	public void set_PartitionStringValue(String PartitionStringValue)
	{
		// Null and empty strings are stored as given, and no check against the inherited DataType
		// is made here.
		getProperties().putValue("PartitionStringValue", PartitionStringValue);
	}
}
