/*
 * Writes one comparison of a key condition: the operator, then the vector of index values. The
 * class only writes and has no getters.
 */
package com.fentanix.engine.is.fntypes;

import com.fentanix.engine.is.rpc.FN_IS_RPCException;

import java.io.DataOutputStream;

/**
 * Comparison of a key condition: the operator and the index values compared.
 */
public class FN_IS_INX_KeyCompare
{
    private FN_IS_Cardinal m_keyOp = new FN_IS_Cardinal();
    private FN_IS_Vector m_indexes = new FN_IS_Vector();

    public void setKeyOp(FN_IS_Cardinal value)
    {
        m_keyOp = value;
    }

    public void setIndexes(FN_IS_Vector value)
    {
        m_indexes = value;
    }

    /**
     * Operator first, then the values. Both default to empty objects until set.
     */
    public void serialize(DataOutputStream dos, String charSetEncoding) throws FN_IS_RPCException
    {
        m_keyOp.serialize(dos, charSetEncoding);
        m_indexes.serialize(dos, charSetEncoding);
    }
}
