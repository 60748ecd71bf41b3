/*
 * Carries a batch of object fetch requests across the transport. For each ObjectRequest,
 * writeBatch writes a reference, a refresh filter and four nullable values, and readBatch reads
 * them back in the same order to rebuild the array, so the two methods must change together.
 * Message's serialization calls both hooks after it has handled the shared value map.
 */
package com.fentanix.apiimpl.transport;

import com.fentanix.apiimpl.core.ObjectReferenceBase;
import com.fentanix.apiimpl.util.DelegateInputStream;
import com.fentanix.apiimpl.util.DelegateOutputStream;
import com.fentanix.apiimpl.util.XMLTraceReader;
import com.fentanix.apiimpl.util.XMLTraceable;

import java.io.IOException;
import java.io.StreamCorruptedException;
import java.util.ArrayList;
import java.util.List;

public class GetObjectRequest extends Message implements Request, XMLTraceable {
	/**
	 * Transient, so default serialization skips it and the items travel only through writeBatch
	 * and readBatch. A null array is written as a batch of zero items.
	 */
	transient ObjectRequest[] batch;

	public GetObjectRequest(ObjectRequest[] batchVal) {
		batch= batchVal;
	}
	
	public ObjectRequest[] getBatch() {
		return batch;
	}
	
	public int getBatchSize() {
		return (batch == null) ? 0: batch.length;
	}
	
	/**
	 * Appends the object store of each item's reference to the caller's list, skipping items whose
	 * reference or store is null; duplicates are kept.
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
		// Each item is written with its own fresh cache, so cached duplicates never span two
		// items; the finally block puts the caller's cache back even if a write fails.
		DuplicateObjectCache objCache= s.getObjectCache();
		try {
			for (int lp= 0; lp < size; lp++) {
				s.setObjectCache(new DuplicateObjectCache());
				ObjectRequest cr = batch[lp];
				s.putObjectReference(cr.objectReference);
				s.putPropertyFilter(cr.refreshFilter);
				s.writeObject(cr.cacheAllowed);
				s.writeObject(cr.correlationId);
				s.writeObject(cr.maxElements);
				s.writeObject(cr.continueFrom);
			}
		} finally {
			s.setObjectCache(objCache);
		}
	}

	protected void readBatch(DelegateInputStream s, com.fentanix.api.core.Connection conn) throws IOException, ClassNotFoundException {
		int size= s.readInt();
		// A negative count means the stream is damaged; a count of zero yields an empty array, not
		// null.
		if (size < 0)
			throw new StreamCorruptedException("Invalid batch size: " + size);
		List requests = new ArrayList();
		DuplicateObjectCache objCache= s.getObjectCache();
		try {
			for (int lp= 0; lp < size; lp++) {
				s.setObjectCache(new DuplicateObjectCache());
				requests.add(new ObjectRequest(
					/*objectReference*/ s.getObjectReference(),
					/*refreshFilter*/ s.getPropertyFilter(),
					/*cacheAllowed*/ (Boolean) s.readObject(),
					/*correlationId*/ (String) s.readObject(),
					/*maxElements*/ (Integer) s.readObject(),
					/*continueFrom*/ (String) s.readObject()));
			}
		} finally {
			s.setObjectCache(objCache);
		}
		batch= (ObjectRequest[]) requests.toArray(new ObjectRequest[requests.size()]);
	}
	
    private static final java.io.ObjectStreamField[] serialPersistentFields = new java.io.ObjectStreamField[] {};

    private static final long serialVersionUID = 3524501483623667810L;
    
    public void trace(XMLTraceReader reader, String element) throws Exception {
		super.trace(reader, element, batch);
	}
}
