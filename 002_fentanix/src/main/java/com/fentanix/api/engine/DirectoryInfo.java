package com.fentanix.api.engine;

/**
 * Represents the contains directory information for a directory service instance.
 * <p>
 * The java synchronous methods of these classes are NOT thread-safe and client
 * code must synchronize if necessary.
 * 
 */
public class DirectoryInfo
{
   /**
    * The RealmInfo object used to fetch writable values for the DirectoryInfo object
    */
    private RealmInfo mRealmInfo;
    /**
     * The display name and type are held only on this object and are not passed into mRealmInfo.
     * They stay null until their setters are called.
     */
    private String mDirectoryDisplayName;
    private String mDirectoryType;
    
    /**
     * Constructs an instance of the DirectoryInfo class with fields
     * initialized to the corresponding input arguments.
     *
     * @param provider is the directory service provider.
     * @param host is an IP address, host name, or the Fully Qualified Domain
     * Name (FQDN) of the host that runs the external directory server.
     * @param port is the port on which the directory server responds to
     * queries.
     * @param principal is the user login name.
     * @param credential is the user password.
     * @param isSSLEnabled indicates whether to use Secure Socket Layer (SSL) to
     * communicate with an external directory service.
     * @param sslSocketFactory is the SSLSocketFactory class used for obtaining a
     * Socket for the URL scheme being used.
     * @param userBaseDN is the distinguished name (DN) of the subtree of the
     * directory service where user entries are searched.
     * @param userSearchFilter is the LDAP search filter associated with user
     * entry searches.
     * @param userShortNameAttribute is the name of the attribute for the user
     * entry that corresponds to its short name (short login name).
     * @param userDisplayNameAttribute is the name of the attribute for the user
     * entry that corresponds to its display name, such as displayed in user
     * interfaces.
     * @param groupBaseDN is the distinguished name (DN) of the subtree of the
     * directory service where group entries are searched.
     * @param groupSearchFilter is the LDAP search filter associated with group
     * entry searches.
     * @param groupMembershipFilter is the LDAP filter used when searching for
     * the group membership of an user entry.
     * @param groupShortNameAttribute is the name of the attribute for the
     * group entry that corresponds to its short name.
     * @param groupDisplayNameAttribute is the name of the attribute for the
     * group entry that corresponds to its display name.
     */
    public DirectoryInfo(DirectoryServiceProvider provider, String host, String port,
                         String principal, String credential, boolean isSSLEnabled,
                         String sslSocketFactory, String userBaseDN, String userSearchFilter,
                         String userShortNameAttribute, String userDisplayNameAttribute,
                         String groupBaseDN, String groupSearchFilter,
                         String groupMembershipFilter, String groupShortNameAttribute,
                         String groupDisplayNameAttribute)
    {
        // The first RealmInfo argument is always null in every constructor here. All other
        // directory settings live in mRealmInfo, and every getter and setter below delegates to
        // it.
        this.mRealmInfo = new RealmInfo(null, provider, host, port, principal, credential, isSSLEnabled,
                             sslSocketFactory, userBaseDN, userSearchFilter, userShortNameAttribute,
                             userDisplayNameAttribute, groupBaseDN, groupSearchFilter,
                             groupMembershipFilter, groupShortNameAttribute, groupDisplayNameAttribute);
    }
    
