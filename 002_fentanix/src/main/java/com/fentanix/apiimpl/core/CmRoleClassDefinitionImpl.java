package com.fentanix.apiimpl.core;

import com.fentanix.api.admin.CmRoleClassDefinition;
import com.fentanix.api.admin.CmRoleMembershipAction;
import com.fentanix.api.collection.CmRoleAccessDefinitionList;
import com.fentanix.api.core.Connection;
import com.fentanix.api.core.RepositoryObject;

import java.io.ObjectStreamField;

/**
 * A class for role-based security management.
 */
public class CmRoleClassDefinitionImpl extends ReplicableClassDefinitionImpl implements RepositoryObject, CmRoleClassDefinition {
    /**
     * An empty serialPersistentFields array means no instance fields of this class are serialized.
     */
    private static final ObjectStreamField[] serialPersistentFields = {};
    private static final long serialVersionUID = -4846791583317622768L;

    /**
     * Instances are built by the framework from a connection, class name and object reference.
     */
    protected CmRoleClassDefinitionImpl(Connection con, String className, ObjectReferenceBase oa) {super(con, className, oa);}

    /**
     * Access definitions that grant rights to role members (users and groups).
     *
     * @return A list of access definitions that are used to compute the permissions for the role members.
     */
    @Override
    public CmRoleAccessDefinitionList get_RoleAccessDefinitions()    {return (CmRoleAccessDefinitionList)getProperties().getDependentObjectListValue("RoleAccessDefinitions");}

    /**
     * The list is stored as-is as a dependent-object list in the property cache.
     */
    @Override
    public void set_RoleAccessDefinitions(CmRoleAccessDefinitionList value)    {getProperties().putValue("RoleAccessDefinitions", value);}

    /**
     * A membership action executed when the membership of a role changes.
     *
     * @return An action that is executed when the membership of a role changes.
     */
    @Override
    public CmRoleMembershipAction get_RoleMembershipAction()    {return (CmRoleMembershipAction)getProperties().getEngineObjectValue("RoleMembershipAction");}

    /**
     * The cast requires an EngineObjectImpl-based action, or it throws ClassCastException.
     */
    @Override
    public void set_RoleMembershipAction(CmRoleMembershipAction value)    {getProperties().putValue("RoleMembershipAction", (EngineObjectImpl)value);}

}
