package com.fentanix.api.engine;

import com.fentanix.api.constants.PrincipalSearchAttribute;
import com.fentanix.api.constants.PrincipalSearchSortType;

import javax.naming.NamingException;

/**
 * Defines the calls that a Directory service provider must support.
 */
public interface DirectoryServiceProvider
{
    /**
     * Initializes the directory service provider.
     * @param directoryInfos is list of DirectoryInfo objects.
     */
    void initialize(DirectoryInfo[] directoryInfos);

    /**
     * Returns the list of realm info.
     * @return realm info list.
     */
    public RealmInfo[] getRealmInfos();
    
    /**
     * Returns the name of the realm matching the uniqueId.
     * @param uniqueID unique identifier for the realm.
     * @return name name of the realm.
    * @exception NamingException
     */
    public String getRealmByUniqueId(byte[] uniqueID) throws NamingException;

    /**
     * Returns a user with the given distinguished name.
     * @param dn is the search query.
     * @param searchAttributes are the user attributes to retrieve.
     * @return user a UserInfo object.
     * @exception NamingException
     */
    public UserInfo getUserByDN(String dn, String[] searchAttributes) throws NamingException;

    /**
     * Returns a user with the given user principle name.
     * @param upn is the search query.
     * @param searchAttributes are the user attributes to retrieve.
     * @return user a UserInfo object.
     * @exception NamingException
     */
    public UserInfo getUserByUPN(String upn, String[] searchAttributes) throws NamingException;

    /**
     * Returns a user with the given short name.
     * @param shortName is the search query.
     * @param searchAttributes are the user attributes to retrieve.
     * @return user a UserInfo object.
     * @exception NamingException
     */
    public UserInfo getUserByShortName(String shortName, String[] searchAttributes) throws NamingException;

    /**
     * Returns a user with the given unique ID. 
     * @param uniqueID is the search query.
     * @param searchAttributes are the user attributes to retrieve.
     * @return user a UserInfo object.
     * @exception NamingException
     */
    public UserInfo getUserByUniqueId(byte[] uniqueID, String[] searchAttributes) throws NamingException;

    /**
     * Returns a group with the given Distinguished Name.
     * @param dn is the search query.
     * @param searchAttributes are the group attributes to retrieve.
     * @return group a GroupInfo object.
     * @exception NamingException
     */
    public GroupInfo getGroupByDN(String dn, String[] searchAttributes) throws NamingException ;

    /**
     * Returns a group with the given User Principle Name (UPN).
     * @param upn is the search query.
     * @param searchAttributes are the group attributes to retrieve.
     * @return group a GroupInfo object.
     * @exception NamingException
     */
    public GroupInfo getGroupByUPN(String upn, String[] searchAttributes) throws NamingException;

    /**
     * Returns a group with the given short name.
     * @param shortName is the search query.
     * @param searchAttributes are the group attributes to retrieve.
     * @return group a GroupInfo object.
     * @exception NamingException
     */
    public GroupInfo getGroupByShortName(String shortName, String[] searchAttributes) throws NamingException;

    /**
     * Returns a group with the given unique ID.
     * @param uniqueID is the search query.
     * @param searchAttributes are the group attributes to retrieve.
     * @return group a GroupInfo object.
     * @exception NamingException
     */
    public GroupInfo getGroupByUniqueId(byte[] uniqueID, String[] searchAttributes) throws NamingException;

    /**
     * Returns a list of users of principalInfoSet whose PrincipalSearchAttribute
     * matches the search filter pattern. 
     * @param searchPattern is the search filter.
     * @param realm is the search context.
     * @param type is the principal search attribute.
     * @param sortType is the principal search sort type.
     * @param queryLimit is the query limit value. 
     * @param attributes are the user attributes to retrieve.
     * @param continueFrom is the search token indicator from previous search request.
     * @return principalInfoSet is the list of PrincipalInfo objects.
     * @exception NamingException
     */
    public PrincipalInfoSet searchUsers(String searchPattern, String realm, PrincipalSearchAttribute type, PrincipalSearchSortType sortType, int queryLimit, String[] attributes, String continueFrom) throws NamingException;

    /**
     * Returns a list of groups of principalInfoSet whose PrincipalSearchAttribute
     * matches the search filter pattern.
     * @param searchPattern is the search filter.
     * @param realm is the search context.
     * @param type is the principal search attribute.
     * @param sortType is the principal search sort type.
     * @param queryLimit is the query limit value.
     * @param attributes are the group attributes to retrieve.
     * @param continueFrom is the search token indicator from previous search request.
     * @return principalInfoSet is the list of PrincipalInfo objects.
     * @exception NamingException
     */
    public PrincipalInfoSet searchGroups(String searchPattern, String realm, PrincipalSearchAttribute type, PrincipalSearchSortType sortType, int queryLimit, String[] attributes, String continueFrom) throws NamingException;
}
