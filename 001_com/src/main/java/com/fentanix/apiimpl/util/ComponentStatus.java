package com.fentanix.apiimpl.util;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Provide status indication on a global basis for key engine components
 */
public class ComponentStatus
{
	/**
	 * Server components whose start status is tracked
	 */
	public static enum ServerComponent
	{
		CEWS, PEWS, PEEngine, RESTRegistration, RESTProvision
	}
	
	private static ConcurrentHashMap<ServerComponent, Boolean> startedComponents = new ConcurrentHashMap<ServerComponent, Boolean>();
	/**
	 * The setting is in seconds and is converted to milliseconds, e.g. 5 becomes 5000.
	 */
	private static int startupDelayMs = com.fentanix.apiimpl.util.ConfigValueLookup.getValueAsInt("com.fentanix.engine.ComponentStartupDelay", 0)*1000;  
	
	/**
	 * Record that the specified server component has started
	 */
	public static void componentStarted(ServerComponent sc)
	{
		// Optionally delay before reporting the component as started
		if (startupDelayMs > 0) {
		    // The delay blocks the calling thread; an interrupt ends it early and the component is
		    // still marked started.
		    try { Thread.sleep(startupDelayMs); } catch (InterruptedException e) {} 			
		}
		
		startedComponents.put(sc, true);
	}

	/**
	 * Record that the specified server component has stopped
	 */
	public static void componentStopped(ServerComponent sc)
	{
		startedComponents.remove(sc);
	}
	
	/**
	 * Check if the specified server component has started or not
	 */
	public static synchronized boolean isComponentStarted(ServerComponent sc)
	{
		// Presence of the key is the started flag; componentStopped removes it rather than storing
		// false.
		return startedComponents.containsKey(sc);
	}
}
