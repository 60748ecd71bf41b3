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
import java.io.PushbackInputStream;

/**
 * Give it a MIME boundary and an input stream of data and it hands out a bunch of
 * content input streams that you can read because they are only pieces of
 * the giant input stream.
 */
public final class MtomInputStreamManager extends MultipartInputStreamManager
{
    /////////////////////////////// Construction
    private void ctorInit(String mimeBoundary, InputStream masterIS, int masterBufferSize)
    {
        if (mimeBoundary == null)
            throw new EngineRuntimeException(ExceptionCode.TRANSPORT_WSI_MULTIPART_PROBLEM, 
                                                 null, ExceptionContext.TRANSPORT_WSI_NO_MIME_BOUNDARY, 
                                                 null);

        // First, we need bytes, not a string...
        // ...and we need them with a CRLF in front and with two dashes in front
        this.crlfDashesMimeBoundary = new byte[CRLF_DASHES.length + mimeBoundary.length()];
        System.arraycopy(CRLF_DASHES, 0, this.crlfDashesMimeBoundary, 0, CRLF_DASHES.length);
        // The array length comes from the char count, so it assumes the default charset yields one
        // byte per char.
        byte[] mbBytes = mimeBoundary.getBytes();
        System.arraycopy(mbBytes, 0, this.crlfDashesMimeBoundary, CRLF_DASHES.length, mbBytes.length);

        // Lookahead parser uses PushbackInputStream which doesn't do buffering, so we do that below
        this.masterInputStream = new PushbackInputStream(masterIS);

        // Master buffer must be big enough to overlap the caller's buffer size by a little bit...
        // but we add a bit of extra wiggle room because our caller's buffer may be pretty small
        int minimumBufferSize = Math.max(masterBufferSize, (50 + this.crlfDashesMimeBoundary.length));
        this.masterBuffer = new byte[minimumBufferSize];

        // Hack-ish but effective:
        // The CRLF-prepended mimeBoundary is the boundary between the PART's content
        // and the next.  So by simulating the existence of an empty part right at the
        // very beginning (i.e. cheat a CRLF/boundary into the input buffer), we achieve
        // the effect of not having to check for an initial boundary.  Clean, quick...
        // ...hack, hyk, hyk...
        //...and we lose very little ground even with tiny tiny buffer sizes...
        this.masterBuffer[0] = CR;
        this.masterBuffer[1] = LF;
        // Caller and candidate both start at 0, so the first scan matches the seeded CRLF followed
        // by the stream's first boundary.
        this.firstAvailableCallerBytePosition = 0;
        this.possibleCrlfBoundaryAt = 0;
        this.firstMasterBufUnfilledBytePosition = 2;

        if (this.logger.isDetailTraceEnabled())
        {
            this.logger.traceDetail("MIME boundary: " + mimeBoundary);
            this.logger.traceDetail("Master buffer size: " + masterBufferSize);
        }
    }


    public MtomInputStreamManager(String mimeBoundary, String rootContentId, 
            InputStream masterIS, int masterBufferSize, SpillStreamFactory spillStreamFactory)
    {
        super(rootContentId, spillStreamFactory);
        this.ctorInit(mimeBoundary, masterIS, masterBufferSize);
    }


    public MtomInputStreamManager(String messageContentType, InputStream masterIS, 
            int masterBufferSize, SpillStreamFactory spillStreamFactory) 
    {
        // The root ID is only known after parsing the header, so the super constructor gets null
        // and it is set afterwards.
        super(null, spillStreamFactory);
        String[] returnVals = this.parseOutStartAndBoundary(messageContentType);
        super.setRootContentId(returnVals[0]);
        this.ctorInit(returnVals[1], masterIS, masterBufferSize);
    }

