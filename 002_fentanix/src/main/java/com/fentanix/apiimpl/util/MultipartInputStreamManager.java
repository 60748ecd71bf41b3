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
 * Provide managed InputStream instances for the parts of a multipart payload.
 * The manager keeps track of at most one active InputStream that reads from
 * the underlying payload.   Parts that are passed by are remembered, and their
 * unread content is copied to a spill stream when a spill stream factory is
 * given, so that they can still be read later.
 */
public abstract class MultipartInputStreamManager {
    // -----------------------------------------------------------------------
    // --- Scoped Constants
    // -----------------------------------------------------------------------

    protected static final TransportLogger logger = TransportLogger.getLogger(
            MultipartInputStreamManager.class, SubSystem.WSI);
    // -----------------------------------------------------------------------
    // --- Inner Classes
    // -----------------------------------------------------------------------

    /**
     * An InputStream implementation.
     * <p/>
     * One per part, regardless of how many times it is looked up.
     * Delegates stream I/O to the manager.
     */
    public final static class ManagedInputStream extends InputStream {
        private boolean closed = false;

        private boolean isClosed() {
            return closed;
        }

        private void setIsClosed(boolean isClosed) {
            this.closed = isClosed;
        }

        private final String contentId;

        public String getContentId() {
            return contentId;
        }

        private final MultipartInputStreamManager mgr;

        private ManagedInputStream(MultipartInputStreamManager mgr, String contentId) {
            this.mgr = mgr;
            this.contentId = contentId;
        }

        /**
         * Where this part's content is read from once the manager has moved
         * past it.   Null while the part is read directly from the payload;
         * an actual stream holding the unread content copied out of the
         * payload; or this object itself once the part has been consumed.
         */
        private InputStream spillStream = null;

        private void setSpillStream(InputStream spillStream) {
            this.spillStream = spillStream;
        }

        private InputStream getSpillStream() {
            return spillStream;
        }

        /**
         * The part has been fully consumed; this object is its own spill stream.
         */
        private boolean isSpillStreamExhausted() {
            return (spillStream == this);
        }

        /**
         * There is an actual spill stream, such as a ByteArrayInputStream.
         */
        private boolean hasActiveSpillStream() {
            return (spillStream != null) && (spillStream != this);
        }

        // -------------------------------------------------------------------
        // -- InputStream overrides
        // -------------------------------------------------------------------

        @Override // InputStream
        public int available()
                throws IOException {

            if ((isClosed()) || (isSpillStreamExhausted())) return 0;
            if (spillStream == null) return mgr.available(this);
            else return spillStream.available();
        }

        @Override // InputStream
        public void close()
                throws IOException {

            if ((isClosed()) || (isSpillStreamExhausted())) return;
            if (spillStream == null) mgr.close(this);
            else {
                spillStream.close();
                spillStream = this;
            }
            setIsClosed(true);
        }

        @Override // InputStream
        public int read()
                throws IOException {
            byte[] oneByte = new byte[1];
            int result;
            do result = read(oneByte); while (result == 0);
            if (result < 0) return result;
            else return 0x00ff & oneByte[0];
        }

        @Override // InputStream
        public int read(byte[] b)
                throws IOException {

            int howMany = read(b, 0, b.length);
            return howMany;
        }

        @Override // InputStream
        public int read(byte[] b, int off, int len)
                throws IOException {

            if ((isClosed()) || (isSpillStreamExhausted())) return -1;
            int howMany;
            if (spillStream == null) howMany = mgr.read(this, b, off, len);
            else howMany = spillStream.read(b, off, len);
            // a negative count means EOF
            if (howMany < 0) close();
            return howMany;
        }

        @Override // InputStream
        public long skip(long n)
                throws IOException {

            if ((isClosed()) || (isSpillStreamExhausted())) return 0L;
            long howMany;
            if (spillStream == null) howMany = mgr.skip(this, n);
            else howMany = spillStream.skip(n);
            return howMany;
        }
    }

