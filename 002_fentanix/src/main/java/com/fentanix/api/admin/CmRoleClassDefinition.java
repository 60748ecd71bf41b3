package com.fentanix.api.admin;

import com.fentanix.api.collection.CmRoleAccessDefinitionList;
import com.fentanix.api.core.RepositoryObject;

/**
 * Describes the structure of a class that is associated to a CmRole.
 */
public interface CmRoleClassDefinition extends RepositoryObject, ReplicableClassDefinition {

    /**
     * Returns the role access definitions.
     *
     * @return role access definitions
     */
    public CmRoleAccessDefinitionList get_RoleAccessDefinitions();

    /**
     * Sets the CM Role Access permissions using the specified permission array list.
     *
     * @param roleAccessDefinitions - the role access definitions
     */
    public void set_RoleAccessDefinitions(CmRoleAccessDefinitionList roleAccessDefinitions);

    /**
     * Gets the CM Role Membership Action invoked when instances of this
     * class enter or leave a role.
     *
     * @return The action invoked when instances enter or leave a role, or a null
     *         value if no action is invoked.
     */
    public CmRoleMembershipAction get_RoleMembershipAction();

    /**
     * Allows you to specify a subclass of CmRoleMembershipAction that is to be
     * invoked when instances of this class enter or leave a role.
     *
     * @param roleMembershipAction The action invoked when instances enter or leave a role,
     *                             or a null value if no action is to be invoked.
     */
    public void set_RoleMembershipAction(CmRoleMembershipAction roleMembershipAction);
}
