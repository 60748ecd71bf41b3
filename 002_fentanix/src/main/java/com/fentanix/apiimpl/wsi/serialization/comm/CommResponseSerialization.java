/*
 * Writes and reads the shared envelope of a server-communication response: the correlation id
 * attribute plus a schema type that tells an error response from a normal one. On write, a value
 * that is an EngineRuntimeException selects CommErrorResponseType and is nested as an ErrorStack
 * element, while any other value writes only CommResponseType with no body. On read, the xsi type
 * alone decides whether an ErrorStack is parsed back into the response value.
 */
package com.fentanix.apiimpl.wsi.serialization.comm;

import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.apiimpl.transport.comm.CommResponse;
import com.fentanix.apiimpl.wsi.serialization.DeserializerContext;
import com.fentanix.apiimpl.wsi.serialization.Serialization;
import com.fentanix.apiimpl.wsi.serialization.SerializerContext;
import com.fentanix.apiimpl.wsi.serialization.core.ExceptionSerialization;

/**
 * Serialize a CommResponse
 */
public class CommResponseSerialization extends Serialization
{
    /**
     * Shared singleton; the class has no fields, so one instance can serve every call.
     */
    public static final CommResponseSerialization INSTANCE = new CommResponseSerialization();

    @Override
    public void serialize(Object object, SerializerContext context) throws Exception
    {
        // Serialize attributes
        CommResponse response = (CommResponse) object;
        context.writeAttribute("id", response.getCorrelationId());
        
        // Figure out what type of response this is
        if (response.getValue() instanceof EngineRuntimeException)
        {
            // It's an error response
            context.writeSchemaType("CommErrorResponseType");
            context.serializeObject("ErrorStack", ExceptionSerialization.INSTANCE, response.getValue());
        }
        else
        {
            // It's a normal CommResponse type
            context.writeSchemaType("CommResponseType");           
        }
    }

    @Override
    public Object deserialize(Object object, DeserializerContext context) throws Exception
    {
        // Deserialize attributes
        CommResponse response = (CommResponse) object;
        String correlationId = context.getAttribute("id");
        response.setCorrelationId(correlationId);
        
        // Figure out what type of response this is
        String type = context.getXsiType();
        Object value = null;
        if (type.equals("CommErrorResponseType"))
        {
            // It's an error response
            context.nextElementToken();
            // Reached only for CommErrorResponseType, after the preceding nextElementToken has
            // moved onto the ErrorStack child; for any other type the response value is left
            // unset.
            value = context.deserializeObject("ErrorStack", ExceptionSerialization.INSTANCE, null);
            response.putValue(value);
        }
        
        return response;
    }
}
