/*
 * Client side of a framed RPC exchange over an FN_IS_CorConnection. The constructor resolves a
 * server address and port from the program number through the naming service. sendRPC wraps an
 * already-serialized request in a frame header, and receiveRPC or receiveBDTRPC read
 * header-prefixed frames until an end-of-message test passes, gathering data and bulk payloads
 * into one byte stream. The first reply frame after each send carries a message type that
 * getNonBDTData dispatches: rejects and calls raise FN_IS_RPCException, while aborts become an
 * error tuple. Any send or receive failure closes the connection before the exception is rethrown.
 */
package com.fentanix.engine.is.rpc;

import com.fentanix.apiimpl.util.ConfigValueLookup;
import com.fentanix.apiimpl.util.SubSystem;
import com.fentanix.engine.init.StartupUtility;
import com.fentanix.engine.is.fntypes.FN_IS_ErrorTuple;
import com.fentanix.engine.is.fntypes.FN_IS_LongCardinal;
import com.fentanix.engine.is.fntypes.FN_IS_SEC_SecurityInfo;
import com.fentanix.engine.is.fntypes.FN_IS_Stream;
import com.fentanix.engine.is.fntypes.FN_IS_String;
import com.fentanix.engine.is.fntypes.Log;
import com.fentanix.engine.is.rpc.util.FN_IS_RPC_LocaleException;
import com.fentanix.engine.is.rpc.util.FN_IS_RPC_Logging;
import com.fentanix.engine.is.rpc.util.FN_IS_RPC_Util;
import com.fentanix.engine.util.Logger;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.Serializable;

/**
 * Holds per-connection protocol state that pairs with the open, send, receive and close calls.
 * openConnection clears m_bSentVersionInfo so the next send adds version words, and
 * closeConnection clears m_bReceivedVersionInfo so the next reply's version words are checked
 * again. m_IsNewRPC links a sendRPC to the first non-bulk reply frame read afterwards.
 */
public class FN_IS_RPC_AbstractRPCService implements Serializable {


    private static final Logger logger = Logger.getLogger(FN_IS_RPC_AbstractRPCService.class, SubSystem.SSI);

    /**
     * Reject reasons that a MSG_REJECT reply carries as a 16-bit value; handleRejectMessage maps
     * each of them to its own message id, and any other value to a generic one.
     */
    public static final short NO_SUCH_PROGNUM = (short) 0x2000; // Program
                                                                // unavailable
    public static final short NO_SUCH_VERNUM = (short) 0x2001; // Bad program
                                                               // version
    public static final short NO_SUCH_PROCNUM = (short) 0x2002; // Procedure
                                                                // unavailable
    public static final short INVALID_ARG = (short) 0x2003; // Bad input
                                                            // arguments
    public static final short NO_RESOURCE = (short) 0x2004; // No resources
    public static final short NO_CUL_LICENSE = (short) 0x2005;
    public static final short EC_CLIENT = (short) 0x2006;
    public static final short UNSPEC_ERROR = (short) 0x2777; // Unspecified
                                                             // error

    protected static final short COR_MSG_CALL = 0;
    /**
     * Fields of the call header that sendRPC writes: message type COR_MSG_CALL and a zero
     * transaction id, together COR_CALL_TID_LEN bytes, followed by a 4-byte program number and a
     * 2-byte version, together COR_PRG_NUM_VERSION_LEN bytes.
     */
    protected static final short COR_TRANS_ID = 0;
    protected static final int COR_CALL_TID_LEN = 4;
    protected static final int COR_PRG_NUM_VERSION_LEN = 6;
    /**
     * Protocol version words exchanged once per connection: sendRPC writes both, and a receive
     * throws IS_SSI_5119 unless the server's pair equals them exactly. COR_VERSION_INFO_LEN is the
     * 4 bytes they occupy.
     */
    protected static final short COR_VERSION_LO = 3;
    protected static final short COR_VERSION_HI = 3;
    protected static final int COR_VERSION_INFO_LEN = 4;
    /**
     * Values of the stream-type byte (0 data, 1 bulk) and of the separate EOM byte (1 marks the
     * last frame); SST_BULK and SST_EOM share the value 1 but are compared against different
     * header bytes.
     */
    protected static final byte SST_DATA = 0;
    protected static final byte SST_BULK = 1;
    protected static final byte SST_EOM = 1;

    /**
     * Message types found at the start of the first reply frame after a send, besides COR_MSG_CALL
     * (0); MSG_TYPE_TID_LENGTH is the 4 bytes of type plus transaction id that getNonBDTData
     * removes from the payload count.
     */
    protected static final short MSG_RETURN = 2;
    protected static final short MSG_REJECT = 1;
    protected static final short MSG_ABORT = 3;
    private static final short MSG_TYPE_TID_LENGTH = 4;

    /**
     * Set only when openConnection(true) opened the connection; while it is set,
     * closeConnection(false) does nothing, and only closeConnection(true) clears it.
     */
    private boolean m_bSocketIsOpen = false;

    /**
     * m_bSentVersionInfo is cleared by openConnection and set by the first mode-1 sendRPC;
     * m_bReceivedVersionInfo is set when a reply's version words are read and cleared by
     * closeConnection.
     */
    private boolean m_bSentVersionInfo = false;
    private boolean m_bReceivedVersionInfo = false;

    /**
     * Server endpoint resolved by the constructor; for a program number that matches none of its
     * branches, the address stays null and the port 0, but the connection object is still built
     * with them.
     */
    protected String m_ServiceAddress = null;
    protected int m_nServicePort = 0;
    protected FN_IS_String m_ServiceName = null;
    protected int m_nProgramNumber = 0;
    protected short m_nProgramVersion = 0;
    /**
     * Its getConnMode value (1 or 2) selects the framing in sendRPC and the exit test of both
     * receive loops; handleAbortMessage and handleRejectMessage switch it to mode 1.
     */
    protected FN_IS_CorConnection m_CorConnection = null;

    /**
     * Used only by testSecHandle, so it must be set before that method is called.
     */
    FN_IS_RPC_SEC_Service m_SECObject = null;

