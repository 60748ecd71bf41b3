/*
 * Returns, for each uploaded chunk, its correlation id and a continueFrom value. writeBatch writes
 * these two strings per item in that order, and readBatch reads them back into new
 * PutContentResponse objects by setting their package-visible fields directly. Message's
 * serialization calls both hooks after its value map.
 */
package com.fentanix.apiimpl.transport;

import com.fentanix.apiimpl.util.DelegateInputStream;
import com.fentanix.apiimpl.util.DelegateOutputStream;
import com.fentanix.apiimpl.util.XMLTraceReader;
import com.fentanix.apiimpl.util.XMLTraceable;

import java.io.IOException;
import java.io.StreamCorruptedException;
import java.util.ArrayList;
import java.util.List;

public class PutContentBatchResponse extends Message implements Response, XMLTraceable {
	/**
	 * Transient, so it travels only through writeBatch and readBatch; a null array is written as
	 * zero items.
	 */
	transient PutContentResponse[] batch;

	public PutContentBatchResponse(PutContentResponse[] batchVal) {
		batch= batchVal;
	}
	
	public PutContentResponse[] getBatch() {
		return batch;
	}
	
	public int getBatchSize() {
		return (batch == null) ? 0: batch.length;
	}
	
	protected void writeBatch(DelegateOutputStream s) throws IOException {
		int size = (batch != null) ? batch.length : 0;
		s.writeInt(size);
		DuplicateObjectCache objCache= s.getObjectCache();
		try {
			for (int lp= 0; lp < size; lp++) {
				// Each item gets a fresh cache, which keeps duplicate tracking within it; the
				// finally block restores the caller's cache.
				s.setObjectCache(new DuplicateObjectCache());
				PutContentResponse or = batch[lp];
				s.writeObject(or.correlationId);
				s.writeObject(or.continueFrom);
			}
		} finally {
			s.setObjectCache(objCache);
		}
	}

	protected void readBatch(DelegateInputStream s, com.fentanix.api.core.Connection conn) throws IOException, ClassNotFoundException {
		int size= s.readInt();
		// A negative count means a damaged stream; a count of zero yields an empty array, never
		// null.
		if (size < 0)
			throw new StreamCorruptedException("Invalid batch size: " + size);
		List responses = new ArrayList();
		DuplicateObjectCache objCache= s.getObjectCache();
		try {
			for (int lp= 0; lp < size; lp++) {
				s.setObjectCache(new DuplicateObjectCache());
				PutContentResponse or = new PutContentResponse();
				or.correlationId = (String) s.readObject();
				or.continueFrom = (String) s.readObject();
				responses.add(or);
			}
		} finally {
			s.setObjectCache(objCache);
		}
		batch= (PutContentResponse[]) responses.toArray(new PutContentResponse[responses.size()]);
	}

    private static final java.io.ObjectStreamField[] serialPersistentFields = new java.io.ObjectStreamField[] {};

    private static final long serialVersionUID = -2577548241642969950L;
    
    public void trace(XMLTraceReader reader, String element) throws Exception {
		super.trace(reader, element, batch);
	}
}
