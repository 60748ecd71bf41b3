/*
 * Builds a request body that maps document classes to an object store. It is write-only: all
 * values come from the constructor and are sent by serialize.
 */
package com.fentanix.engine.is.fntypes;

import com.fentanix.engine.is.rpc.FN_IS_RPCException;
import com.fentanix.engine.is.rpc.util.FN_IS_RPC_Util;

import java.io.DataOutputStream;

/**
 * Mapping of document classes to an object store: the domain's and the object store's names and
 * GUIDs, then the count and ids of the document classes.
 */
public class SSI_EM_DCLMap
{
    private String m_domainName;
    private String m_domainGUID;
    private String m_objectStoreName;
    private String m_objectStoreGUID;
    private int[] m_docClassIds;

    /**
     * The id array is stored as given, not copied, so changes made to it before serialize are what
     * gets sent.
     */
    public SSI_EM_DCLMap(String domainName, String domainGUID, String objectStoreName, String objectStoreGUID,
            int[] docClassIds)
    {
        m_domainName = domainName;
        m_domainGUID = domainGUID;
        m_objectStoreName = objectStoreName;
        m_objectStoreGUID = objectStoreGUID;
        m_docClassIds = docClassIds;
    }

    public void serialize(DataOutputStream dos, String charSetEncoding) throws FN_IS_RPCException
    {
        // The four strings go in domain name, domain GUID, store name, store GUID order. Then come
        // the class count and one cardinal per id, so ids {3, 7} write 2, 3, 7.
        FN_IS_RPC_Util.writeString(dos, m_domainName, charSetEncoding);
        FN_IS_RPC_Util.writeString(dos, m_domainGUID, charSetEncoding);
        FN_IS_RPC_Util.writeString(dos, m_objectStoreName, charSetEncoding);
        FN_IS_RPC_Util.writeString(dos, m_objectStoreGUID, charSetEncoding);
        FN_IS_RPC_Util.writeCardinal(dos, m_docClassIds.length);
        for (int id : m_docClassIds)
            FN_IS_RPC_Util.writeCardinal(dos, id);
    }
}
