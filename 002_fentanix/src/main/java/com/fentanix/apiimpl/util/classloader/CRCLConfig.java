package com.fentanix.apiimpl.util.classloader;

import com.fentanix.api.constants.ConfigurationParameter;
import com.fentanix.api.core.Connection;
import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.apiimpl.exception.ExceptionContext;
import com.fentanix.apiimpl.util.BaseLogger;
import com.fentanix.apiimpl.util.ConfigValueLookup;
import com.fentanix.apiimpl.util.SubSystem;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Resolves which JAR file a connection should load its cross-release classes from, and caches one
 * CrossReleaseClassLoader per JAR path.
 */
public
class CRCLConfig 
{
	public static final boolean CRCL_CHATTY_LOGGING = ConfigValueLookup.getValueAsBoolean("com.fentanix.api.crcl.logging.chatty", false);
	private static final BaseLogger logger = BaseLogger.getBaseLogger(CRCLHelper.class, SubSystem.API);
	private CRCLConfig() { }
	
	/** Below process the three global overrides. */
	private static final String jarLocationGlobal  = ConfigValueLookup.getValue("FileNet.crcl.implementation.api.location" , null);
	/**
	 * The plural locations and the urls settings are a pair: locations maps tags to JAR paths and
	 * urls maps connection URLs to tags.
	 */
	private static final String jarLocationsGlobal = ConfigValueLookup.getValue("FileNet.crcl.implementation.api.locations", null);
	private static final String jarUrlsGlobal      = ConfigValueLookup.getValue("FileNet.crcl.implementation.api.urls"     , null);
	static {		
		if (logger.isDetailTraceEnabled())
		{
			logger.traceDetail("CRCL: global FileNet.crcl.implementation.api.location="  + jarLocationGlobal );
			logger.traceDetail("CRCL: global FileNet.crcl.implementation.api.locations=" + jarLocationsGlobal);
			logger.traceDetail("CRCL: global FileNet.crcl.implementation.api.urls="      + jarUrlsGlobal     );
		}
		
		// Enforce that the subsequent configuration CAN be properly (pairwise) interpreted.
		if (((jarUrlsGlobal == null) && (jarLocationsGlobal != null)) || 
			(( jarUrlsGlobal != null) && (jarLocationsGlobal == null)))
			throw new EngineRuntimeException(ExceptionCode.API_CRCL_CONFIG, null, ExceptionContext.API_CRCL_PAIRWISE_CONFIG, null);
	}//eofOSSIE
	
	
	/** Caches for configuration items.
	 *    ConfigurationParameter.CONNECTION_IMPLEMENTATION_API_URLS      --> Map<String urlWithoutQueryPart, String urlTag>
	 *    ConfigurationParameter.CONNECTION_IMPLEMENTATION_API_LOCATIONS --> Map<String urlTag, String jarPath> */
	private static final Map<String, Map<String, String>> urlsConfigToMapMap;
	/**
	 * Parsed maps keyed by the raw configuration string, so each distinct string is parsed only
	 * once.
	 */
	private static final Map<String, Map<String, String>> locationsConfigToMapMap;
	static {
		// Ctor statics ...
		urlsConfigToMapMap      = Collections.synchronizedMap(new TreeMap<String, Map<String,String>>());
		locationsConfigToMapMap = Collections.synchronizedMap(new TreeMap<String, Map<String,String>>());
	}//eofOSSIE
	private static Map<String, CrossReleaseClassLoader> filePathToCRCLMap;
	static {		
		// Ctor statics ...
		filePathToCRCLMap		= Collections.synchronizedMap(new HashMap<String, CrossReleaseClassLoader>());
	}//eofOSSIE
	/**
	 * The loader most recently found or created on this thread, set on both the reuse and create
	 * paths of locateTheClassLoader.
	 */
	private final static ThreadLocal<CrossReleaseClassLoader> mostRecentCrclForThread = new ThreadLocal<CrossReleaseClassLoader>();
	
