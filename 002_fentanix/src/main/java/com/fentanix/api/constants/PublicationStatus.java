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
 * The <code>PublicationStatus</code> type indicates the characteristics of a publication-class 
 * object (the <b>IsPublicationStatus</b> property on the metadata object).
 * 
 */
public final class PublicationStatus implements Serializable
{
    private int value;
    private String string;
    
    /**
     * The map must precede the constants, which register themselves in it from their constructors
     * during class initialization.
     */
    private static final Map instances = new HashMap(); // map of int to instances
    
    private PublicationStatus(int value)
    {
        this.value = value;
        // A repeated value here would overwrite the earlier mapping.
        instances.put(new Integer(value), this);
    }

    /**
     * Gets the int value for the property.
     *
     * @return Int value for the property
     */
    public int getValue()
    {
        return value;
    }

    /**
     * Gets the string representation for this value, which is the constant name. The constant name
     * is the static instance name of the instance that is enumerated.
     * 
     * @return The constant name for the current constant value.
     */
    public String toString()
    {
        // This caches the name without synchronization. A racing thread just recomputes an equal
        // string.
        if( string == null ) // get ConstantName without synchronization on instance
            string = ToString.toString(this);
        return string;
    }

    /**
     * Indicates that the associated object is a Publication dependent object. 
     */
    public final static int DOCUMENT_IS_DEPENDENT_PUBLICATION_AS_INT = 2;

    /**
     * Indicates that the associated object is a Publication dependent object. 
     */
    public final static PublicationStatus DOCUMENT_IS_DEPENDENT_PUBLICATION = new PublicationStatus(DOCUMENT_IS_DEPENDENT_PUBLICATION_AS_INT);
    /**
     * Indicates that the associated object is a Publication independent object. 
     */
    public final static int DOCUMENT_IS_INDEPENDENT_PUBLICATION_AS_INT = 1;

    /**
     * Indicates that the associated object is a Publication independent object. 
     */
    public final static PublicationStatus DOCUMENT_IS_INDEPENDENT_PUBLICATION = new PublicationStatus(DOCUMENT_IS_INDEPENDENT_PUBLICATION_AS_INT);
    /**
     * Indicates that the associated object is not a Publication object.  
     */
    public final static int DOCUMENT_IS_NOT_PUBLICATION_AS_INT = 0;

    /**
     * Indicates that the associated object is not a Publication object. 
     */
    public final static PublicationStatus DOCUMENT_IS_NOT_PUBLICATION = new PublicationStatus(DOCUMENT_IS_NOT_PUBLICATION_AS_INT);

    /**
     * Get instance from given value.
     *
     * @param value integer value
     * @return PublicationStatus enum type instance
     */
    public static PublicationStatus getInstanceFromInt(int value)
    {
        // The int is boxed to match the map's keys, so 0 yields DOCUMENT_IS_NOT_PUBLICATION.
        return (PublicationStatus)ToInstance.toInstance(instances, new Integer(value));
    }

    // serialization

    private static final ObjectStreamField[] serialPersistentFields = new ObjectStreamField[]
        {
        };
        /**
         * Existing serialized data depends on this number staying unchanged.
         */
        private static final long serialVersionUID = -4846791583317622768L;

        /**
         * @serialData int value for the property
         */
        private void writeObject(ObjectOutputStream s) throws IOException
        {
            // Exactly one int is written. readObject must read the same.
            s.writeInt(value);
        }

        private void readObject(ObjectInputStream s) throws IOException
        {
            value = s.readInt();
        }

        private Object readResolve() throws ObjectStreamException
        {
            // This replaces the deserialized copy with the shared constant, keeping one instance
            // per value.
            return getInstanceFromInt(value);
        }
}
