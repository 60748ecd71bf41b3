/*
 * Exposes a managed user's attributes as typed getters and setters, each reading or writing one
 * named entry in the property collection from getProperties(), so each pair shares one store keyed
 * by the property name. Most values pass through unchanged; the realm is held as an engine object,
 * and the status is kept as a 32-bit integer code translated to and from ManagedUserStatus.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.constants.ManagedUserStatus;
import com.fentanix.api.core.Connection;
import com.fentanix.api.security.CmManagedUser;
import com.fentanix.api.security.Realm;
import com.fentanix.api.util.Id;

import java.io.ObjectStreamField;
import java.util.Date;

public class CmManagedUserImpl extends IndependentlyPersistableObjectImpl
        implements CmManagedUser
{
    /**
     * Empty, so default serialization writes no instance fields declared by this class.
     */
    private static final ObjectStreamField[] serialPersistentFields = {
    };

    private static final long serialVersionUID = -4846791583317622768L;

    protected CmManagedUserImpl(Connection connection, String className,
            ObjectReferenceBase oa)
    {
        super(connection, className, oa);
    }

    @Override
    public Id get_Id()
    {
        return getProperties().getIdValue("Id");
    }

    public void set_Id(Id value)
    {
        getProperties().putValue("Id", value);
    }

    @Override
    public String get_Creator()
    {
        return getProperties().getStringValue("Creator");
    }

    public void set_Creator(String value)
    {
        getProperties().putValue("Creator", value);
    }

    @Override
    public Date get_DateCreated()
    {
        return getProperties().getDateTimeValue("DateCreated");
    }

    public void set_DateCreated(Date value)
    {
        getProperties().putValue("DateCreated", value);
    }

    @Override
    public String get_LastModifier()
    {
        return getProperties().getStringValue("LastModifier");
    }

    public void set_LastModifier(String value)
    {
        getProperties().putValue("LastModifier", value);
    }

    @Override
    public Date get_DateLastModified()
    {
        return getProperties().getDateTimeValue("DateLastModified");
    }

    public void set_DateLastModified(Date value)
    {
        getProperties().putValue("DateLastModified", value);
    }

    @Override
    public String get_Email()
    {
        return getProperties().getStringValue("Email");
    }

    @Override
    public void set_Email(String value)
    {
        getProperties().putValue("Email", value);
    }

    @Override
    public String get_DisplayName()
    {
        return getProperties().getStringValue("DisplayName");
    }

    @Override
    public void set_DisplayName(String value)
    {
        getProperties().putValue("DisplayName", value);
    }

    @Override
    public Realm get_Realm()
    {
        // The stored engine object is cast to Realm, so a value of another type under this name
        // throws ClassCastException; null passes through.
        return (Realm) getProperties().getEngineObjectValue("Realm");
    }

    @Override
    public void set_Realm(Realm value)
    {
        // The given realm must be an EngineObjectImpl at runtime or the cast throws
        // ClassCastException; null is accepted.
        getProperties().putValue("Realm", (EngineObjectImpl) value);
    }

    @Override
    public ManagedUserStatus get_ManagedUserStatus()
    {
        // A missing status yields null here instead of being unboxed, which would throw
        // NullPointerException.
        Integer i = getProperties().getInteger32Value("ManagedUserStatus");
        if (i == null)
            return null;
        // The integer code is turned back into a constant by getInstanceFromInt, the reverse of
        // the getValue() call the setter stores.
        return ManagedUserStatus.getInstanceFromInt(i); 
    }

    @Override
    public void set_ManagedUserStatus(ManagedUserStatus value)
    {
        // The (Integer) cast on null selects the Integer overload of putValue; a bare null would
        // be ambiguous among its String, Date, Id and other reference overloads and not compile.
        if(value == null)
            getProperties().putValue("ManagedUserStatus", (Integer)null);
        else
            getProperties().putValue("ManagedUserStatus", Integer.valueOf(value.getValue()));
    }

    @Override
    public Date get_DateConfirmed()
    {
        return getProperties().getDateTimeValue("DateConfirmed");
    }

    public void set_DateConfirmed(Date value)
    {
        getProperties().putValue("DateConfirmed", value);
    }

    @Override
    public Date get_DateLastActive()
    {
        return getProperties().getDateTimeValue("DateLastActive");
    }

    public void set_DateLastActive(Date value)
    {
        getProperties().putValue("DateLastActive", value);
    }
}
