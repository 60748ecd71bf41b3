package com.fentanix.apiimpl.util.classloader;

import com.fentanix.api.collection.ContentElementList;
import com.fentanix.api.core.Annotation;
import com.fentanix.api.core.Connection;
import com.fentanix.api.core.ContentElement;
import com.fentanix.api.core.ContentTransfer;
import com.fentanix.api.core.Document;
import com.fentanix.api.core.Domain;
import com.fentanix.api.core.Factory;
import com.fentanix.api.core.IndependentObject;
import com.fentanix.api.core.ObjectStore;
import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.api.property.PropertyFilter;
import com.fentanix.api.util.Id;
import com.fentanix.apiimpl.util.BaseLogger;
import com.fentanix.apiimpl.util.SubSystem;

import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLConnection;
import java.security.Permission;
import java.util.Date;
import java.util.Iterator;

/**
 * Code module URLConnection subclass for "&lt;connection-uri&gt;?identity-segments" content element URLs.
 * Look up the identified ContentTransfer element in the correct object store.  Map between eltNum, eltSeqNum,
 * and element ordinal position.
 * Provide lastModified information from the DateLastModified property on the identified Document or Annotation,
 * since the lastModified value is used by the CodeModuleClassLoader as a cache validator.
 * 
 */
public class ContentElementURLConnection extends URLConnection
{
	/**
	 * Diagnostic logger
	 */
    private static final BaseLogger logger = BaseLogger.getBaseLogger(ContentElementURLConnection.class, SubSystem.CodeModule);

	
    /**
     * Stays null until connect() finds the element; checkConnect() relies on that null to defer
     * the lookup until a content accessor is first called.
     */
    private ContentTransfer ct = null;						// the ContentTransfer to be accessed

    private java.net.URI eltUri;							// this instance's URI
    private ContentElementURLDataItems dataItems;			// parsed from the URI's query part
    
    /**
     * Filled in by connect() together with ct, so getLastModified() may only read it after
     * checkConnect() has run.
     */
    private Date lastModified;								// DateLastModified value of the identified Document or Annotation
    		// set from URLConnection.connect()

    
    /**
     * constructor of ContentElementURLConnection.
     * 
     * @param eltUrl the content element URL to connect to
     */
    ContentElementURLConnection(URL eltUrl)
    {
        super(eltUrl);
        
        if(logger.isDetailTraceEnabled()) {
            logger.traceDetail("new ContentElementURLConnection(" + eltUrl + ")");
        }
        
        // Convert input URL to URI.
        try {
            eltUri = eltUrl.toURI();
        }
        catch (URISyntaxException e) {  // defensive
            throw new EngineRuntimeException(e, ExceptionCode.E_UNEXPECTED_EXCEPTION, null);
        }
        
		// The query part carries the identity items; a URL with no query part gives null here, and
		// the setConnection call below would then throw a NullPointerException.
		dataItems = ContentElementURLutil.parseQueryPart(eltUri.getQuery());
		
		// Create a connection URI without the user info, query and fragment parts.
        URI connectionURI;
		try {
			// Passing null user info drops any credentials, and dropping the query and fragment
			// means the connection is looked up by scheme, host, port and path only.
			connectionURI = new URI( eltUri.getScheme(), null, eltUri.getHost(), eltUri.getPort(), eltUri.getPath(), null, null);
		}
		catch (URISyntaxException e) {  // defensive
			throw new EngineRuntimeException(e, ExceptionCode.E_UNEXPECTED_EXCEPTION, null);
		}

		// Retrieve the connection.
		Connection connection = Factory.Connection.getConnection(connectionURI.toString());
		
		// Store the connection in the data items.
		dataItems.setConnection(connection);

    }
    
    /**
     * Simple way to defer the connect() until as late as possible, check for null return.
     * 
     * @throws EngineRuntimeException with EVENT_CM_ELTNO_NOT_FOUND
     */
    private void checkConnect() {
        // A second connect() runs only if the first one left ct null; once ct is set, later
        // accessors reuse the same element without another fetch.
        if(ct == null) {
            connect();
            if(ct == null) {
                // The message reports eltNum even when the element was chosen by sequence number,
                // in which case eltNum is -1.
                Object[] args = new Object[] {dataItems.getEltNum() + "", eltUri};
                throw new EngineRuntimeException(ExceptionCode.EVENT_CM_ELTNO_NOT_FOUND, args);
            }
        }
    }
    
