/*
 * Adds one property to the versionable class definition it extends: a set of XML property mapping
 * scripts, kept in the inherited property collection under the key XMLPropertyMappingScripts.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.admin.DocumentClassDefinition;
import com.fentanix.api.core.RepositoryObject;

import java.io.ObjectStreamField;

public  class DocumentClassDefinitionImpl 
extends VersionableClassDefinitionImpl
implements
	RepositoryObject, 
	DocumentClassDefinition 


{


	protected DocumentClassDefinitionImpl(com.fentanix.api.core.Connection connection, String className, ObjectReferenceBase oa)
	{
		super (connection, className, oa);
		
	}
	
	public com.fentanix.api.collection.XMLPropertyMappingScriptSet get_XMLPropertyMappingScripts()
	{
		// The getter reads the key as an independent object set and casts it to
		// XMLPropertyMappingScriptSet; the setter stores the set it is given under the same key.
		return (com.fentanix.api.collection.XMLPropertyMappingScriptSet)getProperties().getIndependentObjectSetValue("XMLPropertyMappingScripts");
	}


	public void set_XMLPropertyMappingScripts(com.fentanix.api.collection.XMLPropertyMappingScriptSet value)
	{
		getProperties().putValue("XMLPropertyMappingScripts", value);
		
	}

	private static final ObjectStreamField[] serialPersistentFields = new ObjectStreamField[0];

	// Serialization.
	private static final long serialVersionUID = -4846791583317622768L;
}
