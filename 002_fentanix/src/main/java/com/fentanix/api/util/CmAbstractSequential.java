package com.fentanix.api.util;

import com.fentanix.api.collection.AccessPermissionList;
import com.fentanix.api.collection.ActiveMarkingList;
import com.fentanix.api.core.IndependentlyPersistableObject;
import com.fentanix.api.core.RepositoryObject;

import java.util.Date;

/**
 * Base of the objects that the server numbers in the order they are created
 * (get_SequenceNumber), with their audit values and security.
 */
public interface CmAbstractSequential extends RepositoryObject, IndependentlyPersistableObject
{
    public String get_Creator();
    public void set_Creator(String value);
    public Date get_DateCreated();
    public void set_DateCreated(Date value);
    public String get_LastModifier();
    public void set_LastModifier(String value);
    public Date get_DateLastModified();
    public void set_DateLastModified(Date value);
    public Id get_Id();
    public String get_Owner();
    public void set_Owner(String value);
    public AccessPermissionList get_Permissions();
    public void set_Permissions(AccessPermissionList value);
    public ActiveMarkingList get_ActiveMarkings();
    public Double get_SequenceNumber();
    public void changeClass(String className);
}
