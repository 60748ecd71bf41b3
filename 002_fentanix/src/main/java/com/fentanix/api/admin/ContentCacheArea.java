/*
 * Describes a content cache area at a Site: audit fields, name and description, root directory and
 * directory structure, status, prune thresholds and prune amount, time-to-live, delete method,
 * preload flag and size limits. The four counters, elements held, kilobytes held, and elements
 * created and deleted, have no setters and are read-only here, unlike the limits.
 */
package com.fentanix.api.admin;

import com.fentanix.api.constants.AreaDeleteMethod;
import com.fentanix.api.constants.CacheStatus;
import com.fentanix.api.constants.DirectoryStructure;
import com.fentanix.api.core.IndependentlyPersistableObject;
import com.fentanix.api.util.Id;

import java.util.Date;

public interface ContentCacheArea extends IndependentlyPersistableObject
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

	String get_DisplayName();

	void set_DisplayName(String DisplayName);

	String get_RootDirectoryPath();

	void set_RootDirectoryPath(String RootDirectoryPath);

	Site get_Site();

	void set_Site(Site Site);

	CacheStatus get_CacheStatus();

	void set_CacheStatus(CacheStatus CacheStatus);

	/**
	 * Two prune thresholds exist, one by kilobytes and one by element count, apart from the
	 * maximums further down.
	 */
	Double get_PruneThresholdSizeKBytes();

	void set_PruneThresholdSizeKBytes(Double PruneThresholdSizeKBytes);

	Double get_PruneThresholdContentElements();

	void set_PruneThresholdContentElements(Double PruneThresholdContentElements);

	Integer get_PruneAmount();

	void set_PruneAmount(Integer PruneAmount);

	Integer get_MaximumTimeToLive();

	void set_MaximumTimeToLive(Integer MaximumTimeToLive);

	AreaDeleteMethod get_DeleteMethod();

	void set_DeleteMethod(AreaDeleteMethod DeleteMethod);

	Boolean get_PreloadOnCreate();

	void set_PreloadOnCreate(Boolean PreloadOnCreate);

	Double get_MaximumSizeKBytes();

	void set_MaximumSizeKBytes(Double MaximumSizeKBytes);

	Double get_MaximumContentElements();

	void set_MaximumContentElements(Double MaximumContentElements);

	/**
	 * The counters below use Double, like the size and element limits above.
	 */
	Double get_ContentElementCount();

	Double get_ContentElementKBytes();

	Double get_ContentElementsCreated();

	Double get_ContentElementsDeleted();

	String get_DescriptiveText();

	void set_DescriptiveText(String DescriptiveText);

	DirectoryStructure get_DirectoryStructure();

	void set_DirectoryStructure(DirectoryStructure DirectoryStructure);
}
