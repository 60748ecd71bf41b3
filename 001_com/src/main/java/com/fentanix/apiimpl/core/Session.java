package com.fentanix.apiimpl.core;

import com.fentanix.api.action.PendingAction;
import com.fentanix.api.action.Update;
import com.fentanix.api.admin.ContentValidationRequest;
import com.fentanix.api.authentication.Credentials;
import com.fentanix.api.collection.ClassDescriptionSet;
import com.fentanix.api.collection.IndependentObjectSet;
import com.fentanix.api.constants.ConfigurationParameter;
import com.fentanix.api.constants.MergeMode;
import com.fentanix.api.constants.RefreshMode;
import com.fentanix.api.core.Connection;
import com.fentanix.api.core.EngineObject;
import com.fentanix.api.core.IndependentlyPersistableObject;
import com.fentanix.api.core.ObjectStore;
import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.api.property.FilterElement;
import com.fentanix.api.property.PropertyFilter;
import com.fentanix.api.util.UserContext;
import com.fentanix.apiimpl.collection.RepositoryRowCollectionImpl;
import com.fentanix.apiimpl.constants.SearchMode;
import com.fentanix.apiimpl.property.ClientInputStream;
import com.fentanix.apiimpl.property.PropertyImpl;
import com.fentanix.apiimpl.property.UnevaluatedPropertyValue;
import com.fentanix.apiimpl.query.PrincipalSearch;
import com.fentanix.apiimpl.query.Search;
import com.fentanix.apiimpl.query.SearchContext;
import com.fentanix.apiimpl.query.SearchObjectPaging;
import com.fentanix.apiimpl.query.SearchRowPaging;
import com.fentanix.apiimpl.query.SearchScope;
import com.fentanix.apiimpl.smm.TimerMeasurement;
import com.fentanix.apiimpl.transport.ChangeRequest;
import com.fentanix.apiimpl.transport.ChangeResponse;
import com.fentanix.apiimpl.transport.ClientCallContext;
import com.fentanix.apiimpl.transport.ContentElementInfoData;
import com.fentanix.apiimpl.transport.ContentRequest;
import com.fentanix.apiimpl.transport.ContentResponse;
import com.fentanix.apiimpl.transport.ExecuteChangesRequest;
import com.fentanix.apiimpl.transport.ExecuteChangesResponse;
import com.fentanix.apiimpl.transport.GetContentRequest;
import com.fentanix.apiimpl.transport.GetContentResponse;
import com.fentanix.apiimpl.transport.GetObjectRequest;
import com.fentanix.apiimpl.transport.GetObjectResponse;
import com.fentanix.apiimpl.transport.MetadataSearchRequest;
import com.fentanix.apiimpl.transport.MetadataSearchResponse;
import com.fentanix.apiimpl.transport.ObjectRequest;
import com.fentanix.apiimpl.transport.ObjectResponse;
import com.fentanix.apiimpl.transport.SearchRequest;
import com.fentanix.apiimpl.transport.SearchResponse;
import com.fentanix.apiimpl.transport.TransportLogger;
import com.fentanix.apiimpl.util.ApiVersionInfo;
import com.fentanix.apiimpl.util.BlockedCompression;
import com.fentanix.apiimpl.util.ConfigValueLookup;
import com.fentanix.apiimpl.util.SubSystem;
import com.fentanix.apiimpl.wsi.ApiContext;

import java.io.InputStream;
import java.security.PrivilegedExceptionAction;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * This class encapsulates the interaction with the server.
 */
public abstract class Session
{
	/**
	 *	The maximum number of bytes that can be retrieved when a chunked
	 *	request to getContent is being issued.
	 */
	protected final Integer MAX_GET_CONTENT_BYTES =
	    new Integer(ConfigValueLookup.getInt(
	        ConfigurationParameter.CONTENT_GET_BLOCK_SIZE_KB, 1024) * 1024);

	final private static TransportLogger logger = 
		TransportLogger.getLogger(Session.class, SubSystem.API);

	abstract public GetObjectResponse getObjects( ConnectionImpl conn,
		GetObjectRequest request, ClientCallContext optionalClientCallContext );
	abstract public GetContentResponse getContent( ConnectionImpl conn,
		GetContentRequest request, Long contentSize, 
		ClientCallContext optionalClientCallContext );
	abstract public ExecuteChangesResponse executeChanges( ConnectionImpl conn,
		ExecuteChangesRequest request, ArrayList uploadHandles, 
		ClientCallContext optionalClientCallContext );
	abstract public SearchResponse executeSearch( ConnectionImpl conn, 
		SearchRequest request, ClientCallContext optionalClientCallContext );
	abstract public MetadataSearchResponse getSearchMetadata( ConnectionImpl conn, 
		MetadataSearchRequest request, ClientCallContext optionalClientCallContext );
	
	private GetObjectResponse callGetObjects( ConnectionImpl conn,
		GetObjectRequest request, ClientCallContext optionalClientCallContext ) {
		
		// With call tracing off the abstract call is made directly, so its exceptions pass through
		// without going through evaluate.
		if (!logger.isCallTraceEnabled())
			return getObjects( conn, request, optionalClientCallContext );

		logger.traceRequest( optionalClientCallContext, "getObjects       ", request );
		long start = TimerMeasurement.getMillis();
		
		try {
			GetObjectResponse response = 
				getObjects( conn, request, optionalClientCallContext );
			logger.traceResponse(
				optionalClientCallContext, "getObjects       ", response, start );
			return response;
		} catch (Throwable e) {
			logger.traceException( "getObjects       ", e, start );
			throw evaluate(e);
		}
	}
	
	private GetContentResponse callGetContent( ConnectionImpl conn,
		GetContentRequest request, Long contentSize, 
		ClientCallContext optionalClientCallContext ) {
		
		if (!logger.isCallTraceEnabled())
			return getContent( conn, request, contentSize, optionalClientCallContext );

		logger.traceRequest( optionalClientCallContext, "getContent       ", request );
		long start = TimerMeasurement.getMillis();
		
		try {
			GetContentResponse response = getContent( conn, request, 
				contentSize, optionalClientCallContext );
			logger.traceResponse(
				optionalClientCallContext, "getContent       ", response, start );
			return response;
		} catch (Throwable e) {
			logger.traceException( "getContent       ", e, start );
			throw evaluate(e);
		}
	}
	
