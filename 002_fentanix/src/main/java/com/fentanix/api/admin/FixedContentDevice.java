/*
 * Declares the common configuration of a fixed content device as get/set pairs for audit fields,
 * pool settings, vendor and display text, implementation class and site settings. The generic,
 * IICE and IM device interfaces here extend it with fields of their own. Only get_Id has no
 * setter, so the identifier cannot be changed through this interface.
 */
package com.fentanix.api.admin;

import com.fentanix.api.collection.SiteSettingsList;
import com.fentanix.api.core.IndependentlyPersistableObject;
import com.fentanix.api.util.Id;

import java.util.Date;

public interface FixedContentDevice extends IndependentlyPersistableObject
{
	public String get_Creator();
	
	public void set_Creator(String _Creator);
	
	public Date get_DateCreated();
	
	public void set_DateCreated(Date _DateCreated);
	
	public String get_LastModifier();
	
	public void set_LastModifier(String _LastModifier);
	
	public Date get_DateLastModified();
	
	public void set_DateLastModified(Date _DateLastModified);
	
	public Id get_Id();
	
	/**
	 * The four pool values are boxed Integers, so an unset value can come back as null and throws
	 * NullPointerException if unboxed without a check.
	 */
	public Integer get_FcpPoolIdleTimeoutSeconds();
	
	public void set_FcpPoolIdleTimeoutSeconds(Integer _FcpPoolIdleTimeoutSeconds);
	
	public Integer get_FcpPoolPreferredSize();
	
	public void set_FcpPoolPreferredSize(Integer _FcpPoolPreferredSize);
	
	public Integer get_FcpPoolMaxWaitSeconds();
	
	public void set_FcpPoolMaxWaitSeconds(Integer _FcpPoolMaxWaitSeconds);
	
	public Integer get_FcpPoolMaxInUse();
	
	public void set_FcpPoolMaxInUse(Integer _FcpPoolMaxInUse);
	
	public String get_VendorName();
	
	public void set_VendorName(String _VendorName);
	
	public String get_DisplayName();
	
	public void set_DisplayName(String _DisplayName);
	
	public String get_DescriptiveText();
	
	public void set_DescriptiveText(String _DescriptiveText);
	
	/**
	 * The implementation class is held as a plain String, and this interface does not check what
	 * it names.
	 */
	public String get_ImplementationClass();
	
	public void set_ImplementationClass(String _ImplementationClass);
	
	public SiteSettingsList get_SiteSettings();
	
	public void set_SiteSettings(SiteSettingsList _SiteSettings);
}
