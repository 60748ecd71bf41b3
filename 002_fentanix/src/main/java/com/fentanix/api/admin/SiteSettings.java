package com.fentanix.api.admin;

import com.fentanix.api.core.DependentObject;
import com.fentanix.api.core.EngineObject;
import com.fentanix.api.util.Id;

/**
 * The SiteSettings interface represents a SiteSettings object, the value for communication
 * and connection definition parameters.
 */
public interface SiteSettings extends EngineObject, DependentObject {

    /**
     * Gets the SiteSettings object's globally unique identifier (GUID).
     *
     * @return The SiteSettings object's globally unique identifier (GUID).
     */
    public Id get_Id();

    /**
     * Gets the Site object that connects to this Site Settings object, if one exists.
     *
     * @return The Site object connected to this Site Settings object, if one exists.
     */
    public Site get_Site();

    /**
     * Connects the properties of the Site Settings object to values for the specified Site object.
     * @param site The Site object.
     */
    public void set_Site(Site site);
}
