/*
 * Carries web-service operations as SOAP envelopes over HTTP, in both directions. On the client
 * side, each public operation method stores its element names and call context in fields and hands
 * off to cReqRespPath. cReqRespPath writes the request into a DIME or MTOM multipart stream on an
 * HttpURLConnection and closes that stream. Only then does it open the response, skip the envelope
 * and either deserialize the body or turn a SOAP Fault into a thrown exception. On the server
 * side, sHandleIncomingRequest reads an incoming envelope, picks serializers by the body element
 * name, authenticates through the callback, runs the engine call under the resulting Subject and
 * writes a response or fault envelope. Because the operation names, call context, stream manager,
 * multipart flag and noticed SOAP namespace live in instance fields, an instance carries one call
 * at a time.
 */
package com.fentanix.apiimpl.wsi;

import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.api.util.UserContext;
import com.fentanix.apiimpl.authentication.util.B64;
import com.fentanix.apiimpl.core.ConnectionImpl;
import com.fentanix.apiimpl.exception.ExceptionContext;
import com.fentanix.apiimpl.property.ClientInputStream;
import com.fentanix.apiimpl.transport.ClientCallContext;
import com.fentanix.apiimpl.transport.ContentRummager;
import com.fentanix.apiimpl.transport.ExecuteChangesRequest;
import com.fentanix.apiimpl.transport.ExecuteChangesResponse;
import com.fentanix.apiimpl.transport.GetContentRequest;
import com.fentanix.apiimpl.transport.GetContentResponse;
import com.fentanix.apiimpl.transport.GetObjectRequest;
import com.fentanix.apiimpl.transport.GetObjectResponse;
import com.fentanix.apiimpl.transport.MetadataSearchRequest;
import com.fentanix.apiimpl.transport.MetadataSearchResponse;
import com.fentanix.apiimpl.transport.Request;
import com.fentanix.apiimpl.transport.Response;
import com.fentanix.apiimpl.transport.SearchRequest;
import com.fentanix.apiimpl.transport.SearchResponse;
import com.fentanix.apiimpl.transport.TransportLogger;
import com.fentanix.apiimpl.transport.ejb.EnginePort;
import com.fentanix.apiimpl.util.ConfigValueLookup;
import com.fentanix.apiimpl.util.J2EEUtil;
import com.fentanix.apiimpl.util.JarManifest;
import com.fentanix.apiimpl.util.LocaleUtils;
import com.fentanix.apiimpl.util.MemoryThenFileSpillStreamFactory;
import com.fentanix.apiimpl.util.MultipartInputStreamManager;
import com.fentanix.apiimpl.util.SubSystem;
import com.fentanix.apiimpl.util.XMLHelper;
import com.fentanix.apiimpl.wsi.serialization.Deserializer;
import com.fentanix.apiimpl.wsi.serialization.DeserializerContext;
import com.fentanix.apiimpl.wsi.serialization.Serialization;
import com.fentanix.apiimpl.wsi.serialization.Serializer;
import com.fentanix.apiimpl.wsi.serialization.SerializerContext;
import com.fentanix.apiimpl.wsi.serialization.TokenReader;
import com.fentanix.apiimpl.wsi.serialization.TokenReaderNst;
import com.fentanix.apiimpl.wsi.serialization.TokenWriterNst;
import com.fentanix.apiimpl.wsi.serialization.Util;
import com.fentanix.apiimpl.wsi.serialization.core.ExceptionSerialization;
import com.fentanix.apiimpl.wsi.serialization.core.SoapHeaderSerialization;
import com.fentanix.apiimpl.wsi.serialization.operation.ExecuteChangesRequestSerialization;
import com.fentanix.apiimpl.wsi.serialization.operation.ExecuteChangesResponseSerialization;
import com.fentanix.apiimpl.wsi.serialization.operation.ExecuteSearchRequestSerialization;
import com.fentanix.apiimpl.wsi.serialization.operation.ExecuteSearchResponseSerialization;
import com.fentanix.apiimpl.wsi.serialization.operation.GetContentRequestSerialization;
import com.fentanix.apiimpl.wsi.serialization.operation.GetContentResponseSerialization;
import com.fentanix.apiimpl.wsi.serialization.operation.GetObjectsRequestSerialization;
import com.fentanix.apiimpl.wsi.serialization.operation.GetObjectsResponseSerialization;
import com.fentanix.apiimpl.wsi.serialization.operation.GetSearchMetadataRequestSerialization;
import com.fentanix.apiimpl.wsi.serialization.operation.GetSearchMetadataResponseSerialization;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.security.Principal;
import java.security.PrivilegedExceptionAction;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;

import javax.security.auth.Subject;

public class ServiceSessionNst extends ServiceSessionWsi
{
	private static final TransportLogger logger = TransportLogger.getLogger(ServiceSessionNst.class, SubSystem.WSI);

	/**
	 * Element names of the current operation. Each public client method sets them before
	 * cReqRespPath, and sHandleIncomingRequest sets them from the incoming body. They name the
	 * token reader and writer, appear in trace lines and are the arguments of wrapped errors.
	 */
	private String requestName = null;
	private String responseName = null;
	/**
	 * Collects attachments handed to registerAttachment while the root part is serialized, and
	 * writes them after it. It also supplies the unique piece and the content id of part zero.
	 */
	private final AttachmentHelperNst aHelper = new AttachmentHelperNst();
	/**
	 * Reset and set by bInputStreamBasedOnContentType, true only when the last content type
	 * started with "multipart". On the server it forces a multipart response.
	 */
	private boolean requestWasMultipart = false;
	/**
	 * Set only by bReadPastSoapEnvelope on the server path. Once set, bSoapEnvelopeNS returns it,
	 * so a reply uses the same envelope namespace as the request it answers.
	 */
	private String noticedSoapEnvelopeNamespace = null;
	/**
	 * Handed to every SerializerContext. While it is false, bStartXmlDocument runs on the client
	 * and bCloseSoapEnvelopeAndWriteAttachments closes the envelope and writes attachments.
	 */
	private boolean isForTracing = false;
	/**
	 * Stream manager of the last multipart or DIME message read. getContentInputStream resolves
	 * attachment references through it, so it is meaningful only after such a message has been
	 * read.
	 */
	private MultipartInputStreamManager mism = null;
	/**
	 * Call context of the current call. On the client it comes from the caller and feeds the
	 * Localization header. On the server sCreateCCC builds it, and the privileged action passes it
	 * to every engine port method.
	 */
	private ClientCallContext optionalCCC = null;
	
	/**
	 * Kept per instance, since SimpleDateFormat is not thread-safe. The constructor pins it to
	 * GMT, so Date headers carry a +0000 offset.
	 */
	private final SimpleDateFormat httpDateFormat = new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss Z", Locale.US);
	
	/**
	 * The static block reads index 0 of the returned list as the specification version and index 1
	 * as the implementation version, so this order must match.
	 */
	private static final String [] MANIFEST_ATTRIBUTE_NAMES = {"Specification-Version", "Implementation-Version"};
	private static final String userAgentString;
	/**
	 * Builds the user agent once at class load. It tries three manifest locations in turn and
	 * stops at the first that yields a list. Missing attributes get fixed placeholders, so the
	 * string is always formed.
	 */
	static
	{
		List attValues = JarManifest.getManifestAttributes(null, "Jace.jar", MANIFEST_ATTRIBUTE_NAMES);
		if (attValues == null)
			attValues = JarManifest.getManifestAttributes(null, "jace.jar", MANIFEST_ATTRIBUTE_NAMES);
		if (attValues == null)	// The user is probably working in an "api-java/" build environment.
			attValues = JarManifest.getManifestAttributes(null, "api-java/classes/dbg/", MANIFEST_ATTRIBUTE_NAMES);
		String specVersion = null;
		String implVersion = null;
		if (attValues != null)
		{
			specVersion = (String)attValues.get(0);
			implVersion = (String)attValues.get(1);
		}
		if (specVersion == null)
			specVersion = "X.Y.Z";
		if (implVersion == null)
			implVersion = "dapNNN.MMM";
		// Format: "<product> (<specification-version> / <implementation-version>)"
		userAgentString = "IBM FileNet P8 CE Java API (" + specVersion + " / " + implVersion + ")";
		logger.traceDetail(userAgentString);
	}

