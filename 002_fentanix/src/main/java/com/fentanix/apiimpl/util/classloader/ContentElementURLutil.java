package com.fentanix.apiimpl.util.classloader;

import com.fentanix.api.core.Connection;
import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.apiimpl.util.BaseLogger;
import com.fentanix.apiimpl.util.SubSystem;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * Utility functions related to making/parsing Content Element URLs
 * 
 */
final class ContentElementURLutil {
	
	
	/**
	 * Diagnostic logger
	 */
	private static final BaseLogger logger = BaseLogger.getBaseLogger(ContentElementURLutil.class, SubSystem.CodeModule);
	
	/**
	 * Separator between key/value pairs inside a query part
	 */
    private static final String KV_PAIR_SEPARATOR = "\n";
    
	/**
	 * One of the URL query part keys
	 */
    private static final String OBJECT_STORE_IDENTITY_KEY = "os";
    
	/**
	 * One of the URL query part keys
	 */
    private static final String CLASS_IDENTITY_KEY = "class";
    
	/**
	 * One of the URL query part keys
	 */
    private static final String OBJECT_IDENTITY_KEY = "object";
    
	/**
	 * One of the URL query part keys
	 */
    private static final String ELEMENT_SEQUENCE_NUMBER_KEY = "eltseqnum";
    
	/**
	 * One of the URL query part keys
	 */
    private static final String ELEMENT_ORDINAL_NUMBER_KEY = "eltnum";
    
	/**
	 * One of the URL query part keys
	 */
    private static final String SUBELEMENT_FRAGMENT_KEY = "subelt";
    
    


    /**
     * Return a content element URL that can be used to retrieve the indicated content from the indicated
     * object, notably a Document or Annotation object.
     * The URL takes scheme, user info, host, port and path from the connection's URI, and carries the
     * identifying items in its query part.  Connections to it are opened by a ContentElementURLStreamHandler.
     * 
     * 
     * @param connection connection whose URI is the base of the URL
     * @param objectStoreIdentity object store ID or name, may be null
     * @param classIdentity class of the Document (or Annotation), may be null
     * @param objectIdentity Document or Annotation ID or path, may be null
     * @param eltNum ordinal element number (0-based) or negative number if missing
     * @param eltSeqNum element sequence number or negative number if missing
     * @param subElt sub-element fragment, may be null
     * @return the content element URL
     */
    static final URL makeContentElementURL(Connection connection, String objectStoreIdentity, String classIdentity, String objectIdentity, 
            int eltNum, int eltSeqNum, String subElt) {
        
        // Parse the connection URI
        String connURL = connection.getURI();
        // The connection URI must parse as a java.net.URI; otherwise the failure is rethrown as an
        // unexpected exception.
        URI connURI;
        try {
            connURI = new java.net.URI(connURL);
        }
        catch (URISyntaxException e) {  // defensive
            throw new EngineRuntimeException(e, ExceptionCode.E_UNEXPECTED_EXCEPTION, null);
        }
        
        String queryPart = buildQueryPart(objectStoreIdentity, classIdentity, objectIdentity, eltNum, eltSeqNum, subElt);
        
        
		// URI constructor takes: scheme, user info, host, port, path, query, fragment.
		// Everything but the query comes from the connection URI.
        URI completeURI;
		try {
			// Unlike the connection constructor, this keeps the user info. The URI constructor
			// quotes characters that are not legal in a query, such as the newline separator, and
			// getQuery() decodes them again when the URL is parsed.
			completeURI = new java.net.URI(connURI.getScheme(), connURI.getUserInfo(), connURI.getHost(), connURI.getPort(),
			        connURI.getPath(), queryPart, null);
		}
		catch (URISyntaxException e) {
			throw new EngineRuntimeException(e, ExceptionCode.E_UNEXPECTED_EXCEPTION, null);
		}

        ContentElementURLStreamHandler streamHandler = new ContentElementURLStreamHandler();

        try {
            // The handler is bound to this URL object, so openConnection creates a
            // ContentElementURLConnection regardless of the scheme. A URL rebuilt from its string
            // form would lose the handler.
            URL ceURL = new URL(null, completeURI.toString(), streamHandler);
            
            if(logger.isDetailTraceEnabled()) {
                logger.traceDetail("ContentElementURLutil.makeContentElementURL() => " + ceURL);
            }
            return ceURL;
        }
        catch (MalformedURLException e) {
            throw new EngineRuntimeException(e, ExceptionCode.E_UNEXPECTED_EXCEPTION, null);
        }
        
    }
    