    // -----------------------------------------------------------------------
    // --- Called by the inner class, above
    // -----------------------------------------------------------------------

    private int read(ManagedInputStream requestingMIS, byte f[], int ofs, int len)
            throws IOException {

        ensureThisMisIsActive(requestingMIS);
        if (requestingMIS.getSpillStream() != null) return requestingMIS.read(f, ofs, len);

        if (isManagedInputStreamAtLogicalEOF()) return -1;
        int availableRightNow = availableRightNow();
        if (availableRightNow == 0) {
            makeSomethingAvailable();
            availableRightNow = availableRightNow();
        }
        int howManyToEat = Math.min(availableRightNow, len);
        int howManyDidEat = eatBytesFromBuffer(f, ofs, howManyToEat);
        return howManyDidEat;
    }

    private int available(ManagedInputStream requestingMIS)
            throws IOException {
        ensureThisMisIsActive(requestingMIS);
        if (requestingMIS.getSpillStream() != null) return requestingMIS.available();

        if (requestingMIS.isClosed()) return 0;
        int availableRightNow = availableRightNow();
        if (availableRightNow > 0) return availableRightNow;

        if (isManagedInputStreamAtLogicalEOF()) return 0;
        makeSomethingAvailable();
        return available(requestingMIS);
    }

    private void close(ManagedInputStream requestingMIS)
            throws IOException {

        ensureThisMisIsActive(requestingMIS);
        if (requestingMIS.getSpillStream() != null) requestingMIS.close();
    }

    private long skip(ManagedInputStream requestingMIS, long howManyToSkip)
            throws IOException {

        ensureThisMisIsActive(requestingMIS);
        if (requestingMIS.getSpillStream() != null) return requestingMIS.skip(howManyToSkip);

        if (howManyToSkip < 0) return 0L;

        // skip by reading one byte at a time

        long skippedSoFar = 0L;
        while (skippedSoFar < howManyToSkip) {
            try {
                requestingMIS.read();
                skippedSoFar++;
            } catch (IOException ioe) {
                return skippedSoFar;
            }
        }
        return howManyToSkip;
    }

    // -----------------------------------------------------------------------
    // --- Member Variables
    // -----------------------------------------------------------------------

    private String rootContentId = null;
    private SpillStreamFactory ssF;

    // -----------------------------------------------------------------------
    // --- Constructors
    // -----------------------------------------------------------------------

    protected MultipartInputStreamManager(String rootContentId, SpillStreamFactory ssF) {
        this.rootContentId = rootContentId;
        this.ssF = ssF;
    }

    protected void setRootContentId(String rootContentId) {
        this.rootContentId = rootContentId;
    }

    // -------------------------------------------------------------------
    // -- Bypassed parts
    // -------------------------------------------------------------------

    private Map<String, ManagedInputStream> bypassedParts = null;

    /**
     * Intended to be most efficient for the case where the contentID given is
     * a key in the bypassedParts map.   Otherwise, there is some added
     * overhead to URL-decode the cid and look it up again.
     * <p/>
     * Returns null if not found.
     */
    private ManagedInputStream getBypassedPart(String contentID) {
        if (bypassedParts == null) return null;

        ManagedInputStream mis = bypassedParts.get(contentID);
        if (mis != null) return mis;

        // The requested ID may be URL-encoded; assume the stored IDs are not.

        String decoded = urlDecode(contentID);
        mis = bypassedParts.get(decoded);
        return mis;
    }

    /**
     * Stores away a subpart that has been passed by, so that it can be
     * returned if it is requested later.
     */
    private void putBypassedPart(ManagedInputStream mis, long totalBytesBypassed) {
        if (bypassedParts == null) bypassedParts = new HashMap<String, ManagedInputStream>();
        bypassedParts.put(mis.getContentId(), mis);
        if (logger.isDetailTraceEnabled()) {
            String verb = (totalBytesBypassed == 0) ? "finished" : "bypassed";
            logger.traceDetail("iPART " + verb + "   " +
                    "CID=" + mis.getContentId() +
                    "; MIS=" + System.identityHashCode(mis) + " " + mis.getClass().getSimpleName() +
                    "; unread bytes " + totalBytesBypassed);
        }
    }

