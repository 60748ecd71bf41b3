/*
 * Adds a CSM cache string, which can be read and written, to SiteSettings as a dependent object.
 */
package com.fentanix.api.admin;

import com.fentanix.api.core.DependentObject;

public interface ImageServicesSiteSettings extends SiteSettings, DependentObject{
	
	public String get_CSMCache();
	
	public void set_CSMCache(String _CSMCache);
	
}
