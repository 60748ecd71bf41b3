/*
 * Exposes the settings of an S3-backed fixed content device as typed accessors over the property
 * collection inherited from FixedContentDeviceImpl. Each getter reads one named property through
 * getProperties() with the reader that matches its type, and each setter writes the same name
 * through putValue. A getter and its setter must therefore use identical property names, or values
 * written by one are never seen by the other. No fields of this class hold state.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.core.Connection;
import com.fentanix.api.security.CmCredentialsManager;

import java.io.ObjectStreamField;

/**
 *  <p>Fixed content device that stores content in an Amazon S3 bucket.</p>
 */
public class CmAWSFixedContentDeviceImpl extends FixedContentDeviceImpl implements
		com.fentanix.api.admin.CmAWSFixedContentDevice {

	private static final long serialVersionUID = -4846791583317622768L;

	/**
	 * An empty serialPersistentFields tells Java serialization that this class contributes no
	 * fields of its own to the stream; its data lives in the inherited property collection.
	 */
	private static final ObjectStreamField[] serialPersistentFields = {};
	
	/**
	 * Protected, so instances are made from this package or subclasses; the connection,
	 * descriptive text and object reference go unchanged to the superclass.
	 */
	protected CmAWSFixedContentDeviceImpl(Connection con, String classDescriptiveText, ObjectReferenceBase objectRef){
		super(con, classDescriptiveText, objectRef );
	}
	
	@Override
	public String get_DeviceConnectionURL() {
		return getProperties().getStringValue("DeviceConnectionURL");
	}

	@Override
	public void set_DeviceConnectionURL(String deviceConnectionURL) {
		getProperties().putValue("DeviceConnectionURL", deviceConnectionURL);
	}

	
	@Override
	public Boolean get_HttpsCertValidationEnabled() {
		return getProperties().getBooleanValue("HttpsCertValidationEnabled");
	}

	@Override
	public void set_HttpsCertValidationEnabled(Boolean httpsCertValidationEnabled) {
		getProperties().putValue("HttpsCertValidationEnabled", httpsCertValidationEnabled);
	}

	@Override
	public String get_AWSAccessKey() {
		return getProperties().getStringValue("AWSAccessKey");
	}

	@Override
	public void set_AWSAccessKey(String accessKey) {
		getProperties().putValue("AWSAccessKey", accessKey);
	}

	@Override
	public byte[] get_AWSSecret() {
		// The binary property is cast to byte[] on the way out.
		return (byte[]) getProperties().getBinaryValue("AWSSecret");
	}

	@Override
	public void set_AWSSecret(byte[] secret) {
		getProperties().putValue("AWSSecret", secret);
	}

	@Override
	public String get_S3BucketName() {
		return getProperties().getStringValue("S3BucketName");
	}

	@Override
	public void set_S3BucketName(String bucketName) {
		getProperties().putValue("S3BucketName", bucketName);
	}

	@Override
	public String get_S3RegionName() {
		return getProperties().getStringValue("S3RegionName");
	}

	@Override
	public void set_S3RegionName(String regionName) {
		getProperties().putValue("S3RegionName", regionName);
	}

	@Override
	public Integer get_MaximumRetentionDays() {
		return getProperties().getInteger32Value("MaximumRetentionDays");
	}

	/**
	 * The value is stored as given: this setter does not compare it with MinimumRetentionDays and
	 * does not reject negative numbers.
	 */
	@Override
	public void set_MaximumRetentionDays(Integer days) {
		getProperties().putValue("MaximumRetentionDays", days);
	}

	@Override
	public Integer get_MinimumRetentionDays() {
		return getProperties().getInteger32Value("MinimumRetentionDays");
	}

	@Override
	public void set_MinimumRetentionDays(Integer days) {
		getProperties().putValue("MinimumRetentionDays", days);
	}

	@Override
	public CmCredentialsManager get_CredentialsManager() {
		return (CmCredentialsManager) getProperties().getEngineObjectValue("CredentialsManager");
	}

	@Override
	public void set_CredentialsManager(CmCredentialsManager credentialsManager) {
		// The cast to EngineObjectImpl means an argument that implements CmCredentialsManager
		// through any other class throws ClassCastException; null passes the cast.
		getProperties().putValue("CredentialsManager", (EngineObjectImpl) credentialsManager );
	}

}
