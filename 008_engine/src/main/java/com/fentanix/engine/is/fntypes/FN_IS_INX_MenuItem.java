/*
 * Reads one menu entry: its text, then its cardinal value, in that fixed order.
 */
package com.fentanix.engine.is.fntypes;

import com.fentanix.engine.is.rpc.FN_IS_RPCException;

import java.io.DataInputStream;

/**
 * Entry of an index menu: its text and its value.
 */
public class FN_IS_INX_MenuItem
{
    private FN_IS_String m_itemName = new FN_IS_String();
    private FN_IS_Cardinal m_value = new FN_IS_Cardinal();

    public FN_IS_String getItemName()
    {
        return m_itemName;
    }

    public FN_IS_Cardinal getValue()
    {
        return m_value;
    }

    public void deSerialize(DataInputStream dis, String charSetEncoding) throws FN_IS_RPCException
    {
        // Text before value. The reads must follow the wire order.
        m_itemName.deSerialize(dis, charSetEncoding);
        m_value.deSerialize(dis, charSetEncoding);
    }
}
