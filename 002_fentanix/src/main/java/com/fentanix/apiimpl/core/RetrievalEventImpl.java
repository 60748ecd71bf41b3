/*
 * Adds one Id-valued property, SourceClassId, to the event behaviour inherited from EventImpl. It
 * is read through getIdValue and written through putValue under the same key on the property
 * collection.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.core.Connection;
import com.fentanix.api.util.Id;

import java.io.ObjectStreamField;

public class RetrievalEventImpl extends EventImpl implements  com.fentanix.api.core.RepositoryObject, com.fentanix.api.events.RetrievalEvent{
	private static final ObjectStreamField[] serialPersistentFields = new ObjectStreamField[0];

	private static final long serialVersionUID=-4846791583317622768L;

	protected RetrievalEventImpl(Connection connection, String id, ObjectReferenceBase oa)
	{
		super(connection, id, oa);
	}

	public Id get_SourceClassId( )
	{

		return (Id)getProperties( ).getIdValue("SourceClassId");
	}
	public void set_SourceClassId( Id SourceClassId )
	{

		getProperties( ).putValue("SourceClassId", SourceClassId);

	}
}
