/*
 * Adds a start and an end date to the shared partition constraint fields inherited from
 * CmIndexPartitionConstraintImpl. It reads them with getDateTimeValue and writes them with
 * putValue under the names StartDate and EndDate.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.admin.CmIndexPartitionConstraintDate;
import com.fentanix.api.core.Connection;
import com.fentanix.api.core.RepositoryObject;

import java.io.ObjectStreamField;
import java.util.Date;

public class CmIndexPartitionConstraintDateImpl extends CmIndexPartitionConstraintImpl
											 	 implements RepositoryObject, CmIndexPartitionConstraintDate
{

	private static final long serialVersionUID = -4846791583317622768L;

	// This class declares no serializable fields of its own.
	private static final ObjectStreamField[] serialPersistentFields={};

	protected CmIndexPartitionConstraintDateImpl(Connection CONN, 
												 String PARENT_CLASS_NAME, 
												 ObjectReferenceBase OBJECT_REF) 
	{
		super(CONN, PARENT_CLASS_NAME, OBJECT_REF);
	}

	public Date get_StartDate()
	{
		return getProperties().getDateTimeValue("StartDate");
	}

	/**
	 * No check ties the two dates together here: an end date before the start date, or null for
	 * either, is stored as given.
	 */
	public void set_StartDate(Date StartDate)
	{
		getProperties().putValue("StartDate", StartDate);
	}

	public Date get_EndDate()
	{
		return getProperties().getDateTimeValue("EndDate");
	}

	public void set_EndDate(Date EndDate)
	{
		getProperties().putValue("EndDate", EndDate);
	}
}
