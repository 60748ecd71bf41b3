/*
 * Adds directory settings for cross-forest group membership search, returning names as DNs, a
 * connection timeout, short names by email or UPN, and a global catalog host and port.
 */
package com.fentanix.api.admin;

import com.fentanix.api.core.DependentObject;

public interface DirectoryConfigurationAD extends DirectoryConfiguration, DependentObject
{
	Boolean get_SearchCrossForestGroupMembership();

	void set_SearchCrossForestGroupMembership(Boolean SearchCrossForestGroupMembership);

	Boolean get_ReturnNameAsDN();

	void set_ReturnNameAsDN(Boolean ReturnNameAsDN);

	Integer get_ConnectionTimeout();

	void set_ConnectionTimeout(Integer ConnectionTimeout);

	Boolean get_AllowEmailOrUPNShortNames();

	void set_AllowEmailOrUPNShortNames(Boolean AllowEmailOrUPNShortNames);

	String get_GCHost();

	void set_GCHost(String GCHost);

	/**
	 * The GC port is a String, while the inherited DirectoryServerPort is an Integer.
	 */
	String get_GCPort();

	void set_GCPort(String GCPort);
}