    /**
     * Constructs an instance of the DirectoryInfo class with fields
     * initialized to the corresponding input arguments.
     *
     * @param provider is the directory service provider.
     * @param host is an IP address, host name, or the Fully Qualified Domain
     * Name (FQDN) of the host that runs the external directory server.
     * @param port is the port on which the directory server responds to
     * queries.
     * @param principal is the user login name.
     * @param credential is the user password.
     * @param isSSLEnabled indicates whether to use Secure Socket Layer (SSL) to
     * communicate with an external directory service.
     * @param sslSocketFactory is the SSLSocketFactory class used for obtaining a
     * Socket for the URL scheme being used.
     * @param userBaseDN is the distinguished name (DN) of the subtree of the
     * directory service where user entries are searched.
     * @param userSearchFilter is the LDAP search filter associated with user
     * entry searches.
     * @param userShortNameAttribute is the name of the attribute for the user
     * entry that corresponds to its short name (short login name).
     * @param userDisplayNameAttribute is the name of the attribute for the user
     * entry that corresponds to its display name, such as displayed in user
     * interfaces.
     * @param groupBaseDN is the distinguished name (DN) of the subtree of the
     * directory service where group entries are searched.
     * @param groupSearchFilter is the LDAP search filter associated with group
     * entry searches.
     * @param groupMembershipFilter is the LDAP filter used when searching for
     * the group membership of an user entry.
     * @param groupShortNameAttribute is the name of the attribute for the
     * group entry that corresponds to its short name.
     * @param groupDisplayNameAttribute is the name of the attribute for the
     * group entry that corresponds to its display name.
     * @param restrictMembershipToLocalRealm determines whether group membership of a
     * user is limited to groups residing in the local server realm.
     */
    public DirectoryInfo(DirectoryServiceProvider provider, String host, String port,
                         String principal, String credential, boolean isSSLEnabled,
                         String sslSocketFactory, String userBaseDN, String userSearchFilter,
                         String userShortNameAttribute, String userDisplayNameAttribute,
                         String groupBaseDN, String groupSearchFilter,
                         String groupMembershipFilter, String groupShortNameAttribute,
                         String groupDisplayNameAttribute, 
                         boolean restrictMembershipToLocalRealm)
    {
        // This is the same as the shorter constructor, but it also passes
        // restrictMembershipToLocalRealm through to RealmInfo.
        this.mRealmInfo = new RealmInfo(null, provider, host, port, principal, credential, isSSLEnabled,
                             sslSocketFactory, userBaseDN, userSearchFilter, userShortNameAttribute,
                             userDisplayNameAttribute, groupBaseDN, groupSearchFilter,
                             groupMembershipFilter, groupShortNameAttribute, groupDisplayNameAttribute,
                             restrictMembershipToLocalRealm);
    }

    /**
     * Constructs an instance of the DirectoryInfo class with fields
     * initialized to the corresponding input arguments.
     *
     * @param provider is the directory service provider.
     * @param host is an IP address, host name, or the Fully Qualified Domain
     * Name (FQDN) of the host that runs the external directory server.
     * @param port is the port on which the directory server responds to
     * queries.
     * @param principal is the user login name.
     * @param credential is the user password.
     * @param isSSLEnabled indicates whether to use Secure Socket Layer (SSL) to
     * communicate with an external directory service.
     * @param sslSocketFactory is the SSLSocketFactory class used for obtaining a
     * Socket for the URL scheme being used.
     * @param userBaseDN is the distinguished name (DN) of the subtree of the
     * directory service where user entries are searched.
     * @param userSearchFilter is the LDAP search filter associated with user
     * entry searches.
     * @param userShortNameAttribute is the name of the attribute for the user
     * entry that corresponds to its short name (short login name).
     * @param userDisplayNameAttribute is the name of the attribute for the user
     * entry that corresponds to its display name, such as displayed in user
     * interfaces.
     * @param userUniqueIdAttribute is the name of the attribute for the user
     * entry that corresponds to its unique ID.
     * @param groupBaseDN is the distinguished name (DN) of the subtree of the
     * directory service where group entries are searched.
     * @param groupSearchFilter is the LDAP search filter associated with group
     * entry searches.
     * @param groupMembershipFilter is the LDAP filter used when searching for
     * the group membership of an user entry.
     * @param groupShortNameAttribute is the name of the attribute for the
     * group entry that corresponds to its short name.
     * @param groupDisplayNameAttribute is the name of the attribute for the
     * group entry that corresponds to its display name.
     * @param groupUniqueIdAttribute is the name of the attribute for the
     * group entry that corresponds to its unique ID.
     * @param restrictMembershipToLocalRealm determines whether group membership of a
     * user is limited to groups residing in the local server realm.
     */
    public DirectoryInfo(DirectoryServiceProvider provider, String host, String port,
                         String principal, String credential, boolean isSSLEnabled,
                         String sslSocketFactory, String userBaseDN, String userSearchFilter,
                         String userShortNameAttribute, String userDisplayNameAttribute,
                         String userUniqueIdAttribute, String groupBaseDN,
                         String groupSearchFilter, String groupMembershipFilter,
                         String groupShortNameAttribute, String groupDisplayNameAttribute,
                         String groupUniqueIdAttribute,
                         boolean restrictMembershipToLocalRealm)
    {
        // This adds the user and group unique-ID attribute names, placed in the argument order
        // that RealmInfo expects.
        this.mRealmInfo = new RealmInfo(null, provider, host, port, principal, credential, isSSLEnabled,
                             sslSocketFactory, userBaseDN, userSearchFilter, userShortNameAttribute,
                             userDisplayNameAttribute, userUniqueIdAttribute, groupBaseDN,
                             groupSearchFilter, groupMembershipFilter, groupShortNameAttribute,
                             groupDisplayNameAttribute, groupUniqueIdAttribute,
                             restrictMembershipToLocalRealm);
    }

