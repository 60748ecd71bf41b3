/*
 * Holds the parameters of one content operation against storage devices: the Operation kind plus
 * optional values such as a content stream, size, delete method, signature data and flags. Each
 * constructor passes the shared identifiers to the superclass and fills a different subset of the
 * optional fields, leaving the rest null. Setters can fill or change any of them later. Every
 * optional field is a boxed type or an array, so null means "not given", and toString lists only
 * the fields that are non-null.
 */
package com.fentanix.apiimpl.transport.comm;

import com.fentanix.api.util.Id;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Map;

public class StorageDeviceContentOpRequest extends StorageDeviceRequest {
    public static enum Operation {
        CREATE_CONTENT,
        RETRIEVE_CONTENT,
        BACKOUT_CONTENT,
        DELETE_CONTENT,
        VALIDATE_CONTENT;

        private Operation() {
        }
    }

    private Operation operation;
    private InputStream content;
    private Boolean asyncReplication;
    private Integer deleteMethod = null;
    private Boolean validateSignature;
    private Boolean validateContent;
    private Long contentSize;
    private byte[] contentSignature;
    private Boolean isTrueSHA;
    /**
     * compressedSize, keyIndex and nonce are set by no constructor; they stay null until their
     * setters are called.
     */
    private Long compressedSize;
    private Integer keyIndex;
    private byte[] nonce;
    private Boolean logWarningForMissingContent;
    private Boolean autoRepairWithinReplica;

    /**
     * Leaves every field of this class null, so the operation and its parameters come only from
     * the setters.
     */
    public StorageDeviceContentOpRequest() {
    }

    /**
     * Used when the request carries content data. The stream is stored as given, and nothing in
     * this class reads, copies or closes it.
     */
    public StorageDeviceContentOpRequest(Id storageAreaIdVal, Id[] storageDeviceIdVal, Id contentIdVal, Long hashSequenceVal, Map<Id, String> externalIdentityVal, InputStream contentVal, Boolean asyncReplicationVal, Operation op) {
        super(storageAreaIdVal, storageDeviceIdVal, contentIdVal, hashSequenceVal, externalIdentityVal);
        this.operation = op;
        this.content = contentVal;
        this.asyncReplication = asyncReplicationVal;
    }

    /**
     * This overload and the next differ only in the type of their sixth argument, so the compiler
     * picks by static type. A Long or 5L selects this one, while an int or Integer selects the
     * delete-method one. A bare null in that position does not compile, because both match.
     */
    public StorageDeviceContentOpRequest(Id storageAreaIdVal, Id[] storageDeviceIdVal, Id contentIdVal, Long hashSequenceVal, Map<Id, String> externalIdentityVal, Long contentSizeVal, Operation op) {
        super(storageAreaIdVal, storageDeviceIdVal, contentIdVal, hashSequenceVal, externalIdentityVal);
        this.operation = op;
        this.contentSize = contentSizeVal;
    }

    public StorageDeviceContentOpRequest(Id storageAreaIdVal, Id[] storageDeviceIdVal, Id contentIdVal, Long hashSequenceVal, Map<Id, String> externalIdentityVal, Integer deleteMethodVal, Operation op) {
        super(storageAreaIdVal, storageDeviceIdVal, contentIdVal, hashSequenceVal, externalIdentityVal);
        this.operation = op;
        this.deleteMethod = deleteMethodVal;
    }

    /**
     * Fills the signature, size and flag fields but leaves the content stream null.
     * validateContent is set by no constructor, only by its setter.
     */
    public StorageDeviceContentOpRequest(Id storageAreaIdVal, Id[] storageDeviceIdVal, Id contentIdVal, Long hashSequenceVal, Map<Id, String> identitiesVal, Boolean validateSignatureVal, Long contentSizeVal, byte[] contentSignatureVal, Boolean isTrueSHA, Boolean logWarningForMissingContent, Boolean autoRepairWithinReplica, Operation op) {
        super(storageAreaIdVal, storageDeviceIdVal, contentIdVal, hashSequenceVal, identitiesVal);
        this.operation = op;
        this.validateSignature = validateSignatureVal;
        this.contentSize = contentSizeVal;
        this.contentSignature = contentSignatureVal;
        this.isTrueSHA = isTrueSHA;
        this.logWarningForMissingContent = logWarningForMissingContent;
        this.autoRepairWithinReplica = autoRepairWithinReplica;
    }

    public Operation getOperation() {
        return this.operation;
    }

    public void setOperation(Operation operation) {
        this.operation = operation;
    }

    public InputStream getContent() {
        return this.content;
    }

    public void setContent(InputStream content) {
        this.content = content;
    }

    public Boolean getAsyncReplication() {
        return this.asyncReplication;
    }

