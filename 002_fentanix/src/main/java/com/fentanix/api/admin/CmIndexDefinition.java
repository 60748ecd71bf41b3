package com.fentanix.api.admin;

import com.fentanix.api.core.DependentObject;
import com.fentanix.api.core.EngineObject;
import com.fentanix.api.core.RepositoryObject;

/**
 * <p>Represents the properties needed to build a database index on an object store.</p>
 * @superclass RepositoryObject
 * @interface EngineObject
 * @interface DependentObject
 */
public interface CmIndexDefinition extends RepositoryObject, EngineObject, DependentObject
{
    // Property getters/setters


    /**
     * Gets the value of the Id property.
     */
    com.fentanix.api.util.Id get_Id();

    /**
     * Gets the value of the IsSystemOwned property.
     */
    Boolean get_IsSystemOwned();

    /**
     * Gets the value of the IndexName property.
     */
    String get_IndexName();

    /**
     * Sets the value of the IndexName property.
     * @param IndexName IndexName new value of the property
     */
    void set_IndexName(String IndexName);

    /**
     * Gets the value of the DatabaseIndexStorageLocation property.
     */
    String get_DatabaseIndexStorageLocation();

    /**
     * Sets the value of the DatabaseIndexStorageLocation property.
     * @param DatabaseIndexStorageLocation DatabaseIndexStorageLocation new value of the property
     */
    void set_DatabaseIndexStorageLocation(String DatabaseIndexStorageLocation);

    /**
     * Gets the value of the RequiresUniqueElements property.
     */
    Boolean get_RequiresUniqueElements();

    /**
     * Sets the value of the RequiresUniqueElements property.
     * @param RequiresUniqueElements RequiresUniqueElements new value of the property
     */
    void set_RequiresUniqueElements(Boolean RequiresUniqueElements);

    /**
     * Gets the value of the ForCaseInsensitiveSearch property.
     */
    Boolean get_ForCaseInsensitiveSearch();

    /**
     * Sets the value of the ForCaseInsensitiveSearch property.
     * @param ForCaseInsensitiveSearch ForCaseInsensitiveSearch new value of the property
     */
    void set_ForCaseInsensitiveSearch(Boolean ForCaseInsensitiveSearch);

    /**
     * Gets the value of the IndexedColumns property.
     */
    com.fentanix.api.collection.CmIndexedColumnList get_IndexedColumns();

    /**
     * Sets the value of the IndexedColumns property.
     * @param IndexedColumns IndexedColumns new value of the property
     */
    void set_IndexedColumns(com.fentanix.api.collection.CmIndexedColumnList IndexedColumns);
}
