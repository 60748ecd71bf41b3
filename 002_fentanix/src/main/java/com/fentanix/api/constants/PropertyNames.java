package com.fentanix.api.constants;

/**
 * Symbolic names of properties, for property filters and property lookups.
 */
public class PropertyNames
{
    /**
     * Each value is the symbolic name itself, used as given in filters and lookups.
     */
    public static final String IMMEDIATE_SUBCLASS_DEFINITIONS = "ImmediateSubclassDefinitions";

    public static final String ROOT_CLASS_DEFINITIONS = "RootClassDefinitions";

    public static final String SYMBOLIC_NAME = "SymbolicName";
}
