package com.fentanix.api.admin;

import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.security.MarkingSet;

/**
 * The PropertyTemplateString interface represents a property template for properties
 * with a data type of String.
 */
public interface PropertyTemplateString extends RepositoryObject, PropertyTemplate {

    /**
     * Gets the default value of the string property that this property template represents.
     *
     * @return The default value of the string property that this property template represents.
     */
    public String get_PropertyDefaultString();

    /**
     * Sets the default value of the string property that this property template represents.
     * @param PropertyDefaultString The default value of the string property that this property
     * template represents.
     */
    public void set_PropertyDefaultString(String PropertyDefaultString);

    /**
     * Gets the maximum number of character elements in the string property that this property
     * template represents.
     *
     * @return The maximum number of character elements in the string property that this property
     * template represents.
     */
    public Integer get_MaximumLengthString();

    /**
     * Sets the maximum number of character elements in the string property that this property template represents.
     * @param MaximumLengthString The maximum number of character elements in the string property
     * that this property template represents.
     */
    public void set_MaximumLengthString(Integer MaximumLengthString);

    /**
     * Gets the Marking Set that is associated with this property template.
     *
     * @return The Marking Set that is associated with this property template.
     */
    public MarkingSet get_MarkingSet();

    /**
     * Sets the Marking Set that is associated with this property template, forcing
     * documents that have or later add this property to be marked.
     * @param MarkingSet The Marking Set that is associated with this property template, forcing documents that have or later add this property to be marked.
     */
    public void set_MarkingSet(MarkingSet MarkingSet);

    /**
     * Gets the flag that specifies whether to use an Oracle LONG column for storing more than 4000 characters
     *
     * @return Oracle LONG column setting.
     */
    public Boolean get_UsesLongColumn();

    /**
     * Sets the flag that specifies whether to use an Oracle LONG column for storing more than 4000 characters.
     *
     * @param OracleLongColumn Oracle LONG column setting.
     */
    public void set_UsesLongColumn(Boolean OracleLongColumn);
}
