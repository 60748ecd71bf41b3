/*
 * Presents a storage area in two layers. Public get_ and set_ methods read and write named
 * properties in the inherited property collection, convert enumerations to and from their integer
 * values, and cast collections and object references to their interface types. A second group of
 * methods works on the inherited internalMembers map under the INTRNL_ key constants and never
 * touches that property collection; each of its getters returns null for an entry that is missing
 * or of another type. Event raising and single-element validation hand off to DispatchEntries,
 * while batch validation goes through the Session found for this object's connection.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.admin.ContentValidationRequest;
import com.fentanix.api.admin.Site;
import com.fentanix.api.admin.StorageArea;
import com.fentanix.api.collection.AccessPermissionList;
import com.fentanix.api.collection.EventSet;
import com.fentanix.api.constants.CachedContentOption;
import com.fentanix.api.constants.ResourceStatus;
import com.fentanix.api.core.Connection;
import com.fentanix.api.core.IndependentlyPersistableObject;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.core.Subscribable;
import com.fentanix.api.events.CustomEvent;
import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.util.Id;
import com.fentanix.apiimpl.util.SessionLocator;

import java.util.Date;

public class StorageAreaImpl extends IndependentlyPersistableObjectImpl
        implements
            RepositoryObject,
            Subscribable,
            StorageArea
{
    private static final long serialVersionUID = -4846791583317622768L;
    /**
     * An empty serialPersistentFields array makes Java serialization write no fields declared in
     * this class.
     */
    private static final java.io.ObjectStreamField[] serialPersistentFields = new java.io.ObjectStreamField[]
    {};
    
    /**
     * These are keys into internalMembers, not property names, and several differ from the public
     * property they resemble, such as MaxElements against MaximumContentElements and MaxSize
     * against MaximumSizeKBytes. The internal accessors below never read or write the property
     * collection used by the get_ and set_ methods.
     */
    private static final String INTRNL_RESOURCE_STATUS = "ResourceStatus";
    private static final String INTRNL_COUNT_ELEMENTS = "CountElements";
    private static final String INTRNL_SIZE_KBYTES = "SizeKBytes";
    private static final String INTRNL_CLOSURE_DATE = "ClosureDate";
    private static final String INTRNL_MAX_CONTENT_ELEMENTS = "MaxElements";
    private static final String INTRNL_MAX_SIZE_KBYTES = "MaxSize";
    private static final String INTRNL_INDEX_AREA_ID = "IndexAreaId";
    private static final String INTRNL_ORIGINAL_FILESTORE_ID = "OriginalFilestoreId";
    private static final String INTRNL_SIS_TABLE_NAME = "SisTableName";
    private static final String INTRNL_KEY_INDEX = "ScfIndex";

    protected StorageAreaImpl(Connection conn, String token, ObjectReferenceBase tsObj)
    {
        super(conn, token, tsObj);
    }

    public String get_Creator()
    {
        return getProperties().getStringValue("Creator");
    }

    public void set_Creator(String creator)
    {
        getProperties().putValue("Creator", creator);
    }

    public java.util.Date get_DateCreated()
    {
        return getProperties().getDateTimeValue("DateCreated");
    }

    public void set_DateCreated(java.util.Date creationTimestamp)
    {
        getProperties().putValue("DateCreated", creationTimestamp);
    } 

    public String get_LastModifier()
    {
        return getProperties().getStringValue("LastModifier");
    }

    public void set_LastModifier(String lastModifier)
    {
        getProperties().putValue("LastModifier", lastModifier);
    }

    public java.util.Date get_DateLastModified()
    {
        return getProperties().getDateTimeValue("DateLastModified");
    }

    public void set_DateLastModified(java.util.Date modifyTimestamp)
    {
        getProperties().putValue("DateLastModified", modifyTimestamp);
    }

    public Id get_Id()
    {
        return getProperties().getIdValue("Id");
    }

    public void set_Id(Id id)
    {
        getProperties().putValue("Id", id);
    }

    /**
     * The independent set lookup is cast to EventSet, so a stored set of another type raises
     * ClassCastException.
     */
    public EventSet get_AuditedEvents()
    {
        return (EventSet) getProperties().getIndependentObjectSetValue(
            "AuditedEvents");
    }

    public void set_AuditedEvents(EventSet auditedEvents)
    {
        getProperties().putValue("AuditedEvents", auditedEvents);
    }

    /**
     * Permissions come from the dependent list lookup and are cast to AccessPermissionList.
     */
    public AccessPermissionList get_Permissions()
    {
        return (AccessPermissionList) getProperties().getDependentObjectListValue(
            "Permissions");
    }

    public void set_Permissions(AccessPermissionList permissionList)
    {
        getProperties().putValue("Permissions", permissionList);
    }

    /**
     * The property holds the integer form. A null property returns null without calling
     * getInstanceFromInt, so callers must allow for a missing status.
     */
    public ResourceStatus get_ResourceStatus()
    {
        Integer status = getProperties().getInteger32Value("ResourceStatus");
        if (status == null)
        {
            return null;
        }
        return ResourceStatus.getInstanceFromInt(status);
    }

    public void set_ResourceStatus(ResourceStatus status)
    {
        // The typed null Integer picks the Integer overload of putValue; a non-null status is
        // stored as its getValue number for the getter above to decode.
        if (status == null) 
        {
            getProperties().putValue("ResourceStatus", (Integer) null);
        }
        else 
        {
            getProperties().putValue("ResourceStatus", new Integer(status.getValue()));
        }
    }

    /**
     * Read as a 32-bit integer and mapped through CachedContentOption.getInstanceFromInt; an
     * absent value returns null without calling it.
     */
    public CachedContentOption get_AllowsContentToBeCached()
    {
        Integer cache = getProperties().getInteger32Value(
            "AllowsContentToBeCached");
        if (cache == null)
        {
            return null;
        }
        return CachedContentOption.getInstanceFromInt(cache);
    }

    public void set_AllowsContentToBeCached(CachedContentOption cache)
    {
        // The same null handling as set_ResourceStatus: a typed null clears the value, and
        // otherwise the option's integer value is stored.
        if (cache == null)
        {
            getProperties().putValue("AllowsContentToBeCached", (Integer)null);
        }
        else
        {
            getProperties().putValue(
                "AllowsContentToBeCached", new Integer(cache.getValue()));
        }
    }

    public java.util.Date get_ClosureDate()
    {
        return getProperties().getDateTimeValue("ClosureDate");
    }

    public void set_ClosureDate(java.util.Date closureDate)
    {
        getProperties().putValue("ClosureDate", closureDate);
    }

    /**
     * Counts and sizes are Float64 properties exposed as Double, so a count of 42 arrives as 42.0
     * and callers needing an integer must convert it.
     */
    public Double get_ContentElementCount()
    {
        return getProperties().getFloat64Value("ContentElementCount");
    }

    public void set_ContentElementCount(Double elementCount)
    {
        getProperties().putValue("ContentElementCount", elementCount);
    }

    public Double get_ContentElementsCreated()
    {
        return getProperties().getFloat64Value("ContentElementsCreated");
    }

    public void set_ContentElementsCreated(Double createdElements)
    {
        getProperties().putValue("ContentElementsCreated", createdElements);
    }

    public Double get_ContentElementsDeleted()
    {
        return getProperties().getFloat64Value("ContentElementsDeleted");
    }

    public void set_ContentElementsDeleted(Double deletedElements)
    {
        getProperties().putValue("ContentElementsDeleted", deletedElements);
    }

    public Double get_ContentElementKBytes()
    {
        return getProperties().getFloat64Value("ContentElementKBytes");
    }

    public void set_ContentElementKBytes(Double kbytes)
    {
        getProperties().putValue("ContentElementKBytes", kbytes);
    }

    public String get_DisplayName()
    {
        return getProperties().getStringValue("DisplayName");
    }

    public void set_DisplayName(String name)
    {
        getProperties().putValue("DisplayName", name);
    }

    public String get_DescriptiveText()
    {
        return getProperties().getStringValue("DescriptiveText");
    }

    public void set_DescriptiveText(String text)
    {
        getProperties().putValue("DescriptiveText", text);
    }

    /**
     * Setting a maximum only stores the number; nothing in this class compares it with the current
     * element count or size.
     */
    public Double get_MaximumContentElements()
    {
        return getProperties().getFloat64Value("MaximumContentElements");
    }

    public void set_MaximumContentElements(Double maxContentElements)
    {
        getProperties().putValue("MaximumContentElements", maxContentElements);
    }

    public Double get_MaximumSizeKBytes()
    {
        return getProperties().getFloat64Value("MaximumSizeKBytes");
    }

    public void set_MaximumSizeKBytes(Double maxSize)
    {
        getProperties().putValue("MaximumSizeKBytes", maxSize);
    }

    /**
     * The stored engine object is cast to Site, which raises ClassCastException if it is of
     * another type.
     */
    public Site get_Site()
    {
        return (Site)getProperties().getEngineObjectValue("Site");
    }
    
    public void set_Site(Site site)
    {
        // Only Site implementations that extend EngineObjectImpl can be stored; others fail the
        // cast before putValue runs.
        getProperties().putValue("Site", (EngineObjectImpl)site);
    }
    
    public Boolean get_AllowsDelete()
    {
        return getProperties().getBooleanValue("AllowsDelete");
    }
    
    public void set_AllowsDelete(Boolean allowsDelete)
    {
        getProperties().putValue("AllowsDelete", allowsDelete);
    }
    
    /**
     * RetentionPeriod is an Integer property, unlike the Double counts above, so it uses the
     * 32-bit integer accessor.
     */
    public Integer get_RetentionPeriod()
    {
        return getProperties().getInteger32Value("RetentionPeriod");
    }
    
    public void set_RetentionPeriod(Integer retentionPeriod)
    {
        getProperties().putValue("RetentionPeriod", retentionPeriod);
    }
    
    public Boolean get_DuplicateSuppressionEnabled()
    {
        return getProperties().getBooleanValue(
                "DuplicateSuppressionEnabled");
    }
    
    public void set_DuplicateSuppressionEnabled(
            Boolean duplicateSuppressionEnabled)
    {
        getProperties().putValue(
                "DuplicateSuppressionEnabled", duplicateSuppressionEnabled);
    }
    
    public Boolean get_EncryptionEnabled()
    {
        return getProperties().getBooleanValue("EncryptionEnabled");
    }
    
    public void set_EncryptionEnabled(Boolean encryptionEnabled)
    {
        getProperties().putValue("EncryptionEnabled", encryptionEnabled);
    }
    
    /**
     * Returns the binary property cast to byte[]; this method adds no decoding.
     */
    public byte[] get_EncryptionKey()
    {
        return (byte[]) getProperties().getBinaryValue("EncryptionKey");
    }
    
    public void set_EncryptionKey(byte[] encryptionKey)
    {
        getProperties().putValue("EncryptionKey", encryptionKey);
    }

    /**
     * Forwards this area and the event to DispatchEntries.RaiseEvent_139; the same entry point
     * serves StoragePolicyImpl.
     */
    public void raiseEvent(CustomEvent customEvent)
    {
        DispatchEntries.RaiseEvent_139(this, customEvent);
    }

    /**
     * Hands this area, the content object and the element index to
     * DispatchEntries.ValidateContent_170; the index is passed on without any check here.
     */
    public void validateContent(
            IndependentlyPersistableObject contentObject,
            int contentElementIndex)
    {
        DispatchEntries.ValidateContent_170(this, contentObject, contentElementIndex);
    }
    
    /**
     * Returns the stored ResourceStatus object itself, unlike get_ResourceStatus, which decodes an
     * integer property. A missing key and a value of another type both yield null, because
     * instanceof is false for null.
     */
    public ResourceStatus getInternalResourceStatus()
    {
    	Object v = internalMembers.get(INTRNL_RESOURCE_STATUS);
    	if (v instanceof ResourceStatus)
    	{
    		return (ResourceStatus)v;
    	}
    	return null;
    }
    
    /**
     * Stores whatever it is given, including null; since the getter tests with instanceof, a
     * stored null and an absent key read back the same.
     */
    public void setInternalResourceStatus(ResourceStatus status)
    {
    	internalMembers.put(INTRNL_RESOURCE_STATUS, status);
    }
    
    /**
     * Follows the same pattern for the element count under CountElements: only a Double comes
     * back, and anything else comes back as null.
     */
    public Double getInternalElementCount()
    {
    	Object v = internalMembers.get(INTRNL_COUNT_ELEMENTS);
    	if (v instanceof Double)
    	{
    		return (Double)v;
    	}
    	return null;
    }
    
    public void setInternalElementCount(Double count)
    {
    	internalMembers.put(INTRNL_COUNT_ELEMENTS, count);
    }
    
    public Double getInternalSizeKBytes()
    {
    	Object v = internalMembers.get(INTRNL_SIZE_KBYTES);
    	if (v instanceof Double)
    	{
    		return (Double)v;
    	}
    	return null;
    }
    
    public void setInternalSizeKBytes(Double size)
    {
    	internalMembers.put(INTRNL_SIZE_KBYTES, size);
    }

    /**
     * Reads the MaxElements entry, which is separate from the MaximumContentElements property
     * returned by get_MaximumContentElements.
     */
    public Double getInternalMaxContentElements()
    {
    	Object v = internalMembers.get(INTRNL_MAX_CONTENT_ELEMENTS);
    	if (v instanceof Double)
    	{
    		return (Double)v;
    	}
	    return null;
	}

    public void setInternalMaxContentElements(Double count)
    {
    	internalMembers.put(INTRNL_MAX_CONTENT_ELEMENTS, count);
    }

    public Double getInternalMaxSizeKBytes()
    {
    	Object v = internalMembers.get(INTRNL_MAX_SIZE_KBYTES);
    	if (v instanceof Double)
    	{
    		return (Double)v;
    	}
    	return null;
	}
    
    public void setInternalMaxSizeKBytes(Double size)
    {
    	internalMembers.put(INTRNL_MAX_SIZE_KBYTES, size);
    }
    
    /**
     * The internal closure date is kept apart from the ClosureDate property, so setting one leaves
     * the other unchanged in this class.
     */
    public Date getInternalClosureDate()
    {
    	Object v = internalMembers.get(INTRNL_CLOSURE_DATE);
    	if (v instanceof Date)
    	{
    		return (Date)v;
    	}
    	return null;
    }
    
    public void setInternalClosureDate(Date date)
    {
    	internalMembers.put(INTRNL_CLOSURE_DATE, date);
    }
    
    public Id getInternalIndexAreaId()
    {
    	Object v = internalMembers.get(INTRNL_INDEX_AREA_ID);
    	if (v instanceof Id)
    	{
    		return (Id)v;
    	}
    	return null;
    }
    
    public void setInternalIndexAreaId(Id id)
    {
    	internalMembers.put(INTRNL_INDEX_AREA_ID, id);
    }
    
    /**
     * Reads the same internalMembers entry that setInternalOriginalFilestoreId writes.
     */
    public Id getOriginalFilestoreId()
    {
    	Object v = internalMembers.get(INTRNL_ORIGINAL_FILESTORE_ID);
    	if (v instanceof Id)
    	{
    		return (Id)v;
    	}
    	return null;
    }
    
    public void setInternalOriginalFilestoreId(Id id)
    {
    	internalMembers.put(INTRNL_ORIGINAL_FILESTORE_ID, id);
    }

    /**
     * The getter and the setter share the key INTRNL_SIS_TABLE_NAME, so the table name set below
     * is what comes back here, and null comes back if the entry is not a String.
     */
    public String getInternalRefcountTableName()
    {
    	Object v = internalMembers.get(INTRNL_SIS_TABLE_NAME);
    	if (v instanceof String)
    	{
    		return (String)v;
    	}
    	return null;
    }
    
    public void setInternalRefcountTableName(String tableName)
    {
    	internalMembers.put(INTRNL_SIS_TABLE_NAME, tableName);
    }
    
    /**
     * Only an Integer passes the instanceof check, so a value put into the map as another numeric
     * type, such as Long, would read back as null.
     */
    public Integer getInternalKeyIndex()
    {
    	Object v = internalMembers.get(INTRNL_KEY_INDEX);
    	if (v instanceof Integer)
    	{
    		return (Integer)v;
    	}
    	return null;
    }
    
    public void setInternalKeyIndex(Integer index)
    {
    	internalMembers.put(INTRNL_KEY_INDEX, index);
    }

    /**
     * Looks up the Session tied to this object's connection with SessionLocator and passes the
     * whole request array to it in one call. The connection is cast to ConnectionImpl, so a
     * connection from another Connection implementation raises ClassCastException. The returned
     * exception array comes straight from the session and is not inspected here.
     */
    public EngineRuntimeException[] validateContent(ContentValidationRequest[] contentValidationRequestArray)
    {
        Session sess = SessionLocator.getSession(getConnection());
        EngineRuntimeException[] ex = sess.validateContent((ConnectionImpl) getConnection(), contentValidationRequestArray);
        return ex;
    }

}