	public  static  boolean isSomebodyUsingCrcl(Connection conn, ClassLoader cl)
	{
		boolean result = _isSomebodyUsingCrcl(conn, cl);
		if (CRCL_CHATTY_LOGGING && logger.isDetailTraceEnabled())
			logger.traceDetail("CRCL: somebodyUsing? " + result + "; " + conn + "; " + cl);
		return result;
	}//eofM
	
	
	/**
	 * True if any global or connection setting could send a lookup to a CRCL, or if the loader
	 * given is already a CRCL.
	 */
	private static boolean _isSomebodyUsingCrcl(Connection conn, ClassLoader cl)
	{
		// Exit immediately if a CRCL:EE instance is being used...
		if (cl instanceof CrossReleaseClassLoader)
			return true;
		
		// Much more below ... 
		if (jarLocationGlobal != null)
			return true;

		if (jarLocationsGlobal != null)
			return true;
		
		if (jarUrlsGlobal != null)
			return true;
		
		if (conn != null)
		{
			if ((conn.getParameter(ConfigurationParameter.CONNECTION_IMPLEMENTATION_API_LOCATION  )) != null)
				return true;
			
			if ((conn.getParameter(ConfigurationParameter.CONNECTION_IMPLEMENTATION_API_LOCATIONS )) != null)
				return true;
			
			if ((conn.getParameter(ConfigurationParameter.CONNECTION_IMPLEMENTATION_API_URLS      )) != null)
				return true;
		}//eofI

		return false;
	}//eofM

	
	/**
	 * Order of precedence: the connection's single location, then the connection's URL/location
	 * pair, then the global single location, then the global pair. Returns null when nothing
	 * applies.
	 */
	public 
	static 
	String locateTheJarFile(final Connection conn)
	{
		String jarLocation  = null,
			   jarLocations = null,
			   jarUrls      = null;
		
		// With no connection there is no URI to match, so only the global single location can
		// apply.
		if(conn == null)
		{
			return jarLocationGlobal;
		}

		Object oL = conn.getParameter(ConfigurationParameter.CONNECTION_IMPLEMENTATION_API_LOCATION);
		if (CRCL_CHATTY_LOGGING && logger.isDetailTraceEnabled())
		{		
			logger.traceDetail("CRCL: connection FileNet.crcl.implementation.api.location="  + oL );
		}
		// The connection's single location wins, and its paired settings are then not read.
		if (oL != null)
		{
			jarLocation = oL.toString();
		}//eofI
		else
		{
			Object oUs =  conn.getParameter(ConfigurationParameter.CONNECTION_IMPLEMENTATION_API_URLS     ) ,
				   oLs =  conn.getParameter(ConfigurationParameter.CONNECTION_IMPLEMENTATION_API_LOCATIONS);
			if (CRCL_CHATTY_LOGGING && logger.isDetailTraceEnabled())
			{
				logger.traceDetail("CRCL: connection FileNet.crcl.implementation.api.locations=" + oLs);
				logger.traceDetail("CRCL: connection FileNet.crcl.implementation.api.urls="      + oUs);
			}
			
			// Enforce that the subsequent configuration CAN be properly (pairwise) interpreted.
			if (((oUs == null) && (oLs != null)) || 
			    (( oUs != null) && (oLs == null)))
				throw new EngineRuntimeException(ExceptionCode.API_CRCL_CONFIG, null, ExceptionContext.API_CRCL_PAIRWISE_CONFIG, null);
			
			if (( oUs != null) && (oLs != null)) 
			{
				jarUrls      = oUs.toString();
				jarLocations = oLs.toString();
			}//eofI (oUs != null)
		}//eofE

		
		// Fall back to the global configuration when the connection defines none.
		if ((jarLocation == null) && (jarLocations == null))
		{
			jarLocation = jarLocationGlobal;
			
			if (jarLocation == null)
			{
				jarLocations = jarLocationsGlobal;
				jarUrls      = jarUrlsGlobal     ;
			
				// Enforce that the subsequent configuration CAN be properly (pairwise) interpreted.
				if (((jarUrls == null) && (jarLocations != null)) ||
					(( jarUrls != null) && (jarLocations == null)))
					throw new EngineRuntimeException(ExceptionCode.API_CRCL_CONFIG, null, ExceptionContext.API_CRCL_PAIRWISE_CONFIG, null);	
			}//eofI (jarLocation == null)
		}//eofI ((jarLocation == null) && (jarLocations == null))
		

		// No configuration at all: proceed without CRCL.
		if ((jarLocation == null) && (jarLocations == null))
		{
			return null;
		}
		
		
		// A single location applies to every connection.
		if (jarLocation != null)
		{
			// We are done here.
			return jarLocation;
		}
		
		
		/** Handle the arrangement for multi-release support.
		 *  Below process paired configuration. */
		Map<String, String> urlMap = urlsConfigToMapMap.get(jarUrls);
		// Two threads may both parse and put the same string; both results are equal, so the last
		// put is harmless.
		if (urlMap == null)
		{
			urlMap = Util.parseDelimTrimToMap(jarUrls);
			urlsConfigToMapMap.put(jarUrls, urlMap);
		}//eofI
		
		String  connectionUrlKey = Util.urlWithoutQueryPart(conn.getURI()),
				urlTag           = urlMap.get(connectionUrlKey);
		// A missing or empty tag means this connection is not configured for a CRCL.
		if ((urlTag == null) || (urlTag.length() == 0))
		{
			// No tag for this connection URL: proceed without CRCL.
			return null;
		}//eofI (urlTag == null)
		
		
		Map<String, String> locationsMap = locationsConfigToMapMap.get(jarLocations);
		if (locationsMap == null)
		{
			locationsMap = Util.parseDelimTrimToMap(jarLocations);
			locationsConfigToMapMap.put(jarLocations, locationsMap);
		}//eofI
		
		String tagLocation = locationsMap.get(urlTag);
		if ((tagLocation == null) || (tagLocation.length() == 0))
		{
			// No location for this tag: proceed without CRCL.
			return null;
		}//eofI ((tagLocation == null) || (tagLocation.length() == 0))
		
		return tagLocation;
	}//eofM locateTheJarFile


