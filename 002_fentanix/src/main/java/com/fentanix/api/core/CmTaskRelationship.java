/*
 * Declares a persistable link with two ends between two CmTask objects. One end is the predecessor
 * task and the other is the successor task, and both can be written. Each task sees the link
 * through its get_Predecessors and get_Successors sets.
 */
package com.fentanix.api.core;

import com.fentanix.api.collection.EventSet;
import com.fentanix.api.replication.Replicable;
import com.fentanix.api.util.Id;

import java.util.Date;

public interface CmTaskRelationship extends RepositoryObject, Replicable, Subscribable, IndependentlyPersistableObject
{
    /* Property Accessors */
    public EventSet get_AuditedEvents();
    
    public String get_Creator();
    public void set_Creator(String new_Creator);

    public Date get_DateCreated();
    public void set_DateCreated(Date new_DateCreated);

    public String get_LastModifier();
    public void set_LastModifier(String new_LastModifier);

    public Date get_DateLastModified();
    public void set_DateLastModified(Date new_DateLastModified);

    public Id get_Id();

    public CmTask get_PredecessorTask();
    public void set_PredecessorTask(CmTask new_PredecessorTask);

    public CmTask get_SuccessorTask();
    public void set_SuccessorTask(CmTask new_SuccessorTask);

    /* Methods */
    public void changeClass(String p_classIdentifier );
       
}
