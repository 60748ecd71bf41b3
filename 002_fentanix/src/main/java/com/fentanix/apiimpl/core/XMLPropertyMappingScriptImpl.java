package com.fentanix.apiimpl.core;

import com.fentanix.api.admin.DocumentClassDefinition;
import com.fentanix.api.admin.XMLPropertyMappingScript;
import com.fentanix.api.core.Connection;
import com.fentanix.api.core.RepositoryObject;

import java.io.ObjectStreamField;

public class XMLPropertyMappingScriptImpl extends DocumentImpl implements RepositoryObject, XMLPropertyMappingScript {
    /**
     * This class declares no serialized fields of its own.
     */
    private static final ObjectStreamField[] serialPersistentFields = {
           };
    private static final long serialVersionUID = -4846791583317622768L;

    protected XMLPropertyMappingScriptImpl(
        Connection connection, 
        String className, 
        ObjectReferenceBase oa) {
        super(connection, className, oa);
    }
    
    /**
     * Gets the XML document type that the XML property mapping Script 
     * corresponds with. 
     */
    public String get_XMLDocumentType() {
        return getProperties().getStringValue("XMLDocumentType");
    }

    /**
     * Sets the XML document type that the XML property mapping Script 
     * corresponds with. 
     */
    public void set_XMLDocumentType(String value) {
        getProperties().putValue("XMLDocumentType", value);
    }
    
    /**
     * Gets the target class of the XML property mapping Script. 
     */
    public DocumentClassDefinition get_TargetClass() {
        // A stored value that is not a DocumentClassDefinition fails at this cast.
        return (DocumentClassDefinition) getProperties().getEngineObjectValue("TargetClass");
    }

    /**
     * Sets the target class of the XML property mapping Script. 
     */
    public void set_TargetClass(DocumentClassDefinition value) {
        // An argument that is not an EngineObjectImpl throws ClassCastException here; null passes
        // through unchanged.
        getProperties().putValue("TargetClass", (EngineObjectImpl) value);
    }
    
}
