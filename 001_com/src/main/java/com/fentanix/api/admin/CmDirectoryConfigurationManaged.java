package com.fentanix.api.admin;

import com.fentanix.api.collection.CmIdentityRuleList;
import com.fentanix.api.core.DependentObject;

/**
Specifies managed authentication configuration. The Directory property of 
an LDAPConfiguration instance or CmLDAPConfiguration instance points to an instance of 
{@link CmDirectoryConfigurationManaged} object.
*/
public interface CmDirectoryConfigurationManaged extends DirectoryConfiguration,DependentObject
{
  /**
   * Interval counted in days; the value is a nullable Integer, so an unset value reads as null.
   */
  public Integer get_UnconfirmedUserCleanupIntervalDays();
  public void set_UnconfirmedUserCleanupIntervalDays(Integer unconfirmedUserCleanupIntervalDays);

  /**
   * Identity rules list held by this managed directory configuration.
   */
  public CmIdentityRuleList get_IdentityRules();
  public void set_IdentityRules(CmIdentityRuleList identityRules);

  /**
   * Counted in days, like the cleanup interval above.
   */
  public Integer get_InactiveUserDisablementIntervalDays();
  public void set_InactiveUserDisablementIntervalDays(Integer inactiveUserDisablementIntervalDays);
  
}
