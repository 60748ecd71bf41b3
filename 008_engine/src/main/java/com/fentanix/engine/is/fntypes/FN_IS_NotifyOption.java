package com.fentanix.engine.is.fntypes;

import com.fentanix.engine.is.rpc.FN_IS_RPCException;

import java.io.DataOutputStream;

/**
 * How the caller is told that a request finished: the option type and, for a queue, its name
 * (sent only when given).
 */
public class FN_IS_NotifyOption
{
    private FN_IS_Cardinal m_type;
    private FN_IS_ThreePartName m_queue;

    public FN_IS_NotifyOption(FN_IS_Cardinal type, FN_IS_ThreePartName queue)
    {
        m_type = type;
        m_queue = queue;
    }

    public void serialize(DataOutputStream dos, String charSetEncoding) throws FN_IS_RPCException
    {
        m_type.serialize(dos, charSetEncoding);
        // Without a queue the message holds only the type; no empty name is sent in its place.
        if (m_queue != null)
            m_queue.serialize(dos, charSetEncoding);
    }
}
