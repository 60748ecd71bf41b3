/*
 * Extends the 3.5 operation set with content retrieval, the only operation that distinguishes the
 * 4.0 port.
 */
package com.fentanix.apiimpl.wsi;

import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.apiimpl.transport.GetContentRequest;
import com.fentanix.apiimpl.transport.GetContentResponse;

/** A web service port advertised in version 4.0. */
public interface ServicePort40 extends ServicePort35
{
    public GetContentResponse getContent(GetContentRequest request) throws EngineRuntimeException;
}
