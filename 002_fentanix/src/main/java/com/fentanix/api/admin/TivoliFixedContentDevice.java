package com.fentanix.api.admin;

import com.fentanix.api.collection.CmTivoliManagementClassSet;

/**
 * The TivoliFixedContentDevice interface represents a Tivoli Storage Manager (TSM) device.
 */
public interface TivoliFixedContentDevice extends FixedContentDevice {
    /**
     * Gets the Universal Naming Convention (UNC) path to the network share containing the
     * configuration files for this TSM device.
     *
     * @return A string representing the UNC path to the TSM network share.
     */
    public String get_TSMConfigurationFilesShare();

    /**
     * Sets the Universal Naming Convention (UNC) path to the network share containing the
     * configuration files for this TSM device.
     * @param TSMConfigurationFilesShare A string representing the UNC path to the TSM network share.
     */
    public void set_TSMConfigurationFilesShare(String TSMConfigurationFilesShare);

    /**
     * Gets the network address of the Tivoli server.
     *
     * @return A string representing the network address of the Tivoli server.
     */
    public String get_TSMServerAddress();

    /**
     * Sets the network address of the Tivoli server.
     * @param TSMServerAddress A string representing the network address of the Tivoli server.
     */
    public void set_TSMServerAddress(String TSMServerAddress);

    /**
     * Gets the port number that the Tivoli server listens on.
     *
     * @return An Integer representing the port number on which the Tivoli server listens.
     */
    public Integer get_TSMPort();

    /**
     * Sets the port number that the Tivoli server listens on.
     * @param TSMPort An Integer representing the port number on which the Tivoli server listens.
     */
    public void set_TSMPort(Integer TSMPort);

    /**
     * Gets the flag that, when true, indicates that archive files of the device are recoverable if
     * the archive media has been accidentally deleted.
     *
     * @return A Boolean representing the state of the TSM archive protection flag.
     */
    public Boolean get_TSMArchiveProtectionFlag();

    /**
     * Sets the flag that, when true, indicates that archive files of the device are recoverable if
     * the archive media has been accidentally deleted.
     * @param TSMArchiveProtectionFlag A Boolean representing the state of the TSM archive protection flag.
     */
    public void set_TSMArchiveProtectionFlag(Boolean TSMArchiveProtectionFlag);

    /**
     * Gets the flag that indicates whether archive files of this device are compressed before they
     * are written to storage. When this value is going to be set (with the set_TSMCompressionFlag
     * method), the ArchiveProtectionFlag must be set first.
     *
     * @return A Boolean representing the state of the TSM compression flag.
     */
    public Boolean get_TSMCompressionFlag();

    /**
     * Sets the flag that indicates whether archive files of this device are compressed before they
     * are written to storage. When this value is going to be set (with the set_TSMCompressionFlag
     * method), the ArchiveProtectionFlag must be set first.
     * @param TSMCompressionFlag A Boolean representing the state of the TSM compression flag.
     */
    public void set_TSMCompressionFlag(Boolean TSMCompressionFlag);

    /**
     * Gets the node name used during authentication on the TSM server. A node is the name that is
     * defined by the TSM administrator and is associated with the TSM filespace on the TSM server
     * where data can be archived (stored) and retrieved (read).
     *
     * @return A string representing the node used for authentication on the TSM server.
     */
    public String get_TSMNodeName();

    /**
     * Sets the node name used during authentication on the TSM server. A node is the name that is
     * defined by the TSM administrator and is associated with the TSM filespace on the TSM server
     * where data can be archived (stored) and retrieved (read).
     *
     * @param TSMNodeName A string representing the node used for authentication on the TSM server.
     */
    public void set_TSMNodeName(String TSMNodeName);

    /**
     * Gets the password used during authentication with the TSM server.
     *
     * @return A byte array representing the password used for authentication with the TSM server.
     */
    public byte[] get_TSMPassword();

    /**
     * Sets the password used during authentication with the TSM server.
     * @param TSMPassword A byte array representing the password used for authentication with the TSM server.
     */
    public void set_TSMPassword(byte[] TSMPassword);

    /**
     * Gets the name of the owner location that is associated with the specified node. This
     * name matches the name of the operating system account (that is, the operating system's
     * user ID) on which the storage server runs.
     *
     * @return A string representing the name of the owner location associated with the specified node.
     */
    public String get_TSMOwnerName();

