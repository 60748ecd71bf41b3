/*
 * Defines the provisioning status constants for users and groups, each a single instance tied to
 * an int code. The constructor adds every instance to a static map, getInstanceFromInt reads that
 * map, and serialization stores just the code and resolves back to the shared constant.
 */
package com.fentanix.api.constants;

import com.fentanix.apiimpl.constants.ToInstance;
import com.fentanix.apiimpl.constants.ToString;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamException;
import java.io.ObjectStreamField;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Provisioning status of a User or Group.
 */
public final class ManagedUserStatus 
        implements Serializable
{
    private int value;
    private String string;
    private ManagedUserStatus(int value)
    {
        this.value = value;
        // Registration happens inside the constructor, so every constant declared below is
        // findable by code once the class has initialized.
        instances.put(value, this);
    }
    public int getValue()
    {
        return value;
    }
    public String toString()
    {
        return (string==null) ? (string = ToString.toString(this)) : string;
    }

    private static final Map instances = new HashMap();
    public static final int PROVISIONAL_AS_INT = 0;
    public static final ManagedUserStatus PROVISIONAL = new ManagedUserStatus(PROVISIONAL_AS_INT);
    public static final int CONFIRMED_AS_INT = 1;
    public static final ManagedUserStatus CONFIRMED = new ManagedUserStatus(CONFIRMED_AS_INT);
    public static final int DISABLED_AS_INT = 2;
    public static final ManagedUserStatus DISABLED = new ManagedUserStatus(DISABLED_AS_INT);
    public static ManagedUserStatus getInstanceFromInt(int value)
    {
        // Looks the code up in the registry; for example, 1 yields CONFIRMED and 2 yields
        // DISABLED.
        return (ManagedUserStatus)ToInstance.toInstance(instances, value);
    }
    // serialization (singleton)
    private static final ObjectStreamField[]
            serialPersistentFields = new ObjectStreamField[0];
    private static final long serialVersionUID = -4846791583317622768L;
    private void writeObject(ObjectOutputStream s) throws IOException
    {
        s.writeInt(value);
    }
    private void readObject(ObjectInputStream s) throws IOException
    {
    	// Restores only the code into the new, temporary object; readResolve then replaces that
    	// object with the registered constant.
    	value = s.readInt();
    }
    private Object readResolve() throws ObjectStreamException
    {
        return getInstanceFromInt(value);
    }
}
