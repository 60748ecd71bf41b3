/*
 * Gives EventClassDefinition its implementation type. All behaviour comes from
 * ClassDefinitionImpl, and the constructor only forwards the connection, class name and reference.
 * The empty serialPersistentFields means default serialization writes no fields of this class.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.admin.EventClassDefinition;
import com.fentanix.api.core.Connection;
import com.fentanix.api.core.RepositoryObject;

import java.io.ObjectStreamField;

public class EventClassDefinitionImpl extends ClassDefinitionImpl implements
		RepositoryObject, EventClassDefinition {

	private static final ObjectStreamField[] serialPersistentFields = new ObjectStreamField[0];
	private static final long serialVersionUID = -4846791583317622768L;

	protected EventClassDefinitionImpl(Connection connection,
			String className, ObjectReferenceBase oa) {
		super(connection, className, oa);
	}

}
