/*
 * Describes one content operation, picked from the Operation enum, aimed at a storage area, a set
 * of storage devices and a content id, which are handed to StorageDeviceRequest. Each constructor
 * fills a different group of operation fields: a content stream with an async-replication flag, a
 * size alone, a delete method, or signature-validation data. Every other field stays null until a
 * setter fills it. Boxed types let null mean "not given", and toString prints only the non-null
 * fields.
 */
package com.fentanix.apiimpl.transport.comm;

import com.fentanix.api.util.Id;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Map;

/**
 * StorageDeviceContentOpRequest is the command to execute the specified operation on a content
 * object.
 * 
 */
public class StorageDeviceContentOpRequest extends StorageDeviceRequest
{
    /**
     * The constructors do not check that the chosen operation fits the fields they fill, so the
     * caller must pair them.
     */
    public enum Operation
    {
        CREATE_CONTENT, RETRIEVE_CONTENT, BACKOUT_CONTENT, DELETE_CONTENT, VALIDATE_CONTENT
    }

    private Operation operation;
    /**
     * This class holds the stream by reference and never reads or closes it, so whoever owns it
     * controls when it is consumed and closed.
     */
    private InputStream content;
    private Boolean asyncReplication;
    private Integer deleteMethod = null;
    private Boolean validateSignature;
    private Boolean validateContent;
    private Long contentSize;
    /**
     * Always set alongside isTrueSHA, by the signature constructor or by setContentSignature, so
     * the two stay in step.
     */
    private byte[] contentSignature;
    private Boolean isTrueSHA;

    /**
     * No constructor takes compressedSize, keyIndex or nonce; they are set only through their
     * setters.
     */
    private Long compressedSize;
    private Integer keyIndex;

    private byte[] nonce;

    /**
     * Leaves every field declared in this class null.
     */
    public StorageDeviceContentOpRequest()
    {

    }

    /**
     * Used for operations that send a stream. contentSize, deleteMethod and the signature fields
     * stay null.
     */
    public StorageDeviceContentOpRequest(Id storageAreaIdVal, Id[] storageDeviceIdVal, Id contentIdVal, Long hashSequenceVal, Map<Id, String> externalIdentityVal,
            InputStream contentVal, Boolean asyncReplicationVal, Operation op)
    {
        super(storageAreaIdVal, storageDeviceIdVal, contentIdVal, hashSequenceVal, externalIdentityVal);

        this.operation = op;
        this.content = contentVal;
        this.asyncReplication = asyncReplicationVal;
    }

    /**
     * Takes a size but no stream. With the same argument count as the delete-method constructor
     * below, passing a bare null as the sixth argument is ambiguous and will not compile without a
     * cast to Long or Integer.
     */
    public StorageDeviceContentOpRequest(Id storageAreaIdVal, Id[] storageDeviceIdVal, Id contentIdVal, Long hashSequenceVal, Map<Id, String> externalIdentityVal,
            Long contentSizeVal, Operation op)
    {
        super(storageAreaIdVal, storageDeviceIdVal, contentIdVal, hashSequenceVal, externalIdentityVal);

        this.operation = op;
        this.contentSize = contentSizeVal;
    }

    /**
     * Selected over the size constructor only when the sixth argument has static type Integer.
     */
    public StorageDeviceContentOpRequest(Id storageAreaIdVal, Id[] storageDeviceIdVal, Id contentIdVal, Long hashSequenceVal, Map<Id, String> externalIdentityVal,
            Integer deleteMethodVal, Operation op)
    {
        super(storageAreaIdVal, storageDeviceIdVal, contentIdVal, hashSequenceVal, externalIdentityVal);

        this.operation = op;
        this.deleteMethod = deleteMethodVal;
    }

    /**
     * The identities map goes to the same superclass slot that the other constructors fill with
     * their external identity map.
     */
    public StorageDeviceContentOpRequest(Id storageAreaIdVal, Id[] storageDeviceIdVal, Id contentIdVal, Long hashSequenceVal, Map<Id, String> identitiesVal,
            Boolean validateSignatureVal, Long contentSizeVal, byte[] contentSignatureVal, Boolean isTrueSHA, Operation op)
    {
        super(storageAreaIdVal, storageDeviceIdVal, contentIdVal, hashSequenceVal, identitiesVal);

        this.operation = op;
        this.validateSignature = validateSignatureVal;
        this.contentSize = contentSizeVal;
        this.contentSignature = contentSignatureVal;
        this.isTrueSHA = isTrueSHA;
    }

