package com.fentanix.api.admin;

import com.fentanix.api.collection.CmIdentityRuleList;
import com.fentanix.api.core.DependentObject;

/**
 * Represents a directory configuration that is managed.
 * 
 */
public interface CmDirectoryConfigurationManaged extends DirectoryConfiguration, DependentObject {
	/**
	 * Returns the interval, in days, for the clean up unconfirmed user task.
	 * 
	 * @return The interval, in days, for the clean up unconfirmed user task.
	 */
	public Integer get_UnconfirmedUserCleanupIntervalDays();
	
	/**
	 * Sets the interval, in days, for the clean up unconfirmed user task.
	 * 
	 * @param unconfirmedUserCleanupIntervalDays The interval, in days,
	 * 											 for the clean up unconfirmed user task.
	 */
	public void set_UnconfirmedUserCleanupIntervalDays(Integer unconfirmedUserCleanupIntervalDays);
	
	/**
	 * Returns the CmIdentityRule objects.
	 * 
	 * @return The CmIdentityRule objects.
	 */
	public CmIdentityRuleList get_IdentityRules();
	
	/**
	 * Sets the CmIdentityRule objects.
	 * 
	 * @param identityRules The CmIdentityRule objects.
	 */
	public void set_IdentityRules(CmIdentityRuleList identityRules);
}
