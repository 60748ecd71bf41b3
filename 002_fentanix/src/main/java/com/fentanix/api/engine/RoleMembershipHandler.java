package com.fentanix.api.engine;

import com.fentanix.api.admin.CmRoleMembershipAction;
import com.fentanix.api.security.CmDynamicRole;
import com.fentanix.api.security.User;

/**
 * Decides membership of a dynamic role per user; authorizationServices is supplied so group checks
 * can go through the engine.
 */
public interface RoleMembershipHandler
{
    /**************************************************************************
     * Determines whether the given user is in the given role.
     * @param roleMembershipAction
     *          The CmRoleMembershipAction associated with this event.
     * @param roleMembershipDefinition
     *          The CmDynamicRole object that caused this action.
     * @param user
     *          The user to be checked against the role.
     * @param authorizationServices
     *          A reference to the Authorization Services interface.
     * @return
     *          Whether the user is in the role.
     *************************************************************************/
    boolean isUserInRole
        (CmRoleMembershipAction roleMembershipAction,
         CmDynamicRole roleMembershipDefinition,
         User user,
         AuthorizationServices authorizationServices);
}
