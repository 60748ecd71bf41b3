/*
 * Represents a publish request as typed accessors over one shared property collection. The fields
 * fall into three groups: audit fields (creator, dates, modifier, Id), the publish inputs (input
 * document, templates, output folder, apply definition) and the processing state (status, status
 * and error text, retry count, next retry date, dequeue host, initiating user). Each getter reads
 * getProperties() by property name and each setter writes back under the same name, so reads
 * reflect whatever was last put or loaded. The two action methods leave the collection alone and
 * hand this object and their argument to static DispatchEntries methods.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.collection.EventSet;
import com.fentanix.api.constants.PublishingStatus;
import com.fentanix.api.core.Connection;
import com.fentanix.api.core.Document;
import com.fentanix.api.core.Folder;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.core.Subscribable;
import com.fentanix.api.events.CustomEvent;
import com.fentanix.api.publishing.PublishRequest;
import com.fentanix.api.publishing.PublishStyleTemplate;
import com.fentanix.api.publishing.PublishTemplate;
import com.fentanix.api.util.Id;

import java.io.ObjectStreamField;

/**
 * Implements Subscribable next to PublishRequest; the AuditedEvents accessors at the end of the
 * property block are the members tagged with that interface.
 */
public class PublishRequestImpl extends IndependentlyPersistableObjectImpl implements RepositoryObject, Subscribable, PublishRequest {

	//$SerialFilterBegin$
	private static final ObjectStreamField[] serialPersistentFields = new ObjectStreamField[0];
	//$SerialFilterEnd$
	private static final long serialVersionUID = -4846791583317622768L;

    /**
     * Protected, so instances are made inside this package or by subclasses; the connection, class
     * name and object reference go to IndependentlyPersistableObjectImpl unchanged.
     */
    protected PublishRequestImpl(Connection connection, String className, ObjectReferenceBase objectReference) {
        super(connection, className, objectReference);
    }

    //$PropertyGetterBegin$
    
        /**
            Creator (IndependentObject).
        */
        public String get_Creator() {
			String result;
            // Nothing is cached in the object, so every call goes to the property collection and
            // sees the latest put or load of Creator.
            result = getProperties().getStringValue("Creator");
            return (String)result;
        }
        
        /**
            Creator (IndependentObject).
        */
        public void set_Creator(String value) {
            getProperties().putValue("Creator", value);
        }
        
        /**
            Date Created (IndependentObject).
        */
        public java.util.Date get_DateCreated() {
			java.util.Date result;
            // The creation and modification dates use the date-time accessor, which matches the
            // java.util.Date overload of putValue that their setters call.
            result = (java.util.Date)getProperties().getDateTimeValue("DateCreated");
            return (java.util.Date)result;
        }
        
        /**
            Date Created (IndependentObject).
        */
        public void set_DateCreated(java.util.Date value) {
            getProperties().putValue("DateCreated", (java.util.Date) value);
        }
        
    
        /**
            Modifier (IndependentObject).
        */
        public String get_LastModifier() {
			String result;
            result = getProperties().getStringValue("LastModifier");
            return (String)result;
        }
        
        /**
            Modifier (IndependentObject).
        */
        public void set_LastModifier(String value) {
            getProperties().putValue("LastModifier", value);
        }
        
        /**
            Date Last Modified (IndependentObject).
        */
        public java.util.Date get_DateLastModified() {
			java.util.Date result;
            result = (java.util.Date)getProperties().getDateTimeValue("DateLastModified");
            return (java.util.Date)result;
        }
        
        /**
            Date Last Modified (IndependentObject).
        */
        public void set_DateLastModified(java.util.Date value) {
            getProperties().putValue("DateLastModified", (java.util.Date) value);
        }
        
    
        /**
            Id (IndependentObject).
        */
        public Id get_Id() {
			Id result;
            // Id is stored like any other property, and set_Id writes the Id entry of the same
            // collection the other setters use.
            result = getProperties().getIdValue("Id");
            return (Id)result;
        }
        
        /**
            Id (IndependentObject).
        */
        public void set_Id(Id value) {
            getProperties().putValue("Id", value);
        }
        
        /**
            Publishing Status (PublishRequest).
        */
        public PublishingStatus get_PublishingStatus() {
			PublishingStatus result;
            // The status is held as a 32-bit integer code rather than as the enum, so it is read
            // as an Integer and converted afterwards.
            Integer enumValue = getProperties().getInteger32Value("PublishingStatus");
			// An unset status comes back as null; returning early keeps that null away from
			// getInstanceFromInt and gives callers null to mean no status.
			if (enumValue == null) {
				return null;
			}
            // Turns the integer code back into a PublishingStatus constant, pairing with the
            // getValue() call the setter uses to encode it.
            result = PublishingStatus.getInstanceFromInt(enumValue);
            return (PublishingStatus)result;
        }
        
