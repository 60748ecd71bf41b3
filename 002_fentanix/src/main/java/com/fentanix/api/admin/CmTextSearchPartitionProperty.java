/*
 * Names a property used to partition text-search indexes; it carries a read-only id and a settable
 * property name.
 */
package com.fentanix.api.admin;

import com.fentanix.api.core.DependentObject;
import com.fentanix.api.core.EngineObject;
import com.fentanix.api.util.Id;

public interface CmTextSearchPartitionProperty extends EngineObject, DependentObject
{
	Id get_Id();

	String get_PartitionPropertyName();

	void set_PartitionPropertyName(String PartitionPropertyName);
}
