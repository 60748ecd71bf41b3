package com.fentanix.api.admin;

import com.fentanix.api.core.DependentObject;

/**
 * Interface that provides the methods for interacting with a CmSMTPConfiguration dependent object
 * of the CmObjectStore class in the Content Engine.
 */
public interface CmSMTPConfiguration extends SubsystemConfiguration, DependentObject
{
    /** Gets a Boolean flag that indicates whether email is enabled for an object store.
    
       @return a Boolean flag that indicates whether email is enabled for an object store */
    Boolean get_EmailServicesEnabled();

    /** Sets a Boolean flag that indicates whether email is enabled for an object store.
    
       @param emailServicesEnabled a Boolean flag that indicates whether email is enabled for an object store */
    void set_EmailServicesEnabled(Boolean emailServicesEnabled);

    /** Gets the DNS host name for the SMTP server.
    
       @return DNS host name for the SMTP server */
    String get_SMTPHostName();

    /** Sets the DNS host name for the SMTP server.
    
       @param smtpHostName DNS host name for the SMTP server */
    void set_SMTPHostName(String smtpHostName);

    /** Gets the SMTP server port.
    
       @return SMTP server port */
    Integer get_SMTPPort();

    /** Sets the SMTP server port.
    
       @param smtpPort SMTP server port */
    void set_SMTPPort(Integer smtpPort);

    /** Gets the name that appears on outgoing email notifications.
    
       @return the name that appears on outgoing email notifications */
    String get_DefaultFromName();

    /** Sets the name that appears on outgoing email notifications.
    
       @param defaultFromName the name that appears on outgoing email notifications */
    void set_DefaultFromName(String defaultFromName);

    /** Gets the email address that is put on the Reply To header, for outgoing
     * email notifications.
    
       @return the email address that is put on the Reply To header, for outgoing email notifications */
    String get_DefaultReplyToName();

    /** Sets the email address that is put on the Reply To header, for outgoing
     * email notifications.
    
       @param defaultReplyToName the email address that is put on the Reply To header, 
     * for outgoing email notifications */
    void set_DefaultReplyToName(String defaultReplyToName);

    /** Gets the SMTP user name for each object store.
    
       @return the SMTP user name */
    String get_SMTPServerLoginID();

    /** Sets the SMTP user name for each object store.
    
       @param smtpServerLoginID the SMTP user name */
    void set_SMTPServerLoginID(String smtpServerLoginID);

    /** Gets the password of the SMTP user name for each object store.
    
       @return the password of the SMTP user name */
    byte[] get_SMTPServerLoginPassword();

    /** Sets the password of the SMTP user name for each object store.
    
       @param smtpServerLoginPassword the password of the SMTP user name */
    void set_SMTPServerLoginPassword(byte[] smtpServerLoginPassword);

    /** Gets a Boolean flag that indicates whether SSL is enabled.
    
       @return a Boolean flag that indicates whether SSL is enabled */
    Boolean get_IsSSLEnabled();
    
    /** Sets a Boolean flag that indicates whether SSL is enabled.
    
       @param isSSLEnabled a Boolean flag that indicates whether SSL is enabled */
    void set_IsSSLEnabled(Boolean isSSLEnabled);

    /** Gets a Boolean flag that indicates whether server the certificate hostname
     * must match the SMTP server's DNS hostname.
    
       @return a Boolean flag that indicates whether server the certificate hostname
     * must match the SMTP server's DNS hostname */
    Boolean get_ValidateCertificateHost();

    /** Sets a Boolean flag that indicates whether server the certificate hostname
     * must match the SMTP server's DNS hostname.
    
       @param validateCertificateHost a Boolean flag that indicates whether server the certificate hostname
     * must match the SMTP server's DNS hostname */
    void set_ValidateCertificateHost(Boolean validateCertificateHost);
    
    /** Gets a Boolean flag that indicates whether the server certificate must be signed by
     * a trusted certificate authority.
    
       @return a Boolean flag that indicates whether the server certificate must be signed by
     * a trusted certificate authority */
    Boolean get_ValidateServerCertificate();

    /** Sets a Boolean flag that indicates whether the server certificate must be signed by
     * a trusted certificate authority.
    
       @param validateServerCertificate a Boolean flag that indicates whether the server 
     * certificate must be signed by a trusted certificate authority */
    void set_ValidateServerCertificate(Boolean validateServerCertificate);
}
