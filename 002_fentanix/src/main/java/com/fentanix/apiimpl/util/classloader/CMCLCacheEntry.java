/*
 * Holds one CodeModuleClassLoader in a cache under a string key built by makeKey from every input
 * that separates loaders. When the cache drops the entry, removed() first notifies the loader and
 * then runs the base removal.
 */
package com.fentanix.apiimpl.util.classloader;

import com.fentanix.api.util.Id;
import com.fentanix.apiimpl.util.BaseLogger;
import com.fentanix.apiimpl.util.CacheEntry;
import com.fentanix.apiimpl.util.Digest;
import com.fentanix.apiimpl.util.SubSystem;

import java.net.URL;
import java.util.Collection;

final class CMCLCacheEntry
	extends CacheEntry

{
	private static final BaseLogger logger = BaseLogger.getBaseLogger(CMCLCacheEntry.class, SubSystem.CodeModule);
	private final String key;
	private final CodeModuleClassLoader cmcl;


	// Ctor
	CMCLCacheEntry(CodeModuleClassLoader cmcl, String key)
	{
		this.key = key;
		this.cmcl = cmcl;
	}

	public Object getId()
	{
		return key;
	}

	public Object getValue()
	{
		return cmcl;
	}


	// Helper to derive key from the various input parms that partition CMCLs
	static String makeKey(Id          osId,
						  Id          cmId,
						  String      className,
						  Collection<URL> jboj,
						  Collection<String> augmentedWhiteList,
						  boolean     doParentFirstForClasses,
						  boolean     doParentFirstForResources,
						  ClassLoader parentClassLoader)
	{
		// Null inputs become fixed placeholders. Collections add both their identity hash and a
		// content checksum, so equal contents in separate instances give different keys. The
		// parent loader adds its identity hash, or "^^" when it is null. Example: className "A",
		// every other object null, both flags true gives "cm-A-jboj-awl-os-PFc-PFr^^".
		String key = ((cmId != null) ? cmId.toString() : "cm") + "-" +
					  ((className != null) ? className : "cn") + "-" +
					  ((jboj != null) ? "^0x" + Integer.toHexString( System.identityHashCode(jboj)) +
										":0x" + Long.toHexString(    Digest.checksum(jboj)) : "jboj") + "-" +
					  ((augmentedWhiteList != null) ? "^0x" + Integer.toHexString( System.identityHashCode(augmentedWhiteList)) +
										       ":0x" + Long.toHexString(    Digest.checksum(augmentedWhiteList)) : "awl") + '-' +
				      ((osId != null) ? osId.toString() : "os") + "-" +
					  ((doParentFirstForClasses   ? "PFc" : "PLc") + "-") +
					  ((doParentFirstForResources ? "PFr" :  "PLr") +
					  ((parentClassLoader == null) ? "^^" : "^0x" + Integer.toHexString( System.identityHashCode(parentClassLoader)) + "^"));
		if (logger.isDetailTraceEnabled())
			logger.traceDetail("CMCLCacheEntry.makeKey() => " + key);
		return key;
	}
	
	@Override
	protected void removed()
	{
		if (logger.isDetailTraceEnabled())
			logger.traceDetail("CMCL removed from cache " + cmcl);
		
		// Tell the CMCL to change its state accordingly...
		cmcl.removedFromCacheCallback();
		// Base removal runs only after the loader has been told of its removal.
		super.removed();
	}
	
}
