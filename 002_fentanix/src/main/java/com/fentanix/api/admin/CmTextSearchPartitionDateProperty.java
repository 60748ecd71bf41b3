/*
 * Narrows a partition property to a date property, adding a settable Integer partition date
 * interval.
 */
package com.fentanix.api.admin;

import com.fentanix.api.core.DependentObject;

public interface CmTextSearchPartitionDateProperty extends CmTextSearchPartitionProperty, DependentObject
{
	Integer get_PartitionDateInterval();

	void set_PartitionDateInterval(Integer PartitionDateInterval);
}
