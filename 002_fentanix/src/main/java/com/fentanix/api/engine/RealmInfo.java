/*
 * Holds the settings for one directory realm: its name and provider, how to connect and bind
 * (host, port, URL, principal, credential, SSL), where and how users and groups are searched,
 * dynamic-group options, and a set of AD and global-catalog options. The six constructors each
 * fill a different subset of the connection and search fields, and any field a constructor does
 * not take keeps its default of null, false or 0. The connection, user, group and dynamic-group
 * fields have getters only, so they are fixed once constructed. The AD, global-catalog and
 * DNS-site fields are set only through their setters after construction. The comma-separated
 * dynamic-group object class string is parsed into a lower-cased list the first time that list is
 * requested, and the list is then cached.
 */
package com.fentanix.api.engine;

import java.util.ArrayList;

public class RealmInfo
{
    // ---- data members ---------------------------------------
    private String                  mRealmName        = null;
    /**
     * Provider this realm belongs to; it and the realm name are the only constructor-set fields
     * that also have setters.
     */
    private DirectoryServiceProvider mServiceProvider = null;
   
    //ADAM
    private String                  mHost = null;
    /**
     * Host and port are kept as strings exactly as passed, with no parsing or range check here.
     */
    private String                  mPort = null;
    /**
     * Set only by the constructor that takes a url argument; every other constructor leaves it
     * null.
     */
    private String                  mUrl = null;
    private String                  mPrincipal = null;
    private String                  mCredential = null;
    /**
     * Stays false unless a constructor is passed true; the socket factory name beside it is stored
     * as given, even when SSL is off.
     */
    private boolean                 mIsSSLEnabled = false;
    private String                  mSSLSocketFactory = null;
    private String                  mUserBaseDN = null;
    private String                  mUserSearchFilter = null;
    private String                  mUserShortNameAttribute = null;
    private String                  mUserDisplayNamAttribute = null;
    private String                  mGroupBaseDN = null;
    private String                  mGroupSearchFilter = null;
    private String                  mGroupMembershipFilter = null;
    private String                  mGroupShortNameAttribute = null;
    private String                  mGroupDisplayNameAttribute = null;
    /**
     * Left false by the constructors that have no restrictMembershipToConfiguredRealms parameter.
     */
    private boolean                 mRestrictMembershipToConfiguredRealms = false;
    /**
     * Set only by the constructors that take a group unique-ID attribute; otherwise it stays null.
     */
    private String                  mGroupUniqueIDAttribute = null;
    /**
     * Only the last constructor sets this and the three dynamic-group fields after it; all others
     * leave them false or null.
     */
    private boolean                 mSearchDynamicGroup     = false;
    private String                  mDynamicGroupMemberAttribute = null;
    private String                  mDynamicGroupQueryAttribute = null;
    /**
     * Raw comma-separated object class names as passed in, for example "groupOfURLs,
     * dynamicObject".
     */
    private String                  mDynamicGroupObjectClass = null;
    /**
     * Lazily built cache of the parsed object classes, holding String elements in a raw ArrayList;
     * null until getDynamicGroupObjectClassList is first called.
     */
    private ArrayList               mDynamicGroupObjectClassList = null;
    /**
     * Like the group unique-ID attribute, null unless a constructor that takes it is used.
     */
    private String                  mUserUniqueIDAttribute = null;
   
    //AD
    private String                  mGCHost = null;
    private String                  mGCPort = null;
    private String                  mGCUrl = null;
    private String                  mDNSSite = null;
    /**
     * Defaults to 0 and is changed only through setADConnectionTimeout; no constructor takes it.
     */
    private int                     mADConnectionTimeout = 0;
    private boolean                 mADReturnNameAsDN = false;
    private boolean                 mADSearchCrossForestGroupMembership = false;
    /**
     * The four AD flags and the DNS site default to false or null and are set only by their
     * setters.
     */
    private boolean                 mADAllowEmailOrUPNShortNames=false;
   
    // ---- ctors ----------------------------------------------
   
