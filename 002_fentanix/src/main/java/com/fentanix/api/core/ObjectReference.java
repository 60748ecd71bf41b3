package com.fentanix.api.core;

/** Represents an object in a repository by its identity. */
public interface ObjectReference
{
    /** Returns whether this reference is resolved to an actual
     *  repository object. */
    public boolean isResolved();

    /** Returns the object's internal ID. */
    public java.lang.String getObjectIdentity();

    /** Returns the identity of the target object store. */
    public java.lang.String getObjectStoreIdentity();

    /** Returns the class ID. */
    public java.lang.String getClassIdentity();

    /** Returns the object's reference in a single string. */
    public java.lang.String toString();

}
