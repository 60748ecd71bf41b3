package com.fentanix.apiimpl.wsi.serialization.reference;

import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.api.util.Id;
import com.fentanix.apiimpl.core.GlobalIdentity;
import com.fentanix.apiimpl.core.ObjectByName;
import com.fentanix.apiimpl.core.ObjectByPath;
import com.fentanix.apiimpl.core.ObjectReferenceBase;
import com.fentanix.apiimpl.core.RepositoryIdentity;
import com.fentanix.apiimpl.property.UnevaluatedPropertyValue;
import com.fentanix.apiimpl.wsi.serialization.Context;
import com.fentanix.apiimpl.wsi.serialization.DeserializerContext;
import com.fentanix.apiimpl.wsi.serialization.Serialization;

/**
 * Serialize ObjectReference implementations. ObjectReference is the base class for many
 * constant references to an object such as path, id, etc.
 * 
 *
 */
public class ObjectReferenceSerialization extends Serialization
{
	public static final ObjectReferenceSerialization INSTANCE = new ObjectReferenceSerialization();

    @Override
    public Object deserialize(Object obj, DeserializerContext dc) throws Exception
    {
    	// Empty attributes are treated as absent, so an empty value never selects a branch below.
    	String classId     = util.emptyAsNull(dc.getAttribute("classId"));
    	String objectId    = util.emptyAsNull(dc.getAttribute("objectId"));
    	String objectStore = util.emptyAsNull(dc.getAttribute("objectStore"));
    	String path        = util.emptyAsNull(dc.getAttribute("path"));
    	String propertyId  = util.emptyAsNull(dc.getAttribute("propertyId"));
    	// An itemIndex of -1 means no index and becomes null.
    	Integer itemIndex  = util.minusOneAsNull(util.parseInteger(dc.getAttribute("itemIndex")));
    	// Not passed through emptyAsNull, so an empty batchRef still selects the batch lookup.
    	String batchRef    = dc.getAttribute("batchRef");

    	// All attributes are read before moving past the element's end token.
    	dc.nextEndToken();

    	ObjectReferenceBase refObj = null;
    	// The store is wrapped as a GlobalIdentity of class ObjectStore and used as the scope of
    	// the reference built below.
    	GlobalIdentity ref = objectStore != null? new GlobalIdentity("ObjectStore",objectStore) : null;
     	// Branch order sets precedence: path, then batchRef, then store-less global id, then
     	// objectId forms.
     	if (path != null)               refObj = new ObjectByPath(classId, ref, path);
    	else if (batchRef != null)      {
    										if ((refObj = dc.getReference(batchRef)) == null) {
    											// A batchRef that names no reference registered
    											// earlier in the request is rejected.
    											throw new EngineRuntimeException(ExceptionCode.E_INVALID_REQUEST);
    										}
    									}
    	else if (objectStore == null)   refObj = new GlobalIdentity(classId, objectId);
    	else if (objectId != null)
    									if (Id.isId(objectId))          refObj = new RepositoryIdentity(classId, ref, new Id(objectId));
                                        else if (isPath(objectId))      refObj = new ObjectByPath(classId, ref, objectId);
                                        else                            refObj = new ObjectByName(classId, ref, objectId);
    	else
    	{
    	    //only objectStore is specified, and if it is a intended to be an object store, use GlobalIdentity
    	    refObj = isObjectStore(classId)? ref : new RepositoryIdentity(classId, ref, null);
    	}

    	//nested property reference
    	if (propertyId != null)
    	{
    	    // Wraps whatever reference was built above as the parent of the property.
    	    refObj = new UnevaluatedPropertyValue(refObj, propertyId, itemIndex);
    	}

    	return refObj;
    }
    public String getTypeName(ObjectReferenceBase objRef, Context sc)
    {
        // Each concrete reference type must supply its schema type name.
        throw new UnsupportedOperationException();//subclass responsibility
    }
    public String getClassId(ObjectReferenceBase objRef, Context sc)
    {
        return objRef.getClassIdentity();
    }
    public String getObjectId(ObjectReferenceBase objRef, Context sc)
    {
        return objRef.getObjectIdentity();
    }
    public String getObjectStore(ObjectReferenceBase objRef, Context sc)
    {
        return objRef.getObjectStoreIdentity();
    }
    public String getPath(ObjectReferenceBase objRef, Context sc)
    {
        return null;
    }
    public String getPropertyId(ObjectReferenceBase objRef, Context sc)
    {
        return null;
    }
    public Integer getItemIndex(ObjectReferenceBase objRef, Context sc)
    {
        return null;
    }
    /**
     * Collects values through the overridable getters, so subclasses only override what differs.
     */
    public ReferenceValues getValues(ObjectReferenceBase objRef, Context sc)
    {
        ReferenceValues ref = new ReferenceValues();
        ref.classId = getClassId(objRef, sc);
        ref.objectId = getObjectId(objRef, sc);
        ref.objectStore = getObjectStore(objRef, sc);
        ref.path = getPath(objRef, sc);
        ref.propertyId = getPropertyId(objRef, sc);
        ref.itemIndex = getItemIndex(objRef, sc);
        return ref;
    }
    /**
     * Get parent reference for the specified object.  Returns the parent of a dependent identity.
     * Returns null for all other identity subclasses.  This method is overriden by 
     * DependentIdentitySerialization and UnevaluatedPropertyValueSerialization.
     * 
     * @param objRef
     *            The reference to analyze
     * @return Parent reference
     */
    public ObjectReferenceBase getParent(ObjectReferenceBase objRef)
    {
        return null;
    }
    /**
     * Find the Serialization for the specified object's class type.
     * @param obj
     * @param sc
     * @return Serialization object for the specified object's class type.
     */
    public static ObjectReferenceSerialization getHandler(ObjectReferenceBase obj, Context sc)
    {
        // Cast fails if the registered handler is not an ObjectReferenceSerialization.
        return (ObjectReferenceSerialization)sc.getHandler(obj.getClass());
    }
    public static boolean isObjectStore(String classId)
    {
        return ObjectReferenceBase.isObjectStoreClassIdentity(classId);
    }
    public static boolean isPath(String objectId)
    {
        return ObjectReferenceBase.isPathIdentity(objectId);
    }
}
