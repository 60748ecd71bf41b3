/*
 * Reads a document class name and its default domain and object store GUIDs from a reply, in that
 * order, as counted strings. The getters return the plain text.
 */
package com.fentanix.engine.is.fntypes;

import com.fentanix.engine.is.rpc.FN_IS_RPCException;

import java.io.DataInputStream;

/**
 * Document class and the default domain and object store it is mapped to, by GUID.
 */
public class SSI_EM_DocClassGUIDs
{
    private FN_IS_String m_docClassName = new FN_IS_String();
    private FN_IS_String m_defDomainGUID = new FN_IS_String();
    private FN_IS_String m_defObjStoreGUID = new FN_IS_String();

    /**
     * The setters replace the held string objects, so a later deSerialize reads into the new
     * objects.
     */
    public void setDocClassName(FN_IS_String value)
    {
        m_docClassName = value;
    }

    public void setDefDomainGUID(FN_IS_String value)
    {
        m_defDomainGUID = value;
    }

    public void setDefObjStoreGUID(FN_IS_String value)
    {
        m_defObjStoreGUID = value;
    }

    public void deSerialize(DataInputStream dis, String charSetEncoding) throws FN_IS_RPCException
    {
        // Each string's count, read first, sets how many bytes to take. An odd count is followed
        // by one pad byte, which is skipped before the next string.
        m_docClassName.deSerialize(dis, charSetEncoding);
        m_defDomainGUID.deSerialize(dis, charSetEncoding);
        m_defObjStoreGUID.deSerialize(dis, charSetEncoding);
    }

    public String getDocClassName()
    {
        return m_docClassName.getString();
    }

    public String getDefDomainGUID()
    {
        return m_defDomainGUID.getString();
    }

    public String getDefObjStoreGUID()
    {
        return m_defObjStoreGUID.getString();
    }
}
