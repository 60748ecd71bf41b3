package com.fentanix.api.util;

import com.fentanix.api.constants.ConfigurationParameter;
import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.api.meta.MetadataCache;
import com.fentanix.apiimpl.exception.ExceptionContext;
import com.fentanix.apiimpl.util.BaseLogger;
import com.fentanix.apiimpl.util.SubSystem;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamField;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The ConfigurationParameters class provides a collection of configuration
 * parameters and values.
 * @see ConfigurationParameter
 * @see Configuration
 */
public class ConfigurationParameters implements Serializable
{
	/**
	 * Creates an empty set of configuration parameters.
	 */
	public ConfigurationParameters()
	{
		this.values = new HashMap();
	}

	/**
	 * Creates a set of configuration parameters by copying parameters from
	 * {@code other}.
	 * @param other the {@code ConfigurationParameters} to copy
	 */
	public ConfigurationParameters(ConfigurationParameters other)
	{
		if (other == null)
			throw new EngineRuntimeException(ExceptionCode.E_NULL_ARGUMENT,
			                                 "parameters");
		this.values = new HashMap(other.values);
	}
	
	/**
	 * Gets the specified configuration parameter.
	 * @param key the configuration parameter
	 * @return a value, or <b>null</b> if not configured
	 */
	public Object getParameter(ConfigurationParameter key)
	{
		if (key == null)
			throw new EngineRuntimeException(ExceptionCode.E_NULL_ARGUMENT,
			                                 "parameter");
		return this.values.get(key);
	}
	
	/**
	 * Sets the specified configuration parameter and returns the previous value.
	 * @param key the configuration parameter
	 * @param value the parameter value, or <b>null</b> to remove the parameter
	 * @return the previous value, or <b>null</b> if not configured
	 */
	public Object setParameter(ConfigurationParameter key,
	                           Object value)
	{
		if (key == null)
			throw new EngineRuntimeException(ExceptionCode.E_NULL_ARGUMENT,
			                                 "parameter");
		// A null value removes the key instead of storing null, so getParameter's null always
		// means "not configured".
		if (value == null)
			return this.values.remove(key);

		Class[] valueTypes = key.getValueTypes();
		// A parameter that declares no value types accepts any non-null value.
		boolean valueTypeOK = (valueTypes.length == 0);
		for (int i = 0; (i < valueTypes.length) && !valueTypeOK; i++)
		{
			valueTypeOK = valueTypes[i].isInstance(value);
		}
		if (!valueTypeOK)
			throw new EngineRuntimeException(ExceptionCode.API_INVALID_CONFIGURATION_PARAMETER,
			                                 new Object[] {key.toString()},
			                                 ExceptionContext.API_INVALID_CONFIGURATION_PARAMETER_VALUE_TYPE,
			                                 new Object[] {getClassNames(valueTypes),
			                                               value.getClass().getName()});

		return this.values.put(key, value);
	}
	
	/**
	 * Sets one or more configuration parameters by copying them from the
	 * provided {@code ConfigurationParameters} object.
	 * @param parameters the set of named configuration parameter values
	 */
	public void setParameters(ConfigurationParameters parameters)
	{
		if (parameters == null)
			throw new EngineRuntimeException(ExceptionCode.E_NULL_ARGUMENT, 
			                                 "parameters");
		this.values.putAll(parameters.values);
	}
	
	private static String getClassNames(Class[] classes)
	{
		StringBuffer s = new StringBuffer(128 * classes.length);
		// Only reached when the value check failed, which needs at least one declared type, so
		// classes[0] exists.
		s.append(classes[0].getName());
		for (int i = 1; i < classes.length; i++)
			s.append(", ").append(classes[i].getName());
		return s.toString();
	}

	/**
	 * Adds configuration parameters from a {@link Map}.
	 * <p>
	 * Each key may be a {@link ConfigurationParameter} value or a String that
	 * contains the name of a {@link ConfigurationParameter} value.  The name
	 * includes the parameter prefix but the prefix is case-insensitive.  String
	 * keys without the prefix are skipped.
	 * <p>
	 * Each value may be an instance of the parameter's value type or a string
	 * representation.  Invalid values cause an exception and leave the
	 * parameters unchanged.
	 * @param map the configuration parameter map
	 */
	public void loadMap(Map map)
	{
		if (map == null)
			throw new EngineRuntimeException(ExceptionCode.E_NULL_ARGUMENT,
			                                 "map");
		
		// Changes go to a copy first; an exception part way through the map must not leave some
		// entries applied.
		ConfigurationParameters parameters = new ConfigurationParameters(this);
		for (Iterator i = map.entrySet().iterator(); i.hasNext();)
		{
			Map.Entry entry = (Map.Entry) i.next();
			
			ConfigurationParameter key = parseKey(entry.getKey());
			if (key == null)
				continue;
			
			Object value = parseValue(key, entry.getValue());
			parameters.setParameter(key, value);
		}
		
		// The working copy replaces the map only after every entry parsed and validated, so a
		// failing entry leaves this object unchanged.
		this.values = parameters.values;
	}
	
