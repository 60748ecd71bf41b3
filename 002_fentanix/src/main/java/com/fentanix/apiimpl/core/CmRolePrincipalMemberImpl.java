/*
 * Exposes the principal that a role membership refers to, reading and writing it as the
 * "MemberPrincipal" engine-object property in the inherited property set. Construction is passed
 * straight to the role-member base class, which holds all other state.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.core.Connection;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.security.CmRolePrincipalMember;
import com.fentanix.api.security.SecurityPrincipal;

import java.io.ObjectStreamField;

public class CmRolePrincipalMemberImpl extends CmRoleMemberImpl
        implements RepositoryObject, CmRolePrincipalMember {
    // Private variables
    private static final ObjectStreamField[] serialPersistentFields = {
    };

    private static final long serialVersionUID = -4846791583317622768L;

    // Protected constructors
    protected CmRolePrincipalMemberImpl(Connection oConn, String sClassName, ObjectReferenceBase oObjRef)
    {
        super(oConn, sClassName, oObjRef);
    }

    // Properties CmsCmRolePrincipalMember
    public SecurityPrincipal get_MemberPrincipal()
    {
        return (SecurityPrincipal) this.getProperties().getEngineObjectValue("MemberPrincipal");
    }

    public void set_MemberPrincipal(SecurityPrincipal p)
    {
        // The argument must be an EngineObjectImpl or null; any other SecurityPrincipal
        // implementation throws ClassCastException here, before putValue is reached.
        this.getProperties().putValue("MemberPrincipal", (EngineObjectImpl) p);
    }
}
