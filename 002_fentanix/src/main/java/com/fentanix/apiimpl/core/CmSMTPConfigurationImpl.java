package com.fentanix.apiimpl.core;

import com.fentanix.api.admin.CmSMTPConfiguration;
import com.fentanix.api.core.Connection;

import java.io.ObjectStreamField;

/**
 * SMTP settings for email services, each stored under a property whose name matches its accessor.
 */
public class CmSMTPConfigurationImpl extends SubsystemConfigurationImpl
    implements CmSMTPConfiguration {
    // Private variables
    private static final ObjectStreamField[] serialPersistentFields = {
    };

    private static final long serialVersionUID = -4846791583317622768L;

    // Protected constructors
    protected CmSMTPConfigurationImpl(Connection oConn, String sClassName, ObjectReferenceBase oObjRef)
    {
        super(oConn, sClassName, oObjRef);
    }

    // Properties CmsCmSMTPConfiguration

    /**
     * Indicates whether email services are enabled.
     */
    public Boolean get_EmailServicesEnabled()
    {
        return (Boolean) this.getProperties().getBooleanValue("EmailServicesEnabled");
    }

    public void set_EmailServicesEnabled(Boolean p)
    {
        this.getProperties().putValue("EmailServicesEnabled", p);
    }

    /**
     * The host name for the SMTP server.
     */
    public String get_SMTPHostName()
    {
        return (String) this.getProperties().getStringValue("SMTPHostName");
    }

    public void set_SMTPHostName(String p)
    {
        this.getProperties().putValue("SMTPHostName", p);
    }

    /**
     * The SMTP server port number.
     */
    public Integer get_SMTPPort()
    {
        // The port is held as a 32-bit Integer; a null result means no port is set, so unboxing it
        // without a check throws NullPointerException.
        return (Integer) this.getProperties().getInteger32Value("SMTPPort");
    }

    public void set_SMTPPort(Integer p)
    {
        this.getProperties().putValue("SMTPPort", p);
    }

    /**
     * The name that appears in the From field of the email.
     */
    public String get_DefaultFromName()
    {
        return (String) this.getProperties().getStringValue("DefaultFromName");
    }

    public void set_DefaultFromName(String p)
    {
        this.getProperties().putValue("DefaultFromName", p);
    }

    /**
     * The name that appears in the Reply To field of the email if no name is provided.
     */
    public String get_DefaultReplyToName()
    {
        return (String) this.getProperties().getStringValue("DefaultReplyToName");
    }

    public void set_DefaultReplyToName(String p)
    {
        this.getProperties().putValue("DefaultReplyToName", p);
    }

    /**
     * The valid login name  to send email.
     */
    public String get_SMTPServerLoginID()
    {
        return (String) this.getProperties().getStringValue("SMTPServerLoginID");
    }

    public void set_SMTPServerLoginID(String p)
    {
        this.getProperties().putValue("SMTPServerLoginID", p);
    }

    /**
     * The password used to send email.
     */
    public byte[] get_SMTPServerLoginPassword()
    {
        // The password is stored and returned as raw bytes, not as a String, and is passed through
        // to the property collection as given.
        return (byte[]) this.getProperties().getBinaryValue("SMTPServerLoginPassword");
    }

    public void set_SMTPServerLoginPassword(byte[] p)
    {
        // The array is handed to the property collection as is, so a caller that changes it after
        // this call may also change the stored value.
        this.getProperties().putValue("SMTPServerLoginPassword", p);
    }

    /**
     * Indicates whether email messages are sent via SSL.
     */
    public Boolean get_IsSSLEnabled()
    {
        // The three SSL and certificate flags are separate Booleans, and each may be null
        // independently of the others.
        return (Boolean) this.getProperties().getBooleanValue("IsSSLEnabled");
    }

    public void set_IsSSLEnabled(Boolean p)
    {
        this.getProperties().putValue("IsSSLEnabled", p);
    }

    /**
     * Indicates whether to check the server certificate subject name.
     */
    public Boolean get_ValidateCertificateHost()
    {
        return (Boolean) this.getProperties().getBooleanValue("ValidateCertificateHost");
    }

    public void set_ValidateCertificateHost(Boolean p)
    {
        this.getProperties().putValue("ValidateCertificateHost", p);
    }

    /**
     * Indicates whether to check the server certificate status.
     */
    public Boolean get_ValidateServerCertificate()
    {
        return (Boolean) this.getProperties().getBooleanValue("ValidateServerCertificate");
    }

    public void set_ValidateServerCertificate(Boolean p)
    {
        this.getProperties().putValue("ValidateServerCertificate", p);
    }
}
