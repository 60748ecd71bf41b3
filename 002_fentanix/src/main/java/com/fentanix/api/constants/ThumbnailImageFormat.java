/*
 * Models the three thumbnail image formats as fixed shared instances, each bound to an int code.
 * The private constructor registers each constant in the static map under that code. Both
 * getInstanceFromInt and readResolve look codes up there, so a deserialized value resolves back to
 * the same constant.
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

/** Values representing the image format of a thumbnail. */
public final class ThumbnailImageFormat implements Serializable {
    // Must be initialized before the constants below register themselves.
    private static final Map instances = new HashMap();

    /**
     * Codes are map keys, not positions, so declaring GIF (2) before JPEG (0) and PNG (1) changes
     * nothing in lookup.
     */
    public static final int GIF_AS_INT = 2;

    public static final ThumbnailImageFormat GIF
        = new ThumbnailImageFormat(GIF_AS_INT);

    public static final int JPEG_AS_INT = 0;

    public static final ThumbnailImageFormat JPEG
        = new ThumbnailImageFormat(JPEG_AS_INT);

    public static final int PNG_AS_INT = 1;

    public static final ThumbnailImageFormat PNG
        = new ThumbnailImageFormat(PNG_AS_INT);

    public static ThumbnailImageFormat getInstanceFromInt(int val) {
        return (ThumbnailImageFormat) ToInstance.toInstance(instances, val);
    }
    
    public int getValue() {
        return value;
    }
    
    public String toString() {
        String toStr = string;
        if (toStr == null) {
            // Computed once on first use and cached in string, which is never written to the
            // stream.
            toStr = ToString.toString(this);
            string = toStr;
        }
        return toStr;
    }

    private ThumbnailImageFormat(int val) {
        value = val;
        instances.put(val, this);
    }

    private static final ObjectStreamField[] serialPersistentFields = {};

    private static final long serialVersionUID = -4846791583317622768L;

    private Object readResolve() throws ObjectStreamException {
        return getInstanceFromInt(value);
    }

    private void writeObject(ObjectOutputStream s)
        throws IOException {
        // Only the code goes out; readObject reads it back, and readResolve then replaces the read
        // object with the constant registered for that code.
        s.writeInt(value);
    }

    private void readObject(ObjectInputStream s)
        throws IOException {
        value = s.readInt();
    }

    private int value;
    private String string;
}
