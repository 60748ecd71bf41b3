package com.fentanix.apiimpl.wsi;

import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.apiimpl.exception.ExceptionContext;
import com.fentanix.apiimpl.util.MultipartInputStreamManager;
import com.fentanix.apiimpl.util.SpillStreamFactory;
import com.fentanix.apiimpl.wsi.serialization.Util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;

/**
 * Subclass of MultipartInputStreamManager to handle MTOM messages.  The HTTP Content-Type of an MTOM message is
 * of the form:
 * <code>multipart/related; boundary="..."; type="application/xop+xml"; start-info="application/soap+xml"; start="&lt;root content id&gt;"</code>
 * and the content starts directly with the first MIME boundary, without a preceding CRLF.
 * A leading CRLF is placed into the buffer up front, so that every boundary, including the first one,
 * is preceded by a CRLF.
 */
public final class MtomInputStreamManager extends MultipartInputStreamManager {
	/**
	 * @param messageContentType - the full string (as if from a HTTP Content-Type header):
	 * 	<code>"multipart/related; boundary=...; type=xxx; start=xxx"</code>
	 */
	private String[] parseOutStartAndBoundary(String messageContentType) {
		boolean foundBadContentType = false;

		// The pattern allows at most one whitespace character on each side of a semicolon; further
		// spaces stay in the token and are trimmed from key and value below.
		String[] tokens = messageContentType.split("\\s?;\\s?");		// Split on optional whitespace, semicolon, optional whitespace
		if (tokens.length == 0) {
			foundBadContentType = true;
		}
		else if (! "multipart/related".equalsIgnoreCase(tokens[0])) {
			foundBadContentType = true;
		}
		else {
			String rootId = "";
			String mimeBoundary = null;
			for (int ii = 1; ii < tokens.length; ii++) {
				String item = tokens[ii];
				int equalAt = item.indexOf('=');
				// A parameter with no "=" or an empty name makes the whole Content-Type invalid.
				if (equalAt <= 0) {
					foundBadContentType = true;
					break;
				}
				String key = item.substring(0, equalAt).trim();
				String value = item.substring(equalAt+1).trim();

				// Quotes are removed only when both ends have them; a lone `"` is kept as is.
				if (value.length() > 1) {					// Remove double quotes around value
					if (value.startsWith("\"")) {
						if (value.endsWith("\"")) {
							value = value.substring(1, value.length() - 1);
						}
					}
				}

				if ("boundary".equalsIgnoreCase(key)) {
					mimeBoundary = value;
				}
				else if ("start".equalsIgnoreCase(key)) {
					rootId = value;
				}
			}	// End for each item of tokens

			if (!foundBadContentType) {
				// Index 0 is the root content ID ("" if no start parameter), index 1 the boundary,
				// which may be null and is then rejected by ctorInit.
				String[] returnVals = new String[2];
				returnVals[0] = rootId;
				returnVals[1] = mimeBoundary;
				return returnVals;
			}
		}

		throw new EngineRuntimeException(ExceptionCode.TRANSPORT_WSI_MULTIPART_PROBLEM, null,
				ExceptionContext.TRANSPORT_WSI_BAD_HTTP_CONTENT_TYPE,  new String[] {messageContentType});
	}

	private static final byte[] CRLF_DASHES = "\r\n--".getBytes();

	private byte[]				masterBuffer;
	private InputStream			masterInputStream;