    /**
     * Constructs an instance of the DirectoryInfo class with fields
     * initialized to the corresponding input arguments.
     *
     * @param provider is the directory service provider.
     * @param host is an IP address, host name, or the Fully Qualified Domain
     * Name (FQDN) of the host that runs the external directory server.
     * @param port is the port on which the directory server responds to
     * queries.
     * @param principal is the user login name.
     * @param credential is the user password.
     * @param isSSLEnabled indicates whether to use Secure Socket Layer (SSL) to
     * communicate with an external directory service.
     * @param sslSocketFactory is the SSLSocketFactory class used for obtaining a
     * Socket for the URL scheme being used.
     * @param userBaseDN is the distinguished name (DN) of the subtree of the
     * directory service where user entries are searched.
     * @param userSearchFilter is the LDAP search filter associated with user
     * entry searches.
     * @param userShortNameAttribute is the name of the attribute for the user
     * entry that corresponds to its short name (short login name).
     * @param userDisplayNameAttribute is the name of the attribute for the user
     * entry that corresponds to its display name, such as displayed in user
     * interfaces.
     * @param userUniqueIDAttribute is the name of the attribute for the user
     * entry that corresponds to its unique ID.
     * @param userUniqueIDAttributeIsBinary indicates whether the LDAP attribute
     * userUniqueIDAttribute is a binary attribute.
     * @param groupBaseDN is the distinguished name (DN) of the subtree of the
     * directory service where group entries are searched.
     * @param groupSearchFilter is the LDAP search filter associated with group
     * entry searches.
     * @param groupMembershipFilter is the LDAP filter used when searching for
     * the group membership of an user entry.
     * @param groupShortNameAttribute is the name of the attribute for the
     * group entry that corresponds to its short name.
     * @param groupDisplayNameAttribute is the name of the attribute for the
     * group entry that corresponds to its display name.
     * @param restrictMembershipToLocalRealm determines whether group membership of a
     * user is limited to groups residing in the local server realm.
     * @param groupUniqueIDAttribute is the name of the attribute for the
     * group entry that corresponds to its unique ID.
     * @param groupUniqueIDAttributeIsBinary indicates whether the LDAP attribute
     * groupUniqueIDAttribute is a binary attribute.
     * @param searchDynamicGroup specifies whether dynamic groups are searched in
     * the directory server.
     * @param dynamicGroupMemberAttribute is the LDAP attribute that contains the
     * URL for a dynamic group that is a member of another dynamic group.
     * @param dynamicGroupQueryAttribute is the LDAP attribute that contains the
     * LDAP filter for a dynamic group.
     * @param dynamicGroupObjectClass is the name of the object class that defines
     * a dynamic group.
     */
    public DirectoryInfo(DirectoryServiceProvider provider, String host, String port,
                         String principal, String credential, boolean isSSLEnabled,
                         String sslSocketFactory, String userBaseDN, String userSearchFilter,
                         String userShortNameAttribute, String userDisplayNameAttribute,
                         String userUniqueIDAttribute,
                         boolean userUniqueIDAttributeIsBinary,
                         String groupBaseDN, String groupSearchFilter,
                         String groupMembershipFilter, String groupShortNameAttribute,
                         String groupDisplayNameAttribute, 
                         boolean restrictMembershipToLocalRealm,
                         String groupUniqueIDAttribute,
                         boolean groupUniqueIDAttributeIsBinary, boolean searchDynamicGroup,
                         String dynamicGroupMemberAttribute,
                         String dynamicGroupQueryAttribute, String dynamicGroupObjectClass)
    {
        // The argument order passed to RealmInfo differs from this constructor's parameter order:
        // restrictMembershipToLocalRealm comes before groupUniqueIDAttribute. Keep the two lists
        // aligned when editing either one.
        this.mRealmInfo = new RealmInfo(null, provider, host, port, principal, credential, isSSLEnabled,
                             sslSocketFactory, userBaseDN, userSearchFilter, userShortNameAttribute,
                             userDisplayNameAttribute, userUniqueIDAttribute,
                             groupBaseDN, groupSearchFilter, groupMembershipFilter,
                             groupShortNameAttribute, groupDisplayNameAttribute,
                             restrictMembershipToLocalRealm,
                             groupUniqueIDAttribute, searchDynamicGroup,
                             dynamicGroupMemberAttribute, dynamicGroupQueryAttribute,
                             dynamicGroupObjectClass);
    }

