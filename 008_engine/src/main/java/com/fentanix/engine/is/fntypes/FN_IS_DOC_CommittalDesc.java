/*
 * Collects everything a commit request sends and writes it in one fixed order of eleven fields;
 * there is no deSerialize, so the type is only written. All fields come from the constructor, and
 * only the cache can be replaced afterwards.
 */
package com.fentanix.engine.is.fntypes;

import com.fentanix.engine.is.rpc.FN_IS_RPCException;

import java.io.DataOutputStream;

/**
 * Document to commit: its id, the page cache and storage set holding its pages, the page ids,
 * family, security, document class, document type, version series, whether it is cataloged
 * already and the checksum choice.
 */
public class FN_IS_DOC_CommittalDesc
{
    /**
     * Apart from version series and checksum choice, fields are stored as given, so a null in any
     * other one fails only as a NullPointerException in serialize.
     */
    private FN_IS_LongCardinal m_docId;
    private FN_IS_ThreePartName m_cache;
    private FN_IS_LongCardinal m_ssn;
    private FN_IS_Vector m_pages;
    private FN_IS_LongCardinal m_familyId;
    private FN_IS_SEC_AccessRestrictions m_security;
    private FN_IS_String m_docClassName;
    private FN_IS_Cardinal m_docType;
    private FN_IS_LongCardinal m_versionSeries;
    private FN_IS_Boolean m_cataloged;
    private FN_IS_Cardinal m_csumChoice;

    /**
     * A null version series or checksum choice is sent as 0.
     */
    public FN_IS_DOC_CommittalDesc(FN_IS_LongCardinal docId, FN_IS_ThreePartName cache, FN_IS_LongCardinal ssn,
            FN_IS_Vector pages, FN_IS_LongCardinal familyId, FN_IS_SEC_AccessRestrictions security,
            FN_IS_String docClassName, FN_IS_Cardinal docType, FN_IS_LongCardinal versionSeries,
            FN_IS_Boolean cataloged, FN_IS_Cardinal csumChoice)
    {
        m_docId = docId;
        m_cache = cache;
        m_ssn = ssn;
        m_pages = pages;
        m_familyId = familyId;
        m_security = security;
        m_docClassName = docClassName;
        m_docType = docType;
        // Defaulting at construction spares serialize any null check for these two fields.
        m_versionSeries = versionSeries != null ? versionSeries : new FN_IS_LongCardinal();
        m_cataloged = cataloged;
        m_csumChoice = csumChoice != null ? csumChoice : new FN_IS_Cardinal();
    }

    public FN_IS_ThreePartName getCache()
    {
        return m_cache;
    }

    public void setCache(FN_IS_ThreePartName value)
    {
        m_cache = value;
    }

    public void serialize(DataOutputStream dos, String charSetEncoding) throws FN_IS_RPCException
    {
        // The order is document id, cache, storage set, pages, family, security, class name, type,
        // version series, cataloged, checksum choice; reordering would shift every following field
        // on the wire.
        m_docId.serialize(dos, charSetEncoding);
        m_cache.serialize(dos, charSetEncoding);
        m_ssn.serialize(dos, charSetEncoding);
        m_pages.serialize(dos, charSetEncoding);
        m_familyId.serialize(dos, charSetEncoding);
        m_security.serialize(dos, charSetEncoding);
        m_docClassName.serialize(dos, charSetEncoding);
        m_docType.serialize(dos, charSetEncoding);
        m_versionSeries.serialize(dos, charSetEncoding);
        m_cataloged.serialize(dos, charSetEncoding);
        m_csumChoice.serialize(dos, charSetEncoding);
    }
}
