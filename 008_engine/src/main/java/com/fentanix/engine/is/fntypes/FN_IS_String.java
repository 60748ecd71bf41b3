package com.fentanix.engine.is.fntypes;

import com.fentanix.engine.is.rpc.FN_IS_RPCException;
import com.fentanix.engine.is.rpc.util.FN_IS_RPC_Util;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

/**
 * RPC string: a cardinal byte count, the bytes in the session's character set, and a zero byte
 * when the count is odd. A string read from the wire or built from bytes keeps those bytes.
 */
public class FN_IS_String
{
    private String m_string;
    private byte[] m_bytes;

    public FN_IS_String()
    {
        m_string = "";
    }

    public FN_IS_String(String str)
    {
        m_string = str;
    }

    public FN_IS_String(byte[] bytes)
    {
        m_bytes = bytes;
        // ISO-8859-1 maps each byte to one char, so the text matches the bytes one to one.
        // serialize still sends the kept bytes.
        m_string = new String(bytes, java.nio.charset.StandardCharsets.ISO_8859_1);
    }

    public String getString()
    {
        return m_string;
    }

    public byte[] getByteString()
    {
        return m_bytes;
    }

    public int getLength(String charSetEncoding)
    {
        // Counts the bytes without the pad byte. Bytes kept from the wire or the constructor are
        // used in place of encoding the text.
        return m_bytes != null ? m_bytes.length : toBytes(m_string, charSetEncoding).length;
    }

    public void serialize(DataOutputStream dos, String charSetEncoding) throws FN_IS_RPCException
    {
        FN_IS_RPC_Util.writeBytes(dos, m_bytes != null ? m_bytes : toBytes(m_string, charSetEncoding));
    }

    /**
     * Writes the string in a field of maxLen bytes, preceded by maxLen.
     */
    public void serialize(DataOutputStream dos, int maxLen, String charSetEncoding) throws FN_IS_RPCException
    {
        FN_IS_RPC_Util.writeString(dos, m_string, maxLen, charSetEncoding);
    }

    public void deSerialize(DataInputStream dis, String charSetEncoding) throws FN_IS_RPCException
    {
        // The byte count comes first, as a cardinal.
        deSerialize(dis, FN_IS_RPC_Util.readCardinal(dis), charSetEncoding);
    }

    /**
     * Reads a string of len bytes whose count was sent on its own.
     */
    public void deSerialize(DataInputStream dis, int len, String charSetEncoding) throws FN_IS_RPCException
    {
        m_bytes = new byte[len];
        try
        {
            dis.readFully(m_bytes);
            // Strings are padded to an even length, so a 5-byte string takes 6 bytes on the wire
            // after its count.
            if (len % 2 == 1)
                dis.skipBytes(1);
            m_string = new String(m_bytes, charSetEncoding);
        }
        catch (UnsupportedEncodingException use)
        {
            // An unknown encoding name falls back to the platform default. The bytes are kept
            // either way.
            m_string = new String(m_bytes);
        }
        catch (IOException ioe)
        {
            throw new FN_IS_RPCException(ioe);
        }
    }

    static byte[] toBytes(String str, String charSetEncoding)
    {
        try
        {
            return str.getBytes(charSetEncoding);
        }
        catch (UnsupportedEncodingException use)
        {
            // The same fallback to the platform default when encoding.
            return str.getBytes();
        }
    }

    public String toString()
    {
        return m_string;
    }
}
