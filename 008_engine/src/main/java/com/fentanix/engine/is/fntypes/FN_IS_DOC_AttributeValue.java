/*
 * Sends the cardinal attribute id, then the string value; both start default-constructed and no
 * setter is shown, so an instance sends those defaults.
 */
package com.fentanix.engine.is.fntypes;

import com.fentanix.engine.is.rpc.FN_IS_RPCException;

import java.io.DataOutputStream;

/**
 * Document attribute to set: its id and its value.
 */
public class FN_IS_DOC_AttributeValue
{
    private FN_IS_Cardinal m_attribute = new FN_IS_Cardinal();
    private FN_IS_String m_value = new FN_IS_String();

    public void serialize(DataOutputStream dos, String charSetEncoding) throws FN_IS_RPCException
    {
        m_attribute.serialize(dos, charSetEncoding);
        m_value.serialize(dos, charSetEncoding);
    }
}
