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
 * Each <code>CompoundDocumentState</code> corresponds to a state that the
 * a <code>ReferentialContainmentRelationship</code> instance can represent.
 * @see com.fentanix.api.core.ReferentialContainmentRelationship
 */
public final class CompoundDocumentState implements Serializable
{

    private int value;
    private String string;
    /**
     * Maps each Integer value to its one instance. Declared before the constants because their
     * constructors fill it during static initialization.
     */
    private static final Map instances = new HashMap();
    /**
     * Represents a compound document.
     */
    public static final int COMPOUND_DOCUMENT_AS_INT = 1;
    /**
     * Represents a compound document.
     */
    public static final CompoundDocumentState COMPOUND_DOCUMENT = new CompoundDocumentState(1);
    /**
     * Represents a standard document.
     */
    public static final int STANDARD_DOCUMENT_AS_INT = 0;
    /**
     * Represents a standard document.
     */
    public static final CompoundDocumentState STANDARD_DOCUMENT = new CompoundDocumentState(0);

    /**
     * Registering here lets getInstanceFromInt find every constant; a duplicate value would
     * replace the earlier entry.
     */
    private CompoundDocumentState(int value)
    {
        this.value = value;
        instances.put(new Integer(value), this);
    }

    /**
     * Using the <code>CompoundDocumentState</code> int value, returns
     * an instance of the type.
     * @param value the CompoundDocumentState  integer value
     * @return a CompoundDocumentState instance
     */
    public static CompoundDocumentState getInstanceFromInt(int value)
    {
        return (CompoundDocumentState)ToInstance.toInstance(instances, new Integer(value));
    }

    /**
     * Get the integer value.
     * @return the integer value
     */
    public int getValue()
    {
        return this.value;
    }

    /**
     * Return a string version of the java object.
     * @return a string version of the java object
     */
    public String toString()
    {
        // Computed on first call and reused afterwards.
        if (this.string == null)
            this.string = ToString.toString(this);
        return this.string;
    }

    private static final ObjectStreamField[] serialPersistentFields =
        {};

    private static final long serialVersionUID = -4846791583317622768L;

    /**
     * The stream form is only the int value; the empty serialPersistentFields keeps default
     * serialization from adding fields.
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

    /**
     * Returns the registered constant in place of the freshly read object, keeping one instance
     * per value.
     */
    private Object readResolve()
        throws ObjectStreamException
    {
        return getInstanceFromInt(this.value);
    }

}
