/*
 * Keeps audit disposition settings for a subsystem configuration as typed entries in the inherited
 * property collection: a flag, integer counts and intervals, a timeslot list and a lease duration.
 * Each getter reads exactly the key its setter writes, and this class does no validation.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.admin.CmAuditingConfiguration;
import com.fentanix.api.collection.CmTimeslotList;
import com.fentanix.api.core.Connection;

import java.io.ObjectStreamField;

@SuppressWarnings({"serial","unused"})
public class CmAuditingConfigurationImpl extends SubsystemConfigurationImpl implements CmAuditingConfiguration{

        private static final ObjectStreamField[] serialPersistentFields =
	{ };
	private static final long serialVersionUID = -4846791583317622768L;
    
	protected CmAuditingConfigurationImpl(Connection connection, String className, ObjectReferenceBase objectReference) {
		super(connection, className, objectReference);
		}
		
	public Boolean get_AuditDispositionEnabled() {
		return getProperties().getBooleanValue("AuditDispositionEnabled"); 
	}

	public void set_AuditDispositionEnabled(Boolean value) {
			getProperties().putValue("AuditDispositionEnabled", value);
	}

	public Integer get_AuditDispositionWaitInterval() {
		return getProperties().getInteger32Value("AuditDispositionWaitInterval"); 
	}

	public void set_AuditDispositionWaitInterval(Integer value) {
			getProperties().putValue("AuditDispositionWaitInterval", value);
	}

	// Batch size, query size and the wait interval are plain Integers; values such as 0 or -1 are
	// stored unchanged because no range check is made here.
	public Integer get_AuditDispositionBatchSize() {
		return getProperties().getInteger32Value("AuditDispositionBatchSize"); 
	}

	public void set_AuditDispositionBatchSize(Integer value) {
			getProperties().putValue("AuditDispositionBatchSize", value);
	}

	public Integer get_AuditDispositionQuerySize() {
		return getProperties().getInteger32Value("AuditDispositionQuerySize"); 
	}

	public void set_AuditDispositionQuerySize(Integer value) {
			getProperties().putValue("AuditDispositionQuerySize", value);
	}

	// Cast to CmTimeslotList on read, so a dependent list of another type under this key throws
	// ClassCastException.
	public CmTimeslotList get_AuditDispositionTimeslots() {
		return (CmTimeslotList)getProperties().getDependentObjectListValue("AuditDispositionTimeslots");
	}

	public void set_AuditDispositionTimeslots(CmTimeslotList value) {
		getProperties().putValue("AuditDispositionTimeslots", value);
	}

	public Integer get_LeaseDuration() {
		return getProperties().getInteger32Value("LeaseDuration"); 
	}

	public void set_LeaseDuration(Integer value) {
			getProperties().putValue("LeaseDuration", value);
	}

	

	
}