	private ExecuteChangesResponse callExecuteChanges( ConnectionImpl conn,
		ExecuteChangesRequest request, ArrayList uploadHandles, 
		ClientCallContext optionalClientCallContext ) {
		
		if (!logger.isCallTraceEnabled())
			return executeChanges( conn, request, uploadHandles, optionalClientCallContext );

		logger.traceRequest( optionalClientCallContext, "executeChanges   ", request );
		long start = TimerMeasurement.getMillis();
		
		try {
			ExecuteChangesResponse response = executeChanges( conn, request, 
				uploadHandles, optionalClientCallContext );
			logger.traceResponse(
				optionalClientCallContext, "executeChanges   ", response, start );
			return response;
		} catch (Throwable e) {
			logger.traceException( "executeChanges   ", e, start );
			throw evaluate(e);
		}
	}
	
	private SearchResponse callExecuteSearch( ConnectionImpl conn, 
		SearchRequest request, ClientCallContext optionalClientCallContext ) {
		
		if (!logger.isCallTraceEnabled())
			return executeSearch( conn, request, optionalClientCallContext );

		logger.traceRequest( optionalClientCallContext, "executeSearch    ", request );
		long start = TimerMeasurement.getMillis();
		
		try {
			SearchResponse response = executeSearch( conn, request, 
				optionalClientCallContext );
			logger.traceResponse(
				optionalClientCallContext, "executeSearch    ", response, start );
			return response;
		} catch (Throwable e) {
			logger.traceException( "executeSearch    ", e, start );
			throw evaluate(e);
		}
	}
	
	private MetadataSearchResponse callGetSearchMetadata( ConnectionImpl conn, 
		MetadataSearchRequest request, ClientCallContext optionalClientCallContext ) {
		
		if (!logger.isCallTraceEnabled())
			return getSearchMetadata( conn, request, 
				optionalClientCallContext );

		logger.traceRequest( optionalClientCallContext, "getSearchMetadata", request );
		long start = TimerMeasurement.getMillis();
		
		try {
			MetadataSearchResponse response = getSearchMetadata( conn, request, 
				optionalClientCallContext );
			logger.traceResponse(
				optionalClientCallContext, "getSearchMetadata", response, start );
			return response;
		} catch (Throwable e) {
			logger.traceException( "getSearchMetadata", e, start );
			throw evaluate(e);
		}
	}
	
	/**
	 * Errors are rethrown unchanged; runtime exceptions are returned for the caller to throw;
	 * checked exceptions are wrapped as E_UNEXPECTED_EXCEPTION.
	 */
	private static RuntimeException evaluate( Throwable e ) {
		if (e instanceof RuntimeException) {
        	return (RuntimeException)e;
        } else if (e instanceof Error) {
        	throw (Error)e;
        } else {
        	return new EngineRuntimeException(e, ExceptionCode.E_UNEXPECTED_EXCEPTION, null);
        }
	}
	
	/**
	 * Create an ObjectRequest for the specified object, filter
	 * and correlation ID. 
	 * 
	 * @param oa The object reference representing the object to
	 *  refresh.
	 * @param continueFrom The continuation index if a multi-blob
	 *  request is being continued.
	 * @param filter The PropertyFilter defining what 
	 *  properties to retrieve.
	 * @param maxElements If oa is for a property, the page size to use.
	 *  If oa is for a multiblob, maxElements may be specified to return
	 *  a fraction of the elements.
	 *  
	 * @param correlationId The correlation id assigned to the ObjectRequest
	 * 
	 * @return the ObjectRequest for the transport  
	 */
	protected ObjectRequest getObjectRequest( ObjectReferenceBase oa,
		String continueFrom, PropertyFilter filter, Integer maxElements,
		String correlationId ) {
		
		// The third parameter is always passed as true here.
    	return new ObjectRequest(oa, filter, true, correlationId, maxElements,
    		continueFrom);
	}
	
	/**
	 * Compute the ClientCallContext for a specific server call.
	 * 
	 * @param conn The ConnectionImpl for the server call. May be
	 *  null, in which case no connection specific data is added.
	 *  
	 * @return A ClientCallContext. 
	 */
	public ClientCallContext getClientCallContext(ConnectionImpl conn) {
		
		ClientCallContext ccc = new ClientCallContext();
        
        // Add whatever data we have
        UserContext uc = UserContext.get();
        // Locale is sent as language-country, e.g. "en-US"; a locale with no country yields a
        // trailing dash, like "en-".
        String locale = uc.getLocale().getLanguage()+"-"+uc.getLocale().getCountry();
        ccc.putParam("loc", locale);
        ccc.putParam("cliver", 
        		ApiVersionInfo.API_VERSION);
        ccc.putParam("clibuild", 
        		ApiVersionInfo.BUILD_LABEL);
        
        // A null connection leaves out the transaction flag.
        if (conn != null) {
			if (conn.participatesInTransaction())
				ccc.putParam("pintran", Boolean.TRUE);
        }
		
        String clientThreadId = ApiContext.getClientThreadId();
        ccc.putParam("ctid", clientThreadId);
		
		if (logger.isDetailTraceEnabled()) {
			logger.traceDetail("Client context prepared for server call; "+
				"Client-ThreadId="+clientThreadId+
				" ClientVersion="+ClientCallContext.VERSION_DEFAULT+
				" Locale="+locale);
		}
			
        return ccc;
	}
	
	/**
	 * Common framework for a GetObject operation. Can specify the 
	 * optional property filter and the page size for paging multi-blob(s).
	 * 
	 * @param conn Connection over which the object will be refreshed.
	 * @param oa The object reference representing the object to
	 *  refresh.
	 * @param continueFrom The continuation index if a multi-blob
	 *  request is being continued.
	 * @param filter The PropertyFilter defining what 
	 *  properties to retrieve.
	 * @param maxElements If oa is for a property, the page size to use.
	 *  If oa is for a multiblob, maxElements may be specified to return
	 *  a fraction of the elements.
	 *  
	 * @return the ObjectResponse representing the result of the fetch, or
	 *  null if the server did not return exactly one response.
	 */
	protected ObjectResponse executeGetObject( ConnectionImpl conn, 
		ObjectReferenceBase oa, String continueFrom, PropertyFilter filter,
		Integer maxElements ) {
	    
	    ObjectRequest or = getObjectRequest( oa, continueFrom, filter,
	    	maxElements, "j1" );
	
    	GetObjectRequest args =
    		new GetObjectRequest( new ObjectRequest[] { or } );
    	
    	GetObjectResponse resp = null;
    	resp = callGetObjects( conn, args, null );
        // Any response other than exactly one batch entry is treated as no answer; callers turn
        // null into their own exception.
        if (resp == null || resp.getBatch() == null ||
            resp.getBatch().length != 1)
		{
        	return null;
	    }
	    
	    return resp.getBatch()[0];
	}
	
