/*
 * Carries a folder id and a position within it. Both are written and read as long cardinals in the
 * same order, and both start at zero.
 */
package com.fentanix.engine.is.fntypes;

import com.fentanix.engine.is.rpc.FN_IS_RPCException;

import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * Position reached in a folder by a query: the folder and the entry index.
 */
public class FN_IS_INX_FolderPosition
{
    private FN_IS_LongCardinal m_folderId = new FN_IS_LongCardinal();
    private FN_IS_LongCardinal m_position = new FN_IS_LongCardinal();

    /**
     * Folder id first, then position. deSerialize relies on this order.
     */
    public void serialize(DataOutputStream dos, String charSetEncoding) throws FN_IS_RPCException
    {
        m_folderId.serialize(dos, charSetEncoding);
        m_position.serialize(dos, charSetEncoding);
    }

    public void deSerialize(DataInputStream dis, String charSetEncoding) throws FN_IS_RPCException
    {
        m_folderId.deSerialize(dis, charSetEncoding);
        m_position.deSerialize(dis, charSetEncoding);
    }
}
