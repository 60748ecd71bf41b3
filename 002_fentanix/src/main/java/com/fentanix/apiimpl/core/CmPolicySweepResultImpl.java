package com.fentanix.apiimpl.core;

import com.fentanix.api.core.Connection;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.sweep.CmPolicySweepResult;

import java.io.ObjectStreamField;

/**
 * A class representing a sweep result.
 */
public class CmPolicySweepResultImpl extends CmSweepResultImpl 
	implements RepositoryObject, CmPolicySweepResult
{
    /**
     * An empty field list means this class adds nothing to the serialized form, and the
     * superclasses carry all of its state.
     */
    private static final ObjectStreamField[] serialPersistentFields = 
		new ObjectStreamField[] {};

	/**
	 * Keep this value stable, or previously serialized instances will no longer deserialize.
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
	protected CmPolicySweepResultImpl(Connection conn, String className, ObjectReferenceBase oId)
	{
		super(conn, className, oId);
	}


	/**
	 * Gets a named property from this object.
	 * @return the cached value of the property
	 */
	@Override
	public Integer get_IterationNumber()
	{
		// The name "IterationNumber" must match the server property exactly. Callers must handle a
		// null Integer.
		return getProperties().getInteger32Value("IterationNumber");
	}

	/**
	 * Sets the named property on this object.
	 * @param value value to set
	 */
	public void set_IterationNumber(Integer value)
	{
		// This has no @Override, so it is outside the CmPolicySweepResult interface and only
		// updates the local cache.
		getProperties().putValue("IterationNumber", value);
	}
}
