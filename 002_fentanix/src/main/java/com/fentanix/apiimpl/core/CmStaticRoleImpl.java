package com.fentanix.apiimpl.core;

import com.fentanix.api.collection.CmRoleMemberList;
import com.fentanix.api.core.Connection;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.security.CmStaticRole;

import java.io.ObjectStreamField;
import java.util.List;

/**
 * Static role whose members are held in a dependent list, plus an internal member list kept apart
 * from the persisted properties.
 */
public class CmStaticRoleImpl extends CmRoleImpl
    implements RepositoryObject, CmStaticRole
{
    // Private variables
    private static final ObjectStreamField[] serialPersistentFields =
    {
    };

    private static final long serialVersionUID = -4846791583317622768L;
    /**
     * Key under which the internal member list is kept in the internalMembers map.
     */
    private static final String INTRNL_MEMBER_LIST = "MemberList";

    // Protected constructors
    protected CmStaticRoleImpl(Connection oConn, String sClassName,
            ObjectReferenceBase oObjRef)
    {
        super(oConn, sClassName, oObjRef);
    }

    // Properties CmsCmStaticRole
    public CmRoleMemberList get_RoleMembers()
    {
        return (CmRoleMemberList) this.getProperties().getDependentObjectListValue("RoleMembers");
    }

    public void set_RoleMembers(CmRoleMemberList p)
    {
        this.getProperties().putValue("RoleMembers", p);
    }

    // Methods

    /**
     * This method will retrieve the memberList stored in internalMembers map.
     *
     * @return the memberList stored in map.
     */
    public List getInternalMemberList()
    {
        // Returns null if no list has been set; the map entry is returned itself, so changes a
        // caller makes to the list are seen later.
        return (List) internalMembers.get(INTRNL_MEMBER_LIST);
    }

    /**
     * In this method will set the given memberList to internalMembers map,
     *
     * @param memberList
     */
    public void setInternalMemberList(List memberList)
    {
        // Replaces any earlier list, stores the reference without copying it, and does not touch
        // the RoleMembers property.
        internalMembers.put(INTRNL_MEMBER_LIST, memberList);
    }

    // End methods
}
