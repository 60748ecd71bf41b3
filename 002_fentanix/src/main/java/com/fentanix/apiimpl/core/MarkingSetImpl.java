/*
 * Presents a marking set as typed accessors over the property set it inherits from
 * IndependentlyPersistableObjectImpl. It covers the creator, creation date, last modifier and
 * last-modified date, the Id and display text, an IsHierarchical flag and the list of markings.
 * Each getter reads its property by name through getProperties() with the getter matching its type
 * and casts the result. Each setter writes the value back under the same name, so a property name
 * has to match between its getter and setter.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.collection.MarkingList;
import com.fentanix.api.core.Connection;
import com.fentanix.api.security.MarkingSet;
import com.fentanix.api.util.Id;

import java.io.ObjectStreamField;
import java.util.Date;

public class MarkingSetImpl extends IndependentlyPersistableObjectImpl implements MarkingSet
{
    protected MarkingSetImpl(Connection conn, String className, ObjectReferenceBase reference)
    {
        super(conn, className, reference);
    }

    public String get_Creator()
    {
        return (String)getProperties().getStringValue("Creator");
    }

    public void set_Creator(String value)
    {
        getProperties().putValue("Creator", value);
    }

    /**
     * Dates come through the date-time getter and are returned as java.util.Date values;
     * DateLastModified is read the same way.
     */
    public Date get_DateCreated()
    {
        return (Date)getProperties().getDateTimeValue("DateCreated");
    }

    public void set_DateCreated(Date value)
    {
        getProperties().putValue("DateCreated", value);
    }

    public String get_LastModifier()
    {
        return (String)getProperties().getStringValue("LastModifier");
    }

    public void set_LastModifier(String value)
    {
        getProperties().putValue("LastModifier", value);
    }

    public Date get_DateLastModified()
    {
        return (Date)getProperties().getDateTimeValue("DateLastModified");
    }

    public void set_DateLastModified(Date value)
    {
        getProperties().putValue("DateLastModified", value);
    }

    public Id get_Id()
    {
        return (Id)getProperties().getIdValue("Id");
    }

    public void set_Id(Id value)
    {
        getProperties().putValue("Id", value);
    }

    public String get_DisplayName()
    {
        return (String)getProperties().getStringValue("DisplayName");
    }

    public void set_DisplayName(String value)
    {
        getProperties().putValue("DisplayName", value);
    }

    public String get_DescriptiveText()
    {
        return (String)getProperties().getStringValue("DescriptiveText");
    }

    public void set_DescriptiveText(String value)
    {
        getProperties().putValue("DescriptiveText", value);
    }

    /**
     * Returns a Boolean object rather than a primitive, read through the boolean getter.
     */
    public Boolean get_IsHierarchical()
    {
        return (Boolean)getProperties().getBooleanValue("IsHierarchical");
    }

    public void set_IsHierarchical(Boolean value)
    {
        getProperties().putValue("IsHierarchical", value);
    }

    /**
     * The markings are read as a dependent object list and cast to MarkingList; the setter stores
     * whatever list it is given under Markings.
     */
    public MarkingList get_Markings()
    {
        return (MarkingList)getProperties().getDependentObjectListValue("Markings");
    }

    public void set_Markings(MarkingList value)
    {
        getProperties().putValue("Markings", value);
    }

    private static final ObjectStreamField[] serialPersistentFields =
    {};

    private static final long serialVersionUID = -4846791583317622768L;
}
