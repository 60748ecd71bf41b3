package com.fentanix.engine.is.fntypes;

import com.fentanix.engine.is.rpc.FN_IS_RPCException;

import java.io.DataOutputStream;

/**
 * Filter of a query: the operators and operands in postfix order and the constants they use.
 */
public class FN_IS_INX_Filter
{
    private FN_IS_Vector m_filterOp = new FN_IS_Vector();
    private FN_IS_Vector m_indexChoice = new FN_IS_Vector();

    public void setFilterOp(FN_IS_Vector value)
    {
        m_filterOp = value;
    }

    public void setIndexChoice(FN_IS_Vector value)
    {
        m_indexChoice = value;
    }

    /**
     * The tokens go first, then the constants that type 1 tokens point to by position.
     */
    public void serialize(DataOutputStream dos, String charSetEncoding) throws FN_IS_RPCException
    {
        m_filterOp.serialize(dos, charSetEncoding);
        m_indexChoice.serialize(dos, charSetEncoding);
    }
}
