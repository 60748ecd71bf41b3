/*
 * Carries the reply to one content upload: a correlation id and a continue-from value, both set
 * through setters after construction.
 */
package com.fentanix.apiimpl.transport;

public class PutContentResponse
{
    String correlationId;
    String continueFrom;
    
	public String getCorrelationId()
	{
		return correlationId;
	}
	
	public void setCorrelationId( String id )
	{
		this.correlationId = id;
	}
	
	public String getContinueFrom()
	{
		return continueFrom;
	}
	
	public void setContinueFrom( String continueFromVal )
	{
		continueFrom = continueFromVal;
	}
}
