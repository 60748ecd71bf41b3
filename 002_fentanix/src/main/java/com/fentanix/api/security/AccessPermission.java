package com.fentanix.api.security;

import com.fentanix.api.core.DependentObject;

/**
 * Represents the allowed or denied access to certain actions for an object
 * or a property of the object.
 *
 */
public interface AccessPermission 
    extends DiscretionaryPermission, DependentObject 
{
	/** Gets an integer bit mask that specifies the allowed operations on the
	 * target.
	 *
	 * @return the integer bit mask that specifies the allowed operations on the target
	 */
	public Integer get_AccessMask();

	/** Sets the bit mask that specifies the allowed operations on the target.
	 *
	 * @param integer the bit mask that specifies the allowed operations
	 *                on the target
	 */
	public void set_AccessMask(Integer integer);

}
