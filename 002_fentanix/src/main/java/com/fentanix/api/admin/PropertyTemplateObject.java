package com.fentanix.api.admin;

import com.fentanix.api.constants.SecurityProxyType;
import com.fentanix.api.core.RepositoryObject;

/**
 * The PropertyTemplateObject interface represents a property template for properties with a data type of Object.
 */
public interface PropertyTemplateObject extends RepositoryObject, PropertyTemplate {
    /**
     * Gets the Boolean value that determines whether documents that have this property can reference
     * content outside the document repository.
     *
     * @return The Boolean value that determines whether documents that have the property template can
     * reference content outside the document repository.
     */
    public Boolean get_AllowsForeignObject();

    /**
     * Sets the Boolean value that determines whether documents that have this property can reference
     * content outside the document repository.
     *
     * @param AllowsForeignObject The Boolean value that determines whether documents that have this
     * property template can reference content outside the document repository.
     */
    public void set_AllowsForeignObject(Boolean AllowsForeignObject);

    /**
     * Gets the security proxy type for object properties represented by this object properties template.
     *
     * @return The security proxy type as a value from the SecurityProxyType enumeration.
     */
    public SecurityProxyType get_SecurityProxyType();

    /**
     * Sets the security proxy type for object properties represented by this object properties template.
     *
     * @param SecurityProxyType The security proxy type as a value from the
     *                          SecurityProxyType enumeration.
     */
    public void set_SecurityProxyType(SecurityProxyType SecurityProxyType);
}
