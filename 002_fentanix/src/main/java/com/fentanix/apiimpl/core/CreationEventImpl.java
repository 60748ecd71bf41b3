package com.fentanix.apiimpl.core;

import com.fentanix.api.core.Connection;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.events.CreationEvent;
import com.fentanix.api.util.Id;

import java.io.ObjectStreamField;

/**
 * A JACE class for CreationEvent. This class extends ObjectChangeEventImpl and
 * implements CreationEvent.
 *
 */
public class CreationEventImpl extends ObjectChangeEventImpl
        implements RepositoryObject, CreationEvent
{
    /**
     * serialPersistentFields defines default filter for serialization
     */
    private static final ObjectStreamField[] serialPersistentFields = {};

    /**
     * Changing the value breaks deserialization of instances written with the old UID.
     */
    private static final long serialVersionUID = -4846791583317622768L;

    /**
     * Constructor
     *
     * @param con
     *            connection instance
     * @param className
     *            name of the object's class
     * @param oa
     *            object identity
     */
    protected CreationEventImpl(Connection con, String className, ObjectReferenceBase oa)
    {
        super(con, className, oa);
    }

    /**
     * Gets the version series id of the new object.
     *
     * @return the version series id
     */
    @Override
    public Id get_VersionSeriesId()
    {
        // This returns null when VersionSeriesId is unset or was not fetched.
        return getProperties().getIdValue("VersionSeriesId");
    }

    /**
     * Sets the version series id of the new object.
     *
     * @param versionSeriesId
     *            The version series id.
     */
    public void set_VersionSeriesId(Id versionSeriesId)
    {
        // The Id is stored as given, and null clears the property.
        getProperties().putValue("VersionSeriesId", versionSeriesId);
    }
}
