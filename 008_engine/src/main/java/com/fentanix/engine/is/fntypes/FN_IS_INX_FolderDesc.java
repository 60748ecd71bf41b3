/*
 * Carries a folder's id, its parent's id and its name. Serialize and deSerialize use the same
 * order, so a descriptor written here can be read back as it was.
 */
package com.fentanix.engine.is.fntypes;

import com.fentanix.engine.is.rpc.FN_IS_RPCException;

import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * Folder of the index service: its id, its parent's id and its name.
 */
public class FN_IS_INX_FolderDesc
{
    private FN_IS_LongCardinal m_folderId = new FN_IS_LongCardinal();
    private FN_IS_LongCardinal m_parentId = new FN_IS_LongCardinal();
    private FN_IS_String m_folderName = new FN_IS_String();

    /**
     * Order is folder id, parent id, name. deSerialize must match it.
     */
    public void serialize(DataOutputStream dos, String charSetEncoding) throws FN_IS_RPCException
    {
        m_folderId.serialize(dos, charSetEncoding);
        m_parentId.serialize(dos, charSetEncoding);
        m_folderName.serialize(dos, charSetEncoding);
    }

    /**
     * Same field order as serialize. Nothing marks fields on the wire.
     */
    public void deSerialize(DataInputStream dis, String charSetEncoding) throws FN_IS_RPCException
    {
        m_folderId.deSerialize(dis, charSetEncoding);
        m_parentId.deSerialize(dis, charSetEncoding);
        m_folderName.deSerialize(dis, charSetEncoding);
    }
}
