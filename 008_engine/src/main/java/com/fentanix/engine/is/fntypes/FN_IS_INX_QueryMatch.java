package com.fentanix.engine.is.fntypes;

import com.fentanix.engine.is.rpc.FN_IS_RPCException;

import java.io.DataInputStream;

/**
 * One document found by a query: its document index record.
 */
public class FN_IS_INX_QueryMatch
{
    private FN_IS_INX_DocIndexRec m_dir = new FN_IS_INX_DocIndexRec();

    /**
     * The record's length field is read and dropped inside FN_IS_INX_DocIndexRec.
     */
    public void deSerialize(DataInputStream dis, String charSetEncoding) throws FN_IS_RPCException
    {
        m_dir.deSerialize(dis, charSetEncoding);
    }
}
