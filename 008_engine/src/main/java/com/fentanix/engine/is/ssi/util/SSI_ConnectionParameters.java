/*
 * Holds the settings for one connection as public fields, and copies them field by field through a
 * copy constructor, which clone also uses.
 */
package com.fentanix.engine.is.ssi.util;

public class SSI_ConnectionParameters
     implements Cloneable
{
 public String	isNCHName            = null;
 public String	userName             = null;
 public String	password             = null;
 
 public String	defaultDocumentClass = null;
 public String	tempFileDir          = null;
 /**
  * An int, so it defaults to 0 rather than null when nothing sets it.
  */
 public int	javaVirtualMachine;

 public String	cacheName            = null;
 public String	fixedContentDeviceId = null;
 public String	ceHostId             = null;
 public String	domainGuid           = null;

 public SSI_ConnectionParameters()
 {
 }

 /**
  * Copies each of the ten fields. A field added to the class must also be added here, or clones
  * will silently leave it at its default.
  */
 public SSI_ConnectionParameters(SSI_ConnectionParameters old)
 {
  isNCHName            = old.isNCHName;
  userName             = old.userName;
  password             = old.password;
  
  defaultDocumentClass = old.defaultDocumentClass;
  tempFileDir          = old.tempFileDir;
  javaVirtualMachine   = old.javaVirtualMachine;

  cacheName            = old.cacheName;
  fixedContentDeviceId = old.fixedContentDeviceId;
  ceHostId             = old.ceHostId;
  domainGuid           = old.domainGuid;
 }

 /**
  * Builds the copy through the copy constructor instead of calling super.clone, so no
  * CloneNotSupportedException can arise.
  */
 @Override
 public SSI_ConnectionParameters clone()
 {
  return new SSI_ConnectionParameters(this);
 }


}
