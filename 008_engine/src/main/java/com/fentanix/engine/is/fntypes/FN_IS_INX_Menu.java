/*
 * Reads an index menu: its name, then a vector of FN_IS_INX_MenuItem. Getters return the live
 * objects.
 */
package com.fentanix.engine.is.fntypes;

import com.fentanix.engine.is.rpc.FN_IS_RPCException;

import java.io.DataInputStream;

/**
 * Index menu: its name and its items.
 */
public class FN_IS_INX_Menu
{
    private FN_IS_String m_menuName = new FN_IS_String();
    private FN_IS_Vector m_items = new FN_IS_Vector();

    public FN_IS_String getMenuName()
    {
        return m_menuName;
    }

    public FN_IS_Vector getItems()
    {
        return m_items;
    }

    public void deSerialize(DataInputStream dis, String charSetEncoding) throws FN_IS_RPCException
    {
        m_menuName.deSerialize(dis, charSetEncoding);
        // The element class is named by string, so renaming FN_IS_INX_MenuItem means changing this
        // text.
        m_items.deSerialize(dis, "com.fentanix.engine.is.fntypes.FN_IS_INX_MenuItem", charSetEncoding);
    }
}