    /**
     * Fetch the ContentTransfer indicated by the data items and this instance's URI.
     * Throw on error.
     * 
     * 
     */
    @Override
    public void connect() {
        if(logger.isDetailTraceEnabled()) {
            logger.traceDetail("ContentElementURLConnection.connect() " + this);
        }

        // The Document or Annotation is fetched again on each connect(), so lastModified reflects
        // the server state at connect time, not at construction time.
        IndependentObject docOrAnn = fetchDocOrAnn();
        ContentElementList celist;
        
        if(docOrAnn instanceof Document) {
            Document doc = (Document)docOrAnn;
            celist = doc.get_ContentElements();
            // The date is taken from the same fetch as the element list, so the cache validator
            // always matches the content that was found.
            lastModified = doc.get_DateLastModified();
        }
        else if(docOrAnn instanceof Annotation) {
            Annotation ann = (Annotation)docOrAnn;
            celist = ann.get_ContentElements();
            lastModified = ann.get_DateLastModified();
        }
        else {
            Object[] args = new Object[] {dataItems.getClassIdentity(), eltUri};
            throw new EngineRuntimeException(ExceptionCode.EVENT_CM_UNEXPECTED_OBJECT, args);
        }

        ct = findElement(celist);

        if(logger.isDetailTraceEnabled()) {
            logger.traceDetail("ContentElementURLConnection.connect() " + this + " => " + ct);
        }
    }

    
    /**
     * Using data items, find the indicated ContentElement by position or by element sequence number.
     * Return it if it is a ContentTransfer, throw exceptions otherwise.
     * 
     * @return the indicated ContentTransfer, never null
     */
    private final ContentTransfer findElement(ContentElementList celist) {
        
        ContentElement celt = null;
        int eltNum = dataItems.getEltNum();
        int eltSeqNum = dataItems.getEltSeqNum();
        
        // Position takes precedence: when both are given, the sequence number is only
        // cross-checked against the element at that position, never used to search.
        if(eltNum >= 0) {
            celt = findEltByPosition(celist, eltNum, eltSeqNum);
        }
        else if(eltSeqNum >= 0) {
            celt = findEltByESN(celist, eltSeqNum);
        }
        else {
            Object[] args = new Object[] {"<unknown>", eltUri};
            throw new EngineRuntimeException(ExceptionCode.EVENT_CM_ELTNO_NOT_FOUND, args);
        }
        
        // An element that was found but is not a ContentTransfer, for example a reference to
        // external content, is rejected, because only a ContentTransfer can supply a content
        // stream.
        if(celt instanceof ContentTransfer) {
            return (ContentTransfer)celt;
        }
        
        Object[] args = new Object[] {eltUri};
        throw new EngineRuntimeException(ExceptionCode.EVENT_CM_ELT_NOT_CT, args);
    }
    
    /**
     * 
     * Private internal method to get indicated element if possible, throw exceptions as needed.
     * 
     * @param celist ContentElementList to look in
     * @param eltNum ordinal element position (0-based)
     * @param eltSeqNum element sequence number, if given, or any negative number if missing
     * @return ContentElement if real and indicated, not null
     */
    private final ContentElement findEltByPosition(ContentElementList celist, int eltNum, int eltSeqNum) {
        // A negative eltNum never reaches this point, because findElement routes only values of 0
        // or more here; so only the upper bound is checked, e.g. size 2 rejects eltNum 2.
        if(celist.size() <= eltNum) {
            Object[] args = new Object[] {eltNum + "", eltUri};
            throw new EngineRuntimeException(ExceptionCode.EVENT_CM_ELTNO_NOT_FOUND, args);
        }
        
        ContentElement celt = (ContentElement)celist.get(eltNum);
        if(eltSeqNum < 0) {
            ; // nothing else to do
        }
        else if(celt.get_ElementSequenceNumber().intValue() != eltSeqNum) {
            Object[] args = new Object[] {eltNum + "", celt.get_ElementSequenceNumber() + "", eltUri};
            throw new EngineRuntimeException(ExceptionCode.EVENT_CM_ELT_NUMBERING_MISMATCH, args);
        }
        
        return celt;
    }
    
