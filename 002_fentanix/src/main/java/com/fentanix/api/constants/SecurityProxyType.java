package com.fentanix.api.constants;

import com.fentanix.apiimpl.constants.ToInstance;
import com.fentanix.apiimpl.constants.ToString;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamException;
import java.io.ObjectStreamField;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * IsolatedRegions property controlling restrictiveness of content access.
 */
public final class SecurityProxyType implements Serializable{
    /**
     * Initialized before FULL, INHERITANCE and NONE in textual order. Moving it below them would
     * leave it null when the constructors run.
     */
    private static final Map instances = new HashMap();

    /**
     * Creates a unique instance of the <code>Security Proxy Type</code> class.
     * 
     * @param value an int representing the security proxy type
     */
    private SecurityProxyType(int value) {
        this.value = value;
        // Each constant is stored under its int code. Duplicate codes would make the lookup return
        // only the last one registered.
        instances.put(new Integer(value), this);

    }

    /**
     * Retrieve the value of this instance.
     * 
     * @return an int representing the security proxy type 
     */
    public int getValue() {
        return this.value;
    }

    /**
     * Provides a string representation of this instance.
     * 
     * @return  String representation of this instance.
     */
    public String toString() {
        String aStr = this.string;
        // Builds the string once and reuses it afterward. The cache is not part of the serialized
        // form.
        return (aStr == null) ? (this.string = ToString.toString(this)) : aStr;
    }

    
    /**
	 * The isolated region can have any proxy to its contained object.  Reference
	 * counting is disabled on the isolated region.  This is the default case for
	 * the isolated region.
	 */
	public static final SecurityProxyType FULL = new SecurityProxyType(SecurityProxyType.FULL_AS_INT);
    /**
	 * The isolated region has either no access, or full access, depending on
	 * the Content Engine Server's inherit setting.
	 */
	public static final SecurityProxyType INHERITANCE = new SecurityProxyType(SecurityProxyType.INHERITANCE_AS_INT);	
    /**
	 * No isolated region proxies exist
	 */
	public static final SecurityProxyType NONE = new SecurityProxyType(SecurityProxyType.NONE_AS_INT);

	/**
     * @param value an <code>int</code> constant 
     * @return a singleton <code>Security Proxy Type</code> object
     */
    public static SecurityProxyType getInstanceFromInt(int value) {
        // The registry holds codes 0, 1 and 2 only, for NONE, FULL and INHERITANCE.
        return (SecurityProxyType) ToInstance.toInstance(instances, new Integer(value));
    }

    private int value;
    private String string;

    /**
     * An empty array disables default field serialization, so value and string are not written
     * automatically.
     */
    private static final ObjectStreamField[] serialPersistentFields = {};
    private static final long serialVersionUID = -4846791583317622768L;
    public static final int FULL_AS_INT = 1;
    public static final int INHERITANCE_AS_INT = 2;
    public static final int NONE_AS_INT = 0;


    /**
     * The stream carries just the code.
     */
    private void writeObject(ObjectOutputStream s) throws java.io.IOException {
        s.writeInt(value);
    }

    private void readObject(ObjectInputStream s) throws java.io.IOException {
        this.value = s.readInt();
    }

    /**
     * Returns the registered constant in place of the deserialized copy.
     */
    private Object readResolve() throws ObjectStreamException {
        return getInstanceFromInt(value);
    }
}
