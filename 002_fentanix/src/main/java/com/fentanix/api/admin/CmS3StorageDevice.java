package com.fentanix.api.admin;

import com.fentanix.api.core.RepositoryObject;

/**
 * Represents a CmS3StorageDevice class in the Content Engine.
 */
public interface CmS3StorageDevice extends RepositoryObject, CmSecuredStorageDevice {

    public String get_DeviceConnectionURL();

    public void set_DeviceConnectionURL(String deviceConnectionURL);

    public Boolean get_HttpsCertValidationEnabled();

    /**
     *
     * @param httpsCertValidationEnabled Optionally set the certification validation enabled flag.
     * Note: Could be null.
     */
    public void set_HttpsCertValidationEnabled(Boolean httpsCertValidationEnabled);

    public String get_S3BucketName();

    public void set_S3BucketName(String s3BucketName);

    public String get_S3RegionName();

    public void set_S3RegionName(String s3RegionName);

    /**
     * The security token is a byte array like the inherited device password, not a String like the
     * bucket and region names.
     */
    public byte[] get_S3SecurityToken();

    public void set_S3SecurityToken(byte[] s3SecurityToken);
}