    // -----------------------------------------------------------------------
    // --- Obtain InputStream instances for the contained Multipart sub parts...
    // -----------------------------------------------------------------------

    private ManagedInputStream activeMIS = null;

    /**
     * There could be a null rootContentId if the payload
     * does not use the associated headers.
     */
    public InputStream getRootInputStream() {
        return instantiateContentInputStream(rootContentId);
    }

    /**
     * Returns an InputStream associated with the given contentID.   A part
     * that has already been passed by is returned as is; otherwise a new
     * stream is made that finds its part when it is first read.
     * <p/>
     * A null contentId matches whatever part comes next.
     */
    public InputStream instantiateContentInputStream(String contentId) {
        ManagedInputStream bypassedPart = getBypassedPart(contentId);
        if (bypassedPart != null) {
            if (logger.isDetailTraceEnabled()) {
                logger.traceDetail("iPART bypassfind " +
                        "CID=" + contentId + "; MIS=" + System.identityHashCode(bypassedPart) +
                        " " + bypassedPart.getClass().getSimpleName());
            }
            return bypassedPart;
        }

        ManagedInputStream mis = new ManagedInputStream(this, contentId);
        if (logger.isDetailTraceEnabled()) {
            String mention = "forwrdref ";
            if (contentIdsMatch(rootContentId, contentId)) mention = "forwrdrefR";
            logger.traceDetail("iPART " + mention + " " +
                    "CID=" + contentId + "; MIS=" + System.identityHashCode(mis) + " " + mis.getClass().getSimpleName());
        }
        return mis;
    }

    /**
     * Reads the rest of the active part.   If a spill stream factory has been
     * provided, the unread content is copied to a spill stream so it can be
     * re-read later; the part is then remembered as bypassed.
     */
    private byte[] drainBuffer = null;

    private void drainActiveMisToSpillStream()
            throws IOException {
        if (activeMIS == null) return;
        if (activeMIS.hasActiveSpillStream()) return;

        boolean needSpillStream = (ssF != null) && (activeMIS.getSpillStream() == null);
        if (drainBuffer == null) drainBuffer = new byte[2048];
        OutputStream ssOs = null;
        SpillStreamFactory ssInstance = null;
        if (needSpillStream) {
            ssInstance = ssF.getInstance(logger);
            ssOs = ssInstance.getOutputStream(activeMIS.getContentId());
        }
        long totalBytesBypassed = 0;
        boolean previousIsClosed = activeMIS.isClosed();
        int howMany;
        boolean drained = false;
        try {
            while ((howMany = activeMIS.read(drainBuffer)) >= 0) {
                if (needSpillStream) {
                    ssOs.write(drainBuffer, 0, howMany);
                    totalBytesBypassed += howMany;
                }
            }
            drained = true;
        } finally {
            if (ssOs != null && (!drained || totalBytesBypassed == 0)) ssOs.close();
        }
        if (totalBytesBypassed == 0) activeMIS.setSpillStream(activeMIS);
        else if (needSpillStream) {
            ssOs.close();
            activeMIS.setSpillStream(ssInstance.getInputStream());
            activeMIS.setIsClosed(previousIsClosed);
        }
        putBypassedPart(activeMIS, totalBytesBypassed);
    }

