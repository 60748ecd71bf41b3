/*
 * Gives the publish-request event its own concrete type but adds no properties or methods of its
 * own. Every field and behaviour comes from ObjectChangeEventImpl, and the protected constructor
 * passes its three arguments straight up.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.core.Connection;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.events.PublishRequestEvent;

import java.io.ObjectStreamField;

public class PublishRequestEventImpl extends ObjectChangeEventImpl implements RepositoryObject, PublishRequestEvent {

	//$SerialFilterBegin$
	private static final ObjectStreamField[] serialPersistentFields = new ObjectStreamField[0];
	//$SerialFilterEnd$
	private static final long serialVersionUID = -4846791583317622768L;

    protected PublishRequestEventImpl(Connection connection, String className, ObjectReferenceBase objectReference) {
        super(connection, className, objectReference);
    }

    //$PropertyGetterBegin$
    //$PropertyGetterEnd$
    
    //$PropertySetterBegin$
    //$PropertySetterEnd$
    
}
