package com.fentanix.engine.is.fntypes;

import com.fentanix.engine.is.rpc.FN_IS_RPCException;

import java.io.DataOutputStream;

/**
 * Option of a document commit: the option type and its value, the migrate delay in days.
 */
public class FN_IS_DOC_MigrateOption
{
    private FN_IS_Cardinal m_type;
    private FN_IS_LongInteger m_value;

    public FN_IS_DOC_MigrateOption(int type, int value)
    {
        m_type = new FN_IS_Cardinal(type);
        // The type goes first as a two-byte cardinal, then the value as a long integer.
        m_value = new FN_IS_LongInteger(value);
    }

    public void serialize(DataOutputStream dos, String charSetEncoding) throws FN_IS_RPCException
    {
        m_type.serialize(dos, charSetEncoding);
        m_value.serialize(dos, charSetEncoding);
    }
}
