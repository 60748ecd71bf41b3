package com.fentanix.api.core;

/**
 * <p>
 * Represents a ContentElement object.
 * </p>
 * <p>
 * ContentElement objects are dependent on contentable objects (Document and
 * Annotation objects) and hold content. Each contentable object has a collection
 * of ContentElement objects.
 * </p>
 * <p>
 * ContentElement objects can be ContentTransfer objects
 * or ContentReference objects.
 * </p>
 */
public interface ContentElement extends RepositoryObject, EngineObject, DependentObject {

    /**
     * Gets the value of the ContentType property.
     *
     * @return the property value
     */
    public String get_ContentType();

    /**
     * Sets the value of the ContentType property.
     *
     * @param contentType the new property value
     */
    public void set_ContentType(String contentType);

    /**
     * Gets the value of the ElementSequenceNumber property.
     *
     * @return the property value
     */
    public Integer get_ElementSequenceNumber();
}
