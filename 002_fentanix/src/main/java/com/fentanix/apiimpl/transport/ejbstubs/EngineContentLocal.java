package com.fentanix.apiimpl.transport.ejbstubs;

import com.fentanix.apiimpl.transport.ClientCallContext;
import com.fentanix.apiimpl.transport.PutContentBatchRequest;
import com.fentanix.apiimpl.transport.PutContentBatchResponse;

import javax.ejb.EJBLocalObject;

/**
 *  Local Interface for implementing the standard Transport interface
 *  to perform content manipulation
 */

public interface EngineContentLocal extends EJBLocalObject
{
    /**
     *  The putContent method is implemented by a Session Bean
     *  that has been deployed in an EJB container.
     *
     *  @param cc : ClientCallContext Object
     *  @param req : PutContentBatchRequest object
     */
    public PutContentBatchResponse putContent(ClientCallContext cc,PutContentBatchRequest req);

}
