package com.fentanix.apiimpl.core;

import com.fentanix.api.core.Connection;
import com.fentanix.api.core.ContentElement;
import com.fentanix.api.core.RepositoryObject;

import java.io.ObjectStreamField;

/**
 * Implementation of ContentElement.
 */
public class ContentElementImpl extends EngineObjectImpl implements RepositoryObject, ContentElement
{
    /**
     * serialPersistentFields defines default filter for serialization
     */
    private static final ObjectStreamField[] serialPersistentFields = {};

    /**
     * Subclasses ContentReferenceImpl and ContentTransferImpl declare the same UID.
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
    protected ContentElementImpl(Connection con, String className, ObjectReferenceBase oa)
    {
        // Content element subclasses inherit the ContentType and ElementSequenceNumber accessors
        // from here.
        super(con, className, oa);
    }

    /**
     * Returns ContentType property value.
     * 
     * @return ContentType property value
     */
    @Override
    public String get_ContentType()
    {
        return getProperties().getStringValue("ContentType");
    }

    /**
     * Sets ContentType property value.
     * 
     * @param contentType
     *            ContentType property value
     */
    @Override
    public void set_ContentType(String contentType)
    {
        getProperties().putValue("ContentType", contentType);
    }

    /**
     * Returns ElementSequenceNumber property value.
     * 
     * @return ElementSequenceNumber property value
     */
    @Override
    public Integer get_ElementSequenceNumber()
    {
        // This is an Integer32 value; null means it is unset or was not fetched.
        return getProperties().getInteger32Value("ElementSequenceNumber");
    }

    /**
     * Sets ElementSequenceNumber property value.
     * 
     * @param elementSequenceNumber
     *            ElementSequenceNumber property value
     */
    public void set_ElementSequenceNumber(Integer elementSequenceNumber)
    {
        // The value is stored as given, and null clears the property.
        getProperties().putValue("ElementSequenceNumber", elementSequenceNumber);
    }
}
