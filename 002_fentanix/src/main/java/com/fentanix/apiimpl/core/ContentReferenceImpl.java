package com.fentanix.apiimpl.core;

import com.fentanix.api.core.Connection;
import com.fentanix.api.core.ContentReference;
import com.fentanix.api.core.RepositoryObject;

import java.io.ObjectStreamField;

/**
 * Implementation of ContentReference.
 */
public class ContentReferenceImpl extends ContentElementImpl
        implements RepositoryObject, ContentReference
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
    protected ContentReferenceImpl(Connection con, String className, ObjectReferenceBase oa)
    {
        // ContentType and ElementSequenceNumber come from ContentElementImpl.
        super(con, className, oa);
    }

    /**
     * Returns ContentLocation property value.
     * 
     * @return ContentLocation property value
     */
    @Override
    public String get_ContentLocation()
    {
        // ContentLocation is a plain String property, and no format is checked here.
        return getProperties().getStringValue("ContentLocation");
    }

    /**
     * Sets ContentLocation property value.
     * 
     * @param contentLocation
     *            ContentLocation property value
     */
    @Override
    public void set_ContentLocation(String contentLocation)
    {
        // The value is stored as given, and null clears the property.
        getProperties().putValue("ContentLocation", contentLocation);
    }
}
