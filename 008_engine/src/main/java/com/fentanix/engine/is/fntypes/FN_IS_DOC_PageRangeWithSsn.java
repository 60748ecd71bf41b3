package com.fentanix.engine.is.fntypes;

import com.fentanix.engine.is.rpc.FN_IS_RPCException;

import java.io.DataOutputStream;

/**
 * Pages of a document of a storage set: the storage set number, the document id and the
 * first and last page.
 */
public class FN_IS_DOC_PageRangeWithSsn
{
    private FN_IS_LongCardinal m_ssn;
    private FN_IS_LongCardinal m_docId;
    private FN_IS_Cardinal m_firstPage;
    private FN_IS_Cardinal m_lastPage;

    public FN_IS_DOC_PageRangeWithSsn(FN_IS_LongCardinal ssn, FN_IS_LongCardinal docId, FN_IS_Cardinal firstPage,
            FN_IS_Cardinal lastPage)
    {
        m_ssn = ssn;
        m_docId = docId;
        m_firstPage = firstPage;
        m_lastPage = lastPage;
    }

    public void serialize(DataOutputStream dos, String charSetEncoding) throws FN_IS_RPCException
    {
        // Same layout as FN_IS_DOC_PageRange with the storage set number first. The arguments are
        // kept as given and must be non-null to serialize.
        m_ssn.serialize(dos, charSetEncoding);
        m_docId.serialize(dos, charSetEncoding);
        m_firstPage.serialize(dos, charSetEncoding);
        m_lastPage.serialize(dos, charSetEncoding);
    }
}
