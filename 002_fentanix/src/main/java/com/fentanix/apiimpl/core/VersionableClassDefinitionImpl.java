/*
 * Adapts ReplicableClassDefinitionImpl to the VersionableClassDefinition and RepositoryObject
 * interfaces without adding members, so all of its behaviour comes from the superclass.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.admin.VersionableClassDefinition;
import com.fentanix.api.core.Connection;
import com.fentanix.api.core.RepositoryObject;

import java.io.ObjectStreamField;

public class VersionableClassDefinitionImpl extends ReplicableClassDefinitionImpl implements RepositoryObject, VersionableClassDefinition {
    /**
     * Being empty, this array makes Java serialization write no fields declared in this class
     * itself.
     */
    private static final ObjectStreamField[] serialPersistentFields = {
           };
    private static final long serialVersionUID = -4846791583317622768L;

    protected VersionableClassDefinitionImpl(
        Connection connection, 
        String className, 
        ObjectReferenceBase oa) {
        super(connection, className, oa);
    }
}
