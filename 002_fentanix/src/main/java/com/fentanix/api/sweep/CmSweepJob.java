package com.fentanix.api.sweep;

import com.fentanix.api.collection.CmJobSweepResultSet;
import com.fentanix.api.constants.SweepMode;
import com.fentanix.api.core.RepositoryObject;

/**
 * The CmSweepJob class is an abstract class representing
 * a filter-based object sweep.  The set of target objects of a
 * constant or batch-sweep job is determined by a filter expression.
 */
public interface CmSweepJob extends RepositoryObject, CmSweep {
	/**
	 * Specifies the name of the object sweep job object.
	 */
	String get_DisplayName();

	/**
	 * The job's name; it is declared on this interface rather than on CmSweep.
	 */
	void set_DisplayName(String val);

	/**
	 * Specifies a description of the CmSweepJob object.
	 */
	String get_DescriptiveText();

	/**
	 * Free-text description with no processing effect.
	 */
	void set_DescriptiveText(String val);

	/**
	 * Specifies the date and time that the CmSweepJob object becomes effective
	 * (active). By default, the EffectiveStartDate is set to the date and time
	 * that the object was created.
	 */
	java.util.Date get_EffectiveStartDate();

	/**
	 * Defaults to the creation time; the job runs only after this date.
	 */
	void set_EffectiveStartDate(java.util.Date val);

	/**
	 * Specifies the date and time that the CmSweepJob object stops being
	 * effective (become inactive). Once this date and time has passed, the
	 * object is no longer processed by Content Platform Engine.
	 */
	java.util.Date get_EffectiveEndDate();

	/**
	 * The job is no longer processed after this date, even when enabled.
	 */
	void set_EffectiveEndDate(java.util.Date val);

	/**
	 * Specifies the boolean expression that defines the target set for this
	 * CmSweepJob object.
	 */
	String get_FilterExpression();

	/**
	 * The boolean expression that defines the job's target set. Changing it changes which objects
	 * are swept.
	 */
	void set_FilterExpression(String val);

	/**
	 * Specifies whether the object is enabled (any effective start-date and
	 * end-date criteria are also met). When a CmSweepJob object is enabled,
	 * Content Platform Engine processes the object. Set this value to FALSE to
	 * temporarily disable a batch-sweep or custom-sweep job.
	 */
	Boolean get_IsEnabled();

	/**
	 * Takes effect together with the effective dates; set it to false to pause a job without
	 * deleting it.
	 */
	void set_IsEnabled(Boolean val);

	/**
	 * Specifies a value of TRUE if the server function should target object
	 * instances including those from subclasses of the specified target class.
	 */
	Boolean get_IncludeSubclassesRequested();

	/**
	 * When true, instances of subclasses of SweepTarget are included as well.
	 */
	void set_IncludeSubclassesRequested(Boolean val);

	/**
	 * Specifies the number of minutes to wait before restarting the sweep if it
	 * has failed.
	 */
	Integer get_SweepRetryWaitInterval();

	/**
	 * In minutes; this is the wait before the job restarts after a failure.
	 */
	void set_SweepRetryWaitInterval(Integer val);

	/**
	 * Specifies the maximum number of objects processed during the sweep. If
	 * this value is not set, the batch size of the sweep is the batch size set
	 * on the Content Platform Engine. The value for this property cannot
	 * exceed the value that is set for the batch size property on the Content
	 * Platform Engine.
	 */
	Integer get_SweepBatchSize();

	/**
	 * When null, the server batch size applies, and any set value is capped by that server limit.
	 */
	void set_SweepBatchSize(Integer val);

	/**
	 * Specifies whether the creation and update of the CmJobSweepResult objects
	 * specific to this numbered CmSweepJob is enabled.
	 */
	Boolean get_RecordFailures();

	/**
	 * When false, no CmJobSweepResult objects are written, so SweepResults stays empty.
	 */
	void set_RecordFailures(Boolean val);

	/**
	 * Specifies the collection of CmJobSweepResult objects of failures of this
	 * sweep.
	 */
	CmJobSweepResultSet get_SweepResults();

	/**
	 * Property sets the sweep to process in either batch or iterations mode.
	 */
	SweepMode get_SweepMode();

	/**
	 * Selects batch mode or iterations mode for the job.
	 */
	void set_SweepMode(SweepMode val);

	/**
	 * Specifies the maximum amount of time in milliseconds spent executing the
	 * filtered query CE_Sweep_Single_Pass_Query_1. A query on a repository has
	 * a limited amount of time to return data before it terminates with a
	 * timeout error. The FilteredQueryTimeout property defines the maximum
	 * amount of time to wait before Content Engine returns a result before it
	 * invokes a second query. Overrides the default timeout that is defined on
	 * the global SweepConfiguration object. The SweepConfiguration object's
	 * FilteredQueryTimeout property only applies to sweeps that require a
	 * filtered query where a filtered query can be the
	 * CE_Sweep_Single_Pass_Query_1 filtered query (object sweeps) or the
	 * CE_Sweep_Iteration_Query_2 filtered query (policy-controlled sweeps).
	 * Valid values are 0 - 525949, where 0 means no timeouts are returned, and
	 * the value of this property ignores the FilteredQueryTimeout property that
	 * is specified on the SweepConfiguration object.
	 */
	Integer get_FilteredQueryTimeout();

	/**
	 * In milliseconds, valid from 0 to 525949. 0 disables the timeout; any set value overrides the
	 * SweepConfiguration default.
	 */
	void set_FilteredQueryTimeout(Integer val);

}
