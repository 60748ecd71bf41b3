/*
 * Writes an ObjectByName as an ObjectReference element with classId, objectId and objectStore
 * taken from the base getters.
 */
package com.fentanix.apiimpl.wsi.serialization.reference;

import com.fentanix.apiimpl.core.ObjectByName;
import com.fentanix.apiimpl.core.ObjectReferenceBase;
import com.fentanix.apiimpl.wsi.serialization.Context;
import com.fentanix.apiimpl.wsi.serialization.SerializerContext;

/**
 * Serialization of an ObjectByName.
 * 
 *
 */
public class ObjectByNameSerialization extends ObjectReferenceSerialization
{
    public static final ObjectByNameSerialization INSTANCE = new ObjectByNameSerialization();

    @Override
    public void serialize(Object obj, SerializerContext sc) throws Exception
    {
        ObjectByName objRef = (ObjectByName)obj;
        sc.writeSchemaType(getTypeName(objRef, sc));
        sc.writeAttribute("classId", getClassId(objRef, sc));
        // On read, an objectStore plus an objectId that is neither an Id nor a path yields an
        // ObjectByName again; an objectId that passes Id.isId comes back as a RepositoryIdentity
        // instead.
        sc.writeAttribute("objectId", getObjectId(objRef, sc));
        sc.writeAttribute("objectStore", getObjectStore(objRef, sc));
        sc.leaveElement();
    }
    @Override
    public String getTypeName(ObjectReferenceBase objRef, Context sc)
    {
        return "ObjectReference";
    }
}