	/**
	 * The URI goes to the superclass; cOpenHttpConnection later reads it back through getUri for
	 * every client call.
	 */
	public ServiceSessionNst(String uri)
	{
		super(uri);
		// Without this the Date header would be formatted in the JVM's default zone.
		this.httpDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
	}

	/**
	 * All five client operations follow the same pattern: store the call context and the request
	 * and response element names in fields, then let cReqRespPath do the whole round trip with the
	 * matching request and response serialization pair.
	 */
	public final ExecuteChangesResponse executeChanges(ConnectionImpl ceConn, ExecuteChangesRequest request, ArrayList uploadHandles, ClientCallContext optionalClientCallContext)
	{
		this.optionalCCC = optionalClientCallContext;
		this.requestName = "ExecuteChangesRequest";
		this.responseName = "ExecuteChangesResponse";
		return (ExecuteChangesResponse) cReqRespPath(request, ceConn, ExecuteChangesRequestSerialization.INSTANCE, ExecuteChangesResponseSerialization.INSTANCE);
	}

	/**
	 * Search round trip; the element names are ExecuteSearchRequest and ExecuteSearchResponse.
	 */
	public final SearchResponse executeSearch(ConnectionImpl ceConn, SearchRequest request, ClientCallContext optionalClientCallContext)
	{
		this.optionalCCC = optionalClientCallContext;
		this.requestName = "ExecuteSearchRequest";
		this.responseName = "ExecuteSearchResponse";
		return (SearchResponse) cReqRespPath(request, ceConn, ExecuteSearchRequestSerialization.INSTANCE, ExecuteSearchResponseSerialization.INSTANCE);
	}

	/**
	 * Content retrieval round trip; any attachments in the response are later reached through
	 * getContentInputStream.
	 */
	public final GetContentResponse getContent(ConnectionImpl ceConn, GetContentRequest request, Long contentSize, ClientCallContext optionalClientCallContext)
	{
		this.optionalCCC = optionalClientCallContext;
		this.requestName = "GetContentRequest";
		this.responseName = "GetContentResponse";
		return (GetContentResponse)cReqRespPath(request, ceConn, GetContentRequestSerialization.INSTANCE, GetContentResponseSerialization.INSTANCE);
	}

	/**
	 * Object retrieval round trip using the GetObjects element names.
	 */
	public final GetObjectResponse getObjects(ConnectionImpl ceConn, GetObjectRequest request, ClientCallContext optionalClientCallContext)
	{
		this.optionalCCC = optionalClientCallContext;
		this.requestName = "GetObjectsRequest";
		this.responseName = "GetObjectsResponse";
		return(GetObjectResponse)cReqRespPath(request, ceConn, GetObjectsRequestSerialization.INSTANCE, GetObjectsResponseSerialization.INSTANCE);
	}

	/**
	 * Search metadata round trip using the GetSearchMetadata element names.
	 */
	public final MetadataSearchResponse getSearchMetadata(ConnectionImpl ceConn, MetadataSearchRequest request, ClientCallContext optionalClientCallContext)
	{
		this.optionalCCC = optionalClientCallContext;
		this.requestName = "GetSearchMetadataRequest";
		this.responseName = "GetSearchMetadataResponse";
		MetadataSearchResponse resp = (MetadataSearchResponse) cReqRespPath(request, ceConn, GetSearchMetadataRequestSerialization.INSTANCE, GetSearchMetadataResponseSerialization.INSTANCE);
		return resp;
	}

	/**
	 * One blocking request and response exchange. Part 1 builds the HTTP connection and serializes
	 * the whole request, including attachments, and closes the output. Part 2 opens the response
	 * and deserializes it. Part 1 failures are wrapped with the request name; part 2 failures get
	 * the response name and the reader path.
	 */
	private final Response cReqRespPath(Request request, ConnectionImpl ceConn, Serialization ser, Serialization deser)
	{
		// Stage the outgoing parts in local variables, as the input stream can only be manifested
		// after the output stream is filled.
		int attachmentBindingType = super.getBinding().getType();
		// Decides whether MtomOutputStream frames the request as multipart; a DIME stream ignores
		// it.
		boolean needsMultipartFormat = ContentRummager.requestCarriesContentAttachments(request, attachmentBindingType);

		HttpURLConnection http;			// Define up here, to make deserialization happen outside of the try-catch exception handling.
		SerializerContext sCtx;			// Define up here, to allow use later for response deserialization.
		TokenReaderNst tokR;			// Ditto

		// Part 1 - serialize into output stream.
		try
		{
			if (logger.isDetailTraceEnabled())
			{
				logger.traceDetail("Serialize " + requestName + "/" + responseName + " using ServiceSessionNst@" + Integer.toHexString(System.identityHashCode(this)));
			}

			// The order is fixed: open the connection, then set headers, connect and obtain the
			// output stream inside cOpenMultipartOutputStream, and only then write tokens.
			http = cOpenHttpConnection();
			MultipartOutputStream moStr = cOpenMultipartOutputStream(http, ceConn, needsMultipartFormat, attachmentBindingType);

			// The root part must be open before the token writer emits anything into the stream.
			moStr.startRootPart();
			TokenWriterNst tokW = new TokenWriterNst(this, moStr, this.requestName);

			String namespaceURI = getBinding().getServiceName().getNamespaceURI();
			// Prefixes are registered on the writer before the SerializerContext is built from it.
			bBigBlobONamespaces(tokW);
			try
			{
				sCtx = new SerializerContext(true, namespaceURI, tokW, this.isForTracing);
			}
			catch (EngineRuntimeException e)	{ throw e; }
			catch (Throwable t)					{ throw Util.ereOrIoeS(t, new String[] {this.requestName}); }

			tokW.setSerializerContext(sCtx);
			// Writes the Envelope, the Localization and Security headers and the Body start before
			// the operation element is entered.
			if (!this.isForTracing)
				bStartXmlDocument(this.optionalCCC, tokW, true, sCtx);
			sCtx.enterElement(this.requestName);
			ser.serialize(request, sCtx);

			// Closes Body and Envelope, writes any attachments and closes the HTTP output stream;
			// the response cannot be read until this has happened.
			bCloseSoapEnvelopeAndWriteAttachments(moStr, tokW, attachmentBindingType, sCtx, false);
			// Definite assignment lets the catch in part 2 read tokR. While it is still null, a
			// failure is reported with the path "<initialization>".
			tokR = null;
		}
		catch (EngineRuntimeException e)	{ throw e; }
		catch (Throwable t)					{ throw Util.ereOrIoeS(t, new String[] {this.requestName}); }
		
		// Part 2 - deserialize from input stream.
		try
		{
			if (logger.isDetailTraceEnabled())
			{
				logger.traceDetail("Deserialize " + requestName + "/" + responseName + " using ServiceSessionNst@" + Integer.toHexString(System.identityHashCode(this)));
			}
			
			InputStream iStr = this.cOpenHttpResponse(http);

			// Reuses the WSDL namespace of the serializer context, so both halves of the exchange
			// agree on the schema namespace.
			DeserializerContext dCtx = new DeserializerContext(ceConn, true, sCtx.getWsdlNamespace(), request);
			tokR = new TokenReaderNst(this, iStr, this.responseName);
			dCtx.setTokenReader(tokR);
			// Leaves the reader on the first element inside Body: the operation response or a
			// Fault.
			bReadPastSoapEnvelope(dCtx, tokR, false);
			if ("Fault".equals(tokR.getLocalName()))
			{
				// cDeserializeSoapFault ends in a throw on every path, so the deserialize below
				// runs only for a normal response element.
				cDeserializeSoapFault(dCtx, tokR);
			}
			Response response = (Response)deser.deserialize(null, dCtx);
			return response;
		}
		catch (EngineRuntimeException e) { throw e; }
		catch (Throwable t)
		{
    		// The reader path tells how far parsing got, for example inside a nested property
    		// element, when the failure is wrapped.
    		String path = (tokR == null) ? "<initialization>" : tokR.getPath();
			throw Util.ereOrIoeD(t, new String[] {this.responseName, path});
		}
	}

