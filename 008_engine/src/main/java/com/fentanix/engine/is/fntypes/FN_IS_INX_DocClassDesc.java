/*
 * Reads a document class description from an RPC reply, one field after another. The indexes come
 * last, as a vector of FN_IS_INX_DocClassIndexDesc. Each getter returns the field object itself,
 * so a caller that changes it changes this description.
 */
package com.fentanix.engine.is.fntypes;

import com.fentanix.engine.is.rpc.FN_IS_RPCException;

import java.io.DataInputStream;

/**
 * Description of a document class: id, name, family, migrate delay, security, catalog flag,
 * the object store id it is mapped to and its indexes.
 */
public class FN_IS_INX_DocClassDesc
{
    /**
     * Every field starts as an empty default object, so getters never return null, even before
     * deSerialize.
     */
    private FN_IS_Cardinal m_docClassId = new FN_IS_Cardinal();
    private FN_IS_String m_docClassName = new FN_IS_String();
    private FN_IS_LongCardinal m_familyId = new FN_IS_LongCardinal();
    private FN_IS_LongInteger m_migrateDelay = new FN_IS_LongInteger();
    private FN_IS_SEC_AccessRestrictions m_security = new FN_IS_SEC_AccessRestrictions();
    private FN_IS_Boolean m_catalogFlag = new FN_IS_Boolean();
    private FN_IS_Cardinal m_ceOsId = new FN_IS_Cardinal();
    private FN_IS_Vector m_indexes = new FN_IS_Vector();

    public FN_IS_Cardinal getDocClassId()
    {
        return m_docClassId;
    }

    public FN_IS_String getDocClassName()
    {
        return m_docClassName;
    }

    public FN_IS_LongCardinal getFamilyId()
    {
        return m_familyId;
    }

    public FN_IS_LongInteger getMigrateDelay()
    {
        return m_migrateDelay;
    }

    public FN_IS_SEC_AccessRestrictions getSecurity()
    {
        return m_security;
    }

    public FN_IS_Boolean getCatalogFlag()
    {
        return m_catalogFlag;
    }

    public FN_IS_Cardinal getCeOsId()
    {
        return m_ceOsId;
    }

    public FN_IS_Vector getIndexes()
    {
        return m_indexes;
    }

    /**
     * The stream carries no field tags, so the reads must stay in declaration order. Moving or
     * dropping one read shifts every field after it.
     */
    public void deSerialize(DataInputStream dis, String charSetEncoding) throws FN_IS_RPCException
    {
        m_docClassId.deSerialize(dis, charSetEncoding);
        m_docClassName.deSerialize(dis, charSetEncoding);
        m_familyId.deSerialize(dis, charSetEncoding);
        m_migrateDelay.deSerialize(dis, charSetEncoding);
        m_security.deSerialize(dis, charSetEncoding);
        m_catalogFlag.deSerialize(dis, charSetEncoding);
        m_ceOsId.deSerialize(dis, charSetEncoding);
        // The element class is given by its full name. Renaming or moving
        // FN_IS_INX_DocClassIndexDesc means this string must change too.
        m_indexes.deSerialize(dis, "com.fentanix.engine.is.fntypes.FN_IS_INX_DocClassIndexDesc", charSetEncoding);
    }
}
