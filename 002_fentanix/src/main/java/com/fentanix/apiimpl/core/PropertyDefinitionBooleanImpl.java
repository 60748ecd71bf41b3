/*
 * Adds the Boolean default of a boolean property definition to the general property definition.
 * The value is read and written under the name PropertyDefaultBoolean in the inherited property
 * collection, and everything else, including construction, comes from PropertyDefinitionImpl.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.admin.PropertyDefinitionBoolean;
import com.fentanix.api.core.RepositoryObject;

import java.io.ObjectStreamField;

public class PropertyDefinitionBooleanImpl
       extends PropertyDefinitionImpl
       implements RepositoryObject,
                  PropertyDefinitionBoolean

{
    private static final ObjectStreamField[] serialPersistentFields = {
    };

    private static final long serialVersionUID = -4846791583317622768L;

    /**
     ** PropertyDefinitionBooleanImpl constructor
     */
    protected PropertyDefinitionBooleanImpl( com.fentanix.api.core.Connection conn,
                                             String className,
                                             ObjectReferenceBase objectRef )
    {
        super( conn, className, objectRef );
    }

    //--------------------------------------------------------------------------
    // PropertyDefinitionBoolean MEMBERS
    //--------------------------------------------------------------------------

    /**
     *   Boolean
     */
    public Boolean get_PropertyDefaultBoolean()
    {
        // The result is a boxed Boolean, so using it directly in a condition throws
        // NullPointerException if it is null; test for null first.
        return getProperties().getBooleanValue("PropertyDefaultBoolean");
    }
    public void set_PropertyDefaultBoolean(Boolean value)
    {
        getProperties().putValue( "PropertyDefaultBoolean", value );
    }

}
