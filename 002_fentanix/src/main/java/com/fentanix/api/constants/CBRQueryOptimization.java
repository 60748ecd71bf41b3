package com.fentanix.api.constants;

import com.fentanix.apiimpl.constants.ToInstance;
import com.fentanix.apiimpl.constants.ToString;

/**
 * Indicates whether a query dynamically decides between query methods.
 * This class is unextendible. Only the set of constants defined in this class
 * are available for use.  
 */
public final class CBRQueryOptimization implements java.io.Serializable
{
    /**
     * For internal use only.
     * Constructor for an instance, which supports ToString and
     * mapping from int to object as well as from object to int.
     * 
     * @param value for use internally
     */
    private CBRQueryOptimization(int value)
    {
        // Registers the instance. The map is declared before NONE and DYNAMIC_SWITCHING, so it is
        // non-null when their initializers run.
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
        // The string is computed on first use; being transient, it is rebuilt rather than
        // deserialized.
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
    public static CBRQueryOptimization getInstanceFromInt(int value) 
    {
        // Maps 0 to NONE and 1 to DYNAMIC_SWITCHING.
        return (CBRQueryOptimization)ToInstance.toInstance(instances, value);
    }

    /**
     * The query dynamically switches between query methods.
     */
    public static final CBRQueryOptimization DYNAMIC_SWITCHING =
        new CBRQueryOptimization(1);
    
    /**
     * integer representation of DYNAMIC_SWITCHING.
     */
    public static final int DYNAMIC_SWITCHING_AS_INT =
        1;

    /**
     * The query does not dynamically switch between query methods.
     */
    public static final CBRQueryOptimization NONE =
        new CBRQueryOptimization(0);
    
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
     * The serialized form is exactly one int, consistent with the empty serialPersistentFields.
     */
    private void writeObject(java.io.ObjectOutputStream s) throws java.io.IOException {
        s.writeInt(this.value);
    }
    
    private void readObject(java.io.ObjectInputStream s) throws java.io.IOException {
        // This object is temporary; readResolve replaces it.
        this.value = s.readInt();
    }
    
    /**
     * Returns the registered instance so identity comparisons survive a round trip.
     */
    private Object readResolve() throws java.io.ObjectStreamException {
        return getInstanceFromInt(this.value);
    }

}
