/*
 * Wraps a signed 16-bit value. It is written and read as two big-endian bytes through
 * DataOutputStream and DataInputStream, and any IOException is wrapped in FN_IS_RPCException.
 */
package com.fentanix.engine.is.fntypes;

import com.fentanix.engine.is.rpc.FN_IS_RPCException;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * RPC integer: a signed 16-bit value, two bytes on the wire.
 */
public class FN_IS_Integer
{
    private short m_value;

    public FN_IS_Integer()
    {
    }

    public FN_IS_Integer(short value)
    {
        m_value = value;
    }

    public short getInteger()
    {
        return m_value;
    }

    public void serialize(DataOutputStream dos, String charSetEncoding) throws FN_IS_RPCException
    {
        try
        {
            // writeShort puts the high byte first, so 258 goes out as 01 02.
            dos.writeShort(m_value);
        }
        catch (IOException ioe)
        {
            // Wraps the IOException so callers deal only with FN_IS_RPCException.
            throw new FN_IS_RPCException(ioe);
        }
    }

    public void deSerialize(DataInputStream dis, String charSetEncoding) throws FN_IS_RPCException
    {
        try
        {
            // readShort sign-extends the value. For example, bytes FF FE read as -2.
            m_value = dis.readShort();
        }
        catch (IOException ioe)
        {
            throw new FN_IS_RPCException(ioe);
        }
    }

    public String toString()
    {
        return String.valueOf(m_value);
    }
}
