package com.fentanix.api.events;

import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.util.Id;

/**
 * A CancelCheckoutEvent occurs when a cancel_checkout is executed on a
 * Document. A CancelCheckoutEvent is a sub-class of the ObjectChangeEvent class
 * and is partially derived from the Event class as well.
 * Many of the properties are accessible only as a result of geting them via the
 * getter method from its parent. These properties are defined as "proxy" on the
 * Administration Console.  
 * 
 */
public interface CancelCheckoutEvent extends RepositoryObject, ObjectChangeEvent
{
    /**  
     * Gets Version Series Id 
     *   
     * @return the versionSeriesId     
     */
    Id get_VersionSeriesId();
}
