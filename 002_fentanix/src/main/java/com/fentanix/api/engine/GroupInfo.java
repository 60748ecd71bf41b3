package com.fentanix.api.engine;

import java.util.List;

/**
 * Represents the group information provided by the directory service.
 * The java synchronous methods of these classes are NOT thread-safe and client
 * code must synchronize if necessary.
 */
public class GroupInfo implements PrincipalInfo 
{
    /** Id of the group */
	private byte[] mId;
    /** Name of the group */
	private String mName;
    /** Display name of the group */
	private String mDisplayName;
    /** Short name of the Group */
	private String mShortName;
    /** DN of the group in LDAP */
	private String mDistinguishedName;
    /** Groups to which this group belongs */
	private String[] mMemberOfGroups;
    /** Groups contained within this group */
	private String[] mGroups;
    /** Users contained within this group */
	private String[] mUsers;


    /**
     * attribute added for Ldap group search uses 
     * LDAPGroup and LDAPUser instead of String. 
     */
    private List mMemberOfGroupList;
    private List mGroupList;
    private List mUserList;

    /**
     * attribute added for Ldap group search showing 
     * either mGroups and mUsers or mMemberList to be
     * non-null.
     */
    private List mMemberList;
    private boolean mListForMembers = false;

    /**
     * Gets the optional display name associated with the group.
     * @return the display name of the group.
     */
    public String getDisplayName()
    {
        return mDisplayName;
    }

    /**
     * Sets the optional display name associated with the group.
     * @param displayName is the optional display name associated with the
     * group.
     */
    public void setDisplayName(String displayName)
    {
        this.mDisplayName = displayName;
    }

    /**
     * Distinguished name (DN) for the group.
     * @return the distinguished name (DN) for the group.
     */
    public String getDistinguishedName()
    {
        return mDistinguishedName;
    }

    /**
     * Sets the distinguished name (DN) for the group.
     * @param distinguishedName is the distinguished name (DN) for the group.
     */
    public void setDistinguishedName(String distinguishedName)
    {
        this.mDistinguishedName = distinguishedName;
    }

    /** 
     * Returns the string array of groups that belong to this group. (nested groups)
     * @return The string array of groups that belong to this group. (nested groups)
     */
    public String[] getGroups()
    {
        return mGroups;
    }

    /**
     * Sets the string array of groups that belong to this group. (nested groups)
     * @param groups is the string array of groups that belong to this group. (nested groups)
     */
    public void setGroups(String[] groups)
    {
        this.mGroups = groups;
    }

    /**
     * Returns the id of the group.
     * @return the id of the group.
     */
    public byte[] getId()
    {
    	 
        return mId;
    }

    /**
     * Sets the id of the group.
     * @param id is the id of the group.
     */
    public void setId(byte[] id)
    {
    	
        this.mId = id;
    }

    /**
     * Returns the string array of the parent groups for this group.
     * @return the string array of the parent groups for this group.
     */
    public String[] getMemberOfGroups()
    {
        return mMemberOfGroups;
    }

    /**
     *  Sets the string array of the parent groups for this group.
     *  @param memberOfGroups is the string array of the parent groups for this group.
     */
    public void setMemberOfGroups(String[] memberOfGroups)
    {
        this.mMemberOfGroups = memberOfGroups;
    }

    /**
     *  Returns the name of the group.
     *  @return the name of the group.
     */
    public String getName()
    {
        return mName;
    }

    /**
     * Sets the name of the group.
     * @param name is the name of the group.
     */
    public void setName(String name)
    {
        this.mName = name;
    }

    /**
     * Returns the short name of the group.
     * @return short name of the group.
     */
    public String getShortName()
    {
        return mShortName;
    }

    /**
     * Sets the short name of the group.
     * @param shortName is the short name of the group.
     */
    public void setShortName(String shortName)
    {
        this.mShortName = shortName;
    }

    /**
     * Returns string array of users that belong to this group.
     * @return string array of users that belong to this group.
     */
    public String[] getUsers()
    {
        return mUsers;
    }

    /**
     *  Sets string array of users that belong to this group.
     *  @param users is the string array of users that belong to this group.
     */
    public void setUsers(String[] users)
    {
        this.mUsers = users;
    }

