package com.fentanix.engine.is.fntypes;

import com.fentanix.engine.is.rpc.FN_IS_RPCException;
import com.fentanix.engine.is.rpc.util.FN_IS_RPC_Util;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * RPC byte array: a long cardinal byte count, the bytes, and a zero byte when the count is odd.
 * Replies that send the count on its own are read with deSerialize(dis, len, ...).
 */
public class FN_IS_ByteArray
{
    private byte[] m_bytes;

    public FN_IS_ByteArray()
    {
        // Starts empty rather than null, so getLength and serialize work before any set.
        m_bytes = new byte[0];
    }

    public FN_IS_ByteArray(byte[] bytes)
    {
        m_bytes = bytes;
    }

    public byte[] getBytes()
    {
        return m_bytes;
    }

    public void setBytes(byte[] bytes)
    {
        m_bytes = bytes;
    }

    /**
     * Counts the data bytes only, not the count prefix or the padding byte.
     */
    public int getLength(String charSetEncoding)
    {
        return m_bytes.length;
    }

    public void serialize(DataOutputStream dos, String charSetEncoding) throws FN_IS_RPCException
    {
        FN_IS_RPC_Util.writeBytes2(dos, m_bytes);
    }

    public void deSerialize(DataInputStream dis, String charSetEncoding) throws FN_IS_RPCException
    {
        deSerialize(dis, (int) FN_IS_RPC_Util.readLongCardinal(dis), charSetEncoding);
    }

    public void deSerialize(DataInputStream dis, int len, String charSetEncoding) throws FN_IS_RPCException
    {
        m_bytes = new byte[len];
        try
        {
            dis.readFully(m_bytes);
            // An odd count carries one pad byte so the data fills whole 2-byte units: 3 bytes take
            // 4 on the wire.
            if (len % 2 == 1)
                dis.skipBytes(1);
        }
        catch (IOException ioe)
        {
            throw new FN_IS_RPCException(ioe);
        }
    }
}
