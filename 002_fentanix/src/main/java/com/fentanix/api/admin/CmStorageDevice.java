package com.fentanix.api.admin;

import com.fentanix.api.collection.AccessPermissionList;
import com.fentanix.api.collection.CmAdvancedStorageAreaSet;
import com.fentanix.api.collection.EventSet;
import com.fentanix.api.constants.AreaDeleteMethod;
import com.fentanix.api.core.IndependentlyPersistableObject;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.core.Subscribable;
import com.fentanix.api.util.Id;

import java.util.Date;

/**
 * Base class for all Storage Devices in the Content Platform Engine.
 */
public interface CmStorageDevice extends RepositoryObject, Subscribable, IndependentlyPersistableObject {

    /**
     * Returns the ID of the account that originally created the object instance.
     *
     * @return Returns the ID of the account that originally created the object instance
     */
    public String get_Creator();

    /**
     * Set the ID of the account that originally created the object instance.
     *
     * @param creator - the ID of the account that originally created the object instance
     */
    public void set_Creator(String creator);

    /**
     * Returns the date on which the object instance was originally created.
     *
     * @return the date on which the object instance was originally created
     */
    public Date get_DateCreated();

    /**
     * Set the date on which the object instance was originally created.
     *
     * @param dateCreated - the date on which the object instance was originally created
     */
    public void set_DateCreated(Date dateCreated);

    /**
     *  Returns the ID of the account that most recently modified the object instance.
     *
     * @return the ID of the account that most recently modified the object instance
     */
    public String get_LastModifier();

    /**
     * Set the ID of the account that most recently modified the object instance.
     *
     * @param lastModifier - the ID of the account that most recently modified the object instance
     */
    public void set_LastModifier(String lastModifier);

    /**
     *  Returns the date on which the object instance was most recently modified.
     *
     * @return the date on which the object instance was most recently modified
     */
    public Date get_DateLastModified();

    /**
     * Set the date on which the object instance was most recently modified.
     *
     * @param dateLastModified - the date on which the object instance was most recently modified
     */
    public void set_DateLastModified(Date dateLastModified);

    /**
     *  Returns the ID of the object.
     *
     * @return the ID of the object
     */
    public Id get_Id();

    /**
     *  Returns a collection of AuditedEvent dependent-objects that represent the access
     *  and change audit information for this object instance.
     *
     * @return the auditable events
     */
    public EventSet get_AuditedEvents();

    /**
     *  Returns the name of the owner of this object.
     *
     * @return the owner of this object
     */
    public String get_Owner();

    /**
     * Set the owner of this object.
     *
     * @param owner - the owner of this object
     */
    public void set_Owner(String owner);

    /**
     *  Returns information about the permissions (access allowed) that are granted
     *  to specific users or groups, and to what degree, for the object.
     *
     * @return the list of permissions for the object
     */
    public AccessPermissionList get_Permissions();

    /**
     *  Set information about the permissions (access allowed) that are granted to
     *  specific users or groups, and to what degree, for the object.
     *
     * @param permissions - the list of permissions to set for the object
     */
    public void set_Permissions(AccessPermissionList permissions);

    /**
     * Returns the display name for the storage device.
     *
     * @return the display name for the storage device
     */
    public String get_DisplayName();

    /**
     * Sets the display name for the storage device.
     *
     * @param displayName - the display name for the storage device
     */
    public void set_DisplayName(String displayName);

    /**
     *  Returns a description of the object.
     *
     * @return a description of the object
     */
    public String get_DescriptiveText();

    /**
     * Set a description of the object.
     *
     * @param descriptiveText - the description of the object
     */
    public void set_DescriptiveText(String descriptiveText);

    /**
     * Gets the site.
     *
     * @return the site
     */
    public Site get_Site();

    /**
     *  Sets the site.
     *
     * @param site - the site
     */
    public void set_Site(Site site);

    /**
     * Gets the areas that use the storage device.
     *
     * @return The areas that use the storage device.
     */
    public CmAdvancedStorageAreaSet get_UsedByAreas();

    /**
     * Returns the setting that determines whether synchronous replication is supported in a custom storage policy.
     *
     * @return The synchronous replication support setting.
     */
    public Boolean get_SynchronousReplicationSupported();

    /**
     * Returns the setting that determines what delete methods are supported in custom storage policies.
     *
     * @return The delete method supported.
     */
    public AreaDeleteMethod get_DeleteMethodSupported();
}
