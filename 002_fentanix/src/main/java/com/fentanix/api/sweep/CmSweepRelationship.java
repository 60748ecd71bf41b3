package com.fentanix.api.sweep;

import com.fentanix.api.collection.EventSet;
import com.fentanix.api.core.IndependentObject;
import com.fentanix.api.core.IndependentlyPersistableObject;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.core.Subscribable;
import com.fentanix.api.util.Id;

/**
 * The CmSweepRelationship class is abstract representing the
 * relationship between a Subscribable object as SweepSubscriber
 * and a CmPolicyControlledSweep as its Sweep.
 */
public interface CmSweepRelationship extends RepositoryObject, Subscribable, IndependentlyPersistableObject
{
	/**
	 * Specifies the ID of the user who created the object. (not settable)
	 */
	String get_Creator();
	/**
	 * Documented as not settable, yet this setter is still declared.
	 */
	void set_Creator(String val);

	/**
	 * Specifies the date that the object was created. (not settable).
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
	 * Specifies the object being swept.
	 */
	IndependentObject get_SweepSubscriber();
	/**
	 * The subscribing object on one side of this relationship.
	 */
	void set_SweepSubscriber(IndependentObject val);

	/**
	 * Specifies the CmPolicyControlledSweep object that is subscribing
	 * to a set of policies.
	 */
	CmPolicyControlledSweep get_Sweep();
	/**
	 * The policy-controlled sweep on the other side of this relationship.
	 */
	void set_Sweep(CmPolicyControlledSweep val);
	
	
}
