package com.fentanix.apiimpl.core;

import com.fentanix.api.admin.CmIsilonFixedContentDevice;
import com.fentanix.api.constants.DirectoryStructure;
import com.fentanix.api.core.Connection;

import java.io.ObjectStreamField;

/**
 * Fixed content device settings; all values are read and written through the inherited property
 * cache.
 */
public class CmIsilonFixedContentDeviceImpl extends FixedContentDeviceImpl implements CmIsilonFixedContentDevice {

    /**
     * Empty array: default serialization writes no fields of this class.
     */
    private final static ObjectStreamField[] serialPersistentFields = new ObjectStreamField[] {};

    /**
     * Same serialVersionUID as the sibling classes; changing it breaks existing serialized data.
     */
    private static final long serialVersionUID = -4846791583317622768L;

    /**
     * Constructor for CmIsilonFixedContentDevice
     * 
     * @param connection the Connection object to which the object belongs.
     * @param className correct class name
     * @param oa the reference to the object on the server
     */
    protected CmIsilonFixedContentDeviceImpl(Connection connection, String className, ObjectReferenceBase oa) {
        super(connection, className, oa);
    }

    // /////////////////////////////////////////////////////////////////////////
    // Base Properties
    // /////////////////////////////////////////////////////////////////////////

    /**
     *  This gets the "DeviceConnectionURL" property value of the object.
     *  
     *  @return Specifies the connection URL used by the storage device.
     */
    @Override
    public String get_DeviceConnectionURL() {
        return getProperties().getStringValue("DeviceConnectionURL");
    }

    /**
     *  This sets the "DeviceConnectionURL" property value of the object.
     *  
     *  @param value Specifies the connection URL used by the storage device.
     */
    @Override
    public void set_DeviceConnectionURL(String value) {
        getProperties().putValue("DeviceConnectionURL", value);
    }

    /**
     *  This gets the "DirectoryStructure" property value of the object.
     *  
     *  @return Specifies the directory structure used on the storage device.
     */
    @Override
    public DirectoryStructure get_DirectoryStructure() {
        // Directory structure is cached as an integer code.
        Integer i = getProperties().getInteger32Value("DirectoryStructure");
        // An unset value returns null instead of a default structure.
        if (i == null) {
            return null;
        }
        return DirectoryStructure.getInstanceFromInt(i);
    }

    /**
     *  This sets the "DirectoryStructure" property value of the object.
     *  
     *  @param value Specifies the directory structure used on the storage device.
     */
    @Override
    public void set_DirectoryStructure(DirectoryStructure value) {
        if (value == null) {
            // The Integer cast selects the integer overload so null is stored.
            getProperties().putValue("DirectoryStructure", (Integer) null);
        } else {
            // Stores the code that get_DirectoryStructure decodes.
            getProperties().putValue("DirectoryStructure", Integer.valueOf(value.getValue()));
        }
    }

    /**
     *  This gets the "DeviceUserName" property value of the object.
     *  
     *  @return Specifies the user name for the authentication of the
            storage device.
     */
    @Override
    public String get_DeviceUserName() {
        return getProperties().getStringValue("DeviceUserName");
    }

    /**
     *  This sets the "DeviceUserName" property value of the object.
     *  
     *  @param value Specifies the user name for the authentication of the
            storage device.
     */
    @Override
    public void set_DeviceUserName(String value) {
        getProperties().putValue("DeviceUserName", value);
    }

    /**
     *  This gets the "DevicePassword" property value of the object.
     *  
     *  @return Specifies the password for the authentication of the
            storage device.
     */
    @Override
    public byte[] get_DevicePassword() {
        // The password is held as raw bytes; the cast expects a byte array under this name.
        return (byte[]) getProperties().getBinaryValue("DevicePassword");
    }

    /**
     *  This sets the "DevicePassword" property value of the object.
     *  
     *  @param value Specifies the password for the authentication of the
            storage device.
     */
    @Override
    public void set_DevicePassword(byte[] value) {
        // The array reference is passed straight to putValue; whether a copy is kept depends on
        // putValue.
        getProperties().putValue("DevicePassword", value);
    }

    /**
     *  This gets the "HttpMaxConnections" property value of the object.
     *  
     *  @return Defines the maximum number of connections to the objects on that device through HTTP.
     */
    @Override
    public Integer get_HttpMaxConnections() {
        // Null when unset; unboxing an unset value throws NullPointerException.
        return getProperties().getInteger32Value("HttpMaxConnections");
    }

    /**
     *  This sets the "HttpMaxConnections" property value of the object.
     *  
     *  @param value Defines the maximum number of connections to the objects on that device through HTTP.
     */
    @Override
    public void set_HttpMaxConnections(Integer value) {
        getProperties().putValue("HttpMaxConnections", value);
    }

    /**
     *  This gets the "RetrievalTimeout" property value of the object.
     *  
     *  @return Specifies the amount of time to wait for retrieving objects from the storage device.
     */
    @Override
    public Integer get_RetrievalTimeout() {
        // No range or unit check is made here; the value is stored exactly as given.
        return getProperties().getInteger32Value("RetrievalTimeout");
    }

    /**
     *  This sets the "RetrievalTimeout" property value of the object.
     *  
     *  @param value Specifies the amount of time to wait for retrieving objects from the storage device.
     */
    @Override
    public void set_RetrievalTimeout(Integer value) {
        getProperties().putValue("RetrievalTimeout", value);
    }

    /**
     *  This gets the "HttpsCertValidationEnabled" property value of the object.
     *  
     *  @return Specifies whether to perform certificate validation for HTTPS listener on the fixed storage device.
     */
    @Override
    public Boolean get_HttpsCertValidationEnabled() {
        // A Boolean that may be null, so unset differs from false.
        return getProperties().getBooleanValue("HttpsCertValidationEnabled");
    }

    /**
     *  This sets the "HttpsCertValidationEnabled" property value of the object.
     *  
     *  @param value Specifies whether to perform certificate validation for HTTPS listener on the fixed storage device.
     */
    @Override
    public void set_HttpsCertValidationEnabled(Boolean value) {
        getProperties().putValue("HttpsCertValidationEnabled", value);
    }
  
 }
