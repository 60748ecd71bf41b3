package com.fentanix.apiimpl.transport.ejbstubs;

import com.fentanix.apiimpl.transport.ClientCallContext;
import com.fentanix.apiimpl.transport.GetContentRequest;
import com.fentanix.apiimpl.transport.GetContentResponse;

/**
 *  Local interface for implementing the standard Transport interface
 *  to perform content manipulation. Extends EngineContentLocal with
 *  content retrieval.
 */

public interface EngineContentAffinityLocal extends EngineContentLocal
{
    /**
     *  The getContent method is implemented by a Session Bean that has been deployed
     *  in an EJB container.
     *
     *  @param cc : ClientCallContext Object
     *  @param req : GetContentRequest object
     *  @return Out : GetContentResponse Object
     */
    public GetContentResponse getContent(ClientCallContext cc,GetContentRequest req);
    
    //============================================================================
    //  Wrapped calls: failures are reported through EREWrapperException
    //----------------------------------------------------------------------------

    /**
     *  Wrapped getContent call; failures are reported as the cause
     *  of an EREWrapperException.
     *
     */

    public GetContentResponse getContent(GetContentRequest gor,ClientCallContext cc) throws EREWrapperException;
}
