/*
 * Writes an UnevaluatedPropertyValue, a property lookup on a parent reference, as an
 * ObjectSpecification element. The element names the parent by classId and by path or objectId,
 * and adds propertyId and itemIndex. serialize takes all attributes from getValues, which reads
 * the parent once through getParent; the per-field getters return the same values one at a time.
 * The inherited deserialize reverses this by rebuilding the parent reference and wrapping it in an
 * UnevaluatedPropertyValue whenever propertyId is present.
 */
package com.fentanix.apiimpl.wsi.serialization.reference;

import com.fentanix.apiimpl.core.ObjectByPath;
import com.fentanix.apiimpl.core.ObjectReferenceBase;
import com.fentanix.apiimpl.property.UnevaluatedPropertyValue;
import com.fentanix.apiimpl.wsi.serialization.Context;
import com.fentanix.apiimpl.wsi.serialization.SerializerContext;

/**
 * Serialization of an UnevaluatedPropertyValue.
 * 
 *
 */
public class UnevaluatedPropertyValueSerialization extends ObjectReferenceSerialization
{
    public static final UnevaluatedPropertyValueSerialization INSTANCE = new UnevaluatedPropertyValueSerialization();

    @Override
    public void serialize(Object obj, SerializerContext sc) throws Exception
    {
        UnevaluatedPropertyValue objRef = (UnevaluatedPropertyValue)obj;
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
    public String getClassId(ObjectReferenceBase objRef, Context sc)
    {
        // classId describes the parent, not the property value, and is null when there is no
        // parent.
        ObjectReferenceBase parent = getParent(objRef);
        return (parent != null)? parent.getClassIdentity() : null;
    }
    @Override
    public String getObjectId(ObjectReferenceBase objRef, Context sc)
    {
        ObjectReferenceBase parent = getParent(objRef);
        return (parent != null && !(parent instanceof ObjectByPath)) ? parent.getObjectIdentity() : null;
    }
    /**
     * The store is dropped when the parent is itself an object store. Example: for a store parent
     * with identity S, objectId is S and objectStore is null. The reader's objectStore == null
     * branch then rebuilds the parent as GlobalIdentity(classId, S) before wrapping it.
     */
    @Override
    public String getObjectStore(ObjectReferenceBase objRef, Context sc)
    {
        ObjectReferenceBase parent = getParent(objRef);
        return (parent != null && !isObjectStore(parent.getClassIdentity()))? parent.getObjectStoreIdentity() : null;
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
        return ((UnevaluatedPropertyValue)objRef).getPropertyName();
    }
    @Override
    public Integer getItemIndex(ObjectReferenceBase objRef, Context sc)
    {
        return ((UnevaluatedPropertyValue)objRef).getIndex();
    }
    @Override
    public ReferenceValues getValues(ObjectReferenceBase objRef, Context sc)
    {
        UnevaluatedPropertyValue pv = (UnevaluatedPropertyValue)objRef;
        ObjectReferenceBase parent = getParent(pv);
        ReferenceValues  ref = new ReferenceValues();
        // With no parent, only propertyId and itemIndex are filled.
        if (parent != null) {
            ref.classId = parent.getClassIdentity();
            // This uses the same split as getPath and getObjectId: a path parent fills path, any
            // other parent fills objectId, and never both.
            if (parent instanceof ObjectByPath) {
                ref.path = parent.getObjectIdentity();
            }
            else {
                ref.objectId = parent.getObjectIdentity();
            }
            // ref.classId was just set from the parent, so this test gives the same result as
            // getObjectStore.
            if (!isObjectStore(ref.classId)) {
                ref.objectStore = parent.getObjectStoreIdentity();
            }
        }
        ref.propertyId = pv.getPropertyName();
        ref.itemIndex = pv.getIndex();
        return ref;
    }
    @Override
    public ObjectReferenceBase getParent(ObjectReferenceBase objRef)
    {
        // Throws ClassCastException if the parent reference is not an ObjectReferenceBase.
        return (ObjectReferenceBase)((UnevaluatedPropertyValue)objRef).getParentReference();
    }
}
