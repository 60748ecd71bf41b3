package com.fentanix.api.core;

/** This interface is used to represent a versionable object, e.g. a document.
 *  Each version of the object is represented by a single instance of this
 *  interface, and the versions are linked through a VersionSeries.
*/
public interface Versionable
{

    /** A set of Folder objects */
    public com.fentanix.api.collection.FolderSet get_FoldersFiledIn();

    /** The security folder from which security information is obtained */
    public com.fentanix.api.core.Folder get_SecurityFolder();

    /** The security folder from which security information is obtained */
    public void set_SecurityFolder(com.fentanix.api.core.Folder securityFolder);

    /** Indicates whether the current version of the document is reserved */
    public java.lang.Boolean get_IsReserved();

    /** Indicates whether this version is the current version in the version series */
    public java.lang.Boolean get_IsCurrentVersion();

    /** Indicates whether this version is the frozen version in the version series */
    public java.lang.Boolean get_IsFrozenVersion();

    /** The version series to which this version belongs. */
    public com.fentanix.api.core.VersionSeries get_VersionSeries();

    /** The versions of the same version series to which the current version
     *  of this document belongs */
    public com.fentanix.api.collection.VersionableSet get_Versions();

    /** The version reservation. */
    public com.fentanix.api.core.IndependentObject get_Reservation();

    /** Indicates whether versioning is enabled for this document */
    public java.lang.Boolean get_IsVersioningEnabled();

    /** The major version number. */
    public java.lang.Integer get_MajorVersionNumber();

    /** The minor version number. */
    public java.lang.Integer get_MinorVersionNumber();

    /** The enumeration value that represents the life cycle of the document */
    public com.fentanix.api.constants.VersionStatus get_VersionStatus();

    /** The enumeration value that represents the reservation type */
    public com.fentanix.api.constants.ReservationType get_ReservationType();

    /** The date the document was checked in last time */
    public java.util.Date get_DateCheckedIn();

    /** The date the document was checked in last time */
    public void set_DateCheckedIn(java.util.Date dateCheckedIn);

    /** Changes the class of this object to the named class. */
    void changeClass(String arg_className);

    /** Demotes the current Versionable version, making the previous minor
     *  version current once again */
    public void demoteVersion();

    /** Cancels the document reservation (checkout). Returns the version that
     *  was cancelled */
    public com.fentanix.api.core.Versionable cancelCheckout();

    /** Creates a Reservation instance in the version reservation property of
     * the current version of the version series. */
    public void checkout(com.fentanix.api.constants.ReservationType checkoutType, com.fentanix.api.util.Id containingDocumentId, java.lang.String newDocumentClassName, com.fentanix.api.property.Properties newDocumentProperties);

    /** Promotes the existing minor version, creating a new major version */
    public void promoteVersion();

    /** Freezes the current version, fixing the content and properties of
     *  the document. */
    public void freeze();

    /** Creates an annotation object that applies to the version */
    public com.fentanix.api.core.Annotation createAnnotation(int contentElementSequenceNumber, java.lang.String descriptiveText);

    /** Returns the current version */
    public com.fentanix.api.core.Versionable get_CurrentVersion();
}