	private static ConfigurationParameter parseKey(Object key)
	{
		if (key instanceof ConfigurationParameter)
		{
			return (ConfigurationParameter) key;
		}
		else if (key instanceof String)
		{
			// The whole name is lower-cased before lookup, so getInstanceFromString receives
			// lower-case names, e.g. "FileNet.X" becomes "filenet.x".
			String keyName = key.toString().toLowerCase();
			if (!keyName.startsWith(KEY_PREFIX))
			{
				if (logger.isDetailTraceEnabled())
					logger.traceDetail("loadMap: skipping unknown key=" + key);
				return null;
			}
			
			return ConfigurationParameter.getInstanceFromString(keyName);
		}
		else
		{
			// Keys that are neither parameters nor strings abort the whole load rather than being
			// skipped.
			throw new EngineRuntimeException(ExceptionCode.API_INVALID_CONFIGURATION_PARAMETER,
			                                 String.valueOf(key));
		}
	}
	
	private static Object parseValue(ConfigurationParameter key, Object value)
	{
		if (value == null)
			return null;
		
		Class[] valueTypes = key.getValueTypes();
		if (valueTypes.length == 0)
			return value;
		
		// if already the correct type, return
		for (int i = 0; i < valueTypes.length; i++)
		{
			if (valueTypes[i].isInstance(value))
				return value;
		}
		
		// complex value, return unchanged
		if (!(value instanceof String))
			return value;
		
		// a string value needs to be parsed
		String strValue = ((String) value).trim();
		// an empty string means no value
		if (strValue.length() == 0)
			return null;
		
		// otherwise try to convert to one of the valueTypes
		for (int i = 0; i < valueTypes.length; i++)
		{
			Class valueType = valueTypes[i];
			try
			{
				// Types are tried in declared order and the first that parses wins; a failed parse
				// throws at once instead of trying the next type.
				if (valueType == Boolean.class)
					return Boolean.valueOf(strValue);
				if (valueType == Integer.class)
					return Integer.valueOf(strValue);
				if (valueType == Long.class)
					return Long.valueOf(strValue);
				
				// check for valid value types that are not coded above
				if (valueType != MetadataCache.class)
					throw new InternalError();
			}
			catch (Throwable t)
			{
				throw new EngineRuntimeException(t,
				                                 ExceptionCode.API_INVALID_CONFIGURATION_PARAMETER,
				                                 new Object[] {key.toString()},
				                                 ExceptionContext.API_INVALID_CONFIGURATION_PARAMETER_STRING_VALUE,
				                                 new Object[] {valueType.getName(), strValue});
			}
		}
		
		// otherwise no conversion possible
		return value;
	}
	
	public String toString()
	{
		return this.values.toString();
	}

	private Map values;
	
	private static final String KEY_PREFIX = "FileNet.".toLowerCase();
	private static final BaseLogger logger = BaseLogger.getBaseLogger(ConfigurationParameters.class, SubSystem.API);
	
	private static final ObjectStreamField[] serialPersistentFields = 
		new ObjectStreamField[0];
	private static final long serialVersionUID = -852297649502989438L;
	private static final int SERIAL_VERSION = 5;
	
	private void writeObject(ObjectOutputStream s) throws IOException
	{
		// The version is written for the stream format but readObject ignores it.
		s.writeInt(SERIAL_VERSION);

		s.writeInt(this.values.size());
		for (Iterator i = this.values.entrySet().iterator(); i.hasNext();)
		{
			Map.Entry entry = (Map.Entry) i.next();
			ConfigurationParameter key = (ConfigurationParameter) entry.getKey();
			// Keys are stored by integer value, not as objects, and read back with
			// getInstanceFromInt.
			s.writeInt(key.getIntValue());
			s.writeObject(entry.getValue());
		}
	}

	private void readObject(ObjectInputStream s) throws IOException,
			ClassNotFoundException
	{
		// serial version, not used
		s.readInt();

		// The map is rebuilt because serialPersistentFields is empty and no field is restored by
		// default serialization.
		this.values = new HashMap();
		int n = s.readInt();
		while (n > 0)
		{
			ConfigurationParameter key = ConfigurationParameter.getInstanceFromInt(s.readInt());
			this.values.put(key, s.readObject());
			
			n--;
		}
	}

}
