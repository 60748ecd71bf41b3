/*
 * Turns reference attributes from XML, or fields from JSON, into an ObjectReferenceBase. It also
 * offers per-reference getters that describe a reference for output. Both deserializers choose the
 * kind of reference in the same order: path, then batchRef (XML only), then no store, then object
 * id as Id, path or name, then object-store class, then a store-scoped identity with no id. A
 * propertyId wraps the result as an unevaluated property value. getValues gathers the overridable
 * getters into a ReferenceValues. getHandler finds the handler registered for a reference's
 * runtime class.
 */
package com.fentanix.apiimpl.wsi.serialization.reference;

import com.fentanix.api.core.Connection;
import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.api.util.Id;
import com.fentanix.apiimpl.core.GlobalIdentity;
import com.fentanix.apiimpl.core.ObjectByName;
import com.fentanix.apiimpl.core.ObjectByPath;
import com.fentanix.apiimpl.core.ObjectReferenceBase;
import com.fentanix.apiimpl.core.RepositoryIdentity;
import com.fentanix.apiimpl.property.UnevaluatedPropertyValue;
import com.fentanix.apiimpl.util.json.JSONObject;
import com.fentanix.apiimpl.wsi.serialization.Context;
import com.fentanix.apiimpl.wsi.serialization.DeserializerContext;
import com.fentanix.apiimpl.wsi.serialization.Serialization;
import com.fentanix.apiimpl.wsi.serialization.Util;
import com.fentanix.apiimpl.wsi.serialization.property.PropertyDeserializerCall;

