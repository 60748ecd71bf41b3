package com.fentanix.apiimpl.util;

import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.apiimpl.exception.ExceptionContext;
import com.fentanix.apiimpl.transport.TransportLogger;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Utility for managing Multipart streams.
 * <p>
 * Clients request a {@code ManagedInputStream} for each part they want to read, including the
 * root part. Parts arrive in order; when a part other than the active one is requested, the
 * active part is drained (to a {@code SpillStreamFactory} stream if one is configured) so that
 * its bytes can be replayed later, and the underlying stream is advanced to the requested part.
 * <p>
 * This class is abstract; subclasses supply the low-level buffer handling and the iteration
 * over the parts.
 */

public abstract class MultipartInputStreamManager
{
    protected static final TransportLogger logger = TransportLogger.getLogger(MultipartInputStreamManager.class,
            SubSystem.WSI);

    /**
     * The {@code InputStream} handed out to the client for one part. It reads through the enclosing
     * {@code MultipartInputStreamManager} while its part is live, and from a spill stream once the
     * part has been bypassed.
     */
    public static final class ManagedInputStream extends InputStream
    {
        /**
         * Whether this stream has been closed.
         */
        private boolean closed = false;

        /**
         * @return the closed
         */
        private boolean isClosed()
        {
            return closed;
        }

        /**
         * editor for {@code closed}.
         * <p>
         * On activation, this stream adopts the spill stream and hence {@code isClosed()} of the
         * matching part.
         *
         * @param isClosed the closed state to set
         */
        private void setIsClosed(boolean isClosed)
        {
            this.closed = isClosed;
        }

        private String contentId;

        /**
         * editor for {@code contentId}, used when the manager fixes up the root content ID.
         *
         * @param newId the contentId to set
         */
        private void setContentId(String newId)
        {
            contentId = newId;
        }

        /**
         * @return the contentId
         */
        public String getContentId()
        {
            return contentId;
        }

        /**
         * Reference to the owning {@code MultipartInputStreamManager}.
         */
        private final MultipartInputStreamManager mgr;

        /**
         * Each MIS is bound to its manager and ContentID.
         *
         * @param mgr
         * @param contentId
         */
        private ManagedInputStream(MultipartInputStreamManager mgr, String contentId)
        {
            super();
            this.mgr = mgr;
            this.contentId = contentId;
        }

        /**
         * null while the part is read live; otherwise either a spill stream, or
         * {@code this}, which is a sentinel to mean "no more, you are done".
         */
        private InputStream spillStream = null;

        /**
         * spillStream editor
         *
         * @param spillStream
         */
        private void setSpillStream(InputStream spillStream)
        {
            this.spillStream = spillStream;
        }

        /**
         * spillStream accessor
         *
         * @return the spillStream
         */
        private InputStream getSpillStream()
        {
            return spillStream;
        }

        private boolean isSpillStreamExhausted()
        {
            return spillStream == this;
        }

        private boolean hasActiveSpillStream()
        {
            return spillStream != null && spillStream != this;
        }

        /**
         * Takes the number of bytes from the spill stream once there is one; otherwise asks
         * the manager for the live count.
         */
        @Override
        public int available() throws IOException
        {
            // A closed stream or the self-sentinel spillStream both mean end of data.
            if (isClosed() || isSpillStreamExhausted())
            {
                return 0;
            }

            if (spillStream == null)
            {
                return mgr.available(this);
            }
            else
            {
                return spillStream.available();
            }
        }

        @Override
        public void close() throws IOException
        {
            if (isClosed() || isSpillStreamExhausted())
            {
                return;
            }

            if (spillStream == null)
            {
                mgr.close(this);
            }
            else
            {
                spillStream.close();
                // Setting spillStream to itself marks the part as exhausted, so later reads return
                // -1 without touching the closed spill stream.
                spillStream = this;
            }
            setIsClosed(true);

            return;
        }

        @Override
        public int read() throws IOException
        {
            byte[] oneByte = new byte[1];

            int result;
            do
            {
                result = read(oneByte);
            }
            while (result == 0);

            if (result < 0)
            {
                return result;
            }

            // Masking with 0xff maps the signed byte to 0..255, e.g. byte -1 gives 255, so data is
            // never mistaken for the -1 end marker.
            int nbr = (0x000000 | (0xff & oneByte[0]));
            return nbr;
        }

