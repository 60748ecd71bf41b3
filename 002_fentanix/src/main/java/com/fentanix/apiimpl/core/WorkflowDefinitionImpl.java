package com.fentanix.apiimpl.core;

import com.fentanix.api.collection.SubscriptionSet;
import com.fentanix.api.core.Connection;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.core.WorkflowDefinition;

import java.io.ObjectStreamField;

public class WorkflowDefinitionImpl extends DocumentImpl implements RepositoryObject, WorkflowDefinition {
    /**
     * This class declares no serialized fields of its own.
     */
    private static final ObjectStreamField[] serialPersistentFields = {
           };
    private static final long serialVersionUID = -4846791583317622768L;

    /**
     * The content and versioning behaviour come from DocumentImpl; this class only adds
     * workflow-specific properties.
     */
    protected WorkflowDefinitionImpl(
        Connection connection, 
        String className, 
        ObjectReferenceBase oa) {
        super(connection, className, oa);
    }
    
    /**
     * Gets the VW version of this workflow definition. 
     */
    public String get_VWVersion() {
        return getProperties().getStringValue("VWVersion");
    }

    /**
     * Sets the VW version of this workflow definition. 
     */
    public void set_VWVersion(String value) {
        getProperties().putValue("VWVersion", value);
    }
    
    /**
     * Gets the subscriptions defined onto a workflow definition. 
     */
    public SubscriptionSet get_WorkflowSourceSubscriptions() {
        // The cast assumes the property collection holds a SubscriptionSet under this key.
        return (SubscriptionSet) getProperties().getIndependentObjectSetValue("WorkflowSourceSubscriptions");
    }

    /**
     * Sets the subscriptions defined onto a workflow definition. 
     */
    public void set_WorkflowSourceSubscriptions(SubscriptionSet value) {
        getProperties().putValue("WorkflowSourceSubscriptions", value);
    }
    
}
