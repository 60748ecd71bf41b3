package com.fentanix.engine.is.fntypes;

import com.fentanix.engine.is.rpc.FN_IS_RPCException;
import com.fentanix.engine.is.ssi.SSI_Handle;
import com.fentanix.engine.is.ssi.util.FN_IS_Util;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.util.Date;
import java.util.Vector;

import javax.resource.ResourceException;

/**
 * Entry of the image server's annotation export log: sequence number, the annotated page
 * (document, page, storage set), annotation id, action, creation and modification times in
 * seconds, the read, write and append security names (UTF-8 when bidi), and the annotation's
 * tagged bytes, which are turned into annotation XML. It goes back to the server with the
 * result of applying it.
 */
public class SSI_PD_AnnotLogEntry
{
    /**
     * The sequence number comes as a most and a least significant part; with the document id,
     * page, SSN and annotation id it forms the key that serialize sends back.
     */
    private FN_IS_LongCardinal m_seqNumMs = new FN_IS_LongCardinal();
    private FN_IS_LongCardinal m_seqNumLs = new FN_IS_LongCardinal();
    private FN_IS_LongCardinal m_docId = new FN_IS_LongCardinal();
    private FN_IS_Cardinal m_page = new FN_IS_Cardinal();
    private FN_IS_LongCardinal m_SSN = new FN_IS_LongCardinal();
    private FN_IS_LongCardinal m_annotId = new FN_IS_LongCardinal();
    private FN_IS_Cardinal m_action = new FN_IS_Cardinal();
    private FN_IS_LongCardinal m_createDate = new FN_IS_LongCardinal();
    private FN_IS_LongCardinal m_modifyDate = new FN_IS_LongCardinal();
    private FN_IS_String m_secRead = new FN_IS_String();
    private FN_IS_String m_secWrite = new FN_IS_String();
    private FN_IS_String m_secAx = new FN_IS_String();
    private byte[] m_annoContent = new byte[0];
    private FN_IS_ErrorTuple m_err = new FN_IS_ErrorTuple();

    public FN_IS_LongCardinal getSeqNumMs()
    {
        return m_seqNumMs;
    }

    public FN_IS_LongCardinal getSeqNumLs()
    {
        return m_seqNumLs;
    }

    public FN_IS_LongCardinal getDocId()
    {
        return m_docId;
    }

    public FN_IS_Cardinal getPage()
    {
        return m_page;
    }

    public FN_IS_LongCardinal getSSN()
    {
        return m_SSN;
    }

    public FN_IS_LongCardinal getAnnotId()
    {
        return m_annotId;
    }

    public FN_IS_Cardinal getAction()
    {
        return m_action;
    }

    public FN_IS_LongCardinal getCreateDate()
    {
        return m_createDate;
    }

    public FN_IS_LongCardinal getModifyDate()
    {
        return m_modifyDate;
    }

    public FN_IS_String getSecRead()
    {
        return m_secRead;
    }

    public FN_IS_String getSecWrite()
    {
        return m_secWrite;
    }

    public FN_IS_String getSecAx()
    {
        return m_secAx;
    }

    /**
     * The annotation as XML, empty for an entry without annotation data.
     */
    public InputStream getAnnoContent()
    {
        return new ByteArrayInputStream(m_annoContent);
    }

    public FN_IS_ErrorTuple getErr()
    {
        return m_err;
    }

    public void setErr(FN_IS_ErrorTuple err)
    {
        m_err = err;
    }

    public void serialize(DataOutputStream dos, String charSetEncoding) throws FN_IS_RPCException
    {
        serialize(dos, false, charSetEncoding);
    }

    /**
     * The entry goes back as its key and result, which hold no text, so bidi does not change it.
     */
    public void serialize(DataOutputStream dos, boolean bidi, String charSetEncoding) throws FN_IS_RPCException
    {
        // Only the key fields and m_err go back; the action, the times, the security names and the
        // content are never sent back.
        m_seqNumMs.serialize(dos, charSetEncoding);
        m_seqNumLs.serialize(dos, charSetEncoding);
        m_docId.serialize(dos, charSetEncoding);
        m_page.serialize(dos, charSetEncoding);
        m_SSN.serialize(dos, charSetEncoding);
        m_annotId.serialize(dos, charSetEncoding);
        m_err.serialize(dos, charSetEncoding);
    }

    /**
     * @param handle the handle the entry was read through; its GUID goes into the XML's ids
     */
    public void deSerialize(DataInputStream dis, SSI_Handle handle, boolean bidi, String charSetEncoding)
            throws FN_IS_RPCException
    {
        // Only the three security names switch to UTF-8 under bidi; the numbers and the annotation
        // bytes keep the connection's encoding.
        String textEncoding = bidi ? "UTF-8" : charSetEncoding;
        // Fields are read in wire order; moving or dropping one shifts every later field.
        m_seqNumMs.deSerialize(dis, charSetEncoding);
        m_seqNumLs.deSerialize(dis, charSetEncoding);
        m_docId.deSerialize(dis, charSetEncoding);
        m_page.deSerialize(dis, charSetEncoding);
        m_SSN.deSerialize(dis, charSetEncoding);
        m_annotId.deSerialize(dis, charSetEncoding);
        m_action.deSerialize(dis, charSetEncoding);
        m_createDate.deSerialize(dis, charSetEncoding);
        m_modifyDate.deSerialize(dis, charSetEncoding);
        m_secRead.deSerialize(dis, textEncoding);
        m_secWrite.deSerialize(dis, textEncoding);
        m_secAx.deSerialize(dis, textEncoding);
        FN_IS_ByteArray data = new FN_IS_ByteArray();
        data.deSerialize(dis, charSetEncoding);
        // With no annotation bytes no XML is built, so m_annoContent stays empty and
        // getAnnoContent yields an empty stream.
        if (data.getLength(charSetEncoding) == 0)
            return;

        FN_IS_DOC_AnnotationDesc desc = new FN_IS_DOC_AnnotationDesc();
        desc.setHandle(handle);
        desc.setDocId(m_docId);
        desc.setPageNumber(m_page);
        // The annotation id is the pair SSN and annotation id, in that order.
        desc.setAnnotationID(new FN_IS_DOC_AnnotationID(new FN_IS_LongCardinal[] { m_SSN, m_annotId }));
        // The log times are in seconds and Date takes milliseconds, e.g. 1000 s becomes 1000000
        // ms; the 1000L keeps the product in long arithmetic.
        desc.setTimes(new FN_IS_Time(new Date(m_createDate.getLongCardinal() * 1000L)),
                new FN_IS_Time(new Date(m_modifyDate.getLongCardinal() * 1000L)));
        desc.setAnnotation(new FN_IS_String(data.getBytes()));
        // createXML takes a list of pages, each a vector of descriptors; here that is one page
        // holding one annotation.
        FN_IS_Vector page = new FN_IS_Vector();
        page.add(desc);
        Vector pages = new Vector();
        pages.add(page);
        try
        {
            m_annoContent = FN_IS_Util.createXML(m_docId.getLongCardinal(), pages).toByteArray();
        }
        catch (ResourceException re)
        {
            // Wrapped so that deSerialize only ever fails with FN_IS_RPCException.
            throw new FN_IS_RPCException(re);
        }
    }
}
