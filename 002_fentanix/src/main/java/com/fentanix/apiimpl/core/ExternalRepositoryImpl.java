/*
 * Adds one read-only accessor to the repository base: the set of external class descriptions, read
 * from its property.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.collection.ExternalClassDescriptionSet;
import com.fentanix.api.core.Connection;
import com.fentanix.api.replication.ExternalRepository;

import java.io.ObjectStreamField;

/**
 * A partner repository of a replication group; base of the content federating repositories.
 */
public class ExternalRepositoryImpl extends RepositoryImpl implements ExternalRepository
{
	/**
	 * No fields beyond those of the superclasses are declared for serialization.
	 */
	private static final ObjectStreamField[] serialPersistentFields = new ObjectStreamField[0];

	private static final long serialVersionUID = -4846791583317622768L;

	protected ExternalRepositoryImpl(Connection connection, String className, ObjectReferenceBase oa)
	{
		super(connection, className, oa);
	}

	public ExternalClassDescriptionSet get_ExternalClassDescriptions()
	{
		// The property value is cast to the set type, and there is no matching setter.
		return (ExternalClassDescriptionSet)getProperties().getIndependentObjectSetValue("ExternalClassDescriptions");
	}
}
