package com.fentanix.api.core;

/**
 * A version series groups the Versionable versions of one document. Reservation and
 * current-version state are read here for the whole series.
 */
public interface VersionSeries
extends com.fentanix.api.core.RepositoryObject, com.fentanix.api.core.Subscribable, com.fentanix.api.core.IndependentlyPersistableObject
{

    /** Returns the GUID identifying the document version series */
    public com.fentanix.api.util.Id get_Id();

    /** Sets the GUID identifying the document version series */
    public void set_Id(com.fentanix.api.util.Id id);

    /** Returns the list of events that are audited for the object */
    public com.fentanix.api.collection.EventSet get_AuditedEvents();

    /** Identifies whether the current version of the document in this
     *  version series is reserved (checked out and not checked in) */
    public java.lang.Boolean get_IsReserved();

    /** The set of versionable objects contained in the version series list. */
    public com.fentanix.api.collection.VersionableSet get_Versions();

    /** The version reservation */
    public com.fentanix.api.core.IndependentObject get_Reservation();

    /** Indicates whether versioning is enabled for this object */
    public java.lang.Boolean get_IsVersioningEnabled();

    /** Individual instances of the InstanceWorkflowSubscription interface
     *  within the set */
    public com.fentanix.api.collection.InstanceWorkflowSubscriptionSet get_WorkflowSubscriptions();

    /** Cancels the document reservation (checkout). Returns the version that
     *  was cancelled */
    public com.fentanix.api.core.Versionable cancelCheckout();

    /** Creates a Reservation instance in the version reservation property of
     * the current version of the version series. */
    public void checkout(com.fentanix.api.constants.ReservationType checkoutType, com.fentanix.api.util.Id containingDocumentId, java.lang.String newDocumentClassName, com.fentanix.api.property.Properties newDocumentProperties);

    /** Moves all the document contents in the version series to the target
     *  storage area */
    public void moveContent(com.fentanix.api.admin.StorageArea targetStorageArea);

    /** Returns the current released version */
    public com.fentanix.api.core.Versionable get_ReleasedVersion();

    /** Returns the current version */
    public com.fentanix.api.core.Versionable get_CurrentVersion();
}
