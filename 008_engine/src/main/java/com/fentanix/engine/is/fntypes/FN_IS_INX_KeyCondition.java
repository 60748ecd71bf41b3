/*
 * Writes a key condition: key id, condition type, then a count and that many comparisons. The
 * array is given a length prefix by hand here, not wrapped in an FN_IS_Vector.
 */
package com.fentanix.engine.is.fntypes;

import com.fentanix.engine.is.rpc.FN_IS_RPCException;
import com.fentanix.engine.is.rpc.util.FN_IS_RPC_Util;

import java.io.DataOutputStream;

/**
 * Key condition of a query: the key, the condition type and its comparisons.
 */
public class FN_IS_INX_KeyCondition
{
    private FN_IS_Cardinal m_keyId = new FN_IS_Cardinal();
    private FN_IS_Cardinal m_keyConditionType = new FN_IS_Cardinal();
    /**
     * The empty default makes serialize write a count of 0 and nothing after it.
     */
    private FN_IS_INX_KeyCompare[] m_keyCond = new FN_IS_INX_KeyCompare[0];

    public void setKeyId(FN_IS_Cardinal keyId)
    {
        m_keyId = keyId;
    }

    public void setKeyConditionType(FN_IS_Cardinal keyConditionType)
    {
        m_keyConditionType = keyConditionType;
    }

    public void setKeyCond(FN_IS_INX_KeyCompare[] keyCond)
    {
        m_keyCond = keyCond;
    }

    public void serialize(DataOutputStream dos, String charSetEncoding) throws FN_IS_RPCException
    {
        m_keyId.serialize(dos, charSetEncoding);
        m_keyConditionType.serialize(dos, charSetEncoding);
        // The count comes from the array length. If setKeyCond(null) was called, this line throws
        // NullPointerException. A null element throws in the loop below.
        FN_IS_RPC_Util.writeCardinal(dos, m_keyCond.length);
        for (FN_IS_INX_KeyCompare kc : m_keyCond)
            kc.serialize(dos, charSetEncoding);
    }
}
