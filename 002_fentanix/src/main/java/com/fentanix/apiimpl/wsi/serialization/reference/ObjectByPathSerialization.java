/*
 * Writes an ObjectByPath as an ObjectSpecification element whose path attribute carries the
 * reference's object identity, alongside classId and objectStore.
 */
package com.fentanix.apiimpl.wsi.serialization.reference;

import com.fentanix.apiimpl.core.ObjectByPath;
import com.fentanix.apiimpl.core.ObjectReferenceBase;
import com.fentanix.apiimpl.wsi.serialization.Context;
import com.fentanix.apiimpl.wsi.serialization.SerializerContext;

/**
 * Serialization of an ObjectByPath.
 * 
 *
 */
public class ObjectByPathSerialization extends ObjectReferenceSerialization
{
    public static final ObjectByPathSerialization INSTANCE = new ObjectByPathSerialization();

    @Override
    public void serialize(Object obj, SerializerContext sc) throws Exception
    {
        ObjectByPath objRef = (ObjectByPath)obj;
        sc.writeSchemaType(getTypeName(objRef, sc));
        sc.writeAttribute("classId", getClassId(objRef, sc));
        // No objectId is written here; the reader tests path before any other attribute, so a
        // non-null path rebuilds an ObjectByPath.
        sc.writeAttribute("path", getPath(objRef, sc));
        sc.writeAttribute("objectStore", getObjectStore(objRef, sc));
        sc.leaveElement();
    }
    @Override
    public String getTypeName(ObjectReferenceBase objRef, Context sc)
    {
        return "ObjectSpecification";
    }
    /**
     * The base getPath returns null; for this type the object identity is the path.
     */
    @Override
    public String getPath(ObjectReferenceBase objRef, Context sc)
    {
        return objRef.getObjectIdentity();
    }
}
