package com.fentanix.api.replication;

import com.fentanix.api.constants.ReplicationJournalStatus;
import com.fentanix.api.core.IndependentlyPersistableObject;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.util.Id;

import java.util.Date;

/**
 * Represents an entry in the replication journal.
 *
 */
public interface ReplicationJournalEntry 
    extends RepositoryObject, IndependentlyPersistableObject 
{
    /** Gets the principal user who created this object.
     *
     * @return the user who created this object
     */
    public String get_Creator();

    /** Sets the principal user who created this object.
     *
     * @param creator the user who created this object
     */
    public void set_Creator(String creator);

    /** Gets the date this object was created.
     *
     * @return the date this object was created
     */
    public Date get_DateCreated();

    /** Sets the date this object was created.
     *
     * @param dateCreated the date this object was created
     */
    public void set_DateCreated(Date dateCreated);

    /** Gets the user who most recently modified this object.
     *
     * @return the user who most recently modified this object
     */
    public String get_LastModifier();

    /** Sets the user who most recently modified this object.
     *
     * @param lastModifier the user who most recently modified this object
     */
    public void set_LastModifier(String lastModifier);

    /** Gets the date this object was most recently modified.
     *
     * @return the date this object was most recently modified
     */
    public Date get_DateLastModified();

    /** Sets the date this object was most recently modified.
     *
     * @param dateLastModified the date this object was most recently modified
     */
    public void set_DateLastModified(Date dateLastModified);

    /** Gets the unique identifier of this object.
     *
     * @return the unique identifier of this object
     */
    public Id get_Id();

    /** Gets the source object for the replication.
     *
     * @return the source object for the replication
     */
    public Replicable get_SourceObject();

    /** Gets the destination repository.
     *
     * @return the destination repository
     */
    public Repository get_DestinationRepository();

    /** Gets the replication group.
     *
     * @return the replication group
     */
    public ReplicationGroup get_ReplicationGroup();

    /** Gets the replication operation.
     *
     * @return the replication operation
     */
    public Integer get_ReplicationOperation();

    /** Gets the replication status.
     *
     * @return the replication status
     */
    public ReplicationJournalStatus get_ReplicationStatus();

    /** Gets the retry count.
     *
     * @return the retry count
     */
    public Integer get_RetryCount();

    /** Sets the retry count.
     *
     * @param retryCount the retry count
     */
    public void set_RetryCount(Integer retryCount);

    /** Gets the date until which this entry is held.
     *
     * @return the date until which this entry is held
     */
    public Date get_HeldUntilDate();


    /** Gets the failure reason of the entry.
     *
     * @return the last failure reason of the entry.
     */
    public String get_LastFailureReason();

}
