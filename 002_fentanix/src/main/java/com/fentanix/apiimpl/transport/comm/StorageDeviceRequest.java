/*
 * Carries a request aimed at one storage area, a set of storage device ids, a content id and a
 * hash sequence, plus an optional map from device id to an external identity string. Its equality,
 * hashing and text form combine these fields with the state inherited from CommRequest. The
 * getters and setters hand over the stored references as they are, so a caller that changes the
 * returned array or map changes this request.
 */
package com.fentanix.apiimpl.transport.comm;

import com.fentanix.api.util.Id;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class StorageDeviceRequest extends CommRequest 
{
	protected Id storageAreaId;
	protected Id[] storageDeviceId;
	protected Id contentId;
	protected Long hashSequence;
	/**
	 * Package-private and may stay null until setExternalIdentity creates it on first use.
	 */
	Map<Id, String> identities;
	
	public StorageDeviceRequest() {}
	
	public StorageDeviceRequest(Id storageAreaIdVal, Id[] storageDeviceIdVal, Id contentIdVal, Long hashSequenceVal, Map<Id, String> identitiesVal)
	{
		storageAreaId = storageAreaIdVal;
		storageDeviceId = storageDeviceIdVal;
		contentId = contentIdVal;
		hashSequence = hashSequenceVal;
		identities = identitiesVal;
	}

	public Id getStorageAreaId() {
		return storageAreaId;
	}

	public void setStorageAreaId(Id storageAreaId) {
		this.storageAreaId = storageAreaId;
	}

	public Id[] getStorageDeviceId() {
		return storageDeviceId;
	}

	public void setStorageDeviceId(Id[] storageDeviceId) {
		this.storageDeviceId = storageDeviceId;
	}

	public Id getContentId() {
		return contentId;
	}

	public void setContentId(Id contentId) {
		this.contentId = contentId;
	}

	public Long getHashSequence() {
		return hashSequence;
	}

	public void setHashSequence(Long hashSequence) {
		this.hashSequence = hashSequence;
	}

	public Map<Id, String> getIdentities() {
		return identities;
	}

	public void setIdentities(Map<Id, String> identities) {
		this.identities = identities;
	}

	/**
	 * Returns null both when no map exists yet and when the device has no entry, so a caller
	 * cannot tell these cases apart.
	 */
	public String getExternalIdentity(Id storageDeviceId)
	{
		if (identities != null) {
			return identities.get(storageDeviceId);
		}
		return null;
	}
	
	/**
	 * Creates a HashMap on first use; a later call for the same device id replaces the earlier
	 * identity.
	 */
	public void setExternalIdentity(Id storageDeviceId, String externalIdentity)
	{
		if (identities == null) {
			identities = new HashMap<Id, String>();
		}
		identities.put(storageDeviceId, externalIdentity);
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		// Starts from the superclass hash so inherited state counts too; a null field adds 0, and
		// the device array is hashed by content, so two requests holding equal but distinct arrays
		// hash the same.
		int result = super.hashCode();
		result = prime * result
				+ ((contentId == null) ? 0 : contentId.hashCode());
		result = prime * result
				+ ((hashSequence == null) ? 0 : hashSequence.hashCode());
		result = prime * result
				+ ((identities == null) ? 0 : identities.hashCode());
		result = prime * result
				+ ((storageAreaId == null) ? 0 : storageAreaId.hashCode());
		result = prime * result + Arrays.hashCode(storageDeviceId);
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (!super.equals(obj))
			return false;
		// Requires an exact class match, so a subclass instance is never equal to a plain
		// StorageDeviceRequest even when all fields agree.
		if (getClass() != obj.getClass())
			return false;
		StorageDeviceRequest other = (StorageDeviceRequest) obj;
		if (contentId == null) {
			if (other.contentId != null)
				return false;
		} else if (!contentId.equals(other.contentId))
			return false;
		if (hashSequence == null) {
			if (other.hashSequence != null)
				return false;
		} else if (!hashSequence.equals(other.hashSequence))
			return false;
		if (identities == null) {
			if (other.identities != null)
				return false;
		} else if (!identities.equals(other.identities))
			return false;
		if (storageAreaId == null) {
			if (other.storageAreaId != null)
				return false;
		} else if (!storageAreaId.equals(other.storageAreaId))
			return false;
		// Compares the device arrays element by element, so the same ids in a different order make
		// the requests unequal.
		if (!Arrays.equals(storageDeviceId, other.storageDeviceId))
			return false;
		return true;
	}

	@Override
	public String toString() {
		// Fields that are null are left out; correlationId and objectStoreId are not declared here
		// and come from CommRequest.
		return "StorageDeviceRequest [" + (storageAreaId != null ? "storageAreaId=" + storageAreaId + ", " : "")
				+ (storageDeviceId != null ? "storageDeviceId=" + Arrays.toString(storageDeviceId) + ", " : "") + (contentId != null ? "contentId=" + contentId + ", " : "")
				+ (hashSequence != null ? "hashSequence=" + hashSequence + ", " : "") + (identities != null ? "identities=" + identities + ", " : "")
				+ (correlationId != null ? "correlationId=" + correlationId + ", " : "") + (objectStoreId != null ? "objectStoreId=" + objectStoreId : "") + "]";
	}
	
	
}