    public Operation getOperation()
    {
        return operation;
    }

    public void setOperation(Operation operation)
    {
        this.operation = operation;
    }

    public InputStream getContent()
    {
        return content;
    }

    public void setContent(InputStream content)
    {
        this.content = content;
    }

    public Boolean getAsyncReplication()
    {
        return asyncReplication;
    }

    public void setAsyncReplication(Boolean asyncReplication)
    {
        this.asyncReplication = asyncReplication;
    }

    public Integer getDeleteMethod()
    {
        return deleteMethod;
    }

    public void setDeleteMethod(Integer deleteMethod)
    {
        this.deleteMethod = deleteMethod;
    }

    public Boolean getValidateSignature()
    {
        return validateSignature;
    }

    public void setValidateSignature(Boolean validateSignature)
    {
        this.validateSignature = validateSignature;
    }

    public Boolean getValidateContent()
    {
        return validateContent;
    }

    public void setValidateContent(Boolean validateContent)
    {
        this.validateContent = validateContent;
    }

    public Long getContentSize()
    {
        return contentSize;
    }

    public void setContentSize(Long contentSize)
    {
        this.contentSize = contentSize;
    }

    public byte[] getContentSignature()
    {
        return contentSignature;
    }

    public Boolean getIsTrueSHA()
    {
        return isTrueSHA;
    }

    /**
     * No separate setter exists for isTrueSHA, so changing the signature always restates whether
     * it is a true SHA.
     */
    public void setContentSignature(byte[] contentSignature, Boolean isTrueSHA)
    {
        this.contentSignature = contentSignature;
        this.isTrueSHA = isTrueSHA;
    }

    public Long getCompressedSize()
    {
        return compressedSize;
    }

    public void setCompressedSize(Long compressedSize)
    {
        this.compressedSize = compressedSize;
    }

    public Integer getKeyIndex()
    {
        return keyIndex;
    }

    public void setKeyIndex(Integer keyIndex)
    {
        this.keyIndex = keyIndex;
    }

    public byte[] getNonce()
    {
        return nonce;
    }

    public void setNonce(byte[] nonce)
    {
        this.nonce = nonce;
    }

    @Override
    public String toString()
    {
        // Each non-null field adds "name=value, ". Byte arrays and the device id array are printed
        // element by element through Arrays.toString. The stream is printed with its own toString,
        // not its bytes. isTrueSHA is not printed.
        return "StorageDeviceContentOpRequest [" + (operation != null ? "operation=" + operation + ", " : "")
                + (content != null ? "content=" + content + ", " : "")
                + (asyncReplication != null ? "asyncReplication=" + asyncReplication + ", " : "")
                + (deleteMethod != null ? "deleteMethod=" + deleteMethod + ", " : "")
                + (validateSignature != null ? "validateSignature=" + validateSignature + ", " : "")
                + (validateContent != null ? "validateContent=" + validateContent + ", " : "") + (contentSize != null ? "contentSize=" + contentSize + ", " : "")
                + (contentSignature != null ? "contentSignature=" + Arrays.toString(contentSignature) + ", " : "")
                + (compressedSize != null ? "compressedSize=" + compressedSize + ", " : "") + (keyIndex != null ? "keyIndex=" + keyIndex + ", " : "")
                + (nonce != null ? "nonce=" + Arrays.toString(nonce) + ", " : "") + (storageAreaId != null ? "storageAreaId=" + storageAreaId + ", " : "")
                + (storageDeviceId != null ? "storageDeviceId=" + Arrays.toString(storageDeviceId) + ", " : "")
                + (contentId != null ? "contentId=" + contentId + ", " : "") + (hashSequence != null ? "hashSequence=" + hashSequence + ", " : "")
                + (identities != null ? "identities=" + identities + ", " : "") + (correlationId != null ? "correlationId=" + correlationId + ", " : "")
                + (objectStoreId != null ? "objectStoreId=" + objectStoreId : "") + "]";
    }
}
