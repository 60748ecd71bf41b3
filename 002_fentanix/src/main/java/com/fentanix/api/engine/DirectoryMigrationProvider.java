package com.fentanix.api.engine;

import javax.naming.NamingException;

/**
 * Defines the calls that the Directory service provider must support
 * to be used by the migration utility.
 */
public interface DirectoryMigrationProvider
{
    /**
     * Returns a list of users whose short name attribute matches the input pattern.
     * @param shortNamePattern is the search query for a user with the specified short name.
     * @param searchAttributes are the user attributes to retrieve.
     * @return UserInfo[] list of UserInfo objects.
     * @exception NamingException
     */
    public UserInfo[] getUsersByShortName(String shortNamePattern, String[] searchAttributes) throws NamingException;

    /**
     * Returns a list of groups whose short name attribute matches the input pattern.
     * @param shortNamePattern is the search query for a group with the specified short name.
     * @param searchAttributes are the group attributes to retrieve.
     * @return GroupInfo[] list of GroupInfo objects.
     * @exception NamingException
     */
    public GroupInfo[] getGroupsByShortName(String shortNamePattern, String[] searchAttributes) throws NamingException;

    /**
     * Returns the searchable SID string for the given realm and SID. 
     * Optionally includes the realm at the end of the string.
     * @param realm the RealmInfo object
     * @param includeRealm indicates whether to append the realm to the SID
     * @param sid the sid value (binary)
     * @return realmed SID string value
     */
    public String getSearchableSid(RealmInfo realm, boolean includeRealm, byte[] sid);
}
