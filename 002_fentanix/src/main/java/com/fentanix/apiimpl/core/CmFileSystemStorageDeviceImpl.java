/*
 * Adds file-system storage settings to the device behavior inherited from CmStorageDeviceImpl: a
 * root directory path and upper and lower directory counts. Each is read and written through the
 * inherited property collection under its fixed name.
 */
package com.fentanix.apiimpl.core;

public class CmFileSystemStorageDeviceImpl extends
        com.fentanix.apiimpl.core.CmStorageDeviceImpl implements
        com.fentanix.api.core.RepositoryObject,
        com.fentanix.api.admin.CmFileSystemStorageDevice {
    private static final java.io.ObjectStreamField serialPersistentFields[] = {};
    private static final long serialVersionUID = -4846791583317622768l;

    protected CmFileSystemStorageDeviceImpl(
            com.fentanix.api.core.Connection connection, String className,
            com.fentanix.apiimpl.core.ObjectReferenceBase oa) {
        super(connection, className, oa);
    }

    // abstract methods from com.fentanix.api.admin.CmFileSystemStorageDevice

    public java.lang.String get_RootDirectoryPath() {
        return (java.lang.String) getProperties().getStringValue(
                "RootDirectoryPath");
    }

    public void set_RootDirectoryPath(java.lang.String value) {
        getProperties().putValue("RootDirectoryPath", value);
    }

    public java.lang.Integer get_UpperDirectoryCount() {
        // Counts are boxed Integers, so a null read must be checked before unboxing.
        return (java.lang.Integer) getProperties().getInteger32Value(
                "UpperDirectoryCount");
    }

    public void set_UpperDirectoryCount(java.lang.Integer value) {
        // The count reaches putValue unchanged, with no range check in this method, whether it is
        // zero, negative or null.
        getProperties().putValue("UpperDirectoryCount", value);
    }

    public java.lang.Integer get_LowerDirectoryCount() {
        return (java.lang.Integer) getProperties().getInteger32Value(
                "LowerDirectoryCount");
    }

    public void set_LowerDirectoryCount(java.lang.Integer value) {
        getProperties().putValue("LowerDirectoryCount", value);
    }

}