        @Override
        public int read(byte[] b) throws IOException
        {
            int howMany = read(b, 0, b.length);

            return howMany;
        }

        @Override
        public int read(byte[] b, int off, int len) throws IOException
        {
            if ( isClosed() || isSpillStreamExhausted())
            {
                return -1;
            }
            int howMany;

            if ( spillStream == null)       // still have not been de-activated; get from buffer
            {
                howMany = mgr.read(this, b, off, len);
            }
            else // de-activated; read from spill stream
            {
                howMany = spillStream.read(b, off, len);
            }

            // End of data closes the stream at once, which releases the spill stream or lets the
            // manager record the part.
            if (howMany < 0)
            {
                close();
            }

            return howMany;
        }

        @Override
        public long skip(long n) throws IOException
        {
            if (isClosed() || isSpillStreamExhausted())
            {
                return 0;
            }

            long howMany;

            if (spillStream == null)
            {
                howMany = mgr.skip(this, n);
            }
            else
            {
                howMany = spillStream.skip(n);
            }

            return howMany;
        }
    }

    //------------------------------------------------------------------------------------------------------
    // implementation follows.
    // read(), available(), close(), skip() first make the requesting MIS the active one.
    //
    private int read(ManagedInputStream requestingMIS, byte[] b, int off, int len) throws IOException
    {
        ensureThisMisIsActive(requestingMIS);
        // Activation may have handed this stream a spill stream, so the read is redirected to it
        // and the live buffer is not touched.
        if (requestingMIS.getSpillStream() != null)
        {
            return requestingMIS.read(b, off, len);
        }

        if (isManagedInputStreamAtLogicalEOF())
        {
            return -1; // end-of-stream
        }

        int availableRightNow = availableRightNow();

        // If nothing is buffered, one refill is attempted; the count after refilling may still be
        // zero.
        if (availableRightNow == 0)
        {
            makeSomethingAvailable();
            availableRightNow = availableRightNow();
        }
        int howManyToEat = Math.min(availableRightNow, len);
        int howManyDidEat = eatBytesFromBuffer(b, off, howManyToEat);

        return howManyDidEat;
    }

    private int available(ManagedInputStream requestingMIS) throws IOException
    {
        ensureThisMisIsActive(requestingMIS);
        if (requestingMIS.getSpillStream() != null)
        {
            return requestingMIS.available();
        }

        if (requestingMIS.isClosed())
        {
            return 0;
        }
        int availableRightNow = availableRightNow();
        if (availableRightNow > 0)
        {
            return availableRightNow;
        }
        else
        {
            if (isManagedInputStreamAtLogicalEOF())
            {
                return 0;
            }

            makeSomethingAvailable();
        }
        // Recurses after a refill until bytes appear or logical EOF is reached.
        return available(requestingMIS);
    }

    private void close(ManagedInputStream requestingMIS) throws IOException
    {
        ensureThisMisIsActive(requestingMIS);
        // A live part has nothing to release here; a part that was drained while activating is
        // closed through its spill stream.
        if (requestingMIS.getSpillStream() == null)
        {
            return;
        }

        requestingMIS.close();
    }

    /**
     * Skips by reading one byte at a time from the requesting MIS.
     *
     * @param howManyToSkip
     * @return the number of bytes actually skipped.
     * @throws IOException
     */
    private long skip(ManagedInputStream requestingMIS, long howManyToSkip) throws IOException
    {
        ensureThisMisIsActive(requestingMIS);
        if (requestingMIS.getSpillStream() != null)
        {
            return requestingMIS.skip(howManyToSkip);
        }
        // Negative counts skip nothing, as InputStream.skip allows.
        if (howManyToSkip < 0)
        {
            return 0;
        }
        long skippedSoFar = 0;

        while (skippedSoFar < howManyToSkip)
        {
            try
            {
                if (requestingMIS.read() < 0)
                {
                    return skippedSoFar; // end of stream
                }
                skippedSoFar += 1;
            }
            catch (IOException e)
            {
                // An I/O error ends the skip early and reports only the bytes already skipped,
                // instead of throwing.
                return skippedSoFar; // result can be partial read of input
            }
        }

        return howManyToSkip;
    }

