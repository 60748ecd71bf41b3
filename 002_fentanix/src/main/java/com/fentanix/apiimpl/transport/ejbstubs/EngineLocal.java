package com.fentanix.apiimpl.transport.ejbstubs;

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

import javax.ejb.EJBLocalObject;

/**
 *  Engine Local interface.  This class represents the
 *  external interface to the server and defines the operations
 *  that can be performed on the engine.  This interface is designed for
 *  communication between the client and the FileNet P8 server when
 *  they are located in the same JVM.
 */

public interface EngineLocal extends EJBLocalObject
{
    /**
     * The getObjects method is implemented by a Session Bean
     * that has been deployed in an EJB container and the bean fetches
     * specified P8 objects.
     *
     * @param cc : ClientCallContext Object
     * @param gor : GetObjectRequest object
     * @return Out : GetObjectResponse Object
     */
    public GetObjectResponse getObjects(ClientCallContext cc, GetObjectRequest gor);

    /**
     * The executeSearch method is implemented by a Session Bean
     * that has been deployed in an EJB container and the bean performs
     * a search.
     *
     * @param cc : ClientCallContext Object
     * @param sr : SearchRequest object
     * @return Out : SearchResponse Object
     */
    public SearchResponse executeSearch(ClientCallContext cc, SearchRequest sr);

    /**
     * The getSearchMetadata method is implemented by a Session Bean
     * that has been deployed in an EJB container and the bean returns
     * meta data for a given search specification string.
     *
     * @param cc : ClientCallContext Object
     * @param mdsr : MetadataSearchRequest object
     * @return Out : MetadataSearchResponse Object
     */
    public MetadataSearchResponse getSearchMetadata(ClientCallContext cc, MetadataSearchRequest mdsr);

    /**
     * Executes a group of object change operations.
     *
     * @param cc : ClientCallContext Object
     * @param req : ExecuteChangesRequest object
     * @return Out : ExecuteChangesResponse Object
     */
    public ExecuteChangesResponse executeChanges(ClientCallContext cc, ExecuteChangesRequest req);

    /**
     * The getContent method is implemented by a Session Bean
     * that has been deployed in an EJB container.
     *
     * @param cc : ClientCallContext Object
     * @param req : GetContentRequest object
     * @return Out : GetContentResponse Object
     */
    public GetContentResponse getContent(ClientCallContext cc, GetContentRequest req);

    // ============================================================================
    // Wrapped calls: failures are reported through EREWrapperException
    // ----------------------------------------------------------------------------

    /**
     * Wrapped getObjects call; failures are reported as the cause
     * of an EREWrapperException.
     */
    public GetObjectResponse getObjects(GetObjectRequest gor, ClientCallContext cc) throws EREWrapperException;


    /**
     * Wrapped executeSearch call; failures are reported as the cause
     * of an EREWrapperException.
     */
    public SearchResponse executeSearch(SearchRequest sr, ClientCallContext cc) throws EREWrapperException;


    /**
     * Wrapped getSearchMetadata call; failures are reported as the cause
     * of an EREWrapperException.
     */
    public MetadataSearchResponse getSearchMetadata(MetadataSearchRequest mdsr, ClientCallContext cc) throws EREWrapperException;

    /**
     * Wrapped executeChanges call; failures are reported as the cause
     * of an EREWrapperException.
     */
    public ExecuteChangesResponse executeChanges(ExecuteChangesRequest req, ClientCallContext cc) throws EREWrapperException;


    /**
     * Wrapped getContent call; failures are reported as the cause
     * of an EREWrapperException.
     */
    public GetContentResponse getContent(GetContentRequest req, ClientCallContext cc) throws EREWrapperException;
}
