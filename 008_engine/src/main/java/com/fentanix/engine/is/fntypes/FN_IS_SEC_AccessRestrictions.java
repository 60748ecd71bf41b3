/*
 * Carries an object's three access rights and moves them to and from the wire, always in read,
 * write, execute/append order. Each right is either a bare id held in a long cardinal field or a
 * security object descriptor. When a descriptor is set it takes precedence, and the id is not
 * sent. deSerialize fills the id field in place for an id-form right and sets the descriptor to
 * null. For a name-form right it builds a new descriptor and leaves the id field as it was.
 */
package com.fentanix.engine.is.fntypes;

import com.fentanix.engine.is.rpc.FN_IS_RPCException;
import com.fentanix.engine.is.rpc.util.FN_IS_RPC_Util;

import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * Read, write and execute/append security of an object. Each right is a security object given
 * by id (sent as 0 and the id) or by name (sent as 1 and the name); id 0 means no restriction.
 */
public class FN_IS_SEC_AccessRestrictions
{
    private FN_IS_LongCardinal m_readAccess = new FN_IS_LongCardinal();
    private FN_IS_LongCardinal m_writeAccess = new FN_IS_LongCardinal();
    private FN_IS_LongCardinal m_executeAppendAccess = new FN_IS_LongCardinal();
    private FN_IS_SEC_ObjectDesc m_readSecObjectDesc;
    private FN_IS_SEC_ObjectDesc m_writeSecObjectDesc;
    private FN_IS_SEC_ObjectDesc m_executeAppendSecObjectDesc;

    public FN_IS_LongCardinal getReadAccess()
    {
        return m_readAccess;
    }

    public FN_IS_LongCardinal getWriteAccess()
    {
        return m_writeAccess;
    }

    public FN_IS_LongCardinal getExecuteAppendAccess()
    {
        return m_executeAppendAccess;
    }

    public FN_IS_SEC_ObjectDesc getReadSecObjectDesc()
    {
        return m_readSecObjectDesc;
    }

    public void setReadSecObjectDesc(FN_IS_SEC_ObjectDesc desc)
    {
        m_readSecObjectDesc = desc;
    }

    public FN_IS_SEC_ObjectDesc getWriteSecObjectDesc()
    {
        return m_writeSecObjectDesc;
    }

    public void setWriteSecObjectDesc(FN_IS_SEC_ObjectDesc desc)
    {
        m_writeSecObjectDesc = desc;
    }

    public FN_IS_SEC_ObjectDesc getExecuteAppendSecObjectDesc()
    {
        return m_executeAppendSecObjectDesc;
    }

    public void setExecuteAppendSecObjectDesc(FN_IS_SEC_ObjectDesc desc)
    {
        m_executeAppendSecObjectDesc = desc;
    }

    public void serialize(DataOutputStream dos, String charSetEncoding) throws FN_IS_RPCException
    {
        // The three writes must stay in the same order as the three reads in deSerialize, or the
        // rights would be swapped on the other side.
        write(dos, m_readAccess, m_readSecObjectDesc, charSetEncoding);
        write(dos, m_writeAccess, m_writeSecObjectDesc, charSetEncoding);
        write(dos, m_executeAppendAccess, m_executeAppendSecObjectDesc, charSetEncoding);
    }

    public void deSerialize(DataInputStream dis, String charSetEncoding) throws FN_IS_RPCException
    {
        m_readSecObjectDesc = read(dis, m_readAccess, charSetEncoding);
        m_writeSecObjectDesc = read(dis, m_writeAccess, charSetEncoding);
        m_executeAppendSecObjectDesc = read(dis, m_executeAppendAccess, charSetEncoding);
    }

    private static void write(DataOutputStream dos, FN_IS_LongCardinal id, FN_IS_SEC_ObjectDesc desc,
            String charSetEncoding) throws FN_IS_RPCException
    {
        // Tag 1 marks a descriptor and tag 0 marks an id, which is the same choice read tests for.
        FN_IS_RPC_Util.writeCardinal(dos, desc != null ? 1 : 0);
        if (desc != null)
            desc.serialize(dos, charSetEncoding);
        else
            id.serialize(dos, charSetEncoding);
    }

    private static FN_IS_SEC_ObjectDesc read(DataInputStream dis, FN_IS_LongCardinal id, String charSetEncoding)
            throws FN_IS_RPCException
    {
        // Any tag other than 0 is taken as a descriptor, so both 1 and 2 lead to a new
        // FN_IS_SEC_ObjectDesc read from the stream.
        if (FN_IS_RPC_Util.readCardinal(dis) == 0)
        {
            // The id is read into the caller's own field, so the access getters return the
            // received value after deSerialize.
            id.deSerialize(dis, charSetEncoding);
            return null;
        }
        FN_IS_SEC_ObjectDesc desc = new FN_IS_SEC_ObjectDesc();
        desc.deSerialize(dis, charSetEncoding);
        return desc;
    }
}
