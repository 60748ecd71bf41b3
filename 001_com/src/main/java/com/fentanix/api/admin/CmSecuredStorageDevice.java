package com.fentanix.api.admin;

import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.security.CmCredentialsManager;

/**Defines the secured StorageDevice belonging to a StorageArea in a particular ObjectStore.*/
public interface CmSecuredStorageDevice extends RepositoryObject,CmStorageDevice 
{
	
	/** The string the CE uses to authenticate access to the secured storage device.*/
	public String get_DeviceUserName();
	  
	/** The string the CE uses to authenticate access to the secured storage device.*/
	public void set_DeviceUserName(String deviceUserName);
	
	/** The string the CE uses to authenticate access to the secured storage device that is encrypted.*/
	public byte[] get_DevicePassword();
	
	/** The string the CE uses to authenticate access to the secured storage device that is encrypted.*/
	public void set_DevicePassword(byte[] devicePassword);
	
	/** The credentials manager for the CmSecuredStorageDevice. */
	public CmCredentialsManager get_CredentialsManager();
	
	/** The credentials manager for the CmSecuredStorageDevice. */
	public void set_CredentialsManager(CmCredentialsManager credentialsManager);    
}
