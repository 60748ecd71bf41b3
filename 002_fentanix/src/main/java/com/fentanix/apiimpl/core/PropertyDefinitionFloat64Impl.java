/*
 * Holds the double-precision default, minimum and maximum of a floating-point property definition.
 * They are three independent named properties in the inherited collection, read with
 * getFloat64Value and written with putValue. Construction and the general definition accessors
 * come from PropertyDefinitionImpl.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.admin.PropertyDefinitionFloat64;
import com.fentanix.api.core.RepositoryObject;

import java.io.ObjectStreamField;

public class PropertyDefinitionFloat64Impl
       extends PropertyDefinitionImpl
       implements RepositoryObject,
                  PropertyDefinitionFloat64

{
    private static final ObjectStreamField[] serialPersistentFields = {
    };

    private static final long serialVersionUID = -4846791583317622768L;

    /**
     ** PropertyDefinitionFloat64Impl constructor
     */
    protected PropertyDefinitionFloat64Impl( com.fentanix.api.core.Connection conn,
                                             String className,
                                             ObjectReferenceBase objectRef )
    {
        super( conn, className, objectRef );
    }

    //--------------------------------------------------------------------------
    // PropertyDefinitionFloat64 MEMBERS
    //--------------------------------------------------------------------------

    /**
     *  Double Precision Float
     */
    public Double get_PropertyDefaultFloat64()
    {
        // The result is a boxed Double, so check it for null before unboxing it into a double.
        return getProperties().getFloat64Value("PropertyDefaultFloat64");
    }
    public void set_PropertyDefaultFloat64(Double value)
    {
        getProperties().putValue( "PropertyDefaultFloat64", value );
    }

    /**
     * @return Value type Double.
     */
    public Double get_PropertyMinimumFloat64()
    {
        return getProperties().getFloat64Value("PropertyMinimumFloat64");
    }
    /**
     * The minimum, maximum and default are stored separately and never compared here. For example,
     * a minimum of 10.0 with a maximum of 5.0 is accepted by these setters.
     */
    public void set_PropertyMinimumFloat64(Double value)
    {
        getProperties().putValue( "PropertyMinimumFloat64", value );
    }

    /**
     * @return Value type Double.
     */
    public Double get_PropertyMaximumFloat64()
    {
        return getProperties().getFloat64Value("PropertyMaximumFloat64");
    }
    public void set_PropertyMaximumFloat64(Double value)
    {
        getProperties().putValue( "PropertyMaximumFloat64", value );
    }

}
