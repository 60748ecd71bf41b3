/*
 * Names one cached page by storage set, document and page, and writes or reads those three in that
 * order: two long cardinals, then the cardinal page number. Every field starts empty, so a new
 * instance can be read into directly.
 */
package com.fentanix.engine.is.fntypes;

import com.fentanix.engine.is.rpc.FN_IS_RPCException;

import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * Object of the cache: the storage set number, document id and page number.
 */
public class FN_IS_CSM_ObjectDesc
{
    private FN_IS_LongCardinal m_ssn = new FN_IS_LongCardinal();
    private FN_IS_LongCardinal m_docId = new FN_IS_LongCardinal();
    private FN_IS_Cardinal m_pageNumber = new FN_IS_Cardinal();

    public FN_IS_CSM_ObjectDesc()
    {
    }

    /**
     * Keeps the given objects as they are, so a null argument does not fail here but as a
     * NullPointerException once serialize or deSerialize runs.
     */
    public FN_IS_CSM_ObjectDesc(FN_IS_LongCardinal ssn, FN_IS_LongCardinal docId, FN_IS_Cardinal pageNumber)
    {
        m_ssn = ssn;
        m_docId = docId;
        m_pageNumber = pageNumber;
    }

    public void setSSN(FN_IS_LongCardinal value)
    {
        m_ssn = value;
    }

    public void setDocId(FN_IS_LongCardinal value)
    {
        m_docId = value;
    }

    public void setPageNumber(FN_IS_Cardinal value)
    {
        m_pageNumber = value;
    }

    public void serialize(DataOutputStream dos, String charSetEncoding) throws FN_IS_RPCException
    {
        m_ssn.serialize(dos, charSetEncoding);
        m_docId.serialize(dos, charSetEncoding);
        m_pageNumber.serialize(dos, charSetEncoding);
    }

    public void deSerialize(DataInputStream dis, String charSetEncoding) throws FN_IS_RPCException
    {
        // Fills the existing field objects, so objects passed to the constructor or setters are
        // overwritten by the values read.
        m_ssn.deSerialize(dis, charSetEncoding);
        m_docId.deSerialize(dis, charSetEncoding);
        m_pageNumber.deSerialize(dis, charSetEncoding);
    }
}
