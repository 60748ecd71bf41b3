/*
 * Collects the parts of a document query through setters, then writes them in one fixed order.
 * Every field starts as an empty default, so a query with nothing set can still be written. The
 * setters replace whole objects, and none of them checks for null.
 */
package com.fentanix.engine.is.fntypes;

import com.fentanix.engine.is.rpc.FN_IS_RPCException;

import java.io.DataOutputStream;

/**
 * Query for documents: key conditions, filter, folders to search, direction, the record to
 * start at and how many to return.
 */
public class FN_IS_INX_Query
{
    /**
     * The defaults matter because serialize writes every field. Any field left unset goes out as
     * its default value.
     */
    private FN_IS_Boolean m_continue = new FN_IS_Boolean();
    private FN_IS_Cardinal m_maxRec = new FN_IS_Cardinal();
    private FN_IS_Cardinal m_direction = new FN_IS_Cardinal();
    private FN_IS_LongCardinal m_currentRec = new FN_IS_LongCardinal();
    private FN_IS_Cardinal m_docClosedFilter = new FN_IS_Cardinal();
    private FN_IS_Vector m_folderOrig = new FN_IS_Vector();
    private FN_IS_Vector m_folderPosition = new FN_IS_Vector();
    private FN_IS_Cardinal m_folderClosedFilter = new FN_IS_Cardinal();
    private FN_IS_Vector m_keyCondition = new FN_IS_Vector();
    private FN_IS_Vector m_filter = new FN_IS_Vector();

    public void setContinue(FN_IS_Boolean value)
    {
        m_continue = value;
    }

    public void setMaxRec(FN_IS_Cardinal value)
    {
        m_maxRec = value;
    }

    public void setDirection(FN_IS_Cardinal value)
    {
        m_direction = value;
    }

    public void setCurrentRec(FN_IS_LongCardinal value)
    {
        m_currentRec = value;
    }

    public void setDocClosedFilter(FN_IS_Cardinal value)
    {
        m_docClosedFilter = value;
    }

    public void setFolderOrig(FN_IS_Vector value)
    {
        m_folderOrig = value;
    }

    public void setFolderPosition(FN_IS_Vector value)
    {
        m_folderPosition = value;
    }

    public void setFolderClosedFilter(FN_IS_Cardinal value)
    {
        m_folderClosedFilter = value;
    }

    public void setKeyCondition(FN_IS_Vector value)
    {
        m_keyCondition = value;
    }

    public void setFilter(FN_IS_Vector value)
    {
        m_filter = value;
    }

    /**
     * The write order is the wire layout and must not change. A field set to null makes serialize
     * throw NullPointerException at that field. Nothing here checks the element types of the
     * vectors.
     */
    public void serialize(DataOutputStream dos, String charSetEncoding) throws FN_IS_RPCException
    {
        m_continue.serialize(dos, charSetEncoding);
        m_maxRec.serialize(dos, charSetEncoding);
        m_direction.serialize(dos, charSetEncoding);
        m_currentRec.serialize(dos, charSetEncoding);
        m_docClosedFilter.serialize(dos, charSetEncoding);
        // The folder vectors come between the document closed filter and the folder closed filter.
        m_folderOrig.serialize(dos, charSetEncoding);
        m_folderPosition.serialize(dos, charSetEncoding);
        m_folderClosedFilter.serialize(dos, charSetEncoding);
        // Key conditions and filter are written last.
        m_keyCondition.serialize(dos, charSetEncoding);
        m_filter.serialize(dos, charSetEncoding);
    }
}
