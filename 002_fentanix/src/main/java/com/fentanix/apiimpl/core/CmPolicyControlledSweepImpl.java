package com.fentanix.apiimpl.core;

import com.fentanix.api.collection.CmSweepRelationshipSet;
import com.fentanix.api.core.Connection;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.sweep.CmPolicyControlledSweep;

import java.io.ObjectStreamField;
import java.util.Date;

/**
 * A class representing a sweep.
 */
public class CmPolicyControlledSweepImpl extends CmSweepImpl 
	implements RepositoryObject, CmPolicyControlledSweep
{
    /**
     * An empty serialPersistentFields array tells Java serialization to write no fields declared
     * in this class, so the sweep's state travels only through what the superclasses serialize.
     * Adding an instance field here will not make it serialized unless it is also listed in this
     * array.
     */
    private static final ObjectStreamField[] serialPersistentFields = 
		new ObjectStreamField[] {};

	/**
	 * Changing this value makes previously serialized instances of this class fail to deserialize
	 * with an InvalidClassException.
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
	protected CmPolicyControlledSweepImpl(Connection conn, String className, ObjectReferenceBase oId)
	{
		// All state is held by the superclass property cache, so this constructor only forwards
		// the connection, class name and identity.
		super(conn, className, oId);
	}


	/**
	 * Gets a named property from this object.
	 * @return the cached value of the property
	 */
	@Override
	public CmSweepRelationshipSet get_SweepSubscribers()
	{
		// The property name must match the server's property name exactly. The cast throws
		// ClassCastException if the cached value under this name is not a CmSweepRelationshipSet.
		return (CmSweepRelationshipSet) getProperties().getIndependentObjectSetValue("SweepSubscribers");
	}

	/**
	 * Sets the named property on this object.
	 * @param value value to set
	 */
	public void set_SweepSubscribers(CmSweepRelationshipSet value)
	{
		// This has no @Override, so it is not part of the CmPolicyControlledSweep contract. It
		// only changes the locally cached value.
		getProperties().putValue("SweepSubscribers", value);
	}


    /**
	 * Gets a named property from this object.
	 * @return the cached value of the property
	 */
	@Override
	public Integer get_InterSweepDelay()
	{
	// The integer is read as a 32-bit value and returned boxed, so callers must be ready for null
	// rather than a default of zero.
	return getProperties().getInteger32Value("InterSweepDelay");
	}

	/**
	 * Sets the named property on this object.
	 * @param value value to set
	 */
	@Override
	public void set_InterSweepDelay(Integer value)
	{
	getProperties().putValue("InterSweepDelay", value);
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
	public Date get_NextStartTime()
	{
	return getProperties().getDateTimeValue("NextStartTime");
	}

	/**
	 * Sets the named property on this object.
	 * @param value value to set
	 */
	public void set_NextStartTime(Date value)
	{
	getProperties().putValue("NextStartTime", value);
	}

	 /**
	 * Gets a named property from this object.
	 * @return the cached value of the property
	 */
	@Override
	public Double get_CurrentExaminedObjectCount()
	{
		// Counts are stored as 64-bit floating point values and returned as Double, not as
		// integers.
		return getProperties().getFloat64Value("CurrentExaminedObjectCount");
	}

	/**
	 * Sets the named property on this object.
	 * @param value value to set
	 */
	public void set_CurrentExaminedObjectCount(Double value)
	{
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
	public Integer get_CompletedIterations()
	{
	return getProperties().getInteger32Value("CompletedIterations");
	}

	/**
	 * Sets the named property on this object.
	 * @param value value to set
	 */
	public void set_CompletedIterations(Integer value)
	{
	getProperties().putValue("CompletedIterations", value);
	}

	/**
	 * Gets a named property from this object.
	 * @return the cached value of the property
	 */
	@Override
	public Integer get_FilteredQueryTimeout()
	{
	// Like the other getters, this returns whatever is in the property cache and does no range
	// check on the timeout.
	return getProperties().getInteger32Value("FilteredQueryTimeout");
	}

	/**
	 * Sets the named property on this object.
	 * @param value value to set
	 */
	@Override
	public void set_FilteredQueryTimeout(Integer value)
	{
	getProperties().putValue("FilteredQueryTimeout", value);
	}
}
