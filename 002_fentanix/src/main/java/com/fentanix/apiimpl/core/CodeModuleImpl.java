/*
 * Extends DocumentImpl with one set-valued property, the actions that reference this code module,
 * read and written under the ReferencingActions key of the getProperties() collection.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.collection.ActionSet;
import com.fentanix.api.core.Connection;

import java.io.ObjectStreamField;

public class CodeModuleImpl extends DocumentImpl implements com.fentanix.api.core.RepositoryObject, com.fentanix.api.admin.CodeModule
{
    /**
     * The List of Serializable Fields in thie object.
     */
    private static final ObjectStreamField[] serialPersistentFields = {};

    private static final long serialVersionUID = -4846791583317622768L;

     /**
     * CodeModuleImpl constructor.
     * @param connection
     * @param className
     * @param oa
     */
    protected CodeModuleImpl(Connection connection, String className,
                             ObjectReferenceBase oa)
    {
        super(connection, className, oa);
    }

    public ActionSet get_ReferencingActions() {
        // getIndependentObjectSetValue returns a general set type, so the result is cast to
        // ActionSet; a stored set of another type would throw ClassCastException here.
        return (ActionSet)getProperties()
            .getIndependentObjectSetValue("ReferencingActions");
    }

    public void set_ReferencingActions(ActionSet value) {
        getProperties().putValue("ReferencingActions", value);
    }
}
