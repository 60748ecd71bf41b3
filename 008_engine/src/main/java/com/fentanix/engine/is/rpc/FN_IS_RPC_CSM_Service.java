/*
 * Client side of a remote cache service that logs a user on to a named cache, then creates, opens,
 * reads, writes, closes, deletes and renames cached objects and updates their durations through
 * numbered remote procedures. Each public call builds a request in memory: the procedure number,
 * the session handle m_CSMHandle and the call's arguments. It then opens the inherited
 * m_CorConnection, sends the request, receives an error tuple plus a buffered reply body, closes
 * the connection and reads any results into the caller's objects. logon must run first, and needs
 * m_SECObject, m_CacheName and m_Cache_Access_Mode set through the four-argument constructor or
 * logon(secObj, cache_name, cache_access_mode). Most object calls loop: when the server answers
 * error value 4, they call logon again, which replaces m_CSMHandle, and resend; the close calls
 * instead clear that error.
 */
package com.fentanix.engine.is.rpc;

import com.fentanix.apiimpl.util.SubSystem;
import com.fentanix.engine.init.StartupUtility;
import com.fentanix.engine.is.fntypes.FN_IS_Boolean;
import com.fentanix.engine.is.fntypes.FN_IS_CSM_ObjectAttr;
import com.fentanix.engine.is.fntypes.FN_IS_CSM_ObjectDesc;
import com.fentanix.engine.is.fntypes.FN_IS_Cardinal;
import com.fentanix.engine.is.fntypes.FN_IS_ErrorTuple;
import com.fentanix.engine.is.fntypes.FN_IS_LongCardinal;
import com.fentanix.engine.is.fntypes.FN_IS_Stream;
import com.fentanix.engine.is.fntypes.FN_IS_String;
import com.fentanix.engine.is.fntypes.FN_IS_Vector;
import com.fentanix.engine.is.rpc.util.FN_IS_RPC_LocaleException;
import com.fentanix.engine.is.rpc.util.FN_IS_RPC_Logging;
import com.fentanix.engine.is.rpc.util.FN_IS_RPC_Util;
import com.fentanix.engine.util.Logger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

/**
 * m_SECObject, m_NCHObject, m_CorConnection, m_CharSetEncoding and the openConnection, sendRPC,
 * receiveRPC, receiveBDTRPC, closeConnection and testSecHandle helpers are used but not declared
 * here, so they come from FN_IS_RPC_AbstractRPCService. Both constructors pass the same fixed
 * values and the NCH service to that base class.
 */
public class FN_IS_RPC_CSM_Service extends FN_IS_RPC_AbstractRPCService {

    private static final Logger logger = Logger.getLogger(FN_IS_RPC_CSM_Service.class, SubSystem.SSI);

    public static final long CSM_NO_SUCH_OBJECT = 0x4D00000AL;
    public static final int CSM_REFRESH_DURATION = 3;

    /**
     * Name of the cache that logon resolves through the NCH service. When it is null logon throws
     * IS_SSI_5010; when its string is empty, logon swaps in the default cache's three-part name.
     */
    private FN_IS_String m_CacheName = null;
    /**
     * Access mode sent as the last field of the logon request; must be non-null before logon.
     */
    private FN_IS_Cardinal m_Cache_Access_Mode = null;
    /**
     * Session handle returned by the server on logon and sent second in every later request. Null
     * or 0 means "not logged on", and every public call except renameObject and updateDurations
     * throws IS_SSI_5120 in that state.
     */
    private FN_IS_LongCardinal m_CSMHandle = null;
    /**
     * Prefix for the entry/exit and error log lines written by each method.
     */
    private String m_ClassName = "FN_IS_RPC_CSM_Service : ";

    /**
     * Leaves the security object, cache name and access mode unset, so plain logon() throws
     * IS_SSI_5010 until logon(secObj, cache_name, cache_access_mode) supplies them.
     */
    public FN_IS_RPC_CSM_Service(FN_IS_RPC_NCH_Service nchService) {
        super(134231040, (short)1, nchService);
        FN_IS_RPC_Logging.writeLog("IS_SSI_1002", null, this.m_ClassName + "FN_IS_RPC_CSM_Service()");
    }

    /**
     * Stores the caller's security object, cache name and access mode by reference, so a later
     * logon, including one made automatically after error 4, reads their current values.
     */
    public FN_IS_RPC_CSM_Service(FN_IS_RPC_SEC_Service secObj, FN_IS_String cache_name, FN_IS_Cardinal cache_access_mode, FN_IS_RPC_NCH_Service nchService) {
        super(134231040, (short)1, nchService);
        this.m_SECObject = secObj;
        this.m_CacheName = cache_name;
        this.m_Cache_Access_Mode = cache_access_mode;
        FN_IS_RPC_Logging.writeLog("IS_SSI_1002", null, this.m_ClassName + " FN_IS_RPC_CSM_Service()");
    }

    /**
     * Resolves the cache through the NCH service, sends procedure 1 with the cache id, the encoded
     * user identity and the access mode, and on success stores the returned handle in m_CSMHandle.
     * It returns the server's error tuple rather than throwing on a server-side failure, and it is
     * also what the retry loops call after error value 4.
     */
    public FN_IS_ErrorTuple logon() throws FN_IS_RPCException {

        FN_IS_RPC_Logging.writeLog("IS_SSI_1001", null, this.m_ClassName + "logon()");

        FN_IS_RPCException rpce = null;
        FN_IS_ErrorTuple error = null;

        // All three inputs must be present before anything is looked up or sent; otherwise
        // IS_SSI_5010 is thrown.
        if (this.m_SECObject == null || this.m_CacheName == null || this.m_Cache_Access_Mode == null) {
            rpce = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5010", null, null), "IS_SSI_5010");
            FN_IS_RPC_Logging.writeLog(" ", rpce);
            throw rpce;
        }

        // Throws IS_SSI_5113 only when all five identity fields are null at once; each field is
        // read again when the identity is encoded below.
        if (this.m_SECObject.getDomainName() == null && this.m_SECObject.getOrganizationName() == null
                && this.m_SECObject.getUserName() == null && this.m_SECObject.getPassword() == null
                && this.m_SECObject.getSECHandle() == null) {
            rpce = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5113", null, "logon()"), "IS_SSI_5113");
            FN_IS_RPC_Logging.writeLog(" ", rpce);
            throw rpce;
        }

        // The fresh tuple is replaced at once by testSecHandle's result; a failed check is
        // returned without contacting the cache server.
        error = new FN_IS_ErrorTuple();
        error = testSecHandle();
        if (error.isSuccess() == false) {
            return error;
        }

        // Procedure numbers in this class: 1 logon, 2 logoff, 5 create, 6 open, 7 close, 8 delete,
        // 9 rename, 14 write, 15 read, 21 close-delete, 23 open with checksum, 24 close with
        // checksum, 26 update durations.
        final short PROCEDURE_NUMBER = 1;
        String cache = this.m_CacheName.getString();
        long cache_id = -1L;
        String ip_address = null;
        int port = 0;

        // A non-empty name is looked up directly. Otherwise the default cache's three-part name is
        // used and saved into m_CacheName, so later re-logons and getCacheName see the resolved
        // name instead of the empty one.
        if (cache != null && !cache.equals("")) {
            cache_id = this.m_NCHObject.getCacheId(cache);
        } else {
            String def_cache_name = null;
            def_cache_name = this.m_NCHObject.getDefaultCacheName().getThreePartName();
            cache_id = this.m_NCHObject.getCacheId(def_cache_name);
            this.m_CacheName = new FN_IS_String(def_cache_name);
        }

        // A negative id means the NCH lookup found no cache; the initial -1 also lands here if no
        // lookup assigned a value.
        if (cache_id < 0L) {
            rpce = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5901", null), "IS_SSI_5901");
            FN_IS_RPC_Logging.writeLog(" ", rpce);
            throw rpce;
        }

        // logon alone sets the connection's address and port from the cache id, and the other
        // calls reuse them through the shared m_CorConnection.
        ip_address = this.m_NCHObject.getAddress(cache_id);
        port = this.m_NCHObject.getPort(cache_id);

        this.m_CorConnection.setAddress(ip_address);
        this.m_CorConnection.setPort(port);

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);