	/**
	 * Binds fixed prefixes to the attachment and schema namespaces on the token writer. It is
	 * called before each SerializerContext is built, for client requests and for server responses
	 * alike.
	 */
	private void bBigBlobONamespaces(TokenWriterNst tokW)
	{
		tokW.setPrefixForNamespace("xop", "http://www.w3.org/2004/08/xop/include");
		tokW.setPrefixForNamespace("dime", "http://schemas.xmlsoap.org/ws/2002/04/reference/");
		tokW.setPrefixForNamespace("fn40", "http://www.fentanix.com/ns/fnce/2006/11/ws/schema");
		tokW.setPrefixForNamespace("fn40m", "http://www.fentanix.com/ns/fnce/2006/11/ws/MTOM/schema");
		tokW.setPrefixForNamespace("fn40d", "http://www.fentanix.com/ns/fnce/2006/11/ws/DIME/schema");
		tokW.setPrefixForNamespace("fn35", "http://www.fentanix.com/ns/fnce/2005/02/ws/schema");
		tokW.setPrefixForNamespace("fn35d", "http://www.fentanix.com/ns/fnce/2005/02/ws/DIME/schema");
	}

	/**
	 * Any non-engine failure while preparing and connecting is reported as
	 * API_UNABLE_TO_USE_CONNECTION with the connection's URI.
	 */
	private MultipartOutputStream cOpenMultipartOutputStream(HttpURLConnection http, ConnectionImpl ceConn,
			                                                 boolean needsMultipartFormat, int attachmentBindingType)
	{
		try
		{
			MultipartOutputStream moStr = cInitHttpConnection(http, ceConn, needsMultipartFormat, attachmentBindingType);
			return moStr;
		}
		catch (EngineRuntimeException e)	{ throw e; }
		catch (Throwable t)					{ throw new EngineRuntimeException(t, ExceptionCode.API_UNABLE_TO_USE_CONNECTION, new String[] { ceConn.getURI() }); }
	}
	
	/**
	 * Finishes a message in a fixed order: close Body and Envelope, end the document, close the
	 * token writer, end the root part, write attachments, close the stream. A fault gets extra
	 * flushes so that its text is pushed out before the stream is closed.
	 */
	private final void bCloseSoapEnvelopeAndWriteAttachments(MultipartOutputStream moStr, TokenWriterNst tokW, int attachmentBindingType, SerializerContext sCtx, boolean isFault)
	throws IOException
	{
		if (!this.isForTracing)
		{
			sCtx.leaveElement();								// closes Body
			sCtx.leaveElement();								// closes Envelope
			tokW.endDocument();
			if (isFault)
				moStr.flush();
			tokW.close();

			boolean thereAreAttachments = aHelper.thereAreAttachments();
			// The root part is told whether attachment parts follow, so it can end the root part
			// accordingly before aHelper writes them.
			moStr.endRootPart(thereAreAttachments);
			logger.traceDetail("SOAP /Envelope done");

			try
			{
				// Attachments are written only after the root part has ended, in the format of the
				// binding type.
				if (thereAreAttachments)
					aHelper.spillAndClearAttachments(moStr, attachmentBindingType);
				if (isFault)
					moStr.flush();
				moStr.close();
				logger.traceDetail("HTTP outputStream closed");
			}
			catch (EngineRuntimeException e)	{ throw e; }
			catch (IOException e)				{ throw Util.ereOrIoeS(e, new String[] { this.requestName }); }
		}
	}

	/**
	 * Configures a POST with streamed output, selects the multipart stream for the binding, sets
	 * headers, connects and wires the HTTP output stream into the multipart stream.
	 */
	private final MultipartOutputStream cInitHttpConnection(HttpURLConnection http, ConnectionImpl ceConn,
			                                                boolean needsMultipartFormat, int attachmentBindingType)
	throws IOException
	{
		http.setRequestMethod("POST");
		http.setDoOutput(true);
		try
		{
			// With the default of -1, HttpURLConnection picks its own chunk length, since values
			// of zero or less mean its default.
			int chunkSize = ConfigValueLookup.getValueAsInt("FileNet.WSI.HttpChunkSize", -1);
			http.setChunkedStreamingMode(chunkSize);
			// The same connection timeout value governs both connecting and each read.
			http.setConnectTimeout(ClientOperation.getConnectionTimeout(ceConn));
			http.setReadTimeout(ClientOperation.getConnectionTimeout(ceConn));
		}
		catch (Throwable t)
		{
			logger.traceDetail("Some methods are only available in Java 5 or later (performance only): " + t);
		}

		// The id of part zero names the root SOAP part inside the multipart or DIME stream.
		String contentIdZero = aHelper.computeContentId(0, attachmentBindingType);
		MultipartOutputStream moStr;
		if (attachmentBindingType == 1)		// DIME binding
		{
			moStr = new DimeOutputStream(null, 2000, contentIdZero);
		}
		else
		{
			moStr = new MtomOutputStream(aHelper.getUniquePiece(), contentIdZero, needsMultipartFormat, null);
		}
		http.setRequestProperty("User-Agent", bGetUserAgentString());
		http.setRequestProperty("Date", this.httpDateFormat.format(new Date()));
		// Content-Type comes from the chosen stream, which is why the stream is built before the
		// headers are set.
		http.setRequestProperty("Content-Type", moStr.getRequestContentType());
		if (logger.isDetailTraceEnabled())
				logger.traceDetail("HTTP request properties " + http.getRequestProperties());
		// Headers have to be set before connect, because HttpURLConnection rejects request
		// properties once it is connected.
		http.connect();
		logger.traceDetail("HTTP connect done");

		OutputStream oStr = http.getOutputStream();
		logger.traceDetail("HTTP getOutputStream done");
		// The multipart stream only gets its sink now; nothing could be written to it before this
		// point.
		moStr.setOutputStream(oStr);
		return moStr;
	}
	
	/**
	 * A malformed URI maps to API_INVALID_URI. A URI whose scheme yields a connection that is not
	 * an HttpURLConnection, for example "file:", fails the cast and maps to
	 * API_UNABLE_TO_USE_CONNECTION.
	 */
	private HttpURLConnection cOpenHttpConnection()
	throws IOException
	{
		try
		{
			URL url = new URL(getUri());
			HttpURLConnection http = (HttpURLConnection)url.openConnection();
			logger.traceDetail("URL openConnection done");
			return http;
		}
		catch (EngineRuntimeException e)	{ throw e; }
		catch (MalformedURLException e)		{ throw new EngineRuntimeException(e, ExceptionCode.API_INVALID_URI, new String[] {getUri()}); }
		catch (ClassCastException e)		{ throw new EngineRuntimeException(e, ExceptionCode.API_UNABLE_TO_USE_CONNECTION, new String[] {getUri()}); }
	}

	private final String bGetUserAgentString()
	{
		return ServiceSessionNst.userAgentString;
	}

