/*
 * Holds server cache and query-paging limits as Integer properties on the inherited property
 * collection. These are size and TTL settings for several caches, plus maximum and default query
 * page sizes and a non-paged query maximum. Every getter reads through getInteger32Value and casts
 * to Integer, and every setter stores its argument with putValue under the matching key. No limit
 * is checked or converted here; values go to putValue exactly as callers pass them.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.core.Connection;

import java.io.ObjectStreamField;

public class ServerCacheConfigurationImpl extends SubsystemConfigurationImpl implements com.fentanix.api.admin.ServerCacheConfiguration{
	/**
	 * An empty array, so default serialization writes no fields of this class.
	 */
	private static final ObjectStreamField[] serialPersistentFields = new ObjectStreamField[0];

	private static final long serialVersionUID=-4846791583317622768L;

	protected ServerCacheConfigurationImpl(Connection connection, String id, ObjectReferenceBase oa)
	{
		super(connection, id, oa);
	}

	/**
	 * Each getter and its setter must use the same key string; a mismatch would make the setter
	 * write a property the getter never reads.
	 */
	public Integer get_GCDCacheTTL( )
	{

		return (Integer)getProperties( ).getInteger32Value("GCDCacheTTL");
	}
	/**
	 * Taking a boxed Integer lets callers pass null as well as a number. No range check is made,
	 * so zero or negative values are passed on too.
	 */
	public void set_GCDCacheTTL( Integer GCDCacheTTL )
	{

		getProperties( ).putValue("GCDCacheTTL", GCDCacheTTL);

	}
	/**
	 * The three CodeModuleCache values are independent properties; setting one leaves the others
	 * unchanged.
	 */
	public Integer get_CodeModuleCacheEntryTTL( )
	{

		return (Integer)getProperties( ).getInteger32Value("CodeModuleCacheEntryTTL");
	}
	public void set_CodeModuleCacheEntryTTL( Integer CodeModuleCacheEntryTTL )
	{

		getProperties( ).putValue("CodeModuleCacheEntryTTL", CodeModuleCacheEntryTTL);

	}
	public Integer get_CodeModuleCacheMaxMemory( )
	{

		return (Integer)getProperties( ).getInteger32Value("CodeModuleCacheMaxMemory");
	}
	public void set_CodeModuleCacheMaxMemory( Integer CodeModuleCacheMaxMemory )
	{

		getProperties( ).putValue("CodeModuleCacheMaxMemory", CodeModuleCacheMaxMemory);

	}
	public Integer get_CodeModuleCacheMaxFileSpace( )
	{

		return (Integer)getProperties( ).getInteger32Value("CodeModuleCacheMaxFileSpace");
	}
	public void set_CodeModuleCacheMaxFileSpace( Integer CodeModuleCacheMaxFileSpace )
	{

		getProperties( ).putValue("CodeModuleCacheMaxFileSpace", CodeModuleCacheMaxFileSpace);

	}
	/**
	 * MarkingSetCache, UserTokenCache, SubjectCache and PrincipalCache each pair a MaxEntries
	 * property with an EntryTTL property, and the two are written separately.
	 */
	public Integer get_MarkingSetCacheMaxEntries( )
	{

		return (Integer)getProperties( ).getInteger32Value("MarkingSetCacheMaxEntries");
	}
	public void set_MarkingSetCacheMaxEntries( Integer MarkingSetCacheMaxEntries )
	{

		getProperties( ).putValue("MarkingSetCacheMaxEntries", MarkingSetCacheMaxEntries);

	}
	public Integer get_MarkingSetCacheEntryTTL( )
	{

		return (Integer)getProperties( ).getInteger32Value("MarkingSetCacheEntryTTL");
	}
	public void set_MarkingSetCacheEntryTTL( Integer MarkingSetCacheEntryTTL )
	{

		getProperties( ).putValue("MarkingSetCacheEntryTTL", MarkingSetCacheEntryTTL);

	}
	public Integer get_UserTokenCacheMaxEntries( )
	{

		return (Integer)getProperties( ).getInteger32Value("UserTokenCacheMaxEntries");
	}
	public void set_UserTokenCacheMaxEntries( Integer UserTokenCacheMaxEntries )
	{

		getProperties( ).putValue("UserTokenCacheMaxEntries", UserTokenCacheMaxEntries);

	}
	public Integer get_UserTokenCacheEntryTTL( )
	{

		return (Integer)getProperties( ).getInteger32Value("UserTokenCacheEntryTTL");
	}
	public void set_UserTokenCacheEntryTTL( Integer UserTokenCacheEntryTTL )
	{

		getProperties( ).putValue("UserTokenCacheEntryTTL", UserTokenCacheEntryTTL);

	}
	public Integer get_SubjectCacheMaxEntries( )
	{

		return (Integer)getProperties( ).getInteger32Value("SubjectCacheMaxEntries");
	}
	public void set_SubjectCacheMaxEntries( Integer SubjectCacheMaxEntries )
	{

		getProperties( ).putValue("SubjectCacheMaxEntries", SubjectCacheMaxEntries);

	}
	public Integer get_SubjectCacheEntryTTL( )
	{

		return (Integer)getProperties( ).getInteger32Value("SubjectCacheEntryTTL");
	}
	public void set_SubjectCacheEntryTTL( Integer SubjectCacheEntryTTL )
	{

		getProperties( ).putValue("SubjectCacheEntryTTL", SubjectCacheEntryTTL);

	}
	/**
	 * Only a MaxEntries value exists for MetadataMergedScopeCache; unlike the other caches here,
	 * it has no TTL property in this class.
	 */
	public Integer get_MetadataMergedScopeCacheMaxEntries( )
	{

		return (Integer)getProperties( ).getInteger32Value("MetadataMergedScopeCacheMaxEntries");
	}
	public void set_MetadataMergedScopeCacheMaxEntries( Integer MetadataMergedScopeCacheMaxEntries )
	{

		getProperties( ).putValue("MetadataMergedScopeCacheMaxEntries", MetadataMergedScopeCacheMaxEntries);

	}
	/**
	 * QueryPageMaxSize and QueryPageDefaultSize are stored separately and never compared here, so
	 * these setters accept a default larger than the maximum.
	 */
	public Integer get_QueryPageMaxSize( )
	{

		return (Integer)getProperties( ).getInteger32Value("QueryPageMaxSize");
	}
	public void set_QueryPageMaxSize( Integer QueryPageMaxSize )
	{

		getProperties( ).putValue("QueryPageMaxSize", QueryPageMaxSize);

	}
	public Integer get_QueryPageDefaultSize( )
	{

		return (Integer)getProperties( ).getInteger32Value("QueryPageDefaultSize");
	}
	public void set_QueryPageDefaultSize( Integer QueryPageDefaultSize )
	{

		getProperties( ).putValue("QueryPageDefaultSize", QueryPageDefaultSize);

	}
	/**
	 * NonPagedQueryMaxSize is a third query size setting with its own key, independent of the two
	 * page sizes.
	 */
	public Integer get_NonPagedQueryMaxSize( )
	{

		return (Integer)getProperties( ).getInteger32Value("NonPagedQueryMaxSize");
	}
	public void set_NonPagedQueryMaxSize( Integer NonPagedQueryMaxSize )
	{

		getProperties( ).putValue("NonPagedQueryMaxSize", NonPagedQueryMaxSize);

	}
	public Integer get_PrincipalCacheMaxEntries( )
	{

		return (Integer)getProperties( ).getInteger32Value("PrincipalCacheMaxEntries");
	}
	public void set_PrincipalCacheMaxEntries( Integer PrincipalCacheMaxEntries )
	{

		getProperties( ).putValue("PrincipalCacheMaxEntries", PrincipalCacheMaxEntries);

	}
	public Integer get_PrincipalCacheEntryTTL( )
	{

		return (Integer)getProperties( ).getInteger32Value("PrincipalCacheEntryTTL");
	}
	public void set_PrincipalCacheEntryTTL( Integer PrincipalCacheEntryTTL )
	{

		getProperties( ).putValue("PrincipalCacheEntryTTL", PrincipalCacheEntryTTL);

	}
}
