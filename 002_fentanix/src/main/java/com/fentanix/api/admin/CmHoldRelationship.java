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
public interface CmHoldRelationship extends RepositoryObject, Replicable, Subscribable, IndependentlyPersistableObject
{
    // Property getters/setters


    /**
     * Gets the value of the AuditedEvents property.
     */
    com.fentanix.api.collection.EventSet get_AuditedEvents();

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
     * Gets the value of the Hold property.
     */
    CmHold get_Hold();

    /**
     * Sets the value of the Hold property.
     * @param Hold Hold new value of the property
     */
    void set_Hold(CmHold Hold);

    /**
     * Gets the value of the HeldObject property.
     */
    CmHoldable get_HeldObject();

    /**
     * Sets the value of the HeldObject property.
     * @param HeldObject HeldObject new value of the property
     */
    void set_HeldObject(CmHoldable HeldObject);

    // Access methods

    /**
     * To change the class of the object.
     * @param className to which the object's class is to change.
     */
    void changeClass(String className);
}