	/**
	 * Returns a stream positioned at the SOAP root part, whether the server answered with success
	 * or with an error status.
	 */
	private final InputStream cOpenHttpResponse(HttpURLConnection http)
	throws MalformedURLException, IOException, ProtocolException
	{
		InputStream iStr;
		try
		{
			// HttpURLConnection throws from getInputStream for error statuses such as 500, so the
			// SOAP fault body is then taken from the error stream.
			iStr = http.getInputStream();
			logger.traceDetail("HTTP getInputStream done");
		}
		catch (Exception e)							// error responses are read from the error stream
		{
			iStr = http.getErrorStream();
			logger.traceDetail("HTTP getErrorStream done");
		}
		// HttpURLConnection returns -1 here when the reply is not valid HTTP; up to 5000 bytes of
		// it are then quoted in the error.
		int rc = http.getResponseCode();
		if (rc < 0)		// The response is not valid HTTP
		{
			String whatsIt = this.bGetLoggableInputStreamBeginning(iStr);
			throw new EngineRuntimeException(ExceptionCode.E_SERVER_ERROR, null, ExceptionContext.TRANSPORT_WSI_RESPONSE_NOT_HTTP, new Object[] { whatsIt });
		}
		if (logger.isDetailTraceEnabled())
			logger.traceDetail("HTTP response properties " + http.getHeaderFields());
		String ct = http.getContentType();
		// The response content type picks an MTOM or DIME stream manager, or the plain stream.
		iStr = this.bInputStreamBasedOnContentType(ct, iStr, true);

		return iStr;
	}

	/**
	 * Used for client responses (isResponse true) and server requests (false). For example,
	 * "Multipart/Related; ..." gets an MTOM manager, "application/dime" gets a DIME manager, and
	 * "text/html" fails with NOT_SOAP as a response but is returned unchanged as a request.
	 */
	private final InputStream bInputStreamBasedOnContentType(String ct, InputStream iStr, boolean isResponse)
	throws IOException
	{
		// A missing content type becomes empty; as a response it then fails the xml check below.
		ct = (ct == null) ? "" : ct;
		String ctLower = ct.trim().toLowerCase();
		// Reset on every call, so the flag from an earlier message never carries over.
		this.requestWasMultipart = false;
		if (ctLower.startsWith("multipart"))
		{
			this.requestWasMultipart = true;
			// Buffer size for the MTOM reader, 16384 unless the configuration says otherwise.
			int bufsize = ConfigValueLookup.getValueAsInt("FileNet.WSI.DeserializationBufferSize", 16384);
			this.mism = new MtomInputStreamManager(ct, iStr, bufsize, this.bInstantiateSpill());
			// Only the root part is returned here; attachment parts stay with mism for
			// getContentInputStream.
			return this.mism.getRootInputStream();
		}
		if (ctLower.indexOf("application/dime") >= 0)
		{
			this.mism = new DimeInputStreamManager(iStr, this.bInstantiateSpill());
			return this.mism.getRootInputStream();
		}
		// Any type containing "xml", such as application/soap+xml or text/xml, passes.
		if ( isResponse && (ctLower.indexOf("xml") < 0) )
		{
			String whatsIt = this.bGetLoggableInputStreamBeginning(iStr);
			throw new EngineRuntimeException(ExceptionCode.E_SERVER_ERROR, null, ExceptionContext.TRANSPORT_WSI_RESPONSE_NOT_SOAP, new Object[] { ct, whatsIt });
		}
		return iStr;
	}

	/**
	 * Attachments are buffered in memory up to the cutover, 524288 (256*2048) by default, and
	 * spilled to a file beyond it.
	 */
	private final MemoryThenFileSpillStreamFactory bInstantiateSpill()
	{
		int cutover = ConfigValueLookup.getValueAsInt("FileNet.WSI.SpillCutover", 256*2048);
		MemoryThenFileSpillStreamFactory spill = new MemoryThenFileSpillStreamFactory(0, cutover, null, null);
		return spill;
	}
	
	/**
	 * Reads up to 5000 single bytes. " ..." is appended only when the limit is hit before end of
	 * stream. trim runs before line breaks are replaced, so only inner breaks show; "\r\n" is
	 * replaced first so a pair reads <CRLF> rather than <CR><LF>.
	 */
	private final String bGetLoggableInputStreamBeginning(InputStream iStr)
	throws IOException
	{
		StringBuffer sb = new StringBuffer();
		String postpend = " ...";

		for (int ii=0; ii<5000; ++ii)
		{
			int theByte = iStr.read();
			if (theByte < 0)
			{
				postpend = "";
				break;
			}
			sb.append((char)theByte);
		}
		String whatsIt = sb.append(postpend).toString().trim().replaceAll("\r\n", "<CRLF>").replaceAll("\r", "<CR>").replaceAll("\n", "<LF>");
		return whatsIt;
	}
	
	/**
	 * Walks start tokens: Envelope is skipped, a Header is handed to SoapHeaderSerialization and
	 * its list kept, and at Body the reader advances to the first child. Returns the headers, or
	 * null when there was no Header.
	 */
	private final List bReadPastSoapEnvelope(DeserializerContext dCtx, TokenReaderNst tokR, boolean noticeSoapNamespace)
	{
		// Skips Envelope, collects the Header entries and stops at the first element inside Body.
		String localName;
		List soapHeaders = null;
		for (;;)
		{
			TokenReader.State state = dCtx.nextToken();
			if (state == TokenReader.State.START_TOKEN)
			{
				localName = tokR.getLocalName();
				if ("Envelope".equals(localName))
				{
					// Set only on the server path, where the reply must reuse the request's
					// envelope namespace.
					if (noticeSoapNamespace)
						this.noticedSoapEnvelopeNamespace = tokR.getNamespace();
					continue;
				}
				if ("Header".equals(localName))
				{
					soapHeaders = (List)SoapHeaderSerialization.INSTANCE.deserialize(null, dCtx);
					continue;
				}
				if ("Body".equals(localName))
				{
					// The caller reads the element reached here, for example "Fault" or
					// "GetObjectsRequest".
					dCtx.nextStartToken();
					return soapHeaders;
				}
			}
		}
	}

	/**
	 * The start elements expected, in order, inside a Fault. The first name picks the table, and
	 * the rest are checked one by one.
	 */
	private static String [] expectedStartersSoap12 = { "Code", "Value", "Reason", "Text", "Detail", "ErrorStack" };
	private static String [] expectedStartersSoap11 = { "faultcode", "faultstring", "detail", "ErrorStack" };

