/*
 * Reads a security object lookup result: the id first, then the name as a three-part name in
 * fixed-size fields.
 */
package com.fentanix.engine.is.fntypes;

import com.fentanix.engine.is.rpc.FN_IS_RPCException;

import java.io.DataInputStream;

/**
 * Security object found by id or name: its id and its name.
 */
public class FN_IS_SEC_SecurityInfo
{
    private FN_IS_LongCardinal m_securityId = new FN_IS_LongCardinal();
    private FN_IS_ThreePartName m_securityName = new FN_IS_ThreePartName();

    /**
     * Both getters return the field objects held here, not copies.
     */
    public FN_IS_LongCardinal getSecurityId()
    {
        return m_securityId;
    }

    public FN_IS_ThreePartName getSecurityName()
    {
        return m_securityName;
    }

    public void deSerialize(DataInputStream dis, String charSetEncoding) throws FN_IS_RPCException
    {
        m_securityId.deSerialize(dis, charSetEncoding);
        m_securityName.deSerialize(dis, charSetEncoding);
    }
}