    //ADAM
    public RealmInfo(String realmName, DirectoryServiceProvider serviceProvider,
                     String host, String port, String principal, String credential, boolean isSSLEnabled, String sslSocketFactory,
                     String userBaseDN, String userSearchFilter, String userShortNameAttribute, String userDisplayNamAttribute,
                     String groupBaseDN, String groupSearchFilter, String groupMembershipFilter, String groupShortNameAttribute, String groupDisplayNameAttribute)
    {
        // Base constructor: sets the connection and user/group search fields, but not the URL, the
        // unique-ID attributes, the membership restriction or the dynamic-group settings, which
        // keep their defaults.
        super();
        mRealmName = realmName;
        mServiceProvider  = serviceProvider;
        mHost  = host;
        mPort  = port;
        mPrincipal = principal;
        mCredential = credential;
        mIsSSLEnabled = isSSLEnabled;
        mSSLSocketFactory = sslSocketFactory;
        mUserBaseDN = userBaseDN;
        mUserSearchFilter = userSearchFilter;
        mUserShortNameAttribute = userShortNameAttribute;
        mUserDisplayNamAttribute = userDisplayNamAttribute;
        mGroupBaseDN = groupBaseDN;
        mGroupSearchFilter = groupSearchFilter;
        mGroupMembershipFilter = groupMembershipFilter;
        mGroupShortNameAttribute = groupShortNameAttribute;
        mGroupDisplayNameAttribute = groupDisplayNameAttribute;
    }
    /**
     * Base set plus the user and group unique-ID attributes; the membership restriction stays
     * false.
     */
    public RealmInfo(String realmName, DirectoryServiceProvider serviceProvider,
                     String host, String port, String principal, String credential, boolean isSSLEnabled, String sslSocketFactory,
                     String userBaseDN, String userSearchFilter, String userShortNameAttribute, String userDisplayNamAttribute, String userUniqueIDAttribute,
                     String groupBaseDN, String groupSearchFilter, String groupMembershipFilter, String groupShortNameAttribute, String groupDisplayNameAttribute, String groupUniqueIDAttribute)
    {
        super();
        mRealmName = realmName;
        mServiceProvider  = serviceProvider;
        mHost  = host;
        mPort  = port;
        mPrincipal = principal;
        mCredential = credential;
        mIsSSLEnabled = isSSLEnabled;
        mSSLSocketFactory = sslSocketFactory;
        mUserBaseDN = userBaseDN;
        mUserSearchFilter = userSearchFilter;
        mUserShortNameAttribute = userShortNameAttribute;
        mUserDisplayNamAttribute = userDisplayNamAttribute;
        mUserUniqueIDAttribute = userUniqueIDAttribute;
        mGroupBaseDN = groupBaseDN;
        mGroupSearchFilter = groupSearchFilter;
        mGroupMembershipFilter = groupMembershipFilter;
        mGroupShortNameAttribute = groupShortNameAttribute;
        mGroupDisplayNameAttribute = groupDisplayNameAttribute;
        mGroupUniqueIDAttribute = groupUniqueIDAttribute;
       
    }
    /**
     * Base set plus the membership-restriction flag, passed last; the unique-ID attributes stay
     * null.
     */
    public RealmInfo(String realmName, DirectoryServiceProvider serviceProvider,
                     String host, String port, String principal, String credential, boolean isSSLEnabled, String sslSocketFactory,
                     String userBaseDN, String userSearchFilter, String userShortNameAttribute, String userDisplayNamAttribute,
                     String groupBaseDN, String groupSearchFilter, String groupMembershipFilter, String groupShortNameAttribute, String groupDisplayNameAttribute, boolean restrictMembershipToConfiguredRealms)
    {
        super();
        mRealmName = realmName;
        mServiceProvider  = serviceProvider;
        mHost  = host;
        mPort  = port;
        mPrincipal = principal;
        mCredential = credential;
        mIsSSLEnabled = isSSLEnabled;
        mSSLSocketFactory = sslSocketFactory;
        mUserBaseDN = userBaseDN;
        mUserSearchFilter = userSearchFilter;
        mUserShortNameAttribute = userShortNameAttribute;
        mUserDisplayNamAttribute = userDisplayNamAttribute;
        mRestrictMembershipToConfiguredRealms = restrictMembershipToConfiguredRealms;
        mGroupBaseDN = groupBaseDN;
        mGroupSearchFilter = groupSearchFilter;
        mGroupMembershipFilter = groupMembershipFilter;
        mGroupShortNameAttribute = groupShortNameAttribute;
        mGroupDisplayNameAttribute = groupDisplayNameAttribute;
       
    }

