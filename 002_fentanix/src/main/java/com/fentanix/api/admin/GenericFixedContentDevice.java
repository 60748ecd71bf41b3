/*
 * Extends FixedContentDevice with one configuration-parameters string that can be read and
 * written.
 */
package com.fentanix.api.admin;

public interface GenericFixedContentDevice extends FixedContentDevice
{
	public String get_ConfigurationParameters();
	
	public void set_ConfigurationParameters(String _ConfigurationParameters);
}
