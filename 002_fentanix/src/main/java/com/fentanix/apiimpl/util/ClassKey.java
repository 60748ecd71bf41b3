package com.fentanix.apiimpl.util;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamField;
import java.io.Serializable;

/**
 * Cache keys which combine an equality context and a Class representing an
 * abstract class or interface.
 */
public class ClassKey implements Serializable {
    /**
     * Keys with equal contexts share a hash, which lets targets related by assignment compare
     * equal.
     */
    private Object context;
    private Class target;
    private transient int hash;

    private static final long serialVersionUID = 355853603020216966L;

    public ClassKey(Object context, Class target) {
        if (target == null) {
            throw new NullPointerException();
        }
        this.context = context;
        this.target = target;
        // Hash comes from the context only, since equal targets may be different classes. A null
        // context throws here.
        this.hash = context.hashCode();
    }

    /**
     * The class itself is used as context, so such keys equal only keys whose context is this same
     * class.
     */
    public ClassKey(Class target) {
        this.context = target;
        this.target = target;
        this.hash = context.hashCode();
    }

    public Object getContext() {
        return context;
    }

    public Class getTarget() {
        return target;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ClassKey)) {
            return false;
        }
        ClassKey other = (ClassKey)o;
        // Cheap test first; equal contexts always have equal hashes.
        if (hash != other.hash) {
            return false;
        }
        if (context != other.context && !context.equals(other.context)) {
            return false;
        }
        // targets match when either is assignable from the other
        return target == other.target
            || target.isAssignableFrom(other.target)
            || other.target.isAssignableFrom(target);
    }

    public int hashCode() {
        return this.hash;
    }

    public String toString() {
        return "{" + context + ", " + target.getName() + "}";
    }
    
    /**
     * No default fields are written; writeObject and readObject alone define the stream form.
     */
    private static final ObjectStreamField[] serialPersistentFields =
        new ObjectStreamField[0];

    /**
     *
     * @param s the stream
     * @throws java.io.IOException
     * @serialData the component context (an object), then the target (a Class)
     */
    private void writeObject(ObjectOutputStream s) throws IOException {
        s.writeObject(context);
        s.writeObject(target);
    }

    /**
     *
     * @param s the stream
     * @throws java.io.IOException
     * @throws ClassNotFoundException
     * @serialData the component context (an object), then the target (a Class)
     */
    private void readObject(ObjectInputStream s)
        throws IOException, ClassNotFoundException {
        context = s.readObject();
        target = (Class)(s.readObject());
        // The hash is transient, so it is recomputed from the context after reading.
        hash = context.hashCode();
    }
}
