/*
 * Pairs a byte count with a vector of index values. On write, the count is the set value or is
 * computed from the vector. On read, the count is consumed and the vector follows.
 */
package com.fentanix.engine.is.fntypes;

import com.fentanix.engine.is.rpc.FN_IS_RPCException;

import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * Document index record: the byte length of its index values, then the index values.
 */
public class FN_IS_INX_DocIndexRec
{
    /**
     * Stays null until setLength is called, and serialize uses that null to decide whether to
     * compute the count.
     */
    private FN_IS_Cardinal m_length;
    private FN_IS_Vector m_indexes = new FN_IS_Vector();

    public void setLength(FN_IS_Cardinal length)
    {
        m_length = length;
    }

    public FN_IS_Vector getIndexes()
    {
        return m_indexes;
    }

    public void setIndexes(FN_IS_Vector indexes)
    {
        m_indexes = indexes;
    }

    /**
     * Covers only the index vector, not the count field that goes in front of it.
     */
    public int getLength(String charSetEncoding)
    {
        return m_indexes.getLength(charSetEncoding);
    }

    /**
     * The length sent is the one set, or else the index values' length.
     */
    public void serialize(DataOutputStream dos, String charSetEncoding) throws FN_IS_RPCException
    {
        (m_length != null ? m_length : new FN_IS_Cardinal(getLength(charSetEncoding))).serialize(dos, charSetEncoding);
        m_indexes.serialize(dos, charSetEncoding);
    }

    public void deSerialize(DataInputStream dis, String charSetEncoding) throws FN_IS_RPCException
    {
        // The count is read only so the stream moves past it; m_length keeps whatever it held
        // before.
        FN_IS_Cardinal length = new FN_IS_Cardinal();
        length.deSerialize(dis, charSetEncoding);
        // Each element is built as an FN_IS_INX_IndexValue, named here by class.
        m_indexes.deSerialize(dis, "com.fentanix.engine.is.fntypes.FN_IS_INX_IndexValue", charSetEncoding);
    }

    public String toString()
    {
        return m_indexes.toString();
    }
}
