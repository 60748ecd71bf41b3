/*
 * Adds a VersionSeries property to the referential containment relationship it extends, keeping
 * the value in the inherited property collection. It declares no serializable fields of its own.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.core.Connection;
import com.fentanix.api.core.RepositoryObject;

import java.io.ObjectStreamClass;
import java.io.ObjectStreamField;

public class DynamicReferentialContainmentRelationshipImpl
		extends
			ReferentialContainmentRelationshipImpl
		implements
			RepositoryObject,
			com.fentanix.api.core.DynamicReferentialContainmentRelationship {
	private static final long serialVersionUID = -4846791583317622768L;

	private static final ObjectStreamField[] serialPersistentFields = ObjectStreamClass.NO_FIELDS;

	protected DynamicReferentialContainmentRelationshipImpl(Connection conn,
			String className, ObjectReferenceBase oa) {
		super(conn, className, oa);
	}

	/**
	 * Read with getEngineObjectValue and cast to VersionSeries.
	 */
	public com.fentanix.api.core.VersionSeries get_VersionSeries() {
		return (com.fentanix.api.core.VersionSeries) getProperties()
				.getEngineObjectValue("VersionSeries");
	}

	public void set_VersionSeries(com.fentanix.api.core.VersionSeries value) {
		// The value is cast to EngineObjectImpl before storing, so only such instances or null are
		// accepted without a ClassCastException.
		getProperties().putValue("VersionSeries", (EngineObjectImpl)value);
	}
}