    /**
     * m_bIsOpened and m_bIsClosed guard openConnection and closeConnection against repeated calls.
     * m_IsNewRPC is set by sendRPC and cleared by the next getNonBDTData, so only the first
     * non-bulk reply frame is parsed for a message type.
     */
    private boolean m_bIsClosed = false;
    private boolean m_bIsOpened = false;
    private boolean m_IsNewRPC = false;

    /**
     * Naming service used by the constructor; its language becomes m_CharSetEncoding, which
     * receiveBDTRPC passes to bdt_object.deSerialize.
     */
    FN_IS_RPC_NCH_Service m_NCHObject = null;
    String m_CharSetEncoding = null;
    boolean m_exportAnnotations = false;
    
    // Debug info in case we hit an error in receiveRPC()
    int  dbg_messageCount = -1;
    /**
     * Header values of the frame being read, reset to -1 at the start of each frame in receiveRPC
     * so an error log shows -1 for any field not yet read; receiveBDTRPC does not update them.
     */
    int  dbg_messageStreamType = -1;
    int  dbg_messageEOM = -1;
    int  dbg_corLowVer = -1;
    int  dbg_corHiVer = -1;

    /**
     * Receive wait tuning, read when each instance is created, with defaults of 3 retries, a 10 ms
     * step and 100 ms per wait round. Each round sleeps one step, then two, and so on, until data
     * arrives or the round's elapsed time reaches maxReceiveRPCWait.
     */
    private int maxReceiveRPCWaitRetries = ConfigValueLookup.getValueAsInt("SSI.MaxReceiveRPCRetries", 3);
    private int maxReceiveRPCWaitInterval = ConfigValueLookup.getValueAsInt("SSI.MaxReceiveRPCWaitIntervalMS", 10);
    private int maxReceiveRPCWait = ConfigValueLookup.getValueAsInt("SSI.MaxReceiveRPCWaitMS", 100);
    
    /**
     * Leaves every field at its default, so m_CorConnection and m_NCHObject are null after this
     * constructor.
     */
    public FN_IS_RPC_AbstractRPCService() {

    }

    /**
     * Requires a non-null nchService, which is dereferenced at once; prgNum selects which named
     * service is looked up, and the connection object is created from the result.
     */
    public FN_IS_RPC_AbstractRPCService(int prgNum, short prgVersion, FN_IS_RPC_NCH_Service nchService) {

        FN_IS_RPC_Logging.writeLog("IS_SSI_1001", null, "FN_IS_RPC_AbstractRPCService(prgNum, prgVer)");

        m_nProgramNumber = prgNum;
        m_nProgramVersion = prgVersion;
        m_NCHObject = nchService;
        m_CharSetEncoding = m_NCHObject.getLanguage();
        m_bSocketIsOpen = false;
        // Resolve the service address and port from the program number
        if (m_nProgramNumber == 134231042) {
            // Each branch asks the naming service for a service name under a fixed key, then
            // resolves the address and port from that name; two program numbers resolve through
            // the same key, SEC.
            m_ServiceName = new FN_IS_String(m_NCHObject.getServiceName("INX"));
            m_ServiceAddress = m_NCHObject.getAddress(m_ServiceName.getString());
            m_nServicePort = m_NCHObject.getPort(m_ServiceName.getString());

        } else if (m_nProgramNumber == 134231060) {
            m_ServiceName = new FN_IS_String(m_NCHObject.getServiceName("SEC"));
            m_ServiceAddress = m_NCHObject.getAddress(m_ServiceName.getString());
            m_nServicePort = m_NCHObject.getPort(m_ServiceName.getString());
        } else if (m_nProgramNumber == 134231080) { 
        	m_ServiceName = new FN_IS_String(m_NCHObject.getServiceName("SEC"));
            m_ServiceAddress = m_NCHObject.getAddress(m_ServiceName.getString());
            m_nServicePort = m_NCHObject.getPort(m_ServiceName.getString());			   
        } else if (m_nProgramNumber == 134231041) {
            m_ServiceName = new FN_IS_String(m_NCHObject.getServiceName("DOC"));
            m_ServiceAddress = m_NCHObject.getAddress(m_ServiceName.getString());
            m_nServicePort = m_NCHObject.getPort(m_ServiceName.getString());

        } else if (m_nProgramNumber == 134231040) {
            // The cache service is located through the default cache's id
            m_ServiceName = new FN_IS_String(m_NCHObject.getDefaultCacheName().getThreePartName());
            // Unlike the other branches, the address and port come from the numeric cache id
            // looked up by the default cache's three-part name.
            long cache_id = m_NCHObject.getCacheId(m_ServiceName.getString());
            m_ServiceAddress = m_NCHObject.getAddress(cache_id);
            m_nServicePort = m_NCHObject.getPort(cache_id);
        } else if (m_nProgramNumber == 134231066) {
            m_ServiceName = new FN_IS_String(m_NCHObject.getServiceName("WQS"));
            m_ServiceAddress = m_NCHObject.getAddress(m_ServiceName.getString());
            m_nServicePort = m_NCHObject.getPort(m_ServiceName.getString());
        } else if (m_nProgramNumber == 134231043) {
            m_ServiceName = new FN_IS_String(m_NCHObject.getServiceName("PRI"));
            m_ServiceAddress = m_NCHObject.getAddress(m_ServiceName.getString());
            m_nServicePort = m_NCHObject.getPort(m_ServiceName.getString());
        }

        // Built from whatever endpoint was resolved above; openConnection later calls its open
        // method.
        m_CorConnection = new FN_IS_CorConnection(m_ServiceAddress, m_nServicePort);
        FN_IS_RPC_Logging.writeLog("IS_SSI_1002", null, "FN_IS_RPC_AbstractRPCService(prgNum, prgVer)");

    }

