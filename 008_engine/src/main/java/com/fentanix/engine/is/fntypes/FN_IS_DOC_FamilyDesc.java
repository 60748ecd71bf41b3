/*
 * Reads a media family's id and then its name into empty field objects; there is no getter or
 * serialize here.
 */
package com.fentanix.engine.is.fntypes;

import com.fentanix.engine.is.rpc.FN_IS_RPCException;

import java.io.DataInputStream;

/**
 * Media family: its id and name.
 */
public class FN_IS_DOC_FamilyDesc
{
    private FN_IS_LongCardinal m_familyId = new FN_IS_LongCardinal();
    private FN_IS_String m_familyName = new FN_IS_String();

    public void deSerialize(DataInputStream dis, String charSetEncoding) throws FN_IS_RPCException
    {
        m_familyId.deSerialize(dis, charSetEncoding);
        m_familyName.deSerialize(dis, charSetEncoding);
    }
}