    /**
     * Sets the name of the owner location that is associated with the specified node. This
     * name matches the name of the operating system account (that is, the operating system's
     * user ID) on which the storage server runs.
     * @param TSMOwnerName A string representing the name of the owner location associated with the specified node.
     */
    public void set_TSMOwnerName(String TSMOwnerName);

    /**
     * Gets the name of the Tivoli file space where archived files are stored on the TSM server
     * that is associated with TSMNodeName and TSMOwnerName properties.
     *
     * @return A string representing the name of the Tivoli file space.
     */
    public String get_TSMFilespaceName();

    /**
     * Sets the name of the Tivoli file space where archived files are stored on the TSM server
     * that is associated with TSMNodeName and TSMOwnerName properties.
     * @param TSMFilespaceName A string representing the name of the Tivoli file space.
     */
    public void set_TSMFilespaceName(String TSMFilespaceName);

    /**
     * Gets the string that is sent to the TSM server and indicates a type of client. The
     * TSMApplicationType property identifies to Tivoli how to report the application type.
     *
     * @return A string representing the TSM application type.
     */
    public String get_TSMApplicationType();

    /**
     * Sets the string that is sent to the TSM server and indicates the type of client.
     * The TSMApplicationType property identifies to Tivoli how to report the application type.
     * @param TSMApplicationType A string representing the TSM application type.
     */
    public void set_TSMApplicationType(String TSMApplicationType);

    /**
     * Gets options in the DSMI configuration file that affect the behavior of the system.
     *
     * @return The options in the DSMI configuration file that affect the behavior of this TSM device.
     */
    public String get_TSMOptions();

    /**
     * Sets options in the DSMI configuration file that affect the behavior of the system.
     * @param TSMOptions The options in the DSMI configuration file that affect the behavior of this TSM device.
     */
    public void set_TSMOptions(String TSMOptions);

    /**
     * Gets the full path to the Tivoli SSE DSMI Software Development Kit (SDK) installation
     * directory.
     *
     * @return The full path to the Tivoli SSE DSMI Software Development Kit (SDK) installation directory.
     */
    public String get_TSMDSMIDirectory();

    /**
     * Sets the full path to the Tivoli SSE DSMI Software Development Kit (SDK) installation
     * directory.
     * @param TSMDSMIDirectory the full path to the Tivoli SSE DSMI Software Development Kit (SDK) installation directory.
     */
    public void set_TSMDSMIDirectory(String TSMDSMIDirectory);

    /**
     * Gets the write buffer size, in bytes, for Tivoli. A value of zero (0) indicates
     * Tivoli's default value will be used.
     *
     * @return The Tivoli write buffer size, in bytes.
     */
    public Integer get_TSMWriteBufferSize();

    /**
     * Sets the write buffer size, in bytes, for Tivoli. A value of zero (0) indicates
     * Tivoli's default value will be used.
     * @param TSMWriteBufferSize The Tivoli write buffer size, in bytes.
     */
    public void set_TSMWriteBufferSize(Integer TSMWriteBufferSize);

    /**
     * Gets the number of Tivoli tape readers. A tape reader is
     * allocated for each tape that is set to be mounted concurrently and restored.
     *
     * @return The number of Tivoli tape readers.
     */
    public Integer get_TSMConcurrentTapeReaders();

    /**
     * Sets the number of Tivoli tape readers. A tape reader is
     * allocated for each tape that is mounted concurrently and restored.
     * @param TSMConcurrentTapeReaders The number of Tivoli tape readers.
     */
    public void set_TSMConcurrentTapeReaders(Integer TSMConcurrentTapeReaders);

    /**
     * Indicates the time interval (in minutes) that Tivoli will wait for a mount point to
     * appear if necessary for a read operation.
     *
     * @return The mount wait duration, in minutes.
     */
    public Integer get_TSMMountWaitDuration();

    /**
     * Indicates the time interval (in minutes) that Tivoli will wait for a mount point to
     * appear if necessary for a read operation.
     *
     * @param TSMMountWaitDuration The mount wait duration, in minutes.
     */
    public void set_TSMMountWaitDuration(Integer TSMMountWaitDuration);

    /**
     * Gets the set of CmTivoliManagementClass objects associated with this device.
     *
     * @return The set of CmTivoliManagementClass objects associated with this device.
     */
    public CmTivoliManagementClassSet get_TSMManagementClasses();
}
