/*
 * Represents one transferable content element. Two public properties, RetrievalName and
 * ContentSize, live in the inherited property collection. The raw bytes and a set of internal
 * values (size, retrieval name, sequence number, signature, key index, nonce and upload id) live
 * in the separate internalMembers map under the keys declared below. Reading the content stream
 * and supplying a capture source are handed to static DispatchEntries routines, with this object
 * as the argument. The internal getters check the stored object's type and return null when it is
 * absent or of another type, so a value is seen only if it was stored through the matching setter.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.core.Connection;
import com.fentanix.api.core.ContentTransfer;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.util.Id;

import java.io.InputStream;
import java.io.ObjectStreamField;

/**
 * Implementation of ContentTransfer.
 */
public class ContentTransferImpl extends ContentElementImpl
        implements RepositoryObject, ContentTransfer
{
    /**
     * serialPersistentFields defines default filter for serialization
     */
    private static final ObjectStreamField[] serialPersistentFields = {};

    private static final long serialVersionUID = -4846791583317622768L;

    /**
     * Key for the raw content bytes in internalMembers.
     */
    private static final String Content = "Content";
    private static final String INTRNL_CONTENT_SIZE = "ContentSize";
    /**
     * This text equals the RetrievalName property name, but it keys internalMembers.
     * get_RetrievalName and getInternalRetrievalName therefore read different stores, and their
     * values can differ.
     */
    private static final String INTRNL_RETRIEVAL_NAME = "RetrievalName";
    private static final String INTRNL_SEQUENCE_NUMBER = "SeqNo";
    private static final String INTRNL_CONTENT_SIGNATURE = "ContentSig";
    private static final String INTRNL_KEY_INDEX = "KeyIndex";
    private static final String INTRNL_NONCE = "EncNonce";
    private static final String INTRNL_COMP_SIZE = "CompressedSize";    

    /**
     * Constructor
     * 
     * @param con
     *            connection instance
     * @param className
     *            name of the object's class
     * @param oa
     *            object identity
     */
    protected ContentTransferImpl(Connection con, String className, ObjectReferenceBase oa)
    {
        super(con, className, oa);
    }

    /**
     * Returns RetrievalName property value.
     * 
     * @return RetrievalName property value
     */
    @Override
    public String get_RetrievalName()
    {
        return getProperties().getStringValue("RetrievalName");
    }

    /**
     * Sets RetrievalName property value.
     * 
     * @param retrievalName
     *            RetrievalName property value
     */
    @Override
    public void set_RetrievalName(String retrievalName)
    {
        getProperties().putValue("RetrievalName", retrievalName);
    }

    /**
     * Returns ContentSize property value.
     * 
     * @return ContentSize property value
     */
    @Override
    public Double get_ContentSize()
    {
        // ContentSize is a Double property, while the internal size below is a Long. The two are
        // stored separately and are not kept in step here.
        return getProperties().getFloat64Value("ContentSize");
    }

    /**
     * Sets ContentSize property value.
     * 
     * @param contentSize
     *            ContentSize property value
     */
    public void set_ContentSize(Double contentSize)
    {
        getProperties().putValue("ContentSize", contentSize);
    }

    /**
     * Returns a stream to read the content.
     * 
     * @return stream to read the content
     */
    @Override
    public InputStream accessContentStream()
    {
    	// Stream access is delegated, passing this instance to the dispatch routine.
    	return DispatchEntries.AccessContentStream_104(this);
    }

    /**
     * Sets the stream the content is captured from.
     * 
     * @param source
     *            stream the content is captured from
     */
    @Override
    public void setCaptureSource(InputStream source)
    {
        // The source stream is handed on together with this instance, and nothing is stored
        // locally.
        DispatchEntries.SetCaptureSource_101(this, source);
    }

    public byte[] getContent()
    {
        byte[] content = null;
        // Returns null when no content was set. A stored value that is not a byte array would
        // throw ClassCastException on the cast.
        if (internalMembers.containsKey(Content))
            content = (byte[]) internalMembers.get(Content);

        return content;
    }

    public void setContent(byte[] content)
    {
        internalMembers.put(Content, content);
    }

    public Long getInternalContentSize()
    {
        Object v = internalMembers.get(INTRNL_CONTENT_SIZE);
        // The instanceof test is false both for null and for other types. An absent key and, for
        // example, an Integer 5 stored under this key both yield null.
        if (v instanceof Long)
            return (Long) v;

        return null;
    }

    public void setInternalContentSize(Long size)
    {
        internalMembers.put(INTRNL_CONTENT_SIZE, size);
    }

    public String getInternalRetrievalName()
    {
        Object v = internalMembers.get(INTRNL_RETRIEVAL_NAME);
        if (v instanceof String)
            return (String) v;

        return null;
    }

    public void setInternalRetrievalName(String name)
    {
        internalMembers.put(INTRNL_RETRIEVAL_NAME, name);
    }

    public Integer getInternalSequenceNumber()
    {
        Object v = internalMembers.get(INTRNL_SEQUENCE_NUMBER);
        // Uses the same type-checked read, so only an Integer stored by setInternalSequenceNumber
        // is returned.
        if (v instanceof Integer)
            return (Integer) v;

        return null;
    }

    public void setInternalSequenceNumber(Integer size)
    {
        internalMembers.put(INTRNL_SEQUENCE_NUMBER, size);
    }

    public byte[] getInternalContentSignature()
    {
        Object v = internalMembers.get(INTRNL_CONTENT_SIGNATURE);
        // Yields the stored signature bytes, or null if the key is absent or holds something other
        // than a byte array.
        if (v != null && v instanceof byte[])
            return (byte[]) v;

        return null;
    }

    public void setInternalContentSignature(byte[] sig)
    {
        internalMembers.put(INTRNL_CONTENT_SIGNATURE, sig);
    }

    public Integer getInternalKeyIndex()
    {
        Object v = internalMembers.get(INTRNL_KEY_INDEX);
        if (v instanceof Integer)
            return (Integer) v;

        return null;
    }

    public void setInternalKeyIndex(Integer index)
    {
        internalMembers.put(INTRNL_KEY_INDEX, index);
    }

    public byte[] getInternalNonce()
    {
        Object v = internalMembers.get(INTRNL_NONCE);
        // Uses the same byte-array type check for the nonce as for the signature above.
        if (v != null && v instanceof byte[])
            return (byte[]) v;

        return null;
    }

    public void setInternalNonce(byte[] sig)
    {
        internalMembers.put(INTRNL_NONCE, sig);
    }
    
    /**
     * Key for the upload Id, declared next to its accessors but used in the same way as the other
     * internal keys.
     */
    private static final String INTRNL_UPLOAD_ID = "UploadId";

    public void setInternalUploadId(Id uploadId)
    {
        internalMembers.put(INTRNL_UPLOAD_ID, uploadId);
    }

    public Id getInternalUploadId()
    {
        Object v = internalMembers.get(INTRNL_UPLOAD_ID);
        // Only an Id instance is returned; any other stored object reads as null.
        if (v != null && v instanceof Id)
            return (Id) v;

        return null;
    }
}