    /**
     * Parses out the root part ID and the MIME part boundary string from the HTTP
     * content-Type header.  This private method is invoked from the constructor
     * that takes the HTTP content-Type header.
     *
     * @param messageContentType the HTTP Content-Type header
     *
     * @return this method returns an array of two strings:
     * <br />array[0] is the root part ID
     * <br />array[1] is the MIME part boundary string
     */
    private String[] parseOutStartAndBoundary(String messageContentType)
    {
        // Splits on semicolons with at most one space on each side; the media type must be the
        // first token.
        String[] tokens = messageContentType.split("\\s?;\\s?");
        if (tokens.length == 0 || !"multipart/related".equalsIgnoreCase(tokens[0]))
        {
            throw new EngineRuntimeException(ExceptionCode.TRANSPORT_WSI_MULTIPART_PROBLEM, 
                                                 null, ExceptionContext.TRANSPORT_WSI_BAD_HTTP_CONTENT_TYPE, 
                                                 new String[] { messageContentType });
        }

        // Without a start parameter the root ID is the empty string; a missing boundary stays null
        // and ctorInit rejects it.
        String rootId = "";
        String mimeBoundary = null;
        for (int tokenIndex=1; tokenIndex<tokens.length; ++tokenIndex)
        {
            String item = tokens[tokenIndex];
            int equalAt = item.indexOf('=');
            // A parameter with no '=', or starting with one, makes the header unusable.
            if (equalAt <= 0)
            {
                throw new EngineRuntimeException(ExceptionCode.TRANSPORT_WSI_MULTIPART_PROBLEM, 
                                                 null, ExceptionContext.TRANSPORT_WSI_BAD_HTTP_CONTENT_TYPE, 
                                                 new String[] { messageContentType });
            }
            String key = item.substring(0, equalAt).trim();
            String value = item.substring(equalAt+1).trim();
            // The value might or might not be within double quotes...
            if ((value.length() > 1)
             && value.startsWith("\"")
             && value.endsWith("\""))
            {
                value = value.substring(1, value.length() - 1);
            }
            if ("boundary".equalsIgnoreCase(key))
                mimeBoundary = value;
            else if ("start".equalsIgnoreCase(key))
                rootId = value;
        }

        String[] returnVals = { rootId, mimeBoundary };
        return returnVals;
    }



    ///////////////////////////////////////////////////// Private state
    private int firstAvailableCallerBytePosition = 0;
    private int firstMasterBufUnfilledBytePosition = 0;
    private static final int NO_BOUNDARY_IN_BUFFER = Integer.MAX_VALUE;
    private int possibleCrlfBoundaryAt = NO_BOUNDARY_IN_BUFFER;
    private boolean completeCrlfBoundary = false;
    private boolean masterEOF = false;
    private boolean closingBoundaryFound = false;
    private byte[] crlfDashesMimeBoundary;
    private PushbackInputStream masterInputStream;
    private byte[] masterBuffer;
    private static final byte CR = (byte)'\r';
    private static final byte LF = (byte)'\n';
    private static final byte[] CRLF_DASHES = new byte[] {'\r', '\n', '-', '-'};

    ///////////////////////////////////////////////////// Body
    /**
     * This is the lion's share of the work.  It continuously scans the buffered
     * part of the data looking for a CR-LF-MimeBoundary.
     * <br />
     * If not found, we leave it alone and let our caller parse the data higher up.
     * <br />
     * If found, we set the MIS up to read only the data leading up to the
     * CR-LF-MimeBoundary.
     *
     * @return this method returns true if a complete CRLF -- MIME boundary -- tuple
     * is in the buffer, false otherwise (including when there isn't enough data in
     * the buffer to tell)
     */
    private boolean lookForMimeBoundaryInBuffer()
    {
        // A kept candidate can lie behind the caller position after the caller consumed past it,
        // so the scan restarts at whichever of the two is further right.
        possibleCrlfBoundaryAt = (possibleCrlfBoundaryAt == NO_BOUNDARY_IN_BUFFER)
                                 ? firstAvailableCallerBytePosition
                                 : Math.max(possibleCrlfBoundaryAt, firstAvailableCallerBytePosition);

        // Rescans from the remembered candidate position rather than the caller position, so bytes
        // already rejected are not compared again; the loop exits early when the buffer ends
        // mid-match, leaving possibleCrlfBoundaryAt on that partial match.
        nextBuffPosition: for ( ; possibleCrlfBoundaryAt < firstMasterBufUnfilledBytePosition; ++possibleCrlfBoundaryAt)
        {
            for (int boundaryIndex = 0; boundaryIndex < this.crlfDashesMimeBoundary.length; ++boundaryIndex)
            {
                int bufferByteAt = this.possibleCrlfBoundaryAt + boundaryIndex;
                if (bufferByteAt >= this.firstMasterBufUnfilledBytePosition)
                {
                    // Don't have enough data to know -- we'll look again later,
                    // keeping the position of the possible boundary
                    this.completeCrlfBoundary = false;
                    break nextBuffPosition;  // out of both loops
                }
                byte bufferByte = this.masterBuffer[bufferByteAt];
                byte boundaryByte = this.crlfDashesMimeBoundary[boundaryIndex];
                if (boundaryByte != bufferByte)
                {
                    // Nope -- it isn't the CRLF/MimeBoundary tuple... go look at next
                    break;  // for boundaryIndex
                }
                else if (boundaryIndex == (this.crlfDashesMimeBoundary.length-1))
                {
                    // We have a CRLF/MimeBoundary tuple!
                    this.completeCrlfBoundary = true;

                    // Get out of both loops...
                    break nextBuffPosition;
                }
            }
        }

        // Reaching the fill mark without even a partial match means no boundary can start in the
        // buffered bytes; NO_BOUNDARY_IN_BUFFER tells availableRightNow to hand out everything up
        // to the fill mark.
        if (possibleCrlfBoundaryAt >= firstMasterBufUnfilledBytePosition)
        {
            // No boundary anywhere in the buffer
            possibleCrlfBoundaryAt = NO_BOUNDARY_IN_BUFFER;
            completeCrlfBoundary = false;

        }

        return completeCrlfBoundary;
    }

