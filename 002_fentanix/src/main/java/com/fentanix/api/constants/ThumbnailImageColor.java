/*
 * Models the three thumbnail color formats as fixed shared instances, each bound to an int code.
 * The private constructor registers each constant in the static map keyed by that code. Both
 * getInstanceFromInt and deserialization read that map to turn a code back into its instance, so
 * instances can be compared with ==.
 */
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

/** Values representing the color formats of a thumbnail image. */
public final class ThumbnailImageColor implements Serializable {
    // Must be initialized before the constants below register themselves.
    private static final Map instances = new HashMap();

    public static final int BLACK_AND_WHITE_AS_INT = 0;

    public static final ThumbnailImageColor BLACK_AND_WHITE
        = new ThumbnailImageColor(BLACK_AND_WHITE_AS_INT);

    public static final int GRAY_SCALE_AS_INT = 1;

    public static final ThumbnailImageColor GRAY_SCALE
        = new ThumbnailImageColor(GRAY_SCALE_AS_INT);

    public static final int COLOR_AS_INT = 2;

    public static final ThumbnailImageColor COLOR
        = new ThumbnailImageColor(COLOR_AS_INT);

    /**
     * Resolves a code through the map filled by the constructor; for example, 1 gives GRAY_SCALE.
     */
    public static ThumbnailImageColor getInstanceFromInt(int val) {
        return (ThumbnailImageColor) ToInstance.toInstance(instances, val);
    }
    
    public int getValue() {
        return value;
    }
    
    public String toString() {
        String toStr = string;
        if (toStr == null) {
            // Built on the first call and then reused from string.
            toStr = ToString.toString(this);
            string = toStr;
        }
        return toStr;
    }

    private ThumbnailImageColor(int val) {
        value = val;
        instances.put(val, this);
    }

    /**
     * An empty field list means default serialization writes no fields, so only the int from
     * writeObject goes to the stream.
     */
    private static final ObjectStreamField[] serialPersistentFields = {};

    private static final long serialVersionUID = -4846791583317622768L;

    private Object readResolve() throws ObjectStreamException {
        return getInstanceFromInt(value);
    }

    private void writeObject(ObjectOutputStream s)
        throws IOException {
        s.writeInt(value);
    }

    private void readObject(ObjectInputStream s)
        throws IOException {
        value = s.readInt();
    }

    private int value;
    private String string;
}
