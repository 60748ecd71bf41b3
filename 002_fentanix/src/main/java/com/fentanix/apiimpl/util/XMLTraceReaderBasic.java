package com.fentanix.apiimpl.util;

import com.fentanix.api.core.Connection;
import com.fentanix.apiimpl.core.ListImpl;
import com.fentanix.apiimpl.core.ObjectReferenceBase;
import com.fentanix.apiimpl.property.UnevaluatedPropertyValue;

import java.lang.reflect.Field;
import java.util.HashMap;

/**
 * A trace reader that leaves out connections, a fixed set of attributes and
 * attribute values, and restricts the fields traced for some classes.
 */
public class XMLTraceReaderBasic extends XMLTraceReader
{
    /*
     * Attribute names to remove from trace
     */
    private HashMap attributeExclusion = new HashMap();

    /**
     * Each exclusion maps to itself; only key presence is tested by isAttributeIncluded.
     */
    public XMLTraceReaderBasic()
    {
        attributeExclusion.put("rid", "rid");
        attributeExclusion.put("dirty", "dirty");
        attributeExclusion.put("access", "access");
        attributeExclusion.put("stale", "stale");
        attributeExclusion.put("classType", "classType");
    }

    /**
     * Visits any object as a value by delegating to the base trace reader.
     * 
     * @param anElementName
     *            The name of the element to start.
     * @param value
     *            The object to trace.
     * @throws Exception
     *             If an error occurs in a trace reader.
     */
    public void visitValue(String anElementName, Object value) throws Exception
    {
        super.visitValue(anElementName, value);
    }

    /**
     * Determines if the object is an excluded one. If it is, drop it from the
     * trace. The "rid" attribute is only traced for object references.
     * 
     * @param name
     *            The name of the element to start.
     * @param object
     *            The object to trace.
     * @throws Exception
     *             If an error occurs in a trace reader.
     */
    public void visitObject(String name, Object object) throws Exception
    {
        // connections are left out of the trace
        if (object instanceof Connection)
        {
            return;
        }
        else if (isRIDObject(object))
        {
            attributeExclusion.remove("rid");
        }

        super.visitObject(name, object);

        // The check runs again after the visit so rid is restored even when a nested reference has
        // already put it back; an exception in the visit skips the restore.
        if (isRIDObject(object))
        {
            attributeExclusion.put("rid", "rid");
        }
    }

    public void addAttribute(String name, String value) throws Exception
    {
        if (isAttributeIncluded(name, value))
        {
            super.addAttribute(name, value);
        }
    }

    public void visitField(Object object, Field field) throws Exception
    {
        if (isFieldIncluded(object, field))
        {
            super.visitField(object, field);
        }
    }

    private boolean isRIDObject(Object o)
    {
        if (o instanceof UnevaluatedPropertyValue)
        {
            return false;
        }
        return (o instanceof ObjectReferenceBase);

    }

    private boolean isAttributeIncluded(String name, String value)
    {
        if (value != null)
        {
            // Value exclusions are keyed as name plus "." plus value, so "type" attributes with
            // these values are dropped while other type values stay.
            String valueExclusion = (String)attributeValueExclusion.get(name + "."
                    + value);
            if (valueExclusion != null)
            {
                return false;
            }
        }
        return (attributeExclusion.get(name) == null);
    }

    private boolean isFieldIncluded(Object object, Field field)
    {
        String objectName = getObjectName(object);
        String fieldName = field.getName();
        // Classes without an inclusion list trace all fields; listed classes trace only the named
        // fields, compared without case.
        String[] includeList = (String[])fieldInclusions.get(objectName);
        if (includeList == null)
        {
            return true;
        }
        for (int i = 0; i < includeList.length; i++)
        {
            if (includeList[i].equalsIgnoreCase(fieldName))
            {
                return true;
            }
        }
        return false;
    }

    private String getObjectName(Object obj)
    {
        // Any ListImpl, including subclasses, shares the ListImpl field list because it maps to
        // that one class name.
        if (obj instanceof ListImpl)
        {
            return LISTIMPL;
        }
        else
        {
            return obj.getClass().getName();
        }
    }

    private static HashMap attributeValueExclusion = new HashMap();
    static
    {
        attributeValueExclusion.put("type.Id", "type.Id");
        attributeValueExclusion.put("type.IdList", "type.IdList");
        attributeValueExclusion.put("type.PropertyId", "type.PropertyId");
        attributeValueExclusion.put("type.PropertyIdList", "type.PropertyIdList");
        attributeValueExclusion
                .put("type.PropertyInteger32", "type.PropertyInteger32");
        attributeValueExclusion.put("type.PropertyInteger32List",
                "type.PropertyInteger32List");
        attributeValueExclusion.put("type.PropertyString", "type.PropertyString");
        attributeValueExclusion.put("type.PropertyStringList",
                "type.PropertyStringList");
        attributeValueExclusion.put("type.PropertyEngineObject",
                "type.PropertyEngineObject");
        attributeValueExclusion.put("type.PropertyEngineObjectSet",
                "type.PropertyEngineObjectSet");
        attributeValueExclusion.put("type.PropertyEngineObjectList",
                "type.PropertyEngineObjectList");
        attributeValueExclusion
                .put("type.PropertyDateTime", "type.PropertyDateTime");
        attributeValueExclusion.put("type.PropertyDateTimeList",
                "type.PropertyDateTimeList");
        attributeValueExclusion.put("type.PropertyBoolean", "type.PropertyBoolean");
        attributeValueExclusion.put("type.PropertyBooleanList",
                "type.PropertyBooleanList");
        attributeValueExclusion.put("type.PropertyBinary", "type.PropertyBinary");
        attributeValueExclusion.put("type.PropertyBinaryList",
                "type.PropertyBinaryList");
        attributeValueExclusion.put("type.PropertyFloat64", "type.PropertyFloat64");
        attributeValueExclusion.put("type.PropertyFloat64List",
                "type.PropertyFloat64List");
    }

    private static HashMap fieldInclusions = new HashMap();
    private static String[] listImplInclusionList =
    { "currentList" };
    private static String LISTIMPL = "com.fentanix.apiimpl.core.ListImpl";
    static
    {
        fieldInclusions.put(LISTIMPL, listImplInclusionList);
    }
}
