/*
 * Adds an AuthorizationMode property to a sweep policy built on CmSweepPolicyImpl. The property is
 * stored as an Integer in the inherited property collection: the setter converts a
 * SweepAuthorizationMode to its integer value, and the getter maps that integer back, keeping null
 * in both directions.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.constants.SweepAuthorizationMode;
import com.fentanix.api.core.Connection;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.sweep.CmDisposalPolicy;

import java.io.ObjectStreamField;

/**
 * CmDisposalPolicyImpl
 * 
 */
public class CmDisposalPolicyImpl extends CmSweepPolicyImpl implements
		RepositoryObject, CmDisposalPolicy {
	private static final ObjectStreamField[] serialPersistentFields = new ObjectStreamField[] {};

	private static final long serialVersionUID = -4846791583317622768L;

	// instance construction
	protected CmDisposalPolicyImpl(Connection connection, String className,
			ObjectReferenceBase objectReference) {
		super(connection, className, objectReference);
	}

	@Override
	public SweepAuthorizationMode get_AuthorizationMode() {
		// The mode is read as an Integer, so a missing value arrives as null, not as a default
		// mode.
		Integer value = getProperties().getInteger32Value(
				"AuthorizationMode");
		// Returning null here keeps an absent value away from getInstanceFromInt.
		if (value == null) {
			return null;
		}
		// If set_AuthorizationMode stored Integer 2, for example, this passes 2 and returns the
		// mode that getInstanceFromInt maps to 2.
		return SweepAuthorizationMode.getInstanceFromInt(value);
	}

	@Override
	public void set_AuthorizationMode(SweepAuthorizationMode xtheValue) {
		// A null mode clears the property instead of calling getValue on null, which would throw
		// NullPointerException.
		if (xtheValue == null) {
			// The Integer cast makes the null call resolve to the Integer overload of putValue,
			// not to an ambiguous bare-null call.
			this.getProperties().putValue("AuthorizationMode",
					(Integer) null);
		} else {
			this.getProperties().putValue("AuthorizationMode",
					Integer.valueOf(xtheValue.getValue()));
		}
	}

}
