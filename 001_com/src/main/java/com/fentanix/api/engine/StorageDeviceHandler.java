/*
 * Defines the contract a storage device plugin implements to create, open, delete, back out and
 * validate content elements keyed by an Id, along with the value types those methods return.
 * createContent reports its outcome as a ContentCreationResult: whether the content already
 * existed, its size, and a device identity string. validateContent reports a
 * ContentValidationResult built around a ValidationStatus. deleteContent and validateContent also
 * take a deviceIdentity string, matching the field that ContentCreationResult carries.
 */
package com.fentanix.api.engine;

import com.fentanix.api.admin.CmStorageDevice;
import com.fentanix.api.constants.AreaDeleteMethod;
import com.fentanix.api.util.Id;

import java.io.InputStream;

/**
 * When creating a storage device using the Content Engine API, users specify
 * the name of a Java class that implements this interface. When the Content
 * Engine server is starting up or a storage device is being added, the specified
 * Java class will be instantiated and its {@link #load(CmStorageDevice)} method
 * will be called.
 *
 */
public interface StorageDeviceHandler
{
    /**
     * The values a caller passes to capabilitySupported to ask about one optional feature of the
     * device.
     */
    public enum Capability
    {

        SYNCHRONOUS_REPLICATION
        ,
        DELETE_METHOD,
    }

    /**
     * Every field is set only in the constructor and has no setter, so a result cannot change once
     * createContent has built it.
     */
    public static class ContentCreationResult
    {

        private boolean existed;

        private long size;

        private String deviceIdentity;

        public ContentCreationResult(boolean existed, long size,
                String deviceIdentity)
        {
            this.existed = existed;
            this.size = size;
            this.deviceIdentity = deviceIdentity;
        }

        public boolean existed()
        {
            return existed;
        }

        public long size()
        {
            return size;
        }

        public String deviceIdentity()
        {
            return deviceIdentity;
        }
    }

    /**
     * The outcomes a ContentValidationResult can report. Only SUCCESS means the content passed the
     * check.
     */
    public enum ValidationStatus
    {

        SUCCESS,

        MISSING,

        WRONG_SIZE,
        
        FAILED,
    }

    /**
     * This type is immutable in the same way as ContentCreationResult. The constructor argument
     * named state is stored as status and read back through status().
     */
    public static class ContentValidationResult
    {

        private ValidationStatus status;

        private long actualSize;

        private String message;

        public ContentValidationResult(ValidationStatus state,
                long actualSize, String message)
        {
            this.status = state;
            this.actualSize = actualSize;
            this.message = message;
        }

        public ValidationStatus status()
        {
            return status;
        }

        public long actualSize()
        {
            return actualSize;
        }

        public String message()
        {
            return message;
        }
    }

    // methods

    void load(CmStorageDevice device);

    int capabilitySupported(Capability capability);

    boolean testConnectivity(boolean deep);

    void initializeStorage(int layersDeep);

    ContentCreationResult createContent(InputStream content,
            Id contentElementKey, long expectedSize, boolean overwrite);

    InputStream openContent(Id contentElementKey, long offset, long expectedSize, String directory);

    boolean deleteContent(Id contentElementKey, long expectedSize, AreaDeleteMethod deleteMethod, String deviceIdentity);

    boolean backoutContent(Id contentElementKey, long expectedSize, AreaDeleteMethod deleteMethod);

    ContentValidationResult validateContent(Id contentElementKey, long contentElementLength, long offset, boolean checkLength, String deviceIdentity, boolean deleteCorrupted);

    void disconnect();
}
