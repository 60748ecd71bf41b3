/*
 * Hands out meters and events for one tenant. Each is looked up from PCH by the tenant name plus a
 * fixed display name, then cached in a field. Every getter checks its cached field first and
 * returns it when non-null; otherwise it calls PCH.lookupMeterByTenant or PCH.lookupEventByTenant
 * and stores the result. The tenant is fixed at construction, and nothing is fetched until its
 * getter is first called, so the getters can be called in any order.
 */
package com.fentanix.apiimpl.smm;

import com.fentanix.pch.Event;
import com.fentanix.pch.Meter;

/*
 * This is the method class to hold all the PCH meters so we do the define once
 */

public class PCHContext {
	/**
	 * Display names passed to the PCH lookups; their suffixes state units, milliseconds for times
	 * and kilobytes for content sizes.
	 */
	private final String rpc_cpu_time = "RPC CPU time(ms)";
	private final String background_cpu_time = "Background task CPU time(ms)";
	private final String rpc_elapse_time = "RPC elapsed time(ms)";
	private final String background_elapse_time = "Background task elapsed time(ms)";
	private final String execute_changes_event = "ExecuteChanges";
	private final String execute_search_event = "ExecuteSearch";
	private final String get_objects_event = "GetObjects";
	private final String get_search_metadata_event = "GetSearchMetaData";
	private final String download_content_size = "DownloadContentSize(KB)";
	private final String upload_content_size = "UploadContentSize(KB)";
	private final String database_meter = "Database Time(ms)";
	private final String emails_sent_event = "Emails Sent";
	/**
	 * The key for every lookup in this class; only the constructor sets it.
	 */
	protected String tenantName;

	/**
	 * Caches start null and are filled on first use; being package-private, same-package code can
	 * read or overwrite them directly.
	 */
	Meter RPCDuration;
	Meter backgroundDuration;
	Meter serverRPCCPU;
	Meter backgroundCPU;
	Event executeChangesEvent;
	Event executeSearchEvent;
	Event getObjectsEvent;
	Event getSearchMetaDataEvent;
	Meter downloadContentSizeMeter;
	Meter uploadContentSizeMeter;
	Meter databaseMeter;
	Event emailsSentEvent;

	public PCHContext(final String tenantName) {
		this.tenantName = tenantName;
	}

	public Meter getRPCDurationMeter() {
		// If the lookup returns null, that null is stored but fails this check, so the next call
		// repeats the lookup.
		if (RPCDuration != null)
			return RPCDuration;

		RPCDuration = PCH.lookupMeterByTenant(tenantName, rpc_elapse_time);
		return RPCDuration;
	}

	/**
	 * Background counterpart of getRPCDurationMeter, keyed by background_elapse_time.
	 */
	public Meter getBackgroundTaskDurationDuration() {
		if (backgroundDuration != null)
			return backgroundDuration;

		backgroundDuration = PCH
				.lookupMeterByTenant(tenantName, background_elapse_time);
		return backgroundDuration;
	}

	public Meter getRPCCPUMeter() {
		if (serverRPCCPU != null)
			return serverRPCCPU;

		serverRPCCPU = PCH.lookupMeterByTenant(tenantName, rpc_cpu_time);
		return serverRPCCPU;
	}

	public Meter getBackgroudCPUMeter() {
		if (backgroundCPU != null)
			return backgroundCPU;

		backgroundCPU = PCH.lookupMeterByTenant(tenantName, background_cpu_time);
		return backgroundCPU;
	}

	public Event getExecuteChangesEvent() {
		if (executeChangesEvent != null)
			return executeChangesEvent;

		executeChangesEvent = PCH.lookupEventByTenant(tenantName,
				execute_changes_event);
		return executeChangesEvent;
	}

	public Event getExecuteSearchEvent() {
		if (executeSearchEvent != null)
			return executeSearchEvent;

		executeSearchEvent = PCH.lookupEventByTenant(tenantName,
				execute_search_event);
		return executeSearchEvent;
	}

	/**
	 * The method and field share the name getObjectsEvent; the body reads and writes the field.
	 */
	public Event getObjectsEvent() {
		if (getObjectsEvent != null)
			return getObjectsEvent;

		getObjectsEvent = PCH.lookupEventByTenant(tenantName, get_objects_event);
		return getObjectsEvent;
	}

	public Event getSearchMetaDataEvent() {
		if (getSearchMetaDataEvent != null)
			return getSearchMetaDataEvent;

		getSearchMetaDataEvent = PCH.lookupEventByTenant(tenantName,
				get_search_metadata_event);
		return getSearchMetaDataEvent;
	}

	public Meter getDownloadContentSizeMeter() {
		if (downloadContentSizeMeter != null)
			return downloadContentSizeMeter;

		downloadContentSizeMeter = PCH.lookupMeterByTenant(tenantName,
				download_content_size);
		return downloadContentSizeMeter;
	}

	public Meter getUploadContentSizeMeter() {
		if (uploadContentSizeMeter != null)
			return uploadContentSizeMeter;

		uploadContentSizeMeter = PCH.lookupMeterByTenant(tenantName,
				upload_content_size);
		return uploadContentSizeMeter;
	}

	public Meter getDatabaseMeter() {
		if (databaseMeter != null)
			return databaseMeter;

		databaseMeter = PCH.lookupMeterByTenant(tenantName, database_meter);
		return databaseMeter;
	}
	
	/**
	 * Like the other Event getters, this one goes through lookupEventByTenant rather than the
	 * meter lookup.
	 */
	public Event getEmailsSentEvent() {
		if (emailsSentEvent != null)
			return emailsSentEvent;
		
		emailsSentEvent = PCH.lookupEventByTenant(tenantName, emails_sent_event);
		return emailsSentEvent;
	}
}
