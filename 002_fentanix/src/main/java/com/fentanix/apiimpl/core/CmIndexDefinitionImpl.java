/*
 * Describes an index definition with typed accessors for its id, name, storage location, three
 * Boolean flags and the list of indexed columns. Each getter casts the result of the property
 * reader for its kind, and each setter passes the value to putValue under the same name. It
 * extends EngineObjectImpl directly.
 */
package com.fentanix.apiimpl.core;

/**
 * @asdk.exclude
 */
public class CmIndexDefinitionImpl extends
        com.fentanix.apiimpl.core.EngineObjectImpl implements
        com.fentanix.api.core.RepositoryObject, 
        com.fentanix.api.admin.CmIndexDefinition {
    private static final java.io.ObjectStreamField serialPersistentFields[] = {};
    private static final long serialVersionUID = -4846791583317622768l;

    protected CmIndexDefinitionImpl(
            com.fentanix.api.core.Connection connection, String className,
            com.fentanix.apiimpl.core.ObjectReferenceBase oa) {
        super(connection, className, oa);
    }

    // abstract methods from com.fentanix.api.admin.CmIndexDefinition

    public com.fentanix.api.util.Id get_Id() {
        return (com.fentanix.api.util.Id) getProperties().getIdValue(
                "Id");
    }

    public void set_Id(com.fentanix.api.util.Id value) {
        getProperties().putValue("Id", value);
    }
    
    public java.lang.Boolean get_IsSystemOwned() {
        // The flags are boxed Booleans, so each may be null and must be checked before unboxing.
        return (java.lang.Boolean) getProperties().getBooleanValue(
                "IsSystemOwned");
    }

    public void set_IsSystemOwned(java.lang.Boolean value) {
        getProperties().putValue(
                "IsSystemOwned", value);
    }

    public java.lang.String get_IndexName() {
        return (java.lang.String) getProperties().getStringValue(
                "IndexName");
    }

    public void set_IndexName(java.lang.String value) {
        getProperties().putValue("IndexName", value);
    }

    public java.lang.String get_DatabaseIndexStorageLocation() {
        return (java.lang.String) getProperties().getStringValue(
                "DatabaseIndexStorageLocation");
    }

    public void set_DatabaseIndexStorageLocation(java.lang.String value) {
        getProperties().putValue(
                "DatabaseIndexStorageLocation", value);
    }

    public java.lang.Boolean get_RequiresUniqueElements() {
        // Read and written like the other flags; this class does not relate this flag to
        // IndexedColumns.
        return (java.lang.Boolean) getProperties().getBooleanValue(
                "RequiresUniqueElements");
    }

    public void set_RequiresUniqueElements(java.lang.Boolean value) {
        getProperties().putValue(
                "RequiresUniqueElements", value);
    }

    public java.lang.Boolean get_ForCaseInsensitiveSearch() {
        return (java.lang.Boolean) getProperties().getBooleanValue(
                "ForCaseInsensitiveSearch");
    }

    public void set_ForCaseInsensitiveSearch(java.lang.Boolean value) {
        getProperties().putValue(
                "ForCaseInsensitiveSearch", value);
    }

    public com.fentanix.api.collection.CmIndexedColumnList get_IndexedColumns() {
        // Columns are read as a dependent object list typed CmIndexedColumnList.
        return (com.fentanix.api.collection.CmIndexedColumnList) getProperties()
                .getDependentObjectListValue("IndexedColumns");
    }

    public void set_IndexedColumns(
            com.fentanix.api.collection.CmIndexedColumnList value) {
        // The setter accepts only a whole list, so a single column is changed by passing a
        // complete list to set_IndexedColumns.
        getProperties().putValue("IndexedColumns", value);
    }

}
