package com.fentanix.api.admin;

import com.fentanix.api.core.RepositoryObject;

/**
 * Base for storage devices that log in with a user name and byte-array password.
 */
public interface CmSecuredStorageDevice extends RepositoryObject, CmStorageDevice {

    public String get_DeviceUserName();

    public void set_DeviceUserName(String deviceUserName);

    public byte[] get_DevicePassword();

    /**
     *
     * @param devicePassword Optionally set the password for the device as a byte array.
     */
    public void set_DevicePassword(byte[] devicePassword);
}
