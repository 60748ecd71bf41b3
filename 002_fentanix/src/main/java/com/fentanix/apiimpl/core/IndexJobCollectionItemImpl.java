/*
 * Adds an index area reference and an indexation Id to the base index job item, each read and
 * written through the inherited property collection under its own key.
 */
package com.fentanix.apiimpl.core;

import java.io.ObjectStreamField;

public class IndexJobCollectionItemImpl extends IndexJobItemImpl
	implements com.fentanix.api.core.RepositoryObject,com.fentanix.api.admin.IndexJobCollectionItem 
{
	protected IndexJobCollectionItemImpl(
		com.fentanix.api.core.Connection connection,
		java.lang.String className,
		com.fentanix.apiimpl.core.ObjectReferenceBase reference)
	{
		super(connection, className, reference);
	}

	public com.fentanix.api.admin.IndexArea get_IndexArea()
	{
		return (com.fentanix.api.admin.IndexArea) this.getProperties().getEngineObjectValue("IndexArea");
	}

	public void set_IndexArea(com.fentanix.api.admin.IndexArea value)
	{
		// An IndexArea implementation that is not an EngineObjectImpl makes this cast throw
		// ClassCastException; null passes the cast unchanged.
		this.getProperties().putValue("IndexArea", (com.fentanix.apiimpl.core.EngineObjectImpl)value);
	}

	public com.fentanix.api.util.Id get_IndexationId()
	{
		return this.getProperties().getIdValue("IndexationId");
	}

	public void set_IndexationId(com.fentanix.api.util.Id value)
	{
		this.getProperties().putValue("IndexationId", value);
	}

	private static final ObjectStreamField[] serialPersistentFields = new ObjectStreamField[]
	{
	};

	private static final long serialVersionUID = -4846791583317622768L;

}
