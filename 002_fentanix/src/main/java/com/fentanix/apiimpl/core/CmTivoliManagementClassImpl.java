/*
 * Provides typed get and set access to a management class's name, descriptive text and three TSM
 * integer settings, each accessor mapping to one same-named entry in the property collection from
 * getProperties(). Getters return whatever that collection holds, including null, and setters
 * store the given value without checking or converting it.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.core.Connection;

import java.io.ObjectStreamField;

public class CmTivoliManagementClassImpl extends IndependentlyPersistableObjectImpl implements com.fentanix.api.admin.CmTivoliManagementClass
{
    /**
     * The List of Serializable Fields in thie object.
     */
    private static final ObjectStreamField[] serialPersistentFields = {};

    private static final long serialVersionUID = -4846791583317622768L;

     /**
     * CmTivoliManagementClassImpl constructor.
     * @param connection
     * @param className
     * @param oa
     */
    protected CmTivoliManagementClassImpl(Connection connection, String className, ObjectReferenceBase oa)
    {
        // Hands the connection, class name and reference through to
        // IndependentlyPersistableObjectImpl unchanged.
        super(connection, className, oa);
    }

    public String get_Name()
    {
        return getProperties().getStringValue("Name");
    }

    public void set_Name(String value)
    {
        getProperties().putValue("Name", value);
    }

    public String get_DescriptiveText() {
        return getProperties().getStringValue("DescriptiveText");
    }

    public void set_DescriptiveText(String value) {
        getProperties().putValue("DescriptiveText", value);
    }

    public Integer get_TSMRetentionPeriod()
    {
        // Read through getInteger32Value; the boxed Integer lets an unset value come back as null
        // rather than zero.
        return getProperties().getInteger32Value("TSMRetentionPeriod");
    }

    public void set_TSMRetentionPeriod(Integer value)
    {
    	getProperties().putValue("TSMRetentionPeriod", value);
    }

    public Integer get_TSMRetentionInitiation()
    {
        return getProperties().getInteger32Value("TSMRetentionInitiation");
    }

    public void set_TSMRetentionInitiation(Integer value)
    {
    	getProperties().putValue("TSMRetentionInitiation", value);
    }

    public Integer get_TSMMinimumRetention()
    {
        return getProperties().getInteger32Value("TSMMinimumRetention");
    }

    public void set_TSMMinimumRetention(Integer value)
    {
    	getProperties().putValue("TSMMinimumRetention", value);
    }
}
