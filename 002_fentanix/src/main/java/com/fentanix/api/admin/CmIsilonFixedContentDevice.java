package com.fentanix.api.admin;

import com.fentanix.api.constants.DirectoryStructure;

/**
  * Interface that provides the methods for interacting with a server instance of the
  * CmIsilonFixedContentDevice class in the Content Engine.
 */
public interface CmIsilonFixedContentDevice extends FixedContentDevice {

    /** Get the connection URL for the device.

       @return the connection url for the device */
    String get_DeviceConnectionURL();

    /**
     * @param deviceConnectionURL Optionally set the connection url for the device
     */
    void set_DeviceConnectionURL(String deviceConnectionURL);

    /**
     * @return the directory structure of this device */
    DirectoryStructure get_DirectoryStructure();

    /** Set the directory structure of this device.

      * @param directoryStructure the directory structure */
    void set_DirectoryStructure(DirectoryStructure directoryStructure);

    String get_DeviceUserName();

    void set_DeviceUserName(String deviceUserName);

    /**
     * The password travels as a byte array, unlike the String user name.
     */
    byte[] get_DevicePassword();

    void set_DevicePassword(byte[] devicePassword);

    /**
     * Boxed Integer, so this limit may be null as well as a count.
     */
    Integer get_HttpMaxConnections();

    void set_HttpMaxConnections(Integer httpMaxConnections);

    Integer get_RetrievalTimeout();

    void set_RetrievalTimeout(Integer retrievalTimeout);

    /**
     * Boxed Boolean, so this flag can also be left unset (null), not only true or false.
     */
    Boolean get_HttpsCertValidationEnabled();

    void set_HttpsCertValidationEnabled(Boolean httpsCertValidationEnabled);
}
