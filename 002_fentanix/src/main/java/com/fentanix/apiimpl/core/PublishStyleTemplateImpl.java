/*
 * Describes a publish style template as typed accessors over the property collection inherited
 * from CustomObjectImpl. The fields are a title, a description, a provider ID, a StringList of
 * input formats, a single output format string, and three byte-array fields for transformation
 * options and two PDF passwords. Each getter reads its entry by name from getProperties() and each
 * setter writes it back under the same name, so the class keeps no state of its own.
 * PublishRequestImpl and PublishTemplateImpl refer to objects of this type through their
 * style-template properties.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.collection.StringList;
import com.fentanix.api.core.Connection;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.publishing.PublishStyleTemplate;

import java.io.ObjectStreamField;

public class PublishStyleTemplateImpl extends CustomObjectImpl implements RepositoryObject, PublishStyleTemplate {

	//$SerialFilterBegin$
	private static final ObjectStreamField[] serialPersistentFields = new ObjectStreamField[0];
	//$SerialFilterEnd$
	private static final long serialVersionUID = -4846791583317622768L;

    /**
     * The connection, class name and object reference are forwarded to CustomObjectImpl unchanged.
     */
    protected PublishStyleTemplateImpl(Connection connection, String className, ObjectReferenceBase objectReference) {
        super(connection, className, objectReference);
    }

    //$PropertyGetterBegin$
    
        /**
            Title (PublishStyleTemplate).
        */
        public String get_Title() {
			String result;
            // Each call reads the property collection, so the title reflects the latest put or
            // load.
            result = getProperties().getStringValue("Title");
            return (String)result;
        }
        
        /**
            Title (PublishStyleTemplate).
        */
        public void set_Title(String value) {
            getProperties().putValue("Title", value);
        }
        
        /**
            Description (PublishStyleTemplate).
        */
        public String get_Description() {
			String result;
            // This Description entry belongs to the style template object and is separate from the
            // Description of a PublishTemplate.
            result = getProperties().getStringValue("Description");
            return (String)result;
        }
        
        /**
            Description (PublishStyleTemplate).
        */
        public void set_Description(String value) {
            getProperties().putValue("Description", value);
        }
        
        /**
            Provider ID (PublishStyleTemplate).
        */
        public String get_ProviderID() {
			String result;
            // The provider ID is an opaque string; nothing here checks it against any known
            // provider.
            result = getProperties().getStringValue("ProviderID");
            return (String)result;
        }
        
        /**
            Provider ID (PublishStyleTemplate).
        */
        public void set_ProviderID(String value) {
            getProperties().putValue("ProviderID", value);
        }
        
        /**
            Input Formats (PublishStyleTemplate).
        */
        public StringList get_InputFormats() {
			StringList result;
            // InputFormats is read as a StringList, whereas OutputFormat below is one string
            // value.
            result = getProperties().getStringListValue("InputFormats");
            return (StringList)result;
        }
        
        /**
            Input Formats (PublishStyleTemplate).
        */
        public void set_InputFormats(StringList value) {
            getProperties().putValue("InputFormats", value);
        }
        
        /**
            Output Format (PublishStyleTemplate).
        */
        public String get_OutputFormat() {
			String result;
            // A single string comes back, with no list handling as for InputFormats.
            result = getProperties().getStringValue("OutputFormat");
            return (String)result;
        }
        
        /**
            Output Format (PublishStyleTemplate).
        */
        public void set_OutputFormat(String value) {
            getProperties().putValue("OutputFormat", value);
        }
        
        /**
            Transformation Options (PublishStyleTemplate).
        */
        public byte[] get_TransformationOptions() {
			byte[] result;
            // Binary properties are read with getBinaryValue and cast to byte[]; the array goes to
            // the caller as the collection returned it.
            result = (byte[])getProperties().getBinaryValue("TransformationOptions");
            return (byte[])result;
        }
        
        /**
            Transformation Options (PublishStyleTemplate).
        */
        public void set_TransformationOptions(byte[] value) {
            // The array is handed to putValue as given; this class neither copies it nor checks
            // its length.
            getProperties().putValue("TransformationOptions", value);
        }
        
        /**
            PDF Master Password (PublishStyleTemplate).
        */
        public byte[] get_PDFMasterPassword() {
			byte[] result;
            // The PDF master password uses the same byte[] accessors as TransformationOptions;
            // nothing in this class encodes or converts it.
            result = (byte[])getProperties().getBinaryValue("PDFMasterPassword");
            return (byte[])result;
        }
        
        /**
            PDF Master Password (PublishStyleTemplate).
        */
        public void set_PDFMasterPassword(byte[] value) {
            getProperties().putValue("PDFMasterPassword", value);
        }
        
        /**
            PDF User Password (PublishStyleTemplate).
        */
        public byte[] get_PDFUserPassword() {
			byte[] result;
            // The user password is its own entry, apart from the master password, and each getter
            // reads only its own name.
            result = (byte[])getProperties().getBinaryValue("PDFUserPassword");
            return (byte[])result;
        }
        
        /**
            PDF User Password (PublishStyleTemplate).
        */
        public void set_PDFUserPassword(byte[] value) {
            getProperties().putValue("PDFUserPassword", value);
        }
        
    //$PropertyGetterEnd$
    
    //$PropertySetterBegin$
    //$PropertySetterEnd$
    
}
