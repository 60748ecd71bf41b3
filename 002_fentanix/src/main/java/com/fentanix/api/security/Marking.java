package com.fentanix.api.security;

import com.fentanix.api.collection.AccessPermissionList;
import com.fentanix.api.core.DependentObject;
import com.fentanix.api.core.EngineObject;
import com.fentanix.api.util.Id;

/**
 * Represents a construct that grants or denies access to a marked object.
 *
 */
public interface Marking 
	extends EngineObject, DependentObject 
{

	/** Gets the marking ID.
	 *
	 * @return the marking ID
	 */
	public Id get_Id();

	/** Gets the marking itself.
	 *
	 * @return the marking itself
	 */
	public String get_MarkingValue();

	/** Sets the marking itself.
	 *
	 * @param markingValue the marking itself
	 */
	public void set_MarkingValue(String markingValue);

	/** Gets the marking permissions.
	 *
	 * @return the marking permissions
	 */
	public AccessPermissionList get_Permissions();

	/** Sets the marking permissions.
	 *
	 * @param accessPermissionList the marking permissions
	 */
	public void set_Permissions(AccessPermissionList accessPermissionList);

	/** Gets the constraint bit mask of this Marking object.
	 *
	 * @return the constraint bit mask of this Marking object
	 */
	public Integer get_ConstraintMask();

	/** Sets the constraint bit mask of this Marking object.
	 *
	 * @param constraintMask the constraint bit mask of this Marking object
	 */
	public void set_ConstraintMask(Integer constraintMask);

	/** Gets the marking use granted to a user.
	 *
	 * @return the marking use granted to a user.
	 */
	public Integer get_MarkingUseGranted();

}
