package com.fentanix.api.admin;

import com.fentanix.api.core.RepositoryObject;

/**
 * The PropertyTemplateBinary interface represents a property template for properties with a data type of Binary.
 */
public interface PropertyTemplateBinary extends RepositoryObject, PropertyTemplate {
    /**
     * Gets the default values of the binary property.
     *
     * @return The default values of the binary property.
     */
    public byte[] get_PropertyDefaultBinary();

    /**
     * Sets the default values of the binary property that an instance of the binary property template
     * represents.
     * @param PropertyDefaultBinary The default values of the binary property that an instance of the binary
     *                              property template represents.
     */
    public void set_PropertyDefaultBinary(byte[] PropertyDefaultBinary);

    /**
     * Gets the maximum length that corresponds to the binary property template.
     *
     * @return The maximum length that corresponds to the binary property template.
     */
    public Integer get_MaximumLengthBinary();

    /**
     * Sets the maximum length that the binary property template represents.
     * @param MaximumLengthBinary The maximum length that the binary property template represents.
     */
    public void set_MaximumLengthBinary(Integer MaximumLengthBinary);
}
