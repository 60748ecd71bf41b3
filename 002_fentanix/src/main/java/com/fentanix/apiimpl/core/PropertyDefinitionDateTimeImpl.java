/*
 * Holds the date-time values of a property definition: a default, a minimum and a maximum Date.
 * Each is a separate named property in the inherited collection, read with getDateTimeValue and
 * written with putValue under the same name. General definition behaviour and construction come
 * from PropertyDefinitionImpl.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.admin.PropertyDefinitionDateTime;
import com.fentanix.api.core.RepositoryObject;

import java.io.ObjectStreamField;
import java.util.Date;

public class PropertyDefinitionDateTimeImpl
       extends PropertyDefinitionImpl
       implements RepositoryObject,
                  PropertyDefinitionDateTime

{
    private static final ObjectStreamField[] serialPersistentFields = {
    };

    private static final long serialVersionUID = -4846791583317622768L;

    /**
     ** PropertyDefinitionDateTimeImpl constructor
     */
    protected PropertyDefinitionDateTimeImpl( com.fentanix.api.core.Connection conn,
                                              String className,
                                              ObjectReferenceBase objectRef )
    {
        super( conn, className, objectRef );
    }

    //--------------------------------------------------------------------------
    // PropertyDefinitionDateTime MEMBERS
    //--------------------------------------------------------------------------

    /**
     *  java.util.Date
     */
    public Date get_PropertyDefaultDateTime()
    {
        return getProperties().getDateTimeValue("PropertyDefaultDateTime");
    }
    public void set_PropertyDefaultDateTime(Date value)
    {
        getProperties().putValue( "PropertyDefaultDateTime", value );
    }

    /**
     * @return Value type Date.
     */
    public Date get_PropertyMinimumDateTime()
    {
        return getProperties().getDateTimeValue("PropertyMinimumDateTime");
    }
    /**
     * None of these setters compares the minimum, maximum and default with one another, so a
     * minimum later than the maximum is accepted here; any ordering rule has to be kept by the
     * caller.
     */
    public void set_PropertyMinimumDateTime(Date value)
    {
        getProperties().putValue( "PropertyMinimumDateTime", value );
    }

    /**
     * @return Value type Date.
     */
    public Date get_PropertyMaximumDateTime()
    {
        return getProperties().getDateTimeValue("PropertyMaximumDateTime");
    }
    public void set_PropertyMaximumDateTime(Date value)
    {
        getProperties().putValue( "PropertyMaximumDateTime", value );
    }

}
