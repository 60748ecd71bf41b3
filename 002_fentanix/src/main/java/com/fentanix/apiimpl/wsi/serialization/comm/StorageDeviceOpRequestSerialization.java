/*
 * Writes and reads a storage-device operation request: the common request attributes from
 * CommSerialization, an operation name, an optional StorageDeviceId element typed GuidType and an
 * optional Object element holding an engine object. Both directions call the superclass first, so
 * the id and object store attributes precede the operation attribute. On read, each optional part
 * is recognized by its xsi type, and an unknown operation or object type is reported through
 * throwException.
 */
package com.fentanix.apiimpl.wsi.serialization.comm;

import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.api.util.Id;
import com.fentanix.apiimpl.core.EngineObjectImpl;
import com.fentanix.apiimpl.core.ObjectReferenceBase;
import com.fentanix.apiimpl.transport.comm.StorageDeviceOpRequest;
import com.fentanix.apiimpl.wsi.serialization.DeserializerContext;
import com.fentanix.apiimpl.wsi.serialization.SerializerContext;
import com.fentanix.apiimpl.wsi.serialization.Util;
import com.fentanix.apiimpl.wsi.serialization.core.EngineObjectSerialization;
import com.fentanix.apiimpl.wsi.serialization.property.PropertyDeserializerCall;

/**
 * Serialize StorageDeviceOpRequest objects
 */
public class StorageDeviceOpRequestSerialization extends CommSerialization
{
    public static final StorageDeviceOpRequestSerialization INSTANCE = new StorageDeviceOpRequestSerialization();
    
    @Override
    public void serialize(Object object, SerializerContext context) throws Exception
    {
        // Serialize base class fields
        super.serialize(object, context); 
        
        // Serialize attributes
        StorageDeviceOpRequest request = (StorageDeviceOpRequest) object;
        // Only the enum name is written; the reader accepts CREATE_PHASE1, CREATE_PHASE2 and
        // VALIDATE_ACCESS and rejects any other name.
        context.writeAttribute("operation", request.getOperation().name());
                
        // Serialize storage device ID, if there is one
        if (request.getStorageDeviceId() != null)
        {
            // A null storage device id writes no element, and the reader sets the id only when the
            // next element's xsi type is GuidType.
            context.writeElement("StorageDeviceId", "GuidType", Util.toIdString(request.getStorageDeviceId()));
        }
        
        // Serialize the engine object, if there is one
        if (request.getEngineObject() != null)
        {
            context.enterElement("Object");
            EngineObjectSerialization.INSTANCE.serialize(request.getEngineObject(), true, context);
        }
        context.leaveElement();    
    }

    @Override
    public Object deserialize(Object object, DeserializerContext context) throws Exception
    {
        // Deserialize base class fields
        super.deserialize(object, context);
        
        // Deserialize attributes
        StorageDeviceOpRequest request = (StorageDeviceOpRequest)object;

        String operation = context.getAttribute("operation");               
        // An absent operation attribute gives null, which matches none of the names and reaches
        // throwException, as does any unknown name.
        if (StorageDeviceOpRequest.Operation.CREATE_PHASE1.name().equals(operation))
        {
            request.setOperation(StorageDeviceOpRequest.Operation.CREATE_PHASE1);
        }
        else if (StorageDeviceOpRequest.Operation.CREATE_PHASE2.name().equals(operation))
        {
            request.setOperation(StorageDeviceOpRequest.Operation.CREATE_PHASE2);
        }
        else if (StorageDeviceOpRequest.Operation.VALIDATE_ACCESS.name().equals(operation))
        {
            request.setOperation(StorageDeviceOpRequest.Operation.VALIDATE_ACCESS);
        }
        else
        {
            context.throwException(ExceptionCode.TRANSPORT_WSI_VALUE_EXPECTED, new Object[] { operation });
        }
        
        // Deserialize storage device Id if one was specified
        context.nextElementToken();
        // The first child's xsi type tells a StorageDeviceId apart from the Object element, which
        // comes first when no id was written.
        String xsiType = context.getXsiType();
        if (xsiType.equals("GuidType"))
        {
            Id storageDeviceId = Util.parseId(context.readElement("StorageDeviceId"));
            request.setStorageDeviceId(storageDeviceId);
        }

        // Deserialize the object.  No object element is written when object doesn't exist (and is null).
        if (context.isStartToken())
        {
            xsiType = context.getXsiType();
            if (xsiType.equals("ObjectValue"))
            {
                // The deserialized object is cast to EngineObjectImpl; checkEndToken then requires
                // the closing Object token, and nextElementToken moves past it before the final
                // end check.
                PropertyDeserializerCall call = new PropertyDeserializerCall((ObjectReferenceBase) null);
                EngineObjectImpl engObj = (EngineObjectImpl) EngineObjectSerialization.INSTANCE.deserialize(call, context);
                request.setEngineObject(engObj);   
                
                context.checkEndToken();
                context.nextElementToken();                
            }
            else
            {
                context.throwException(ExceptionCode.TRANSPORT_WSI_VALUE_EXPECTED, new Object[] { xsiType });
            }
        }
        
        // The final check expects the reader on the request's closing token after whichever
        // optional children were present.
        context.checkEndToken();
        return null;
    }
}