    /**
     * Writes the caller's already-serialized request bytes to the connection. In mode 1 a frame
     * header comes first: the length, stream type and EOM flag, then the version words on the
     * first send since openConnection, then the call header. In other modes only the raw bytes are
     * written. A successful write sets m_IsNewRPC so the next reply frame is parsed for a message
     * type.
     */
    public void sendRPC(ByteArrayOutputStream outStream) throws FN_IS_RPCException {
        DataOutputStream dos;
        FN_IS_RPC_Logging.writeLog("IS_SSI_1001", null, "sendRPC()");
        try {
            if (logger.isDetailTraceEnabled())
                g_dbg_print_out_stream(outStream, 0);
            BufferedOutputStream bos = new BufferedOutputStream(m_CorConnection.getOutputStream());
            dos = new DataOutputStream(bos);
            if (m_CorConnection.getConnMode() == 1) {
                // The length counts every byte after the 4-byte length, type and EOM prefix.
                // Example: a 20-byte request on the first send gives 20 + 6 + 4 + 4 = 34, and 30
                // on later sends; the value is cast to short and writeShort sends its low 16 bits.
                short totCount = (short) outStream.size();
                totCount += COR_PRG_NUM_VERSION_LEN + COR_CALL_TID_LEN;
                if (!m_bSentVersionInfo) {
                    totCount += COR_VERSION_INFO_LEN;
                }
                dos.writeShort(totCount);
                // Each request goes out as a single data frame with EOM set, so the length must
                // cover the whole request.
                dos.writeByte(SST_DATA);
                dos.writeByte(SST_EOM);
                // The flag is set before the words are written; a failed write closes the
                // connection, and the next openConnection clears the flag again.
                if (!m_bSentVersionInfo) {
                    m_bSentVersionInfo = true;
                    dos.writeShort(COR_VERSION_LO);
                    dos.writeShort(COR_VERSION_HI);
                }
                // Call header of 10 bytes, the COR_CALL_TID_LEN plus COR_PRG_NUM_VERSION_LEN
                // counted in the length above.
                dos.writeShort(COR_MSG_CALL);
                dos.writeShort(COR_TRANS_ID);
                dos.writeInt(m_nProgramNumber);
                dos.writeShort(m_nProgramVersion);
            }
            outStream.writeTo(dos);
            // The flush is needed because the BufferedOutputStream, created fresh for each call,
            // would otherwise hold the frame.
            dos.flush();
        } catch (IOException ioe) {
            // An I/O failure marks the service as unavailable on the exception and closes the
            // connection, so the caller must reopen it before another send.
            FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5101", ioe));
            rpcEx.setImsUnavailable(true);
            FN_IS_RPC_Logging.writeLog("IS_SSI_5101", rpcEx, "sendRPC()");
            closeConnection(true);
            throw rpcEx;
        }
        // Set only after a successful write, so the next non-bulk frame read is treated as the
        // reply's first frame and its message type and transaction id are consumed.
        m_IsNewRPC = true;
        FN_IS_RPC_Logging.writeLog("IS_SSI_1002", null, "sendRPC()");
    }

