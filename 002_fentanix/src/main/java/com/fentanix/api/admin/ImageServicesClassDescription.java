/*
 * Describes one Image Services class as a read-only dependent object, giving its class name, the
 * list of its property descriptions, and the ids of its domain and object store.
 */
package com.fentanix.api.admin;

import com.fentanix.api.collection.ImageServicesPropertyDescriptionList;
import com.fentanix.api.core.DependentObject;
import com.fentanix.api.core.EngineObject;
import com.fentanix.api.util.Id;

public interface ImageServicesClassDescription extends EngineObject, DependentObject {

	public String get_ImageServicesClassName();
	
	public ImageServicesPropertyDescriptionList get_ImageServicesPropertyDescriptions();
	
	public Id get_DomainId();
	
	public Id get_ObjectStoreId();
	
}
