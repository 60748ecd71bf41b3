/*
 * Maps a permission entry onto named values in the inherited property collection, giving typed
 * access to the grantee name, grantee type, permission source and inheritable depth. The two enum
 * values are stored as 32-bit integer codes. Each setter stores the enum's getValue() result, and
 * each getter turns the stored integer back with getInstanceFromInt, so every pair round-trips
 * through the same property name.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.constants.PermissionSource;
import com.fentanix.api.constants.SecurityPrincipalType;
import com.fentanix.api.security.Permission;

import java.io.ObjectStreamField;

public class PermissionImpl
       extends EngineObjectImpl
       implements Permission

{
    private static final ObjectStreamField[] serialPersistentFields = {
    };

    private static final long serialVersionUID = -4846791583317622768L;
    
    /**
     **  PermissionImpl constructor
     */
    protected PermissionImpl( com.fentanix.api.core.Connection conn,
                              String className, 
                              ObjectReferenceBase objectRef )
    {
        super( conn, className, objectRef );
    }


    public String get_GranteeName()
    {
        return getProperties().getStringValue( "GranteeName" );
    }

    public void set_GranteeName( String granteeName )
    {
        getProperties().putValue("GranteeName", granteeName);
    }

    public SecurityPrincipalType get_GranteeType()
    {
        // An unset property comes back null and is returned as null before any conversion, so
        // getInstanceFromInt only ever receives a stored code.
        Integer mgtt = getProperties().getInteger32Value( "GranteeType" );
        if ( mgtt == null )
            return null;
        return SecurityPrincipalType.getInstanceFromInt(mgtt);
    }

    public void set_GranteeType( SecurityPrincipalType granteeType )
    {
        // Null clears the property. Casting it to Integer gives both branches the same static
        // argument type, so they resolve to one putValue overload. For example, a type whose
        // getValue() is 2 is stored as 2 and is read back through getInstanceFromInt(2).
        if ( granteeType == null )
            getProperties().putValue("GranteeType", (Integer)null);
        else
            getProperties().putValue("GranteeType", new Integer(granteeType.getValue()));
    }

    public PermissionSource get_PermissionSource()
    {
        Integer mps = getProperties().getInteger32Value( "PermissionSource" );
        if ( mps == null )
            return null;
        return PermissionSource.getInstanceFromInt(mps);
    }

    public void set_PermissionSource( PermissionSource permissionSource )
    {
        if ( permissionSource == null )
            getProperties().putValue("PermissionSource", (Integer)null);
        else
            getProperties().putValue("PermissionSource", new Integer(permissionSource.getValue()));
    }

    public Integer get_InheritableDepth()
    {
        return getProperties().getInteger32Value( "InheritableDepth" );
    }

    public void set_InheritableDepth( Integer inheritableDepth )
    {
        getProperties().putValue("InheritableDepth", inheritableDepth);
    }

}
