package com.fentanix.engine.is.rpc;

import com.fentanix.apiimpl.util.SubSystem;
import com.fentanix.engine.is.fntypes.FN_IS_Boolean;
import com.fentanix.engine.is.fntypes.FN_IS_Cardinal;
import com.fentanix.engine.is.fntypes.FN_IS_ErrorTuple;
import com.fentanix.engine.is.fntypes.FN_IS_INX_Capability;
import com.fentanix.engine.is.fntypes.FN_IS_INX_DocClassDesc;
import com.fentanix.engine.is.fntypes.FN_IS_INX_DocIndexRec;
import com.fentanix.engine.is.fntypes.FN_IS_INX_Filter;
import com.fentanix.engine.is.fntypes.FN_IS_INX_KeyCondition;
import com.fentanix.engine.is.fntypes.FN_IS_INX_Query;
import com.fentanix.engine.is.fntypes.FN_IS_LongCardinal;
import com.fentanix.engine.is.fntypes.FN_IS_String;
import com.fentanix.engine.is.fntypes.FN_IS_Vector;
import com.fentanix.engine.is.fntypes.SSI_EM_DocClassGUIDs;
import com.fentanix.engine.is.rpc.util.FN_IS_RPC_LocaleException;
import com.fentanix.engine.is.rpc.util.FN_IS_RPC_Util;
import com.fentanix.engine.util.Logger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Client for the INX remote calls. Each call logs on again and retries
 * when the server rejects the session handle.
 */
public class FN_IS_RPC_INX_Service extends FN_IS_RPC_AbstractRPCService
{
    private static final Logger logger = Logger.getLogger(
            FN_IS_RPC_INX_Service.class, SubSystem.SSI);

    /**
     * This is null until a session exists. Every method that talks to the server refuses to run
     * while it is null.
     */
    private FN_IS_LongCardinal m_INXHandle = null;

    private FN_IS_INX_Query m_QueryObject = null;

