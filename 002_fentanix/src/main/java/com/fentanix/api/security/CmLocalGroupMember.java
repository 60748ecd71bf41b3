package com.fentanix.api.security;

import com.fentanix.api.core.DependentObject;
import com.fentanix.api.core.EngineObject;
import com.fentanix.api.util.Id;

/**
 * Represents the data in a FileNet P8 local group member.
 */
 
public interface CmLocalGroupMember
	extends EngineObject, DependentObject
{

    /**
     * Specifies the identifier corresponding to this CmLocalGroupMember object.
     *
     * @return the identifier of this object
     */
    Id get_Id();

    /**
     * Specifies an identity of a group member.
     *
     * @return the member principal
     */
    SecurityPrincipal get_MemberPrincipal();

    /**
     * Sets the identity of a group member.
     *
     * @param memberPrincipal the member principal to set
     */
    void set_MemberPrincipal(SecurityPrincipal memberPrincipal);


}
