package com.fentanix.apiimpl.transport.ejbstubs;

import com.fentanix.apiimpl.transport.ClientCallContext;
import com.fentanix.apiimpl.transport.comm.CommBatchRequest;
import com.fentanix.apiimpl.transport.comm.CommBatchResponse;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 *  EngineComm Remote interface: executes a batch of server to server
 *  communication requests.
 */

public interface EngineComm extends EJBObject
{
    /**
     * Failures are reported as the cause of an EREWrapperException.
     */
    public CommBatchResponse commRequest(CommBatchRequest req, ClientCallContext cc) throws RemoteException, EREWrapperException;

}
