/*
 * Adds one boolean, IncludeSubclassesRequested, to the subscription base, read and written through
 * the inherited property collection under that key. The empty serialPersistentFields array leaves
 * this class with no fields of its own in the serialized form.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.core.Connection;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.events.ClassSubscription;

import java.io.ObjectStreamField;

@SuppressWarnings({"serial","unused"})
public class ClassSubscriptionImpl extends SubscriptionImpl implements RepositoryObject, ClassSubscription{

        private static final ObjectStreamField[] serialPersistentFields =
	{ };
	private static final long serialVersionUID = -4846791583317622768L;
    
	protected ClassSubscriptionImpl(Connection connection, String className, ObjectReferenceBase objectReference) {
		super(connection, className, objectReference);
		}
		
	public Boolean get_IncludeSubclassesRequested() {
		return getProperties().getBooleanValue("IncludeSubclassesRequested"); 
	}

	public void set_IncludeSubclassesRequested(Boolean value) {
			getProperties().putValue("IncludeSubclassesRequested", value);
	}

	
}
