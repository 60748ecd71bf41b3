/*
 * Writes and reads the two attributes common to every server-communication request: the
 * correlation id, and the object store id, which is converted through Util's Id string form in
 * both directions.
 */
package com.fentanix.apiimpl.wsi.serialization.comm;

import com.fentanix.api.util.Id;
import com.fentanix.apiimpl.transport.comm.CommRequest;
import com.fentanix.apiimpl.wsi.serialization.DeserializerContext;
import com.fentanix.apiimpl.wsi.serialization.Serialization;
import com.fentanix.apiimpl.wsi.serialization.SerializerContext;
import com.fentanix.apiimpl.wsi.serialization.Util;

/**
 * Serialize a CommRequest.
 */
public class CommSerialization extends Serialization
{
    public static final CommSerialization INSTANCE = new CommSerialization();
    
    @Override
    public void serialize(Object object, SerializerContext context) throws Exception
    {
        // Serialize attributes
        CommRequest request = (CommRequest) object;
        context.writeAttribute("id", request.getCorrelationId());
        context.writeAttribute("objectStore", Util.toIdString(request.getObjectStoreId()));
    }

    @Override
    public Object deserialize(Object object, DeserializerContext context) throws Exception
    {
        // Deserialize attributes
        CommRequest request = (CommRequest) object;
        String correlationId = context.getAttribute("id");
        request.setCorrelationId(correlationId);
        Id objectStoreId = Util.parseId(context.getAttribute("objectStore"));
        request.setObjectStoreId(objectStoreId);
        // The request passed in is filled in place and null is returned, whereas the response
        // serializers return the object they fill.
        return null;
    }   
}
