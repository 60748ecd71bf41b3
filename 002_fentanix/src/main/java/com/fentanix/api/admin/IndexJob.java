package com.fentanix.api.admin;

import com.fentanix.api.collection.AccessPermissionList;
import com.fentanix.api.collection.CmIndexRequestSet;
import com.fentanix.api.collection.IndexJobItemList;
import com.fentanix.api.constants.IndexJobStatus;
import com.fentanix.api.core.IndependentlyPersistableObject;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.util.Id;

import java.util.Date;

/**
 * Persistable indexing job holding its items, submitted requests, status and pause or abort flags.
 */
public interface IndexJob extends RepositoryObject,
		IndependentlyPersistableObject {

	/**
	 * @return the distinguished name of the creator associated with this object
	 */
	public String get_Creator();

	/**
	 * @param creator
	 *            the distinguished name of the creator associated with this object
	 */
	public void set_Creator(String creator);

	/**
	 * @return the date this object was created
	 */
	public Date get_DateCreated();

	/**
	 * @param dateCreated
	 *            the date this object was created
	 */
	public void set_DateCreated(Date dateCreated);

	/**
	 * @return the distinguished name of the last user to modify this object
	 */
	public String get_LastModifier();

	/**
	 * @param modifier
	 *            the distinguished name of the last user to modify this object.
	 */
	public void set_LastModifier(String modifier);

	/**
	 * @return the date this object was last modified.
	 */
	public Date get_DateLastModified();

	/**
	 * @param dateModified
	 *            the date this object was last modified.
	 */
	public void set_DateLastModified(Date dateModified);

	/**
	 * @return The system-generated unique identifier associated with this
	 *         object.
	 */
	public Id get_Id();

	/**
	 * @return specifies the owner of this object, that is, the distinguished
	 *         name of the owner associated with this object.
	 */
	public String get_Owner();

	/**
	 * @param owner
	 *            The owner of this object.
	 */
	public void set_Owner(String owner);

	/**
	 * Gets an access permission list defining the current security policy of
	 * the current object.
	 * 
	 * @return the AccessPermissionList representing current security policy
	 */
	public AccessPermissionList get_Permissions();

	/**
	 * Sets an access permission list defining the current security policy of
	 * the current object.
	 * 
	 * @param permissions
	 *            the current security policy to be set
	 */
	public void set_Permissions(AccessPermissionList permissions);

	/**
	 * @return description of this index job
	 */
	public String get_DescriptiveText();

	/**
	 * @param descriptiveText
	 *            description for this indexjob
	 */
	public void set_DescriptiveText(String descriptiveText);

	/**
	 * Gets the datetime value that indicates the last time this job was processed
	 * @return date the last time this job was processed
	 */
	public Date get_TimeLastProcessed();

	/**
	 * Gets the datetime value that indicates the time when all indexing
	 * requests in this job were submitted.
	 * @return date time at which all indexing requests in this job were submitted.
	 */
	public Date get_TimeAllSubmitted();

	/**
	 * Gets the status of this job.
	 * @return status of this job
	 */
	public IndexJobStatus get_JobStatus();

	/**
	 * Gets a Boolean value that indicates whether abort was requested for this
	 * index job.
	 * @return true if abort was requested, false otherwise
	 */
	public Boolean get_JobAbortRequested();

	/**
	 * @param jobAbortRequested
	 *            Boolean value that indicates abort request submitted to this
	 *            job
	 */
	public void set_JobAbortRequested(Boolean jobAbortRequested);

	/**
	 * Gets a list of abstract collection summaries and/or single item summaries
	 * that this job processes.
	 * @return list of abstract collection summaries and/or single item summaries
	 *         that this job processes
	 */
	public IndexJobItemList get_IndexItems();

	/**
	 * @param jobitemlist
	 *            Collection object that contains list of abstract collection
	 *            summaries and/or single item summaries that this job processes
	 */
	public void set_IndexItems(IndexJobItemList jobitemlist);

	/**
	 * Gets the count of items that are submitted for indexing.
	 * @return count of items submitted for indexing
	 */
	public Integer get_SubmittedCount();

	/**
	 * @return true if job pause was requested
	 */
	public Boolean get_JobPauseRequested();

	/**
	 * @param jobPauseRequested
	 *            set to true if job is to be paused
	 */
	public void set_JobPauseRequested(Boolean jobPauseRequested);

	/**
	 * @return true if this job is from a migration context, false otherwise
	 */
	public Boolean get_IsMigrationJob();

	/**
	 * @return the reason of the last failure of this job
	 */
	public String get_LastFailureReason();
	
	/**
	 * @return the set of indexing requests of this job.
	 */
	public CmIndexRequestSet get_IndexRequests();
}
