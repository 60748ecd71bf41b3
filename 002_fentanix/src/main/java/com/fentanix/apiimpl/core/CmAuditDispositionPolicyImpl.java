/*
 * Holds an audit disposition policy as a repository object that can be replicated and subscribed
 * to. Every attribute is kept in the inherited property collection and reached through a getter
 * and setter that share one string key. Typed readers convert on the way out: date-time keys to
 * Date, 32-bit keys to Integer, and list and set keys cast to their collection types. The only
 * behaviour beyond storage is raising a custom event, which goes to a shared dispatch entry.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.admin.CmAuditDispositionPolicy;
import com.fentanix.api.collection.AccessPermissionList;
import com.fentanix.api.collection.ActiveMarkingList;
import com.fentanix.api.collection.EventSet;
import com.fentanix.api.collection.ExternalIdentityList;
import com.fentanix.api.core.Connection;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.core.Subscribable;
import com.fentanix.api.events.CustomEvent;
import com.fentanix.api.replication.Replicable;
import com.fentanix.api.replication.ReplicationGroup;
import com.fentanix.api.util.Id;

import java.io.ObjectStreamField;
import java.util.Date;

@SuppressWarnings({"serial","unused"})
public class CmAuditDispositionPolicyImpl extends IndependentlyPersistableObjectImpl implements RepositoryObject, Replicable, Subscribable, CmAuditDispositionPolicy{

        // With an empty serialPersistentFields array, Java serialization writes no default fields
        // for this class, so its state travels only through what the superclasses serialize.
        private static final ObjectStreamField[] serialPersistentFields =
	{ };
	private static final long serialVersionUID = -4846791583317622768L;
    
	protected CmAuditDispositionPolicyImpl(Connection connection, String className, ObjectReferenceBase objectReference) {
		super(connection, className, objectReference);
		}
		
	public ReplicationGroup get_ReplicationGroup() {
		return (ReplicationGroup)getProperties().getEngineObjectValue("ReplicationGroup"); 
	}

	// Casting to EngineObjectImpl means a ReplicationGroup from another implementation fails with
	// ClassCastException before anything is stored; null passes the cast.
	public void set_ReplicationGroup(ReplicationGroup value) {
			getProperties().putValue("ReplicationGroup",(EngineObjectImpl)value);
	}

	// Dependent-object list reads are cast to their list types, so a value of another type stored
	// under the key fails here with ClassCastException.
	public ExternalIdentityList get_ExternalReplicaIdentities() {
		return (ExternalIdentityList)getProperties().getDependentObjectListValue("ExternalReplicaIdentities");
	}

	public void set_ExternalReplicaIdentities(ExternalIdentityList value) {
		getProperties().putValue("ExternalReplicaIdentities", value);
	}

	public String get_Creator() {
		return getProperties().getStringValue("Creator"); 
	}

	public void set_Creator(String value) {
			getProperties().putValue("Creator", value);
	}

	public Date get_DateCreated() {
		return getProperties().getDateTimeValue("DateCreated"); 
	}

	public void set_DateCreated(Date value) {
			getProperties().putValue("DateCreated", value);
	}

	public String get_LastModifier() {
		return getProperties().getStringValue("LastModifier"); 
	}

	public void set_LastModifier(String value) {
			getProperties().putValue("LastModifier", value);
	}

	public Date get_DateLastModified() {
		return getProperties().getDateTimeValue("DateLastModified"); 
	}

	public void set_DateLastModified(Date value) {
			getProperties().putValue("DateLastModified", value);
	}

	public Id get_Id() {
		return getProperties().getIdValue("Id"); 
	}

	public void set_Id(Id value) {
			getProperties().putValue("Id", value);
	}

	public String get_Name() {
		return getProperties().getStringValue("Name"); 
	}

	public void set_Name(String value) {
			getProperties().putValue("Name", value);
	}

	// AuditedEvents comes from the independent-object set accessor rather than the dependent list
	// one, and is cast to EventSet.
	public EventSet get_AuditedEvents() {
		return (EventSet)getProperties().getIndependentObjectSetValue("AuditedEvents");
	}

	public void set_AuditedEvents(EventSet value) {
		getProperties().putValue("AuditedEvents", value);
	}

	public String get_Owner() {
		return getProperties().getStringValue("Owner"); 
	}

	public void set_Owner(String value) {
			getProperties().putValue("Owner", value);
	}

	public AccessPermissionList get_Permissions() {
		return (AccessPermissionList)getProperties().getDependentObjectListValue("Permissions");
	}

	public void set_Permissions(AccessPermissionList value) {
		getProperties().putValue("Permissions", value);
	}

	public ActiveMarkingList get_ActiveMarkings() {
		return (ActiveMarkingList)getProperties().getDependentObjectListValue("ActiveMarkings");
	}

	public void set_ActiveMarkings(ActiveMarkingList value) {
		getProperties().putValue("ActiveMarkings", value);
	}

	public String get_DisplayName() {
		return getProperties().getStringValue("DisplayName"); 
	}

	public void set_DisplayName(String value) {
			getProperties().putValue("DisplayName", value);
	}

	public Boolean get_IsEnabled() {
		return getProperties().getBooleanValue("IsEnabled"); 
	}

	public void set_IsEnabled(Boolean value) {
			getProperties().putValue("IsEnabled", value);
	}

	public String get_DispositionRule() {
		return getProperties().getStringValue("DispositionRule"); 
	}

	public void set_DispositionRule(String value) {
			getProperties().putValue("DispositionRule", value);
	}

	// Stored as the Integer given; no unit or range is applied in this class, so the setter
	// accepts zero or negative intervals.
	public Integer get_CompletionWaitInterval() {
		return getProperties().getInteger32Value("CompletionWaitInterval"); 
	}

	public void set_CompletionWaitInterval(Integer value) {
			getProperties().putValue("CompletionWaitInterval", value);
	}

	

	// Delegates with this object to DispatchEntries.RaiseEvent_139, the same entry the audit
	// processing bookmark uses; nothing here checks the event first.
	public void raiseEvent(CustomEvent customEvent) {
		DispatchEntries.RaiseEvent_139(this, customEvent);
	}
}
