/*
 * Holds a tenant's properties as getters and setters over the inherited property collection:
 * names, database connection and schema, workflow group, state and version strings. Each pair
 * reads and writes a single named value, so a getter returns what the matching setter stored under
 * that name. Unlike its sibling implementation classes, it declares no API interface, and its
 * getters return the accessor results without casts.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.admin.CmDatabaseConnection;
import com.fentanix.api.core.Connection;
import com.fentanix.api.util.Id;

import java.io.ObjectStreamField;
import java.util.Date;

/** implementation class for CmTenant */
public class CmTenantImpl extends IndependentlyPersistableObjectImpl
{
    /**
     * Because the array is empty, default Java serialization writes no fields declared in this
     * class.
     */
    private static final ObjectStreamField[] serialPersistentFields = new ObjectStreamField[0];
       
	/**
	 * A fixed version id lets serialized instances keep matching this class when it is recompiled.
	 */
	private static final long serialVersionUID = -4846791583317622768L;

    protected CmTenantImpl(Connection c, String p1, ObjectReferenceBase oa)
    {
        super(c, p1, oa);
    }

    public String get_Creator()
    {
        return getProperties().getStringValue("Creator");
    }

    public void set_Creator(String p1)
    {
        getProperties().putValue("Creator", p1);
    }

    public Date get_DateCreated()
    {
        return getProperties().getDateTimeValue("DateCreated");
    }

    public void set_DateCreated(Date p1)
    {
        getProperties().putValue("DateCreated", p1);
    }

    public String get_LastModifier()
    {
        return getProperties().getStringValue("LastModifier");
    }

    public void set_LastModifier(String p1)
    {
        getProperties().putValue("LastModifier", p1);
    }

    public Date get_DateLastModified()
    {
        return getProperties().getDateTimeValue("DateLastModified");
    }

    public void set_DateLastModified(Date p1)
    {
        getProperties().putValue("DateLastModified", p1);
    }

    public Id get_Id()
    {
        return getProperties().getIdValue("Id");
    }

    public void set_Id(Id p1)
    {
        getProperties().putValue("Id", p1);
    }

    public String get_DisplayName()
    {
        return getProperties().getStringValue("DisplayName");
    }

    public void set_DisplayName(String p1)
    {
        getProperties().putValue("DisplayName", p1);
    }

    public String get_SymbolicName()
    {
        return getProperties().getStringValue("SymbolicName");
    }
 
    public void set_SymbolicName(String p1)
    {
        getProperties().putValue("SymbolicName", p1);
    }

    public CmDatabaseConnection get_DatabaseConnection()
    {
        // The stored engine object is cast to CmDatabaseConnection; a value of another type stored
        // under this name would fail here with a ClassCastException.
        return (CmDatabaseConnection)getProperties().getEngineObjectValue("DatabaseConnection");
    }

    public void set_DatabaseConnection(CmDatabaseConnection p1)
    {
        // A non-null connection must also be an EngineObjectImpl for this cast to succeed; null is
        // stored as null.
        getProperties().putValue("DatabaseConnection", (EngineObjectImpl)p1);
    }

    public String get_DatabaseSchemaName()
    {
        return getProperties().getStringValue("DatabaseSchemaName");
    }

    public void set_DatabaseSchemaName(String p1)
    {
        getProperties().putValue("DatabaseSchemaName", p1);
    }

    public String get_WorkflowAdministrationMasterGroup()
    {
        return getProperties().getStringValue("WorkflowAdministrationMasterGroup");
    }

    public void set_WorkflowAdministrationMasterGroup(String p1) 
    {
        getProperties().putValue("WorkflowAdministrationMasterGroup", p1);
    }

    /**
     * State comes back as a raw Integer, which is null when unset; no range or meaning is checked
     * here.
     */
    public Integer get_State()
    {
        return getProperties().getInteger32Value("State");
    }

    /**
     * Any Integer, including null, is stored as given without validation.
     */
    public void set_State(Integer p1)
    {
    	getProperties().putValue("State", p1);
    }

    public String get_DomainVersion()
    {
        return getProperties().getStringValue("DomainVersion");
    }

    public void set_DomainVersion(String p1)
    {
    	getProperties().putValue("DomainVersion", p1);
    }

    public String get_SchemaVersion()
    {
        return getProperties().getStringValue("SchemaVersion");
    }

    public void set_SchemaVersion(String p1)
    {
    	getProperties().putValue("SchemaVersion", p1);
    }


}
