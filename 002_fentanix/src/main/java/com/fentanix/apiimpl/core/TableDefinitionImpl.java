/*
 * Represents a table definition through typed accessors over the inherited property collection:
 * creator and date fields, identity and name, owner and permissions, the table name, its column
 * definitions, the classes that use it and a link to another table definition. Each getter's type
 * depends on the accessor it calls (string, date-time, id, dependent list, independent set or
 * single engine object), and its cast names the API type of that key. Setters write values back
 * under the same keys. Only the single-object setter casts its argument first.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.core.Connection;

import java.io.ObjectStreamField;

/**
  * This is the implementation class for the TableDefinition interface.
  */
public class TableDefinitionImpl extends com.fentanix.apiimpl.core.IndependentlyPersistableObjectImpl implements com.fentanix.api.core.RepositoryObject, com.fentanix.api.admin.TableDefinition
{
    // Serialization version for this class
    private final static long serialVersionUID = -4846791583317622768L;

    // Declare an empty array of ObjectStreamField to bypass Java serialization's default behavior
    private static final ObjectStreamField[] serialPersistentFields = {};
    
    /**
     * Arguments go straight to IndependentlyPersistableObjectImpl; this class adds no state of its
     * own, since every value lives in the property collection.
     */
    protected TableDefinitionImpl(
        Connection con, String className, 
        com.fentanix.apiimpl.core.ObjectReferenceBase objRef)
    {
        super(con, className, objRef);
    }

    public java.lang.String get_Creator()
    {
        return (java.lang.String) this.getProperties().getStringValue("Creator");
    }

    public void set_Creator(java.lang.String airlmp)
    {
        this.getProperties().putValue("Creator", airlmp);
    }

    public java.util.Date get_DateCreated()
    {
        // Read with getDateTimeValue, the accessor that matches the java.util.Date that
        // set_DateCreated stores under the same key.
        return (java.util.Date) this.getProperties().getDateTimeValue("DateCreated");
    }

    public void set_DateCreated(java.util.Date airlmp)
    {
        this.getProperties().putValue("DateCreated", airlmp);
    }

    public java.lang.String get_LastModifier()
    {
        return (java.lang.String) this.getProperties().getStringValue("LastModifier");
    }

    public void set_LastModifier(java.lang.String airlmp)
    {
        this.getProperties().putValue("LastModifier", airlmp);
    }

    public java.util.Date get_DateLastModified()
    {
        return (java.util.Date) this.getProperties().getDateTimeValue("DateLastModified");
    }

    public void set_DateLastModified(java.util.Date airlmp)
    {
        this.getProperties().putValue("DateLastModified", airlmp);
    }

    public com.fentanix.api.util.Id get_Id()
    {
        return (com.fentanix.api.util.Id) this.getProperties().getIdValue("Id");
    }

    public void set_Id(com.fentanix.api.util.Id airlmp)
    {
        this.getProperties().putValue("Id", airlmp);
    }

    public java.lang.String get_Name()
    {
        return (java.lang.String) this.getProperties().getStringValue("Name");
    }

    public void set_Name(java.lang.String airlmp)
    {
        this.getProperties().putValue("Name", airlmp);
    }

    public java.lang.String get_Owner()
    {
        return (java.lang.String) this.getProperties().getStringValue("Owner");
    }

    public void set_Owner(java.lang.String airlmp)
    {
        this.getProperties().putValue("Owner", airlmp);
    }

    public com.fentanix.api.collection.AccessPermissionList get_Permissions()
    {
        // Permissions are read with the same dependent-list accessor as ColumnDefinitions, not as
        // a set.
        return (com.fentanix.api.collection.AccessPermissionList) this.getProperties().getDependentObjectListValue("Permissions");
    }

    public void set_Permissions(com.fentanix.api.collection.AccessPermissionList airlmp)
    {
        this.getProperties().putValue("Permissions", airlmp);
    }

    public java.lang.String get_TableName()
    {
        return (java.lang.String) this.getProperties().getStringValue("TableName");
    }

    public void set_TableName(java.lang.String airlmp)
    {
        this.getProperties().putValue("TableName", airlmp);
    }

    public com.fentanix.api.collection.ColumnDefinitionList get_ColumnDefinitions()
    {
        return (com.fentanix.api.collection.ColumnDefinitionList) this.getProperties().getDependentObjectListValue("ColumnDefinitions");
    }

    public void set_ColumnDefinitions(com.fentanix.api.collection.ColumnDefinitionList airlmp)
    {
        this.getProperties().putValue("ColumnDefinitions", airlmp);
    }

    public com.fentanix.api.collection.ClassDefinitionSet get_UsedInClasses()
    {
        // UsedInClasses is the only collection in this class that is read with
        // getIndependentObjectSetValue; Permissions and ColumnDefinitions are dependent lists.
        return (com.fentanix.api.collection.ClassDefinitionSet) this.getProperties().getIndependentObjectSetValue("UsedInClasses");
    }

    public void set_UsedInClasses(com.fentanix.api.collection.ClassDefinitionSet airlmp)
    {
        this.getProperties().putValue("UsedInClasses", airlmp);
    }

    public com.fentanix.api.admin.TableDefinition get_NextOverflowTableDefinition()
    {
        // The result is itself a TableDefinition, so a caller can follow
        // get_NextOverflowTableDefinition from one definition to the next.
        return (com.fentanix.api.admin.TableDefinition) this.getProperties().getEngineObjectValue("NextOverflowTableDefinition");
    }

    public void set_NextOverflowTableDefinition(com.fentanix.api.admin.TableDefinition airlmp)
    {
        // Unlike the collection setters above, this one casts its argument to EngineObjectImpl
        // before storing it, so a TableDefinition from any other implementation throws
        // ClassCastException.
        this.getProperties().putValue("NextOverflowTableDefinition", (com.fentanix.apiimpl.core.EngineObjectImpl) airlmp);
    }
}