	/**
	 * Checks that the fault's start elements match one of the two sequences. If they do,
	 * ExceptionSerialization reads from ErrorStack on and the result is thrown. Otherwise the raw
	 * fault text is gathered and thrown as an unfamiliar fault. Every path ends by throwing.
	 */
	private final void cDeserializeSoapFault(DeserializerContext dCtx, TokenReaderNst tokR)
	throws Throwable
	{
		// Low probability, so low performance code.
		boolean spanishInquisition = false;
		StringBuffer whoLetTheDogsOut = new StringBuffer();		// Collects the raw fault for an unfamiliar-fault report.
		whoLetTheDogsOut.append("<Fault>");

		String localName;
		// Taken before the reader moves, so an unfamiliar-fault error points at the Fault element
		// itself.
		String faultPath = tokR.getPath();
		tokR.next();
		TokenReader.State state = tokR.currentState();

		String[] expectedStarters = expectedStartersSoap12;
		if (state == TokenReader.State.START_TOKEN)
		{
			localName = tokR.getLocalName();
			whoLetTheDogsOut.append('<').append(localName).append('>');
			// A first child other than Code or faultcode sets spanishInquisition, and the scan
			// below then stops after one step.
			if (localName == expectedStartersSoap12[0])			// okay for same reference...
				expectedStarters = expectedStartersSoap12;
			else if (localName == expectedStartersSoap11[0])	// okay for same reference...
				expectedStarters = expectedStartersSoap11;
			else
				spanishInquisition = true;
		}

// For each expected index from 1 on, reads up to the next start element, recording end tags and
// text along the way. A SOAP 1.1 fault must run faultcode, faultstring, detail, ErrorStack; when
// all match, the reader sits on ErrorStack.
DslInqnLoop:
		for (int expectdex=1; expectdex<expectedStarters.length; ++expectdex)
		{
			// A token state of UNKNOWN ends the scan for this index.
			while ( tokR.next() != TokenReader.State.UNKNOWN)
			{
				state = tokR.currentState();
				if (state == TokenReader.State.START_TOKEN)
				{
					localName = tokR.getLocalName();
					whoLetTheDogsOut.append('<').append(localName).append('>');
					if (localName != expectedStarters[expectdex])	// Okay for same reference...
						spanishInquisition = true;
					break;
				}
				if (state == TokenReader.State.END_TOKEN)
				{
					localName = tokR.getLocalName();
					whoLetTheDogsOut.append("</").append(localName).append(">\n");
					continue;
				}
				if (state == TokenReader.State.CONTENT)
				{
					whoLetTheDogsOut.append(tokR.readContent());
					continue;
				}
			}
			if (spanishInquisition)
				break DslInqnLoop;
		}
		if (!spanishInquisition)
		{
			// Reads the ErrorStack the reader is positioned on; an engine fault normally yields
			// the exception that the server serialized.
			Object response = ExceptionSerialization.INSTANCE.deserialize(null, dCtx);
			if (response instanceof Throwable)
				throw (Throwable)response;
			else
			{
				// A deserialized value that is not a Throwable is reported as a deserialization
				// error at the current path.
				throw new EngineRuntimeException(ExceptionCode.TRANSPORT_WSI_DESERIALIZATION_ERROR, new String [] { this.responseName, tokR.getPath() });
			}
		}
				
		// Unfamiliar fault: keeps collecting until the closing Fault tag, an UNKNOWN token or the
		// 24576-character cap.
		while ( tokR.next() != TokenReader.State.UNKNOWN)
		{
			state = tokR.currentState();
			if (state == TokenReader.State.START_TOKEN)
			{
				localName = tokR.getLocalName();
				whoLetTheDogsOut.append('<').append(localName).append('>');
			}
			else if (state == TokenReader.State.END_TOKEN)
			{
				localName = tokR.getLocalName();
				whoLetTheDogsOut.append("</").append(localName).append(">\n");
				if ("Fault".equals(localName))
					break;
			}
			else if (state == TokenReader.State.CONTENT)
			{
				whoLetTheDogsOut.append(tokR.readContent());
			}
			// Cap the collected fault text at 24 KB.
			if (whoLetTheDogsOut.length() > 24 * 1024)
				break;
		}
		throw new EngineRuntimeException(ExceptionCode.TRANSPORT_WSI_DESERIALIZATION_ERROR, new String [] { this.responseName, faultPath },
										 ExceptionContext.TRANSPORT_WSI_UNFAMILIAR_SOAP_FAULT, new String[] { whoLetTheDogsOut.toString() });
	}

	/**
	 * Writes a SOAP 1.2-shaped fault straight to the stream as text, without a token writer or
	 * serializer context. Any non-engine throwable is wrapped as E_SERVER_ERROR first. The
	 * envelope namespace defaults to SOAP 1.2.
	 */
	public final void sForceSoapFault(Throwable t, OutputStream oStr, String sNamespace)
	throws Exception
	{
		EngineRuntimeException ere = null;
		if (t instanceof EngineRuntimeException)
			ere = (EngineRuntimeException)t;
		else
			ere = new EngineRuntimeException(t, ExceptionCode.E_SERVER_ERROR, null);

		if (sNamespace == null)
			sNamespace = "http://www.w3.org/2003/05/soap-envelope";
		// The message is passed through encodeText and then popularEntityEncode. The same text
		// fills both Reason and Description.
		String eDescription = XMLHelper.popularEntityEncode(XMLHelper.encodeText(t.getLocalizedMessage()));
		ExceptionCode exceptionCode = ere.getExceptionCode();
		String eCodeMapped = ExceptionCodeMapper.toErrorNameString(exceptionCode, 400);
		PrintStream ps = new PrintStream(oStr);
		// Each fault constant closes the element before it and opens the next, so the print order
		// must follow the order of the constants.
		ps.print(faultEnvelopeStart);
		ps.print(sNamespace);
		ps.print(faultBodyStart);
		ps.print(eDescription);
		ps.print(faultReasonEnd);
		ps.print(eCodeMapped);
		ps.print(faultRecordStart);
		ps.print(t.getClass().getName());
		ps.print(faultDescriptionEnd);
		ps.print(eDescription);
		ps.print(faultDiagnosticCodeStart);
		ps.print(exceptionCode.getKey());
		ps.print(faultStackStart);
		
		// Frames come from ere, which is t itself or the wrapper created around it.
		StackTraceElement[] stack = ere.getStackTrace();
		if (stack != null && stack.length > 0)
		{
			for (int ii=0; ii<stack.length; ++ii)
			{
				StackTraceElement frame = stack[ii];
				ps.print("\tat ");
				ps.print(XMLHelper.popularEntityEncode(XMLHelper.encodeText(frame.toString())));
				ps.print("\r\n");
			}
		}
		else
		{
			ps.print("\tat (unknown)\r\n");
		}
		
		// The full printStackTrace of t, with causes, follows the frames inside the same
		// stackTrace Diagnostic element.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		PrintStream bps = new PrintStream(baos);
		t.printStackTrace(bps);
		bps.close();
		String redundantStack = baos.toString();
		ps.println("Redundant exception report follows");
		ps.println(XMLHelper.popularEntityEncode(XMLHelper.encodeText(redundantStack)));
		
		ps.print(faultTail);
	}
	
	/**
	 * The envelope namespace picks the fault layout: a namespace containing "xmlsoap.org" gives
	 * SOAP 1.1 faultcode, faultstring and detail; anything else gives SOAP 1.2 Code, Value,
	 * Reason, Text and Detail.
	 */
	private final void sSerializeSoapFault(EngineRuntimeException ere, TokenWriterNst tokW, SerializerContext sCtx)
	throws IOException
	{
		String soapNS = bSoapEnvelopeNS();
		boolean wantsSoap11 = ( (soapNS != null) && (soapNS.toLowerCase().indexOf("xmlsoap.org") >= 0) );
		
		// The message is localized in the request locale by switching the UserContext locale
		// briefly. The old locale is restored in finally even if getLocalizedMessage throws.
		Locale requestLocale = sCtx.getRequestLocale();
		if(requestLocale == null) {
			requestLocale = Locale.getDefault();
		}
		String localizedMessage;
		Locale oldLocale = UserContext.get().getLocale();
		try {
			UserContext.get().setLocale(requestLocale);
			localizedMessage = ere.getLocalizedMessage();
		} finally {
			UserContext.get().setLocale(oldLocale);
		}
		// SOAP 1.1 uses code "Server", SOAP 1.2 uses "Receiver"
		if (wantsSoap11)
		{
			// <soap:Fault> is started in the previous API call, so fill in the next levels
			tokW.enter(null, "faultcode");
			// The "e" prefix was bound to the envelope namespace in bStartXmlDocument, so this
			// reads as a qualified fault code.
			sCtx.writeContent("e:Server");
			sCtx.leaveElement();

			tokW.enter(null, "faultstring");
			sCtx.writeContent(XMLHelper.encodeText(localizedMessage));
			sCtx.leaveElement();
		}
		else
		{
			// <soap:Fault> is started in the previous API call, so fill in the next levels
			sCtx.enterNamespacedElement(soapNS, "Code");
			sCtx.enterNamespacedElement(soapNS, "Value");
			sCtx.writeContent("e:Receiver");
			sCtx.leaveElement();
			sCtx.leaveElement();
			sCtx.enterNamespacedElement(soapNS, "Reason");
			// <soap:Reason> is punctuation, and the content is the Text node
			sCtx.enterNamespacedElement(soapNS, "Text");
			// xml:lang carries the same locale the message was localized in.
			sCtx.writeAttribute("http://www.w3.org/XML/1998/namespace", "lang", LocaleUtils.toXmlLanguageTag(requestLocale));
			sCtx.writeContent(XMLHelper.encodeText(localizedMessage));
			sCtx.leaveElement();
			sCtx.leaveElement();
		}

		// As SOAP 1.1 requires, detail is unqualified there, while SOAP 1.2 puts Detail in the
		// envelope namespace.
		if (wantsSoap11)
			sCtx.enterNamespacedElement(null, "detail");
		else
			sCtx.enterNamespacedElement(soapNS, "Detail");
		
		sCtx.enterElement("ErrorStack");

		// Serialize the exception
		ExceptionSerialization.INSTANCE.serialize(ere, sCtx);

		// These two calls close ErrorStack and the detail or Detail element entered above.
		sCtx.leaveElement();
		sCtx.leaveElement();
	}

