/*
 * Exposes a localized string object as typed accessors over its inherited property set: LocaleName
 * and LocalizedText as strings and Id as an Id. Each getter reads its property by name through
 * getProperties() with the getter for its type, and each setter stores the value under the same
 * name, so the names in a getter and setter pair must stay the same.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.admin.LocalizedString;
import com.fentanix.api.core.Connection;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.util.Id;

import java.io.ObjectStreamField;

public class LocalizedStringImpl extends EngineObjectImpl
    implements
        RepositoryObject,
        LocalizedString
{
    protected LocalizedStringImpl(Connection conn, String className, ObjectReferenceBase reference)
    {
        super(conn, className, reference);
    }

    public String get_LocaleName()
    {
        return (String)getProperties().getStringValue("LocaleName");
    }

    public void set_LocaleName(String value)
    {
        getProperties().putValue("LocaleName", value);
    }

    public String get_LocalizedText()
    {
        return (String)getProperties().getStringValue("LocalizedText");
    }

    public void set_LocalizedText(String value)
    {
        getProperties().putValue("LocalizedText", value);
    }

    public Id get_Id()
    {
        return (Id)getProperties().getIdValue("Id");
    }

    public void set_Id(Id value)
    {
        getProperties().putValue("Id", value);
    }

    /**
     * Declaring this array empty tells Java serialization to write no default fields for this
     * class level.
     */
    private static final ObjectStreamField[] serialPersistentFields =
    {};

    private static final long serialVersionUID = -4846791583317622768L;
}
