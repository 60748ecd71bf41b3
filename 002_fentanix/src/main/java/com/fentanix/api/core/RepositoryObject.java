package com.fentanix.api.core;

/** The base object for all objects in a repository. */
public interface RepositoryObject
{

    /** Returns the object store associated with this object. */
    public com.fentanix.api.core.ObjectStore getObjectStore();
}
