/*
 * Wraps one boolean for RPC messages; callers set it through the constructor or setter,
 * deSerialize overwrites it from the stream, and both directions go through the cardinal routines
 * of FN_IS_RPC_Util.
 */
package com.fentanix.engine.is.fntypes;

import com.fentanix.engine.is.rpc.FN_IS_RPCException;
import com.fentanix.engine.is.rpc.util.FN_IS_RPC_Util;

import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * RPC boolean: a cardinal holding 1 for true and 0 for false.
 */
public class FN_IS_Boolean
{
    private boolean m_value;

    public FN_IS_Boolean()
    {
    }

    public FN_IS_Boolean(boolean value)
    {
        m_value = value;
    }

    public boolean getBoolean()
    {
        return m_value;
    }

    public void setBoolean(boolean value)
    {
        m_value = value;
    }

    public int getLength(String charSetEncoding)
    {
        // Fixed at 2, the size of the cardinal that serialize writes, whatever the value or
        // encoding.
        return 2;
    }

    public void serialize(DataOutputStream dos, String charSetEncoding) throws FN_IS_RPCException
    {
        FN_IS_RPC_Util.writeCardinal(dos, m_value ? 1 : 0);
    }

    public void deSerialize(DataInputStream dis, String charSetEncoding) throws FN_IS_RPCException
    {
        // Any nonzero cardinal reads as true, so 0 gives false while 1 or 5 give true; serialize
        // writes back only 1 or 0.
        m_value = FN_IS_RPC_Util.readCardinal(dis) != 0;
    }

    public String toString()
    {
        return String.valueOf(m_value);
    }
}
