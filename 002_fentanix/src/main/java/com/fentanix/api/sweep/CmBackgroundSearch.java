package com.fentanix.api.sweep;

import com.fentanix.api.collection.CmAbstractSearchResultSet;
import com.fentanix.api.core.ObjectStore;
import com.fentanix.api.core.RepositoryObject;

/**
 * The CmBackgroundSearch is the Content Platform Engine
 * configuration object of a background search.
 */
public interface CmBackgroundSearch extends RepositoryObject, CmSweep
{
	/**
	 * Specifies the name of the CmBackgroundSearch object.
	 */
	String get_DisplayName();
	/**
	 * DisplayName is the only naming property declared here; CmSweep itself declares none.
	 */
	void set_DisplayName(String val);

	/**
	 * Specifies the date and time that the CmBackgroundSearch object becomes effective (active). By
	 * default, the EffectiveStartDate is set to the date and time that the object was created.
	 */
	java.util.Date get_EffectiveStartDate();
	/**
	 * Paired with EffectiveEndDate; processing happens only within this window and while IsEnabled
	 * holds.
	 */
	void set_EffectiveStartDate(java.util.Date val);

	/**
	 * Specifies the date and time that the CmBackgroundSearch object stops being effective (become inactive).
	 * Once this date and time has passed, the object is no longer processed by Content Platform Engine.
	 */
	java.util.Date get_EffectiveEndDate();
	/**
	 * After this date the search is no longer processed, even if IsEnabled is still true.
	 */
	void set_EffectiveEndDate(java.util.Date val);

	/**
	 * Specifies whether the object is enabled (any effective start-date and end-date
	 * criteria are also met). When a CmBackgroundSearch object is enabled, Content Platform Engine
	 * processes the object. Set this value to FALSE to temporarily disable an CmBackgroundSearch
	 * object.
	 */
	Boolean get_IsEnabled();
	/**
	 * Boolean wrapper, so null is possible in addition to true and false; callers unboxing it must
	 * handle null.
	 */
	void set_IsEnabled(Boolean val);

	/**
	 * Specifies the amount of time in minutes to wait before attempting to process
	 * the CmBackgroundSearch object after a sweep failed.
	 */
	Integer get_SweepRetryWaitInterval();
	/**
	 * Measured in minutes, whereas the delay properties elsewhere in this package are in
	 * milliseconds.
	 */
	void set_SweepRetryWaitInterval(Integer val);

	/**
	 * Specifies the number of objects that each CmBackgroundSearch processes for
	 * every iteration. This value cannot exceed the value that is set on the Content
	 * Platform Engine.
	 */
	Integer get_SweepBatchSize();
	/**
	 * The server caps this value at its own batch size, so a larger value does not raise
	 * throughput.
	 */
	void set_SweepBatchSize(Integer val);

	/**
	 * Specifies how many failures the CmBackgroundSearch tolerates before it no
	 * longer tries to process the object.
	 */
	Integer get_MaximumFailures();
	/**
	 * Together with FailureCount, this limit decides when processing of the search stops.
	 */
	void set_MaximumFailures(Integer val);

	/**
	 * Specifies the query expression that is used to search for objects.
	 */
	String get_SearchExpression();

	/**
	 * The search results of this background search (not settable). A RuntimeException
	 * may be thrown if this method is called before calling <code>fetchProperties</code>
	 * whenever the background search is created. 
	 */
	CmAbstractSearchResultSet get_SearchResults();
	
	/**
	 * Generates the final filter expression that will be used by the CmBackgroundSearch
	 * object during its search (not settable). This includes any automatically added filtering
	 * for AllowSubclasses and/or IsCurrentVersion. At the property cache is not settable, 
	 * this method will always return null unless the CmBackgroundSearch has been committed.
	 */
	String get_EffectiveSQL();
	
	/**
	 * Specifies how many failures have occurred for a CmBackgroundSearch.
	 */
	Integer get_FailureCount();
	/**
	 * A setter is declared here while the related LastFailureReason is read-only.
	 */
	void set_FailureCount(Integer val);

	/**
	 * Provides the reason why the last bulk operation may have failed (not settable).
	 */
	String get_LastFailureReason();
	
	/**
	 * Specifies a single object store.
	 */
	ObjectStore get_SearchObjectStore();
	/**
	 * Only one object store is searched; there is no list form of this property.
	 */
	void set_SearchObjectStore(ObjectStore val);

	/**
	 * Defines whether CPE was configured to allow string property truncation (not settable).
	 */
	Boolean get_AllowStringTruncation();

	/**
	 * Defines whether how the CmBackgroundSearch search query orders columns (not settable).
	 */
	Boolean get_OrderByGroupedProperties();

	/**
	 * Specifies how many rows the CmBackgroundSearch examines during its search before it ceases processing.
	 * If this property is set to 0, or if it is not set, Content Engine determines the number of rows to examine.
	 */
	Integer get_MaximumExaminedRowCount();
	/**
	 * Both 0 and null leave the row limit to the server, so neither means unlimited.
	 */
	void set_MaximumExaminedRowCount(Integer val);
	
}
