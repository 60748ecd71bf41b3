package com.fentanix.apiimpl.core;

import com.fentanix.api.admin.CmIndexedColumn;
import com.fentanix.api.constants.SortOrder;
import com.fentanix.api.core.Connection;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.util.Id;

import java.io.ObjectStreamField;

/**
 * Describes one column of an index; the sort order is kept as an integer code.
 */
public class CmIndexedColumnImpl extends EngineObjectImpl implements RepositoryObject, CmIndexedColumn {

    /**
     * No fields of this class are serialized by default; state is held in the inherited
     * properties.
     */
    private final static ObjectStreamField[] serialPersistentFields = new ObjectStreamField[] {};

    /**
     * Shared serialVersionUID; keep it stable for serialized instances.
     */
    private static final long serialVersionUID = -4846791583317622768L;

    /**
     * Constructor for CmIndexedColumn
     * 
     * @param connection the Connection object to which the object belongs.
     * @param className correct class name
     * @param oa the reference to the object on the server
     */
    protected CmIndexedColumnImpl(Connection connection, String className, ObjectReferenceBase oa) {
        super(connection, className, oa);
    }

    // /////////////////////////////////////////////////////////////////////////
    // Base Properties
    // /////////////////////////////////////////////////////////////////////////

    /**
     *  This gets the "Id" property value of the object.
     *  
     *  @return Specifies the GUID of the Indexed Column object.
     */
    @Override
    public Id get_Id() {
        return getProperties().getIdValue("Id");
    }

    /**
     *  This sets the "Id" property value of the object.
     *  
     *  @param value Specifies the GUID of the Indexed Column object.
     */
    public void set_Id(Id value) {
        getProperties().putValue("Id", value);
    }

    /**
     *  This gets the "ColumnName" property value of the object.
     *  
     *  @return Defines the name of the column on which the index is created.
     */
    @Override
    public String get_ColumnName() {
        return getProperties().getStringValue("ColumnName");
    }

    /**
     *  This sets the "ColumnName" property value of the object.
     *  
     *  @param value Defines the name of the column on which the index is created.
     */
    @Override
    public void set_ColumnName(String value) {
        getProperties().putValue("ColumnName", value);
    }

    /**
     *  This gets the "SortOrder" property value of the object.
     *  
     *  @return Defines the sort order of the indexed column.
     */
    @Override
    public SortOrder get_SortOrder() {
        // Sort order is cached as an integer code.
        Integer i = getProperties().getInteger32Value("SortOrder");
        // Unset order returns null rather than a default direction.
        if (i == null) {
            return null;
        }
        // Maps the stored code back to a SortOrder constant.
        return SortOrder.getInstanceFromInt(i);
    }

    /**
     *  This sets the "SortOrder" property value of the object.
     *  
     *  @param value Defines the sort order of the indexed column.
     */
    @Override
    public void set_SortOrder(SortOrder value) {
        if (value == null) {
            // The Integer cast chooses the integer overload so null clears the value.
            getProperties().putValue("SortOrder", (Integer) null);
        } else {
            // Stores the code that the getter decodes, so a set followed by a get returns the same
            // constant.
            getProperties().putValue("SortOrder", Integer.valueOf(value.getValue()));
        }
    }
  
 }
