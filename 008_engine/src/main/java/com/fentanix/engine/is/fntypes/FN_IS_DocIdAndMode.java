package com.fentanix.engine.is.fntypes;

/**
 * Image server document number of a replicated document and the replication mode kept in its
 * referral.
 */
public class FN_IS_DocIdAndMode
{
    private long m_docId;
    private int m_mode;

    /**
     * Both values are stored as given, with no range check.
     */
    public FN_IS_DocIdAndMode(long docId, int mode)
    {
        m_docId = docId;
        m_mode = mode;
    }

    public long getDocId()
    {
        return m_docId;
    }

    public int getMode()
    {
        return m_mode;
    }
}
