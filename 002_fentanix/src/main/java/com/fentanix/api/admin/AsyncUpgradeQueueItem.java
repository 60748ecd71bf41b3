package com.fentanix.api.admin;

import com.fentanix.api.core.IndependentObject;
import com.fentanix.api.core.RepositoryObject;

/**
 * Defines the properties for an AsyncUpgradeQueueItem object. An upgrade
 * asynchronous queue item is used to log queued upgrade operations and the
 * status of those operations.
 *
 */
public interface AsyncUpgradeQueueItem
   extends RepositoryObject, QueueItem
{
   /**
    * Get "_AsyncUpgradeType" property.
    * A type of asynchronous queue item.
    */
	Integer get_AsyncUpgradeType();

   /**
    * Set "_AsyncUpgradeType" property.
    * Sets the type of asynchronous queue item.
    */
	void set_AsyncUpgradeType(Integer asyncUpgradeType);

   /**
    * Get "_QueuedObject" property.
    * Gets the object associated with the upgrade.
    */
	IndependentObject get_QueuedObject();

   /**
    * Set "_QueuedObject" property.
    * Sets the object that is associated with the upgrade.
    */
	void set_QueuedObject(IndependentObject queuedObject);
}
