/*
 * Declares the properties of a queued request to index an object: audit fields, the source object,
 * the indexing operation, status and retry details, and the job and area it belongs to. Audit
 * fields, source object, status and last failure reason have setters; the id, operation,
 * indexation id, request date, sequence number, retry count, job, area and failure code are
 * read-only through this interface.
 */
package com.fentanix.api.admin;

import com.fentanix.api.constants.IndexRequestStatus;
import com.fentanix.api.constants.IndexingOperation;
import com.fentanix.api.core.IndependentObject;
import com.fentanix.api.core.IndependentlyPersistableObject;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.util.Id;

import java.util.Date;

public interface CmIndexRequest extends RepositoryObject, IndependentlyPersistableObject
{
	String get_Creator();

	void set_Creator(String Creator);

	Date get_DateCreated();

	void set_DateCreated(Date DateCreated);

	String get_LastModifier();

	void set_LastModifier(String LastModifier);

	Date get_DateLastModified();

	void set_DateLastModified(Date DateLastModified);

	Id get_Id();

	IndependentObject get_SourceObject();

	void set_SourceObject(IndependentObject SourceObject);

	IndexingOperation get_IndexingOperation();

	Id get_IndexationId();

	IndexRequestStatus get_IndexRequestStatus();

	void set_IndexRequestStatus(IndexRequestStatus IndexRequestStatus);

	Date get_DateRequested();

	Double get_SequenceNumber();

	/**
	 * Boxed Integer, so an unset retry count can come back as null rather than zero.
	 */
	Integer get_RetryCount();

	IndexJob get_IndexJob();

	IndexArea get_IndexArea();

	String get_LastFailureReason();

	void set_LastFailureReason(String LastFailureReason);

	Integer get_CmIndexingFailureCode();
}
