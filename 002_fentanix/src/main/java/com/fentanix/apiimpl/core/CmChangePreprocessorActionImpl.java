/*
 * Adds an IsEnabled flag, stored under that key in the inherited property collection, to the
 * action base.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.core.Connection;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.events.CmChangePreprocessorAction;

import java.io.ObjectStreamField;

@SuppressWarnings({"serial","unused"})
public class CmChangePreprocessorActionImpl extends ActionImpl implements RepositoryObject, CmChangePreprocessorAction{

        private static final ObjectStreamField[] serialPersistentFields =
	{ };
	private static final long serialVersionUID = -4846791583317622768L;
    
	protected CmChangePreprocessorActionImpl(Connection connection, String className, ObjectReferenceBase objectReference) {
		super(connection, className, objectReference);
		}
		
	public Boolean get_IsEnabled() {
		return getProperties().getBooleanValue("IsEnabled"); 
	}

	public void set_IsEnabled(Boolean value) {
			getProperties().putValue("IsEnabled", value);
	}

	

	// Hands this action and the new class name to DispatchEntries.ChangeClass_15; no property here
	// is read or changed first.
	public void changeClass(String className) {
		DispatchEntries.ChangeClass_15(this, className);
	}
}
