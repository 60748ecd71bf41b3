/*
 * Reads a user index description from an RPC reply, field by field in a fixed order. Each getter
 * returns the live field object, which starts as an empty default before the read.
 */
package com.fentanix.engine.is.fntypes;

import com.fentanix.engine.is.rpc.FN_IS_RPCException;

import java.io.DataInputStream;

/**
 * Description of a user index: id, name, value type, flags, maximum string length, mask and
 * the menu a menu index takes its values from.
 */
public class FN_IS_INX_IndexDesc
{
    /**
     * Defaults are created here, so getters never return null, even before deSerialize.
     */
    private FN_IS_Cardinal m_indexId = new FN_IS_Cardinal();
    private FN_IS_String m_indexName = new FN_IS_String();
    private FN_IS_Cardinal m_type = new FN_IS_Cardinal();
    private FN_IS_Boolean m_systemFlag = new FN_IS_Boolean();
    private FN_IS_Boolean m_upperCaseFlag = new FN_IS_Boolean();
    private FN_IS_Cardinal m_maxStringLen = new FN_IS_Cardinal();
    private FN_IS_String m_mask = new FN_IS_String();
    private FN_IS_String m_menuName = new FN_IS_String();

    public FN_IS_Cardinal getIndexId()
    {
        return m_indexId;
    }

    public FN_IS_String getIndexName()
    {
        return m_indexName;
    }

    public FN_IS_Cardinal getType()
    {
        return m_type;
    }

    public FN_IS_Boolean getSystemFlag()
    {
        return m_systemFlag;
    }

    public FN_IS_Boolean getUpperCaseFlag()
    {
        return m_upperCaseFlag;
    }

    public FN_IS_Cardinal getMaxStringLen()
    {
        return m_maxStringLen;
    }

    public FN_IS_String getMask()
    {
        return m_mask;
    }

    public FN_IS_String getMenuName()
    {
        return m_menuName;
    }

    /**
     * The order matches the wire layout. Inserting, moving or removing a read breaks every field
     * after it.
     */
    public void deSerialize(DataInputStream dis, String charSetEncoding) throws FN_IS_RPCException
    {
        m_indexId.deSerialize(dis, charSetEncoding);
        m_indexName.deSerialize(dis, charSetEncoding);
        m_type.deSerialize(dis, charSetEncoding);
        m_systemFlag.deSerialize(dis, charSetEncoding);
        m_upperCaseFlag.deSerialize(dis, charSetEncoding);
        m_maxStringLen.deSerialize(dis, charSetEncoding);
        // The mask and the menu name are both read as strings, the menu name last.
        m_mask.deSerialize(dis, charSetEncoding);
        m_menuName.deSerialize(dis, charSetEncoding);
    }
}
