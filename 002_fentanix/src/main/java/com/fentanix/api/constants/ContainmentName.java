package com.fentanix.api.constants;

/**
 * Enumeration of constants associated with the containment names used.
 */
public class ContainmentName
{

    /**
     * A list of characters that are invalid to appear in an ObjectNamespace
     * such as an IndependentlyPersistableObject's ContainmentName.
     */
    public static final String INVALID_CHARACTERS = "\\/:*?\"<>|";
}
