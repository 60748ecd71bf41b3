/*
 * Presents import agent settings for dispatching, leasing, worker threads, batch selection and
 * in-memory limits as Integer and Boolean accessors over the property collection inherited from
 * SubsystemConfigurationImpl. Each getter and setter pair uses one literal key and passes values
 * through unchanged, with no range or null checks.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.admin.CFSImportAgentConfiguration;
import com.fentanix.api.core.Connection;

import java.io.ObjectStreamField;

public class CFSImportAgentConfigurationImpl extends
		SubsystemConfigurationImpl implements CFSImportAgentConfiguration {

	protected CFSImportAgentConfigurationImpl(Connection conn,
			String className, ObjectReferenceBase refOwner) {
		super(conn, className, refOwner);
	}

	/**
	 * DispatcherWaitInterval and DispatcherEnabled use the same key strings as
	 * AsyncProcessingConfigurationImpl, but each instance reads only its own property collection.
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

	/**
	 * This code does not fix the units of the lease duration or the move-content lease threshold.
	 */
	public Integer get_LeaseDuration() {
		return getProperties().getInteger32Value("LeaseDuration");
	}

	public void set_LeaseDuration(Integer val) {
		getProperties().putValue("LeaseDuration", val);
	}

	/**
	 * A zero or negative thread count, batch size or item limit is passed to putValue as given.
	 */
	public Integer get_MaxWorkerThreads() {
		return getProperties().getInteger32Value("MaxWorkerThreads");
	}

	public void set_MaxWorkerThreads(Integer val) {
		getProperties().putValue("MaxWorkerThreads", val);
	}

	public Integer get_BatchSelectionSize() {
		return getProperties().getInteger32Value("BatchSelectionSize");
	}

	public void set_BatchSelectionSize(Integer val) {
		getProperties().putValue("BatchSelectionSize", val);
	}

	public Integer get_MaxInMemoryItems() {
		return getProperties().getInteger32Value("MaxInMemoryItems");
	}

	public void set_MaxInMemoryItems(Integer val) {
		getProperties().putValue("MaxInMemoryItems", val);
	}

	public Integer get_MoveContentLeaseThreshold() {
		return getProperties().getInteger32Value("MoveContentLeaseThreshold");
	}

	public void set_MoveContentLeaseThreshold(Integer val) {
		getProperties().putValue("MoveContentLeaseThreshold", val);
	}


    // serializable
    private static final  ObjectStreamField[] serialPersistentFields = {};

    /**
     * The fixed serialVersionUID must stay the same for streams written by this class to
     * deserialize.
     */
    private static final long serialVersionUID = -4846791583317622768L;	
}
