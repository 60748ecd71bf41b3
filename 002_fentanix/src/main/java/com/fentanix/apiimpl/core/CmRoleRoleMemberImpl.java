/*
 * Represents a role membership whose member is another role, kept as the "MemberRole"
 * engine-object property of the inherited property set.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.core.Connection;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.security.CmRole;
import com.fentanix.api.security.CmRoleRoleMember;

import java.io.ObjectStreamField;

public class CmRoleRoleMemberImpl extends CmRoleMemberImpl
        implements RepositoryObject, CmRoleRoleMember {
    // Private variables
    private static final ObjectStreamField[] serialPersistentFields = {
    };

    private static final long serialVersionUID = -4846791583317622768L;

    // Protected constructors
    protected CmRoleRoleMemberImpl(Connection oConn, String sClassName, ObjectReferenceBase oObjRef)
    {
        super(oConn, sClassName, oObjRef);
    }

    // Properties CmsCmRoleRoleMember

    public CmRole get_MemberRole()
    {
        return (CmRole) this.getProperties().getEngineObjectValue("MemberRole");
    }

    public void set_MemberRole(CmRole p)
    {
        // The cast means a CmRole from any implementation other than EngineObjectImpl throws
        // ClassCastException before the write; null passes the cast.
        this.getProperties().putValue("MemberRole", (EngineObjectImpl) p);
    }
}