    /**
     * Set the directory service provider.
     *
     * @param provider is the directory service provider.
     */
    public void setProvider(DirectoryServiceProvider provider)
    {
        // Changing the provider here changes it in the shared RealmInfo, so every reader of
        // mRealmInfo sees the new provider.
        mRealmInfo.setProvider(provider);
    }

    /**
     * Get the directory service provider.
     *
     * @return the directory service provider.
     */
    public DirectoryServiceProvider getProvider()
    {
        return mRealmInfo.getProvider();
    }

    /**
     * Returns an IP address, host name, or the Fully Qualified Domain
     * Name (FQDN) of the host that runs the external directory server.
     *
     * @return an IP address, host name, or the Fully Qualified Domain
     * Name (FQDN) of the host that runs the external directory server.
     */
    public String getHost()
    {
        return mRealmInfo.getHost();
    }

    /**
     * Returns the port on which the directory server responds to
     * queries.
     *
     * @return the port on which the directory server responds to
     * queries.
     */
    public String getPort()
    {
        return mRealmInfo.getPort();
    }

    /**
     * Returns the Uniform Resource Locator (URL) used
     * to communicate with an external directory service.
     *
     * @return the URL of the external directory service.
     */
    public String getUrl()
    {
        // The URL is taken from RealmInfo and is not built from the host and port in this class.
        return mRealmInfo.getUrl();
    }

    /**
     * Returns the user login name.
     *
     * @return the user login name.
     */
    public String getPrincipal()
    {
        return mRealmInfo.getPrincipal();
    }

    /**
     * Returns the user password.
     *
     * @return the user password.
     */
    public String getCredential()
    {
        // This returns the stored password as a plain String.
        return mRealmInfo.getCredential();
    }

    /**
     * Indicates whether to use Secure Socket Layer (SSL) to
     * communicate with an external directory service.
     *
     * @return the value that indicates whether to use Secure Socket Layer (SSL) to
     * communicate with an external directory service.
     */
    public boolean isSSLEnabled()
    {
       return mRealmInfo.isSSLEnabled();
    }

    /**
     * Returns the SSLSocketFactory class used for obtaining a
     * Socket for the URL scheme being used.
     *
     * @return the SSLSocketFactory class used for obtaining a
     * Socket for the URL scheme being used.
     */
    public String getSSLSocketFactory()
    {
        return mRealmInfo.getSSLSocketFactory();
    }

