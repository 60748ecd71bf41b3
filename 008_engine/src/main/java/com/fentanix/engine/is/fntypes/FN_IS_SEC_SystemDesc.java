/*
 * Reads the security service's character set number from a reply; it is the only field read, and
 * toString shows it as charSet= followed by the value.
 */
package com.fentanix.engine.is.fntypes;

import com.fentanix.engine.is.rpc.FN_IS_RPCException;

import java.io.DataInputStream;

/**
 * Defaults of the security service: its character set.
 */
public class FN_IS_SEC_SystemDesc
{
    private FN_IS_LongCardinal m_charSet = new FN_IS_LongCardinal();

    public void deSerialize(DataInputStream dis, String charSetEncoding) throws FN_IS_RPCException
    {
        m_charSet.deSerialize(dis, charSetEncoding);
    }

    public String toString()
    {
        return "charSet=" + m_charSet;
    }
}