	private void ctorInit(String mimeBoundary, InputStream masterStream, int masterBufferSize) {
		if (mimeBoundary == null) {
			throw new EngineRuntimeException(ExceptionCode.TRANSPORT_WSI_MULTIPART_PROBLEM, null,
					ExceptionContext.TRANSPORT_WSI_NO_MIME_BOUNDARY,  null);
		}

		// Build a "\r\n--" + boundary byte array
		crlfDashesMimeBoundary = new byte[CRLF_DASHES.length + mimeBoundary.length()];
		System.arraycopy(CRLF_DASHES, 0, crlfDashesMimeBoundary, 0, CRLF_DASHES.length);
		// The boundary length is counted in chars but copied as platform-default bytes; the two
		// agree only for single-byte characters such as ASCII.
		byte[] mbBytes = mimeBoundary.getBytes();
		System.arraycopy(mbBytes, 0, crlfDashesMimeBoundary, CRLF_DASHES.length, mbBytes.length);

		masterInputStream = masterStream;

		// Create the master buffer.  It is at least 50 bytes larger than the boundary.
		int minimumBufferSize = Math.max(masterBufferSize, 50 + crlfDashesMimeBoundary.length);
		masterBuffer = new byte[minimumBufferSize];

		// The first boundary is a "lie", we force-feed a leading CRLF into the buffer
		masterBuffer[0] = '\r';
		masterBuffer[1] = '\n';
		// The buffer starts as "\r\n" so the first boundary, which has no CRLF of its own, matches
		// the same "\r\n--boundary" pattern as the rest.
		firstAvailableCallerBytePosition = 0;
		possibleCrlfBoundaryAt = 0;
		firstMasterBufUnfilledBytePosition = 2;

		if (logger.isDetailTraceEnabled()) {
			logger.traceDetail("MIME boundary: " + mimeBoundary);
			logger.traceDetail("Master buffer size: " + masterBufferSize);
		}
	}

	public MtomInputStreamManager(String mimeBoundary, String rootContentId, InputStream masterStream, int masterBufferSize, SpillStreamFactory streamFactory) {
		super(rootContentId, streamFactory);
		ctorInit(mimeBoundary, masterStream, masterBufferSize);
	}

	public MtomInputStreamManager(String messageContentType, InputStream masterStream, int masterBufferSize, SpillStreamFactory streamFactory) {
		super(null, streamFactory);
		String[] returnVals = parseOutStartAndBoundary(messageContentType);
		super.setRootContentId(returnVals[0]);
		ctorInit(returnVals[1], masterStream, masterBufferSize);
	}

	private int firstAvailableCallerBytePosition	= 0;				// This is the position of the first byte the master BIS can give
	private int firstMasterBufUnfilledBytePosition	= 0;				// This is the next position of the master buffer waiting filling from our stream.
																		// To find how many unread bytes are in master buffer, do:
																		// firstMasterBufUnfilledBytePosition - firstAvailableCallerBytePosition
	private static final int NO_BOUNDARY_IN_BUFFER = Integer.MAX_VALUE;
	private int								possibleCrlfBoundaryAt		= NO_BOUNDARY_IN_BUFFER;	// After running makeSomethingAvailable(), this will
																		// be set to the position in the buffer of the first
																		// byte of a possible boundary ("\r\n--")
																		// or NO_BOUNDARY_IN_BUFFER if nothing found.
	private boolean							completeCrlfBoundary		= false;				// When looking for a boundary, this is set to true if we found a complete match.
																		// (meaning the buffer had all the characters which we searched for.)
	private boolean							masterEOF					= false;	// True if we read -1 from our stream.
	private byte[]							crlfDashesMimeBoundary;						// Gets "\r\n--" + boundary byte array

	/**
	 * After filling the buffer (or rather moving it in place and filling there-after), look for the multipart boundary string (and associated CRLF) in
	 * the buffer.  If found, return true.  Sets the private data ivars <code>completeCrlfBoundary</code>
	 * and <code>possibleCrlfBoundaryAt</code>.
	 */
	private boolean lookForMimeBoundaryInBuffer() {
		boolean foundCompleteCrlfBoundary = false;
		int startAt = 0;
		if (possibleCrlfBoundaryAt == NO_BOUNDARY_IN_BUFFER) {
			startAt = firstAvailableCallerBytePosition;
		}
		else {
			// Resume at an earlier partial match, but never before bytes already handed out.
			startAt = Math.max(possibleCrlfBoundaryAt, firstAvailableCallerBytePosition);		// Start looking at the previously found partial boundary
		}

		// Scan only the unfilled-free range; a candidate whose tail runs past the filled end is
		// kept as a partial match so the next fill can finish the check.
		for (int candidate = startAt; candidate < firstMasterBufUnfilledBytePosition; candidate++) {
			if (masterBuffer[candidate] == crlfDashesMimeBoundary[0]) {
				// Found possible boundary start, see if remainder matches
				boolean brokeInnerLoop = false;
				for (int mimedex = 1; mimedex < crlfDashesMimeBoundary.length; mimedex++) {
					int bufferByteAt = candidate + mimedex;
					// A partial match stops the scan, so availableRightNow() withholds every byte
					// from this candidate onward until more data arrives.
					if (bufferByteAt >= firstMasterBufUnfilledBytePosition) {
						// Ran off end of buffer, so set this as our greatest found "POSSIBLE" boundary
						completeCrlfBoundary = false;
						possibleCrlfBoundaryAt = candidate;
						foundCompleteCrlfBoundary = completeCrlfBoundary;
						return foundCompleteCrlfBoundary;
					}
					byte bufferByte = masterBuffer[bufferByteAt];
					byte boundaryByte = crlfDashesMimeBoundary[mimedex];
					if (boundaryByte != bufferByte) {
						brokeInnerLoop = true;
						break;			// Break innerloop, try next leading byte
					}
				}
				if (! brokeInnerLoop) {
					// Found complete mime boundary
					completeCrlfBoundary = true;
					possibleCrlfBoundaryAt = candidate;
					foundCompleteCrlfBoundary = completeCrlfBoundary;
					return foundCompleteCrlfBoundary;
				}
			}
		}	// End for each possible boundary candidate

		// Didn't find anything
		possibleCrlfBoundaryAt = NO_BOUNDARY_IN_BUFFER;
		completeCrlfBoundary = false;
		foundCompleteCrlfBoundary = completeCrlfBoundary;
		return foundCompleteCrlfBoundary;
	}

