package com.fentanix.api.admin;

import com.fentanix.api.core.RepositoryObject;

/**
 * Represents a Microsoft Azure Blob Storage device with secured access and
 * storage policy controls.
 *
 */
public interface CmAzureBlobStorageDevice extends RepositoryObject, CmSecuredStorageDevice {

	/**
	 * Returns the Azure Blob Storage service device connection URL.
	 *
	 * @return The Azure Blob Storage service device connection URL.
	 */
	public String get_DeviceConnectionURL();

	/**
	 * Sets the Azure Blob Storage service connection URL.
	 *
	 * @param deviceConnectionURL
	 *            The Azure Blob Storage service connection URL.
	 */
	public void set_DeviceConnectionURL(String deviceConnectionURL);

	/**
	 * Returns the Boolean value indicating whether the validations of HTTPS
	 * certificates are enabled or disabled.
	 *
	 * @return The Boolean value indicating whether the validations of HTTPS
	 *         certificates are enabled or disabled.
	 *
	 */
	public Boolean get_HttpsCertValidationEnabled();

	/**
	 * Sets the Boolean value indicating whether the validations of HTTPS
	 * certificates are enabled or disabled.
	 *
	 * @param httpsCertValidationEnabled
	 *            The Boolean value indicating whether the validations of HTTPS
	 *            certificates are enabled or disabled.
	 */
	public void set_HttpsCertValidationEnabled(Boolean httpsCertValidationEnabled);

	/**
	 * Returns the Azure container in which blobs are stored.
	 *
	 * @return The Azure container in which blobs are stored.
	 */
	public String get_AzureContainerName();

	/**
	 * Sets the Azure container in which blobs are stored.
	 *
	 * @param azureContainerName
	 *            The Azure container in which blobs are stored.
	 */
	public void set_AzureContainerName(String azureContainerName);

}
