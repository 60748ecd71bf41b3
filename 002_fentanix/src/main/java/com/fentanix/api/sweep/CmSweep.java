package com.fentanix.api.sweep;

import com.fentanix.api.admin.ClassDefinition;
import com.fentanix.api.collection.AccessPermissionList;
import com.fentanix.api.collection.CmTimeslotList;
import com.fentanix.api.collection.EventSet;
import com.fentanix.api.core.IndependentlyPersistableObject;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.core.Subscribable;
import com.fentanix.api.util.Id;

/**
 * The CmSweep class is an abstract class that encapsulates the
 * common traits of sweeps (that is, server functions that asynchronously
 * process often large numbers of repository objects). This class supports
 * Subscribable and Event object-event generators.
 */
public interface CmSweep extends RepositoryObject, Subscribable,
		IndependentlyPersistableObject {
	/**
	 * Specifies the ID of the user who created the object. (not settable)
	 */
	String get_Creator();

	/**
	 * Documented as not settable, yet this setter is still declared.
	 */
	void set_Creator(String val);

	/**
	 * Specifies the date that the object was created. (not settable)
	 */
	java.util.Date get_DateCreated();

	/**
	 * Documented as not settable, yet this setter is still declared.
	 */
	void set_DateCreated(java.util.Date val);

	/**
	 * Specifies the last user who modified the object. (not settable)
	 */
	String get_LastModifier();

	/**
	 * Documented as not settable, yet this setter is still declared.
	 */
	void set_LastModifier(String val);

	/**
	 * Specifies the date that the user last modified the object. (not settable)
	 */
	java.util.Date get_DateLastModified();

	/**
	 * Documented as not settable, yet this setter is still declared.
	 */
	void set_DateLastModified(java.util.Date val);

	/**
	 * Specifies the object ID. (not settable)
	 */
	Id get_Id();

	/**
	 * Specifies the events that are being audited in this object. This property
	 * is read-only (not settable).
	 */
	EventSet get_AuditedEvents();

	/**
	 * Specifies the user who owns the object.
	 */
	String get_Owner();

	/**
	 * Ownership is set here separately from the permission list below.
	 */
	void set_Owner(String val);

	/**
	 * Specifies a collection of AccessPermission objects representing permissions
	 * and ownership.
	 */
	AccessPermissionList get_Permissions();

	/**
	 * Replaces the access permissions that control who may change or run the sweep.
	 */
	void set_Permissions(AccessPermissionList val);

	/**
	 * Specifies the number of objects examined. This number increases as the
	 * sweep object examines more objects (not settable).
	 */
	Double get_ExaminedObjectCount();

	/**
	 * Specifies the number of objects that were successfully processed. This
	 * number increases as the sweep object processes more objects (not
	 * settable).
	 */
	Double get_ProcessedObjectCount();

	/**
	 * Specifies the number of objects that could not be processed. This value
	 * increases as the sweep object processes objects (not settable).
	 */
	Double get_FailedObjectCount();

	/**
	 * Specifies the date, time, and time zone that the sweep object first
	 * started running (not settable).
	 */
	java.util.Date get_SweepStartDate();

	/**
	 * Specifies the date, time, and time zone that the sweep object stopped
	 * running or the date and time that the sweep object was canceled. A NULL
	 * value means that the sweep job is running (not settable).
	 */
	java.util.Date get_SweepEndDate();

	/**
	 * Specifies the maximum number of sweeper worker threads for the
	 * CmPolicyControlledSweep object that can run concurrently. This value
	 * cannot exceed the value set on the Content Platform Engine.
	 */
	Integer get_MaxSweepWorkers();

	/**
	 * The worker count is capped by the server, so values above its limit have no further effect.
	 */
	void set_MaxSweepWorkers(Integer val);

	/**
	 * Specifies the classes of objects limited by this sweep definition.
	 */
	ClassDefinition get_SweepTarget();

	/**
	 * The target class whose instances the sweep processes.
	 */
	void set_SweepTarget(ClassDefinition val);

	/**
	 * Specifies the periods into which the CmPolicyControlledSweep object's
	 * processing timeline is divided, and for each period, whether the
	 * CmPolicyControlledSweep can run, run at a reduced rate, or be turned off.
	 */
	CmTimeslotList get_SweepTimeslots();

	/**
	 * When set, these timeslots decide whether the sweep runs, runs at a reduced rate, or stops
	 * during each period.
	 */
	void set_SweepTimeslots(CmTimeslotList val);

	/**
	 * Specifies the minimum delay in milliseconds between successive batches of
	 * operations. Increasing this value reduces the frequency and average CPU
	 * consumption of the CmSweep object. If this value is not set, the
	 * CmSweep uses the value that is set on the Content Platform Engine.
	 */
	Integer get_InterBatchDelay();

	/**
	 * In milliseconds; when null, the server value applies. A larger value lowers the frequency
	 * and CPU use of the sweep.
	 */
	void set_InterBatchDelay(Integer val);

}
