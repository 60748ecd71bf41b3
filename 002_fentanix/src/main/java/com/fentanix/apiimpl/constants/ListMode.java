package com.fentanix.apiimpl.constants;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamException;
import java.io.ObjectStreamField;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Type-safe enum class.
 */
public class ListMode implements Serializable {
    /**
     * Must stay declared above the constants, which register themselves here while the class
     * initialises. One map holds both Integer and String keys; the two key types never collide.
     */
    private static Map instances = new HashMap();

    private int value;
    public int getValue()
    {
        return value;
    }

    private String name;
    public String getName()
    {
        return name;
    }

    private String string;
    /**
     * Return the instance for the given value
     */
    public static ListMode getInstanceFromInt(int value)
    {
        // The lookup key is the boxed value; getInstanceFromName uses the same map with the name
        // as the key.
        return (ListMode)ToInstance.toInstance(instances,
                                                   new Integer(value));
    }
    /**
     * Return the instance for the given name
     */
    public static ListMode getInstanceFromName(String name)
    {
        return (ListMode)ToInstance.toInstance(instances,
                                                   name);
    }

    private ListMode(int value, String name)
    {
        this.value = value;
        this.name = name;
        // Values and names must each be unique; a duplicate would replace the earlier entry under
        // that key.
        instances.put(new Integer(this.value), this);
        instances.put(this.name, this);
    }

    public String toString()
    {
        // Computed on the first call and reused after that.
        if (string == null)
            string = ToString.toString(this);
        return string;
    }

    /** Integer value of {@linkplain #REPLACE} */
    public static final int REPLACE_AS_INT =  0; 
    /** Name of {@linkplain #REPLACE} */
    public static final String REPLACE_AS_NAME =  "Replace"; 
    /** The list, array, or vector is completely replaced by the new one. */
    public static final ListMode REPLACE = new ListMode(REPLACE_AS_INT, REPLACE_AS_NAME);

    /** Integer value of {@linkplain #UPDATE} */
    public static final int UPDATE_AS_INT =  1; 
    /** Name of {@linkplain #UPDATE} */
    public static final String UPDATE_AS_NAME =  "Update"; 
    /** The list fields are updated individually. */
    public static final ListMode UPDATE = new ListMode(UPDATE_AS_INT, UPDATE_AS_NAME);

    /**
     * Only the value is serialized, so the name is null on the read copy until this swaps in the
     * shared constant that carries it.
     */
    private Object readResolve() throws ObjectStreamException {
        return getInstanceFromInt(value);
    }

    /**
     * The serialized form holds only the int value; readResolve maps it
     * back to the shared instance.
     * @see Serializable
     */
    private static final long serialVersionUID = -4846791583317622767L;
    /**
     * No default fields are written; writeObject and readObject carry only the int.
     */
    private static final ObjectStreamField[] serialPersistentFields = new ObjectStreamField[0];
    private void writeObject(ObjectOutputStream s) throws IOException {
        s.writeInt(value);
    }
    private void readObject(ObjectInputStream s) throws IOException {
        value = s.readInt();
    }
}