    /**
     * Reads frames until the end-of-message test passes and appends data and bulk payloads, in
     * arrival order, to one buffer that it returns as a stream. Before each frame it polls for
     * data in wait rounds, falling back to a blocking read when retries run out. A server error
     * from an abort reply stops the loop early and is copied into errorTuple when that is
     * non-null. Rejects, version mismatches and I/O errors are logged, close the connection and
     * are thrown.
     */
    public ByteArrayInputStream receiveRPC(FN_IS_ErrorTuple errorTuple) throws FN_IS_RPCException {

        FN_IS_RPC_Logging.writeLog("IS_SSI_1001", null, "receiveRPC()");
        int messageCount = 0;
        byte messageStreamType = 0;
        byte messageEOM = 0;
        boolean received_bdt_data = false;
        boolean received_nbdt_after_bdt = false;
        int loopcount = 0;

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ByteArrayInputStream bis = null;
        // Starts as a fresh tuple and is changed only by getNonBDTData when an abort carries an
        // error, so it is what the caller's errorTuple is reset from at the end.
        FN_IS_ErrorTuple error = new FN_IS_ErrorTuple();
        try {
            BufferedInputStream bufferedInStream = new BufferedInputStream(m_CorConnection.getInputStream());
            DataInputStream dis = new DataInputStream(bufferedInStream);
            int dataAvailable = 0;
            int MSG_LENGTH_STREAM_TYPE_EOM_LENGTH = (Short.SIZE / 8) + (Byte.SIZE / 8) + (Byte.SIZE / 8);

            // rpcRetries counts wait rounds that ended with no data for the current frame;
            // rpcStartTime marks when the first of those rounds began, for the trace messages.
            int rpcRetries = 0;
            long rpcStartTime = 0;
            do {
            	// Each iteration reads one message from the socket buffer.
                loopcount++;
                if (rpcRetries == 0) {
                	rpcStartTime = System.currentTimeMillis();
                }
                // reset debug variables for each receive
                dbg_messageCount = -1;
                dbg_messageStreamType = -1;
                dbg_messageEOM = -1;
                dbg_corLowVer = -1;
                dbg_corHiVer = -1;

                // Wait for data to be available...
                long wait = maxReceiveRPCWaitInterval;
                long startTime = System.currentTimeMillis();
                long elapsedTime = 0;
                try {
                	// Example with the defaults: sleeps of 10, 20, 30 and 40 ms bring the elapsed
                	// time to about 100 ms, so a round usually makes four sleeps before giving up.
                	// Any exception, including an interrupt, ends the round silently.
                	while (dis.available() == 0 && elapsedTime < maxReceiveRPCWait) {
                		Thread.sleep(wait);
                		wait += maxReceiveRPCWaitInterval;
                		elapsedTime = System.currentTimeMillis() - startTime;
                	}
                } catch (Exception e) {
                	// nothing to do here
                }
                if (elapsedTime > 0 && logger.isModerateTraceEnabled()) {
                	logger.traceModerate("receiveRPC: Waited for data. wait=" + elapsedTime + "(ms); loopcount = " + loopcount + "; rpcRetries=" + rpcRetries + "; rpcElapsedTime=" + (System.currentTimeMillis() - rpcStartTime) + "(ms)");
                }
                // if the InputStream still has no data, retry a limited number of times before a blocking read.
                if (dis.available() == 0) {
                	// With the default of 3, the first and second empty rounds retry and the third
                	// falls through to the blocking read below. loopcount is decremented so it
                	// counts frames, not rounds, and continue goes straight to the exit test,
                	// which still sees the previous frame's header values.
                	rpcRetries++;
                	if (rpcRetries < maxReceiveRPCWaitRetries) {
                		loopcount--;
                		continue;
                	} else {
                		if (logger.isModerateTraceEnabled()) {
                			logger.traceModerate("receiveRPC: out of attempts [" + rpcRetries + "] waiting for data to be available after " + (System.currentTimeMillis() - rpcStartTime)
                				+ "(ms) loopcount=" + loopcount + ".  Will attempt blocking read for data.");
                		}
                	}
                }

                // Blocks until the 2-byte length arrives; an end of stream here raises
                // EOFException, which is handled as an I/O failure.
                messageCount = dis.readUnsignedShort();
                dbg_messageCount = messageCount;

                if (rpcRetries > 0) {
                	if (rpcRetries >= maxReceiveRPCWaitRetries && logger.isModerateTraceEnabled()) {
                		logger.traceModerate("receiveRPC: first blocking read succeeded after " + (System.currentTimeMillis() - rpcStartTime)  + "(ms). loopcount=" + loopcount);
                	}
                	// Once a frame starts, the retry count resets so the next frame gets the full
                	// number of wait rounds.
                	rpcRetries = 0;
                }

                messageStreamType = dis.readByte();
                dbg_messageStreamType = messageStreamType;

                messageEOM = dis.readByte();
                dbg_messageEOM = messageEOM;

                // In mode 2 these flags record the frame order that the exit test needs: bulk data
                // seen, then a data frame after it.
                if (m_CorConnection.getConnMode() == 2) {
                    if (messageStreamType == SST_BULK)
                        received_bdt_data = true;
                    if (messageStreamType == SST_DATA && received_bdt_data)
                        received_nbdt_after_bdt = true;
                }

                if (messageStreamType == SST_DATA) {
                    int corVersionLen = 0;
                    // The first data frame with at least 4 bytes after each closeConnection
                    // carries the server's version words, which are removed from the count before
                    // the payload is read. Example: a count of 20 leaves 16 bytes for
                    // getNonBDTData.
                    if (!m_bReceivedVersionInfo && messageCount >= 4) {
                        m_bReceivedVersionInfo = true;
                        short corLowVer = dis.readShort();
                        short corHiVer = dis.readShort();
                        dbg_corLowVer = corLowVer;
                        dbg_corHiVer = corHiVer;
                        if (corLowVer != COR_VERSION_LO || corHiVer != COR_VERSION_HI) {
                            throw new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5119", null));
                        }
                        messageCount -= COR_VERSION_INFO_LEN;
                        corVersionLen = COR_VERSION_INFO_LEN;
                    }
                    // A data frame whose count is zero after the version words adds nothing;
                    // getNonBDTData returns null for an abort or for a header-only frame, and then
                    // nothing is appended.
                    if (messageCount > 0) {
                        byte[] nonBdtData = getNonBDTData(dis, messageCount, error);
                        if (nonBdtData != null) {
                            baos.write(nonBdtData);
                            baos.flush();
                        }
                    }
                } else if (messageStreamType == SST_BULK) {
                    // Bulk payloads are appended raw, with no message-type header, and the loop
                    // then continues until the exit test passes.
                    if (messageCount > 0) {
                        byte[] bdtData = getBDTData(dis, messageCount);
                        if (bdtData != null) {
                            baos.write(bdtData);
                            baos.flush();
                        }
                    }
                }

                // Breaking skips the EOM test; the bytes gathered so far are still returned, and
                // the error is passed on to errorTuple.
                if ((error != null) && (!error.isSuccess())) {
                    // Stop reading once the server reported an error.
                    break;
                }
            } while (!(((m_CorConnection.getConnMode() == 2) && received_nbdt_after_bdt
                    && received_bdt_data && messageEOM == SST_EOM)
                    || ((m_CorConnection.getConnMode() == 1) && (messageEOM == SST_EOM))));
                    // Leave the loop on an EOM: in connection mode 2 only once
                    // non-bulk data has followed bulk data, in mode 1 on any EOM.

            if (logger.isDetailTraceEnabled())
                g_dbg_print_out_stream(baos, 1);

            byte[] totalData = baos.toByteArray();
            bis = new ByteArrayInputStream(totalData);

            // A null errorTuple is accepted, in which case any server error from an abort is
            // dropped.
            if (errorTuple != null) {
                if (error != null) {
                    errorTuple.reset(error);
                }
            }
        } catch (IOException ioe) {
            // An I/O failure is logged with the debug header values of the frame in progress, at
            // debug level during shutdown and at error level otherwise, and the connection is
            // closed before the exception is rethrown.
            FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5102", ioe), ioe);
            FN_IS_RPC_Logging.writeLog("IS_SSI_5102", rpcEx, "receiveRPC()");
            Object[] args = new Object[] { "receiveRPC I/O exception: ERROR INFO:  loopcount = " + loopcount + " messageCount = " + dbg_messageCount
                    + " messageStreamType = " + dbg_messageStreamType + " messageEOM = " + dbg_messageEOM + " corLowVer = " + dbg_corLowVer + " corHiVer = "
                    + dbg_corHiVer };
            if(StartupUtility.isShuttingDown())
            	Log.debug("IS_SSI_5125", rpcEx,args);
            else {
            	Log.error("IS_SSI_5125", rpcEx, args);        	
            }
            closeConnection(true);
            throw rpcEx;
        } catch (FN_IS_RPCException rpcEx) {
            // Protocol errors, such as a version mismatch or a reject, take the same logging and
            // close path as I/O failures.
            FN_IS_RPC_Logging.writeLog("IS_SSI_5102", rpcEx, "receiveRPC()");
            Object[] args = new Object[] { "receiveRPC : ERROR INFO:  loopcount = " + loopcount + " messageCount = " + dbg_messageCount
                    + " messageStreamType = " + dbg_messageStreamType + " messageEOM = " + dbg_messageEOM + " corLowVer = " + dbg_corLowVer + " corHiVer = "
                    + dbg_corHiVer };
            if(StartupUtility.isShuttingDown())
            	Log.debug("IS_SSI_5125", rpcEx,args);
            else {
            	Log.error("IS_SSI_5125", rpcEx, args);        	
            }
            closeConnection(true);
            throw rpcEx;
        }
        FN_IS_RPC_Logging.writeLog("IS_SSI_1002", null, "receiveRPC()");
        return bis;
    }

