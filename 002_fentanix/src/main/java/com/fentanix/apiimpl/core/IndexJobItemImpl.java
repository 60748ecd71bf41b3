/*
 * Base type for index job entries: it holds only an Id in the inherited property collection, and
 * the class, collection and single item subclasses add their own keys.
 */
package com.fentanix.apiimpl.core;

import java.io.ObjectStreamField;

public class IndexJobItemImpl extends EngineObjectImpl
	implements com.fentanix.api.core.RepositoryObject,com.fentanix.api.admin.IndexJobItem 
{
	/**
	 * Protected, so only subclasses and package code construct it; the arguments pass through
	 * unchanged.
	 */
	protected IndexJobItemImpl(
		com.fentanix.api.core.Connection connection,
		java.lang.String className,
		com.fentanix.apiimpl.core.ObjectReferenceBase reference)
	{
		super(connection, className, reference);
	}

	public com.fentanix.api.util.Id get_Id()
	{
		return this.getProperties().getIdValue("Id");
	}

	public void set_Id(com.fentanix.api.util.Id value)
	{
		this.getProperties().putValue("Id", value);
	}

	private static final ObjectStreamField[] serialPersistentFields = new ObjectStreamField[]
	{
	};

	private static final long serialVersionUID = -4846791583317622768L;

}
