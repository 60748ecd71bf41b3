/*
 * Holds an annotation read from a reply: deSerialize fills the seven wire fields in place and in a
 * fixed order, while the handle is not on the wire and is set separately through setHandle. There
 * is no serialize here, so the type is only read. Getters return the live field objects, so
 * changing one changes this descriptor. setTimes and setHandle are package-private, so only
 * classes of this package can replace the times or the handle.
 */
package com.fentanix.engine.is.fntypes;

import com.fentanix.engine.is.rpc.FN_IS_RPCException;
import com.fentanix.engine.is.ssi.SSI_Handle;

import java.io.DataInputStream;

/**
 * Annotation of a document page: document id, page, annotation id, creation and modification
 * times, security and the annotation's tagged bytes. The handle it was read through gives the
 * GUID its XML id is built from.
 */
public class FN_IS_DOC_AnnotationDesc
{
    private FN_IS_LongCardinal m_docId = new FN_IS_LongCardinal();
    private FN_IS_Cardinal m_pageNumber = new FN_IS_Cardinal();
    private FN_IS_DOC_AnnotationID m_annotationID = new FN_IS_DOC_AnnotationID();
    private FN_IS_Time m_created = new FN_IS_Time();
    private FN_IS_Time m_modified = new FN_IS_Time();
    private FN_IS_SEC_AccessRestrictions m_security = new FN_IS_SEC_AccessRestrictions();
    private FN_IS_String m_annotation = new FN_IS_String();
    /**
     * Null until setHandle is called; deSerialize never touches it.
     */
    private SSI_Handle m_handle;

    public FN_IS_LongCardinal getDocId()
    {
        return m_docId;
    }

    public void setDocId(FN_IS_LongCardinal docId)
    {
        m_docId = docId;
    }

    public FN_IS_Cardinal getPageNumber()
    {
        return m_pageNumber;
    }

    public void setPageNumber(FN_IS_Cardinal pageNumber)
    {
        m_pageNumber = pageNumber;
    }

    public FN_IS_DOC_AnnotationID getAnnotationID()
    {
        return m_annotationID;
    }

    public void setAnnotationID(FN_IS_DOC_AnnotationID annotationID)
    {
        m_annotationID = annotationID;
    }

    public FN_IS_Time getCreated()
    {
        return m_created;
    }

    public FN_IS_Time getModified()
    {
        return m_modified;
    }

    /**
     * Code outside the package can read both times but cannot replace them.
     */
    void setTimes(FN_IS_Time created, FN_IS_Time modified)
    {
        m_created = created;
        m_modified = modified;
    }

    public FN_IS_SEC_AccessRestrictions getSecurity()
    {
        return m_security;
    }

    public void setSecurity(FN_IS_SEC_AccessRestrictions security)
    {
        m_security = security;
    }

    public FN_IS_String getAnnotation()
    {
        return m_annotation;
    }

    public void setAnnotation(FN_IS_String annotation)
    {
        m_annotation = annotation;
    }

    public SSI_Handle getHandle()
    {
        return m_handle;
    }

    void setHandle(SSI_Handle handle)
    {
        m_handle = handle;
    }

    public void deSerialize(DataInputStream dis, String charSetEncoding) throws FN_IS_RPCException
    {
        // The read order is document id, page, annotation id, created, modified, security,
        // annotation text; each field reads on from where the last one stopped, so this order must
        // match the server's, or every later field is misread.
        m_docId.deSerialize(dis, charSetEncoding);
        m_pageNumber.deSerialize(dis, charSetEncoding);
        m_annotationID.deSerialize(dis, charSetEncoding);
        m_created.deSerialize(dis, charSetEncoding);
        m_modified.deSerialize(dis, charSetEncoding);
        m_security.deSerialize(dis, charSetEncoding);
        m_annotation.deSerialize(dis, charSetEncoding);
    }
}
