/*
 * Declares the settable properties of a fixed content device that stores content in an S3 bucket,
 * covering how it connects, how it authenticates, where content goes and the retention limits. It
 * adds only getter and setter pairs to FixedContentDevice.
 */
package com.fentanix.api.admin;

import com.fentanix.api.security.CmCredentialsManager;

public interface CmAWSFixedContentDevice extends FixedContentDevice
{
   public String get_DeviceConnectionURL();
   public void set_DeviceConnectionURL(String deviceConnectionURL);
   
   public Boolean get_HttpsCertValidationEnabled();
   public void set_HttpsCertValidationEnabled(Boolean httpsCertValidationEnabled);

   public String get_AWSAccessKey();
   public void set_AWSAccessKey(String awsAccessKey);

   /**
    * The secret is held as a raw byte array, unlike the access key, which is a String.
    */
   public byte[] get_AWSSecret();
   public void set_AWSSecret(byte[] awsSecret);

   public String get_S3BucketName();
   public void set_S3BucketName(String s3BucketName);

   public String get_S3RegionName(); 
   public void set_S3RegionName(String s3RegionName);
   
   public Integer get_MaximumRetentionDays();
   public void set_MaximumRetentionDays(Integer maximumRetentionDays);
   
   public Integer get_MinimumRetentionDays();
   public void set_MinimumRetentionDays(Integer minimumRetentionDays);
   
   public CmCredentialsManager get_CredentialsManager();
   public void set_CredentialsManager(CmCredentialsManager credentialsManager);    
}