	/**
	 * Opens the document, binds the "e" and "d" prefixes and enters Envelope. For requests it
	 * writes the Localization then Security headers, then enters Body. Server responses have no
	 * headers.
	 */
	private final void bStartXmlDocument(ClientCallContext optionalClientCallContext, TokenWriterNst tokW, boolean isRequest, SerializerContext sCtx)
	throws IOException
	{
		tokW.startDocument();
		tokW.setPrefixForNamespace("e", bSoapEnvelopeNS());
		tokW.setPrefixForNamespace("d", "http://www.w3.org/2001/XMLSchema");
		// <soap:Envelope> is like punctuation - the content is the Body element.
		sCtx.enterNamespacedElement(bSoapEnvelopeNS(), "Envelope");
		if (isRequest)
		{
			Security sec = ClientOperation.getSoapEnvelopeSecurity();
			Localization loc = ClientOperation.getSoapEnvelopeLocalization(optionalClientCallContext);
			List soapHeaders = new ArrayList(2);		// Localization header first, then Security.
			soapHeaders.add(loc);
			soapHeaders.add(sec);
			
			SoapHeaderSerialization.INSTANCE.serialize(soapHeaders, sCtx);
		}
		// <soap:Body> is like punctuation - the content is this API's real document.
		sCtx.enterNamespacedElement(bSoapEnvelopeNS(), "Body");
	}
	/**
	 * For MTOM, a reference "cid:abc" becomes "<abc>", the form a Content-ID header takes. DIME
	 * references pass unchanged.
	 */
	public final InputStream getContentInputStream(String contentId)
	{
		String hackedContentId = contentId;
		if ( (this.mism instanceof MtomInputStreamManager) && contentId.startsWith("cid:") )
		{
			hackedContentId = "<" + contentId.substring(4) + ">";
		}
		if (logger.isDetailTraceEnabled())
		{
			logger.traceDetail("Reference InputStream for attachment " + contentId + "; " + hackedContentId);
		}
		return this.mism.instantiateContentInputStream(hackedContentId);
	}
	/**
	 * Server entry point. It parses the request envelope, dispatches on the body element,
	 * authenticates, runs the engine call and serializes either the response or a fault into
	 * respOS. Results and faults reach the host through the callback and the output stream.
	 */
	public final void sHandleIncomingRequest(String httpPath, String requestContentType, InputStream reqIS, OutputStream respOS, ServerCallbackNotifier callback)
	{
		// Initialize the environment
		if (callback != null)
			callback.sayUserAgent(bGetUserAgentString());
		String namespaceURI = getBinding().getServiceName().getNamespaceURI();
		// No connection and no original request exist on the server side, unlike the client's
		// DeserializerContext.
		DeserializerContext dCtx = new DeserializerContext(null, false, namespaceURI, null);
		
		try
		{
			// isResponse is false, so a request whose content type is not XML is still parsed.
			reqIS = this.bInputStreamBasedOnContentType(requestContentType, reqIS, false);
		}
		catch (EngineRuntimeException e)	{ throw e; }
		catch (IOException e)				{ throw new EngineRuntimeException(e, ExceptionCode.TRANSPORT_WSI_NETWORK_ERROR, null); }
		TokenReaderNst tokR = new TokenReaderNst(this, reqIS, "IncomingServerRequest");
		dCtx.setTokenReader(tokR);
		// true makes the request's envelope namespace stick for the reply.
		List soapHeaders = this.bReadPastSoapEnvelope(dCtx, tokR, true);
		if (this.noticedSoapEnvelopeNamespace != null)
			callback.saySoapNamespace(this.noticedSoapEnvelopeNamespace);
		
		// Parsing the Request, get ready for a Response
		this.requestName = tokR.getLocalName();
		String requestOperationNamespace = tokR.getNamespace();
		tokR.setOpName(this.requestName);
		Deserializer deser=null;
		Serializer ser=null;
		String opName = null;
		if(this.requestName.equalsIgnoreCase("GetObjectsRequest"))
		{
			this.responseName = "GetObjectsResponse";
			deser = GetObjectsRequestSerialization.INSTANCE;
			ser = GetObjectsResponseSerialization.INSTANCE;
			opName = "GetObjects";
		}
		else if(this.requestName.equalsIgnoreCase("ExecuteChangesRequest"))
		{
			this.responseName = "ExecuteChangesResponse";
			deser = ExecuteChangesRequestSerialization.INSTANCE;
			ser = ExecuteChangesResponseSerialization.INSTANCE;
			opName = "ExecuteChanges";
		}
		else if(this.requestName.equalsIgnoreCase("ExecuteSearchRequest"))
		{
			this.responseName = "ExecuteSearchResponse";
			deser = ExecuteSearchRequestSerialization.INSTANCE;
			ser = ExecuteSearchResponseSerialization.INSTANCE;
			opName = "ExecuteSearch";
		}
		else if(this.requestName.equalsIgnoreCase("GetContentRequest"))
		{
			this.responseName = "GetContentResponse";
			deser = GetContentRequestSerialization.INSTANCE;
			ser = GetContentResponseSerialization.INSTANCE;
			opName = "GetContent";
		}
		else if(this.requestName.equalsIgnoreCase("GetSearchMetadataRequest"))
		{
			this.responseName = "GetSearchMetadataResponse";
			deser = GetSearchMetadataRequestSerialization.INSTANCE;
			ser = GetSearchMetadataResponseSerialization.INSTANCE;
			opName = "GetSearchMetadata";
		}
		else
		{
			// This is thrown before the try below, so no fault envelope is written for it; it goes
			// straight to the caller.
			throw new EngineRuntimeException(ExceptionCode.TRANSPORT_WSI_UNEXPECTED_REQUEST, this.requestName);
		}
		if (logger.isDetailTraceEnabled())
			logger.traceDetail("Request: " + this.requestName + ", Response " + this.responseName);

		// Deserialize the Request into an object graph, instantiate the Response.
		Request request = null;
		ServerHelperNst shn = null;
		// This initial value is what a fault uses if the failure happens before the response is
		// known.
		boolean needsMultipartResponse = this.requestWasMultipart;
		String uPiece = aHelper.getUniquePiece();
		int attachmentBindingType = super.getBinding().getType();
		String cidZero = aHelper.computeContentId(0, attachmentBindingType);
		SerializerContext sCtx = null;
		Locale requestLocale = Locale.getDefault();		// must be defined outside the inner exception handling
		try
		{
			request = (Request)deser.deserialize(null, dCtx);			// load the objects
			shn = new ServerHelperNst(opName, namespaceURI);
			// The Localization header sets the thread's UserContext locale before authentication
			// and the engine call. Without a header the default locale is used.
			String localeString = sGetLocaleStringBasedOnSoapHeaders(soapHeaders);
			if (localeString != null)
				requestLocale = LocaleUtils.fromString(localeString);

			UserContext.get().setLocale(requestLocale);
			Subject subject = sGetSubjectBasedOnSoapHeaders(soapHeaders, callback);
			ServerHelperNst.setClientInfo(httpPath, subject);
			// The CBR password argument is null here; the authenticator's password goes through
			// ServerHelperNst.setClientInfoCbrPassword instead.
			this.optionalCCC = sCreateCCC(ClientInfo.getVersion(), localeString, null);
			shn.traceRequest(request, logger);
			PrivilegedExceptionAction pea = sGetPEA(request, shn);
			Response response = sMakeInternalEJBCall(pea, subject);
			// The reply is multipart when the request was, or when the response holds content
			// attachments.
			needsMultipartResponse = this.requestWasMultipart || ContentRummager.responseCarriesContentAttachments(response, attachmentBindingType);
			MultipartOutputStream mrespOS;
			// DIME is chosen by the request content type or a "DIME" in the path; the fault branch
			// repeats the same test.
			if ( (requestContentType.indexOf("application/dime") >= 0) || (httpPath.indexOf("DIME") >= 0) )
			{
				mrespOS = new DimeOutputStream(null, 2000, cidZero);
			}
			else
			{
				mrespOS = new MtomOutputStream(uPiece, cidZero, needsMultipartResponse, requestContentType);
			}
			mrespOS.setOutputStream(respOS);

			TokenWriterNst tokW = new TokenWriterNst(this, mrespOS, this.responseName);
			// The callback learns the content type and stream before any response bytes are
			// written.
			sCtx = this.sPrepareToSerializeResponse(this.responseName, requestOperationNamespace, namespaceURI, tokW, mrespOS, callback, requestLocale);
			shn.traceResponse(null, response, logger);
			ser.serialize(response, sCtx);
			this.bCloseSoapEnvelopeAndWriteAttachments(mrespOS, tokW, attachmentBindingType, sCtx, false);
		}
		catch (Throwable t)
		{
			EngineRuntimeException ere;
			if (t instanceof EngineRuntimeException)
				ere = (EngineRuntimeException)t;
			else
				ere = new EngineRuntimeException(t, ExceptionCode.E_UNEXPECTED_EXCEPTION, null);

			if (shn != null)
				shn.traceResponse(ere, null, logger);
			
			// The host is told of the fault before the fault envelope is produced.
			if (callback != null)
				callback.sayFault(true);
			MultipartOutputStream mrespOS;
			if ( (requestContentType.indexOf("application/dime") >= 0) || (httpPath.indexOf("DIME") >= 0) )
			{
				mrespOS = new DimeOutputStream(null, 2000, cidZero);
			}
			else
			{
				mrespOS = new MtomOutputStream(uPiece, cidZero, needsMultipartResponse, requestContentType);
			}
			mrespOS.setOutputStream(respOS);

			TokenWriterNst tokW = new TokenWriterNst(this, mrespOS, this.responseName);
			try
			{
				// Passing "Fault" makes sPrepareToSerializeResponse enter the SOAP Fault element
				// instead of an operation element.
				sCtx = this.sPrepareToSerializeResponse("Fault", requestOperationNamespace, namespaceURI, tokW, mrespOS, callback, requestLocale);
				this.sSerializeSoapFault(ere, tokW, sCtx);
				this.bCloseSoapEnvelopeAndWriteAttachments(mrespOS, tokW, attachmentBindingType, sCtx, true);
			}
			catch (EngineRuntimeException ee)	{ throw ee; }
			catch (Throwable tt)				{ throw new EngineRuntimeException(tt, ExceptionCode.E_UNEXPECTED_EXCEPTION, null); }
		}
	}

