package com.fentanix.engine.is.fntypes;

import com.fentanix.engine.is.rpc.FN_IS_RPCException;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Bulk data of a call. It is sent as bulk packets of at most 65535 bytes, each with its length,
 * the bulk stream type and an end-of-message flag set on the last one; it is received as the
 * bytes the bulk frames carried.
 */
public class FN_IS_Stream
{
    private byte[] m_buffer;

    public FN_IS_Stream()
    {
        m_buffer = new byte[0];
    }

    public FN_IS_Stream(byte[] buffer)
    {
        m_buffer = buffer;
    }

    public byte[] getBuffer()
    {
        return m_buffer;
    }

    public ByteArrayInputStream getBisStream()
    {
        return new ByteArrayInputStream(m_buffer);
    }

    public DataInputStream getDisStream()
    {
        return new DataInputStream(getBisStream());
    }

    public void serialize(DataOutputStream dos, String charSetEncoding) throws FN_IS_RPCException
    {
        try
        {
            int pos = 0;
            do
            {
                // The length must fit the 16-bit field, so 150000 bytes go as packets of 65535,
                // 65535 and 18930.
                int len = Math.min(m_buffer.length - pos, 65535);
                dos.writeShort(len);
                dos.writeByte(1);
                // Only the last packet carries the end-of-message flag. An empty buffer still
                // sends one packet of length 0 with the flag set, because the loop runs once.
                dos.writeByte(pos + len >= m_buffer.length ? 1 : 0);
                dos.write(m_buffer, pos, len);
                pos += len;
            }
            while (pos < m_buffer.length);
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
            // Takes all that is left in the stream as the bulk data.
            m_buffer = dis.readAllBytes();
        }
        catch (IOException ioe)
        {
            throw new FN_IS_RPCException(ioe);
        }
    }
}