	/**
	 * Before calling this, all bytes before position <code>firstAvailableCallerBytePosition</code> should
	 * have been processed.  Slide everything from <code>firstAvailableCallerBytePosition</code> to
	 * <code>firstMasterBufUnfilledBytePosition</code> left to start at 0.  Adjust
	 * <code>firstAvailableCallerBytePosition</code>, <code>firstMasterBufUnfilledBytePosition</code>
	 * and any <code>possibleCrlfBoundaryAt</code>.
	 *
	 */
	private void slideLeft() {
		if (firstAvailableCallerBytePosition == 0) {
			return;
		}
		int shiftThisManyBytes = firstMasterBufUnfilledBytePosition - firstAvailableCallerBytePosition;

		if (shiftThisManyBytes > 0) {
			System.arraycopy(masterBuffer, firstAvailableCallerBytePosition, masterBuffer, 0, shiftThisManyBytes);
		}

		// A partial boundary position is buffer-relative, so it shifts with the data; the
		// NO_BOUNDARY_IN_BUFFER sentinel must stay unchanged.
		if (possibleCrlfBoundaryAt != NO_BOUNDARY_IN_BUFFER) {			// Adjust a real found possible boundary
			possibleCrlfBoundaryAt -= firstAvailableCallerBytePosition;
		}

		firstMasterBufUnfilledBytePosition -= firstAvailableCallerBytePosition;
		firstAvailableCallerBytePosition = 0;
	}

	@Override
	protected int availableRightNow() {
		int justPast;
		// See if we found a mime boundary and can only report available things up until there
		if (possibleCrlfBoundaryAt == NO_BOUNDARY_IN_BUFFER) {
			justPast = firstMasterBufUnfilledBytePosition;
		}
		else {
			// Bytes from a possible boundary on are withheld, since they may belong to the
			// delimiter rather than the part.
			justPast = possibleCrlfBoundaryAt;
		}
		return justPast - firstAvailableCallerBytePosition;
	}

	@Override
	protected int eatBytesFromBuffer(byte[] bucket, int destOffset, int howManyToEat) throws IOException {
		System.arraycopy(masterBuffer, firstAvailableCallerBytePosition, bucket, destOffset, howManyToEat);
		firstAvailableCallerBytePosition += howManyToEat;
		// Once the caller has consumed all filled bytes, refill straight away so the next read or
		// EOF check sees fresh data and an updated boundary position.
		if (firstAvailableCallerBytePosition >= firstMasterBufUnfilledBytePosition) {
			// Everything eaten, force slide left and/or stream read
			makeSomethingAvailable();
		}
		return howManyToEat;
	}

