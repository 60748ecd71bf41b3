/*
 * Gives callers one set of five Engine operations, whether the Engine EJB is reached locally or
 * remotely: fetching objects, searching, reading search metadata, executing changes and getting
 * content. Each method takes the ClientCallContext first and the request second. Each declares
 * Exception, so the local and remote implementations can throw their own checked types.
 */
package com.fentanix.apiimpl.transport.ejb;

import com.fentanix.apiimpl.transport.ClientCallContext;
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

/**
 * Abstraction over the local and remote Engine EJB interfaces.
 */
public interface EnginePort {
    public GetObjectResponse getObjects(ClientCallContext clientCallContext, GetObjectRequest request) throws Exception;

    public SearchResponse executeSearch(ClientCallContext clientCallContext, SearchRequest request) throws Exception;

    public MetadataSearchResponse getSearchMetadata(ClientCallContext clientCallContext,
            MetadataSearchRequest request) throws Exception;

    public ExecuteChangesResponse executeChanges(ClientCallContext clientCallContext, ExecuteChangesRequest request)
            throws Exception;

    /**
     * The implementations shown pass the request before the context when calling the EJB.
     */
    public GetContentResponse getContent(ClientCallContext clientCallContext, GetContentRequest request) throws Exception;
}
