package com.fentanix.api.security;

import com.fentanix.api.collection.CmLocalGroupMemberList;
import com.fentanix.api.core.IndependentlyPersistableObject;
import com.fentanix.api.util.Id;

import java.util.Date;

/**
 * Represents a FileNet P8 local group.
 */
 
public interface CmLocalGroup
	extends IndependentlyPersistableObject
{

    /**
     * Specifies the identifier corresponding to this CmLocalGroup object.
     *
     * @return the identifier of this object
     */
    Id get_Id();

    /**
     * Specifies the identity of the person that created this object.
     *
     * @return the creator of this object
     */
    String get_Creator();

    /**
     * Specifies the date and time that the object was created.
     *
     * @return the date and time when this object was created
     */
    Date get_DateCreated();

    /**
     * Specifies the identity of the person that made the most recent changes to the
     * CmLocalGroup object.
     *
     * @return the identity of the last person to modify this object
     */
    String get_LastModifier();

    /**
     * Specifies the date and time that the CmLocalGroup object was most recently modified.
     *
     * @return the date and time when this object was last modified
     */
    Date get_DateLastModified();

    /**
     * Specifies the local group name of this object.
     *
     * @return the local group name
     */
    String get_GroupName();

    /**
     * Sets the local group name of this object.
     *
     * @param groupName the local group name to set
     */
    void set_GroupName(String groupName);

    /**
     * Specifies the display name of this object.
     *
     * @return the display name
     */
    String get_DisplayName();

    /**
     * Sets the display name of this object.
     *
     * @param displayName the display name to set
     */
    void set_DisplayName(String displayName);

    /**
     * Specifies the group members of this object.
     *
     * @return the group members
     */
    CmLocalGroupMemberList get_GroupMembers();

    /**
     * Sets the group members of this object.
     *
     * @param groupMembers the group members to set
     */
    void set_GroupMembers(CmLocalGroupMemberList groupMembers);


}
