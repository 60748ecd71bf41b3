/*
 * Wraps a signed 32-bit int. It is written and read with writeInt and readInt, and any IOException
 * is wrapped in FN_IS_RPCException. The length is always 4.
 */
package com.fentanix.engine.is.fntypes;

import com.fentanix.engine.is.rpc.FN_IS_RPCException;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * RPC long integer: a signed 32-bit value, four bytes on the wire.
 */
public class FN_IS_LongInteger
{
    private int m_value;

    public FN_IS_LongInteger()
    {
    }

    public FN_IS_LongInteger(int value)
    {
        m_value = value;
    }

    public int getLongInteger()
    {
        return m_value;
    }

    public int getLength(String charSetEncoding)
    {
        // Always 4, the same width as FN_IS_LongCardinal. The two differ only in signedness.
        return 4;
    }

    public void serialize(DataOutputStream dos, String charSetEncoding) throws FN_IS_RPCException
    {
        try
        {
            // High byte first. For example, -1 goes out as FF FF FF FF.
            dos.writeInt(m_value);
        }
        catch (IOException ioe)
        {
            throw new FN_IS_RPCException(ioe);
        }
    }

    public void deSerialize(DataInputStream dis, String charSetEncoding) throws FN_IS_RPCException
    {
        try
        {
            // Four bytes read as a signed value. For example, 80 00 00 00 gives -2147483648.
            m_value = dis.readInt();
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
