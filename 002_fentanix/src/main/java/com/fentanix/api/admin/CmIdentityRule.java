package com.fentanix.api.admin;

import com.fentanix.api.constants.IdentityRuleType;
import com.fentanix.api.core.DependentObject;
import com.fentanix.api.core.EngineObject;
import com.fentanix.api.util.Id;

/**
 * Represents a directory configuration managed identity rule.
 * 
 */
public interface CmIdentityRule extends EngineObject, DependentObject {
	/**
	 * Returns the object's ID.
	 * 
	 * @return The object's ID.
	 */
	public Id get_Id();
	
	/**
	 * Returns the identity rule type.
	 * 
	 * @return The identity rule type.
	 *
	 * @see com.fentanix.api.constants.IdentityRuleType
	 */
	public IdentityRuleType get_IdentityRuleType();
	
	/**
	 * Sets the identity rule type.
	 * 
	 * @param identityRuleType The identity rule type.
	 * 
	 * @see com.fentanix.api.constants.IdentityRuleType
	 */
	public void set_IdentityRuleType(IdentityRuleType identityRuleType);
	
	/**
	 * Returns the email suffix that is part of the rule.
	 * 
	 * @return The email suffix.
	 */
	public String get_EmailSuffix();
	
	/**
	 * Sets the email suffix that is part of the rule.
	 * 
	 * @param emailSuffix The email suffix.
	 */
	public void set_EmailSuffix(String emailSuffix);
}
