package com.fentanix.api.admin;

import com.fentanix.api.core.DependentObject;

/**
 * Defines the properties of a Content Federation Services (CFS) Site-Settings
 * object.
 *
 */
public interface CFSSiteSettings extends SiteSettings, DependentObject
{
   /**
    * Get "_IsImportAgentEnabled" property.
    * Specifies whether the CFS import agent is enabled (true) or disabled
    * (false).
    */
	Boolean get_IsImportAgentEnabled();

   /**
    * Set "_IsImportAgentEnabled" property.
    * Specifies whether the CFS import agent is enabled (true) or disabled
    * (false).
    */
	void set_IsImportAgentEnabled(Boolean isImportAgentEnabled);
}
