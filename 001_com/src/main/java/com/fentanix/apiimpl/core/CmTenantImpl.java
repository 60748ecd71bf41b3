/*
 * Gives a tenant record typed accessors, each getter and setter reading or writing one named entry
 * in the property collection from getProperties(), so each pair shares one store keyed by the
 * property name. Most values pass through unchanged; the database connection is held as an engine
 * object and cast on both the read and the write side.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.admin.CmDatabaseConnection;
import com.fentanix.api.core.Connection;
import com.fentanix.api.util.Id;

import java.io.ObjectStreamField;
import java.util.Date;

public class CmTenantImpl extends IndependentlyPersistableObjectImpl
{
    /**
     * Empty, so default serialization writes no instance fields declared by this class.
     */
    private static final ObjectStreamField[] serialPersistentFields = {
    };

    /**
     * Changing this value makes streams written with the current value fail to deserialize.
     */
    private static final long serialVersionUID = -4846791583317622768L;

    /**
     * Protected, so instances come from subclasses or same-package code; all arguments go
     * unchanged to the superclass.
     */
    protected CmTenantImpl(Connection connection, String className,
            ObjectReferenceBase oa)
    {
        super(connection, className, oa);
    }

    public String get_Creator()
    {
        return getProperties().getStringValue("Creator");
    }

    public void set_Creator(String value)
    {
        getProperties().putValue("Creator", value);
    }

    public Date get_DateCreated()
    {
        return getProperties().getDateTimeValue("DateCreated");
    }

    public void set_DateCreated(Date value)
    {
        getProperties().putValue("DateCreated", value);
    }

    public String get_LastModifier()
    {
        return getProperties().getStringValue("LastModifier");
    }

    public void set_LastModifier(String value)
    {
        getProperties().putValue("LastModifier", value);
    }

    public Date get_DateLastModified()
    {
        return getProperties().getDateTimeValue("DateLastModified");
    }

    public void set_DateLastModified(Date value)
    {
        getProperties().putValue("DateLastModified", value);
    }

    public Id get_Id()
    {
        return getProperties().getIdValue("Id");
    }

    public void set_Id(Id value)
    {
        getProperties().putValue("Id", value);
    }

    public String get_DisplayName()
    {
        return getProperties().getStringValue("DisplayName");
    }

    public void set_DisplayName(String value)
    {
        getProperties().putValue("DisplayName", value);
    }

    public String get_SymbolicName()
    {
        return getProperties().getStringValue("SymbolicName");
    }

    public void set_SymbolicName(String value)
    {
        getProperties().putValue("SymbolicName", value);
    }

    public CmDatabaseConnection get_DatabaseConnection()
    {
        // The stored engine object is cast to CmDatabaseConnection, so a value of another type
        // under this name throws ClassCastException; null passes through.
        return (CmDatabaseConnection) getProperties().getEngineObjectValue("DatabaseConnection");
    }

    public void set_DatabaseConnection(CmDatabaseConnection value)
    {
        // The given connection must be an EngineObjectImpl at runtime or the cast throws
        // ClassCastException; null is accepted.
        getProperties().putValue("DatabaseConnection", (EngineObjectImpl) value);
    }

    public String get_DatabaseSchemaName()
    {
        return getProperties().getStringValue("DatabaseSchemaName");
    }

    public void set_DatabaseSchemaName(String value)
    {
        getProperties().putValue("DatabaseSchemaName", value);
    }

    public String get_WorkflowAdministrationMasterGroup()
    {
        return getProperties().getStringValue("WorkflowAdministrationMasterGroup");
    }

    public void set_WorkflowAdministrationMasterGroup(String value)
    {
        getProperties().putValue("WorkflowAdministrationMasterGroup", value);
    }
}
