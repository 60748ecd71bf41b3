package com.fentanix.api.admin;

import com.fentanix.api.core.RepositoryObject;

/**
 * The PropertyTemplateFloat64 interface represents a property template for properties
 * with a data type of Float64
 */
public interface PropertyTemplateFloat64 extends RepositoryObject, PropertyTemplate {

    /**
     * Gets the default value of the float64 property that this property template represent.
     *
     * @return The default value of the float64 property that this property template represent.
     */
    public Double get_PropertyDefaultFloat64();

    /**
     * Sets the default value of the float64 property that this property template represents.
     * @param PropertyDefaultFloat64 The default value of the float64 property that this
     * property template represents.
     */
    public void set_PropertyDefaultFloat64(Double PropertyDefaultFloat64);

    /**
     * Gets the minimum value of the float64 property that this property template represents.
     *
     * @return The minimum value of the float64 property that this property template represents.
     */
    public Double get_PropertyMinimumFloat64();

    /**
     * Sets the minimum value of the float64 property that this property template represents.
     *
     * @param PropertyMinimumFloat64 The minimum value of the float64 property that this property
     *                               template represents.
     */
    public void set_PropertyMinimumFloat64(Double PropertyMinimumFloat64);

    /**
     * Gets the maximum value of the float64 property that this property template represents.
     *
     * @return The maximum value of the float64 property that this property template represents.
     */
    public Double get_PropertyMaximumFloat64();

    /**
     * Sets the maximum value of the float64 property that this property template represents.
     *
     * @param PropertyMaximumFloat64 The maximum value of the float64 property that this property
     *                               template represents.
     */
    public void set_PropertyMaximumFloat64(Double PropertyMaximumFloat64);
}
