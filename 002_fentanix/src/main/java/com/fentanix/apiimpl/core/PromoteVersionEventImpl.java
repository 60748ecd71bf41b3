/*
 * Adds promote-version event values on top of the object-change event behaviour of
 * ObjectChangeEventImpl: the version series id, the ModifiedProperties string list and the
 * original object. Each getter reads one named value from the inherited property collection with
 * the accessor that matches its type. Each setter writes the value back under the same name.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.collection.StringList;
import com.fentanix.api.core.IndependentObject;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.events.PromoteVersionEvent;
import com.fentanix.api.util.Id;

import java.io.ObjectStreamField;

public class PromoteVersionEventImpl
       extends ObjectChangeEventImpl
       implements RepositoryObject,
                  PromoteVersionEvent

{
    
    private static final ObjectStreamField[] serialPersistentFields = {
    };

    private static final long serialVersionUID = -4846791583317622768L;
    
    /**
     ** PromoteVersionEventImpl constructor
     */
    protected PromoteVersionEventImpl( com.fentanix.api.core.Connection conn, 
                                       String className,
                                       ObjectReferenceBase objectRef )
    {
        super( conn, className, objectRef );
    }

    //--------------------------------------------------------------------------
    // PromoteVersionEvent MEMBERS
    //--------------------------------------------------------------------------

    /**
     * @return VersionSeriesId value.
     */
    public Id get_VersionSeriesId()
    {
        return getProperties().getIdValue("VersionSeriesId");
    }

    public void set_VersionSeriesId(Id value)
    {
        getProperties().putValue("VersionSeriesId", value);
    }

    /**
     * @return ModifiedProperties value.
     */
    public StringList get_ModifiedProperties()
    {
        return getProperties().getStringListValue("ModifiedProperties");
    }

    public void set_ModifiedProperties(StringList value)
    {
        getProperties().putValue("ModifiedProperties", value);
    }

    /**
     * @return OriginalObject value.
     */
    public IndependentObject get_OriginalObject()
    {
        // The stored engine object is cast to IndependentObject, so a value of any other type
        // under this name throws ClassCastException here.
        return (IndependentObject) getProperties().getEngineObjectValue("OriginalObject");
    }

    public void set_OriginalObject(IndependentObject value)
    {
        // Because of the cast to EngineObjectImpl, the argument must be that implementation class
        // or null; any other IndependentObject implementation throws ClassCastException.
        getProperties().putValue("OriginalObject", (EngineObjectImpl)value);
    }

}
