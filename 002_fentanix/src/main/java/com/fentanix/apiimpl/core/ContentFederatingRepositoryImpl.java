package com.fentanix.apiimpl.core;

import com.fentanix.api.admin.FixedContentDevice;
import com.fentanix.api.core.Connection;
import com.fentanix.api.replication.ContentFederatingRepository;

import java.io.ObjectStreamField;

/**
 * Implementation of ContentFederatingRepository.
 */
public class ContentFederatingRepositoryImpl extends ExternalRepositoryImpl implements ContentFederatingRepository
{
    /**
     * serialPersistentFields defines default filter for serialization
     */
    private static final ObjectStreamField[] serialPersistentFields = {};

    /**
     * The value matches the other Impl classes; changing it breaks deserialization of stored
     * instances.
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
    protected ContentFederatingRepositoryImpl(Connection con, String className, ObjectReferenceBase oa)
    {
        super(con, className, oa);
    }

    /**
     * Gets the FixedContentDevice property value.
     */
    public FixedContentDevice get_FixedContentDevice()
    {
        // The cast assumes the stored engine object implements FixedContentDevice.
        return (FixedContentDevice) getProperties().getEngineObjectValue("FixedContentDevice");
    }

    /**
     * Sets the FixedContentDevice property value.
     */
    public void set_FixedContentDevice(FixedContentDevice value)
    {
        // A FixedContentDevice that is not an EngineObjectImpl fails this cast; null passes.
        getProperties().putValue("FixedContentDevice", (EngineObjectImpl) value);
    }
}
