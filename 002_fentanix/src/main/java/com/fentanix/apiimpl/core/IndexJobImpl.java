/*
 * Exposes an index job's properties as typed getters and setters over the inherited property
 * collection, one key per property. Plain values use the String, Date, Integer, Boolean and Id
 * accessors. The item and permission lists come back as dependent object lists, and the index
 * requests as an independent object set, each cast to its API collection type. Job status is
 * stored as a 32-bit integer and converted to an IndexJobStatus constant on read, with null kept
 * as null in both directions. No method checks or combines values, and each call touches exactly
 * one key.
 */
package com.fentanix.apiimpl.core;

import java.io.ObjectStreamField;

public class IndexJobImpl extends IndependentlyPersistableObjectImpl
	implements com.fentanix.api.core.RepositoryObject,com.fentanix.api.admin.IndexJob 
{
	/**
	 * Protected, so only subclasses and package code construct it; the arguments go unchanged to
	 * IndependentlyPersistableObjectImpl.
	 */
	protected IndexJobImpl(
		com.fentanix.api.core.Connection connection,
		java.lang.String className,
		com.fentanix.apiimpl.core.ObjectReferenceBase reference)
	{
		super(connection, className, reference);
	}

	public java.lang.String get_Creator()
	{
		return this.getProperties().getStringValue("Creator");
	}

	public void set_Creator(java.lang.String value)
	{
		this.getProperties().putValue("Creator", value);
	}

	public java.util.Date get_DateCreated()
	{
		return this.getProperties().getDateTimeValue("DateCreated");
	}

	public void set_DateCreated(java.util.Date value)
	{
		this.getProperties().putValue("DateCreated", value);
	}

	public java.lang.String get_LastModifier()
	{
		return this.getProperties().getStringValue("LastModifier");
	}

	public void set_LastModifier(java.lang.String value)
	{
		this.getProperties().putValue("LastModifier", value);
	}

	public java.util.Date get_DateLastModified()
	{
		return this.getProperties().getDateTimeValue("DateLastModified");
	}

	public void set_DateLastModified(java.util.Date value)
	{
		this.getProperties().putValue("DateLastModified", value);
	}

	public com.fentanix.api.util.Id get_Id()
	{
		return this.getProperties().getIdValue("Id");
	}

	public void set_Id(com.fentanix.api.util.Id value)
	{
		this.getProperties().putValue("Id", value);
	}

	public java.lang.String get_Owner()
	{
		return this.getProperties().getStringValue("Owner");
	}

	public void set_Owner(java.lang.String value)
	{
		this.getProperties().putValue("Owner", value);
	}

	public com.fentanix.api.collection.AccessPermissionList get_Permissions()
	{
		return (com.fentanix.api.collection.AccessPermissionList) this.getProperties().getDependentObjectListValue("Permissions");
	}

	public void set_Permissions(com.fentanix.api.collection.AccessPermissionList value)
	{
		this.getProperties().putValue("Permissions", value);
	}

	public java.lang.String get_DescriptiveText()
	{
		return this.getProperties().getStringValue("DescriptiveText");
	}

	public void set_DescriptiveText(java.lang.String value)
	{
		this.getProperties().putValue("DescriptiveText", value);
	}

	public java.util.Date get_TimeLastProcessed()
	{
		return this.getProperties().getDateTimeValue("TimeLastProcessed");
	}

	public void set_TimeLastProcessed(java.util.Date value)
	{
		this.getProperties().putValue("TimeLastProcessed", value);
	}

	public java.util.Date get_TimeAllSubmitted()
	{
		return this.getProperties().getDateTimeValue("TimeAllSubmitted");
	}

	public void set_TimeAllSubmitted(java.util.Date value)
	{
		this.getProperties().putValue("TimeAllSubmitted", value);
	}

	public com.fentanix.api.constants.IndexJobStatus get_JobStatus()
	{
		// The boxed read keeps a null status as null instead of 0; a stored 2 reaches
		// getInstanceFromInt(2).
		Integer statusValue = this.getProperties().getInteger32Value("JobStatus");
		if (statusValue == null)
		{
			return null;
		}
		else
		{
			return com.fentanix.api.constants.IndexJobStatus.getInstanceFromInt(statusValue);
		}
	}

	public void set_JobStatus(com.fentanix.api.constants.IndexJobStatus value)
	{
		if (value == null)
		{
			// The typed null selects the same Integer form of putValue that the non-null branch
			// uses.
			this.getProperties().putValue("JobStatus", (Integer)null);
		}
		else
		{
			// A status whose getValue() is 2 is written as Integer 2 and is later read back
			// through the getter's non-null branch.
			this.getProperties().putValue("JobStatus", new Integer(value.getValue()));
		}
	}

	public java.lang.Boolean get_JobAbortRequested()
	{
		// Abort and pause requests are separate boxed flags. Setting one here does not clear the
		// other, and a null value is returned as null.
		return this.getProperties().getBooleanValue("JobAbortRequested");
	}

	public void set_JobAbortRequested(java.lang.Boolean value)
	{
		this.getProperties().putValue("JobAbortRequested", value);
	}

	public com.fentanix.api.collection.IndexJobItemList get_IndexItems()
	{
		// Items are held as a dependent object list, while IndexRequests is an independent object
		// set; the cast throws ClassCastException if the stored list is of another type.
		return (com.fentanix.api.collection.IndexJobItemList) this.getProperties().getDependentObjectListValue("IndexItems");
	}

	public void set_IndexItems(com.fentanix.api.collection.IndexJobItemList value)
	{
		this.getProperties().putValue("IndexItems", value);
	}

	public java.lang.Integer get_SubmittedCount()
	{
		// The count is returned boxed and may be null, so a caller that unboxes it must check for
		// null first.
		return this.getProperties().getInteger32Value("SubmittedCount");
	}

	public void set_SubmittedCount(java.lang.Integer value)
	{
		this.getProperties().putValue("SubmittedCount", value);
	}

	public java.lang.Boolean get_JobPauseRequested()
	{
		return this.getProperties().getBooleanValue("JobPauseRequested");
	}

	public void set_JobPauseRequested(java.lang.Boolean value)
	{
		this.getProperties().putValue("JobPauseRequested", value);
	}

	public java.lang.Boolean get_IsMigrationJob()
	{
		return this.getProperties().getBooleanValue("IsMigrationJob");
	}

	public void set_IsMigrationJob(java.lang.Boolean value)
	{
		this.getProperties().putValue("IsMigrationJob", value);
	}

	public java.lang.String get_LastFailureReason()
	{
		return this.getProperties().getStringValue("LastFailureReason");
	}

	public void set_LastFailureReason(java.lang.String value)
	{
		this.getProperties().putValue("LastFailureReason", value);
	}

	public com.fentanix.api.collection.CmIndexRequestSet get_IndexRequests()
	{
		return (com.fentanix.api.collection.CmIndexRequestSet) this.getProperties().getIndependentObjectSetValue("IndexRequests");
	}

	public void set_IndexRequests(com.fentanix.api.collection.CmIndexRequestSet value)
	{
		this.getProperties().putValue("IndexRequests", value);
	}

	/**
	 * The empty array means this class adds no serializable fields of its own.
	 */
	private static final ObjectStreamField[] serialPersistentFields = new ObjectStreamField[]
	{
	};

	/**
	 * Shared with the sibling classes; changing it breaks deserialization of instances written
	 * with the old value.
	 */
	private static final long serialVersionUID = -4846791583317622768L;

}
