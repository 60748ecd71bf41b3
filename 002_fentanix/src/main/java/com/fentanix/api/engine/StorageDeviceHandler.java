package com.fentanix.api.engine;

import com.fentanix.api.admin.CmStorageDevice;
import com.fentanix.api.constants.AreaDeleteMethod;
import com.fentanix.api.util.Id;

import java.io.InputStream;

/**
 * Plug-in contract for a content store: load settings first, then create, open, delete, back out
 * and validate content by Id, and disconnect at the end.
 */
public interface StorageDeviceHandler
{
    // Capability enumeration.
    public static enum Capability
    {
        /**
         * Whether synchronous replication is supported.
         */
        SYNCHRONOUS_REPLICATION,
        
        /**
         * What forms of delete are supported.
         */
        DELETE_METHOD
    }
    
    // ContentCreationResult class
    /**************************************************************************
     * The result of content creation
     *************************************************************************/
    public static class ContentCreationResult
    {
        /**
         * True when content with this Id was already on the device; size then holds the size of
         * the existing content, not of a new write.
         */
        private boolean existed;
        private long size;
        /**
         * Kept so later open, delete and validate calls can pass it back as deviceIdentity to
         * target the device that holds this content.
         */
        private String deviceIdentity;
        
        public ContentCreationResult
            (boolean existed,
             long size,
             String deviceIdentity)
        {
            this.existed = existed;
            this.size = size;
            this.deviceIdentity = deviceIdentity;
        }
        
        /**********************************************************************
         * Whether the content already existed with the given {@link Id}.
         * @return True if the content already existed; false if it did not.
         *********************************************************************/
        public boolean existed()
        {
            return existed;
        }
        
        /**********************************************************************
         * The number of bytes of data written. If the content already existed,
         * this should be the size of the pre-existing content.
         * @return The number of bytes of data written.
         *********************************************************************/
        public long size()
        {
            return size;
        }
        
        /**********************************************************************
         * A String identifying the device that received this content.
         * @return The String identifying the device that this content
         *         was saved to.
         *********************************************************************/
        public String deviceIdentity()
        {
            return deviceIdentity;
        }
    }
    
    
    // ContentValidationResult and ValidationStatus classes
    /**************************************************************************
     * The result of content validation
     *************************************************************************/
    public static class ContentValidationResult
    {
        /**
         * actualSize carries meaning only when status shows the content exists, that is SUCCESS or
         * WRONG_SIZE, not MISSING or FAILED.
         */
        private ValidationStatus status;
        private long actualSize;
        private String message;
        
        /**
         * Constructor for ContentValidationResult
         * @param status The ValidationStatus result
         * @param actualSize The actual size of the content, only meaningful if
         *        the result shows that the content exists.
         * @param message The message to accompany this results, if any.
         */
        public ContentValidationResult
            (ValidationStatus status,
             long actualSize,
             String message)
        {
            this.status = status;
            this.actualSize = actualSize;
            this.message = message;
        }
        
        /**********************************************************************
         * The result status of the validation.
         * @return The result status of the validation.
         *********************************************************************/
        public ValidationStatus status()
        {
            return status;
        }
        
        /**********************************************************************
         * The actual size of the content, only meaningful if
         * {@link ValidationStatus} shows that the content exists.
         * @return The actual size of the content.
         *********************************************************************/
        public long actualSize()
        {
            return actualSize;
        }
        
        /**********************************************************************
         * A message with details appropriate to the {@link ValidationStatus}. 
         * @return A message with details appropriate to the ValidationStatus.
         *********************************************************************/
        public String message()
        {
            return message;
        }        
    }
    
    public static enum ValidationStatus
    {
        /**
         * The content exists and its size matched what was expected.
         */
        SUCCESS,
        
        /** The content does not exist */
        MISSING,
        
        /** The content exists, but the size does not match */
        WRONG_SIZE,
        
        /** An internal problem with the storage device, not the content. */
        FAILED
    }
    
    /**************************************************************************
     * Load storage device settings.
     *************************************************************************/
    void load
        (CmStorageDevice storageDevice);
    
    /**************************************************************************
     * Returns whether a given capability is supported by this storage device.
     * 
     * @param capability
     *          The capability to check for.
     * @return
     *         Whether this capability is supported; or for DELETE_METHOD, a
     *         bit mask of capabilities.
     *************************************************************************/
    int capabilitySupported
        (Capability capability);
    
    /**************************************************************************
     * Tests connectivity for this storage device and optionally 
     * repairs it.
     * 
     * @param repair If true, stale connections should be dropped.
     * 
     * @return true If the connectivity tests pass.
     *************************************************************************/
    boolean testConnectivity
        (boolean repair);
    
    /**************************************************************************
     * Does device specific initialization of the storage.
     * 
     * @param flags A bitFlag of initialization conditions. 
     *************************************************************************/
    void initializeStorage
        (int flags);
    
    /**************************************************************************
     * Save content.
     * @param contentStream The content to save
     * @param contentId The content's id.
     * @param contentSize The size of the content.
     * @param forceSync If true, this should make a synchronous call where
     *                  supported.
     * @return Information about the created content.
     *************************************************************************/
    ContentCreationResult createContent
    (InputStream contentStream,
     Id contentId,
     long contentSize,
     boolean forceSync);
    
    /**************************************************************************
     * Open up a connection for the content 
     * @param contentId ID of the content to get an input stream for.
     * @param expectedSize representing the expected size of content.
     * @param deviceIdentity A String compared against the DeviceIdentity 
     *                       provided in the {@link ContentCreationResult} or 
     *                       null to compare against the current one.
     * @return InputStream or null if the connection could not be established.
     *************************************************************************/
    InputStream openContent
        (Id contentId,
         long expectedSize,
         String deviceIdentity);
    
    /**************************************************************************
     * Delete content 
     * @param contentId ID of the object to be deleted.
     * @param expectedSize representing the expected size of content.
     * @param deleteMethod One of the recognized delete methods.
     * @param deviceIdentity A String compared against the DeviceIdentity 
     *                       provided in the {@link ContentCreationResult} or 
     *                       null to compare against the current one.
     * @return boolean value, true if the data was deleted from the underlying
     *          content device; or return false if the data was already not there
     *************************************************************************/
    boolean deleteContent
        (Id contentId,
         long expectedSize,
         AreaDeleteMethod deleteMethod,
         String deviceIdentity);
    
    /**************************************************************************
     * If a corresponding delete was aborted, revert the delete process. 
     * 
     * @param contentId The contentId to restore.
     *************************************************************************/
    boolean backoutContent
        (Id contentId,
         long expectedSize,
         AreaDeleteMethod deleteMethod);
    
    /**************************************************************************
     * Validates that the specified data element exists and its length is the 
     * number of bytes expected. 
     * 
     * The implementation may provide an explanation with the result.
     * @param contentId The contentId to check.
     * @param offset The offset within the content to check.
     * @param expectedSize the expected minimum size of the content element.
     * @return ContentValidationResult
     *************************************************************************/
    ContentValidationResult validateContent
        (Id contentId,
         long offset,
         long expectedSize,
         String deviceIdentity);
    
    /**
     * Closes device connections; call it after the last content operation.
     */
    void disconnect();
}
