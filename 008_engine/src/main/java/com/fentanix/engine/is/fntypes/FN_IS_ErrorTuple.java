package com.fentanix.engine.is.fntypes;

import com.fentanix.engine.is.rpc.FN_IS_RPCException;
import com.fentanix.engine.is.rpc.util.FN_IS_RPC_Util;

import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * Result of an RPC call: the service's error value and the error number, whose top byte is the
 * category, next byte the function and low 16 bits the number. Both zero means success. On the
 * wire: the error value as a cardinal, then the error number as a long cardinal.
 */
public class FN_IS_ErrorTuple
{
    private int m_errorValue;
    private long m_errNum;

    public FN_IS_ErrorTuple()
    {
    }

    /**
     * Takes the packed error number as it is, with no split into category, function and number.
     */
    public FN_IS_ErrorTuple(long errNum, int errorValue)
    {
        m_errNum = errNum;
        m_errorValue = errorValue;
    }

    public FN_IS_ErrorTuple(short category, short function, int number, int errorValue)
    {
        // Each part is masked to its field, so out-of-range bits are dropped. For example,
        // category 1, function 2 and number 3 give 0x01020003.
        m_errNum = ((category & 0xFFL) << 24) | ((function & 0xFFL) << 16) | (number & 0xFFFFL);
        m_errorValue = errorValue;
    }

    public boolean isSuccess()
    {
        return m_errNum == 0 && m_errorValue == 0;
    }

    public int getErrorValue()
    {
        return m_errorValue;
    }

    public long getErrNum()
    {
        return m_errNum;
    }

    public void setErrNum(long errNum)
    {
        m_errNum = errNum;
    }

    public int getCategory()
    {
        return (int) ((m_errNum >> 24) & 0xFF);
    }

    public int getFunction()
    {
        return (int) ((m_errNum >> 16) & 0xFF);
    }

    public int getNumber()
    {
        return (int) (m_errNum & 0xFFFF);
    }

    /**
     * Copies both fields from err, which must not be null.
     */
    public void reset(FN_IS_ErrorTuple err)
    {
        m_errNum = err.m_errNum;
        m_errorValue = err.m_errorValue;
    }

    /**
     * The tuple as text, for example "<90,6,31>".
     */
    public String getString()
    {
        return "<" + getCategory() + "," + getFunction() + "," + getNumber() + ">";
    }

    public void serialize(DataOutputStream dos, String charSetEncoding) throws FN_IS_RPCException
    {
        // The error value goes before the error number, and deSerialize reads them in the same
        // order.
        FN_IS_RPC_Util.writeCardinal(dos, m_errorValue);
        FN_IS_RPC_Util.writeLongCardinal(dos, m_errNum);
    }

    public void deSerialize(DataInputStream dis, String charSetEncoding) throws FN_IS_RPCException
    {
        m_errorValue = FN_IS_RPC_Util.readCardinal(dis);
        m_errNum = FN_IS_RPC_Util.readLongCardinal(dis);
    }

    public String toString()
    {
        return getString();
    }
}
