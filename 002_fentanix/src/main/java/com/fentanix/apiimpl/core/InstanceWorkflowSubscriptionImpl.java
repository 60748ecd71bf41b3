/*
 * Adds workflow settings to an instance subscription: a workflow definition reference, an isolated
 * region number, a subject, a VWVersion string, a manual launch flag and a property map, each
 * stored under a single key in the inherited property collection. Getters return boxed or object
 * types, so a null stored value reaches the caller as null rather than as 0 or false.
 */
package com.fentanix.apiimpl.core;

import java.io.ObjectStreamField;

public class InstanceWorkflowSubscriptionImpl extends InstanceSubscriptionImpl
	implements com.fentanix.api.core.RepositoryObject,com.fentanix.api.events.InstanceWorkflowSubscription 
{
	protected InstanceWorkflowSubscriptionImpl(
		com.fentanix.api.core.Connection connection,
		java.lang.String className,
		com.fentanix.apiimpl.core.ObjectReferenceBase reference)
	{
		super(connection, className, reference);
	}

	public com.fentanix.api.core.WorkflowDefinition get_WorkflowDefinition()
	{
		return (com.fentanix.api.core.WorkflowDefinition) this.getProperties().getEngineObjectValue("WorkflowDefinition");
	}

	public void set_WorkflowDefinition(com.fentanix.api.core.WorkflowDefinition value)
	{
		// A WorkflowDefinition that is not an EngineObjectImpl makes this cast throw
		// ClassCastException; null is stored unchanged.
		this.getProperties().putValue("WorkflowDefinition", (com.fentanix.apiimpl.core.EngineObjectImpl)value);
	}

	public java.lang.Integer get_IsolatedRegionNumber()
	{
		// IsolatedRegionImpl reads an integer property under this same key name.
		return this.getProperties().getInteger32Value("IsolatedRegionNumber");
	}

	public void set_IsolatedRegionNumber(java.lang.Integer value)
	{
		this.getProperties().putValue("IsolatedRegionNumber", value);
	}

	public java.lang.String get_Subject()
	{
		return this.getProperties().getStringValue("Subject");
	}

	public void set_Subject(java.lang.String value)
	{
		this.getProperties().putValue("Subject", value);
	}

	public java.lang.String get_VWVersion()
	{
		return this.getProperties().getStringValue("VWVersion");
	}

	public void set_VWVersion(java.lang.String value)
	{
		this.getProperties().putValue("VWVersion", value);
	}

	public java.lang.Boolean get_EnableManualLaunch()
	{
		return this.getProperties().getBooleanValue("EnableManualLaunch");
	}

	public void set_EnableManualLaunch(java.lang.Boolean value)
	{
		this.getProperties().putValue("EnableManualLaunch", value);
	}

	public com.fentanix.api.collection.StringList get_PropertyMap()
	{
		// The list comes from getStringListValue already typed, so unlike the object-typed getters
		// this one needs no cast.
		return this.getProperties().getStringListValue("PropertyMap");
	}

	public void set_PropertyMap(com.fentanix.api.collection.StringList value)
	{
		this.getProperties().putValue("PropertyMap", value);
	}

	private static final ObjectStreamField[] serialPersistentFields = new ObjectStreamField[]
	{
	};

	private static final long serialVersionUID = -4846791583317622768L;

}
