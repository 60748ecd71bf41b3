/*
 * Carries the details of an ownership-taking change event: a version series id, the names of the
 * modified properties and the original object. Each value is one key in the property collection
 * inherited through ObjectChangeEventImpl; it is read with a type-specific accessor and cast, and
 * the matching setter writes it back.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.core.Connection;

import java.io.ObjectStreamField;

/**
  * This is the implementation class for the TakeFederatedOwnershipEvent interface.
  */
public class TakeFederatedOwnershipEventImpl extends com.fentanix.apiimpl.core.ObjectChangeEventImpl implements com.fentanix.api.core.RepositoryObject, com.fentanix.api.events.TakeFederatedOwnershipEvent
{
    // Serialization version for this class
    private final static long serialVersionUID = -4846791583317622768L;

    // Declare an empty array of ObjectStreamField to bypass Java serialization's default behavior
    private static final ObjectStreamField[] serialPersistentFields = {};
    
    protected TakeFederatedOwnershipEventImpl(
        Connection con, String className, 
        com.fentanix.apiimpl.core.ObjectReferenceBase objRef)
    {
        super(con, className, objRef);
    }

    public com.fentanix.api.util.Id get_VersionSeriesId()
    {
        return (com.fentanix.api.util.Id) this.getProperties().getIdValue("VersionSeriesId");
    }

    public void set_VersionSeriesId(com.fentanix.api.util.Id airlmp)
    {
        this.getProperties().putValue("VersionSeriesId", airlmp);
    }

    public com.fentanix.api.collection.StringList get_ModifiedProperties()
    {
        // Read with getStringListValue, so ModifiedProperties holds a list of strings rather than
        // object references.
        return (com.fentanix.api.collection.StringList) this.getProperties().getStringListValue("ModifiedProperties");
    }

    public void set_ModifiedProperties(com.fentanix.api.collection.StringList airlmp)
    {
        this.getProperties().putValue("ModifiedProperties", airlmp);
    }

    public com.fentanix.api.core.IndependentObject get_OriginalObject()
    {
        return (com.fentanix.api.core.IndependentObject) this.getProperties().getEngineObjectValue("OriginalObject");
    }

    public void set_OriginalObject(com.fentanix.api.core.IndependentObject airlmp)
    {
        // OriginalObject must be an EngineObjectImpl at run time; any other IndependentObject
        // implementation throws ClassCastException, while null passes the cast.
        this.getProperties().putValue("OriginalObject", (com.fentanix.apiimpl.core.EngineObjectImpl) airlmp);
    }
}