        /**
            Publishing Status (PublishRequest).
        */
        public void set_PublishingStatus(PublishingStatus value) {
        	PublishingStatus enumValue = value;
			// Null clears the status; the (Integer) cast on null selects the Integer overload of
			// putValue, so the entry keeps the integer type the getter reads.
			if (enumValue == null) {
				getProperties().putValue("PublishingStatus", (Integer) null);
			}
			else {
            	// Other values are stored as their integer code; for example, a constant whose
            	// getValue() is 2 is stored as Integer 2 and read back through
            	// getInstanceFromInt(2).
            	getProperties().putValue("PublishingStatus", (Integer)(new Integer(enumValue.getValue())));
			}
        }
        
        /**
            Status Description (PublishRequest).
        */
        public String get_StatusDescription() {
			String result;
            result = getProperties().getStringValue("StatusDescription");
            return (String)result;
        }
        
        /**
            Status Description (PublishRequest).
        */
        public void set_StatusDescription(String value) {
            getProperties().putValue("StatusDescription", value);
        }
        
        /**
            Input Document (PublishRequest).
        */
        public Document get_InputDocument() {
			Document result;
            // The cast to Document happens on read, so a non-Document stored under InputDocument
            // raises ClassCastException here rather than in the setter.
            result = (Document)getProperties().getEngineObjectValue("InputDocument");
            return (Document)result;
        }
        
        /**
            Input Document (PublishRequest).
        */
        public void set_InputDocument(Document value) {
            // Object-valued setters cast the argument to EngineObjectImpl, so callers must pass
            // that implementation class or null. The same holds for OutputFolder, PublishTemplate,
            // PublicationDocument and PublishStyleTemplate below.
            getProperties().putValue("InputDocument", (EngineObjectImpl)value);
        }
        
        /**
            Output Folder (PublishRequest).
        */
        public Folder get_OutputFolder() {
			Folder result;
            // Same engine-object read as InputDocument, with the result cast to Folder.
            result = (Folder)getProperties().getEngineObjectValue("OutputFolder");
            return (Folder)result;
        }
        
        /**
            Output Folder (PublishRequest).
        */
        public void set_OutputFolder(Folder value) {
            getProperties().putValue("OutputFolder", (EngineObjectImpl)value);
        }
        
        /**
            Publish Request Type (PublishRequest).
        */
        public Integer get_PublishRequestType() {
			Integer result;
            // The request type is returned as a raw Integer code with no enum mapping, unlike
            // PublishingStatus above, so callers deal with the number itself.
            result = getProperties().getInteger32Value("PublishRequestType");
            return (Integer)result;
        }
        
        /**
            Publish Request Type (PublishRequest).
        */
        public void set_PublishRequestType(Integer value) {
            getProperties().putValue("PublishRequestType", value);
        }
        
        /**
            Publish Template (PublishRequest).
        */
        public PublishTemplate get_PublishTemplate() {
			PublishTemplate result;
            // The template is an engine object cast to PublishTemplate on read; it is a separate
            // entry from PublishStyleTemplate further down.
            result = (PublishTemplate)getProperties().getEngineObjectValue("PublishTemplate");
            return (PublishTemplate)result;
        }
        
        /**
            Publish Template (PublishRequest).
        */
        public void set_PublishTemplate(PublishTemplate value) {
            getProperties().putValue("PublishTemplate", (EngineObjectImpl)value);
        }
        
        /**
            Publication Document (PublishRequest).
        */
        public Document get_PublicationDocument() {
			Document result;
            // PublicationDocument and InputDocument are separate entries, though both are read
            // with getEngineObjectValue and cast to Document.
            result = (Document)getProperties().getEngineObjectValue("PublicationDocument");
            return (Document)result;
        }
        
        /**
            Publication Document (PublishRequest).
        */
        public void set_PublicationDocument(Document value) {
            getProperties().putValue("PublicationDocument", (EngineObjectImpl)value);
        }
        
        /**
            Publish Style Template (PublishRequest).
        */
        public PublishStyleTemplate get_PublishStyleTemplate() {
			PublishStyleTemplate result;
            result = (PublishStyleTemplate)getProperties().getEngineObjectValue("PublishStyleTemplate");
            return (PublishStyleTemplate)result;
        }
        
        /**
            Publish Style Template (PublishRequest).
        */
        public void set_PublishStyleTemplate(PublishStyleTemplate value) {
            getProperties().putValue("PublishStyleTemplate", (EngineObjectImpl)value);
        }
        
