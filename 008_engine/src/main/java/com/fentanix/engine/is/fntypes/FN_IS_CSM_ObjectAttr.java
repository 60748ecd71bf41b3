/*
 * Groups four attributes that serialize and deSerialize handle in one fixed order: max length,
 * current length, duration, access restrictions, each field handling its own wire form. Every
 * field starts as an empty instance, so a fresh object can be written or read into without setup.
 */
package com.fentanix.engine.is.fntypes;

import com.fentanix.engine.is.rpc.FN_IS_RPCException;

import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * Attributes of a cache object: its maximum and current length, how long it is kept and its
 * security.
 */
public class FN_IS_CSM_ObjectAttr
{
    private FN_IS_LongCardinal m_maxLength = new FN_IS_LongCardinal();
    private FN_IS_LongCardinal m_currentLength = new FN_IS_LongCardinal();
    private FN_IS_Time m_duration = new FN_IS_Time();
    private FN_IS_SEC_AccessRestrictions m_accessRestrictions = new FN_IS_SEC_AccessRestrictions();

    public FN_IS_LongCardinal getCurrentLength()
    {
        return m_currentLength;
    }

    /**
     * The setters store the given object itself, not a copy, so later changes to that object show
     * up here.
     */
    public void setMaxLength(FN_IS_LongCardinal value)
    {
        m_maxLength = value;
    }

    public void setDuration(FN_IS_Time value)
    {
        m_duration = value;
    }

    public void setAccessRestrictions(FN_IS_SEC_AccessRestrictions value)
    {
        m_accessRestrictions = value;
    }

    public void serialize(DataOutputStream dos, String charSetEncoding) throws FN_IS_RPCException
    {
        // This order must match deSerialize and the peer's layout; swapping two fields would
        // misread every later byte.
        m_maxLength.serialize(dos, charSetEncoding);
        m_currentLength.serialize(dos, charSetEncoding);
        m_duration.serialize(dos, charSetEncoding);
        m_accessRestrictions.serialize(dos, charSetEncoding);
    }

    public void deSerialize(DataInputStream dis, String charSetEncoding) throws FN_IS_RPCException
    {
        // Reads into the existing field objects, so an object handed to a setter is overwritten in
        // place.
        m_maxLength.deSerialize(dis, charSetEncoding);
        m_currentLength.deSerialize(dis, charSetEncoding);
        m_duration.deSerialize(dis, charSetEncoding);
        m_accessRestrictions.deSerialize(dis, charSetEncoding);
    }
}
