package com.fentanix.engine.is.fntypes;

import com.fentanix.engine.is.rpc.FN_IS_RPCException;
import com.fentanix.engine.is.rpc.util.FN_IS_RPC_Util;

import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * Entry of the image server's document export log: sequence number (the most significant part
 * is the time in seconds), document id, action, whether the document is cataloged, and its old
 * and new index records. It goes back to the server with the result of applying it; the newer
 * (bidi) form of the call adds the time and text of the error.
 */
public class SSI_PD_logEntry
{
    private FN_IS_LongCardinal m_seqNumMs = new FN_IS_LongCardinal();
    private FN_IS_LongCardinal m_seqNumLs = new FN_IS_LongCardinal();
    private FN_IS_LongCardinal m_docId = new FN_IS_LongCardinal();
    private FN_IS_Integer m_action = new FN_IS_Integer();
    private FN_IS_Boolean m_catalogInDoctaba = new FN_IS_Boolean();
    private FN_IS_INX_DocIndexRec m_oldDir = new FN_IS_INX_DocIndexRec();
    private FN_IS_INX_DocIndexRec m_newDir = new FN_IS_INX_DocIndexRec();
    private FN_IS_ErrorTuple m_err = new FN_IS_ErrorTuple();
    /**
     * Zero until setErrTimestamp is called, just as m_errMessage stays an empty string until
     * setErrMessage, so a bidi reply always has both values.
     */
    private long m_errTimestamp;
    private String m_errMessage = "";

    public FN_IS_LongCardinal getSeqNumMs()
    {
        return m_seqNumMs;
    }

    public FN_IS_LongCardinal getSeqNumLs()
    {
        return m_seqNumLs;
    }

    public FN_IS_LongCardinal getDocId()
    {
        return m_docId;
    }

    public FN_IS_Integer getAction()
    {
        return m_action;
    }

    public FN_IS_Boolean getCatalogInDoctaba()
    {
        return m_catalogInDoctaba;
    }

    public FN_IS_INX_DocIndexRec getOldDir()
    {
        return m_oldDir;
    }

    public FN_IS_INX_DocIndexRec getNewDir()
    {
        return m_newDir;
    }

    public FN_IS_ErrorTuple getErr()
    {
        return m_err;
    }

    public void setErr(FN_IS_ErrorTuple err)
    {
        m_err = err;
    }

    /**
     * @param errTimestamp milliseconds since 1970
     */
    public void setErrTimestamp(long errTimestamp)
    {
        m_errTimestamp = errTimestamp;
    }

    public void setErrMessage(String errMessage)
    {
        m_errMessage = errMessage;
    }

    public void serialize(DataOutputStream dos, boolean bidi, String charSetEncoding) throws FN_IS_RPCException
    {
        m_seqNumMs.serialize(dos, charSetEncoding);
        m_seqNumLs.serialize(dos, charSetEncoding);
        m_docId.serialize(dos, charSetEncoding);
        m_err.serialize(dos, charSetEncoding);
        // Without bidi the reply ends after the error tuple, in the older form of the call.
        if (bidi)
        {
            // Held in milliseconds but sent in seconds; integer division drops the rest, e.g. 1500
            // ms is sent as 1.
            FN_IS_RPC_Util.writeLongCardinal(dos, m_errTimestamp / 1000L);
            // The message always goes as UTF-8, whatever charSetEncoding is.
            FN_IS_RPC_Util.writeString(dos, m_errMessage, "UTF-8");
        }
    }

    /**
     * Reads the seven fields in wire order; the error fields are only ever written, never read.
     */
    public void deSerialize(DataInputStream dis, String charSetEncoding) throws FN_IS_RPCException
    {
        m_seqNumMs.deSerialize(dis, charSetEncoding);
        m_seqNumLs.deSerialize(dis, charSetEncoding);
        m_docId.deSerialize(dis, charSetEncoding);
        m_action.deSerialize(dis, charSetEncoding);
        m_catalogInDoctaba.deSerialize(dis, charSetEncoding);
        m_oldDir.deSerialize(dis, charSetEncoding);
        m_newDir.deSerialize(dis, charSetEncoding);
    }
}
