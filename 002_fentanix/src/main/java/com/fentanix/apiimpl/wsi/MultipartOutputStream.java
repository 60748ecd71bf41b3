package com.fentanix.apiimpl.wsi;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Each part is begun and ended through these calls in order: the root part first, then any
 * attachments.
 */
public abstract class MultipartOutputStream extends FilterOutputStream {

	public MultipartOutputStream(OutputStream out) {
		super(out);
	}

	// Starts the root part, which carries the soap envelope.
	public abstract void startRootPart() throws IOException;

	// Ends the root part.
	public abstract void endRootPart(boolean attachmentsFollow) throws IOException;

	// Starts an attachment part with the given content ID.
	public abstract void startAttachment(String contentId) throws IOException;

	// Ends the current attachment part.
	public abstract void endAttachment(boolean attachmentsFollow) throws IOException;

	// The Content-Type value for the request
	public abstract String	getRequestContentType();

	// The Content-Type value to expect for the response
	public abstract String	getResponseContentType();

	/**
	 * Lets the target stream be set after construction, since subclasses may be built before it
	 * exists.
	 */
	public void setOutputStream(OutputStream out) {
		this.out = out;
	}
}