    /**
     * Both unique-ID attributes and the restriction flag; here the flag is the last argument,
     * after groupUniqueIDAttribute.
     */
    public RealmInfo(String realmName, DirectoryServiceProvider serviceProvider,
                     String host, String port, String principal, String credential, boolean isSSLEnabled, String sslSocketFactory,
                     String userBaseDN, String userSearchFilter, String userShortNameAttribute, String userDisplayNamAttribute, String userUniqueIDAttribute,
                     String groupBaseDN, String groupSearchFilter, String groupMembershipFilter, String groupShortNameAttribute, String groupDisplayNameAttribute, String groupUniqueIDAttribute, boolean restrictMembershipToConfiguredRealms)
    {
        super();
        mRealmName = realmName;
        mServiceProvider  = serviceProvider;
        mHost  = host;
        mPort  = port;
        mPrincipal = principal;
        mCredential = credential;
        mIsSSLEnabled = isSSLEnabled;
        mSSLSocketFactory = sslSocketFactory;
        mUserBaseDN = userBaseDN;
        mUserSearchFilter = userSearchFilter;
        mUserShortNameAttribute = userShortNameAttribute;
        mUserDisplayNamAttribute = userDisplayNamAttribute;
        mUserUniqueIDAttribute = userUniqueIDAttribute;
        mRestrictMembershipToConfiguredRealms = restrictMembershipToConfiguredRealms;
        mGroupBaseDN = groupBaseDN;
        mGroupSearchFilter = groupSearchFilter;
        mGroupMembershipFilter = groupMembershipFilter;
        mGroupShortNameAttribute = groupShortNameAttribute;
        mGroupDisplayNameAttribute = groupDisplayNameAttribute;
        mGroupUniqueIDAttribute = groupUniqueIDAttribute;
       
    }
   
    /**
     * The only constructor that stores a url, passed right after port; host and port are still
     * stored alongside it.
     */
    public RealmInfo(String realmName, DirectoryServiceProvider serviceProvider,
                     String host, String port, String url, String principal, String credential, boolean isSSLEnabled, String sslSocketFactory,
                     String userBaseDN, String userSearchFilter, String userShortNameAttribute, String userDisplayNamAttribute, String userUniqueIDAttribute,
                     String groupBaseDN, String groupSearchFilter, String groupMembershipFilter, String groupShortNameAttribute, String groupDisplayNameAttribute, String groupUniqueIDAttribute, boolean restrictMembershipToConfiguredRealms)
    {
        super();
        mRealmName = realmName;
        mServiceProvider  = serviceProvider;
        mHost  = host;
        mPort  = port;
        mUrl = url;
        mPrincipal = principal;
        mCredential = credential;
        mIsSSLEnabled = isSSLEnabled;
        mSSLSocketFactory = sslSocketFactory;
        mUserBaseDN = userBaseDN;
        mUserSearchFilter = userSearchFilter;
        mUserShortNameAttribute = userShortNameAttribute;
        mUserDisplayNamAttribute = userDisplayNamAttribute;
        mUserUniqueIDAttribute = userUniqueIDAttribute;
        mGroupBaseDN = groupBaseDN;
        mGroupSearchFilter = groupSearchFilter;
        mGroupMembershipFilter = groupMembershipFilter;
        mGroupShortNameAttribute = groupShortNameAttribute;
        mGroupDisplayNameAttribute = groupDisplayNameAttribute;
        mGroupUniqueIDAttribute = groupUniqueIDAttribute;
        mRestrictMembershipToConfiguredRealms = restrictMembershipToConfiguredRealms;
       
    }

