package com.fentanix.api.sweep;

import com.fentanix.api.core.RepositoryObject;

/**
 * The CmQueueSweep is an abstract class shared by all
 * queue sweeps.
 */
public interface CmQueueSweep extends RepositoryObject, CmSweep
{
	/**
	 * Specifies the name of the CmQueueSweep object.
	 */
	String get_DisplayName();
	/**
	 * The queue sweep's name; it is declared here rather than on CmSweep.
	 */
	void set_DisplayName(String val);

	/**
	 * Specifies a description for the CmQueueSweep object.
	 */
	String get_DescriptiveText();
	/**
	 * Free-text description; it has no effect on processing.
	 */
	void set_DescriptiveText(String val);

	/**
	 * Specifies the date and time that the CmQueueSweep object becomes effective (active). By
	 * default, the EffectiveStartDate is set to the date and time that the object was created.
	 */
	java.util.Date get_EffectiveStartDate();
	/**
	 * The start of the effective window. It defaults to the creation time when left unset.
	 */
	void set_EffectiveStartDate(java.util.Date val);

	/**
	 * Specifies the date and time that the CmQueueSweep object stops being effective (become inactive).
	 * Once this date and time has passed, the object is no longer processed by Content Platform Engine.
	 */
	java.util.Date get_EffectiveEndDate();
	/**
	 * Entries are no longer processed after this date, regardless of IsEnabled.
	 */
	void set_EffectiveEndDate(java.util.Date val);

	/**
	 * Specifies whether the object is enabled (any effective start-date and end-date
	 * criteria are also met). When a CmQueueSweep object is enabled, Content Platform Engine
	 * processes the object. Set this value to FALSE to temporarily disable an CmQueueSweep
	 * object.
	 */
	Boolean get_IsEnabled();
	/**
	 * Takes effect only while the effective date window also holds; null is possible because the
	 * type is Boolean.
	 */
	void set_IsEnabled(Boolean val);

	/**
	 * Specifies how many failures the CmQueueSweep tolerates before it no
	 * longer tries to process the object.
	 */
	Integer get_MaximumFailures();
	/**
	 * The number of failures tolerated before the sweep stops retrying an entry.
	 */
	void set_MaximumFailures(Integer val);

	/**
	 * Specifies the amount of time in minutes to wait before attempting to process
	 * the CmQueueSweep object after a sweep failed.
	 */
	Integer get_SweepRetryWaitInterval();
	/**
	 * In minutes, which differs from the millisecond delays defined on CmSweep.
	 */
	void set_SweepRetryWaitInterval(Integer val);

	/**
	 * Specifies the number of objects that each CmQueueSweep processes for
	 * every iteration. This value cannot exceed the value that is set on the Content
	 * Platform Engine.
	 */
	Integer get_SweepBatchSize();
	/**
	 * Entries handled per iteration, capped by the server's own limit.
	 */
	void set_SweepBatchSize(Integer val);

	
	/**
	 * Specifies the number of objects examined during the current iteration. This number
	 * increases as the CmQueueSweep object examines more objects (not settable).
	 */
	Double get_CurrentExaminedObjectCount();

	/**
	 * Specifies the number of objects that were successfully processed during the
	 * current iteration. This number increases as the CmQueueSweep
	 * object processes more objects (not settable).
	 */
	Double get_CurrentProcessedObjectCount();

	/**
	 * Specifies the number of objects that could not be processed during the current
	 * iteration. This value increases as the CmQueueSweep object processes
	 * objects (not settable).
	 */
	Double get_CurrentFailedObjectCount();

	/**
     * Specifies the number of objects deferred during the current iteration. This value
	 * increases as the CmQueueSweep object is unable to process
	 * objects (not settable).
	 */
	Double get_CurrentDeferredObjectCount();

	/**
	 * Specifies the number of objects that are deferred (change events that are not processed during an iteration)
	 * for the CmQueueSweep event action. This number includes the previous iterations and current iteration deferred objects (not settable). 
	 */
	Double get_DeferredObjectCount();
	
}
