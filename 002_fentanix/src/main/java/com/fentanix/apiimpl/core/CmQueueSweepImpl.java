package com.fentanix.apiimpl.core;

import com.fentanix.api.core.Connection;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.sweep.CmQueueSweep;

import java.io.ObjectStreamField;
import java.util.Date;

/**
 * A class representing a sweep.
 */
public class CmQueueSweepImpl extends CmSweepImpl 
	implements RepositoryObject, CmQueueSweep
{
    /**
     * No fields from this class are serialized, and all sweep state is held in the inherited
     * property cache.
     */
    private static final ObjectStreamField[] serialPersistentFields = 
		new ObjectStreamField[] {};

	/**
	 * Keep this UID unchanged so that earlier serialized instances still deserialize.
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
	protected CmQueueSweepImpl(Connection conn, String className, ObjectReferenceBase oId)
	{
		// All state is held by the superclass, so construction just forwards the arguments.
		super(conn, className, oId);
	}


    /**
	 * Gets a named property from this object.
	 * @return the cached value of the property
	 */
	@Override
	public String get_DisplayName()
	{
	return getProperties().getStringValue("DisplayName");
	}

	/**
	 * Sets the named property on this object.
	 * @param value value to set
	 */
	@Override
	public void set_DisplayName(String value)
	{
	getProperties().putValue("DisplayName", value);
	}

    /**
	 * Gets a named property from this object.
	 * @return the cached value of the property
	 */
	@Override
	public String get_DescriptiveText()
	{
	return getProperties().getStringValue("DescriptiveText");
	}

	/**
	 * Sets the named property on this object.
	 * @param value value to set
	 */
	@Override
	public void set_DescriptiveText(String value)
	{
	getProperties().putValue("DescriptiveText", value);
	}

    /**
	 * Gets a named property from this object.
	 * @return the cached value of the property
	 */
	@Override
	public Date get_EffectiveStartDate()
	{
	// The getters return the cached Date without checking that EffectiveStartDate comes before
	// EffectiveEndDate.
	return getProperties().getDateTimeValue("EffectiveStartDate");
	}

	/**
	 * Sets the named property on this object.
	 * @param value value to set
	 */
	@Override
	public void set_EffectiveStartDate(Date value)
	{
	getProperties().putValue("EffectiveStartDate", value);
	}

    /**
	 * Gets a named property from this object.
	 * @return the cached value of the property
	 */
	@Override
	public Date get_EffectiveEndDate()
	{
	return getProperties().getDateTimeValue("EffectiveEndDate");
	}

	/**
	 * Sets the named property on this object.
	 * @param value value to set
	 */
	@Override
	public void set_EffectiveEndDate(Date value)
	{
	getProperties().putValue("EffectiveEndDate", value);
	}

    /**
	 * Gets a named property from this object.
	 * @return the cached value of the property
	 */
	@Override
	public Boolean get_IsEnabled()
	{
	// This can return null when the property is absent or unset, so check before unboxing.
	return getProperties().getBooleanValue("IsEnabled");
	}

	/**
	 * Sets the named property on this object.
	 * @param value value to set
	 */
	@Override
	public void set_IsEnabled(Boolean value)
	{
	getProperties().putValue("IsEnabled", value);
	}

	/**
	 * Gets a named property from this object.
	 * @return the cached value of the property
	 */
	@Override
	public Integer get_MaximumFailures()
	{
	// The failure limit and the retry interval are stored as given, with no lower bound enforced
	// here.
	return getProperties().getInteger32Value("MaximumFailures");
	}

	/**
	 * Sets the named property on this object.
	 * @param value value to set
	 */
	@Override
	public void set_MaximumFailures(Integer value)
	{
	getProperties().putValue("MaximumFailures", value);
	}

    /**
	 * Gets a named property from this object.
	 * @return the cached value of the property
	 */
	@Override
	public Integer get_SweepRetryWaitInterval()
	{
	return getProperties().getInteger32Value("SweepRetryWaitInterval");
	}

	/**
	 * Sets the named property on this object.
	 * @param value value to set
	 */
	@Override
	public void set_SweepRetryWaitInterval(Integer value)
	{
	getProperties().putValue("SweepRetryWaitInterval", value);
	}

    /**
	 * Gets a named property from this object.
	 * @return the cached value of the property
	 */
	@Override
	public Integer get_SweepBatchSize()
	{
	return getProperties().getInteger32Value("SweepBatchSize");
	}

	/**
	 * Sets the named property on this object.
	 * @param value value to set
	 */
	@Override
	public void set_SweepBatchSize(Integer value)
	{
	getProperties().putValue("SweepBatchSize", value);
	}

	/**
	 * Gets a named property from this object.
	 * @return the cached value of the property
	 */
	@Override
	public Double get_CurrentExaminedObjectCount()
	{
	// The object counters are Float64 properties exposed as Double, even though they count whole
	// objects.
	return getProperties().getFloat64Value("CurrentExaminedObjectCount");
	}

	/**
	 * Sets the named property on this object.
	 * @param value value to set
	 */
	public void set_CurrentExaminedObjectCount(Double value)
	{
	// The counter setters have no @Override, so they are not part of the CmQueueSweep interface
	// and only change the local cache.
	getProperties().putValue("CurrentExaminedObjectCount", value);
	}
	/**
	 * Gets a named property from this object.
	 * @return the cached value of the property
	 */
	@Override
	public Double get_CurrentProcessedObjectCount()
	{
	return getProperties().getFloat64Value("CurrentProcessedObjectCount");
	}

	/**
	 * Sets the named property on this object.
	 * @param value value to set
	 */
	public void set_CurrentProcessedObjectCount(Double value)
	{
	getProperties().putValue("CurrentProcessedObjectCount", value);
	}

	/**
	 * Gets a named property from this object.
	 * @return the cached value of the property
	 */
	@Override
	public Double get_CurrentFailedObjectCount()
	{
	return getProperties().getFloat64Value("CurrentFailedObjectCount");
	}

	/**
	 * Sets the named property on this object.
	 * @param value value to set
	 */
	public void set_CurrentFailedObjectCount(Double value)
	{
	getProperties().putValue("CurrentFailedObjectCount", value);
	}

	/**
	 * Gets a named property from this object.
	 * @return the cached value of the property
	 */
	@Override
	public Double get_CurrentDeferredObjectCount()
	{
	return getProperties().getFloat64Value("CurrentDeferredObjectCount");
	}

	/**
	 * Sets the named property on this object.
	 * @param value value to set
	 */
	public void set_CurrentDeferredObjectCount(Double value)
	{
	getProperties().putValue("CurrentDeferredObjectCount", value);
	}

	/**
	 * Gets a named property from this object.
	 * @return the cached value of the property
	 */
	@Override
	public Double get_DeferredObjectCount()
	{				
	// DeferredObjectCount is a separate property from CurrentDeferredObjectCount. The two names
	// must not be swapped.
	return getProperties().getFloat64Value("DeferredObjectCount");
	}

	/**
	 * Sets the named property on this object.
	 * @param value value to set
	 */
	public void set_DeferredObjectCount(Double value)
	{			
	getProperties().putValue("DeferredObjectCount", value);
	}

}
