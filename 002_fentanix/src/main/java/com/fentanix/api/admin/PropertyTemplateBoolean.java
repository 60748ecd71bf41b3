package com.fentanix.api.admin;

import com.fentanix.api.core.RepositoryObject;

/**
 * The PropertyTemplateBoolean interface represents a property template for properties with a
 *  data type of Boolean.
 */
public interface PropertyTemplateBoolean extends RepositoryObject, PropertyTemplate {

    /**
     * Gets the default value of the Boolean property.
     * @return The default value of the Boolean property.
     */
    public Boolean get_PropertyDefaultBoolean();

    /**
     * Sets the default value of the Boolean property that an PropertyTemplateBoolean represents.
     * @param PropertyDefaultBoolean The default value of the Boolean property that an
     * PropertyTemplateBoolean represents.
     */
    public void set_PropertyDefaultBoolean(Boolean PropertyDefaultBoolean);
}