    /**
     * Assemble the passed in parts of a query part from a content element URL
     * (see parseQueryPart).
     * (key=value pairs, KV_PAIR_SEPARATOR separated, missing items left out)
     * 
     * @param objectStoreIdentity object store ID or name, or null
     * @param classIdentity class of the object, or null
     * @param objectIdentity object ID or path, or null
     * @param eltNum ordinal element position (0-based) or negative number if missing
     * @param eltSeqNum element sequence number, if given, or any negative number if missing
     * @param subElt sub-element fragment, or null
     * @return a String, built up from the parameters using specified formatting
     */
    private static String buildQueryPart(String objectStoreIdentity, String classIdentity, String objectIdentity,
            int eltNum, int eltSeqNum, String subElt) {
        StringBuilder qpBuf = new StringBuilder(150);
        boolean needSep = false;
        
        if(objectStoreIdentity != null) {
            // Keys are written in a fixed order; parseQueryPart reads them into a map, so the
            // order does not affect parsing.
            qpBuf.append(needSep ? KV_PAIR_SEPARATOR : "")
                .append(OBJECT_STORE_IDENTITY_KEY)
                .append('=')
                .append(objectStoreIdentity);
            needSep = true;
        }
        if(classIdentity != null) {
        	qpBuf.append(needSep ? KV_PAIR_SEPARATOR : "")
        		.append(CLASS_IDENTITY_KEY)
        		.append('=')
        		.append(classIdentity);
        	needSep = true;
        }
        if(objectIdentity != null) {
            // Values are not escaped, so a value containing the newline separator would split into
            // a separate pair when parsed. An '=' inside a value is kept, because only the first
            // '=' in a pair splits it.
            qpBuf.append(needSep ? KV_PAIR_SEPARATOR : "")
                .append(OBJECT_IDENTITY_KEY)
                .append('=')
                .append(objectIdentity);
            needSep = true;
        }
        if(eltNum >= 0) {
            qpBuf.append(needSep ? KV_PAIR_SEPARATOR : "")
                .append(ELEMENT_ORDINAL_NUMBER_KEY)
                .append('=')
                .append(eltNum);
            needSep = true;
        }
        if(eltSeqNum >= 0) {
            qpBuf.append(needSep ? KV_PAIR_SEPARATOR : "")
                .append(ELEMENT_SEQUENCE_NUMBER_KEY)
                .append('=')
                .append(eltSeqNum);
            needSep = true;
        }
        if(subElt != null) {
            qpBuf.append(needSep ? KV_PAIR_SEPARATOR : "")
                .append(SUBELEMENT_FRAGMENT_KEY)
                .append('=')
                .append(subElt);
            needSep = true;
        }
        
        // If every item is missing the result is empty, which still produces an empty query part
        // rather than no query part.
        return qpBuf.toString();
    }


