/*
 * Describes a text search server: audit fields, site, display text, host and port, mode and status
 * codes, SSL and certificate flags, supported languages and a credential. Accessors read and write
 * same-named entries in the inherited property store. Mode and status are stored as int codes and
 * converted to constants. The credential can be set from raw bytes, or from a String that is first
 * passed through Encryption.encrypt. A separate internal copy of the credential lives in the
 * inherited internalMembers map, outside the property store.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.admin.CmTextSearchServer;
import com.fentanix.api.util.Encryption;
import com.fentanix.api.util.Id;

import java.io.ObjectStreamField;

public class CmTextSearchServerImpl extends IndependentlyPersistableObjectImpl implements CmTextSearchServer 
{
   private static final long serialVersionUID = -4846791583317622768L;
   private final static ObjectStreamField[] serialPersistentFields = 
   {
   };
   
   /**
    * Passes its arguments unchanged to IndependentlyPersistableObjectImpl.
    */
   protected CmTextSearchServerImpl(com.fentanix.api.core.Connection connection, String className, ObjectReferenceBase oa)
   {
      super(connection, className, oa);
   }
   
   public String get_Creator()
   {
      return getProperties().getStringValue("Creator");
   }
   
   public void set_Creator(String value)
   {
      getProperties().putValue("Creator", value);
   }
   
   public java.util.Date get_DateCreated()
   {
      return getProperties().getDateTimeValue("DateCreated");
   }
   
   public void set_DateCreated(java.util.Date value)
   {
      getProperties().putValue("DateCreated", value);
   }
   
   public String get_LastModifier()
   {
      return getProperties().getStringValue("LastModifier");
   }
   
   public void set_LastModifier(String value)
   {
      getProperties().putValue("LastModifier", value);
   }
   
   public java.util.Date get_DateLastModified()
   {
      return getProperties().getDateTimeValue("DateLastModified");
   }
   
   public void set_DateLastModified(java.util.Date value)
   {
      getProperties().putValue("DateLastModified", value);
   }
   
   public Id get_Id()
   {
      return getProperties().getIdValue("Id");
   }
   
   public void set_Id(Id value)
   {
      getProperties().putValue("Id", value);
   }
   
   public com.fentanix.api.admin.Site get_Site()
   {
      return (com.fentanix.api.admin.Site)getProperties().getEngineObjectValue("Site");
   }
   
   public void set_Site(com.fentanix.api.admin.Site value)
   {
      // The cast requires a Site implementation that extends EngineObjectImpl; any other
      // implementation throws ClassCastException, while null is stored as null.
      getProperties().putValue("Site", (EngineObjectImpl)value);
   }
   
   public String get_DisplayName()
   {
      return getProperties().getStringValue("DisplayName");
   }
   
   public void set_DisplayName(String value)
   {
      getProperties().putValue("DisplayName", value);
   }
   
   public String get_DescriptiveText()
   {
      return getProperties().getStringValue("DescriptiveText");
   }
   
   public void set_DescriptiveText(String value)
   {
      getProperties().putValue("DescriptiveText", value);
   }
   
   public String get_TextSearchServerHost()
   {
      return getProperties().getStringValue("TextSearchServerHost");
   }
   
   public void set_TextSearchServerHost(String value)
   {
      getProperties().putValue("TextSearchServerHost", value);
   }
   
   public Integer get_TextSearchServerPort()
   {
      // Returns a boxed Integer; no port range is enforced here, so any stored int, or null, comes
      // back unchanged.
      return getProperties().getInteger32Value("TextSearchServerPort");
   }
   
   public void set_TextSearchServerPort(Integer value)
   {
      getProperties().putValue("TextSearchServerPort", value);
   }
   
   public byte[] get_TextSearchCredential()
   {
      // Returns the bytes stored under TextSearchCredential, whichever setter overload wrote them.
      return (byte[])getProperties().getBinaryValue("TextSearchCredential");
   }
   
   public void set_TextSearchCredential(byte[] value)
   {
      // Stores the given bytes unchanged, whereas the String overload below encrypts before
      // storing under the same name.
      getProperties().putValue("TextSearchCredential", value);
   }
   
   public com.fentanix.api.constants.TextSearchServerMode get_TextSearchServerMode()
   {
      // Reads the int code; null means the mode is unset and is returned without conversion.
      Integer i = getProperties().getInteger32Value("TextSearchServerMode");
      if (i == null) return null;
      return com.fentanix.api.constants.TextSearchServerMode.getInstanceFromInt(i);
   }
   
   public void set_TextSearchServerMode(com.fentanix.api.constants.TextSearchServerMode value)
   {
      // Casting null to Integer picks the Integer overload of putValue, which clears the entry.
      if (value == null)
         getProperties().putValue("TextSearchServerMode", (Integer)null);
      else
         getProperties().putValue("TextSearchServerMode", new Integer(value.getValue()));
   }
   
   public com.fentanix.api.constants.TextSearchServerStatus get_TextSearchServerStatus()
   {
      // Decodes the status the same way as the mode: null stays null, otherwise getInstanceFromInt
      // maps the code.
      Integer i = getProperties().getInteger32Value("TextSearchServerStatus");
      if (i == null) return null;
      return com.fentanix.api.constants.TextSearchServerStatus.getInstanceFromInt(i);
   }
   
   public void set_TextSearchServerStatus(com.fentanix.api.constants.TextSearchServerStatus value)
   {
      if (value == null)
         getProperties().putValue("TextSearchServerStatus", (Integer)null);
      else
         getProperties().putValue("TextSearchServerStatus", new Integer(value.getValue()));
   }
   
   public Boolean get_TextSearchServerShutdownOnDisable()
   {
      return getProperties().getBooleanValue("TextSearchServerShutdownOnDisable");
   }
   
   public void set_TextSearchServerShutdownOnDisable(Boolean value)
   {
      getProperties().putValue("TextSearchServerShutdownOnDisable", value);
   }
   
   public com.fentanix.api.collection.StringList get_SupportedLanguages()
   {
      return getProperties().getStringListValue("SupportedLanguages");
   }
   
   public void set_SupportedLanguages(com.fentanix.api.collection.StringList value)
   {
      getProperties().putValue("SupportedLanguages", value);
   }
   
   /**
    * The three SSL-related flags are stored independently; this class does not make the
    * certificate checks depend on IsSSLEnabled.
    */
   public Boolean get_IsSSLEnabled()
   {
      return getProperties().getBooleanValue("IsSSLEnabled");
   }
   
   public void set_IsSSLEnabled(Boolean value)
   {
      getProperties().putValue("IsSSLEnabled", value);
   }
   
   public Boolean get_ValidateServerCertificate()
   {
      return getProperties().getBooleanValue("ValidateServerCertificate");
   }
   
   public void set_ValidateServerCertificate(Boolean value)
   {
      getProperties().putValue("ValidateServerCertificate", value);
   }
   
   public Boolean get_ValidateCertificateHost()
   {
      return getProperties().getBooleanValue("ValidateCertificateHost");
   }
   
   public void set_ValidateCertificateHost(Boolean value)
   {
      getProperties().putValue("ValidateCertificateHost", value);
   }
   
   public void set_TextSearchCredential(String value)
   {
      // Overload taking a String: the value is encrypted with this object as context, and the
      // result replaces the property that the byte[] setter also writes.
      getProperties().putValue("TextSearchCredential", Encryption.encrypt(this, value));
   }
   
   /**
    * The key under which the internal credential copy is kept in internalMembers, separate from
    * the TextSearchCredential property.
    */
   private static final String INTRNL_TEXTSEARCH_CRED = "TextSearchCred";
   
   /**
    * @return encrypted TextSearchPassword if set and null otherwise
    */
   public byte[] getInternalTextSearchCredential()
   {
      byte[] encryptedPwd = null; 
      // Checking containsKey first keeps the result null when the key has never been set; a key
      // stored with a null value also yields null.
      if (internalMembers.containsKey(INTRNL_TEXTSEARCH_CRED))
      {
         encryptedPwd = (byte[])internalMembers.get(INTRNL_TEXTSEARCH_CRED);
      }

      return encryptedPwd;
   }
   
   /**
    * This will store TextSearchPassword internally instead of the property. 
    * @param value - byte[] encrypted TextSearchPassword
    */
   public void setInternalTextSearchCredential(byte[] value)
   {
      // Replaces any earlier internal value under the same key and does not touch the
      // TextSearchCredential property, so the two copies can differ.
      internalMembers.put(INTRNL_TEXTSEARCH_CRED, value);
   }
   
}
