package com.fentanix.api.events;

import com.fentanix.api.constants.AuditLevel;
import com.fentanix.api.core.RepositoryObject;

/**
 * An AuditConfigurationEvent occurs when change is made to any setting that
 * pertains to the auditing feature.
 */
public interface AuditConfigurationEvent extends RepositoryObject, Event
{
    /**  
     * Gets the Audit Level value after the Configuration event.
     * 
     * Possible values:
     * <ul>
     * <li>NONE = 0</li>
     * <li>PARTIAL = 1</li>
     * <li>FULL = 2</li>
     * </ul>
     *   
     * @return event's audit level     
     */
    AuditLevel get_AuditLevel();
}