    //------------------------------------------------------------
    // dynamic data.
    //

    /**
     * Content ID of the root part.
     */
    private String rootContentId = null;

    /**
     * MIS returned by {@code getRootInputStream()}.
     */
    private ManagedInputStream rootInputStream = null;
    private SpillStreamFactory ssF;

    /**
     * @param rootContentId Content ID of the root part
     * @param ssF factory for spill streams, or null to discard bypassed data
     */
    protected MultipartInputStreamManager( String rootContentId, SpillStreamFactory ssF)
    {
        super();
        this.rootContentId = rootContentId;
        this.ssF = ssF;
    }


    protected void setRootContentId(String rootContentId)
    {
        this.rootContentId = rootContentId;
    }

    /**
     * @return the rootContentId
     */
    public String getRootContentId()
    {
        return rootContentId;
    }

    //------------------------------------------------------------
    // parts that were bypassed, keyed by Content ID.
    //
    private Map<String,ManagedInputStream> bypassedParts = null;
    private ManagedInputStream getBypassedPart(String contentID)
    {
        if (bypassedParts == null)
        {
            return null;
        }
        ManagedInputStream mis = bypassedParts.get(contentID);
        if (mis != null)
        {
            return mis;
        }

        // Bypassed parts are stored under their raw ID, so an encoded lookup is retried decoded.
        String decoded = urlDecode(contentID);
        mis = bypassedParts.get(decoded);

        return mis;
    }

    private void putBypassedPart( ManagedInputStream mis, long totalBytesBypassed)
    {
        if (bypassedParts == null)
        {
            bypassedParts = new HashMap<String,ManagedInputStream>();
        }
        bypassedParts.put(mis.getContentId(), mis);
        if (logger.isDetailTraceEnabled())
        {
            // Zero unread bytes is traced as "finished", because the part had already been fully
            // read.
            String verb = totalBytesBypassed == 0 ? "finished" : "bypassed";

            logger.traceDetail("iPART " + verb + "   CID=" + mis.getContentId() + "; MIS="
                    + System.identityHashCode(mis) + " " + mis.getClass().getSimpleName() + "; unread bytes "
                    + totalBytesBypassed);
        }
    }

    //------------------------
    private ManagedInputStream activeMIS = null; // the part currently being streamed

    public ManagedInputStream getActiveMIS()
    {
        return activeMIS;
    }

    /*
     * @return rootInputStream
     */
    public InputStream getRootInputStream()
    {
        if (rootInputStream == null)
        {
            rootInputStream = (ManagedInputStream) instantiateContentInputStream(rootContentId);
        }
        return rootInputStream;
    }

    /**
     * Client can ask for an instance of a Content's InputStream, as the place to start observing that
     * content. It is expected that one would first fetch the root InputStream, and then (as content
     * references are discovered) spawn InputStreams to reach those segments of the document.
     */
    public InputStream instantiateContentInputStream(String contentId)
    {
        // first check known "bypassed" parts.

        ManagedInputStream bypassedPart = getBypassedPart(contentId);
        if (bypassedPart != null)
        {
            if (logger.isDetailTraceEnabled())
            {
                logger.traceDetail("iPART bypassfind CID=" + contentId + "; MIS="
                        + System.identityHashCode(bypassedPart) + " " + bypassedPart.getClass().getSimpleName());
            }
            return bypassedPart;
        }
        // when no root Content ID is known yet, the first given ID becomes the root ID
        // and is assigned to an already created root stream.
        if (contentId != null && ! contentId.isEmpty() && (rootContentId == null || rootContentId.isEmpty()))
        {
            if (logger.isDetailTraceEnabled())
            {
                logger.traceDetail("iPart rootfixup CID=" + contentId + "; MIS=" +
                        		 System.identityHashCode(this.rootInputStream));
            }
            this.rootContentId = contentId;
            if (this.rootInputStream != null)
            {
                this.rootInputStream.setContentId(contentId);
                return this.rootInputStream;
            }
        }

        // brand new / forward reference?
        ManagedInputStream mis = new ManagedInputStream(this, contentId);

        if (logger.isDetailTraceEnabled())
        {
            String mention = "forwrdref ";
            if (contentIdsMatch(rootContentId, contentId, null))
            {
                mention = "forwrdrefR";
            }
            logger.traceDetail("iPART " + mention + " CID=" + contentId + 
                    			"; MIS=" + System.identityHashCode(mis) + 
                    			" " + mis.getClass().getSimpleName());
        }

        return mis;
    }

