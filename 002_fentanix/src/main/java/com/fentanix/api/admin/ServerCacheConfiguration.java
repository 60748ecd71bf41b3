package com.fentanix.api.admin;

import com.fentanix.api.core.DependentObject;

/**
 * The ServerCacheConfiguration interface represents the ServerCache subsystem.
 */
public interface ServerCacheConfiguration extends SubsystemConfiguration, DependentObject {

    /**
     * The number of seconds a cached GCD metadata object can be used before it is refreshed.
     *
     * @return GCD Cache TTL.
     */
    public Integer get_GCDCacheTTL();

    /**
     * This property specifies the number of seconds a cached GCD metadata object can be used
     * before it is refreshed.
     *
     * @param GCDCacheTTL GCD Cache TTL.
     */
    public void set_GCDCacheTTL(Integer GCDCacheTTL);

    /**
     * The amount of time, in seconds, that a file resource will stay in the cache after last use.
     *
     * @return Code Module Cache Entry TTL.
     */
    public Integer get_CodeModuleCacheEntryTTL();

    /**
     * This is the time-to-live (TTL) for an entry in the Code Module cache. This is the amount of
     * time, in seconds, that a file resource will stay in the cache after last use.
     *
     * @param CodeModuleCacheEntryTTL Code Module Cache Entry TTL.
     */
    public void set_CodeModuleCacheEntryTTL(Integer CodeModuleCacheEntryTTL);

    /**
     * The maximum amount of memory, in megabytes, that is used for all file resources stored in a
     * Code Module cache.
     *
     * @return Code Module Cache Max Memory.
     */
    public Integer get_CodeModuleCacheMaxMemory();

    /**
     * The Code Module cache can be used to temporarily hold many of the file resources that are
     * used by a method during its execution. This property specifies the maximum amount of memory,
     * in megabytes, that is used for all file resources stored in a Code Module cache.
     *
     * @param CodeModuleCacheMaxMemory Code Module Cache Max Memory.
     */
    public void set_CodeModuleCacheMaxMemory(Integer CodeModuleCacheMaxMemory);

    /**
     * The maximum amount of space, in megabytes, that is used to store file resources in a Code
     * Module cache on disk.
     *
     * @return Code Module Cache Max File Space.
     */
    public Integer get_CodeModuleCacheMaxFileSpace();

    /**
     * The Code Module cache can temporarily hold the file resources that are used by a method
     * during its execution. When the in-memory portion of the cache grows to a certain size,
     * cache objects are removed from memory and written to the file system without losing the
     * information they store. This property specifies the maximum amount of space, in megabytes,
     * that can be used to store file resources in a Code Module cache on disk. If the value of
     * this property is -1, the file system cache is unlimited in size.
     * @param CodeModuleCacheMaxFileSpace Code Module Cache Max File Space.
     */
    public void set_CodeModuleCacheMaxFileSpace(Integer CodeModuleCacheMaxFileSpace);

    /**
     * The maximum number of entries that the marking set caches allow.
     *
     * @return Marking Set Cache Max Entries.
     */
    public Integer get_MarkingSetCacheMaxEntries();

    /**
     * The maximum number of entries allowed for the caches that contain MarkingSet data asserted
     * by each Content Engine server. This is the number of entries allowed for each Marking Set
     * cache, not the total for all of the Marking Set caches combined.
     *
     * @param MarkingSetCacheMaxEntries Marking Set Cache Max Entries.
     */
    public void set_MarkingSetCacheMaxEntries(Integer MarkingSetCacheMaxEntries);

    /**
     * The number of seconds in which an entry can stay in the marking set caches.
     *
     * @return Marking Set Cache Entry TTL.
     */
    public Integer get_MarkingSetCacheEntryTTL();

    /**
     * The number of seconds in which an entry can stay in the Content Engine marking sets caches.
     *
     * @param MarkingSetCacheEntryTTL Marking Set Cache Entry TTL.
     */
    public void set_MarkingSetCacheEntryTTL(Integer MarkingSetCacheEntryTTL);

    /**
     * The maximum number of entries allowed for the cache that contains UserToken objects.
     *
     * @return User Token Cache Max Entries.
     */
    public Integer get_UserTokenCacheMaxEntries();

    /**
     * The number of entries allowed for the cache that contains UserToken objects. The
     * UserToken cache lists current users who have been recently logged on to the Content Engine
     * server and have credentials that can be reused.
     *
     * @param UserTokenCacheMaxEntries User Token Cache Max Entries.
     */
    public void set_UserTokenCacheMaxEntries(Integer UserTokenCacheMaxEntries);

    /**
     * The time to live (TTL) for an entry in the UserToken cache.
     *
     * @return User Token Cache Entry TTL.
     */
    public Integer get_UserTokenCacheEntryTTL();

