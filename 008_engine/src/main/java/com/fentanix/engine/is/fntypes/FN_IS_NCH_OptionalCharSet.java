package com.fentanix.engine.is.fntypes;

import com.fentanix.engine.is.rpc.FN_IS_RPCException;

import java.io.DataInputStream;

/**
 * Character set name the name service gives to use in place of the system's.
 */
public class FN_IS_NCH_OptionalCharSet
{
    private FN_IS_String m_optCharSet = new FN_IS_String();

    public void deSerialize(DataInputStream dis, String charSetEncoding) throws FN_IS_RPCException
    {
        // A counted string, decoded with the encoding passed in rather than a fixed one.
        m_optCharSet.deSerialize(dis, charSetEncoding);
    }

    public String getOptCharSet()
    {
        return m_optCharSet.getString();
    }
}
