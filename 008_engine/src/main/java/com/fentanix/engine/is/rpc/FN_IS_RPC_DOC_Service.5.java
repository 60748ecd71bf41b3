package com.fentanix.engine.is.rpc;

import com.fentanix.apiimpl.util.SubSystem;
import com.fentanix.engine.is.fntypes.FN_IS_Boolean;
import com.fentanix.engine.is.fntypes.FN_IS_Cardinal;
import com.fentanix.engine.is.fntypes.FN_IS_DOC_AnnotationID;
import com.fentanix.engine.is.fntypes.FN_IS_DOC_IndexValue;
import com.fentanix.engine.is.fntypes.FN_IS_Date;
import com.fentanix.engine.is.fntypes.FN_IS_ErrorTuple;
import com.fentanix.engine.is.fntypes.FN_IS_FPNumber;
import com.fentanix.engine.is.fntypes.FN_IS_INX_IndexChoice;
import com.fentanix.engine.is.fntypes.FN_IS_LongCardinal;
import com.fentanix.engine.is.fntypes.FN_IS_SEC_AccessRestrictions;
import com.fentanix.engine.is.fntypes.FN_IS_String;
import com.fentanix.engine.is.fntypes.FN_IS_ThreePartName;
import com.fentanix.engine.is.fntypes.FN_IS_Vector;
import com.fentanix.engine.is.fntypes.Log;
import com.fentanix.engine.is.rpc.util.FN_IS_RPC_LocaleException;
import com.fentanix.engine.is.rpc.util.FN_IS_RPC_Logging;
import com.fentanix.engine.is.rpc.util.FN_IS_RPC_Util;
import com.fentanix.engine.util.Logger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

/**
 * RPC client for the document services: annotations, document search,
 * lockdown, index sizing and batch creation.
 */
public class FN_IS_RPC_DOC_Service extends FN_IS_RPC_AbstractRPCService {
    /**
     * Trace output for the re-logon paths goes through this logger; per-call entry, exit and
     * serialization logging goes through FN_IS_RPC_Logging.
     */
    private static final Logger logger = Logger
            .getLogger(FN_IS_RPC_DOC_Service.class, SubSystem.SSI);

    /**
     * Session handle sent first in every request. Null or 0 means no session, and the calls that
     * check it refuse to build a request.
     */
    private FN_IS_LongCardinal m_DOCHandle = null;

    /**
     * Handle returned by a successful batchCreate. It is only set while a batch is open.
     */
    private FN_IS_LongCardinal m_SasHandle = null;

    private String serviceName = "FN_IS_RPC_DOC_Service : ";

    private DOC_batch m_batch;

