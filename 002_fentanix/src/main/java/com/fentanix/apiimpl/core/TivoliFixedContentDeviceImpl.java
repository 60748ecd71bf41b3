/*
 * Exposes the connection and storage settings of a fixed content device as typed properties:
 * server address and port, node and owner names, a password, option strings, buffer and wait
 * sizes, flags and a set of management classes. Each getter reads one key from the inherited
 * property collection and casts it, and each setter writes that key back. The password alone has
 * two setters. One stores raw bytes. The other passes a string through Encryption.encrypt before
 * storing it, and get_TSMPassword reads the key that both of them write.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.core.Connection;
import com.fentanix.api.util.Encryption;

import java.io.ObjectStreamField;

/**
  * This is the implementation class for the TivoliFixedContentDevice interface.
  */
public class TivoliFixedContentDeviceImpl extends com.fentanix.apiimpl.core.FixedContentDeviceImpl implements com.fentanix.api.admin.TivoliFixedContentDevice
{
    // Serialization version for this class
    private final static long serialVersionUID = -4846791583317622768L;

    // Declare an empty array of ObjectStreamField to bypass Java serialization's default behavior
    private static final ObjectStreamField[] serialPersistentFields = {};
    
    /**
     * Arguments pass unchanged to FixedContentDeviceImpl; this class keeps no fields apart from
     * its serialization constants.
     */
    protected TivoliFixedContentDeviceImpl(
        Connection con, String className, 
        com.fentanix.apiimpl.core.ObjectReferenceBase objRef)
    {
        super(con, className, objRef);
    }

    public java.lang.String get_TSMConfigurationFilesShare()
    {
        return (java.lang.String) this.getProperties().getStringValue("TSMConfigurationFilesShare");
    }

    public void set_TSMConfigurationFilesShare(java.lang.String airlmp)
    {
        this.getProperties().putValue("TSMConfigurationFilesShare", airlmp);
    }

    public java.lang.String get_TSMServerAddress()
    {
        return (java.lang.String) this.getProperties().getStringValue("TSMServerAddress");
    }

    public void set_TSMServerAddress(java.lang.String airlmp)
    {
        this.getProperties().putValue("TSMServerAddress", airlmp);
    }

    public java.lang.Integer get_TSMPort()
    {
        // Integer settings such as the port come back boxed; assigning a null result to an int
        // throws NullPointerException.
        return (java.lang.Integer) this.getProperties().getInteger32Value("TSMPort");
    }

    public void set_TSMPort(java.lang.Integer airlmp)
    {
        this.getProperties().putValue("TSMPort", airlmp);
    }

    public java.lang.Boolean get_TSMArchiveProtectionFlag()
    {
        // Flags are boxed Booleans read with getBooleanValue; testing one directly in a condition
        // unboxes it, so the value must not be null.
        return (java.lang.Boolean) this.getProperties().getBooleanValue("TSMArchiveProtectionFlag");
    }

    public void set_TSMArchiveProtectionFlag(java.lang.Boolean airlmp)
    {
        this.getProperties().putValue("TSMArchiveProtectionFlag", airlmp);
    }

    public java.lang.Boolean get_TSMCompressionFlag()
    {
        return (java.lang.Boolean) this.getProperties().getBooleanValue("TSMCompressionFlag");
    }

    public void set_TSMCompressionFlag(java.lang.Boolean airlmp)
    {
        this.getProperties().putValue("TSMCompressionFlag", airlmp);
    }

    public java.lang.String get_TSMNodeName()
    {
        return (java.lang.String) this.getProperties().getStringValue("TSMNodeName");
    }

    public void set_TSMNodeName(java.lang.String airlmp)
    {
        this.getProperties().putValue("TSMNodeName", airlmp);
    }

    public byte[] get_TSMPassword()
    {
        // Returns the bytes stored under TSMPassword; after set_TSMPassword(String), these are the
        // output of Encryption.encrypt, not the original text.
        return (byte[]) this.getProperties().getBinaryValue("TSMPassword");
    }

