package com.fentanix.api.admin;

import com.fentanix.api.core.RepositoryObject;

import java.util.Date;

/**
 * The PropertyTemplateDateTime interface represents a property template for properties with a data type of DateTime.
 */
public interface PropertyTemplateDateTime extends RepositoryObject, PropertyTemplate {
    /**
     * Gets the default value of the date and time property that this property template represents.
     *
     * @return The default value of the date and time property that this property template represents.
     */
    public Date get_PropertyDefaultDateTime();

    /**
     * Sets the default value of the date and time property that this property template represents.
     * @param PropertyDefaultDateTime The default value of the date and time property that this
     * property template represents.
     */
    public void set_PropertyDefaultDateTime(Date PropertyDefaultDateTime);

    /**
     * Gets the minimum value of the date and time property that this property template represents.
     *
     * @return The minimum value of the date and time property that this property template represents.
     */
    public Date get_PropertyMinimumDateTime();

    /**
     * Sets the minimum value of the date and time property that this property template represents.
     * @param PropertyMinimumDateTime The minimum value of the date and time property that this property template represents.
     */
    public void set_PropertyMinimumDateTime(Date PropertyMinimumDateTime);

    /**
     * Gets the maximum value of the date and time property that this property template represents.
     *
     * @return The maximum value of the date and time property that this property template represents.
     */
    public Date get_PropertyMaximumDateTime();

    /**
     * Sets the maximum value of the date and time property that this property template represents.
     * @param PropertyMaximumDateTime The maximum value of the date and time property that
     * this property template represents.
     */
    public void set_PropertyMaximumDateTime(Date PropertyMaximumDateTime);
}