    /**
     * Returns the distinguished name (DN) of the subtree of the
     * directory service where user entries are searched.
     *
     * @return the distinguished name (DN) of the subtree of the
     * directory service where user entries are searched.
     */
    public String getUserBaseDN()
    {
        return mRealmInfo.getUserBaseDN();
    }

    /**
     * Returns the LDAP search filter associated with user
     * entry searches.
     *
     * @return the LDAP search filter associated with user
     * entry searches.
     */
    public String getUserSearchFilter()
    {
        return mRealmInfo.getUserSearchFilter();
    }

    /**
     * Returns the name of the attribute for the user
     * entry that corresponds to its short name (short login name).
     *
     * @return the name of the attribute for the user
     * entry that corresponds to its short name (short login name).
     */
    public String getUserShortNameAttribute()
    {
        return mRealmInfo.getUserShortNameAttribute();
    }

    /**
     * Returns the name of the attribute for the user
     * entry that corresponds to its display name, such as displayed in user
     * interfaces.
     *
     * @return the name of the attribute for the user
     * entry that corresponds to its display name, such as displayed in user
     * interfaces.
     */
    public String getUserDisplayNameAttribute()
    {
        return mRealmInfo.getUserDisplayNameAttribute();
    }

    /**
     *  Returns the distinguished name (DN) of the subtree of the
     * directory service where group entries are searched.
     *
     * @return the distinguished name (DN) of the subtree of the
     * directory service where group entries are searched.
     */
    public String getGroupBaseDN()
    {
        return mRealmInfo.getGroupBaseDN();
    }

    /**
     *  Returns the LDAP search filter associated with group
     * entry searches.
     *
     * @return the LDAP search filter associated with group
     * entry searches.
     */
    public String getGroupSearchFilter()
    {
        return mRealmInfo.getGroupSearchFilter();
    }

    /**
     *  Returns the LDAP filter used when searching for
     * the group membership of an user entry.
     *
     * @return the LDAP filter used when searching for
     * the group membership of an user entry.
     */
    public String getGroupMembershipFilter()
    {
        return mRealmInfo.getGroupMembershipFilter();
    }

    /**
     *  Returns the name of the attribute for the
     * group entry that corresponds to its short name.
     *
     * @return the name of the attribute for the
     * group entry that corresponds to its short name.
     */
    public String getGroupShortNameAttribute()
    {
        return mRealmInfo.getGroupShortNameAttribute();
    }

    /**
     * Returns the name of the attribute for the
     * group entry that corresponds to its display name.
     *
     * @return the name of the attribute for the
     * group entry that corresponds to its display name.
     */
    public String getGroupDisplayNameAttribute()
    {
        return mRealmInfo.getGroupDisplayNameAttribute();
    }

    /**
     * Gets the timeout (in seconds) used by Active Directory dynamic group
     * searches for determining if a dynamic group member is connectable.
     * This property is specific to the AD design pattern.
     *
     * @return the timeout value (in seconds).
     */
    public int getADConnectionTimeout()
    {
        // The value is in seconds. It is read straight from RealmInfo with no range check here.
        return mRealmInfo.getADConnectionTimeout();
    }

    /**
     * Gets whether to use the Distinguished Name as returned by Active Directory Search
     * for cn and dn attributes. If true, then the DN is returned in the cn and
     * the dn values. If false, then the login name is returned based on the
     * realm specific setting for Login name format.
     * This property is specific to the AD design pattern.
     *
     * @return true indicates use Distinguished Name. False indicates use the
     * user's login name based on realm configuration.
     */
    public boolean getADReturnNameAsDN()
    {
        return mRealmInfo.getADReturnNameAsDN();
    }

