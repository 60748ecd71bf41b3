/*
 * Adds a SweepAction property to a queue sweep built on CmQueueSweepImpl. The getter and setter
 * share the property name SweepAction in the inherited property collection and hold no state of
 * their own.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.core.Connection;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.sweep.CmCustomQueueSweep;
import com.fentanix.api.sweep.CmSweepAction;

import java.io.ObjectStreamField;

/**
 * CmCustomQueueSweepImpl
 * 
 */
public class CmCustomQueueSweepImpl extends
		CmQueueSweepImpl implements RepositoryObject,
		CmCustomQueueSweep {
	private static final ObjectStreamField[] serialPersistentFields = new ObjectStreamField[] {};
	
	private static final long serialVersionUID = -4846791583317622768L;

	//instance construction
    protected CmCustomQueueSweepImpl(
        Connection connection,
        String className,
        ObjectReferenceBase objectReference)
    {
        super(connection, className, objectReference);
    }
    
    @Override
    public CmSweepAction get_SweepAction() {
        // The stored engine object is cast to CmSweepAction, so a value of another type under
        // SweepAction throws ClassCastException.
        return (CmSweepAction)this.getProperties().getEngineObjectValue("SweepAction");
    }

    @Override
    public void set_SweepAction(CmSweepAction xtheValue) {
        // The EngineObjectImpl cast selects the engine-object putValue overload. A CmSweepAction
        // that is not an EngineObjectImpl fails here, while null is stored as null.
        this.getProperties().putValue("SweepAction", (EngineObjectImpl)xtheValue);
    }

}
