package com.fentanix.apiimpl.core;

import com.fentanix.api.admin.CmQueueEntryClassDefinition;
import com.fentanix.api.core.Connection;
import com.fentanix.api.core.RepositoryObject;

import java.io.ObjectStreamField;

/**
 * Represents a class definition for a class of queue entries.
 */
public class CmQueueEntryClassDefinitionImpl extends ClassDefinitionImpl 
	implements RepositoryObject, CmQueueEntryClassDefinition
{
    /**
     * An empty serialized field list means this class contributes no serialized state of its own.
     */
    private static final ObjectStreamField[] serialPersistentFields = 
		new ObjectStreamField[] {};

	/**
	 * Changing this value prevents earlier serialized instances from deserializing.
	 */
	private static final long serialVersionUID = -4846791583317622768L;

	/**
	 * This constructor is the entry point for constructing in-memory instances
	 * of this class.
	 *
	 * @param conn The connection this object will be created against.
	 * @param className The class name of this object.
	 * @param oId The server-assigned identity of this object.
	 */
	protected CmQueueEntryClassDefinitionImpl(Connection conn, String className, ObjectReferenceBase oId)
	{
		// This class adds no members, so all behaviour comes from ClassDefinitionImpl.
		super(conn, className, oId);
	}


}
