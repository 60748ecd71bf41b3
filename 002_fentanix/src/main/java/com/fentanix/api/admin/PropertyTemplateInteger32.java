package com.fentanix.api.admin;

import com.fentanix.api.core.RepositoryObject;

/**
 * The PropertyTemplateInteger32 interface represents a property template for properties
 * with a data type of Integer32.
 */
public interface PropertyTemplateInteger32 extends RepositoryObject, PropertyTemplate {

    /**
     * Gets the default value of the Integer32 property that this property template represents.
     *
     * @return The default value of the Integer32 property that this property template represents.
     */
    public Integer get_PropertyDefaultInteger32();

    /**
     * Sets the default value of the Integer32 property that this property template represents.
     * @param PropertyDefaultInteger32 The default value of the Integer32 property that this
     * property template represents.
     */
    public void set_PropertyDefaultInteger32(Integer PropertyDefaultInteger32);

    /**
     * Gets the minimum value of the Integer32 property that this property template
     * represents.
     *
     * @return The minimum value of the Integer32 property that this property template represents.
     */
    public Integer get_PropertyMinimumInteger32();

    /**
     * Sets the minimum value of the Integer32 property that this property template
     * represents.
     * @param PropertyMinimumInteger32 The minimum value of the Integer32 property that this
     * property template represents.
     */
    public void set_PropertyMinimumInteger32(Integer PropertyMinimumInteger32);

    /**
     * Gets the maximum value of the Integer32 property that this property template
     * represents.
     *
     * @return The maximum value of the Integer32 property that this property template represents.
     */
    public Integer get_PropertyMaximumInteger32();

    /**
     * Sets the maximum value of the Integer32 property that this property template
     * represents.
     * @param PropertyMaximumInteger32 The maximum value of the Integer32 property that this
     * property template represents.
     */
    public void set_PropertyMaximumInteger32(Integer PropertyMaximumInteger32);
}