	/**
	 * Returns the cached loader for this path, or checks the file and creates one. Both paths
	 * record the loader for the current thread.
	 */
	static 
	CrossReleaseClassLoader locateTheClassLoader(String jarFilePath)
	{
		// The check and the later put are separate steps, so concurrent first calls for the same
		// path can each create a loader, and the last one stored wins.
		CrossReleaseClassLoader thisClassLoader = filePathToCRCLMap.get(jarFilePath);
		if (thisClassLoader != null)
		{
			if (CRCL_CHATTY_LOGGING && logger.isDetailTraceEnabled())
				logger.traceDetail("CRCL: for JAR " + jarFilePath + ", reusing classloader " + thisClassLoader);
			
			// Set us up for success for subsequent threading delegation operations.
			setMostRecentCrclForThread(thisClassLoader);
			
			return thisClassLoader;
		}
		
	
		// These checks run only on a cache miss, so a file removed after its loader was cached is
		// not detected.
		File jarFile = new File(jarFilePath);

		// Validate that the JAR file exists.
		if (!jarFile.exists())
			throw new EngineRuntimeException(ExceptionCode.API_CRCL_CONFIG, null, ExceptionContext.API_CRCL_MISSING_JAR     , new Object[] { jarFilePath });

		
		// Validate that the JAR file is readable.
		if (!jarFile.canRead())
			throw new EngineRuntimeException(ExceptionCode.API_CRCL_CONFIG, null, ExceptionContext.API_CRCL_UNREADABLE_JAR   , new Object[] { jarFilePath });
		
		// Validate that the JAR file is not a directory.
		if (jarFile.isDirectory())
			throw new EngineRuntimeException(ExceptionCode.API_CRCL_CONFIG, null, ExceptionContext.API_CRCL_JAR_IS_DIECTORY , new Object[] { jarFilePath });

		
		/** Handle the -possible- first reference to a new JAR file for CRCL. */
		URL jarFileURL;
		try 
		{ 
			jarFileURL = jarFile.toURI().toURL(); 
		}
		catch (MalformedURLException e) 
		{ 
			throw new EngineRuntimeException(e, ExceptionCode.API_CRCL_CONFIG, null);
		}
		
		// Create the new CRCL...
		thisClassLoader = new CrossReleaseClassLoader(jarFileURL);
		
		// Store away our CRCL for this set of operations.
		filePathToCRCLMap.put(jarFilePath, thisClassLoader);
		
		// Set us up for success for subsequent threading delegation operations.
		setMostRecentCrclForThread(thisClassLoader);
		return thisClassLoader;
	}//eofM locateTheClassLoader

	
	/**
	 * Returns null on a thread that has never located a loader.
	 */
	static CrossReleaseClassLoader getMostRecentCrclForThread() {
		CrossReleaseClassLoader thisClassLoader = mostRecentCrclForThread.get();
		if (CRCL_CHATTY_LOGGING && logger.isDetailTraceEnabled())
			logger.traceDetail("CRCL: get MRCFT classloader " + thisClassLoader);
		return thisClassLoader;
	}

	static void setMostRecentCrclForThread(CrossReleaseClassLoader thisClassLoader) {
		if (CRCL_CHATTY_LOGGING && logger.isDetailTraceEnabled())
			logger.traceDetail("CRCL: set MRCFT classloader " + thisClassLoader);
		mostRecentCrclForThread.set(thisClassLoader);
	}
}