    /**
     * The only constructor that sets dynamic-group options. Its argument order differs from the
     * ones above: restrictMembershipToConfiguredRealms comes before groupUniqueIDAttribute, so a
     * caller moving between overloads must swap those two arguments.
     */
    public RealmInfo(String realmName, DirectoryServiceProvider serviceProvider,
                     String host, String port, String principal, String credential,
                     boolean isSSLEnabled, String sslSocketFactory,
                     String userBaseDN, String userSearchFilter, String userShortNameAttribute,
                     String userDisplayNamAttribute, String userUniqueIDAttribute,
                     String groupBaseDN, String groupSearchFilter,
                     String groupMembershipFilter, String groupShortNameAttribute, String groupDisplayNameAttribute, boolean restrictMembershipToConfiguredRealms, String groupUniqueIDAttribute,
                     boolean searchDynamicGroup, String dynamicGroupMemberAttribute, String dynamicGroupQueryAttribute,
                     String dynamicGroupObjectClass)
    {
        super();
        mRealmName = realmName;
        mServiceProvider  = serviceProvider;
        mHost  = host;
        mPort  = port;
        mPrincipal = principal;
        mCredential = credential;
        mIsSSLEnabled = isSSLEnabled;
        mSSLSocketFactory = sslSocketFactory;
        mUserBaseDN = userBaseDN;
        mUserSearchFilter = userSearchFilter;
        mUserShortNameAttribute = userShortNameAttribute;
        mUserDisplayNamAttribute = userDisplayNamAttribute;
        mRestrictMembershipToConfiguredRealms = restrictMembershipToConfiguredRealms;
        mUserUniqueIDAttribute = userUniqueIDAttribute;
        mGroupBaseDN = groupBaseDN;
        mGroupSearchFilter = groupSearchFilter;
        mGroupMembershipFilter = groupMembershipFilter;
        mGroupShortNameAttribute = groupShortNameAttribute;
        mGroupDisplayNameAttribute = groupDisplayNameAttribute;
        mGroupUniqueIDAttribute = groupUniqueIDAttribute;
        mSearchDynamicGroup = searchDynamicGroup;
        mDynamicGroupMemberAttribute = dynamicGroupMemberAttribute;
        mDynamicGroupQueryAttribute = dynamicGroupQueryAttribute;
        // Stored raw; the parsed list is built only on request, and since this string has no
        // setter the cached list never goes out of step with it.
        mDynamicGroupObjectClass = dynamicGroupObjectClass;
       
    }

   
   
    // ----------- attributes ------------------------
   
    public String   getRealmName()  { return mRealmName; }
    /**
     * Renames the realm in place; nothing else in this object depends on the name.
     */
    public void     setRealmName(String s)  { mRealmName = s; }
   
    public DirectoryServiceProvider getProvider()          { return mServiceProvider; }
    public void                     setProvider(DirectoryServiceProvider p) { mServiceProvider = p; }
   
    //ADAM
    public String getHost() { return mHost; }
    public String getPort() { return mPort; }   
    public String getUrl() { return mUrl; }   
    public String getPrincipal() { return mPrincipal; }
    public String getCredential() { return mCredential; }
    public boolean isSSLEnabled() { return mIsSSLEnabled; }
    public String getSSLSocketFactory() { return mSSLSocketFactory; }
    public String getUserBaseDN() { return mUserBaseDN; }
    public String getUserSearchFilter() { return mUserSearchFilter; }
    public String getUserShortNameAttribute() { return mUserShortNameAttribute; }
    public String getUserDisplayNameAttribute() { return mUserDisplayNamAttribute; }
    public String getGroupBaseDN() { return mGroupBaseDN; }
    public String getGroupSearchFilter() { return mGroupSearchFilter; }
    public String getGroupMembershipFilter() { return mGroupMembershipFilter; }
    public String getGroupShortNameAttribute() { return mGroupShortNameAttribute; }
    public String getGroupDisplayNameAttribute() { return mGroupDisplayNameAttribute; }
   