    /**
         * Gets the FN_IS_INX_Query object, or a new one if none is stored
         */
    public FN_IS_INX_Query getQueryObject()
    {
        // A fresh query is returned but not stored. Repeated calls without setQueryObject give
        // distinct objects, and changes to them are not kept here.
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

        // The session handle must exist before any call. A null handle throws 5120 before anything
        // is sent, and missing required arguments throw 5113.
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

        // The retry loop has no pass limit. It repeats while the server answers 2 and logon()
        // succeeds, and it ends on any other server answer or on a failed re-logon.
        do
        {
            ByteArrayOutputStream baos;
            DataOutputStream dos;

            // The request buffer is rebuilt on every pass. A retry after logon() therefore
            // serializes m_INXHandle as it stands then, instead of resending the bytes built with
            // the rejected handle.
            baos = new ByteArrayOutputStream();
            dos = new DataOutputStream(baos);

            // put service code
            FN_IS_RPC_Util.writeCardinal(dos, 10);

            try
            {
                // default wantNewDIR to false
                if (wantNewDIR == null)
                    wantNewDIR = new FN_IS_Boolean(false);

                // The wire order is fixed and must match what the server reads: service code,
                // handle, capability, DIR, then the wantNewDIR flag.
                m_INXHandle.serialize(dos, m_CharSetEncoding);
                capability_typ.serialize(dos, m_CharSetEncoding);
                dir.serialize(dos, m_CharSetEncoding);
                wantNewDIR.serialize(dos, m_CharSetEncoding);
                dos.flush();
            }
            catch (IOException ioe)
            {
                // A serialization failure becomes an RPC exception with code 5006. No connection
                // has been opened at this point.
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
                // A failed logon ends the call. A successful one loops, and the request is sent
                // again with the current handle.
                err = logon();
                // if the logon fails, then we're done, otherwise loop around
                // again.
                if (!err.isSuccess())
                {
                    logger.warn("FN_IS_RPC_INX_Service re-logon failed after receiving INX_INVALID_SESSION_HANDLE: " + getLogonInfo());
                    // The caller gets the logon failure in place of the 2, so a failed re-logon is
                    // reported as a logon error.
                    error.reset(err);
                    closeConnection(false);
                    return error;
                }
            }
            else
            {
                // Closing before reading the reply is fine, because the reply body is already held
                // in memory in bais.
                closeConnection(false);
                if (error.isSuccess())
                {
                    DataInputStream dis = new DataInputStream(bais);

                    // The server sends capability and DIR back only when a new DIR was asked for.
                    // capability_typ is overwritten in place, so the caller's capability object
                    // changes too. new_dir must be non-null whenever wantNewDIR is true.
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
            // The connection is closed before the error value is checked. Both branches below
            // therefore work only on the buffered reply.
            closeConnection(false);
            // 2 is INX_INVALID_SESSION_HANDLE
            if (error.getErrorValue() != 2)
            {
                if (error.isSuccess())
                {
                    DataInputStream dis = new DataInputStream(bais);
                    // A null folderids is replaced by a local vector only. The ids read into it
                    // are not seen by the caller, so pass a vector to get the result.
                    if (folderids == null)
                        folderids = new FN_IS_Vector();

                    // The class name names the element type the vector builds while reading. It
                    // must match what the server sends, which here is long cardinal folder ids.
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
                logon();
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
                // The service code is written inside the try here, so an IOException from it is
                // also turned into 5006.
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
                // The timestamp is read only on success. On failure time_stamp is left as the
                // caller passed it.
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
                // A null unfile_tab is sent as false.
                if (unfile_tab == null)
                    unfile_tab = new FN_IS_Boolean(false);

                m_INXHandle.serialize(dos, m_CharSetEncoding);
                // The folder id goes before the document ids on the wire, although the IDL above
                // lists doc_id first. The count comes before the ids so the server knows how many
                // follow. For example, three ids send folder, 3, id0, id1, id2, unfile_tab.
                folderId.serialize(dos, m_CharSetEncoding);
                FN_IS_RPC_Util.writeCardinal(dos, doc_id.length);
                for (int doc_id_number = 0; doc_id_number < doc_id.length; doc_id_number++)
                {
                    // A null element throws while the request is still only in the local buffer,
                    // so nothing reaches the server. Elements before it have been written only to
                    // that buffer.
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

            // This service returns only the error value, so the reply body is not read.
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
        // An empty string and a null both mean no condition, and the query gets an empty key
        // vector. Only a non-empty string is parsed.
        if (!key_condition.getString().equals(""))
        {
            // fillKeyCondition reports through err, the same tuple this method returns.
            fillKeyCondition(key_condition, keyConditionObj, err);

            // On a parse failure the method returns before any setter runs, so query keeps its
            // previous contents.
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
        // Zero for maxRec, direction and currentRec, and a continue flag of false, set up a new
        // search rather than a continued one.
        FN_IS_Cardinal maxRec = new FN_IS_Cardinal(0);
        FN_IS_Cardinal direction = new FN_IS_Cardinal(0);
        FN_IS_LongCardinal currentRec = new FN_IS_LongCardinal(0L);
        FN_IS_Cardinal docClosedFilter = new FN_IS_Cardinal(2);
        FN_IS_Vector folderOrig = new FN_IS_Vector();
        FN_IS_Vector folderPosn = new FN_IS_Vector();
        FN_IS_Cardinal folderClosedFilter = new FN_IS_Cardinal(2);

        // Every field is overwritten, so values already in query are discarded, including
        // continuation state from an earlier search.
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
            // Unlike the other calls, one error tuple is created before the loop and passed to
            // receiveRPC on every pass.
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
                    // Each element is read as SSI_EM_DocClassGUIDs. The vector is filled from the
                    // reply, so the caller should pass it empty.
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
        FN_IS_ErrorTuple error = null;
        FN_IS_Vector class_desc = new FN_IS_Vector();
        error = getAllDclDescs(class_desc);

        if (!error.isSuccess())
            return error;

        // Each element is cast to FN_IS_INX_DocClassDesc, so getAllDclDescs must fill class_desc
        // with that type only.
        int n = class_desc.size();
        for (int i = 0; i < n; i++)
        {
            SSI_EM_DocClassGUIDs ent = new SSI_EM_DocClassGUIDs();
            FN_IS_INX_DocClassDesc dc_desc = (FN_IS_INX_DocClassDesc) class_desc.elementAt(i);
            FN_IS_Cardinal os_id = dc_desc.getCeOsId();
            FN_IS_String dc_name = dc_desc.getDocClassName();
            ent.setDocClassName(dc_name);
            // A zero object store id is not mapped. Both GUIDs get the all-zero GUID string and
            // mapDocClassIdToGUIDs is not called.
            if (os_id.getCardinal() == 0)
            {
                FN_IS_String null_guid = new FN_IS_String("{00000000-0000-0000-0000-000000000000}");
                ent.setDefDomainGUID(null_guid);
                ent.setDefObjStoreGUID(null_guid);
            }
            else
            {
                // A mapping failure returns at once. Entries already added for earlier classes
                // stay in dclClass.
                error = mapDocClassIdToGUIDs(os_id, ent);
                if (!error.isSuccess())
                    return error;
            }
            // Entries go in at index i, so they keep the order of class_desc.
            dclClass.add(i, ent);
        }
        // When the loop never calls mapDocClassIdToGUIDs, or the list is empty, this is the
        // successful tuple from getAllDclDescs.
        return error;
    }

}
