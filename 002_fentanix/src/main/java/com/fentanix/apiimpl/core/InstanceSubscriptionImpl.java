/*
 * Adds no properties or methods to the subscription type; it only forwards its constructor
 * arguments to SubscriptionImpl and declares its serialization fields.
 */
package com.fentanix.apiimpl.core;

import java.io.ObjectStreamField;

public class InstanceSubscriptionImpl extends SubscriptionImpl
	implements com.fentanix.api.core.RepositoryObject,com.fentanix.api.events.InstanceSubscription 
{
	protected InstanceSubscriptionImpl(
		com.fentanix.api.core.Connection connection,
		java.lang.String className,
		com.fentanix.apiimpl.core.ObjectReferenceBase reference)
	{
		super(connection, className, reference);
	}

	/**
	 * The empty array means this class contributes no fields to the serialized form.
	 */
	private static final ObjectStreamField[] serialPersistentFields = new ObjectStreamField[]
	{
	};

	private static final long serialVersionUID = -4846791583317622768L;

}
