/*
 * Two-part annotation id, written and read high part first.
 */
package com.fentanix.engine.is.fntypes;

import com.fentanix.engine.is.rpc.FN_IS_RPCException;

import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * Annotation id: two long cardinals, the high part and the low part.
 */
public class FN_IS_DOC_AnnotationID
{
    /**
     * Starts with two empty long cardinals so deSerialize can read into them at once; index 0 is
     * the high part, index 1 the low.
     */
    private FN_IS_LongCardinal[] m_annotationID = { new FN_IS_LongCardinal(), new FN_IS_LongCardinal() };

    public FN_IS_DOC_AnnotationID()
    {
    }

    /**
     * The array is kept as given; only indexes 0 and 1 are used, so a shorter array makes
     * serialize or deSerialize throw ArrayIndexOutOfBoundsException, and any extra elements are
     * ignored.
     */
    public FN_IS_DOC_AnnotationID(FN_IS_LongCardinal[] annotationID)
    {
        m_annotationID = annotationID;
    }

    public FN_IS_LongCardinal[] getAnnotationID()
    {
        return m_annotationID;
    }

    public void setAnnotationID(FN_IS_LongCardinal[] annotationID)
    {
        m_annotationID = annotationID;
    }

    public void serialize(DataOutputStream dos, String charSetEncoding) throws FN_IS_RPCException
    {
        m_annotationID[0].serialize(dos, charSetEncoding);
        m_annotationID[1].serialize(dos, charSetEncoding);
    }

    public void deSerialize(DataInputStream dis, String charSetEncoding) throws FN_IS_RPCException
    {
        m_annotationID[0].deSerialize(dis, charSetEncoding);
        m_annotationID[1].deSerialize(dis, charSetEncoding);
    }
}
