/*
 * Sends a batch of comm requests together with a client call context and returns the batch
 * response.
 */
package com.fentanix.apiimpl.transport.ejb;

import com.fentanix.apiimpl.transport.ClientCallContext;
import com.fentanix.apiimpl.transport.comm.CommBatchRequest;
import com.fentanix.apiimpl.transport.comm.CommBatchResponse;

public interface EngineCommPort 
{
	public CommBatchResponse commRequest(ClientCallContext cCtx, CommBatchRequest req) throws Exception;

}