    /**
     * Runs the same frame loop as receiveRPC, but without wait rounds, so each header read blocks.
     * In mode 2, when a data frame arrives after a bulk frame, all bytes gathered so far are
     * deserialized into bdt_object using m_CharSetEncoding and the buffer is restarted. The
     * returned stream then holds only bytes read after the last deserialization. In mode 1 the
     * bulk flag is never set, so bulk bytes stay in the returned stream.
     */
    public ByteArrayInputStream receiveBDTRPC(FN_IS_ErrorTuple errorTuple, FN_IS_Stream bdt_object) throws FN_IS_RPCException {

        FN_IS_RPC_Logging.writeLog("IS_SSI_1001", null, "receiveBDTRPC()");
        int messageCount = 0;
        byte messageStreamType = 0;
        byte messageEOM = 0;
        boolean received_bdt_data = false;
        boolean received_nbdt_after_bdt = false;

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ByteArrayInputStream bis = null;
        FN_IS_ErrorTuple error = new FN_IS_ErrorTuple();
        try {
            BufferedInputStream bufferedInStream = new BufferedInputStream(m_CorConnection.getInputStream());

            DataInputStream dis = new DataInputStream(bufferedInStream);
            int MSG_LENGTH_STREAM_TYPE_EOM_LENGTH = (Short.SIZE / 8) + (Byte.SIZE / 8) + (Byte.SIZE / 8);

            // Each header read blocks until the frame arrives; an end of stream raises
            // EOFException and takes the I/O failure path.
            do {
                messageCount = dis.readUnsignedShort();
                messageStreamType = dis.readByte();
                messageEOM = dis.readByte();

                if (m_CorConnection.getConnMode() == 2) {
                    if (messageStreamType == SST_BULK)
                        received_bdt_data = true;
                    else if (messageStreamType == SST_DATA)
                        if (received_bdt_data)
                            received_nbdt_after_bdt = true;
                }

                if (messageStreamType == SST_DATA) {
                    int corVersionLen = 0;
                    // Version words are checked as in receiveRPC and share the
                    // m_bReceivedVersionInfo flag, so only one receive per connection checks them.
                    if (!m_bReceivedVersionInfo && messageCount >= 4) {
                        m_bReceivedVersionInfo = true;
                        short corLowVer = dis.readShort();
                        short corHiVer = dis.readShort();
                        if (corLowVer != COR_VERSION_LO || corHiVer != COR_VERSION_HI) {
                            throw new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5119", null));
                        }
                        messageCount -= COR_VERSION_INFO_LEN;
                        corVersionLen = COR_VERSION_INFO_LEN;
                    }

                    // Runs for each data frame once any bulk frame has been seen in mode 2, each
                    // time on the buffer's current contents.
                    if (received_bdt_data) {
                        byte[] totalData = baos.toByteArray();
                        baos.close();
                        bis = new ByteArrayInputStream(totalData);
                        DataInputStream dis_bdt = new DataInputStream(bis);
                        bdt_object.deSerialize(dis_bdt, m_CharSetEncoding);
                        baos = new ByteArrayOutputStream();
                    }
                    if (messageCount > 0) {
                        byte[] nonBdtData = getNonBDTData(dis, messageCount, error);
                        // An abort reported by the server ends the loop before this frame's bytes
                        // are appended; the error is copied to errorTuple after the loop.
                        if (!error.isSuccess()) {
                            // Stop reading once the server reported an error.
                            break;
                        }
                        if (nonBdtData != null)
                            baos.write(nonBdtData);
                    }
                }

                else if (messageStreamType == SST_BULK) {
                    if (messageCount > 0) {
                        byte[] bdtData = getBDTData(dis, messageCount);
                        if (bdtData != null) {
                            baos.write(bdtData);
                            baos.flush();
                        }
                    }
                }
            } while (!(((m_CorConnection.getConnMode() == 2) && received_nbdt_after_bdt
                    && received_bdt_data && messageEOM == SST_EOM)
                    || ((m_CorConnection.getConnMode() == 1) && (messageEOM == SST_EOM))));
                    // Leave the loop on an EOM: in connection mode 2 only once
                    // non-bulk data has followed bulk data, in mode 1 on any EOM.

            if (errorTuple != null) {
                if (error != null) {
                    errorTuple.reset(error);
                }
            }

            byte[] totalData = baos.toByteArray();
            bis = new ByteArrayInputStream(totalData);

        } catch (IOException ioe) {
            // Unlike receiveRPC, failures here are logged without frame details, but the
            // connection is still closed before the exception is rethrown.
            FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5102", ioe), ioe);
            FN_IS_RPC_Logging.writeLog("IS_SSI_5102", rpcEx, "receiveBDTRPC()");
            closeConnection(true);
            throw rpcEx;
        } catch (FN_IS_RPCException rpcEx) {
            FN_IS_RPC_Logging.writeLog("IS_SSI_5102", rpcEx, "receiveBDTRPC()");
            closeConnection(true);
            throw rpcEx;
        }
        FN_IS_RPC_Logging.writeLog("IS_SSI_1002", null, "receiveBDTRPC()");
        return bis;
    }

