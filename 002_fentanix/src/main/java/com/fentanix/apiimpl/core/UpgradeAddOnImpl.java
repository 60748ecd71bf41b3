/*
 * Adds FromVersions and ToVersions id lists to what AddOnImpl provides, reading and writing each
 * as a named entry in the inherited property collection.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.admin.UpgradeAddOn;
import com.fentanix.api.collection.IdList;
import com.fentanix.api.core.Connection;

import java.io.ObjectStreamField;

/**
  * This class implements the supported interface UpgradeAddOn.
 * This class should not be instantiated nor extended outside of the API's implementation.
  */
public class UpgradeAddOnImpl extends AddOnImpl implements UpgradeAddOn
{
    /**
     * Empty, so Java default serialization writes no fields declared here.
     */
    private static final ObjectStreamField[] serialPersistentFields = new ObjectStreamField[0];
    private static final long serialVersionUID = -4846791583317622768L;

    protected UpgradeAddOnImpl(Connection connection, String className, ObjectReferenceBase objectRef)
    {
        super(connection, className, objectRef);
    }

    public IdList get_FromVersions()
    {
        // Each list is read by its own property name; FromVersions and ToVersions are independent
        // entries with no check between them.
        return getProperties().getIdListValue("FromVersions");
    }

    public void set_FromVersions(IdList value)
    {
        getProperties().putValue("FromVersions", value);
    }

    public IdList get_ToVersions()
    {
        return getProperties().getIdListValue("ToVersions");
    }

    public void set_ToVersions(IdList value)
    {
        getProperties().putValue("ToVersions", value);
    }
}
