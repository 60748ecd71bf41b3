package com.fentanix.api.constants;

import java.io.Serializable;

/**
 * This class enumerates the values that can be used to:
 * 
 * Describe an object store with respect to its role in a multi-tenant Content Platform Engine configuration. Describe a
 * security principal with respect to its origin in the security domain.
 */
public final class DomainType implements Serializable
{
    private int value;
    private String string;

    /**
     * Construct an instance for the given int value.
     * 
     * 
     * @param val
     *            The given int value.
     */
    private DomainType(int val)
    {
        this.value = val;
        // Registers the constant by its code; the instances map must be initialised before the
        // constants below, which is why it is declared first.
        instances.put(val, this);
    }

    /**
     * The getValue method provides access to the int value for an instance of this class.
     * 
     * 
     * @return “int”
     */
    public int getValue()
    {
        return value;
    }

    /**
     * The toString method generates a property-formatted String for an instance of this class.
     * 
     * 
     * @return “String”
     */
    public String toString()
    {
        String s;
        if (string == null)
        {
            // Builds the text lazily and stores it, so ToString runs at most once per instance in
            // a single-threaded use.
            string = s = com.fentanix.apiimpl.constants.ToString.toString(this);
        }
        else
        {
            s = string;
        }
        return s;
    }

    private static final java.util.Map instances = new java.util.HashMap();

    /**
     * If used to describe an object store instance, this is a single-tenant Content Platform Engine. If used to describe
     * a security principal instance, this is a security principal that cannot log in to a tenant Content Platform Engine
     */
    public static final int STANDALONE_AS_INT = 0;

    /** An instance of the DomainType entry for this type */
    public static final DomainType STANDALONE = new DomainType(STANDALONE_AS_INT);

    /** Applied only to object stores. This is a master administration object store */
    public static final int MASTER_AS_INT = 1;

    /** An instance of the DomainType entry for this type */
    public static final DomainType MASTER = new DomainType(MASTER_AS_INT);

    /**
     * If used to describe an object store instance, this is a tenant object store If used to describe a security
     * principal instance, this security principal can log in to a tenant Content Platform Engine
     */
    public static final int TENANT_AS_INT = 2;

    /** An instance of the DomainType entry for this type */
    public static final DomainType TENANT = new DomainType(TENANT_AS_INT);

    /**
     * Retrieves the DomainType for the given int value
     * 
     * @param val
     *            the int value
     * @return DomainType
     */
    public static DomainType getInstanceFromInt(int val)
    {
        // Lookup by code only; 0, 1 and 2 are the registered codes, and MASTER is shared by object
        // stores and principals through the same table.
        return (DomainType) com.fentanix.apiimpl.constants.ToInstance.toInstance(instances, val);
    }

    // No default serializable fields; writeObject and readObject handle the value.
    private static final java.io.ObjectStreamField[] serialPersistentFields = {};

    private static final long serialVersionUID = -4846791583317622768L;

    private void writeObject(java.io.ObjectOutputStream s) throws java.io.IOException
    {
        // Writes only the code, so the stream format depends on these integer values staying
        // fixed.
        s.writeInt(value);
    }

    private void readObject(java.io.ObjectInputStream s) throws java.io.IOException
    {
        value = s.readInt();
    }

    private Object readResolve() throws java.io.ObjectStreamException
    {
        // Returns the registered singleton for the read code so == comparisons hold after
        // deserialization.
        return getInstanceFromInt(value);
    }
}
