/*
 * Pairs an index name with its value, neither checked for null; with no serialize or deSerialize
 * here, callers read the pair through the getters.
 */
package com.fentanix.engine.is.fntypes;

/**
 * Index value of a document being committed, by index name.
 */
public class FN_IS_DOC_IndexValue
{
    private FN_IS_String m_indexName;
    private FN_IS_INX_IndexChoice m_indexValue;

    public FN_IS_DOC_IndexValue(FN_IS_String indexName, FN_IS_INX_IndexChoice indexValue)
    {
        m_indexName = indexName;
        m_indexValue = indexValue;
    }

    public FN_IS_String getIndexName()
    {
        return m_indexName;
    }

    public FN_IS_INX_IndexChoice getIndexValue()
    {
        return m_indexValue;
    }
}
