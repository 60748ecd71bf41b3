package com.fentanix.api.admin;

import com.fentanix.api.core.IndependentlyPersistableObject;
import com.fentanix.api.core.ObjectStore;

/**
 * Defines the properties for an object representing a single Content Manager
 * OnDemand application group.
 *
 */
public interface CMODApplicationGroup extends IndependentlyPersistableObject
{
   /**
    * Get "_ApplicationGroupNumber" property.
    * The identifier of this Content Manager OnDemand application group.
    */
	Integer get_ApplicationGroupNumber();

   /**
    * Get "_Name" property.
    * The name of this Content Manager OnDemand application group.
    */
	String get_Name();

   /**
    * Get "_DescriptiveText" property.
    * The descriptive text of this Content Manager OnDemand application group.
    */
	String get_DescriptiveText();

   /**
    * Get "_TargetObjectStore" property.
    * The object store associated with this Content Manager OnDemand application
    * group.
    */
	ObjectStore get_TargetObjectStore();

   /**
    * Set "_TargetObjectStore" property.
    * Sets the object store associated with this Content Manager OnDemand
    * application group.
    */
	void set_TargetObjectStore(ObjectStore targetObjectStore);
}
