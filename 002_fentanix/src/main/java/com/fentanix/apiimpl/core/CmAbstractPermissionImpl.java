package com.fentanix.apiimpl.core;

import com.fentanix.api.constants.PermissionSource;
import com.fentanix.api.core.Connection;
import com.fentanix.api.security.CmAbstractPermission;

import java.io.ObjectStreamField;

/** 
 * This is the object implementation of a CmAbstractPermission. 
 */
public class CmAbstractPermissionImpl
extends EngineObjectImpl
implements CmAbstractPermission
{
	private static final long serialVersionUID = -4846791583317622768L;

	/** @serialField */
    private static final ObjectStreamField[] serialPersistentFields = new ObjectStreamField[0];

    /**
	 * Creates a new instance of CmAbstractPermissionImpl
	 */
    protected CmAbstractPermissionImpl(Connection con, String objectType, ObjectReferenceBase objRef)
    {
        super(con, objectType, objRef);
    }
	
    /**
     * Specifies whether a permission comes from an explicit assignment of the permission, or from inheritance of the permission.
     * @return value of PermissionSource
     */
    public PermissionSource get_PermissionSource()
    {
        // The enum is stored as its Integer code in the property cache.
        Integer valInt = ((Integer)getProperties().getInteger32Value("PermissionSource"));
        // A missing value maps to a null enum rather than to a default.
        if (valInt == null)
            return null;
	// Unboxing is safe here because null was handled above.
	return(PermissionSource.getInstanceFromInt(valInt));
    }

    public void set_PermissionSource(PermissionSource value)
    {
        // Null clears the property, so getting and setting round-trip null symmetrically.
        if (value == null)
            getProperties().putValue("PermissionSource", (Integer) null);
        else
            getProperties().putValue("PermissionSource", Integer.valueOf(value.getValue()));
    }

    /**
     * The inheritable depth of the permission.
     * @return value of InheritableDepth
     */
    public Integer get_InheritableDepth()
    {
        return ((Integer)getProperties().getInteger32Value("InheritableDepth"));
    }

    /**
     * The depth is stored without a range check here.
     */
    public void set_InheritableDepth(Integer value)
    {
        getProperties().putValue("InheritableDepth", (Integer) value);
    }
}