    /**
     * Gets whether to search cross forest memberships by modified Active
     * Directory dynamic group search.
     * This property is specific to the AD design pattern.
     *
     * @return true indicates to search cross forest memberships by modified Active
     * Directory dynamic group search. False indicates not to.
     */
    public boolean getADSearchCrossForestGroupMembership()
    {
        return mRealmInfo.getADSearchCrossForestGroupMembership();
    }

    /**
     * Gets whether to allow email addresses or UPN values to be returned as a
     * users shortname.
     * This property is specific to the AD design pattern.
     *
     * @return whether email addresses or UPN values may be returned as a
     * user's shortname.
     */
    public boolean getADAllowEmailOrUPNShortNames()
    {
        return mRealmInfo.getADAllowEmailOrUPNShortNames();
    }

    /**
     * Sets the timeout (in seconds) used by Active Directory dynamic group
     * searches for determining if a dynamic group member is connectable.
     * This property is specific to the AD design pattern.
     *
     * @param connectionTimeout is the timeout (in seconds) used by AD dynamic group
     * searches.
     */
    public void setADConnectionTimeout(int connectionTimeout)
    {
        // The value is stored as given, with no validation. Negative or zero values reach
        // RealmInfo unchanged.
        mRealmInfo.setADConnectionTimeout(connectionTimeout);
    }

    /**
     * Sets whether to use the Distinguished Name as returned by Active Directory Search
     * for cn and dn attributes. If true, then the DN is returned in the cn and
     * the dn values. If false, then the login name is returned based on the
     * realm specific setting for Login name format.
     * This property is specific to the AD design pattern.
     *
     * @param returnNameAsDN specifies whether to use the DN value as the short 
     * name of a user.
     */
    public void setADReturnNameAsDN(boolean returnNameAsDN)
    {
        mRealmInfo.setADReturnNameAsDN(returnNameAsDN);
    }

    /**
     * Sets whether to search cross forest memberships by modified Active
     * Directory dynamic group search.
     * This property is specific to the AD design pattern.
     *
     * @param searchCrossForestGroupMembership specifies whether to search cross
     * forest memberships by modified dynamic group search.
     */
    public void setADSearchCrossForestGroupMembership(boolean searchCrossForestGroupMembership)
    {
        mRealmInfo.setADSearchCrossForestGroupMembership(searchCrossForestGroupMembership);
    }

    /**
     * Sets whether to allow email addresses or UPN values to be returned as a
     * users shortname.
     * This property is specific to the AD design pattern.
     *
     * @param allowEmailOrUPNShortNames specifies whether to allow email
     * addresses or UPN values to be returned as a user's shortname.
     */
    public void setADAllowEmailOrUPNShortNames(boolean allowEmailOrUPNShortNames)
    {
        mRealmInfo.setADAllowEmailOrUPNShortNames(allowEmailOrUPNShortNames);
    }

    /**
     * Gets the DNS site name, used for determining Active Directory
     * domain controller to global catalog mapping.
     * This property is specific to the AD design pattern.
     *
     * @return DNS site name
     */
    public String getADDNSSite()
    {
        return mRealmInfo.getADDNSSite();
    }

    /**
     * Sets the DNS site name, used for determining Active Directory
     * domain controller to global catalog mapping.
     * This property is specific to the AD design pattern.
     *
     * @param dnsSite Specifies the DNS site name
     */
    public void setADDNSSite(String dnsSite)
    {
        mRealmInfo.setADDNSSite(dnsSite);
    }

    /**
     * Returns the host name or IP address of a global catalog Server.
     * This property is specific to the AD design pattern.
     *
     * @return the host name or IP address of a global catalog Server.
     */
    public String getGCHost()
    {
        return mRealmInfo.getGCHost();
    }

    /**
     * Sets the host name or IP address of a global catalog Server
     * This property is specific to the AD design pattern.
     *
     * @param gcHost specifies the host name or IP address of a global catalog Server.
     */
    public void setGCHost(String gcHost)
    {
        mRealmInfo.setGCHost(gcHost);
    }

