package com.fentanix.api.admin;

import com.fentanix.api.core.IndependentlyPersistableObject;

import java.util.Date;

/**
 * <p>Configuration object used to store additional information about the datasource name
 *    for the database used by a object store.</p>
 * @interface IndependentlyPersistableObject
 */
public interface CmDatabaseConnection extends IndependentlyPersistableObject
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
     * Gets the value of the Site property.
     */
    Site get_Site();

    /**
     * Sets the value of the Site property.
     * @param Site Site new value of the property
     */
    void set_Site(Site Site);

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
     * Gets the value of the JNDIDataSource property.
     */
    String get_JNDIDataSource();

    /**
     * Sets the value of the JNDIDataSource property.
     * @param JNDIDataSource JNDIDataSource new value of the property
     */
    void set_JNDIDataSource(String JNDIDataSource);

    /**
     * Gets the value of the JNDIXADataSource property.
     */
    String get_JNDIXADataSource();

    /**
     * Sets the value of the JNDIXADataSource property.
     * @param JNDIXADataSource JNDIXADataSource new value of the property
     */
    void set_JNDIXADataSource(String JNDIXADataSource);

    /**
     * Gets the value of the DatabaseType property.
     */
    com.fentanix.api.constants.DatabaseType get_DatabaseType();

    /**
     * Gets the value of the ObjectStores property.
     */
    com.fentanix.api.collection.ObjectStoreSet get_ObjectStores();

    /**
     * Gets the value of the IsolatedRegions property.
     */
    com.fentanix.api.collection.IsolatedRegionSet get_IsolatedRegions();

    /**
     * Gets the value of the EventExportStores property.
     */
    com.fentanix.api.collection.CmEventExportStoreSet get_EventExportStores();
}
