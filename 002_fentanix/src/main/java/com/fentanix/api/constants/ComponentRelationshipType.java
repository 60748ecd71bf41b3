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
 * Each ComponentRelationshipType corresponds to a different type of 
 * component relationship.
 * @see com.fentanix.api.core.ComponentRelationship
 */
public final class ComponentRelationshipType implements Serializable
{

    private int value;
    private String string;
    /**
     * Lookup table from Integer value to the single shared instance. It must stay declared above
     * the constants: static fields initialize in textual order, and each constructor writes into
     * this map.
     */
    private static final Map instances = new HashMap();
    /**
     * The relationship is between a compound document and dynamic content elements.
     */
    public static final int DYNAMIC_CR_AS_INT = 1;
    /**
     * The relationship is between a compound document and one
     * dynamic content element.
     */
    public static final ComponentRelationshipType DYNAMIC_CR = new ComponentRelationshipType(1);
    /**
     * The relationship is between a compound document and 
     * a label-defined dynamic content object.
     */
    public static final int DYNAMIC_LABEL_CR_AS_INT = 2;
    /**
     * The relationship is between a compound document and one label-defined
     * dynamic content element.
     */
    public static final ComponentRelationshipType DYNAMIC_LABEL_CR = new ComponentRelationshipType(2);
    /**
     * The relationship is between/among disparate compound documents.
     */
    public static final int URICR_AS_INT = 3;
    /**
     * The relationship is between/among disparate compound documents.
     */
    public static final ComponentRelationshipType URICR = new ComponentRelationshipType(3);
    /**
     * The relationship is between a compound document and static content.
     */
    public static final int STATIC_CR_AS_INT = 0;
    /**
     * The relationship is between a compound document and static content.
     */
    public static final ComponentRelationshipType STATIC_CR = new ComponentRelationshipType(0);

    /**
     * Each constant registers itself on construction, so a new constant needs no other change to
     * be found by getInstanceFromInt. A repeated value would overwrite the earlier entry.
     */
    private ComponentRelationshipType(int value)
    {
        this.value = value;
        instances.put(new Integer(value), this);
    }

    /**
     * Using the <code>ComponentRelationshipType</code> int value, returns
     * an instance of the type.
     * @param value the ComponentRelationshipType integer value
     * @return a ComponentRelationshipType instance
     */
    public static ComponentRelationshipType getInstanceFromInt(int value)
    {
        return (ComponentRelationshipType)ToInstance.toInstance(instances, new Integer(value));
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
        if (this.string == null)
            this.string = ToString.toString(this);
        return this.string;
    }

    /**
     * Empty, so default serialization writes no fields; writeObject below supplies the whole
     * stream form, a single int.
     */
    private static final ObjectStreamField[] serialPersistentFields =
        {};

    private static final long serialVersionUID = -4846791583317622768L;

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
     * Swaps the deserialized copy for the registered constant, so == comparisons keep working
     * across serialization. The cached string is never written.
     */
    private Object readResolve()
        throws ObjectStreamException
    {
        return getInstanceFromInt(this.value);
    }

}
