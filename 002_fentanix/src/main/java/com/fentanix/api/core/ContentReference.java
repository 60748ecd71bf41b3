package com.fentanix.api.core;

/**
 * <p>
 * Represents a ContentReference object.
 * </p>
 * <p>
 * ContentReference objects reference content through
 * a content location.
 * </p>
 */
public interface ContentReference extends RepositoryObject, ContentElement, DependentObject {

    /**
     * Gets the value of the ContentLocation property.
     *
     * @return the property value
     */
    public String get_ContentLocation();

    /**
     * Sets the value of the ContentLocation property.
     *
     * @param contentLocation the new property value
     */
    public void set_ContentLocation(String contentLocation);

}
