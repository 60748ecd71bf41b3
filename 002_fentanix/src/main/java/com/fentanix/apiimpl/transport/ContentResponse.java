package com.fentanix.apiimpl.transport;

import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.apiimpl.property.ClientInputStream;

/**
 * Holds the reply for one content request. A single value slot holds either a stream or an
 * exception.
 */
public class ContentResponse
{
    Object value;
    String correlationId;
    String retrievalName;
    boolean isCompressed;
    
	/**
	 * Retrieves the raw response object, whatever the server decides to send.
	 */
	public Object getValue()
	{
		return value;
	}

	/**
	 * Places the raw response object into the response.
	 */
	public void putValue(Object val)
	{
		value = val;
	}

	/**
	 * Retrieves the returned client input stream from the response. This will
	 * only return non-null for client input streams.
	 */
	public ClientInputStream getClientInputStream()
	{
		if (value instanceof ClientInputStream)
		{
			return (ClientInputStream) value;
		}
		return null;
	}

	/**
	 * Places the returned client input stream into the response. Calling the
	 * getException() method after having called this method will return null.
	 */
	public void setClientInputStream(ClientInputStream cis)
	{
		// Overwrites any exception stored before, since both share the same value slot.
		value = cis;
	}

	public EngineRuntimeException getException()
	{
		if (value instanceof EngineRuntimeException)
		{
			return (EngineRuntimeException) value;
		}
		return null;
	}

	public void setException(EngineRuntimeException excep)
	{
		// Overwrites any stream stored before, so getClientInputStream then returns null.
		value = excep;
	}

	public String getCorrelationId()
	{
		return correlationId;
	}

	public void setCorrelationId(String id)
	{
		this.correlationId = id;
	}
	
	public String getRetrievalName()
	{
        return retrievalName;
    }
	
	public void setRetrievalName(String retrievalNameVal)
    {
        this.retrievalName = retrievalNameVal;
    }

	/**
	 * True when the stream holds content in the compressed block format.
	 */
	public boolean getIsCompressed()
	{
		return isCompressed;
	}

	public void setIsCompressed(boolean isCompressedVal)
	{
		isCompressed = isCompressedVal;
	}
}
