/*
 * A lifecycle policy that links to one lifecycle action, holds a list of document states and
 * carries two Boolean flags, all kept in the inherited property collection. Its changeClass goes
 * through the same dispatch entry as the action classes.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.events.DocumentLifecyclePolicy;

import java.io.ObjectStreamField;

public  class DocumentLifecyclePolicyImpl 
extends ActionConsumerImpl
implements
	RepositoryObject, 
	DocumentLifecyclePolicy 


{


	protected DocumentLifecyclePolicyImpl(com.fentanix.api.core.Connection connection, String className, ObjectReferenceBase oa)
	{
		super (connection, className, oa);
		
	}
	

	public com.fentanix.api.events.DocumentLifecycleAction get_DocumentLifecycleAction()
	{
		// The action is read as a single engine object and cast to DocumentLifecycleAction. The
		// setter casts its argument to EngineObjectImpl, so an implementation not built on that
		// class fails with ClassCastException.
		return (com.fentanix.api.events.DocumentLifecycleAction)getProperties().getEngineObjectValue("DocumentLifecycleAction");
	}


	public void set_DocumentLifecycleAction(com.fentanix.api.events.DocumentLifecycleAction value)
	{
		getProperties().putValue("DocumentLifecycleAction", (EngineObjectImpl) value);
		
	}

	public com.fentanix.api.collection.DocumentStateList get_DocumentStates()
	{
		// States are read as a dependent object list and cast to DocumentStateList; the action, by
		// contrast, holds its policies as an independent object set.
		return (com.fentanix.api.collection.DocumentStateList)getProperties().getDependentObjectListValue("DocumentStates");
	}


	public void set_DocumentStates(com.fentanix.api.collection.DocumentStateList value)
	{
		getProperties().putValue("DocumentStates", value);
		
	}

	public java.lang.Boolean get_ResetLifecycleOnCheckin()
	{
		return getProperties().getBooleanValue("ResetLifecycleOnCheckin");
	}


	public void set_ResetLifecycleOnCheckin(java.lang.Boolean value)
	{
		getProperties().putValue("ResetLifecycleOnCheckin", value);
		
	}

	public java.lang.Boolean get_PreserveDirectPermissions()
	{
		return getProperties().getBooleanValue("PreserveDirectPermissions");
	}


	public void set_PreserveDirectPermissions(java.lang.Boolean value)
	{
		getProperties().putValue("PreserveDirectPermissions", value);
		
	}

    public void changeClass(String className)
    {
        // Hands this object and the class name to DispatchEntries.ChangeClass_15, as the two
        // action classes do.
        DispatchEntries.ChangeClass_15(this,className);
        
    }

	private static final ObjectStreamField[] serialPersistentFields = new ObjectStreamField[0];

	// Serialization.
	private static final long serialVersionUID = -4846791583317622768L;
    
}
