/*
 * Adds two properties, an integer element sequence number and a string retrieval name extension,
 * on top of what CmIndexRequestImpl provides, reading and writing each as a same-named entry in
 * the getProperties() collection.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.core.Connection;

import java.io.ObjectStreamField;

/**
 * Declares RepositoryObject alongside CmVerityIndexRequest; every other behaviour comes from
 * CmIndexRequestImpl.
 */
public class CmVerityIndexRequestImpl extends CmIndexRequestImpl
                                          implements com.fentanix.api.core.RepositoryObject, com.fentanix.api.admin.CmVerityIndexRequest
{
    /**
     * The List of Serializable Fields in thie object.
     */
    private static final ObjectStreamField[] serialPersistentFields = {};

    private static final long serialVersionUID = -4846791583317622768L;

     /**
     * CmVerityIndexRequestImpl constructor.
     * @param connection
     * @param className
     * @param oa
     */
    protected CmVerityIndexRequestImpl(Connection connection, String className,
                                       ObjectReferenceBase oa)
    {
        super(connection, className, oa);
    }

    public Integer get_ElementSequenceNumber()
    {
        return getProperties().
            getInteger32Value("ElementSequenceNumber");
    }

    public void set_ElementSequenceNumber(Integer value)
    {
        // The value is stored as given; null is accepted and no range check is made.
        getProperties().putValue("ElementSequenceNumber", value);
    }

    public String get_RetrievalNameExtension()
    {
        return getProperties().
            getStringValue("RetrievalNameExtension");
    }

    public void set_RetrievalNameExtension(String value)
    {
        getProperties().putValue("RetrievalNameExtension", value);
    }
}
