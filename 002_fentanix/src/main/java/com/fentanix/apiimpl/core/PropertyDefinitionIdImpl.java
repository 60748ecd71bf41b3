/*
 * Adds the default Id of an Id-typed property definition to the general property definition. The
 * value is kept as PropertyDefaultId in the inherited property collection and read back with
 * getIdValue; construction and all other accessors come from PropertyDefinitionImpl.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.admin.PropertyDefinitionId;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.util.Id;

import java.io.ObjectStreamField;

public class PropertyDefinitionIdImpl
       extends PropertyDefinitionImpl
       implements RepositoryObject,
                  PropertyDefinitionId

{
    private static final ObjectStreamField[] serialPersistentFields = {
    };

    private static final long serialVersionUID = -4846791583317622768L;

    /**
     ** PropertyDefinitionIdImpl constructor
     */
    protected PropertyDefinitionIdImpl( com.fentanix.api.core.Connection conn,
                                        String className,
                                        ObjectReferenceBase objectRef )
    {
        super( conn, className, objectRef );
    }


    //--------------------------------------------------------------------------
    // PropertyDefinitionId MEMBERS
    //--------------------------------------------------------------------------

    /**
     *  com.fentanix.api.util.Id
     */
    public Id get_PropertyDefaultId()
    {
        return getProperties().getIdValue("PropertyDefaultId");
    }
    public void set_PropertyDefaultId(Id value)
    {
        // Null is not rejected here and is passed on to putValue unchanged.
        getProperties().putValue( "PropertyDefaultId", value );
    }

}
