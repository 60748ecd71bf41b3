/*
 * Carries the results of a batched object fetch, each ObjectResponse being one value plus the
 * correlation id that ties it to its request. writeBatch and readBatch, called from Message's
 * serialization, move each item's value and then its id, in that order.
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

public class GetObjectResponse extends Message implements Response, XMLTraceable {
	/**
	 * Transient; sent only through writeBatch, where a null array goes out as zero items.
	 */
	transient ObjectResponse[] batch;

	public GetObjectResponse(ObjectResponse[] batchVal) {
		batch= batchVal;
	}
	
	public ObjectResponse[] getBatch() {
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
				// A fresh cache per item keeps duplicate tracking within one response; the finally
				// block restores the outer cache.
				s.setObjectCache(new DuplicateObjectCache());
				ObjectResponse or = batch[lp];
				s.putObject(or.value);
				s.writeObject(or.correlationId);
			}
		} finally {
			s.setObjectCache(objCache);
		}
	}

	protected void readBatch(DelegateInputStream s, com.fentanix.api.core.Connection conn) throws IOException, ClassNotFoundException {
		int size= s.readInt();
		if (size < 0)
			throw new StreamCorruptedException("Invalid batch size: " + size);
		List responses = new ArrayList();
		DuplicateObjectCache objCache= s.getObjectCache();
		try {
			for (int lp= 0; lp < size; lp++) {
				s.setObjectCache(new DuplicateObjectCache());
				// The value is read with getObject, matching putObject on the writing side, and
				// goes into the single value slot whether it is an engine object, a property or an
				// exception.
				ObjectResponse or = new ObjectResponse();
				or.putValue(s.getObject());
				or.setCorrelationId((String) s.readObject());
				responses.add(or);
			}
		} finally {
			s.setObjectCache(objCache);
		}
		batch= (ObjectResponse[]) responses.toArray(new ObjectResponse[responses.size()]);
	}

    private static final java.io.ObjectStreamField[] serialPersistentFields = new java.io.ObjectStreamField[] {};

    private static final long serialVersionUID = -2577548241642969950L;
    
    public void trace(XMLTraceReader reader, String element) throws Exception {
		super.trace(reader, element, batch);
	}
}