    public void set_TSMPassword(byte[] airlmp)
    {
        // Stores the byte array as given, without calling Encryption, so this path has no
        // encryption step.
        this.getProperties().putValue("TSMPassword", airlmp);
    }

    public java.lang.String get_TSMOwnerName()
    {
        return (java.lang.String) this.getProperties().getStringValue("TSMOwnerName");
    }

    public void set_TSMOwnerName(java.lang.String airlmp)
    {
        this.getProperties().putValue("TSMOwnerName", airlmp);
    }

    public java.lang.String get_TSMFilespaceName()
    {
        return (java.lang.String) this.getProperties().getStringValue("TSMFilespaceName");
    }

    public void set_TSMFilespaceName(java.lang.String airlmp)
    {
        this.getProperties().putValue("TSMFilespaceName", airlmp);
    }

    public java.lang.String get_TSMApplicationType()
    {
        return (java.lang.String) this.getProperties().getStringValue("TSMApplicationType");
    }

    public void set_TSMApplicationType(java.lang.String airlmp)
    {
        this.getProperties().putValue("TSMApplicationType", airlmp);
    }

    public java.lang.String get_TSMOptions()
    {
        return (java.lang.String) this.getProperties().getStringValue("TSMOptions");
    }

    public void set_TSMOptions(java.lang.String airlmp)
    {
        this.getProperties().putValue("TSMOptions", airlmp);
    }

    public java.lang.String get_TSMDSMIDirectory()
    {
        return (java.lang.String) this.getProperties().getStringValue("TSMDSMIDirectory");
    }

    public void set_TSMDSMIDirectory(java.lang.String airlmp)
    {
        this.getProperties().putValue("TSMDSMIDirectory", airlmp);
    }

    public java.lang.Integer get_TSMWriteBufferSize()
    {
        return (java.lang.Integer) this.getProperties().getInteger32Value("TSMWriteBufferSize");
    }

    public void set_TSMWriteBufferSize(java.lang.Integer airlmp)
    {
        this.getProperties().putValue("TSMWriteBufferSize", airlmp);
    }

    public java.lang.Integer get_TSMConcurrentTapeReaders()
    {
        return (java.lang.Integer) this.getProperties().getInteger32Value("TSMConcurrentTapeReaders");
    }

    public void set_TSMConcurrentTapeReaders(java.lang.Integer airlmp)
    {
        this.getProperties().putValue("TSMConcurrentTapeReaders", airlmp);
    }

    public java.lang.Integer get_TSMMountWaitDuration()
    {
        // Read with getInteger32Value, so the wait duration is limited to the int range; this code
        // does not fix its unit.
        return (java.lang.Integer) this.getProperties().getInteger32Value("TSMMountWaitDuration");
    }

    public void set_TSMMountWaitDuration(java.lang.Integer airlmp)
    {
        this.getProperties().putValue("TSMMountWaitDuration", airlmp);
    }

    public com.fentanix.api.collection.CmTivoliManagementClassSet get_TSMManagementClasses()
    {
        // TSMManagementClasses is the only collection in this class, and it is read as an
        // independent-object set.
        return (com.fentanix.api.collection.CmTivoliManagementClassSet) this.getProperties().getIndependentObjectSetValue("TSMManagementClasses");
    }

    public void set_TSMManagementClasses(com.fentanix.api.collection.CmTivoliManagementClassSet airlmp)
    {
        this.getProperties().putValue("TSMManagementClasses", airlmp);
    }

    /**
     * Overloads the byte[] setter on the same key. Because the two parameter types are String and
     * byte[], neither more specific than the other, the call set_TSMPassword(null) is ambiguous
     * and does not compile; a typed null such as (String) null selects this overload.
     */
    public void set_TSMPassword(java.lang.String strTSMPassword)
    {
        // Encryption.encrypt receives this device as well as the text, and putValue stores its
        // result rather than strTSMPassword, so a later get_TSMPassword returns the encrypted
        // output.
        this.getProperties().putValue("TSMPassword", Encryption.encrypt(this,strTSMPassword));
    }
}
