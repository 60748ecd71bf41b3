package com.fentanix.api.admin;

/**
 * <p>Represents a single Atmos storage device that holds fixed content elements,
 *    and can be used by content-addressable storage areas.</p>
 * @superclass FixedContentDevice
 */
public interface CmAtmosFixedContentDevice extends FixedContentDevice
{
    // Property getters/setters


    /**
     * Gets the value of the AtmosUrl property.
     */
    String get_AtmosUrl();

    /**
     * Sets the value of the AtmosUrl property.
     * @param AtmosUrl AtmosUrl new value of the property
     */
    void set_AtmosUrl(String AtmosUrl);

    /**
     * Gets the value of the AtmosSubtenant property.
     */
    String get_AtmosSubtenant();

    /**
     * Sets the value of the AtmosSubtenant property.
     * @param AtmosSubtenant AtmosSubtenant new value of the property
     */
    void set_AtmosSubtenant(String AtmosSubtenant);

    /**
     * Gets the value of the AtmosUid property.
     */
    String get_AtmosUid();

    /**
     * Sets the value of the AtmosUid property.
     * @param AtmosUid AtmosUid new value of the property
     */
    void set_AtmosUid(String AtmosUid);

    /**
     * Gets the value of the AtmosSharedSecret property.
     */
    byte[] get_AtmosSharedSecret();

    /**
     * Sets the value of the AtmosSharedSecret property.
     * @param AtmosSharedSecret AtmosSharedSecret new value of the property
     */
    void set_AtmosSharedSecret(byte[] AtmosSharedSecret);

    /**
     * Gets the value of the HttpMaxConnections property.
     */
    Integer get_HttpMaxConnections();

    /**
     * Sets the value of the HttpMaxConnections property.
     * @param HttpMaxConnections HttpMaxConnections new value of the property
     */
    void set_HttpMaxConnections(Integer HttpMaxConnections);

    /**
     * Gets the value of the RetrievalTimeout property.
     */
    Integer get_RetrievalTimeout();

    /**
     * Sets the value of the RetrievalTimeout property.
     * @param RetrievalTimeout RetrievalTimeout new value of the property
     */
    void set_RetrievalTimeout(Integer RetrievalTimeout);

    /**
     * Gets the value of the HttpsCertValidationEnabled property.
     */
    Boolean get_HttpsCertValidationEnabled();

    /**
     * Sets the value of the HttpsCertValidationEnabled property.
     * @param HttpsCertValidationEnabled HttpsCertValidationEnabled new value of the property
     */
    void set_HttpsCertValidationEnabled(Boolean HttpsCertValidationEnabled);
}
