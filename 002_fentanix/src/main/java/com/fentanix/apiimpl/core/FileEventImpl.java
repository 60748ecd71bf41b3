/*
 * An object change event whose one addition is the containment name, read on demand from the
 * ContainmentName property.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.core.Connection;

import java.io.ObjectStreamField;

public class FileEventImpl extends com.fentanix.apiimpl.core.ObjectChangeEventImpl implements com.fentanix.api.core.RepositoryObject, com.fentanix.api.events.FileEvent
{
    private final static long serialVersionUID = -4846791583317622768L;

    /**
     * The empty array keeps serialization from writing fields of this class.
     */
    private static final ObjectStreamField[] serialPersistentFields = {};

    protected FileEventImpl(Connection con, String className, com.fentanix.apiimpl.core.ObjectReferenceBase objRef)
    {
        super(con, className, objRef);
    }

    public java.lang.String get_ContainmentName()
    {
        return this.getProperties().getStringValue("ContainmentName");
    }
}
