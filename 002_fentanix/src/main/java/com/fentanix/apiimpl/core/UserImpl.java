/*
 * Presents a security principal's user details as typed getters and setters over the property
 * collection inherited from SecurityPrincipalImpl. These cover the user's naming forms, email and
 * group memberships. Every accessor pair uses one fixed property name. Getters convert values only
 * through the typed lookup, or for group membership through a cast.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.collection.GroupSet;
import com.fentanix.api.core.Connection;
import com.fentanix.api.security.User;

import java.io.ObjectStreamField;

/**
  * This class implements the supported interface User.
 * This class should not be instantiated nor extended outside of the API's implementation.
  */
public class UserImpl extends SecurityPrincipalImpl implements User
{
    /**
     * An empty array here means Java default serialization writes no fields of this class.
     */
    private static final ObjectStreamField[] serialPersistentFields = new ObjectStreamField[0];
    private static final long serialVersionUID = -4846791583317622768L;

    protected UserImpl(Connection connection, String className, ObjectReferenceBase objectRef)
    {
        super(connection, className, objectRef);
    }

    public String get_Name()
    {
        return getProperties().getStringValue("Name");
    }

    public void set_Name(String value)
    {
        getProperties().putValue("Name", value);
    }

    /**
     * Here Id is a String read with getStringValue, unlike the Id-typed ids used elsewhere in this
     * package.
     */
    public String get_Id()
    {
        return getProperties().getStringValue("Id");
    }

    public void set_Id(String value)
    {
        getProperties().putValue("Id", value);
    }

    public GroupSet get_MemberOfGroups()
    {
        // The independent object set is cast to GroupSet; a stored set of any other type would
        // throw ClassCastException.
        return (GroupSet)getProperties().getIndependentObjectSetValue("MemberOfGroups");
    }

    public void set_MemberOfGroups(GroupSet value)
    {
        // The GroupSet is stored as given under MemberOfGroups, and get_MemberOfGroups reads it
        // back from the same key.
        getProperties().putValue("MemberOfGroups", value);
    }

    public String get_DisplayName()
    {
        return getProperties().getStringValue("DisplayName");
    }

    public void set_DisplayName(String value)
    {
        getProperties().putValue("DisplayName", value);
    }

    public String get_DistinguishedName()
    {
        return getProperties().getStringValue("DistinguishedName");
    }

    public void set_DistinguishedName(String value)
    {
        getProperties().putValue("DistinguishedName", value);
    }

    public String get_ShortName()
    {
        return getProperties().getStringValue("ShortName");
    }

    public void set_ShortName(String value)
    {
        getProperties().putValue("ShortName", value);
    }

    public String get_Email()
    {
        return getProperties().getStringValue("Email");
    }

    public void set_Email(String value)
    {
        getProperties().putValue("Email", value);
    }
}