    private void slideLeft()
    {
        if (firstAvailableCallerBytePosition == 0)
            return;
        // Slide everything to the left -- 
        // get rid of everything currently known to be consumed off our BIS

        // How many bytes to shift?
        int shiftThisManyBytes = firstMasterBufUnfilledBytePosition - firstAvailableCallerBytePosition;
        if (shiftThisManyBytes > 0)  // can be 0-length if we're fully consumed
        {
            System.arraycopy(masterBuffer, firstAvailableCallerBytePosition,
                               masterBuffer, 0, shiftThisManyBytes);
        }
        // The sentinel must not be shifted, or it would no longer equal NO_BOUNDARY_IN_BUFFER.
        if (possibleCrlfBoundaryAt != NO_BOUNDARY_IN_BUFFER)
            possibleCrlfBoundaryAt = possibleCrlfBoundaryAt - firstAvailableCallerBytePosition;
        firstMasterBufUnfilledBytePosition = firstMasterBufUnfilledBytePosition - firstAvailableCallerBytePosition;
        firstAvailableCallerBytePosition = 0;
    }

    protected int availableRightNow()
    {
        // A candidate boundary, complete or partial, caps what the caller may see, so bytes that
        // might belong to the CRLF and boundary are never handed out as content.
        int justPast = (possibleCrlfBoundaryAt == NO_BOUNDARY_IN_BUFFER)
                       ? firstMasterBufUnfilledBytePosition
                       : possibleCrlfBoundaryAt;
        int availableRightNow = justPast - firstAvailableCallerBytePosition;
        return availableRightNow;
    }

    protected int eatBytesFromBuffer(byte[] bucket, int destOffset, int howManyToEat) 
        throws IOException
    {
        System.arraycopy(this.masterBuffer, this.firstAvailableCallerBytePosition,
                           bucket, destOffset, howManyToEat);
        this.firstAvailableCallerBytePosition += howManyToEat;

        // Just in case we did it -- we don't want to get a subtle upper-level optimization going on
        // where the caller thinks it is done reading and doesn't make any more read() calls...
        if (this.firstAvailableCallerBytePosition >= this.firstMasterBufUnfilledBytePosition)
        {
            this.makeSomethingAvailable();
        }

        return howManyToEat;
    }