        try {
            // Request layout: procedure number, cache id, identity length, identity bytes, access
            // mode. The cast keeps only the low 32 bits of cache_id.
            FN_IS_RPC_Util.writeCardinal(dos, PROCEDURE_NUMBER);
            FN_IS_RPC_Util.writeCardinal(dos, (int) cache_id);

            // Format the user identity...
            long version[] = this.m_NCHObject.getSystemDesc().getReleaseLevelArray();
            // The identity block combines the SEC object's domain, organization, terminal, user,
            // password and session handle with the NCH character set and the system release level
            // array.
            byte[] encryptedData = FN_IS_RPC_Util.createUserId2(this.m_SECObject.getDomainName().getString(),
                    this.m_SECObject.getOrganizationName().getString(),
                    this.m_SECObject.getTerminalName().getString(),
                    this.m_SECObject.getUserName().getString(),
                    this.m_SECObject.getPassword().getString(),
                    this.m_SECObject.getSECHandle().getLongCardinal(),
                    this.m_NCHObject.getCharSet(), version);

            // FIPS mode bits (mask 3): 1 or 2 need the reformatted identity
            if (((this.m_NCHObject.getFIPSMode().getCardinal() & 3) == 1)
                    || ((this.m_NCHObject.getFIPSMode().getCardinal() & 3) == 2)) {

                //convert the 252 bytes to 524 bytes
                byte[] encryptedData2 = this.m_NCHObject.fips_reformat_252_to_524(encryptedData);

                // The length prefix here is the constant 524, while the bytes that follow use
                // encryptedData2's actual length.
                FN_IS_RPC_Util.writeCardinal(dos, 524);
                dos.write(encryptedData2, 0, encryptedData2.length);

            } else {

                // In the other modes the identity goes out unchanged, prefixed by its own length.
                FN_IS_RPC_Util.writeCardinal(dos, encryptedData.length);
                dos.write(encryptedData, 0, encryptedData.length);
            }

            if (logger.isModerateTraceEnabled()) {
                logger.traceModerate("FN_IS_RPC_CSM_Service.logon(): cacheName="+this.m_CacheName.getString()+"; "+getLogonInfo());
            }

            // Serialized with this object's character-set encoding, like every field written by
            // this class.
            this.m_Cache_Access_Mode.serialize(dos, this.m_CharSetEncoding);
            FN_IS_RPC_Logging.writeLog("Object To Be Serialized :", this.m_Cache_Access_Mode);

            dos.flush();

        } catch (IOException ioe) {
            rpce = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5006", ioe));
            FN_IS_RPC_Logging.writeLog(" ", rpce);
            throw rpce;
        }

        // Mode 1 is set before every request in this class; only writeObject and readObject switch
        // to mode 2, for their data phase.
        this.m_CorConnection.setConnMode(1);
        openConnection(false);
        sendRPC(baos);

        // receiveRPC fills the error tuple in place and returns the reply body as an in-memory
        // stream.
        ByteArrayInputStream bais = receiveRPC(error);