    /**
     * Reads the payload of one non-bulk frame. count includes the 4-byte message type and
     * transaction id when this is the first reply after sendRPC. Returns null when the frame has
     * no payload or the server sent an abort, whose error is recorded in errorTuple.
     */
    private byte[] getNonBDTData(DataInputStream dis, int count, FN_IS_ErrorTuple errorTuple) throws FN_IS_RPCException {

        FN_IS_RPC_Logging.writeLog("IS_SSI_1001", null, "getNonBDTData()");
        byte[] result = null;
        int msgTypeAndTidLen = 0;
        boolean aborted = false;
        FN_IS_ErrorTuple error = null;
        try {
            // A frame under 4 bytes leaves messageType at -1, which reaches the default case
            // below.
            if (m_IsNewRPC) {
                short messageType = -1;
                short TransID = -1;
                if (count >= 4) {
                    messageType = dis.readShort();
                    TransID = dis.readShort();
                    msgTypeAndTidLen = MSG_TYPE_TID_LENGTH;
                }

                // MSG_RETURN leaves error null so the payload is read. A call or reject throws
                // from its handler, and an abort yields an error tuple, possibly null, and
                // suppresses the payload read.
                switch (messageType) {
                    case MSG_RETURN:
                        // in this case we fall through to read the payload
                        break;
                    case COR_MSG_CALL:
                        error = handleCallMessage(dis);
                        break;
                    case MSG_REJECT:
                        error = handleRejectMessage(dis);
                        break;
                    case MSG_ABORT:
                        error = handleAbortMessage(dis);
                        aborted = true;
                        break;
                    default:
                        // An unknown type is logged with the frame's debug values but not thrown,
                        // and the payload is then read as for MSG_RETURN.
                        FN_IS_RPCException ex = new FN_IS_RPCException();
                        Object[] args = {" dbg_messageCount = " + dbg_messageCount
                                + " dbg_messageStreamType = " + dbg_messageStreamType
                                + " dbg_messageEOM = " +  dbg_messageEOM
                                + " dbg_corLowVer = " +  dbg_corLowVer
                                + " dbg_cor_HiVer = " + dbg_corHiVer
                                + " messageType = " + messageType
                                + " TransID = " + TransID
                                };
                        Log.error("IS_SSI_5105", ex, args);

                        break;
                }
            }

            // Cleared whatever the message type, so the later frames of the same reply are read as
            // payload only.
            m_IsNewRPC = false;

            // An abort with an error records it in the caller's tuple and returns null; an abort
            // without one also returns null and leaves the tuple untouched.
            if (error != null) {
                errorTuple.reset(error);
            } else if (!aborted) {
                // When bytes are already buffered, the payload is read at once, and readFully
                // blocks until all of it arrives. Example: a count of 14 with a 4-byte header
                // gives a 10-byte array.
                if (dis.available() > 0) {
                    result = new byte[(count - msgTypeAndTidLen)];
                    dis.readFully(result, 0, result.length);
                    FN_IS_RPC_Logging.writeLog("IS_SSI_1002", null, "getNonBDTData()");
                    return result;
                } else if (count > msgTypeAndTidLen) {
                	// Wait for data to be available
                	 long wait = maxReceiveRPCWaitInterval;
                     // Otherwise, if payload bytes are still expected, one wait round runs before
                     // the blocking read; a header-only frame with nothing buffered returns null.
                     long startTime = System.currentTimeMillis();
                     long elapsedTime = 0;
                     try {
                     	while (dis.available() == 0 && elapsedTime < maxReceiveRPCWait) {
                     		Thread.sleep(wait);
                     		wait += maxReceiveRPCWaitInterval;
                     		elapsedTime = System.currentTimeMillis() - startTime;
                     	}
                     } catch (Exception e) {
                     	// nothing to do here
                     }
                     if (elapsedTime > 0 && logger.isModerateTraceEnabled()) {
                     	logger.traceModerate("getNonBDTData: Waited for data. wait = " + elapsedTime);
                     }
                	 if (count > msgTypeAndTidLen) {
                         result = new byte[(count - msgTypeAndTidLen)];
                         dis.readFully(result, 0, result.length);
                         FN_IS_RPC_Logging.writeLog("IS_SSI_1002", null, "getNonBDTData()");
                         return result;
                	 }
                }
            }
        } catch (IOException ioe) {
            // I/O errors become IS_SSI_5103 without closing the connection; the calling receive
            // method closes it.
            FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5103", ioe), ioe);
            FN_IS_RPC_Logging.writeLog("IS_SSI_5103", rpcEx, "getNonBDTData()");
            throw rpcEx;
        } catch (FN_IS_RPCException rpcEx) {
            throw rpcEx;
        }
        FN_IS_RPC_Logging.writeLog("IS_SSI_1002", null, "getNonBDTData()");
        return result;
    }

    /**
     * Always returns a count-sized array, read in full from the stream after waiting up to
     * maxReceiveRPCWait for the first byte.
     */
    private byte[] getBDTData(DataInputStream dis, int count) throws FN_IS_RPCException {

        // count comes from the unsigned 16-bit length, so the array holds at most 65535 bytes; a
        // zero count returns an empty array after the wait round.
        byte[] data = new byte[count];
        try {
        	// Wait for data to be available
            long wait = maxReceiveRPCWaitInterval;
            long startTime = System.currentTimeMillis();
            long elapsedTime = 0;
            try {
            	// One wait round, as in receiveRPC, comes before the read; readFully then blocks
            	// until count bytes arrive or throws EOFException, reported as IS_SSI_5104.
            	while (dis.available() == 0 && elapsedTime < maxReceiveRPCWait) {
            		Thread.sleep(wait);
            		wait += maxReceiveRPCWaitInterval;
            		elapsedTime = System.currentTimeMillis() - startTime;
            	}
            } catch (Exception e) {
            	// nothing to do here
            }
            if (elapsedTime > 0 && logger.isModerateTraceEnabled()) {
            	logger.traceModerate("getBDTData: Waited for data. wait = " + elapsedTime);
            }
            if (count > 0) {
                dis.readFully(data, 0, count);
            }

        } catch (IOException ioe) {
            FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5104", ioe), ioe);
            FN_IS_RPC_Logging.writeLog("IS_SSI_5104", rpcEx, "getBDTData()");
            throw rpcEx;
        }
        return data;
    }

