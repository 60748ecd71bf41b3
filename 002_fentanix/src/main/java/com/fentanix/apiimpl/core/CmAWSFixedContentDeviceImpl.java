/*
 * Holds the settings of a fixed-content device (connection URL, certificate-validation flag,
 * access key, binary secret, S3 bucket and region, and retention-day limits), each read or written
 * as one named entry of the property collection inherited from FixedContentDeviceImpl.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.admin.CmAWSFixedContentDevice;
import com.fentanix.api.core.Connection;

import java.io.ObjectStreamField;

public class CmAWSFixedContentDeviceImpl extends FixedContentDeviceImpl implements CmAWSFixedContentDevice {
	/**
	 * As in the other implementation classes, the empty array means this class adds no
	 * default-serialized fields.
	 */
	private static final ObjectStreamField[] serialPersistentFields = new ObjectStreamField[0];
	private static final long serialVersionUID = -4846791583317622768L;

	protected CmAWSFixedContentDeviceImpl(Connection connection, String className, ObjectReferenceBase oa) {
		super(connection, className, oa);
	}

	/**
	 * The connection URL and certificate-validation flag use the same property names as the
	 * blob-storage device class, but each object keeps its own entries.
	 */
	@Override
	public String get_DeviceConnectionURL() {
		return this.getProperties().getStringValue("DeviceConnectionURL");
	}
	@Override
	public void set_DeviceConnectionURL(String value) {
		this.getProperties().putValue("DeviceConnectionURL", value);
	}
	@Override
	public Boolean get_HttpsCertValidationEnabled() {
		return this.getProperties().getBooleanValue("HttpsCertValidationEnabled");
	}
	@Override
	public void set_HttpsCertValidationEnabled(Boolean value) {
		this.getProperties().putValue("HttpsCertValidationEnabled", value);
	}
	@Override
	public String get_AWSAccessKey() {
		return this.getProperties().getStringValue("AWSAccessKey");
	}
	@Override
	public void set_AWSAccessKey(String value) {
		this.getProperties().putValue("AWSAccessKey", value);
	}
	/**
	 * The secret is kept as binary data; the getter casts the binary lookup result to byte[].
	 */
	@Override
	public byte[] get_AWSSecret() {
		return (byte[])this.getProperties().getBinaryValue("AWSSecret");
	}
	@Override
	public void set_AWSSecret(byte[] value) {
		this.getProperties().putValue("AWSSecret", value);
	}
	@Override
	public String get_S3BucketName() {
		return this.getProperties().getStringValue("S3BucketName");
	}
	@Override
	public void set_S3BucketName(String value) {
		this.getProperties().putValue("S3BucketName", value);
	}
	@Override
	public String get_S3RegionName() {
		return this.getProperties().getStringValue("S3RegionName");
	}
	@Override
	public void set_S3RegionName(String value) {
		this.getProperties().putValue("S3RegionName", value);
	}
	/**
	 * Neither retention setter compares the minimum with the maximum; each stores its value as
	 * given, and the boxed Integer returned may be null.
	 */
	@Override
	public Integer get_MaximumRetentionDays() {
		return this.getProperties().getInteger32Value("MaximumRetentionDays");
	}
	@Override
	public void set_MaximumRetentionDays(Integer value) {
		this.getProperties().putValue("MaximumRetentionDays", value);
	}
	@Override
	public Integer get_MinimumRetentionDays() {
		return this.getProperties().getInteger32Value("MinimumRetentionDays");
	}
	@Override
	public void set_MinimumRetentionDays(Integer value) {
		this.getProperties().putValue("MinimumRetentionDays", value);
	}
}
