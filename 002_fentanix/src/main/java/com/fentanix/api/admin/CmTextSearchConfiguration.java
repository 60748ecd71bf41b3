/*
 * Declares the settings of a text-search subsystem configuration: dispatcher wait interval and
 * enable flag, two thread counts, batch size, lease duration, indexing-job timeslots, text-filter
 * limits and timeout, and a temp directory. Every property is a get/set pair of boxed types, which
 * can hold null.
 */
package com.fentanix.api.admin;

import com.fentanix.api.collection.CmTimeslotList;
import com.fentanix.api.core.DependentObject;

public interface CmTextSearchConfiguration extends SubsystemConfiguration, DependentObject
{
	Integer get_DispatcherWaitInterval();

	void set_DispatcherWaitInterval(Integer DispatcherWaitInterval);

	Boolean get_DispatcherEnabled();

	void set_DispatcherEnabled(Boolean DispatcherEnabled);

	Integer get_ThreadCount();

	void set_ThreadCount(Integer ThreadCount);

	Integer get_TextSearchThreadCount();

	void set_TextSearchThreadCount(Integer TextSearchThreadCount);

	Integer get_MaxBatchSize();

	void set_MaxBatchSize(Integer MaxBatchSize);

	Integer get_LeaseDuration();

	void set_LeaseDuration(Integer LeaseDuration);

	/**
	 * Timeslots are held as a CmTimeslotList; each CmTimeslot gives a weekday, a start in minutes
	 * past midnight and a duration.
	 */
	CmTimeslotList get_IndexingJobTimeslots();

	void set_IndexingJobTimeslots(CmTimeslotList IndexingJobTimeslots);

	Integer get_MaxTextFiltersPerBatch();

	void set_MaxTextFiltersPerBatch(Integer MaxTextFiltersPerBatch);

	Integer get_TotalTextFiltersAllowed();

	void set_TotalTextFiltersAllowed(Integer TotalTextFiltersAllowed);

	Integer get_TextFilterTimeout();

	void set_TextFilterTimeout(Integer TextFilterTimeout);

	String get_TempDirectoryPath();

	void set_TempDirectoryPath(String TempDirectoryPath);
}
