/*
 * Models three relative thumbnail sizes as fixed shared instances, each bound to an int code.
 * Constructing a constant registers it in the static map under its code. getInstanceFromInt reads
 * that map, and readResolve uses it so deserialization yields the registered constant rather than
 * a new copy.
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

/**
 * Values representing the size of a thumbnail image, expressed in relative
 * abstract size.
 */
public final class ThumbnailImageSize implements Serializable {
    // Must be initialized before the constants below register themselves.
    private static final Map instances = new HashMap();

    /**
     * The codes are SMALL 0, MEDIUM 1 and LARGE 2, declared here from largest down; lookup goes by
     * code, not by this order.
     */
    public static final int LARGE_AS_INT = 2;

    public static final ThumbnailImageSize LARGE
        = new ThumbnailImageSize(LARGE_AS_INT);

    public static final int MEDIUM_AS_INT = 1;

    public static final ThumbnailImageSize MEDIUM
        = new ThumbnailImageSize(MEDIUM_AS_INT);

    public static final int SMALL_AS_INT = 0;

    public static final ThumbnailImageSize SMALL
        = new ThumbnailImageSize(SMALL_AS_INT);

    public static ThumbnailImageSize getInstanceFromInt(int val) {
        return (ThumbnailImageSize) ToInstance.toInstance(instances, val);
    }
    
    public int getValue() {
        return value;
    }
    
    public String toString() {
        String toStr = string;
        if (toStr == null) {
            toStr = ToString.toString(this);
            string = toStr;
        }
        return toStr;
    }

    private ThumbnailImageSize(int val) {
        value = val;
        // Registration happens here, so each constant can be found by its code as soon as class
        // initialization reaches its declaration.
        instances.put(val, this);
    }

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
        // Fills value from the stream while the string cache stays null; readResolve then returns
        // the registered constant, so code 1 gives MEDIUM.
        value = s.readInt();
    }

    private int value;
    private String string;
}
