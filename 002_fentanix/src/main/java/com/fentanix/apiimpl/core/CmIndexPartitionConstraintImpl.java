/*
 * Holds the fields common to index partition constraints (its Id, the name of the partitioning
 * property and its data type) as named entries in the property collection from getProperties().
 * The date and string constraint classes extend it and add their own bounds. DataType is kept as
 * an integer and converted to and from TypeID on each access.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.admin.CmIndexPartitionConstraint;
import com.fentanix.api.constants.TypeID;
import com.fentanix.api.core.Connection;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.util.Id;

import java.io.ObjectStreamField;

public class CmIndexPartitionConstraintImpl extends EngineObjectImpl
										 	 implements RepositoryObject, CmIndexPartitionConstraint
{

	private static final long serialVersionUID = -4846791583317622768L;

	// This class declares no serializable fields of its own.
	private static final ObjectStreamField[] serialPersistentFields={};

	protected CmIndexPartitionConstraintImpl(Connection CONN, 
											 String PARENT_CLASS_NAME, 
											 ObjectReferenceBase OBJECT_REF) 
	{
		super(CONN, PARENT_CLASS_NAME, OBJECT_REF);
	}

	public Id get_Id()
	{
		return getProperties().getIdValue("Id");
	}

	public void set_Id(Id Id)
	{
		getProperties().putValue("Id", Id);
	}

	public String get_PartitionPropertyName()
	{
		return getProperties().getStringValue("PartitionPropertyName");
	}

	public void set_PartitionPropertyName(String PartitionPropertyName)
	{
		getProperties().putValue("PartitionPropertyName", PartitionPropertyName);
	}

	/**
	 * A missing value returns null; otherwise the integer is mapped back with
	 * TypeID.getInstanceFromInt, the inverse of the getValue() call the setter uses.
	 */
	public TypeID get_DataType()
	{
		Integer integerValue = getProperties().getInteger32Value("DataType");
		if(integerValue == null)
		{
			return null;
		}
		return TypeID.getInstanceFromInt(integerValue);
	}

	public void set_DataType(TypeID DataType)
	{
		if(DataType == null) 
		{ 
			// The Integer cast selects the Integer overload of putValue for the null, which clears
			// the stored type.
			getProperties().putValue("DataType", (Integer)null);
		}
		else 
		{ 
			getProperties().putValue("DataType", new Integer(DataType.getValue()));
		}
	}
}
