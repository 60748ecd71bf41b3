/*
 * Adapts a local EngineComm bean to EngineCommPort, passing each request straight through while
 * keeping the caller's thread-bound user context intact.
 */
package com.fentanix.apiimpl.transport.ejb;

import com.fentanix.api.util.UserContext;
import com.fentanix.apiimpl.transport.ClientCallContext;
import com.fentanix.apiimpl.transport.comm.CommBatchRequest;
import com.fentanix.apiimpl.transport.comm.CommBatchResponse;
import com.fentanix.apiimpl.transport.ejbstubs.EREWrapperException;
import com.fentanix.apiimpl.transport.ejbstubs.EngineCommLocal;

public class EngineCommPortLocal implements EngineCommPort 
{
	private final EngineCommLocal engineComm;
	
	public EngineCommPortLocal(EngineCommLocal engineCommVal)
	{
		if (engineCommVal == null)
			throw new NullPointerException();
		engineComm = engineCommVal;
	}
	
	public CommBatchResponse commRequest(ClientCallContext clientCallContext, CommBatchRequest req) throws EREWrapperException 
	{
		// Saves the current UserContext and restores it in finally, so anything the in-process
		// call sets on this thread is undone for the caller, even when the call throws.
		UserContext origUC = UserContext.get();
		try
		{
			return engineComm.commRequest(req, clientCallContext);
		}
		finally
		{
			UserContext.set(origUC);
		}
	}
}
