package com.fentanix.api.admin;

import com.fentanix.api.core.IndependentlyPersistableObject;
import com.fentanix.api.core.RepositoryObject;

import java.util.Date;

/**
 * <p>Interface for configuration queue entries.</p>
 * @superclass RepositoryObject
 */
public interface CmAbstractQueueEntry
        extends RepositoryObject, IndependentlyPersistableObject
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
     * Gets the value of the HeldUntilDate property.
     */
    Date get_HeldUntilDate();

    /**
     * Gets the value of the FailureCount property.
     */
    Integer get_FailureCount();

    /**
     * Sets the value of the FailureCount property.
     * @param FailureCount FailureCount new value of the property
     */
    void set_FailureCount(Integer FailureCount);

    /**
     * Gets the value of the LastFailureReason property.
     */
    String get_LastFailureReason();

    /**
     * Gets the value of the QueueEntryStatus property.
     */
    com.fentanix.api.constants.QueueEntryStatus get_QueueEntryStatus();

    /**
     * Gets the value of the LeaseHolderId property.
     */
    com.fentanix.api.util.Id get_LeaseHolderId();

    /**
     * Gets the value of the DeferralCount property.
     */
    Integer get_DeferralCount();

    /**
     * Gets the value of the DeferralData property.
     */
    byte[] get_DeferralData();

    // Access methods
    /**
     * Change class for a configuration queue entry.
     * @param className String Symbolic name of the new class.
     */
    void changeClass(String className);
}