	/**
	 * Runs the action as the Subject through J2EEUtil. Any failure is distilled into an engine
	 * exception together with the principal name.
	 */
	private final Response sMakeInternalEJBCall(PrivilegedExceptionAction pea, Subject subject)
	{
		try
		{
			Response response = (Response) J2EEUtil.getInstance().doAs(subject, pea);
			return response;
		}
		catch (Throwable t)
		{
			EngineRuntimeException ere = ServerHelperNst.distillInterestingException(t, sGetPrincipalName(subject), logger);
			throw ere;
		}
	}

	/**
	 * Only the first Security header counts. Returns null when there is none or when the
	 * authenticator gives back a null or empty array. An array whose first element is null fails
	 * with E_NOT_AUTHENTICATED.
	 */
	private final Subject sGetSubjectBasedOnSoapHeaders(List soapHeaders, ServerCallbackNotifier callback)
	{
		String username = null;
		String password = null;
		String binarySecurityToken = null;
		String binarySecurityTokenValueType = null;
		String securityHeaderXml = null;
		Subject subject = null;
		String cbrPassword = null;

		if (soapHeaders != null)
		{
			for (Iterator it=soapHeaders.iterator(); it.hasNext(); )
			{
				Object header = it.next();
				if (header instanceof Security)
				{
					Security security = (Security)header;
					UsernameToken usernameToken = security.UsernameToken;
					if (usernameToken != null)
					{
						username = usernameToken.Username;
						password = usernameToken.Password;
					}
					BinarySecurityToken bst = security.BinarySecurityToken;
					if (bst != null)
					{
						// An attached token value is read fully into memory and stored in
						// bst.Value as the result of B64.encodeToString, so the authenticator
						// always receives text.
						if ((bst.Value == null) && (bst.AttachedValue != null))				// We may need to swallow the attachment into memory
						{
							byte[] valueBytes;
							try
							{
								valueBytes = ClientInputStream.gatherStreamToBytes(bst.AttachedValue);
							}
							catch (IOException e)
							{
								throw new EngineRuntimeException(e, ExceptionCode.E_UNEXPECTED_EXCEPTION, null);
							}
							bst.Value = B64.encodeToString(valueBytes);
						}
						binarySecurityToken = bst.Value;
						binarySecurityTokenValueType = bst.ValueType;
					}
					securityHeaderXml = security.XmlBlob;

					// Element 0 of the result is the Subject; an optional element 1 is a CBR
					// password string passed on to ServerHelperNst.
					Object sc[] = callback.wsiAuthenticator(username, password, binarySecurityToken, binarySecurityTokenValueType, securityHeaderXml);
					if ((sc != null) && (sc.length > 0))
					{
						subject = (Subject)sc[0];
						if (subject == null)
							throw new EngineRuntimeException(ExceptionCode.E_NOT_AUTHENTICATED);
						if (logger.isDetailTraceEnabled())
						{
							logger.traceDetail("Subject from request: " + subject);
							logger.traceDetail("Principal name: " + sGetPrincipalName(subject));
							logger.traceDetail("CBR password length: " + ((cbrPassword == null) ? -1 : cbrPassword.length()) );
						}
					}
					if ((sc != null) && (sc.length > 1))
					{
						String cbrP = (String)sc[1];
						ServerHelperNst.setClientInfoCbrPassword(cbrP);
					}
					break;			// handle only the first ws-security header
				}
			}
		}
		return subject;
	}
	
	/**
	 * Returns the Locale text of the first Localization header, or null when there is none.
	 */
	private final String sGetLocaleStringBasedOnSoapHeaders(List soapHeaders)
	{
		String localeString = null;
		if (soapHeaders != null)
		{
			for (Iterator it=soapHeaders.iterator(); it.hasNext(); )
			{
				Object header = it.next();
				if (header instanceof Localization)
				{
					Localization localization = (Localization)header;
					localeString = localization.Locale;
					break;			// handle only the first localization header
				}
			}
		}
		if (logger.isDetailTraceEnabled())
		{
			logger.traceDetail("Locale string from request: " + localeString);
		}
		return localeString;
	}
	
