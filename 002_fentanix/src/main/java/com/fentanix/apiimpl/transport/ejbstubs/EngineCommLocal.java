package com.fentanix.apiimpl.transport.ejbstubs;

import com.fentanix.apiimpl.transport.ClientCallContext;
import com.fentanix.apiimpl.transport.comm.CommBatchRequest;
import com.fentanix.apiimpl.transport.comm.CommBatchResponse;

import javax.ejb.EJBLocalObject;

/**
 *  EngineComm Local interface, for callers in the same JVM as the server.
 */

public interface EngineCommLocal extends EJBLocalObject
{
    /**
     * Failures are reported as the cause of an EREWrapperException.
     */
    public CommBatchResponse commRequest(CommBatchRequest req, ClientCallContext cc) throws EREWrapperException;

}
