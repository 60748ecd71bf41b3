package com.fentanix.apiimpl.core;

import com.fentanix.api.admin.CmOpenStackStorageDevice;
import com.fentanix.api.core.Connection;
import com.fentanix.api.core.RepositoryObject;

import java.io.ObjectStreamField;

/**
 * OpenStack device settings on top of the secured device base; each accessor maps to one server
 * property name.
 */
public class CmOpenStackStorageDeviceImpl extends CmSecuredStorageDeviceImpl implements RepositoryObject, CmOpenStackStorageDevice {

    /**
     * Empty array: default serialization writes no fields of this class.
     */
    private final static ObjectStreamField[] serialPersistentFields = new ObjectStreamField[] {};

    /**
     * Shared serialVersionUID; keep it stable for serialized instances.
     */
    private static final long serialVersionUID = -4846791583317622768L;

    /**
     * Constructor for CmOpenStackStorageDevice
     * 
     * @param connection the Connection object to which the object belongs.
     * @param className correct class name
     * @param oa the reference to the object on the server
     */
    protected CmOpenStackStorageDeviceImpl(Connection connection, String className, ObjectReferenceBase oa) {
        super(connection, className, oa);
    }

    // /////////////////////////////////////////////////////////////////////////
    // Base Properties
    // /////////////////////////////////////////////////////////////////////////

    /**
     *  This gets the "DeviceConnectionURL" property value of the object.
     *  
     *  @return Specifies the connection URL used by the OpenStack storage device.
     */
    @Override
    public String get_DeviceConnectionURL() {
        return getProperties().getStringValue("DeviceConnectionURL");
    }

    /**
     *  This sets the "DeviceConnectionURL" property value of the object.
     *  
     *  @param value Specifies the connection URL used by the OpenStack storage device.
     */
    @Override
    public void set_DeviceConnectionURL(String value) {
        getProperties().putValue("DeviceConnectionURL", value);
    }

    /**
     *  This gets the "HttpsCertValidationEnabled" property value of the object.
     *  
     *  @return Specifies whether to perform certificate validation for HTTPS listener on this OpenStack storage device.
     */
    @Override
    public Boolean get_HttpsCertValidationEnabled() {
        // A Boolean that may be null, so unset is not the same as false.
        return getProperties().getBooleanValue("HttpsCertValidationEnabled");
    }

    /**
     *  This sets the "HttpsCertValidationEnabled" property value of the object.
     *  
     *  @param value Specifies whether to perform certificate validation for HTTPS listener on this OpenStack storage device.
     */
    @Override
    public void set_HttpsCertValidationEnabled(Boolean value) {
        getProperties().putValue("HttpsCertValidationEnabled", value);
    }

    /**
     *  This gets the "OpenStackAuthenticationURL" property value of the object.
     *  
     *  @return Specifies the authentication URL of the OpenStack storage device.
     */
    @Override
    public String get_OpenStackAuthenticationURL() {
        return getProperties().getStringValue("OpenStackAuthenticationURL");
    }

    /**
     *  This sets the "OpenStackAuthenticationURL" property value of the object.
     *  
     *  @param value Specifies the authentication URL of the OpenStack storage device.
     */
    @Override
    public void set_OpenStackAuthenticationURL(String value) {
        // The URL is stored as an unchecked string; any parsing happens elsewhere.
        getProperties().putValue("OpenStackAuthenticationURL", value);
    }

    /**
     *  This gets the "OpenStackContainerName" property value of the object.
     *  
     *  @return Specifies the OpenStack container name of the OpenStack storage device.
     */
    @Override
    public String get_OpenStackContainerName() {
        return getProperties().getStringValue("OpenStackContainerName");
    }

    /**
     *  This sets the "OpenStackContainerName" property value of the object.
     *  
     *  @param value Specifies the OpenStack container name of the OpenStack storage device.
     */
    @Override
    public void set_OpenStackContainerName(String value) {
        // The container name is stored unchanged; null and empty strings are not rejected.
        getProperties().putValue("OpenStackContainerName", value);
    }
  
 }
