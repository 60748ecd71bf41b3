package com.fentanix.apiimpl.wsi.serialization.property;

import com.fentanix.api.core.ObjectReference;
import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.apiimpl.core.ObjectReferenceBase;
import com.fentanix.apiimpl.property.UnevaluatedPropertyValue;
import com.fentanix.apiimpl.wsi.serialization.DeserializerContext;
import com.fentanix.apiimpl.wsi.serialization.Serialization;
import com.fentanix.apiimpl.wsi.serialization.SerializerContext;
import com.fentanix.apiimpl.wsi.serialization.Util;
import com.fentanix.apiimpl.wsi.serialization.reference.ObjectReferenceSerialization;

public class UnevaluatedValueSerialization extends Serialization {
    public static final UnevaluatedValueSerialization INSTANCE = new UnevaluatedValueSerialization();
    
    @Override
    public void serialize(Object object, SerializerContext context) throws Exception {
        PropertySerializerCall call = (PropertySerializerCall) object;
        
        context.writeSchemaType("Unevaluated");

        // Versions up to 300 never receive a parent reference, so the reader has to fall back to
        // the enclosing object.
        if (context.getVersion() > 300 && call.parent == null) {
            ObjectReference objectReference = call.property.getObjectReference();
            ObjectReference parent = ((UnevaluatedPropertyValue) objectReference).getParentReference();
            context.serializeObject("ParentReference", parent.getClass(), parent);
        }
        
        context.leaveElement();
    }
    
    @Override
    public Object deserialize(Object object, DeserializerContext context) throws Exception {
        PropertyDeserializerCall call = (PropertyDeserializerCall) object;
        
        ObjectReferenceBase parent = null;
        
        // A child start token means an explicit parent reference follows; otherwise the element is
        // empty.
        if (Util.isStartToken(context.nextElementToken())) {
            parent = (ObjectReferenceBase) context.deserializeObject(ObjectReferenceSerialization.INSTANCE, null);
        }
        
        // An explicit parent takes precedence over the enclosing object's reference; having
        // neither is an error.
        if (parent == null) {
            if (call.parent != null) {
                parent = (ObjectReferenceBase) call.parent.getObjectReference();
            }
            
            // Make sure we have a parent.
            if (parent == null) {
                throw new EngineRuntimeException(ExceptionCode.TRANSPORT_WSI_VALUE_EXPECTED, 
                    "ParentReference");
            }
        }
        
        context.checkEndToken();
        
        return new com.fentanix.apiimpl.property.UnevaluatedPropertyValue(parent, call.propertyId);
    }
}
