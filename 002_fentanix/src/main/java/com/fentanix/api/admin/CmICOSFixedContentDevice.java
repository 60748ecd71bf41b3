package com.fentanix.api.admin;

/**
 * Represents an IBM Cloud Object Storage (ICOS) storage device administrative
 * object.
 *
 */
public interface CmICOSFixedContentDevice extends FixedContentDevice {
	/**
	 * Returns the ICOS device connection URL.
	 *
	 * @return The ICOS device connection URL.
	 */
	public String get_DeviceConnectionURL();

	/**
	 * Sets the ICOS device connection URL.
	 *
	 * @param deviceConnectionURL
	 *            The ICOS device connection URL.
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
	public String get_ICOSAccessKey();

	/**
	 * Sets the S3-compatible access key identifier.
	 *
	 * @param icosAccessKey
	 *            The S3-compatible access key identifier.
	 */
	public void set_ICOSAccessKey(String icosAccessKey);

	/**
	 * Returns the S3-compatible secret key.
	 *
	 * @return The S3-compatible secret key.
	 */
	public byte[] get_ICOSSecret();

	/**
	 * Sets the S3-compatible secret key.
	 *
	 * @param icosSecret
	 *            The S3-compatible secret key.
	 */
	public void set_ICOSSecret(byte[] icosSecret);

	/**
	 * Returns the name of the S3-compatable vault.
	 *
	 * @return The name of the S3-compatable vault.
	 */
	public String get_ICOSVaultName();

	/**
	 * Sets the name of the S3-compatable vault.
	 *
	 * @param icosVaultName
	 *            The name of the S3-compatable vault.
	 */
	public void set_ICOSVaultName(String icosVaultName);

	/**
	 * Returns the name of the default ICOS region.
	 *
	 * @return The ICOS region name.
	 */
	public String get_ICOSRegionName();

	/**
	 * Sets the name of the default ICOS region.
	 *
	 * @param icosRegionName
	 *            The ICOS region name.
	 */
	public void set_ICOSRegionName(String icosRegionName);
}