	/**
	 * Handles the refresh of a single object completely synchronously.
	 * Uses the more generic executeGetObject method.
	 * 
	 *  @param conn Connection over which the object will be refreshed.
	 *  @param oa Object reference to the object being fetched
	 *  @param filter Property filter defining the desired properties
	 *  @param maxElements If oa is for a property, the page size to use.
	 *   If oa is for a multiblob, maxElements may be specified to return
	 *   a fraction of the elements.
	 */
	public EngineObjectImpl getObject(ConnectionImpl conn, 
		ObjectReferenceBase oa, PropertyFilter filter, Integer maxElements)
	{
	    ObjectResponse resp = executeGetObject( conn, oa, null, filter, maxElements);
	
	    if (resp == null)
	    {
	    	throw new EngineRuntimeException( 
	    		ExceptionCode.TRANSPORT_EXPECTED_ENGINEOBJECT_RESPONSE, null);
	    }
	
	    Object val = resp.getValue();
	
	    if (val instanceof EngineRuntimeException)
	    {
	    	throw (EngineRuntimeException) val;
	    }
	    
	    if (val instanceof EngineObjectImpl)
	    {
	    	return (EngineObjectImpl) val;
	    }
	    
	    throw new EngineRuntimeException(
	    	ExceptionCode.TRANSPORT_EXPECTED_ENGINEOBJECT_RESPONSE,null);
	}
	
	/**
	 * Handle a batch refresh of objects.
	 * 
	 * @param conn The Connection to use for the operation.
	 * @param batchItems An array of BatchItemHandleImpl objects that represent the 
	 *   individual objects to get. 
	 */
	public void getObjects( ConnectionImpl conn, BatchItemHandleImpl[] batchItems ) {
		
		// corId vs bih
		HashMap corMap = new HashMap();
	   
		ObjectRequest[] batchRequests = new ObjectRequest[ batchItems.length ];
	   
		for (int lp=0; lp<batchItems.length; lp++) {

			BatchItemHandleImpl bihi = batchItems[lp];
			// The correlation id is "j" plus the array index, e.g. item 2 gets "j2"; responses are
			// matched by this id, not by position.
			String key = "j"+lp;
			corMap.put(key,bihi);
			IndependentObjectImpl ipo = (IndependentObjectImpl)bihi.getObject();
			batchRequests[lp] = getObjectRequest( 
				(ObjectReferenceBase)ipo.getObjectReference(), 
				null, bihi.getPropertyFilter(), null, key);
		}
	   
		GetObjectResponse resp = null;
		GetObjectRequest request = new GetObjectRequest( batchRequests );
		resp = callGetObjects( conn, request, null );
	   
		ObjectResponse[] batchResponse = resp != null ? resp.getBatch() : null;
	   
		if (batchResponse == null || batchResponse.length < 1) {
		   throw new EngineRuntimeException(
		       ExceptionCode.TRANSPORT_MISSING_SERVER_RESPONSE,null);
		}
	   
		for (int lp=0; lp<batchResponse.length; lp++) {
			
			ObjectResponse response = batchResponse[lp];
			String id = response.getCorrelationId();
      
			if (id == null) {
				throw new EngineRuntimeException(
				    ExceptionCode.TRANSPORT_CORRELATION_ID_MISSING,null);
			}
      
			// remove rather than get, so a duplicate correlation id in the response finds no
			// handle and is rejected as invalid.
			BatchItemHandleImpl bihi = (BatchItemHandleImpl)corMap.remove(id);
        
			if (bihi == null) {
				throw new EngineRuntimeException(
				    ExceptionCode.TRANSPORT_INVALID_CORRELATION_ID,id);
			}
         
			Object val = response.getValue();
         
			// A per-item failure is stored on its handle and the loop goes on, so one failed item
			// does not abort the rest of the batch.
			if (val instanceof EngineRuntimeException) { 
				/*
				 *  Deal with the scenario of an exception for the
				 *  individual request gracefully and stow the
				 *  exception into the handle.
				 */
				bihi.setException((EngineRuntimeException)val);
				continue;
			}
        
			if (val instanceof EngineObjectImpl) {
				EngineObjectImpl eo = (EngineObjectImpl)bihi.getObject();
				eo.setObject((EngineObjectImpl)val);
			} else {
				throw new EngineRuntimeException(
					ExceptionCode.TRANSPORT_EXPECTED_ENGINEOBJECT_RESPONSE,null);
			}
		}
	   
		// Fires when any request got no response, so no unanswered handle goes unreported.
		if (corMap.size() > 0) {
			throw new EngineRuntimeException(
				ExceptionCode.TRANSPORT_MISSING_SERVER_RESPONSE,null);
		}
	}
	
	/**
	 * Returns an existing Property or null if not present.
	 * 
	 * @param conn Connection over which the object will be refreshed.
	 * @param up The property stub to refresh
	 * @param continueFrom The continuation index if a multi-blob
	 *  request is being continued.
	 * @param filter The PropertyFilter defining what 
	 *  properties to retrieve.
	 * @param maxElements If up is for a property, the page size to use.
	 *  If up is for a multiblob, maxElements may be specified to return
	 *  a fraction of the elements.
	 *  
	 * @return The fetched Property or null if the property is not present in 
	 *   the underlying engine object. 
	 */
	public PropertyImpl getProperty( ConnectionImpl conn, UnevaluatedPropertyValue up,
		String continueFrom, PropertyFilter filter, Integer maxElements ) {
	    
	    ObjectResponse resp = 
	    	executeGetObject( conn, up, continueFrom, filter, maxElements );
	
	    if (resp == null) {
	    	throw new EngineRuntimeException(
	    	    ExceptionCode.TRANSPORT_EXPECTED_PROPERTY_RESPONSE, up.getPropertyName());
	    }
	
	    Object val = resp.getValue();
	
	    if (val instanceof EngineRuntimeException) {
	    	throw (EngineRuntimeException) val;
	    }
	    
	    if (val instanceof PropertyImpl) {
	    	PropertyImpl pi = (PropertyImpl)val;
	        // The fetched property matches server state, so it is marked clean to keep it out of
	        // the next update.
	        pi.setDirty(false);
	    	return pi;
	    }
	    
	    // A null value means the property is absent on the engine object, which is a valid result
	    // rather than an error.
	    if (val == null) {
	    	return null;
	    }
	    
	    throw new EngineRuntimeException(
	    	ExceptionCode.TRANSPORT_EXPECTED_PROPERTY_RESPONSE, 
	    	up.getPropertyName());
	}
	
