/*
 * Adapts a remote EngineComm bean to EngineCommPort; unlike the local adapter, it leaves
 * UserContext untouched around the call.
 */
package com.fentanix.apiimpl.transport.ejb;

import com.fentanix.apiimpl.transport.ClientCallContext;
import com.fentanix.apiimpl.transport.comm.CommBatchRequest;
import com.fentanix.apiimpl.transport.comm.CommBatchResponse;
import com.fentanix.apiimpl.transport.ejbstubs.EREWrapperException;
import com.fentanix.apiimpl.transport.ejbstubs.EngineComm;

import java.rmi.RemoteException;

public class EngineCommPortRemote implements EngineCommPort 
{
	private final EngineComm engineComm;
	
	public EngineCommPortRemote(EngineComm engineCommVal)
	{
		// Rejecting null here makes a missing bean fail at construction rather than on the first
		// request.
		if (engineCommVal == null)
			throw new NullPointerException();
		engineComm = engineCommVal;
	}
	
	public CommBatchResponse commRequest(ClientCallContext clientCallContext, CommBatchRequest req)
			throws RemoteException, EREWrapperException 
	{
		// The bean takes the request before the context; a RemoteException from the transport
		// propagates to the caller.
		return engineComm.commRequest(req, clientCallContext);
	}
}
