/*
 * Adapts a remote Engine EJB reference to EnginePort by forwarding each call with the arguments
 * swapped into request-then-context order and returning the Engine's response unchanged. Unlike
 * EnginePortLocal, it does not save and restore the caller's UserContext around calls. It lets
 * RemoteException and EREWrapperException propagate to the caller.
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
import com.fentanix.apiimpl.transport.ejbstubs.EREWrapperException;
import com.fentanix.apiimpl.transport.ejbstubs.Engine;

import java.rmi.RemoteException;

/**
 * Wrapper for the Remote interface to the Engine EJB.
 */
public class EnginePortRemote implements EnginePort {
    /**
     * Set once in the constructor and never null, so the methods call it without checks.
     */
    private final Engine engine;

    /**
     * Constructor.
     * @param engineVal The remote Engine EJB reference.
     */
    public EnginePortRemote(Engine engineVal) {
        // Rejecting null here makes a missing reference fail at construction rather than on the
        // first call.
        if (engineVal == null) {
            throw new NullPointerException();
        }
        this.engine = engineVal;
    }

    /**
     * {@inheritDoc}
     */
    public ExecuteChangesResponse executeChanges(ClientCallContext clientCallContext,
            ExecuteChangesRequest request) throws RemoteException, EREWrapperException {
        // Any RemoteException from the call reaches the caller as is; nothing here retries it or
        // wraps it.
        return engine.executeChanges(request, clientCallContext);
    }

    /**
     * {@inheritDoc}
     */
    public SearchResponse executeSearch(ClientCallContext clientCallContext,
            SearchRequest searchRequest) throws RemoteException, EREWrapperException {
        return engine.executeSearch(searchRequest, clientCallContext);
    }

    /**
     * {@inheritDoc}
     */
    public GetContentResponse getContent(ClientCallContext clientCallContext,
            GetContentRequest req) throws RemoteException, EREWrapperException {
        return engine.getContent(req, clientCallContext);
    }

    /**
     * {@inheritDoc}
     */
    public GetObjectResponse getObjects(ClientCallContext clientCallContext,
            GetObjectRequest request) throws RemoteException, EREWrapperException {
        return engine.getObjects(request, clientCallContext);
    }

    /**
     * {@inheritDoc}
     */
    public MetadataSearchResponse getSearchMetadata(ClientCallContext clientCallContext,
            MetadataSearchRequest searchRequest) throws RemoteException, EREWrapperException {
        return engine.getSearchMetadata(searchRequest, clientCallContext);
    }
}