	/**
	 * Create a ChangeRequest from the given PendingActions on an object,
	 * carrying the modified properties of the object as the basis of the
	 * update.
	 * 
	 * @param objToUpdate The object being operated on.
	 * @param actions The actions to put into the request.
	 * @param refreshFilter If needed this specifies the return property filter
	 *  for a checkin or save returning refresh. 
	 * @param correlationId The corId to assign to the request.
	 */
	public ChangeRequest getChangeRequest( 
		IndependentlyPersistableObjectImpl objToUpdate, PendingAction[] actions,
		PropertyFilter refreshFilter, String correlationId ) {
		
		ChangeRequest cr = new ChangeRequest( actions, 
	        getExecuteChangesTargetSpecification(actions,objToUpdate),
	        refreshFilter, 
	        objToUpdate.getModifiedProperties(),
	        correlationId,
	        objToUpdate.getUpdateSequenceNumber() );
		
	    return cr;
	}
	
	/**
	 * Collects content uploads required for the request. Does nothing by
	 * default; subclasses may add upload handles.
	 */
	public void getContentToUpload(IndependentlyPersistableObjectImpl obj, 
			ChangeRequest cr, ArrayList uploadHandles) {
		
	}
	
	/**
	 * Used to specify the target object of an executeChanges request. Can be overridden
	 * by a Session subclass.
	 * 
	 * @param actions The PendingAction to apply to the target object.
	 * @param objToUpdate The target object that the PendingAction is to applied against.
	 * 
	 * @return ObjectReferenceBase - the object reference for the target
	 */
	public ObjectReferenceBase getExecuteChangesTargetSpecification(
		PendingAction[] actions, IndependentlyPersistableObjectImpl objToUpdate) {
		
		return (ObjectReferenceBase)objToUpdate.getObjectReference();
	}
	
	/**
	 * Convert a set of BatchItemHandles into ChangeRequests.
	 * 
	 * @param batchItems The BatchItemHandles to convert to ChangeRequests.
	 * @param changeRequestTypes The ChangeRequests are added to this ArrayList.
	 * @param correlationMap A map of the correlation id to BatchItemHandle 
	 *  for the item.
	 * @param uploadHandles A list to drop uploadHandles into so that threads can be 
	 *  "launched" to push up the contents.
	 */
	public void getChangeRequests( BatchItemHandleImpl[] batchItems,
		ArrayList changeRequestTypes, HashMap correlationMap, ArrayList uploadHandles )
	{
	    for (int lp=0; lp<batchItems.length; lp++)
	    {
	       // Ids must be unique within the batch because executeChanges matches responses by
	       // removing them from correlationMap.
	       String corId = "j"+lp;
	       BatchItemHandleImpl item = batchItems[lp];
	       IndependentlyPersistableObjectImpl ipo = (IndependentlyPersistableObjectImpl)item.getObject();
	       
	       ChangeRequest changeRequest = 
	           getChangeRequest( ipo, getPendingActions(ipo,null), 
	           item.getPropertyFilter(), corId);
	       
	       getContentToUpload(ipo, changeRequest, uploadHandles);

	       changeRequestTypes.add(changeRequest);
	       correlationMap.put(corId, item);
	    }
	}
	
	/**
	 * Process either a batched save and/or a batched checkin.
	 * 
	 * @param conn The Connection to use for the operations. 
	 * @param refreshMode REFRESH means a refreshed object is expected in the
	 *   response.
	 * @param batchItems The array of items consisting of the save and/or
	 *   checkin actions (inside of the BatchItemHandleImpl.objectToUpdate object)
	 */ 
	public void executeChanges(
		ConnectionImpl conn, RefreshMode refreshMode, BatchItemHandleImpl[] batchItems) {
		
	    HashMap correlationMap = new HashMap();
	    
	    // List of ChangeRequestType
	    ArrayList changeRequestList = new ArrayList();
	    // Upload handles (threads to be managed)
	    ArrayList uploadHandles = new ArrayList();
	    
	    getChangeRequests( batchItems, changeRequestList, correlationMap, uploadHandles );

	    ChangeRequest[] args = 
	    	(ChangeRequest[])changeRequestList.toArray(new ChangeRequest[]{});
	
		ExecuteChangesRequest ecr = new ExecuteChangesRequest( args );
		
		// Only RefreshMode.REFRESH asks the server for refreshed objects; any other mode,
		// including null, means no refresh.
		boolean refresh = refreshMode == RefreshMode.REFRESH;
	    ecr.setRefresh( refresh );
	    
	    ExecuteChangesResponse resp = 
	    	callExecuteChanges( conn, ecr, uploadHandles, null );
	    
	    if (refresh) {
	    	
			// When no refresh was requested the response body is not read at all.
			ChangeResponse[] batch = resp != null ? resp.getBatch() : null;
	    
		    if (batch == null || batch.length < 1) {
		       throw new EngineRuntimeException(
		           ExceptionCode.TRANSPORT_EXECUTE_CHG_MISSING_RESPONSE, null);
		    }
		    
		    // Match up the corId/handles to objects
		    
			for (int lp=0; lp<batch.length; lp++) {
				String id = batch[lp].getCorrelationId();
				// Removing matched handles leaves correlationMap holding only the items that got
				// no refreshed object; the loop below updates those.
				BatchItemHandleImpl bihi = 
					(BatchItemHandleImpl)correlationMap.remove(id);
				if (bihi == null) {
					throw new EngineRuntimeException(
						ExceptionCode.TRANSPORT_INVALID_CORRELATION_ID,
						id != null ? id : "null");
				}
			    
			    // Refresh and update the object
			    EngineObjectImpl beo = (EngineObjectImpl)bihi.getObject();
			    
				Object val = batch[lp].getValue();
	      
				if (val instanceof EngineObjectImpl) {
					beo.setObject((EngineObjectImpl)val);
				} else {
					throw new EngineRuntimeException(
						ExceptionCode.TRANSPORT_EXECUTE_CHG_MISSING_RESPONSE,
						null);
				}
			}
	    }
	    
	    // Update the objects that were not refreshed from a response
        Iterator iter = correlationMap.values().iterator();
        
        while (iter.hasNext()) {

        	BatchItemHandleImpl bihi = (BatchItemHandleImpl)iter.next();
        	IndependentlyPersistableObjectImpl ipo =
        	   (IndependentlyPersistableObjectImpl)bihi.getObject();
        	
        	if (refreshMode != RefreshMode.REFRESH)
            {
               /*
                *  If a refresh didn't happen to update the client's object,
                *  then the object looks like on the client side:
                *  1. Not dirty.
                *  2. Pending actions accomplished (clear them).
                *  3. USN incremented so that the next extractPendingChanges
                *     uses the correct USN for optimistic concurrency.
                */
               ipo.setDirty(false);
            }

            // Pending actions are cleared and the USN bumped even after a refresh, for items the
            // server did not return.
            ipo.clearPendingActions();
            
            // A null USN means the object carries no sequence number, so there is nothing to
            // increment. For example, USN 4 becomes 5 for the next change.
            if (ipo.getUpdateSequenceNumber() != null) {

            	ipo.setUpdateSequenceNumber(
               		new Integer(ipo.getUpdateSequenceNumber().intValue()+1));
            }
        }
	}
	
