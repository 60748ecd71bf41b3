package com.fentanix.api.core;

import com.fentanix.api.collection.DocumentSet;
import com.fentanix.api.collection.FolderSet;
import com.fentanix.api.collection.InstanceWorkflowSubscriptionSet;
import com.fentanix.api.collection.ReferentialContainmentRelationshipSet;
import com.fentanix.api.constants.AutoUniqueName;
import com.fentanix.api.constants.DefineSecurityParentage;
import com.fentanix.api.replication.Replicable;
import com.fentanix.api.util.Id;

import java.util.Date;

/**
 * <p>
 * Represents a Folder object.
 * </p>
 * 
 */
public interface Folder extends RepositoryObject, Containable, Replicable, Subscribable, IndependentlyPersistableObject {

    /**
     * Gets the parent folder.
     *
     * @return the property value.
     */
    public Folder get_Parent();

    /**
     * Sets the parent folder.
     *
     * @param new_parent the new property value.
     */
    public void set_Parent(Folder new_parent);

    /**
     * Containees are relationship objects, while get_ContainedDocuments returns the documents
     * themselves.
     */
    public ReferentialContainmentRelationshipSet get_Containees();

    /**
     * The folder name is settable, but the path name is read-only.
     */
    public String get_FolderName();

    public void set_FolderName(String p_FolderName);

    /**
     * Subfolders are a read-only set; new ones are made with createSubFolder or by setting a
     * parent.
     */
    public FolderSet get_SubFolders();

    public String get_PathName();

    /**
     * Boxed Boolean, so a null check is needed before unboxing.
     */
    public Boolean get_InheritParentPermissions();

    public void set_InheritParentPermissions(Boolean p_InheritParentPermissions);

    /**
     * Only documents are returned here; other filed objects appear through get_Containees.
     */
    public DocumentSet get_ContainedDocuments();

    public InstanceWorkflowSubscriptionSet get_WorkflowSubscriptions();

    public Id get_IndexationId();

    public Integer get_CmIndexingFailureCode();

    public Date get_CmRetentionDate();

    /**
     * The retention date is settable, while the indexation id and indexing failure code are
     * read-only.
     */
    public void set_CmRetentionDate(Date p_CmRetentionDate);

    /**
     * Unfiles the given object from this folder.
     *
     * @param p_IndependentlyPersistableObject the object to unfile
     * @return ReferentialContainmentRelationship
     */
    public ReferentialContainmentRelationship unfile(IndependentlyPersistableObject p_IndependentlyPersistableObject);

    /**
     * Boxed Boolean, so a null check is needed before unboxing.
     */
    public Boolean isLocked();

    /**
     * Changes the class of this object.
     *
     * @param p_classIdentifier
     */
    public void changeClass(String p_classIdentifier);

    /**
     * Moves this folder.
     *
     * @param p_Folder the folder that will contain this folder
     */
    public void move(Folder p_Folder);

    /**
     * Puts a lock on the Folder object.
     *
     * @param timeout the lock timeout
     * @param lockToken the lock token
     */
    public void lock(int timeout, String lockToken);

    /**
     * Creates a new sub folder.
     *
     * @param p_FolderName the name of the new sub folder
     * @return the sub folder
     */
    public Folder createSubFolder(String p_FolderName);

    /**
     * Updates the lock on a Folder object.
     *
     * @param newTimeout the new lock timeout
     */
    public void updateLock(long newTimeout);

    /**
     * File the specified object within this folder.
     *
     * @param p_IndependentlyPersistableObject the object to file
     * @param p_AutoUniqueName
     * @param p_PathName the path name to file at the given object
     * @param p_DefineSecurityParentage
     * @return ReferentialContainmentRelationship
     */
    public ReferentialContainmentRelationship file(IndependentlyPersistableObject p_IndependentlyPersistableObject,
                                                   AutoUniqueName p_AutoUniqueName,
                                                   String p_PathName,
                                                   DefineSecurityParentage p_DefineSecurityParentage);

    /**
     * The template is given by Id, not by object.
     */
    public void applySecurityTemplate(Id securityTemplateId);

    /**
     * Clears the lock on a Folder object.
     */
    public void unlock();

    /**
     * Unfiles the object filed under the given name from this folder.
     *
     * @param p_String the name the object is filed under
     * @return ReferentialContainmentRelationship
     */
    public ReferentialContainmentRelationship unfile(String p_String);

}
