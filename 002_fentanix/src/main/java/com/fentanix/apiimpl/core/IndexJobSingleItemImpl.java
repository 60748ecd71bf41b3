/*
 * Adds to the base index job item one reference to an independent object, stored and read under a
 * single key in the inherited property collection.
 */
package com.fentanix.apiimpl.core;

import java.io.ObjectStreamField;

public class IndexJobSingleItemImpl extends IndexJobItemImpl
	implements com.fentanix.api.core.RepositoryObject,com.fentanix.api.admin.IndexJobSingleItem 
{
	protected IndexJobSingleItemImpl(
		com.fentanix.api.core.Connection connection,
		java.lang.String className,
		com.fentanix.apiimpl.core.ObjectReferenceBase reference)
	{
		super(connection, className, reference);
	}

	public com.fentanix.api.core.IndependentObject get_SingleItem()
	{
		// The stored engine object is cast to IndependentObject on read.
		return (com.fentanix.api.core.IndependentObject) this.getProperties().getEngineObjectValue("SingleItem");
	}

	public void set_SingleItem(com.fentanix.api.core.IndependentObject value)
	{
		// Before storing, the value is cast to EngineObjectImpl, so an IndependentObject
		// implemented by another class throws ClassCastException; null passes.
		this.getProperties().putValue("SingleItem", (com.fentanix.apiimpl.core.EngineObjectImpl)value);
	}

	private static final ObjectStreamField[] serialPersistentFields = new ObjectStreamField[]
	{
	};

	private static final long serialVersionUID = -4846791583317622768L;

}
