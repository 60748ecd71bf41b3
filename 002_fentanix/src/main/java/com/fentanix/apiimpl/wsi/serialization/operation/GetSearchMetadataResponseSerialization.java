/*
 * Converts a MetadataSearchResponse to and from an element with an optional metadataEpochId
 * attribute, a run of Object elements for the class descriptions, and a CollectionTerminator. On
 * reading, the search scope and property filter come from the original MetadataSearchRequest held
 * by the DeserializerContext rather than from the XML. Each class description is obtained through
 * EngineObjectUtil by its objectId within that scope, and any properties that follow are read into
 * it. The descriptions end up in a SubSetImpl of ClassDescription.
 */
package com.fentanix.apiimpl.wsi.serialization.operation;

import com.fentanix.api.meta.ClassDescription;
import com.fentanix.api.util.Id;
import com.fentanix.apiimpl.core.EngineObjectImpl;
import com.fentanix.apiimpl.core.EngineObjectUtil;
import com.fentanix.apiimpl.core.SetImpl;
import com.fentanix.apiimpl.core.SubSetImpl;
import com.fentanix.apiimpl.meta.SearchScopeIdentity;
import com.fentanix.apiimpl.transport.MetadataSearchRequest;
import com.fentanix.apiimpl.transport.MetadataSearchResponse;
import com.fentanix.apiimpl.wsi.serialization.DeserializerContext;
import com.fentanix.apiimpl.wsi.serialization.Serialization;
import com.fentanix.apiimpl.wsi.serialization.SerializerContext;
import com.fentanix.apiimpl.wsi.serialization.Util;
import com.fentanix.apiimpl.wsi.serialization.core.CollectionTerminatorSerialization;
import com.fentanix.apiimpl.wsi.serialization.core.EngineObjectSerialization;
import com.fentanix.apiimpl.wsi.serialization.property.PropertiesSerialization;
import com.fentanix.apiimpl.wsi.serialization.property.PropertyDeserializerCall;

import java.util.ArrayList;

public class GetSearchMetadataResponseSerialization extends Serialization
{

    public static final GetSearchMetadataResponseSerialization INSTANCE = new GetSearchMetadataResponseSerialization();

    // Serialization Methods.

    public void serialize (Object object, SerializerContext context) throws Exception
    {
        MetadataSearchResponse response = (MetadataSearchResponse)object;
        String metadataEpochId = response.getMetadataEpochId();
        // With no epoch id the attribute is not written at all.
        if (metadataEpochId != null)
        {
            context.writeAttribute("metadataEpochId", metadataEpochId);
        }

        // GetSearchMetadata always exports an Enum set.
        if (context.getVersion() > 350)
        {
            context.writeAttribute("collectionType", "Enum");
        }
        // The set must be a SetImpl for Util.objects to list its members.
        SetImpl classDescriptionSet = (SetImpl)response.getClassDescriptionSet();
        context.serializeObjectArray("Object", EngineObjectSerialization.INSTANCE, Util.objects(classDescriptionSet));
        // The terminator is always the empty string, so this response never carries a
        // continuation.
        context.serializeObject("CollectionTerminator", CollectionTerminatorSerialization.INSTANCE, "");
        context.leaveElement();
    }

    public Object deserialize (Object object, DeserializerContext context) throws Exception
    {
        // The original request supplies the search scope and property filter.
        MetadataSearchRequest request = (MetadataSearchRequest)context.getRequest();
        // SEARCHABLE_CLASS_DESCRIPTION casts call.request to SearchScopeIdentity, so the request's
        // search scope must be of that type.
        PropertyDeserializerCall call = new PropertyDeserializerCall(request.getSearchScope(), request.getPropertyFilter());
        String metadataEpochId = context.getAttribute("metadataEpochId");
        context.nextElementToken();
        ArrayList list = (ArrayList)context.deserializeObjectList("Object", SEARCHABLE_CLASS_DESCRIPTION, call);
        // The terminator's value is read and discarded, because the set built below has no
        // continuation.
        context.deserializeObject("CollectionTerminator", CollectionTerminatorSerialization.INSTANCE, null);
        context.checkEndToken();
        SubSetImpl classDescriptionSet = new SubSetImpl(ClassDescription.class, list);
        MetadataSearchResponse response = new MetadataSearchResponse();
        response.setMetadataEpochId(metadataEpochId);
        response.setClassDescriptionSet(classDescriptionSet);
        return response;
    }

    // Serialization Objects.

    public static final Serialization SEARCHABLE_CLASS_DESCRIPTION = new Serialization()
    {

        // Reads one Object element. The description is fetched through the connection using the
        // objectId attribute and the scope's object stores and merge mode, instead of being built
        // from the element's content.
        public Object deserialize (Object object, DeserializerContext context) throws Exception
        {
            PropertyDeserializerCall call = (PropertyDeserializerCall)object;
            SearchScopeIdentity searchScope = (SearchScopeIdentity)call.request;

            // The class description is looked up by its id within the search scope.
            Util.emptyAsNull(context.getAttribute("classId"));
            Id objectId = Util.parseId(context.getAttribute("objectId"));
            EngineObjectImpl value = EngineObjectUtil.getClassDescriptionBySearchScope(context.getConnection(), objectId, searchScope.getObjectStores(), searchScope.getMergeMode());

            // Read any properties that follow.
            if (Util.isStartToken(context.nextElementToken()))
            {
                // A nested call wraps both the outer call and the fetched value, so the property
                // reader fills in this object.
                PropertiesSerialization.INSTANCE.deserialize(new PropertyDeserializerCall(call, value), context);
            }
            // Marked not dirty after any properties are applied, since they come from the
            // response.
            value.setDirty(false);
            return value;
        }

    };

}
