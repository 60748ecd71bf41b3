/*
 * Holds the settings of a blob-storage device built on CmSecuredStorageDeviceImpl: a connection
 * URL, an HTTPS certificate-validation flag and a container name, each read and written as one
 * named entry of the inherited property collection.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.admin.CmAzureBlobStorageDevice;
import com.fentanix.api.core.Connection;
import com.fentanix.api.core.RepositoryObject;

import java.io.ObjectStreamField;

public class CmAzureBlobStorageDeviceImpl extends CmSecuredStorageDeviceImpl 
implements 
RepositoryObject, CmAzureBlobStorageDevice
{
	/**
	 * The empty serialPersistentFields array adds no default-serialized fields at this level.
	 */
	private static final ObjectStreamField[] serialPersistentFields = new ObjectStreamField[0];
	private static final long serialVersionUID = -4846791583317622768L;

	protected CmAzureBlobStorageDeviceImpl(Connection connection, String className, ObjectReferenceBase oa) {
		super(connection, className, oa);
	}

	@Override
	public String get_DeviceConnectionURL() {
		return this.getProperties().getStringValue("DeviceConnectionURL");
	}
	@Override
	public void set_DeviceConnectionURL(String value) {
		this.getProperties().putValue("DeviceConnectionURL", value);
	}
	@Override
	public Boolean get_HttpsCertValidationEnabled() {
		return this.getProperties().getBooleanValue("HttpsCertValidationEnabled");
	}
	@Override
	public void set_HttpsCertValidationEnabled(Boolean value) {
		this.getProperties().putValue("HttpsCertValidationEnabled", value);
	}
	/**
	 * The container name is the only setting this class adds beyond the URL and the validation
	 * flag.
	 */
	@Override
	public String get_AzureContainerName() {
		return this.getProperties().getStringValue("AzureContainerName");
	}
	@Override
	public void set_AzureContainerName(String value) {
		this.getProperties().putValue("AzureContainerName", value);
	}
}