    /**
     * 
     * Private internal method to get indicated element if possible, throw exceptions as needed.
     * 
     * @param celist ContentElementList to look in
     * @param esn element sequence number
     * @return ContentElement if real and indicated, not null
     */
    private ContentElement findEltByESN(ContentElementList celist, int esn) {
        // A linear scan that returns the first match; sequence numbers are assumed unique within
        // the list.
        Iterator it = celist.iterator();
        while(it.hasNext()) {
            ContentElement celt = (ContentElement)it.next();
            if(celt.get_ElementSequenceNumber().intValue() == esn) {
                return celt;
            }
        }
        
        Object[] args = new Object[] {esn + "", eltUri};
        throw new EngineRuntimeException(ExceptionCode.EVENT_CM_ESN_NOT_FOUND, args);
    }
    
	/**
	 * PropertyFilter used to fetch the Document or Annotation and its content elements
	 * 
	 */
	private static final PropertyFilter FETCH_PF;
	
	static {
		FETCH_PF = new PropertyFilter();
		// properties needed for the element lookup and the lastModified value
		String props = "DateLastModified ContentElements ContentType ContentSize ElementSequenceNumber";
		// Only the listed properties are fetched, to keep the fetch small. A new property used on
		// the fetched object or on its elements must be added to this string.
		FETCH_PF.addIncludeProperty(999, null, null, props, null);
	}
	
	/**
	 * Fetch the doc or annotation identified by the data items, wrapping the fetch in CodeModuleClassLoader
	 * RPC pre/post calls
	 *
	 * @return the fetched Document or Annotation
	 * 
	 */
	private final IndependentObject fetchDocOrAnn() {
		
		// Get the connection.
		Connection connection = dataItems.getConnection();
			
		 // Get the domain instance.
        Domain domain = Factory.Domain.getInstance(connection, null);
        
        // Get the object store instance.
        ObjectStore os;
		String osIdentity = dataItems.getObjectStoreIdentity();
        // The identity may be an ID or a name, and Id.isId chooses the matching factory overload.
        if (Id.isId(osIdentity)) {
            os = Factory.ObjectStore.getInstance(domain, new Id(osIdentity));
        }
        else {
        	os = Factory.ObjectStore.getInstance(domain, osIdentity);
        }
            
        // Get the target instance.
        IndependentObject docOrAnn;
        String objectIdentity = dataItems.getObjectIdentity();
		// preRPC/postRPC bracket every server call made from this class; the finally block
		// restores the saved state even when the fetch throws.
		boolean previous = CodeModuleClassLoader.preRPC();
		try {
	        if (Id.isId(objectIdentity)) {
				docOrAnn = os.fetchObject( dataItems.getClassIdentity(), new Id(objectIdentity), FETCH_PF);
	        }
	        else {
				docOrAnn = os.fetchObject( dataItems.getClassIdentity(), objectIdentity, FETCH_PF);
	        }
		}
		finally {
			CodeModuleClassLoader.postRPC(previous);		// restore the state saved by preRPC
		}

		return docOrAnn;
	}

    /**
     * Return the ContentTransfer size.
     */
    @Override
    public final int getContentLength() {
        
        checkConnect();
        // A size above Integer.MAX_VALUE cannot be represented in the int return type that
        // URLConnection defines.
        return ct.get_ContentSize().intValue();
    }

    /**
     * Return the ContentTransfer content type.
     */
    @Override
    public final String getContentType() {
        
        checkConnect();
        return ct.get_ContentType();
    }
    
    /**
     * Return the ContentTransfer content stream.
     */
    @Override
    public final InputStream getInputStream() {


        checkConnect();
        InputStream contentStream;
		boolean previous = CodeModuleClassLoader.preRPC();
		try {
			// Only opening the stream is bracketed by preRPC/postRPC; reads made later by the
			// caller happen outside that bracket.
			contentStream = ct.accessContentStream();
		}
		finally {
			CodeModuleClassLoader.postRPC(previous);		// restore the state saved by preRPC
		}

        if( logger.isDetailTraceEnabled()) {
            logger.traceDetail("ContentElementURLConnection.getInputStream() => " + contentStream);
        }

        return contentStream;
    }

	/**
	 * Return the lastModified time of the containing doc or annotation, used by CodeModuleClassLoader for
	 * cache retention/replacement decisions
	 * 
	 * @return last modification time
	 */
	@Override
	public final long getLastModified() {
        checkConnect();
		// Milliseconds since the epoch, the same unit URLConnection.getLastModified uses; a null
		// DateLastModified would throw here.
		return this.lastModified.getTime();
	}
	
    @Override
    public Permission getPermission() {		// no permission required
    	
    	// A null permission means that no permission is needed to open this connection.
    	return null; 
    }

}
