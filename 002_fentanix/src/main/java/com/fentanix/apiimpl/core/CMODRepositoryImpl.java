/*
 * Gives the CMOD repository type a concrete class whose behaviour comes entirely from
 * ContentFederatingRepositoryImpl; the constructor only forwards the connection, class name and
 * object reference.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.core.Connection;
import com.fentanix.api.replication.CMODRepository;

import java.io.ObjectStreamField;

/**
 * CMOD content federating repository implementation.
 */
public class CMODRepositoryImpl extends ContentFederatingRepositoryImpl implements CMODRepository
{
    private static final ObjectStreamField[] serialPersistentFields = new ObjectStreamField[0];
    private static final long serialVersionUID = -4846791583317622768L;

    /**
     * RepositoryObject - Default Constructor.
     */
    protected CMODRepositoryImpl(Connection connection, String className, ObjectReferenceBase oa)
    {
        super(connection, className, oa);
    }
}
