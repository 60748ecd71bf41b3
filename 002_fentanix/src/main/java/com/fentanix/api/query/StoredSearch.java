package com.fentanix.api.query;

import com.fentanix.api.core.Document;
import com.fentanix.api.core.RepositoryObject;

import java.io.InputStream;

/**
 * Defines a stored search repository object (SearchDefinition). 
 */
public interface StoredSearch extends RepositoryObject, Document {
    
    /**
     * Gets the description of the search object.
     * @return the description
     */
    public String get_Description();
    /**
     * Sets the description of the search object.
     * @param description the description
     */
    public void set_Description(String description);
    
    /**
     * Gets the type of search.
     * @return the type of search
     */
    public Integer get_SearchType();
    /**
     * Sets the type of search.
     * @param searchType the type of search
     */
    public void set_SearchType(Integer searchType);
    
    /**
     * Gets the searching object type.
     * @return the searching object type
     */
    public Integer get_SearchingObjectType();
    /**
     * Sets the searching object type.
     * @param searchingObjectType the searching object type
     */
    public void set_SearchingObjectType(Integer searchingObjectType);
    
    /**
     * Gets the application name specified by a client for a search definition.
     * @return the application name
     */
    public String get_ApplicationName();
    /**
     * Sets the application name specified by a client for a search definition.
     * @param applicationName the application name
     */
    public void set_ApplicationName(String applicationName);
    
    /**
     * Gets the object stores on which a search would be performed.
     * @return the searching object stores
     */
    public String get_SearchingObjectStores();
    /**
     * Sets the object stores on which a search would be performed.
     * @param searchingObjectStores the searching object stores
     */
    public void set_SearchingObjectStores(String searchingObjectStores);
    
    /**
     * Gets the version of the search schema.
     * @return the version of the search schema
     */
    public Integer get_CmSearchSchemaVersion();
    /**
     * Sets the version of the search schema.
     * @param cmSearchSchemaVersion the version of the search schema
     */
    public void set_CmSearchSchemaVersion(Integer cmSearchSchemaVersion);
    
    /**
     * Accesses the content stream of the stored search.
     * @return the content stream
     */
    public InputStream accessContentStream();
}
