/*
 * An action that holds a set of document lifecycle policies in its property collection and passes
 * changeClass to a shared dispatch entry.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.events.DocumentLifecycleAction;

import java.io.ObjectStreamField;

public  class DocumentLifecycleActionImpl 
extends ActionImpl
implements
	RepositoryObject, 
	DocumentLifecycleAction 


{


	protected DocumentLifecycleActionImpl(com.fentanix.api.core.Connection connection, String className, ObjectReferenceBase oa)
	{
		super (connection, className, oa);
		
	}
	

	public com.fentanix.api.collection.DocumentLifecyclePolicySet get_DocumentLifecyclePolicies()
	{
		// The policies are read as an independent object set and cast to
		// DocumentLifecyclePolicySet; the setter stores the given set under the same key.
		return (com.fentanix.api.collection.DocumentLifecyclePolicySet)getProperties().getIndependentObjectSetValue("DocumentLifecyclePolicies");
	}


	public void set_DocumentLifecyclePolicies(com.fentanix.api.collection.DocumentLifecyclePolicySet value)
	{
		getProperties().putValue("DocumentLifecyclePolicies", value);
		
	}

    /* (non-Javadoc)
     * @see com.fentanix.api.events.DocumentLifecycleAction#changeClass(java.lang.String)
     */
    public void changeClass(String className)
    {
        // Delegates to DispatchEntries.ChangeClass_15 with this object, as the classification
        // action and the lifecycle policy also do.
        DispatchEntries.ChangeClass_15(this, className);
        
    }

	private static final ObjectStreamField[] serialPersistentFields = new ObjectStreamField[0];

	// Serialization.
	private static final long serialVersionUID = -4846791583317622768L;
}
