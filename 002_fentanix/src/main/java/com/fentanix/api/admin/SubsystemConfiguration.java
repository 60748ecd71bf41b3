package com.fentanix.api.admin;

import com.fentanix.api.core.DependentObject;
import com.fentanix.api.core.EngineObject;
import com.fentanix.api.util.Id;

/**
 * The SubsystemConfiguration interface represents a subsystem configuration object.
 */
public interface SubsystemConfiguration extends EngineObject, DependentObject {

    /**
     * Gets the globally unique identifier (GUID) of the SubsystemConfiguration object.
     *
     * @return The GUID of the SubsystemConfiguration object.
     */
    public Id get_Id();
}
