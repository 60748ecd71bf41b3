/*
 * Reads and writes a content conversion subsystem configuration as named entries in the property
 * collection inherited from SubsystemConfigurationImpl. The entries are the temp directory path,
 * worker limit, worker idle timeout and queue size limit. The three numeric settings are read as
 * 32-bit integers. No ranges or units are checked here, so setters hand any value straight to
 * putValue.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.admin.CmContentConversionConfiguration;
import com.fentanix.api.core.Connection;

import java.io.ObjectStreamField;

public class CmContentConversionConfigurationImpl
		extends SubsystemConfigurationImpl
		implements CmContentConversionConfiguration
{
	protected CmContentConversionConfigurationImpl(Connection connection,
			String className, ObjectReferenceBase objectReference)
	{
		super(connection, className, objectReference);
	}
	
	@Override
	public String get_TempDirectoryPath()
	{
		return getProperties().getStringValue("TempDirectoryPath");
	}

	@Override
	public void set_TempDirectoryPath(String dataValue)
	{
		getProperties().putValue("TempDirectoryPath", dataValue);
	}

	@Override
	public Integer get_MaximumConversionWorkers()
	{
		return getProperties().getInteger32Value(
				"MaximumConversionWorkers");
	}

	@Override
	public void set_MaximumConversionWorkers(Integer dataValue)
	{
		getProperties().putValue("MaximumConversionWorkers",
				dataValue);
	}

	@Override
	public Integer get_ConversionWorkerIdleTimeout()
	{
		return getProperties().getInteger32Value(
				"ConversionWorkerIdleTimeout");
	}

	@Override
	public void set_ConversionWorkerIdleTimeout(Integer dataValue)
	{
		getProperties().putValue(
				"ConversionWorkerIdleTimeout", dataValue);
	}

	@Override
	public Integer get_MaximumConversionQueueSize()
	{
		return getProperties().getInteger32Value(
				"MaximumConversionQueueSize");
	}

	@Override
	public void set_MaximumConversionQueueSize(Integer dataValue)
	{
		getProperties().putValue("MaximumConversionQueueSize", 
				dataValue);
	}
	
	//****
	// Serialization
    //****
    private static final ObjectStreamField[] serialPersistentFields = { };		
    /**
     * With an empty serialPersistentFields array, default serialization writes none of this
     * class's fields; keep serialVersionUID fixed.
     */
    private static final long serialVersionUID = -4846791583317622768L;

}
