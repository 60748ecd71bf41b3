package com.fentanix.engine.is.fntypes;

import com.fentanix.engine.is.rpc.FN_IS_RPCException;

import java.io.DataInputStream;

/**
 * Index of a document class and whether documents of the class must have it.
 */
public class FN_IS_INX_DocClassIndexDesc
{
    private FN_IS_Cardinal m_indexId = new FN_IS_Cardinal();
    private FN_IS_Boolean m_requiredIndex = new FN_IS_Boolean();

    public FN_IS_Cardinal getIndexId()
    {
        return m_indexId;
    }

    /**
     * Returns the wire boolean object, not a Java boolean.
     */
    public FN_IS_Boolean isRequiredIndex()
    {
        return m_requiredIndex;
    }

    /**
     * The index id comes before the required flag on the wire.
     */
    public void deSerialize(DataInputStream dis, String charSetEncoding) throws FN_IS_RPCException
    {
        m_indexId.deSerialize(dis, charSetEncoding);
        m_requiredIndex.deSerialize(dis, charSetEncoding);
    }
}
