/*
 * Exposes a background search's settings and results as typed Java getters and setters. Each
 * accessor reads or writes one named entry in the property collection returned by the inherited
 * getProperties(). The read method it calls matches the declared return type: string, date-time,
 * boolean, 32-bit integer, object set or engine object. The class keeps no state of its own;
 * construction and property storage come from CmSweepImpl, and each getter uses the same literal
 * key as its setter.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.collection.CmAbstractSearchResultSet;
import com.fentanix.api.core.Connection;
import com.fentanix.api.core.ObjectStore;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.sweep.CmBackgroundSearch;

import java.io.ObjectStreamField;
import java.util.Date;

/**
 * A getter and its setter must keep exactly the same key string; renaming only one side makes them
 * read and write different entries.
 */
public class CmBackgroundSearchImpl
		extends CmSweepImpl
		implements RepositoryObject, CmBackgroundSearch
{
	/**
	 * Hands the connection, class name and object reference straight to CmSweepImpl; being
	 * protected, it can only be called from this package or from subclasses.
	 */
	protected CmBackgroundSearchImpl(Connection connection, String className,
			ObjectReferenceBase objectReference)
	{
		super(connection, className, objectReference);
	}
	
	@Override
	public String get_DisplayName()
	{
		return getProperties().getStringValue("DisplayName");
	}

	@Override
	public void set_DisplayName(String dataValue)
	{
		getProperties().putValue("DisplayName", dataValue);
	}

	@Override
	public Date get_EffectiveStartDate()
	{
		return getProperties().getDateTimeValue(
				"EffectiveStartDate");
	}

	@Override
	public void set_EffectiveStartDate(Date dataValue)
	{
		getProperties().putValue("EffectiveStartDate", dataValue);
	}

	@Override
	public Date get_EffectiveEndDate()
	{
		return getProperties().getDateTimeValue(
				"EffectiveEndDate");
	}

	@Override
	public void set_EffectiveEndDate(Date dataValue)
	{
		getProperties().putValue("EffectiveEndDate", dataValue);
	}

	@Override
	public Boolean get_IsEnabled()
	{
		return getProperties().getBooleanValue("IsEnabled");
	}

	@Override
	public void set_IsEnabled(Boolean dataValue)
	{
		getProperties().putValue("IsEnabled", dataValue);
	}

	@Override
	public Integer get_SweepRetryWaitInterval()
	{
		return getProperties().getInteger32Value(
				"SweepRetryWaitInterval");
	}

	@Override
	public void set_SweepRetryWaitInterval(Integer dataValue)
	{
		getProperties()
				.putValue("SweepRetryWaitInterval", dataValue);
	}

	@Override
	public Integer get_SweepBatchSize()
	{
		return getProperties().getInteger32Value("SweepBatchSize");
	}

	@Override
	public void set_SweepBatchSize(Integer dataValue)
	{
		getProperties().putValue("SweepBatchSize", dataValue);
	}

	@Override
	public Integer get_MaximumFailures()
	{
		return getProperties()
				.getInteger32Value("MaximumFailures");
	}

	@Override
	public void set_MaximumFailures(Integer dataValue)
	{
		getProperties().putValue("MaximumFailures", dataValue);
	}

	@Override
	public String get_SearchExpression()
	{
		return getProperties().getStringValue("SearchExpression");
	}

	public void set_SearchExpression(String dataValue)
	{
		getProperties().putValue("SearchExpression", dataValue);
	}

	@Override
	public CmAbstractSearchResultSet get_SearchResults()
	{
		// The object-set value is cast to CmAbstractSearchResultSet here, so a stored set of any
		// other type fails with ClassCastException inside this getter rather than at the caller.
		return (CmAbstractSearchResultSet) getProperties()
				.getIndependentObjectSetValue("SearchResults");
	}

	public void set_SearchResults(CmAbstractSearchResultSet dataValue)
	{
		getProperties().putValue("SearchResults", dataValue);
	}
	
	@Override
	public String get_EffectiveSQL()
	{
		return getProperties().getStringValue("EffectiveSQL");
	}

	public void set_EffectiveSQL(String dataValue)
	{
		getProperties().putValue("EffectiveSQL", dataValue);
	}

	@Override
	public Integer get_FailureCount()
	{
		return getProperties().getInteger32Value("FailureCount");
	}

	@Override
	public void set_FailureCount(Integer dataValue)
	{
		getProperties().putValue("FailureCount", dataValue);
	}

	@Override
	public String get_LastFailureReason()
	{
		return getProperties().getStringValue(
				"LastFailureReason");
	}

	public void set_LastFailureReason(String dataValue)
	{
		getProperties().putValue("LastFailureReason", dataValue);
	}
	
	@Override
	public ObjectStore get_SearchObjectStore()
	{
		// The engine object is cast to ObjectStore; a differently typed value under this key
		// raises ClassCastException.
		return (ObjectStore) getProperties().getEngineObjectValue(
				"SearchObjectStore");
	}

	@Override
	public void set_SearchObjectStore(ObjectStore objectStore)
	{
		// The cast requires the argument to be an EngineObjectImpl; any other ObjectStore
		// implementation throws ClassCastException before putValue runs, while null passes the
		// cast.
		getProperties().putValue("SearchObjectStore",
				(EngineObjectImpl) objectStore);
	}
	
	@Override
	public Boolean get_AllowStringTruncation()
	{
		return getProperties().getBooleanValue("AllowStringTruncation");
	}

	public void set_AllowStringTruncation(Boolean dataValue)
	{
		getProperties().putValue("AllowStringTruncation", dataValue);
	}

	@Override
	public Boolean get_OrderByGroupedProperties()
	{
		return getProperties()
				.getBooleanValue("OrderByGroupedProperties");
	}

	public void set_OrderByGroupedProperties(Boolean dataValue)
	{
		getProperties().putValue("OrderByGroupedProperties",
				dataValue);
	}

	@Override
	public Integer get_MaximumExaminedRowCount()
	{
		return getProperties()
				.getInteger32Value("MaximumExaminedRowCount");
	}

	@Override
	public void set_MaximumExaminedRowCount(Integer dataValue)
	{
		getProperties().putValue("MaximumExaminedRowCount",
				dataValue);
	}
	
    // Serialization
    private static final ObjectStreamField[] serialPersistentFields = { };		
    /**
     * The empty serialPersistentFields array means default Java serialization writes no fields
     * declared in this class; changing serialVersionUID makes streams written with the old value
     * fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -4846791583317622768L;
}
