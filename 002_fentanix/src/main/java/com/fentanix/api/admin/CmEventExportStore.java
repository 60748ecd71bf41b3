package com.fentanix.api.admin;

import com.fentanix.api.core.IndependentlyPersistableObject;

import java.util.Date;

/**
 * <p>Persisted configuration object used to store event exporter information.</p>
 * @interface IndependentlyPersistableObject
 */
public interface CmEventExportStore extends IndependentlyPersistableObject
{
    // Property getters/setters


    /**
     * Gets the value of the Creator property.
     */
    String get_Creator();

    /**
     * Sets the value of the Creator property.
     * @param Creator Creator new value of the property
     */
    void set_Creator(String Creator);

    /**
     * Gets the value of the DateCreated property.
     */
    Date get_DateCreated();

    /**
     * Sets the value of the DateCreated property.
     * @param DateCreated DateCreated new value of the property
     */
    void set_DateCreated(Date DateCreated);

    /**
     * Gets the value of the LastModifier property.
     */
    String get_LastModifier();

    /**
     * Gets the value of the DateLastModified property.
     */
    Date get_DateLastModified();

    /**
     * Gets the value of the Id property.
     */
    com.fentanix.api.util.Id get_Id();

    /**
     * Gets the value of the DisplayName property.
     */
    String get_DisplayName();

    /**
     * Sets the value of the DisplayName property.
     * @param DisplayName DisplayName new value of the property
     */
    void set_DisplayName(String DisplayName);

    /**
     * Gets the value of the DescriptiveText property.
     */
    String get_DescriptiveText();

    /**
     * Sets the value of the DescriptiveText property.
     * @param DescriptiveText DescriptiveText new value of the property
     */
    void set_DescriptiveText(String DescriptiveText);

    /**
     * Gets the value of the DatabaseConnection property.
     */
    CmDatabaseConnection get_DatabaseConnection();

    /**
     * Sets the value of the DatabaseConnection property.
     * @param DatabaseConnection DatabaseConnection new value of the property
     */
    void set_DatabaseConnection(CmDatabaseConnection DatabaseConnection);

    /**
     * Gets the value of the DatabaseSchemaName property.
     */
    String get_DatabaseSchemaName();

    /**
     * Sets the value of the DatabaseSchemaName property.
     * @param DatabaseSchemaName DatabaseSchemaName new value of the property
     */
    void set_DatabaseSchemaName(String DatabaseSchemaName);

    /**
     * Gets the value of the ExporterType property.
     */
    com.fentanix.api.constants.EventExporterType get_ExporterType();

    /**
     * Sets the value of the ExporterType property.
     * @param ExporterType ExporterType new value of the property
     */
    void set_ExporterType(com.fentanix.api.constants.EventExporterType ExporterType);

    /**
     * Gets the value of the SourceObjectStore property.
     */
    com.fentanix.api.core.ObjectStore get_SourceObjectStore();

    /**
     * Sets the value of the SourceObjectStore property.
     * @param SourceObjectStore SourceObjectStore new value of the property
     */
    void set_SourceObjectStore(com.fentanix.api.core.ObjectStore SourceObjectStore);

    /**
     * Gets the value of the SourceDatabaseConnection property.
     */
    CmDatabaseConnection get_SourceDatabaseConnection();

    /**
     * Sets the value of the SourceDatabaseConnection property.
     * @param SourceDatabaseConnection SourceDatabaseConnection new value of the property
     */
    void set_SourceDatabaseConnection(CmDatabaseConnection SourceDatabaseConnection);

    /**
     * Gets the value of the SourceDatabaseSchemaName property.
     */
    String get_SourceDatabaseSchemaName();

    /**
     * Sets the value of the SourceDatabaseSchemaName property.
     * @param SourceDatabaseSchemaName SourceDatabaseSchemaName new value of the property
     */
    void set_SourceDatabaseSchemaName(String SourceDatabaseSchemaName);
}
