/*
 * Holds import agent settings as a dependent subsystem configuration. Each setting is a get/set
 * pair of boxed values: dispatcher wait interval and enable flag, no-work and batch delays,
 * documents per batch, agent count and retry count.
 */
package com.fentanix.api.admin;

import com.fentanix.api.core.DependentObject;

public interface ImageServicesImportAgentConfiguration extends SubsystemConfiguration, DependentObject {

	public Integer get_DispatcherWaitInterval();
	
	public void set_DispatcherWaitInterval(Integer _DispatcherWaitInterval);
	
	/**
	 * The flag is a boxed Boolean, so null is possible and must be handled before unboxing.
	 */
	public Boolean get_DispatcherEnabled();
	
	public void set_DispatcherEnabled(Boolean _DispatcherEnabled);
	
	public Integer get_NoWorkDelay();
	
	public void set_NoWorkDelay(Integer _NoWorkDelay);
	
	public Integer get_BatchDelay();
	
	public void set_BatchDelay(Integer _BatchDelay);
	
	public Integer get_DocumentsPerBatch();
	
	public void set_DocumentsPerBatch(Integer _DocumentsPerBatch);
	
	public Integer get_NumImportAgents();
	
	public void set_NumImportAgents(Integer _NumImportAgents);
	
	public Integer get_ImportAgentRetryCount();
	
	public void set_ImportAgentRetryCount(Integer _ImportAgentRetryCount);
	
}