	/**
	 * This is used to create the ClientInputStream object that wraps the 
	 * ContentTransfer used to access the content over the wire. In the 
	 * content case, the operation can be initiated but not actually
	 * occur until the caller actually performs a read against the stream.
	 * 
	 * @param conn The connection to use to initiate the image
	 *  transfer
	 * @param fallbackCredentials The credentials to use for this
	 *  operation. If null, the current thread credentials is used.
	 *   
	 * @param source The ContentReference uniquely identifying the 
	 *  content to retrieve.
	 * @param startOffset To resume this image transfer, the original
	 *  offset value.
	 * @param contentSize The known length of the content.
	 * @param chunkSize The specific block size to use for this transfer.
	 *   If null, invalid or too large, the connection ContentTransferBlockSizeKB
	 *   or the default maximum is used.
	 *   
	 * @return ClientInputStream wrapping the content transfer.
	 */
    public ClientInputStream getContentStream( ConnectionImpl conn,
        Credentials fallbackCredentials, ObjectReferenceBase source,
		Integer elementSequenceNumber, Integer itemIndex, Long startOffset,
        Long contentSize, Integer chunkSize, String continueFrom, 
        ContentElementInfoData ceiData ) {
    	
		/*
		 * Note that the underlying call to getContent() can throw an 
		 * EngineRuntimeException instead of a response with the exception
		 * inside. In this case, we just allow the exception to propagate.
		 */
    	
    	/*
    	 *  Determine if the fallback (default current thread) credentials
    	 *  is to be used.
    	 */
    	Credentials credExec = fallbackCredentials;
    	// With no explicit credentials the thread's current credentials are captured now, before
    	// the call, so a later restart reuses them.
    	if (credExec == null) {
    		credExec = Credentials.getCurrent();
    	}
    	
    	/*
    	 * Determine the max and actual chunkSize based on the 
    	 * absolute max and the connection max parameters (if 
    	 * set on the connection).
    	 */
    	Integer maxChunkSize = MAX_GET_CONTENT_BYTES;
    	if (conn != null) {
	        Object chunkSizeConnParam = conn.getParameter(
	        	ConfigurationParameter.CONTENT_GET_BLOCK_SIZE_KB);
	        if (chunkSizeConnParam != null && 
	        	chunkSizeConnParam instanceof Integer) {
	        	
	        	// The connection parameter is in kilobytes like the default, so it is scaled by
	        	// 1024 here; a non-Integer value is ignored and the default stays.
	        	maxChunkSize = ((Integer)chunkSizeConnParam).intValue()*1024;
	        }
    	}
    	// A computed size of zero or less, from a zero or negative connection setting or an int
    	// overflow of KB*1024, falls back to the configured default. For example, a connection
    	// setting of 64 gives 65536 bytes per block.
    	maxChunkSize = maxChunkSize.intValue() > 0 ? maxChunkSize : MAX_GET_CONTENT_BYTES;
    	// A requested chunk size is used only when it lies in 1..maxChunkSize; null, zero,
    	// negative or oversized values are replaced by the maximum.
    	if (chunkSize == null || chunkSize.intValue() > maxChunkSize.intValue() || 
    			chunkSize.intValue() <= 0) {
    		chunkSize = maxChunkSize;
    	}
    	
    	ContentRequest req = 
    		new ContentRequest(source, Boolean.TRUE, "j1", elementSequenceNumber,
    		    itemIndex, startOffset, chunkSize, continueFrom);
    	if (ceiData != null) {
    		req.setContentElementInfoData(ceiData);
    	}
    	
    	// Declared final so the anonymous action below can capture it.
    	final GetContentRequest arg =
    		new GetContentRequest( new ContentRequest[] { req } );
    	
    	// Accept the compressed option
    	arg.setAcceptCompressed(true);
    		
    	// The anonymous action also captures conn and contentSize, which are never reassigned in
    	// this method.
    	PrivilegedExceptionAction<GetContentResponse> pea = new PrivilegedExceptionAction<GetContentResponse>() {
    		
    		@Override
    		public GetContentResponse run() {
    			return callGetContent( conn, arg, contentSize, null );
    		}
    	};
    	
    	// The request runs inside doAs so the server call sees credExec, not whatever the calling
    	// thread holds.
    	GetContentResponse resp = 
    		credExec.doAs( pea );
    	
    	if (resp == null || resp.getBatch() == null || resp.getBatch().length < 1) {
    		throw new EngineRuntimeException(
    			ExceptionCode.TRANSPORT_MISSING_SERVER_RESPONSE, null);
    	}
    	
    	ContentResponse response = resp.getBatch()[0];
    	
    	// Scan for errors
    	if (response.getValue() instanceof EngineRuntimeException) {
    		
    		throw (EngineRuntimeException)response.getValue();
    	}
    	
    	if (response.getValue() instanceof ClientInputStream) {
    		
    		ClientInputStream ciStream = (ClientInputStream)response.getValue();
    		
    		// Decompression is applied only on a fresh read. When continueFrom is set the stream
    		// resumes mid-content, so the compressed framing cannot be decoded from that point.
    		if (response.getIsCompressed() && continueFrom == null) {

    			InputStream compStm = 
    				BlockedCompression.getDecompressedStream(ciStream,null);
    			
    			ciStream = new ClientInputStream(null,null,null,
    				null,compStm,null);
    		}
    		
    		/*
    		 *  Stuff the credential on the ClientInputStream for later use
    		 *  if needed for a restart.
    		 */
    		ciStream.setOriginalCredentials(credExec);
    		
    		return ciStream;
    	}
    	
    	throw new EngineRuntimeException(ExceptionCode.E_INVALID_OBJECT_TYPE,
    		(response.getValue() != null ? response.getValue().getClass().getName() :
    			"null"));
    }
    
