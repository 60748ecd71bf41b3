/*
 * Adapts a ServicePort35 to the ClientPort interface, so callers use the same type whatever the
 * server version. Four operations forward directly to the wrapped port. getContent, which
 * ServicePort35 does not declare, always throws.
 */
package com.fentanix.apiimpl.wsi;

import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.apiimpl.transport.ExecuteChangesRequest;
import com.fentanix.apiimpl.transport.ExecuteChangesResponse;
import com.fentanix.apiimpl.transport.GetContentRequest;
import com.fentanix.apiimpl.transport.GetContentResponse;
import com.fentanix.apiimpl.transport.GetObjectRequest;
import com.fentanix.apiimpl.transport.GetObjectResponse;
import com.fentanix.apiimpl.transport.MetadataSearchRequest;
import com.fentanix.apiimpl.transport.MetadataSearchResponse;
import com.fentanix.apiimpl.transport.SearchRequest;
import com.fentanix.apiimpl.transport.SearchResponse;

/** A 3.5 port. The operation getContent() throws EngineRuntimeException. */
final class ClientPort35 implements ClientPort
{
    private final ServicePort35 port;

    /**
     * The wrapped port receives every supported call. Its responses and exceptions reach the
     * caller unchanged.
     */
    ClientPort35(ServicePort35 port)
    {
        this.port = port;
    }

    public GetObjectResponse getObjects(GetObjectRequest request) throws EngineRuntimeException
    {
        return port.getObjects(request);
    }

    public ExecuteChangesResponse executeChanges(ExecuteChangesRequest request) throws EngineRuntimeException
    {
        return port.executeChanges(request);
    }

    public SearchResponse executeSearch(SearchRequest request) throws EngineRuntimeException
    {
        return port.executeSearch(request);
    }

    public MetadataSearchResponse getSearchMetadata(MetadataSearchRequest request) throws EngineRuntimeException
    {
        return port.getSearchMetadata(request);
    }

    public GetContentResponse getContent(GetContentRequest request) throws EngineRuntimeException
    {
        // The 3.5 port has no content operation, so every call fails with E_NOT_SUPPORTED rather
        // than reaching the server.
        throw new EngineRuntimeException(ExceptionCode.E_NOT_SUPPORTED);
    }
}
