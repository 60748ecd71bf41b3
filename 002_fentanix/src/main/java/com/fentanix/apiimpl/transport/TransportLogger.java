/*
 * Logs transport calls at one of three levels, checked in the order detail, moderate, summary, so
 * only the most detailed enabled level writes. Detail and moderate wrap the message or exception
 * in a TraceDetail and render it through XMLHelper. Summary builds one line of text with the
 * operation, a batch size or elapsed time and, for requests, the object references involved.
 * Response and exception tracing subtract start from TimerMeasurement.getMillis and do nothing
 * when start is 0. Failures while tracing are caught and logged as errors rather than thrown to
 * the caller.
 */
package com.fentanix.apiimpl.transport;

import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.apiimpl.smm.TimerMeasurement;
import com.fentanix.apiimpl.util.BaseLogger;
import com.fentanix.apiimpl.util.SubSystem;
import com.fentanix.apiimpl.util.XMLHelper;

public class TransportLogger extends BaseLogger
{

	/**
	 * The constructor is private, so instances come only from getLogger, which names the logger
	 * after the given class.
	 */
	private TransportLogger( String name, SubSystem sub)
	{
		super( name, sub );
	}

	
	/**
	 * Each call builds a new instance; nothing is cached here.
	 */
	public static TransportLogger getLogger( Class clazz, SubSystem sub )
	{
		return new TransportLogger( clazz.getName(), sub );
	}

	/**
	 * Each operation name is padded with spaces to 17 characters, the length of getSearchMetadata,
	 * so summary lines line up. TraceDetail trims its field name, which removes this padding.
	 */
	public static final String GET_OBJECTS			= "getObjects       ";
	public static final String GET_CONTENT			= "getContent       ";
	public static final String EXECUTE_CHANGES		= "executeChanges   ";
	public static final String EXECUTE_SEARCH		= "executeSearch    ";
	public static final String GET_SEARCH_METADATA 	= "getSearchMetadata";
	public static final String PUT_CONTENT			= "putContent       ";

    
	/**
	 * True if any level would make the trace methods below write something.
	 */
	public boolean isCallTraceEnabled()
	{		
		return ( isDetailTraceEnabled() || isModerateTraceEnabled() || isSummaryTraceEnabled() );
	}
	
	public void traceRequest(ClientCallContext ccc, String operation, Message request )
	{
		try
		{
			// Only the detail level passes true to TraceDetail, which adds the client caller
			// attribute. The two levels also pass true and false respectively as the third
			// argument to XMLHelper.trace.
			if ( isDetailTraceEnabled() )
			{
				TraceDetail detail = new TraceDetail(ccc, request, true);
				traceDetail( XMLHelper.trace( operation, detail, true ) );
			}
			else if ( isModerateTraceEnabled() )
			{
				TraceDetail detail = new TraceDetail(ccc, request);
				traceModerate( XMLHelper.trace( operation, detail, false ) );
			}
			else if ( isSummaryTraceEnabled() )
			{
				// The summary reads like "getObjects        request batch-size=N ObjectReferences
				// [r1,r2]"; the padded operation name supplies the gap before "request".
				StringBuffer buffer = new StringBuffer( 128 );
				buffer.append(operation);
				buffer.append(" request batch-size=").append( request.getBatchSize() );
				buffer.append(getObjectReferences(request));
				traceSummary( buffer );
			}
		}
		catch ( EngineRuntimeException ere )
		{
			logError( ere );
		}
		catch ( Throwable t )
		{
			logError( new EngineRuntimeException( t, ExceptionCode.E_UNEXPECTED_EXCEPTION, null ) );
		}
	}
	
