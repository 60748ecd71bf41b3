package com.fentanix.api.admin;

import com.fentanix.api.collection.SubsystemConfigurationList;
import com.fentanix.api.collection.VirtualServerSet;
import com.fentanix.api.core.IndependentlyPersistableObject;
import com.fentanix.api.util.Id;

import java.util.Date;

/**
 * The Site interface represents a site.
 */
public interface Site extends IndependentlyPersistableObject {

    /**
     * Gets the user who created the site.
     *
     * @return The user who created the site.
     */
    public String get_Creator();

    /**
     * Sets the user who created the site.
     *
     * @param Creator The user who created the site.
     */
    public void set_Creator(String Creator);

    /**
     * Gets the date and time when the site was created.
     *
     * @return The date and time when the site was created.
     */
    public Date get_DateCreated();

    /**
     * Sets the date and time when the site was created.
     * @param DateCreated The date and time when the site was created.
     */
    public void set_DateCreated(Date DateCreated);

    /**
     * Gets the user who last modified the site.
     *
     * @return The user who last modified the site.
     */
    public String get_LastModifier();

    /**
     * Sets the user who last modified the site.
     *
     * @param LastModifier The user who last modified the site.
     */
    public void set_LastModifier(String LastModifier);

    /**
     * Gets the date and time when the site was last modified.
     *
     * @return The date and time when site was last modified.
     */
    public Date get_DateLastModified();

    /**
     * Sets the date and time when the site was last modified.
     * @param DateLastModified The date and time when the site was last modified.
     */
    public void set_DateLastModified(Date DateLastModified);

    /**
     * Gets the globally unique identifier (GUID) of the site.
     *
     * @return The globally unique identifier (GUID) of the site.
     */
    public Id get_Id();

    /**
     * Gets the name of the site.
     *
     * @return The name of the site.
     */
    public String get_Name();

    /**
     * Gets the display name of the site.
     *
     * @return The display name of the site.
     */
    public String get_DisplayName();

    /**
     * Sets the display name of the site.
     * @param DisplayName The display name of the site.
     */
    public void set_DisplayName(String DisplayName);

    /**
     * Gets the text describing the site.
     *
     * @return The text describing the site.
     */
    public String get_DescriptiveText();

    /**
     * Sets the text describing the site.
     * @param DescriptiveText the text describing the site.
     */
    public void set_DescriptiveText(String DescriptiveText);

    /**
     * Gets the set of virtual servers associated with the site.
     *
     * @return The set of virtual servers associated with the site.
     */
    public VirtualServerSet get_VirtualServers();


    /**
     * Gets the list of SubsystemConfiguration objects that are currently associated with the site.
     * Pass an empty option set to this method to retrieve an empty collection of subsystem
     * configurations (for example, for auto class configuration.)
     * Changes to this list don't take effect until you save or refresh the object. Performing
     * a set operation directly on this list has no effect. If you want to replace the current
     * list (possibly with an empty list), change the list items and then do a set operation.
     *
     * @return A SubsystemConfigurationList of the subsystem configurations.
     */
    public SubsystemConfigurationList get_SubsystemConfigurations();

    /**
     * Sets the list of SubsystemConfiguration objects that are associated with the site.
     * Changes to SubsystemConfigurations won't take effect due to the list not being a property
     * filter. To get at the subsystems related to the Site object, it is necessary to call the
     * FilterableObject.fetchProperty method, specifying the SubsystemConfigurations with an empty
     * option set.
     *
     * @param SubsystemConfigurations The list of SubsystemConfiguration objects to be associated
     * with the site.
     */
    public void set_SubsystemConfigurations(SubsystemConfigurationList SubsystemConfigurations);

    /**
     * Gets a Boolean value indicating whether requests to this site can be forwarded to another site.
     * If this value is true, it indicates that requests to a site can be forwarded to another site.
     * If this value is false, it indicates that requests intended for this site will not be forwarded.
     *
     * @return If true, then requests to this site can be forwarded to another site. If false, requests
     * intended for this site cannot be forwarded to another site.
     */
    public Boolean get_CanAcceptForwardedRequests();

    /**
     * Sets a Boolean value indicating whether requests to this site can be forwarded to another site.
     * @param CanAcceptForwardedRequests If true, then requests to this site can be forwarded to
     * another site. If false, requests intended for this site cannot be forwarded to another site.
     */
    public void set_CanAcceptForwardedRequests(Boolean CanAcceptForwardedRequests);

    /**
     * Gets a Boolean value indicating whether the site will forward requests to another site.
     * If this value is true, it indicates that a site will forward requests if this site is
     * unable to satisfy the requests.
     *
     * @return If true, then a site will forward requests if this site is unable to satisfy the requests.
     */
    public Boolean get_CanForwardRequests();

    /**
     * Sets a Boolean value indicating whether a site will forward requests to another site.
     * @param CanForwardRequests If true, then a site will forward requests if this site is
     * unable to satisfy the requests.
     */
    public void set_CanForwardRequests(Boolean CanForwardRequests);

    /**
     * Gets the name identifying the anchor for the DNS entry in Active Directory that will be
     * used for all connections to that site.
     *
     * @return A string value that identifies an anchor in Active Directory for the DNS entry to
     * use for all connections to that site.
     */
    public String get_ActiveDirectorySiteDNS();

    /**
     * Sets the string value that identifies an anchor for the DNS entry in Active Directory to
     * use for all connections to that site.
     * @param ActiveDirectorySiteDNS The string value that identifies an anchor in Active Directory
     * for the DNS entry to use for all connections to that site.
     */
    public void set_ActiveDirectorySiteDNS(String ActiveDirectorySiteDNS);
}
