/*
 * Adds text extraction properties to the content conversion settings it extends: an integer
 * status, a list of extracted property names and a locale string. Each is read and written by name
 * through the inherited property collection.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.admin.CmTextExtractionSettings;
import com.fentanix.api.collection.StringList;
import com.fentanix.api.core.Connection;
import com.fentanix.api.core.RepositoryObject;

import java.io.ObjectStreamField;

/** implementation class for CmTextExtractionSettings */
public class CmTextExtractionSettingsImpl extends CmContentConversionSettingsImpl implements RepositoryObject, CmTextExtractionSettings
{
    /**
     * Empty, so this class contributes no fields to default serialization.
     */
    private static final ObjectStreamField[] serialPersistentFields = new ObjectStreamField[0];
    
    private static final long serialVersionUID = -4846791583317622768L;

    protected CmTextExtractionSettingsImpl(Connection c, String p1, ObjectReferenceBase oa)
    {
        super(c, p1, oa);
    }

    /** @see com.fentanix.api.admin.CmTextExtractionSettings#get_ExtractionStatus() */
    @Override
    public Integer get_ExtractionStatus()
    {
        // Returns null when no status has been stored; the value is not interpreted here.
        return (Integer)getProperties().getInteger32Value("ExtractionStatus");
    }

    @Override
    public void set_ExtractionStatus(Integer p1)
    {
        getProperties().putValue("ExtractionStatus", p1);
    }

    /** @see com.fentanix.api.admin.CmTextExtractionSettings#get_ExtractedProperties() */
    @Override
    public StringList get_ExtractedProperties()
    {
        return (StringList)getProperties().getStringListValue("ExtractedProperties");
    }

    /** @see com.fentanix.api.admin.CmTextExtractionSettings#set_ExtractedProperties(StringList) */
    @Override
    public void set_ExtractedProperties(StringList p1)
    {
        // The list is stored under the same name the getter reads, so get_ExtractedProperties
        // returns what was last passed here.
        getProperties().putValue("ExtractedProperties", p1);
    }

    /** @see com.fentanix.api.admin.CmTextExtractionSettings#get_ExtractLocale() */
    @Override
    public String get_ExtractLocale()
    {
        // The locale is a plain string, and no format check is done on read or write.
        return (String)getProperties().getStringValue("ExtractLocale");
    }

    /** @see com.fentanix.api.admin.CmTextExtractionSettings#set_ExtractLocale(java.lang.String) */
    @Override
    public void set_ExtractLocale(String p1)
    {
        getProperties().putValue("ExtractLocale", p1);
    }
}
