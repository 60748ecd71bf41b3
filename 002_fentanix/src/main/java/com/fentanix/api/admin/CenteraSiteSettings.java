package com.fentanix.api.admin;

import com.fentanix.api.core.DependentObject;

/**
 * Defines the properties of an IBM Content Platform Engine Plug-ins Centera
 * Site Settings object representing Centera-specific configuration options
 * that are common to all ObjectStores on a given ClientSite.
 *
 */
public interface CenteraSiteSettings extends SiteSettings, DependentObject
{
   /**
    * Get "_PoolAddress" property.
    * The name of the client configuration file that specifies how the client
    * accesses a particular Centera cluster.
    */
	String get_PoolAddress();

   /**
    * Set "_PoolAddress" property.
    * Sets the name of the client configuration file that specifies how the
    * client accesses a particular Centera cluster.
    */
	void set_PoolAddress(String poolAddress);
}
