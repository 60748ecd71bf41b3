/*
 * Exposes an unlock event's version series id, its list of modified property names and its
 * original object. Each value is read and written as a named entry in the property collection
 * inherited from ObjectChangeEventImpl. A getter and its setter share one property name, so a
 * value that is set is read back under the same key.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.collection.StringList;
import com.fentanix.api.core.Connection;
import com.fentanix.api.core.IndependentObject;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.events.UnlockEvent;
import com.fentanix.api.util.Id;

import java.io.ObjectStreamField;

/**
 * This class implements the supported interface UnlockEvent.
 * This class should not be instantiated nor extended outside of the API's implementation.
 */
public class UnlockEventImpl extends ObjectChangeEventImpl implements RepositoryObject, UnlockEvent
{
    /**
     * An empty serialPersistentFields array tells Java serialization to write none of this class's
     * own fields by default.
     */
    private static final ObjectStreamField[] serialPersistentFields = new ObjectStreamField[0];
    private static final long serialVersionUID = -4846791583317622768L;

    protected UnlockEventImpl(Connection connection, String className, ObjectReferenceBase objectRef)
    {
        super(connection, className, objectRef);
    }

    public Id get_VersionSeriesId()
    {
        return getProperties().getIdValue("VersionSeriesId");
    }

    public void set_VersionSeriesId(Id value)
    {
        getProperties().putValue("VersionSeriesId", value);
    }

    public StringList get_ModifiedProperties()
    {
        return getProperties().getStringListValue("ModifiedProperties");
    }

    public void set_ModifiedProperties(StringList value)
    {
        getProperties().putValue("ModifiedProperties", value);
    }

    public IndependentObject get_OriginalObject()
    {
        return (IndependentObject)getProperties().getEngineObjectValue("OriginalObject");
    }

    public void set_OriginalObject(IndependentObject value)
    {
        // Because of the cast, only objects of this implementation layer are accepted; any other
        // IndependentObject fails with ClassCastException.
        getProperties().putValue("OriginalObject", (EngineObjectImpl)value);
    }
}
