package com.fentanix.apiimpl.wsi.serialization.property;

import com.fentanix.api.core.ObjectReference;
import com.fentanix.apiimpl.core.ObjectReferenceBase;
import com.fentanix.apiimpl.meta.SearchScopeIdentity;
import com.fentanix.apiimpl.property.PropertyEngineObjectListImpl;
import com.fentanix.apiimpl.property.PropertyEngineObjectSetImpl;
import com.fentanix.apiimpl.property.PropertyImpl;
import com.fentanix.apiimpl.property.UnevaluatedPropertyValue;
import com.fentanix.apiimpl.wsi.serialization.DeserializerContext;
import com.fentanix.apiimpl.wsi.serialization.SerializerContext;
import com.fentanix.apiimpl.wsi.serialization.Util;
import com.fentanix.apiimpl.wsi.serialization.reference.ObjectReferenceSerialization;

public class UnevaluatedCollectionSerialization extends PropertySerialization {
    public static final UnevaluatedCollectionSerialization INSTANCE = new UnevaluatedCollectionSerialization();
    
    public void serialize(String propertyType, String collectionType, PropertySerializerCall call, SerializerContext context) throws Exception {
        // Below version 400 only the plain property element is written, with no collection type or
        // parent reference.
        if (context.getVersion() < 400) {
            enter(propertyType, call, context);
            context.leaveElement();
            return;
        }
        
        enter("UnevaluatedCollection", call, context);
        
        context.writeAttribute("collectionType", collectionType);
        
        // The parent reference is written only when there is no enclosing object to recover it
        // from on read.
        if (call.parent == null) {
            UnevaluatedPropertyValue unevaluated = (com.fentanix.apiimpl.property.UnevaluatedPropertyValue)
                call.property.getObjectReference();
            ObjectReference parent = unevaluated.getParentReference();
            context.serializeObject("ParentReference", 
                Util.objectClass(parent), parent);
        }
        
        context.leaveElement();
    }
    
    @Override
    public Object deserialize(Object object, DeserializerContext context) throws Exception {
        String collectionType = context.getAttribute("collectionType");
        // Any collectionType other than "List", including a missing one, produces a set property.
        boolean listType = "List".equals(collectionType);

        PropertyDeserializerCall call = enter(object, context);
        
        ObjectReferenceBase parent = null;
        boolean metaSearch = false;
        // By default the enclosing object's reference is the parent; a SearchScopeIdentity parent
        // marks a meta-search.
        if (call.parent != null) {
            parent = (ObjectReferenceBase) call.parent.getObjectReference();
            metaSearch = (parent instanceof SearchScopeIdentity);
        }
        
        ObjectReferenceBase candidate = (ObjectReferenceBase) context.deserializeObject(
            "ParentReference", ObjectReferenceSerialization.INSTANCE, null);
        String objectStore = (candidate == null) ? null : candidate.getObjectStoreIdentity();
        // An explicit ParentReference replaces the default, except in a meta-search, where it is
        // only used if it names an object store.
        if (candidate != null && (objectStore != null || !metaSearch)) {
            // Meta-search parent has an object store qualification.
            parent = candidate; 
        }
        UnevaluatedPropertyValue unevaluated = new UnevaluatedPropertyValue(parent,
            call.propertyId);
        
        PropertyImpl property;
        if (listType) {
            property = new PropertyEngineObjectListImpl(unevaluated,
                context.getConnection(), call.propertyAccess);
        }
        else {
            property = new PropertyEngineObjectSetImpl(unevaluated,
                context.getConnection(), call.propertyAccess);
        }

        return leave(property, call, context);
    }

}
