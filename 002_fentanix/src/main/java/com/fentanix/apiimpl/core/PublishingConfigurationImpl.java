/*
 * Holds the publishing subsystem's settings as typed accessors over the property collection
 * inherited from SubsystemConfigurationImpl. The settings are a dispatcher wait interval and an
 * enabled flag, a queue item database timeout, a maximum number of dispatchers and a retry count,
 * plus references to a rendition engine connection and a DITA rendition engine connection. Numbers
 * use Integer and the flag uses Boolean; the two connections are engine objects cast on both read
 * and write. Getters and setters pair by property name with no range checks, so no limits on these
 * values are enforced in this class.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.admin.DITARenditionEngineConnection;
import com.fentanix.api.admin.PublishingConfiguration;
import com.fentanix.api.admin.RenditionEngineConnection;
import com.fentanix.api.core.Connection;

import java.io.ObjectStreamField;

public class PublishingConfigurationImpl extends SubsystemConfigurationImpl implements PublishingConfiguration {

	//$SerialFilterBegin$
	private static final ObjectStreamField[] serialPersistentFields = new ObjectStreamField[0];
	//$SerialFilterEnd$
	private static final long serialVersionUID = -4846791583317622768L;

    /**
     * The three arguments are forwarded to SubsystemConfigurationImpl unchanged.
     */
    protected PublishingConfigurationImpl(Connection connection, String className, ObjectReferenceBase objectReference) {
        super(connection, className, objectReference);
    }

    //$PropertyGetterBegin$
    
        /**
            Dispatcher Wait Interval (PublishingConfiguration).
        */
        public Integer get_DispatcherWaitInterval() {
			Integer result;
            // Returned as a boxed Integer with no unit conversion or default applied here.
            result = getProperties().getInteger32Value("DispatcherWaitInterval");
            return (Integer)result;
        }
        
        /**
            Dispatcher Wait Interval (PublishingConfiguration).
        */
        public void set_DispatcherWaitInterval(Integer value) {
            // Any Integer, including zero, a negative value or null, goes to putValue without
            // checking.
            getProperties().putValue("DispatcherWaitInterval", value);
        }
        
        /**
            Dispatcher Enabled (PublishingConfiguration).
        */
        public Boolean get_DispatcherEnabled() {
			Boolean result;
            // The flag is a Boolean, so if it is null, unboxing it into a primitive boolean throws
            // NullPointerException.
            result = getProperties().getBooleanValue("DispatcherEnabled");
            return (Boolean)result;
        }
        
        /**
            Dispatcher Enabled (PublishingConfiguration).
        */
        public void set_DispatcherEnabled(Boolean value) {
            getProperties().putValue("DispatcherEnabled", value);
        }
        
        /**
            Queue Item Database Timeout (PublishingConfiguration).
        */
        public Integer get_QueueItemDatabaseTimeout() {
			Integer result;
            // The timeout is a raw integer; its unit is not interpreted here.
            result = getProperties().getInteger32Value("QueueItemDatabaseTimeout");
            return (Integer)result;
        }
        
        /**
            Queue Item Database Timeout (PublishingConfiguration).
        */
        public void set_QueueItemDatabaseTimeout(Integer value) {
            getProperties().putValue("QueueItemDatabaseTimeout", value);
        }
        
        /**
            Queue Item Maximum Dispatchers (PublishingConfiguration).
        */
        public Integer get_QueueItemMaxDispatchers() {
			Integer result;
            // Maximum dispatchers and retry count are separate integer entries, and this class
            // enforces no relation between them.
            result = getProperties().getInteger32Value("QueueItemMaxDispatchers");
            return (Integer)result;
        }
        
        /**
            Queue Item Maximum Dispatchers (PublishingConfiguration).
        */
        public void set_QueueItemMaxDispatchers(Integer value) {
            getProperties().putValue("QueueItemMaxDispatchers", value);
        }
        
        /**
            Queue Item Retry Count (PublishingConfiguration).
        */
        public Integer get_QueueItemRetryCount() {
			Integer result;
            // This is the configured retry setting; the per-item counts sit in the RetryCount
            // entries of QueueItemImpl and PublishRequestImpl.
            result = getProperties().getInteger32Value("QueueItemRetryCount");
            return (Integer)result;
        }
        
        /**
            Queue Item Retry Count (PublishingConfiguration).
        */
        public void set_QueueItemRetryCount(Integer value) {
            getProperties().putValue("QueueItemRetryCount", value);
        }
        
        /**
            Rendition Engine Connection (PublishingConfiguration).
        */
        public RenditionEngineConnection get_RenditionEngineConnection() {
			RenditionEngineConnection result;
            // The connection reference is cast to RenditionEngineConnection on read, so a stored
            // object of another type throws ClassCastException.
            result = (RenditionEngineConnection)getProperties().getEngineObjectValue("RenditionEngineConnection");
            return (RenditionEngineConnection)result;
        }
        
        /**
            Rendition Engine Connection (PublishingConfiguration).
        */
        public void set_RenditionEngineConnection(RenditionEngineConnection value) {
            // Connection setters cast to EngineObjectImpl, so only that implementation class or
            // null is accepted.
            getProperties().putValue("RenditionEngineConnection", (EngineObjectImpl)value);
        }
        
        /**
            DITA Rendition Engine Connection (PublishingConfiguration).
        */
        public DITARenditionEngineConnection get_DITARenditionEngineConnection() {
			DITARenditionEngineConnection result;
            // The DITA connection is a separate entry from the general rendition connection;
            // setting one does not write the other.
            result = (DITARenditionEngineConnection)getProperties().getEngineObjectValue("DITARenditionEngineConnection");
            return (DITARenditionEngineConnection)result;
        }
        
        /**
            DITA Rendition Engine Connection (PublishingConfiguration).
        */
        public void set_DITARenditionEngineConnection(DITARenditionEngineConnection value) {
            getProperties().putValue("DITARenditionEngineConnection", (EngineObjectImpl)value);
        }
        
    //$PropertyGetterEnd$
    
    //$PropertySetterBegin$
    //$PropertySetterEnd$
    
}
