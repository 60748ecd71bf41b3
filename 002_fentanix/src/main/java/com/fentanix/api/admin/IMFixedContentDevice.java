/*
 * Extends FixedContentDevice with Image Services connection settings as get/set pairs: IS user
 * name, password bytes, domain, organization, timeout, default document class and CSM cache.
 */
package com.fentanix.api.admin;

import com.fentanix.api.collection.ImageServicesClassDescriptionList;

public interface IMFixedContentDevice extends FixedContentDevice {

	/**
	 * The class description list is read-only, since it is the only member of this interface
	 * without a setter.
	 */
	public ImageServicesClassDescriptionList get_ImageServicesClassDescriptions ();

	public String get_ISUserName();
	
	public void set_ISUserName(String _ISUserName);
	
	public byte[] get_ISPassword();
	
	public void set_ISPassword(byte[] _ISPassword);
	
	public String get_ISDomainName();
	
	public void set_ISDomainName(String _ISDomainName);
	
	public String get_ISOrganization();
	
	public void set_ISOrganization(String _ISOrganization);
	
	public Integer get_TimeOutSeconds();
	
	public void set_TimeOutSeconds(Integer _TimeOutSeconds);
	
	public String get_DefaultISDocumentClass();
	
	public void set_DefaultISDocumentClass(String _DefaultISDocumentClass);
	
	public String get_CSMCache();
	
	public void set_CSMCache(String _CSMCache);
	
}
