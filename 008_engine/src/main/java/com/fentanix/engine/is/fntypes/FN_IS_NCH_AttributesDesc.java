package com.fentanix.engine.is.fntypes;

import com.fentanix.engine.is.rpc.FN_IS_RPCException;
import com.fentanix.engine.is.rpc.util.FN_IS_RPC_Util;

import java.io.DataInputStream;

/**
 * Attributes of the image server system: its character set number and its release level
 * (major, minor, sub-minor, cycle).
 */
public class FN_IS_NCH_AttributesDesc
{
    private long m_charSet;
    private long[] m_releaseLevel = new long[4];

    public long getCharSet()
    {
        return m_charSet;
    }

    public long[] getReleaseLevelArray()
    {
        // Returns the field itself, so a caller's changes to the array show up in getReleaseLevel
        // and toString.
        return m_releaseLevel;
    }

    /**
     * The release level as text, for example "4.1.2.0".
     */
    public String getReleaseLevel()
    {
        return m_releaseLevel[0] + "." + m_releaseLevel[1] + "." + m_releaseLevel[2] + "." + m_releaseLevel[3];
    }

    public void deSerialize(DataInputStream dis, String charSetEncoding) throws FN_IS_RPCException
    {
        // The reply fixes this order: the character set as a long cardinal, then the four release
        // level parts as cardinals.
        m_charSet = FN_IS_RPC_Util.readLongCardinal(dis);
        for (int i = 0; i < m_releaseLevel.length; i++)
            m_releaseLevel[i] = FN_IS_RPC_Util.readCardinal(dis);
    }

    public String toString()
    {
        return "charSet=" + m_charSet + ", releaseLevel=" + getReleaseLevel();
    }
}
