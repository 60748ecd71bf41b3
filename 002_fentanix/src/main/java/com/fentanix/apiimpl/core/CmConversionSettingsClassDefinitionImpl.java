/*
 * Binds a conversion-settings class definition to its connection, class name and object reference,
 * adding nothing to ReplicableClassDefinitionImpl beyond also implementing RepositoryObject and
 * CmConversionSettingsClassDefinition.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.admin.CmConversionSettingsClassDefinition;
import com.fentanix.api.core.Connection;
import com.fentanix.api.core.RepositoryObject;

import java.io.ObjectStreamField;

/**
 * CmConversionSettingsClassDefinitionImpl
 * 
 */
public class CmConversionSettingsClassDefinitionImpl extends
		ReplicableClassDefinitionImpl implements
		RepositoryObject, CmConversionSettingsClassDefinition {
	/**
	 * This empty serial field list keeps default serialization from writing any fields declared by
	 * this class.
	 */
	private static final ObjectStreamField[] serialPersistentFields = new ObjectStreamField[] {};
	
	private static final long serialVersionUID = -4846791583317622768L;

	//instance construction
    protected CmConversionSettingsClassDefinitionImpl(
        Connection connection,
        String className,
        ObjectReferenceBase objectReference)
    {
        super(connection, className, objectReference);
    }
    
}