    public void setAsyncReplication(Boolean asyncReplication) {
        this.asyncReplication = asyncReplication;
    }

    public Integer getDeleteMethod() {
        return this.deleteMethod;
    }

    public void setDeleteMethod(Integer deleteMethod) {
        this.deleteMethod = deleteMethod;
    }

    public Boolean getValidateSignature() {
        return this.validateSignature;
    }

    public void setValidateSignature(Boolean validateSignature) {
        this.validateSignature = validateSignature;
    }

    public Boolean getValidateContent() {
        return this.validateContent;
    }

    public void setValidateContent(Boolean validateContent) {
        this.validateContent = validateContent;
    }

    public Long getContentSize() {
        return this.contentSize;
    }

    public void setContentSize(Long contentSize) {
        this.contentSize = contentSize;
    }

    /**
     * Returns the stored array itself, so changes a caller makes to it also change this request
     * and what toString prints.
     */
    public byte[] getContentSignature() {
        return this.contentSignature;
    }

    public Boolean getIsTrueSHA() {
        return this.isTrueSHA;
    }

    public Boolean getLogWarningForMissingContent() {
        return this.logWarningForMissingContent;
    }

    public void setLogWarningForMissingContent(Boolean logWarningForMissingContent) {
        this.logWarningForMissingContent = logWarningForMissingContent;
    }

    public Boolean getAutoRepairWithinReplica() {
        return this.autoRepairWithinReplica;
    }

    public void setAutoRepairWithinReplica(Boolean autoRepairWithinReplica) {
        this.autoRepairWithinReplica = autoRepairWithinReplica;
    }

    /**
     * The signature and its isTrueSHA flag are set only together, here or in the last constructor,
     * since neither field has a setter of its own.
     */
    public void setContentSignature(byte[] contentSignature, Boolean isTrueSHA) {
        this.contentSignature = contentSignature;
        this.isTrueSHA = isTrueSHA;
    }

    public Long getCompressedSize() {
        return this.compressedSize;
    }

    public void setCompressedSize(Long compressedSize) {
        this.compressedSize = compressedSize;
    }

    public Integer getKeyIndex() {
        return this.keyIndex;
    }

    public void setKeyIndex(Integer keyIndex) {
        this.keyIndex = keyIndex;
    }

    public byte[] getNonce() {
        return this.nonce;
    }

    public void setNonce(byte[] nonce) {
        this.nonce = nonce;
    }

    /**
     * Each non-null field adds "name=value, ". Byte arrays print through Arrays.toString so their
     * contents appear, and the stream prints through its own toString. autoRepairWithinReplica
     * appears under the label autoRepairContent, and inherited identifiers follow the local
     * fields. Only objectStoreId omits the trailing separator, so a request with just
     * operation=RETRIEVE_CONTENT prints as "StorageDeviceContentOpRequest
     * [operation=RETRIEVE_CONTENT, ]".
     */
    public String toString() {
        return "StorageDeviceContentOpRequest [" + (this.operation != null ? "operation=" + this.operation + ", " : "") + (this.content != null ? "content=" + this.content + ", " : "") + (this.asyncReplication != null ? "asyncReplication=" + this.asyncReplication + ", " : "") + (this.deleteMethod != null ? "deleteMethod=" + this.deleteMethod + ", " : "") + (this.validateSignature != null ? "validateSignature=" + this.validateSignature + ", " : "") + (this.logWarningForMissingContent != null ? "logWarningForMissingContent=" + this.logWarningForMissingContent + ", " : "") + (this.autoRepairWithinReplica != null ? "autoRepairContent=" + this.autoRepairWithinReplica + ", " : "") + (this.validateContent != null ? "validateContent=" + this.validateContent + ", " : "") + (this.contentSize != null ? "contentSize=" + this.contentSize + ", " : "") + (this.contentSignature != null ? "contentSignature=" + Arrays.toString(this.contentSignature) + ", " : "") + (this.compressedSize != null ? "compressedSize=" + this.compressedSize + ", " : "") + (this.keyIndex != null ? "keyIndex=" + this.keyIndex + ", " : "") + (this.nonce != null ? "nonce=" + Arrays.toString(this.nonce) + ", " : "") + (this.storageAreaId != null ? "storageAreaId=" + this.storageAreaId + ", " : "") + (this.storageDeviceId != null ? "storageDeviceId=" + Arrays.toString(this.storageDeviceId) + ", " : "") + (this.contentId != null ? "contentId=" + this.contentId + ", " : "") + (this.hashSequence != null ? "hashSequence=" + this.hashSequence + ", " : "") + (this.identities != null ? "identities=" + this.identities + ", " : "") + (this.correlationId != null ? "correlationId=" + this.correlationId + ", " : "") + (this.objectStoreId != null ? "objectStoreId=" + this.objectStoreId : "") + "]";
    }
}
