/*
 * Declares a fixed content device type that holds its connection settings: a connection URL, an
 * HTTPS certificate validation switch, and access key, secret, vault and region values, each with
 * a getter and a setter.
 */
package com.fentanix.api.core;

import com.fentanix.api.admin.FixedContentDevice;

public interface CmICOSFixedContentDevice extends FixedContentDevice
{
  public String get_DeviceConnectionURL(); public void set_DeviceConnectionURL(String paramString); 
  public Boolean get_HttpsCertValidationEnabled(); 
  public void set_HttpsCertValidationEnabled(Boolean paramBoolean); 
  public String get_ICOSAccessKey(); 
  public void set_ICOSAccessKey(String paramString); 
  /**
   * The secret is held as raw bytes, unlike the String access key.
   */
  public byte[] get_ICOSSecret(); 
  public void set_ICOSSecret(byte[] paramArrayOfByte); 
  public String get_ICOSVaultName(); 
  public void set_ICOSVaultName(String paramString); 
  public String get_ICOSRegionName(); 
  public void set_ICOSRegionName(String paramString);
}
