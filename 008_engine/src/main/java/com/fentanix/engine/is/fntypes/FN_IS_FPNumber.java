package com.fentanix.engine.is.fntypes;

import com.fentanix.engine.is.rpc.FN_IS_RPCException;
import com.fentanix.engine.is.rpc.util.FN_IS_RPC_Util;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.math.BigDecimal;

/**
 * Floating point index value, sent as a string of its plain decimal text.
 */
public class FN_IS_FPNumber
{
    private BigDecimal m_value = BigDecimal.ZERO;

    public FN_IS_FPNumber()
    {
    }

    public FN_IS_FPNumber(BigDecimal value)
    {
        m_value = value;
    }

    public BigDecimal getBigDecimal()
    {
        return m_value;
    }

    /**
     * Bytes that serialize writes: the count, the text and the pad byte of an odd count.
     */
    public int getLength(String charSetEncoding)
    {
        // The text is written as US-ASCII, one byte per character. So "12.5" takes 2 + 4 = 6
        // bytes, and "1.5" takes 2 + 3 + 1 = 6.
        int n = toString().length();
        return 2 + n + n % 2;
    }

    public void serialize(DataOutputStream dos, String charSetEncoding) throws FN_IS_RPCException
    {
        FN_IS_RPC_Util.writeString(dos, toString(), "US-ASCII");
    }

    public void deSerialize(DataInputStream dis, String charSetEncoding) throws FN_IS_RPCException
    {
        FN_IS_String s = new FN_IS_String();
        s.deSerialize(dis, "US-ASCII");
        // A string that is not decimal text makes BigDecimal throw NumberFormatException.
        m_value = new BigDecimal(s.getString());
    }

    public String toString()
    {
        // Plain text has no exponent, so 1E+3 is sent as "1000".
        return m_value.toPlainString();
    }
}
