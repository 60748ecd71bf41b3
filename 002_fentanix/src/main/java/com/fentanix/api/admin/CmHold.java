package com.fentanix.api.admin;

import com.fentanix.api.core.IndependentlyPersistableObject;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.core.Subscribable;
import com.fentanix.api.replication.Replicable;

import java.util.Date;

/**
 * @superclass RepositoryObject
 * @interface Replicable
 * @interface Subscribable
 */
public interface CmHold extends RepositoryObject, Replicable, Subscribable, IndependentlyPersistableObject
{
    // Property getters/setters


    /**
     * Gets the value of the Creator property.
     */
    String get_Creator();

    /**
     * Sets the value of the Creator property.
     * @param Creator Creator new value of the property
     */
    void set_Creator(String Creator);

    /**
     * Gets the value of the DateCreated property.
     */
    Date get_DateCreated();

    /**
     * Sets the value of the DateCreated property.
     * @param DateCreated DateCreated new value of the property
     */
    void set_DateCreated(Date DateCreated);

    /**
     * Gets the value of the LastModifier property.
     */
    String get_LastModifier();

    /**
     * Sets the value of the LastModifier property.
     * @param LastModifier LastModifier new value of the property
     */
    void set_LastModifier(String LastModifier);

    /**
     * Gets the value of the DateLastModified property.
     */
    Date get_DateLastModified();

    /**
     * Sets the value of the DateLastModified property.
     * @param DateLastModified DateLastModified new value of the property
     */
    void set_DateLastModified(Date DateLastModified);

    /**
     * Gets the value of the Id property.
     */
    com.fentanix.api.util.Id get_Id();

    /**
     * Gets the value of the AuditedEvents property.
     */
    com.fentanix.api.collection.EventSet get_AuditedEvents();

    /**
     * Gets the value of the Owner property.
     */
    String get_Owner();

    /**
     * Sets the value of the Owner property.
     * @param Owner Owner new value of the property
     */
    void set_Owner(String Owner);

    /**
     * Gets the value of the Permissions property.
     */
    com.fentanix.api.collection.AccessPermissionList get_Permissions();

    /**
     * Sets the value of the Permissions property.
     * @param Permissions Permissions new value of the property
     */
    void set_Permissions(com.fentanix.api.collection.AccessPermissionList Permissions);

    /**
     * Gets the value of the ActiveMarkings property.
     */
    com.fentanix.api.collection.ActiveMarkingList get_ActiveMarkings();

    /**
     * Gets the value of the DisplayName property.
     */
    String get_DisplayName();

    /**
     * Sets the value of the DisplayName property.
     * @param DisplayName DisplayName new value of the property
     */
    void set_DisplayName(String DisplayName);

    /**
     * Gets the value of the DescriptiveText property.
     */
    String get_DescriptiveText();

    /**
     * Sets the value of the DescriptiveText property.
     * @param DescriptiveText DescriptiveText new value of the property
     */
    void set_DescriptiveText(String DescriptiveText);

    /**
     * Gets the value of the CmHoldRelationships property.
     */
    com.fentanix.api.collection.CmHoldRelationshipSet get_CmHoldRelationships();
}
