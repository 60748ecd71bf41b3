/*
 * Maps a subscribed event's Id and EventClass onto keys of the inherited property collection.
 * Getters cast the stored value to its API type, and setters write it back under the same key.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.core.Connection;

import java.io.ObjectStreamField;

/**
  * This is the implementation class for the SubscribedEvent interface.
  */
public class SubscribedEventImpl extends com.fentanix.apiimpl.core.EngineObjectImpl implements com.fentanix.api.core.RepositoryObject, com.fentanix.api.events.SubscribedEvent
{
    // Serialization version for this class
    private final static long serialVersionUID = -4846791583317622768L;

    // Declare an empty array of ObjectStreamField to bypass Java serialization's default behavior
    private static final ObjectStreamField[] serialPersistentFields = {};
    
    protected SubscribedEventImpl(
        Connection con, String className, 
        com.fentanix.apiimpl.core.ObjectReferenceBase objRef)
    {
        super(con, className, objRef);
    }

    public com.fentanix.api.util.Id get_Id()
    {
        return (com.fentanix.api.util.Id) this.getProperties().getIdValue("Id");
    }

    public void set_Id(com.fentanix.api.util.Id airlmp)
    {
        this.getProperties().putValue("Id", airlmp);
    }

    public com.fentanix.api.admin.EventClassDefinition get_EventClass()
    {
        // EventClass is a single engine object, not a list, so it is read with
        // getEngineObjectValue and cast to EventClassDefinition.
        return (com.fentanix.api.admin.EventClassDefinition) this.getProperties().getEngineObjectValue("EventClass");
    }

    public void set_EventClass(com.fentanix.api.admin.EventClassDefinition airlmp)
    {
        // The argument must be an EngineObjectImpl at run time; any other implementation of
        // EventClassDefinition fails this cast with ClassCastException, while null passes the
        // cast.
        this.getProperties().putValue("EventClass", (com.fentanix.apiimpl.core.EngineObjectImpl) airlmp);
    }
}
