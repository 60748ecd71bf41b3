package com.fentanix.api.sweep;

import com.fentanix.api.admin.SubsystemConfiguration;
import com.fentanix.api.collection.CmTimeslotList;
import com.fentanix.api.core.DependentObject;

/**
 * The CmSweepConfiguration class represents Content Platform
 * Engine configuration object of the sweep configuration.
 * Repository instances have exactly one (that is, it is
 * impossible to create or delete one using the application).
 */
public interface CmSweepConfiguration extends SubsystemConfiguration,
		DependentObject {
	/**
	 * Specifies whether this sweep subsystem configuration is enabled.
	 */
	Boolean get_DispatcherEnabled();

	/**
	 * When false, the sweep subsystem for this repository does not dispatch sweeps.
	 */
	void set_DispatcherEnabled(Boolean val);

	/**
	 * Specifies the periods into which the CmPolicyControlledSweep object's
	 * processing timeline is divided, and for each period, whether the
	 * CmPolicyControlledSweep can run, run at a reduced rate, or be turned off.
	 */
	CmTimeslotList get_SweepTimeslots();

	/**
	 * The repository-wide default timeslots; a sweep's own SweepTimeslots may define its schedule
	 * instead.
	 */
	void set_SweepTimeslots(CmTimeslotList val);

	/**
	 * Specifies the default time in milliseconds that each dispatcher thread
	 * waits to wake up to check for sweeps to dispatch (for example, new Period
	 * objects).
	 */
	Integer get_DefaultDispatcherDelay();

	/**
	 * In milliseconds; this is how long a dispatcher thread sleeps between checks for new work.
	 */
	void set_DefaultDispatcherDelay(Integer val);

	/**
	 * Specifies the default maximum number of objects to process in a single
	 * pass through a policy-controlled sweep when sweeping in Iterations mode.
	 * If this property's value is zero, the CmPolicyControlledSweep exhausts
	 * the entire SearchExpression Query computed at the time of its cutoff mark
	 * (that is, when its next iteration starts).
	 */
	Integer get_PolicyControlledSweepBatchSize();

	/**
	 * 0 means there is no per-pass limit: the whole query result up to the cutoff mark is
	 * processed.
	 */
	void set_PolicyControlledSweepBatchSize(Integer val);

	/**
	 * Specifies how often to check if scheduled threads are available when
	 * there are no tasks to process.
	 */
	Integer get_WaitForWorkersDelay();

	/**
	 * The polling interval used while there are no tasks to process.
	 */
	void set_WaitForWorkersDelay(Integer val);

	/**
	 * Specifies how often to check for free work slots of scheduled threads
	 * when objects are available to process.
	 */
	Integer get_WaitForWorkersShortDelay();

	/**
	 * The polling interval for free worker slots used while objects are waiting to be processed.
	 */
	void set_WaitForWorkersShortDelay(Integer val);

	/**
	 * Specifies the time that a complete stall condition of all scheduled
	 * threads with available work must last before the workers should wake up
	 * and try to claim job ID sets.
	 */
	Integer get_WaitForQueueActivityDelay();

	/**
	 * The length of stall that must pass before workers try to claim job ID sets again.
	 */
	void set_WaitForQueueActivityDelay(Integer val);

	/**
	 * Specifies the maximum age in minutes of a CmSweep object that a
	 * scheduled thread can process.
	 */
	Integer get_SweepJobLeaseDuration();

	/**
	 * In minutes; this is the maximum age of a sweep that a scheduled thread can process.
	 */
	void set_SweepJobLeaseDuration(Integer val);

	/**
	 * Specifies the maximum amount of time in minutes that a queue entry can
	 * process before it can be reprocessed by another worker thread.
	 */
	Integer get_QueueSweepLeaseDuration();

	/**
	 * In minutes; after this time another worker may reprocess a queue entry that is still in
	 * progress.
	 */
	void set_QueueSweepLeaseDuration(Integer val);

	/**
	 * Specifies the maximum amount of time in minutes that a background search
	 * can process before it can be reprocessed by another worker thread.
	 */
	Integer get_BackgroundSearchLeaseDuration();

	/**
	 * In minutes; after this time another worker may reprocess a background search that is still
	 * in progress.
	 */
	void set_BackgroundSearchLeaseDuration(Integer val);

	/**
	 * Specifies the minimum delay in milliseconds between successive batches of
	 * operations. Increasing this value reduces the frequency and average CPU
	 * consumption of the CmSweep object. If this value is not set, the
	 * CmSweep uses the value that is set on the Content Platform Engine.
	 */
	Integer get_InterBatchDelay();

	/**
	 * The server-wide default that applies when a sweep leaves its own InterBatchDelay null.
	 */
	void set_InterBatchDelay(Integer val);

}