        /**
            Apply Definition (PublishRequest).
        */
        public String get_ApplyDefinition() {
			String result;
            // ApplyDefinition is handled as an opaque string; this class does not parse or
            // validate it.
            result = getProperties().getStringValue("ApplyDefinition");
            return (String)result;
        }
        
        /**
            Apply Definition (PublishRequest).
        */
        public void set_ApplyDefinition(String value) {
            getProperties().putValue("ApplyDefinition", value);
        }
        
        /**
            Error Code (PublishRequest).
        */
        public String get_ErrorCode() {
			String result;
            // Error code and error description are two separate string entries; each setter writes
            // only its own name.
            result = getProperties().getStringValue("ErrorCode");
            return (String)result;
        }
        
        /**
            Error Code (PublishRequest).
        */
        public void set_ErrorCode(String value) {
            getProperties().putValue("ErrorCode", value);
        }
        
        /**
            Error Description (PublishRequest).
        */
        public String get_ErrorDescription() {
			String result;
            result = getProperties().getStringValue("ErrorDescription");
            return (String)result;
        }
        
        /**
            Error Description (PublishRequest).
        */
        public void set_ErrorDescription(String value) {
            getProperties().putValue("ErrorDescription", value);
        }
        
        /**
            Retry Count (PublishRequest).
        */
        public Integer get_RetryCount() {
			Integer result;
            // The retry count is a nullable Integer that this class neither increments nor bounds,
            // so any counting is up to whoever calls set_RetryCount.
            result = getProperties().getInteger32Value("RetryCount");
            return (Integer)result;
        }
        
        /**
            Retry Count (PublishRequest).
        */
        public void set_RetryCount(Integer value) {
            getProperties().putValue("RetryCount", value);
        }
        
        /**
            Next Retry Date (PublishRequest).
        */
        public java.util.Date get_NextRetryDate() {
			java.util.Date result;
            // The next retry date is read through the date-time accessor like the audit dates and
            // is not computed from RetryCount here.
            result = (java.util.Date)getProperties().getDateTimeValue("NextRetryDate");
            return (java.util.Date)result;
        }
        
        /**
            Next Retry Date (PublishRequest).
        */
        public void set_NextRetryDate(java.util.Date value) {
            getProperties().putValue("NextRetryDate", (java.util.Date) value);
        }
        
        /**
            Dequeue Host (PublishRequest).
        */
        public String get_DequeueHost() {
			String result;
            // DequeueHost is a plain string entry; nothing in this class fills it in.
            result = getProperties().getStringValue("DequeueHost");
            return (String)result;
        }
        
        /**
            Dequeue Host (PublishRequest).
        */
        public void set_DequeueHost(String value) {
            getProperties().putValue("DequeueHost", value);
        }
        
        /**
            Initiating User (PublishRequest).
        */
        public String get_InitiatingUser() {
			String result;
            // InitiatingUser is a string entry separate from Creator and LastModifier; each is
            // written only by its own setter.
            result = getProperties().getStringValue("InitiatingUser");
            return (String)result;
        }
        
        /**
            Initiating User (PublishRequest).
        */
        public void set_InitiatingUser(String value) {
            getProperties().putValue("InitiatingUser", value);
        }
        
        /**
            Audited Events (Subscribable).
        */
        public EventSet get_AuditedEvents() {
			EventSet result;
            // The independent-object-set value is cast to EventSet, so a set of another type
            // stored under this name fails with ClassCastException.
            result = (EventSet)getProperties().getIndependentObjectSetValue("AuditedEvents");
            return (EventSet)result;
        }
        
        /**
            Audited Events (Subscribable).
        */
        public void set_AuditedEvents(EventSet value) {
            // The EventSet goes to putValue without the EngineObjectImpl cast used by the
            // single-object setters.
            getProperties().putValue("AuditedEvents", value);
        }
        
    //$PropertyGetterEnd$
    
    //$PropertySetterBegin$
    
	/** 
        Raises a custom event on this object. 
    	@param	customEvent      Custom Event to be raised. 
    */ 
    public void raiseEvent(CustomEvent customEvent) {
        // Raising the event is passed to a static DispatchEntries method with this request as
        // target; the property collection is not touched here.
        com.fentanix.apiimpl.core.DispatchEntries.RaiseEvent_139(this, customEvent);
    }
    

	/** 
        Set publishing options. 
    	@param	publishOptions      Publish options. 
    */ 
    public void setPublishOptions(String publishOptions) {
        // The options string goes to DispatchEntries together with this object; this class does
        // not store it as a property.
        com.fentanix.apiimpl.core.DispatchEntries.SetPublishOptions_159(this, publishOptions);
    }
    
    //$PropertySetterEnd$
    
}
