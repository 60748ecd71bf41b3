/*
 * Holds a GUID's text and gives it back three ways: as the String, as ASCII bytes, or written to
 * an RPC stream as a string.
 */
package com.fentanix.engine.is.fntypes;

import com.fentanix.engine.is.rpc.FN_IS_RPCException;
import com.fentanix.engine.is.rpc.util.FN_IS_RPC_Util;

import java.io.DataOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * A GUID in its text form, "{xxxxxxxx-xxxx-xxxx-xxxx-xxxxxxxxxxxx}", sent as a string.
 */
public class FN_IS_GUID
{
    private String m_guid;

    public FN_IS_GUID(String guid)
    {
        m_guid = guid;
    }

    public String getString()
    {
        return m_guid;
    }

    /**
     * The text as ASCII bytes.
     */
    public byte[] getByteString()
    {
        // Under String.getBytes, any character outside ASCII becomes '?'.
        return m_guid.getBytes(StandardCharsets.US_ASCII);
    }

    public void serialize(DataOutputStream dos, String charSetEncoding) throws FN_IS_RPCException
    {
        // Written with the caller's encoding, not the fixed ASCII that getByteString uses.
        FN_IS_RPC_Util.writeString(dos, m_guid, charSetEncoding);
    }

    public String toString()
    {
        return m_guid;
    }
}
