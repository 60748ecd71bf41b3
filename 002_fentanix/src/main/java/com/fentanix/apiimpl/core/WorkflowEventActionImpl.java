/*
 * Adapts EventActionImpl to the WorkflowEventAction and RepositoryObject interfaces without adding
 * members, so all of its behaviour comes from the superclass.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.core.Connection;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.events.WorkflowEventAction;

import java.io.ObjectStreamField;

/**
 * WorkflowEventAction implementation.
 */
public class WorkflowEventActionImpl extends EventActionImpl implements RepositoryObject, WorkflowEventAction {
    /**
     * Being empty, this array makes Java serialization write no fields declared in this class
     * itself.
     */
    private static final ObjectStreamField[] serialPersistentFields = {
           };
    private static final long serialVersionUID = -4846791583317622768L;

    protected WorkflowEventActionImpl(
        Connection connection, 
        String className, 
        ObjectReferenceBase oa) {
        super(connection, className, oa);
    }
    
}
