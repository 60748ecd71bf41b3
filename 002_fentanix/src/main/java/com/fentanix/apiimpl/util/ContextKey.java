package com.fentanix.apiimpl.util;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamField;
import java.io.Serializable;

/**
 * A key with a parent key context.
 * 
 * <p>
 * The context is <em>some object</em>. The object is <em>some object related to
 * the context</em>. The key is <em>(context, object)</em>. The context can be
 * another ContextKey reference if there is some object hierarchy.
 * 
 * <h3>Algorithm</h3>
 * <ul>
 * <li>Key is <em>(a,b)</em>
 * <li><em>a</em> is itself a key or <em>parent</em>.
 * <li>A <em>contexts set</em> is all parents rooted to the top-most
 * <em>{(a,b)}</em>.
 * <li><em>(a,b)</em> is associated with <em>[a => {b}]</em>.
 * </ul>
 * 
 * <h3>Example</h3>
 * 
 * <pre>
 * +---------------------+
 * | a            | [b]  |
 * +---------------------+
 * | {a,b}        | {b}  |
 * | {a,c}        | {c}  |
 * | {{d,a},b}    | {b}  |
 * | {{d,a},c}    | {c}  |
 * | {{e,{d,a}},b}| {b}  |
 * | {{e,{d,a}},c}| {c}  |
 * </pre>
 * 
 */

public class ContextKey implements Serializable {

    // -------------------------------------------------------------------------
    // Fields
    // -------------------------------------------------------------------------

    private Object context;

    private Object object;

    private transient int hash;

    private static final long serialVersionUID = -4800200668753424143L;

    // -------------------------------------------------------------------------
    // ContextKey
    // -------------------------------------------------------------------------

    public ContextKey(Object context, Object object) {
        this.context = context;
        this.object = object;
        // The hash is cached once; context must not be null, while a null object adds 0. Mutating
        // either part after construction leaves the hash stale.
        hash = context.hashCode() + (object == null ? 0 : object.hashCode());
    }

    /**
     * Returns the context (a).
     */

    public Object getContext() {
        return context;
    }

    /**
     * Returns the object (b).
     */

    public Object getObject() {
        return object;
    }

    public boolean equals(Object object) {
        if (object == this) {
            return true;
        } else if (!(object instanceof ContextKey)) {
            return false;
        }

        ContextKey that = (ContextKey) object;
        // Equal keys always have equal cached hashes, so a mismatch ends the check before the
        // deeper equals calls.
        if (hash != that.hash) { // general failure
            return false;
        } else if (this.object != that.object && // specific failure
                (this.object == null || that.object == null ||
                !this.object.equals(that.object))) {
            return false;
        } else if (this.context != that.context && // context failure
                !this.context.equals(that.context)) {
            return false;
        }

        return true;
    }

    public int hashCode() {
        return hash;
    }

    public String toString() {
        return '{' + String.valueOf(context) + ", " + object + '}';
    }

    // serialize
    private static final ObjectStreamField[] serialPersistentFields = {};

    private void writeObject(ObjectOutputStream stream)
            throws IOException {
        stream.writeObject(context);
        stream.writeObject(object);
    }

    private void readObject(ObjectInputStream stream)
            throws IOException, ClassNotFoundException {
        context = stream.readObject();
        object = stream.readObject();
        // Recomputed with the same formula as the constructor so deserialized keys still match
        // live ones.
        hash = context.hashCode() + (object == null ? 0 : object.hashCode());
    }

} // ContextKey
