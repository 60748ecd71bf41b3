package com.fentanix.api.admin;

import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.util.Id;

/**
 * The PropertyTemplateId interface represents a property template
 * for properties with a data type of Id.
 */
public interface PropertyTemplateId extends RepositoryObject, PropertyTemplate {

    /**
     * Gets the default value of the ID property that this property template represents.
     * @return The default value of the ID property that this property template represents.
     */
    public Id get_PropertyDefaultId();

    /**
     * Sets the default value of the ID property that this property template represents.
     * @param PropertyDefaultId The default value of the ID property that this
     * property template represents.
     */
    public void set_PropertyDefaultId(Id PropertyDefaultId);
}
