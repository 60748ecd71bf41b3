/*
 * Extends the class subscription with workflow settings, each getter and setter pair reading or
 * writing one named key of the inherited property collection, typed as a string, integer, boolean,
 * string list or engine object. Nothing else is kept in fields, and the empty
 * serialPersistentFields array means no default fields of this class are serialized.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.collection.StringList;
import com.fentanix.api.core.Connection;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.core.WorkflowDefinition;
import com.fentanix.api.events.ClassWorkflowSubscription;

import java.io.ObjectStreamField;

@SuppressWarnings({"serial","unused"})
public class ClassWorkflowSubscriptionImpl extends ClassSubscriptionImpl implements RepositoryObject, ClassWorkflowSubscription {

        private static final ObjectStreamField[] serialPersistentFields =
	{ };
	private static final long serialVersionUID = -4846791583317622768L;
    
	protected ClassWorkflowSubscriptionImpl(Connection connection, String className, ObjectReferenceBase objectReference) {
		super(connection, className, objectReference);
		}
		
	public WorkflowDefinition get_WorkflowDefinition() {
		return (WorkflowDefinition)getProperties().getEngineObjectValue("WorkflowDefinition"); 
	}

	// The cast requires the argument to be an EngineObjectImpl: any other WorkflowDefinition
	// implementation throws ClassCastException here, while null passes the cast.
	public void set_WorkflowDefinition(WorkflowDefinition value) {
			getProperties().putValue("WorkflowDefinition",(EngineObjectImpl)value);
	}

	public Integer get_IsolatedRegionNumber() {
		return getProperties().getInteger32Value("IsolatedRegionNumber"); 
	}

	public void set_IsolatedRegionNumber(Integer value) {
			getProperties().putValue("IsolatedRegionNumber", value);
	}

	public String get_Subject() {
		return getProperties().getStringValue("Subject"); 
	}

	public void set_Subject(String value) {
			getProperties().putValue("Subject", value);
	}

	public String get_VWVersion() {
		return getProperties().getStringValue("VWVersion"); 
	}

	public void set_VWVersion(String value) {
			getProperties().putValue("VWVersion", value);
	}

	public Boolean get_EnableManualLaunch() {
		return getProperties().getBooleanValue("EnableManualLaunch"); 
	}

	public void set_EnableManualLaunch(Boolean value) {
			getProperties().putValue("EnableManualLaunch", value);
	}

	// PropertyMap is held as a plain StringList; this class imposes no format or pairing on its
	// entries.
	public StringList get_PropertyMap() {
		return getProperties().getStringListValue("PropertyMap"); 
	}

	public void set_PropertyMap(StringList value) {
			getProperties().putValue("PropertyMap", value);
	}

	
}
