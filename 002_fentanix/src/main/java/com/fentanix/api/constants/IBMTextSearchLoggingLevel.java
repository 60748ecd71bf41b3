/*
 * Models a logging level as an object keyed by an int and registered in a shared static map when
 * it is constructed. getInstanceFromInt looks values up in that map through ToInstance.
 * Serialization writes only the int, and readResolve swaps in the registered object.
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

public final class IBMTextSearchLoggingLevel implements Serializable
{
    private int value;
    private String string;
    private static final Map instances =  new HashMap();

    private IBMTextSearchLoggingLevel(int value)
    {
        this.value = value;
        // Registering here is what lets getInstanceFromInt and readResolve find this object by its
        // int later.
        instances.put(new Integer(value), this);
    }
  
    public int getValue()
    {
        return this.value;
    }
    
    public String toString()
    {
        String s;
        // Caches the ToString text on first call; the cache is not serialized.
        if(this.string == null) {
            this.string = ToString.toString(this);
            s = this.string;
        } else {
            s = this.string;
        }
        return s;
    }

    public static IBMTextSearchLoggingLevel getInstanceFromInt(int value)
    {
        return (IBMTextSearchLoggingLevel)ToInstance.toInstance(instances, new Integer(value));
    }


    // Serialization overrides
    private static final ObjectStreamField[] serialPersistentFields = { };
    private static final long serialVersionUID = -4846791583317622768L;

    /**
     * serialPersistentFields is empty, so default serialization writes nothing and these methods
     * carry the int by hand.
     */
    private void writeObject(ObjectOutputStream s)
    throws IOException
    {
        s.writeInt(this.value);
    }

    private void readObject(ObjectInputStream s)
    throws IOException
    {
        this.value = s.readInt();
    }

    private Object readResolve()
    throws ObjectStreamException
    {
        // Returns the object registered under the restored int in place of the freshly read copy.
        return getInstanceFromInt(this.value);
    }
}
