/*
 * Maps a collection's identity, status, ordinal and date range onto named entries of the property
 * collection inherited from EngineObjectImpl. Most accessors pass values straight through. Only
 * the resource status is translated, between the ResourceStatus constant the API exposes and the
 * 32-bit integer kept in the property.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.admin.VerityCollection;
import com.fentanix.api.collection.IdList;
import com.fentanix.api.constants.ResourceStatus;
import com.fentanix.api.core.Connection;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.util.Id;

import java.io.ObjectStreamField;
import java.util.Date;

/**
  * This class implements the supported interface VerityCollection.
 * This class should not be instantiated nor extended outside of the API's implementation.
  */
public class VerityCollectionImpl extends EngineObjectImpl implements RepositoryObject, VerityCollection
{
    /**
     * An empty serialPersistentFields array makes default serialization write no fields declared
     * in this class.
     */
    private static final ObjectStreamField[] serialPersistentFields = new ObjectStreamField[0];
    private static final long serialVersionUID = -4846791583317622768L;

    protected VerityCollectionImpl(Connection connection, String className, ObjectReferenceBase objectRef)
    {
        super(connection, className, objectRef);
    }

    public Id get_Id()
    {
        return getProperties().getIdValue("Id");
    }

    public void set_Id(Id value)
    {
        getProperties().putValue("Id", value);
    }

    public IdList get_BaseClassIds()
    {
        return getProperties().getIdListValue("BaseClassIds");
    }

    public void set_BaseClassIds(IdList value)
    {
        getProperties().putValue("BaseClassIds", value);
    }

    public String get_CollectionName()
    {
        return getProperties().getStringValue("CollectionName");
    }

    public void set_CollectionName(String value)
    {
        getProperties().putValue("CollectionName", value);
    }

    public ResourceStatus get_ResourceStatus()
    {
        // The status is read as a nullable Integer first, so an unset value returns null instead
        // of reaching getInstanceFromInt.
        Integer i = getProperties().getInteger32Value("ResourceStatus");
        if(i == null) return null;
        
        return ResourceStatus.getInstanceFromInt(i);
    }

    public void set_ResourceStatus(ResourceStatus value)
    {
        if(value == null) {
            // The explicit (Integer) cast picks the Integer overload of putValue for a null
            // literal, so clearing stores a null integer under ResourceStatus.
            getProperties().putValue("ResourceStatus", (Integer) null);
        } else {
            // Otherwise the constant's getValue() int is boxed, and get_ResourceStatus later turns
            // that same number back into a constant.
            getProperties().putValue("ResourceStatus", new Integer(value.getValue()));
        }
    }

    public Integer get_OriginalOrdinal()
    {
        return getProperties().getInteger32Value("OriginalOrdinal");
    }

    public void set_OriginalOrdinal(Integer value)
    {
        getProperties().putValue("OriginalOrdinal", value);
    }

    public Date get_StartDate()
    {
        // StartDate and EndDate are separate entries; nothing here checks that one comes before
        // the other.
        return getProperties().getDateTimeValue("StartDate");
    }

    public void set_StartDate(Date value)
    {
        getProperties().putValue("StartDate", value);
    }

    public Date get_EndDate()
    {
        return getProperties().getDateTimeValue("EndDate");
    }

    public void set_EndDate(Date value)
    {
        getProperties().putValue("EndDate", value);
    }
}
