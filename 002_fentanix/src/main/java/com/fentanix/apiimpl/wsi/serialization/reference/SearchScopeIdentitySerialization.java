/*
 * Writes a SearchScopeIdentity as an ObjectReference element with classId, objectId and
 * objectStore, the same shape that RepositoryIdentitySerialization writes.
 */
package com.fentanix.apiimpl.wsi.serialization.reference;

import com.fentanix.apiimpl.core.ObjectReferenceBase;
import com.fentanix.apiimpl.meta.SearchScopeIdentity;
import com.fentanix.apiimpl.wsi.serialization.Context;
import com.fentanix.apiimpl.wsi.serialization.SerializerContext;

/**
 * Serialization of a SearchScopeIdentity.
 * 
 *
 */
public class SearchScopeIdentitySerialization extends ObjectReferenceSerialization
{
    public static final SearchScopeIdentitySerialization INSTANCE = new SearchScopeIdentitySerialization();

    @Override
    public void serialize(Object obj, SerializerContext sc) throws Exception
    {

        SearchScopeIdentity objRef = (SearchScopeIdentity)obj;
        sc.writeSchemaType(getTypeName(objRef, sc));
        sc.writeAttribute("classId", getClassId(objRef, sc));
        // The inherited deserialize has no SearchScopeIdentity branch, so this shape reads back as
        // a RepositoryIdentity, ObjectByPath or ObjectByName, depending on what objectId looks
        // like.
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
