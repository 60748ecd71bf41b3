/*
 * Adds query text to the retrieval event type: a single string property read and written by name
 * through the property collection inherited via RetrievalEventImpl. All other event fields and
 * behaviour come from the parent classes.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.core.Connection;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.events.QueryEvent;

import java.io.ObjectStreamField;

public class QueryEventImpl extends RetrievalEventImpl implements RepositoryObject, QueryEvent {

	//$SerialFilterBegin$
	private static final ObjectStreamField[] serialPersistentFields = new ObjectStreamField[0];
	//$SerialFilterEnd$
	private static final long serialVersionUID = -4846791583317622768L;

    protected QueryEventImpl(Connection connection, String className, ObjectReferenceBase objectReference) {
        super(connection, className, objectReference);
    }

    //$PropertyGetterBegin$
    
        /**
            Query Text (QueryEvent).
        */
        public String get_QueryText() {
			String result;
            // The query text is an opaque string; nothing here parses or validates it.
            result = getProperties().getStringValue("QueryText");
            return (String)result;
        }
        
        /**
            Query Text (QueryEvent).
        */
        public void set_QueryText(String value) {
            // Writes the text under QueryText in the same collection the getter reads.
            getProperties().putValue("QueryText", value);
        }
        
    //$PropertyGetterEnd$
    
    //$PropertySetterBegin$
    //$PropertySetterEnd$
    
}
