package com.fentanix.api.constants;

import com.fentanix.apiimpl.constants.ToInstance;
import com.fentanix.apiimpl.constants.ToString;

/**
 * Specifies whether the query processor can override ranking behavior. 
 * This class is unextendible. Only the set of constants defined in this class
 * are available for use.  
 */
public final class CBRQueryRankOverride implements java.io.Serializable
{
    /**
     * For internal use only.
     * Constructor for an instance, which supports ToString and
     * mapping from int to object as well as from object to int.
     * 
     * @param value for use internally
     */
    private CBRQueryRankOverride(int value)
    {
        // Registers the instance. The map must be declared above DISABLED, ENABLED and REQUIRED,
        // or construction would hit a null map.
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
        // The string is computed once and cached in a transient field.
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
    public static CBRQueryRankOverride getInstanceFromInt(int value) 
    {
        // Maps 0 to DISABLED, 1 to ENABLED and 2 to REQUIRED.
        return (CBRQueryRankOverride)ToInstance.toInstance(instances, value);
    }

    /**
     * Query rank override is enabled.
     */
    public static final CBRQueryRankOverride ENABLED =
        new CBRQueryRankOverride(1);
    
    /**
     * integer representation of ENABLED.
     */
    public static final int ENABLED_AS_INT =
        1;

    /**
     * Query rank override is required.
     */
    public static final CBRQueryRankOverride REQUIRED =
        new CBRQueryRankOverride(2);
    
    /**
     * integer representation of REQUIRED.
     */
    public static final int REQUIRED_AS_INT =
        2;

    /**
     * Query rank override is disabled.
     */
    public static final CBRQueryRankOverride DISABLED =
        new CBRQueryRankOverride(0);
    
    /**
     * integer representation of DISABLED.
     */
    public static final int DISABLED_AS_INT =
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
     * Only the int value is written to the stream.
     */
    private void writeObject(java.io.ObjectOutputStream s) throws java.io.IOException {
        s.writeInt(this.value);
    }
    
    private void readObject(java.io.ObjectInputStream s) throws java.io.IOException {
        // The value read here only selects the canonical constant.
        this.value = s.readInt();
    }
    
    /**
     * Replaces the deserialized copy with the registered constant, preserving == comparisons.
     */
    private Object readResolve() throws java.io.ObjectStreamException {
        return getInstanceFromInt(this.value);
    }

}
