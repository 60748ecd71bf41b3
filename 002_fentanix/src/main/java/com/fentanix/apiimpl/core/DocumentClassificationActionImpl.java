/*
 * An action that keeps a MIME type string in its property collection. Its changeClass call is
 * passed to a shared dispatch entry.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.core.Connection;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.events.DocumentClassificationAction;

import java.io.ObjectStreamField;

public class DocumentClassificationActionImpl extends ActionImpl implements RepositoryObject, DocumentClassificationAction {

	protected DocumentClassificationActionImpl(
			Connection connection,
			String className,
			ObjectReferenceBase oa) {
		super(connection, className, oa);
	}

	@Override
	public String get_MimeType() {
		return getProperties().getStringValue("MimeType");
	}

	@Override
	public void set_MimeType(String value) {
		getProperties().putValue("MimeType", value);
	}

    /**
     * Does no work itself: it hands this object and the new class name to
     * DispatchEntries.ChangeClass_15, the same entry used by the lifecycle action and policy
     * classes.
     */
    public void changeClass(String className)
    {
        DispatchEntries.ChangeClass_15(this, className);
        
    }

	private static final ObjectStreamField[] serialPersistentFields = new ObjectStreamField[0];

	// Serialization.
	private static final long serialVersionUID = -4846791583317622768L;

}
