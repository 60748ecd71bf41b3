/*
 * Represents an item in a processing queue. Its audit fields (creator, dates, modifier, Id),
 * dequeue host, retry count and next retry date are kept in the inherited property collection and
 * accessed by name. The principal name is different: it is kept in the inherited internalMembers
 * map rather than the property collection, and getPrincipalName and setPrincipalName work on that
 * map. PublishRequestImpl exposes the same audit, dequeue and retry fields under the same property
 * names.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.admin.QueueItem;
import com.fentanix.api.core.Connection;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.util.Id;

import java.io.ObjectStreamField;

public class QueueItemImpl extends IndependentlyPersistableObjectImpl implements RepositoryObject, QueueItem {

	//$SerialFilterBegin$
	private static final ObjectStreamField[] serialPersistentFields = new ObjectStreamField[0];
	//$SerialFilterEnd$
	private static final long serialVersionUID = -4846791583317622768L;

    /**
     * The three arguments go to IndependentlyPersistableObjectImpl unchanged.
     */
    protected QueueItemImpl(Connection connection, String className, ObjectReferenceBase objectReference) {
        super(connection, className, objectReference);
    }

    //$PropertyGetterBegin$
    
        /**
            Creator (IndependentObject).
        */
        public String get_Creator() {
			String result;
            // Each call reads the Creator entry from the property collection; nothing is cached on
            // the item.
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
            // Dates are read through the date-time accessor and cast to java.util.Date, matching
            // the Date overload used by the setters.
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
            // The Id is an ordinary property entry, written by set_Id like any other.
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
            Dequeue Host (QueueItem).
        */
        public String get_DequeueHost() {
			String result;
            // The dequeue host is a plain string entry; nothing in this class sets it
            // automatically.
            result = getProperties().getStringValue("DequeueHost");
            return (String)result;
        }
        
        /**
            Dequeue Host (QueueItem).
        */
        public void set_DequeueHost(String value) {
            getProperties().putValue("DequeueHost", value);
        }
        
        /**
            Retry Count (QueueItem).
        */
        public Integer get_RetryCount() {
			Integer result;
            // The count is stored exactly as passed to set_RetryCount; this class neither
            // increments it nor compares it with any configured limit.
            result = getProperties().getInteger32Value("RetryCount");
            return (Integer)result;
        }
        
        /**
            Retry Count (QueueItem).
        */
        public void set_RetryCount(Integer value) {
            getProperties().putValue("RetryCount", value);
        }
        
        /**
            Next Retry Date (QueueItem).
        */
        public java.util.Date get_NextRetryDate() {
			java.util.Date result;
            // The next retry date is read as stored and is not derived from RetryCount here.
            result = (java.util.Date)getProperties().getDateTimeValue("NextRetryDate");
            return (java.util.Date)result;
        }
        
        /**
            Next Retry Date (QueueItem).
        */
        public void set_NextRetryDate(java.util.Date value) {
            getProperties().putValue("NextRetryDate", (java.util.Date) value);
        }
        
    //$PropertyGetterEnd$
    
    //$PropertySetterBegin$
    
	/** 
        Returns the principal name kept with this queue item, or null if none is set. 
    */ 
    public java.lang.String getPrincipalName() {
        // Starts as null, so an item whose principal name was never recorded returns null.
        String result = null;
        // Only a key already present in internalMembers is read and cast to String; otherwise the
        // initial null is returned.
        if (this.internalMembers.containsKey("PrincipalName")) {
            result = (String) this.internalMembers.get("PrincipalName");
        }
        return (java.lang.String)result; 
    }
    
	/** 
        Sets the principal name kept with this queue item. 
    	@param	value     The principal name. 
    */ 
    public void setPrincipalName(java.lang.String value) {
        // Overwrites any earlier principal name. The value goes into internalMembers rather than
        // getProperties(), so it is not one of the entries the property getters above read.
        this.internalMembers.put("PrincipalName", value);
    }
    
    //$PropertySetterEnd$
    
	private static final String PrincipalName = "PrincipalName";
	
}