     /**
     * Returns a string representation of the values of attributes of this group.
     * 
     * @return a string representation of the values of attributes of this group.
     */
    @Override
    public String toString()
    {
        StringBuffer buf = new StringBuffer(128);

        buf.append("\n\t ShortName=").append(mShortName);
        buf.append("\n\t DisplayName=").append(mDisplayName);
        buf.append("\n\t DistinguishedName=").append(mDistinguishedName);
        buf.append("\n\t Name=").append(mName);
        // The id is printed as escaped hex. The null check is needed because
        // convertSidToSearchableSid dereferences its argument.
        buf.append("\n\t Id=").append(mId != null ? convertSidToSearchableSid(mId) : null);

        // Each array section is printed only when the array is non-null. An empty array still
        // prints its header with no entries.
        if(mMemberOfGroups != null)
        {
            buf.append("\n\t MemberOfGroups=");
            
            for(int i=0; i<mMemberOfGroups.length; i++)
            {
                buf.append("\n\t\t ").append(mMemberOfGroups[i]);
            }
        }

        if(mGroups != null)
        {
            buf.append("\n\t Groups=");
            
            for(int i=0; i<mGroups.length; i++)
            {
                buf.append("\n\t\t ").append(mGroups[i]);
            }
        }

        if(mUsers != null)
        {
            buf.append("\n\t Users=");
            
            for(int i=0; i<mUsers.length; i++)
            {
                buf.append("\n\t\t ").append(mUsers[i]);
            }
        }

        return buf.toString();
    }

    /**
     * Converts and formats the byte[] Sid value.
     * @param sid an array of the byte values of the Sid.
     */
    protected static String convertSidToSearchableSid(byte sid[])
    {
	    // Each byte yields three characters (backslash plus two hex digits), so the buffer grows
	    // past this initial capacity. A null sid throws NullPointerException.
	    StringBuffer sb = new StringBuffer(sid.length * 2);
	    int idx;
	    for ( idx=0; idx < sid.length; ++idx)
	    {
		    sb.append("\\");
            // Masking with 0xF0 before the shift keeps negative bytes from sign-extending. For
            // example, byte 0xAB gives "A" here and "B" on the next line, so the output for that
            // byte is "\AB".
            sb.append(Integer.toHexString((sid[idx] & 0xF0 ) >> 4).toUpperCase());
		    sb.append(Integer.toHexString(sid[idx] & 0x0F).toUpperCase());
	    }
	    // Example: the bytes {0x01, 0xFF} produce "\01\FF". An empty array produces "".
	    return sb.toString();
    }

    /**
     * Returns the list of other groups to which this group belongs.
     * If isList() returns true then the list consists of object
     * of type LDAPGroup and an epmty list could implies that this
     * group doesn't belong to any other group.
     * @return the list of other groups to which this group belongs.
     */

    public List getMemberOfGroupList()
    {
        return mMemberOfGroupList;
    }

    /**
     * Sets the list of other groups to which this group belongs.
     * @param memberOfGroupList.
     */
    public void setMemberOfGroupList(List memberOfGroupList)
    {
        this.mMemberOfGroupList = memberOfGroupList;
        // Setting this list also switches isList() to true. Calling setIsList(false) afterwards
        // overrides it.
        mListForMembers = true;
    }
    
    /**
     * Returns the list of groups contained within this group.
     * If isList() returns true then the list consists of object
     * of type LDAPGroup and an empty list implies that this group
     * does not contain any other group.
     * @return the list of groups contained within this group.
     */

    private List getGroupList()
    {
        return mGroupList;
    }

    /**
     * sets the list of groups contained within this group.
     * @param groupList the list of groups contained within this group.
     */
    private void setGroupList(List groupList)
    {
        this.mGroupList = groupList;
        // Like setMemberOfGroupList, this also marks the group as list-based.
        mListForMembers = true;
    }
    
    /**
     * Returns the list of users contained within this group.
     * If isList() returns true then the list consists of object
     * of type LDAPUser and an empty list implies that this group
     * does not contain any other user.
     * @return the list of users contained within this group.
     */

    private List getUserList()
    {
        return mUserList;
    }

    /**
     * Sets the list of users contained within this group.
     * @param userList the list of users contained within this group.
     */
    private void setUserList(List userList)
    {
        // Unlike the other list setters, this one leaves mListForMembers unchanged.
        this.mUserList = userList;
    }
    
    /**
     * Indicates whether the lists returned by AD or Ldap directory is enabled.
     * To find out whether the returned list is a list of strings or lists,
     * invoke isList(). 
     * If the returned List is a list of strings then
     * invoke (getMemberOfGroups, getUsers, getGroups) methods;
     * If the returned List is a List of LDAP objects then
     * invoke getMemberList();
     * @return true if the returned List is a List of LDAP Objects.
     *         false otherwise.
     */
    public boolean isList()
    {
        // When this is true, callers should read getMemberList() instead of the String[] getters.
        return mListForMembers;
    }
    
    /**
     * sets the flag to specify whether the lists returned 
     * by AD or Ldap directory is enabled.
     */
    public void setIsList(boolean isList)
    {
        // This overrides the flag set as a side effect of the list setters.
        this.mListForMembers = isList;
    }
    
    /*
     * List of LDAP Objects (LDAPUser and/or LDAPGroup) instead of String
     */
    public List getMemberList()
    {
        return mMemberList;
    }
    
    public void setMemberList(List memberList)
    {
        // This does not change mListForMembers. Callers must set the flag separately for
        // getMemberList() to be consulted.
        mMemberList = memberList;
    }

}
