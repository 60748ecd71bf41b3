package com.fentanix.api.admin;

import com.fentanix.api.core.IndependentlyPersistableObject;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.core.Subscribable;

import java.util.Date;

/**
 * <p>Represents the settings used for converting content elements.</p>
 * @superclass RepositoryObject
 * @interface Subscribable
 */
public interface CmContentConversionSettings extends RepositoryObject, Subscribable, IndependentlyPersistableObject
{
    // Property getters/setters


    /**
     * Gets the value of the ReplicationGroup property.
     */
    com.fentanix.api.replication.ReplicationGroup get_ReplicationGroup();

    /**
     * Sets the value of the ReplicationGroup property.
     * @param ReplicationGroup ReplicationGroup new value of the property
     */
    void set_ReplicationGroup(com.fentanix.api.replication.ReplicationGroup ReplicationGroup);

    /**
     * Gets the value of the ExternalReplicaIdentities property.
     */
    com.fentanix.api.collection.ExternalIdentityList get_ExternalReplicaIdentities();

    /**
     * Sets the value of the ExternalReplicaIdentities property.
     * @param ExternalReplicaIdentities ExternalReplicaIdentities new value of the property
     */
    void set_ExternalReplicaIdentities(com.fentanix.api.collection.ExternalIdentityList ExternalReplicaIdentities);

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
     * Gets the value of the CmIsMarkedForDeletion property.
     */
    Boolean get_CmIsMarkedForDeletion();

    /**
     * Gets the value of the CmOutputContentType property.
     */
    String get_CmOutputContentType();

    // Access methods

    /**
     * Change class of conversion setting.
     * @param className String Symbolic name of the new class.
     */
    void changeClass(String className);
}