    private byte[] drainBuffer = null;

    private void drainActiveMisToSpillStream() throws IOException
    {
        if (activeMIS == null)
        {
            return; // initial setting
        }

        // A part already replaying from a spill stream is not drained again; that would overwrite
        // its stored bytes.
        if (activeMIS.hasActiveSpillStream())
        {
            return; // maintain the older one
        }

        // With no factory the bytes are still read and then dropped, so the underlying stream can
        // move past this part.
        boolean needSpillStream = (ssF != null) && (activeMIS.getSpillStream() == null);

        if (drainBuffer == null)
        {
            drainBuffer = new byte[2048];
        }
        OutputStream ssOs = null;
        SpillStreamFactory ssInstance = null;

        if (needSpillStream)
        {
            ssInstance = ssF.getInstance(logger);
            ssOs = ssInstance.getOutputStream(activeMIS.getContentId());
        } // else, the data is consumed without being stored

        // prepared for later replay.
        int howMany; // bytes actually read from the stream being buffered as a "spill stream"
        long totalBytesBypassed = 0;
        boolean previousIsClosed = activeMIS.isClosed();

        // The loop reads through activeMIS itself, which is still the active part, so the bytes
        // come from the live buffer; at end of data read() closes the stream.
        boolean drained = false;
        try
        {
            while ( (howMany = activeMIS.read(drainBuffer)) >= 0)
            {
                if (needSpillStream)
                {
                    ssOs.write(drainBuffer, 0, howMany);
                    totalBytesBypassed += howMany;
                }
            }
            drained = true;
        }
        finally
        {
            if (!drained && ssOs != null)
            {
                ssOs.close();
            }
        }

        // Nothing was stored, either because the part was already read out or because there is no
        // factory; the part is marked exhausted with the self-sentinel.
        if (totalBytesBypassed == 0)
        {
            if (ssOs != null)
            {
                ssOs.close();
            }
            activeMIS.setSpillStream(activeMIS); // sentinel promotion
        }
        else
        {
            if (needSpillStream)
            {
                ssOs.close();
                activeMIS.setSpillStream(ssInstance.getInputStream());
                // The drain loop closed the stream at end of data; its earlier closed state is
                // restored so the client can still read the replay.
                activeMIS.setIsClosed(previousIsClosed);
            }
        }

        putBypassedPart(activeMIS, totalBytesBypassed);
    }

    public static final boolean contentIdsMatch(String activeID, String desiredID, String whyCalled)
    {
        if (whyCalled != null && logger.isDetailTraceEnabled())
        {
            logger.traceDetail("  CID matching raw A=" + activeID + "; D=" + desiredID + "; " + whyCalled);
        }
        // A null desired ID matches any part.
        if (desiredID == null)
        {
            return true;
        }
        if (activeID == null)
        {
            return false;
        }
        if (desiredID.equals(activeID))
        {
            return true;
        }

        // the desired ID may be URL-encoded
        if (desiredID.length() >= activeID.length() && (desiredID.indexOf("%") >= 0 || desiredID.indexOf("+") >= 0))
        {
            String decodedDesiredID = urlDecode(desiredID);
            if (whyCalled != null && logger.isDetailTraceEnabled())
            {
                logger.traceDetail("  CID matching dec A=" + activeID + "; D=" + decodedDesiredID + "; "
                        + whyCalled);
            }
            if (decodedDesiredID.equals(activeID))
            {
                return true;
            }
        }

        return false;
    }

