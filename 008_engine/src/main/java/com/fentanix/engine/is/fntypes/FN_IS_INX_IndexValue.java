/*
 * Pairs an index id with an optional typed choice. A null choice is written as an empty choice and
 * read back as null, so a cleared index survives a round trip. getLength gives the bytes serialize
 * writes.
 */
package com.fentanix.engine.is.fntypes;

import com.fentanix.engine.is.rpc.FN_IS_RPCException;

import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * Index id and value. A null value, which clears the index, is sent as a choice of type 0.
 */
public class FN_IS_INX_IndexValue
{
    private FN_IS_Cardinal m_indexId = new FN_IS_Cardinal();
    /**
     * Null means the index is cleared.
     */
    private FN_IS_INX_IndexChoice m_value;

    public FN_IS_INX_IndexValue()
    {
    }

    public FN_IS_INX_IndexValue(FN_IS_Cardinal indexId, FN_IS_INX_IndexChoice value)
    {
        m_indexId = indexId;
        m_value = value;
    }

    public FN_IS_Cardinal getIndexId()
    {
        return m_indexId;
    }

    public void setIndexId(FN_IS_Cardinal indexId)
    {
        m_indexId = indexId;
    }

    public FN_IS_INX_IndexChoice getValue()
    {
        return m_value;
    }

    public void setValue(FN_IS_INX_IndexChoice value)
    {
        m_value = value;
    }

    public int getLength(String charSetEncoding)
    {
        // 2 for the id plus the choice's length, or 2 for a bare type when cleared. For example, a
        // long cardinal value gives 2 + (2 + 4) = 8, and a null value gives 4.
        return 2 + (m_value != null ? m_value.getLength(charSetEncoding) : 2);
    }

    public void serialize(DataOutputStream dos, String charSetEncoding) throws FN_IS_RPCException
    {
        m_indexId.serialize(dos, charSetEncoding);
        (m_value != null ? m_value : new FN_IS_INX_IndexChoice()).serialize(dos, charSetEncoding);
    }

    public void deSerialize(DataInputStream dis, String charSetEncoding) throws FN_IS_RPCException
    {
        m_indexId.deSerialize(dis, charSetEncoding);
        // A new choice each time, so nothing from an earlier read carries over.
        m_value = new FN_IS_INX_IndexChoice();
        m_value.deSerialize(dis, charSetEncoding);
        // A type-0 choice comes back with a null value. Setting m_value to null gives the same
        // state a caller uses to clear the index.
        if (m_value.getValue() == null)
            m_value = null;
    }

    public String toString()
    {
        return m_indexId + "=" + m_value;
    }
}
