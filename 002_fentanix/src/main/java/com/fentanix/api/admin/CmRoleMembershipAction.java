package com.fentanix.api.admin;

import com.fentanix.api.collection.CmRoleClassDefinitionSet;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.events.Action;

/**
 * Represents the base class for cmrolemembershipaction actions associated to a role.
 */
public interface CmRoleMembershipAction extends RepositoryObject, Action {

    /**
     * Gets the set of classes using this role membership action.
     *
     * @return the set of of classes using this role membership action.
     */
    public CmRoleClassDefinitionSet get_UsedInClasses();

    /**
     * Changes or sets the class of the cmrolemembershipaction instance.
     *
     * @param roleMembershipAction the name of the class to change to
     */
    public void changeClass(String roleMembershipAction);
}
