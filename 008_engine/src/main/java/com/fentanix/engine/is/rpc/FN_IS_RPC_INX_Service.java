/*
 * Client for a numbered-procedure RPC service that manages document index records, folders, menus,
 * index and class descriptions, export logs and queries. Each public call packs a procedure
 * number, the session handle in m_INXHandle and its arguments into a byte buffer. It sends the
 * buffer through the inherited openConnection, sendRPC and receiveRPC, then unpacks a successful
 * reply into holder objects the caller passed in. logon must run first: it builds credentials from
 * the security service object and stores the returned handle. Calls that get error value 2 back
 * rerun logon and resend. Key and filter strings are parsed locally into FN_IS_INX_Query parts,
 * with constants typed against index and menu descriptions.
 */
package com.fentanix.engine.is.rpc;

import com.fentanix.apiimpl.util.SubSystem;
import com.fentanix.engine.init.StartupUtility;
import com.fentanix.engine.is.fntypes.FN_IS_Boolean;
import com.fentanix.engine.is.fntypes.FN_IS_Cardinal;
import com.fentanix.engine.is.fntypes.FN_IS_ErrorTuple;
import com.fentanix.engine.is.fntypes.FN_IS_FPNumber;
import com.fentanix.engine.is.fntypes.FN_IS_GUID;
import com.fentanix.engine.is.fntypes.FN_IS_INX_Capability;
import com.fentanix.engine.is.fntypes.FN_IS_INX_DocClassDesc;
import com.fentanix.engine.is.fntypes.FN_IS_INX_DocIndexRec;
import com.fentanix.engine.is.fntypes.FN_IS_INX_Filter;
import com.fentanix.engine.is.fntypes.FN_IS_INX_FilterOp;
import com.fentanix.engine.is.fntypes.FN_IS_INX_FolderDesc;
import com.fentanix.engine.is.fntypes.FN_IS_INX_IndexChoice;
import com.fentanix.engine.is.fntypes.FN_IS_INX_IndexDesc;
import com.fentanix.engine.is.fntypes.FN_IS_INX_IndexValue;
import com.fentanix.engine.is.fntypes.FN_IS_INX_KeyCompare;
import com.fentanix.engine.is.fntypes.FN_IS_INX_KeyCondition;
import com.fentanix.engine.is.fntypes.FN_IS_INX_Menu;
import com.fentanix.engine.is.fntypes.FN_IS_INX_MenuItem;
import com.fentanix.engine.is.fntypes.FN_IS_INX_Query;
import com.fentanix.engine.is.fntypes.FN_IS_Integer;
import com.fentanix.engine.is.fntypes.FN_IS_LongCardinal;
import com.fentanix.engine.is.fntypes.FN_IS_LongInteger;
import com.fentanix.engine.is.fntypes.FN_IS_String;
import com.fentanix.engine.is.fntypes.FN_IS_Vector;
import com.fentanix.engine.is.fntypes.SSI_EM_DCLMap;
import com.fentanix.engine.is.fntypes.SSI_EM_DocClassGUIDs;
import com.fentanix.engine.is.fntypes.SSI_PD_logEntry;
import com.fentanix.engine.is.rpc.util.FN_IS_RPC_LocaleException;
import com.fentanix.engine.is.rpc.util.FN_IS_RPC_Macros;
import com.fentanix.engine.is.rpc.util.FN_IS_RPC_Util;
import com.fentanix.engine.util.Logger;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Stack;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * The retry loops below build a new request buffer on every pass instead of reusing the old one.
 * logon deserializes the new handle into m_INXHandle in place, so the resent request carries the
 * refreshed value. Most methods report server failures as a returned FN_IS_ErrorTuple and keep
 * exceptions for missing arguments, packing errors and transport problems.
 */
public class FN_IS_RPC_INX_Service extends FN_IS_RPC_AbstractRPCService {
   
    /**
     * Trace calls are wrapped in isModerateTraceEnabled, so the getLogonInfo text is built only
     * when moderate tracing is on; warnings and errors are logged unconditionally.
     */
    private static final Logger logger = Logger.getLogger(FN_IS_RPC_INX_Service.class, SubSystem.SSI);

    /**
     * Session handle returned by a successful logon and written right after the procedure number
     * in the requests that follow. It stays null until the first logon. Later logons refill the
     * same object through deSerialize rather than replacing it. Public methods that test it throw
     * IS_SSI_5120 while it is null, and logoff leaves it set.
     */
    private FN_IS_LongCardinal m_INXHandle = null;

    /**
     * Query stored by setQueryObject. getQueryObject returns it, or a new query that is not stored
     * when this field is null.
     */
    private FN_IS_INX_Query m_QueryObject = null;

    /**
     * Prefix for the error logged when logoff fails with an RPC exception.
     */
    private String serviceName = "FN_IS_RPC_INX_Service : ";

    /**
     * Format level that getLogEntries sends as an FN_IS_Integer right after the handle, for both
     * the plain and the bidi procedure.
     */
    private static final int EXPORT_LOG_LEVEL = 1;
    private static final int INX_CEID_UNDEFINED = 0;

    /**
     * Bytes added per record to the length prefix that goes before a record vector in updateDIRs
     * and importDirs2. For 3 records whose vector reports 600 bytes, the prefix is 600 + 4 * 3 =
     * 612.
     */
    private static final int UPDATE_DIRS_OVERHEAD_SIZE = 4;

    /**
     * Both constructors hand the same fixed arguments to FN_IS_RPC_AbstractRPCService. This one
     * does not assign m_SECObject, so unless something else sets it, logon(FN_IS_RPC_SEC_Service)
     * must supply the security service; logon() throws IS_SSI_5113 without one.
     */
    public FN_IS_RPC_INX_Service(FN_IS_RPC_NCH_Service nchService) {
        super(134231042, (short) 1, nchService);
    }

    /**
     * Stores the security service used by logon() and by every automatic re-logon that follows an
     * error value 2.
     */
    public FN_IS_RPC_INX_Service(FN_IS_RPC_SEC_Service secObj, FN_IS_RPC_NCH_Service nchService) {
        super(134231042, (short) 1, nchService);
        m_SECObject = secObj;
    }

    /**
     * Replaces the stored security service before logging on. The credentials it carries are then
     * also used by any later re-logon triggered from a retry loop.
     */
    public FN_IS_ErrorTuple logon(FN_IS_RPC_SEC_Service secObj) throws FN_IS_RPCException {
        m_SECObject = secObj;
        return logon();
    }

    /**
     * Runs procedure 1. If testSecHandle fails, its error is returned unchanged. Otherwise the
     * method sends the credentials blob, organization, domain and service name and, on success,
     * reads the new session handle into m_INXHandle. Missing security data raises an exception
     * rather than an error tuple. The retry loops in this class call this method directly when a
     * reply reports error value 2.
     */
    public FN_IS_ErrorTuple logon() throws FN_IS_RPCException {

        // Without a security service there are no credentials, and this is reported with the same
        // IS_SSI_5113 code used for missing arguments.
        if (m_SECObject == null) {
            FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5113", null, "logon()"), "IS_SSI_5113");
            throw rpcEx;
        }

        // Domain, organization, user, password and a non-zero security session handle must all be
        // present. Any gap skips to the IS_SSI_5113 exception at the end of the method, before
        // anything is sent.
        if (m_SECObject.getDomainName() != null && m_SECObject.getOrganizationName() != null && m_SECObject.getUserName() != null && m_SECObject.getPassword() != null && m_SECObject.getSECHandle() != null && m_SECObject.getSECHandle().getLongCardinal() != 0) {
            FN_IS_ErrorTuple error = new FN_IS_ErrorTuple();
            // The security handle is tested before any INX request is built. A failed test is
            // returned as the logon result, and this method sends nothing in that case.
            error = testSecHandle();

            if (!error.isSuccess()) {
                return error;
            }

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(baos);
            try {
                // Procedure number 1 leads the request, as it does for every request built in this
                // class.
                FN_IS_RPC_Util.writeCardinal(dos, 1);

                // The server release level from the cached system description goes into the
                // credentials blob, together with the character set.
                long[] version = m_NCHObject.getSystemDesc().getReleaseLevelArray();
                byte[] encryptedData = null;
                // The blob combines the domain, organization, terminal and user names, the
                // password and the security session handle. The password goes out only inside this
                // blob; the plain fields written after it do not include it.
                encryptedData = FN_IS_RPC_Util.createUserId2(m_SECObject.getDomainName().getString(), m_SECObject.getOrganizationName().getString(), m_SECObject.getTerminalName().getString(), m_SECObject.getUserName().getString(), m_SECObject.getPassword().getString(), m_SECObject.getSECHandle().getLongCardinal(), m_NCHObject.getCharSet(), version);

                // In FIPS modes 1 and 2 the credentials blob is reformatted to 524 bytes.
                if ((m_NCHObject.getFIPSMode().getCardinal() & 0x03) == 1 || (m_NCHObject.getFIPSMode().getCardinal() & 0x03) == 2) {
                    // Only the low two bits of the FIPS mode decide the format. For example, mode
                    // 5 gives 5 & 3 = 1 and is reformatted, while mode 3 gives 3 and keeps the
                    // plain blob. The reformatted blob is sent with the fixed length 524 in front
                    // of it.
                    byte[] encryptedData2 = m_NCHObject.fips_reformat_252_to_524(encryptedData);
                    FN_IS_RPC_Util.writeCardinal(dos, 524);
                    dos.write(encryptedData2, 0, encryptedData2.length);

                } else {
                    // Otherwise the blob goes out as produced, preceded by its own length.
                    FN_IS_RPC_Util.writeCardinal(dos, encryptedData.length);
                    dos.write(encryptedData, 0, encryptedData.length);
                }

                // The trace is written after the blob is packed and before the connection is
                // opened, so it appears even when the send later fails.
                if (logger.isModerateTraceEnabled()) {
                    logger.traceModerate("FN_IS_RPC_INX_Service.logon(): " + getLogonInfo());
                }

                // Organization, domain and service name follow the blob in this order, each
                // encoded with m_CharSetEncoding. Fields are written back to back with no names,
                // so this order is the request layout.
                FN_IS_String orgName = m_SECObject.getOrganizationName();
                orgName.serialize(dos, m_CharSetEncoding);

                FN_IS_String domainName = m_SECObject.getDomainName();
                domainName.serialize(dos, m_CharSetEncoding);
                m_ServiceName.serialize(dos, m_CharSetEncoding);
                // A fixed long cardinal 1 ends the request.
                FN_IS_RPC_Util.writeLongCardinal(dos, (long) 1);

                dos.flush();
            } catch (IOException ioe) {
                FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5006", ioe));
                throw rpcEx;
            }
            // The connection is opened only after the whole request has been serialized. An
            // IOException while packing therefore never leaves a connection open.
            openConnection(false);
            sendRPC(baos);

            error = new FN_IS_ErrorTuple();
            // receiveRPC fills the error tuple from the reply and returns the rest of the reply as
            // an in-memory stream.
            ByteArrayInputStream bais = receiveRPC(error);
            // The connection is closed before the reply is examined; the handle is then read from
            // the in-memory reply.
            closeConnection(false);
            if (error.isSuccess()) {
                DataInputStream dis = new DataInputStream(bais);

                // The handle object is created once and then refilled in place. A re-logon
                // therefore updates the same FN_IS_LongCardinal that the request loops serialize.
                if (m_INXHandle == null) {
                    m_INXHandle = new FN_IS_LongCardinal();
                }
                m_INXHandle.deSerialize(dis, m_CharSetEncoding);
            }
            // A failed logon leaves the previous handle value untouched, because the reply is read
            // only on success.
            return error;

        } else {
            FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5113", null, "logon()"), "IS_SSI_5113");
            throw rpcEx;
        }
    }

    /**
     * Runs procedure 2 with timeout 60000, then restores 500000 through setTiemout and closes with
     * closeConnection(true), where the regular calls pass false. An RPC exception during the
     * exchange is logged unless the engine is shutting down, then swallowed, so the caller still
     * gets an error tuple.
     */
    public FN_IS_ErrorTuple logoff() throws FN_IS_RPCException {

        // Logging off without a handle raises IS_SSI_5120, like the other handle-using calls.
        if (m_INXHandle == null) {
            FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5120", null, "logoff()"), "IS_SSI_5120");
            throw rpcEx;
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);
        try {
            FN_IS_RPC_Util.writeCardinal(dos, 2);
            m_INXHandle.serialize(dos, m_CharSetEncoding);
            dos.flush();
        } catch (IOException ioe) {
            FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5006", ioe));
            throw rpcEx;
        }

        FN_IS_ErrorTuple error = new FN_IS_ErrorTuple();

        try {
            openConnection(false);

            // The shorter timeout applies only to this exchange; both the normal path and the
            // exception path put back 500000.
            m_CorConnection.setTiemout(60000);

            sendRPC(baos);
            receiveRPC(error);
            m_CorConnection.setTiemout(500000);
            closeConnection(true);

            // If the session handle was invalid, just set control to success
            if (error.getErrorValue() == 2) {
                error = new FN_IS_ErrorTuple();
            }

            if (logger.isModerateTraceEnabled()) {
                logger.traceModerate("FN_IS_RPC_INX_Service.logoff(): " + getLogonInfo());
            }

            return error;

        } catch (FN_IS_RPCException rpcEx) {

            // If the problem is an RPCException, and we are in process of
            // shutting down, then do not log an error.
            if (!StartupUtility.isShuttingDown()) {
                logger.error(serviceName + "RPCException during logoff.", rpcEx);
            }

            m_CorConnection.setTiemout(500000);
            // close connection
            closeConnection(true);

            // The returned tuple is whatever receiveRPC managed to fill. If the exception came
            // before any reply, it is the fresh tuple created above.
            return error;
        }

    }

    /**
     * Builds the trace text from the security service: user, terminal, domain, organization and
     * security session handle, each shown as null when missing. The password is not part of the
     * text.
     */
    private String getLogonInfo() {
        String logonInfo = null;

        if (m_SECObject == null) {
            logonInfo = "FN_IS_RPC_INX_Service: m_SECObject not initialized.";
        } else {

            logonInfo = "user=[" + (m_SECObject.getUserName() == null ? "null" : m_SECObject.getUserName().getString()) + "]"
                    + " terminalName=[" + (m_SECObject.getTerminalName() == null ? "null" : m_SECObject.getTerminalName().getString()) + "]"
                    + " domain=[" + (m_SECObject.getDomainName() == null ? "null" : m_SECObject.getDomainName().getString()) + "]"
                    + " org=[" + (m_SECObject.getOrganizationName() == null ? "null" : m_SECObject.getOrganizationName().getString()) + "]"
                    + " secSession=[" + (m_SECObject.getSECHandle() == null ? "null" : m_SECObject.getSECHandle().getLongCardinal()) + "]";
        }
        return logonInfo;
    }

    /**
     * Plain variant: uses procedure 88 and serializes each completed entry with bidi false.
     */
    public List getLogEntries(FN_IS_GUID OS_GUID, String CeHostId, FN_IS_Vector completedEnts, short maxEnts) throws FN_IS_RPCException {
        return getLogEntries(OS_GUID, CeHostId, false, completedEnts, maxEnts);
    }

    /**
     * Sends back the entries already processed, with a limit, and returns the next batch of export
     * log entries the server reports. An invalid handle triggers a re-logon and resend. A failed
     * re-logon, a non-success reply or a bad reply all surface as exceptions rather than an error
     * tuple, because the result is the list itself.
     */
    public List getLogEntries(FN_IS_GUID OS_GUID, String CeHostId, boolean bidi, FN_IS_Vector completedEnts, short maxEnts) throws FN_IS_RPCException {

        FN_IS_ErrorTuple error = null;
        ArrayList log_ents = null;
        if (m_INXHandle == null) {
            FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5120", null, "SSI_PD.getLogEntries()"), "IS_SSI_5120");
            throw rpcEx;
        }

        // The format level is fixed at EXPORT_LOG_LEVEL whichever procedure is used.
        FN_IS_Integer formatLevel = new FN_IS_Integer((short) EXPORT_LOG_LEVEL);

        FN_IS_String hostid = null;
        // The count sent is completedEnts.size(), or 0 when completedEnts is null, in which case
        // no entries are written. It is computed once, before the retry loop, so every attempt
        // sends the same count.
        FN_IS_LongCardinal numCompleted = new FN_IS_LongCardinal(0L);

        if (completedEnts != null) {
            numCompleted.setLongCardinal(completedEnts.size());
        }

        hostid = new FN_IS_String(CeHostId);

        ByteArrayInputStream bais;
        while (true) {

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(baos);
            // The bidi flag picks the procedure, 110 instead of 88, and is also passed to each
            // entry's serialize.
            if (!bidi) {
                FN_IS_RPC_Util.writeCardinal(dos, 88);
            } else {
                FN_IS_RPC_Util.writeCardinal(dos, 110);
            }
            try {
                m_INXHandle.serialize(dos, m_CharSetEncoding);
                formatLevel.serialize(dos, m_CharSetEncoding);
                OS_GUID.serialize(dos, m_CharSetEncoding);
                hostid.serialize(dos, m_CharSetEncoding);
                numCompleted.serialize(dos, m_CharSetEncoding);
                // n is the count just written, narrowed to int, so exactly that many entries
                // follow it. With three completed entries, the request carries 3 and then entries
                // 0, 1 and 2.
                int n = (int) numCompleted.getLongCardinal();

                for (int i = 0; i < n; i++) {
                    SSI_PD_logEntry ent = (SSI_PD_logEntry) completedEnts.elementAt(i);

                    ent.serialize(dos, bidi, m_CharSetEncoding);
                }

                // maxEnts is widened from short to a long cardinal; it is the last request field.
                FN_IS_LongCardinal max_ents = new FN_IS_LongCardinal(maxEnts);
                max_ents.serialize(dos, m_CharSetEncoding);

                dos.flush();
            } catch (IOException ioe) {
                FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5006", ioe));
                throw rpcEx;
            }
            openConnection(false);
            sendRPC(baos);

            error = new FN_IS_ErrorTuple();
            bais = receiveRPC(error);

            // On error value 2 the loop logs on again and goes round to rebuild and resend. Any
            // other value, success or failure, ends the loop with the connection still open.
            if (error.getErrorValue() == 2) {

                if (logger.isModerateTraceEnabled()) {
                    logger.traceModerate("INX_INVALID_SESSION_HANDLE received. Attempting to re-logon: " + getLogonInfo());
                }

                FN_IS_ErrorTuple err = new FN_IS_ErrorTuple();
                err = logon();

                // Unlike most methods here, a failed re-logon throws IS_SSI_5123. The error tuple
                // is reset to the logon error first, but it is not returned.
                if (!err.isSuccess()) {

                    logger.warn("FN_IS_RPC_INX_Service re-logon failed after receiving INX_INVALID_SESSION_HANDLE: " + getLogonInfo());

                    error.reset(err);
                    closeConnection(false);

                    FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5123"));
                    throw rpcEx;

                } // if !err.isSuccess()

            } else { // Any reply other than an invalid session handle ends the retry loop.
                break;
            }
        } // while true ...

        // The connection used by the last attempt is closed here, after the loop and before the
        // reply is read.
        closeConnection(false);

        if (error.isSuccess()) {
            try {
                DataInputStream dis = new DataInputStream(bais);

                FN_IS_LongCardinal num_ent = new FN_IS_LongCardinal();

                num_ent.deSerialize(dis, m_CharSetEncoding);

                // The reply starts with an entry count. The list is sized to that count and filled
                // in reply order, so entry i of the reply becomes element i.
                int n = (int) num_ent.getLongCardinal();

                log_ents = new ArrayList(n);

                for (int i = 0; i < n; i++) {
                    SSI_PD_logEntry elt = new SSI_PD_logEntry();
                    elt.deSerialize(dis, m_CharSetEncoding);

                    log_ents.add(i, elt);
                }
                return log_ents;

            } catch (FN_IS_RPCException ioe) {
                // A FN_IS_RPCException from entry deserialization is rethrown as IS_SSI_5124 with
                // the cause attached.
                FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5124", ioe));
                throw rpcEx;
            }
        } else {
            // A non-success reply becomes an exception carrying error.getString(), not a returned
            // tuple.
            FN_IS_RPCException rpcEx = new FN_IS_RPCException("INX.getNextLogs: IS error " + error.getString());
            throw rpcEx;

        }
    }

    /**
     * Sends procedure 98 with the handle, two fixed long cardinals and the document id vector, and
     * retries after a re-logon when error value 2 comes back. No reply payload is read; the error
     * tuple is the result, and a failed re-logon returns the logon error.
     */
    public FN_IS_ErrorTuple lockdown(FN_IS_Vector doc_id) throws FN_IS_RPCException {
        // These two constant values are written as part of every request of this procedure,
        // unchanged on each attempt.
        FN_IS_LongCardinal magic1 = new FN_IS_LongCardinal(4256887523L);
        FN_IS_LongCardinal magic2 = new FN_IS_LongCardinal(4143036903L);
        short PROCEDURE_NUMBER = 98;

        FN_IS_ErrorTuple error = null;

        do {

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(baos);
            try {
                FN_IS_RPC_Util.writeCardinal(dos, PROCEDURE_NUMBER);
                m_INXHandle.serialize(dos, m_CharSetEncoding);
                magic1.serialize(dos, m_CharSetEncoding);
                magic2.serialize(dos, m_CharSetEncoding);
                // The vector is serialized through the overload that takes a boolean, with true,
                // unlike the other vector writes in this class.
                doc_id.serialize(dos, true, m_CharSetEncoding);

                dos.flush();
            } catch (IOException ioe) {
                FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5006", ioe));
                throw rpcEx;
            }
            openConnection(false);
            sendRPC(baos);
            error = new FN_IS_ErrorTuple();
            receiveRPC(error);

            // Error value 2: log on again and let the do-while build a new request, which picks up
            // the refreshed m_INXHandle. Every other value closes the connection and returns.
            if (error.getErrorValue() == 2) {

                if (logger.isModerateTraceEnabled()) {
                    logger.traceModerate("INX_INVALID_SESSION_HANDLE received. Attempting to re-logon: " + getLogonInfo());
                }

                FN_IS_ErrorTuple err = new FN_IS_ErrorTuple();
                err = logon();

                if (!err.isSuccess()) {

                    logger.warn("FN_IS_RPC_INX_Service re-logon failed after receiving INX_INVALID_SESSION_HANDLE: " + getLogonInfo());

                    error.reset(err);
                    closeConnection(false);
                    return error;
                }

            } else {
                // Any reply other than an invalid session handle ends the retry loop.
                closeConnection(false);
                return error;
            }
        } while (true);
    }

    /**
     * Sends procedure 0x37 (55) with the handle, the id count, each id, the unfile flag and, when
     * given, the untab flag. It retries after each successful re-logon on error value 2, and error
     * value 6 is reported as success.
     */
    public FN_IS_ErrorTuple deleteDIRs(FN_IS_LongCardinal[] doc_id, FN_IS_Boolean unfile_doc, FN_IS_Boolean untab_doc) throws FN_IS_RPCException {

        if (m_INXHandle == null) {
            FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5120", null, "deleteDIRs()"), "IS_SSI_5120");
            throw rpcEx;
        }

        // A null array is rejected before anything is built; a null element is caught later, while
        // packing.
        if (doc_id == null) {
            FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5113", null, "deleteDIRs()"), "IS_SSI_5113");
            throw rpcEx;
        }

        FN_IS_ErrorTuple error = null;

        do {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(baos);
            FN_IS_RPC_Util.writeCardinal(dos, 0x37);

            try {
                // A missing unfile flag is sent as false. The default replaces the parameter, so a
                // retry sends the same value.
                if (unfile_doc == null) {
                    unfile_doc = new FN_IS_Boolean(false);
                }

                m_INXHandle.serialize(dos, m_CharSetEncoding);
                // The count comes before the ids: for three ids the request holds 3 and then three
                // long cardinals.
                FN_IS_RPC_Util.writeCardinal(dos, doc_id.length);

                for (int doc_id_number = 0; doc_id_number < doc_id.length; doc_id_number++) {
                    // A null id throws IS_SSI_5113 from inside the packing block. Only IOException
                    // is caught there, so the exception leaves the method and the half-built
                    // buffer is dropped without a connection being opened.
                    if (doc_id[doc_id_number] == null) {
                        FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5113", null, "deleteDIRs()"), "IS_SSI_5113");
                        throw rpcEx;
                    }
                    doc_id[doc_id_number].serialize(dos, m_CharSetEncoding);
                }

                unfile_doc.serialize(dos, m_CharSetEncoding);

                // untab_doc is optional in the request: when it is null nothing is written for it,
                // so the request is one boolean shorter.
                if (untab_doc != null) {
                    untab_doc.serialize(dos, m_CharSetEncoding);
                }
                dos.flush();
            } catch (IOException ioe) {
                FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5006", ioe));
                throw rpcEx;
            }

            openConnection(false);
            sendRPC(baos);
            error = new FN_IS_ErrorTuple();
            receiveRPC(error);

            // Value 2 retries after a successful re-logon. A failed re-logon returns the logon
            // error, copied into the call's tuple.
            if (error.getErrorValue() == 2) {
                if (logger.isModerateTraceEnabled()) {
                    logger.traceModerate("INX_INVALID_SESSION_HANDLE received. Attempting to re-logon: " + getLogonInfo());
                }

                FN_IS_ErrorTuple err = new FN_IS_ErrorTuple();
                err = logon();

                if (!err.isSuccess()) {
                    logger.warn("FN_IS_RPC_INX_Service re-logon failed after receiving INX_INVALID_SESSION_HANDLE: " + getLogonInfo());

                    error.reset(err);
                    closeConnection(false);
                    return error;

                }

            } else {
                // Any reply other than an invalid session handle ends the retry loop.
                closeConnection(false);

                // Error 6 is treated as success.
                if (error.getErrorValue() == 6) {
                    error = new FN_IS_ErrorTuple();
                }

                return error;

            }
        } while (true);

    }


