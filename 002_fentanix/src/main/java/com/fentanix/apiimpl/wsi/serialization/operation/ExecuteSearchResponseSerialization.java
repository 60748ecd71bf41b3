/*
 * Writes and reads the result of a search: a sequence of Object elements followed by one
 * CollectionTerminator. Rows and engine objects share that layout but use different element
 * serializers. On output the result set's class picks the serializer; on input the search mode of
 * the request held by the context does. The terminator carries either the paging continuation or
 * the traversal error, and the reader puts it back as a continuation or an error on the rebuilt
 * collection.
 */
package com.fentanix.apiimpl.wsi.serialization.operation;

import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.apiimpl.collection.AbstractEngineSet;
import com.fentanix.apiimpl.collection.RepositoryRowCollectionImpl;
import com.fentanix.apiimpl.constants.SearchMode;
import com.fentanix.apiimpl.core.SubSetImpl;
import com.fentanix.apiimpl.transport.SearchRequest;
import com.fentanix.apiimpl.transport.SearchResponse;
import com.fentanix.apiimpl.wsi.serialization.DeserializerContext;
import com.fentanix.apiimpl.wsi.serialization.Serialization;
import com.fentanix.apiimpl.wsi.serialization.SerializerContext;
import com.fentanix.apiimpl.wsi.serialization.core.CollectionTerminatorSerialization;
import com.fentanix.apiimpl.wsi.serialization.core.EngineObjectSerialization;
import com.fentanix.apiimpl.wsi.serialization.core.RepositoryRowSerialization;
import com.fentanix.apiimpl.wsi.serialization.property.PropertyDeserializerCall;

import java.util.List;

/**
 * ExecuteSearchResponse
 */
public class ExecuteSearchResponseSerialization extends Serialization
{
	public static final ExecuteSearchResponseSerialization INSTANCE = new ExecuteSearchResponseSerialization();

	@Override
	public void serialize(Object object, SerializerContext context) throws Exception
	{
		SearchResponse r = (SearchResponse) object;
		AbstractEngineSet resultSet = r.getEngineSet();
		// A null continuation is written as an empty string.
		String cont = util.nullAsEmpty(util.continuation(resultSet));

		// Repository row sets use the row serializer; every other set is written as engine
		// objects.
		if (resultSet instanceof RepositoryRowCollectionImpl)
		{
			context.serializeObjectArray("Object",
					RepositoryRowSerialization.INSTANCE,
					util.objects(resultSet));
		}
		else
		{
			context.serializeObjectArray("Object",
					EngineObjectSerialization.INSTANCE,
					util.objects(resultSet));			
		}
		// When a traversal error exists, the terminator carries the error instead of the
		// continuation, so a reader gets one or the other.
		if (resultSet.getTraversalError() == null)
		{
			context.serializeObject("CollectionTerminator",
					CollectionTerminatorSerialization.INSTANCE, cont);
		}
		else
		{
			context.serializeObject("CollectionTerminator",
					CollectionTerminatorSerialization.INSTANCE, resultSet.getTraversalError());
		}
		// Closes the enclosing response element, which this method did not open.
		context.leaveElement();
	}

	@Override
	public Object deserialize(Object object, DeserializerContext context) throws Exception
	{
		SearchRequest request = (SearchRequest) context.getRequest();
		SearchResponse searchResponse = new SearchResponse();

		// Moves from the response element onto its first child before the lists are read.
		context.nextElementToken();
		// The search scope and the request's property filter are passed to each element
		// deserializer as it builds the returned objects.
		final PropertyDeserializerCall pdc = new PropertyDeserializerCall(request
				.getSearchScope(), request.getSearch().getPropertyFilter());
		
		// The reader uses the request's search mode rather than the payload to tell rows from
		// objects, so writer and reader must agree on it.
		if (request.getSearchMode() == SearchMode.ROWS)
		{
		
			List l = context.deserializeObjectList("Object",
					RepositoryRowSerialization.INSTANCE, pdc);

			Object collectionTerm = context.deserializeObject("CollectionTerminator",
					CollectionTerminatorSerialization.INSTANCE, null);
			String continuation = null;
			EngineRuntimeException ere = null;
		    // A String terminator becomes the continuation and an EngineRuntimeException becomes
		    // the traversal error; any other value leaves both null.
		    if (collectionTerm instanceof String)
		    {
		    	continuation = (String) collectionTerm; 
		    }
		    else if (collectionTerm instanceof EngineRuntimeException)
		    {
		    	ere = (EngineRuntimeException) collectionTerm;
		    }
			RepositoryRowCollectionImpl rrc = new RepositoryRowCollectionImpl(context.getConnection());
			rrc.setList(l);
			rrc.setTraversalError(ere);
			// Without a continuation the row collection's paging is left unchanged.
			if (continuation != null)
			{
				rrc.getPaging().setContinuation(continuation);
			}
			searchResponse.setRepositoryRowSet(rrc);
		}
		else
		{

			List l = context.deserializeObjectList("Object",
				EngineObjectSerialization.INSTANCE, pdc);
	
			Object collectionTerm = context.deserializeObject("CollectionTerminator",
				CollectionTerminatorSerialization.INSTANCE, null);
			String continuation = null;
			EngineRuntimeException ere = null;
		    if (collectionTerm instanceof String)
		    {
		    	continuation = (String) collectionTerm; 
		    }
		    else if (collectionTerm instanceof EngineRuntimeException)
		    {
		    	ere = (EngineRuntimeException) collectionTerm;
		    }	
			// The continuation, the request's property filter and its maxElements all go into the
			// object set built from the list.
			SubSetImpl subSet = util.createIndependentObjectSet(context.getConnection(), l, continuation, null, null,
					request.getSearch().getPropertyFilter(), request.getMaxElements());
			subSet.setTraversalError(ere);
			searchResponse.setIndependentObjectSet(subSet);
		}

		// Expects the end of the response element after the terminator.
		context.checkEndToken();

		return searchResponse;
	}

}
