package com.fentanix.engine.is.rpc;

import com.fentanix.apiimpl.util.SubSystem;
import com.fentanix.engine.is.fntypes.FN_IS_Cardinal;
import com.fentanix.engine.is.fntypes.FN_IS_ErrorTuple;
import com.fentanix.engine.is.fntypes.FN_IS_GUID;
import com.fentanix.engine.is.fntypes.FN_IS_INX_DocIndexRec;
import com.fentanix.engine.is.fntypes.FN_IS_LongCardinal;
import com.fentanix.engine.is.fntypes.FN_IS_Vector;
import com.fentanix.engine.is.rpc.util.FN_IS_RPC_LocaleException;
import com.fentanix.engine.is.rpc.util.FN_IS_RPC_Util;
import com.fentanix.engine.util.Logger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Client for the INX RPC calls. Every call requires m_INXHandle to be set, packs its arguments
 * into a byte buffer in the order the server reads them, and sends it. If the reply has error
 * value 2, it logs on again and repeats the call; any other reply closes the connection and ends
 * the call.
 */
public class FN_IS_RPC_INX_Service extends FN_IS_RPC_AbstractRPCService {
    private static final Logger logger = Logger.getLogger(FN_IS_RPC_INX_Service.class, SubSystem.SSI);
    private FN_IS_LongCardinal m_INXHandle = null;