	@Override
	protected ManagedInputStream getNextContentInputStream() throws IOException {
		makeSomethingAvailable();		// Wait for an initial find, might find it in the read buffer.
		if (! completeCrlfBoundary) {
			// No complete boundary, so there is no further part
			return null;
		}
		// OK, the boundary is complete.  Simply position after it.
		firstAvailableCallerBytePosition = possibleCrlfBoundaryAt + crlfDashesMimeBoundary.length;
		possibleCrlfBoundaryAt = NO_BOUNDARY_IN_BUFFER;
		completeCrlfBoundary = false;
		// Now we're positioned AFTER the \r\n--boundary

		// A "--" right after the boundary marks the closing delimiter, so there is no further part
		slideLeft();
		while (firstMasterBufUnfilledBytePosition - firstAvailableCallerBytePosition < 2 && !masterEOF) {
			int oneByte = masterInputStream.read();
			if (oneByte < 0) {
				masterEOF = true;
				break;
			}
			masterBuffer[firstMasterBufUnfilledBytePosition++] = (byte) oneByte;
		}
		if (firstMasterBufUnfilledBytePosition - firstAvailableCallerBytePosition >= 2
				&& masterBuffer[firstAvailableCallerBytePosition] == '-'
				&& masterBuffer[firstAvailableCallerBytePosition + 1] == '-') {
			return null;
		}

		// Read in header bytes until a run of line breaks such as \r\n\r\n ends them
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		int lastByte = -1;
		int crlfdex = 0;
		// Gives up after 10000 header bytes without a blank line instead of reading forever; the
		// headers collected so far are still parsed.
		for (int giveUpDex=0; giveUpDex < 10000; giveUpDex++) {	// Runaway check
			int thisByte;
			if (firstAvailableCallerBytePosition < firstMasterBufUnfilledBytePosition) {
				// Header bytes come from the buffer first, then one at a time from the stream, so
				// no part body bytes are read past the header end.
				thisByte = masterBuffer[firstAvailableCallerBytePosition++];
			}
			else {
				// Read one byte from stream
				thisByte = masterInputStream.read();
				if (thisByte < 0) {
					masterEOF = true;
					throw Util.prematureEOF();
				}
			}
			baos.write(thisByte);					// Stuff in a baos
			if (thisByte == '\r' || thisByte == '\n') {
				// Could still be a \r\n or merely a \n or even an \r\r
				crlfdex += thisByte==lastByte ? 2 : 1;	// Increment by 2 for repeat chars, 1 for nonrepeats
				if (crlfdex >= 4) {						// e.g. 4=\r\n\r\n
					break;
				}
			}
			else {
				// Failed to find doubles of those delimiters
				crlfdex = 0;
			}
			lastByte = thisByte;
		}

		ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());
		baos = null;
		LineNumberReader lnr = new LineNumberReader(new InputStreamReader(bais));
		bais = null;
		String theLine = null;
		String contentId = null;
		String encoding = "binary";		// Default value is binary
		while ((theLine = lnr.readLine()) != null) {
			// Whitespace after the colon is optional, so "Content-ID:<x>" is read too; a header with
			// no value fails the Content-ID check below.
			String[] hv = theLine.split("\\s?:\\s?", 2);		// Split on optional whitespace, colon, optional whitespace - format is name, then ":" then value
			if (hv.length < 2) {
				continue;
			}
			String header = hv[0].trim();
			if ("Content-ID".equalsIgnoreCase(header)) {
				contentId = hv[1].trim();
			}
			else if ("Content-Transfer-Encoding".equalsIgnoreCase(header)) {
				encoding = hv[1].trim();
			}
		}	// End for each header

		if (contentId == null || contentId.length() == 0) {
			throw new EngineRuntimeException(ExceptionCode.TRANSPORT_WSI_MULTIPART_PROBLEM, null,
					ExceptionContext.TRANSPORT_WSI_NO_CONTENT_ID,  null);
		}

		// Only identity encodings are accepted, since part bytes are handed on unchanged.
		if (! ("binary".equalsIgnoreCase(encoding) || "8bit".equalsIgnoreCase(encoding)) ) {
			throw new EngineRuntimeException(ExceptionCode.TRANSPORT_WSI_MULTIPART_PROBLEM, null,
					ExceptionContext.TRANSPORT_WSI_UNSUPPORTED_ENCODING,  new String[]{encoding});
		}