    private static final boolean contentIdsMatch(String activeID, String desiredID) {
        if (logger.isDetailTraceEnabled())
            logger.traceDetail("  CID match    raw A=" + activeID + "; D=" + desiredID);
        if (activeID == desiredID) return true;
        if (desiredID == null) return true; // see NOTE on instantiateContentInputStream()
        if (activeID == null) return false;
        if (desiredID.equals(activeID)) return true;

        // A desired ID containing "%" or "+" may be the URL-encoded form of the active ID.

        if ((desiredID.length() >= activeID.length()) &&
                ((desiredID.indexOf("%") >= 0) || (desiredID.indexOf("+") >= 0))) {
            String decodedDesiredID = urlDecode(desiredID);
            if (logger.isDetailTraceEnabled())
                logger.traceDetail("  CID match    dec A=" + activeID + "; D=" + decodedDesiredID);
            if (decodedDesiredID.equals(activeID)) return (true);
        }
        return false;
    }

    private static String urlDecode(String raw) {
        String decoded;
        try {
            decoded = URLDecoder.decode(raw, "utf-8");
        } catch (UnsupportedEncodingException uee) {
            // fall back to the platform default encoding
            decoded = URLDecoder.decode(raw);
        }
        return decoded;
    }

    /**
     * Makes the given stream the active one, moving through the payload
     * or to a bypassed part as needed.
     */
    private void ensureThisMisIsActive(ManagedInputStream desiredMIS)
            throws IOException {
        if (activeMIS == desiredMIS) return;

        String activeID = (activeMIS == null) ? "\u0001" : activeMIS.getContentId();
        String desiredID = (desiredMIS == null) ? "\u0002" : desiredMIS.getContentId();
        if ((activeMIS != null) && contentIdsMatch(activeID, desiredID)) return;

        ManagedInputStream previouslySeenMIS = getBypassedPart(desiredID);
        if (previouslySeenMIS != null) {
            drainActiveMisToSpillStream();
            activeMIS = previouslySeenMIS;
        } else { // scan forward through the payload.
            do {
                drainActiveMisToSpillStream();
                activeMIS = getNextContentInputStream();
                if (activeMIS == null)
                    throw new EngineRuntimeException(ExceptionCode.TRANSPORT_WSI_MULTIPART_PROBLEM, null,
                            ExceptionContext.TRANSPORT_WSI_MISSING_BODY_PART, new String[]{desiredID});

            } while (!contentIdsMatch(activeMIS.getContentId(), desiredID));
        }

        // hand the found part's state over to the requesting stream

        if (activeMIS != null) {
            desiredMIS.setIsClosed(activeMIS.isClosed());
            if (activeMIS.isSpillStreamExhausted()) desiredMIS.setSpillStream(desiredMIS);
            else desiredMIS.setSpillStream(activeMIS.getSpillStream());
        }
        if (logger.isDetailTraceEnabled()) {
            logger.traceDetail("iPART activated  " +
                    "CID=" + desiredID + "; MIS=" + System.identityHashCode(desiredMIS) +
                    System.identityHashCode(desiredMIS) + " " + desiredMIS.getClass().getSimpleName());
        }
        activeMIS = desiredMIS;
    }

    // -----------------------------------------------------------------------
    // --- Methods that must be overridden in derived classes
    // -----------------------------------------------------------------------

    /**
     * Implemented by the parsing class.    The implementation should buffer
     * up data from the current part so that availableRightNow() reports it.
     */
    protected abstract void makeSomethingAvailable()
            throws IOException;

    /**
     * The number of bytes buffered by makeSomethingAvailable().
     */
    protected abstract int availableRightNow();

    /**
     * Copies up to the requested number of buffered bytes into the given
     * array and returns how many were copied.
     */
    protected abstract int eatBytesFromBuffer(byte[] buffer, int offset, int length)
            throws IOException;

    /**
     * Whether the current part has no more content.
     */
    protected abstract boolean isManagedInputStreamAtLogicalEOF()
            throws IOException;

    /**
     * Should do any actual parsing required to move the buffer up to the
     * "next" part in the collection, so that an input stream describing
     * the bytes for that part can be returned; null if there are no more parts.
     */
    protected abstract ManagedInputStream getNextContentInputStream()
            throws IOException;
}