        // Closing before parsing is possible because the reply is already buffered in bais.
        closeConnection(false);
        if (error.isSuccess()) {
            DataInputStream dis = new DataInputStream(bais);

            // A new handle object is made on each logon, and the retry loops serialize
            // this.m_CSMHandle afresh on their next pass, so they send the new session.
            this.m_CSMHandle = new FN_IS_LongCardinal();
            this.m_CSMHandle.deSerialize(dis, this.m_CharSetEncoding);
            FN_IS_RPC_Logging.writeLog("Deserialized Object :", this.m_CSMHandle);
        }
        FN_IS_RPC_Logging.writeLog("IS_SSI_1002", null, this.m_ClassName + "logon()");
        return error;
    }

    /**
     * Replaces the stored security object, cache name and access mode, then runs the normal logon
     * with them.
     */
    public FN_IS_ErrorTuple logon(FN_IS_RPC_SEC_Service secObj, FN_IS_String cache_name, FN_IS_Cardinal cache_access_mode) throws FN_IS_RPCException {
        this.m_SECObject = secObj;
        this.m_CacheName = cache_name;
        this.m_Cache_Access_Mode = cache_access_mode;
        return logon();
    }

    /**
     * Sends procedure 2 with only the session handle. A server error value 4 is cleared, and RPC
     * exceptions are logged and swallowed instead of thrown.
     */
    public FN_IS_ErrorTuple logoff() throws FN_IS_RPCException {

        FN_IS_RPC_Logging.writeLog("IS_SSI_1001", null, this.m_ClassName + "logoff()");
        FN_IS_RPCException rpce = null;
        FN_IS_ErrorTuple error = null;

        // Logging off needs a live session; without one IS_SSI_5120 is thrown before the outer
        // try, so this exception does reach the caller.
        if (this.m_CSMHandle == null || this.m_CSMHandle.getLongCardinal() == 0) {
            rpce = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5120", null, "logoff()"), "IS_SSI_5120");
            FN_IS_RPC_Logging.writeLog(" ", rpce);
            throw rpce;
        }

        error = new FN_IS_ErrorTuple();

        try {
            final short PROCEDURE_NUMBER = 2;

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(baos);

            // An IOException here is rethrown as an FN_IS_RPCException inside the outer try, so it
            // ends in the outer catch and is not thrown out of logoff.
            try {
                FN_IS_RPC_Util.writeCardinal(dos, PROCEDURE_NUMBER);

                this.m_CSMHandle.serialize(dos, this.m_CharSetEncoding);
                FN_IS_RPC_Logging.writeLog("Object To Be Serialized :", this.m_CSMHandle);
                dos.flush();
            } catch (IOException ioe) {
                rpce = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5006", ioe));
                FN_IS_RPC_Logging.writeLog(" ", rpce);
                throw rpce;
            }

            this.m_CorConnection.setConnMode(1);
            openConnection(false);
            // The timeout is set to 60000 only around this send and receive and is set back to
            // 500000 on both the normal and the exception path.
            this.m_CorConnection.setTiemout(60000);
            sendRPC(baos);
            receiveRPC(error);

            this.m_CorConnection.setTiemout(500000);
            closeConnection(true);

            // swallow CSM_INVALID_SESSION_HANDLE (error value 4) for this call
            if (error.getErrorValue()==4) {
                error.reset(new FN_IS_ErrorTuple());
            }

            if (logger.isModerateTraceEnabled()) {
                logger.traceModerate("FN_IS_RPC_CSM_Service.logoff(): cacheName="+this.getCacheName().getString()+"; "+getLogonInfo());
            }

            FN_IS_RPC_Logging.writeLog("IS_SSI_1002", null, this.m_ClassName + "logoff()");
            return error;
        } catch (FN_IS_RPCException rpcEx) {
            if (!StartupUtility.isShuttingDown()) {
                // only log error if it's not due to a shutdown request
                logger.error(this.m_ClassName+"RPCException during logoff.", rpcEx);
            }
            this.m_CorConnection.setTiemout(500000);
            closeConnection(true);
        }

        return error;
    }

    /**
     * Builds trace text from the security object, printing "null" for any missing field so tracing
     * never dereferences a null part; the password is not included.
     */
    private String getLogonInfo() {
        String logonInfo = null;
        if (this.m_SECObject==null) {
            logonInfo = "FN_IS_RPC_CSM_Service: m_SECObject not initialized.";
        } else {

            // Example output: user=[u] terminalName=[null] domain=[d] org=[o] secSession=[42].
            logonInfo = "user=["
                +(this.m_SECObject.getUserName()==null?"null":this.m_SECObject.getUserName().getString())
                +"] terminalName=["
                +(this.m_SECObject.getTerminalName()==null?"null":this.m_SECObject.getTerminalName().getString())
                +"] domain=["
                +(this.m_SECObject.getDomainName()==null?"null":this.m_SECObject.getDomainName().getString())
                +"] org=["
                +(this.m_SECObject.getOrganizationName()==null?"null":this.m_SECObject.getOrganizationName().getString())
                +"] secSession=["
                +(this.m_SECObject.getSECHandle()==null?"null":(Long)this.m_SECObject.getSECHandle().getLongCardinal())
                +"]";
        }
        return logonInfo;
    }

    /**
     * Sends procedure 5 with the session handle, the object descriptor and its attributes. On
     * success it reads the new object's handle and the server's version of the descriptor back
     * into the caller's objects.
     */
    public FN_IS_ErrorTuple createObject(FN_IS_CSM_ObjectDesc object_desc, FN_IS_CSM_ObjectAttr object_attributes,
                                         FN_IS_LongCardinal object_handle) throws FN_IS_RPCException {

        FN_IS_RPC_Logging.writeLog("IS_SSI_1001", null, this.m_ClassName + "createObject()");

        FN_IS_RPCException rpce = null;
        FN_IS_ErrorTuple error = null;

        if (this.m_CSMHandle == null || this.m_CSMHandle.getLongCardinal() == 0) {
            rpce = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5120",null,"createObject()"),
                                          "IS_SSI_5120");
            FN_IS_RPC_Logging.writeLog(this.m_ClassName+"createObject(): Invalid CSM handle:"+this.m_CSMHandle, rpce);
            throw rpce;
        }

        // Procedure 5 is repeated on each pass of the retry loop below.
        final short PROCEDURE_NUMBER = 5;

        // Each pass rebuilds the whole request, so a retry after re-logon carries the new
        // m_CSMHandle. The loop has no pass limit: it repeats while the server answers 4 and logon
        // succeeds.
        while (true) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(baos);

            try {

                FN_IS_RPC_Util.writeCardinal(dos, PROCEDURE_NUMBER);

                this.m_CSMHandle.serialize(dos, this.m_CharSetEncoding);
                FN_IS_RPC_Logging.writeLog("Object To Be Serialized :", this.m_CSMHandle);

                // A null descriptor is rejected after the header is written to the local buffer
                // but before anything is sent.
                if (object_desc == null) {
                    rpce = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5120",null,"createObject()"),
                                                                                        "IS_SSI_5120");
                    FN_IS_RPC_Logging.writeLog(this.m_ClassName+"createObject(): object_desc is null.", rpce);
                    throw rpce;
                }

                object_desc.serialize(dos, this.m_CharSetEncoding);
                FN_IS_RPC_Logging.writeLog("Object To Be Serialized :", object_desc);

                // Missing attributes are replaced by a default-constructed object; this only
                // reassigns the local parameter, so the caller's reference stays null.
                if (object_attributes == null) {
                    object_attributes = new FN_IS_CSM_ObjectAttr();
                }

                object_attributes.serialize(dos, this.m_CharSetEncoding);
                FN_IS_RPC_Logging.writeLog("Object To Be Serialized :", object_attributes);

                dos.flush();

            } catch (IOException ioe) {
                rpce = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5006", ioe));
                FN_IS_RPC_Logging.writeLog(" ", rpce);
                throw rpce;
            }

            this.m_CorConnection.setConnMode(1);

            // createObject, openObject and both openCsumObject variants open with true; the other
            // calls here pass false.
            openConnection(true);
            sendRPC(baos);

            error = new FN_IS_ErrorTuple();

            ByteArrayInputStream bais = receiveRPC(error);

            // 4: CSM_INVALID_SESSION_HANDLE
            if (error.getErrorValue()==4) {
                if (logger.isModerateTraceEnabled()) {
                    logger.traceModerate("CSM_INVALID_SESSION_HANDLE received. " +
                            "Attempting to re-logon: "+getLogonInfo());
                }
                FN_IS_ErrorTuple err = new FN_IS_ErrorTuple();
                err = logon();
                if (!err.isSuccess()) {
                    logger.warn("FN_IS_RPC_CSM_Service re-logon failed " +
                            "after receiving CSM_INVALID_SESSION_HANDLE: "+getLogonInfo());
                    error.reset(err);
                    closeConnection(false);
                    break;
                }
            } else {
                closeConnection(false);
                if (error.isSuccess()) {
                    DataInputStream dis = new DataInputStream(bais);
                    // The reply holds the handle before the descriptor, so a handle must be read
                    // even when the caller passed none; a local object is made for that.
                    if (object_handle == null) {
                        object_handle = new FN_IS_LongCardinal();
                    }
                    object_handle.deSerialize(dis, this.m_CharSetEncoding);
                    FN_IS_RPC_Logging.writeLog("Deserialized Object :", object_handle);

                    if (object_desc == null) {
                        object_desc = new FN_IS_CSM_ObjectDesc();
                    }
                    // The caller's descriptor is overwritten in place with the descriptor returned
                    // by the server.
                    object_desc.deSerialize(dis, this.m_CharSetEncoding);
                    FN_IS_RPC_Logging.writeLog("Deserialized Object :", object_desc);
                }
                break;
            }
        }

        FN_IS_RPC_Logging.writeLog("IS_SSI_1002", null, this.m_ClassName + "createObject()");
        return error;
    }

    /**
     * Writes to an object in two sends on one open connection: a mode-1 header with procedure 14,
     * the session and object handles, offset and byte count, then the serialized data in mode 2.
     * The reply is read in mode 1 and bytes_written is filled in place, so it must be non-null.
     */
    public FN_IS_ErrorTuple writeObject(FN_IS_LongCardinal object_handle, FN_IS_LongCardinal offset, FN_IS_LongCardinal number_of_bytes, FN_IS_Stream data,
                                        FN_IS_LongCardinal bytes_written) throws FN_IS_RPCException {

        FN_IS_RPC_Logging.writeLog("IS_SSI_1001", null, this.m_ClassName + "writeObject()");
        FN_IS_RPCException rpce = null;
        FN_IS_ErrorTuple error = null;

        if (this.m_CSMHandle == null || this.m_CSMHandle.getLongCardinal() == 0) {
            rpce = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5120", null, "writeObject()"), "IS_SSI_5120");
            FN_IS_RPC_Logging.writeLog(" ", rpce);
            throw rpce;
        }

        final short PROCEDURE_NUMBER = 14;
        while (true) {

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(baos);
            try {

                FN_IS_RPC_Util.writeCardinal(dos, PROCEDURE_NUMBER);

                this.m_CSMHandle.serialize(dos, this.m_CharSetEncoding);
                FN_IS_RPC_Logging.writeLog("Object To Be Serialized :", this.m_CSMHandle);

                object_handle.serialize(dos, this.m_CharSetEncoding);
                FN_IS_RPC_Logging.writeLog("Object To Be Serialized :", object_handle);

                offset.serialize(dos, this.m_CharSetEncoding);
                FN_IS_RPC_Logging.writeLog("Object To Be Serialized :", offset);

                number_of_bytes.serialize(dos, this.m_CharSetEncoding);
                FN_IS_RPC_Logging.writeLog("Object To Be Serialized :", number_of_bytes);

                // A constant cardinal 1 follows the byte count; readObject writes the same value
                // at the same place.
                FN_IS_RPC_Util.writeCardinal(dos, 1);

                dos.flush();

            } catch (IOException ioe) {
                rpce = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5006", ioe));
                FN_IS_RPC_Logging.writeLog(" ", rpce);
                throw rpce;
            }

            this.m_CorConnection.setConnMode(1);
            openConnection(false);
            sendRPC(baos);

            // The payload is built in a separate buffer and sent in mode 2 over the connection
            // opened above.
            this.m_CorConnection.setConnMode(2);
            baos = null;
            baos = new ByteArrayOutputStream();
            dos = new DataOutputStream(baos);

            data.serialize(dos, this.m_CharSetEncoding);

            try {
                dos.flush();
            } catch (IOException ioe) {
                // If the payload cannot be flushed, the mode is set back to 1 and the connection
                // closed before throwing, so the next call starts from mode 1.
                this.m_CorConnection.setConnMode(1);
                closeConnection(true);
                rpce = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5006", ioe));
                FN_IS_RPC_Logging.writeLog(" ", rpce);
                throw rpce;
            }
            sendRPC(baos);

            // The reply is read in mode 1.
            this.m_CorConnection.setConnMode(1);
            error = new FN_IS_ErrorTuple();
            ByteArrayInputStream bais = receiveRPC(error);

            // 4: CSM_INVALID_SESSION_HANDLE
            if (error.getErrorValue()==4) {
                if (logger.isModerateTraceEnabled()) {
                    logger.traceModerate("CSM_INVALID_SESSION_HANDLE received. " +
                            "Attempting to re-logon: "+getLogonInfo());
                }
                FN_IS_ErrorTuple err = new FN_IS_ErrorTuple();
                err = logon();
                if (!err.isSuccess()) {
                    logger.warn("FN_IS_RPC_CSM_Service re-logon failed " +
                            "after receiving CSM_INVALID_SESSION_HANDLE: "+getLogonInfo());
                    error.reset(err);
                    this.m_CorConnection.setConnMode(1);
                    closeConnection(false);
                    break;
                }
            } else {
                // Mode 1 is restored before closing on every exit from the loop.
                this.m_CorConnection.setConnMode(1);
                closeConnection(false);
                if (error.isSuccess()) {
                    DataInputStream dis = new DataInputStream(bais);
                    bytes_written.deSerialize(dis, this.m_CharSetEncoding);
                    FN_IS_RPC_Logging.writeLog("Deserialized Object :", bytes_written);
                }
                break;
            }
        }

        FN_IS_RPC_Logging.writeLog("IS_SSI_1002", null, this.m_ClassName + "writeObject()");
        return error;
    }

    /**
     * Reads from an object: procedure 15 with the same header layout as writeObject. The reply is
     * received in mode 2 through receiveBDTRPC, which is given the caller's data stream;
     * bytes_read is then filled in place from the returned stream.
     */
    public FN_IS_ErrorTuple readObject(FN_IS_LongCardinal object_handle, FN_IS_LongCardinal offset, FN_IS_LongCardinal number_of_bytes, FN_IS_Stream data,
                                       FN_IS_LongCardinal bytes_read) throws FN_IS_RPCException {

        FN_IS_RPCException rpce = null;
        FN_IS_ErrorTuple error = null;

        if (this.m_CSMHandle == null || this.m_CSMHandle.getLongCardinal() == 0) {
            rpce = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5120", null, "readObject()"), "IS_SSI_5120");
            FN_IS_RPC_Logging.writeLog(" ", rpce);
            throw rpce;
        }

        final short PROCEDURE_NUMBER = 15;
        while (true) {

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(baos);

            try {

                FN_IS_RPC_Util.writeCardinal(dos, PROCEDURE_NUMBER);

                this.m_CSMHandle.serialize(dos, this.m_CharSetEncoding);
                FN_IS_RPC_Logging.writeLog("Object To Be Serialized :", this.m_CSMHandle);

                object_handle.serialize(dos, this.m_CharSetEncoding);
                FN_IS_RPC_Logging.writeLog("Object To Be Serialized :", object_handle);

                offset.serialize(dos, this.m_CharSetEncoding);
                FN_IS_RPC_Logging.writeLog("Object To Be Serialized :", offset);

                number_of_bytes.serialize(dos, this.m_CharSetEncoding);
                FN_IS_RPC_Logging.writeLog("Object To Be Serialized :", number_of_bytes);

                FN_IS_RPC_Util.writeCardinal(dos, 1);

                dos.flush();
            } catch (IOException ioe) {
                rpce = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5006", ioe));
                FN_IS_RPC_Logging.writeLog(" ", rpce);
                throw rpce;
            }

            this.m_CorConnection.setConnMode(1);
            openConnection(false);
            sendRPC(baos);

            // Only the receive side uses mode 2 here; the request itself was sent in mode 1.
            this.m_CorConnection.setConnMode(2);
            error = new FN_IS_ErrorTuple();

            // The caller's data stream goes to receiveBDTRPC together with the error tuple; only
            // bytes_read is parsed from the stream it returns.
            ByteArrayInputStream bais = receiveBDTRPC(error, data);

            // 4: CSM_INVALID_SESSION_HANDLE
            if (error.getErrorValue()==4) {
                if (logger.isModerateTraceEnabled()) {
                    logger.traceModerate("CSM_INVALID_SESSION_HANDLE received. " +
                            "Attempting to re-logon: "+getLogonInfo());
                }
                FN_IS_ErrorTuple err = new FN_IS_ErrorTuple();
                err = logon();
                if (!err.isSuccess()) {
                    logger.warn("FN_IS_RPC_CSM_Service re-logon failed " +
                            "after receiving CSM_INVALID_SESSION_HANDLE: "+getLogonInfo());
                    error.reset(err);
                    this.m_CorConnection.setConnMode(1);
                    closeConnection(false);
                    break;
                }
            } else {
                // Mode 1 is restored and the connection closed before the result is examined.
                this.m_CorConnection.setConnMode(1);
                closeConnection(false);

                if (error.isSuccess()) {
                    DataInputStream dis = new DataInputStream(bais);

                    this.m_CorConnection.setConnMode(1);
                    closeConnection(false);
                    // bytes_read must be non-null; it is the only value parsed from the returned
                    // stream.
                    bytes_read.deSerialize(dis, this.m_CharSetEncoding);
                    FN_IS_RPC_Logging.writeLog("Deserialized Object :", bytes_read);
                }
                break;
            }
        }
        return error;
    }

    /**
     * Sends procedure 6 with the session handle, descriptor and access mode, and on success fills
     * the caller's object_handle and then object_attributes, in that order. Unlike createObject,
     * no defaults are made, so both must be non-null.
     */
    public FN_IS_ErrorTuple openObject(FN_IS_CSM_ObjectDesc object_desc, FN_IS_Cardinal object_access_mode,
                                       FN_IS_LongCardinal object_handle, FN_IS_CSM_ObjectAttr object_attributes) throws FN_IS_RPCException {

        FN_IS_RPCException rpce = null;
        FN_IS_ErrorTuple error = null;

        if (this.m_CSMHandle == null || this.m_CSMHandle.getLongCardinal() == 0) {
            rpce = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5120", null, "openObject()"), "IS_SSI_5120");
            FN_IS_RPC_Logging.writeLog(" ", rpce);
            throw rpce;
        }

        final short PROCEDURE_NUMBER = 6;
        while (true) {

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(baos);

            try {
                FN_IS_RPC_Util.writeCardinal(dos, PROCEDURE_NUMBER);

                this.m_CSMHandle.serialize(dos, this.m_CharSetEncoding);
                FN_IS_RPC_Logging.writeLog("Object To Be Serialized :", this.m_CSMHandle);

                object_desc.serialize(dos, this.m_CharSetEncoding);
                FN_IS_RPC_Logging.writeLog("Object To Be Serialized :", object_desc);

                object_access_mode.serialize(dos, this.m_CharSetEncoding);
                FN_IS_RPC_Logging.writeLog("Object To Be Serialized :", object_access_mode);

                dos.flush();

            } catch (IOException ioe) {
                rpce = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5006", ioe));
                FN_IS_RPC_Logging.writeLog(" ", rpce);
                throw rpce;
            }

            this.m_CorConnection.setConnMode(1);
            this.openConnection(true);
            this.sendRPC(baos);

            error = new FN_IS_ErrorTuple();
            ByteArrayInputStream bais = this.receiveRPC(error);

            // 4: CSM_INVALID_SESSION_HANDLE
            if (error.getErrorValue()==4) {
                if (logger.isModerateTraceEnabled()) {
                    logger.traceModerate("CSM_INVALID_SESSION_HANDLE received. " +
                            "Attempting to re-logon: "+getLogonInfo());
                }
                FN_IS_ErrorTuple err = new FN_IS_ErrorTuple();
                // The connection is closed before the re-logon because logon reuses
                // m_CorConnection, setting its address and port and opening it itself.
                this.closeConnection(true);
                err = logon();
                if (!err.isSuccess()) {
                    logger.warn("FN_IS_RPC_CSM_Service re-logon failed " +
                            "after receiving CSM_INVALID_SESSION_HANDLE: "+getLogonInfo());
                    error.reset(err);
                    this.closeConnection(true);
                    break;
                }
            } else {
                // Any server result other than 4 ends the loop; results are read only when the
                // tuple reports success.
                this.closeConnection(false);
                if (error.isSuccess()) {
                    DataInputStream dis = new DataInputStream(bais);

                    object_handle.deSerialize(dis, this.m_CharSetEncoding);
                    FN_IS_RPC_Logging.writeLog("Deserialized Object :", object_handle);

                    object_attributes.deSerialize(dis, this.m_CharSetEncoding);
                    FN_IS_RPC_Logging.writeLog("Deserialized Object :", object_attributes);
                }
                break;
            }
        }
        return error;
    }

    /**
     * Sends procedure 7 with the session handle, object handle and update flag in a single attempt
     * with no re-logon. Error 4 is cleared, so a lost session counts as a completed close, and the
     * connection is closed with true afterwards.
     */
    public FN_IS_ErrorTuple closeObject(FN_IS_LongCardinal object_handle, FN_IS_Boolean update_flag) throws FN_IS_RPCException {

        FN_IS_RPC_Logging.writeLog("IS_SSI_1001", null, this.m_ClassName + "closeObject()");
        FN_IS_RPCException rpce = null;
        FN_IS_ErrorTuple error = null;

        if (this.m_CSMHandle == null || this.m_CSMHandle.getLongCardinal() == 0) {
            rpce = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5120", null, "closeObject()"), "IS_SSI_5120");
            FN_IS_RPC_Logging.writeLog(" ", rpce);
            throw rpce;
        }

        final short PROCEDURE_NUMBER = 7;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);

        try {

            FN_IS_RPC_Util.writeCardinal(dos, PROCEDURE_NUMBER);

            this.m_CSMHandle.serialize(dos, this.m_CharSetEncoding);
            FN_IS_RPC_Logging.writeLog("Object To Be Serialized :", this.m_CSMHandle);

            object_handle.serialize(dos, this.m_CharSetEncoding);
            FN_IS_RPC_Logging.writeLog("Object To Be Serialized :", object_handle);

            update_flag.serialize(dos, this.m_CharSetEncoding);
            FN_IS_RPC_Logging.writeLog("Object To Be Serialized :", update_flag);

            dos.flush();

        } catch (IOException ioe) {
            rpce = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5006", ioe));
            FN_IS_RPC_Logging.writeLog(" ", rpce);
            throw rpce;
        }

        this.m_CorConnection.setConnMode(1);
        openConnection(false);
        sendRPC(baos);

        error = new FN_IS_ErrorTuple();
        receiveRPC(error);

        // swallow CSM_INVALID_SESSION_HANDLE (error value 4) for this call

        if (error.getErrorValue()==4) {
            if (logger.isModerateTraceEnabled()) {
                logger.traceModerate(this.m_ClassName+"closeObject(): received CSM_INVALID_SESSION_HANDLE " +
                        "after sending closeObject RPC for "+object_handle+"; "+getLogonInfo());
            }
            // Resetting to a fresh tuple drops the server's error so the caller sees the close as
            // done.
            error.reset(new FN_IS_ErrorTuple());
        }

        if (logger.isModerateTraceEnabled()) {
            logger.traceModerate(this.m_ClassName+"closeObject(): calling closeConnection after " +
                    "sending closeObject RPC for "+object_handle);
        }

        closeConnection(true);

        FN_IS_RPC_Logging.writeLog("IS_SSI_1002", null, this.m_ClassName + "closeObject()");
        return error;
    }

    /**
     * Sends procedure 8 with the session handle and descriptor and returns only the error tuple.
     * Error 4 triggers a re-logon and a resend; any other result closes the connection and returns
     * at once.
     */
    public FN_IS_ErrorTuple deleteObject(FN_IS_CSM_ObjectDesc object_desc) throws FN_IS_RPCException {

        FN_IS_RPCException rpce = null;
        FN_IS_ErrorTuple error = null;

        if (this.m_CSMHandle == null || this.m_CSMHandle.getLongCardinal() == 0) {
            rpce = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5120", null, "deleteObject()"), "IS_SSI_5120");
            FN_IS_RPC_Logging.writeLog(" ", rpce);
            throw rpce;
        }

        final short PROCEDURE_NUMBER = 8;
        while (true) {

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(baos);

            try {
                FN_IS_RPC_Util.writeCardinal(dos, PROCEDURE_NUMBER);

                this.m_CSMHandle.serialize(dos, this.m_CharSetEncoding);
                FN_IS_RPC_Logging.writeLog("Object To Be Serialized :", this.m_CSMHandle);

                // object_desc is serialized without a null check, unlike createObject.
                object_desc.serialize(dos, this.m_CharSetEncoding);
                FN_IS_RPC_Logging.writeLog("Object To Be Serialized :", object_desc);

                dos.flush();

            } catch (IOException ioe) {
                rpce = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5006", ioe));
                FN_IS_RPC_Logging.writeLog(" ", rpce);
                throw rpce;
            }

            this.m_CorConnection.setConnMode(1);
            openConnection(false);
            sendRPC(baos);

            error = new FN_IS_ErrorTuple();
            receiveRPC(error);

            // 4: CSM_INVALID_SESSION_HANDLE
            if (error.getErrorValue()==4) {
                if (logger.isModerateTraceEnabled()) {
                    logger.traceModerate("CSM_INVALID_SESSION_HANDLE received. " +
                            "Attempting to re-logon: "+getLogonInfo());
                }
                FN_IS_ErrorTuple err = new FN_IS_ErrorTuple();
                err = logon();
                // If the re-logon fails, its error is returned in place of the server's.
                if (!err.isSuccess()) {
                    logger.warn("FN_IS_RPC_CSM_Service re-logon failed " +
                            "after receiving CSM_INVALID_SESSION_HANDLE: "+getLogonInfo());
                    error.reset(err);
                    this.closeConnection(true);
                    break;
                }
            } else {
                this.closeConnection(true);
                return error;
            }
        }
        return error;
    }

    /**
     * Sends procedure 21 with the session handle and object handle. It uses the same retry and
     * return structure as deleteObject and reads nothing from the reply.
     */
    public FN_IS_ErrorTuple closeDeleteObject(FN_IS_LongCardinal object_handle) throws FN_IS_RPCException {

        FN_IS_RPCException rpce = null;
        FN_IS_ErrorTuple error = null;

        if (this.m_CSMHandle == null || this.m_CSMHandle.getLongCardinal() == 0) {
            rpce = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5120", null, "closeDeleteObject()"), "IS_SSI_5120");
            FN_IS_RPC_Logging.writeLog(" ", rpce);
            throw rpce;
        }

        final short PROCEDURE_NUMBER = 21;
        while (true) {

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(baos);

            try {
                FN_IS_RPC_Util.writeCardinal(dos, PROCEDURE_NUMBER);

                this.m_CSMHandle.serialize(dos, this.m_CharSetEncoding);
                FN_IS_RPC_Logging.writeLog("Object To Be Serialized :", this.m_CSMHandle);

                object_handle.serialize(dos, this.m_CharSetEncoding);
                FN_IS_RPC_Logging.writeLog("Object To Be Serialized :", object_handle);

                dos.flush();

            } catch (IOException ioe) {
                rpce = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5006", ioe));
                FN_IS_RPC_Logging.writeLog(" ", rpce);
                throw rpce;
            }

            this.m_CorConnection.setConnMode(1);
            openConnection(false);
            sendRPC(baos);

            error = new FN_IS_ErrorTuple();
            receiveRPC(error);

            // 4: CSM_INVALID_SESSION_HANDLE
            if (error.getErrorValue()==4) {
                if (logger.isModerateTraceEnabled()) {
                    logger.traceModerate("CSM_INVALID_SESSION_HANDLE received. " +
                            "Attempting to re-logon: "+getLogonInfo());
                }
                FN_IS_ErrorTuple err = new FN_IS_ErrorTuple();
                err = logon();
                if (!err.isSuccess()) {
                    logger.warn("FN_IS_RPC_CSM_Service re-logon failed " +
                            "after receiving CSM_INVALID_SESSION_HANDLE: "+getLogonInfo());
                    error.reset(err);
                    this.closeConnection(true);
                    break;
                }
            } else {
                this.closeConnection(true);
                return error;
            }
        }
        return error;
    }

    /**
     * Sends procedure 23 with the same request as openObject. On success the reply is read in
     * order into object_handle, object_attributes, csumExists and csum, so all four must be
     * non-null.
     */
    public FN_IS_ErrorTuple openCsumObject(FN_IS_CSM_ObjectDesc object_desc,
                                           FN_IS_Cardinal object_access_mode,
                                           FN_IS_LongCardinal object_handle,
                                           FN_IS_CSM_ObjectAttr object_attributes,
                                           FN_IS_Boolean csumExists,
                                           FN_IS_LongCardinal csum) throws FN_IS_RPCException {

        FN_IS_RPCException rpce = null;
        FN_IS_ErrorTuple error = null;

        if (this.m_CSMHandle == null || this.m_CSMHandle.getLongCardinal() == 0) {
            rpce = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5120", null, "openCsumObject()"), "IS_SSI_5120");
            FN_IS_RPC_Logging.writeLog(" ", rpce);
            throw rpce;
        }

        final short PROCEDURE_NUMBER = 23;
        while (true) {

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(baos);

            try {
                FN_IS_RPC_Util.writeCardinal(dos, PROCEDURE_NUMBER);

                this.m_CSMHandle.serialize(dos, this.m_CharSetEncoding);
                FN_IS_RPC_Logging.writeLog("Object To Be Serialized :", this.m_CSMHandle);

                object_desc.serialize(dos, this.m_CharSetEncoding);
                FN_IS_RPC_Logging.writeLog("Object To Be Serialized :", object_desc);

                object_access_mode.serialize(dos, this.m_CharSetEncoding);
                FN_IS_RPC_Logging.writeLog("Object To Be Serialized :", object_access_mode);

                dos.flush();

            } catch (IOException ioe) {
                rpce = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5006", ioe));
                FN_IS_RPC_Logging.writeLog(" ", rpce);
                throw rpce;
            }

            this.m_CorConnection.setConnMode(1);
            this.openConnection(true);
            this.sendRPC(baos);

            error = new FN_IS_ErrorTuple();
            ByteArrayInputStream bais = this.receiveRPC(error);

            // on CSM_INVALID_SESSION_HANDLE (4) log on again and retry
            if (error.getErrorValue()==4) {
                if (logger.isModerateTraceEnabled()) {
                    logger.traceModerate("CSM_INVALID_SESSION_HANDLE received. " +
                            "Attempting to re-logon: "+getLogonInfo());
                }
                // The connection is closed before logon, as in openObject, because logon opens
                // m_CorConnection itself.
                FN_IS_ErrorTuple err = new FN_IS_ErrorTuple();
                this.closeConnection(true);
                err = logon();
                if (!err.isSuccess()) {
                    logger.warn("FN_IS_RPC_CSM_Service re-logon failed " +
                            "after receiving CSM_INVALID_SESSION_HANDLE: "+getLogonInfo());
                    error.reset(err);
                    this.closeConnection(true);
                    break;
                }
            } else {
                this.closeConnection(false);

                if (error.isSuccess()) {
                    DataInputStream dis = new DataInputStream(bais);

                    object_handle.deSerialize(dis, this.m_CharSetEncoding);
                    FN_IS_RPC_Logging.writeLog("Deserialized Object :", object_handle);

                    object_attributes.deSerialize(dis, this.m_CharSetEncoding);
                    FN_IS_RPC_Logging.writeLog("Deserialized Object :", object_attributes);

                    csumExists.deSerialize(dis, this.m_CharSetEncoding);
                    FN_IS_RPC_Logging.writeLog("Deserialized Object :", csumExists);

                    csum.deSerialize(dis, this.m_CharSetEncoding);
                    FN_IS_RPC_Logging.writeLog("Deserialized Object :", csum);
                }
                break;
            }
        }
        return error;
    }
    
    /**
     * Same as the six-argument openCsumObject except on error 4: before re-logging on, it stores
     * cacheName in m_CacheName, so the new session uses that cache and later calls and
     * getCacheName keep it. A null cacheName makes that logon throw IS_SSI_5010; an empty one
     * selects the default cache.
     */
    public FN_IS_ErrorTuple openCsumObject(FN_IS_CSM_ObjectDesc object_desc,
            FN_IS_Cardinal object_access_mode,
            FN_IS_LongCardinal object_handle,
            FN_IS_CSM_ObjectAttr object_attributes,
            FN_IS_Boolean csumExists,
            FN_IS_LongCardinal csum,
            FN_IS_String cacheName) throws FN_IS_RPCException {

		FN_IS_RPCException rpce = null;
		FN_IS_ErrorTuple error = null;
		
		if (this.m_CSMHandle == null || this.m_CSMHandle.getLongCardinal() == 0) {
		rpce = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5120", null, "openCsumObject()"), "IS_SSI_5120");
		FN_IS_RPC_Logging.writeLog(" ", rpce);
		throw rpce;
		}
		
		// Same procedure number and request layout as the six-argument variant.
		final short PROCEDURE_NUMBER = 23;
		while (true) {
		
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		
		try {
		FN_IS_RPC_Util.writeCardinal(dos, PROCEDURE_NUMBER);
		
		this.m_CSMHandle.serialize(dos, this.m_CharSetEncoding);
		FN_IS_RPC_Logging.writeLog("Object To Be Serialized :", this.m_CSMHandle);
		
		object_desc.serialize(dos, this.m_CharSetEncoding);
		FN_IS_RPC_Logging.writeLog("Object To Be Serialized :", object_desc);
		
		object_access_mode.serialize(dos, this.m_CharSetEncoding);
		FN_IS_RPC_Logging.writeLog("Object To Be Serialized :", object_access_mode);
		
		dos.flush();

		} catch (IOException ioe) {
		rpce = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5006", ioe));
		FN_IS_RPC_Logging.writeLog(" ", rpce);
		throw rpce;
		}
		
		this.m_CorConnection.setConnMode(1);
		this.openConnection(true);
		this.sendRPC(baos);
		
		error = new FN_IS_ErrorTuple();
		ByteArrayInputStream bais = this.receiveRPC(error);
		
		// on CSM_INVALID_SESSION_HANDLE (4) log on again and retry
		if (error.getErrorValue()==4) {
		     if (logger.isModerateTraceEnabled()) {
		          logger.traceModerate("CSM_INVALID_SESSION_HANDLE received. " +
		                    "Attempting to re-logon: "+getLogonInfo());
		     }
		     FN_IS_ErrorTuple err = new FN_IS_ErrorTuple();
		     this.closeConnection(true);
		     // log on again with the given cache name
		     this.m_CacheName = cacheName;
		     err = logon();
		     if (!err.isSuccess()) {
		          logger.warn("FN_IS_RPC_CSM_Service re-logon failed " +
		                    "after receiving CSM_INVALID_SESSION_HANDLE: "+getLogonInfo());
		          error.reset(err);
		          this.closeConnection(true);
		          break;
		     }
		} else {
		this.closeConnection(false);
		
		if (error.isSuccess()) {
		DataInputStream dis = new DataInputStream(bais);
		
		// Results are read in the same order as in the six-argument variant: handle, attributes,
		// checksum flag, checksum.
		object_handle.deSerialize(dis, this.m_CharSetEncoding);
		FN_IS_RPC_Logging.writeLog("Deserialized Object :", object_handle);
		
		object_attributes.deSerialize(dis, this.m_CharSetEncoding);
		FN_IS_RPC_Logging.writeLog("Deserialized Object :", object_attributes);
		
		csumExists.deSerialize(dis, this.m_CharSetEncoding);
		FN_IS_RPC_Logging.writeLog("Deserialized Object :", csumExists);
		
		csum.deSerialize(dis, this.m_CharSetEncoding);
		FN_IS_RPC_Logging.writeLog("Deserialized Object :", csum);
		}
		break;
		}
		}
		return error;
    }
    
    
    /**
     * Like closeObject, but procedure 24 also sends csumExists and csum after the update flag. It
     * makes one attempt, clears error 4, and closes with true afterwards.
     */
    public FN_IS_ErrorTuple closeCsumObject(FN_IS_LongCardinal object_handle, 
                                            FN_IS_Boolean update_flag, 
                                            FN_IS_Boolean csumExists, 
                                            FN_IS_LongCardinal csum) throws FN_IS_RPCException {

        FN_IS_RPC_Logging.writeLog("IS_SSI_1001", null, this.m_ClassName + "closeCsumObject()");
        FN_IS_RPCException rpce = null;
        FN_IS_ErrorTuple error = null;

        if (this.m_CSMHandle == null || this.m_CSMHandle.getLongCardinal() == 0) {
            rpce = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5120", null, "closeCsumObject()"), "IS_SSI_5120");
            FN_IS_RPC_Logging.writeLog(" ", rpce);
            throw rpce;
        }

        final short PROCEDURE_NUMBER = 24;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);

        try {

            FN_IS_RPC_Util.writeCardinal(dos, PROCEDURE_NUMBER);

            this.m_CSMHandle.serialize(dos, this.m_CharSetEncoding);
            FN_IS_RPC_Logging.writeLog("Object To Be Serialized :", this.m_CSMHandle);

            object_handle.serialize(dos, this.m_CharSetEncoding);
            FN_IS_RPC_Logging.writeLog("Object To Be Serialized :", object_handle);

            update_flag.serialize(dos, this.m_CharSetEncoding);
            FN_IS_RPC_Logging.writeLog("Object To Be Serialized :", update_flag);
            
            // The checksum flag and value go after the update flag in the order the caller
            // supplies them; nothing is read back.
            csumExists.serialize(dos, this.m_CharSetEncoding);
            FN_IS_RPC_Logging.writeLog("Object To Be Serialized :", csumExists);
            
            csum.serialize(dos, this.m_CharSetEncoding); 
            FN_IS_RPC_Logging.writeLog("Object To Be Serialized :", csum); 
            

            dos.flush();

        } catch (IOException ioe) {
            rpce = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5006", ioe));
            FN_IS_RPC_Logging.writeLog(" ", rpce);
            throw rpce;
        }

        this.m_CorConnection.setConnMode(1);
        openConnection(false);
        sendRPC(baos);

        error = new FN_IS_ErrorTuple();
        receiveRPC(error);

        // swallow CSM_INVALID_SESSION_HANDLE (error value 4) for this call

        if (error.getErrorValue()==4) {
            if (logger.isModerateTraceEnabled()) {
                logger.traceModerate(this.m_ClassName+"closeCsumObject(): received CSM_INVALID_SESSION_HANDLE " +
                        "after sending closeCsumObject RPC for "+object_handle+"; "+getLogonInfo());
            }
            // Error 4 is dropped, as in closeObject, so the close is reported as done.
            error.reset(new FN_IS_ErrorTuple());
        }

        if (logger.isModerateTraceEnabled()) {
            logger.traceModerate(this.m_ClassName+"closeCsumObject(): calling closeConnection after " +
                    "sending closeCsumObject RPC for "+object_handle);
        }
        
        closeConnection(true);

        FN_IS_RPC_Logging.writeLog("IS_SSI_1002", null, this.m_ClassName + "closeCsumObject()");
        return error;
    }


    /**
     * Sends procedure 9 with the session handle, the old descriptor and the new one; on success
     * the server's reply is read into new_page. This call does not check m_CSMHandle before
     * serializing it.
     */
    public FN_IS_ErrorTuple renameObject(FN_IS_CSM_ObjectDesc old_page, FN_IS_CSM_ObjectDesc new_page) throws FN_IS_RPCException {

        final short PROCEDURE_NUMBER = 9;

        ByteArrayOutputStream baos = null;
        DataOutputStream dos = null;

        FN_IS_RPCException rpce = null;
        FN_IS_ErrorTuple error = null;

        baos = new ByteArrayOutputStream();
        dos = new DataOutputStream(baos);

        // A new request buffer is made on each pass, so a retry after error 4 sends only the
        // new request.
        while ( true ) {
            baos = new ByteArrayOutputStream();
            dos = new DataOutputStream(baos);

            try {
                FN_IS_RPC_Util.writeCardinal(dos, PROCEDURE_NUMBER);

                this.m_CSMHandle.serialize(dos, this.m_CharSetEncoding);

                old_page.serialize(dos, this.m_CharSetEncoding);

                new_page.serialize(dos, this.m_CharSetEncoding);

                dos.flush();

            } catch (IOException ioe) {
                rpce = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5006", ioe));
                FN_IS_RPC_Logging.writeLog(" ", rpce);
                throw rpce;
            }

            this.m_CorConnection.setConnMode(1);
            this.openConnection(false);
            this.sendRPC(baos);

            error = new FN_IS_ErrorTuple();
            ByteArrayInputStream bais = this.receiveRPC(error);

            // 4: CSM_INVALID_SESSION_HANDLE
            if(error.getErrorValue()==4){
                // The server's error is cleared before re-logging on. A successful logon restarts
                // the loop and the tuple is replaced on the next pass; a failed one replaces it
                // with logon's error.
                error.reset(new FN_IS_ErrorTuple());
                this.closeConnection(true);
                FN_IS_ErrorTuple err = logon();
                if (!err.isSuccess()) {
                    error.reset(err);
                    break;
                }
            }else {
                // Unlike the other looping calls, the connection is not closed inside this branch;
                // the single close after the loop covers it.
                if (error.isSuccess()) {
                    DataInputStream dis = new DataInputStream(bais);
                    new_page.deSerialize(dis, this.m_CharSetEncoding);
                }
                break;
            }
        }

        // Runs on every exit from the loop, including after the close made before a failed
        // re-logon.
        this.closeConnection(true);
        return error;
    }

    /**
     * Sends procedure 26: the session handle, the new duration, two flags, the number of ranges,
     * then rangevect and errorvect. On success it reads n error tuples and then n cardinals from
     * the reply and stores them at indexes 0..n-1 of errorvect and num_updated.
     */
    public FN_IS_ErrorTuple updateDurations(FN_IS_LongCardinal new_duration,
                                            FN_IS_Boolean asc_order_flag,
                                            FN_IS_Boolean force_ageable_flag,
                                            FN_IS_Vector rangevect,
                                            FN_IS_Vector errorvect,
                                            FN_IS_Vector num_updated)
            throws FN_IS_RPCException
    {
        final short PROCEDURE_NUMBER = 26;

        ByteArrayOutputStream baos = null;
        DataOutputStream dos = null;

        FN_IS_RPCException rpce = null;
        FN_IS_ErrorTuple error = null;

        baos = new ByteArrayOutputStream();
        dos = new DataOutputStream(baos);

        // Validate parameters
        int n = rangevect.size();
        // Both output vectors must match rangevect's size because the reply is read by index up to
        // n. The message names only errorvect, though num_updated is checked too.
        if (errorvect.size() != n || num_updated.size() != n) {
            rpce = new FN_IS_RPCException("FN_IS_RPC_CSM_Service.updateDurations: rangevect size != errorvect size");
            FN_IS_RPC_Logging.writeLog(" ", rpce);
            throw rpce;
        }

        // A new buffer is made on each pass, so a retry after error 4 sends only the new
        // request.
        while ( true ) {
            baos = new ByteArrayOutputStream();
            dos = new DataOutputStream(baos);

            try {
                // Serialize data for RPC
                // Write procedure number
                FN_IS_RPC_Util.writeCardinal(dos, PROCEDURE_NUMBER);
                // Write handle
                this.m_CSMHandle.serialize(dos, this.m_CharSetEncoding);
                // Serialize the parameters:
                new_duration.serialize(dos, this.m_CharSetEncoding);
                asc_order_flag.serialize(dos, this.m_CharSetEncoding);
                force_ageable_flag.serialize(dos, this.m_CharSetEncoding);

                // The count is sent as a long cardinal ahead of the vectors. For three ranges it
                // is 3, followed by the three ranges and then errorvect's three entries.
                FN_IS_LongCardinal num_ranges = new FN_IS_LongCardinal(rangevect.size());
                num_ranges.serialize(dos,this.m_CharSetEncoding);
                rangevect.serialize(dos, true, this.m_CharSetEncoding);
                errorvect.serialize(dos, true, this.m_CharSetEncoding);

                dos.flush();

            } catch (IOException ioe) {
                rpce = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5006", ioe));
                FN_IS_RPC_Logging.writeLog(" ", rpce);
                throw rpce;
            }

            this.m_CorConnection.setConnMode(1);
            this.openConnection(false);
            this.sendRPC(baos);

            error = new FN_IS_ErrorTuple();
            // Session handling below matches renameObject: error 4 is cleared, the connection
            // closed and logon retried, and a single close follows the loop.
            ByteArrayInputStream bais = this.receiveRPC(error);

            // 4: CSM_INVALID_SESSION_HANDLE
            if (error.getErrorValue() == 4) {
                error.reset(new FN_IS_ErrorTuple());
                this.closeConnection(true);
                FN_IS_ErrorTuple err = logon();
                if (!err.isSuccess()) {
                    error.reset(err);
                    break;
                }
            } else {
                if (error.isSuccess()) {
                    // Deserialize the output parameters
                    DataInputStream dis = new DataInputStream(bais);
                    // Example with n = 3: the reply is read as three error tuples, which overwrite
                    // errorvect positions 0, 1 and 2, then three cardinals, which overwrite
                    // num_updated positions 0, 1 and 2.
                    int i;
                    // Elements are replaced with setElementAt on the Vector from getVector, which
                    // needs an existing element at each index; nothing is appended.
                    Vector ev = errorvect.getVector();
                    for (i=0; i<n; i++) {
                        FN_IS_ErrorTuple elt = new FN_IS_ErrorTuple();
                        elt.deSerialize(dis, m_CharSetEncoding);
                        ev.setElementAt(elt, i);
                    }

                    // The cardinal counts follow all n error tuples in the reply, so this loop
                    // must run after the first.
                    Vector num_upd_vect = num_updated.getVector();
                    for (i=0; i<n; i++) {
                        FN_IS_Cardinal elt= new FN_IS_Cardinal();
                        elt.deSerialize(dis, m_CharSetEncoding);
                        num_upd_vect.setElementAt(elt, i);
                    }
                }
                break;
            }
        }

        this.closeConnection(true);
        return error;
    }


    /**
     * After a logon with an empty name this is the resolved default three-part name; the
     * seven-argument openCsumObject may replace it on re-logon.
     */
    public FN_IS_String getCacheName() {
        return m_CacheName;
    }
}
