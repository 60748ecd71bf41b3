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
 * Specifies content integrity options.
 * These options control when to validate, verify, auto-repair, or compute the content signature
 * for a content integrity under validation.
 * The integrity validation mechanism computes and saves a content signature for each content element.
 * The content signature provides certain security guarantees in that the signature
 * is computed using a shared site-wide secret that renders the signatures useless
 * by anyone other than the system.
 * Users can achieve the same security guarantees by setting the appropriate
 * bits on the auditing mechanism.
 */
public final class ContentIntegrityOption implements Serializable {
   // ------------------ Constructors -------------------
    /**
     * Constructor for an instance.
     *
     * @param value int value of this instance
     */
    private ContentIntegrityOption(int value) {
        // Every option sets exactly one bit: 1, 2, 4, 8, 16, 32, 64 or 128.
        this.value = value;
        // Only single-bit values are registered. A combined mask such as 1 | 2 = 3 has no entry in
        // the map.
        instances.put(value, this);
    }
    /**
     * Perform validation on content retrieval.
     */
    public static final int VALIDATE_ON_RETRIEVAL_AS_INT = 2;
    /**
     * If content validation fails and this option is used,
     * the Engine runs the AsyncRepair handler for the object store.
     * This attempts to repair the content.
     */
    public static final int AUTO_REPAIR_ON_VALIDATE_CONTENT_AS_INT = 32;
    /**
     * Perform validation on content creation.
     */
    public static final int VALIDATE_ON_CREATION_AS_INT = 1;
    /**
     * Compute a content signature and save it into the security descriptor of the object.
     */
    public static final int COMPUTE_CONTENT_SIGNATURE_AS_INT = 128;
    /**
     * Check that the content-hosting object has a correct content signature when the content is retrieved.
     */
    public static final int VERIFY_SIGNATURE_ON_RETRIEVAL_AS_INT = 16;
    /**
     * Check that the content-hosting object has a correct content signature when validating content.
     */
    public static final int VERIFY_SIGNATURE_ON_VALIDATE_CONTENT_AS_INT = 8;
    /**
     * If content validation fails and this option is used,
     * the Engine runs the AsyncRepair handler for the object store.
     * This attempts to repair the content.
     */
    public static final int AUTO_REPAIR_ON_RETRIEVAL_AS_INT = 64;
    /**
     * Check that the content-hosting object has a correct content signature when the content is created.
     */
    public static final int VERIFY_SIGNATURE_ON_CREATION_AS_INT = 4;
    /** Corresponding int value for this field.
     */
    private int value;

    /**
     * Get the int value.
     *
     * @return      The int values
     */
    public int getValue() {
        // Returns this option's single bit. Callers that combine options OR these values together,
        // for example 4 | 16 = 20.
        return value;
    }
    /** String representation of the field.
     */
    private String string;

    /**
     * Get a String representation of this object.
     *
     * @return      A string representation of this object
     */
    public String toString() {
        // Cached after the first call. Concurrent first calls may each compute it.
        return (string == null ) ? string = ToString.toString(this) :
            string;
    }
    /** Cache of instances.
     * <p>This is a map used for caching.</p>
     * <p>Keys should be int values and values should be instances of this class.</p>
     * <p>Instance is put into map constuctor</p>
     * <p>{@link ContentIntegrityOption#getInstanceFromInt(int)} uses it to
     *    return the instance for an int value</p>
     */
    private static final Map instances = new HashMap();
    /**
     * Perform validation on content retrieval.
     */
    public static final ContentIntegrityOption VALIDATE_ON_RETRIEVAL =
        new ContentIntegrityOption(VALIDATE_ON_RETRIEVAL_AS_INT);
    /**
     * If content validation fails and this option is used,
     * the Engine runs the AsyncRepair handler for the object store.
     * This attempts to repair the content.
     */
    public static final ContentIntegrityOption AUTO_REPAIR_ON_VALIDATE_CONTENT =
        new ContentIntegrityOption(AUTO_REPAIR_ON_VALIDATE_CONTENT_AS_INT);
    /**
     * Perform validation on content creation.
     */
    public static final ContentIntegrityOption VALIDATE_ON_CREATION =
        new ContentIntegrityOption(VALIDATE_ON_CREATION_AS_INT);
    /**
     * Compute a content signature and save it into the security descriptor of the object.
     */
    public static final ContentIntegrityOption COMPUTE_CONTENT_SIGNATURE =
        new ContentIntegrityOption(COMPUTE_CONTENT_SIGNATURE_AS_INT);
    /**
     * Check that the content-hosting object has a correct content signature when the content is retrieved.
     */
    public static final ContentIntegrityOption VERIFY_SIGNATURE_ON_RETRIEVAL =
        new ContentIntegrityOption(VERIFY_SIGNATURE_ON_RETRIEVAL_AS_INT);
    /**
     * Check that the content-hosting object has a correct content signature when validating content.
     */
    public static final ContentIntegrityOption VERIFY_SIGNATURE_ON_VALIDATE_CONTENT =
        new ContentIntegrityOption(VERIFY_SIGNATURE_ON_VALIDATE_CONTENT_AS_INT);
    /**
     * If content validation fails and this option is used,
     * the Engine runs the AsyncRepair handler for the object store.
     * This attempts to repair the content.
     */
    public static final ContentIntegrityOption AUTO_REPAIR_ON_RETRIEVAL =
        new ContentIntegrityOption(AUTO_REPAIR_ON_RETRIEVAL_AS_INT);
    /**
     * Check that the content-hosting object has a correct content signature when the content is created.
     */
    public static final ContentIntegrityOption VERIFY_SIGNATURE_ON_CREATION =
        new ContentIntegrityOption(VERIFY_SIGNATURE_ON_CREATION_AS_INT);


    /**
     * Get an instance from its int value.
     * @param value The int value
     */
    public static ContentIntegrityOption getInstanceFromInt(int value) {
        // Looks up one registered bit value. Combined masks are not keys in the map.
        return (ContentIntegrityOption) ToInstance.toInstance(instances, value);
    }


    /**
     * Serialization method
     *
     * @param stream        The object output stream
     * @throws IOException  The exception thrown on I/O error while writing to the stream
     */
    private void writeObject(ObjectOutputStream stream) throws IOException {
        // Writes only the bit value. Nothing else is kept on the stream.
        stream.writeInt(this.value);
    }

    /**
     * Deserialization method
     *
     * @param stream    The object input stream
     * @throws IOException  The exception thrown on I/O error while reading from the stream
     */
    private void readObject(ObjectInputStream stream) throws IOException {
        // Restores the bit value for readResolve to map back to a constant.
        this.value = stream.readInt();
    }

    /**
     * Read resolve method
     *
     * @return      The resolved object
     * @throws ObjectStreamException  Thrown when the object could not be resolved
     *
     * @see ObjectStreamException
     */
    private Object readResolve() throws ObjectStreamException {
        // Swaps the deserialized copy for the registered constant, so == comparisons still hold.
        ContentIntegrityOption toEnumeration = getInstanceFromInt(this.value);
        return toEnumeration;
    }

    // Serialization.
    private final static ObjectStreamField[] serialPersistentFields =
        new ObjectStreamField[] {};

    // Serialization.
    private final static long serialVersionUID = (long) -4846791583317622768L;
}
