/*
 * Extends the general property definition with the two values specific to binary properties: a
 * default byte array and a maximum length. Each is stored under its own name in the inherited
 * property collection. Construction is passed to PropertyDefinitionImpl, so all the general
 * definition accessors apply as well.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.admin.PropertyDefinitionBinary;
import com.fentanix.api.core.RepositoryObject;

import java.io.ObjectStreamField;

public class PropertyDefinitionBinaryImpl
       extends PropertyDefinitionImpl
       implements RepositoryObject,
                  PropertyDefinitionBinary

{
	
    private static final ObjectStreamField[] serialPersistentFields = {
    };

    private static final long serialVersionUID = -4846791583317622768L;
    
    /**
     ** PropertyDefinitionBinaryImpl constructor
     */
    protected PropertyDefinitionBinaryImpl( com.fentanix.api.core.Connection conn,
                                            String className, 
                                            ObjectReferenceBase objectRef )
    {
        super( conn, className, objectRef );

    }

    //--------------------------------------------------------------------------
    // PropertyDefinitionBinary MEMBERS
    //--------------------------------------------------------------------------

    /**
     *  Of the type byte[].
     */
    public byte[] get_PropertyDefaultBinary()
    {
        // The value from getBinaryValue is cast to byte[]; a null value passes the cast and is
        // returned as null.
        return (byte[]) getProperties().getBinaryValue("PropertyDefaultBinary");
    }
    public void set_PropertyDefaultBinary(byte[] value)
    {
        getProperties().putValue( "PropertyDefaultBinary", value );
    }

    /**
     * @return Maximum length allowed for a property.
     */
    public Integer get_MaximumLengthBinary()
    {
        // The result is a boxed Integer, so callers must allow for null before unboxing it into an
        // int.
        return getProperties().getInteger32Value("MaximumLengthBinary");
    }
    public void set_MaximumLengthBinary(Integer value)
    {
        getProperties().putValue( "MaximumLengthBinary", value );
    }

}