    /**
     * Process a query part string from a content Element URL, which is a series of key/value
     * pairs separated by KV_PAIR_SEPARATOR, and return the keys and values found in a data items bag.
     * 
     * @param queryPart query part string, may be null
     * @return data items bag of the parsed items, or null if queryPart is null
     */
    static final ContentElementURLDataItems parseQueryPart(String queryPart) {
        
        String key;
        String value;
        
        int kvpairNum;
        
        if(queryPart == null) {
            return null;
        }
        
        Map<String, String> map = new HashMap<String, String>();
        
        // String.split drops trailing empty strings, but a leading or doubled separator yields an
        // empty pair, which is stored as an empty key with a null value.
        String[] kvpairs = queryPart.split(KV_PAIR_SEPARATOR);
        
        // e.g: "class=aClass\nobject=anObject" => [class, aClass], [object, anObject]
        for(kvpairNum = 0; kvpairNum < kvpairs.length; kvpairNum++) {
            String kvpair = kvpairs[kvpairNum];
            
            int firstEquals = kvpair.indexOf('=');
            // A pair like "=x" is malformed and causes the whole URL to be rejected.
            if(firstEquals == 0) {
                // There has to be a key before any equal sign.
                MalformedURLException mue = new MalformedURLException(queryPart);
                throw new EngineRuntimeException(mue, ExceptionCode.E_UNEXPECTED_EXCEPTION, null);
            }
            if(firstEquals < 0) {
                // There is a key (name followed by no equal sign), but no value.
                map.put(kvpair, null);
            }
            else {
                // There is a key followed by '=' followed by a value.
                // Subsequent '='s belong to the value.
                key = kvpair.substring(0, firstEquals);
                value = kvpair.substring(firstEquals + 1);
                // For a duplicate key, the last occurrence wins.
                map.put(key, value);
            }
        }
        
        if(logger.isDetailTraceEnabled()) {
            logger.traceDetail("ContentElementURLutil.parseQueryPart(" + queryPart + ") => " + map);
        }

        ContentElementURLDataItems items = new ContentElementURLDataItems();
        
        items.setQueryPartKVs(map);
        
        items.setClassIdentity(map.get(CLASS_IDENTITY_KEY));
        
		String eltNumString = map.get(ELEMENT_ORDINAL_NUMBER_KEY);
		// A key given without a value maps to null and is treated as missing. A non-numeric value
		// throws NumberFormatException. A negative value is treated as missing later, since
		// callers only use values of 0 or more.
		items.setEltNum( eltNumString == null ? -1 : Integer.parseInt(eltNumString) );
        
        String eltSeqNumString = map.get(ELEMENT_SEQUENCE_NUMBER_KEY);
        items.setEltSeqNum( eltSeqNumString == null ? -1 : Integer.parseInt(eltSeqNumString) );
        
        items.setObjectIdentity(map.get(OBJECT_IDENTITY_KEY));
        
        items.setObjectStoreIdentity(map.get(OBJECT_STORE_IDENTITY_KEY));
        
        items.setSubElt(map.get(SUBELEMENT_FRAGMENT_KEY));
        
        return items;
    }
    
    
    private static final String[] CLASS_TYPES = new String[] {
        "application/java",
        "application/java-byte-code",
        "application/x-java-class"
    };
    private static final String[] JARZIP_TYPES = new String[] {
        "application/java-archive",
        "application/x-compressed",
        "application/x-zip-compressed",
        "application/zip",
        "multipart/x-zip"
    };
    
    
    /**
     * Return true if this is a classfile type, false otherwise
     * 
     * @param type MIME type to check, may be null
     * @return true if it looks like a classfile
     */
    static final boolean isClassType(String type) {

        boolean isIt = false;
        
        if(type != null) {
            for(int ii = 0; ii < CLASS_TYPES.length; ii++) {
                String someType = CLASS_TYPES[ii];
                
                // Matching ignores case, but parameters such as ";charset=..." are not stripped,
                // so "application/zip; x=y" does not match.
                if(type.equalsIgnoreCase(someType)) {
                    isIt = true;
                    break;
                }
            }
        }
        
        return isIt;
    }

    /**
     * Return true if this is a jarfile or zipfile type, including legacy MIME type variations
     * 
     * @param type MIME type to check, may be null
     * @return true if it looks like a jarfile or zipfile
     */
    static final boolean isJarZipType(String type) {

        boolean isIt = false;
        
        if(type != null) {
            // The list accepts older zip MIME variants as well as the standard jar and zip types.
            for(int ii = 0; ii < JARZIP_TYPES.length; ii++) {
                String someType = JARZIP_TYPES[ii];
                
                if(type.equalsIgnoreCase(someType)) {
                    isIt = true;
                    break;
                }
            }
        }
        
        return isIt;
    }

}
