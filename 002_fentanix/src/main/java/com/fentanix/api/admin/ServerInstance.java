package com.fentanix.api.admin;

import com.fentanix.api.collection.StringList;
import com.fentanix.api.collection.SubsystemConfigurationList;
import com.fentanix.api.core.IndependentlyPersistableObject;
import com.fentanix.api.util.Id;

import java.util.Date;

/**
 * The ServerInstance interface represents a server instance.
 */
public interface ServerInstance extends IndependentlyPersistableObject {

    /**
     * Gets the user who created the server instance definition.
     *
     * @return A string identifying the user who created the server instance definition.
     */
    public String get_Creator();

    /**
     * Sets the user who created this server instance definition.
     * @param Creator String identifying the user who created the server instance definition.
     */
    public void set_Creator(String Creator);

    /**
     * Gets the date and time when the server instance definition was created.
     *
     * @return The date and time when the server instance definition was created.
     */
    public Date get_DateCreated();

    /**
     * Sets the date and time when the server instance definition was created.
     * @param DateCreated The date and time when the server instance definition was created.
     */
    public void set_DateCreated(Date DateCreated);

    /**
     * Gets the user who last modified the server instance definition.
     *
     * @return A string identifying the user who last modified the server instance definition.
     */
    public String get_LastModifier();

    /**
     * Gets the date and time when the server instance definition was last modified.
     *
     * @return The date and time when the server instance was last modified.
     */
    public Date get_DateLastModified();

    /**
     * The globally unique identifier (GUID) of this server instance definition. The Id of the
     * server instance definition is the same as the Id that is a property on machine hosting
     * the server instance definition and the Id on the real server instance running on that machine.
     *
     * @return The globally unique identifier (GUID) of this server instance definition
     */
    public Id get_Id();

    /**
     * Gets the name of the server instance.
     *
     * @return The name of the server instance.
     */
    public String get_Name();

    /**
     * Gets the virtual server that this server instance belongs to.
     *
     * @return The VirtualServer of the server instance definition.
     */
    public VirtualServer get_VirtualServer();

    /**
     * Gets the list of SubsystemConfiguration objects that are associated with the server instance.
     * Pass an empty option set to this method to retrieve an empty collection of subsystem
     * configurations (for example, for auto class configuration.)
     * @return A SubsystemConfigurationList of the subsystem configurations.
     */
    public SubsystemConfigurationList get_SubsystemConfigurations();

    /**
     * Sets the list of SubsystemConfiguration objects that are associated with the server instance.
     * Set the SubsystemConfigurations of the ServerInstance object to an empty list to associate
     * all the configurations defined on the corresponding VirtualServer (default configurations.)
     * Setting the SubsystemConfigurations to any non-empty subset of the corresponding VirtualServer
     * SubsystemConfigurations (excluding the auto class configuration binding) results in only that
     * set of configurations being used at runtime (non-default configurations.)
     *
     * @param SubsystemConfigurations The list of SubsystemConfiguration objects to be associated
     * with the server instance.
     */
    public void set_SubsystemConfigurations(SubsystemConfigurationList SubsystemConfigurations);

    /**
     * Gets the list of host names of the machine hosting this server instance.
     *
     * @return The list of host names of the machine hosting this server instance.
     */
    public StringList get_HostNames();
}
