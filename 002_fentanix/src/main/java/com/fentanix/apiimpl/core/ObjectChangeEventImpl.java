/*
 * Adds the source of a change to the inherited event: the source class and object Ids and the
 * source object itself, all kept as named properties through getProperties(). A subscription is
 * also kept in that property set, under an internal key. Serialized byte-array forms of the source
 * object, the original object and the event sit in the separate internalMembers store, keyed by
 * the constants below. Each getter pairs with its setter through the same key, and nothing here
 * converts between an object and its byte form.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.core.Connection;
import com.fentanix.api.core.IndependentObject;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.events.ObjectChangeEvent;
import com.fentanix.api.events.Subscription;
import com.fentanix.api.util.Id;

import java.io.ObjectStreamField;

public class ObjectChangeEventImpl extends EventImpl implements RepositoryObject, ObjectChangeEvent
{
    protected ObjectChangeEventImpl(Connection conn, String className, ObjectReferenceBase reference)
    {
        super(conn, className, reference);
    }

    public Id get_SourceClassId()
    {
        return (Id)getProperties().getIdValue("SourceClassId");
    }

    public void set_SourceClassId(Id value)
    {
        getProperties().putValue("SourceClassId", value);
    }

    public Id get_SourceObjectId()
    {
        return (Id)getProperties().getIdValue("SourceObjectId");
    }

    public void set_SourceObjectId(Id value)
    {
        getProperties().putValue("SourceObjectId", value);
    }

    public IndependentObject get_SourceObject()
    {
        return (IndependentObject)getProperties().getEngineObjectValue("SourceObject");
    }

    public void set_SourceObject(IndependentObject value)
    {
        // The cast throws ClassCastException unless value is an EngineObjectImpl; null passes the
        // cast.
        getProperties().putValue("SourceObject", (EngineObjectImpl)value);
    }

    public Subscription getSubscription()
    {
        // Any Throwable from the lookup, including a failed cast, is swallowed and null is
        // returned, so a caller cannot tell an absent subscription from a failure.
        Subscription s = null;
        try
        {
            s = (Subscription)getProperties().getObjectValue(EventSubscription);
        }
        catch (Throwable t)
        {
            // May not be present.
        }
        return s;
    }

    public void setSubscription(Subscription s)
    {
        getProperties().putValue(EventSubscription, s);
    }

    private static final ObjectStreamField[] serialPersistentFields =
    {};

    private static final long serialVersionUID = -4846791583317622768L;

    private static final String SerializedSourceObject = "SerializedSourceObject";

    private static final String SerializedOriginalObject = "SerializedOriginalObject";

    private static final String SerializedEvent = "SerializedEvent";

    /**
     * The key for the subscription in the property set, not in internalMembers like the three keys
     * above.
     */
    private static final String EventSubscription = "EventSubscriptionInternal";

    /**
     * Returns null unless internalMembers holds the key; a stored null also comes back as null.
     */
    public byte[] getSerializedSourceObject()
    {
        byte[] serializedObject = null;
        if (internalMembers.containsKey(SerializedSourceObject))
            serializedObject = (byte[])internalMembers.get(SerializedSourceObject);
        return serializedObject;
    }

    public void setSerializedSourceObject(byte[] serializedObject)
    {
        internalMembers.put(SerializedSourceObject, serializedObject);
    }

    public byte[] getSerializedOriginalObject()
    {
        byte[] serializedObject = null;
        if (internalMembers.containsKey(SerializedOriginalObject))
            serializedObject = (byte[])internalMembers.get(SerializedOriginalObject);
        return serializedObject;
    }

    public void setSerializedOriginalObject(byte[] serializedObject)
    {
        internalMembers.put(SerializedOriginalObject, serializedObject);
    }

    public byte[] getSerializedEvent()
    {
        // Unlike the two getters above, reads without a containsKey check.
        return (byte[])internalMembers.get(SerializedEvent);
    }

    public void setSerializedEvent(byte[] serEvent)
    {
        internalMembers.put(SerializedEvent, serEvent);
    }
}