    protected ManagedInputStream getNextContentInputStream() throws IOException
    {
        // First step is to make sure something is available by running the state machine
        this.makeSomethingAvailable();

        // Second step is to figure out if there's something left
        if (! this.completeCrlfBoundary || this.closingBoundaryFound)
            return null;  // there is nothing left!  good grief!

        // Third step -- read the MIME headers...
        this.firstAvailableCallerBytePosition = this.possibleCrlfBoundaryAt + this.crlfDashesMimeBoundary.length;
        this.possibleCrlfBoundaryAt = NO_BOUNDARY_IN_BUFFER;
        this.completeCrlfBoundary = false;
        int lastByte = -1;
        int crlfCount = 0;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();

        // Read this far ahead before giving up ... otherwise we could loop on some
        // empty data stream forever.
        final int MAX_MIME_HEADER_SIZE = 10000;

        // Past MAX_MIME_HEADER_SIZE bytes without a blank line, the collected bytes are parsed as
        // they stand.
        for (int byteCount = 0; byteCount < MAX_MIME_HEADER_SIZE; ++byteCount)
        {
            int thisByte;

            // As usual, read directly out of the master buffer
            if (this.firstAvailableCallerBytePosition < this.firstMasterBufUnfilledBytePosition)
            {
                thisByte = this.masterBuffer[this.firstAvailableCallerBytePosition++];
            }
            else
            {
                // Buffer is exhausted, so read straight from the master stream;
                // EOF here means the headers are incomplete
                thisByte = (masterEOF) ? -1 : masterInputStream.read();
                if (thisByte < 0)
                {
                    this.closeMIS();
                    throw Util.prematureEOF();
                }
            }

            // Loop looking for CR LF CR LF
            buffer.write(thisByte);
            // CR or LF repeating the previous byte counts twice, so CRLFCRLF reaches 4 (1,2,3,4),
            // and a bare LFLF also gives 1 then 3 then 5.
            if ((thisByte == CR) || (thisByte == LF))
            {
                crlfCount += (thisByte == lastByte) ? 2 : 1;
                if (crlfCount >= 4)
                    break;
            }
            else
            {
                // Not something that could bump-up the CRLF count, so reset it
                crlfCount = 0;
            }
            lastByte = thisByte;
        }

        // Aha, we have the MIME header bytes!
        ByteArrayInputStream bytesIn = new ByteArrayInputStream(buffer.toByteArray());
        buffer = null;
        LineNumberReader reader = new LineNumberReader(new InputStreamReader(bytesIn));
        bytesIn = null;  // don't need it anymore...
        String theLine = null;
        String contentId = null;
        String encoding = "binary";  // default
        while ((theLine = reader.readLine()) != null)
        {
            // Only the first colon splits, so a value that holds colons stays whole.
            String[] headerParts = theLine.split("\\s?:\\s?", 2);
            if (headerParts.length < 2)
            {
                // Weird; oh well, (shrug) keep reading
                continue;
            }
            String header = headerParts[0].trim();
            if ("Content-ID".equalsIgnoreCase(header))
            {
                contentId = headerParts[1].trim();
            }
            else if ("Content-Transfer-Encoding".equalsIgnoreCase(header))
            {
                encoding = headerParts[1].trim();
            }
        }
        // Every part needs a Content-ID because the part's stream is created by that ID.
        if ((contentId == null) || (contentId.length() == 0))
        {
            throw new EngineRuntimeException(ExceptionCode.TRANSPORT_WSI_MULTIPART_PROBLEM, 
                                                 null, ExceptionContext.TRANSPORT_WSI_NO_CONTENT_ID, null);
        }
        // Only binary and 8bit are accepted, since part content is handed out as raw bytes with no
        // decoding.
        if (! ("binary".equalsIgnoreCase(encoding) || "8bit".equalsIgnoreCase(encoding)))
        {
            throw new EngineRuntimeException(ExceptionCode.TRANSPORT_WSI_MULTIPART_PROBLEM, 
                                                 null, ExceptionContext.TRANSPORT_WSI_UNSUPPORTED_ENCODING, 
                                                 new String[] { encoding });
        }

        // Instantiate the new stream for this MIME part
        ManagedInputStream contentInputStream = (ManagedInputStream) instantiateContentInputStream(contentId);
        if (this.logger.isDetailTraceEnabled())
        {
            this.logger.traceDetail("iPART in stream  CID=" + contentId 
                                     + "; CIS=" + System.identityHashCode(contentInputStream)
                                     + " " + contentInputStream.getClass().getSimpleName());
        }

        // Last step -- make sure the buffer is full again
        this.makeSomethingAvailable();

        return contentInputStream;
    }


  /**
   * Closes the master input stream and sets masterEOF to true.
   */
  private void closeMIS()
  {
    // masterEOF is set first so the flag holds even if close fails.
    masterEOF = true;
    try
    {
        masterInputStream.close();
    }
    catch(IOException ioe)
    {
        // Caught just because it is a checked exception; we just don't care.
    }
  }



  /**
   * Determines whether the complete boundary in the buffer is followed by a dash,
   * i.e. whether it is the closing boundary of the MIME multipart.
   */
  private boolean peekForDashes() throws IOException
  {
    if (!completeCrlfBoundary)
    {
        return false;
    }

    int justAfterBoundary = possibleCrlfBoundaryAt + crlfDashesMimeBoundary.length;
    // When the byte after the boundary is already buffered it is inspected without reading from
    // the stream.
    if (justAfterBoundary < firstMasterBufUnfilledBytePosition)
    {
        // Not committing anything, so logical EoF is still false
        return (masterBuffer[justAfterBoundary] == '-');
    }
    else if (masterEOF)
        return false;
    else
    {
        int first = masterInputStream.read();
        if (first < 0)
        {
            closeMIS();
            return false;
        }
        else
        {
            // The pushed-back byte stays in the stream rather than the buffer, so the next bulk
            // read still sees it.
            masterInputStream.unread(first);  // NOTE: casts down from (int) to (byte)
            return ((byte)first == '-');
        }
    }
  }