    /**
     * Executes a row search and sets up paging on the returned collection.
     *  
     * @param src Defines the search to do.
     * @param continueFrom The continuation point if a search is being continued.
     *  
     * @return RepositoryRowCollectionImpl representing the search.
     */
    public RepositoryRowCollectionImpl fetchRows(SearchContext src, String continueFrom) {
    	
    	SearchRequest sr =
    		new SearchRequest( SearchMode.ROWS, src.getSearch(), 
    			SearchScope.getSearchScopeInstance(src.getObjectStores(), src.getMergeMode()),
    			src.getPageSize(), src.getContinuable(),
    			continueFrom);

    	SearchResponse resp = 
    		callExecuteSearch((ConnectionImpl)src.getConnection(), sr, null);

    	// resp is not null-checked here, unlike the other calls, so a null response surfaces as a
    	// NullPointerException.
    	Object val = resp.getValue();

    	if (!(val instanceof RepositoryRowCollectionImpl))
    	{
    		throw new EngineRuntimeException(
    			ExceptionCode.TRANSPORT_EXPECTED_REPOSITORYROWCOLLECTION_RESPONSE, null);
    	}
    	    	
    	RepositoryRowCollectionImpl rrc = (RepositoryRowCollectionImpl)val;
	    
	    /*
	     * Setup the paging logic.
	     */
	    rrc.setPaging( new SearchRowPaging(src, rrc) );
	    
    	return rrc;
    }
    
    /**
     * Executes an object search and sets up paging on the returned set.
     *  
     * @param src Defines the search to do.
     * @param continueFrom The continuation point if a search is being continued.
     *   
     * @return IndependentObjectSet - the fetched objects
     */
    public IndependentObjectSet fetchObjects(SearchContext src, 
    	String continueFrom) {
    	
    	SearchRequest sr =
    		new SearchRequest( SearchMode.OBJECTS, src.getSearch(), 
    			SearchScope.getSearchScopeInstance(src.getObjectStores(), src.getMergeMode()),
    			src.getPageSize(), src.getContinuable(),
    			continueFrom);

    	SearchResponse resp = 
    		callExecuteSearch((ConnectionImpl)src.getConnection(), sr, null);

    	Object val = resp.getValue();

    	if (!(val instanceof IndependentObjectSet))
    	{
    		throw new EngineRuntimeException(
    			ExceptionCode.TRANSPORT_EXPECTED_ENGINEOBJECTCOLLECTION_RESPONSE, null);
    	}

	    // The cast to SetImpl assumes every IndependentObjectSet returned here is a SetImpl, which
	    // is needed to attach paging.
	    SetImpl si = (SetImpl)val;

	    /*
	     * Setup the paging logic.
	     */
	    si.setPaging( new SearchObjectPaging(src,si) );
	    
	    return (IndependentObjectSet)val;
    }
    
    /**
     * Does a GetSearchMetadata call over the wire.
     */
    public ClassDescriptionSet getSearchMetadata( ConnectionImpl conn, 
    	GlobalIdentity[] objectStores, MergeMode mergeMode, 
    	String[] classNames, PropertyFilter propFilter) {
    	
		// An empty store list is rejected before any request is built; the scope needs at least
		// one store.
		if (objectStores == null || objectStores.length < 1) {

			throw new EngineRuntimeException( ExceptionCode.E_NULL_OR_INVALID_PARAM_VALUE,
				"objectStores" );
		}
		
    	MetadataSearchRequest msr =
    		new MetadataSearchRequest( 
    			SearchScope.getSearchScopeInstance(objectStores, mergeMode),
    			classNames, propFilter);
    	
    	MetadataSearchResponse resp =
    		callGetSearchMetadata(conn, msr, null);
    	
    	if (resp == null || resp.getClassDescriptionSet() == null) {
    		
    		throw new EngineRuntimeException( 
    			ExceptionCode.TRANSPORT_EXPECTED_CLASS_DESCRIPTION );
    	}
    	
    	return resp.getClassDescriptionSet();
    }
    
    protected Session()
    {
    }
    
	/**
	 * Handles a single change operation, using the executeChanges interface.
	 * 
	 * @param objToUpdate The object to update.
	 * @param filter The PropertyFilter used for deciding what to return.
	 * @param refreshMode Defines the refresh behaviour.
	 */
	public void executeChange(IndependentlyPersistableObjectImpl objToUpdate, 
		PropertyFilter filter, RefreshMode refreshMode) {
		
		BatchItemHandleImpl b = new BatchItemHandleImpl(objToUpdate, filter);
	    
	    executeChanges((ConnectionImpl)objToUpdate.getConnection(), refreshMode,
	        new BatchItemHandleImpl[] { b });
	    
	    // The single item's failure, if stored on the handle, is rethrown here so the caller sees
	    // it as a direct exception.
	    if (b.getException() != null) {
	    	throw b.getException();
	    }
	}
	
	/**
	 * Search over object stores, returning rows.
	 * 
	 * @param conn The Connection to be used for the fetch.
	 * @param search The Search to evaluate.
	 * @param objectStores The object stores to wrap the search within.
	 * @param mergeMode Optional merge mode.
	 * @param maxElements The maximum number of elements to retrieve.
	 * @param continuable Defines whether this is a paging search.
	 * @param continueFrom The continuation point if a search is being continued.
	 * 
	 * @return RepositoryRowCollectionImpl representing the search.
	 */
	public RepositoryRowCollectionImpl fetchRows(
		ConnectionImpl conn, Search search, ObjectStoreImpl[] objectStores,
		MergeMode mergeMode, Integer maxElements, Boolean continuable,
		String continueFrom) {
		
		if (null == objectStores || objectStores.length < 1) {
			throw new EngineRuntimeException(
				ExceptionCode.E_NULL_OR_INVALID_PARAM_VALUE, "objectStores");
		}
		
		return fetchRows( new SearchContext(conn, search, mergeMode, 
			maxElements, continuable, objectStores), continueFrom );
	}
	
	/**
	 * Search over a single object store, returning rows.
	 * 
	 * @param conn The Connection to be used for the fetch.
	 * @param search The Search to evaluate.
	 * @param objectStore The object store to wrap the search within.
	 * @param maxElements The maximum number of elements to retrieve.
	 * @param continuable Defines whether this is a paging search.
	 * @param continueFrom The continuation point if a search is being continued.
	 * 
	 * @return RepositoryRowCollectionImpl representing the search.
	 */
	public RepositoryRowCollectionImpl fetchRows(
		ConnectionImpl conn, Search search, ObjectStoreImpl objectStore,
		Integer maxElements, Boolean continuable, String continueFrom) {
		
		if (null == objectStore) {
			throw new EngineRuntimeException(
				ExceptionCode.E_NULL_OR_INVALID_PARAM_VALUE, "objectStore");
		}
		
		return fetchRows(new SearchContext(
			conn, search, null, maxElements, continuable, 
			new ObjectStore[]{ objectStore }), continueFrom);
	}
	
	/**
	 * Principal search, returning rows.
	 * 
	 * @param conn The Connection to be used for the fetch.
	 * @param search The Search to evaluate.
	 * @param maxElements The maximum number of elements to retrieve.
	 * @param continuable Defines whether this is a paging search.
	 * @param continueFrom The continuation point if a search is being continued.
	 * 
	 * @return RepositoryRowCollectionImpl representing the search.
	 */
	public RepositoryRowCollectionImpl fetchRows(
		ConnectionImpl conn, DomainImpl domain, PrincipalSearch search,
		Integer maxElements, Boolean continuable, String continueFrom) {
		
		return fetchRows( new SearchContext(
			conn, search, null, maxElements, continuable, null), continueFrom );
	}
	
