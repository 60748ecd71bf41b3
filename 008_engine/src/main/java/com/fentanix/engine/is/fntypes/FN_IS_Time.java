/*
 * Converts between java.util.Date and whole seconds since the epoch, which is the value written
 * and read as a long cardinal.
 */
package com.fentanix.engine.is.fntypes;

import com.fentanix.engine.is.rpc.FN_IS_RPCException;
import com.fentanix.engine.is.rpc.util.FN_IS_RPC_Util;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Date;

/**
 * RPC time: seconds since January 1, 1970 GMT as a long cardinal.
 */
public class FN_IS_Time
{
    private long m_seconds;

    public FN_IS_Time()
    {
    }

    public FN_IS_Time(Date time)
    {
        // Integer division drops the milliseconds, so 1500 ms is stored as 1 second and getTime
        // then returns 1000 ms.
        m_seconds = time.getTime() / 1000L;
    }

    public Date getTime()
    {
        return new Date(m_seconds * 1000L);
    }

    public void serialize(DataOutputStream dos, String charSetEncoding) throws FN_IS_RPCException
    {
        FN_IS_RPC_Util.writeLongCardinal(dos, m_seconds);
    }

    public void deSerialize(DataInputStream dis, String charSetEncoding) throws FN_IS_RPCException
    {
        m_seconds = FN_IS_RPC_Util.readLongCardinal(dis);
    }
}