	/**
	 * The action reads responseName and optionalCCC from this instance when it runs, not when it
	 * is created, so both must stay unchanged until doAs has finished.
	 */
	private final PrivilegedExceptionAction sGetPEA(final Request request, final ServerHelperNst shn)
	{
		PrivilegedExceptionAction pea = 
			new PrivilegedExceptionAction()
			{
				public Object run() throws Exception
				{
					Response response;
					EnginePort enginePort = shn.getEnginePort();
					if (responseName == "GetObjectsResponse")
					{
						response = enginePort.getObjects(optionalCCC, (GetObjectRequest)request);
					}
					else if (responseName == "ExecuteChangesResponse")
					{
						ExecuteChangesRequest ecRequest = (ExecuteChangesRequest)request;
						// ExecuteChanges resolves XOP binary properties and uploads content
						// handles before the change request reaches the engine port.
						ArrayList xopBinaryProps = ecRequest.getXopBinaryProperties();
						if (xopBinaryProps != null && xopBinaryProps.size() > 0)
							Util.resolveXopBinaryProperties(xopBinaryProps);
						ArrayList contentHandles = ecRequest.getContentHandles();
						if (contentHandles != null && contentHandles.size() > 0)
							Util.uploadContent(contentHandles, shn.getNamingContext(), optionalCCC);
						
						response = enginePort.executeChanges(optionalCCC, (ExecuteChangesRequest)request);
					}
					else if (responseName == "ExecuteSearchResponse")
					{
						response = enginePort.executeSearch(optionalCCC, (SearchRequest)request);
					}
					else if (responseName == "GetContentResponse")
					{
						response = enginePort.getContent(optionalCCC, (GetContentRequest)request);
					}
					else if (responseName == "GetSearchMetadataResponse")
					{
						response = enginePort.getSearchMetadata(optionalCCC, (MetadataSearchRequest)request);
					}
					else
					{
						throw new EngineRuntimeException(ExceptionCode.TRANSPORT_WSI_UNEXPECTED_RESPONSE, responseName);
					}
					return response;
				}
			};
		return pea;
	}
	
	/**
	 * A namespace noticed from a request wins. Otherwise a DIME binding uses the SOAP 1.1 envelope
	 * and every other binding uses SOAP 1.2.
	 */
	private final String bSoapEnvelopeNS()
	{
		if (this.noticedSoapEnvelopeNamespace != null)
			return this.noticedSoapEnvelopeNamespace;
		// DIME binding uses SOAP 1.1, everything else SOAP 1.2
		return (super.getBinding().getType() == 1) ? "http://schemas.xmlsoap.org/soap/envelope/" : "http://www.w3.org/2003/05/soap-envelope";
	}
	
	/**
	 * Order matters: the callback is informed, prefixes are bound, the context is built, the root
	 * part is started and the envelope is opened. Then either the SOAP Fault element or the
	 * operation response element is entered.
	 */
	private final SerializerContext sPrepareToSerializeResponse(String respName, String requestOperationNamespace,
			                                                    String namespaceURI, TokenWriterNst tokW, MultipartOutputStream moStr, ServerCallbackNotifier fn,
			                                                    Locale requestLocale)
	throws IOException
	{
		// Hand the content type and stream back to the response controller.
		String contentType = moStr.getResponseContentType();
		if (fn != null)
		{
			fn.sayContentType(contentType);
			fn.sayFaultStream(moStr);
		}
		this.bBigBlobONamespaces(tokW);
		
		SerializerContext sCtx;
		try
		{
			sCtx = new SerializerContext(false, namespaceURI, tokW, this.isForTracing, false, requestLocale);
		}
		catch (EngineRuntimeException e)		{ throw e; }
		catch (Throwable t)						{ throw Util.ereOrIoeS(t, new String[] {respName}); }

		tokW.setSerializerContext(sCtx);
		moStr.startRootPart();
		bStartXmlDocument(this.optionalCCC, tokW, false, sCtx);
		// The fault path passes the literal "Fault"; every other name becomes the operation
		// response element.
		if (respName == "Fault")
			sCtx.enterNamespacedElement(bSoapEnvelopeNS(), respName);
		else
		{
			if (requestOperationNamespace == null)											// no namespace on the request, so use the default
				requestOperationNamespace = "http://www.fentanix.com/ns/fnce/2006/11/ws/schema";
			// A null prefix makes the request's operation namespace the default one, so the
			// response element matches the request.
			tokW.setPrefixForNamespace(null, requestOperationNamespace);			// Normal Response element.
			sCtx.enterElement(respName);
		}
		return sCtx;
	}
	
	/**
	 * Null values are skipped, so an absent parameter is left out of the context rather than
	 * stored as null.
	 */
	private final static void sPutCCCParam(ClientCallContext context, String name, Serializable value)
	{
		if (value != null)
		{
			context.putParam(name, value);
		}
	}
	/**
	 * Example: version 3, localeString "fr" and a null password give params loc="fr", cliver=3 and
	 * wsi=true, with no cbrpw entry.
	 */
	private final static ClientCallContext sCreateCCC(int version, String localeString, String cbrPassword)
	{
		ClientCallContext context = new ClientCallContext();
		sPutCCCParam(context, "loc", localeString);
		sPutCCCParam(context, "cliver", new Integer(version));
		sPutCCCParam(context, "wsi", Boolean.TRUE);
		sPutCCCParam(context, "cbrpw", cbrPassword);
		return context;
	}

	/**
	 * Returns the name of the first principal the Set's iterator yields, or null when there is no
	 * Subject, no principals or a null principal.
	 */
	private final static String sGetPrincipalName(Subject subject)
	{
		if (subject == null)
			return null;
		Set principals = subject.getPrincipals();
		if (principals == null)
			return null;
		Iterator iterator = principals.iterator();
		if (!iterator.hasNext())
			return null;
		Principal principal = (Principal)iterator.next();
		return (principal == null) ? null : principal.getName();
	}

	/**
	 * Registered attachments are written by bCloseSoapEnvelopeAndWriteAttachments after the root
	 * part; the returned string is whatever aHelper assigns.
	 */
	public final String registerAttachment(int attachmentMode, InputStream stream)
	{
		return this.aHelper.registerAttachment(attachmentMode, stream);
	}
	
	/**
	 * sForceSoapFault prints the envelope namespace between this fragment and faultBodyStart,
	 * closing the xmlns:e attribute.
	 */
	private static final String faultEnvelopeStart = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" +
	                                                 "<e:Envelope xmlns:d=\"http://www.w3.org/2001/XMLSchema\"" +
	                                                 " xmlns=\"http://www.fentanix.com/ns/fnce/2006/11/ws/schema\"" +
	                                                 " xmlns:i=\"http://www.w3.org/2001/XMLSchema-instance\"" +
	                                                 " xmlns:e=\"";
	/**
	 * The xml:lang value is fixed at class load from the JVM default locale, not from the request.
	 */
	private static final String faultBodyStart = "\"><e:Body><e:Fault>" +
	                                             "<e:Code><e:Value>e:Receiver</e:Value></e:Code>" +
                                                 "<e:Reason><e:Text xml:lang=\"" + LocaleUtils.toXmlLanguageTag(Locale.getDefault()) + "\">";
	private static final String faultReasonEnd = "</e:Text></e:Reason><e:Detail><ErrorStack><ErrorName>";
	private static final String faultRecordStart = "</ErrorName><ErrorRecord><Source>";
	private static final String faultDescriptionEnd = "</Source><Description>";
	private static final String faultDiagnosticCodeStart = "</Description><Diagnostic diagnosticType=\"exceptionCode\">";
	private static final String faultStackStart = "</Diagnostic><Diagnostic diagnosticType=\"stackTrace\">\r\n";
	private static final String faultTail = "</Diagnostic></ErrorRecord></ErrorStack></e:Detail></e:Fault></e:Body></e:Envelope>\r\n";

	/**
	 * Lets the hosting server receive the content type and output stream before writing, the fault
	 * flag, the user agent and the request's SOAP namespace. It also authenticates the WS-Security
	 * credentials.
	 */
	public interface ServerCallbackNotifier
	{
		void sayContentType(String contentType);

		void sayFaultStream(OutputStream faultStream);

		void sayFault(boolean isFault);

		void sayUserAgent(String userAgent);

		void saySoapNamespace(String soapNamespace);

		/**
		 * Returns null or an empty array for no result. Otherwise element 0 is the Subject, which
		 * must not be null, and an optional element 1 is a CBR password.
		 */
		Object[] wsiAuthenticator(String username, String password, String binarySecurityToken,
								  String binarySecurityTokenValueType, String securityHeaderXml);
	}
}