	/**
	 * Search over object stores, returning objects.
	 * 
	 * @param conn The Connection to be used for the fetch.
	 * @param search The Search to evaluate.
	 * @param objectStores The object stores to wrap the search within.
	 * @param mergeMode Optional merge mode.
	 * @param maxElements The maximum number of elements to retrieve.
	 * @param continuable Defines whether this is a paging search.
	 * @param continueFrom The continuation point if a search is being continued.
	 * 
	 * @return IndependentObjectSet - the fetched objects
	 */
	public IndependentObjectSet fetchObjects(
		ConnectionImpl conn, Search search, ObjectStore[] objectStores,
		MergeMode mergeMode, Integer maxElements, Boolean continuable,
		String continueFrom) {
		
		if (null == objectStores || objectStores.length < 1) {
			throw new EngineRuntimeException(
				ExceptionCode.E_NULL_OR_INVALID_PARAM_VALUE, "objectStores");
		}
		
		return fetchObjects( new SearchContext(conn, search, mergeMode, 
				maxElements, continuable, objectStores), continueFrom );
	}
	
	/**
	 * Search over a single object store, returning objects.
	 * 
	 * @param conn The Connection to be used for the fetch.
	 * @param search The Search to evaluate.
	 * @param objectStore The object store to wrap the search within.
	 * @param maxElements The maximum number of elements to retrieve.
	 * @param continuable Defines whether this is a paging search.
	 * @param continueFrom The continuation point if a search is being continued.
	 * 
	 * @return IndependentObjectSet - the fetched objects
	 */
	public IndependentObjectSet fetchObjects(
		ConnectionImpl conn, Search search, ObjectStoreImpl objectStore,
		Integer maxElements, Boolean continuable, String continueFrom) {
		
		if (null == objectStore) {
			throw new EngineRuntimeException(
				ExceptionCode.E_NULL_OR_INVALID_PARAM_VALUE, "objectStore");
		}
		
		return fetchObjects(new SearchContext(
			conn, search, null, maxElements, continuable, 
			new ObjectStore[]{ objectStore }), continueFrom);
	}
	
	/**
	 * Principal search, returning objects.
	 * 
	 * @param conn The Connection to be used for the fetch.
	 * @param search The PrincipalSearch to evaluate.
	 * @param maxElements The maximum number of elements to retrieve.
	 * @param continuable Defines whether this is a paging search.
	 * @param continueFrom The continuation point if a search is being continued.
	 * 
	 * @return IndependentObjectSet - the fetched objects
	 */
	public IndependentObjectSet fetchObjects(
		ConnectionImpl conn, PrincipalSearch search,
		Integer maxElements, Boolean continuable, String continueFrom) {
		
		return fetchObjects( new SearchContext(
			conn, search, null, maxElements, continuable, null), continueFrom );
	}
	
	/**
	 * Default the filter argument to null.
	 * 
	 * @param objToUpdate
	 * @param refresh
	 */
	public void executeChange(IndependentlyPersistableObjectImpl objToUpdate, RefreshMode refresh) {

		executeChange( objToUpdate, null, refresh );
	}
	
	/**
	 * Search metadata for a single object store; mergeMode defaults to null.
	 */
	public ClassDescriptionSet getSearchMetadata( ConnectionImpl conn, 
		ObjectStoreImpl objectStore, String[] classDescriptionNames, 
		PropertyFilter propFilter) {
		
		return getSearchMetadata( conn, new ObjectStoreImpl[] { objectStore },
				null, classDescriptionNames, propFilter );	
	}
	
	/**
	 * Search metadata using the identities of the given object stores.
	 */
	public ClassDescriptionSet getSearchMetadata( ConnectionImpl conn, 
		ObjectStoreImpl[] objectStores, MergeMode mergeMode, 
		String[] classDescriptionNames, PropertyFilter propFilter) {
		
		return getSearchMetadata( conn, 
			getObjectStoreIdentities(objectStores), mergeMode, 
			classDescriptionNames, propFilter);
	}
	
	/**
	 * Fetch an object without filter or page size.
	 *  
	 * @param conn - Connection over which the object will be refreshed.
	 * @param oa - Object reference to the object being fetched
	 *  
	 * @return EngineObject - the refreshed object instance. 
	 */
	public EngineObject getObject(ConnectionImpl conn, ObjectReferenceBase oa) {
	 
	    return getObject(conn, oa, null, null);
	}
	 
	/**
	 * Grab a property that is unevaluated.
	 * 
	 * @param conn
	 * @param up - the proxied property
	 * 
	 * @return Property
	 */
	public PropertyImpl getProperty(ConnectionImpl conn, UnevaluatedPropertyValue up) {
	 
		return getProperty(conn, up, null, null, null);
	}
	 
	/**
	 * Grab a property that is unevaluated.
	 * 
	 * @param conn
	 * @param up - the proxied property
	 * @param filter - the property filter
	 * 
	 * @return Property
	 */
	 public PropertyImpl getProperty(Connection conn, UnevaluatedPropertyValue up, 
			PropertyFilter filter) {
		 return getProperty((ConnectionImpl)conn,up,filter);
	}
	 
	/**
	 * Grab a property that is unevaluated.
	 * 
	 * @param conn
	 * @param up - the proxied property
	 * @param filter - the property filter
	 * 
	 * @return Property
	 */
	 public PropertyImpl getProperty(ConnectionImpl conn, UnevaluatedPropertyValue up, 
			PropertyFilter filter) {
		 
	    return getProperty(conn, up, null, filter, null);
	}
	    
