/*
 * Binds a dependent class definition to its connection, class name and object reference, adding no
 * properties, so it behaves as ClassDefinitionImpl while also implementing RepositoryObject and
 * CmDependentClassDefinition.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.admin.CmDependentClassDefinition;
import com.fentanix.api.core.Connection;
import com.fentanix.api.core.RepositoryObject;

import java.io.ObjectStreamField;

/**
 * CmDependentClassDefinitionImpl
 *
 */
public class CmDependentClassDefinitionImpl extends
		ClassDefinitionImpl implements RepositoryObject,
		CmDependentClassDefinition {

	/**
	 * An empty serialPersistentFields array means this class adds no default-serialized fields.
	 */
	private static final ObjectStreamField[] serialPersistentFields = new ObjectStreamField[] {};

	private static final long serialVersionUID = -4846791583317622768L;

	//instance construction
    protected CmDependentClassDefinitionImpl(
        Connection connection,
        String className,
        ObjectReferenceBase objectReference)
    {
        super(connection, className, objectReference);
    }
}
