package com.fentanix.engine.is.fntypes;

import com.fentanix.engine.is.rpc.FN_IS_RPCException;

import java.io.DataInputStream;

/**
 * Key of the index database: its id and the ids of the indexes it is built on.
 */
public class FN_IS_INX_KeyDesc
{
    private FN_IS_Cardinal m_keyId = new FN_IS_Cardinal();
    private FN_IS_Vector m_indexIds = new FN_IS_Vector();

    public void deSerialize(DataInputStream dis, String charSetEncoding) throws FN_IS_RPCException
    {
        m_keyId.deSerialize(dis, charSetEncoding);
        // The ids are read as FN_IS_Cardinal, named by a string that a rename would not update.
        m_indexIds.deSerialize(dis, "com.fentanix.engine.is.fntypes.FN_IS_Cardinal", charSetEncoding);
    }
}