	 /**
	  * Same as the full getContentStream, with no item index.
	  * 
	  * @param conn - connection to use
	  * @param fallbackCredentials - credentials for the operation
	  * @param source - reference to the content source
	  * @param startOffset - the offset to start to read
	  * @param contentSize - specified content size 
	  * @param chunkSize - block size for each transfer
	  * @param continueFrom - continuation point
	  * @param ceiData - content element info
	  *  
	  * @return ClientInputStream - the transfer 
	  */
	    public ClientInputStream getContentStream( ConnectionImpl conn,
	        Credentials fallbackCredentials, ObjectReferenceBase source,
			Integer elementSequenceNumber, Long startOffset, Long contentSize,
	        Integer chunkSize, String continueFrom, ContentElementInfoData ceiData ) {
		   
		   return getContentStream(conn, fallbackCredentials, source,  elementSequenceNumber,
			     null, startOffset, contentSize, chunkSize, continueFrom, ceiData );   
	}
	    
	    
	/**
	 * Utility to create a PropertyFilter object that makes multiple property gets/refresh by property
	 * names possible
	 * 
	 * @param propertyNames - array of property names
	 */
	public static PropertyFilter getDefaultFilter(String[] propertyNames) {
	   if (propertyNames == null || propertyNames.length < 1)
	       return null;

	   PropertyFilter filter = new PropertyFilter();

	   // This is always true, since null was returned above.
	   if (propertyNames != null)
	   {
	        StringBuffer propsToGet = new StringBuffer();

	        for (int lp=0; lp<propertyNames.length; lp++)
	        {
	            // Names are joined with single spaces and the trailing space trimmed, e.g.
	            // {"A","B"} gives "A B".
	            propsToGet.append(propertyNames[lp]+" ");
	        }

	        filter.addIncludeProperty(new FilterElement(null,null,null, 
	           propsToGet.toString().trim(),null));
	   }

	   // Recursion depth 1 fetches the named properties and object values one level deep.
	   filter.setMaxRecursion(1);
	   return filter;
	}
	    
    /**
     * Calculate the list of pending actions to apply.
     *
     * @param objToUpdate The object being operated on.
     * @param overRideActions If you don't pass this, pending actions are extracted from
     *   objToUpdate. If you pass this, these actions are used instead.
     *   
     * @return A PendingAction[] based on either explicit actions you passed in
     *   or the pending actions on the object being updated; an Update is
     *   supplied when there are none and the properties are dirty.
     */
    public PendingAction[] getPendingActions( IndependentlyPersistableObjectImpl objToUpdate,
    	PendingAction[] overRideActions) {               	
    	
        /*
         *  We will put these out in the order stacked. Note that the caller can
         *  pass in a specific set of actions to perform or can just use the implicit
         *  pending actions on the target object. 
         */
        PendingAction[] pas = overRideActions == null ? objToUpdate.getPendingActions() : overRideActions;
                
        // A null or empty action list falls to the dirty check; if the properties are clean, the
        // null or empty array is returned unchanged.
        if (pas != null && pas.length >= 1) {
           ArrayList acts = new ArrayList();
          
           for (int lp=0; lp<pas.length; lp++) {
              acts.add(pas[lp]);
           }

           // This is always true here, since the list was filled from a non-empty array, so the
           // two branches below are never reached from this path.
           if (acts.size() > 0) {
              pas = (PendingAction[])acts.toArray(new PendingAction[]{});
           } else if (objToUpdate.getProperties().isDirty()) {
              // No actions but dirty properties: use an implicit Update
              pas = new PendingAction[] { new Update() };
            } else {
               // Ensure the empty array isn't null
               pas = new PendingAction[0];
            }
        } else if (objToUpdate.getProperties().isDirty()) {
	      // No actions but dirty properties: use an implicit Update
	      pas = new PendingAction[] { new Update() };
        }
        return pas;
    }
     
    /**
     * We have to use the identity aspect of an object store here. That is, how to encode the
     * object store into the request.
     */
    protected GlobalIdentity[] getObjectStoreIdentities(ObjectStoreImpl[] objectStores) {
 
    	GlobalIdentity[] ret = null;
    	
       if (objectStores != null)
       {
          ret = new GlobalIdentity[objectStores.length];

          for (int lp=0; lp<objectStores.length; lp++)
          {
             // Each store's object reference is cast to GlobalIdentity, so every store must be
             // addressed by its global identity.
             ret[lp] = (GlobalIdentity)objectStores[lp].getObjectReference();
          }
       }

       return ret;
    }	 
	 
    /**
     * Validates content on the server without retrieving it. Returns one
     * entry per request, null where the content is valid.
     */
    public EngineRuntimeException[] validateContent( ConnectionImpl conn, ContentValidationRequest[] validationRequests) {
   
    	ContentRequest[] contentRequests = new ContentRequest[validationRequests.length];
    
    	for (int vrNum = 0; vrNum < validationRequests.length; vrNum++) {
    					
    		IndependentlyPersistableObject contentObject = 
    			validationRequests[vrNum].getContentObject();
    		
    		ObjectReferenceBase objRef = (ObjectReferenceBase)contentObject.getObjectReference();
   		
    		Integer itemIndex = validationRequests[vrNum].getContentElementIndex();
                       
    		// Each validation request uses offset 0 and size 0, since only validation is asked for
    		// and no bytes are fetched.
    		contentRequests[vrNum] = new ContentRequest(objRef, Boolean.FALSE, "j" + vrNum, null,
    				itemIndex, Long.valueOf(0), Integer.valueOf(0), null); 
       }

       GetContentRequest getContentRequest =  new GetContentRequest( contentRequests );
        
       getContentRequest.setValidateOnly(true);
       
       GetContentResponse resp = null;
       resp = callGetContent( conn, getContentRequest, null, null );
      
       // The response must have one entry per request, because results are matched by position,
       // not by correlation id.
       if (resp == null || resp.getBatch() == null ||
           resp.getBatch().length != validationRequests.length)
       {
           throw new EngineRuntimeException(
               ExceptionCode.TRANSPORT_MISSING_SERVER_RESPONSE,null);
       }
    
       EngineRuntimeException[] responseErrors = 
    		   new EngineRuntimeException[validationRequests.length];
       
       ContentResponse[] contentResponse = resp.getBatch();
       
       for (int vrNum = 0; vrNum < validationRequests.length; vrNum++) {
    	   
    	    Object contentResponseValue = contentResponse[vrNum].getValue();
    	   
    	    if (contentResponseValue instanceof EngineRuntimeException)  {
				responseErrors[vrNum] = (EngineRuntimeException)contentResponseValue;
				continue;
			}
				
			// A non-null value that is not an exception is reported as an invalid type; null means
			// the content is valid.
			if (contentResponseValue != null) {
				responseErrors[vrNum] = new EngineRuntimeException(ExceptionCode.E_INVALID_OBJECT_TYPE,
					(contentResponseValue != null ? 
						contentResponseValue.getClass().getName() : "null"));
			} else {
				responseErrors[vrNum] = null;
			}
       }
       
       return responseErrors;
	}
    
    /**
     * No-op by default; subclasses may override.
     * 
     * @param conn
     */
    public void beginGetContentSession(ConnectionImpl conn) {
    }

    /**
     * No-op by default; subclasses may override.
     * 
     * @param conn
     */
    public void finishGetContentSession(ConnectionImpl conn) {
    }
    
    /**
     * No-op by default; subclasses may override.
     * 
     */
    public void remove() {
    }
}
