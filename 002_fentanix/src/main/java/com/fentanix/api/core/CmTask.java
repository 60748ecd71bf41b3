/*
 * Declares the properties and operations of a task object. It carries lifecycle dates, pre- and
 * post-condition strings and a failure reason, and it is linked to other tasks through
 * CmTaskRelationship objects. A task's state can't be set directly, because TaskState has only a
 * getter. It moves only through changeState.
 */
package com.fentanix.api.core;

import com.fentanix.api.collection.AccessPermissionList;
import com.fentanix.api.collection.ActiveMarkingList;
import com.fentanix.api.collection.CmTaskRelationshipSet;
import com.fentanix.api.collection.EventSet;
import com.fentanix.api.constants.LifecycleChangeFlags;
import com.fentanix.api.constants.TaskState;
import com.fentanix.api.replication.Replicable;
import com.fentanix.api.util.Id;

import java.util.Date;

public interface CmTask  extends RepositoryObject, Replicable, Subscribable, IndependentlyPersistableObject
{
 
    /* Property Accessors */
    public String get_Creator();
    public void set_Creator(String new_Creator);

    public Date get_DateCreated();
    public void set_DateCreated(Date new_DateCreated);

    public String get_LastModifier();
    public void set_LastModifier(String new_LastModifier);

    public Date get_DateLastModified();
    public void set_DateLastModified(Date new_DateLastModified);

    public Id get_Id();
    
    public String get_Name();

    public EventSet get_AuditedEvents();

    public String get_Owner();
    public void set_Owner(String new_Owner);
    
    public AccessPermissionList get_Permissions();
    public void set_Permissions(AccessPermissionList new_Permissions);
    
    public ActiveMarkingList get_ActiveMarkings();

    public TaskState get_TaskState();
 
    /**
     * A coordinator is any Containable, and Containable exposes the matching get_CoordinatedTasks
     * set.
     */
    public Containable get_Coordinator();
    public void set_Coordinator(Containable new_Coordinator);
 
    /**
     * This and get_Predecessors have no setters. To change the links, you create or edit
     * CmTaskRelationship objects, whose PredecessorTask and SuccessorTask ends are writable.
     */
    public CmTaskRelationshipSet get_Successors();

    public CmTaskRelationshipSet get_Predecessors();
    
    public String get_PreCondition();

    public String get_PostCondition();

    public Date get_DateStarted();

    public Date get_DateCompleted();

    /**
     * This is the only failure-related property here with a setter. DateStarted and DateCompleted
     * are read-only.
     */
    public String get_LastFailureReason();
    public void set_LastFailureReason(String new_LastFailureReason);

    /* Methods */
    public void changeClass(String p_classIdentifier );
    
    /**
     * The transition is chosen by a LifecycleChangeFlags value rather than by naming a target
     * TaskState.
     */
    public void changeState(LifecycleChangeFlags p_changeFlags ); 
}
