/*
 * Links the subsystem configuration to one ContentCacheArea and caps in-memory element state; both
 * are settable.
 */
package com.fentanix.api.admin;

import com.fentanix.api.core.DependentObject;

public interface ContentCacheConfiguration extends SubsystemConfiguration, DependentObject
{
	ContentCacheArea get_ContentCacheArea();

	void set_ContentCacheArea(ContentCacheArea ContentCacheArea);

	Integer get_MaxInMemoryElementState();

	void set_MaxInMemoryElementState(Integer MaxInMemoryElementState);
}
