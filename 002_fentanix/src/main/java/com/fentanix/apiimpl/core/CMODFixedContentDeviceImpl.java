/*
 * Exposes the CMOD settings of a fixed content device as typed accessors over the property
 * collection returned by the inherited getProperties(). Each getter and setter pair reads and
 * writes one named key, so a value put by a setter is read back by the getter of the same name.
 * The CFS password is the exception: it is written through Encryption under the key "CFS" and has
 * no getter here. Construction is handed straight to FixedContentDeviceImpl.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.admin.CMODFixedContentDevice;
import com.fentanix.api.collection.CMODApplicationGroupSet;
import com.fentanix.api.core.Connection;
import com.fentanix.api.util.Encryption;

import java.io.ObjectStreamField;

/**
 * Content Manager OnDemand Fixed Content Device implementation.
 */
public class CMODFixedContentDeviceImpl extends FixedContentDeviceImpl implements CMODFixedContentDevice
{
    /**
     * Under Java serialization, an empty serialPersistentFields array means default serialization
     * writes no fields declared in this class, so a new instance field here would not be
     * serialized unless this array changes.
     */
    private static final ObjectStreamField[] serialPersistentFields = new ObjectStreamField[0];
    private static final long serialVersionUID = -4846791583317622768L;
    
    
    /**
     * RepositoryObject - Default Constructor.
     */
    protected CMODFixedContentDeviceImpl(Connection connection, String className, ObjectReferenceBase oa)
    {
        // All setup is left to FixedContentDeviceImpl; this class keeps no fields beyond the two
        // serialization constants.
        super(connection, className, oa);
    }


    
	//---------------------CMOD Fixed Content Device------------------------

	// Property FederationJNDIDataSource

	public String get_FederationJNDIDataSource() {
		return getProperties().getStringValue("FederationJNDIDataSource");
	}

	public void set_FederationJNDIDataSource(String FederationJNDIDataSource) {
		getProperties().putValue("FederationJNDIDataSource", FederationJNDIDataSource);
	}

	// Property FederationJNDIXADataSource

	public String get_FederationJNDIXADataSource() {
		return getProperties().getStringValue("FederationJNDIXADataSource");
	}

	public void set_FederationJNDIXADataSource(String FederationJNDIXADataSource) {
		getProperties().putValue("FederationJNDIXADataSource", FederationJNDIXADataSource);
	}

	// Property CMODServerName

	public String get_CMODServerName() {
		return getProperties().getStringValue("CMODServerName");
	}

	public void set_CMODServerName(String CMODServerName) {
		getProperties().putValue("CMODServerName", CMODServerName);
	}

	// Property CMODUserName

	public String get_CMODUserName() {
		return getProperties().getStringValue("CMODUserName");
	}

	public void set_CMODUserName(String CMODUserName) {
		getProperties().putValue("CMODUserName", CMODUserName);
	}

	// Property CMODPassword

	public byte[] get_CMODPassword() {
		// The cast expects getBinaryValue to yield a byte array for this key; the bytes come back
		// as stored, and this method does no decryption.
		return (byte[]) getProperties().getBinaryValue("CMODPassword");
	}

	public void set_CMODPassword(byte[] CMODPassword) {
		getProperties().putValue("CMODPassword", CMODPassword);
	}

	// Property CMODLanguage

	public String get_CMODLanguage() {
		return getProperties().getStringValue("CMODLanguage");
	}

	public void set_CMODLanguage(String CMODLanguage) {
		getProperties().putValue("CMODLanguage", CMODLanguage);
	}

	// Property CMODTraceLevel

	public Integer get_CMODTraceLevel() {
		return getProperties().getInteger32Value("CMODTraceLevel");
	}

	public void set_CMODTraceLevel(Integer CMODTraceLevel) {
		getProperties().putValue("CMODTraceLevel", CMODTraceLevel);
	}

	// Property CMODPort

	public Integer get_CMODPort() {
		return getProperties().getInteger32Value("CMODPort");
	}

	public void set_CMODPort(Integer CMODPort) {
		getProperties().putValue("CMODPort", CMODPort);
	}

	// Property CMODApplicationGroups

	public CMODApplicationGroupSet get_CMODApplicationGroups() {
		// A stored set of another kind raises ClassCastException at this cast, while a null value
		// passes through.
		return (CMODApplicationGroupSet) getProperties().getIndependentObjectSetValue("CMODApplicationGroups");
	}

	public void set_CMODApplicationGroups(CMODApplicationGroupSet CMODApplicationGroups) {
		getProperties().putValue("CMODApplicationGroups", CMODApplicationGroups);
	}
	
	// Property CFSPassword
	
	public void set_CFSPassword(String CFSPassword) {
		// Only the result of Encryption.encrypt(this, plain text) is stored, and it goes under the
		// key "CFS" rather than "CFSPassword", so any code reading it back must use "CFS".
		getProperties().putValue("CFS", Encryption.encrypt(this,CFSPassword));
	}

}
