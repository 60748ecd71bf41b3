/*
 * Reads a cache entry from a name service reply, the id first and then the ageable parameter. The
 * getters unwrap both into plain numbers.
 */
package com.fentanix.engine.is.fntypes;

import com.fentanix.engine.is.rpc.FN_IS_RPCException;

import java.io.DataInputStream;

/**
 * Cache registered in the name service: its id and whether its objects are ageable (1).
 */
public class FN_IS_NCH_CacheDesc
{
    private FN_IS_LongCardinal m_cacheId = new FN_IS_LongCardinal();
    private FN_IS_Cardinal m_cacheAgeableParam = new FN_IS_Cardinal();

    public void deSerialize(DataInputStream dis, String charSetEncoding) throws FN_IS_RPCException
    {
        // The id is read before the ageable parameter because that is their order in the reply, so
        // swapping the two reads would mix up their values.
        m_cacheId.deSerialize(dis, charSetEncoding);
        m_cacheAgeableParam.deSerialize(dis, charSetEncoding);
    }

    public long getCacheId()
    {
        return m_cacheId.getLongCardinal();
    }

    public int getCacheAgeableParam()
    {
        return m_cacheAgeableParam.getCardinal();
    }
}
