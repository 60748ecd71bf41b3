package com.fentanix.apiimpl.core;

import com.fentanix.api.core.Connection;

import java.io.ObjectStreamField;

/**
  * This is the implementation class for the SubsystemConfiguration interface.
  */
public class SubsystemConfigurationImpl extends com.fentanix.apiimpl.core.EngineObjectImpl implements com.fentanix.api.admin.SubsystemConfiguration
{
    // Serialization version for this class
    private final static long serialVersionUID = -4846791583317622768L;

    // Declare an empty array of ObjectStreamField to bypass Java serialization's default behavior
    private static final ObjectStreamField[] serialPersistentFields = {};
    
    /**
     * The constructor is protected and forwards everything to EngineObjectImpl; subclasses such as
     * the trace logging configuration build on it.
     */
    protected SubsystemConfigurationImpl(
        Connection con, String className, 
        com.fentanix.apiimpl.core.ObjectReferenceBase objRef)
    {
        super(con, className, objRef);
    }

    public com.fentanix.api.util.Id get_Id()
    {
        return (com.fentanix.api.util.Id) this.getProperties().getIdValue("Id");
    }

    /**
     * The id is written into the property cache only; nothing here checks it for null or
     * duplicates.
     */
    public void set_Id(com.fentanix.api.util.Id airlmp)
    {
        this.getProperties().putValue("Id", airlmp);
    }
}
