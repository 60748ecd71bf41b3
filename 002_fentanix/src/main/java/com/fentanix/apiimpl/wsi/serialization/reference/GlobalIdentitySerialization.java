/*
 * Writes a GlobalIdentity as an ObjectReference element that carries only classId and objectId,
 * with no store scope.
 */
package com.fentanix.apiimpl.wsi.serialization.reference;

import com.fentanix.apiimpl.core.GlobalIdentity;
import com.fentanix.apiimpl.core.ObjectReferenceBase;
import com.fentanix.apiimpl.wsi.serialization.Context;
import com.fentanix.apiimpl.wsi.serialization.SerializerContext;

/**
 * Serialization of a GlobalIdentity.
 * 
 *
 */
public class GlobalIdentitySerialization extends ObjectReferenceSerialization
{
    public static final GlobalIdentitySerialization INSTANCE = new GlobalIdentitySerialization();

    @Override
    public void serialize(Object obj, SerializerContext sc) throws Exception
    {

        GlobalIdentity objRef = (GlobalIdentity)obj;
        sc.writeSchemaType(getTypeName(objRef, sc));
        // With no objectStore, path or batchRef written, ObjectReferenceSerialization.deserialize
        // takes its objectStore == null branch and rebuilds a GlobalIdentity from these two
        // values.
        sc.writeAttribute("classId", getClassId(objRef, sc));
        sc.writeAttribute("objectId", getObjectId(objRef, sc));
        sc.leaveElement();
    }
    @Override
    public String getTypeName(ObjectReferenceBase objRef, Context sc)
    {
        return "ObjectReference";
    }

    /**
     * Overrides the base version, which returns the reference's own store identity, so callers
     * going through getValues also see no store.
     */
    @Override
    public String getObjectStore(ObjectReferenceBase objRef, Context sc)
    {
        //a global identity is not scoped to an object store
        return null;
    }

}
