package com.fentanix.api.sweep;

import com.fentanix.api.constants.SweepResultType;
import com.fentanix.api.core.IndependentObject;
import com.fentanix.api.core.IndependentlyPersistableObject;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.util.Id;

/**
 * The CmSweepResult class is an abstract class describing one or more object
 * sweep failures of the same kind.
 */
public interface CmSweepResult extends RepositoryObject,
		IndependentlyPersistableObject {
	/**
	 * Specifies the ID of the user who created the object instance (not
	 * settable).
	 */
	String get_Creator();

	/**
	 * Documented as not settable, yet this setter is still declared.
	 */
	void set_Creator(String val);

	/**
	 * Specifies the date that the object was created (not settable).
	 */
	java.util.Date get_DateCreated();

	/**
	 * Documented as not settable, yet this setter is still declared.
	 */
	void set_DateCreated(java.util.Date val);

	/**
	 * Specifies the last user who modified the object (not settable).
	 */
	String get_LastModifier();

	/**
	 * Documented as not settable, yet this setter is still declared.
	 */
	void set_LastModifier(String val);

	/**
	 * Specifies the date that the user last modified the object (not settable).
	 */
	java.util.Date get_DateLastModified();

	/**
	 * Documented as not settable, yet this setter is still declared.
	 */
	void set_DateLastModified(java.util.Date val);

	/**
	 * Specifies the object ID (not settable).
	 */
	Id get_Id();

	/**
	 * Specifies the source object that failed the sweep (not settable).
	 */
	IndependentObject get_SourceObject();

	/**
	 * Specifies the CmSweep Controlling object.
	 */
	IndependentObject get_ControllingObject();

	/**
	 * Specifies the text describing this failure when the sweeper did not do
	 * so.
	 */
	String get_FailureDescription();

	/**
	 * Specifies the type of problem that the sweep failure addressed (not
	 * settable). Note: This property is used only for CmSweepObject result
	 * objects.
	 */
	SweepResultType get_SweepResultType();

	/**
	 * Documented as not settable, yet this setter is still declared.
	 */
	void set_SweepResultType(SweepResultType val);

}
