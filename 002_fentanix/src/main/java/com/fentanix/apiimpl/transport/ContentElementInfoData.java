/*
 * Holds the descriptive metadata of one content element as a mutable bean of nullable wrapper
 * values, ids and byte arrays, each read and written through its own accessor. The signature and
 * its isTrueSHA flag are the only pair that is stored together, through one setter. toString,
 * hashCode and equals work over the fields by value, comparing and hashing arrays by their
 * contents.
 */
package com.fentanix.apiimpl.transport;

import com.fentanix.api.util.Id;

import java.util.Arrays;

/**
 * 内容元素的描述信息，可附带在ContentRequest中。
 *
 */
public class ContentElementInfoData {
	/**
	 * Every field starts as null, meaning unset; toString skips null fields and equals treats two
	 * nulls as matching.
	 */
	private Id uploadId;
	private Long size;
	/**
	 * Written only through setSignature, which always sets isTrueSHA in the same call.
	 */
	private byte[] signature;
	private Boolean isTrueSHA;
	private Boolean singleInstanced;
	private Integer keyIndex;
	private byte[] nonce;
	private Long compressedSize;
	private Integer databaseType;
	private Id storageAreaId;
	private String retrievalName;
	private Boolean isUpgradedObject;
	private Id classId;
	private byte[] referralBlob;

	public Id getUploadId() {
		return uploadId;
	}

	public void setUploadId(Id uploadId) {

		this.uploadId = uploadId;
	}

	public Long getSize() {

		return size;
	}

	public void setSize(Long size) {

		this.size = size;
	}

	/**
	 * Hands back the stored array itself, so writing into it changes what toString, equals and
	 * hashCode see.
	 */
	public byte[] getSignature() {

		return signature;
	}

	public Boolean getIsTrueSHA() {

		return isTrueSHA;
	}

	/**
	 * Both values are replaced together, so a caller that has only the bytes must still pass a
	 * flag, which may be null.
	 */
	public void setSignature(byte[] signature, Boolean isTrueSHA) {

		this.signature = signature;
		this.isTrueSHA = isTrueSHA;
	}

	public Boolean getSingleInstanced() {

		return singleInstanced;
	}

	public void setSingleInstanced(Boolean singleInstanced) {

		this.singleInstanced = singleInstanced;
	}

	public Integer getKeyIndex() {

		return keyIndex;
	}

	public void setKeyIndex(Integer keyIndex) {

		this.keyIndex = keyIndex;
	}

	public byte[] getNonce() {

		return nonce;
	}

	public void setNonce(byte[] nonce) {

		this.nonce = nonce;
	}

	public Long getCompressedSize() {

		return compressedSize;
	}

	public void setCompressedSize(Long compressedSize) {

		this.compressedSize = compressedSize;
	}

	public Integer getDatabaseType() {

		return databaseType;
	}

	public void setDatabaseType(Integer databaseType) {

		this.databaseType = databaseType;
	}

	public Id getStorageAreaId() {

		return storageAreaId;
	}

	public void setStorageAreaId(Id storageAreaId) {

		this.storageAreaId = storageAreaId;
	}

	public String getRetrievalName() {

		return retrievalName;
	}

	public void setRetrievalName(String retrievalName) {

		this.retrievalName = retrievalName;
	}

	public Boolean getIsUpgradedObject() {
		return isUpgradedObject;
	}

	public void setIsUpgradedObject(Boolean isUpgradedObject) {
		this.isUpgradedObject = isUpgradedObject;
	}

	public Id getClassId() {
		return classId;
	}

	public void setClassId(Id classId) {
		this.classId = classId;
	}

	public byte[] getReferralBlob() {
		return referralBlob;
	}

	public void setReferralBlob(byte[] referralBlob) {
		this.referralBlob = referralBlob;
	}