	/**
	 * Fetches every document class description with procedure 84 and deserializes them into
	 * class_desc as FN_IS_INX_DocClassDesc entries. The do-while repeats only while re-logon
	 * succeeds, so reaching the code after the loop means a re-logon failed.
	 */
	public FN_IS_ErrorTuple getAllDclDescs(FN_IS_Vector class_desc) throws FN_IS_RPCException {
		if (m_INXHandle == null) {
			FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5120", null, "getAllDclDescs()"), "IS_SSI_5120");
			throw rpcEx;
		}
		if (class_desc == null) {
			FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5113", null, "getAllDclDescs()"), "IS_SSI_5113");
			throw rpcEx;
		}

		// Error value 2 means the INX session handle is invalid: re-logon and retry
		FN_IS_ErrorTuple logon_err = null;
		FN_IS_ErrorTuple error = null;
		// logon_err is read only by the loop condition. That condition is reached only after the
		// error value 2 branch has set it, because every other path returns, so it is never null
		// there.
		do {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(baos);
			FN_IS_RPC_Util.writeCardinal(dos, 84);

			try {
				m_INXHandle.serialize(dos, m_CharSetEncoding);
				dos.flush();
			} catch (IOException ioe) {
				FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5006", ioe));
				throw rpcEx;
			}

			openConnection(false);
			sendRPC(baos);

			error = new FN_IS_ErrorTuple();
			ByteArrayInputStream bais = receiveRPC(error);
			if (error.getErrorValue() != 2) {
				closeConnection(false);
				if (error.isSuccess()) {
					DataInputStream dis = new DataInputStream(bais);

					// The element class is passed by its fully qualified name, in the same form
					// used by every vector read in this class.
					class_desc.deSerialize(dis, "com.fentanix.engine.is.fntypes.FN_IS_INX_DocClassDesc", m_CharSetEncoding);
				}
				return error;
			} else {

				if (logger.isModerateTraceEnabled()) {
					logger.traceModerate("INX_INVALID_SESSION_HANDLE received. Attempting to re-logon: " + getLogonInfo());
				}

				logon_err = new FN_IS_ErrorTuple();
				logon_err = logon();
			}
		} while (logon_err.isSuccess());

		// Only a failed re-logon reaches this point. The call's error tuple is reset to the logon
		// error, the connection is closed, and the tuple is returned.
		logger.warn("FN_IS_RPC_INX_Service re-logon failed after receiving INX_INVALID_SESSION_HANDLE: " + getLogonInfo());

		error.reset(logon_err);
		closeConnection(false);
		return error;
	}

	/**
	 * Looks up a class description by exact, case-sensitive name. Each call makes a full procedure
	 * 84 round trip through getAllDclDescs and scans the result linearly; this method caches
	 * nothing.
	 */
	public FN_IS_INX_DocClassDesc getDclDesc(FN_IS_String doc_class_name) throws FN_IS_RPCException {
		if (doc_class_name == null) {
			FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5113", null, "getDclDesc()"), "IS_SSI_5113");
			throw rpcEx;
		}
		FN_IS_Vector allDclDesc = new FN_IS_Vector();
		FN_IS_ErrorTuple err = new FN_IS_ErrorTuple();
		err = getAllDclDescs(allDclDesc);
		// Any failure of the list fetch is raised as IS_SSI_5120, whatever error the server
		// reported.
		if (!err.isSuccess()) {
			FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5120", null, "deleteDIRs()"), "IS_SSI_5120");
			throw rpcEx;
		}
		int i = 0;
		int n = allDclDesc.size();
		FN_IS_INX_DocClassDesc dclDesc = null;
		for (; i < n; i++) {
			dclDesc = (FN_IS_INX_DocClassDesc) (FN_IS_INX_DocClassDesc) allDclDesc.elementAt(i);

			if (dclDesc.getDocClassName().getString().equals(doc_class_name.getString())) {
				break;
			}
		}
		// Reaching i == n means no name matched. With two classes and no match, the loop ends at i
		// = 2 and the exception names the missing class; an empty list throws at once.
		if (i == n) {
			FN_IS_RPCException rpcEx = new FN_IS_RPCException("No such document class as " + doc_class_name.getString());
			throw rpcEx;
		}
		return dclDesc;
	}

	/**
	 * Resolves the id through m_NCHObject.getDocClassDesc; this method sends no RPC of its own.
	 */
	public FN_IS_INX_DocClassDesc getDclDesc(FN_IS_Cardinal docClassId) throws FN_IS_RPCException {
		if (docClassId == null) {
			FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5113", null, "getDclDesc()"), "IS_SSI_5113");
			throw rpcEx;
		}

		FN_IS_INX_DocClassDesc docClassDesc = m_NCHObject.getDocClassDesc(docClassId);

		return docClassDesc;
	}

	/**
	 * Same shape as getAllDclDescs, using procedure 4 and filling index_desc with
	 * FN_IS_INX_IndexDesc entries.
	 */
	public FN_IS_ErrorTuple getAllIndexDesc(FN_IS_Vector index_desc) throws FN_IS_RPCException {
		if (m_INXHandle == null) {
			FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5120", null, "getAllIndexDescs()"), "IS_SSI_5120");
			throw rpcEx;
		}
		if (index_desc == null) {
			FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5113", null, "getAllIndexDescs()"), "IS_SSI_5113");
			throw rpcEx;
		}

		// Error value 2 means the INX session handle is invalid: re-logon and retry
		FN_IS_ErrorTuple logon_err = null;
		FN_IS_ErrorTuple error = null;
		do {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(baos);
			FN_IS_RPC_Util.writeCardinal(dos, 4);

			try {
				m_INXHandle.serialize(dos, m_CharSetEncoding);
				dos.flush();
			} catch (IOException ioe) {
				FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5006", ioe));
				throw rpcEx;
			}

			openConnection(false);
			sendRPC(baos);

			error = new FN_IS_ErrorTuple();
			ByteArrayInputStream bais = receiveRPC(error);
			if (error.getErrorValue() != 2) {
				closeConnection(false);
				if (error.isSuccess()) {
					DataInputStream dis = new DataInputStream(bais);

					index_desc.deSerialize(dis, "com.fentanix.engine.is.fntypes.FN_IS_INX_IndexDesc", m_CharSetEncoding);
				}
				return error;
			} else {

				if (logger.isModerateTraceEnabled()) {
					logger.traceModerate("INX_INVALID_SESSION_HANDLE received. Attempting to re-logon: " + getLogonInfo());
				}

				logon_err = new FN_IS_ErrorTuple();
				logon_err = logon();
			}
		} while (logon_err.isSuccess());

		logger.warn("FN_IS_RPC_INX_Service re-logon failed after receiving INX_INVALID_SESSION_HANDLE: " + getLogonInfo());

		error.reset(logon_err);
		closeConnection(false);
		return error;
	}

	public FN_IS_INX_IndexDesc getIndexDesc(FN_IS_String index_name) throws FN_IS_RPCException {
		if (index_name == null) {
			FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5113", null, "getIndexDesc()"), "IS_SSI_5113");
			throw rpcEx;
		}
		FN_IS_INX_IndexDesc indexDesc = null;

		return indexDesc;
	}

	public FN_IS_INX_IndexDesc getIndexDesc(FN_IS_Cardinal index_id) throws FN_IS_RPCException {
		if (index_id == null) {
			FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5113", null, "getIndexDesc()"), "IS_SSI_5113");
			throw rpcEx;
		}
		FN_IS_INX_IndexDesc indexDesc = null;
		return indexDesc;
	}

	/**
	 * Reads one document index record with procedure 9, optionally locking it. When a lock is
	 * requested, the reply carries a capability before the record and capability_typ receives it;
	 * otherwise only dir is filled.
	 */
	public FN_IS_ErrorTuple getSingleDIR(FN_IS_LongCardinal doc_id, FN_IS_Boolean isLockDesired, FN_IS_Boolean override, FN_IS_INX_Capability capability_typ, FN_IS_INX_DocIndexRec dir)
			throws FN_IS_RPCException {
		if (m_INXHandle == null) {
			FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5120", null, "getSingleDIR()"), "IS_SSI_5120");
			throw rpcEx;
		}
		if (doc_id == null) {
			FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5113", null, "getSingleDIR()"), "IS_SSI_5113");
			throw rpcEx;
		}

		// Error value 2 means the INX session handle is invalid: re-logon and retry
		FN_IS_ErrorTuple logon_err = null;
		FN_IS_ErrorTuple error = null;
		do {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(baos);
			FN_IS_RPC_Util.writeCardinal(dos, 9);

			try {
				// Missing flags are sent as false. The defaults replace the parameters, so the
				// later isLockDesired test sees the value that was actually sent.
				if (isLockDesired == null) {
					isLockDesired = new FN_IS_Boolean(false);
				}
				if (override == null) {
					override = new FN_IS_Boolean(false);
				}
				m_INXHandle.serialize(dos, m_CharSetEncoding);
				doc_id.serialize(dos, m_CharSetEncoding);
				isLockDesired.serialize(dos, m_CharSetEncoding);
				override.serialize(dos, m_CharSetEncoding);
				dos.flush();
			} catch (IOException ioe) {
				FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5006", ioe));
				throw rpcEx;
			}

			openConnection(false);
			sendRPC(baos);

			error = new FN_IS_ErrorTuple();
			ByteArrayInputStream bais = receiveRPC(error);
			if (error.getErrorValue() != 2) {
				closeConnection(false);
				if (error.isSuccess()) {
					DataInputStream dis = new DataInputStream(bais);
					try {
						// The first two reply bytes are skipped before the capability or record is
						// read.
						dis.skipBytes(2);
					} catch (IOException ioe) {
						FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5006", ioe));
						throw rpcEx;
					}
					// The capability is read only when a lock was requested, so parsing follows
					// the flag that was sent, not anything in the reply.
					if (isLockDesired.getBoolean()) {
						capability_typ.deSerialize(dis, m_CharSetEncoding);
					}
					dir.deSerialize(dis, m_CharSetEncoding);
				}
				return error;
			} else {

				if (logger.isModerateTraceEnabled()) {
					logger.traceModerate("INX_INVALID_SESSION_HANDLE received. Attempting to re-logon: " + getLogonInfo());
				}

				logon_err = new FN_IS_ErrorTuple();
				logon_err = logon();
			}
		} while (logon_err.isSuccess());

		logger.warn("FN_IS_RPC_INX_Service re-logon failed after receiving INX_INVALID_SESSION_HANDLE: " + getLogonInfo());

		error.reset(logon_err);
		closeConnection(false);
		return error;
	}

	/**
	 * Procedure 94: sends the object store GUID and, on success, reads one cardinal into
	 * ce_os_inx, with the loop that repeats while re-logon succeeds.
	 */
	public FN_IS_ErrorTuple getCeObjectStoreInx(FN_IS_GUID OS_ID, FN_IS_Cardinal ce_os_inx) throws FN_IS_RPCException {
		if (m_INXHandle == null) {
			FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5120", null, "getCeObjectStoreInx"), "IS_SSI_5120");
			throw rpcEx;
		}
		if (OS_ID == null || ce_os_inx == null) {
			FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5113", null, "getCeObjectStoreInx"), "IS_SSI_5113");
			throw rpcEx;
		}
		// Error value 2 means the INX session handle is invalid: re-logon and retry
		FN_IS_ErrorTuple logon_err = null;
		FN_IS_ErrorTuple error = null;
		do {

			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(baos);
			FN_IS_RPC_Util.writeCardinal(dos, 94);

			try {
				m_INXHandle.serialize(dos, m_CharSetEncoding);
				OS_ID.serialize(dos, m_CharSetEncoding);
				dos.flush();
			} catch (IOException ioe) {
				FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5006", ioe));
				throw rpcEx;
			}

			openConnection(false);
			sendRPC(baos);

			error = new FN_IS_ErrorTuple();
			ByteArrayInputStream bais = receiveRPC(error);

			if (error.getErrorValue() != 2) {
				closeConnection(false);
				if (error.isSuccess()) {
					DataInputStream dis = new DataInputStream(bais);
					ce_os_inx.deSerialize(dis, m_CharSetEncoding);
				}
				return error;
			} else {

				if (logger.isModerateTraceEnabled()) {
					logger.traceModerate("INX_INVALID_SESSION_HANDLE received. Attempting to re-logon: " + getLogonInfo());
				}

				logon_err = new FN_IS_ErrorTuple();
				logon_err = logon();
			}
		} while (logon_err.isSuccess());

		logger.warn("FN_IS_RPC_INX_Service re-logon failed after receiving INX_INVALID_SESSION_HANDLE: " + getLogonInfo());

		error.reset(logon_err);
		closeConnection(false);
		return error;
	}

	/**
	 * Procedure 95: sends the document number vector and the unfile and untab flags, all of which
	 * are required. A successful reply is read only to skip two bytes; the error tuple is the
	 * result.
	 */
	public FN_IS_ErrorTuple deleteDirsNoExportLog(FN_IS_Vector docNums, FN_IS_Boolean unfile, FN_IS_Boolean untab) throws FN_IS_RPCException {
		if (m_INXHandle == null) {
			FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5120", null, "deleteDirsNoExportLog"), "IS_SSI_5120");
			throw rpcEx;
		}

		if (docNums == null || unfile == null || untab == null) {
			FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5113", null, "delteDirsNoExportLog"), "IS_SSI_5113");
			throw rpcEx;
		}

		// Error value 2 means the INX session handle is invalid: re-logon and retry
		FN_IS_ErrorTuple logon_err = null;
		FN_IS_ErrorTuple error = null;
		do {

			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(baos);
			FN_IS_RPC_Util.writeCardinal(dos, 95);

			try {
				m_INXHandle.serialize(dos, m_CharSetEncoding);
				docNums.serialize(dos, m_CharSetEncoding);
				unfile.serialize(dos, m_CharSetEncoding);
				untab.serialize(dos, m_CharSetEncoding);
				dos.flush();
			} catch (IOException ioe) {
				FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5006", ioe));
				throw rpcEx;
			}

			openConnection(false);
			sendRPC(baos);

			error = new FN_IS_ErrorTuple();
			ByteArrayInputStream bais = receiveRPC(error);

			if (error.getErrorValue() != 2) {
				closeConnection(false);
				if (error.isSuccess()) {
					DataInputStream dis = new DataInputStream(bais);

					try {
						dis.skipBytes(2);
					} catch (IOException ioe) {
						FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5006", ioe));
						throw rpcEx;
					}
				}
				return error;
			} else {

				if (logger.isModerateTraceEnabled()) {
					logger.traceModerate("INX_INVALID_SESSION_HANDLE received. Attempting to re-logon: " + getLogonInfo());
				}

				logon_err = new FN_IS_ErrorTuple();
				logon_err = logon();
			}
		} while (logon_err.isSuccess());

		logger.warn("FN_IS_RPC_INX_Service re-logon failed after receiving INX_INVALID_SESSION_HANDLE: " + getLogonInfo());
		error.reset(logon_err);
		closeConnection(false);
		return error;

	}

	/**
	 * Procedure 102: sends the handle and, on success, reads two FN_IS_Integer values, tz_offset
	 * and then dst_offset.
	 */
	public FN_IS_ErrorTuple getIStimeZoneOffsetMinutes(FN_IS_Integer tz_offset, FN_IS_Integer dst_offset) throws FN_IS_RPCException {
		final short PROCEDURE_NUMBER = 102;

		// Error value 2 means the INX session handle is invalid: re-logon and retry
		FN_IS_ErrorTuple logon_err = null;
		FN_IS_ErrorTuple error = null;
		do {

			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(baos);
			try {
				FN_IS_RPC_Util.writeCardinal(dos, PROCEDURE_NUMBER);
				m_INXHandle.serialize(dos, m_CharSetEncoding);
				dos.flush();
			} catch (IOException ioe) {
				FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5006", ioe));
				throw rpcEx;

			}

			openConnection(false);
			sendRPC(baos);
			error = new FN_IS_ErrorTuple();
			ByteArrayInputStream bais = receiveRPC(error);

			// Retrieve what was received.
			if (error.getErrorValue() != 2) {
				closeConnection(false);
				if (error.isSuccess()) {
					DataInputStream dis = new DataInputStream(bais);

					// The values arrive in this order, time zone offset first, then the daylight
					// offset.
					tz_offset.deSerialize(dis, m_CharSetEncoding);
					dst_offset.deSerialize(dis, m_CharSetEncoding);
				}
				return error;
			} else {

				if (logger.isModerateTraceEnabled()) {
					logger.traceModerate("INX_INVALID_SESSION_HANDLE received. Attempting to re-logon: " + getLogonInfo());
				}

				logon_err = new FN_IS_ErrorTuple();
				logon_err = logon();
			}
		} while (logon_err.isSuccess());

		logger.warn("FN_IS_RPC_INX_Service re-logon failed after receiving INX_INVALID_SESSION_HANDLE: " + getLogonInfo());
		error.reset(logon_err);
		closeConnection(false);
		return error;

	}


	/**
	 * This method searches for document index records in the index server
	 * database that match the specified query
	 *
	 * @param query_specification
	 *            definition of query to execute
	 * @param returned_dirs
	 *            vector of query matches.
	 * @param folder_left_off
	 *            vector of placement information for the last folder processed
	 *            if last_match is false.
	 * @param current_rec
	 *            if last_match is false, record number for the last document
	 *            index record processed.
	 * @param last_match
	 *            Set to true if the last call to this function completed the
	 *            query.
	 * @return The success of the operation.
	 */
	public FN_IS_ErrorTuple findDIRs(FN_IS_INX_Query query_specification,
			FN_IS_Vector returned_dirs, FN_IS_Vector folder_left_off,
			FN_IS_LongCardinal current_rec, FN_IS_Boolean last_match)
	throws FN_IS_RPCException
	{
		// Procedure 12. Only the query is sent. On success the reply fills four holders in order:
		// matches, folder positions, the current record number and the last-match flag. Error
		// value 2 sets doRetry and logs on again; a failed re-logon returns its error.
		FN_IS_ErrorTuple error = null;

		if (m_INXHandle == null)
		{
			FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5120", null, "findDIRs()"), "IS_SSI_5120");
			throw rpcEx;
		}     

		if ((query_specification == null) || (returned_dirs == null)
				|| (folder_left_off == null) || (current_rec == null)
				|| (last_match == null))
		{
			FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5113", null, "findDIRs()"), "IS_SSI_5113");
			throw rpcEx;
		}

		boolean doRetry;
		do
		{
			doRetry = false;
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(baos);
			FN_IS_RPC_Util.writeCardinal(dos, 12); // Call ID

			try
			{
				m_INXHandle.serialize(dos, m_CharSetEncoding);
				// The whole FN_IS_INX_Query goes out as one serialized value; queryParse can build
				// one from key and filter strings.
				query_specification.serialize(dos, m_CharSetEncoding);
				dos.flush();
			}
			catch (IOException ioe)
			{
				FN_IS_RPCException rpcEx = new FN_IS_RPCException(
						FN_IS_RPC_LocaleException.findMessage("IS_SSI_5006", ioe));
				throw rpcEx;
			}

			openConnection(false);
			sendRPC(baos);
			error = new FN_IS_ErrorTuple();

			{
				ByteArrayInputStream bais = receiveRPC(error);
				if (error.getErrorValue() == 2) // invalid session handle
				{
					doRetry = true;
					if (logger.isModerateTraceEnabled())
					{
						logger.traceModerate("INX_INVALID_SESSION_HANDLE received. Attempting to re-logon: " + getLogonInfo());
					}
					FN_IS_ErrorTuple err = new FN_IS_ErrorTuple();
					err = logon();
					if (!err.isSuccess())
					{
						logger.warn("FN_IS_RPC_INX_Service re-logon failed after receiving INX_INVALID_SESSION_HANDLE: " + getLogonInfo());
						error.reset(err);
						closeConnection(false);
						return error;
					}
				}
				else
				{
					closeConnection(false);
					if (error.isSuccess())
					{
						DataInputStream dis = new DataInputStream(bais);
						// The reply order is fixed: FN_IS_INX_QueryMatch entries,
						// FN_IS_INX_FolderPosition entries, then current_rec and last_match.
						// Nothing is read when the call failed, so the holders keep what the
						// caller passed.
						returned_dirs.deSerialize(dis, "com.fentanix.engine.is.fntypes.FN_IS_INX_QueryMatch", m_CharSetEncoding);
						folder_left_off.deSerialize(dis, "com.fentanix.engine.is.fntypes.FN_IS_INX_FolderPosition", m_CharSetEncoding);
						current_rec.deSerialize(dis, m_CharSetEncoding);
						last_match.deSerialize(dis, m_CharSetEncoding);
					}
					// break ends the loop for any value other than 2, including failures, which
					// are returned as received.
					break;
				}
			}
		} while (doRetry);
		
		return error;
	}

	/**
	 * This method terminates the current query being executed
	 *
	 * @return The success of the operation.
	 */
	public FN_IS_ErrorTuple terminateQuery()
	throws FN_IS_RPCException
	{
		// Procedure 14, sending only the handle. The reply payload is not read, and the retry
		// pattern is the same as in findDIRs.
		if (m_INXHandle == null)
		{
			FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5120", null, "terminateQuery()"), "IS_SSI_5120");
			throw rpcEx;
		}     

		boolean doRetry;
		FN_IS_ErrorTuple error = null;

		do
		{
			doRetry = false;
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(baos);

			try
			{
				FN_IS_RPC_Util.writeCardinal(dos, 14); // Call ID
				m_INXHandle.serialize(dos, m_CharSetEncoding);
				dos.flush();
			}
			catch (IOException ioe)
			{
				FN_IS_RPCException rpcEx = new FN_IS_RPCException(
						FN_IS_RPC_LocaleException.findMessage("IS_SSI_5006", ioe));
				throw rpcEx;
			}

			openConnection(false);
			sendRPC(baos);
			error = new FN_IS_ErrorTuple();

			{
				receiveRPC(error);
				if (error.getErrorValue() == 2) // invalid session handle
				{
					doRetry = true;
					if (logger.isModerateTraceEnabled())
					{
						logger.traceModerate("INX_INVALID_SESSION_HANDLE received. Attempting to re-logon: " + getLogonInfo());
					}
					FN_IS_ErrorTuple err = new FN_IS_ErrorTuple();
					err = logon();
					if (!err.isSuccess())
					{
						logger.warn("FN_IS_RPC_INX_Service re-logon failed after receiving INX_INVALID_SESSION_HANDLE: " + getLogonInfo());
						error.reset(err);
						closeConnection(false);
						return error;
					}
				}
				else
				{
					closeConnection(false);
					break;
				}
			}
		} while (doRetry);
		return error;
	}

	/**
	 * This method interrupts the query currently being executed
	 *
	 * @return The success of the operation.
	 */
	public FN_IS_ErrorTuple interruptQuery()
	throws FN_IS_RPCException
	{
		// Procedure 13, built like terminateQuery: the handle alone is sent and only the error
		// tuple matters.
		if (m_INXHandle == null)
		{
			FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5120", null, "interruptQuesry()"), "IS_SSI_5120");
			throw rpcEx;
		}     

		boolean doRetry;
		FN_IS_ErrorTuple error = null;

		do
		{
			doRetry = false;
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(baos);

			try
			{
				FN_IS_RPC_Util.writeCardinal(dos, 13); // Call ID
				m_INXHandle.serialize(dos, m_CharSetEncoding);
				dos.flush();
			}
			catch (IOException ioe)
			{
				FN_IS_RPCException rpcEx = new FN_IS_RPCException(
						FN_IS_RPC_LocaleException.findMessage("IS_SSI_5006", ioe));
				throw rpcEx;
			}

			openConnection(false);
			sendRPC(baos);
			error = new FN_IS_ErrorTuple();

			{
				receiveRPC(error);
				if (error.getErrorValue() == 2) // invalid session handle
				{
					doRetry = true;
					if (logger.isModerateTraceEnabled())
					{
						logger.traceModerate("INX_INVALID_SESSION_HANDLE received. Attempting to re-logon: " + getLogonInfo());
					}
					FN_IS_ErrorTuple err = new FN_IS_ErrorTuple();
					err = logon();
					if (!err.isSuccess())
					{
						logger.warn("FN_IS_RPC_INX_Service re-logon failed after receiving INX_INVALID_SESSION_HANDLE: " + getLogonInfo());
						error.reset(err);
						closeConnection(false);
						return error;
					}
				}
				else
				{
					closeConnection(false);
					break;
				}
			}
		} while (doRetry);
		return error;
	}

