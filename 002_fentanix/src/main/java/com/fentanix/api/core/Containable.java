/*
 * Collects the property accessors shared by objects that can be filed in containers. These cover
 * audit fields, ownership, permissions, containers, annotations, lock state, security policy and
 * coordinated tasks. It extends no other interface, so types such as Document, Folder and
 * CustomObject combine it with RepositoryObject and IndependentlyPersistableObject.
 */
package com.fentanix.api.core;

import com.fentanix.api.collection.AccessPermissionList;
import com.fentanix.api.collection.ActiveMarkingList;
import com.fentanix.api.collection.AnnotationSet;
import com.fentanix.api.collection.CmTaskSet;
import com.fentanix.api.collection.EventSet;
import com.fentanix.api.collection.ReferentialContainmentRelationshipSet;
import com.fentanix.api.security.SecurityPolicy;
import com.fentanix.api.util.Id;

import java.util.Date;

public interface Containable
{
    //Properties
    public String get_Creator();
    public void set_Creator(String p_Creator );
    
    public Date get_DateCreated();
    public void set_DateCreated(Date p_DateCreated );
    
    public String get_LastModifier();
    public void set_LastModifier(String p_LastModifier );
    
    public Date get_DateLastModified();
    public void set_DateLastModified(Date p_DateLastModified );
    
    public Id get_Id();
    
    public String get_Name();
    
    public EventSet get_AuditedEvents();
    
    public String get_Owner();
    public void set_Owner(String p_Owner );
    
    public AccessPermissionList get_Permissions();
    public void set_Permissions(AccessPermissionList p_Permissions );
    
    public ActiveMarkingList get_ActiveMarkings();
    
    /**
     * Read-only. Containment is changed from the container side, for example through Folder.file
     * and Folder.unfile.
     */
    public ReferentialContainmentRelationshipSet get_Containers();

    public AnnotationSet get_Annotations();

    /**
     * The three lock properties are read-only here. Types that add lock, updateLock and unlock
     * methods, such as Document and Folder, are the ones that change them.
     */
    public Id get_LockToken();
    public Integer get_LockTimeout();
    public String get_LockOwner();

    public SecurityPolicy get_SecurityPolicy();
    public void set_SecurityPolicy(SecurityPolicy p_SecurityPolicy);

    /**
     * These tasks point back to this object through CmTask.get_Coordinator.
     */
    public CmTaskSet get_CoordinatedTasks();    

}