    //AD
    public int getADConnectionTimeout() { return mADConnectionTimeout; }
    /**
     * Any int is accepted, including zero or negative values, with no check here.
     */
    public void setADConnectionTimeout(int connectionTimeout) { mADConnectionTimeout = connectionTimeout; }   
    public boolean getADReturnNameAsDN() { return mADReturnNameAsDN; }
    public void setADReturnNameAsDN(boolean returnNameAsDN) { mADReturnNameAsDN = returnNameAsDN; }
    public boolean getADSearchCrossForestGroupMembership() { return mADSearchCrossForestGroupMembership; }
    public void setADSearchCrossForestGroupMembership(boolean searchCrossForestGroupMembership) { mADSearchCrossForestGroupMembership = searchCrossForestGroupMembership; }
    public boolean getADAllowEmailOrUPNShortNames() { return mADAllowEmailOrUPNShortNames; }
    public void setADAllowEmailOrUPNShortNames(boolean allowEmailOrUPNShortNames) { mADAllowEmailOrUPNShortNames = allowEmailOrUPNShortNames; }
    /**
     * Reads the mDNSSite field.
     */
    public String getADDNSSite() { return mDNSSite; }
    public void setADDNSSite(String dnsSite) { mDNSSite = dnsSite; }   
    public String getGCHost() { return mGCHost; } 
    public void setGCHost(String gcHost) { mGCHost = gcHost; } 
    public String getGCPort() { return mGCPort; }   
    public void setGCPort(String gcPort) { mGCPort = gcPort; }   
    /**
     * The global-catalog URL is separate from mUrl, and each is stored and returned independently.
     */
    public String getGCUrl() { return mGCUrl; }   
    public void setGCUrl(String gcUrl) { mGCUrl = gcUrl; }
    public String getDynamicGroupQueryAttribute() { return mDynamicGroupQueryAttribute; }
    public String getDynamicGroupMemberAttribute() { return mDynamicGroupMemberAttribute; }
    public String getGroupUniqueIDAttribute() { return mGroupUniqueIDAttribute; }
    public String getUserUniqueIDAttribute() { return mUserUniqueIDAttribute; }
    /**
     * True only if the last constructor was given true.
     */
    public boolean getSearchDynamicGroup() { return mSearchDynamicGroup; }
    public String getDynamicGroupObjectClass()
    {
        // Returns the unparsed string; use getDynamicGroupObjectClassList for the split,
        // normalised form.
        return mDynamicGroupObjectClass;
    }

    /**
     * Splits mDynamicGroupObjectClass on commas, trims and lower-cases each piece, drops blank
     * pieces and caches the result. Later calls return the same list object, so changes a caller
     * makes to it persist. Example: " groupOfURLs, ,DynamicObject" gives [groupofurls,
     * dynamicobject].
     */
    public ArrayList getDynamicGroupObjectClassList()
    {
        // Builds only once; an empty list is cached too, so a null or empty class string yields an
        // empty list, never null.
        if(mDynamicGroupObjectClassList == null)
        {
            mDynamicGroupObjectClassList = new ArrayList();
            // A null or zero-length string skips parsing and leaves the list empty.
            if(this.mDynamicGroupObjectClass != null && this.mDynamicGroupObjectClass.length() > 0)
            {
                // String.split drops trailing empty strings but keeps inner ones, such as the
                // middle of "a,,b", which the check below skips.
                String objClass[] = this.mDynamicGroupObjectClass.split(",");
                for(String objectClass:objClass)
                {
                    // Pieces that are only spaces, as in "a, ,b", are skipped so the list never
                    // holds blanks.
                    if(objectClass == null || objectClass.trim().length() == 0)
                        continue;
                    // Normalised so every entry is lower-case with no surrounding spaces;
                    // toLowerCase here uses the default locale.
                    objectClass = objectClass.trim().toLowerCase();
                    this.mDynamicGroupObjectClassList.add(objectClass);
                }
            }
        }
        return mDynamicGroupObjectClassList;
    }

    public boolean isRestrictMembershipToConfiguredRealms()
    {
        // False unless a constructor that takes the flag was given true.
        return mRestrictMembershipToConfiguredRealms;
    }
}
