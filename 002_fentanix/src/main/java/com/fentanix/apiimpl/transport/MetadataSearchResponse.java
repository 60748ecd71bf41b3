/*
 * Returns a class description set and a metadata epoch id, stored in Message's value map under
 * fixed keys.
 */
package com.fentanix.apiimpl.transport;

import com.fentanix.api.collection.ClassDescriptionSet;
import com.fentanix.apiimpl.util.XMLTraceReader;
import com.fentanix.apiimpl.util.XMLTraceable;

public class MetadataSearchResponse extends Message implements Response, XMLTraceable {

	public MetadataSearchResponse() {
		super();
	}

	public ClassDescriptionSet getClassDescriptionSet() {
		// Uses the same key as Message.getValue, so both return this set; returns null when the
		// value is absent or of another type.
		Object v = get("val");
		if (v instanceof ClassDescriptionSet) return (ClassDescriptionSet) v;
		return null;
	}

	public void setClassDescriptionSet(ClassDescriptionSet cds) {
		put("val", cds);
	}

	public void setMetadataEpochId(String metadataEpochId) {
		put("meid", metadataEpochId);
	}

	public String getMetadataEpochId() {
		Object v = get("meid");
		if (v instanceof String) return (String) v;
		return null;
	}

    private static final java.io.ObjectStreamField[] serialPersistentFields = new java.io.ObjectStreamField[] {};

    private static final long serialVersionUID = -8015878813547276662L;
    
    /**
     * Passes no batch, so the trace holds only this message's values.
     */
    public void trace(XMLTraceReader reader, String element) throws Exception {
		super.trace(reader, element, null);
	}
}