	@Override
	public String toString() {
		// Each non-null field adds "name=value, ", with arrays rendered by Arrays.toString; for
		// example size 5 and referralBlob {1, 2}, all else null, gives "ContentElementInfoData
		// [size=5, referralBlob=[1, 2]]".
		return "ContentElementInfoData ["
				+ (uploadId != null ? "uploadId=" + uploadId + ", " : "")
				+ (size != null ? "size=" + size + ", " : "")
				+ (signature != null ? "signature=" + Arrays.toString(signature)
						+ ", " : "")
				+ (singleInstanced != null ? "singleInstanced=" + singleInstanced
						+ ", " : "")
				+ (keyIndex != null ? "keyIndex=" + keyIndex + ", " : "")
				+ (nonce != null ? "nonce=" + Arrays.toString(nonce) + ", " : "")
				+ (compressedSize != null ? "compressedSize=" + compressedSize
						+ ", " : "")
				+ (databaseType != null ? "databaseType=" + databaseType + ", " : "")
				+ (storageAreaId != null ? "storageAreaId=" + storageAreaId + ", "
						: "")
				+ (retrievalName != null ? "retrievalName=" + retrievalName + ", "
						: "")
				+ (isUpgradedObject != null ? "isUpgradedObject=" + isUpgradedObject
						+ ", " : "")
				+ (classId != null ? "classId=" + classId + ", " : "")
				+ (referralBlob != null ? "referralBlob=" + Arrays.toString(referralBlob)
						: "") + "]";
	}

	@Override
	public int hashCode() {
		// Folds thirteen fields in a fixed order as result = 31 * result + fieldHash, with 0 for
		// each null; when every field is null the result is 31 to the thirteenth power, wrapped by
		// int overflow.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((classId == null) ? 0 : classId.hashCode());
		result = prime * result
				+ ((compressedSize == null) ? 0 : compressedSize.hashCode());
		result = prime * result
				+ ((databaseType == null) ? 0 : databaseType.hashCode());
		result = prime * result
				+ ((isUpgradedObject == null) ? 0 : isUpgradedObject.hashCode());
		result = prime * result + ((keyIndex == null) ? 0 : keyIndex.hashCode());
		// Arrays.hashCode hashes the contents and gives 0 for null, so it agrees with the
		// Arrays.equals checks in equals and equal arrays hash alike.
		result = prime * result + Arrays.hashCode(nonce);
		result = prime * result + Arrays.hashCode(referralBlob);
		result = prime * result
				+ ((retrievalName == null) ? 0 : retrievalName.hashCode());
		result = prime * result + Arrays.hashCode(signature);
		result = prime * result
				+ ((singleInstanced == null) ? 0 : singleInstanced.hashCode());
		result = prime * result + ((size == null) ? 0 : size.hashCode());
		result = prime * result
				+ ((storageAreaId == null) ? 0 : storageAreaId.hashCode());
		result = prime * result + ((uploadId == null) ? 0 : uploadId.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		// The identity shortcut skips the field checks, and the exact class test means an instance
		// of a subclass never equals one of this class.
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		ContentElementInfoData other = (ContentElementInfoData) obj;
		// Each wrapper or id field follows the same pattern: both null match, one null fails,
		// otherwise equals decides; the first mismatch returns false at once.
		if (classId == null) {
			if (other.classId != null)
				return false;
		} else if (!classId.equals(other.classId))
			return false;
		if (compressedSize == null) {
			if (other.compressedSize != null)
				return false;
		} else if (!compressedSize.equals(other.compressedSize))
			return false;
		if (databaseType == null) {
			if (other.databaseType != null)
				return false;
		} else if (!databaseType.equals(other.databaseType))
			return false;
		if (isUpgradedObject == null) {
			if (other.isUpgradedObject != null)
				return false;
		} else if (!isUpgradedObject.equals(other.isUpgradedObject))
			return false;
		if (keyIndex == null) {
			if (other.keyIndex != null)
				return false;
		} else if (!keyIndex.equals(other.keyIndex))
			return false;
		// Compares element by element, so two null arrays match, while a null array and an empty
		// one do not.
		if (!Arrays.equals(nonce, other.nonce))
			return false;
		if (!Arrays.equals(referralBlob, other.referralBlob))
			return false;
		if (retrievalName == null) {
			if (other.retrievalName != null)
				return false;
		} else if (!retrievalName.equals(other.retrievalName))
			return false;
		if (!Arrays.equals(signature, other.signature))
			return false;
		if (singleInstanced == null) {
			if (other.singleInstanced != null)
				return false;
		} else if (!singleInstanced.equals(other.singleInstanced))
			return false;
		if (size == null) {
			if (other.size != null)
				return false;
		} else if (!size.equals(other.size))
			return false;
		if (storageAreaId == null) {
			if (other.storageAreaId != null)
				return false;
		} else if (!storageAreaId.equals(other.storageAreaId))
			return false;
		// uploadId is checked last; reaching the final return means every compared field matched.
		if (uploadId == null) {
			if (other.uploadId != null)
				return false;
		} else if (!uploadId.equals(other.uploadId))
			return false;
		return true;
	}

}
