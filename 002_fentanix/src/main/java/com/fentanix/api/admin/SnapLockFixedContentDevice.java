package com.fentanix.api.admin;

import com.fentanix.api.constants.DirectoryStructure;

/**
 * The SnapLockFixedContentDevice interface represents a fixed content device that provides content
 * storage on a SnapLock device.
 */
public interface SnapLockFixedContentDevice extends FixedContentDevice {

    /**
     * Gets the root directory path for the SnapLock device.
     *
     * @return The root directory path for the SnapLock device.
     */
    public String get_RootDirectoryPath();

    /**
     * Sets the root directory path for the SnapLock device.
     * @param RootDirectoryPath The root directory path for the SnapLock device.
     */
    public void set_RootDirectoryPath(String RootDirectoryPath);

    /**
     * Gets the directory structure for the SnapLock device.
     *
     * @return The DirectoryStructure value for the SnapLock device.
     */
    public DirectoryStructure get_DirectoryStructure();

    /**
     * Sets the directory structure for the SnapLock device.
     * @param DirectoryStructure The directory structure for the SnapLock device and is from the
     * DirectoryStructure enumeration.
     */
    public void set_DirectoryStructure(DirectoryStructure DirectoryStructure);

    /**
     * Gets the user name for the SnapLock device.
     *
     * @return The user name for the SnapLock device.
     */
    public String get_SnapLockUserName();

    /**
     * Sets the user name for the SnapLock device.
     * @param SnapLockUserName The user name for the SnapLock device.
     */
    public void set_SnapLockUserName(String SnapLockUserName);

    /**
     * Gets the password for the SnapLock device.
     *
     * @return The password for the SnapLock device.
     */
    public byte[] get_SnapLockPassword();

    /**
     * Sets the password for the SnapLock device.
     * @param SnapLockPassword The password for the SnapLock device.
     */
    public void set_SnapLockPassword(byte[] SnapLockPassword);

    /**
     * Gets the IP address of the SnapLock device.
     *
     * @return The IP address of the SnapLock device.
     */
    public String get_DeviceAddress();

    /**
     * Sets the IP address of the SnapLock device.
     * @param DeviceAddress The IP address for the SnapLock device.
     */
    public void set_DeviceAddress(String DeviceAddress);

    /**
     * Gets the full path to the prepared SnapLock directory.
     *
     * @return The full path to the SnapLock directory.
     */
    public String get_DeviceRootDirectory();

    /**
     * Sets the full path name for the SnapLock directory.
     * @param DeviceRootDirectory The full path name for the SnapLock directory.
     */
    public void set_DeviceRootDirectory(String DeviceRootDirectory);

    /**
     * Gets the default retention period, in days, for documents committed to SnapLock storage.
     *
     * @return The default retention period for documents committed to this SnapLock device.
     */
    public Integer get_DefaultRetentionDays();

    /**
     * Sets the default retention period, in days, for documents committed to SnapLock storage.
     * @param DefaultRetentionDays The default retention period, in days, for documents committed to SnapLock storage.
     */
    public void set_DefaultRetentionDays(Integer DefaultRetentionDays);

    /**
     * Indicates the shortest retention period, in days, accepted by the repository for
     * this SnapLock device.
     *
     * @return The minimum retention period accepted by this SnapLock device.
     */
    public Integer get_MinimumRetentionDays();

    /**
     * Sets the shortest period, in days, that the repository will permit retention for this
     * SnapLock device.
     * @param MinimumRetentionDays The minimum retention period accepted by this SnapLock device.
     */
    public void set_MinimumRetentionDays(Integer MinimumRetentionDays);

    /**
     * Indicates the longest retention period, in days, accepted by the repository for this SnapLock device.
     *
     * @return The longest retention period accepted by this SnapLock device.
     */
    public Integer get_MaximumRetentionDays();

    /**
     * Sets the longest period, in days, that the repository will permit retention for this
     * SnapLock device.
     * @param MaximumRetentionDays The maximum retention period accepted by this SnapLock device.
     */
    public void set_MaximumRetentionDays(Integer MaximumRetentionDays);
}
