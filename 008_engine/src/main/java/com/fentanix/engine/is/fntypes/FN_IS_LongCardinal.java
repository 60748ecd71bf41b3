/*
 * Holds an unsigned 32-bit value in a long, so values above 2^31 - 1 stay positive. Reading and
 * writing go through FN_IS_RPC_Util, and the length is always 4.
 */
package com.fentanix.engine.is.fntypes;

import com.fentanix.engine.is.rpc.FN_IS_RPCException;
import com.fentanix.engine.is.rpc.util.FN_IS_RPC_Util;

import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * RPC long cardinal: an unsigned 32-bit value, four bytes on the wire.
 */
public class FN_IS_LongCardinal
{
    /**
     * A long, because an int would turn values from 2^31 up into negative numbers.
     */
    private long m_value;

    public FN_IS_LongCardinal()
    {
    }

    public FN_IS_LongCardinal(long value)
    {
        m_value = value;
    }

    public long getLongCardinal()
    {
        return m_value;
    }

    public void setLongCardinal(long value)
    {
        m_value = value;
    }

    public boolean isEquivalent(FN_IS_LongCardinal other)
    {
        // Null gives false. Otherwise the two values are compared directly.
        return other != null && other.m_value == m_value;
    }

    public int getLength(String charSetEncoding)
    {
        // Always 4, whatever the encoding.
        return 4;
    }

    public void serialize(DataOutputStream dos, String charSetEncoding) throws FN_IS_RPCException
    {
        // setLongCardinal takes any long. This line writes the value back through the helper.
        FN_IS_RPC_Util.writeLongCardinal(dos, m_value);
    }

    public void deSerialize(DataInputStream dis, String charSetEncoding) throws FN_IS_RPCException
    {
        m_value = FN_IS_RPC_Util.readLongCardinal(dis);
    }

    public String toString()
    {
        return String.valueOf(m_value);
    }
}
