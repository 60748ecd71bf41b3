/*
 * Reads a document service entry from a reply. The storage set number comes first in the stream,
 * then the default cache as a three-part name.
 */
package com.fentanix.engine.is.fntypes;

import com.fentanix.engine.is.rpc.FN_IS_RPCException;

import java.io.DataInputStream;

/**
 * Document service registered in the name service: its storage set number and default cache.
 */
public class FN_IS_NCH_DocServDesc
{
    private FN_IS_LongCardinal m_ssn = new FN_IS_LongCardinal();
    private FN_IS_ThreePartName m_defaultCache = new FN_IS_ThreePartName();

    /**
     * Both getters return the field objects held here, not copies.
     */
    public FN_IS_LongCardinal getSSN()
    {
        return m_ssn;
    }

    public FN_IS_ThreePartName getDefaultCache()
    {
        return m_defaultCache;
    }

    public void deSerialize(DataInputStream dis, String charSetEncoding) throws FN_IS_RPCException
    {
        m_ssn.deSerialize(dis, charSetEncoding);
        m_defaultCache.deSerialize(dis, charSetEncoding);
    }
}
