/*
 * Carries a batch of content upload chunks, each a PutContentRequest. writeBatch writes nine
 * fields per item, and readBatch reads them back in the same order before passing them to the
 * constructor in its own argument order, which the inline labels mark. Storage area and policy ids
 * travel as byte arrays and are rebuilt as Id objects. Message's serialization calls both hooks
 * after its value map.
 */
package com.fentanix.apiimpl.transport;

import com.fentanix.api.util.Id;
import com.fentanix.apiimpl.core.ObjectReferenceBase;
import com.fentanix.apiimpl.util.DelegateInputStream;
import com.fentanix.apiimpl.util.DelegateOutputStream;
import com.fentanix.apiimpl.util.XMLTraceReader;
import com.fentanix.apiimpl.util.XMLTraceable;

import java.io.IOException;
import java.io.StreamCorruptedException;
import java.util.ArrayList;
import java.util.List;

public class PutContentBatchRequest extends Message implements Request, XMLTraceable {
	transient PutContentRequest[] batch;

	public PutContentBatchRequest(PutContentRequest[] batchVal) {
		batch= batchVal;
	}
	
	public PutContentRequest[] getBatch() {
		return batch;
	}
	
	public int getBatchSize() {
		return (batch == null) ? 0: batch.length;
	}
	
	/**
	 * Collects the object store of each chunk's reference into the caller's list, skipping null
	 * references or stores; duplicates are kept.
	 */
	public void getObjectStoreReferences(List references) {
		if (batch != null) {
			int len = batch.length;
			for (int ix= 0; ix < len; ix++) {
				ObjectReferenceBase o = batch[ix].getObjectReference();
				if (o != null && o.getObjectStoreReference() != null)
					references.add(o.getObjectStoreReference());
			}
		}
	}
	
	protected void writeBatch(DelegateOutputStream s) throws IOException {
		int size = (batch != null) ? batch.length : 0;
		s.writeInt(size);
		DuplicateObjectCache objCache= s.getObjectCache();
		try {
			for (int lp= 0; lp < size; lp++) {
				// A fresh cache per chunk confines duplicate tracking to that chunk; the finally
				// block restores the caller's cache even if a write throws.
				s.setObjectCache(new DuplicateObjectCache());
				PutContentRequest cr = batch[lp];
				s.writeObject(cr.getContinueFrom());
				// The content goes through putObject rather than writeObject and is read back with
				// getObject.
				s.putObject(cr.getContent());
				s.writeObject(cr.getCorrelationId());
				s.writeBoolean(cr.getIsLastChunk());
				s.putObjectReference(cr.getObjectReference());
				s.writeObject(cr.getRetrievalName());
				// Ids are sent as their bytes, or as null when unset; readBatch turns non-null
				// bytes back into Id objects.
				s.writeObject(cr.getStorageAreaId() != null ? cr.getStorageAreaId().getBytes(): null);
				s.writeObject(cr.getStoragePolicyId() != null ? cr.getStoragePolicyId().getBytes(): null);
                s.writeBoolean(cr.isNew());
			}
		} finally {
			s.setObjectCache(objCache);
		}
	}

	protected void readBatch(DelegateInputStream s, com.fentanix.api.core.Connection conn) throws IOException, ClassNotFoundException {
		int size= s.readInt();
		// A negative count marks a damaged stream; a count of zero gives an empty batch array.
		if (size < 0)
			throw new StreamCorruptedException("Invalid batch size: " + size);
		List requests = new ArrayList();
		DuplicateObjectCache objCache= s.getObjectCache();
		try {
			for (int lp= 0; lp < size; lp++) {
				s.setObjectCache(new DuplicateObjectCache());
				String continueFrom = (String) s.readObject();
				Object content = s.getObject();
				String correlationId = (String) s.readObject();
				boolean isLastChunk = s.readBoolean();
				ObjectReferenceBase or = s.getObjectReference();
				String retrievalName = (String) s.readObject();
				byte[] storageAreaId = (byte[]) s.readObject();
				byte[] policyId = (byte[]) s.readObject();
                boolean isNew = false;
                // the isNew flag is only present in streams newer than version 1
                if (s.getVersion() > 1)
                {
                    isNew = s.readBoolean();
                }

				// Arguments follow the constructor's order, not the stream's order; the labels
				// name each parameter.
				requests.add(new PutContentRequest(
					/*objectRef*/or,
					/*correlationId*/correlationId,
					/*storageAreaId*/storageAreaId != null ? new Id(storageAreaId): null,
					/*storagePolicyId*/policyId != null ? new Id(policyId): null,
					/*retrievalName*/retrievalName,
					/*contents*/content,
					/*isLastChunk*/isLastChunk,
                    /*isNew*/isNew,
					/*continueFrom*/continueFrom));
			}
		} finally {
			s.setObjectCache(objCache);
		}
		batch= (PutContentRequest[]) requests.toArray(new PutContentRequest[requests.size()]);
	}
	
    private static final java.io.ObjectStreamField[] serialPersistentFields = new java.io.ObjectStreamField[] {};

    private static final long serialVersionUID = 3524501483623667810L;
    
    public void trace(XMLTraceReader reader, String element) throws Exception {
		super.trace(reader, element, batch);
	}
}
