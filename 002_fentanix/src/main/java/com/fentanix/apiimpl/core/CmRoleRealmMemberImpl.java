/*
 * Represents a role membership whose member is a realm, held as the "MemberRealm" engine-object
 * property in the property set inherited from the role-member base class.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.core.Connection;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.security.CmRoleRealmMember;
import com.fentanix.api.security.Realm;

import java.io.ObjectStreamField;

public class CmRoleRealmMemberImpl extends CmRoleMemberImpl
        implements RepositoryObject, CmRoleRealmMember {
    // Private variables
    private static final ObjectStreamField[] serialPersistentFields = {
    };

    private static final long serialVersionUID = -4846791583317622768L;

    // Protected constructors
    protected CmRoleRealmMemberImpl(Connection oConn, String sClassName, ObjectReferenceBase oObjRef)
    {
        super(oConn, sClassName, oObjRef);
    }

    // Properties CmsCmRoleRealmMember

    public Realm get_MemberRealm()
    {
        return (Realm) this.getProperties().getEngineObjectValue("MemberRealm");
    }

    public void set_MemberRealm(Realm p)
    {
        // Only an EngineObjectImpl-based Realm, or null, passes this cast; any other Realm
        // implementation throws ClassCastException and nothing is written.
        this.getProperties().putValue("MemberRealm", (EngineObjectImpl) p);
    }
}
