package com.fentanix.api.core;

import com.fentanix.api.collection.InstanceWorkflowSubscriptionSet;
import com.fentanix.api.replication.Replicable;
import com.fentanix.api.util.Id;

import java.util.Date;

/**
 * Defines methods available for a CustomObject object.
 */
public interface CustomObject extends RepositoryObject, Containable, Replicable, Subscribable, IndependentlyPersistableObject
{
    /* Property Accessors */
    public Folder get_SecurityFolder();
    /**
     * The security folder is settable separately from set_SecurityParent.
     */
    public void set_SecurityFolder(Folder new_SecurityFolder);
    
    /**
     * Workflow subscriptions are read-only in this interface.
     */
    public InstanceWorkflowSubscriptionSet get_WorkflowSubscriptions();

    public Id get_IndexationId();
    
    public Integer get_CmIndexingFailureCode();
    
    public Date get_CmRetentionDate();
    /**
     * The retention date is settable, while the indexation id and indexing failure code are
     * read-only.
     */
    public void set_CmRetentionDate(Date new_CmRetentionDate);

    /* Methods */
    public Boolean isLocked();

    /**
     * lock takes an int timeout, while updateLock takes a long, so a value that fits updateLock
     * may not fit lock.
     */
    public void changeClass(String p_classIdentifier );

    /**
     * Puts a lock on the CustomObject object.
     *
     * @param timeout the lock timeout
     * @param lockToken the lock token 
     */
    public void lock(int timeout, String lockToken);

    /**
     * Updates the lock on a CustomObject object.
     *
     * @param newTimeout the new lock timeout
     */
    public void updateLock(long newTimeout);

    /**
     * The template is given by Id, not by object.
     */
    public void applySecurityTemplate(Id securityTemplateId);

    /**
     * Clears the lock on a CustomObject object.
     */
    public void unlock();

    /**
     * Sets the SecurityParent property to named ReferentialContainmentRelationship.
     *
     */
    public void set_SecurityParent(ReferentialContainmentRelationship a_setValue);
    
    /**
     * Gets the SecurityParent property as a ReferentialContainmentRelationship.
     *
     */
    public ReferentialContainmentRelationship get_SecurityParent();

}
