package com.fentanix.engine.is.fntypes;

import com.fentanix.engine.is.rpc.FN_IS_RPCException;

import java.io.DataInputStream;

/**
 * Where a document is: its id, its number of pages and the cache holding it.
 */
public class FN_IS_DOC_DocLocationDesc
{
    private FN_IS_LongCardinal m_docId = new FN_IS_LongCardinal();
    private FN_IS_Cardinal m_pages = new FN_IS_Cardinal();
    private FN_IS_ThreePartName m_cache = new FN_IS_ThreePartName();

    public FN_IS_Cardinal getPages()
    {
        return m_pages;
    }

    public void deSerialize(DataInputStream dis, String charSetEncoding) throws FN_IS_RPCException
    {
        // Fields are filled in this wire order. getPages returns the live object, not a copy.
        m_docId.deSerialize(dis, charSetEncoding);
        m_pages.deSerialize(dis, charSetEncoding);
        m_cache.deSerialize(dis, charSetEncoding);
    }
}