	/**
	 * This method creates a new document index record
	 *
	 * @param doc_index_record
	 *            The new document index record
	 * @return The success of the operation.
	 */
	public FN_IS_ErrorTuple createDIR(FN_IS_INX_DocIndexRec doc_index_record)
	throws FN_IS_RPCException
	{
		// Procedure 8: sends the record and returns only the error tuple. The record object is not
		// updated from the reply.
		if (m_INXHandle == null)
		{
			FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5120", null, "createDIR()"), "IS_SSI_5120");
			throw rpcEx;
		}     

		if (doc_index_record == null)
		{
			FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5113", null, "createDIR()"), "IS_SSI_5113");
			throw rpcEx;
		}

		boolean doRetry;
		FN_IS_ErrorTuple error = null;

		do
		{
			doRetry = false;
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(baos);
			FN_IS_RPC_Util.writeCardinal(dos, 8); // Call ID

			try
			{
				m_INXHandle.serialize(dos, m_CharSetEncoding);
				doc_index_record.serialize(dos, m_CharSetEncoding);
				dos.flush();
			}
			catch (IOException ioe)
			{
				FN_IS_RPCException rpcEx = new FN_IS_RPCException(
						FN_IS_RPC_LocaleException.findMessage("IS_SSI_5006", ioe));
				throw rpcEx;
			}

			openConnection(false);
			sendRPC(baos);
			error = new FN_IS_ErrorTuple();

			{
				receiveRPC(error);
				if (error.getErrorValue() == 2) // invalid session handle
				{
					doRetry = true;
					if (logger.isModerateTraceEnabled())
					{
						logger.traceModerate("INX_INVALID_SESSION_HANDLE received. Attempting to re-logon: " + getLogonInfo());
					}
					FN_IS_ErrorTuple err = new FN_IS_ErrorTuple();
					err = logon();
					if (!err.isSuccess())
					{
						logger.warn("FN_IS_RPC_INX_Service re-logon failed after receiving INX_INVALID_SESSION_HANDLE: " + getLogonInfo());
						error.reset(err);
						closeConnection(false);
						return error;
					}
				}
				else
				{
					closeConnection(false);
					break;
				}
			}
		} while (doRetry);
		return error;
	}

	/**
	 * This method closes the document with the given capability type.
	 *
	 * @param doc_id
	 *            The document to close
	 * @param capability_typ
	 *            The capability type
	 * @return The success of the operation.
	 */
	public FN_IS_ErrorTuple closeDIR(FN_IS_LongCardinal doc_id,
			FN_IS_INX_Capability capability_typ)
	throws FN_IS_RPCException
	{
		// Procedure 30: sends the document id and the capability the caller holds for it. No reply
		// payload is read.
		if (m_INXHandle == null)
		{
			FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5120", null, "closeDIR()"), "IS_SSI_5120");
			throw rpcEx;
		}     

		if ((doc_id == null) || (capability_typ == null))
		{
			FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5113", null, "closeDIR()"), "IS_SSI_5113");
			throw rpcEx;
		}

		boolean doRetry;
		FN_IS_ErrorTuple error = null;

		do
		{
			doRetry = false;
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(baos);
			FN_IS_RPC_Util.writeCardinal(dos, 30); // Call ID
			try
			{
				m_INXHandle.serialize(dos, m_CharSetEncoding);
				doc_id.serialize(dos, m_CharSetEncoding);
				capability_typ.serialize(dos, m_CharSetEncoding);
				dos.flush();
			}
			catch (IOException ioe)
			{
				FN_IS_RPCException rpcEx = new FN_IS_RPCException(
						FN_IS_RPC_LocaleException.findMessage("IS_SSI_5006", ioe));
				throw rpcEx;
			}

			openConnection(false);
			sendRPC(baos);
			error = new FN_IS_ErrorTuple();

			{
				receiveRPC(error);
				if (error.getErrorValue() == 2) // invalid session handle
				{
					doRetry = true;
					if (logger.isModerateTraceEnabled())
					{
						logger.traceModerate("INX_INVALID_SESSION_HANDLE received. Attempting to re-logon: " + getLogonInfo());
					}
					FN_IS_ErrorTuple err = new FN_IS_ErrorTuple();
					err = logon();
					if (!err.isSuccess())
					{
						logger.warn("FN_IS_RPC_INX_Service re-logon failed after receiving INX_INVALID_SESSION_HANDLE: " + getLogonInfo());
						error.reset(err);
						closeConnection(false);
						return error;
					}
				}
				else
				{
					closeConnection(false);
					break;
				}
			}
		} while (doRetry);
		return error;
	}

	/**
	 * This method searches for folders in the index server database that match
	 * the specified query.
	 *
	 * @param folder_spec
	 *            The query to execute.
	 * @param do_continue
	 *            TRUE if this is a continuation of a previous query.
	 * @param closed_filter
	 *            Determines which type of folders should be returned. Options
	 *            include: closed, open, both open and closed.
	 * @param conitnue_path
	 *            Where the previous query stopped.
	 * @param max_folders
	 *            The desired maximum number of folders to return.
	 * @param folders_returned
	 *            Vector of the folders returned by the query.
	 * @param left_off
	 *            Vector of strings telling where this query stopped.
	 * @param last_folder
	 *            TRUE if the last folder query processed the last folder record.
	 * @return The success of the operation.
	 */
	public FN_IS_ErrorTuple findFolders(FN_IS_String folder_spec,
			FN_IS_Boolean do_continue, FN_IS_Cardinal closed_filter,
			FN_IS_Vector conitnue_path, FN_IS_Cardinal max_folders,
			FN_IS_Vector folders_returned, FN_IS_Vector left_off,
			FN_IS_Boolean last_folder)
	throws FN_IS_RPCException
	{
		// Procedure 17. The folder name is checked with FN_IS_RPC_Util.checkFolderRestrictions,
		// then written, followed by the continuation flag, closed filter, continuation path and
		// maximum. On success the reply fills the folders, the left-off path strings and the
		// last-folder flag.
		if (m_INXHandle == null)
		{
			FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5120", null, "findFolders()"), "IS_SSI_5120");
			throw rpcEx;
		}     

		if ((folder_spec == null) || (do_continue == null)
				|| (closed_filter == null) || (conitnue_path == null)
				|| (max_folders == null) || (folders_returned == null)
				|| (left_off == null) || (last_folder == null))
		{
			FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5113", null, "findFolders()"), "IS_SSI_5113");
			throw rpcEx;
		}

		boolean doRetry;
		FN_IS_ErrorTuple error = null;

		do
		{
			doRetry = false;
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(baos);
			FN_IS_RPC_Util.writeCardinal(dos, 17); // Call ID

			try
			{
				m_INXHandle.serialize(dos, m_CharSetEncoding);
				String folder = folder_spec.getString();
				// The check runs inside the packing block after the handle has been written. If it
				// throws, the buffer is dropped and nothing is sent.
				FN_IS_RPC_Util.checkFolderRestrictions(folder);
				folder_spec.serialize(dos, m_CharSetEncoding);
				do_continue.serialize(dos, m_CharSetEncoding);
				closed_filter.serialize(dos, m_CharSetEncoding);
				conitnue_path.serialize(dos, m_CharSetEncoding);
				max_folders.serialize(dos, m_CharSetEncoding);
				dos.flush();
			}
			catch (IOException ioe)
			{
				FN_IS_RPCException rpcEx = new FN_IS_RPCException(
						FN_IS_RPC_LocaleException.findMessage("IS_SSI_5006", ioe));
				throw rpcEx;
			}

			openConnection(false);
			sendRPC(baos);
			error = new FN_IS_ErrorTuple();

			{
				ByteArrayInputStream bais = receiveRPC(error);
				if (error.getErrorValue() == 2) // invalid session handle
				{
					doRetry = true;
					if (logger.isModerateTraceEnabled())
					{
						logger.traceModerate("INX_INVALID_SESSION_HANDLE received. Attempting to re-logon: " + getLogonInfo());
					}
					// This retry path differs from the other loops: the connection is closed and
					// reopened with true both before and after logon, and the loop's own
					// openConnection(false) then runs for the resend.
					closeConnection(true);
					openConnection(true);
					FN_IS_ErrorTuple err = new FN_IS_ErrorTuple();
					err = logon();
					if (!err.isSuccess())
					{
						logger.warn("FN_IS_RPC_INX_Service re-logon failed after receiving INX_INVALID_SESSION_HANDLE: " + getLogonInfo());
						error.reset(err);
						closeConnection(false);
						return error;
					}
					closeConnection(true);
					openConnection(true);
				}
				else
				{
					closeConnection(false);
					// The holders are filled only when isSuccess holds. The value 9 rewrite below
					// happens after that test, so it never causes a read.
					if (error.isSuccess())
					{
						DataInputStream dis = new DataInputStream(bais);
						folders_returned.deSerialize(dis, "com.fentanix.engine.is.fntypes.FN_IS_INX_FolderDesc", m_CharSetEncoding);
						left_off.deSerialize(dis, "com.fentanix.engine.is.fntypes.FN_IS_String", m_CharSetEncoding);
						last_folder.deSerialize(dis, m_CharSetEncoding);
					}
					// error 9 is reported back as a plain result
					if (error.getErrorValue() == 9)
						error = new FN_IS_ErrorTuple();
					break;
				}
			}
		} while (doRetry);
		return error;
	}

