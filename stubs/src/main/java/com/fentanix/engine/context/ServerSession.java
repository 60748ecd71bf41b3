/* Stand-in for the content server's engine internals: the server's own session, through which the
   engine reads and saves objects. Not the real one; it passes each call on to the client library's
   session for the host connection (ServerCallContext.connection), so what the server's code saves
   lands in the content-server stand-in. The server's threads get it from SessionLocator once server
   sessions are enabled on them. */
package com.fentanix.engine.context;

import com.fentanix.api.action.PendingAction;
import com.fentanix.apiimpl.core.ConnectionImpl;
import com.fentanix.apiimpl.core.IndependentlyPersistableObjectImpl;
import com.fentanix.apiimpl.core.ObjectReferenceBase;
import com.fentanix.apiimpl.core.Session;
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
import com.fentanix.apiimpl.util.SessionLocator;

import java.util.ArrayList;

public class ServerSession extends Session
{
    private final Session m_client;

    /** Takes the client session of the host connection, with server sessions off for that moment. */
    public ServerSession()
    {
        SessionLocator.setEnableServerSession(false);
        try
        {
            m_client = SessionLocator.getSession(ServerCallContext.connection);
        }
        finally
        {
            SessionLocator.setEnableServerSession(true);
        }
    }

    /**
     * Stores the content of the upload handles collected by getContentToUpload. Nothing is
     * collected here: the content goes to the content server with the changes themselves.
     */
    public void uploadContent(ArrayList uploadHandles)
    {
    }

    public GetObjectResponse getObjects(ConnectionImpl conn, GetObjectRequest request, ClientCallContext context)
    {
        return m_client.getObjects(conn, request, context);
    }

    public GetContentResponse getContent(ConnectionImpl conn, GetContentRequest request, Long contentSize, ClientCallContext context)
    {
        return m_client.getContent(conn, request, contentSize, context);
    }

    public ExecuteChangesResponse executeChanges(ConnectionImpl conn, ExecuteChangesRequest request, ArrayList uploadHandles,
            ClientCallContext context)
    {
        return m_client.executeChanges(conn, request, uploadHandles, context);
    }

    public SearchResponse executeSearch(ConnectionImpl conn, SearchRequest request, ClientCallContext context)
    {
        return m_client.executeSearch(conn, request, context);
    }

    public MetadataSearchResponse getSearchMetadata(ConnectionImpl conn, MetadataSearchRequest request, ClientCallContext context)
    {
        return m_client.getSearchMetadata(conn, request, context);
    }

    public ObjectReferenceBase getExecuteChangesTargetSpecification(PendingAction[] actions, IndependentlyPersistableObjectImpl objToUpdate)
    {
        return m_client.getExecuteChangesTargetSpecification(actions, objToUpdate);
    }
}
