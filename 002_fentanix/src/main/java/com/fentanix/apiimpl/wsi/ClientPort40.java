/*
 * Adapts a ServicePort40 to the ClientPort interface by forwarding each of the five operations,
 * getContent included, to the wrapped port. Requests, responses and exceptions pass through
 * unchanged, so behaviour matches calling the port directly.
 */
package com.fentanix.apiimpl.wsi;

import com.fentanix.api.exception.EngineRuntimeException;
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

/** This is the latest web services port. */
final class ClientPort40 implements ClientPort
{
    private final ServicePort40 port;

    /**
     * The port is fixed at construction, and every operation on this adapter goes to it.
     */
    ClientPort40(ServicePort40 port)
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
        // Unlike ClientPort35, this adapter supports content retrieval because ServicePort40
        // declares getContent.
        return port.getContent(request);
    }
}
