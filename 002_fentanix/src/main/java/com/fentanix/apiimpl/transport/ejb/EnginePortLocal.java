package com.fentanix.apiimpl.transport.ejb;

import com.fentanix.api.util.UserContext;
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
import com.fentanix.apiimpl.transport.ejbstubs.EREWrapperException;
import com.fentanix.apiimpl.transport.ejbstubs.EngineLocal;

/**
 * Wrapper for the Local interface to the Engine EJB.  Provides a delegate style abstraction
 * over the local Engine API.
 */
public class EnginePortLocal implements EnginePort {
    private final EngineLocal engine;

    /**
     * Constructor.
     * @param engineVal The local Engine EJB reference.
     */
    public EnginePortLocal(EngineLocal engineVal) {
        // Rejects null here, so the failure happens at construction instead of on the first call.
        if (engineVal == null) {
            throw new NullPointerException();
        }
        this.engine = engineVal;
    }

    /**
     * {@inheritDoc}
     */
    public ExecuteChangesResponse executeChanges(ClientCallContext clientCallContext,
            ExecuteChangesRequest request) throws EREWrapperException  {
        // restore the caller's UserContext after the local call
        UserContext origUC = UserContext.get();
        try {
            return engine.executeChanges(request, clientCallContext);
        } finally  {
            UserContext.set(origUC);
        }
    }

    /**
     * {@inheritDoc}
     */
    public SearchResponse executeSearch(ClientCallContext clientCallContext,
            SearchRequest searchRequest) throws EREWrapperException {
        // restore the caller's UserContext after the local call
        UserContext origUC = UserContext.get();
        try {
            return engine.executeSearch(searchRequest, clientCallContext);
        } finally  {
            UserContext.set(origUC);
        }
    }

    /**
     * {@inheritDoc}
     */
    public GetContentResponse getContent(ClientCallContext clientCallContext,
            GetContentRequest req) throws EREWrapperException {
        // restore the caller's UserContext after the local call
        UserContext origUC = UserContext.get();
        try {
            return engine.getContent(req, clientCallContext);
        } finally  {
            UserContext.set(origUC);
        }
    }

    /**
     * {@inheritDoc}
     */
    public GetObjectResponse getObjects(ClientCallContext clientCallContext,
            GetObjectRequest request) throws EREWrapperException {
        // restore the caller's UserContext after the local call
        UserContext origUC = UserContext.get();
        try {
            return engine.getObjects(request, clientCallContext);
        } finally  {
            UserContext.set(origUC);
        }
    }

    /**
     * {@inheritDoc}
     */
    public MetadataSearchResponse getSearchMetadata(ClientCallContext clientCallContext,
            MetadataSearchRequest searchRequest) throws EREWrapperException  {
        // restore the caller's UserContext after the local call
        UserContext origUC = UserContext.get();
        try {
            return engine.getSearchMetadata(searchRequest, clientCallContext);
        } finally  {
            UserContext.set(origUC);
        }
    }
}
