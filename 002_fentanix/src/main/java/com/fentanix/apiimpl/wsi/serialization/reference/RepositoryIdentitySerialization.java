/*
 * Writes a RepositoryIdentity as an ObjectReference element with classId, objectId and objectStore
 * taken from the base getters.
 */
package com.fentanix.apiimpl.wsi.serialization.reference;

import com.fentanix.apiimpl.core.ObjectReferenceBase;
import com.fentanix.apiimpl.core.RepositoryIdentity;
import com.fentanix.apiimpl.wsi.serialization.Context;
import com.fentanix.apiimpl.wsi.serialization.SerializerContext;

/**
 * Serialization of a RepositoryIdentity.
 * 
 *
 */
public class RepositoryIdentitySerialization extends ObjectReferenceSerialization
{
    public static final RepositoryIdentitySerialization INSTANCE = new RepositoryIdentitySerialization();

    @Override
    public void serialize(Object obj, SerializerContext sc) throws Exception
    {

        RepositoryIdentity objRef = (RepositoryIdentity)obj;
        sc.writeSchemaType(getTypeName(objRef, sc));
        sc.writeAttribute("classId", getClassId(objRef, sc));
        // The reader turns an objectStore plus an objectId accepted by Id.isId back into a
        // RepositoryIdentity; a null objectId with a class id that is not an object store's also
        // yields one, with no Id.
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
