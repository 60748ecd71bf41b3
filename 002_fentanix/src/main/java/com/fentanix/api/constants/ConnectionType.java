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
 * Each ConnectionType corresponds to different 
 * connection transport. 
 *
 */
public class ConnectionType
    implements Serializable
{

    /**
     * Integer value to instance. It must be initialized before EJB and SOAP below, since static
     * initializers run in textual order and the constructor writes here.
     */
    private static Map instances = new HashMap();

    private int value;

    private String string;

    /**
    * EJB connection type.
    */
    public static final int EJB_AS_INT = 0;

    /**
     * Get the integer value.
     * @return the integer value
     */
    public int getValue()
    {
        return this.value;
    }

    /**
     * Using the <code>ConnectionType</code> int value, returns
     * an instance of the type.
     * @param value the ConnectionType integer value
     * @return a ConnectionType instance
     */
    public static ConnectionType getInstanceFromInt(int value)
    {
        return (ConnectionType)ToInstance.toInstance(instances, new Integer(
                value));
    }

    /**
     * Registers under the value just stored; a repeated value would replace the earlier instance.
     */
    private ConnectionType(int val)
    {
        this.value = val;
        instances.put(new Integer(value), this);
    }

    /**
     * Return a string version of the java object.
     * @return a string version of the java object
     */
    public String toString()
    {
        if (this.string == null)
            this.string = ToString.toString(this);
        return this.string;
    }

    /**
     * EJB connection type.
     */
    public static final ConnectionType EJB = new ConnectionType(EJB_AS_INT);

    /**
     * SOAP connection type.
     */
    public static final int SOAP_AS_INT = 1;

    /**
     * SOAP connection type.
     */
    public static final ConnectionType SOAP = new ConnectionType(SOAP_AS_INT);

    private static final long serialVersionUID = -4846791583317622767L;

    private static final ObjectStreamField[] serialPersistentFields =
        {};

    /**
     * Replaces the deserialized copy with the registered constant for its value, keeping one
     * instance per value.
     */
    private Object readResolve()
        throws ObjectStreamException
    {
        return getInstanceFromInt(this.value);
    }

    private void writeObject(ObjectOutputStream s)
        throws IOException
    {
        s.writeInt(this.value);
    }

    /**
     * Reads back the single int written by writeObject; the string cache is not restored.
     */
    private void readObject(ObjectInputStream o)
        throws IOException
    {
        this.value = o.readInt();
    }

}
