package com.fentanix.api.admin;

import com.fentanix.api.collection.XMLPropertyMappingScriptSet;
import com.fentanix.api.core.RepositoryObject;

/**
 *This interface provides for the definition of a document class.  The
 * properties associated with this object are further defined by the
 * XMLPropertyMappingScripts property.  Objects created using this type of
 * class definition will support multiple versions.
 */
public interface DocumentClassDefinition extends RepositoryObject, VersionableClassDefinition
{
	/**
	 * The script set is read-only here; it holds the mapping scripts for the class properties.
	 */
	XMLPropertyMappingScriptSet get_XMLPropertyMappingScripts();
}