    /**
     * Reads an abort body and turns it into an error tuple, choosing the layout by how many bytes
     * available() reports. Fewer than 2, or a null stream, throws IS_SSI_5122. At least 6 reads an
     * error value and an error number, exactly 2 reads a bare reason, and 3 to 5 returns null.
     * Each path that does not throw switches the connection to mode 1.
     */
    private FN_IS_ErrorTuple handleAbortMessage(DataInputStream dis) throws FN_IS_RPCException {
        FN_IS_RPC_Logging.writeLog("IS_SSI_1001", null, "handleAbortMessage()");
        FN_IS_ErrorTuple errorTuple = null;
        short abortReasonLen = 2;
        short errTupleLen = 4;
        try {
            if (dis == null || dis.available() < abortReasonLen) {
                FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5122", null));
                FN_IS_RPC_Logging.writeLog("IS_SSI_5122", rpcEx, "handleAbortMessage()");
                throw rpcEx;
            } else if (dis.available() >= (errTupleLen+abortReasonLen)) {
                // An error value below 1 returns null, so getNonBDTData records no error. Program
                // number 2 reads a second cardinal as the error number, with the fixed first value
                // 156; all other program numbers read a long cardinal.
                int errorValue = FN_IS_RPC_Util.readCardinal(dis);
                if (errorValue >= 1) {
                    if (m_nProgramNumber == 2) {
                        int errNum = FN_IS_RPC_Util.readCardinal(dis);
                        errorTuple = new FN_IS_ErrorTuple((short) 156, (short) errorValue, errNum, 0);
                    } else {
                    	long errNum = FN_IS_RPC_Util.readLongCardinal(dis);
                        errorTuple = new FN_IS_ErrorTuple(errNum, errorValue);
                    }
                }
            } else if (dis.available() == abortReasonLen){
                // Only an abort reason was sent; map it to the service's error subsystem
                short errorValue = dis.readShort();
                // The reason serves as both of the tuple's last two values, with a fixed first
                // value for each program number; a program number not listed gives a null tuple.
                if (m_nProgramNumber == 134231042) {
                    errorTuple = new FN_IS_ErrorTuple((short) 90, (short) 0, errorValue, errorValue);
                } else if (m_nProgramNumber == 134231041) {
            	    errorTuple = new FN_IS_ErrorTuple((short) 80, (short) 0, errorValue, errorValue);  
                } else if (m_nProgramNumber == 134231060) {
                    errorTuple = new FN_IS_ErrorTuple((short) 92, (short) 0, errorValue, errorValue);
                } else if (m_nProgramNumber == 134231040) {
                    errorTuple = new FN_IS_ErrorTuple((short) 77, (short) 0, errorValue, errorValue);
                } else if (m_nProgramNumber == 134231066) {
                	errorTuple = new FN_IS_ErrorTuple((short) 151 , (short) 0, errorValue , errorValue);
                } else if (m_nProgramNumber == 134231043) {
                    errorTuple = new FN_IS_ErrorTuple((short) 87, (short) 0, errorValue, errorValue);
                }
            } 



        } catch (IOException ioe) {
            // An I/O error here becomes IS_SSI_5106 and skips the switch to mode 1.
            FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5106", ioe));
            FN_IS_RPC_Logging.writeLog("IS_SSI_5106", rpcEx, "handleAbortMessage()");
            throw rpcEx;
        }
        FN_IS_RPC_Logging.writeLog("IS_SSI_1002", null, "handleAbortMessage()");
        // Both receive loops read the mode in each exit test, so in mode 1 they end at the next
        // frame with EOM set.
        m_CorConnection.setConnMode(1);
        return errorTuple;
    }

    /**
     * Always throws. A reject reason of at least 2 buffered bytes maps to a message id, with
     * NO_SUCH_PROCNUM also carrying the reason; a shorter body throws IS_SSI_5109.
     */
    private FN_IS_ErrorTuple handleRejectMessage(DataInputStream dis) throws FN_IS_RPCException {
        FN_IS_RPC_Logging.writeLog("IS_SSI_1001", null, "handleRejectMessage()");
        try {
            if (dis != null && dis.available() >= 2) {
                short rejectReason = dis.readShort();
                switch (rejectReason) {
                    case NO_SUCH_PROGNUM:
                        throw new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5110", null));
                    case NO_SUCH_VERNUM:
                        throw new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5111", null));
                    case NO_SUCH_PROCNUM:
                        throw new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5112", null), rejectReason);
                    case INVALID_ARG:
                        throw new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5113", null));
                    case NO_RESOURCE:
                        throw new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5114", null));
                    case NO_CUL_LICENSE:
                        throw new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5116", null));
                    case EC_CLIENT:
                        throw new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5117", null));
                    case UNSPEC_ERROR:
                        throw new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5115", null));
                    default:
                        throw new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5118", null));
                }
            } else {
                throw new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5109", null));
            }

        } catch (IOException ioe) {
            FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5107", ioe));
            FN_IS_RPC_Logging.writeLog("IS_SSI_5107", rpcEx, "handleRejectMessage()");
            throw rpcEx;
        } catch (FN_IS_RPCException rpcEx) {
            // Each reject switches the connection to mode 1 before rethrowing; an I/O error while
            // reading the reason is thrown from the other handler and skips that switch.
            m_CorConnection.setConnMode(1);
            throw rpcEx;
        }
    }

    /**
     * A call message where a reply was expected is always answered with IS_SSI_5108; its body is
     * not read.
     */
    private FN_IS_ErrorTuple handleCallMessage(DataInputStream dis) throws FN_IS_RPCException {

        FN_IS_RPC_Logging.writeLog("IS_SSI_1001", null, "handleCallMessage()");
        FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5108", null));
        FN_IS_RPC_Logging.writeLog("IS_SSI_5108", rpcEx, "handleCallMessage()");
        throw rpcEx;
    }

