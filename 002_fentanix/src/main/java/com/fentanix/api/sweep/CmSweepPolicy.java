package com.fentanix.api.sweep;

import com.fentanix.api.admin.ClassDefinition;
import com.fentanix.api.collection.AccessPermissionList;
import com.fentanix.api.collection.CmPolicySweepResultSet;
import com.fentanix.api.collection.CmSweepPolicyRelationshipSet;
import com.fentanix.api.collection.EventSet;
import com.fentanix.api.constants.SweepMode;
import com.fentanix.api.core.IndependentlyPersistableObject;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.core.Subscribable;
import com.fentanix.api.replication.Replicable;
import com.fentanix.api.util.Id;

/**
 * The CmSweepPolicy class is an abstract class that represents a policy
 * definition (that is, one or more Boolean expressions). The set of target
 * objects for a policy controlled sweep is dynamically determined by Content
 * Platform Engine by evaluating the specified SearchExpression query. The
 * SearchExpression query includes a predicate that specifies that the target
 * objects to be selected match any of their subscribed policy definitions.
 * During each iteration of the sweep, Content Platform Engine queries only the
 * objects of a given sweep target class that have changed since the last
 * iteration and match one or more sweep policy definitions. Using batching,
 * Content Platform Engine processes the resulting objects through repeated
 * iterations until their entire result set has been processed.
 */
public interface CmSweepPolicy extends RepositoryObject, Replicable,
		Subscribable, IndependentlyPersistableObject {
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
	 * Specifies the events that are being audited in this object. (not
	 * settable)
	 */
	EventSet get_AuditedEvents();

	/**
	 * Specifies the user who owns the object.
	 */
	String get_Owner();

	/**
	 * The policy owner, set separately from the Permissions list.
	 */
	void set_Owner(String val);

	/**
	 * Specifies a collection of AccessPermission objects representing permissions
	 * and ownership.
	 */
	AccessPermissionList get_Permissions();

	/**
	 * Replaces the access permissions on the policy.
	 */
	void set_Permissions(AccessPermissionList val);

	/**
	 * Specifies the name of the CmSweepPolicy object.
	 */
	String get_DisplayName();

	/**
	 * The policy's display name.
	 */
	void set_DisplayName(String val);

	/**
	 * Specifies a description of the CmSweepPolicy object.
	 */
	String get_DescriptiveText();

	/**
	 * Free-text description with no processing effect.
	 */
	void set_DescriptiveText(String val);

	/**
	 * Specifies the date and time that the CmSweepPolicy object becomes effective
	 * (active). By default, the EffectiveStartDate is set to the date and time
	 * that the object was created.
	 */
	java.util.Date get_EffectiveStartDate();

	/**
	 * Defaults to the creation time; the policy is not evaluated before this date.
	 */
	void set_EffectiveStartDate(java.util.Date val);

	/**
	 * Specifies the date and time that the CmSweepPolicy object stops being
	 * effective (become inactive). Once this date and time has passed, the
	 * object is no longer processed by Content Engine.
	 */
	java.util.Date get_EffectiveEndDate();

	/**
	 * The policy stops being processed after this date.
	 */
	void set_EffectiveEndDate(java.util.Date val);

	/**
	 * Specifies the boolean expression that defines the target set for this
	 * CmSweepPolicy object.
	 */
	String get_FilterExpression();

	/**
	 * Objects must match this expression to be selected; each iteration considers only objects
	 * that changed since the previous iteration.
	 */
	void set_FilterExpression(String val);

	/**
	 * Specifies the classes of objects limited by this sweep definition.
	 */
	ClassDefinition get_SweepTarget();

	/**
	 * Restricts the policy to this class; IncludeSubclassesRequested decides whether subclasses
	 * also count.
	 */
	void set_SweepTarget(ClassDefinition val);

	/**
	 * Specifies whether the object is enabled (any effective start-date and
	 * end-date criteria are also met). When a CmSweepPolicy object is enabled,
	 * Content Engine processes the object. Set this value to FALSE to
	 * temporarily disable the policy.
	 */
	Boolean get_IsEnabled();

	/**
	 * Takes effect only while the effective dates also hold.
	 */
	void set_IsEnabled(Boolean val);

	/**
	 * Specifies a value of TRUE if the server function should target object
	 * instances including those from subclasses of the specified target class.
	 */
	Boolean get_IncludeSubclassesRequested();

	/**
	 * When true, instances of subclasses of SweepTarget are matched as well.
	 */
	void set_IncludeSubclassesRequested(Boolean val);

	/**
	 * Specifies a collection of CmSweepPolicyRelationship objects, which
	 * specifies the CmSweepPolicy objects that are subscribed in this object.
	 */
	CmSweepPolicyRelationshipSet get_SweepSubscriptions();

	/**
	 * Specifies the number of objects examined during the previous iteration
	 * (not settable).
	 */
	Double get_ExaminedObjectCount();

	/**
	 * Specifies the number of objects that were successfully processed during
	 * the previous iteration (not settable).
	 */
	Double get_ProcessedObjectCount();

	/**
	 * Specifies the number of objects that could not be processed during the
	 * previous iteration (not settable).
	 */
	Double get_FailedObjectCount();

	/**
	 * Specifies the number of objects examined during the current iteration.
	 * This number increases as the CmPolicyControlledSweep object examines more
	 * objects (not settable).
	 */
	Double get_CurrentExaminedObjectCount();

	/**
	 * Specifies the number of objects that were successfully processed during
	 * the current iteration. This number increases as the
	 * CmPolicyControlledSweep object processes more objects (not settable).
	 */
	Double get_CurrentProcessedObjectCount();

	/**
	 * Specifies the number of objects that could not be processed during the
	 * current iteration. This value increases as the CmPolicyControlledSweep
	 * object processes objects (not settable).
	 */
	Double get_CurrentFailedObjectCount();

	/**
	 * Specifies the number of iterations that the CmPolicyControlledSweep
	 * completed (not settable).
	 */
	Integer get_CompletedIterations();

	/**
	 * Specifies the number of CmPolicyControlledSweep iteration results to
	 * record before deleting the oldest result.
	 */
	Integer get_SweepResultIterationKeepCount();

	/**
	 * Once this many iteration results have been recorded, the oldest one is deleted to make room
	 * for a new one.
	 */
	void set_SweepResultIterationKeepCount(Integer val);

	/**
	 * Specifies the collection of CmPolicySweepResult objects.
	 */
	CmPolicySweepResultSet get_SweepResults();

	/**
	 * Specifies the mode in which the sweep processes objects.
	 */
	SweepMode get_SweepMode();

	/**
	 * Selects the mode the policy sweep processes objects in.
	 */
	void set_SweepMode(SweepMode val);
}
