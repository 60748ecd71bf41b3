package com.fentanix.api.admin;

import com.fentanix.api.core.RepositoryObject;

/**
 * <p>Represents an interface for storage devices that uses a custom storage provider.</p>
 * @superclass RepositoryObject
 * @interface CmSecuredStorageDevice
 */
public interface CmCustomStorageDevice extends RepositoryObject, CmSecuredStorageDevice
{
    // Property getters/setters


    /**
     * Gets the value of the ProgId property.
     */
    String get_ProgId();

    /**
     * Sets the value of the ProgId property.
     * @param ProgId ProgId new value of the property
     */
    void set_ProgId(String ProgId);

    /**
     * Gets the value of the CodeModule property.
     */
    CodeModule get_CodeModule();

    /**
     * Sets the value of the CodeModule property.
     * @param CodeModule CodeModule new value of the property
     */
    void set_CodeModule(CodeModule CodeModule);
}
