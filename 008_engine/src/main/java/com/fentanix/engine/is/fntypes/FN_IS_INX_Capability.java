package com.fentanix.engine.is.fntypes;

import com.fentanix.engine.is.rpc.FN_IS_RPCException;

import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * Capability returned when an index object is locked and sent back to update it.
 */
public class FN_IS_INX_Capability
{
    /**
     * Starts at zero, so serializing before deSerialize sends a zero capability.
     */
    private FN_IS_LongCardinal m_capability = new FN_IS_LongCardinal();

    /**
     * Four bytes, the same long cardinal form it is read in.
     */
    public void serialize(DataOutputStream dos, String charSetEncoding) throws FN_IS_RPCException
    {
        m_capability.serialize(dos, charSetEncoding);
    }

    public void deSerialize(DataInputStream dis, String charSetEncoding) throws FN_IS_RPCException
    {
        m_capability.deSerialize(dis, charSetEncoding);
    }
}
