/*
 * Extends the object change event with three lock-related properties kept in the inherited
 * property set: a version series Id, a list of modified property names and the original object.
 * Each is read and written under its own property name through getProperties().
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.collection.StringList;
import com.fentanix.api.core.Connection;
import com.fentanix.api.core.IndependentObject;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.events.LockEvent;
import com.fentanix.api.util.Id;

import java.io.ObjectStreamField;

public class LockEventImpl extends ObjectChangeEventImpl implements RepositoryObject, LockEvent
{
    protected LockEventImpl(Connection conn, String className, ObjectReferenceBase reference)
    {
        super(conn, className, reference);
    }

    public Id get_VersionSeriesId()
    {
        return (Id)getProperties().getIdValue("VersionSeriesId");
    }

    public void set_VersionSeriesId(Id value)
    {
        getProperties().putValue("VersionSeriesId", value);
    }

    public StringList get_ModifiedProperties()
    {
        return (StringList)getProperties().getStringListValue("ModifiedProperties");
    }

    public void set_ModifiedProperties(StringList value)
    {
        getProperties().putValue("ModifiedProperties", value);
    }

    public IndependentObject get_OriginalObject()
    {
        return (IndependentObject)getProperties().getEngineObjectValue("OriginalObject");
    }

    /**
     * The cast throws ClassCastException unless value is an EngineObjectImpl; a null value passes
     * the cast without error.
     */
    public void set_OriginalObject(IndependentObject value)
    {
        getProperties().putValue("OriginalObject", (EngineObjectImpl)value);
    }

    private static final ObjectStreamField[] serialPersistentFields =
    {};

    /**
     * A fixed stream version identifier, so Java serialization does not compute one from the class
     * shape.
     */
    private static final long serialVersionUID = -4846791583317622768L;
}
