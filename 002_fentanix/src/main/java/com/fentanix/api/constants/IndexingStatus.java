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
 * The <code>IndexingStatus</code> enum indicates the status of the indexer
 * operations.
 *
 */
public final class IndexingStatus implements Serializable {

    private int value;
    private String string;
    /**
     * One constant per int value, filled during static initialization.
     */
    private static final Map instances = new HashMap();

    private IndexingStatus(int value) {
        this.value = value;
        // A duplicate value would replace the earlier constant in the map.
        instances.put(new Integer(value), this);
    }

    /**
     * Returns the numeric value of the setting.
     *
     * @return The numeric value of the setting.
     */
    public int getValue() {
        return value;
    }

    public String toString() {
        if (string == null) {
            return (string = ToString.toString(this));
        }
        return string;
    }

    /**
     * Getter for an instance of the IndexingStatus class.
     *
     * @param value The value equivalent of the desired instance.
     * @return An instance of the IndexingStatus class to which the given
     * argument corresponds.
     */
    public static IndexingStatus getInstanceFromInt(int value) {
        // Values 0 to 3 are registered; other values get whatever ToInstance returns for a missing
        // key.
        return (IndexingStatus) ToInstance.toInstance(instances, value);
    }

    /**
     * Indexing is not under any special conditions.
     */
    public static final int NORMAL_AS_INT = 0;
    /**
     * NORMAL is 0, the value an unset int field corresponds to.
     */
    public static final IndexingStatus NORMAL = new IndexingStatus(0);

    /**
     * Indexing is under way to replace the existing index with a new copy.
     */
    public static final int REPLACING_AS_INT = 1;
    public static final IndexingStatus REPLACING = new IndexingStatus(1);

    /**
     * Indexing is under way to change the physical location where the index is
     * stored.
     */
    public static final int REBALANCING_AS_INT = 2;
    public static final IndexingStatus REBALANCING = new IndexingStatus(2);

    /**
     * Indexing is under way to resynchronize the index with the objects it
     * indexes.
     */
    public static final int RESYNCHING_AS_INT = 3;
    public static final IndexingStatus RESYNCHING = new IndexingStatus(3);

    // Serialization stuff.
    private static final ObjectStreamField[] serialPersistentFields
            = {
            };

    private static final long serialVersionUID = -4846791583317622768L;

    private Object readResolve() throws ObjectStreamException {
        // Returns the registered constant so identity checks survive deserialization.
        return IndexingStatus.getInstanceFromInt(this.value);
    }

    private void writeObject(ObjectOutputStream s) throws IOException {
        // Only the int is written; readObject reads exactly this.
        s.writeInt(this.value);
    }

    private void readObject(ObjectInputStream s) throws IOException {
        this.value = s.readInt();
    }
}
