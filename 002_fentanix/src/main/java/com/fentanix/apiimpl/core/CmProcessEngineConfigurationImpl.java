package com.fentanix.apiimpl.core;

import com.fentanix.api.admin.CmProcessEngineConfiguration;
import com.fentanix.api.core.Connection;

import java.io.ObjectStreamField;

/**
 * Stores the value properties for a process engine.
 */
public class CmProcessEngineConfigurationImpl extends SubsystemConfigurationImpl 
	implements CmProcessEngineConfiguration
{
    /**
     * An empty serialPersistentFields array means no fields declared here are serialized. Every
     * configuration value lives in the inherited property cache.
     */
    private static final ObjectStreamField[] serialPersistentFields = 
		new ObjectStreamField[] {};

	/**
	 * Changing this UID breaks deserialization of instances that were serialized earlier.
	 */
	private static final long serialVersionUID = -4846791583317622768L;

	/**
	 * This constructor is the entry point for constructing in-memory instances
	 * of this class.
	 *
	 * @param conn The connection this object will be created against.
	 * @param className The class name of this object.
	 * @param oId The server-assigned identity of this object.
	 */
	protected CmProcessEngineConfigurationImpl(Connection conn, String className, ObjectReferenceBase oId)
	{
		// All state is held by the superclass, so construction only forwards the arguments.
		super(conn, className, oId);
	}


	/**
	 * Gets a named property from this object.
	 * @return the cached value of the property
	 */
	@Override
	public Boolean get_ProcessEngineEnabled()
	{
		// This returns a boxed Boolean that may be null, so unboxing it directly into a boolean
		// can throw NullPointerException.
		return getProperties().getBooleanValue("ProcessEngineEnabled");
	}

	/**
	 * Sets the named property on this object.
	 * @param value value to set
	 */
	@Override
	public void set_ProcessEngineEnabled(Boolean value)
	{
		getProperties().putValue("ProcessEngineEnabled", value);
	}

	/**
	 * Gets a named property from this object.
	 * @return the cached value of the property
	 */
	@Override
	public Integer get_MaxPrimaryThreads()
	{
		// Each getter reads a single named entry from the cache. The string literal is the only
		// link to the server property, so a typo silently reads a different or missing property.
		return getProperties().getInteger32Value("MaxPrimaryThreads");
	}

	/**
	 * Sets the named property on this object.
	 * @param value value to set
	 */
	@Override
	public void set_MaxPrimaryThreads(Integer value)
	{
		// No range or sign check is done here. Any Integer, including null or a negative value, is
		// put into the cache as given.
		getProperties().putValue("MaxPrimaryThreads", value);
	}

	/**
	 * Gets a named property from this object.
	 * @return the cached value of the property
	 */
	@Override
	public Integer get_MaxSecondaryThreads()
	{
		return getProperties().getInteger32Value("MaxSecondaryThreads");
	}

	/**
	 * Sets the named property on this object.
	 * @param value value to set
	 */
	@Override
	public void set_MaxSecondaryThreads(Integer value)
	{
		getProperties().putValue("MaxSecondaryThreads", value);
	}

	/**
	 * Gets a named property from this object.
	 * @return the cached value of the property
	 */
	@Override
	public Integer get_MaxHeartbeatThreads()
	{
		return getProperties().getInteger32Value("MaxHeartbeatThreads");
	}

	/**
	 * Sets the named property on this object.
	 * @param value value to set
	 */
	@Override
	public void set_MaxHeartbeatThreads(Integer value)
	{
		getProperties().putValue("MaxHeartbeatThreads", value);
	}

	/**
	 * Gets a named property from this object.
	 * @return the cached value of the property
	 */
	@Override
	public Integer get_InternalPortNumber()
	{
		// The port number is stored as a plain 32-bit integer, and nothing here restricts it to
		// the valid TCP port range.
		return getProperties().getInteger32Value("InternalPortNumber");
	}

	/**
	 * Sets the named property on this object.
	 * @param value value to set
	 */
	@Override
	public void set_InternalPortNumber(Integer value)
	{
		getProperties().putValue("InternalPortNumber", value);
	}

	/**
	 * Gets a named property from this object.
	 * @return the cached value of the property
	 */
	@Override
	public Boolean get_AnalysisExporterEnabled()
	{
		return getProperties().getBooleanValue("AnalysisExporterEnabled");
	}

	/**
	 * Sets the named property on this object.
	 * @param value value to set
	 */
	@Override
	public void set_AnalysisExporterEnabled(Boolean value)
	{
		getProperties().putValue("AnalysisExporterEnabled", value);
	}

	/**
	 * Gets a named property from this object.
	 * @return the cached value of the property
	 */
	@Override
	public Integer get_MaxEventCollectorThreads()
	{
		return getProperties().getInteger32Value("MaxEventCollectorThreads");
	}

	/**
	 * Sets the named property on this object.
	 * @param value value to set
	 */
	@Override
	public void set_MaxEventCollectorThreads(Integer value)
	{
		getProperties().putValue("MaxEventCollectorThreads", value);
	}

	/**
	 * Gets a named property from this object.
	 * @return the cached value of the property
	 */
	@Override
	public Integer get_MaxEventExporterThreads()
	{
		return getProperties().getInteger32Value("MaxEventExporterThreads");
	}

	/**
	 * Sets the named property on this object.
	 * @param value value to set
	 */
	@Override
	public void set_MaxEventExporterThreads(Integer value)
	{
		getProperties().putValue("MaxEventExporterThreads", value);
	}

	/**
	 * Gets a named property from this object.
	 * @return the cached value of the property
	 */
	@Override
	public Integer get_AnalysisExporterDimensionCacheSize()
	{
		// The cache sizes below are passed through unchanged, so zero or negative values are not
		// rejected by this class.
		return getProperties().getInteger32Value("AnalysisExporterDimensionCacheSize");
	}

	/**
	 * Sets the named property on this object.
	 * @param value value to set
	 */
	@Override
	public void set_AnalysisExporterDimensionCacheSize(Integer value)
	{
		getProperties().putValue("AnalysisExporterDimensionCacheSize", value);
	}

	/**
	 * Gets a named property from this object.
	 * @return the cached value of the property
	 */
	@Override
	public Integer get_AnalysisExporterFactCacheSize()
	{
		return getProperties().getInteger32Value("AnalysisExporterFactCacheSize");
	}

	/**
	 * Sets the named property on this object.
	 * @param value value to set
	 */
	@Override
	public void set_AnalysisExporterFactCacheSize(Integer value)
	{
		getProperties().putValue("AnalysisExporterFactCacheSize", value);
	}

	/**
	 * Gets a named property from this object.
	 * @return the cached value of the property
	 */
	@Override
	public Integer get_EventExporterLeaseWaitInterval()
	{
		// The interval and duration values carry no unit in this code, and they are stored exactly
		// as given.
		return getProperties().getInteger32Value("EventExporterLeaseWaitInterval");
	}

	/**
	 * Sets the named property on this object.
	 * @param value value to set
	 */
	@Override
	public void set_EventExporterLeaseWaitInterval(Integer value)
	{
		getProperties().putValue("EventExporterLeaseWaitInterval", value);
	}

	/**
	 * Gets a named property from this object.
	 * @return the cached value of the property
	 */
	@Override
	public Boolean get_HistoryExporterEnabled()
	{
		return getProperties().getBooleanValue("HistoryExporterEnabled");
	}

	/**
	 * Sets the named property on this object.
	 * @param value value to set
	 */
	@Override
	public void set_HistoryExporterEnabled(Boolean value)
	{
		getProperties().putValue("HistoryExporterEnabled", value);
	}

	/**
	 * Gets a named property from this object.
	 * @return the cached value of the property
	 */
	@Override
	public Integer get_HistoryExporterUpdateCacheSize()
	{
		return getProperties().getInteger32Value("HistoryExporterUpdateCacheSize");
	}

	/**
	 * Sets the named property on this object.
	 * @param value value to set
	 */
	@Override
	public void set_HistoryExporterUpdateCacheSize(Integer value)
	{
		getProperties().putValue("HistoryExporterUpdateCacheSize", value);
	}

	/**
	 * Gets a named property from this object.
	 * @return the cached value of the property
	 */
	@Override
	public Integer get_EventExporterAccountingInterval()
	{
		return getProperties().getInteger32Value("EventExporterAccountingInterval");
	}

	/**
	 * Sets the named property on this object.
	 * @param value value to set
	 */
	@Override
	public void set_EventExporterAccountingInterval(Integer value)
	{
		getProperties().putValue("EventExporterAccountingInterval", value);
	}

	/**
	 * Gets a named property from this object.
	 * @return the cached value of the property
	 */
	@Override
	public Integer get_EventExporterSleepDuration()
	{
		return getProperties().getInteger32Value("EventExporterSleepDuration");
	}

	/**
	 * Sets the named property on this object.
	 * @param value value to set
	 */
	@Override
	public void set_EventExporterSleepDuration(Integer value)
	{
		getProperties().putValue("EventExporterSleepDuration", value);
	}

}
