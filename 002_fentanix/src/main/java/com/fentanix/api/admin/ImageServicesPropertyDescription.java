/*
 * Describes one Image Services property by its name and an integer data type, both read-only.
 */
package com.fentanix.api.admin;

import com.fentanix.api.core.DependentObject;
import com.fentanix.api.core.EngineObject;

public interface ImageServicesPropertyDescription extends EngineObject, DependentObject {

	public String get_ImageServicesPropertyName();
	
	public Integer get_ImageServicesDataType();
	
}
