/*
 * Holds a security object's id, primary group id and name. It writes and reads them in that same
 * order, so serialize and deSerialize mirror each other. FN_IS_SEC_AccessRestrictions uses it for
 * a right given by name.
 */
package com.fentanix.engine.is.fntypes;

import com.fentanix.engine.is.rpc.FN_IS_RPCException;

import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * Security object: its id, its primary group's id and its name.
 */
public class FN_IS_SEC_ObjectDesc
{
    private FN_IS_LongCardinal m_objectID = new FN_IS_LongCardinal();
    private FN_IS_LongCardinal m_primGroupId = new FN_IS_LongCardinal();
    private FN_IS_String m_objectName = new FN_IS_String();

    /**
     * The getters return the field objects held here, not copies.
     */
    public FN_IS_LongCardinal getObjectID()
    {
        return m_objectID;
    }

    public FN_IS_LongCardinal getPrimGroupId()
    {
        return m_primGroupId;
    }

    public FN_IS_String getObjectName()
    {
        return m_objectName;
    }

    /**
     * Replacing the name object changes only the name that later serialize calls write; both ids
     * stay as they are.
     */
    public void setObjectName(FN_IS_String value)
    {
        m_objectName = value;
    }

    public void serialize(DataOutputStream dos, String charSetEncoding) throws FN_IS_RPCException
    {
        m_objectID.serialize(dos, charSetEncoding);
        m_primGroupId.serialize(dos, charSetEncoding);
        m_objectName.serialize(dos, charSetEncoding);
    }

    public void deSerialize(DataInputStream dis, String charSetEncoding) throws FN_IS_RPCException
    {
        m_objectID.deSerialize(dis, charSetEncoding);
        m_primGroupId.deSerialize(dis, charSetEncoding);
        m_objectName.deSerialize(dis, charSetEncoding);
    }
}
