/*
 * Defines a closed set of search engine type constants, each a single instance bound to an int
 * code. Every private constructor call registers its instance in a static map, getInstanceFromInt
 * looks a code up in that map, and serialization writes only the code and swaps the result back to
 * the registered instance on read.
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
 *  Search engine types supported by Content Engine.
 *
 */
public final class CBRSearchType 
        implements Serializable
{
    private int value;
    private String string;
    private CBRSearchType(int value)
    {
        this.value = value;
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

    /**
     * Must stay declared above the constants: static fields initialize in textual order, so a
     * constant built before this map exists would call put on null during class initialization.
     */
    private static final Map instances = new HashMap();
    public static final int ELASTIC_SEARCH_AS_INT = 3;
    public static final CBRSearchType ELASTIC_SEARCH = new CBRSearchType(ELASTIC_SEARCH_AS_INT);
    public static final int TEXT_SEARCH_AS_INT = 2;
    public static final CBRSearchType TEXT_SEARCH = new CBRSearchType(TEXT_SEARCH_AS_INT);
    public static final int NONE_AS_INT = 0;
    public static final CBRSearchType NONE = new CBRSearchType(NONE_AS_INT);
	
    public static CBRSearchType getInstanceFromInt(int value)
    {
        return (CBRSearchType)ToInstance.toInstance(instances, value);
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
    	value = s.readInt();
    }
    private Object readResolve() throws ObjectStreamException
    {
        // Returns the registered constant for the code just read, so callers comparing with ==
        // still match after a round trip through a stream.
        return getInstanceFromInt(value);
    }
}
