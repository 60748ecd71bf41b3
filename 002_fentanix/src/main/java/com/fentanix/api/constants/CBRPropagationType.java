package com.fentanix.api.constants;

import com.fentanix.apiimpl.constants.ToInstance;
import com.fentanix.apiimpl.constants.ToString;

/**
 * Content-based retrieval propagation types.
 * This class is unextendible. Only the set of constants defined in this class
 * are available for use.  
 */
public final class CBRPropagationType implements java.io.Serializable
{
    /**
     * For internal use only.
     * Constructor for an instance, which supports ToString and
     * mapping from int to object as well as from object to int.
     * 
     * @param value for use internally
     */
    private CBRPropagationType(int value)
    {
        // Registers the instance. The map declared above must be initialized before NONE and PUSH
        // are constructed.
        this.value = value;
        instances.put(Integer.valueOf(value), this);
    }
    
    /**
     * For internal use only.
     * Value of the object.
     * @return integer
     */
    public int getValue() 
    {
        return this.value;
    }
    
    /**
     * For internal use only.
     * Value of the object.
     * @return string
     */
    public String toString()
    {
        // The string is computed once per instance; the transient field is not in the stream.
        if (this.string == null)
        {
            this.string = ToString.toString(this);
        }
        return this.string;
    }
    /**
     * The object containing the int value.
     */
    private int value;
    
    /**
     * Lazy loaded cache for toString value.
     */
    private transient String string;
    
    /**
     * instances constant to allow access by internal value.
     */
    private final static java.util.Map instances = new java.util.HashMap();

    /**
     * For internal use only.
     * Return the instance corresponding to the int passed in, for
     * controlled enumeration. 
     * 
     * @param value associated with the singleton object
     * @return the retrieved singleton object instance
     */
    public static CBRPropagationType getInstanceFromInt(int value) 
    {
        // Maps 0 to NONE and 1 to PUSH.
        return (CBRPropagationType)ToInstance.toInstance(instances, value);
    }

    /**
     * Content is pushed.
     */
    public static final CBRPropagationType PUSH =
        new CBRPropagationType(1);
    
    /**
     * integer representation of PUSH.
     */
    public static final int PUSH_AS_INT =
        1;

    /**
     * No propagation.
     */
    public static final CBRPropagationType NONE =
        new CBRPropagationType(0);
    
    /**
     * integer representation of NONE.
     */
    public static final int NONE_AS_INT =
        0;

    /**
     * No fields are serialized by default; writeObject writes the value.
     */
    @SuppressWarnings("serial")
    private static final java.io.ObjectStreamField [] serialPersistentFields = {
        };
    
    /**
     * Version ID.
     */
    
    private static final long serialVersionUID = -4846791583317622768L;
    
    /**
     * The stream carries only the int value.
     */
    private void writeObject(java.io.ObjectOutputStream s) throws java.io.IOException {
        s.writeInt(this.value);
    }
    
    private void readObject(java.io.ObjectInputStream s) throws java.io.IOException {
        // The value read here only selects the canonical constant.
        this.value = s.readInt();
    }
    
    /**
     * Returns the registered constant so == holds after deserialization.
     */
    private Object readResolve() throws java.io.ObjectStreamException {
        return getInstanceFromInt(this.value);
    }

}