	/**
	 * This method files documents into the specified folder.  If place_after is null,
	 * an empty ID is sent in its place.
	 *
	 * @param folder_id
	 *            The ID of the folder to file document into.
	 * @param doc_ids
	 *            The IDs of the documents to file into folder.
	 * @param place_after
	 *            The ID of the document after which to file the document in the folder.
	 * @return The success of the operation.
	 */
	public FN_IS_ErrorTuple fileDocAfter(FN_IS_LongCardinal folder_id, FN_IS_LongCardinal[] doc_ids, FN_IS_LongCardinal place_after)
	throws FN_IS_RPCException
	{
		// Procedure 44: files the ids into folder_id after place_after. A null array or folder id
		// is rejected up front, and a null element is rejected while packing.
		if (m_INXHandle == null)
		{
			FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5120", null, "fileDocAfter()"), "IS_SSI_5120");
			throw rpcEx;
		}     

		if ((folder_id == null) || (doc_ids == null))
		{
			FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5113", null, "fileDocAfter()"), "IS_SSI_5113");
			throw rpcEx;
		}

		boolean doRetry;
		FN_IS_ErrorTuple error = null;

		do
		{
			doRetry = false;
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(baos);
			FN_IS_RPC_Util.writeCardinal(dos, 44); // Call ID

			try
			{
				m_INXHandle.serialize(dos, m_CharSetEncoding);
				folder_id.serialize(dos, m_CharSetEncoding);

				//write out the vector
				//write the cardinal size
				FN_IS_RPC_Util.writeCardinal(dos, doc_ids.length);
				//for each doc id in the array, write it out
				for (int doc_number=0; doc_number < doc_ids.length; doc_number++)
				{
					// Each element is checked as it is written. A null in the middle aborts after
					// earlier ids are already in the buffer, which is then discarded.
					if (doc_ids[doc_number] != null)
						doc_ids[doc_number].serialize(dos, m_CharSetEncoding);
					else
					{
						FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5113", null, "fileDocAfter()"), "IS_SSI_5113");
						throw rpcEx;
					}
				}

				// A default-constructed FN_IS_LongCardinal is sent when place_after is missing,
				// and it replaces the parameter for retries.
				if (place_after == null)
					place_after = new FN_IS_LongCardinal();

				place_after.serialize(dos, m_CharSetEncoding);
				dos.flush();
			}
			catch (IOException ioe)
			{
				FN_IS_RPCException rpcEx = new FN_IS_RPCException(
						FN_IS_RPC_LocaleException.findMessage("IS_SSI_5006", ioe));
				throw rpcEx;
			}

			openConnection(false);
			sendRPC(baos);
			error = new FN_IS_ErrorTuple();

			{
				receiveRPC(error);
				if (error.getErrorValue() == 2) // invalid session handle
				{
					doRetry = true;
					if (logger.isModerateTraceEnabled())
					{
						logger.traceModerate("INX_INVALID_SESSION_HANDLE received. Attempting to re-logon: " + getLogonInfo());
					}
					FN_IS_ErrorTuple err = new FN_IS_ErrorTuple();
					err = logon();
					if (!err.isSuccess())
					{
						logger.warn("FN_IS_RPC_INX_Service re-logon failed after receiving INX_INVALID_SESSION_HANDLE: " + getLogonInfo());
						error.reset(err);
						closeConnection(false);
						return error;
					}
				}
				else
				{
					closeConnection(false);
					break;
				}
			}
		} while (doRetry);
		return error;
	}

    
    /**
     * Procedure 18: reads one folder's attributes into folders_desc, looked up by id, by name or
     * by both. A missing folders_desc throws IS_SSI_5120, and having neither id nor name throws
     * IS_SSI_5347.
     */
    public FN_IS_ErrorTuple getFolderAtts(FN_IS_LongCardinal folder_id, FN_IS_String folder_name,FN_IS_INX_FolderDesc folders_desc)throws FN_IS_RPCException
    {
        if (this.m_INXHandle == null) {
            FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5120", null, "getFolderAtts()"), "IS_SSI_5120");
            throw rpcEx;
        }
        else
        {
          if (folders_desc == null) {
              FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5120", null, "getFolderAtts()"), "IS_SSI_5120");
              throw rpcEx;
          }
          else if (folder_id == null && folder_name == null)
          {
              FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5347", null, "getFolderAtts()"), "IS_SSI_5347");
              throw rpcEx;
          }
         
          
        }
        FN_IS_ErrorTuple error = null;
        // Body of a do-while(true). After a successful re-logon, continue jumps to the condition,
        // which is always true, and the request is resent; every other path returns.
        do {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);
        {
            FN_IS_RPC_Util.writeCardinal(dos, 18);
            try {
                this.m_INXHandle.serialize(dos, this.m_CharSetEncoding);
                // Only one of ID and name was given; send a default for the other
                if (folder_id == null && folder_name != null)
                    folder_id = new FN_IS_LongCardinal(0l);
                else if (folder_name == null && folder_id != null)
                    folder_name = new FN_IS_String("");
                folder_id.serialize(dos, this.m_CharSetEncoding);
                String folder = folder_name.getString();
                // The name, including the empty default, goes through checkFolderRestrictions
                // before it is written.
                FN_IS_RPC_Util.checkFolderRestrictions(folder);
                folder_name.serialize(dos, this.m_CharSetEncoding);
                dos.flush();
            }
            catch (IOException ioe) {
                FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5006", ioe));
                throw rpcEx;
            }
        }
        openConnection(false);
        sendRPC(baos);
        error = new FN_IS_ErrorTuple();
        ByteArrayInputStream bais = receiveRPC(error);
        if (error.getErrorValue() == 2) {
                // Re-logon and retry
                if (logger.isModerateTraceEnabled()) {
                    logger.traceModerate("INX_INVALID_SESSION_HANDLE received. Attempting to re-logon: " + getLogonInfo());
                }
                FN_IS_ErrorTuple err = new FN_IS_ErrorTuple();
                err = logon();
                if (err.isSuccess()) {
                    // re-logon was successful, retry the call
                    continue;
                }
                else {
                    logger.warn("FN_IS_RPC_INX_Service re-logon failed after receiving INX_INVALID_SESSION_HANDLE: " + getLogonInfo());
                    // re-logon failed. return its error
                    error.reset(err);
                    
                    // Close the connection
                    closeConnection(false);
                    
                    return error;
                }
        }
        else {

            // Close the connection
            closeConnection(false);
            
            // folders_desc is filled only on success; after a failed call it keeps whatever the
            // caller put in it.
            if (error.isSuccess()) {
                
                DataInputStream dis = new DataInputStream(bais);
                folders_desc.deSerialize(dis, this.m_CharSetEncoding);
            }
            
            // Return data
            return error;
        }
        
        
    } while (true);
    }
       
    /**
     * Procedure 5: fills key_desc with FN_IS_INX_KeyDesc entries on success, using the
     * continue-based re-logon loop.
     */
    public FN_IS_ErrorTuple getAllKeyDescs(FN_IS_Vector key_desc) throws FN_IS_RPCException
    {
        if (this.m_INXHandle == null) {
            FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5120", null, "getAllKeyDescs()"), "IS_SSI_5120");
            throw rpcEx;
        } else if (key_desc == null) {
            FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5113", null, "getAllKeyDescs()"), "IS_SSI_5113");
            throw rpcEx;
        } 
        
        FN_IS_ErrorTuple error = null;
        do {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(baos);
            {
                FN_IS_RPC_Util.writeCardinal(dos, 5);
                try {
                    this.m_INXHandle.serialize(dos, this.m_CharSetEncoding);
                    dos.flush();
                }
                catch (IOException ioe) {
                    FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5006", ioe));
                    throw rpcEx;
                }
            }
            openConnection(false);
            sendRPC(baos);
        
            error = new FN_IS_ErrorTuple();
            ByteArrayInputStream bais = receiveRPC(error);
            
            if (error.getErrorValue() == 2) {
                // Re-logon and retry
                if (logger.isModerateTraceEnabled()) {
                    logger.traceModerate("INX_INVALID_SESSION_HANDLE received. Attempting to re-logon: " + getLogonInfo());
                }
                FN_IS_ErrorTuple err = new FN_IS_ErrorTuple();
                err = logon();
                if (err.isSuccess()) {
                    // re-logon was successful, retry the call
                    continue;
                }
                else {
                    logger.warn("FN_IS_RPC_INX_Service re-logon failed after receiving INX_INVALID_SESSION_HANDLE: " + getLogonInfo());
                        // re-logon failed. return its error
                    error.reset(err);
                    
                    // Close the connection
                    closeConnection(false);
                    
                    return error;
                }            
            }
            else {
                // Close the connection
                closeConnection(false);
                
                if (error.isSuccess()) {
                    DataInputStream dis = new DataInputStream(bais);
                    key_desc.deSerialize(dis, "com.fentanix.engine.is.fntypes.FN_IS_INX_KeyDesc", this.m_CharSetEncoding);
                }
                // Return data
                return error;
            }   
        } while(true);
    }

    /**
     * Procedure 19: fills menu_desc with FN_IS_INX_Menu entries and, on success, hands the same
     * vector to m_NCHObject.setMenuCache. getMenuDesc reads menus back through
     * m_NCHObject.getMenu.
     */
    public FN_IS_ErrorTuple getAllMenuDesc(FN_IS_Vector menu_desc) throws FN_IS_RPCException
    {
        if (this.m_INXHandle == null) {
            FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5120", null, "getAllMenuDescs()"), "IS_SSI_5120");
            throw rpcEx;
        } else if (menu_desc == null) {
            FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5113", null, "getAllMenuDescs()"), "IS_SSI_5113");
            throw rpcEx;
        } 
        
        FN_IS_ErrorTuple error = null;
        do {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(baos);
            {
                FN_IS_RPC_Util.writeCardinal(dos, 19);
                try {
                    this.m_INXHandle.serialize(dos, this.m_CharSetEncoding);
                    dos.flush();
                }
                catch (IOException ioe) {
                    FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5006", ioe));
                    throw rpcEx;
                }
            }
            openConnection(false);
            sendRPC(baos);
        
            error = new FN_IS_ErrorTuple();
            ByteArrayInputStream bais = receiveRPC(error);
            
            if (error.getErrorValue() == 2) {
                // Re-logon and retry
                if (logger.isModerateTraceEnabled()) {
                    logger.traceModerate("INX_INVALID_SESSION_HANDLE received. Attempting to re-logon: " + getLogonInfo());
                }
                FN_IS_ErrorTuple err = new FN_IS_ErrorTuple();
                err = logon();
                if (err.isSuccess()) {
                    // re-logon was successful, retry the call
                    continue;
                }
                else {
                    logger.warn("FN_IS_RPC_INX_Service re-logon failed after receiving INX_INVALID_SESSION_HANDLE: " + getLogonInfo());
                    // re-logon failed. return its error
                    error.reset(err);
                    
                    // Close the connection
                    closeConnection(false);
                    
                    return error;
                }            
            }
            else {
                // Close the connection
                closeConnection(false);
                
                if (error.isSuccess()) {
                    DataInputStream dis = new DataInputStream(bais);
                    menu_desc.deSerialize(dis, "com.fentanix.engine.is.fntypes.FN_IS_INX_Menu", this.m_CharSetEncoding);
                    // Only a successful fetch updates the cache; a failed call leaves m_NCHObject
                    // with what it held before.
                    this.m_NCHObject.setMenuCache(menu_desc);
                }
                
                // Return data
                return error;
            }   
        } while(true);
    }
    /**
     * Sends no RPC: the name is looked up through m_NCHObject.getMenu, on the object that
     * getAllMenuDesc fills. fillKeyCondition and validateType use it for menu-typed indexes.
     */
    public FN_IS_INX_Menu getMenuDesc(FN_IS_String menu_name) 
        throws FN_IS_RPCException
    {
        if (menu_name == null) {
            FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5113", null, "getMenuDesc()"), "IS_SSI_5113");
            throw rpcEx;
        }
        
        FN_IS_INX_Menu menuDesc = this.m_NCHObject.getMenu(menu_name);
        
        return menuDesc;
    }
    /**
     * Procedure 23: sends the folder description and, on success, reads the new folder id into
     * folderID.
     */
    public FN_IS_ErrorTuple createFolder(FN_IS_INX_FolderDesc folderDesc,FN_IS_LongCardinal folderID) throws FN_IS_RPCException
    {
        if (this.m_INXHandle == null) {
            FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5120", null, "createFolder()"), "IS_SSI_5120");
            throw rpcEx;
        } else if (folderDesc == null) {
            FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5113", null, "createFolder()"), "IS_SSI_5113");
            throw rpcEx;
        } else if (folderID == null) {
            FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5113", null, "createFolder()"), "IS_SSI_5113");
            throw rpcEx;
    }

    FN_IS_ErrorTuple error = null;
    do {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);
        {
            FN_IS_RPC_Util.writeCardinal(dos, 23);
            try {
                this.m_INXHandle.serialize(dos, this.m_CharSetEncoding);
                folderDesc.serialize(dos, this.m_CharSetEncoding);
                dos.flush();
            }
            catch (IOException ioe) {
                FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5006", ioe));
                throw rpcEx;
            }
        }
        openConnection(false);
        sendRPC(baos);
        
        error = new FN_IS_ErrorTuple();
        ByteArrayInputStream bais = receiveRPC(error);
        
        if (error.getErrorValue() == 2) {
            // Re-logon and retry
            if (logger.isModerateTraceEnabled()) {
                logger.traceModerate("INX_INVALID_SESSION_HANDLE received. Attempting to re-logon: " + getLogonInfo());
            }
            FN_IS_ErrorTuple err = new FN_IS_ErrorTuple();
            err = logon();
            if (err.isSuccess()) {
                // re-logon was successful, retry the call
                continue;
            }
            else {
                // When re-logon fails, this method closes with closeConnection(true), where most
                // methods here pass false.
                logger.warn("FN_IS_RPC_INX_Service re-logon failed after receiving INX_INVALID_SESSION_HANDLE: " + this.getLogonInfo());
                // re-logon failed. return its error
                error.reset(err);
                
                // Close the connection
                closeConnection(true);
                
                return error;
            }            
        }
        else {
            // Both branches close the connection; the success branch first reads the new id into
            // folderID.
            if (error.isSuccess()) {
                DataInputStream dis = new DataInputStream(bais);
                folderID.deSerialize(dis, this.m_CharSetEncoding);
                // Close the connection
                closeConnection(false);
            } else {
                closeConnection(false);
            }
            
            // Return data
            return error;
        }
    } while (true);
}
    /**
     * Procedure 24: deletes the named folder and passes unFileDocs as given; both are required.
     * Only the error tuple comes back.
     */
    public FN_IS_ErrorTuple deleteFolder(FN_IS_String folderName, FN_IS_Boolean unFileDocs) throws FN_IS_RPCException
    {
        if (this.m_INXHandle == null) {
            FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5120", null, "deleteFolder()"), "IS_SSI_5120");
            throw rpcEx;
        } else if (folderName == null) {
            FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5113", null, "deleteFolder()"), "IS_SSI_5113");
            throw rpcEx;
        } else if (unFileDocs == null) {
            FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5113", null, "deleteFolder()"), "IS_SSI_5113");
            throw rpcEx;
    }

    FN_IS_ErrorTuple error = null;
    do {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);
        {
            FN_IS_RPC_Util.writeCardinal(dos, 24);
            try {
                this.m_INXHandle.serialize(dos, this.m_CharSetEncoding);
                folderName.serialize(dos, this.m_CharSetEncoding);
                unFileDocs.serialize(dos, this.m_CharSetEncoding);
                dos.flush();
            }
            catch (IOException ioe) {
                FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5006", ioe));
                throw rpcEx;
            }
        }
        openConnection(false);
        sendRPC(baos);
        
        error = new FN_IS_ErrorTuple();
        receiveRPC(error);
        
        if (error.getErrorValue() == 2) {
            // Re-logon and retry
            if (logger.isModerateTraceEnabled()) {
                logger.traceModerate("INX_INVALID_SESSION_HANDLE received. Attempting to re-logon: " + getLogonInfo());
            }
            FN_IS_ErrorTuple err = new FN_IS_ErrorTuple();
            err = logon();
            if (err.isSuccess()) {
                // re-logon was successful, retry the call
                continue;
            }
            else {
                logger.warn("FN_IS_RPC_INX_Service re-logon failed after receiving INX_INVALID_SESSION_HANDLE: " + this.getLogonInfo());
                // re-logon failed. return its error
                error.reset(err);
                
                // Close the connection
                closeConnection(true);
                
                return error;
            }            
        }
        else {
            if (error.isSuccess()) 
                // Close the connection
                closeConnection(false);
            else
                closeConnection(false);
            
            // Return data
            return error;
        }
    } while (true);
}
    /**
     * Procedure 28: sends the capability and then the folder description. A successful reply
     * carries nothing that is read.
     */
    public FN_IS_ErrorTuple updateFolder(FN_IS_INX_Capability capability_typ, FN_IS_INX_FolderDesc folders_desc) throws FN_IS_RPCException
    {
        if (this.m_INXHandle == null) {
            FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5120", null, "updateFolder()"), "IS_SSI_5120");
            throw rpcEx;
        } else if (capability_typ == null || folders_desc == null) {
            FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5113", null, "updateFolder()"), "IS_SSI_5113");
            throw rpcEx;
    }

    FN_IS_ErrorTuple error = null;
    do {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);
        {
            FN_IS_RPC_Util.writeCardinal(dos, 28);
            try {
                this.m_INXHandle.serialize(dos, this.m_CharSetEncoding);
                capability_typ.serialize(dos,this.m_CharSetEncoding);
                folders_desc.serialize(dos,this.m_CharSetEncoding);
                dos.flush();
            }
            catch (IOException ioe) {
                FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5006", ioe));
                throw rpcEx;
            }
        }
        openConnection(false);
        sendRPC(baos);
        
        error = new FN_IS_ErrorTuple();
        ByteArrayInputStream bais = receiveRPC(error);
        
        if (error.getErrorValue() == 2) {
            // Re-logon and retry
            if (logger.isModerateTraceEnabled()) {
                logger.traceModerate("INX_INVALID_SESSION_HANDLE received. Attempting to re-logon: " + getLogonInfo());
            }
            FN_IS_ErrorTuple err = new FN_IS_ErrorTuple();
            err = logon();
            if (err.isSuccess()) {
                // re-logon was successful, retry the call
                continue;
            }
            else {
                logger.warn("FN_IS_RPC_INX_Service re-logon failed after receiving INX_INVALID_SESSION_HANDLE: " + this.getLogonInfo());
                // re-logon failed. return its error
                error.reset(err);
                
                // Close the connection
                closeConnection(false);
                
                return error;
            }            
        }
        else {
            // Close the connection
            closeConnection(false);
            
            if (error.isSuccess()) {
                DataInputStream dis = new DataInputStream(bais);
                // No foldersDescs returned from updateFolder call
            }
            
            // Return data
            return error;
        }
    } while (true);
}
    /**
     * Procedure 27: sends the folder id and the override flag, defaulting to false. On success it
     * reads the folder description and then the capability, the reverse of getSingleDIR, where the
     * capability comes first.
     */
    public FN_IS_ErrorTuple getAndLockFolder(FN_IS_LongCardinal folder_id, FN_IS_Boolean override, FN_IS_INX_Capability capability_typ, FN_IS_INX_FolderDesc folder_desc) throws FN_IS_RPCException
    {
        if (this.m_INXHandle == null) {
            FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5120", null, "getAndLockFolder()"), "IS_SSI_5120");
            throw rpcEx;
        } else if (folder_id == null || capability_typ == null || folder_desc == null) {
            FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5113", null, "getAndLockFolder()"), "IS_SSI_5113");
            throw rpcEx;
    }

    FN_IS_ErrorTuple error = null;
    do {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);
        {
            FN_IS_RPC_Util.writeCardinal(dos, 27);
            try {
                // A missing override flag is sent as false and replaces the parameter, so retries
                // send the same value.
                if (override == null)
                    override = new FN_IS_Boolean(false);
                
                this.m_INXHandle.serialize(dos, this.m_CharSetEncoding);
                folder_id.serialize(dos,this.m_CharSetEncoding);
                override.serialize(dos,this.m_CharSetEncoding);
                dos.flush();
            }
            catch (IOException ioe) {
                FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5006", ioe));
                throw rpcEx;
            }
        }
        openConnection(false);
        sendRPC(baos);
        
        error = new FN_IS_ErrorTuple();
        ByteArrayInputStream bais = receiveRPC(error);
        
        if (error.getErrorValue() == 2) {
            // Re-logon and retry
            if (logger.isModerateTraceEnabled()) {
                logger.traceModerate("INX_INVALID_SESSION_HANDLE received. Attempting to re-logon: " + getLogonInfo());
            }
            FN_IS_ErrorTuple err = new FN_IS_ErrorTuple();
            err = logon();
            if (err.isSuccess()) {
                // re-logon was successful, retry the call
                continue;
            }
            else {
                logger.warn("FN_IS_RPC_INX_Service re-logon failed after receiving INX_INVALID_SESSION_HANDLE: " + this.getLogonInfo());
                // re-logon failed. return its error
                error.reset(err);
                
                // Close the connection
                closeConnection(false);
                
                return error;
            }            
        }
        else {
            // Close the connection
            closeConnection(false);
            
            if (error.isSuccess()) {
                DataInputStream dis = new DataInputStream(bais);
                // Description first, capability second; reading them the other way round would
                // misread the reply.
                folder_desc.deSerialize(dis, this.m_CharSetEncoding);
                capability_typ.deSerialize(dis, this.m_CharSetEncoding);
                // Close the connection
                closeConnection(false);
            }
            
            // Return data
            return error;
        }
    } while (true);
}


    /**
         * Gets the FN_IS_INX_Query object, or a new one if none is stored
         */
    public FN_IS_INX_Query getQueryObject()
    {
        // With no stored query, a new FN_IS_INX_Query is returned but not kept. Changes to it are
        // lost unless the caller passes it to setQueryObject.
        if (m_QueryObject != null)
            return m_QueryObject;
        else
            return new FN_IS_INX_Query();
    }

    /**
         * Stores the FN_IS_INX_Query object.
         *
         * @param query_object the query object
         */
    public void setQueryObject(FN_IS_INX_Query query_object)
    {
        m_QueryObject = query_object;
    }

    // service 10 updates INX searchable attributes on a doc, syntax is:
    // FN_IS_ErrorTuple FN_IS_INX_Manager::updateDIR (
    // in FN_IS_INX_Capability capability_typ,
    // in FN_IS_INX_DocIndexRec,
    // in FN_IS_Boolean wantNewDIR,
    // out FN_IS_INX_DocIndexRec new_dir)
    // sends:
    // service code
    // session handle
    // capability
    // document index record
    // want new dir
    // returns:
    // error value
    // if success and a new dir is wanted:
    //    capability
    //    document index record
    /**
         * The SSI method updateDIR updates searchable attributes on that document
         * 
         * @param capability_typ the capacity type
         * @param dir the Document Index Record of the document
         * @param wantNewDIR if you want new DIR
         * @param new_dir receives the new Document Index Record
         * @return FN_IS_ErrorTuple the error tuple
         * @throws FN_IS_RPCException
         */
    public FN_IS_ErrorTuple updateDIR(FN_IS_INX_Capability capability_typ,
            FN_IS_INX_DocIndexRec dir, FN_IS_Boolean wantNewDIR,
            FN_IS_INX_DocIndexRec new_dir)
            throws FN_IS_RPCException
    {

        // capability_typ is also an output. When wantNewDIR is true and the call succeeds, it is
        // overwritten with the returned capability, and new_dir must then be non-null to receive
        // the record.
        if (m_INXHandle == null)
        {
            FN_IS_RPCException rpcEx = new FN_IS_RPCException(
                    FN_IS_RPC_LocaleException.findMessage("IS_SSI_5120", null, "updateDIR()"), "IS_SSI_5120");
            throw rpcEx;
        }
        // Validate the arguments..
        if (capability_typ == null || dir == null)
        {
            FN_IS_RPCException rpcEx = new FN_IS_RPCException(
                    FN_IS_RPC_LocaleException.findMessage("IS_SSI_5113", null, "updateDIR()"), "IS_SSI_5113");
            throw rpcEx;
        }
        FN_IS_ErrorTuple err = null;
        FN_IS_ErrorTuple error = null;

        do
        {
            ByteArrayOutputStream baos;
            DataOutputStream dos;

            baos = new ByteArrayOutputStream();
            dos = new DataOutputStream(baos);

            // put service code
            FN_IS_RPC_Util.writeCardinal(dos, 10);

            try
            {
                // default wantNewDIR to false
                if (wantNewDIR == null)
                    wantNewDIR = new FN_IS_Boolean(false);

                // A null wantNewDIR has already been replaced by false, and that same default
                // decides below whether the reply is read.
                m_INXHandle.serialize(dos, m_CharSetEncoding);
                capability_typ.serialize(dos, m_CharSetEncoding);
                dir.serialize(dos, m_CharSetEncoding);
                wantNewDIR.serialize(dos, m_CharSetEncoding);
                dos.flush();
            }
            catch (IOException ioe)
            {
                FN_IS_RPCException rpcEx = new FN_IS_RPCException(
                        FN_IS_RPC_LocaleException.findMessage("IS_SSI_5006", ioe));
                throw rpcEx;
            }
            openConnection(false);
            sendRPC(baos);

            error = new FN_IS_ErrorTuple();

            ByteArrayInputStream bais = receiveRPC(error);
            // 2 is INX_INVALID_SESSION_HANDLE
            if (error.getErrorValue() == 2)
            {
                if (logger.isModerateTraceEnabled())
                {
                    logger.traceModerate("INX_INVALID_SESSION_HANDLE received. Attempting to re-logon: " + getLogonInfo());
                }
                // attempt to re-logon
                err = new FN_IS_ErrorTuple();
                err = logon();
                // if the logon fails, then we're done, otherwise loop around
                // again.
                if (!err.isSuccess())
                {
                    logger.warn("FN_IS_RPC_INX_Service re-logon failed after receiving INX_INVALID_SESSION_HANDLE: " + getLogonInfo());
                    error.reset(err);
                    closeConnection(false);
                    return error;
                }
            }
            else
            {
                closeConnection(false);
                if (error.isSuccess())
                {
                    DataInputStream dis = new DataInputStream(bais);

                    if (wantNewDIR.getBoolean())
                    {
                        capability_typ.deSerialize(dis, m_CharSetEncoding);
                        new_dir.deSerialize(dis, m_CharSetEncoding);
                    }
                }
                return error;
            }
        } while (true);
    }

    // service 21 determines in what folders a document is filed, IDL syntax is:
    // FN_IS_ErrorTuple whereFiled (
    //   in FN_IS_LongCardinal doc_id,
    //   in/out FN_IS_Vector folderids)
    // sends:
    // service code
    // session handle
    // doc id
    // returns
    // error value
    // if success:
    //    folderids vector of folder ids
    /**
         * The SSI method whereFiled returns the ids of the folders this
         * document is filed in
         * 
         * @param doc_id the document id
         * @param folderids the vector of folder ids
         * @return FN_IS_ErrorTuple the error tuple
         * @throws FN_IS_RPCException

         */
    public FN_IS_ErrorTuple whereFiled(
            FN_IS_LongCardinal doc_id,
            FN_IS_Vector folderids)
            throws FN_IS_RPCException
    {
        // Procedure 21: on success fills folderids with FN_IS_LongCardinal folder ids. The
        // connection is closed right after the reply arrives, before the error is checked, so
        // neither branch closes it again.
        if (m_INXHandle == null)
        {
            FN_IS_RPCException rpcEx = new FN_IS_RPCException(
                    FN_IS_RPC_LocaleException.findMessage("IS_SSI_5120", null, "whereFiled()"), "IS_SSI_5120");
            throw rpcEx;
        }
        // Validate the arguments...
        if (doc_id == null)
        {
            FN_IS_RPCException rpcEx = new FN_IS_RPCException(
                    FN_IS_RPC_LocaleException.findMessage("IS_SSI_5113", null, "whereFiled()"), "IS_SSI_5113");
            throw rpcEx;
        }

        ByteArrayOutputStream baos;
        DataOutputStream dos;
        FN_IS_ErrorTuple error = null;
        do
        {
            baos = new ByteArrayOutputStream();
            dos = new DataOutputStream(baos);

            // put service code
            FN_IS_RPC_Util.writeCardinal(dos, 21);
            try
            {
                m_INXHandle.serialize(dos, m_CharSetEncoding);
                doc_id.serialize(dos, m_CharSetEncoding);
                dos.flush();
            }
            catch (IOException ioe)
            {
                FN_IS_RPCException rpcEx = new FN_IS_RPCException(
                        FN_IS_RPC_LocaleException.findMessage("IS_SSI_5006", ioe));
                throw rpcEx;
            }
            openConnection(false);
            sendRPC(baos);

            error = new FN_IS_ErrorTuple();
            ByteArrayInputStream bais = receiveRPC(error);
            closeConnection(false);
            // 2 is INX_INVALID_SESSION_HANDLE
            if (error.getErrorValue() != 2)
            {
                if (error.isSuccess())
                {
                    DataInputStream dis = new DataInputStream(bais);
                    if (folderids == null)
                        folderids = new FN_IS_Vector();

                    folderids.deSerialize(dis,
                            "com.fentanix.engine.is.fntypes.FN_IS_LongCardinal", m_CharSetEncoding);
                }
                return error;
            }
            else
            {
                if (logger.isModerateTraceEnabled())
                {
                    logger.traceModerate("INX_INVALID_SESSION_HANDLE received. Attempting to re-logon: " + getLogonInfo());
                }
                // attempt to re-logon
                FN_IS_ErrorTuple err = logon();
                if (!err.isSuccess())
                {
                    logger.warn("FN_IS_RPC_INX_Service re-logon failed after receiving INX_INVALID_SESSION_HANDLE: " + getLogonInfo());
                    error.reset(err);
                    return error;
                }
                // and loop around
            }
        } while (true);
    }

    // service 22 returns the time stamp of the last update time, IDL syntax is:
    // FN_IS_ErrorTuple getDictTS (
    //   out TimeStamp time_stamp)
    // sends:
    // service code
    // session handle
    // returns
    // error value
    // if success:
    //    timestamp
    /**
         * The SSI method getDictTS returns the time stamp of the last update time
         * 
         * @param time_stamp the time stamp of the last update time
         * @return FN_IS_ErrorTuple the error tuple
         * @throws FN_IS_RPCException
         */
    public FN_IS_ErrorTuple getDictTS(FN_IS_LongCardinal time_stamp)
            throws FN_IS_RPCException
    {
        // Procedure 22: on success reads one long cardinal timestamp into time_stamp, with the
        // same re-logon loop as updateDIR.
        if (m_INXHandle == null)
        {
            FN_IS_RPCException rpcEx = new FN_IS_RPCException(
                    FN_IS_RPC_LocaleException.findMessage("IS_SSI_5120", null, "getDictTS()"), "IS_SSI_5120");
            throw rpcEx;
        }
        FN_IS_ErrorTuple err = null;
        FN_IS_ErrorTuple error = null;

        do
        {
            ByteArrayOutputStream baos;
            DataOutputStream dos;

            baos = new ByteArrayOutputStream();
            dos = new DataOutputStream(baos);

            // put service code
            try
            {
                FN_IS_RPC_Util.writeCardinal(dos, 22);
                m_INXHandle.serialize(dos, m_CharSetEncoding);
                dos.flush();
            }
            catch (IOException ioe)
            {
                FN_IS_RPCException rpcEx = new FN_IS_RPCException(
                        FN_IS_RPC_LocaleException.findMessage("IS_SSI_5006", ioe));
                throw rpcEx;
            }
            openConnection(false);
            sendRPC(baos);

            error = new FN_IS_ErrorTuple();

            ByteArrayInputStream bais = receiveRPC(error);
            // 2 is INX_INVALID_SESSION_HANDLE
            if (error.getErrorValue() == 2)
            {
                if (logger.isModerateTraceEnabled())
                {
                    logger.traceModerate("INX_INVALID_SESSION_HANDLE received. Attempting to re-logon: " + getLogonInfo());
                }
                err = new FN_IS_ErrorTuple();
                err = logon();
                // if the logon fails, then we're done, otherwise loop around
                // again.
                if (!err.isSuccess())
                {
                    logger.warn("FN_IS_RPC_INX_Service re-logon failed after receiving INX_INVALID_SESSION_HANDLE: " + getLogonInfo());
                    error.reset(err);
                    closeConnection(false);
                    return error;
                }
            }
            else
            {
                closeConnection(false);
                if (error.isSuccess())
                {
                    DataInputStream dis = new DataInputStream(bais);
                    time_stamp.deSerialize(dis, m_CharSetEncoding);
                }
                return error;
            }
        } while (true);
    }

    // service 54 unfiles documents from a folder, syntax is:
    //   FN_IS_ErrorTuple unfileDocs (
    //    in FN_IS_LongCardinalArray doc_id,
    //    in FN_IS_LongCardinal folder_id,
    //    in FN_IS_Boolean unfile_tab)
    // sends: 
    // service code
    // session handle
    // folder id
    // number of docids
    // doc id(s)
    // unfile_tab
    // returns:
    // error value
    /**
         * The SSI method unfilesDocs unfiles the documents
         * 
         * @param doc_id the list of document ids
         * @param folderId the folder id
         * @param unfile_tab true if this is an unfile transaction
         * @return FN_IS_ErrorTuple the error tuple
         * @throws FN_IS_RPCException
         */
    public FN_IS_ErrorTuple unfilesDocs(
            FN_IS_LongCardinal[] doc_id,
            FN_IS_LongCardinal folderId,
            FN_IS_Boolean unfile_tab)
            throws FN_IS_RPCException
    {
        // Procedure 54. The folder id is written before the id count, unlike deleteDIRs, where the
        // count follows the handle directly. A missing unfile_tab goes out as false.
        if (m_INXHandle == null)
        {
            FN_IS_RPCException rpcEx = new FN_IS_RPCException(
                    FN_IS_RPC_LocaleException.findMessage("IS_SSI_5120", null, "unfileDocs()"), "IS_SSI_5120");
            throw rpcEx;
        }
        // Validate the arguments..
        if (doc_id == null || folderId == null)
        {
            FN_IS_RPCException rpcEx = new FN_IS_RPCException(
                    FN_IS_RPC_LocaleException.findMessage("IS_SSI_5113", null, "unfileDocs()"), "IS_SSI_5113");
            throw rpcEx;
        }
        FN_IS_ErrorTuple err = null;
        FN_IS_ErrorTuple error = null;
        do
        {
            ByteArrayOutputStream baos;
            DataOutputStream dos;

            baos = new ByteArrayOutputStream();
            dos = new DataOutputStream(baos);

            // put service code
            FN_IS_RPC_Util.writeCardinal(dos, 54);

            try
            {
                if (unfile_tab == null)
                    unfile_tab = new FN_IS_Boolean(false);

                m_INXHandle.serialize(dos, m_CharSetEncoding);
                folderId.serialize(dos, m_CharSetEncoding);
                // The count precedes the ids: two ids give 2 followed by two long cardinals, and a
                // null element aborts with IS_SSI_5113 before anything is sent.
                FN_IS_RPC_Util.writeCardinal(dos, doc_id.length);
                for (int doc_id_number = 0; doc_id_number < doc_id.length; doc_id_number++)
                {
                    if (doc_id[doc_id_number] == null)
                    {
                        FN_IS_RPCException rpcEx = new FN_IS_RPCException(
                                FN_IS_RPC_LocaleException.findMessage("IS_SSI_5113", null, "unfileDocs()"), "IS_SSI_5113");
                        throw rpcEx;
                    }
                    doc_id[doc_id_number].serialize(dos, m_CharSetEncoding);
                }
                unfile_tab.serialize(dos, m_CharSetEncoding);
                dos.flush();
            }
            catch (IOException ioe)
            {
                FN_IS_RPCException rpcEx = new FN_IS_RPCException(
                        FN_IS_RPC_LocaleException.findMessage("IS_SSI_5006", ioe));
                throw rpcEx;
            }
            openConnection(false);
            sendRPC(baos);

            error = new FN_IS_ErrorTuple();

            receiveRPC(error);
            // 2 is INX_INVALID_SESSION_HANDLE
            if (error.getErrorValue() == 2)
            {
                if (logger.isModerateTraceEnabled())
                {
                    logger.traceModerate("INX_INVALID_SESSION_HANDLE received. Attempting to re-logon: " + getLogonInfo());
                }
                // attempt to re-logon
                err = new FN_IS_ErrorTuple();
                err = logon();
                // if the logon fails, then we're done, otherwise loop around
                // again.
                if (!err.isSuccess())
                {
                    logger.warn("FN_IS_RPC_INX_Service re-logon failed after receiving INX_INVALID_SESSION_HANDLE: " + getLogonInfo());
                    error.reset(err);
                    closeConnection(false);
                    return error;
                }
            }
            else
            {
                closeConnection(false);
                return error;
            }
        } while (true);
    }

    // this method doesn't map to an rpc service, but rather is a convenience method for
    // initializing a query object. It takes raw INX key conditions/filters and str objects
    // and fills in query with the default values where not supplied. Query is initialized w/ :
    //       query.keyCondition = vector holding the key condition FN_IS_INX_KeyCondition, or empty vector
    //       query.filter = vector holding the filter condition FN_IS_INX_Filter, or empty vector
    //       query.continue = false
    //       query.maxRec = 0
    //       query.direction = 0
    //       query.currentRec = 0
    //       query.docClosedFilter = 2
    //       query.folderOrig = empty vector
    //       query.folderPosition = empty vector
    //       query.folderClosedFilter = 2
    //
    // Arguments:
    // key_condition :   a str object representing inx key condition to be loaded into query
    // filter_condition : a str object representing inx filter condition to be loaded into query
    // query :          reference to a FN_IS_INX_Query object to load up w/ input conditions
    /**
         * This method takes raw INX key conditions/filters and str objects
         * and fills in query with the default values where not supplied
         * 
         * @param key_condition the key condition String
         * @param filter_condition the filter condition String
         * @param query the query
         * @return FN_IS_ErrorTuple the error tuple
         * @throws FN_IS_RPCException
         */

    public FN_IS_ErrorTuple queryParse(
            FN_IS_String key_condition,
            FN_IS_String filter_condition,
            FN_IS_INX_Query query)
            throws FN_IS_RPCException
    {
        // Builds a query locally, without any RPC. Null or empty key and filter strings leave
        // their vectors empty; a non-empty one is parsed by fillKeyCondition or
        // fillFilterCondition, which report syntax problems through err or throw. Any error
        // returns before the query is touched, so the caller's query keeps its earlier fields.
        FN_IS_ErrorTuple err = new FN_IS_ErrorTuple();
        FN_IS_INX_KeyCondition keyConditionObj = new FN_IS_INX_KeyCondition();
        FN_IS_Vector key = new FN_IS_Vector();
        FN_IS_INX_Filter filterConditionObj = new FN_IS_INX_Filter();
        FN_IS_Vector filter = new FN_IS_Vector();

        // If the key and filter conditions are given, parse them
        // and store them in our internal format
        // the key_condition
        if (key_condition == null)
            key_condition = new FN_IS_String("");
        // The check is for the exact empty string; a key made only of spaces is still passed to
        // the parser.
        if (!key_condition.getString().equals(""))
        {
            // err is shared with the parser, which resets it on failure. The query gets the key
            // condition only if err stays successful.
            fillKeyCondition(key_condition, keyConditionObj, err);

            if (!err.isSuccess())
                return err;

            key.add(keyConditionObj);
        }
        // the filter_condition
        if (filter_condition == null)
            filter_condition = new FN_IS_String("");
        if (!filter_condition.getString().equals(""))
        {
            fillFilterCondition(filter_condition, filterConditionObj, err);
            if (!err.isSuccess())
                return err;

            filter.add(filterConditionObj);

        }
        // the other remaining fields of FN_IS_INX_Query
        FN_IS_Boolean query_continue = new FN_IS_Boolean(false);
        // These fields are set unconditionally, so reusing a query object clears the continuation
        // flag, current record and folder positions it held from an earlier findDIRs round.
        FN_IS_Cardinal maxRec = new FN_IS_Cardinal(0);
        FN_IS_Cardinal direction = new FN_IS_Cardinal(0);
        FN_IS_LongCardinal currentRec = new FN_IS_LongCardinal(0L);
        FN_IS_Cardinal docClosedFilter = new FN_IS_Cardinal(2);
        FN_IS_Vector folderOrig = new FN_IS_Vector();
        FN_IS_Vector folderPosn = new FN_IS_Vector();
        FN_IS_Cardinal folderClosedFilter = new FN_IS_Cardinal(2);

        query.setContinue(query_continue);
        query.setMaxRec(maxRec);
        query.setDirection(direction);
        query.setCurrentRec(currentRec);
        query.setDocClosedFilter(docClosedFilter);
        query.setFolderOrig(folderOrig);
        query.setFolderPosition(folderPosn);
        query.setFolderClosedFilter(folderClosedFilter);

        // set the key and the filter values
        query.setKeyCondition(key);
        // The key and filter vectors hold at most one element each.
        query.setFilter(filter);

        return err;
    }

    // service 99 gets the defaults for ALL document classes in one call.
    /**
         * The SSI method getAllDCLDefaults gets the default domain and object store GUIDs
         * for the set of document classes
         * 
         * @param dclClass the vector of DclClass
         * @return FN_IS_ErrorTuple the error tuple
         * @throws FN_IS_RPCException
         */
    public FN_IS_ErrorTuple getAllDCLDefaults(FN_IS_Vector dclClass)
            throws FN_IS_RPCException
    {
        // Procedure 99: one round trip returning SSI_EM_DocClassGUIDs entries, deserialized into
        // dclClass. getAllDCLDefaults_old gathers the same data with one call per class.
        if (m_INXHandle == null)
        {
            FN_IS_RPCException rpcEx = new FN_IS_RPCException(
                    FN_IS_RPC_LocaleException.findMessage("IS_SSI_5120", null, "getAllDCLDefaults()"), "IS_SSI_5120");
            throw rpcEx;
        }
        // Validate the arguments..
        if (dclClass == null)
        {
            FN_IS_RPCException rpcEx = new FN_IS_RPCException(
                    FN_IS_RPC_LocaleException.findMessage("IS_SSI_5113", null, "getAllDCLDefaults()"), "IS_SSI_5113");
            throw rpcEx;
        }
        // Unlike most methods here, one error tuple is created before the loop and refilled by
        // receiveRPC on each attempt.
        FN_IS_ErrorTuple error = new FN_IS_ErrorTuple();
        FN_IS_ErrorTuple err = null;
        do
        {
            ByteArrayOutputStream baos;
            DataOutputStream dos;

            baos = new ByteArrayOutputStream();
            dos = new DataOutputStream(baos);

            // put service code
            FN_IS_RPC_Util.writeCardinal(dos, 99);

            try
            {
                m_INXHandle.serialize(dos, m_CharSetEncoding);
                dos.flush();
            }
            catch (IOException ioe)
            {
                FN_IS_RPCException rpcEx = new FN_IS_RPCException(
                        FN_IS_RPC_LocaleException.findMessage("IS_SSI_5006", ioe));
                throw rpcEx;
            }
            openConnection(false);
            sendRPC(baos);
            //  get the return
            ByteArrayInputStream bais;
            DataInputStream dis;
            bais = receiveRPC(error);

            // 2 is INX_INVALID_SESSION_HANDLE
            if (error.getErrorValue() == 2)
            {
                if (logger.isModerateTraceEnabled())
                {
                    logger.traceModerate("INX_INVALID_SESSION_HANDLE received. Attempting to re-logon: " + getLogonInfo());
                }
                // attempt to re-logon
                err = new FN_IS_ErrorTuple();
                err = logon();
                // if the logon fails, then we're done, otherwise loop around
                // again.
                if (!err.isSuccess())
                {
                    logger.warn("FN_IS_RPC_INX_Service re-logon failed after receiving INX_INVALID_SESSION_HANDLE: " + getLogonInfo());
                    error.reset(err);
                    closeConnection(false);
                    return error;
                }
            }
            else
            {
                closeConnection(false);
                if (error.isSuccess())
                {
                    dis = new DataInputStream(bais);
                    dclClass.deSerialize(dis, "com.fentanix.engine.is.fntypes.SSI_EM_DocClassGUIDs", m_CharSetEncoding);
                }
                return error;
            }
        } while (true);
    }

    // Gets the document class name, default object store GUID and default domain GUID
    // of every document class, one class at a time.
    /**
         * The SSI method getAllDCLDefaults_old gets the default domain and object store GUIDs
         * for the set of document classes by looking up each class in turn
         * 
         * @param dclClass the vector of DclClass
         * @return FN_IS_ErrorTuple the error tuple
         * @throws FN_IS_RPCException
         */
    public FN_IS_ErrorTuple getAllDCLDefaults_old(FN_IS_Vector dclClass)
            throws FN_IS_RPCException
    {
        // Builds the class GUID list from getAllDclDescs plus one procedure 89 call per class with
        // a non-zero object store id. Any failure returns at once, leaving dclClass with the
        // entries added so far.
        FN_IS_ErrorTuple error = null;
        FN_IS_Vector class_desc = new FN_IS_Vector();
        error = getAllDclDescs(class_desc);

        if (!error.isSuccess())
            return error;

        int n = class_desc.size();
        for (int i = 0; i < n; i++)
        {
            SSI_EM_DocClassGUIDs ent = new SSI_EM_DocClassGUIDs();
            FN_IS_INX_DocClassDesc dc_desc = (FN_IS_INX_DocClassDesc) class_desc.elementAt(i);
            FN_IS_Cardinal os_id = dc_desc.getCeOsId();
            FN_IS_String dc_name = dc_desc.getDocClassName();
            ent.setDocClassName(dc_name);
            // A class with object store id 0 gets the fixed GUID string for both defaults and
            // needs no RPC.
            if (os_id.getCardinal() == 0)
            {
                FN_IS_String null_guid = new FN_IS_String("{00000000-0000-0000-0000-000000000000}");
                ent.setDefDomainGUID(null_guid);
                ent.setDefObjStoreGUID(null_guid);
            }
            else
            {
                // The object store id from the class description is what is passed to
                // mapDocClassIdToGUIDs.
                error = mapDocClassIdToGUIDs(os_id, ent);
                if (!error.isSuccess())
                    return error;
            }
            // Entries are inserted at index i, so they keep the order of the class list.
            dclClass.add(i, ent);
        }
        // With no classes the loop does not run, and the success tuple from getAllDclDescs is
        // returned.
        return error;
    }


	/**
	 * Maps a document class id to its default domain GUID
	 * and default object store GUID
	 */
	private FN_IS_ErrorTuple mapDocClassIdToGUIDs(FN_IS_Cardinal dc_id, SSI_EM_DocClassGUIDs ent)
	throws FN_IS_RPCException
	{
		// Procedure 89: sends the id and, on success, reads four strings: domain name, domain
		// GUID, object store name and object store GUID. Only the two GUIDs are stored in ent. The
		// tuple is created once and refilled on each attempt, and the loop repeats while re-logon
		// succeeds.
		FN_IS_ErrorTuple error = new FN_IS_ErrorTuple();
		FN_IS_ErrorTuple err;

		do
		{
			// create the request output stream
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(baos);

	
			// write out the operation to be performed
			FN_IS_RPC_Util.writeCardinal(dos, 89);

			// write dc_id and INXHandle
			try 
			{
				m_INXHandle.serialize(dos, m_CharSetEncoding);
				dc_id.serialize(dos, m_CharSetEncoding);
				dos.flush();
			} 
			catch (IOException ioe)
			{
				FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5006", ioe));
				throw rpcEx;
			}

			// Open Connection with Server
			openConnection(false);

			// send the request to the server
			sendRPC(baos);

			// read in the response data
			ByteArrayInputStream bais = receiveRPC(error);

			// 2 means the session handle is invalid
			if (error.getErrorValue() != 2)
			{
				// close the socket
				closeConnection(false);

				// on success, read the returned GUIDs
				if (error.isSuccess())
				{
					// initialize data input stream
					DataInputStream dis = new DataInputStream(bais);
					
					FN_IS_String CE_domain_name = new FN_IS_String();
					FN_IS_String CE_domain_GUID = new FN_IS_String();
					FN_IS_String CE_OS_name     = new FN_IS_String();
					FN_IS_String CE_OS_GUID     = new FN_IS_String();
	
					// All four strings must be read in order even though the names are not kept,
					// because each read moves the stream to the next field.
					CE_domain_name.deSerialize(dis, m_CharSetEncoding);
					CE_domain_GUID.deSerialize(dis, m_CharSetEncoding);
					CE_OS_name.deSerialize(dis, m_CharSetEncoding);
					CE_OS_GUID.deSerialize(dis, m_CharSetEncoding);
	
					ent.setDefDomainGUID(CE_domain_GUID);
					ent.setDefObjStoreGUID(CE_OS_GUID);
				}
				return error;
			}
			if(logger.isModerateTraceEnabled())
				logger.traceModerate("INX_INVALID_SESSION_HANDLE received. Attempting to re-logon: " + getLogonInfo());

			// re-logon and retry the operation if it succeeds
			err = new FN_IS_ErrorTuple();
			err = logon();
			
		} while (err.isSuccess());
		
		logger.warn("FN_IS_RPC_INX_Service re-logon failed after receiving INX_INVALID_SESSION_HANDLE: " + getLogonInfo());
		error.reset(err);
		closeConnection(false);
		return error;
	}

	/**
	 * Sends the object store DCL map to the server
	 * @param dclMap
	 * @throws FN_IS_RPCException
	 */
	public FN_IS_ErrorTuple ceConfigOSDCLMap(SSI_EM_DCLMap dclMap)
	throws FN_IS_RPCException
	{
		// Procedure 91: sends the map and returns only the error tuple, with the same re-logon
		// loop as mapDocClassIdToGUIDs.
		FN_IS_ErrorTuple error = new FN_IS_ErrorTuple();
		if(m_INXHandle == null)
		{
			FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5120", null, "INX_ce_config_object_store_dcl_map"), "IS_SSI_5120");
			throw rpcEx;
		}
		if(dclMap == null)
		{
			FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5113", null, "INX_ce_config_object_store_dcl_map"), "IS_SSI_5113");
			throw rpcEx;
		}
		FN_IS_ErrorTuple err;
		do
		{
			
			// create the request output stream
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(baos);
			// write out the operation to be performed
			FN_IS_RPC_Util.writeCardinal(dos, 91);
			// write variables
			try
			{
				m_INXHandle.serialize(dos, m_CharSetEncoding);
				dclMap.serialize(dos,m_CharSetEncoding);
				dos.flush();
			}
			catch (IOException ioe)
			{
				FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5006", ioe));
				throw rpcEx;
			}
			
			openConnection(false);
			sendRPC(baos);
			receiveRPC(error);
			
			// 2 means the session handle is invalid
			if (error.getErrorValue() != 2)
			{
				closeConnection(false);
				return error;
			}
			if(logger.isModerateTraceEnabled())
				logger.traceModerate("INX_INVALID_SESSION_HANDLE received. Attempting to re-logon: " + getLogonInfo());

			// re-logon and retry the operation if it succeeds
			err = new FN_IS_ErrorTuple();
			err = logon();
			
		} while (err.isSuccess());
		
		logger.warn("FN_IS_RPC_INX_Service re-logon failed after receiving INX_INVALID_SESSION_HANDLE: " + getLogonInfo());
		error.reset(err);
		closeConnection(false);
		return error;
	}

	/**
	 * Fill in a keyCondition object from a parsed key condition string
	 * @param key_condition
	 * @param keyConditionObj
	 * @param error
	 * @throws FN_IS_RPCException
	 */
	private void fillKeyCondition(FN_IS_String key_condition, FN_IS_INX_KeyCondition keyConditionObj, FN_IS_ErrorTuple error)
	throws FN_IS_RPCException
	{
		// Turns a key condition string into keyConditionObj. One comparison gives condition type
		// 1; a string with IN RANGE after its first character gives type 2 with two comparisons.
		// Each value is converted to the index's type: integers, long values, decimals, booleans,
		// quoted strings, dates as day counts and menu items. Tokenizer errors come back through
		// error, and conversion errors are thrown.
		FN_IS_ErrorTuple err = new FN_IS_ErrorTuple();
		int keyConditionType = 1;
		String TOKEN = "IN RANGE";
		
		if (key_condition != null) 
		{
			// indexOf must be greater than 0, so the phrase counts only after the key name. For
			// example, F_X IN RANGE >= 1 <= 9 becomes type 2.
			if(key_condition.getString().indexOf(TOKEN) > 0) 
			{
				keyConditionType = 2;
			} 
			
			Vector keys = new Vector();
			Vector op = new Vector();
			Vector values = new Vector();
			//Store all the keys, op, values
			parseKeyCondition(key_condition.getString(), keys, op, values, err);
			// Tokenizer failures are copied into the caller's tuple, and nothing is filled in.
			if (!err.isSuccess()) {
				error.reset(err);
				return;
			}
			// this is used to get the key Id of the field
			FN_IS_String index_name = new FN_IS_String((String) keys.get(0));
			FN_IS_Cardinal keyId = null;

			// The index id comes from the key's index description. It is stored both in each index
			// value and in the condition itself.
			if (getIndexDesc(index_name)!=null)
			{
				keyId = getIndexDesc(index_name).getIndexId();
			}

			FN_IS_INX_KeyCompare keyCompare[] = null;

			if (keyConditionType == 1)
				keyCompare = new FN_IS_INX_KeyCompare[1];
			else if (keyConditionType == 2)
				keyCompare = new FN_IS_INX_KeyCompare[2];

			// For IN RANGE the loop runs twice and needs two operators: F_X IN RANGE >= 1 <= 9
			// gives ops 3 and 1 with values 1 and 9. With no operator at all the error is
			// IS_SSI_5339; a missing second one raises IS_SSI_5340.
			for (int count = 0; count < keyConditionType; count++) 
			{
				keyCompare[count] = new FN_IS_INX_KeyCompare();
				
				if (op.size() == 0) 
				{
					FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5339", null, ""), "IS_SSI_5339");
					throw rpcEx;
				}
				else if (count >= op.size()) 
				{
					FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5340", null, ""), "IS_SSI_5340");
					throw rpcEx;
				}
				// set the key operator
				keyCompare[count].setKeyOp((FN_IS_Cardinal) op.elementAt(count));

				// Now fill the number of indexes which is equal to 1
				FN_IS_Vector indexes = new FN_IS_Vector();
				FN_IS_INX_IndexValue index_value = new FN_IS_INX_IndexValue();
				FN_IS_INX_IndexChoice indexChoice = new FN_IS_INX_IndexChoice();
				Object obj = null;
				// The value type starts as the index's own type; the date and menu branches
				// replace it below.
				FN_IS_Cardinal valueType = getIndexDesc(index_name).getType();
				indexChoice.setValueType(valueType);
				String value = (String) values.elementAt(count);
				// Check types of the values
				validateType(index_name.getString(), value, null);
				
				// For index type 50 an unquoted value is rejected here, before any conversion.
				if (valueType.getCardinal() == 50)
					if (!value.startsWith("'")) {
					    FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5306", null, ""), "IS_SSI_5306");
						throw rpcEx;
					}
					
				/**
				 * Try to convert the types of the values to the
				 * correct index type.
				 */
				try
				{
					// Type 65 accepts only true or false, in any letter case, and anything else
					// raises IS_SSI_5306.
					if (valueType.getCardinal() == 65)
					{
						if (value.equalsIgnoreCase("true"))
							obj = new FN_IS_Boolean(true);
						else if (value.equalsIgnoreCase("false"))
							obj = new FN_IS_Boolean(false);
						else {
						    FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5306", null, ""), "IS_SSI_5306");
							throw rpcEx;
						}
					}
					else if (valueType.getCardinal() == 66) 
					{
						if (value.startsWith("'")) {
						    FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5306", null, ""), "IS_SSI_5306");
							throw rpcEx;
						}
					    // Types 66 to 69 require unquoted integers and all become FN_IS_Cardinal.
					    // A value that Integer.parseInt rejects turns into IS_SSI_5306 through the
					    // catch below.
					    obj = new FN_IS_Cardinal(Integer.parseInt(value));
					} 
					else if (valueType.getCardinal() == 67) 
					{
						if (value.startsWith("'")) {
						    FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5306", null, ""), "IS_SSI_5306");
							throw rpcEx;
						}
					    obj = new FN_IS_Cardinal(Integer.parseInt(value)); 
					} 
					else if (valueType.getCardinal() == 68) 
					{
						if (value.startsWith("'")) {
						    FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5306", null, ""), "IS_SSI_5306");
							throw rpcEx;
						}
					    obj = new FN_IS_Cardinal(Integer.parseInt(value));
					} 
					else if (valueType.getCardinal() == 69) 
					{
						if (value.startsWith("'")) {
						    FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5306", null, ""), "IS_SSI_5306");
							throw rpcEx;
						}
					    obj = new FN_IS_Cardinal(Integer.parseInt(value));
					} 
					else if (valueType.getCardinal() == 70) 
					{
						if (value.startsWith("'")) {
						    FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5306", null, ""), "IS_SSI_5306");
							throw rpcEx;
						}
					    // Type 70 is also parsed as an int before being wrapped as
					    // FN_IS_LongInteger, so values beyond the int range fail.
					    obj = new FN_IS_LongInteger(Integer.parseInt(value));
					}
					else if (valueType.getCardinal() == 71) 
					{
						if (value.startsWith("'")) {
						    FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5306", null, ""), "IS_SSI_5306");
							throw rpcEx;
						}
					    // Type 71 is parsed as a long, so it accepts the full long range.
					    obj = new FN_IS_LongCardinal(Long.parseLong(value));
					}
					else if (valueType.getCardinal() == 49) 
					{
						if (value.startsWith("'")) {
						    FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5306", null, ""), "IS_SSI_5306");
							throw rpcEx;
						}
						// Type 49 takes any unquoted decimal that BigDecimal accepts, such as
						// 12.50.
						BigDecimal bd = new BigDecimal(value);
						obj = new FN_IS_FPNumber(bd);
					}
					else if (valueType.getCardinal() == 50) 
					{
						if (!value.startsWith("'")) {
						    FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5306", null, ""), "IS_SSI_5306");
							throw rpcEx;
						}
						// getStringWithoutQuotes drops the outer quotes and collapses doubled
						// quotes, so 'it''s' becomes it's.
						value = getStringWithoutQuotes(value);
						obj = new FN_IS_String(value);
					}
					else if (valueType.getCardinal() == 56
						     || valueType.getCardinal() == 55
						     || valueType.getCardinal() == 57
						     || valueType.getCardinal() == 51)
					{
						// Date types 51, 55, 56 and 57: an unquoted value is converted through
						// FN_IS_RPC_Util.getFNDays, and a quoted one is parsed as date text.
						if (!value.startsWith("'"))
						{
							// unquoted value is taken as milliseconds since the epoch
							long date_value = 0;
							if (date_value==0)
								date_value = Long.parseLong(value);

							Date dt = new Date(date_value);
							date_value = FN_IS_RPC_Util.getFNDays(dt);
							// Day counts outside plus or minus 2932600 raise IS_SSI_5311.
							if((date_value > 2932600L) || (date_value < -2932600L))
							{
								FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5311", null, ""), "IS_SSI_5311");
								throw rpcEx;
							}
							obj = new FN_IS_LongInteger((int)date_value);
						}
						else
						{
							value = getStringWithoutQuotes(value);
							Date date = null;
							// Parentheses inside a quoted date are refused before parsing, with
							// IS_SSI_5343.
							if (value.indexOf("(")>=0 || value.indexOf(")")>=0)
							{
								FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5343", null));
								throw rpcEx;
							}
							SimpleDateFormat date_format = null;
							try
							{	
								// A non-lenient SimpleDateFormat with the default pattern for the
								// default locale. If parsing fails, it is retried with " 0:00 am"
								// appended, and only the first failure is attached to the
								// IS_SSI_5343 exception.
								date_format = new SimpleDateFormat();  
								date_format.setLenient(false);
								date = date_format.parse(value);
							} 
							catch (ParseException prs_exc)
							{
								String new_element = value + " 0:00 am";
								try
								{
									date = date_format.parse(new_element);  
								} 
							    catch (ParseException new_prs_exc)
								{	FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5343", prs_exc));
									throw rpcEx;
								}
							}
							
							int days = 0;
							long timeInMillis = FN_IS_RPC_Util.getFNDays(date);
							if (days == 0)
								days = (int)timeInMillis;
							if((days > 2932600) || (days < -2932600))
							{
								FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5311", null, ""), "IS_SSI_5311");
								throw rpcEx;
							}
							// A quoted date becomes an FN_IS_LongCardinal and an unquoted one an
							// FN_IS_LongInteger, both within the same range.
							obj = new FN_IS_LongCardinal(days);
						}
						// Whichever form the date took, the value type sent is reset to 71.
						indexChoice.setValueType(new FN_IS_Cardinal(71));
					} 
					else if (valueType.getCardinal() == 52) 
					{
						// Menu type 52 needs a quoted value.
						if (!value.startsWith("'")) {
						    FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5306", null, ""), "IS_SSI_5306");
							throw rpcEx;
						}
						if (value.startsWith("'"))
							value = getStringWithoutQuotes(value);
						FN_IS_String menu_name = (getIndexDesc(new FN_IS_String(index_name.getString()))).getMenuName();
						FN_IS_INX_Menu menu = getMenuDesc(menu_name);
						FN_IS_INX_MenuItem menu_item = null;
						Vector menu_items_vector = menu.getItems().getVector();
						boolean found = false;

						/**
						 * For a menu index, look up the menu value array for
						 * the string (return error if not found)
						 */
						int int_menu_value = -1;
						// int_menu_value is set only when the unquoted value is at least two
						// characters long and starts with a digit; otherwise it stays -1. For
						// example, '12' gives 12.
						if ((value.length() > 1) && (Character.isDigit(value.charAt(0))))
							int_menu_value = Integer.parseInt(value);
						for (int j = 0; j < menu_items_vector.size(); j++) 
						{
							menu_item = (FN_IS_INX_MenuItem) menu_items_vector.elementAt(j);		

							if (value.startsWith("'"))
								value = getStringWithoutQuotes(value);
							// Each menu item's cardinal value is turned into the single character
							// with that code. The given value matches an item by name, by that
							// character or by the number: an item with value 65 matches A, or 65
							// when written with two or more digits.
							int i = menu_item.getValue().getCardinal();
							char[] ch = {(char)i};
							String item_value = new String(ch);
							if (menu_item.getItemName().getString().equals(value) ||
								item_value.equals(value) || 
								menu_item.getValue().getCardinal() == int_menu_value)
							{
								// The value sent is the item's character, typed 50, not the text
								// the user gave.
								obj = new FN_IS_String(item_value);
								indexChoice.setValueType(
									new FN_IS_Cardinal(50));
								found = true;
								break;
							}
						}
						// No matching item raises IS_SSI_5341.
						if (!found) {
						    FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5341", null, ""), "IS_SSI_5341");
							throw rpcEx;
						}// not in the menu
					} 
				} 
				catch (NumberFormatException numb_exc) 
			    {
				    // Number parsing failures from any branch surface as IS_SSI_5306.
				    FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5306", null, ""), "IS_SSI_5306");
					throw rpcEx;
				}
				
				indexChoice.setValue(obj);
				index_value.setIndexId(keyId);
				index_value.setValue(indexChoice);
				indexes.add(index_value);
				keyCompare[count].setIndexes(indexes);
			}
			// With a null target the comparisons are built and then discarded.
			if (keyConditionObj == null)
				return;

			FN_IS_Cardinal keyConTyp = new FN_IS_Cardinal(keyConditionType);
			keyConditionObj.setKeyId(keyId);
			keyConditionObj.setKeyConditionType(keyConTyp);
			keyConditionObj.setKeyCond(keyCompare);

		} 
		else
		{
			FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5339", null, ""), "IS_SSI_5339");
			throw rpcEx;
		}
	}


    /**
     * Splits a key condition into the key name, operators and values. Quoted parts are swapped for
     * the decimal string of their hashCode, so spaces inside them survive tokenizing on spaces;
     * the quoted text is put back into values afterwards. After the key, only operator and value
     * pairs and the words IN and RANGE are allowed. Anything else, a repeat of the key, a dangling
     * operator or != sets error and returns.
     */
    private void parseKeyCondition(String key_condition, Vector keys, Vector op,
                                   Vector values, FN_IS_ErrorTuple error)
            throws FN_IS_RPCException {

        FN_IS_ErrorTuple err = null;

        // parseQuotes returns null for an odd number of quotes, which is reported as a syntax
        // error.
        Vector query_parts = parseQuotes(key_condition);
        if (query_parts == null) {
            err = new FN_IS_ErrorTuple(1509950463L, 0);
            error.reset(err);
            return;
        }
        Vector quotes_replaced = new Vector();
        String modified_query = "";
        HashMap hashMap = new HashMap();




        for (int i = 0; i < query_parts.size(); i++) {
            String s = (String) query_parts.elementAt(i);
            if (!s.startsWith("'")) {
                quotes_replaced.add(s);
            } else {

                // F_NAME = 'a b' splits into "F_NAME = " and "'a b'". The second part becomes its
                // hashCode string, so the joined text tokenizes into F_NAME, = and that number.
                int hashCode = s.hashCode();
                String hash = "" + hashCode;
                hashMap.put(hash, s);
                quotes_replaced.add(hash);

            }
        }


        // The parts are joined with nothing between them. The unquoted parts keep their own
        // spaces, so the original spacing is reproduced.
        for (int j = 0; j < quotes_replaced.size(); j++) {

            modified_query = modified_query + (String) quotes_replaced.elementAt(j);

        }


        StringTokenizer st = new StringTokenizer(modified_query, " ");


        Vector tokens = new Vector();

        while (st.hasMoreElements()) {
            tokens.addElement(st.nextElement());
        }


        // The first token is taken as the key name; every later token is checked against it.
        keys.addElement(tokens.elementAt(0));

        for (int count = 1; count < tokens.size(); count++) {
            String token = (String) tokens.elementAt(count);


            if (token.equals(tokens.elementAt(0))) {

                err = new FN_IS_ErrorTuple(1509950463L, 0);
                error.reset(err);
                return;

            } else if (token.equals(">") || token.equals("<") || token.equals(">=")
                    || token.equals("<=") || token.equals("=")) {


                // An operator must be followed by a value. The extra count++ consumes the value so
                // it is not examined as a token.
                if (tokens.size() > (count + 1)) {

                    op.addElement(getFnTypesOperatorValue((String) tokens.elementAt(count)));
                    values.addElement(tokens.elementAt(count + 1));

                    count++;

                } else {

                    err = new FN_IS_ErrorTuple(1509950463L, 0);
                    error.reset(err);
                    return;

                }
            } else if (token.equals("!=")) {

                err = new FN_IS_ErrorTuple(1509950463L, 0);
                error.reset(err);
                return;

            } else if (token.equals("IN") || token.equals("RANGE")) {

                // IN and RANGE are skipped without raising an error

            } else {


                err = new FN_IS_ErrorTuple(1509950463L, 0);
                error.reset(err);
                return;

            }
        }


        // Each placeholder in values is replaced by the quoted text it came from, quotes included,
        // so fillKeyCondition sees 'a b' again.
        Set keySet = hashMap.keySet();
        Iterator iter = keySet.iterator();


        while (iter.hasNext()) {
            String key = (String) iter.next();

            for (int i = 0; i < values.size(); i++) {
                String element = (String) values.elementAt(i);
                if (element.equals(key)) {
                    values.set(i, hashMap.get(key));
                }
            }
        }


    }

    /**
     * Key-condition operator codes: < 0, <= 1, > 2, >= 3, = 4. Any other text returns null. These
     * codes differ from getFilterOperatorValue, where < is 2 and > is 6.
     */
    private FN_IS_Cardinal getFnTypesOperatorValue(String opt) {
        FN_IS_Cardinal value = null;

        if (opt.equals(">")) {
            value = new FN_IS_Cardinal(2);

        } else if (opt.equals(">=")) {
            value = new FN_IS_Cardinal(3);

        } else if (opt.equals("<")) {
            value = new FN_IS_Cardinal(0);

        } else if (opt.equals("<=")) {

            value = new FN_IS_Cardinal(1);

        } else if (opt.equals("=")) {

            value = new FN_IS_Cardinal(4);
        }
        return value;
    }

    /**
     * Splits a filter string into tokens and hands them to validateFilterQuery, which fills
     * filterConditionObj. Quoted parts come out of parseQuotes whole. Each keyword and operator in
     * the tokens list, in every upper and lower case spelling, is then split out of the remaining
     * unquoted text.
     */
    private void fillFilterCondition(FN_IS_String filter_condition, FN_IS_INX_Filter filterConditionObj,
                                     FN_IS_ErrorTuple error)
            throws FN_IS_RPCException {

        FN_IS_ErrorTuple err = null;


        String filter_cond = filter_condition.getString();


        Vector temp_vct = new Vector();
        Vector final_vct = new Vector();
        int i = 0;
        int count = 0;

        // An odd number of quotes makes parseQuotes return null, which is reported through error
        // without further parsing.
        final_vct = parseQuotes(filter_cond);

        if (final_vct == null) {
            err = new FN_IS_ErrorTuple(1509950486L, 0);
            error.reset(err);
            return;
        }

        Vector vct_tokens = new Vector();

        String tok = null;
        String token = null;

        // The order matters: two-character operators come before >, < and =, so >= is split out
        // whole first, and a later = pass leaves the two-character element alone.
        String[] tokens = {"defined", "like", "and", "not", "or", "<>", ">=", "<=", "!=",
                ">", "<", "=", ")", "(", "!", "/", "*", "{", "}", "[", "]"};

        /*
		  the temp_vct and the final_vct are like the two buffers,
		  so while the filtering operation is being done
		  it reads from one vector and writes to the other vector
		*/


        for (int tokens_count = 0; tokens_count < tokens.length; tokens_count++) {


            token = tokens[tokens_count];

            // vct_tokens is refilled for each list entry: 8 spellings for and, 128 for defined,
            // and one entry for an operator.
            createAllCombinations(token, vct_tokens);


            count = 0;


            count = vct_tokens.size();


            for (int j = 0; j < count; j++) {
                tok = (String) vct_tokens.elementAt(j);


                // The two vectors alternate. The one holding more elements is taken as the current
                // result and read, while the other is cleared and written.
                if (final_vct.size() > temp_vct.size()) {

                    temp_vct.removeAllElements();
                    doFilterParse(tok, final_vct, temp_vct);


                } else {


                    final_vct.removeAllElements();
                    doFilterParse(tok, temp_vct, final_vct);


                }


            }

        }

        // After the last pass the larger vector is kept as the result.
        if (final_vct.size() < temp_vct.size()) {
            final_vct.removeAllElements();
            final_vct = temp_vct;
            temp_vct = null;
        }


        // Errors returned by validateFilterQuery go into the caller's tuple; exceptions thrown
        // there pass through.
        err = validateFilterQuery(final_vct, filter_cond, filterConditionObj);


        if ((err != null) && (err.isSuccess() == false)) {
            error.reset(err);
            return;

        }


    }

    /**
     * The method splits up the given argument into substrings
     * at quotes and puts them in a vector
     *
     * @param   argument : the String parameter to be split into substring
     *          at quotes
     * @return : a Vector containing the split substrings, or null if the
     *          quotes are unbalanced
     */

    private Vector parseQuotes(String argument)
            throws FN_IS_RPCException {

        Vector elements = new Vector();

        // Quotes are returned as tokens of their own so they can be counted. F_NAME = 'a b' gives
        // the elements "F_NAME = " and "'a b'". A doubled quote inside a value steps the counter
        // back so the value stays open, and an odd count at the end returns null.
        StringTokenizer strtok = new StringTokenizer(argument, "'", true);

        int qoute_counter = 0;

        String token = null;
        String element = "";
        String prevToken = null;

        while (strtok.hasMoreTokens()) {

            token = strtok.nextToken();


            // The first token is also used as the previous one, so a leading quote goes through
            // the doubled-quote branch.
            if (prevToken == null) {

                prevToken = token;

            }


            if (token.equals("'") && (!prevToken.equals("'")))

            {


                qoute_counter++;
                element = element + token;


                prevToken = token;


                continue; //Continue the loop.


            }


            if (token.equals("'") && (prevToken.equals("'")))

            {


                if (qoute_counter % 2 == 0)

                    qoute_counter--;

                else

                    qoute_counter++;


                element = element + token;


                prevToken = token;


                continue; //Continue the loop.


            }


            // Outside quotes, each unquoted run becomes its own element, after any pending quoted
            // text.
            if (qoute_counter % 2 == 0)

            {


                if (element.equals(""))

                {


                    element = token;


                    elements.addElement(element);

                } else {


                    elements.addElement(element);

                    elements.addElement(token);

                }


                element = "";


                qoute_counter = 0;


            } else {


                element = element + token;

            }


            prevToken = token;


        }


        if (!element.equals(""))

        {


            elements.addElement(element);

        }


        // An unbalanced quote is signalled by null rather than an exception, and callers turn it
        // into an error tuple.
        if (qoute_counter % 2 != 0) {

            return null;

        }


        return elements;


    }

    private void print(boolean flag, String str) {
    }

    /**
     * This function returns all upper/lower case combinations of the given
     * string 'str' through 'vct'
     *
     * @param str - String for which all combinations are required
     * @param vct - Holds all combinations
     */

    private void createAllCombinations(String str, Vector vct) {

        int i = 0;
        int count = str.length();
        char oldchar = ' ';
        char newchar = ' ';
        char cc1[] = new char[1];
        char cc2[] = new char[1];
        vct.removeAllElements();

        Vector temp1 = new Vector();
        Vector temp2 = new Vector();

        // Works from the last character backwards, prefixing each character and its case-flipped
        // twin to every suffix built so far, alternating between temp1 and temp2. For and, the
        // suffixes grow from d and D to four, then eight strings.
        for (i = count - 1; i >= 0; i--) {
            oldchar = str.charAt(i);

            // Operators and single-character strings have no case variants
            if (oldchar == '<'
                    || oldchar == '!'
                    || oldchar == '>'
                    || oldchar == '='
                    || oldchar == ')'
                    || oldchar == '('
                    || oldchar == '+'
                    || oldchar == '-'
                    || oldchar == '*'
                    || oldchar == '/'
                    || count == 1) {

                // If a character checked is an operator symbol, or the string has one character,
                // only the string itself is returned. Since the last character is checked first,
                // <> and >= return at once.
                vct.addElement(str);

                return;


            }

            // The flip subtracts 32 above the backquote character and adds 32 otherwise, which
            // swaps ASCII letter case.
            if (oldchar > '`')

                newchar = (char) (oldchar - 32);
            else
                newchar = (char) (oldchar + 32);


            cc1[0] = oldchar;
            cc2[0] = newchar;
            if (i != count - 1) {

                if (temp2.size() == 0) {
                    for (int j = 0; j < temp1.size(); j++) {

                        temp2.addElement(new String(cc1) +
                                (String) temp1.elementAt(j));

                        temp2.addElement(new String(cc2) +
                                (String) temp1.elementAt(j));
                    }


                    temp1.removeAllElements();
                } else {

                    for (int j = 0; j < temp2.size(); j++) {
                        temp1.addElement(new String(cc1) +
                                (String) temp2.elementAt(j));

                        temp1.addElement(new String(cc2) +
                                (String) temp2.elementAt(j));

                    }


                    temp2.removeAllElements();


                }

            } else {

                temp1.addElement(new String(cc1));


                temp1.addElement(new String(cc2));


            }


        }

        // Whichever of the two buffers was written last holds the result.
        if (temp1.size() == 0) {

            for (int j = 0; j < temp2.size(); j++) {
                vct.addElement((String) temp2.elementAt(j));

            }
        } else {

            for (int j = 0; j < temp1.size(); j++) {
                vct.addElement((String) temp1.elementAt(j));

            }
        }

    }


    /**
     * This function parses the tokens
     *
     * @param token  -  Token used to parse
     * @param input  -  Input vector from which tokens are to be parsed
     * @param output -  Ouput vector into which tokens may be added
     */

    private void doFilterParse(String token, Vector input, Vector output) {
        // Applies one token spelling to every element. Quoted elements are copied unchanged, and a
        // single-character token is not applied to single-character elements, which are also
        // copied as they are.
        int count = 0;
        int i = 0;
        String temp = null;

        /*
		 * Get the number of "tokens already parsed"
		*/

        count = input.size();

        /*
          Elements starting with a "'" are passed through unchanged.
        */
        for (i = 0; i < count; i++) {
            temp = (String) input.elementAt(i);
            if (!temp.startsWith("'")) {
                if (token.length() > 1)
                    parseFilterTokens(temp, token, output);
                else if (temp.length() > 1)
                    parseFilterTokens(temp, token, output);
                else
                    output.addElement(temp);
            } else
                output.addElement(temp);
        }
    }

    /**
     * This function adds each token if found as a new element in a vector
     *
     * @param str    : String in which the token is searched
     * @param token  : Token to be searched
     * @param vct    : Vector into which tokens found are stored
     */

    private void parseFilterTokens(String str, String token, Vector vct) {

        // Splits str at each occurrence of token and appends the pieces and the token to vct, then
        // the tail after the last match. Matching is case-sensitive, hence the spellings from
        // createAllCombinations. AND, OR, NOT and LIKE split only between whitespace or ( before
        // and whitespace after. For example, A=1 and B=2 split on and gives "A=1 ", and, " B=2".
        String substr = "";
        int i = 0;
        int count = str.length();
        int index = 0;
        int oldindex = 0;
        index = str.indexOf(token);


        do {
            // A one-character token other than a parenthesis leaves a two-character element whole,
            // which keeps >= together during the = pass.
            if ((token.length() == 1)
                    && (str.length() == 2)
                    && (!token.equalsIgnoreCase(")"))
                    && (!token.equalsIgnoreCase("("))) {
                vct.addElement(str);

                return;
            }
            // A match at position 0 has no text before it.
            if (index == 0) {


                // A non-keyword token at the start is emitted on its own.
                if (!(token.equalsIgnoreCase("AND")
                        || token.equalsIgnoreCase("OR")
                        || token.equalsIgnoreCase("NOT")
                        || token.equalsIgnoreCase("LIKE"))) {
                    vct.addElement(token);

                    oldindex = index + token.length();

                    index = str.indexOf(token, oldindex);

                } else if (((index + token.length()) != count) &&
                        (Character.isWhitespace(str.
                                charAt(index + token.length()))
                                || str.charAt(index + token.length()) == '(')) {
                    vct.addElement(str.substring(oldindex, token.length()));

                    oldindex = index + token.length();

                    index = str.indexOf(token, oldindex);

                } else
                    // The keyword is part of a longer word: search again after it
                    index = str.indexOf(token, index + token.length());
            } else if (!(index == -1)) {
                String tempstr = null;

                tempstr = str.substring(oldindex, index);

                if (token.equalsIgnoreCase("AND")
                        || token.equalsIgnoreCase("OR")
                        || token.equalsIgnoreCase("NOT")
                        || token.equalsIgnoreCase("LIKE")) {
                    // A keyword inside a longer word is skipped without moving oldindex, so that
                    // text stays with the next piece; F_ORDER is not split at OR.
                    if (((Character.isWhitespace(str.
                            charAt(index - 1)) ||
                            str.charAt(index - 1) == '(')) &&
                            ((index + token.length()) != count)
                            && (Character.isWhitespace(str.
                            charAt(index + token.length())))) {
                        if (tempstr.trim().length() != 0)
                            vct.addElement(tempstr);
                        vct.addElement(token);


                        oldindex = index + token.length();


                    }
                } else if ((!(token.equalsIgnoreCase("AND")
                        || token.equalsIgnoreCase("OR")
                        || token.equalsIgnoreCase("NOT")
                        || token.equalsIgnoreCase("LIKE"))) &&
                        !(token.equalsIgnoreCase(")")
                                || token.equalsIgnoreCase("("))) {
                    // Blank text between two operators is dropped, while for parentheses the
                    // preceding text is kept even when blank.
                    if (tempstr.trim().length() != 0)
                        vct.addElement(tempstr);
                    vct.addElement(token);

                    oldindex = index + token.length();
                } else if (token.equalsIgnoreCase(")") ||
                        token.equalsIgnoreCase("(")
                ) {
                    vct.addElement(tempstr);

                    vct.addElement(token);

                    oldindex = index + token.length();
                }

                index =
                        str.indexOf(token, index + token.length());
            } else {

                // When the token does not occur at all, the element is copied unchanged.
                vct.addElement(str);
                return;
            }
        } while (index != -1);
        // Text left after the last accepted match is kept as the final piece.
        if (oldindex != count) {
            String tempstr = str.substring(oldindex, count);

            vct.addElement(tempstr);
        }
    }


    /**
     * Parses the tokenized filter expression into postfix order (fop) with its constants (cst),
     * validates it and stores the resulting filter operations and index choices in filterConditionObj.
     */
    private FN_IS_ErrorTuple validateFilterQuery(Vector vector, String argument, FN_IS_INX_Filter filterConditionObj)
            throws FN_IS_RPCException {
        // Converts the token list into postfix order in fop, using temp_tokens as the operator
        // stack. Constants go to cst, and fop refers to them by 1-based position strings. A second
        // pass turns fop into FN_IS_INX_FilterOp entries and fills the constant list through
        // validateType. For F_A = 5, fop is F_A, 1, =, HALT and cst holds 5; the ops become index,
        // constant 1, code 4 and 12.
        FN_IS_ErrorTuple err = null;
        boolean f_doctype = false;
        int count = 0;
        Stack temp_tokens = new Stack();
        Stack fop = new Stack();
        Stack cst = new Stack();
        count = vector.size();
        String element = null;
        String strfop = null;
        int op_counter = 0;
        int length_scanned = 0;
        int operand_counter = 0;
        int bool_operator_counter = 0;
        boolean is_operand = true;
        boolean f_docclassname = false;
        boolean date_type = false;
        // length_scanned adds the raw length of each element, spaces included, and is the position
        // reported in syntax exceptions.
        for (int i = 0; i < count; i++) {
            is_operand = true;
            element = (String) vector.elementAt(i);
            if (element.equals("")) {
                continue;
            }
            length_scanned += element.length();
            element = element.trim();
            scan:
            {
                if (element.length() == 0) {
                    break scan;
                }
                // ( waits on the operator stack until a ) removes it.
                if (element.equals("(")) {
                    temp_tokens.push(element);
                    break scan;
                }
                // A closing parenthesis ends any pending class name, document type or date
                // context.
                if (element.equals(")")) {
                    f_doctype = false;
                    f_docclassname = false;
                    date_type = false;
                    if (!is_operand) {
                        Object[] arguments = {
                                new Integer(length_scanned)
                        };
                        FN_IS_RPCException rpcEx = new FN_IS_RPCException(
                                FN_IS_RPC_LocaleException.customMessage("IS_SSI_5303", null, "", arguments),
                                "IS_SSI_5303"
                        );
                        throw rpcEx;
                    }
                    // Pending AND, OR and NOT go to fop, and the first other entry removed ends
                    // the loop. If NULL is then on top, as after DEFINED, a 0 goes to fop, NULL is
                    // dropped and the comparison beneath it follows.
                    while (!temp_tokens.empty()) {
                        strfop = (String) temp_tokens.pop();
                        if (strfop.equalsIgnoreCase("AND") || strfop.equalsIgnoreCase("OR") || strfop.equalsIgnoreCase("NOT")) {
                            fop.push(strfop);
                            continue;
                        }
                        if (!temp_tokens.empty()) {
                            strfop = (String) temp_tokens.peek();
                            if (strfop.equalsIgnoreCase("NULL")) {
                                fop.push(String.valueOf(0));
                                if (!temp_tokens.empty()) {
                                    temp_tokens.pop();
                                    if (temp_tokens.empty()) {
                                        Object[] arguments = {
                                                new Integer(length_scanned)
                                        };
                                        FN_IS_RPCException rpcEx = new FN_IS_RPCException(
                                                FN_IS_RPC_LocaleException.customMessage("IS_SSI_5303", null, "", arguments),
                                                "IS_SSI_5303"
                                        );
                                        throw rpcEx;
                                    }
                                    strfop = (String) temp_tokens.pop();
                                    fop.push(strfop);
                                }
                            }
                        }
                        break scan;
                    }
                    // When the stack runs out without a non-boolean entry, ) is accepted only as
                    // the last token. It is then pushed, and the final flush rejects it with
                    // IS_SSI_5305.
                    if (i != count - 1) {
                        Object[] arguments = {
                                new Integer(length_scanned)
                        };
                        FN_IS_RPCException rpcEx = new FN_IS_RPCException(
                                FN_IS_RPC_LocaleException.customMessage("IS_SSI_5303", null, "", arguments),
                                "IS_SSI_5303"
                        );
                        throw rpcEx;
                    }
                    temp_tokens.push(element);
                    break scan;
                }
                // An AND or OR is rejected when fop is still empty, when it is the last token, or
                // when boolean operators would exceed half the operands seen. In A = 1 AND, the
                // count 1 against 2 / 2 = 1 passes.
                if (element.equalsIgnoreCase("AND") || element.equalsIgnoreCase("OR") || element.equalsIgnoreCase("NOT")) {
                    is_operand = false;
                    if (element.equalsIgnoreCase("AND") || element.equalsIgnoreCase("OR")) {
                        bool_operator_counter++;
                    }
                    if (i == count - 1) {
                        Object[] arguments = {
                                new Integer(length_scanned)
                        };
                        FN_IS_RPCException rpcEx = new FN_IS_RPCException(
                                FN_IS_RPC_LocaleException.customMessage("IS_SSI_5303", null, "", arguments),
                                "IS_SSI_5303"
                        );
                        throw rpcEx;
                    }
                    if (fop.empty() && (element.equalsIgnoreCase("AND") || element.equalsIgnoreCase("OR"))) {
                        Object[] arguments = {
                                new Integer(length_scanned)
                        };
                        FN_IS_RPCException rpcEx = new FN_IS_RPCException(
                                FN_IS_RPC_LocaleException.customMessage("IS_SSI_5304", null, "", arguments),
                                "IS_SSI_5304"
                        );
                        throw rpcEx;
                    }
                    if (bool_operator_counter > operand_counter / 2) {
                        Object[] arguments = {
                                new Integer(length_scanned)
                        };
                        FN_IS_RPCException rpcEx = new FN_IS_RPCException(
                                FN_IS_RPC_LocaleException.customMessage("IS_SSI_5303", null, "", arguments),
                                "IS_SSI_5303"
                        );
                        throw rpcEx;
                    }
                    // A pending AND moves to fop unless the new token is NOT. A pending NOT moves
                    // to fop, and the entry beneath it is handled the same way, with OR put back
                    // on the stack. A pending operator equal to the new one moves to fop;
                    // otherwise the pending entry stays and the new one goes above it.
                    if (!temp_tokens.empty()) {
                        strfop = (String) temp_tokens.pop();
                        if (strfop.equalsIgnoreCase("AND")) {
                            if (!element.equalsIgnoreCase("NOT")) {
                                fop.push(strfop);
                            } else {
                                temp_tokens.push(strfop);
                            }
                            temp_tokens.push(element);
                        } else if (strfop.equalsIgnoreCase("NOT")) {
                            fop.push(strfop);
                            if (!temp_tokens.empty()) {
                                strfop = (String) temp_tokens.pop();
                                if (strfop.equalsIgnoreCase("AND")) {
                                    if (!element.equalsIgnoreCase("NOT")) {
                                        fop.push(strfop);
                                    } else {
                                        temp_tokens.push(strfop);
                                    }
                                    temp_tokens.push(element);
                                } else if (strfop.equalsIgnoreCase("OR")) {
                                    if (element.equalsIgnoreCase("NOT")) {
                                        temp_tokens.push(strfop);
                                        temp_tokens.push(element);
                                    } else if (element.equalsIgnoreCase("AND")) {
                                        temp_tokens.push(strfop);
                                        fop.push(element);
                                    } else {
                                        temp_tokens.push(strfop);
                                        fop.push(element);
                                    }
                                }
                            } else {
                                temp_tokens.push(element);
                            }
                        } else {
                            if (strfop.equalsIgnoreCase(element)) {
                                fop.push(strfop);
                            } else {
                                temp_tokens.push(strfop);
                            }
                            temp_tokens.push(element);
                        }
                    } else {
                        temp_tokens.push(element);
                    }
                } else if (element.equals("!")) {
                    // A lone ! is a syntax error, IS_SSI_5303.
                    Object[] arguments = {
                            new Integer(length_scanned)
                    };
                    FN_IS_RPCException rpcEx = new FN_IS_RPCException(
                            FN_IS_RPC_LocaleException.customMessage("IS_SSI_5303", null, "", arguments),
                            "IS_SSI_5303"
                    );
                    throw rpcEx;
                } else if (element.equals("+") || element.equals("-") || element.equals("*") || element.equals("/")) {
                    // Arithmetic signs are refused with IS_SSI_5313.
                    Object[] arguments = {
                            new Integer(length_scanned)
                    };
                    FN_IS_RPCException rpcEx = new FN_IS_RPCException(
                            FN_IS_RPC_LocaleException.customMessage("IS_SSI_5313", null, "", arguments),
                            "IS_SSI_5313"
                    );
                    throw rpcEx;
                } else if (element.equalsIgnoreCase("=") || element.equalsIgnoreCase(">") || element.equalsIgnoreCase("<") ||
                        element.equalsIgnoreCase(">=") || element.equalsIgnoreCase("<=") || element.equalsIgnoreCase("!=") ||
                        element.equalsIgnoreCase("<>") || element.equalsIgnoreCase("LIKE")) {
                    // A comparison operator directly after another one is rejected.
                    if (!temp_tokens.empty()) {
                        strfop = (String) temp_tokens.peek();
                        // two comparison operators in a row
                        if (strfop.equalsIgnoreCase("=") || strfop.equalsIgnoreCase(">") || strfop.equalsIgnoreCase("<") ||
                                strfop.equalsIgnoreCase(">=") || strfop.equalsIgnoreCase("<=") || strfop.equalsIgnoreCase("!=") ||
                                strfop.equalsIgnoreCase("<>") || strfop.equalsIgnoreCase("LIKE")) {
                            Object[] arguments = {
                                    new Integer(length_scanned)
                            };
                            FN_IS_RPCException rpcEx = new FN_IS_RPCException(
                                    FN_IS_RPC_LocaleException.customMessage("IS_SSI_5303", null, "", arguments),
                                    "IS_SSI_5303"
                            );
                            throw rpcEx;
                        }
                    } else if (f_docclassname) {
                        // When the operator stack is empty, a class name accepts only = or !=, and
                        // a document type only =, != or <>. Other operators return an error tuple
                        // instead of throwing.
                        if (!element.equals("=") && !element.equals("!=")) {
                            return err = new FN_IS_ErrorTuple(1509950530L, 0);
                        }
                    } else if (f_doctype && !element.equals("=") && !element.equals("!=") && !element.equals("<>")) {
                        return err = new FN_IS_ErrorTuple(1509950538L, 0);
                    }
                    temp_tokens.push(element);
                } else if (element.equalsIgnoreCase("DEFINED")) {
                    // DEFINED is handled as "!= NULL"
                    temp_tokens.push("!=");
                    temp_tokens.push("NULL");
                    // DEFINED counts as an operand, because it supplies the NULL side of its
                    // comparison itself.
                    operand_counter++;
                } else {
                    if (Character.isLetter(element.charAt(0))) {
                        // F_DOCCLASSNAME is sent as F_DOCCLASSNUMBER; the constant that follows
                        // supplies both the name and the class id.
                        if (element.equalsIgnoreCase("F_DOCCLASSNAME")) {
                            fop.push("F_DOCCLASSNUMBER");
                            f_docclassname = true;
                        } else if (element.equalsIgnoreCase("F_DOCTYPE")) {
                            fop.push("F_DOCTYPE");
                            f_doctype = true;
                        } else if (f_doctype) {
                            // Document type words map to quoted codes: MIXED to '3', TEXT to '1',
                            // FORM to '2' and OTHER to '5', each with its own position. IMAGE
                            // pushes 'I' with position 0, which the second pass handles
                            // separately. Other words return an error tuple.
                            f_doctype = false;
                            if (element.equalsIgnoreCase("MIXED")) {
                                cst.push("'3'");
                                op_counter++;
                                fop.push(new String(op_counter + ""));
                            } else if (element.equalsIgnoreCase("TEXT")) {
                                cst.push("'1'");
                                op_counter++;
                                fop.push(new String(op_counter + ""));
                            } else if (element.equalsIgnoreCase("FORM")) {
                                cst.push("'2'");
                                op_counter++;
                                fop.push(new String(op_counter + ""));
                            } else if (element.equalsIgnoreCase("OTHER")) {
                                cst.push("'5'");
                                op_counter++;
                                fop.push(new String(op_counter + ""));
                            } else if (element.equalsIgnoreCase("IMAGE")) {
                                cst.push("'I'");
                                fop.push(new String("0"));
                                op_counter++;
                            } else {
                                return err = new FN_IS_ErrorTuple(1509950541L, 0);
                            }
                        } else {
                            // Index names of type 55, 56 or 57 mark the next constant as a date.
                            if (getIndexDesc(new FN_IS_String(element)).getType().getCardinal() == 56 ||
                                    getIndexDesc(new FN_IS_String(element)).getType().getCardinal() == 57 ||
                                    getIndexDesc(new FN_IS_String(element)).getType().getCardinal() == 55) {
                                date_type = true;
                            }
                            fop.push(element);
                        }
                    } else if (element.startsWith("'") || Character.isDigit(element.charAt(0)) || element.startsWith("+") ||
                            element.startsWith("-")) {
                        // constants go to cst; fop refers to them by their 1-based position
                        if (f_docclassname) {
                            // A class name constant takes two cst slots, the quoted name and the
                            // class id from getDclDesc, and fop points at the second. As the first
                            // constant it gets position 2.
                            f_docclassname = false;
                            op_counter++;
                            op_counter++;
                            fop.push(new String(op_counter + ""));
                            cst.push(element);
                            cst.push(new String(getDclDesc(new FN_IS_String(getStringWithoutQuotes(element))).getDocClassId().getCardinal() + ""));
                        } else if (f_doctype) {
                            f_doctype = false;
                            op_counter++;
                            fop.push(new String(op_counter + ""));
                            // Quoted document type codes are accepted only as '1', '2', '3' or
                            // '5'.
                            if (element.equalsIgnoreCase("'1'") || element.equalsIgnoreCase("'3'") || element.equalsIgnoreCase("'5'") ||
                                    element.equalsIgnoreCase("'2'")) {
                                cst.push(element);
                            } else {
                                return err = new FN_IS_ErrorTuple(1509950541L, 0);
                            }
                        } else if (date_type) {
                            date_type = false;
                            // An unquoted date constant is kept as written.
                            if (!element.startsWith("'")) {
                                op_counter++;
                                fop.push(new String(op_counter + ""));
                                cst.push(element);
                            } else {
                                Date date = null;
                                String new_element = null;
                                if (element.indexOf("(") >= 0 || element.indexOf(")") >= 0) {
                                    FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage(
                                            "IS_SSI_5343",
                                            null
                                    ));
                                    throw rpcEx;
                                }
                                SimpleDateFormat date_format = null;
                                try {
                                    date_format = new SimpleDateFormat();
                                    date_format.setLenient(false);
                                    // A quoted date is parsed as in fillKeyCondition. It also
                                    // takes two slots, the text and its day count from getFNDays,
                                    // with fop pointing at the day count.
                                    date = date_format.parse(getStringWithoutQuotes(element));
                                } catch (ParseException prs_exc) {
                                    // retry as a date without a time part
                                    new_element = getStringWithoutQuotes(element) + " 0:00 am";
                                    try {
                                        date = date_format.parse(new_element);
                                    } catch (ParseException new_prs_exc) {
                                        FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage(
                                                "IS_SSI_5343",
                                                prs_exc
                                        ));
                                        throw rpcEx;
                                    }
                                }
                                int days = 0;
                                long timeInMillis = 0L;
                                timeInMillis = FN_IS_RPC_Util.getFNDays(date);
                                op_counter++;
                                op_counter++;
                                fop.push(new String(op_counter + ""));
                                cst.push(element);
                                cst.push(new String(timeInMillis + ""));
                            }
                        } else {
                            op_counter++;
                            fop.push(new String(op_counter + ""));
                            cst.push(element);
                        }
                    } else if (!Character.isLetter(element.charAt(0))) {
                        // A token that starts with neither a letter, a quote, a digit nor a sign
                        // is rejected with IS_SSI_5304.
                        Object[] arguments = {
                                new Integer(length_scanned)
                        };
                        FN_IS_RPCException rpcEx = new FN_IS_RPCException(
                                FN_IS_RPC_LocaleException.customMessage("IS_SSI_5304", null, "", arguments),
                                "IS_SSI_5304"
                        );
                        throw rpcEx;
                    } else {
                        getIndexDesc(new FN_IS_String(element));
                        fop.push(element);
                    }
                    // After an operand, a pending comparison operator moves to fop, which places
                    // each comparison after its two operands.
                    if (!temp_tokens.empty()) {
                        strfop = (String) temp_tokens.pop();
                        if (strfop.equalsIgnoreCase("=") || strfop.equalsIgnoreCase(">") || strfop.equalsIgnoreCase("<") ||
                                strfop.equalsIgnoreCase(">=") || strfop.equalsIgnoreCase("<=") || strfop.equalsIgnoreCase("!=") ||
                                strfop.equalsIgnoreCase("<>") || strfop.equalsIgnoreCase("LIKE")) {
                            fop.push(strfop);
                        } else {
                            temp_tokens.push(strfop);
                        }
                    }
                    operand_counter++;
                }
            }
            // The checks below run once, after the last token.
            if (i != count - 1)
                continue;
            // last token: flush the remaining boolean operators
            if (bool_operator_counter >= operand_counter / 2) {
                // At the end, boolean operators must be fewer than half the operands: A = 1 AND B
                // = 2 has 1 against 4 / 2 = 2.
                Object[] arguments = {
                        new Integer(length_scanned)
                };
                FN_IS_RPCException rpcEx = new FN_IS_RPCException(
                        FN_IS_RPC_LocaleException.customMessage("IS_SSI_5304", null, "", arguments),
                        "IS_SSI_5304"
                );
                throw rpcEx;
            }
            // Only boolean operators may remain. A leftover parenthesis raises IS_SSI_5305, and
            // any other entry raises IS_SSI_5303.
            while (!temp_tokens.empty()) {
                strfop = (String) temp_tokens.pop();
                if (!strfop.equalsIgnoreCase("AND") && !strfop.equalsIgnoreCase("OR") && !strfop.equalsIgnoreCase("NOT")) {
                    if (strfop.equals("(") || strfop.equals(")")) {
                        if (!temp_tokens.empty()) {
                            Object[] arguments = {
                                    new Integer(length_scanned)
                            };
                            FN_IS_RPCException rpcEx = new FN_IS_RPCException(
                                    FN_IS_RPC_LocaleException.customMessage("IS_SSI_5305", null, "", arguments),
                                    "IS_SSI_5305"
                            );
                            throw rpcEx;
                        }
                        Object[] arguments = {
                                new Integer(length_scanned - ((String) fop.peek()).length())
                        };
                        FN_IS_RPCException rpcEx = new FN_IS_RPCException(
                                FN_IS_RPC_LocaleException.customMessage("IS_SSI_5305", null, "", arguments),
                                "IS_SSI_5305"
                        );
                        throw rpcEx;
                    }
                    Object[] arguments = {
                            new Integer(length_scanned)
                    };
                    FN_IS_RPCException rpcEx = new FN_IS_RPCException(
                            FN_IS_RPC_LocaleException.customMessage("IS_SSI_5303", null, "", arguments),
                            "IS_SSI_5303"
                    );
                    throw rpcEx;
                }
                fop.push(strfop);
                length_scanned += strfop.length();
            }
        }
        // HALT ends the postfix sequence.
        fop.push("HALT");
        temp_tokens = null;
        strfop = null;
        FN_IS_Vector tokens = new FN_IS_Vector();
        FN_IS_Vector constants = new FN_IS_Vector();
        FN_IS_INX_FilterOp filt_op = null;
        FN_IS_INX_IndexChoice index_choice = null;
        index_choice = new FN_IS_INX_IndexChoice();
        // The constant list starts with one entry of value type 48 before any real constant, so in
        // the F_A = 5 example the typed 5 lands at index 1, matching position 1.
        index_choice.setValueType(new FN_IS_Cardinal(48));
        constants.add(index_choice);
        int constant_number = 0;
        int prev_constant_number = 0;
        FN_IS_String index_name = null;
        for (int j = 0; j < fop.size(); j++) {
            element = (String) fop.elementAt(j);
            if (element.equals("F_DOCTYPE")) f_doctype = true;
            // Letters other than LIKE are boolean operators, HALT or index names. An index name
            // becomes op 0 with the index id.
            if (Character.isLetter(element.charAt(0)) && !element.equalsIgnoreCase("LIKE")) {
                if (element.equalsIgnoreCase("AND") || element.equalsIgnoreCase("OR") || element.equalsIgnoreCase("NOT") ||
                        element.equalsIgnoreCase("HALT")) {
                    filt_op = new FN_IS_INX_FilterOp(getFilterOperatorValue(element), null);
                } else if (!element.equalsIgnoreCase("LIKE")) {
                    index_name = new FN_IS_String(element);
                    int arith_operators = index_name.getString().indexOf("+") & index_name.getString().indexOf("-") &
                            index_name.getString().indexOf("*") & index_name.getString().indexOf("/");
                    if (arith_operators > 0) {
                        return err = new FN_IS_ErrorTuple(1509950483L, 0);
                    }
                    int index_id = getIndexDesc(index_name).getIndexId().getCardinal();
                    filt_op = new FN_IS_INX_FilterOp(new FN_IS_Cardinal(0), new FN_IS_Cardinal(index_id));
                }
            } else if (Character.isDigit(element.charAt(0)) || element.startsWith("+") || element.startsWith("-")) {
                // Position strings become op 1 with the position. When positions jump by more than
                // one, the cst entry before the jump is added as a string: a class name at
                // position 2 first adds cst[0], the name.
                constant_number = Integer.parseInt(element);
                constant_number = Math.abs(constant_number);
                if (Math.abs(constant_number - prev_constant_number) != 1 && constant_number != 0) {
                    for (int constant_pos = 0; constant_pos < 1; constant_pos++) {
                        index_choice = new FN_IS_INX_IndexChoice();
                        index_choice.setValueType(new FN_IS_Cardinal(50));
                        String value = (String) cst.elementAt(prev_constant_number);
                        if (value.startsWith("'")) {
                            value = getStringWithoutQuotes(value);
                        }
                        index_choice.setValue(new FN_IS_String(value));
                        constants.add(index_choice);
                    }
                }
                prev_constant_number = constant_number;
                filt_op = new FN_IS_INX_FilterOp(new FN_IS_Cardinal(1), new FN_IS_Cardinal(Integer.parseInt(element)));
            } else {
                if (!element.equalsIgnoreCase("AND") && !element.equalsIgnoreCase("OR") && !element.equalsIgnoreCase("NOT") &&
                        !element.equalsIgnoreCase("HALT") && !element.startsWith("+") && !element.startsWith("-")) {
                    // comparison operator: check the types of its two operands
                    String comp_element1 = null;
                    String comp_element2 = null;
                    // For a comparison, the two fop entries before it are its operands. Positions
                    // are looked up in cst at position minus 1 and passed, together with index
                    // names, to validateType, which appends typed constants.
                    if (j >= 2) {
                        comp_element1 = (String) fop.elementAt(j - 2);
                        comp_element2 = (String) fop.elementAt(j - 1);
                        if (Character.isDigit(comp_element1.charAt(0)) && !Character.isDigit(comp_element2.charAt(0))) {
                            int position = 0;
                            position = Integer.parseInt(comp_element1);
                            // Position 0 after F_DOCTYPE belongs to IMAGE, and its 'I' constant is
                            // found in cst by value.
                            if (position == 0 && f_doctype) {
                                f_doctype = false;
                                int pos = cst.indexOf(new String("'I'"));
                                if (pos >= 0) {
                                    validateType(comp_element2, (String) cst.elementAt(pos), constants);
                                    prev_constant_number = pos + 1;
                                }
                            } else if (position != 0) {
                                validateType(comp_element2, (String) cst.elementAt(position - 1), constants);
                            }
                        } else if (Character.isDigit(comp_element2.charAt(0)) && !Character.isDigit(comp_element1.charAt(0))) {
                            int position = 0;
                            position = Integer.parseInt(comp_element2);
                            if (position == 0 && f_doctype) {
                                f_doctype = false;
                                int pos = cst.indexOf(new String("'I'"));
                                if (pos >= 0) {
                                    validateType(comp_element1, (String) cst.elementAt(pos), constants);
                                    prev_constant_number = pos + 1;
                                }
                            } else if (position != 0) {
                                validateType(comp_element1, (String) cst.elementAt(position - 1), constants);
                            }
                        } else if (Character.isDigit(comp_element2.charAt(0)) && Character.isDigit(comp_element1.charAt(0))) {
                            int left_position = 0;
                            int right_position = 0;
                            left_position = Integer.parseInt(comp_element1);
                            right_position = Integer.parseInt(comp_element2);
                            if (left_position != 0 && right_position != 0) {
                                validateType((String) cst.elementAt(left_position - 1), (String) cst.elementAt(right_position - 1), constants);
                            }
                        } else {
                            validateType(comp_element1, comp_element2, constants);
                        }
                    }
                }
                // Comparison and boolean operators become their operator code, with no index.
                if (!element.startsWith("+") && !element.startsWith("-")) {
                    filt_op = new FN_IS_INX_FilterOp(getFilterOperatorValue(element), null);
                }
            }
            tokens.add(filt_op);
        }
        // filterConditionObj receives both lists only when the scan completes; early error returns
        // leave it untouched.
        filterConditionObj.setFilterOp(tokens);
        filterConditionObj.setIndexChoice(constants);
        return err;
    }


    /**
     * Converts the two operands of a query predicate into typed index
     * choices and adds them to constants.
     *
     * Numeric values up to 99999999 are added as integer or cardinal values,
     * larger ones as floating point numbers. Quoted operands are added as
     * strings, or converted to the type of the index on the other side of
     * the predicate.
     *
     * Throws FN_IS_RPCException when an operand cannot be converted.
     */
    private void validateType(String left_element, String right_element, FN_IS_Vector constants)
            throws FN_IS_RPCException {

        int index_type = 0;
        String value = null;
        String index_name = null;
        FN_IS_INX_IndexChoice index_choice = null;
        FN_IS_LongCardinal long_cardinal = null;
        try {
            // Both left_element & right_element parameters are
            // Integers
            if ((left_element.startsWith("+") || left_element.startsWith("-") || Character
                    .isDigit(left_element.charAt(0)))
                    && (right_element.startsWith("+") || right_element.startsWith("-") || Character
                            .isDigit(right_element.charAt(0)))) {
                // Both operands numeric: 12 and -3 become two type 70 constants, in that order.
                // Integer.parseInt is used, so a number beyond the int range throws and ends as
                // IS_SSI_5342 in the outer catch.
                int numeric_value = 0;
                if (left_element.startsWith("+")) {
                    left_element = left_element.substring(1, left_element.length());
                }
                if (right_element.startsWith("+")) {
                    right_element = right_element.substring(1, right_element.length());
                }
                for (int i = 0; i < 2; i++) {
                    index_choice = new FN_IS_INX_IndexChoice();
                    if (i == 0) {
                        numeric_value = Integer.parseInt(left_element);
                    } else {
                        numeric_value = Integer.parseInt(right_element);
                    }
                    if (numeric_value <= 99999999) {
                        FN_IS_LongInteger long_int = new FN_IS_LongInteger(numeric_value);
                        index_choice.setValueType(new FN_IS_Cardinal(70));
                        index_choice.setValue(long_int);
                        constants.add(index_choice);
                    } // It has to be float
                    else {
                        BigDecimal bigdecimal = new BigDecimal(numeric_value);
                        if (bigdecimal.abs().compareTo(FN_IS_RPC_Macros.FPNUMBER_MAX_UNSIGNED) == 1
                                || bigdecimal.abs().compareTo(FN_IS_RPC_Macros.FPNUMBER_MIN_UNSIGNED) == -1) {
                            FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage(
                                    "IS_SSI_5307", null, ""), "IS_SSI_5307");
                            throw rpcEx;
                        }
                        FN_IS_FPNumber fpNumber = new FN_IS_FPNumber(bigdecimal);
                        index_choice.setValueType(new FN_IS_Cardinal(49));
                        index_choice.setValue(fpNumber);
                        constants.add(index_choice);
                    }
                }
                return;
            } // Left element is numeric, right element is not
            else if ((Character.isDigit(left_element.charAt(0))
                    || left_element.startsWith("+") || left_element.startsWith("-"))
                    && !Character.isDigit(right_element.charAt(0))) {
                if (left_element.startsWith("+")) {
                    left_element = left_element.substring(1, left_element.length());
                }
                // A number against quoted text: the number goes in as type 71 and the text, parsed
                // as a number, as a type 50 string. So 5 = '07' adds 5 and the string 7; text that
                // is not a number raises IS_SSI_5306.
                if (right_element.startsWith("'")) {
                    try {
                        int numeric_value = 0;
                        for (int i = 0; i < 2; i++) {
                            index_choice = new FN_IS_INX_IndexChoice();
                            if (i == 0) {
                                numeric_value = Integer.parseInt(left_element);
                            } else {
                                right_element = getStringWithoutQuotes(right_element);
                                numeric_value = Integer.parseInt(right_element);
                            }
                            if (numeric_value <= 99999999) {
                                long_cardinal = new FN_IS_LongCardinal(numeric_value);
                                if (i == 0) {
                                    index_choice.setValueType(new FN_IS_Cardinal(71));
                                    index_choice.setValue(long_cardinal);
                                } else {
                                    index_choice.setValueType(new FN_IS_Cardinal(50));
                                    index_choice.setValue(new FN_IS_String("" + numeric_value));
                                }
                                constants.add(index_choice);
                            } // It has to be float
                            else {
                                BigDecimal bigdecimal = new BigDecimal(numeric_value);
                                if (bigdecimal.abs().compareTo(FN_IS_RPC_Macros.FPNUMBER_MAX_UNSIGNED) == 1
                                        || bigdecimal.abs().compareTo(FN_IS_RPC_Macros.FPNUMBER_MIN_UNSIGNED) == -1) {
                                    FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException
                                            .findMessage("IS_SSI_5307", null, ""), "IS_SSI_5307");
                                    throw rpcEx;
                                }
                                FN_IS_FPNumber fpNumber = new FN_IS_FPNumber(bigdecimal);
                                if (i == 0) {
                                    index_choice.setValueType(new FN_IS_Cardinal(49));
                                    index_choice.setValue(fpNumber);
                                } else {
                                    index_choice.setValueType(new FN_IS_Cardinal(50));
                                    index_choice.setValue(new FN_IS_String("" + numeric_value));
                                }
                                constants.add(index_choice);
                            }
                        }
                        return;
                    } catch (NumberFormatException numb_exc) {
                        FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage(
                                "IS_SSI_5306", null, ""), "IS_SSI_5306");
                        throw rpcEx;
                    }
                }
                // A number against an index name: the index type decides the conversion in the
                // switch below.
                index_type = getIndexDesc(new FN_IS_String(right_element)).getType().getCardinal();
                value = left_element;
                index_name = right_element;
            } // Right element is numeric, left element is not
            else if ((Character.isDigit(right_element.charAt(0))
                    || right_element.startsWith("+") || right_element.startsWith("-"))
                    && !Character.isDigit(left_element.charAt(0))) {
                if (right_element.startsWith("+")) {
                    right_element = right_element.substring(1, right_element.length());
                }
                if (left_element.startsWith("'")) {
                    try {
                        int numeric_value = 0;
                        for (int i = 0; i < 2; i++) {
                            index_choice = new FN_IS_INX_IndexChoice();
                            if (i == 0) {
                                left_element = getStringWithoutQuotes(left_element);
                                numeric_value = Integer.parseInt(left_element);
                            } else {
                                numeric_value = Integer.parseInt(right_element);
                            }
                            if (numeric_value <= 99999999) {
                                long_cardinal = new FN_IS_LongCardinal(numeric_value);
                                if (i == 0) {
                                    index_choice.setValueType(new FN_IS_Cardinal(50));
                                    index_choice.setValue(new FN_IS_String("" + numeric_value));
                                } else {
                                    index_choice.setValueType(new FN_IS_Cardinal(71));
                                    index_choice.setValue(long_cardinal);
                                }
                                constants.add(index_choice);

                            } // It has to be float
                            else {
                                BigDecimal bigdecimal = new BigDecimal(numeric_value);
                                if (bigdecimal.abs().compareTo(FN_IS_RPC_Macros.FPNUMBER_MAX_UNSIGNED) == 1
                                        || bigdecimal.abs().compareTo(FN_IS_RPC_Macros.FPNUMBER_MIN_UNSIGNED) == -1) {
                                    FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException
                                            .findMessage("IS_SSI_5307", null, ""), "IS_SSI_5307");
                                    throw rpcEx;
                                }
                                FN_IS_FPNumber fpNumber = new FN_IS_FPNumber(bigdecimal);
                                if (i == 0) {
                                    index_choice.setValueType(new FN_IS_Cardinal(50));
                                    index_choice.setValue(new FN_IS_String("" + numeric_value));
                                } else {
                                    index_choice.setValueType(new FN_IS_Cardinal(49));
                                    index_choice.setValue(fpNumber);
                                }
                                constants.add(index_choice);
                            }
                        }
                        return;
                    } catch (NumberFormatException numb_exc) {
                        FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage(
                                "IS_SSI_5306", null, ""), "IS_SSI_5306");
                        throw rpcEx;
                    }
                }
                index_type = getIndexDesc(new FN_IS_String(left_element)).getType().getCardinal();
                value = right_element;
                index_name = left_element;
            } // Neither element is numeric
            else if (!Character.isDigit(right_element.charAt(0)) && !Character.isDigit(left_element.charAt(0))) {
                // Quoted text against an index name, in either order, is converted according to
                // that index's type.
                if (right_element.startsWith("'") && (!left_element.startsWith("'"))) {
                    index_type = getIndexDesc(new FN_IS_String(left_element)).getType().getCardinal();
                    value = right_element;
                    index_name = left_element;
                } else if (left_element.startsWith("'") && (!right_element.startsWith("'"))) {
                    index_type = getIndexDesc(new FN_IS_String(right_element)).getType().getCardinal();
                    value = left_element;
                    index_name = right_element;
                } // Both elements are index names, or both are quoted strings
                else {
                    // Two index names must share a type, and menu-typed indexes cannot be compared
                    // with each other; nothing is added.
                    if ((!left_element.startsWith("'")) && (!right_element.startsWith("'"))) {
                        int left_index_type = 0;
                        int right_index_type = 0;
                        left_index_type = getIndexDesc(new FN_IS_String(left_element)).getType().getCardinal();
                        right_index_type = getIndexDesc(new FN_IS_String(right_element)).getType().getCardinal();
                        if (left_index_type != right_index_type) {
                            FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5308", null, ""), "IS_SSI_5308");
                            throw rpcEx;
                        } else if ((left_index_type == 52)
                                || (right_index_type == 52)) {
                            FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5309", null, ""), "IS_SSI_5309");
                            throw rpcEx;
                        }

                        return;
                    } else if (left_element.startsWith("'") && right_element.startsWith("'")) {
                        value = getStringWithoutQuotes(left_element);
                        FN_IS_String str_value = new FN_IS_String(value);
                        index_choice = new FN_IS_INX_IndexChoice();
                        index_choice.setValueType(new FN_IS_Cardinal(50));
                        index_choice.setValue(str_value);
                        constants.add(index_choice);

                        value = getStringWithoutQuotes(right_element);
                        index_choice = new FN_IS_INX_IndexChoice();
                        str_value = new FN_IS_String(value);
                        index_choice.setValueType(new FN_IS_Cardinal(50));
                        index_choice.setValue(str_value);
                        constants.add(index_choice);
                        return;
                    }
                }
            }
            // fillKeyCondition passes null constants. The lookups above still run as checks, but
            // nothing is added.
            if (constants == null) {
                return;
            }
            if (index_type != 0) {
                index_choice = new FN_IS_INX_IndexChoice();
                        // check Strings
                if (value.startsWith("'") && (index_type != 52)
                        && (index_type != 49)) {
                    // A quoted value is treated as type 50 unless the index is a menu, 52, or type
                    // 49.
                    index_type = 50;
                }
                switch (index_type) {
                    // Integers or dates
                    case 51:
                    case 55:
                    case 56:
                    case 57: {
                        // An unquoted date value is taken as a day count and must lie within plus
                        // or minus 2932600, otherwise IS_SSI_5311 is raised.
                        if (!value.startsWith("'")) {
                            int date_value = 0;
                            if (date_value == 0) {
                                date_value = (int) Long.parseLong(value);
                            }
                            if (date_value <= 2932600
                                    && date_value >= -2932600) {
                                FN_IS_LongInteger long_int = new FN_IS_LongInteger(date_value);
                                index_choice.setValueType(new FN_IS_Cardinal(70));
                                index_choice.setValue(long_int);
                            } else {
                                FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException
                                        .findMessage("IS_SSI_5311", null, ""), "IS_SSI_5311");
                                throw rpcEx;
                            }
                        } else // Date
                        {
                            value = getStringWithoutQuotes(value);
                            Date date = null;
                            try {
                                date = SimpleDateFormat.getDateInstance().parse(value);
                            } catch (ParseException prs_exc) {
                                FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException
                                        .findMessage("IS_SSI_5343", prs_exc));
                                throw rpcEx;
                            }

                            FN_IS_String str_value = new FN_IS_String(value);
                            index_choice.setValueType(new FN_IS_Cardinal(50));
                            index_choice.setValue(str_value);
                            constants.add(index_choice);
                            index_choice = new FN_IS_INX_IndexChoice();
                                    // Add the date as a day count
                            int days = 0;
                            long timeInMillis = date.getTime();
                            days = (int) (timeInMillis / (1000 * 60 * 60 * 24));
                            if (days == 0) {
                                days = (int) timeInMillis;
                            }
                            if (days <= 2932600
                                    && days >= -2932600) {
                                FN_IS_LongInteger long_int = new FN_IS_LongInteger(days);
                                index_choice.setValueType(new FN_IS_Cardinal(70));
                                index_choice.setValue(long_int);
                            } else {
                                FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException
                                        .findMessage("IS_SSI_5311", null, ""), "IS_SSI_5311");
                                throw rpcEx;
                            }
                        }
                        break;
                    }
                    // Float
                    case 49:
                        if (value.startsWith("'")) {
                            value = getStringWithoutQuotes(value);
                        }
                        // Type 49 accepts quoted or unquoted decimals within the FPNUMBER bounds,
                        // otherwise IS_SSI_5307.
                        BigDecimal bigdecimal = new BigDecimal(value);
                        if (bigdecimal.abs().compareTo(FN_IS_RPC_Macros.FPNUMBER_MAX_UNSIGNED) == 1
                                || bigdecimal.abs().compareTo(FN_IS_RPC_Macros.FPNUMBER_MIN_UNSIGNED) == -1) {
                            FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage(
                                    "IS_SSI_5307", null, ""), "IS_SSI_5307");
                            throw rpcEx;
                        }
                        FN_IS_FPNumber fpNumber = new FN_IS_FPNumber(bigdecimal);
                        index_choice.setValueType(new FN_IS_Cardinal(49));
                        index_choice.setValue(fpNumber);
                        break;
                    case 65:
                    case 66:
                    case 67:
                    case 68:
                    case 69:
                    case 70:
                    case 71: {
                        if (value.startsWith("'")) {
                            value = getStringWithoutQuotes(value);
                        } // Using LongCardinal for values that fit in 4 bytes
                        // Types 65 to 71: values up to 4294967295 become type 71 through
                        // Long.parseLong, while 5000000000 becomes a type 49 number. A fraction
                        // such as 1.5 passes parseDouble but fails parseLong and ends as
                        // IS_SSI_5342.
                        double numeric = Double.parseDouble(value);
                        if (numeric <= 4.294967295E09)
                        {
                            long_cardinal = new FN_IS_LongCardinal(Long.parseLong(value));
                            index_choice.setValueType(new FN_IS_Cardinal(71));
                            index_choice.setValue(long_cardinal);
                        } else {
                            bigdecimal = new BigDecimal(value);
                            if (bigdecimal.abs().compareTo(FN_IS_RPC_Macros.FPNUMBER_MAX_UNSIGNED) == 1
                                    || bigdecimal.abs().compareTo(FN_IS_RPC_Macros.FPNUMBER_MIN_UNSIGNED) == -1) {
                                FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5307", null, ""), "IS_SSI_5307");
                                throw rpcEx;
                            }
                            fpNumber = new FN_IS_FPNumber(bigdecimal);
                            index_choice.setValueType(new FN_IS_Cardinal(49));
                            index_choice.setValue(fpNumber);
                        }
                        break;
                    }
                    case 50: {
                        // Type 50 requires a quoted value, otherwise IS_SSI_5312.
                        if (!value.startsWith("'")) {
                            FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5312", null, ""), "IS_SSI_5312");
                            throw rpcEx;
                        }
                        value = getStringWithoutQuotes(value);
                        FN_IS_String str_value = new FN_IS_String(value);
                        index_choice.setValueType(new FN_IS_Cardinal(50));
                        index_choice.setValue(str_value);
                        break;
                    }
                    case 52: {
                        // Menu values are matched as in fillKeyCondition and sent as the item's
                        // character with type 50.
                        FN_IS_String menu_name = (getIndexDesc(new FN_IS_String(index_name))).getMenuName();
                        FN_IS_INX_Menu menu = getMenuDesc(menu_name);
                        FN_IS_INX_MenuItem menu_item = null;
                        FN_IS_Vector menu_items_vector = menu.getItems();
                        Vector menu_items_vector1 = menu_items_vector.getVector();
                        boolean found = false;
                        int int_menu_value = -1; // The real value given by the
                        // user
                        if ((value.length() > 1) && Character.isDigit(value.charAt(0))) {
                            int_menu_value = Integer.parseInt(value);
                        }
                        /*
                         * Search the menu items for one whose name, character
                         * value or numeric value matches the given value.
                         */
                        for (int j = 0; j < menu_items_vector1.size(); ++j) {
                            menu_item = (FN_IS_INX_MenuItem) menu_items_vector1.elementAt(j);
                            if (value.startsWith("'")) {
                                value = getStringWithoutQuotes(value);
                            }
                            int i = menu_item.getValue().getCardinal();
                            char[] ch = new char[1];
                            ch[0] = (char) i;
                            String item_value = new String(ch);
                            if (menu_item.getItemName().getString().equals(value) || item_value.equals(value)
                                    || menu_item.getValue().getCardinal() == int_menu_value) {
                                found = true;
                                FN_IS_String str_value = new FN_IS_String(item_value);
                                index_choice.setValueType(new FN_IS_Cardinal(50));
                                index_choice.setValue(str_value);
                                break;
                            }
                        }
                        if (!found) {
                            FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5341", null, ""), "IS_SSI_5341");
                            throw rpcEx;
                        }
                        break;
                    }
                    default:
                        break;
                }
            }
        } catch (NumberFormatException numb_exc) {
            FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5342", numb_exc));
            throw rpcEx;
        }
        // The typed constant built by the switch is appended here, once.
        constants.add(index_choice);
    }

    /**
     * Filter operator codes: < 2, <= 3, = 4, >= 5, > 6, != and <> 7, LIKE 8, AND 9, OR 10, NOT 11,
     * HALT 12. Matching ignores case, and unlisted text gives null.
     */
    private FN_IS_Cardinal getFilterOperatorValue(String opt) {
        FN_IS_Cardinal value = null;
        if (opt.equalsIgnoreCase(">")) {
            value = new FN_IS_Cardinal(6);
        } else if (opt.equalsIgnoreCase(">=")) {
            value = new FN_IS_Cardinal(5);
        } else if (opt.equalsIgnoreCase("<")) {
            value = new FN_IS_Cardinal(2);
        } else if (opt.equalsIgnoreCase("<=")) {
            value = new FN_IS_Cardinal(3);
        } else if (opt.equalsIgnoreCase("=")) {
            value = new FN_IS_Cardinal(4);
        } else if (opt.equalsIgnoreCase("!=")) {
            value = new FN_IS_Cardinal(7);
        } else if (opt.equalsIgnoreCase("<>")) {
            value = new FN_IS_Cardinal(7);
        } else if (opt.equalsIgnoreCase("LIKE")) {
            value = new FN_IS_Cardinal(8);
        } else if (opt.equalsIgnoreCase("AND")) {
            value = new FN_IS_Cardinal(9);
        } else if (opt.equalsIgnoreCase("OR")) {
            value = new FN_IS_Cardinal(10);
        } else if (opt.equalsIgnoreCase("NOT")) {
            value = new FN_IS_Cardinal(11);
        } else if (opt.equalsIgnoreCase("HALT")) {
            value = new FN_IS_Cardinal(12);
        } else if (opt.equalsIgnoreCase("0")) {
            value = new FN_IS_Cardinal(Integer.parseInt("NULL"));
        }
        return value;
    }


    /**
     * Drops the first and last characters without checking them, then removes one quote of each
     * remaining pair, so 'it''s' becomes it's. The argument needs at least two characters.
     */
    private String getStringWithoutQuotes(String quote_string) {
        String without_quotes = null;
        without_quotes = quote_string.substring(1, quote_string.length() - 1);

        int quote_pos = 0;
        quote_pos = without_quotes.indexOf("'");
        while (quote_pos != -1) {
            if (quote_pos >= 0) {
                without_quotes = without_quotes.substring(0, quote_pos) + without_quotes.substring(quote_pos + 1, without_quotes.length());
            }
            // The search resumes one past the removed quote, so the second quote of a doubled pair
            // is kept.
            quote_pos = without_quotes.indexOf("'", quote_pos + 1);
        }

        return without_quotes;
    }

    /**
     * Procedure 103: updates 1 to 50 records at once, sending the old and new record vectors, each
     * as a byte length plus 4 per record, a count and the records. On success one status per
     * document is read into ret_status, whose entries must already exist because they are filled
     * in place.
     */
    public FN_IS_ErrorTuple updateDIRs(int num_docs, FN_IS_Vector old_dirVector, FN_IS_Vector new_dirVector, FN_IS_ErrorTuple[] ret_status)
            throws FN_IS_RPCException {
        if (m_INXHandle == null) {
            FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5120", null, "updateDIRs()"), "IS_SSI_5120");
            throw rpcEx;
        }

        // at most 50 documents per call
        if (num_docs == 0 || old_dirVector.size() != num_docs || new_dirVector.size() != num_docs || num_docs > 50
                || ret_status.length < num_docs) {
            // num_docs must be from 1 to 50, match both vector sizes and fit in ret_status.
            FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5113", null, "updateDIR()"), "IS_SSI_5113");
            throw rpcEx;
        }

        FN_IS_ErrorTuple error = null;
        FN_IS_ErrorTuple err;
        do {
            // pack the request parm bytes
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(baos);

            // add arguments to dos working from left to right
            FN_IS_RPC_Util.writeCardinal(dos, 103);
            try {
                m_INXHandle.serialize(dos, m_CharSetEncoding);
                FN_IS_RPC_Util.writeLongCardinal(dos, num_docs);

                int old_len = old_dirVector.getLength(m_CharSetEncoding);
                // For two old records that report 300 bytes, the prefix is 300 + 4 * 2 = 308,
                // followed by the count 2.
                FN_IS_RPC_Util.writeLongCardinal(dos, old_len + UPDATE_DIRS_OVERHEAD_SIZE * old_dirVector.size());
                FN_IS_RPC_Util.writeLongCardinal(dos, old_dirVector.size());
                for (int i = 0; i < old_dirVector.size(); i++) {
                    FN_IS_INX_DocIndexRec old_dir = (FN_IS_INX_DocIndexRec) old_dirVector.elementAt(i);
                    old_dir.serialize(dos, m_CharSetEncoding);
                }
                int new_len = new_dirVector.getLength(m_CharSetEncoding);
                FN_IS_RPC_Util.writeLongCardinal(dos, new_len + UPDATE_DIRS_OVERHEAD_SIZE * new_dirVector.size());
                FN_IS_RPC_Util.writeLongCardinal(dos, new_dirVector.size());
                for (int i = 0; i < new_dirVector.size(); i++) {
                    FN_IS_INX_DocIndexRec new_dir = (FN_IS_INX_DocIndexRec) new_dirVector.elementAt(i);
                    new_dir.serialize(dos, m_CharSetEncoding);
                }

                dos.flush();
            } catch (IOException ioe) {
                FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5006", ioe));
                throw rpcEx;
            }

            openConnection(false);

            sendRPC(baos);

            // getting return results
            error = new FN_IS_ErrorTuple();
            ByteArrayInputStream bais = receiveRPC(error);

            // 2 is INX_INVALID_SESSION_HANDLE: log on again and retry
            if (error.getErrorValue() == 2) {
                if (logger.isModerateTraceEnabled()) {
                    logger.traceModerate("INX_INVALID_SESSION_HANDLE received. Attempting to re-logon: " + getLogonInfo());
                }
                err = new FN_IS_ErrorTuple();
                err = logon();
                if (!err.isSuccess()) {
                    logger.warn("FN_IS_RPC_INX_Service re-logon failed after receiving INX_INVALID_SESSION_HANDLE: " + getLogonInfo());
                    error.reset(err);
                    closeConnection(false);
                    // break rather than return: the single return after the loop hands back error
                    // in every case.
                    break;
                }
            } else {
                closeConnection(false);
                if (error.isSuccess()) {
                    DataInputStream dis = new DataInputStream(bais);

                    for (int i = 0; i < num_docs; i++) {
                        ret_status[i].deSerialize(dis, m_CharSetEncoding);
                    }
                }
                break;
            }
        } while (true);

        return error;
    }

    /**
     * Procedure 105: sends the object store GUID and the action, widened to a long cardinal. Only
     * the error tuple comes back.
     */
    public FN_IS_ErrorTuple replicationGroupAction(FN_IS_GUID OS_ID, FN_IS_Cardinal action_type) throws FN_IS_RPCException {
        if (m_INXHandle == null) {
            FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5120", null, "replicationGroupAction"), "IS_SSI_5120");
            throw rpcEx;
        }

        if (OS_ID == null || action_type == null) {
            FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5113", null, "replicationGroupAction"), "IS_SSI_5113");
            throw rpcEx;
        }

        FN_IS_ErrorTuple error = null;
        FN_IS_ErrorTuple err;
        FN_IS_LongCardinal act_type = new FN_IS_LongCardinal(action_type.getCardinal());
        do {
            // pack the request parm bytes
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(baos);

            // add arguments to dos working from left to right
            FN_IS_RPC_Util.writeCardinal(dos, 105);
            try {
                m_INXHandle.serialize(dos, m_CharSetEncoding);
                OS_ID.serialize(dos, m_CharSetEncoding);
                act_type.serialize(dos, m_CharSetEncoding);
                dos.flush();
            } catch (IOException ioe) {
                FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5006", ioe));
                throw rpcEx;
            }

            openConnection(false);
            sendRPC(baos);

            error = new FN_IS_ErrorTuple();
            receiveRPC(error);

            if (error.getErrorValue() == 2) {// INX_INVALID_SESSION_HANDLE: log on again and retry
                if (logger.isModerateTraceEnabled()) {
                    logger.traceModerate("INX_INVALID_SESSION_HANDLE received. Attempting to re-logon: " + getLogonInfo());
                }
                err = new FN_IS_ErrorTuple();
                err = logon();
                if (!err.isSuccess()) {
                    logger.warn("FN_IS_RPC_INX_Service re-logon failed after receiving INX_INVALID_SESSION_HANDLE: " + getLogonInfo());
                    error.reset(err);
                    closeConnection(false);
                    break;
                }
            } else {
                closeConnection(false);
                break;
            }
        } while (true);

        return error;
    }

    /**
     * Procedure 111: sends the GUID and the document id and, on success, reads one cardinal into
     * ret_value.
     */
    public FN_IS_ErrorTuple hasExportLog(FN_IS_GUID OS_ID, FN_IS_LongCardinal doc_id, FN_IS_Cardinal ret_value) throws FN_IS_RPCException {
        if (m_INXHandle == null) {
            FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5120", null, "hasExportLlog"), "IS_SSI_5120");
            throw rpcEx;
        }

        if (OS_ID == null || doc_id == null) {
            FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5113", null, "hasExportLog"), "IS_SSI_5113");
            throw rpcEx;
        }

        FN_IS_ErrorTuple error = null;
        FN_IS_ErrorTuple err;
        do {
            // pack the request parm bytes
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(baos);

            // add arguments to dos working from left to right
            FN_IS_RPC_Util.writeCardinal(dos, 111);
            try {
                m_INXHandle.serialize(dos, m_CharSetEncoding);
                OS_ID.serialize(dos, m_CharSetEncoding);
                doc_id.serialize(dos, m_CharSetEncoding);
                dos.flush();
            } catch (IOException ioe) {
                FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5006", ioe));
                throw rpcEx;
            }

            openConnection(false);
            sendRPC(baos);

            // getting return results
            error = new FN_IS_ErrorTuple();
            ByteArrayInputStream bais = receiveRPC(error);

            // 2 is INX_INVALID_SESSION_HANDLE: log on again and retry
            if (error.getErrorValue() == 2) {
                if (logger.isModerateTraceEnabled()) {
                    logger.traceModerate("INX_INVALID_SESSION_HANDLE received. Attempting to re-logon: " + getLogonInfo());
                }
                err = new FN_IS_ErrorTuple();
                err = logon();
                if (!err.isSuccess()) {
                    logger.warn("FN_IS_RPC_INX_Service re-logon failed after receiving INX_INVALID_SESSION_HANDLE: " + getLogonInfo());
                    error.reset(err);
                    closeConnection(false);
                    break;
                }
            } else {
                closeConnection(false);
                if (error.isSuccess()) {
                    DataInputStream dis = new DataInputStream(bais);
                    ret_value.deSerialize(dis, m_CharSetEncoding);
                }
                break;
            }
        } while (true);

        return error;
    }

    /**
     * Procedure 112: sends the document id and, on success, reads one cardinal into ret_value.
     */
    public FN_IS_ErrorTuple docIsDeleteAble(FN_IS_LongCardinal doc_id, FN_IS_Cardinal ret_value) throws FN_IS_RPCException {
        if (m_INXHandle == null) {
            FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5120", null, "docIsDeleteAble"), "IS_SSI_5120");
            throw rpcEx;
        }

        if (doc_id == null) {
            FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5113", null, "docIsDeleteAble"), "IS_SSI_5113");
            throw rpcEx;
        }

        FN_IS_ErrorTuple error = null;
        FN_IS_ErrorTuple err;
        do {
            // pack the request parm bytes
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(baos);

            // add arguments to dos working from left to right
            FN_IS_RPC_Util.writeCardinal(dos, 112);
            try {
                m_INXHandle.serialize(dos, m_CharSetEncoding);
                doc_id.serialize(dos, m_CharSetEncoding);
                dos.flush();
            } catch (IOException ioe) {
                FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5006", ioe));
                throw rpcEx;
            }

            openConnection(false);
            sendRPC(baos);

            // getting return results
            error = new FN_IS_ErrorTuple();
            ByteArrayInputStream bais = receiveRPC(error);

            // 2 is INX_INVALID_SESSION_HANDLE: log on again and retry
            if (error.getErrorValue() == 2) {
                if (logger.isModerateTraceEnabled()) {
                    logger.traceModerate("INX_INVALID_SESSION_HANDLE received. Attempting to re-logon: " + getLogonInfo());
                }
                err = new FN_IS_ErrorTuple();
                err = logon();
                if (!err.isSuccess()) {
                    logger.warn("FN_IS_RPC_INX_Service re-logon failed after receiving INX_INVALID_SESSION_HANDLE: " + getLogonInfo());
                    error.reset(err);
                    closeConnection(false);
                    break;
                }
            } else {
                closeConnection(false);
                if (error.isSuccess()) {
                    DataInputStream dis = new DataInputStream(bais);
                    ret_value.deSerialize(dis, m_CharSetEncoding);
                }
                break;
            }
        } while (true);

        return error;
    }

    /**
     * Procedure 104: sends up to 50 records to import plus up to 50 ids in each of two further
     * lists, and reads per-record statuses. Unlike updateDIRs, an empty record list is allowed,
     * and the re-logon path here logs nothing.
     */
    public FN_IS_ErrorTuple importDirs2(int num_dirs, FN_IS_Vector dirs_vector, int num_rm_docs, FN_IS_LongCardinal[] rm_docs_ids, int num_mapped_docs,
            FN_IS_LongCardinal[] mapped_docs_ids, FN_IS_ErrorTuple[] ret_status) throws FN_IS_RPCException {
        if (m_INXHandle == null) {
            FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5120", null, "importDirs2()"), "IS_SSI_5120");
            throw rpcEx;
        }

        // each list holds at most 50 entries per call
        if (num_dirs < 0 || num_dirs > 50 || dirs_vector == null || dirs_vector.size() != num_dirs || num_rm_docs < 0
                || num_rm_docs > 50 || (num_rm_docs > 0 && rm_docs_ids.length < num_rm_docs) || num_mapped_docs < 0
                || num_mapped_docs > 50 || (num_mapped_docs > 0 && mapped_docs_ids.length < num_mapped_docs)
                || ret_status.length < num_dirs) {
            // The id arrays are checked, and later read, only when their counts are above 0, so
            // either may be null with a count of 0.
            FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5113", null, "importDirs2()"), "IS_SSI_5113");
            throw rpcEx;
        }

        FN_IS_ErrorTuple error = null;
        FN_IS_ErrorTuple err;
        do {
            // pack the request parm bytes
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(baos);

            // add arguments to dos working from left to right
            FN_IS_RPC_Util.writeCardinal(dos, 104);
            try {
                m_INXHandle.serialize(dos, m_CharSetEncoding);

                // Two fixed cardinals, 3 and then 1, come before the record vector. The same
                // FN_IS_Cardinal object is reset and reused for each cardinal written.
                FN_IS_Cardinal value = new FN_IS_Cardinal(3);
                value.serialize(dos, m_CharSetEncoding);

                value.setCardinal(1);
                value.serialize(dos, m_CharSetEncoding);

                // marshal the vector
                FN_IS_LongCardinal long_value = new FN_IS_LongCardinal(dirs_vector.getLength(m_CharSetEncoding));
                // The vector's prefix is its reported byte length plus 4 per record: 10 records
                // totalling 2000 bytes give 2040.
                long_value.setLongCardinal(long_value.getLongCardinal() + UPDATE_DIRS_OVERHEAD_SIZE * num_dirs);
                long_value.serialize(dos, m_CharSetEncoding);

                value.setCardinal(num_dirs);
                value.serialize(dos, m_CharSetEncoding);
                for (int i = 0; i < num_dirs; i++) {
                    FN_IS_INX_DocIndexRec dir = (FN_IS_INX_DocIndexRec) dirs_vector.elementAt(i);
                    dir.serialize(dos, m_CharSetEncoding);
                }

                // A cardinal 0 separates the records from the id lists.
                value.setCardinal(0);
                value.serialize(dos, m_CharSetEncoding);

                // Each id list is its count as a long cardinal followed by the ids; a zero count
                // writes just the 0.
                long_value.setLongCardinal(num_rm_docs);
                long_value.serialize(dos, m_CharSetEncoding);
                if (num_rm_docs > 0) {
                    for (int i = 0; i < num_rm_docs; i++) {
                        rm_docs_ids[i].serialize(dos, m_CharSetEncoding);
                    }
                }

                long_value.setLongCardinal(num_mapped_docs);
                long_value.serialize(dos, m_CharSetEncoding);
                if (num_mapped_docs > 0) {
                    for (int i = 0; i < num_mapped_docs; i++) {
                        mapped_docs_ids[i].serialize(dos, m_CharSetEncoding);
                    }
                }

                dos.flush();
            } catch (IOException ioe) {
                FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5006", ioe));
                throw rpcEx;
            }

            openConnection(false);
            sendRPC(baos);

            // getting return results
            error = new FN_IS_ErrorTuple();
            ByteArrayInputStream bais = receiveRPC(error);

            // 2 is INX_INVALID_SESSION_HANDLE: log on again and retry
            if (error.getErrorValue() == 2) {
                err = new FN_IS_ErrorTuple();
                err = logon();
                if (!err.isSuccess()) {
                    error.reset(err);
                    closeConnection(false);
                    break;
                }
            } else {
                closeConnection(false);
                if (error.isSuccess()) {
                    DataInputStream dis = new DataInputStream(bais);

                    // get info from reply
                    FN_IS_LongCardinal overall = new FN_IS_LongCardinal(0L);
                    FN_IS_Cardinal fatal = new FN_IS_Cardinal(0);
                    FN_IS_Cardinal ret_num_dirs = new FN_IS_Cardinal(0);

                    // Reply: an overall long cardinal, a fatal cardinal and a count, then that
                    // many statuses into ret_status.
                    overall.deSerialize(dis, m_CharSetEncoding);
                    fatal.deSerialize(dis, m_CharSetEncoding);
                    ret_num_dirs.deSerialize(dis, m_CharSetEncoding);
                    for (int i = 0; i < ret_num_dirs.getCardinal(); i++) {
                        ret_status[i].deSerialize(dis, m_CharSetEncoding);
                    }

                    // get exists Vector<Cardinal> from reply
                    FN_IS_Cardinal[] exists = new FN_IS_Cardinal[ret_num_dirs.getCardinal()];
                    // The trailing per-record cardinals are read so that the reply is fully
                    // consumed, but they are not returned.
                    for (int i = 0; i < exists.length; i++) {
                        exists[i] = new FN_IS_Cardinal(0);
                        exists[i].deSerialize(dis, m_CharSetEncoding);
                    }
                }
                break;
            }
        } while (true);

        return error;
    }
}

