package com.fentanix.apiimpl.core;

import com.fentanix.api.collection.ActiveMarkingList;
import com.fentanix.api.collection.StringList;
import com.fentanix.api.core.Connection;
import com.fentanix.api.core.IndependentObject;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.events.CustomEvent;
import com.fentanix.api.util.Id;

import java.io.ObjectStreamField;

/**
 * A JACE class for CustomEvent. This class extends ObjectChangeEventImpl and
 * implements CustomEvent.
 */
public class CustomEventImpl extends ObjectChangeEventImpl
        implements RepositoryObject, CustomEvent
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
    protected CustomEventImpl(Connection con, String className, ObjectReferenceBase oa)
    {
        super(con, className, oa);
    }

    /**
     * Gets the version series id of the object.
     *
     * @return The version series id.
     *
     */
    @Override
    public Id get_VersionSeriesId()
    {
        return getProperties().getIdValue("VersionSeriesId");
    }

    /**
     * Sets the version series id of the object.
     *
     * @param versionSeriesId
     *            The version series id.
     *
     */
    public void set_VersionSeriesId(Id versionSeriesId)
    {

        getProperties().putValue("VersionSeriesId", versionSeriesId);

    }

    /**
     * Gets the list of properties that changed.
     *
     * @return The list of modified properties.
     *
     */
    @Override
    public StringList get_ModifiedProperties()
    {
        // This returns the stored list object, null when the property is unset.
        return getProperties().getStringListValue("ModifiedProperties");

    }

    /**
     * Sets the list of properties that changed.
     *
     * @param modifiedProperties
     *            The list of modified properties.
     *
     */
    public void set_ModifiedProperties(StringList modifiedProperties)
    {

        // The list is stored as given, with no copy made here.
        getProperties().putValue("ModifiedProperties", modifiedProperties);

    }

    /**
     * @return the original object before the modification happened.
     *
     */
    @Override
    public IndependentObject get_OriginalObject()
    {
        // The cast requires the stored object to implement IndependentObject, and null is passed
        // through unchanged.
        return (IndependentObject) getProperties().getEngineObjectValue("OriginalObject");

    }

    /**
     * @param originalObject
     *            The original object to be set.
     *
     */
    public void set_OriginalObject(IndependentObject originalObject)
    {

        // An IndependentObject that is not an EngineObjectImpl fails this cast.
        getProperties().putValue("OriginalObject", (EngineObjectImpl) originalObject);

    }

    /**
     * Gets the active marking list of the object.
     *
     * @return the active marking list.
     *
     */
    @Override
    public ActiveMarkingList get_ActiveMarkings()
    {
        // The cast assumes the stored dependent list is an ActiveMarkingList.
        return (ActiveMarkingList) getProperties().getDependentObjectListValue("ActiveMarkings");

    }

    /**
     * Sets the active marking list of the object.
     *
     * @param activeMarkings
     *            The active marking list to be set.
     *
     */
    public void set_ActiveMarkings(ActiveMarkingList activeMarkings)
    {

        // The list is stored as given, and null clears the property.
        getProperties().putValue("ActiveMarkings", activeMarkings);

    }

}
