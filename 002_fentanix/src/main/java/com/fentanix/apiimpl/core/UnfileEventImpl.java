package com.fentanix.apiimpl.core;

import com.fentanix.api.core.Connection;

import java.io.ObjectStreamField;

/**
  * This is the implementation class for the UnfileEvent interface.
  */
public class UnfileEventImpl extends com.fentanix.apiimpl.core.ObjectChangeEventImpl implements com.fentanix.api.core.RepositoryObject, com.fentanix.api.events.UnfileEvent
{
    // Serialization version for this class
    private final static long serialVersionUID = -4846791583317622768L;

    // Declare an empty array of ObjectStreamField to bypass Java serialization's default behavior
    private static final ObjectStreamField[] serialPersistentFields = {};
    
    /**
     * Unfile events reuse the object-change event base and add only the containment name.
     */
    protected UnfileEventImpl(
        Connection con, String className, 
        com.fentanix.apiimpl.core.ObjectReferenceBase objRef)
    {
        super(con, className, objRef);
    }

    public java.lang.String get_ContainmentName()
    {
        // The containment name is returned as stored and may be null when the property is unset.
        return (java.lang.String) this.getProperties().getStringValue("ContainmentName");
    }

    public void set_ContainmentName(java.lang.String airlmp)
    {
        this.getProperties().putValue("ContainmentName", airlmp);
    }
}
