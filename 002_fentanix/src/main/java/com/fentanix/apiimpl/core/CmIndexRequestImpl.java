/*
 * Represents a request to index a repository object as a set of typed accessors over the property
 * collection from getProperties(), which the IndependentlyPersistableObjectImpl superclass
 * provides. The request links to the object it is for and to the index job and index area
 * involved. It also records status, operation, timing, retry count and the last failure.
 * IndexingOperation and IndexRequestStatus are stored as integers and converted to their constants
 * on each read, with null kept as null in both directions. Every other value passes straight
 * through under a property name that matches its accessor.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.admin.CmIndexRequest;
import com.fentanix.api.admin.IndexArea;
import com.fentanix.api.admin.IndexJob;
import com.fentanix.api.constants.IndexRequestStatus;
import com.fentanix.api.constants.IndexingOperation;
import com.fentanix.api.core.Connection;
import com.fentanix.api.core.IndependentObject;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.util.Id;

import java.io.ObjectStreamField;
import java.util.Date;

public class CmIndexRequestImpl extends IndependentlyPersistableObjectImpl
								implements RepositoryObject, CmIndexRequest
{

	private static final long serialVersionUID = -4846791583317622768L;

	// This class declares no serializable fields of its own.
	private static final ObjectStreamField[] serialPersistentFields={};

	protected CmIndexRequestImpl(Connection CONN, 
								 String PARENT_CLASS_NAME, 
								 ObjectReferenceBase OBJECT_REF) 
	{
		super(CONN, PARENT_CLASS_NAME, OBJECT_REF);
	}

	public String get_Creator()
	{
		return getProperties().getStringValue("Creator");
	}

	public void set_Creator(String Creator)
	{
		getProperties().putValue("Creator", Creator);
	}

	public Date get_DateCreated()
	{
		return getProperties().getDateTimeValue("DateCreated");
	}

	public void set_DateCreated(Date DateCreated)
	{
		getProperties().putValue("DateCreated", DateCreated);
	}

	public String get_LastModifier()
	{
		return getProperties().getStringValue("LastModifier");
	}

	public void set_LastModifier(String LastModifier)
	{
		getProperties().putValue("LastModifier", LastModifier);
	}

	public Date get_DateLastModified()
	{
		return getProperties().getDateTimeValue("DateLastModified");
	}

	public void set_DateLastModified(Date DateLastModified)
	{
		getProperties().putValue("DateLastModified", DateLastModified);
	}

	public Id get_Id()
	{
		return getProperties().getIdValue("Id");
	}

	public void set_Id(Id Id)
	{
		getProperties().putValue("Id", Id);
	}

	/**
	 * The stored engine object is cast to IndependentObject; if the entry holds null, the cast
	 * lets null through.
	 */
	public IndependentObject get_SourceObject()
	{
		return (IndependentObject)getProperties().getEngineObjectValue("SourceObject");
	}

	/**
	 * Casting to EngineObjectImpl chooses the engine-object overload of putValue. It also requires
	 * the argument's class to extend EngineObjectImpl; otherwise ClassCastException is thrown
	 * before anything is stored.
	 */
	public void set_SourceObject(IndependentObject SourceObject)
	{
		getProperties().putValue("SourceObject", (EngineObjectImpl)SourceObject);
	}

	/**
	 * Reads the operation as a 32-bit integer and returns null when none is stored. Any other
	 * value goes through getInstanceFromInt; for example, one stored from a constant whose
	 * getValue() is 3 is read back via IndexingOperation.getInstanceFromInt(3).
	 */
	public IndexingOperation get_IndexingOperation()
	{
		Integer integerValue = getProperties().getInteger32Value("IndexingOperation");
		if(integerValue == null)
		{
			return null;
		}
		return IndexingOperation.getInstanceFromInt(integerValue);
	}

	public void set_IndexingOperation(IndexingOperation IndexingOperation)
	{
		if(IndexingOperation == null) 
		{ 
			// A bare null would be ambiguous among the putValue overloads, so the Integer cast
			// picks one and clears the operation.
			getProperties().putValue("IndexingOperation", (Integer)null);
		}
		else 
		{ 
			getProperties().putValue("IndexingOperation", new Integer(IndexingOperation.getValue()));
		}
	}

	public Id get_IndexationId()
	{
		return getProperties().getIdValue("IndexationId");
	}

	public void set_IndexationId(Id IndexationId)
	{
		getProperties().putValue("IndexationId", IndexationId);
	}

	/**
	 * Uses the same integer-to-constant mapping as the operation getter, through
	 * IndexRequestStatus.getInstanceFromInt.
	 */
	public IndexRequestStatus get_IndexRequestStatus()
	{
		Integer integerValue = getProperties().getInteger32Value("IndexRequestStatus");
		if(integerValue == null)
		{
			return null;
		}
		return IndexRequestStatus.getInstanceFromInt(integerValue);
	}

	public void set_IndexRequestStatus(IndexRequestStatus IndexRequestStatus)
	{
		if(IndexRequestStatus == null) 
		{ 
			// Clears the status through the Integer overload, mirroring the null branch of the
			// getter.
			getProperties().putValue("IndexRequestStatus", (Integer)null);
		}
		else 
		{ 
			getProperties().putValue("IndexRequestStatus", new Integer(IndexRequestStatus.getValue()));
		}
	}

	public Date get_DateRequested()
	{
		return getProperties().getDateTimeValue("DateRequested");
	}

	public void set_DateRequested(Date DateRequested)
	{
		getProperties().putValue("DateRequested", DateRequested);
	}

	public Double get_SequenceNumber()
	{
		return getProperties().getFloat64Value("SequenceNumber");
	}

	public void set_SequenceNumber(Double SequenceNumber)
	{
		getProperties().putValue("SequenceNumber", SequenceNumber);
	}

	/**
	 * The setters for RetryCount and SequenceNumber accept null and store it, so a caller that
	 * unboxes these results must allow for null.
	 */
	public Integer get_RetryCount()
	{
		return getProperties().getInteger32Value("RetryCount");
	}

	public void set_RetryCount(Integer RetryCount)
	{
		getProperties().putValue("RetryCount", RetryCount);
	}

	/**
	 * IndexJob and IndexArea are stored as engine-object references like SourceObject, with the
	 * same casts in each direction.
	 */
	public IndexJob get_IndexJob()
	{
		return (IndexJob)getProperties().getEngineObjectValue("IndexJob");
	}

	public void set_IndexJob(IndexJob IndexJob)
	{
		getProperties().putValue("IndexJob", (EngineObjectImpl)IndexJob);
	}

	public IndexArea get_IndexArea()
	{
		return (IndexArea)getProperties().getEngineObjectValue("IndexArea");
	}

	public void set_IndexArea(IndexArea IndexArea)
	{
		getProperties().putValue("IndexArea", (EngineObjectImpl)IndexArea);
	}

	public String get_LastFailureReason()
	{
		return getProperties().getStringValue("LastFailureReason");
	}

	public void set_LastFailureReason(String LastFailureReason)
	{
		getProperties().putValue("LastFailureReason", LastFailureReason);
	}

	/**
	 * The failure code is a plain Integer with no mapping to constants, unlike the status and
	 * operation properties.
	 */
	public Integer get_CmIndexingFailureCode()
	{
		return getProperties().getInteger32Value("CmIndexingFailureCode");
	}

	public void set_CmIndexingFailureCode(Integer CmIndexingFailureCode)
	{
		getProperties().putValue("CmIndexingFailureCode", CmIndexingFailureCode);
	}
}
