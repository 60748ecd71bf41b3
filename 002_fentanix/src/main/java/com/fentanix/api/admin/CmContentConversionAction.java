package com.fentanix.api.admin;

import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.events.Action;

/**
 * <p>Represents a per-entry event notice action that can convert content to a new format.</p>
 * @superclass RepositoryObject
 * @interface Action
 */
public interface CmContentConversionAction extends RepositoryObject, Action
{
    // Property getters/setters


    /**
     * Gets the value of the IsEnabled property.
     */
    Boolean get_IsEnabled();

    /**
     * Sets the value of the IsEnabled property.
     * @param IsEnabled IsEnabled new value of the property
     */
    void set_IsEnabled(Boolean IsEnabled);

    /**
     * Gets the value of the CmOutputConversion property.
     */
    CmConversionSettingsClassDefinition get_CmOutputConversion();

    /**
     * Sets the value of the CmOutputConversion property.
     * @param CmOutputConversion CmOutputConversion new value of the property
     */
    void set_CmOutputConversion(CmConversionSettingsClassDefinition CmOutputConversion);

    /**
     * Gets the value of the CmSupportedInputContentTypes property.
     */
    com.fentanix.api.collection.StringList get_CmSupportedInputContentTypes();

    /**
     * Sets the value of the CmSupportedInputContentTypes property.
     * @param CmSupportedInputContentTypes CmSupportedInputContentTypes new value of the property
     */
    void set_CmSupportedInputContentTypes(com.fentanix.api.collection.StringList CmSupportedInputContentTypes);

    /**
     * Gets the value of the CmUnsupportedInputContentTypes property.
     */
    com.fentanix.api.collection.StringList get_CmUnsupportedInputContentTypes();

    /**
     * Sets the value of the CmUnsupportedInputContentTypes property.
     * @param CmUnsupportedInputContentTypes CmUnsupportedInputContentTypes new value of the property
     */
    void set_CmUnsupportedInputContentTypes(com.fentanix.api.collection.StringList CmUnsupportedInputContentTypes);

    /**
     * Gets the value of the Priority property.
     */
    Integer get_Priority();

    /**
     * Sets the value of the Priority property.
     * @param Priority Priority new value of the property
     */
    void set_Priority(Integer Priority);

    // Access methods

    /**
     * Change class of conversion action.
     * @param className String Symbolic name of the new class.
     */
    void changeClass(String className);
}