    /**
     * Returns the port used to communicate with a global catalog server
     * This property is specific to the AD design pattern.
     *
     * @return the port used to communicate with a global catalog server.
     */
    public String getGCPort()
    {
        return mRealmInfo.getGCPort();
    }

    /**
     * Sets the port used to communicate with a global catalog server
     * This property is specific to the AD design pattern.
     *
     * @param gcPort specifies the port used to communicate with a global catalog server.
     */
    public void setGCPort(String gcPort)
    {
        mRealmInfo.setGCPort(gcPort);
    }

    /**
     * Returns the Uniform Resource Locator (URL) for the global catalog
     * This property is specific to the AD design pattern.
     *
     * @return the Uniform Resource Locator (URL) for the global catalog
     */
    public String getGCUrl()
    {
        return mRealmInfo.getGCUrl();
    }

    /**
     * Sets the Uniform Resource Locator (URL) of the global catalog.
     * This property is specific to the AD design pattern.
     *
     * @param gcUrl specifies the Uniform Resource Locator (URL) of the global catalog.
     */
    public void setGCUrl(String gcUrl)
    {
        mRealmInfo.setGCUrl(gcUrl);
    }

    /**
     * Returns the LDAP attribute that contains the LDAP filter for a dynamic group.
     *
     * @return the LDAP attribute that contains the LDAP filter for a dynamic group.
     */
    public String getDynamicGroupQueryAttribute()
    {
        return mRealmInfo.getDynamicGroupQueryAttribute();
    }

    /**
     * Returns the LDAP attribute that contains the URL for a dynamic group
     * that is a member of another dynamic group.
     *
     * @return the LDAP attribute that contains the URL for a dynamic group
     * that is a member of another dynamic group.
     */
    public String getDynamicGroupMemberAttribute()
    {
        return mRealmInfo.getDynamicGroupMemberAttribute();
    }

    /**
     * Returns the name of the attribute for the group entry that corresponds
     * to its unique ID.
     *
     * @return the name of the attribute for the group entry that corresponds
     * to its unique ID.
     */
    public String getGroupUniqueIDAttribute()
    {
        return mRealmInfo.getGroupUniqueIDAttribute();
    }

    /**
     * Returns the name of the attribute for the user entry that corresponds
     * to its unique ID.
     *
     * @return the name of the attribute for the user entry that corresponds
     * to its unique ID.
     */
    public String getUserUniqueIDAttribute()
    {
        return mRealmInfo.getUserUniqueIDAttribute();
    }

    /**
     * Gets whether to search the external directory service for dynamic group
     * membership.  If set to true then dynamic group searching is enabled. 
     * 
     * @return true if dynamic group searching is enabled.
     */
    public boolean getSearchDynamicGroup()
    {
        return mRealmInfo.getSearchDynamicGroup();
    }

    /**
     * Gets the name of the object class that defines a dynamic group. 
     * 
     * @return the LDAP object class that defines a dynamic group.
     */
    public String getDynamicGroupObjectClass()
    {
        return mRealmInfo.getDynamicGroupObjectClass();
    }

    /**
     * Determines whether group membership of a user is limited to groups
     * residing in configured realms. 
     *
     * @return true if membership is limited to groups residing in configured realms.
     */
    public boolean isRestrictMembershipToConfiguredRealms()
    {
        // The name says "configured realms", while the constructor parameter says "local realm".
        // Both map to the same RealmInfo state.
        return mRealmInfo.isRestrictMembershipToConfiguredRealms();
    }
    
    /**
     * This is null until setDirectoryDisplayName is called. No constructor sets it.
     */
    public String getDirectoryDisplayName()
    {
        return mDirectoryDisplayName;
    }

    public void setDirectoryDisplayName(String dirDisplayName)
    {
        mDirectoryDisplayName = dirDisplayName;
    }
    
    /**
     * This is null until setDirectoryType is called. No constructor sets it.
     */
    public String getDirectoryType()
    {
        return mDirectoryType;
    }

    public void setDirectoryType(String dirType)
    {
        mDirectoryType = dirType;
    }
    
}