    /**
     * Drops the first and last characters and then removes single quotes from what is left.
     * Because the search resumes one past a removed quote, a doubled quote keeps one copy: 'it''s'
     * gives it's. Input shorter than two characters throws StringIndexOutOfBoundsException, and
     * null throws NullPointerException.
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
            // The character now at quote_pos is the one that followed the removed quote, so
            // starting at quote_pos + 1 leaves it in place.
            quote_pos = without_quotes.indexOf("'", quote_pos + 1);
        }

        return without_quotes;
    }

    /**
     * Sends the old and new records for num_docs documents. On success, the per-document status is
     * read into ret_status. Only the returned tuple reports failure of the call itself.
     */
    public FN_IS_ErrorTuple updateDIRs(int num_docs, FN_IS_Vector old_dirVector, FN_IS_Vector new_dirVector, FN_IS_ErrorTuple[] ret_status)
            throws FN_IS_RPCException {
        // The server handle must exist before any request can be packed.
        if (m_INXHandle == null) {
            FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5120", null, "updateDIRs()"), "IS_SSI_5120");
            throw rpcEx;
        }

        // at most 50 documents per call
        if (num_docs == 0 || old_dirVector.size() != num_docs || new_dirVector.size() != num_docs || num_docs > 50
                || ret_status.length < num_docs) {
            FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5113", null, "updateDIR()"), "IS_SSI_5113");
            throw rpcEx;
        }

        FN_IS_ErrorTuple error = null;
        FN_IS_ErrorTuple err;
        // The loop repeats for as long as the server reports 2 and logon() succeeds; no retry
        // count is kept. Each pass rebuilds the request, so m_INXHandle is serialized again after
        // a re-logon.
        do {
            // pack the request parm bytes
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(baos);

            // add arguments to dos working from left to right
            FN_IS_RPC_Util.writeCardinal(dos, 103);
            // Order on the wire: opcode 103, handle, document count, then for each vector its byte
            // length, its element count and its records.
            try {
                m_INXHandle.serialize(dos, m_CharSetEncoding);
                FN_IS_RPC_Util.writeLongCardinal(dos, num_docs);

                int old_len = old_dirVector.getLength(m_CharSetEncoding);
                // The length field is the vectors' getLength plus 4 bytes per element. For
                // example, 3 records measuring 120 bytes give 120 + 12 = 132.
                FN_IS_RPC_Util.writeLongCardinal(dos, old_len + 4 * old_dirVector.size());
                FN_IS_RPC_Util.writeLongCardinal(dos, old_dirVector.size());
                for (int i = 0; i < old_dirVector.size(); i++) {
                    FN_IS_INX_DocIndexRec old_dir = (FN_IS_INX_DocIndexRec) old_dirVector.elementAt(i);
                    old_dir.serialize(dos, m_CharSetEncoding);
                }
                int new_len = new_dirVector.getLength(m_CharSetEncoding);
                FN_IS_RPC_Util.writeLongCardinal(dos, new_len + 4 * new_dirVector.size());
                FN_IS_RPC_Util.writeLongCardinal(dos, new_dirVector.size());
                for (int i = 0; i < new_dirVector.size(); i++) {
                    FN_IS_INX_DocIndexRec new_dir = (FN_IS_INX_DocIndexRec) new_dirVector.elementAt(i);
                    new_dir.serialize(dos, m_CharSetEncoding);
                }

                dos.flush();
            } catch (IOException ioe) {
                // Any IOException while packing surfaces as an IS_SSI_5006 RPCException. No
                // connection has been opened at this point.
                FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5006", ioe));
                throw rpcEx;
            }

            // The connection is opened per pass, after the whole request is packed.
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
                    // The caller receives the logon failure instead of the invalid-handle error.
                    error.reset(err);
                    closeConnection(false);
                    break;
                }
            } else {
                // The reply body is already held in bais, so the connection can be closed before
                // it is decoded.
                closeConnection(false);
                if (error.isSuccess()) {
                    DataInputStream dis = new DataInputStream(bais);

                    for (int i = 0; i < num_docs; i++) {
                        // ret_status must hold num_docs non-null tuples, since each one is filled
                        // in place.
                        ret_status[i].deSerialize(dis, m_CharSetEncoding);
                    }
                }
                break;
            }
        } while (true);

        return error;
    }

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
        // action_type is sent as a long cardinal, so it is widened here. The caller's object is
        // not changed.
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
            // Only the error tuple matters for this call. Any reply body is not read.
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
                    // ret_value is filled in place, and only on success. On any failure it keeps
                    // its previous value.
                    ret_value.deSerialize(dis, m_CharSetEncoding);
                }
                break;
            }
        } while (true);

        return error;
    }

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
                    // ret_value is filled in place, and only on success. On any failure it keeps
                    // its previous value.
                    ret_value.deSerialize(dis, m_CharSetEncoding);
                }
                break;
            }
        } while (true);

        return error;
    }

    /**
     * Imports up to 50 records and sends up to 50 removed and 50 mapped document ids. Unlike
     * updateDIRs, num_dirs may be 0.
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

                // value is a scratch Cardinal reused for several fields. Each serialize writes its
                // current value, so every setCardinal must come before its write.
                FN_IS_Cardinal value = new FN_IS_Cardinal(3);
                value.serialize(dos, m_CharSetEncoding);

                value.setCardinal(1);
                value.serialize(dos, m_CharSetEncoding);

                // marshal the vector
                FN_IS_LongCardinal long_value = new FN_IS_LongCardinal(dirs_vector.getLength(m_CharSetEncoding));
                // Same length rule as updateDIRs: the vector's getLength plus 4 per record. For
                // example, 2 records measuring 80 bytes give 88.
                long_value.setLongCardinal(long_value.getLongCardinal() + 4 * num_dirs);
                long_value.serialize(dos, m_CharSetEncoding);

                value.setCardinal(num_dirs);
                value.serialize(dos, m_CharSetEncoding);
                for (int i = 0; i < num_dirs; i++) {
                    FN_IS_INX_DocIndexRec dir = (FN_IS_INX_DocIndexRec) dirs_vector.elementAt(i);
                    dir.serialize(dos, m_CharSetEncoding);
                }

                value.setCardinal(0);
                value.serialize(dos, m_CharSetEncoding);

                // long_value is reused for the two id counts after carrying the vector length.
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

                    overall.deSerialize(dis, m_CharSetEncoding);
                    fatal.deSerialize(dis, m_CharSetEncoding);
                    ret_num_dirs.deSerialize(dis, m_CharSetEncoding);
                    // The loop bound is the count in the reply, not num_dirs, so ret_status needs
                    // that many non-null entries.
                    for (int i = 0; i < ret_num_dirs.getCardinal(); i++) {
                        ret_status[i].deSerialize(dis, m_CharSetEncoding);
                    }

                    // get exists Vector<Cardinal> from reply
                    FN_IS_Cardinal[] exists = new FN_IS_Cardinal[ret_num_dirs.getCardinal()];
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
