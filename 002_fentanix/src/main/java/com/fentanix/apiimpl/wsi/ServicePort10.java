/*
 * Declares the four operations shared by every port version: fetching objects, executing changes,
 * searching, and reading search metadata. Each takes one transport request and returns its
 * matching response. ServicePort35 adds nothing, and ServicePort40 adds content retrieval.
 */
package com.fentanix.apiimpl.wsi;

import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.apiimpl.transport.ExecuteChangesRequest;
import com.fentanix.apiimpl.transport.ExecuteChangesResponse;
import com.fentanix.apiimpl.transport.GetObjectRequest;
import com.fentanix.apiimpl.transport.GetObjectResponse;
import com.fentanix.apiimpl.transport.MetadataSearchRequest;
import com.fentanix.apiimpl.transport.MetadataSearchResponse;
import com.fentanix.apiimpl.transport.SearchRequest;
import com.fentanix.apiimpl.transport.SearchResponse;

/** The base web service port interface. */
public interface ServicePort10
{
    public GetObjectResponse getObjects(GetObjectRequest request) throws EngineRuntimeException;

    public ExecuteChangesResponse executeChanges(ExecuteChangesRequest request) throws EngineRuntimeException;

    public SearchResponse executeSearch(SearchRequest request) throws EngineRuntimeException;

    public MetadataSearchResponse getSearchMetadata(MetadataSearchRequest request) throws EngineRuntimeException;
}
