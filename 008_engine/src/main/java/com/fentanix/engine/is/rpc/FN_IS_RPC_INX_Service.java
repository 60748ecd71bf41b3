package com.fentanix.engine.is.rpc;

import com.fentanix.apiimpl.util.SubSystem;
import com.fentanix.engine.init.StartupUtility;
import com.fentanix.engine.is.fntypes.FN_IS_Boolean;
import com.fentanix.engine.is.fntypes.FN_IS_ErrorTuple;
import com.fentanix.engine.is.fntypes.FN_IS_GUID;
import com.fentanix.engine.is.fntypes.FN_IS_INX_Query;
import com.fentanix.engine.is.fntypes.FN_IS_Integer;
import com.fentanix.engine.is.fntypes.FN_IS_LongCardinal;
import com.fentanix.engine.is.fntypes.FN_IS_String;
import com.fentanix.engine.is.fntypes.FN_IS_Vector;
import com.fentanix.engine.is.fntypes.SSI_PD_logEntry;
import com.fentanix.engine.is.rpc.util.FN_IS_RPC_LocaleException;
import com.fentanix.engine.is.rpc.util.FN_IS_RPC_Util;
import com.fentanix.engine.util.Logger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class FN_IS_RPC_INX_Service extends FN_IS_RPC_AbstractRPCService {
   
    private static final Logger logger = Logger.getLogger(FN_IS_RPC_INX_Service.class, SubSystem.SSI);

    private FN_IS_LongCardinal m_INXHandle = null;

    private FN_IS_INX_Query m_QueryObject = null;

    private String serviceName = "FN_IS_RPC_INX_Service : ";

    private static final int EXPORT_LOG_LEVEL = 1;
    private static final int INX_CEID_UNDEFINED = 0;

    private static final int UPDATE_DIRS_OVERHEAD_SIZE = 4;

    public FN_IS_RPC_INX_Service(FN_IS_RPC_NCH_Service nchService) {
        super(134231042, (short) 1, nchService);
    }

    /**
     * Supplying the SEC object here lets logon() be called without arguments; the other
     * constructor needs logon(secObj) first.
     */
    public FN_IS_RPC_INX_Service(FN_IS_RPC_SEC_Service secObj, FN_IS_RPC_NCH_Service nchService) {
        super(134231042, (short) 1, nchService);
        m_SECObject = secObj;
    }

    /**
     * Replaces the SEC object used for this and later logons, including automatic re-logons in the
     * retry loops.
     */
    public FN_IS_ErrorTuple logon(FN_IS_RPC_SEC_Service secObj) throws FN_IS_RPCException {
        m_SECObject = secObj;
        return logon();
    }

    public FN_IS_ErrorTuple logon() throws FN_IS_RPCException {

        if (m_SECObject == null) {
            FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5113", null, "logon()"), "IS_SSI_5113");
            throw rpcEx;
        }

        // Domain, organization, user, password and a nonzero SEC handle are all required;
        // otherwise IS_SSI_5113 is thrown, the same as when no SEC object is set.
        if (m_SECObject.getDomainName() != null && m_SECObject.getOrganizationName() != null && m_SECObject.getUserName() != null && m_SECObject.getPassword() != null && m_SECObject.getSECHandle() != null && m_SECObject.getSECHandle().getLongCardinal() != 0) {
            FN_IS_ErrorTuple error = new FN_IS_ErrorTuple();
            error = testSecHandle();

            if (!error.isSuccess()) {
                return error;
            }

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(baos);
            try {
                // The first cardinal of every request is the procedure number: 1 logon, 2 logoff,
                // 88 or 110 log entries, 98 lockdown, 0x37 deleteDIRs.
                FN_IS_RPC_Util.writeCardinal(dos, 1);

                long[] version = m_NCHObject.getSystemDesc().getReleaseLevelArray();
                byte[] encryptedData = null;
                encryptedData = FN_IS_RPC_Util.createUserId2(m_SECObject.getDomainName().getString(), m_SECObject.getOrganizationName().getString(), m_SECObject.getTerminalName().getString(), m_SECObject.getUserName().getString(), m_SECObject.getPassword().getString(), m_SECObject.getSECHandle().getLongCardinal(), m_NCHObject.getCharSet(), version);

                // In FIPS modes 1 and 2 the credentials blob is reformatted to 524 bytes.
                if ((m_NCHObject.getFIPSMode().getCardinal() & 0x03) == 1 || (m_NCHObject.getFIPSMode().getCardinal() & 0x03) == 2) {
                    // The length prefix is the literal 524 rather than the reformatted array's
                    // length, so the two agree only while the reformat returns 524 bytes.
                    byte[] encryptedData2 = m_NCHObject.fips_reformat_252_to_524(encryptedData);
                    FN_IS_RPC_Util.writeCardinal(dos, 524);
                    dos.write(encryptedData2, 0, encryptedData2.length);

                } else {
                    FN_IS_RPC_Util.writeCardinal(dos, encryptedData.length);
                    dos.write(encryptedData, 0, encryptedData.length);
                }

                if (logger.isModerateTraceEnabled()) {
                    logger.traceModerate("FN_IS_RPC_INX_Service.logon(): " + getLogonInfo());
                }

                FN_IS_String orgName = m_SECObject.getOrganizationName();
                orgName.serialize(dos, m_CharSetEncoding);

                FN_IS_String domainName = m_SECObject.getDomainName();
                domainName.serialize(dos, m_CharSetEncoding);
                m_ServiceName.serialize(dos, m_CharSetEncoding);
                FN_IS_RPC_Util.writeLongCardinal(dos, (long) 1);

                dos.flush();
            } catch (IOException ioe) {
                FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5006", ioe));
                throw rpcEx;
            }
            openConnection(false);
            sendRPC(baos);

            error = new FN_IS_ErrorTuple();
            ByteArrayInputStream bais = receiveRPC(error);
            // The connection can be closed before the reply is parsed because receiveRPC has
            // already returned it as an in-memory byte stream.
            closeConnection(false);
            if (error.isSuccess()) {
                DataInputStream dis = new DataInputStream(bais);

                // The handle object stays null until the first successful logon; after that the
                // same object is refilled by deSerialize on every logon.
                if (m_INXHandle == null) {
                    m_INXHandle = new FN_IS_LongCardinal();
                }
                m_INXHandle.deSerialize(dis, m_CharSetEncoding);
            }
            return error;

        } else {
            FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5113", null, "logon()"), "IS_SSI_5113");
            throw rpcEx;
        }
    }

    /**
     * Requires a prior logon; throws IS_SSI_5120 when no INX handle exists.
     */
    public FN_IS_ErrorTuple logoff() throws FN_IS_RPCException {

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

            // Logoff waits at most 60000 on the connection; the 500000 value is restored on both
            // the normal and the exception path before the connection is closed.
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

            return error;
        }

    }

    /**
     * Builds a trace string of the logon identity; each field prints as "null" when absent and the
     * password is never included.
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
     * Same as the bidi overload with bidi set to false.
     */
    public List getLogEntries(FN_IS_GUID OS_GUID, String CeHostId, FN_IS_Vector completedEnts, short maxEnts) throws FN_IS_RPCException {
        return getLogEntries(OS_GUID, CeHostId, false, completedEnts, maxEnts);
    }

    public List getLogEntries(FN_IS_GUID OS_GUID, String CeHostId, boolean bidi, FN_IS_Vector completedEnts, short maxEnts) throws FN_IS_RPCException {

        FN_IS_ErrorTuple error = null;
        ArrayList log_ents = null;
        // Requires a prior logon; throws IS_SSI_5120 when no INX handle exists.
        if (m_INXHandle == null) {
            FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5120", null, "SSI_PD.getLogEntries()"), "IS_SSI_5120");
            throw rpcEx;
        }

        // EXPORT_LOG_LEVEL is sent as the format level of every log-entry request.
        FN_IS_Integer formatLevel = new FN_IS_Integer((short) EXPORT_LOG_LEVEL);

        FN_IS_String hostid = null;
        FN_IS_LongCardinal numCompleted = new FN_IS_LongCardinal(0L);

        if (completedEnts != null) {
            numCompleted.setLongCardinal(completedEnts.size());
        }

        hostid = new FN_IS_String(CeHostId);

        ByteArrayInputStream bais;
        // Each pass rebuilds the request so that a handle renewed by logon() below is the one
        // serialized; the loop repeats while every re-logon succeeds and the server keeps
        // answering with error 2.
        while (true) {

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(baos);
            // The bidi variant uses procedure 110 instead of 88 and also passes bidi to each
            // entry's serializer.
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
                // The count was taken from completedEnts.size() above; when completedEnts is null
                // it is 0 and no entries are written.
                int n = (int) numCompleted.getLongCardinal();

                for (int i = 0; i < n; i++) {
                    SSI_PD_logEntry ent = (SSI_PD_logEntry) completedEnts.elementAt(i);

                    ent.serialize(dos, bidi, m_CharSetEncoding);
                }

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

                    FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5123"));
                    throw rpcEx;

                } // if !err.isSuccess()

            } else { // Any reply other than an invalid session handle ends the retry loop.
                break;
            }
        } // while true ...

        closeConnection(false);

        if (error.isSuccess()) {
            try {
                DataInputStream dis = new DataInputStream(bais);

                FN_IS_LongCardinal num_ent = new FN_IS_LongCardinal();

                num_ent.deSerialize(dis, m_CharSetEncoding);

                // The reply is a count followed by that many log entries; the count is narrowed to
                // int before sizing the list.
                int n = (int) num_ent.getLongCardinal();

                log_ents = new ArrayList(n);

                for (int i = 0; i < n; i++) {
                    SSI_PD_logEntry elt = new SSI_PD_logEntry();
                    elt.deSerialize(dis, m_CharSetEncoding);

                    log_ents.add(i, elt);
                }
                return log_ents;

            } catch (FN_IS_RPCException ioe) {
                FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5124", ioe));
                throw rpcEx;
            }
        } else {
            // Any non-success reply other than error 2 is thrown, so callers get either a list or
            // an exception, never null.
            FN_IS_RPCException rpcEx = new FN_IS_RPCException("INX.getNextLogs: IS error " + error.getString());
            throw rpcEx;

        }
    }

    public FN_IS_ErrorTuple lockdown(FN_IS_Vector doc_id) throws FN_IS_RPCException {
        FN_IS_LongCardinal magic1 = new FN_IS_LongCardinal(4256887523L);
        FN_IS_LongCardinal magic2 = new FN_IS_LongCardinal(4143036903L);
        short PROCEDURE_NUMBER = 98;

        FN_IS_ErrorTuple error = null;

        // Same retry scheme as getLogEntries: error 2 triggers logon() and a resend with the new
        // handle, but a failed re-logon returns its error instead of throwing.
        do {

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(baos);
            try {
                FN_IS_RPC_Util.writeCardinal(dos, PROCEDURE_NUMBER);
                m_INXHandle.serialize(dos, m_CharSetEncoding);
                magic1.serialize(dos, m_CharSetEncoding);
                magic2.serialize(dos, m_CharSetEncoding);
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

    public FN_IS_ErrorTuple deleteDIRs(FN_IS_LongCardinal[] doc_id, FN_IS_Boolean unfile_doc, FN_IS_Boolean untab_doc) throws FN_IS_RPCException {

        // Requires a prior logon, and a null array is rejected with IS_SSI_5113 before any request
        // is built.
        if (m_INXHandle == null) {
            FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5120", null, "deleteDIRs()"), "IS_SSI_5120");
            throw rpcEx;
        }

        if (doc_id == null) {
            FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5113", null, "deleteDIRs()"), "IS_SSI_5113");
            throw rpcEx;
        }

        FN_IS_ErrorTuple error = null;

        // Same retry scheme as lockdown: error 2 triggers logon() and a resend, and a failed
        // re-logon returns its error tuple.
        do {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(baos);
            FN_IS_RPC_Util.writeCardinal(dos, 0x37);

            try {
                // A null unfile flag is sent as false, while a null untab flag is left out of the
                // request entirely.
                if (unfile_doc == null) {
                    unfile_doc = new FN_IS_Boolean(false);
                }

                m_INXHandle.serialize(dos, m_CharSetEncoding);
                FN_IS_RPC_Util.writeCardinal(dos, doc_id.length);

                for (int doc_id_number = 0; doc_id_number < doc_id.length; doc_id_number++) {
                    // A null element aborts with IS_SSI_5113 before anything is sent.
                    if (doc_id[doc_id_number] == null) {
                        FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5113", null, "deleteDIRs()"), "IS_SSI_5113");
                        throw rpcEx;
                    }
                    doc_id[doc_id_number].serialize(dos, m_CharSetEncoding);
                }

                unfile_doc.serialize(dos, m_CharSetEncoding);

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

}
