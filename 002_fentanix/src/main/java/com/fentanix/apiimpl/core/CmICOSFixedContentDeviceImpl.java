/*
 * Adds connection and credential settings for an ICOS fixed content device to
 * FixedContentDeviceImpl. These are a connection URL, an HTTPS certificate validation flag, an
 * access key, a binary secret, a vault name and a region name. Each accessor reads or writes one
 * named entry in the inherited property collection.
 */
package com.fentanix.apiimpl.core;

public class CmICOSFixedContentDeviceImpl extends
        com.fentanix.apiimpl.core.FixedContentDeviceImpl implements
        com.fentanix.api.core.CmICOSFixedContentDevice {
    private static final java.io.ObjectStreamField serialPersistentFields[] = {};
    private static final long serialVersionUID = -4846791583317622768l;

    protected CmICOSFixedContentDeviceImpl(
            com.fentanix.api.core.Connection connection, String className,
            com.fentanix.apiimpl.core.ObjectReferenceBase oa) {
        super(connection, className, oa);
    }

    // abstract methods from com.fentanix.api.core.CmICOSFixedContentDevice

    public java.lang.String get_DeviceConnectionURL() {
        return (java.lang.String) getProperties().getStringValue(
                "DeviceConnectionURL");
    }

    public void set_DeviceConnectionURL(java.lang.String value) {
        getProperties().putValue("DeviceConnectionURL", value);
    }

    public Boolean get_HttpsCertValidationEnabled() {
        // The flag is a boxed Boolean, so a caller unboxing a null result gets a
        // NullPointerException.
        return (java.lang.Boolean) getProperties().getBooleanValue(
                "HttpsCertValidationEnabled");
    }

    public void set_HttpsCertValidationEnabled(Boolean value) {
        getProperties().putValue(
                "HttpsCertValidationEnabled", value);
    }

    public java.lang.String get_ICOSAccessKey() {
        return (java.lang.String) getProperties().getStringValue(
                "ICOSAccessKey");
    }

    public void set_ICOSAccessKey(java.lang.String value) {
        getProperties().putValue("ICOSAccessKey", value);
    }

    public byte[] get_ICOSSecret() {
        // The secret is the only binary property here: it is read with getBinaryValue and cast to
        // byte[] rather than kept as a String.
        return (byte[]) getProperties().getBinaryValue(
                "ICOSSecret");
    }

    public void set_ICOSSecret(byte[] value) {
        getProperties().putValue("ICOSSecret", value);
    }

    public java.lang.String get_ICOSVaultName() {
        return (java.lang.String) getProperties().getStringValue(
                "ICOSVaultName");
    }

    public void set_ICOSVaultName(java.lang.String value) {
        getProperties().putValue("ICOSVaultName", value);
    }
    
    public java.lang.String get_ICOSRegionName() {
        // The region is a separate string property from the vault name, so each setter changes
        // only its own entry.
        return (java.lang.String) getProperties().getStringValue(
                "ICOSRegionName");
    }

    public void set_ICOSRegionName(java.lang.String value) {
        getProperties().putValue("ICOSRegionName", value);
    }
    
}