	/**
	 * Formats a batched request as " ObjectReferences [r1,r2]" and writes an empty string for a
	 * null reference, so a batch of three with a null middle entry gives " ObjectReferences
	 * [r1,,r3]". A null or empty batch gives " ObjectReferences []". Search requests append a
	 * space and their scope text instead, and any other message type yields an empty buffer.
	 */
	private StringBuffer getObjectReferences( Message request )
	{
		StringBuffer resp = new StringBuffer();
		if ( request instanceof ExecuteChangesRequest ) 
		{
			resp.append(" ObjectReferences [");
			
			ChangeRequest[] batch = ((ExecuteChangesRequest) request).getBatch();
			// The early return appends the closing bracket itself, because it skips the append
			// that follows the loop.
			if ( batch == null ||
				 batch.length < 1 )
			{
				resp.append("]");
				return( resp );
			}
			
			for ( int lp = 0; lp < batch.length; lp++ )
			{
				// A comma goes before every element except the first, so no trailing comma is
				// left.
				if ( lp > 0 )
					resp.append(",");

				ChangeRequest cr = batch[lp];
				resp.append( cr.getObjectReference() != null ? cr.getObjectReference().toString() : "" );
			}
			resp.append("]");
		}
		else if ( request instanceof GetObjectRequest ) 
		{
			resp.append(" ObjectReferences [");

			ObjectRequest[] batch = ((GetObjectRequest) request).getBatch();
			if ( batch == null ||
				 batch.length < 1 )
			{
				resp.append("]");
				return( resp );
			}
			
			for ( int lp = 0; lp < batch.length; lp++ )
			{
				if ( lp > 0 )
					resp.append(",");

				ObjectRequest cr = batch[lp];
				resp.append( cr.getObjectReference() != null ? cr.getObjectReference().toString() : "" );
			}
			resp.append("]");
		}
		else if ( request instanceof GetContentRequest ) 
		{
			resp.append(" ObjectReferences [");

			ContentRequest[] batch = ((GetContentRequest) request).getBatch();
			if ( batch == null ||
				 batch.length < 1 )
			{
				resp.append("]");
				return( resp );
			}
			
			for ( int lp = 0; lp < batch.length; lp++ )
			{
				if ( lp > 0 )
					resp.append(",");

				ContentRequest cr = batch[lp];
				resp.append( cr.getObjectReference() != null ? cr.getObjectReference().toString() : "" );
			}
			resp.append("]");
		}
		else if ( request instanceof PutContentBatchRequest ) 
		{
			resp.append(" ObjectReferences [");
			
			PutContentRequest[] batch = ((PutContentBatchRequest) request).getBatch();
			if ( batch == null ||
				 batch.length < 1 )
			{
				resp.append("]");
				return( resp );
			}
			
			for ( int lp = 0; lp < batch.length; lp++ )
			{
				if ( lp > 0 )
					resp.append(",");

				PutContentRequest cr = batch[lp];
				resp.append( cr.getObjectReference() != null ? cr.getObjectReference().toString() : "" );
			}
			resp.append("]");
		}
		else if ( request instanceof SearchRequest ) 
		{
			SearchRequest sr = (SearchRequest) request;
			resp.append( " " );
			// A null scope leaves only the leading space.
			resp.append( sr.getSearchScope() != null ?  sr.getSearchScope().toString() : "" );
		}
		else if ( request instanceof MetadataSearchRequest )
		{
			MetadataSearchRequest msr = (MetadataSearchRequest) request;
			resp.append( " " );
			resp.append( msr.getSearchScope() != null ? msr.getSearchScope().toString() : "" );
		}
			
		return( resp );
	}
	
	public void traceResponse(ClientCallContext ccc, String operation, Message response, long start )
	{
		// A start of 0 means no start time was recorded, so nothing is traced at any level.
		if ( start == 0 )
			return;
		
		try
		{
			if ( isDetailTraceEnabled() )
			{
				// The response constructor stores the elapsed time, and that is what makes
				// TraceDetail label the element as a response.
				TraceDetail detail = new TraceDetail( ccc, response, elapsed( start ) );
				traceDetail( XMLHelper.trace( operation, detail, true ) );
			}
			else if ( isModerateTraceEnabled() )
			{
				TraceDetail detail = new TraceDetail( ccc, response, elapsed( start ) );
				traceModerate( XMLHelper.trace( operation, detail, false ) );
			}
			else if ( isSummaryTraceEnabled() )
			{
				StringBuffer buffer = new StringBuffer( 128 );
				buffer.append(operation);
				buffer.append(" response elapsed=").append( elapsed( start ) );
				buffer.append(" batch-size=").append( response.getBatchSize() );
				traceSummary( buffer );
			}
		}
		catch ( EngineRuntimeException ere )
		{
			logError( ere );
		}
		catch ( Throwable t )
		{
			logError( new EngineRuntimeException( t, ExceptionCode.E_UNEXPECTED_EXCEPTION, null ) );
		}
	}
	
	/**
	 * Traces without a client context, so TraceDetail adds no client attributes.
	 */
	public void traceException( String operation, Throwable exception, long start )
    {
		traceException( null, operation, exception, start );
    }

	public void traceException( ClientCallContext ccc, String operation, Throwable exception, long start )
	{
		if ( start == 0 )
			return;
		
		try
		{
			if ( isDetailTraceEnabled() )
			{
				TraceDetail detail = new TraceDetail( ccc, exception, elapsed( start ) );
				// Unlike request and response traces, both exception levels use the two-argument
				// XMLHelper.trace.
				traceDetail( XMLHelper.trace( operation, detail ) );
			}
			else if ( isModerateTraceEnabled() )
			{
				TraceDetail detail = new TraceDetail( ccc, exception, elapsed( start ) );
				traceModerate( XMLHelper.trace( operation, detail ) );
			}
			else if ( isSummaryTraceEnabled() )
			{
				StringBuffer buffer = new StringBuffer( 256 );
				buffer.append(operation);
                buffer.append(" elapsed=").append( elapsed( start ) );
                buffer.append(" exception: ").append(exception.getClass().getName());
                String message = exception.getMessage();
                // The message is trimmed and appended only if something remains, giving for
                // example "executeChanges    elapsed=12 exception:
                // java.lang.IllegalStateException: bad state".
                if ( message != null && (message = message.trim()).length() > 0 )
                    buffer.append(": ").append(message);
				traceSummary( buffer );
			}
		}
		catch ( EngineRuntimeException ere )
		{
			logError( ere );
		}
		catch ( Throwable t )
		{
			logError( new EngineRuntimeException( t, ExceptionCode.E_UNEXPECTED_EXCEPTION, null ) );
		}
	}
	
	/**
	 * Returns the milliseconds since start on the TimerMeasurement clock, so start must come from
	 * TimerMeasurement.getMillis for the difference to be an elapsed time.
	 */
	private static long elapsed( long start )
	{
		return ( TimerMeasurement.getMillis() - start );
	}
}
