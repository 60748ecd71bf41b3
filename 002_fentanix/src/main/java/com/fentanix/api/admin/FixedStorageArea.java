/*
 * Declares a storage area backed by a FixedContentDevice, with get/set pairs for its delete
 * method, device, staging area path, resource string and device retention mode.
 */
package com.fentanix.api.admin;

import com.fentanix.api.constants.AreaDeleteMethod;
import com.fentanix.api.constants.DeviceRetentionMode;
import com.fentanix.api.core.RepositoryObject;

public interface FixedStorageArea extends RepositoryObject, StorageArea
{
	public AreaDeleteMethod get_DeleteMethod();
	
	public void set_DeleteMethod(AreaDeleteMethod deleteMethod);
	
	/**
	 * Links this area to one FixedContentDevice; any of the device interfaces here can be passed,
	 * since each extends it.
	 */
	public FixedContentDevice get_FixedContentDevice();
	
	public void set_FixedContentDevice(FixedContentDevice contentDevice);
	
	public String get_StagingAreaPath();
	
	public void set_StagingAreaPath(String _StagingAreaPath);
	
	public String get_ResourceString();
	
	public void set_ResourceString(String _ResourceString);
	
	public DeviceRetentionMode get_CmDeviceRetentionMode();
	
	public void set_CmDeviceRetentionMode(DeviceRetentionMode _CmDeviceRetentionMode);
}
