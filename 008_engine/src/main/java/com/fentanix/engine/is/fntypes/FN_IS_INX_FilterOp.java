package com.fentanix.engine.is.fntypes;

import com.fentanix.engine.is.rpc.FN_IS_RPCException;

import java.io.DataOutputStream;

/**
 * Token of a query filter: an operator, or (type 0) an index id or (type 1) a constant's position.
 */
public class FN_IS_INX_FilterOp
{
    private FN_IS_Cardinal m_op;
    private FN_IS_Cardinal m_operand;

    public FN_IS_INX_FilterOp(FN_IS_Cardinal op, FN_IS_Cardinal operand)
    {
        m_op = op;
        // A null operand is sent as a zero cardinal, so an operator token can be built without
        // one.
        m_operand = operand != null ? operand : new FN_IS_Cardinal();
    }

    public void serialize(DataOutputStream dos, String charSetEncoding) throws FN_IS_RPCException
    {
        m_op.serialize(dos, charSetEncoding);
        m_operand.serialize(dos, charSetEncoding);
    }
}
