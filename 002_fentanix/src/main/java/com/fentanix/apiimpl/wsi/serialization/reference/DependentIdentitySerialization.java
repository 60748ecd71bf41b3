/*
 * Writes a DependentIdentity as an ObjectSpecification element made of the dependent's own class
 * id, its parent's location, the property name and the item index. serialize takes every attribute
 * from getValues, which reads the parent once through getParent. The per-field getters return the
 * same parent-derived values one at a time. The class holds no fields beyond the shared INSTANCE,
 * so one object serves every call.
 */
package com.fentanix.apiimpl.wsi.serialization.reference;

import com.fentanix.apiimpl.core.DependentIdentity;
import com.fentanix.apiimpl.core.ObjectByPath;
import com.fentanix.apiimpl.core.ObjectReferenceBase;
import com.fentanix.apiimpl.wsi.serialization.Context;
import com.fentanix.apiimpl.wsi.serialization.SerializerContext;

/**
 * Serialization of a DependentIdentity.
 * 
 *
 */
public class DependentIdentitySerialization extends ObjectReferenceSerialization
{
    public static final DependentIdentitySerialization INSTANCE = new DependentIdentitySerialization();

    @Override
    public void serialize(Object obj, SerializerContext sc) throws Exception
    {
        DependentIdentity objRef = (DependentIdentity)obj;
        ReferenceValues ref = getValues(objRef, sc);
        sc.writeSchemaType(getTypeName(objRef, sc));
        sc.writeAttribute("classId", ref.classId);
        sc.writeAttribute("objectId", ref.objectId);
        sc.writeAttribute("objectStore", ref.objectStore);
        sc.writeAttribute("path", ref.path);
        sc.writeAttribute("propertyId", ref.propertyId);
        //itemIndex may be null
        sc.writeAttribute("itemIndex", util.toIntString(ref.itemIndex));
        sc.leaveElement();
    }
    @Override
    public String getTypeName(ObjectReferenceBase objRef, Context sc)
    {
        return "ObjectSpecification";
    }
    @Override
    public String getObjectId(ObjectReferenceBase objRef, Context sc)
    {
        ObjectReferenceBase parent = getParent(objRef);
        // A parent that is an ObjectByPath is reported through getPath instead, so objectId and
        // path are never both set; a missing parent gives null.
        return (parent != null && !(parent instanceof ObjectByPath)) ? parent.getObjectIdentity() : null;
    }
    @Override
    public String getPath(ObjectReferenceBase objRef, Context sc)
    {
        ObjectReferenceBase parent = getParent(objRef);
        return (parent instanceof ObjectByPath) ? parent.getObjectIdentity() : null;
    }
    @Override
    public String getPropertyId(ObjectReferenceBase objRef, Context sc)
    {
        return ((DependentIdentity)objRef).getPropertyName();
    }
    @Override
    public Integer getItemIndex(ObjectReferenceBase objRef, Context sc)
    {
        return ((DependentIdentity)objRef).getIndex();
    }
    @Override
    public ReferenceValues getValues(ObjectReferenceBase objRef, Context sc)
    {
        DependentIdentity pv = (DependentIdentity)objRef;
        ObjectReferenceBase parent = getParent(pv);
        ReferenceValues  ref = new ReferenceValues();
        // With no parent, only classId, propertyId and itemIndex are filled; path, objectId and
        // objectStore stay null.
        if (parent != null) {
            // Exactly one of path or objectId is set, because
            // ObjectReferenceSerialization.deserialize checks path first and rebuilds an
            // ObjectByPath from it. Example: a parent ObjectByPath with identity P gives path P, a
            // null objectId and the parent's store.
            if (parent instanceof ObjectByPath) {
                ref.path = parent.getObjectIdentity();
            }
            else {
                ref.objectId = parent.getObjectIdentity();
            }
            ref.objectStore = parent.getObjectStoreIdentity();
        }
        // Unlike UnevaluatedPropertyValueSerialization, classId is the dependent's own class, not
        // the parent's, and objectStore is copied even when the parent is an object store.
        ref.classId = pv.getClassIdentity();
        ref.propertyId = pv.getPropertyName();
        ref.itemIndex = pv.getIndex();
        return ref;
    }
    @Override
    public ObjectReferenceBase getParent(ObjectReferenceBase objRef)
    {
        // The cast throws ClassCastException if the parent reference is not an
        // ObjectReferenceBase.
        return (ObjectReferenceBase)((DependentIdentity)objRef).getParentReference();
    }
}
