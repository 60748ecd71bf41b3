package com.fentanix.api.core;

/** The Link object represents the connection between two instances of the
 *  IndependentObject class. */
public interface Link
extends com.fentanix.api.core.RepositoryObject, com.fentanix.api.replication.Replicable, com.fentanix.api.core.Subscribable, com.fentanix.api.core.IndependentlyPersistableObject
{

    /** Returns the userid used to create the object */
    public java.lang.String get_Creator();

    /** Sets the userid used to create the object */
    public void set_Creator(java.lang.String creator);

    /** Returns the datetime the object was created */
    public java.util.Date get_DateCreated();

    /** Sets the datetime the object was created */
    public void set_DateCreated(java.util.Date dateCreated);

    /** Returns the userid of the last user that modified the object */
    public java.lang.String get_LastModifier();

    /** Sets the userid of the last user that modified the object */
    public void set_LastModifier(java.lang.String lastModifier);

    /** Returns the datetime that the object was last modified */
    public java.util.Date get_DateLastModified();

    /** Sets the datetime that the object was last modified */
    public void set_DateLastModified(java.util.Date dateLastModified);

    /** Returns the unique identifier for the object */
    public com.fentanix.api.util.Id get_Id();

    /** Returns the name of the object */
    public java.lang.String get_Name();

    /** Returns the list of events that are audited for the object */
    public com.fentanix.api.collection.EventSet get_AuditedEvents();

    /** Returns a string representing the user that owns the object. */
    public java.lang.String get_Owner();

    /** Sets a string representing the user that owns the object. */
    public void set_Owner(java.lang.String owner);

    /** Returns the list of access permissions defined for the object */
    public com.fentanix.api.collection.AccessPermissionList get_Permissions();

    /** Sets the list of access permissions defined for the object */
    public void set_Permissions(com.fentanix.api.collection.AccessPermissionList permissions);

    /** Returns the list of active marking objects associated with the object */
    public com.fentanix.api.collection.ActiveMarkingList get_ActiveMarkings();

    /** The head of the link. */
    public com.fentanix.api.core.IndependentObject get_Head();

    /** The head of the link. */
    public void set_Head(com.fentanix.api.core.IndependentObject head);

    /** The tail of the link. */
    public com.fentanix.api.core.IndependentObject get_Tail();

    /** The tail of the link. */
    public void set_Tail(com.fentanix.api.core.IndependentObject tail);

    /** Changes the class of this object to the named class. */
    void changeClass(String arg_className);
}
