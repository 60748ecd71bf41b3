/*
 * Holds the 32-bit integer default, minimum and maximum of an integer property definition. They
 * are three independent named properties in the inherited property collection, read with
 * getInteger32Value and written with putValue. Construction and the general definition accessors
 * come from PropertyDefinitionImpl.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.admin.PropertyDefinitionInteger32;
import com.fentanix.api.core.RepositoryObject;

import java.io.ObjectStreamField;

public class PropertyDefinitionInteger32Impl
       extends PropertyDefinitionImpl
       implements RepositoryObject,
                  PropertyDefinitionInteger32

{
    private static final ObjectStreamField[] serialPersistentFields = {
    };

    private static final long serialVersionUID = -4846791583317622768L;

    /**
     ** PropertyDefinitionInteger32Impl constructor
     */
    protected PropertyDefinitionInteger32Impl( com.fentanix.api.core.Connection conn, 
                                               String className, 
                                               ObjectReferenceBase objectRef )
    {
        super( conn, className, objectRef );
    }

    //--------------------------------------------------------------------------
    // PropertyDefinitionInteger32 MEMBERS
    //--------------------------------------------------------------------------

    /**
     *  32 bit Integer
     * @return Value type Integer32.
     */
    public Integer get_PropertyDefaultInteger32()
    {
        // The result is a boxed Integer, so unboxing it into an int throws NullPointerException
        // when it is null; check it first.
        return getProperties().getInteger32Value("PropertyDefaultInteger32");
    }
    public void set_PropertyDefaultInteger32(Integer value)
    {
        getProperties().putValue( "PropertyDefaultInteger32", value );
    }

    /**
     * @return Value type Integer32.
     */
    public Integer get_PropertyMinimumInteger32()
    {
        return getProperties().getInteger32Value("PropertyMinimumInteger32");
    }
    /**
     * Nothing here compares this value with the maximum or the default, so setting a minimum of
     * 100 and a maximum of 10 succeeds; keeping the range consistent is left to the caller.
     */
    public void set_PropertyMinimumInteger32(Integer value)
    {
        getProperties().putValue( "PropertyMinimumInteger32", value );
    }

    /**
     * @return Value type Integer32.
     */
    public Integer get_PropertyMaximumInteger32()
    {
        return getProperties().getInteger32Value("PropertyMaximumInteger32");
    }
    public void set_PropertyMaximumInteger32(Integer value)
    {
        getProperties().putValue( "PropertyMaximumInteger32", value );
    }

}
