/*
 * Declares the operations a client call is dispatched through: fetching objects, searching,
 * reading search metadata, applying changes, reading, writing and moving content, and looking up a
 * forwarding URI or the user name; every method takes the call's ClientCallContext.
 */
package com.fentanix.apiimpl.transport;

public interface RequestBroker
{
   public GetObjectResponse getObjects(ClientCallContext ccc, GetObjectRequest request) ;
   public SearchResponse	executeSearch(ClientCallContext ccc, SearchRequest request) ;
   public MetadataSearchResponse 	getSearchMetadata(ClientCallContext ccc, MetadataSearchRequest request) ;
   public ExecuteChangesResponse executeChanges(ClientCallContext ccc, ExecuteChangesRequest request) ;
   public GetContentResponse	getContent(ClientCallContext ccc, GetContentRequest request) ;
   /**
    * Takes a whole batch of put requests in one call and returns an array of responses.
    */
   public PutContentResponse[] 	putContent(ClientCallContext ccc, PutContentRequest[] request) ;
   public void                  moveContent(ClientCallContext ccc, ChangeRequest[] request) ;
   public String                getRequestForwardingURI(ClientCallContext ccc, Request message);
   
   public String getUserName(ClientCallContext ccc);
}
