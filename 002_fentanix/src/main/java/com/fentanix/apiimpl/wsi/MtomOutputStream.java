package com.fentanix.apiimpl.wsi;

import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

/**
 * MultipartOutputStream implementation for MTOM support.
 */
public class MtomOutputStream extends MultipartOutputStream {

	private final boolean	needsMultipartFormat;
	private final String	requestContentType;

	public MtomOutputStream(String uniquePiece, String contentIdZero, boolean needsMultipartFormat, String requestContentType) {
		// The target stream is given later through setOutputStream; every write before then has no
		// destination.
		super(null);		// The eventual output stream is not at hand yet

		this.needsMultipartFormat = needsMultipartFormat;
		this.requestContentType = requestContentType;

		if (needsMultipartFormat) {
			computeMimeRelatedItems(uniquePiece, contentIdZero);
		}
	}

	// Writes the closing MIME boundary, if any, then closes the underlying stream
	@Override
	public void close() throws IOException {
		if (needsMultipartFormat) {
			// Ends with "--boundary--" followed by two CRLFs; the CRLF before the dashes is
			// written by endAttachment.
			out.write(DASH_DASH);		// The final MIME boundary of a message has -- suffix
			out.write(mimeBoundary);
			out.write(DASH_DASH);
			out.write(CRLF);
			out.write(CRLF);
		}
		out.close();
	}

	@Override
	public void flush() {
		// Intentionally does nothing.
	}

	@Override
	public void write(byte[] b, int off, int len) throws IOException {
		out.write(b,off,len);
	}

	@Override
	public void write(byte[] b) throws IOException {
		out.write(b);
	}

	@Override
	public void write(int b) throws IOException {
		out.write(b);
	}

	// Standard MTOM format looks like:
	// --boundary
	// Content-Transfer-Encoding: binary
	// Content-Type: application/xop+xml; type="application/soap+xml"; charset=UTF-8
	// Content-ID: <root content id>

	// <soap:envelope>lots of xml goes here</soap:envelope>

	// --boundary
	// Content-Transfer-Encoding: binary
	// Content-Type: application/octet-stream
	// Content-ID: <attachment content id>

	// $too many bytes to paste here$

	// --boundary--

	private String 	rootContentId	= null;
	private byte[]	mimeBoundary	= null;
	private String	contentType		= "application/soap+xml";

	private void computeMimeRelatedItems(String uniquePiece, String contentIdZero) {
		rootContentId = "<" + contentIdZero + ">";

		// Boundary may only be ascii, so convert, and uniquePiece is ascii, so no further worries there.
		String mimeBoundaryStr = "A-B--MIME-BOUNDARY--" + uniquePiece + "--Y-Z";
		try {
			mimeBoundary = mimeBoundaryStr.getBytes("UTF-8");
		}
		catch (UnsupportedEncodingException e) {
			// It is inconceivable that an unsupported encoding exception occurs
			throw new EngineRuntimeException(e, ExceptionCode.E_UNEXPECTED_EXCEPTION, null);
		}

		// Only the MIME boundary and the start id vary, everything else is static.
		contentType = new StringBuilder()
			.append("multipart/related; boundary=")
			.append(mimeBoundaryStr)
			.append("; type=\"application/xop+xml\"; start-info=\"application/soap+xml\"; ")
			.append("start=\"")
			.append(rootContentId)
			.append("\"")
			.toString();
	}

	private static final byte[] CONTENT_TYPE_OCTET_STREAM_CRLF	= "Content-Type: application/octet-stream\r\n".getBytes();
	private static final byte[] DASH_DASH						= "--".getBytes();
	private static final byte[] CONTENT_TYPE_XOP_XML_CRLF		= "Content-Type: application/xop+xml; type=\"application/soap+xml\"; charset=UTF-8\r\n".getBytes();
	private static final byte[] CONTENT_TRANSFER_ENCODING_BINARY_CRLF	= "Content-Transfer-Encoding: binary\r\n".getBytes();
	private static final byte[] CRLF							= "\r\n".getBytes();

	@Override
	public void startRootPart() throws IOException {
		if (needsMultipartFormat) {
			out.write(DASH_DASH);
			out.write(mimeBoundary);
			out.write(CRLF);
			out.write(CONTENT_TRANSFER_ENCODING_BINARY_CRLF);
			out.write(CONTENT_TYPE_XOP_XML_CRLF);

			String cidHeader = "Content-ID: " + rootContentId;
			out.write(cidHeader.getBytes("UTF-8"));
			out.write(CRLF);
			out.write(CRLF);
		}
	}

	@Override
	public void endRootPart(boolean attachmentsFollow) throws IOException {
		endAttachment(attachmentsFollow);
	}

	@Override
	public void startAttachment(String contentId) throws IOException {
		if (needsMultipartFormat) {
			out.write(DASH_DASH);
			out.write(mimeBoundary);
			out.write(CRLF);
			out.write(CONTENT_TRANSFER_ENCODING_BINARY_CRLF);
			out.write(CONTENT_TYPE_OCTET_STREAM_CRLF);
			// Attachment part boundary headers are written only when needsMultipartFormat is true,
			// since otherwise mimeBoundary is null.
			String partCidHeader = "Content-Id: <" + contentId + ">";
			out.write(partCidHeader.getBytes("UTF-8"));
			out.write(CRLF);
			out.write(CRLF);
		}
	}

	@Override
	public void endAttachment(boolean attachmentsFollow) throws IOException {
		// This CRLF comes before the next "--boundary", giving the "\r\n--boundary" delimiter the
		// reader looks for.
		out.write(CRLF);
	}

	@Override
	public String getRequestContentType() {
		// Stays "application/soap+xml" unless computeMimeRelatedItems replaced it with the
		// multipart/related value.
		return contentType;
	}

	@Override
	public String getResponseContentType() {
		if (needsMultipartFormat) {
			return contentType;		// Same multipart/related melange as what we used for request
		}
		// Without multipart, the response uses the caller's request type, or
		// "application/soap+xml" if that is null or empty.
		return (requestContentType!=null && requestContentType.length()!=0) ? requestContentType : "application/soap+xml";
	}
}
