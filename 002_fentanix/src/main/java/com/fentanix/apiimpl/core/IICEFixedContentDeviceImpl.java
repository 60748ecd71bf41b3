/*
 * Extends the fixed content device with the connection and lockdown settings it stores, each kept
 * under its key in the inherited property collection. Strings are read with getStringValue,
 * CFSPassword with getBinaryValue as a byte array, LockDownPrincipalType with getInteger32Value,
 * LockDownExceptionList with getStringListValue and FederationUpdateHasPriority with
 * getBooleanValue. No method checks or combines values; each setter passes its argument to
 * putValue under the getter's key.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.admin.IICEFixedContentDevice;
import com.fentanix.api.core.Connection;

import java.io.ObjectStreamField;

public class IICEFixedContentDeviceImpl extends FixedContentDeviceImpl implements IICEFixedContentDevice
{
      private static final ObjectStreamField[] serialPersistentFields = new ObjectStreamField[0];
      private static final long serialVersionUID = -4846791583317622768L;

    protected IICEFixedContentDeviceImpl(Connection conn, String className, ObjectReferenceBase objectReference) {
        super(conn, className, objectReference);
    }      
  
    public java.lang.String get_SourceRepositoryName() {    
        return (java.lang.String)(getProperties().getStringValue("SourceRepositoryName"));
    }
    
     
    public void set_SourceRepositoryName(
            java.lang.String xostringObj)
            {
      getProperties().putValue("SourceRepositoryName", xostringObj);
    }
    
      
    public java.lang.String get_CFSUserName() {    
        return (java.lang.String)(getProperties().getStringValue("CFSUserName"));
    }
    
     
    public void set_CFSUserName(
            java.lang.String xostringObj)
            {
      getProperties().putValue("CFSUserName", xostringObj);
    }
    
      
    public byte[] get_CFSPassword() {    
        // CFSPassword is held as a byte array rather than a String; the getter casts whatever
        // getBinaryValue yields to byte[].
        return (byte[])(getProperties().getBinaryValue("CFSPassword"));
    }
    
     
    public void set_CFSPassword(
            byte[] xostringObj)
            {
      getProperties().putValue("CFSPassword", xostringObj);
    }
    
      
    public java.lang.String get_LockDownPrincipal() {    
        return (java.lang.String)(getProperties().getStringValue("LockDownPrincipal"));
    }
    
     
    public void set_LockDownPrincipal(
            java.lang.String xostringObj)
            {
      getProperties().putValue("LockDownPrincipal", xostringObj);
    }
    
      
    public java.lang.Integer get_LockDownPrincipalType() {    
        // The integer values of LockDownPrincipalType are not interpreted in this class. A null
        // result must not be unboxed into an int.
        return (java.lang.Integer)(getProperties().getInteger32Value("LockDownPrincipalType"));
    }
    
     
    public void set_LockDownPrincipalType(
            java.lang.Integer xostringObj)
            {
      getProperties().putValue("LockDownPrincipalType", xostringObj);
    }
    
      
    public com.fentanix.api.collection.StringList get_LockDownExceptionList() {    
        // Uses getStringListValue, the same reader FreezeEventImpl uses for ModifiedProperties.
        return (com.fentanix.api.collection.StringList)(getProperties().getStringListValue("LockDownExceptionList"));
    }
    
     
    public void set_LockDownExceptionList(
            com.fentanix.api.collection.StringList xostringObj)
            {
      getProperties().putValue("LockDownExceptionList", xostringObj);
    }
    
      
    public java.lang.String get_FederationJNDIDataSource() {    
        // FederationJNDIDataSource and FederationJNDIXADataSource are separate string keys that
        // differ only by XA, so a slip between the two strings still compiles.
        return (java.lang.String)(getProperties().getStringValue("FederationJNDIDataSource"));
    }
    
     
    public void set_FederationJNDIDataSource(
            java.lang.String xostringObj)
            {
      getProperties().putValue("FederationJNDIDataSource", xostringObj);
    }
    
      
    public java.lang.String get_FederationJNDIXADataSource() {    
        return (java.lang.String)(getProperties().getStringValue("FederationJNDIXADataSource"));
    }
    
     
    public void set_FederationJNDIXADataSource(
            java.lang.String xostringObj)
            {
      getProperties().putValue("FederationJNDIXADataSource", xostringObj);
    }
    
      
    public java.lang.String get_CFSNamingFactoryInitial() {    
        // CFSNamingFactoryInitial and CFSNamingProviderURL are stored as plain strings; nothing
        // here resolves or parses them.
        return (java.lang.String)(getProperties().getStringValue("CFSNamingFactoryInitial"));
    }
    
     
    public void set_CFSNamingFactoryInitial(
            java.lang.String xostringObj)
            {
      getProperties().putValue("CFSNamingFactoryInitial", xostringObj);
    }
    
      
    public java.lang.String get_CFSNamingProviderURL() {    
        return (java.lang.String)(getProperties().getStringValue("CFSNamingProviderURL"));
    }
    
     
    public void set_CFSNamingProviderURL(
            java.lang.String xostringObj)
            {
      getProperties().putValue("CFSNamingProviderURL", xostringObj);
    }
    
      
    public java.lang.Boolean get_FederationUpdateHasPriority() {    
        // Returns a boxed Boolean, so a null stored value reaches callers as null and must be
        // handled before it is used in a condition.
        return (java.lang.Boolean)(getProperties().getBooleanValue("FederationUpdateHasPriority"));
    }
    
     
    public void set_FederationUpdateHasPriority(
            java.lang.Boolean xostringObj)
            {
      getProperties().putValue("FederationUpdateHasPriority", xostringObj);
    }
    
      
    public java.lang.String get_IICEConfigurationServerURL() {    
        // Stored as a plain string; this class does no URL parsing or checking.
        return (java.lang.String)(getProperties().getStringValue("IICEConfigurationServerURL"));
    }
    
     
    public void set_IICEConfigurationServerURL(
            java.lang.String xostringObj)
            {
      getProperties().putValue("IICEConfigurationServerURL", xostringObj);
    }
    
     

}
