/*
 * Puts failures from image server calls into one checked exception type. Built from an error
 * tuple, it keeps the tuple and marks the server unavailable when the error number is in the
 * not-available list. Built from an RPC exception, it copies that exception's code, tuple, flag
 * and reject reason, and keeps it as the cause.
 */
package com.fentanix.engine.is.fntypes;

import com.fentanix.engine.is.rpc.FN_IS_RPCException;
import com.fentanix.engine.is.rpc.util.FN_IS_RPC_ErrorConstants;

/**
 * Failure of an SSI call: either an unsuccessful error tuple from the image server or an RPC
 * exception, whose code, tuple and availability flag it carries.
 */
public class SSI_Exception extends Exception
{
    private String m_errorCode;
    private FN_IS_ErrorTuple m_errorTuple;
    private boolean m_isImsUnavailable;
    /**
     * -1 stands for no reject reason, and only the RPC-exception constructor replaces it.
     */
    private short m_rejectReason = -1;

    public SSI_Exception()
    {
    }

    public SSI_Exception(String message)
    {
        super(message);
    }

    public SSI_Exception(FN_IS_ErrorTuple err)
    {
        super(err.getString());
        m_errorTuple = err;
        // One match in the list is enough to set the flag.
        for (long num : FN_IS_RPC_ErrorConstants.IMS_NOT_AVAILABLE)
        {
            if (num == err.getErrNum())
                m_isImsUnavailable = true;
        }
    }

    public SSI_Exception(FN_IS_RPCException rpce)
    {
        super(rpce.getMessage(), rpce);
        m_errorCode = rpce.getErrorCode();
        m_errorTuple = rpce.getErrorTuple();
        m_isImsUnavailable = rpce.isImsUnavailable();
        m_rejectReason = rpce.getRejectReason();
    }

    public String getErrorCode()
    {
        return m_errorCode;
    }

    public FN_IS_ErrorTuple getErrorTuple()
    {
        return m_errorTuple;
    }

    public boolean isImsUnavailable()
    {
        return m_isImsUnavailable;
    }

    public short getRejectReason()
    {
        return m_rejectReason;
    }
}
