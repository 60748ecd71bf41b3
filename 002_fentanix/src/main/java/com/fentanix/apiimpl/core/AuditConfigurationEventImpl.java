/*
 * Represents an event that carries an audit level. The level is kept in the property collection as
 * a 32-bit integer and converted to and from the AuditLevel type on each access.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.constants.AuditLevel;
import com.fentanix.api.core.Connection;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.events.AuditConfigurationEvent;

import java.io.ObjectStreamField;

public class AuditConfigurationEventImpl extends EventImpl 
	implements RepositoryObject, AuditConfigurationEvent {

	protected AuditConfigurationEventImpl(Connection conn, String className,
			ObjectReferenceBase refOwner) {
		super(conn, className, refOwner);
	}

	/**
	 * A missing integer yields null; any other value is handed to AuditLevel.getInstanceFromInt.
	 */
	public AuditLevel get_AuditLevel() {
		Integer i = getProperties().getInteger32Value("AuditLevel");
		if (i == null) {
			return null;
		}
		else {
			return AuditLevel.getInstanceFromInt(i);
		}
	}

	public void set_AuditLevel(AuditLevel val) {
		if (val == null) {
			// Casting null to Integer selects the Integer overload of putValue, because several
			// putValue overloads exist and a bare null would be ambiguous.
			getProperties().putValue("AuditLevel", (Integer)null);
		}
		else {
			// Only the integer from val.getValue() is stored, not the AuditLevel object itself.
			getProperties().putValue("AuditLevel", new Integer(val.getValue()));
		}
	}

	
    // serializable
    private static final  ObjectStreamField[] serialPersistentFields = {};

    private static final long serialVersionUID = -4846791583317622768L;    
}
