/*
 * Exposes a permission description's display name and descriptive text as typed getters and
 * setters over the property collection inherited from EngineObjectImpl, and passes construction
 * straight to the superclass. Each accessor reads or writes one string property under a fixed
 * name, so a value set here is read back by the matching getter from the same collection.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.security.PermissionDescription;

import java.io.ObjectStreamField;

public class PermissionDescriptionImpl
       extends EngineObjectImpl
       implements PermissionDescription

{
	
    /**
     * This array is empty, so Java's default serialization writes no fields declared in this
     * class; any state held by the superclass is serialized as that class defines.
     */
    private static final ObjectStreamField[] serialPersistentFields = {
    };

    private static final long serialVersionUID = -4846791583317622768L;
    
    /**
     **  PermissionDescriptionImpl constructor
     */
    protected PermissionDescriptionImpl( com.fentanix.api.core.Connection conn,
                                         String className,
                                         ObjectReferenceBase objectRef )
    {
        super( conn, className, objectRef );
    }

    //=============================================================================
    //--------------------------  public  methods  --------------------------------
    //=============================================================================

    public String get_DisplayName()
    {
        return getProperties().getStringValue( "DisplayName" );
    }

    public void set_DisplayName( String displayName )
    {
        getProperties().putValue("DisplayName", displayName);
    }

    public String get_DescriptiveText()
    {
        return getProperties().getStringValue( "DescriptiveText" );
    }

    public void set_DescriptiveText( String descriptiveText )
    {
        getProperties().putValue("DescriptiveText", descriptiveText);
    }

}
