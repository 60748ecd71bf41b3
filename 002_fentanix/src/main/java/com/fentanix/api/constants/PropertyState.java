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

/** Custom serialization: external serialization only writes value. */

/**
 * The <code>PropertyState</code> type indicates the status of a property value the server caches in memory in an object, to determine whether a 
 * database retrieval and subsequent update is required. A database retrieval and subsequent update is required when one of the following conditions apply:
 * 
 * <ul> 
 *      <li> 
 *          The object is in the default state.
 *      </li>
 *      <li> 
 *          A <code>refresh</code> is being requested, and all or some property values of the related property (value) are not up to date in the cache.
 *      </li>
 *      <li> 
 *          The property values of the related property (value) are not up to date in the cache. An <code>update</code> call normally updates all properties.
 *      </li>
 *      <li> 
 *          An update of the cache is in progress.
 *      </li>
 * </ul>
 * 
 */
public class PropertyState implements Serializable
{
	private int value;
    private String string;
    
    /**
     * The map is initialized before the constants that follow. Their constructors write into it,
     * so it must be declared first.
     */
    private static Map instances = new HashMap();
    
	/**
	 * Gets the integer value.
	 * @return the integer value.
	 */
	public int getValue() { return value; }
	
	/**
	 * Returns the String representation of the property status constant. (Example: VALUE)
	 */
	public String toString()
	{
	    // This lazy cache is unsynchronized. A race only recomputes the same name.
	    if( string == null ) // get ConstantName without synchronization on instance
	        string = ToString.toString(this);
	    return string;
	}
    
    /**
     * Maps an integer value to the property status constant.
	 * @param value integer value
     * @return PropertyState enume type instance
     */
	public static PropertyState getInstanceFromInt(int value)
	{
		// Lookup uses the boxed int. Each number, for example 5, resolves to the constant
		// registered with it, here RETRIEVAL_ERROR.
		return (PropertyState)ToInstance.toInstance( instances, new Integer(value) );
	}

	private PropertyState(int val)
	{
		value = val;
		// Self-registration is what makes getInstanceFromInt and readResolve work. Each constant
		// below passes a distinct value, and its literal must equal the matching _AS_INT field.
		instances.put(new Integer(value), this);
	}
	/**
	 * Indicates that the property status is a current value.
	 */
	public final static PropertyState VALUE = new PropertyState(1);
	/**
	 * The integer value of the <b>VALUE</b> constant. 
	 */
	public final static int VALUE_AS_INT = 1;
	/**
	 * Indicates that the property status is valid but has no value. 
	 */
	public final static PropertyState NO_VALUE = new PropertyState(2);
	/**
	 * The integer value of the <b>NO_VALUE</b> constant. 
	 */
	public final static int NO_VALUE_AS_INT = 2;
	/**
	 *  Indicates that the property status is invalid and a pointer instead of an actual property value.
	 */
	public final static PropertyState REFERENCE = new PropertyState(3);
	/**
	 * The integer value of the <b>REFERENCE</b> constant. 
	 */
	public final static int REFERENCE_AS_INT = 3;
	/**
	 * Indicates that the property status is invalid and is retrieved from back-end repository only when it is explicitly requested and for properties of <b>String</b> type only.
	 */
	public final static PropertyState UNEVALUATED = new PropertyState(4);
	/**
	 * The integer value of the <b>UNEVALUATED</b> constant. 
	 */
	public final static int UNEVALUATED_AS_INT = 4;
	/**
	 * Indicates that the retrieval of property status is attempted but failed.
	 */
	public final static PropertyState RETRIEVAL_ERROR = new PropertyState(5);
	/**
	 * The integer value of the <b>RETRIEVAL_ERROR</b> constant. 
	 */
	public final static int RETRIEVAL_ERROR_AS_INT = 5;
	
    // serialization

    private final static long serialVersionUID = -4846791583317622767L;

    /**
     * No fields are serialized by default. The stream holds only the int from writeObject.
     */
    private static final ObjectStreamField[] serialPersistentFields =
        new ObjectStreamField[] { };

    /**
     * This returns the registered constant in place of the freshly read copy, so == comparisons
     * keep working after deserialization.
     */
    private Object readResolve() throws ObjectStreamException
    {
        return getInstanceFromInt(value);
    }

    private void writeObject(ObjectOutputStream s) throws IOException
    {
        // The wire format is one int, which must match readObject.
        s.writeInt(value);
    }

    private void readObject(ObjectInputStream s)
            throws IOException
    {
        // Only the value is restored here. The string cache is left empty on this temporary
        // object.
        value = s.readInt();
    }
}
