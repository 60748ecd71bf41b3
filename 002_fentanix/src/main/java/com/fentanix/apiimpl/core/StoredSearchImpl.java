package com.fentanix.apiimpl.core;

import com.fentanix.api.core.Connection;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.query.StoredSearch;

import java.io.InputStream;
import java.io.ObjectStreamField;

/**
 * Implementation of the CE Core API StoredSearch class.
 */
public class StoredSearchImpl 
	extends 
		DocumentImpl 
	implements 
		RepositoryObject,
		StoredSearch 
{
	/**
	 * All three classes here declare this same serialVersionUID; changing it makes instances
	 * serialized before the change fail to deserialize with an InvalidClassException.
	 */
	private static final long serialVersionUID = -4846791583317622768L;

	/*
	 * No fields are written by default serialization.
	 */  
	private static final ObjectStreamField[] serialPersistentFields = {};
	
    /**
     * Constructor for the class
     * @param connection The Connection through which the object resides.
     * @param className The class name of the object.
     * @param reference The ObjectReference identifying the object.
     */
	protected StoredSearchImpl(
		Connection 				connection, 
		String 					className,
		ObjectReferenceBase 	reference
	)
	{
		// Construction is fully delegated, so the connection, class name and reference rules are
		// those of DocumentImpl.
		super( connection, className, reference);
	}
	
	/**
	 * Retrieves the Description property value.
	 * 
	 * @return The description of the stored search
	 */
    public String get_Description() {
        // Each getter reads from the local property cache under a fixed property name; the name
        // string must match the server-side property exactly, or the read fails.
        return getProperties().getStringValue("Description");
    }
    
    /**
	 * Sets the Description property value.
	 * 
	 * @param value The description of the stored search
	 */
    public void set_Description(String value) {
        this.getProperties().putValue("Description",  value);
    } 
    
	/**
	 * Retrieves the SearchType property value.
	 * 
	 * @return Type of the search
	 */
    public Integer get_SearchType() {
        // Returned as Integer rather than int so an unset or null property can come back as null
        // rather than forcing a default value.
        return getProperties().getInteger32Value("SearchType");
    }
    
    /**
	 * Sets the SearchType property value.
	 * 
	 * @param value Type of the search
	 */
    public void set_SearchType(Integer value) {
        // Changes are only staged in the local property collection; nothing reaches the server
        // until the object is saved.
        this.getProperties().putValue("SearchType", value);
    } 
    
	/**
	 * Retrieves the SearchingObjectType property value.
	 * 
	 * @return The type of the searched objects
	 */
    public Integer get_SearchingObjectType() {
        return getProperties().getInteger32Value("SearchingObjectType");
    }
    
    /**
	 * Sets the SearchingObjectType property value.
	 * 
	 * @param value The type of the searched objects
	 */
    public void set_SearchingObjectType(Integer value) {
        this.getProperties().putValue("SearchingObjectType", value);
    } 
    
	/**
	 * Retrieves the ApplicationName property value.
	 * 
	 * @return Name of the application
	 */
    public String get_ApplicationName() {
        return getProperties().getStringValue("ApplicationName");
    }
    
    /**
	 * Sets the ApplicationName property value.
	 * 
	 * @param value Name of the application
	 */
    public void set_ApplicationName(String value) {
        this.getProperties().putValue("ApplicationName", value);
    } 
    
	/**
	 * Retrieves the SearchingObjectStores property value.
	 * 
	 * @return The object stores to search
	 */
    public String get_SearchingObjectStores() {
        // Though plural in name, the object stores are held as a single String, not a collection.
        return getProperties().getStringValue("SearchingObjectStores");
    }
    
    /**
	 * Sets the SearchingObjectStores property value.
	 * 
	 * @param value The object stores to search
	 */
    public void set_SearchingObjectStores(String value) {
        this.getProperties().putValue("SearchingObjectStores", value);
    } 
    
	/**
	 * Retrieves the CmSearchSchemaVersion property value.
	 * 
	 * @return The search schema version
	 */
    public Integer get_CmSearchSchemaVersion() {
        // Stored as a 32-bit integer, so schema version values must fit the Integer32 range.
        return getProperties().getInteger32Value("CmSearchSchemaVersion");
    }
    
    /**
	 * Sets the CmSearchSchemaVersion property value.
	 * 
	 * @param value The search schema version
	 */
    public void set_CmSearchSchemaVersion(Integer value) {
        this.getProperties().putValue("CmSearchSchemaVersion", value);
    } 
    
	public InputStream accessContentStream()
    {
    	// Content access is routed through the shared dispatch table; the numeric suffix selects
    	// the entry and must not be renumbered independently.
    	return DispatchEntries.AccessContentStream_104(this);
    }
}
