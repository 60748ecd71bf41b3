package com.fentanix.api.admin;

import com.fentanix.api.constants.DirectoryStructure;

/**
 * Represents a configuration for a Hitachi Content Platform fixed content
 * device.
 *
 */
public interface CmHitachiFixedContentDevice extends FixedContentDevice
{
   /**
    * Get "_HcpNamespaceUrl" property.
    * The fully qualified domain name of the tenant in the Hitachi Content
    * Platform.
    */
	String get_HcpNamespaceUrl();

   /**
    * Set "_HcpNamespaceUrl" property.
    * Sets the fully qualified domain name of the tenant in the Hitachi Content
    * Platform.
    */
	void set_HcpNamespaceUrl(String hcpNamespaceUrl);

   /**
    * Get "_DirectoryStructure" property.
    * A directory structure property.
    */
	DirectoryStructure get_DirectoryStructure();

   /**
    * Set "_DirectoryStructure" property.
    * Sets the directory structure property.
    */
	void set_DirectoryStructure(
			DirectoryStructure directoryStructure);

   /**
    * Get "_HcpUser" property.
    * The user to connect to the tenant.
    */
	String get_HcpUser();

   /**
    * Set "_HcpUser" property.
    * Sets the user to connect to the tenant.
    */
	void set_HcpUser(String hcpUser);

   /**
    * Get "_HcpPassword" property.
    * The user password to connect to the tenant.
    */
	byte[] get_HcpPassword();

   /**
    * Set "_HcpPassword" property.
    * Sets the user password to connect to the tenant.
    */
	void set_HcpPassword(byte[] hcpPassword);

   /**
    * Get "_HcpMaxConnections" property.
    * The value for the quota of maximum concurrent connections to the tenant.
    */
	Integer get_HcpMaxConnections();

   /**
    * Set "_HcpMaxConnections" property.
    * Sets the quota value for the maximum concurrent connections to the tenant.
    */
	void set_HcpMaxConnections(Integer hcpMaxConnections);

   /**
    * Get "_HcpDirectoryPath" property.
    * The path where the Enterprise Content Management System directory will be
    * created in the tenant.
    */
	String get_HcpDirectoryPath();

   /**
    * Set "_HcpDirectoryPath" property.
    * Sets the path where the Enterprise Content Management System directory is
    * created in the tenant.
    */
	void set_HcpDirectoryPath(String hcpDirectoryPath);
}
