package com.fentanix.api.engine;

import com.fentanix.api.security.User;

/**
 * Lets a role membership handler resolve group membership through the engine instead of querying
 * the directory itself; the principal is passed by name as a string.
 */
public interface AuthorizationServices
{
    /**************************************************************************
     * Returns whether the given user, or any of the groups or subgroups that
     * the user is a member of, has the group security principal as a member.
     * @param user The user to check.
     * @param securityPrincipal
     *          The security principal to check. This may be a group or a user.
     * @return
     *          Whether the given user, or any of the groups that the user is a
     *          member of, has the group security principal as a member.
     *************************************************************************/
    public boolean isUserInGroup
        (User user,
         String securityPrincipal);
}
