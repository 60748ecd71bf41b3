/*
 * Exposes a folder as typed accessors over a shared property collection, plus operations forwarded
 * to DispatchEntries. Each get_ method reads one named property from getProperties() through a
 * type-specific getter and casts the result. Each set_ method writes the same key back with
 * putValue, so a getter and setter pair stays consistent only while both use the identical key
 * string. The operations (filing, unfiling, locking, moving, creating subfolders, raising events,
 * changing class, applying a security template) hold no logic here: each passes this folder and
 * its arguments to a DispatchEntries method and returns what that call yields, cast to the
 * declared type. The class declares no instance fields, so all state lives in the inherited
 * property collection.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.constants.AutoUniqueName;
import com.fentanix.api.constants.DefineSecurityParentage;
import com.fentanix.api.core.Connection;
import com.fentanix.api.core.Containable;
import com.fentanix.api.core.Folder;
import com.fentanix.api.core.IndependentlyPersistableObject;
import com.fentanix.api.core.ReferentialContainmentRelationship;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.core.Subscribable;
import com.fentanix.api.events.CustomEvent;
import com.fentanix.api.replication.Replicable;
import com.fentanix.api.replication.ReplicationGroup;
import com.fentanix.api.security.SecurityPolicy;
import com.fentanix.api.util.Id;

import java.io.ObjectStreamField;

public class FolderImpl extends IndependentlyPersistableObjectImpl implements RepositoryObject, Containable, Replicable, Subscribable, Folder
{
      /**
       * An empty serialPersistentFields array tells Java serialization that no fields of this
       * class take part in default serialization.
       */
      private static final ObjectStreamField[] serialPersistentFields = new ObjectStreamField[0];
      private static final long serialVersionUID = -4846791583317622768L;

    /**
     * Protected, so only code in this package or in subclasses can build instances. The
     * connection, class name and object reference go straight to the superclass constructor.
     */
    protected FolderImpl(Connection conn, String className, ObjectReferenceBase objectReference) {
        super(conn, className, objectReference);
    }      
  
    public ReplicationGroup get_ReplicationGroup() {    
        // getEngineObjectValue returns a general engine object, so the cast throws
        // ClassCastException if the value stored under ReplicationGroup is not a ReplicationGroup.
        // A null value passes the cast and is returned as null.
        return (ReplicationGroup)(getProperties().getEngineObjectValue("ReplicationGroup"));
    }
    
     
    public void set_ReplicationGroup(
            ReplicationGroup xostringObj)
            {
      // The argument is cast to EngineObjectImpl before it is stored, so it must be an
      // EngineObjectImpl instance or null; any other ReplicationGroup implementation throws
      // ClassCastException here. set_SecurityPolicy and set_Parent follow the same rule.
      getProperties().putValue("ReplicationGroup", (EngineObjectImpl)xostringObj);
    }
    
     
    public com.fentanix.api.collection.ExternalIdentityList get_ExternalReplicaIdentities() {    
        // Reads with getDependentObjectListValue, the reader also used for Permissions and
        // ActiveMarkings. Multi-valued properties such as Containers, SubFolders or
        // ContainedDocuments go through getIndependentObjectSetValue instead, so a new collection
        // property must use the reader that matches its kind.
        return (com.fentanix.api.collection.ExternalIdentityList)(getProperties().getDependentObjectListValue("ExternalReplicaIdentities"));
    }
    
     
    public void set_ExternalReplicaIdentities(
            com.fentanix.api.collection.ExternalIdentityList xostringObj)
            {
      // Collection setters hand the list to putValue without a cast, unlike the engine-object
      // setters.
      getProperties().putValue("ExternalReplicaIdentities", xostringObj);
    }
    
      
    public java.lang.String get_Creator() {    
        return (java.lang.String)(getProperties().getStringValue("Creator"));
    }
    
     
    public void set_Creator(
            java.lang.String xostringObj)
            {
      getProperties().putValue("Creator", xostringObj);
    }
    
      
    public java.util.Date get_DateCreated() {    
        // Date properties are read with getDateTimeValue; DateCreated, DateLastModified and
        // CmRetentionDate all share this pattern.
        return (java.util.Date)(getProperties().getDateTimeValue("DateCreated"));
    }
    
     
    public void set_DateCreated(
            java.util.Date xostringObj)
            {
      getProperties().putValue("DateCreated", xostringObj);
    }
    
      
    public java.lang.String get_LastModifier() {    
        return (java.lang.String)(getProperties().getStringValue("LastModifier"));
    }
    
     
    public void set_LastModifier(
            java.lang.String xostringObj)
            {
      getProperties().putValue("LastModifier", xostringObj);
    }
    
      
    public java.util.Date get_DateLastModified() {    
        return (java.util.Date)(getProperties().getDateTimeValue("DateLastModified"));
    }
    
     
    public void set_DateLastModified(
            java.util.Date xostringObj)
            {
      getProperties().putValue("DateLastModified", xostringObj);
    }
    
      
    public com.fentanix.api.util.Id get_Id() {    
        // Id is typed as com.fentanix.api.util.Id here and read with getIdValue, while GroupImpl
        // keeps its Id as a plain String read with getStringValue. The two forms are not
        // interchangeable.
        return (com.fentanix.api.util.Id)(getProperties().getIdValue("Id"));
    }
    
     
    public void set_Id(
            com.fentanix.api.util.Id xostringObj)
            {
      getProperties().putValue("Id", xostringObj);
    }
    
      
    public java.lang.String get_Name() {    
        // Name and FolderName are separate keys with separate accessors, and setting one does not
        // touch the other in this class.
        return (java.lang.String)(getProperties().getStringValue("Name"));
    }
    
     
    public void set_Name(
            java.lang.String xostringObj)
            {
      getProperties().putValue("Name", xostringObj);
    }
    
      
    public com.fentanix.api.collection.EventSet get_AuditedEvents() {    
        return (com.fentanix.api.collection.EventSet)(getProperties().getIndependentObjectSetValue("AuditedEvents"));
    }
    
     
    public void set_AuditedEvents(
            com.fentanix.api.collection.EventSet xostringObj)
            {
      getProperties().putValue("AuditedEvents", xostringObj);
    }
    
      
    public java.lang.String get_Owner() {    
        return (java.lang.String)(getProperties().getStringValue("Owner"));
    }
    
     
    public void set_Owner(
            java.lang.String xostringObj)
            {
      getProperties().putValue("Owner", xostringObj);
    }
    
      
    public com.fentanix.api.collection.AccessPermissionList get_Permissions() {    
        return (com.fentanix.api.collection.AccessPermissionList)(getProperties().getDependentObjectListValue("Permissions"));
    }
    
     
    public void set_Permissions(
            com.fentanix.api.collection.AccessPermissionList xostringObj)
            {
      getProperties().putValue("Permissions", xostringObj);
    }
    
      
    public com.fentanix.api.collection.ActiveMarkingList get_ActiveMarkings() {    
        return (com.fentanix.api.collection.ActiveMarkingList)(getProperties().getDependentObjectListValue("ActiveMarkings"));
    }
    
     
    public void set_ActiveMarkings(
            com.fentanix.api.collection.ActiveMarkingList xostringObj)
            {
      getProperties().putValue("ActiveMarkings", xostringObj);
    }
    
      
    public com.fentanix.api.collection.ReferentialContainmentRelationshipSet get_Containers() {    
        // Containers and Containees share the ReferentialContainmentRelationshipSet type but use
        // distinct keys. A mix-up between the two strings compiles without complaint and silently
        // returns the other set.
        return (com.fentanix.api.collection.ReferentialContainmentRelationshipSet)(getProperties().getIndependentObjectSetValue("Containers"));
    }
    
     
    public void set_Containers(
            com.fentanix.api.collection.ReferentialContainmentRelationshipSet xostringObj)
            {
      getProperties().putValue("Containers", xostringObj);
    }
    
      
    public com.fentanix.api.collection.AnnotationSet get_Annotations() {    
        return (com.fentanix.api.collection.AnnotationSet)(getProperties().getIndependentObjectSetValue("Annotations"));
    }
    
     
    public void set_Annotations(
            com.fentanix.api.collection.AnnotationSet xostringObj)
            {
      getProperties().putValue("Annotations", xostringObj);
    }
    
      
    public com.fentanix.api.util.Id get_LockToken() {    
        // LockToken, LockTimeout and LockOwner are plain stored properties. lock, updateLock and
        // unlock below do not read or write them in their own code; they only forward to
        // DispatchEntries.
        return (com.fentanix.api.util.Id)(getProperties().getIdValue("LockToken"));
    }
    
     
    public void set_LockToken(
            com.fentanix.api.util.Id xostringObj)
            {
      getProperties().putValue("LockToken", xostringObj);
    }
    
      
    public java.lang.Integer get_LockTimeout() {    
        // getInteger32Value yields a boxed Integer, so a null stored value comes back as null, and
        // unboxing it into an int throws NullPointerException. CmIndexingFailureCode behaves the
        // same way.
        return (java.lang.Integer)(getProperties().getInteger32Value("LockTimeout"));
    }
    
     
    public void set_LockTimeout(
            java.lang.Integer xostringObj)
            {
      getProperties().putValue("LockTimeout", xostringObj);
    }
    
      
    public java.lang.String get_LockOwner() {    
        return (java.lang.String)(getProperties().getStringValue("LockOwner"));
    }
    
     
    public void set_LockOwner(
            java.lang.String xostringObj)
            {
      getProperties().putValue("LockOwner", xostringObj);
    }
    
      
    public SecurityPolicy get_SecurityPolicy() {    
        return (SecurityPolicy)(getProperties().getEngineObjectValue("SecurityPolicy"));
    }
    
     
    public void set_SecurityPolicy(
            SecurityPolicy xostringObj)
            {
      getProperties().putValue("SecurityPolicy", (EngineObjectImpl)xostringObj);
    }
    
      
    public com.fentanix.api.collection.CmTaskSet get_CoordinatedTasks() {    
        return (com.fentanix.api.collection.CmTaskSet)(getProperties().getIndependentObjectSetValue("CoordinatedTasks"));
    }
    
     
    public void set_CoordinatedTasks(
            com.fentanix.api.collection.CmTaskSet xostringObj)
            {
      getProperties().putValue("CoordinatedTasks", xostringObj);
    }
    
     
    public Folder get_Parent() {    
        // Parent is read as a general engine object and cast to Folder. set_Parent casts its
        // argument to EngineObjectImpl, so only an EngineObjectImpl instance or null can be
        // stored.
        return (Folder)(getProperties().getEngineObjectValue("Parent"));
    }
    
     
    public void set_Parent(
            Folder xostringObj)
            {
      getProperties().putValue("Parent", (EngineObjectImpl)xostringObj);
    }
    
      
    public com.fentanix.api.collection.ReferentialContainmentRelationshipSet get_Containees() {    
        return (com.fentanix.api.collection.ReferentialContainmentRelationshipSet)(getProperties().getIndependentObjectSetValue("Containees"));
    }
    
     
    public void set_Containees(
            com.fentanix.api.collection.ReferentialContainmentRelationshipSet xostringObj)
            {
      getProperties().putValue("Containees", xostringObj);
    }
    
      
    public java.lang.String get_FolderName() {    
        return (java.lang.String)(getProperties().getStringValue("FolderName"));
    }
    
     
    public void set_FolderName(
            java.lang.String xostringObj)
            {
      getProperties().putValue("FolderName", xostringObj);
    }
    
      
    public com.fentanix.api.collection.FolderSet get_SubFolders() {    
        return (com.fentanix.api.collection.FolderSet)(getProperties().getIndependentObjectSetValue("SubFolders"));
    }
    
     
    public void set_SubFolders(
            com.fentanix.api.collection.FolderSet xostringObj)
            {
      getProperties().putValue("SubFolders", xostringObj);
    }
    
      
    public java.lang.String get_PathName() {    
        // PathName is only stored and returned as a string; nothing in this class derives it from
        // Parent or FolderName.
        return (java.lang.String)(getProperties().getStringValue("PathName"));
    }
    
     
    public void set_PathName(
            java.lang.String xostringObj)
            {
      getProperties().putValue("PathName", xostringObj);
    }
    
      
    public java.lang.Boolean get_InheritParentPermissions() {    
        // Returns a boxed Boolean, so a caller that tests it directly in a condition must allow
        // for null.
        return (java.lang.Boolean)(getProperties().getBooleanValue("InheritParentPermissions"));
    }
    
     
    public void set_InheritParentPermissions(
            java.lang.Boolean xostringObj)
            {
      getProperties().putValue("InheritParentPermissions", xostringObj);
    }
    
      
    public com.fentanix.api.collection.DocumentSet get_ContainedDocuments() {    
        return (com.fentanix.api.collection.DocumentSet)(getProperties().getIndependentObjectSetValue("ContainedDocuments"));
    }
    
     
    public void set_ContainedDocuments(
            com.fentanix.api.collection.DocumentSet xostringObj)
            {
      getProperties().putValue("ContainedDocuments", xostringObj);
    }
    
      
    public com.fentanix.api.collection.InstanceWorkflowSubscriptionSet get_WorkflowSubscriptions() {    
        return (com.fentanix.api.collection.InstanceWorkflowSubscriptionSet)(getProperties().getIndependentObjectSetValue("WorkflowSubscriptions"));
    }
    
     
    public void set_WorkflowSubscriptions(
            com.fentanix.api.collection.InstanceWorkflowSubscriptionSet xostringObj)
            {
      getProperties().putValue("WorkflowSubscriptions", xostringObj);
    }
    
      
    public com.fentanix.api.util.Id get_IndexationId() {    
        return (com.fentanix.api.util.Id)(getProperties().getIdValue("IndexationId"));
    }
    
     
    public void set_IndexationId(
            com.fentanix.api.util.Id xostringObj)
            {
      getProperties().putValue("IndexationId", xostringObj);
    }
    
      
    public java.lang.Integer get_CmIndexingFailureCode() {    
        return (java.lang.Integer)(getProperties().getInteger32Value("CmIndexingFailureCode"));
    }
    
     
    public void set_CmIndexingFailureCode(
            java.lang.Integer xostringObj)
            {
      getProperties().putValue("CmIndexingFailureCode", xostringObj);
    }
    
      
    public java.util.Date get_CmRetentionDate() {    
        return (java.util.Date)(getProperties().getDateTimeValue("CmRetentionDate"));
    }
    
     
    public void set_CmRetentionDate(
            java.util.Date xostringObj)
            {
      getProperties().putValue("CmRetentionDate", xostringObj);
    }
    
     
    public ReferentialContainmentRelationship unfile(IndependentlyPersistableObject containee) {    
        // Unfiles by containee object. The overload at the end of the class unfiles by containment
        // name through a different DispatchEntries method, so the two paths can diverge.
        return (ReferentialContainmentRelationship)(DispatchEntries.Unfile_64(this,containee));
    }
    
     
    public Boolean isLocked() {    
        return (DispatchEntries.IsLocked_122(this));
    }
    
     
    public void changeClass(String newClassName) {    
        // The new class name goes to DispatchEntries as given; this class does not check it.
        DispatchEntries.ChangeClass_15(this,newClassName);
    }
    
     
    public void move(Folder newParent) {    
        // Forwards the new parent. This method's own code does not change the Parent property read
        // by get_Parent.
        DispatchEntries.Move_68(this,newParent);
    }
    
     
    public void lock(int timeout, String lockToken) {    
        // lock takes an int timeout and a String token, updateLock takes a long timeout, and
        // get_LockToken returns an Id. Because the types differ, values move between these methods
        // only after conversion.
        DispatchEntries.Lock_119(this,timeout,lockToken);
    }
    
     
    public Folder createSubFolder(String folderName) {    
        // DispatchEntries returns the new subfolder as a general result, which is cast to Folder
        // here.
        return (Folder)(DispatchEntries.CreateSubFolder_65(this,folderName));
    }
    
     
    public void raiseEvent(CustomEvent eventObject) {    
        // Hands the custom event and this folder to DispatchEntries and returns nothing.
        DispatchEntries.RaiseEvent_139(this,eventObject);
    }
    
     
    public void updateLock(long timeout) {    
        DispatchEntries.UpdateLock_121(this,timeout);
    }
    
     
    public ReferentialContainmentRelationship file(IndependentlyPersistableObject containee, AutoUniqueName autoUniqueName, String containmentName, DefineSecurityParentage defineSecurityParentage) {    
        // Forwards the four filing arguments in order: the containee, the automatic-unique-name
        // choice, the containment name and the security-parentage choice. The returned value is
        // cast to ReferentialContainmentRelationship.
        return (ReferentialContainmentRelationship)(DispatchEntries.File_63(this,containee,autoUniqueName,containmentName,defineSecurityParentage));
    }
    
     
    public void applySecurityTemplate(Id securityTemplateId) {    
        // The template is identified by Id only; no security property of this folder is read or
        // set here.
        DispatchEntries.ApplySecurityTemplate_135(this,securityTemplateId);
    }
    
     
    public void unlock() {    
        // Unlike lock, unlock takes no token or timeout.
        DispatchEntries.Unlock_120(this);
    }
    
     
    public ReferentialContainmentRelationship unfile(String containmentName) {    
        // Identifies the entry to remove by containment name rather than by object, through
        // DispatchEntries.Unfile.
        return (ReferentialContainmentRelationship)(DispatchEntries.Unfile(this,containmentName));
    }
    
     

}
