package com.fentanix.api.admin;

import com.fentanix.api.core.RepositoryObject;

/**
 * <p>Represents a single file system storage device that holds content elements.</p>
 * @superclass RepositoryObject
 * @interface CmStorageDevice
 */
public interface CmFileSystemStorageDevice extends RepositoryObject, CmStorageDevice
{
    // Property getters/setters


    /**
     * Gets the value of the RootDirectoryPath property.
     */
    String get_RootDirectoryPath();

    /**
     * Sets the value of the RootDirectoryPath property.
     * @param RootDirectoryPath RootDirectoryPath new value of the property
     */
    void set_RootDirectoryPath(String RootDirectoryPath);

    /**
     * Gets the value of the UpperDirectoryCount property.
     */
    Integer get_UpperDirectoryCount();

    /**
     * Sets the value of the UpperDirectoryCount property.
     * @param UpperDirectoryCount UpperDirectoryCount new value of the property
     */
    void set_UpperDirectoryCount(Integer UpperDirectoryCount);

    /**
     * Gets the value of the LowerDirectoryCount property.
     */
    Integer get_LowerDirectoryCount();

    /**
     * Sets the value of the LowerDirectoryCount property.
     * @param LowerDirectoryCount LowerDirectoryCount new value of the property
     */
    void set_LowerDirectoryCount(Integer LowerDirectoryCount);
}
