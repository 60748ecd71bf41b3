package com.fentanix.apiimpl.core;

import com.fentanix.api.core.Connection;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.sweep.CmJobSweepResult;

import java.io.ObjectStreamField;

/**
 * Adds no properties; it exists so the server class name maps to its own type and interface,
 * CmJobSweepResult.
 */
public class CmJobSweepResultImpl extends CmSweepResultImpl implements RepositoryObject, CmJobSweepResult {

    /**
     * No fields of this class are serialized by default; state is in the inherited properties.
     */
    private final static ObjectStreamField[] serialPersistentFields = new ObjectStreamField[] {};

    /**
     * Keep this serialVersionUID stable, matching the sibling classes.
     */
    private static final long serialVersionUID = -4846791583317622768L;

    /**
     * Constructor for CmJobSweepResult
     * 
     * @param connection the Connection object to which the object belongs.
     * @param className correct class name
     * @param oa the reference to the object on the server
     */
    protected CmJobSweepResultImpl(Connection connection, String className, ObjectReferenceBase oa) {
        super(connection, className, oa);
    }
  
 }
