/*
 * Gives a subscribable class definition typed access to two list-valued properties,
 * AuditDefinitions and ChangePreprocessorDefinitions. Each getter and setter pair works on one key
 * in the property collection returned by the inherited getProperties(), so a getter sees whatever
 * its setter last stored there, and no field of this class holds the values.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.core.Connection;

import java.io.ObjectStreamField;

/**
  * This is the implementation class for the SubscribableClassDefinition interface.
  */
public class SubscribableClassDefinitionImpl extends com.fentanix.apiimpl.core.ClassDefinitionImpl implements com.fentanix.api.core.RepositoryObject, com.fentanix.api.admin.SubscribableClassDefinition
{
    // Serialization version for this class
    private final static long serialVersionUID = -4846791583317622768L;

    // Declare an empty array of ObjectStreamField to bypass Java serialization's default behavior
    private static final ObjectStreamField[] serialPersistentFields = {};
    
    /**
     * Protected, so instances come only from subclasses or from code in this package; all three
     * arguments pass unchanged to ClassDefinitionImpl.
     */
    protected SubscribableClassDefinitionImpl(
        Connection con, String className, 
        com.fentanix.apiimpl.core.ObjectReferenceBase objRef)
    {
        super(con, className, objRef);
    }

    public com.fentanix.api.collection.AuditDefinitionList get_AuditDefinitions()
    {
        // The cast narrows the general dependent-object-list result to the list type that
        // set_AuditDefinitions stores under this same key.
        return (com.fentanix.api.collection.AuditDefinitionList) this.getProperties().getDependentObjectListValue("AuditDefinitions");
    }

    public void set_AuditDefinitions(com.fentanix.api.collection.AuditDefinitionList airlmp)
    {
        this.getProperties().putValue("AuditDefinitions", airlmp);
    }

    public com.fentanix.api.collection.CmChangePreprocessorDefinitionList get_ChangePreprocessorDefinitions()
    {
        return (com.fentanix.api.collection.CmChangePreprocessorDefinitionList) this.getProperties().getDependentObjectListValue("ChangePreprocessorDefinitions");
    }

    public void set_ChangePreprocessorDefinitions(com.fentanix.api.collection.CmChangePreprocessorDefinitionList airlmp)
    {
        this.getProperties().putValue("ChangePreprocessorDefinitions", airlmp);
    }
}
