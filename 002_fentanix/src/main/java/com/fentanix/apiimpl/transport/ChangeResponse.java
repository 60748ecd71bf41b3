package com.fentanix.apiimpl.transport;

import com.fentanix.apiimpl.core.EngineObjectImpl;

/**
 * Holds the server's reply for one change, paired to its request by correlation id.
 */
public class ChangeResponse
{
    Object value;
    String correlationId;

    /**
     *Retrieves the raw response object. This can be an instance of EngineObjectImpl or any other object the server
     *decides to send.
     */
    public Object getValue()
    {
        return value;
    }

    /**
     *Places the raw response object into the response.
     */
    public void putValue(Object val)
    {
        value = val;
    }

    /**
     *Retrieves the returned engine object from the response. This will only return non-null for engine objects.
     */
    public EngineObjectImpl getEngineObject()
    {
         // Returns null for any other value type, including null.
         if (value instanceof EngineObjectImpl)
         {
            return (EngineObjectImpl)value;
        }
        return null;
    }

    /**
     *Places the returned engine object into the response.
     */
    public void setEngineObject(EngineObjectImpl response)
    {
        // Replaces whatever raw value was stored before; there is only one slot.
        value = response;
    }

    public String getCorrelationId()
    {
        return correlationId;
    }

    public void setCorrelationId(String id)
    {
        this.correlationId = id;
    }
}
