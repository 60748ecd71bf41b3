package com.fentanix.apiimpl.core;

import com.fentanix.api.core.Connection;
import com.fentanix.api.security.CmRole;
import com.fentanix.api.security.CmRolePermission;

import java.io.ObjectStreamField;

/**
 * Permission granted to a role on an object.
 */
public class CmRolePermissionImpl extends CmExtendedPermissionImpl implements CmRolePermission {
    /**
     * An empty serialPersistentFields array means no instance fields of this class are serialized.
     */
    private static final ObjectStreamField[] serialPersistentFields = {};
    private static final long serialVersionUID = -4846791583317622768L;

    /**
     * Instances are built by the framework from a connection, class name and object reference.
     */
    protected CmRolePermissionImpl(Connection con, String className, ObjectReferenceBase oa) {super(con, className, oa);}

    /**
     * A reference to the corresponding role object controlling access to the associated
     * object instance.
     *
     * @return The role that governs how the associated object can be accessed.
     */
    @Override
    public CmRole get_Role()    {return (CmRole)getProperties().getEngineObjectValue("Role");}

    /**
     * The cast requires an EngineObjectImpl-based role, or it throws ClassCastException.
     */
    @Override
    public void set_Role(CmRole value)    {getProperties().putValue("Role", (EngineObjectImpl)value);}

}
