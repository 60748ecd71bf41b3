package com.fentanix.apiimpl.core;

import com.fentanix.api.core.Connection;

import java.io.ObjectStreamField;

/**
 * A containment relationship adds nothing to RelationshipImpl except its interface type.
 */
public class ContainmentRelationshipImpl extends RelationshipImpl
                                         implements com.fentanix.api.core.RepositoryObject, com.fentanix.api.core.ContainmentRelationship
{
    /**
     * The List of Serializable Fields in thie object.
     */
    private static final ObjectStreamField[] serialPersistentFields = {};

    /**
     * The same serialization settings as the other Impl classes.
     */
    private static final long serialVersionUID = -4846791583317622768L;

     /**
     * ContainmentRelationshipImpl constructor.
     * @param connection
     * @param className
     * @param oa
     */
    protected ContainmentRelationshipImpl(Connection connection, String className, ObjectReferenceBase oa)
    {
        super(connection, className, oa);
    }
}