    /**
     * URL-decodes a ContentId as UTF-8.
     */
    private static String urlDecode( String raw)
    {
        String decoded;
        try
        {
            decoded = URLDecoder.decode(raw, "utf-8");
        }
        catch (UnsupportedEncodingException e)
        {
            // Fallback for a missing UTF-8 charset, which in practice never happens because every
            // Java platform must support UTF-8.
            decoded = URLDecoder.decode(raw);
        }

        return decoded;
    }

    /**
     * Drains the current stream and makes the next part the active stream.
     *
     * @return the new value of the {@code activeMIS} field.
     * @throws IOException
     */
    public ManagedInputStream activateNextContentInputStream() throws IOException
    {
        drainActiveMisToSpillStream();

        activeMIS = getNextContentInputStream();
        return activeMIS;
    }

    /**
     * Makes the given MIS the active stream, draining and skipping parts as needed.
     *
     * @param desiredMIS
     *            the stream to be read.
     * @throws IOException
     *             when the parts cannot be read.
     */
    private void ensureThisMisIsActive(ManagedInputStream desiredMIS) throws IOException
    {
        if (activeMIS == desiredMIS)
        {
            return;
        }

        // non-null placeholders that match no real ID.
        String activeID = activeMIS == null ? "\1" : activeMIS.getContentId();
        // The two placeholders differ from each other, so null streams never match each other by
        // ID.
        String desiredID = desiredMIS == null ? "\2" : desiredMIS.getContentId();
        // Another stream object for the same content ID counts as already active, so nothing is
        // drained.
        if (activeMIS != null && contentIdsMatch(activeID, desiredID, null))
        {
            return;
        }

        // look for the part among the bypassed ones, else advance through the parts until it appears.

        ManagedInputStream previouslySeenMIS = getBypassedPart(desiredID);
        if (previouslySeenMIS != null)
        {
            // The current part is drained first, so it can be replayed later before control
            // switches away.
            drainActiveMisToSpillStream();

            activeMIS = previouslySeenMIS;
        }
        else
        {
            while (true)
            {
                drainActiveMisToSpillStream();

                activeMIS = getNextContentInputStream();
                desiredID = desiredMIS == null ? "\2" : desiredMIS.getContentId();

                // Running out of parts before the requested ID appears means the part is missing
                // from the message.
                if (activeMIS == null)
                {
                    throw new EngineRuntimeException(ExceptionCode.TRANSPORT_WSI_MULTIPART_PROBLEM,
                            null, ExceptionContext.TRANSPORT_WSI_MISSING_BODY_PART, new String[] { desiredID } );
                }

                if (contentIdsMatch(activeMIS.getContentId(), desiredID, "becameActive?"))
                {
                    break;
                }
            }
        }

        // the desired MIS takes over the state and spill stream of the matching part
        if (activeMIS != null)
        {
            // The requesting stream may be a separate object from the one the subclass produced
            // for this part, so it takes over that part's closed state and spill stream.
            desiredMIS.setIsClosed(activeMIS.isClosed());
            if (activeMIS.isSpillStreamExhausted())
            {
                // The sentinel must point to desiredMIS itself, because isSpillStreamExhausted
                // compares spillStream with its own object.
                desiredMIS.setSpillStream(desiredMIS);
            }
            else
            {
                desiredMIS.setSpillStream(activeMIS.getSpillStream());
            }
        }

        if (logger.isDetailTraceEnabled())
        {
            logger.traceDetail("iPART activated  CID=" + desiredID + 
            			"; MIS=" + System.identityHashCode(desiredMIS) + 
            			System.identityHashCode(desiredMIS) + " " + 
            			desiredMIS.getClass().getSimpleName());
        }

        activeMIS = desiredMIS;
    }

    //------------------------------------------------------------
    // abstract methods implemented by subclasses
    //

    protected abstract int availableRightNow();

    /**
     * Must consume exactly the returned count from the buffer; read() passes len no greater than
     * availableRightNow().
     */
    protected abstract int eatBytesFromBuffer(byte[] b, int off, int len) throws IOException;

    protected abstract void makeSomethingAvailable() throws IOException;

    protected abstract boolean isManagedInputStreamAtLogicalEOF() throws IOException;

    /**
     * Returns null once no parts remain; the activation code reports that as a missing body part.
     */
    protected abstract ManagedInputStream getNextContentInputStream() throws IOException;

}
