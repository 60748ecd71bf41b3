/*
 * Holds one int for the RPC cardinal type and hands it to FN_IS_RPC_Util for writing and reading;
 * neither the constructor nor the setter checks the range.
 */
package com.fentanix.engine.is.fntypes;

import com.fentanix.engine.is.rpc.FN_IS_RPCException;
import com.fentanix.engine.is.rpc.util.FN_IS_RPC_Util;

import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * RPC cardinal: an unsigned 16-bit value, two bytes on the wire.
 */
public class FN_IS_Cardinal
{
    private int m_value;

    /**
     * Leaves the value at 0.
     */
    public FN_IS_Cardinal()
    {
    }

    public FN_IS_Cardinal(int value)
    {
        m_value = value;
    }

    public int getCardinal()
    {
        return m_value;
    }

    public void setCardinal(int value)
    {
        m_value = value;
    }

    public int getLength(String charSetEncoding)
    {
        // Always 2, whatever the value or encoding, matching the two bytes on the wire.
        return 2;
    }

    public void serialize(DataOutputStream dos, String charSetEncoding) throws FN_IS_RPCException
    {
        FN_IS_RPC_Util.writeCardinal(dos, m_value);
    }

    public void deSerialize(DataInputStream dis, String charSetEncoding) throws FN_IS_RPCException
    {
        m_value = FN_IS_RPC_Util.readCardinal(dis);
    }

    public String toString()
    {
        return String.valueOf(m_value);
    }
}
