/*
 * Adds a SweepAction property to a sweep job built on CmSweepJobImpl. The getter and setter both
 * work on the property named SweepAction in the inherited collection.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.core.Connection;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.sweep.CmCustomSweepJob;
import com.fentanix.api.sweep.CmSweepAction;

import java.io.ObjectStreamField;

/**
 * CmCustomSweepJobImpl
 *
 */
public class CmCustomSweepJobImpl extends
		CmSweepJobImpl implements RepositoryObject,
		CmCustomSweepJob {
	private static final ObjectStreamField[] serialPersistentFields = new ObjectStreamField[] {};

	private static final long serialVersionUID = -4846791583317622768L;

	//instance construction
    protected CmCustomSweepJobImpl(
        Connection connection,
        String className,
        ObjectReferenceBase objectReference)
    {
        super(connection, className, objectReference);
    }

    //getter
    @Override
    public CmSweepAction get_SweepAction() {
        // The value is cast to CmSweepAction, and a value of another type under SweepAction throws
        // ClassCastException.
        return (CmSweepAction)this.getProperties().getEngineObjectValue("SweepAction");
    }

    //setter
    @Override
    public void set_SweepAction(CmSweepAction xtheValue) {
        // The argument is cast to EngineObjectImpl to reach the matching putValue overload. Null
        // passes the cast, but a non-EngineObjectImpl implementation throws.
        this.getProperties().putValue("SweepAction", (EngineObjectImpl)xtheValue);
    }

}
