package com.fentanix.api.core;

import java.io.InputStream;

/**
 * <p>
 * Defines methods available for a ContentTransfer object.
 * </p>
 * <p>
 * ContentTransfer objects hold content data that can be read
 * through a stream or supplied from a capture source.
 * </p>
 */
public interface ContentTransfer extends RepositoryObject, ContentElement, DependentObject {

    /**
     * Gets the value of the RetrievalName property.
     *
     * @return the property value
     */
    public String get_RetrievalName();

    /**
     * Sets the value of the RetrievalName property.
     *
     * @param retrievalName the new property value
     */
    public void set_RetrievalName(String retrievalName);

    /**
     * Gets the value of the ContentSize property.
     *
     * @return the property value
     */
    public Double get_ContentSize();

    /**
     * Returns an InputStream for the ContentTransfer data.
     *
     * @return the input stream
     */
    public InputStream accessContentStream();

    /**
     * Sets the InputStream for the ContentTransfer data.
     *
     * @param is the input stream for content data
     */
    public void setCaptureSource(InputStream is);
}