    /**
     * Opens at most once until closeConnection runs. openSocket true marks the connection as held
     * open, which makes a later closeConnection(false) do nothing; openSocket false opens it
     * without that mark, so closeConnection(false) can close it.
     */
    public void openConnection(boolean openSocket) throws FN_IS_RPCException {

        FN_IS_RPC_Logging.writeLog("IS_SSI_1001", null, "openConnection()");

        try {
            // to avoid multiple openings
            if (!m_bIsOpened) {
                if (openSocket == true) {
                    m_CorConnection.open();
                    m_bSocketIsOpen = true;
                    m_bIsOpened = true;
                    m_bIsClosed = false;
                } else {
                    if (!openSocket && !m_bSocketIsOpen) {
                        m_CorConnection.open();
                        m_bIsOpened = true;
                        m_bIsClosed = false;
                    }
                }
                // Reset whenever the connection was not already open, so the first sendRPC
                // afterwards sends the version words again.
                m_bSentVersionInfo = false;
            }
        } catch (FN_IS_RPCException rpcEx) {
            throw rpcEx;
        }
        FN_IS_RPC_Logging.writeLog("IS_SSI_1002", null, "openConnection()");

    }

    /**
     * Closes only a connection that is open and not yet closed: closeSocket true always closes it,
     * and closeSocket false closes only one opened without openSocket. Every close clears
     * m_bReceivedVersionInfo, so the next reply's version words are checked.
     */
    public void closeConnection(boolean closeSocket) throws FN_IS_RPCException {

        FN_IS_RPC_Logging.writeLog("IS_SSI_1001", null, "closeConnection()");

        try {
        	boolean connectionClosed = false;
            if (m_bIsOpened && (!m_bIsClosed)) {
                if (closeSocket) {
                    m_CorConnection.close();
                    m_bSocketIsOpen = false;
                    m_bIsClosed = true;
                    m_bIsOpened = false;
                    m_bReceivedVersionInfo = false;
                    connectionClosed = true;
                } else if (!closeSocket && !m_bSocketIsOpen) {
                    m_CorConnection.close();
                    m_bIsClosed = true;
                    m_bIsOpened = false;
                    m_bReceivedVersionInfo = false;
                    connectionClosed = true;
                }
            }
            // Make sure the connection is closed when a socket close was
            // requested but the normal path did not close it.
            if(closeSocket && !connectionClosed) {
            	// With closeSocket true the connection is closed even when the flags say it is not
            	// open, so the send and receive error paths always reach close; this path is
            	// logged at info level.
            	logger.info("IS_RPC.closeConnection(): Ensuring connection is closed in non-normal path. m_bIsOpened="+m_bIsOpened + "; m_bIsClosed=" + m_bIsClosed);
            	m_CorConnection.close();
                m_bSocketIsOpen = false;
                m_bIsClosed = true;
                m_bIsOpened = false;
                m_bReceivedVersionInfo = false;
            }
        } catch (FN_IS_RPCException rpcEx) {
            throw rpcEx;
        }
        FN_IS_RPC_Logging.writeLog("IS_SSI_1002", null, "closeConnection()");
    }

    /**
     * Builds a security-info query for id 2 with a null first argument and returns the server's
     * error tuple; securityInfo is passed to the call but not returned, and m_SECObject must be
     * non-null.
     */
    public FN_IS_ErrorTuple testSecHandle() throws FN_IS_RPCException {

        FN_IS_SEC_SecurityInfo securityInfo = new FN_IS_SEC_SecurityInfo();
        FN_IS_ErrorTuple err = new FN_IS_ErrorTuple();

        FN_IS_LongCardinal id = new FN_IS_LongCardinal((long) 2);
        err = m_SECObject.getSecurityInfo(null, id, securityInfo);

        return err;
    }

    /**
     * Shared by all instances; only outgoing dumps increment it, so an incoming dump reuses the
     * number of the most recent outgoing one.
     */
    private static int g_packet_count = 0; // variable used by the
                                           // g_dbg_print_out_stream for
                                           // debugging

    public void g_dbg_print_out_stream(ByteArrayOutputStream baos, int dir) {

        // Dumps one line per byte at debug level when detail trace is on: the index, the hex
        // value, the character if it lies from space to tilde or '?' otherwise, and the signed
        // decimal. Example: byte 0x41 at index 0 gives 0x41, 'A' and 65, and 0xFF gives 0xFF, '?'
        // and -1. dir 0 marks outgoing data, 1 incoming, and any other value a plain buffer.
        if (!logger.isDetailTraceEnabled())
            return;
        StringBuffer sb = new StringBuffer();

        try {

            if (dir == 0) {
                g_packet_count++;
                sb.append(">>> OUTGOING PACKET " + g_packet_count + " :\r\n");
            } else if (dir == 1) {
                sb.append("<<< Incoming Packet " + g_packet_count + " :\r\n");
            } else {
                sb.append("NON-PACKET: ByteArrayOutputStream:");
            }

            int i = 0;
            byte[] b = baos.toByteArray();
            int n = b.length;
            if (n == 0) {
                sb.append("    PACKET IS ZERO LENGTH.");
            } else {
                for (; i < n; i++) {
                    String message = "    " + i + ":  " + "0x" + g_hexByte(b[i]) + "  '" + ((b[i] >= ' ' && b[i] < 127) ? (char) b[i] : '?') + "'  " + b[i]
                            + "\r\n";
                    sb.append(message);
                }
            }
            Log.debug(new String(sb));
        } catch (Exception ex) {
            // Failures while building or logging the dump are reported to standard error and never
            // reach the caller.
            System.err.println("FN_IS_RPC_AbstractRPCService.g_dbg_print_out_stream: Exception on trace log");
        }

    }

    /**
     * Formats a byte as two uppercase hex digits. Example: (byte) 0xAB is -85; b >> 4 sign-extends
     * to 0xFFFFFFFA, and masking with 0x0F gives 10, so 'A'; b & 0x0F gives 11, so 'B'; the result
     * is AB.
     */
    public String g_hexByte(byte b) {

        char[] s = new char[2];
        int tmp;

        tmp = ((b >> 4) & 0x0F);
        if (tmp < 10)
            s[0] = (char) (tmp + (int) '0');
        else
            s[0] = (char) (tmp - 10 + (int) 'A');

        tmp = (b & 0x0F);
        if (tmp < 10)
            s[1] = (char) (tmp + (int) '0');
        else
            s[1] = (char) (tmp - 10 + (int) 'A');

        return new String(s);
    }
}
