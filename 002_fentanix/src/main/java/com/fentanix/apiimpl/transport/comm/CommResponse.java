package com.fentanix.apiimpl.transport.comm;

/**
 * One entry of a CommBatchResponse: the correlation id of its request and a value, which is an
 * EngineRuntimeException when the request failed.
 */
public class CommResponse
{
    protected Object value;
    protected String correlationId;

    /**
     * correlationId stays null until setCorrelationId is called.
     */
    public CommResponse()
    {
    }

    public CommResponse(String correlationId)
    {
        this.correlationId = correlationId;
    }

    public Object getValue()
    {
        return value;
    }

    /**
     * The value may be a result or an EngineRuntimeException. Callers tell them apart by type.
     */
    public void putValue(Object val)
    {
        value = val;
    }

    public String getCorrelationId()
    {
        return correlationId;
    }

    public void setCorrelationId(String correlationId)
    {
        this.correlationId = correlationId;
    }
}