    /**
     * True from a successful batchCreate on. While true, another batchCreate is refused.
     */
    private boolean m_batch_active = false;

    
    /**
     * Sends procedure 17 and fills annotationId from the reply, but only when the returned tuple
     * reports success. If the server reports an invalid session handle, this logs on again and
     * resends the whole request; a failed re-logon is returned in place of the RPC error.
     */
    public FN_IS_ErrorTuple createAnnotation(FN_IS_LongCardinal docId, FN_IS_Cardinal pageNumber,
            FN_IS_SEC_AccessRestrictions secAccess, FN_IS_String annotation, FN_IS_DOC_AnnotationID annotationId)
            throws FN_IS_RPCException {
        FN_IS_RPC_Logging.writeLog("IS_SSI_1001", null, serviceName + "createAnnotation()");
        // Checked before anything is written, so an unopened session fails here rather than at the
        // server.
        if ((m_DOCHandle == null) || (m_DOCHandle.getLongCardinal() == 0L)) {
            FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5120", null,
                    "createAnnotation()"), "IS_SSI_5120");
            FN_IS_RPC_Logging.writeLog(" ", rpcEx);
            throw rpcEx;
        }

        final short PROCEDURE_NUMBER = 17;
        FN_IS_ErrorTuple error = null;
        while (true) {
            // A fresh buffer is built on every loop pass, so a retry after re-logon resends the
            // full request without leftover bytes from the previous attempt.
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(baos);
            try {
                FN_IS_RPC_Util.writeCardinal(dos, PROCEDURE_NUMBER);

                // The write order fixes the wire layout the server reads: procedure number,
                // handle, then the arguments in this order.
                m_DOCHandle.serialize(dos, m_CharSetEncoding);
                FN_IS_RPC_Logging.writeLog("Object To Be Serialized :", m_DOCHandle);

                docId.serialize(dos, m_CharSetEncoding);
                FN_IS_RPC_Logging.writeLog("Object To Be Serialized :", docId);

                pageNumber.serialize(dos, m_CharSetEncoding);
                FN_IS_RPC_Logging.writeLog("Object To Be Serialized :", pageNumber);

                secAccess.serialize(dos, m_CharSetEncoding);
                FN_IS_RPC_Logging.writeLog("Object To Be Serialized :", secAccess);

                FN_IS_Cardinal annotationLength = new FN_IS_Cardinal();
                // The byte length depends on the charset, so it is computed with
                // m_CharSetEncoding. The same length is passed to the string write below, and the
                // two values must agree.
                annotationLength.setCardinal(annotation.getLength(m_CharSetEncoding));
                annotationLength.serialize(dos, m_CharSetEncoding);
                FN_IS_RPC_Logging.writeLog("Object To Be Serialized :", annotationLength);

                annotation.serialize(dos, annotation.getLength(m_CharSetEncoding), m_CharSetEncoding);
                FN_IS_RPC_Logging.writeLog("Object To Be Serialized :", annotation);

                dos.flush();
            } catch (IOException ioe) {
                FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5006",
                        ioe));
                FN_IS_RPC_Logging.writeLog(" ", rpcEx);
                throw rpcEx;
            }

            // The connection is opened only after the request has been built, so a serialization
            // failure never leaves a connection open.
            openConnection(false);

            sendRPC(baos);
            error = new FN_IS_ErrorTuple();
            ByteArrayInputStream bais = receiveRPC(error);
            DataInputStream dis = new DataInputStream(bais);

            // Error 15 is the invalid-session case. Every other value, success or failure, ends
            // the loop and closes the connection.
            if (error.getErrorValue() != 15) {
                // RPC call finished successfully or unsuccessfully.
                closeConnection(false);
                if (error.isSuccess()) {
                    annotationId.deSerialize(dis, m_CharSetEncoding);
                }
                break;
            } else {
                // We received one of the errors (DOC_INVALID_SESSION_HANDLE) indicating that we need to reauthenticate and try
                // again.
                if (logger.isModerateTraceEnabled()) {
                    logger.traceModerate("DOC_INVALID_SESSION_HANDLE received. Attempting to re-logon: "
                            + getLogonInfo());
                }

                FN_IS_ErrorTuple err = new FN_IS_ErrorTuple();
                // A successful logon drops through to the next pass, which rebuilds the request so
                // the new session handle is used.
                err = logon();
                if (!err.isSuccess()) {
                    // Re-logon failed.
                    logger.warn("FN_IS_RPC_DOC_Service re-logon failed after receiving DOC_INVALID_SESSION_HANDLE: "
                            + getLogonInfo());
                    // The caller sees the logon failure, not the original session error.
                    error.reset(err);
                    closeConnection(false);
                    break;
                } // do another loop and retry the RPC call.

            }
        }

        FN_IS_RPC_Logging.writeLog("IS_SSI_1002", null, serviceName + "createAnnotation()");
        return error;
    }

    
    /**
     * Sends procedure 4. On success, the reply holds the location list followed by the last-match
     * flag, and both are read in that order. The retry rule is the same as in createAnnotation.
     */
    public FN_IS_ErrorTuple findDocuments(FN_IS_LongCardinal ssn, FN_IS_LongCardinal docID,
            FN_IS_Cardinal relationOperator, FN_IS_Cardinal maximumMatches, FN_IS_Vector docLocationDescList,
            FN_IS_Boolean lastMatch) throws FN_IS_RPCException {
        FN_IS_RPC_Logging.writeLog("IS_SSI_1001", null, "" + serviceName + "DocService.findDocuments()");

        if ((m_DOCHandle == null) || (m_DOCHandle.getLongCardinal() == 0L)) {
            FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5120", null,
                    "DocService.findDocuments()"), "IS_SSI_5120");
            FN_IS_RPC_Logging.writeLog(" ", rpcEx);
            throw rpcEx;
        }

        final short PROCEDURE_NUMBER = 4;
        FN_IS_ErrorTuple error = null;
        while (true) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(baos);
            try {
                FN_IS_RPC_Util.writeCardinal(dos, PROCEDURE_NUMBER);

                m_DOCHandle.serialize(dos, m_CharSetEncoding);
                FN_IS_RPC_Logging.writeLog("Object To Be Serialized :", m_DOCHandle);

                ssn.serialize(dos, m_CharSetEncoding);
                FN_IS_RPC_Logging.writeLog("Object To Be Serialized :", ssn);

                docID.serialize(dos, m_CharSetEncoding);
                FN_IS_RPC_Logging.writeLog("Object To Be Serialized :", docID);

                relationOperator.serialize(dos, m_CharSetEncoding);
                FN_IS_RPC_Logging.writeLog("Object To Be Serialized :", relationOperator);

                maximumMatches.serialize(dos, m_CharSetEncoding);
                FN_IS_RPC_Logging.writeLog("Object To Be Serialized :", maximumMatches);

                dos.flush();
            } catch (IOException ioe) {
                FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5006",
                        ioe));
                FN_IS_RPC_Logging.writeLog(" ", rpcEx);
                throw rpcEx;
            }

            openConnection(false);

            sendRPC(baos);
            error = new FN_IS_ErrorTuple();
            ByteArrayInputStream bais = receiveRPC(error);
            DataInputStream dis = new DataInputStream(bais);

            if (error.getErrorValue() != 15) {
                // RPC call finished successfully or unsuccessfully.
                closeConnection(false);
                if (error.isSuccess()) {
                    // The class name tells the vector which element type to create while it reads
                    // the reply.
                    docLocationDescList.deSerialize(dis, "com.fentanix.engine.is.fntypes.FN_IS_DOC_DocLocationDesc",
                            m_CharSetEncoding);
                    FN_IS_RPC_Logging.writeLog("Deserialized Object :", docLocationDescList);
                    lastMatch.deSerialize(dis, m_CharSetEncoding);
                    FN_IS_RPC_Logging.writeLog("Deserialized Object :", lastMatch);
                }

                break;
            } else {
                // We received one of the errors (DOC_INVALID_SESSION_HANDLE) indicating that we need to reauthenticate and try
                // again.
                if (logger.isModerateTraceEnabled()) {
                    logger.traceModerate("DOC_INVALID_SESSION_HANDLE received. Attempting to re-logon: "
                            + getLogonInfo());
                }

                FN_IS_ErrorTuple err = new FN_IS_ErrorTuple();
                err = logon();
                if (!err.isSuccess()) {
                    // Re-logon failed.
                    logger.warn("FN_IS_RPC_DOC_Service re-logon failed after receiving DOC_INVALID_SESSION_HANDLE: "
                            + getLogonInfo());
                    error.reset(err);
                    closeConnection(false);
                    break;
                } // do another loop and retry the RPC call.

            }
        }

        return error;
    }

    
    /**
     * Builds a new wrapper around the SSN on every call, so callers do not share a mutable object.
     */
    public FN_IS_LongCardinal getDocSsn() {
        FN_IS_RPC_Logging.writeLog("IS_SSI_1001", null, serviceName + "getDocSsn()");
        FN_IS_RPC_Logging.writeLog("IS_SSI_1002", null, serviceName + "getDocSsn()");
        return new FN_IS_LongCardinal(m_NCHObject.getSSN());
    }

    
    /**
     * Sends procedure 49 with two fixed values after the handle. The reply body is not read; only
     * the error tuple matters. Unlike the other calls, this one does not check m_DOCHandle first.
     */
    public FN_IS_ErrorTuple lockdown(FN_IS_Vector doc_id) throws FN_IS_RPCException {
        FN_IS_LongCardinal magic1 = new FN_IS_LongCardinal(4256887523L);
        FN_IS_LongCardinal magic2 = new FN_IS_LongCardinal(4143036903L);
        final short PROCEDURE_NUMBER = 49;
        FN_IS_ErrorTuple error = null;
        while (true) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(baos);
            try {
                FN_IS_RPC_Util.writeCardinal(dos, PROCEDURE_NUMBER);
                m_DOCHandle.serialize(dos, m_CharSetEncoding);
                magic1.serialize(dos, m_CharSetEncoding);
                magic2.serialize(dos, m_CharSetEncoding);
                // The extra true argument selects a different vector serialization from the one
                // used elsewhere in this class. Keep it as it is.
                doc_id.serialize(dos, true, m_CharSetEncoding);
                dos.flush();
            } catch (IOException ioe) {
                FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5006",
                        ioe));
                FN_IS_RPC_Logging.writeLog(" ", rpcEx);
                throw rpcEx;
            }

            openConnection(false);

            sendRPC(baos);
            error = new FN_IS_ErrorTuple();
            receiveRPC(error);

            if (error.getErrorValue() != 15) {
                // RPC call finished successfully or unsuccessfully.
                closeConnection(false);
                break;
            } else {
                // We received one of the errors (DOC_INVALID_SESSION_HANDLE) indicating that we need to reauthenticate and try
                // again.
                if (logger.isModerateTraceEnabled()) {
                    logger.traceModerate("DOC_INVALID_SESSION_HANDLE received. Attempting to re-logon: "
                            + getLogonInfo());
                }

                FN_IS_ErrorTuple err = new FN_IS_ErrorTuple();
                err = logon();
                if (!err.isSuccess()) {
                    // Re-logon failed.
                    logger.warn("FN_IS_RPC_DOC_Service re-logon failed after receiving DOC_INVALID_SESSION_HANDLE: "
                            + getLogonInfo());
                    error.reset(err);
                    closeConnection(false);
                    break;
                } // do another loop and retry the RPC call.

            }
        }

        return error;
    }

    
    /**
     * Estimates the bytes the index entries take in a document header. Each entry costs 2 + name
     * bytes + value bytes, and a value that carries a length costs its length + 1. Example: name
     * "ABC" with the string value "hello" in a single-byte charset gives 2 + 3 + 6 = 11. An empty
     * vector gives 0. A value type not listed below adds only its name and the 2-byte overhead.
     */
    public int ODF_IndexingSize(FN_IS_Vector doc_indexes) throws FN_IS_RPCException {
        int total_size = 0;
        Vector<FN_IS_DOC_IndexValue> v = doc_indexes.getVector();
        Enumeration<FN_IS_DOC_IndexValue> en = v.elements();
        while (en.hasMoreElements()) {
            FN_IS_DOC_IndexValue div = en.nextElement();
            FN_IS_String index_name = div.getIndexName();
            FN_IS_INX_IndexChoice index_value = div.getIndexValue();
            int value_len = 0;

            if (index_value.getValueType().getCardinal() == 49) {
                value_len += 1 + ((FN_IS_FPNumber) index_value.getValue()).getLength(m_CharSetEncoding);
            } else if (index_value.getValueType().getCardinal() == 50) { // string:
                FN_IS_String val = (FN_IS_String) index_value.getValue();

                byte[] index_ascii_bytes;
                try {
                    // The size is counted in encoded bytes, not chars, so multibyte charsets are
                    // counted correctly.
                    index_ascii_bytes = ((val.toString()).getBytes(m_CharSetEncoding));
                } catch (IOException ioe) {
                    FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage(
                            "IS_SSI_5006", ioe));
                    FN_IS_RPC_Logging.writeLog(" ", rpcEx);
                    throw rpcEx;
                }
                int len = 0;
                if (index_ascii_bytes != null) {
                    len = index_ascii_bytes.length;
                } else {
                    // Falls back to the char count only if the encoding produced no array.
                    len = val.getString().length();
                }

                value_len += len + 1;
            } else if (index_value.getValueType().getCardinal() == 56) { // date:
                value_len += 1 + ((FN_IS_Date) index_value.getValue()).getLength(m_CharSetEncoding);
            } else if (index_value.getValueType().getCardinal() == 55) {
                value_len += 1 + ((FN_IS_Date) index_value.getValue()).getLength(m_CharSetEncoding);
            } else if (index_value.getValueType().getCardinal() == 57) {
                value_len += 1 + ((FN_IS_Date) index_value.getValue()).getLength(m_CharSetEncoding);
            } else if (index_value.getValueType().getCardinal() == 52) {
                // Type 52 has a fixed size of 2 bytes, with no separate length.
                value_len += 2;
            } else if (index_value.getValueType().getCardinal() == 69) { // cardinal:
                value_len += 1 + ((FN_IS_Cardinal) index_value.getValue()).getLength(m_CharSetEncoding);
            }

            byte[] index_name_bytes;
            try {
                index_name_bytes = ((index_name.toString()).getBytes(m_CharSetEncoding));
                Log.debug("index name is " + index_name.toString() + " size = " + index_name_bytes.length
                        + " value len = " + value_len);

            } catch (IOException ioe) {
                FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5006",
                        ioe));
                FN_IS_RPC_Logging.writeLog(" ", rpcEx);
                throw rpcEx;
            }

            int name_len = index_name_bytes.length;

            total_size += 2 + name_len + value_len;
        }

        return total_size;
    }

    
    /**
     * Header size = index bytes + 68 fixed bytes + each of the four names with 1 extra byte each +
     * 12 bytes for each of num_pages + 1 page slots, rounded up to a multiple of 4. Example: 0
     * indexes, num_pages 1, and all name lengths 0 give 68 + 4 + 24 = 96.
     */
    public long getDocHeaderSize(int num_pages, FN_IS_Vector doc_indexes, int class_name_len, int rd_name_len,
            int wr_name_len, int exe_name_len) throws FN_IS_RPCException {
        long ret_size = ODF_IndexingSize(doc_indexes);
        // Adding 3 before clearing the low two bits rounds up. For example, 97 + 3 = 100 stays
        // 100, while 96 + 3 = 99 becomes 96.
        ret_size += 68L + class_name_len + 1L + rd_name_len + 1L + wr_name_len + 1L + exe_name_len + 1L + (num_pages + 1)
                * 8 + (num_pages + 1) * 4 + 3L;
        // Round up to a multiple of 4.
        ret_size &= ~3L;
        long len = 4L - ret_size & 3L;
        if (len != 4L) {
            ret_size += len;
        }

        return ret_size;
    }

    
    /**
     * Opens a batch. On success, the connection stays open for the batch and m_SasHandle holds the
     * server's handle. On failure, the batch state is cleared. This call retries on both the
     * invalid-session error and a stale security handle.
     */
    public FN_IS_ErrorTuple batchCreate(FN_IS_ThreePartName cache_service_name, FN_IS_LongCardinal familyID,
            FN_IS_LongCardinal batchSize, FN_IS_String batchName) throws FN_IS_RPCException {
        FN_IS_RPC_Logging.writeLog("IS_SSI_1001", null, serviceName + "DocService.batchCreate()");

        // Only one batch may be open per service object.
        if (m_batch_active) { // There is already an active batch context
            FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_1602", null,
                    "DocService.batchCreate()"), "IS_SSI_1602");
            FN_IS_RPC_Logging.writeLog(" ", rpcEx);
            throw rpcEx;
        }

        if (m_batch != null) {
            m_batch = null;
        }

        // The batch object is created before the handle check, so if that check throws, m_batch is
        // left set while m_batch_active stays false.
        m_batch = new DOC_batch(this, batchName, batchSize);

        if ((m_DOCHandle == null) || (m_DOCHandle.getLongCardinal() == 0L)) {
            FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5120", null,
                    "DocService.batchCreate()"), "IS_SSI_5120");
            FN_IS_RPC_Logging.writeLog(" ", rpcEx);
            throw rpcEx;
        }

        final short PROCEDURE_NUMBER = 33;
        // Unlike the other calls, one tuple is reused across retries. receiveRPC refills it on
        // each pass.
        FN_IS_ErrorTuple error = new FN_IS_ErrorTuple();
        while (true) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(baos);
            try {
                FN_IS_RPC_Util.writeCardinal(dos, PROCEDURE_NUMBER);

                // The release level is read on every pass, so a retry after re-logon picks up
                // current system data.
                long[] version = m_NCHObject.getSystemDesc().getReleaseLevelArray();

                if (logger.isModerateTraceEnabled()) {
                    logger.traceModerate("FN_IS_RPC_DOC_Service.batchCreate(): user=[" + m_SECObject.getUserName().getString() + "] "
                            + "terminalName=[" + m_SECObject.getTerminalName().getString() + "] "
                            + "domain=[" + m_SECObject.getDomainName().getString() + "] "
                            + "org=[" + m_SECObject.getOrganizationName().getString() + "] "
                            + "secSession=[" + m_SECObject.getSECHandle().getLongCardinal() + "]");
                }

                // The credential block is rebuilt each pass from the security object, so a retry
                // carries the refreshed security handle from logon. It is written with its length
                // in front so the server knows where it ends.
                byte[] encryptedData = FN_IS_RPC_Util.createUserId2(m_SECObject.getDomainName().getString(), m_SECObject
                        .getOrganizationName().getString(), m_SECObject.getTerminalName().getString(), m_SECObject
                        .getUserName().getString(), m_SECObject.getPassword().getString(), m_SECObject.getSECHandle()
                        .getLongCardinal(), m_NCHObject.getCharSet(), version);
                FN_IS_RPC_Util.writeCardinal(dos, encryptedData.length);
                dos.write(encryptedData, 0, encryptedData.length);

                cache_service_name.serialize(dos, m_CharSetEncoding);
                FN_IS_RPC_Logging.writeLog("Object To Be Serialized :", cache_service_name);

                familyID.serialize(dos, m_CharSetEncoding);
                FN_IS_RPC_Logging.writeLog("Object To Be Serialized :", familyID);

                batchSize.serialize(dos, m_CharSetEncoding);
                FN_IS_RPC_Logging.writeLog("Object To Be Serialized :", batchSize);

                dos.flush();
            } catch (IOException ioe) {
                FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5006",
                        ioe));
                FN_IS_RPC_Logging.writeLog(" ", rpcEx);
                throw rpcEx;
            }

            openConnection(false);

            sendRPC(baos);
            ByteArrayInputStream bais = receiveRPC(error);
            DataInputStream dis = new DataInputStream(bais);

            // Besides error 15, this specific error number also triggers re-logon and a retry.
            if ((error.getErrorValue() != 15)
                    && (error.getErrNum() != 1543504106L)) {
                // RPC call finished successfully or unsuccessfully.
                if (error.isSuccess()) {
                    // The batch is open: the connection stays open and the SAS handle is kept.
                    m_batch_active = true;
                    m_SasHandle = new FN_IS_LongCardinal();
                    m_SasHandle.deSerialize(dis, m_CharSetEncoding);
                    FN_IS_RPC_Logging.writeLog("Deserialized Object :", m_SasHandle);
                } else {
                    // The connection is closed only on failure; on success it stays open for the
                    // batch.
                    closeConnection(false);
                    m_batch_active = false;
                    m_batch = null;
                }
                break;
            } else {
                // We received one of the errors (DOC_INVALID_SESSION_HANDLE or SEC_STALE_HANDLE) indicating that we need
                // to reauthenticate and try again.
                if (logger.isModerateTraceEnabled()) {
                    logger
                            .traceModerate("DOC_INVALID_SESSION_HANDLE or SEC_STALE_HANDLE received. Attempting to re-logon: "
                                    + getLogonInfo());
                }

                FN_IS_ErrorTuple err = new FN_IS_ErrorTuple();
                err = logon();
                if (!err.isSuccess()) {
                    // Re-logon failed.
                    logger
                            .warn("FN_IS_RPC_DOC_Service re-logon failed after receiving DOC_INVALID_SESSION_HANDLE or SEC_STALE_HANDLE: "
                                    + getLogonInfo());
                    error.reset(err);
                    closeConnection(false);
                    // Clearing both fields lets a later batchCreate start fresh.
                    m_batch_active = false;
                    m_batch = null;
                    break;
                } // do another loop and retry the RPC call.

            }
        }

        return error;
    }

    
}
