/*
 * Declares the settings for an OpenStack storage device as get/set pairs: connection URL,
 * certificate validation flag, authentication URL and container name. User name and password come
 * from the inherited CmSecuredStorageDevice.
 */
package com.fentanix.api.admin;

import com.fentanix.api.core.RepositoryObject;

/**
 * Represents a CmOpenStackStorageDevice class in the Content Engine.
 */
public interface CmOpenStackStorageDevice extends RepositoryObject, CmSecuredStorageDevice {

    public String get_DeviceConnectionURL();
	
    public void set_DeviceConnectionURL(String deviceConnectionURL);

    public Boolean get_HttpsCertValidationEnabled();

    public void set_HttpsCertValidationEnabled(Boolean httpsCertValidationEnabled);

    /**
     * The authentication URL is a separate property from the device connection URL.
     */
    public String get_OpenStackAuthenticationURL();

    public void set_OpenStackAuthenticationURL(String openStackAuthenticationURL);

    public String get_OpenStackContainerName();

    public void set_OpenStackContainerName(String openStackContainerName);
}