    /**
     * The number of seconds in which an entry can stay in the Content Engine UserToken cache.
     *
     * @param UserTokenCacheEntryTTL User Token Cache Entry TTL.
     */
    public void set_UserTokenCacheEntryTTL(Integer UserTokenCacheEntryTTL);

    /**
     * The maximum number of entries allowed for the cache that contains Subject objects.
     *
     * @return Subject Cache Max Entries.
     */
    public Integer get_SubjectCacheMaxEntries();

    /**
     * The number of entries allowed for the cache that contains Subject objects, instances which
     * are identified by the user name and password of a user.
     *
     * @param SubjectCacheMaxEntries Subject Cache Max Entries.
     */
    public void set_SubjectCacheMaxEntries(Integer SubjectCacheMaxEntries);

    /**
     * The time to live (TTL) for an entry in the Subject cache.
     *
     * @return Subject Cache Entry TTL.
     */
    public Integer get_SubjectCacheEntryTTL();

    /**
     * The number of seconds in which an entry can stay in the Content Engine Subject cache.
     *
     * @param SubjectCacheEntryTTL Subject Cache Entry TTL.
     */
    public void set_SubjectCacheEntryTTL(Integer SubjectCacheEntryTTL);

    /**
     * The number of entries for this cache which contains metadata information for a merged
     * object scope.
     *
     * @return Metadata Merged Scope Cache Max Entries.
     */
    public Integer get_MetadataMergedScopeCacheMaxEntries();

    /**
     * The number of entries for the cache which contains metadata information for a merged object
     * scope. A merged object scope is a list of one or more non-overlapping filtered ObjectStore
     * scopes that represent an object store hierarchy, among which an object that belongs to one
     * of the ObjectStore objects can be looked up.
     *
     * @param MetadataMergedScopeCacheMaxEntries Metadata Merged Scope Cache Max Entries.
     */
    public void set_MetadataMergedScopeCacheMaxEntries(Integer MetadataMergedScopeCacheMaxEntries);

    /**
     * The maximum number of search results that can be requested in a single paged query. This maps
     * to the search requestedPageSize query parameter.
     *
     * @return Query Page Max Size.
     */
    public Integer get_QueryPageMaxSize();

    /**
     * The maximum number of search results that can be requested in a single paged query. This
     * maps to the search requestedPageSize query parameter.
     *
     * @param QueryPageMaxSize Query Page Max Size.
     */
    public void set_QueryPageMaxSize(Integer QueryPageMaxSize);

    /**
     * The default number of search results that can be requested in a single paged query. This
     * maps to the search requestedPageSize query parameter.
     *
     * @return Query Page Default Size.
     */
    public Integer get_QueryPageDefaultSize();

    /**
     * The default number of search results that can be requested in a single paged query. This
     * maps to the search requestedPageSize query parameter.
     *
     * @param QueryPageDefaultSize Query Page Default Size.
     */
    public void set_QueryPageDefaultSize(Integer QueryPageDefaultSize);

    /**
     * The maximum number of results to return from a non-paged query to a class such as the
     * Document class.
     *
     * @return Non Paged Query Max Size.
     */
    public Integer get_NonPagedQueryMaxSize();

    /**
     * The maximum number of results that can be returned in a non-paged query. This maps to the
     * search ResultRequestLimit Query Parameter and to the Content Engine server CE_MAX_SQL_ROWS
     * stanza entry.
     *
     * @param NonPagedQueryMaxSize Non Paged Query Max Size.
     */
    public void set_NonPagedQueryMaxSize(Integer NonPagedQueryMaxSize);

    /**
     * The maximum number of entries allowed for the Principal cache, which containing User and Group
     * objects.
     *
     * @return Principal Cache Max Entries.
     */
    public Integer get_PrincipalCacheMaxEntries();

    /**
     * The number of entries allowed for the Principal cache, which containing User and Group
     * objects. This cache is used by the
     * getLocalSubjectsForNames and getLocalSubjectsForIDs methods.
     * @param PrincipalCacheMaxEntries Principal Cache Max Entries.
     */
    public void set_PrincipalCacheMaxEntries(Integer PrincipalCacheMaxEntries);

    /**
     * The time to live (TTL) for an entry in the Principal cache.
     *
     * @return Principal Cache Entry TTL.
     */
    public Integer get_PrincipalCacheEntryTTL();

    /**
     * The number of seconds in which an entry can stay in the Content Engine Principal cache.
     * The Principal cache contains User and Group objects, and is used by the
     * getLocalSubjectsForNames and getLocalSubjectsForIDs methods.
     * @param PrincipalCacheEntryTTL Principal Cache Entry TTL.
     */
    public void set_PrincipalCacheEntryTTL(Integer PrincipalCacheEntryTTL);
}
