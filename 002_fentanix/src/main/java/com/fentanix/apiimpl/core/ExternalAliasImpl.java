/*
 * Exposes an alias's ExternalRepository and AliasDirection properties through the object's
 * property collection. The direction is stored as a 32-bit integer and converted to and from
 * ReplicationDirection in the accessors.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.constants.ReplicationDirection;
import com.fentanix.api.core.Connection;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.replication.ExternalAlias;
import com.fentanix.api.replication.ExternalRepository;

import java.io.ObjectStreamField;

public class ExternalAliasImpl extends EngineObjectImpl implements
		RepositoryObject, ExternalAlias {

	private static final ObjectStreamField[] serialPersistentFields = new ObjectStreamField[0];
	private static final long serialVersionUID = -4846791583317622768L;

	protected ExternalAliasImpl(Connection connection, String className,
			ObjectReferenceBase oa) {
		super(connection, className, oa);
	}

	/**
	 * @return returns the value of the ExternalRepository property
	 */
	public ExternalRepository get_ExternalRepository() {
		// The property is read as an engine object and cast. The setter below casts its argument
		// to EngineObjectImpl, so a value that is not an EngineObjectImpl raises
		// ClassCastException.
		return (ExternalRepository) getProperties().getEngineObjectValue(
				"ExternalRepository");
	}

	/**
	 * @param value
	 *            the value to set
	 */
	public void set_ExternalRepository(ExternalRepository value) {
		getProperties().putValue("ExternalRepository",
				(EngineObjectImpl) value);
	}

	/**
	 * @return returns the value of the AliasDirection property
	 */
	public ReplicationDirection get_AliasDirection() {
		Integer i = getProperties().getInteger32Value(
				"AliasDirection");
		// An unset or null stored integer maps to a null direction. Any other value goes through
		// ReplicationDirection.getInstanceFromInt.
		if (i == null) {
			return null;
		}
		return ReplicationDirection.getInstanceFromInt(i);
	}

	/**
	 * @param value
	 *            the value to set
	 */
	public void set_AliasDirection(ReplicationDirection value) {
		if (value == null) {
			// The cast picks the Integer overload of putValue, so passing null clears the stored
			// direction.
			getProperties().putValue("AliasDirection",
					(Integer) null);
		} else {
			// Stores the direction's integer value, which get_AliasDirection later reads back.
			getProperties().putValue("AliasDirection",
					new Integer(value.getValue()));
		}
	}
}
