/*
 * Holds the configuration parameters for one metadata cache and pushes the enabled flag and the
 * time-to-live into that cache whenever either is set. The constructor fixes the starting values.
 * Enabled is false when executing in the server; otherwise it is the configured default for the
 * default instance and true for other instances. The CMCEnableOverride flag forces it to true.
 * Only one instance may be the default, and both the default instance and any instance in server
 * mode reject setParameter with E_READ_ONLY.
 */
package com.fentanix.apiimpl.meta;

import com.fentanix.api.constants.ConfigurationParameter;
import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.api.util.ConfigurationParameters;
import com.fentanix.apiimpl.util.ConfigValueLookup;
import com.fentanix.apiimpl.util.EnumValues;
import com.fentanix.apiimpl.util.SessionLocator;

class Parameters
{
	private final Cache metaCache;

	private final ConfigurationParameters parameters = new ConfigurationParameters();

	/**
	 * Set by the first instance constructed with defaultCache true; a second such construction
	 * throws IllegalStateException.
	 */
	private static Parameters DEFAULT = null;

	private final static long TTL = 36000000L; // 10 hours
	private static boolean enableOverride =
		ConfigValueLookup.getValueAsBoolean("CMCEnableOverride", false);

	Parameters(Cache metaCache, boolean defaultCache)
	{
		if (defaultCache)
		{
			if (DEFAULT != null) throw new IllegalStateException(
					"DEFAULT != null");
			DEFAULT = this;
		}
		// putParameter below calls metaCache, so this assignment must come before the first
		// putParameter call.
		this.metaCache = metaCache; // careful, methods may be invoked
		Boolean enabled;
		if (SessionLocator.isExecutingInServer())
		{
			// cache enabled is always false for server
			enabled = Boolean.FALSE;
		}
		else
		{
			enabled = defaultCache ? getDefaultEnabled() : Boolean.TRUE;
		}
		if (enableOverride)
		{
			enabled = Boolean.TRUE;
		}
		putParameter(ConfigurationParameter.CMC_ENABLED, enabled);
		putParameter(ConfigurationParameter.CMC_TIME_TO_LIVE, getDefaultTTL());
		// put any other parameters with an initialized value here
		// remember to cache any parameters which require it in putParameter()
	}

	synchronized Object getParameter(ConfigurationParameter parameter)
	{
		return parameters.getParameter(parameter);
	}

	synchronized Object setParameter(ConfigurationParameter parameter,
			Object value)
	{
		// Returns the previous value; the default instance and server execution are read-only and
		// throw instead.
		if (this != DEFAULT && !SessionLocator.isExecutingInServer())
		{
			Object previous = parameters.getParameter(parameter);
			putParameter(parameter, value);
			return previous;
		}
		throw new EngineRuntimeException(ExceptionCode.E_READ_ONLY);
	}

	private void putParameter(ConfigurationParameter parameter, Object value)
	{
		parameters.setParameter(parameter, value);
		// Only parameter values 2 and 3 update the cache; every other parameter is stored and has
		// no further effect.
		switch (parameter.getIntValue())
		{
		case 2: // CMC_ENABLED
			// Falls back to true when the stored value gives no boolean.
			metaCache.setEnabled(ConfigValueLookup.getBoolean(parameters,
					parameter, true));
			break;
		case 3: // CMC_TIME_TO_LIVE
			// Falls back to TTL, 36000000 ms, when no long value is stored.
			metaCache.setTTL(ConfigValueLookup.getLongDefault(parameters,
					parameter, TTL));
			break;
		}
	}

	/**
	 * Applies only the non-null entries, and goes through setParameter so that the read-only rule
	 * holds. A rejected key throws after the earlier keys have already been applied.
	 */
	synchronized void setParameters(ConfigurationParameters parameters)
	{
		ConfigurationParameter[] keys = EnumValues.CONFIGURATION_PARAMETERS;
		for (int i = 0; i < keys.length; i++)
		{
			ConfigurationParameter key = keys[i];
			Object value = parameters.getParameter(key);
			if (value != null) setParameter(key, value);
		}
	}

	private static Boolean getDefaultEnabled()
	{
		return ConfigValueLookup.getBoolean(
			ConfigurationParameter.CMC_ENABLED, true);
	}

	private static Long getDefaultTTL()
	{
		return new Long(ConfigValueLookup.getLong(
			ConfigurationParameter.CMC_TIME_TO_LIVE, TTL));
	}
}
