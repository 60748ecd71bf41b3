package com.fentanix.api.admin;

import com.fentanix.api.collection.CmTimeslotList;
import com.fentanix.api.core.DependentObject;

/**
 * The Auditing Subsystem configuration object.
 *
 */
public interface CmAuditingConfiguration
   extends SubsystemConfiguration, DependentObject
{
   /**
    * Get "_AuditDispositionEnabled" property.
    * Specifies whether the auditing disposition subsystem is enabled.
    */
	Boolean get_AuditDispositionEnabled();

   /**
    * Set "_AuditDispositionEnabled" property.
    * Specifies whether the auditing disposition subsystem is enabled.
    */
	void set_AuditDispositionEnabled(Boolean auditDispositionEnabled);

   /**
    * Get "_AuditDispositionWaitInterval" property.
    * The time, in minutes, before the next polling period.
    */
	Integer get_AuditDispositionWaitInterval();

   /**
    * Set "_AuditDispositionWaitInterval" property.
    * The time, in minutes, before the next polling period.
    */
	void set_AuditDispositionWaitInterval(Integer auditDispositionWaitInterval);

   /**
    * Get "_AuditDispositionBatchSize" property.
    * The commit size for disposition operations.
    */
	Integer get_AuditDispositionBatchSize();

   /**
    * Set "_AuditDispositionBatchSize" property.
    * The commit size for disposition operations.
    */
	void set_AuditDispositionBatchSize(Integer auditDispositionBatchSize);

   /**
    * Get "_AuditDispositionQuerySize" property.
    * The number of objects to fetch for each batch.
    */
	Integer get_AuditDispositionQuerySize();

   /**
    * Set "_AuditDispositionQuerySize" property.
    * The number of objects to fetch for each batch.
    */
	void set_AuditDispositionQuerySize(Integer auditDispositionQuerySize);

   /**
    * Get "_AuditDispositionTimeslots" property.
    * A collection of time windows during which auditing disposition should run.
    */
	CmTimeslotList get_AuditDispositionTimeslots();

   /**
    * Set "_AuditDispositionTimeslots" property.
    * A collection of time windows during which auditing disposition should run.
    */
	void set_AuditDispositionTimeslots(
			CmTimeslotList auditDispositionTimeslots);

   /**
    * Get "_LeaseDuration" property.
    * The duration of the lease on a service.
    */
	Integer get_LeaseDuration();

   /**
    * Set "_LeaseDuration" property.
    * The duration of the lease on a service.
    */
	void set_LeaseDuration(Integer leaseDuration);
}
