/*
 * Exposes a permission's access type as an AccessType object, but stores it in the property
 * collection as a plain 32-bit integer.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.constants.AccessType;
import com.fentanix.api.core.Connection;
import com.fentanix.api.security.DiscretionaryPermission;

import java.io.ObjectStreamField;

public  class DiscretionaryPermissionImpl 
extends  PermissionImpl 
implements
	DiscretionaryPermission 
{

	protected DiscretionaryPermissionImpl(
			Connection connection,
			String className,
			ObjectReferenceBase oa) {
		super(connection, className, oa);
	}

	public AccessType get_AccessType()
	{
		Integer accessType = getProperties().getInteger32Value("AccessType");
		// A missing integer is returned as null and never reaches getInstanceFromInt, so an unset
		// access type reads back as null.
		if(accessType == null)
			return null;
		else
			return AccessType.getInstanceFromInt(accessType);
	}

	public void set_AccessType(AccessType value)
	{
		// Null is stored as a null Integer, cast so the call picks the Integer overload of
		// putValue. Any other value is stored as its getValue() number, which get_AccessType
		// converts back.
		if(value == null)
		{
			getProperties().putValue("AccessType", (Integer)null);
		}
		else
		{
			getProperties().putValue("AccessType", new Integer(value.getValue()));
		}
	}

	private static final ObjectStreamField[] serialPersistentFields = new ObjectStreamField[0];

	// Serialization.
	private static final long serialVersionUID = -4846791583317622768L;

}