   /**
    * Returns boolean value of true if the managed input stream is at its logical end
    * (i.e. equivalent to calling read() and getting EOF) or false if the
    * stream is ready for reading.
    *
    * @return true == AT EOF, false == NOT AT EOF
    */
    protected boolean isManagedInputStreamAtLogicalEOF() throws IOException
    {
        if (this.completeCrlfBoundary)
        {
            // With a complete boundary known, the part ends exactly when the caller reaches the
            // boundary's first byte.
            return (this.firstAvailableCallerBytePosition == this.possibleCrlfBoundaryAt);
        }
        else if (this.possibleCrlfBoundaryAt == NO_BOUNDARY_IN_BUFFER)
        {
            // Make sure we have at least one byte that can be returned to caller
            // We then *do not* check the underlying data stream to verify there is
            // more data...  we're only at logical EOF if we've exhausted our buffer
            // and we have had EOF reported to us
            if (this.firstAvailableCallerBytePosition < (this.firstMasterBufUnfilledBytePosition - 1))
            {
                // Still one or more bytes record -- remember there is at least one 
                // dash at the minimum ("--" + MimeBoundary) and we don't just
                // want to return that one dash to our caller...
                return false;
            }
            else if (this.masterEOF)
            {
                return true;
            }
            else
            {
                // Refilling and asking again; each pass either adds bytes, finds a candidate or
                // reaches masterEOF, which ends the recursion.
                this.makeSomethingAvailable();
                return this.isManagedInputStreamAtLogicalEOF();
            }
        }
        else
        {
            if (this.firstAvailableCallerBytePosition < this.possibleCrlfBoundaryAt)
            {
                // Something in the buffer for us
                return false;
            }
            else if (this.masterEOF)
            {
                // Exhausted and no boundary jumps out at us -- this is a "logical EOF"
                // (we make no guarantees we're at absolute EOF)
                return true;
            }
            else
            {
                this.makeSomethingAvailable();
                return this.isManagedInputStreamAtLogicalEOF();
            }
        }
    }


    protected void makeSomethingAvailable() throws IOException
    {
        this.slideLeft();

        // Next, always read as much data as we can!
        while (  ((this.firstMasterBufUnfilledBytePosition - this.firstAvailableCallerBytePosition) 
                      < this.crlfDashesMimeBoundary.length)
              && !this.masterEOF)
        {
            int howManyRead = this.masterInputStream.read(this.masterBuffer, 
                this.firstMasterBufUnfilledBytePosition,
                this.masterBuffer.length - this.firstMasterBufUnfilledBytePosition);
            if (howManyRead < 0)
            {
                this.closeMIS();
                // if lookForMimeBoundaryInBuffer comes back false, then there isn't enough data
                // so lookForMimeBoundaryInBuffer thinks the data stream might not be complete
                // but the EOF says the data stream is not complete...
                // -- this means the stream came over incomplete and cannot be split into separate
                // streams on the content transfer end
                if (!this.lookForMimeBoundaryInBuffer())
                {
                    throw Util.prematureEOF();
                }
                // Got EOF, so end the loop
                return;
            }
            else if (howManyRead == 0)
            {
                // Some streams may read nothing here, so we'll try it
                // one byte at a time for this slower code path
                int oneByte = this.masterInputStream.read();
                if (oneByte < 0)
                {
                    this.closeMIS();
                    if (!this.lookForMimeBoundaryInBuffer())
                    {
                        throw Util.prematureEOF();
                    }
                    // Got EOF, so end the loop
                    return;
                }
                this.masterBuffer[this.firstMasterBufUnfilledBytePosition++] = (byte)oneByte;
            }
            else
            {
                this.firstMasterBufUnfilledBytePosition += howManyRead;
            }
        }

        // Finally, we should be pretty full...  use it to detect a boundary
        // -- if one is unavailable and because we can't tell if the boundary is there,
        // it means the data stream might not be complete and maybe we should load more
        // data to help make the determination -- but if an EOF occurs with no found
        // boundary, we'll punt and fail the thing when we ultimately get the tail end...
        this.lookForMimeBoundaryInBuffer();

        // One more check for end -- if the boundary is followed by dashes it is the
        // closing boundary, so there is nothing more to read from the master stream
        if (this.peekForDashes())
        {
            this.closingBoundaryFound = true;
            this.closeMIS();
        }
    }

}
