package com.fentanix.api.admin;

/**
 * Represents an Amazon Web Services S3 storage device with secured access and
 * storage policy controls.
 *
 */
public interface CmAWSFixedContentDevice extends FixedContentDevice {
	/**
	 * Returns the S3 device connection URL.
	 *
	 * @return The S3 device connection URL.
	 */
	public String get_DeviceConnectionURL();

	/**
	 * Sets the S3 device connection URL.
	 *
	 * @param deviceConnectionURL
	 *            The S3 device connection URL.
	 */
	public void set_DeviceConnectionURL(String deviceConnectionURL);

	/**
	 * Returns the Boolean value indicating whether the validations of HTTPS
	 * certificates are enabled or disabled.
	 *
	 * @return The Boolean value indicating whether the validations of HTTPS
	 *         certificates are enabled or disabled.
	 *
	 */
	public Boolean get_HttpsCertValidationEnabled();

	/**
	 * Sets the Boolean value indicating whether the validations of HTTPS
	 * certificates are enabled or disabled.
	 *
	 * @param httpsCertValidationEnabled
	 *            The Boolean value indicating whether the validations of HTTPS
	 *            certificates are enabled or disabled.
	 */
	public void set_HttpsCertValidationEnabled(Boolean httpsCertValidationEnabled);

	/**
	 * Returns the S3-compatible access key identifier.
	 *
	 * @return The S3-compatible access key identifier.
	 */
	public String get_AWSAccessKey();

	/**
	 * Sets the S3-compatible access key identifier.
	 *
	 * @param awsAccessKey
	 *            The S3-compatible access key identifier.
	 */
	public void set_AWSAccessKey(String awsAccessKey);

	/**
	 * Returns the S3-compatible secret key.
	 *
	 * @return The S3-compatible secret key.
	 */
	public byte[] get_AWSSecret();

	/**
	 * Sets the S3-compatible secret key.
	 *
	 * @param awsSecret
	 *            The S3-compatible secret key.
	 */
	public void set_AWSSecret(byte[] awsSecret);

	/**
	 * Returns the name of the S3 bucket.
	 *
	 * @return The name of the S3 bucket.
	 */
	public String get_S3BucketName();

	/**
	 * Sets the name of the S3 bucket.
	 *
	 * @param s3BucketName
	 *            The name of the S3 bucket.
	 */
	public void set_S3BucketName(String s3BucketName);

	/**
	 * Returns the name of the default AWS S3 region.
	 *
	 * @return The Amazon S3 region name.
	 */
	public String get_S3RegionName();

	/**
	 * Sets the name of the default AWS S3 region.
	 *
	 * @param s3RegionName
	 *            The Amazon S3 region name.
	 */
	public void set_S3RegionName(String s3RegionName);

	/**
	 * Returns the maximum number of days for several system-related retention
	 * calculations.
	 *
	 * @return Maximum number of days for several system-related retention
	 *         calculations.
	 */
	public Integer get_MaximumRetentionDays();

	/**
	 * Sets the maximum number of days for several system-related retention
	 * calculations.
	 *
	 * @param maximumRetentionDays
	 *            The maximum number of days for several system-related retention
	 *            calculations.
	 */
	public void set_MaximumRetentionDays(Integer maximumRetentionDays);

	/**
	 * Returns the minimum number of days for several system-related retention
	 * calculations.
	 *
	 * @return The minimum number of days for several system-related retention
	 *         calculations.
	 */
	public Integer get_MinimumRetentionDays();

	/**
	 * Sets the minimum number of days for several system-related retention
	 * calculations.
	 *
	 * @param minimumRetentionDays
	 *            The minimum number of days for several system-related
	 *            retention calculations.
	 */
	public void set_MinimumRetentionDays(Integer minimumRetentionDays);

}
