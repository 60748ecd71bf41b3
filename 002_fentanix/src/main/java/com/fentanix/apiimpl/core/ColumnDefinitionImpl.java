/*
 * Describes a column through typed accessors for its ids, names, data type, size and two boolean
 * flags, each backed by one same-named entry in the getProperties() collection. The data type is
 * kept there as a 32-bit integer code and converted to or from a TypeID on every get and set,
 * while the other accessors pass values through unchanged. Id and Name are separate properties
 * from ColumnId and ColumnName, so setting one pair leaves the other untouched.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.constants.TypeID;
import com.fentanix.api.core.Connection;
import com.fentanix.api.util.Id;

import java.io.ObjectStreamField;

public class ColumnDefinitionImpl extends com.fentanix.apiimpl.core.EngineObjectImpl
                                  implements com.fentanix.api.core.RepositoryObject, com.fentanix.api.admin.ColumnDefinition
{
    /**
     * The List of Serializable Fields in thie object.
     */
    private static final ObjectStreamField[] serialPersistentFields = {};

    private static final long serialVersionUID = -4846791583317622768L;

    /**
     * ColumnDefinitionImpl constructor.
     * @param connection
     * @param className
     * @param oa
     */
    protected ColumnDefinitionImpl(Connection connection, String className, ObjectReferenceBase oa)
    {
        super(connection, className, oa);
    }

    public Id get_ColumnId()
    {
        return getProperties().getIdValue("ColumnId");
    }

    public void set_ColumnId(Id value)
    {
        getProperties().putValue("ColumnId", value);
    }

    public String get_ColumnName()
    {
        return getProperties().getStringValue("ColumnName");
    }

    public void set_ColumnName(String value)
    {
        getProperties().putValue("ColumnName", value);
    }

    public TypeID get_DataType()
    {
        Integer dataType = getProperties().getInteger32Value("DataType");
        // A missing code yields null, so getInstanceFromInt is only called with a real value.
        if (dataType == null)
        {
            return null;
        }
        return TypeID.getInstanceFromInt(dataType);
    }

    public void set_DataType(TypeID value)
    {
        if (value == null)
        {
            // Casting null to Integer picks the Integer overload of putValue, so clearing the data
            // type stores a null integer code.
            getProperties().putValue("DataType", (Integer) null);
        }
        else
        {
            // Stores the constant's integer code from getValue(), the same form get_DataType reads
            // back with getInteger32Value.
            getProperties().putValue("DataType", new Integer(value.getValue()));
        }
    }

    public Integer get_ColumnSize()
    {
        return getProperties().getInteger32Value("ColumnSize");
    }

    public void set_ColumnSize(Integer value)
    {
        getProperties().putValue("ColumnSize", value);
    }

    public Boolean get_AllowsNull()
    {
        // Returns the boxed Boolean from the collection, so callers must handle null as well as
        // true and false.
        return getProperties().getBooleanValue("AllowsNull");
    }

    public void set_AllowsNull(Boolean value)
    {
        getProperties().putValue("AllowsNull", value);
    }

    public Boolean get_IsSingleIndexed()
    {
        return getProperties().getBooleanValue("IsSingleIndexed");
    }

    public void set_IsSingleIndexed(Boolean value)
    {
        getProperties().putValue("IsSingleIndexed", value);
    }

    public Id get_Id()
    {
        return getProperties().getIdValue("Id");
    }

    public void set_Id(Id value)
    {
        getProperties().putValue("Id", value);
    }

    public String get_Name()
    {
        return getProperties().getStringValue("Name");
    }

    public void set_Name(String value)
    {
        getProperties().putValue("Name", value);
    }
}
