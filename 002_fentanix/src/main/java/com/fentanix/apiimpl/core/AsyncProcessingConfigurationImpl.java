/*
 * Presents asynchronous processing configuration settings as Integer and Boolean accessors over
 * the inherited property collection. Each getter and setter pair shares one literal property key,
 * and values pass through without range or null checks, so a null, zero or negative Integer
 * reaches putValue exactly as given.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.admin.AsyncProcessingConfiguration;
import com.fentanix.api.core.Connection;

import java.io.ObjectStreamField;

public class AsyncProcessingConfigurationImpl extends SubsystemConfigurationImpl 
	implements AsyncProcessingConfiguration {

	protected AsyncProcessingConfigurationImpl(Connection conn, String className,
			ObjectReferenceBase refOwner) {
		super(conn, className, refOwner);
	}

	/**
	 * This code does not fix the units of the wait interval or the database timeout; the value is
	 * stored and returned as a plain Integer.
	 */
	public Integer get_DispatcherWaitInterval() {
		return getProperties().getInteger32Value("DispatcherWaitInterval");
	}

	public void set_DispatcherWaitInterval(Integer val) {
		getProperties().putValue("DispatcherWaitInterval", val);
	}

	public Boolean get_DispatcherEnabled() {
		return getProperties().getBooleanValue("DispatcherEnabled");
	}

	public void set_DispatcherEnabled(Boolean val) {
		getProperties().putValue("DispatcherEnabled", val);
	}

	public Integer get_QueueItemDatabaseTimeout() {
		return getProperties().getInteger32Value("QueueItemDatabaseTimeout");
	}

	public void set_QueueItemDatabaseTimeout(Integer val) {
		getProperties().putValue("QueueItemDatabaseTimeout", val);
	}

	/**
	 * The maximum dispatcher count, retry count and batch size are not bounded here; any Integer,
	 * including zero or a negative one, is stored as given.
	 */
	public Integer get_QueueItemMaxDispatchers() {
		return getProperties().getInteger32Value("QueueItemMaxDispatchers");
	}

	public void set_QueueItemMaxDispatchers(Integer val) {
		getProperties().putValue("QueueItemMaxDispatchers", val);
	}

	public Integer get_QueueItemRetryCount() {
		return getProperties().getInteger32Value("QueueItemRetryCount");
	}

	public void set_QueueItemRetryCount(Integer val) {
		getProperties().putValue("QueueItemRetryCount", val);
	}

	public Integer get_MaxBatchSize() {
		return getProperties().getInteger32Value("MaxBatchSize");
	}

	public void set_MaxBatchSize(Integer val) {
		getProperties().putValue("MaxBatchSize", val);
	}


	
    // serializable
    private static final  ObjectStreamField[] serialPersistentFields = {};

    /**
     * The serialVersionUID is checked against the stream when an instance is deserialized, so
     * changing it stops older streams from loading.
     */
    private static final long serialVersionUID = -4846791583317622768L;    
}
