package com.fentanix.api.util;

import com.fentanix.api.constants.ConfigurationParameter;
import com.fentanix.apiimpl.util.ConfigValueLookup;

/**
 * The Configuration class provides access to configuration defaults.
 * <p>
 * An application may call Configuration.init(ConfigurationParameters) to
 * supply the parameters that are returned by getParameter.
 */
public final class Configuration
{
	private Configuration()
	{
	}

	/**
	 * Initializes the configuration parameters from the specified values.
	 * @param parameters the configuration parameter values
	 */
	public static void init(ConfigurationParameters parameters)
	{
		// Delegates to ConfigValueLookup, so the parameters passed here are what every later
		// getParameter call sees.
		ConfigValueLookup.init(parameters);
	}
	
	/**
	 * Gets the specified configuration parameter.
	 * @param key the configuration parameter
	 * @return a value, or null if not configured
	 */
	public static Object getParameter(ConfigurationParameter key)
	{
		// Returns null when the key has no configured value, as ConfigValueLookup reports it.
		return ConfigValueLookup.getParameter(key);
	}

}