		ManagedInputStream contentInputStream = (ManagedInputStream) instantiateContentInputStream(contentId);
		if (logger.isDetailTraceEnabled()) {
			logger.traceDetail("iPART in stream  CID=" + contentId + "; CIS=" + System.identityHashCode(contentInputStream) + " " + contentInputStream.getClass().getSimpleName());
		}
		// Fills the buffer and finds the next boundary so the new stream knows where its part
		// ends.
		makeSomethingAvailable();			// Kick it off!
		return contentInputStream;
	}

	/**
	 * Returns true only if the ManagedInputStream is really really done.  Returns false if there are bytes in
	 * our read buffer which we're about to return, or if we have to read from the master input stream.
	 */
	@Override
	protected boolean isManagedInputStreamAtLogicalEOF() throws IOException {
		if (completeCrlfBoundary) {
			// With a complete boundary the part ends exactly when the caller reaches it.
			return (firstAvailableCallerBytePosition == possibleCrlfBoundaryAt);
		}
		if (possibleCrlfBoundaryAt == NO_BOUNDARY_IN_BUFFER) {
			// Nothing could be on the very last byte of the buffer because it may be followed by another byte in the stream.
			// Meaning that we can only tell if we're at EOF if there are at least 2 bytes available.
			if (firstAvailableCallerBytePosition < firstMasterBufUnfilledBytePosition -1) {
				return false;		// Have 2 or more bytes available, cannot be at EOF.
			}
			// At stream end with no boundary pending, nothing more can belong to this part.
			if (masterEOF) {
				return true;
			}
			makeSomethingAvailable();		// Try to fill up the buffer
			// Recurse to recheck things
			return isManagedInputStreamAtLogicalEOF();
		}
		// Found a partial/possible mime boundary.  If we haven't reached that spot yet, we could have bytes
		// available to return, so say we're not at eof.
		if (firstAvailableCallerBytePosition < possibleCrlfBoundaryAt) {
			return false;
		}
		// Uh oh, we can only return bytes UNLESS we've read up to the EOF, otherwise we may return partial mime boundary
		// bytes out to the caller, and we shouldn't.
		if (masterEOF) {
			// All done!
			return true;
		}
		// A partial boundary at the read position can only be resolved by reading more.
		makeSomethingAvailable();		// All we can do is get the stream to read and see what happens.
		return isManagedInputStreamAtLogicalEOF();
	}

	@Override
	protected void makeSomethingAvailable() throws IOException {
		// Slide buffer contents left to start at 0, fill the buffer from the stream, then look for a boundary.
		// The slide may actually be a no-op.
		slideLeft();

		// Keep reading until the buffer is full, so a boundary up to the buffer's spare size
		// always fits whole.
		while (masterBuffer.length - firstMasterBufUnfilledBytePosition > 0) {
			// Ask the stream for as many bytes as fit into the buffer
			int howManyRead = masterInputStream.read(masterBuffer, firstMasterBufUnfilledBytePosition, masterBuffer.length - firstMasterBufUnfilledBytePosition);
			// At stream end the buffer must hold a complete boundary; anything else means the
			// message was cut short.
			if (howManyRead < 0) {
				// We got a -1 - EOF
				masterEOF = true;
				// See if we found a partial boundary, it better be the final boundary now
				if (lookForMimeBoundaryInBuffer()) {
					// We're all done because we found a mime boundary.
					return;
				}
				// There better be a fully matching mime bountary in the buffer!
				throw Util.prematureEOF();
			}

			// A zero-length read is not EOF; a one-byte blocking read makes sure progress is made.
			if (howManyRead == 0) {
				// No bytes available, but not at EOF - go read at least one byte
				int oneByte = masterInputStream.read();
				if (oneByte < 0) {
					masterEOF = true;
					// See if we found a partial boundary, it better be the final boundary now
					if (lookForMimeBoundaryInBuffer()) {
						// We're all done because we found a mime boundary.
						return;
					}
					// There better be a fully matching mime bountary in the buffer!
					throw Util.prematureEOF();
				}
				masterBuffer[firstMasterBufUnfilledBytePosition++] = (byte) oneByte;
				continue;
			}

			// Bytes successfully read, record the fact
			firstMasterBufUnfilledBytePosition += howManyRead;
		}

		// The buffer is full; a full buffer without any boundary is still handled, since
		// possibleCrlfBoundaryAt is then NO_BOUNDARY_IN_BUFFER and all bytes may be returned to the caller.
		lookForMimeBoundaryInBuffer();
	}
}
