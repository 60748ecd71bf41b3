/*
 * Adapts SecurityTemplateImpl to the VersioningSecurityTemplate and RepositoryObject interfaces
 * without adding members, so all of its behaviour comes from the superclass.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.core.Connection;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.security.VersioningSecurityTemplate;

import java.io.ObjectStreamField;

public class VersioningSecurityTemplateImpl extends SecurityTemplateImpl implements RepositoryObject, VersioningSecurityTemplate {
    private static final ObjectStreamField[] serialPersistentFields = {
           };
    private static final long serialVersionUID = -4846791583317622768L;

    /**
     * The constructor is protected, so instances come from this package or from subclasses, and it
     * hands its arguments unchanged to the superclass.
     */
    protected VersioningSecurityTemplateImpl(
        Connection connection, 
        String className, 
        ObjectReferenceBase oa) {
        super(connection, className, oa);
    }
}
