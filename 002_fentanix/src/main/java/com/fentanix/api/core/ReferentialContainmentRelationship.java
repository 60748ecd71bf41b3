package com.fentanix.api.core;

/** The ReferentialContainmentRelationship object represents the
    containment of an object in a container. */
public interface ReferentialContainmentRelationship
extends com.fentanix.api.core.RepositoryObject, com.fentanix.api.core.ContainmentRelationship
{

    /** The name of the containment relationship. */
    public java.lang.String get_ContainmentName();

    /** The name of the containment relationship. */
    public void set_ContainmentName(java.lang.String containmentName);

    /** Changes the class of this object to the named class. */
    void changeClass(String arg_className);
}
