package com.fentanix.api.security;

import com.fentanix.api.collection.StringList;
import com.fentanix.api.core.IndependentlyPersistableObject;
import com.fentanix.api.util.Id;

import java.util.Date;

/**
 * The CmCredentialsManager interface represents an individual entry (or instance) 
 * of the CmCredentialsManager class.
 * CmCredentialsManager provides the associated configuration data for one credentials manager.
 */
public interface CmCredentialsManager extends IndependentlyPersistableObject {

    /**
     * Gets the value of the "Creator" property.
     * Type: STRING
     *
     * @return Value of "Creator".
     */
    public String get_Creator();

    /**
     * Sets the value of the "Creator" property.
     * Type: STRING
     *
     * @param value Value to write to "Creator".
     */
    public void set_Creator(String value);

    /**
     * Gets the value of the "DateCreated" property.
     * Type: DATE
     *
     * @return Value of "DateCreated".
     */
    public Date get_DateCreated();

    /**
     * Sets the value of the "DateCreated" property.
     * Type: DATE
     *
     * @param value Value to write to "DateCreated".
     */
    public void set_DateCreated(Date value);

    /**
     * Gets the value of the "LastModifier" property.
     * Type: STRING
     *
     * @return Value of "LastModifier".
     */
    public String get_LastModifier();

    /**
     * Sets the value of the "LastModifier" property.
     * Type: STRING
     *
     * @param value Value to write to "LastModifier".
     */
    public void set_LastModifier(String value);

    /**
     * Gets the value of the "DateLastModified" property.
     * Type: DATE
     *
     * @return Value of "DateLastModified".
     */
    public Date get_DateLastModified();

    /**
     * Sets the value of the "DateLastModified" property.
     * Type: DATE
     *
     * @param value Value to write to "DateLastModified".
     */
    public void set_DateLastModified(Date value);

    /**
     * Gets the value of the "Id" property.
     * Type: ID
     *
     * @return Value of "Id".
     */
    public Id get_Id();

    /**
     * Gets the value of the "DisplayName" property.
     * Type: STRING
     *
     * @return Value of "DisplayName".
     */
    public String get_DisplayName();

    /**
     * Sets the value of the "DisplayName" property.
     * Type: STRING
     *
     * @param value Value to write to "DisplayName".
     */
    public void set_DisplayName(String value);

    /**
     * Gets the value of the "ManagerClass" property.
     * Type: STRING
     *
     * @return Value of "ManagerClass".
     */
    public String get_ManagerClass();

    /**
     * Sets the value of the "ManagerClass" property.
     * Type: STRING
     *
     * @param value Value to write to "ManagerClass".
     */
    public void set_ManagerClass(String value);

    /**
     * Gets the value of the "ConfigurationParameters" property.
     * Type: STRING
     *
     * @return Value of "ConfigurationParameters".
     */
    public String get_ConfigurationParameters();

    /**
     * Sets the value of the "ConfigurationParameters" property.
     * Type: STRING
     *
     * @param value Value to write to "ConfigurationParameters".
     */
    public void set_ConfigurationParameters(String value);

    /**
     * Gets the value of the "ConfigurationSecrets" property.
     * Type: BINARY
     *
     * @return Value of "ConfigurationSecrets".
     */
    public byte[] get_ConfigurationSecrets();

    /**
     * Sets the value of the "ConfigurationSecrets" property.
     * Type: BINARY
     *
     * @param value Value to write to "ConfigurationSecrets".
     */
    public void set_ConfigurationSecrets(byte[] value);

    /**
     * Gets the value of the "SupportedConsumers" property.
     * Type: STRING LIST
     *
     * @return Value of "SupportedConsumers".
     */
    public StringList get_SupportedConsumers();

}
