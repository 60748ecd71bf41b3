/*
 * Extends the external alias with a ClassIdentity string property, read and written by name
 * through the property collection. ExternalRepository and AliasDirection come from
 * ExternalAliasImpl. The constructor only passes its connection, class name and reference up to
 * that superclass.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.core.Connection;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.replication.ExternalClassAlias;

import java.io.ObjectStreamField;

public class ExternalClassAliasImpl extends ExternalAliasImpl implements
		RepositoryObject, ExternalClassAlias {

	private static final ObjectStreamField[] serialPersistentFields = new ObjectStreamField[0];
	private static final long serialVersionUID = -4846791583317622768L;

	protected ExternalClassAliasImpl(Connection connection, String className,
			ObjectReferenceBase oa) {
		super(connection, className, oa);
	}

	/**
	 * @return returns the value of the ClassIdentity property
	 */
	public String get_ClassIdentity() {
		return getProperties().getStringValue("ClassIdentity");
	}

	/**
	 * @param value
	 *            the value to set
	 */
	public void set_ClassIdentity(String value) {
		getProperties().putValue("ClassIdentity", value);
	}
}