public class ObjectReferenceSerialization
    extends Serialization
{
    public static final ObjectReferenceSerialization INSTANCE = new ObjectReferenceSerialization();

    public Object deserialize(Object obj, DeserializerContext context)
        throws Exception
    {
        // Empty attributes become null, so the tests below treat empty and missing alike. batchRef
        // is not converted, so an empty batchRef still takes the batch branch.
        String classId = Util.emptyAsNull(context.getAttribute("classId"));
        String objectId = Util.emptyAsNull(context.getAttribute("objectId"));
        String store = Util.emptyAsNull(context.getAttribute("objectStore"));
        String path = Util.emptyAsNull(context.getAttribute("path"));
        String propertyId = Util.emptyAsNull(context.getAttribute("propertyId"));
        Integer itemIndex = Util.minusOneAsNull(Util.parseInteger(context.getAttribute("itemIndex")));
        String batchRef = context.getAttribute("batchRef");
        ObjectReferenceBase ref;
        // Every attribute is read before nextEndToken moves the context on.
        context.nextEndToken();
        // The store identity is built once and reused by each store-scoped branch below.
        GlobalIdentity store_ident = (store != null ? new GlobalIdentity("ObjectStore", store) : null);
        // path is tested first, so a path together with an objectId gives an ObjectByPath and the
        // objectId is ignored.
        if (path != null) {
            ref = new ObjectByPath(classId, store_ident, path);
        }
        else if (batchRef != null) {
            // batchRef has to name a reference already known to the context; an unknown name fails
            // the request with E_INVALID_REQUEST.
            ref = context.getReference(batchRef);
            if (ref == null) {
                throw new EngineRuntimeException(ExceptionCode.E_INVALID_REQUEST);
            }
        }
        else if (store == null) {
            // Without a store the reference is global, built from classId and objectId even when
            // objectId is null.
            ref = new GlobalIdentity(classId, objectId);
        }
        else if (objectId != null) {
            // An objectId within a store is tried as an Id first, then as a path, and otherwise it
            // is taken as a name.
            if (Id.isId(objectId)) {
                ref = new RepositoryIdentity(classId, store_ident, new Id(objectId));
            }
            else if (isPath(objectId)) {
                ref = new ObjectByPath(classId, store_ident, objectId);
            }
            else {
                ref = new ObjectByName(classId, store_ident, objectId);
            }
        }
        else if (isObjectStore(classId)) {
            ref = store_ident;
        }
        else {
            ref = new RepositoryIdentity(classId, store_ident, null);
        }
        // Whatever reference was chosen becomes the owner of an unevaluated property value, which
        // carries itemIndex along.
        if (propertyId != null) {
            ref = new UnevaluatedPropertyValue(ref, propertyId, itemIndex);
        }
        return ref;
    }

    public Object deserializeJson(Connection conn, JSONObject jobj, String propName, boolean hasDeltas,
            PropertyDeserializerCall call)
    {
        // Mirrors deserialize with three differences: there is no batchRef branch, empty strings
        // are not turned into null, and conn, propName, hasDeltas and call are unused.
        String classId = jobj.getString("classId");
        String objectId = jobj.getString("objectId");
        String store = jobj.getString("objectStore");
        String path = jobj.getString("path");
        String propertyId = jobj.getString("propertyId");
        Integer itemIndex = Util.minusOneAsNull(Util.parseInteger(jobj.getString("itemIndex")));
        ObjectReferenceBase ref;
        GlobalIdentity store_ident = (store != null ? new GlobalIdentity("ObjectStore", store) : null);
        if (path != null) {
            ref = new ObjectByPath(classId, store_ident, path);
        }
        else if (store == null) {
            ref = new GlobalIdentity(classId, objectId);
        }
        else if (objectId != null) {
            if (Id.isId(objectId)) {
                ref = new RepositoryIdentity(classId, store_ident, new Id(objectId));
            }
            else if (isPath(objectId)) {
                ref = new ObjectByPath(classId, store_ident, objectId);
            }
            else {
                ref = new ObjectByName(classId, store_ident, objectId);
            }
        }
        else if (isObjectStore(classId)) {
            ref = store_ident;
        }
        else {
            ref = new RepositoryIdentity(classId, store_ident, null);
        }
        if (propertyId != null) {
            ref = new UnevaluatedPropertyValue(ref, propertyId, itemIndex);
        }
        return ref;
    }

    /**
     * Throws in this base class; only subclasses that override it return a type name.
     */
    public String getTypeName(ObjectReferenceBase ref, Context context)
    {
        throw new UnsupportedOperationException();
    }

    public String getClassId(ObjectReferenceBase ref, Context context)
    {
        return ref.getClassIdentity();
    }

    public String getObjectId(ObjectReferenceBase ref, Context context)
    {
        return ref.getObjectIdentity();
    }

    public String getObjectStore(ObjectReferenceBase ref, Context context)
    {
        return ref.getObjectStoreIdentity();
    }

    /**
     * path, propertyId and itemIndex are null by default.
     */
    public String getPath(ObjectReferenceBase ref, Context context)
    {
        return null;
    }

    public String getPropertyId(ObjectReferenceBase ref, Context context)
    {
        return null;
    }

    public Integer getItemIndex(ObjectReferenceBase ref, Context context)
    {
        return null;
    }

    /**
     * Calls each overridable getter in turn, so a subclass that overrides one getter changes this
     * result without redefining it.
     */
    public ReferenceValues getValues(ObjectReferenceBase ref, Context context)
    {
        ReferenceValues values = new ReferenceValues();
        values.classId = getClassId(ref, context);
        values.objectId = getObjectId(ref, context);
        values.objectStore = getObjectStore(ref, context);
        values.path = getPath(ref, context);
        values.propertyId = getPropertyId(ref, context);
        values.itemIndex = getItemIndex(ref, context);
        return values;
    }

    public ObjectReferenceBase getParent(ObjectReferenceBase ref)
    {
        return null;
    }

    /**
     * Looks up the handler by the reference's exact runtime class. If the registered handler is
     * not an ObjectReferenceSerialization, the cast throws ClassCastException.
     */
    public static ObjectReferenceSerialization getHandler(ObjectReferenceBase ref, Context context)
    {
        return (ObjectReferenceSerialization) context.getHandler(ref.getClass());
    }

    /**
     * Delegates to ObjectReferenceBase; both deserializers use it to decide whether a store with
     * no objectId refers to the store itself.
     */
    public static boolean isObjectStore(String classIdentity)
    {
        return ObjectReferenceBase.isObjectStoreClassIdentity(classIdentity);
    }

    /**
     * Delegates to ObjectReferenceBase; both deserializers use it to send path-like object ids to
     * ObjectByPath.
     */
    public static boolean isPath(String objectIdentity)
    {
        return ObjectReferenceBase.isPathIdentity(objectIdentity);
    }
}
