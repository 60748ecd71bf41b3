/*
 * Holds the settings of the image services import agent subsystem: the dispatcher wait interval
 * and on/off flag, the delays when idle and between batches, the documents per batch, the agent
 * count and the retry count. Each value is stored under its own key in the inherited property
 * collection through putValue and read back with the type-specific getter, Integer for counts and
 * delays and Boolean for the flag. No accessor checks ranges, so zero, negative or null values
 * pass through to the property collection as given.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.admin.ImageServicesImportAgentConfiguration;
import com.fentanix.api.core.Connection;

import java.io.ObjectStreamField;

public class ImageServicesImportAgentConfigurationImpl extends
		SubsystemConfigurationImpl implements
		ImageServicesImportAgentConfiguration {

	private static final long serialVersionUID = -4846791583317622768L;

	protected ImageServicesImportAgentConfigurationImpl(Connection conn,
			String newcn, ObjectReferenceBase newoa) {
		// Forwards its arguments unchanged to SubsystemConfigurationImpl.
		super(conn, newcn, newoa);
	}

	public Integer get_DispatcherWaitInterval() {
		return getProperties().getInteger32Value("DispatcherWaitInterval");
	}

	public void set_DispatcherWaitInterval(Integer value) {
		getProperties().putValue("DispatcherWaitInterval", value);
	}

	public Boolean get_DispatcherEnabled() {
		return getProperties().getBooleanValue("DispatcherEnabled");
	}

	public void set_DispatcherEnabled(Boolean value) {
		getProperties().putValue("DispatcherEnabled", value);
	}

	public Integer get_NoWorkDelay() {
		return getProperties().getInteger32Value("NoWorkDelay");
	}

	public void set_NoWorkDelay(Integer value) {
		getProperties().putValue("NoWorkDelay", value);
	}

	public Integer get_BatchDelay() {
		return getProperties().getInteger32Value("BatchDelay");
	}

	public void set_BatchDelay(Integer value) {
		getProperties().putValue("BatchDelay", value);
	}

	public Integer get_DocumentsPerBatch() {
		return getProperties().getInteger32Value("DocumentsPerBatch");
	}

	public void set_DocumentsPerBatch(Integer value) {
		getProperties().putValue("DocumentsPerBatch", value);
	}

	public Integer get_NumImportAgents() {
		return getProperties().getInteger32Value("NumImportAgents");
	}

	public void set_NumImportAgents(Integer value) {
		getProperties().putValue("NumImportAgents", value);
	}

	public Integer get_ImportAgentRetryCount() {
		return getProperties().getInteger32Value("ImportAgentRetryCount");
	}

	public void set_ImportAgentRetryCount(Integer value) {
		getProperties().putValue("ImportAgentRetryCount", value);
	}

	/**
	 * Declares no default-serialized fields for this class.
	 */
	@SuppressWarnings("unused")
	private static final ObjectStreamField[] serialPersistentFields = new ObjectStreamField[0];
}
