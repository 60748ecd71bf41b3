/*
 * Models a publish template as a document subtype. On top of DocumentImpl it adds a description
 * and a link to a style template, both read and written by name through the inherited property
 * collection. The template content is exposed as an input stream obtained through DispatchEntries.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.core.Connection;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.publishing.PublishStyleTemplate;
import com.fentanix.api.publishing.PublishTemplate;

import java.io.ObjectStreamField;

public class PublishTemplateImpl extends DocumentImpl implements RepositoryObject, PublishTemplate {

	//$SerialFilterBegin$
	private static final ObjectStreamField[] serialPersistentFields = new ObjectStreamField[0];
	//$SerialFilterEnd$
	private static final long serialVersionUID = -4846791583317622768L;

    protected PublishTemplateImpl(Connection connection, String className, ObjectReferenceBase objectReference) {
        super(connection, className, objectReference);
    }

    //$PropertyGetterBegin$
    
        /**
            Description (PublishTemplate).
        */
        public String get_Description() {
			String result;
            // This Description is read from this document's own property collection under the name
            // Description.
            result = getProperties().getStringValue("Description");
            return (String)result;
        }
        
        /**
            Description (PublishTemplate).
        */
        public void set_Description(String value) {
            getProperties().putValue("Description", value);
        }
        
        /**
            Style Template (PublishTemplate).
        */
        public PublishStyleTemplate get_StyleTemplate() {
			PublishStyleTemplate result;
            // The style template is an engine object cast to PublishStyleTemplate on read; the
            // setter below accepts only an EngineObjectImpl instance or null.
            result = (PublishStyleTemplate)getProperties().getEngineObjectValue("StyleTemplate");
            return (PublishStyleTemplate)result;
        }
        
        /**
            Style Template (PublishTemplate).
        */
        public void set_StyleTemplate(PublishStyleTemplate value) {
            getProperties().putValue("StyleTemplate", (EngineObjectImpl)value);
        }
        
    //$PropertyGetterEnd$
    
    //$PropertySetterBegin$
    
	/** 
        Returns the content of this template as a stream. 
    */ 
    public java.io.InputStream accessContentStream() {
        // The stream comes straight from a DispatchEntries call given this object; no content is
        // read or buffered in this class.
        return com.fentanix.apiimpl.core.DispatchEntries.AccessContentStream_104(this);
    }
    
    //$PropertySetterEnd$
    
}
