/*
 * Creates the connections for content element URLs: each openConnection call builds a new
 * ContentElementURLConnection for the given URL and, when detail tracing is on, logs the URL
 * together with the identity hash codes of the URL and the connection object.
 */
package com.fentanix.apiimpl.util.classloader;

import com.fentanix.apiimpl.util.BaseLogger;
import com.fentanix.apiimpl.util.SubSystem;

import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

/**
 * Tool to create ContentElementURLConnection objects
 * 
 */
final class ContentElementURLStreamHandler extends URLStreamHandler {

	
    /**
     * Diagnostic logger
     */
    private static final BaseLogger logger = BaseLogger.getBaseLogger(ContentElementURLStreamHandler.class, SubSystem.CodeModule);

	/* (non-Javadoc)
	 * @see java.net.URLStreamHandler#openConnection(java.net.URL)
	 */
	@Override
	protected URLConnection openConnection(URL eltUrl) {
		
		// The constructor parses the query part and obtains the server connection at once, but the
		// document fetch is deferred until content, size, type or last-modified time is first
		// requested.
		ContentElementURLConnection ceURLConnection = new ContentElementURLConnection(eltUrl);
        if(logger.isDetailTraceEnabled()) {
            logger.traceDetail("ContentElementURLStreamHandler.openConnection(" + eltUrl + ")");
            logger.traceDetail("eltUrl " + System.identityHashCode(eltUrl) 
                    + ", URLConnection " + System.identityHashCode(ceURLConnection) );
        }
		return ceURLConnection;
	}

}
