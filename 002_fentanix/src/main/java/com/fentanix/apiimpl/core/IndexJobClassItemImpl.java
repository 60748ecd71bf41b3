/*
 * Adds a class definition reference and a boxed include-subclasses flag to the base index job
 * item, each stored under its own key in the inherited property collection.
 */
package com.fentanix.apiimpl.core;

import java.io.ObjectStreamField;

public class IndexJobClassItemImpl extends IndexJobItemImpl
	implements com.fentanix.api.core.RepositoryObject,com.fentanix.api.admin.IndexJobClassItem 
{
	protected IndexJobClassItemImpl(
		com.fentanix.api.core.Connection connection,
		java.lang.String className,
		com.fentanix.apiimpl.core.ObjectReferenceBase reference)
	{
		super(connection, className, reference);
	}

	public com.fentanix.api.admin.ClassDefinition get_ClassDefinition()
	{
		return (com.fentanix.api.admin.ClassDefinition) this.getProperties().getEngineObjectValue("ClassDefinition");
	}

	public void set_ClassDefinition(com.fentanix.api.admin.ClassDefinition value)
	{
		// A ClassDefinition implemented by a class other than EngineObjectImpl makes this cast
		// throw ClassCastException; null is stored as given.
		this.getProperties().putValue("ClassDefinition", (com.fentanix.apiimpl.core.EngineObjectImpl)value);
	}

	public java.lang.Boolean get_IncludeSubclassesRequested()
	{
		// Boxed Boolean, so a null value reaches the caller as null rather than as false.
		return this.getProperties().getBooleanValue("IncludeSubclassesRequested");
	}

	public void set_IncludeSubclassesRequested(java.lang.Boolean value)
	{
		this.getProperties().putValue("IncludeSubclassesRequested", value);
	}

	private static final ObjectStreamField[] serialPersistentFields = new ObjectStreamField[]
	{
	};

	private static final long serialVersionUID = -4846791583317622768L;

}
