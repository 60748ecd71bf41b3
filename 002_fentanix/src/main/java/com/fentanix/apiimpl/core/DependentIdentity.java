/*
 * Represents a reference to an object that has no object ID of its own and is found instead by its
 * place under a parent reference: a property name and an optional index. Object store identity and
 * resolution are delegated to the parent. Equality compares the index, the property name (ignoring
 * case) and the parent, then defers to the base class. For streaming, getStreamFlags records which
 * fields are null or zero and whether the object is new, serializeValue writes only the fields
 * those flags do not cover, and deserializeValue reads them back in the same order.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.core.ObjectReference;
import com.fentanix.apiimpl.util.DelegateInputStream;
import com.fentanix.apiimpl.util.DelegateOutputStream;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamField;

public class DependentIdentity extends com.fentanix.apiimpl.core.ObjectReferenceBase {
    /**
     * Store lookups go through this reference; when it is null, the store reference and identity
     * are null and isResolved is false.
     */
    private ObjectReferenceBase parent;
    /**
     * Boxed so it can be null, which is a state distinct from zero; both cases are carried as
     * stream flags rather than written as values.
     */
    private Integer index;
    private String propertyName;
    /**
     * Set by the two constructors for unsaved references, and it forces isResolved to false
     * whatever the parent's state.
     */
    private boolean isNew = false;

    private static final long serialVersionUID = 8492142620051978010L;

    public DependentIdentity() {
        super();
    }

    public DependentIdentity(String classIdentity, ObjectReferenceBase parent,
            String pName, Integer poff) {
        super(classIdentity);
        this.parent = parent;
        this.propertyName = pName;
        this.index = poff;
    }

    public DependentIdentity(String classIdentity, EngineObjectImpl eo, String pName,
            Integer poff) {
        super(classIdentity);
        // The cast requires the engine object's reference to be an ObjectReferenceBase, otherwise
        // a ClassCastException is thrown.
        this.parent = (ObjectReferenceBase) eo.getObjectReference();
        this.propertyName = pName;
        this.index = poff;
    }

    /**
     * This constructor is used for a DependentIdentity that has not yet been saved.
     *
     * @param classIdentity
     */
    public DependentIdentity(String classIdentity) {
        super(classIdentity);
        this.isNew = true;
    }

    /**
     * This constructor is used for a DependentIdentity that has not yet been saved and is part of a new EO that has
     * not been saved.
     *
     * @param classIdentity
     */
    public DependentIdentity(String classIdentity, ObjectStoreImpl os) {
        super(classIdentity);
        this.isNew = true;
        // Gives the store lookups a parent to delegate to while the owning object has no saved
        // reference of its own.
        this.parent = new RepositoryIdentity(null, os, null);
    }

    /**
     * The parent feeds equals and hashCode, so replacing it changes both while the instance may be
     * held as a hash key.
     */
    public void setParentReference(ObjectReferenceBase nParent) {
        this.parent = nParent;
    }

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer(128);
        sb.append(" ");
        sb.append(super.toString());
        sb.append(" Parent=(");
        sb.append(parent);
        sb.append(")");
        sb.append(" Index=");
        sb.append(index);
        sb.append(" PropertyName=");
        sb.append(propertyName);
        sb.append(" IsNew=");
        sb.append(isNew);
        return sb.toString();
    }

    public ObjectReference getParentReference() {
        return parent;
    }

    @Override
    public GlobalIdentity getObjectStoreReference() {
        if (parent != null) {
            return parent.getObjectStoreReference();
        }
        return null;
    }

    public Integer getIndex() {
        return this.index;
    }

    public void setIndex(int idx) {
        // Always stores a non-null value, so a null index cannot be restored through this setter.
        this.index = new Integer(idx);
    }

    public String getPropertyName() {
        return propertyName;
    }

    public boolean isNew() {
        return this.isNew;
    }

    public void setIsNew(boolean isNew) {
        this.isNew = isNew;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }

        if (!(object instanceof DependentIdentity)) {
            return false;
        }
        DependentIdentity base = (DependentIdentity) object;

        // Any field that is null on only one side fails here first, so the comparisons below can
        // dereference base's fields whenever this side's field is non-null.
        if ((this.index != null && base.index == null) || (base.index != null && this.index == null)) {
            return false;
        }
        if ((this.propertyName != null && base.propertyName == null)
                || (base.propertyName != null && this.propertyName == null)) {
            return false;
        }
        if ((this.parent != null && base.parent == null) || (base.parent != null && this.parent == null)) {
            return false;
        }
        if (this.index != null && this.index.intValue() != base.index.intValue()) {
            return false;
        }
        if (this.propertyName != null && !this.propertyName.equalsIgnoreCase(base.propertyName)) {
            return false;
        }
        if (this.parent != null && !this.parent.equals(base.parent)) {
            return false;
        }

        // Reached only when index, property name and parent all match.
        return super.equals(object);
    }

    @Override
    public int hashCode() {
        int result = 17;
        result = 37 * result + (this.propertyName != null ? this.propertyName.hashCode() : 0);
        result = 37 * result + (this.parent != null ? this.parent.hashCode() : 0);
        result = 37 * result + (this.index != null ? this.index.hashCode() : 0);
        result = 37 * result + super.hashCode();
        return result;
    }

    public int compareTo(Object obj) {
        // These references have no ordering, so sorting them or using them as keys in a sorted
        // collection throws.
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isResolved() {
        // For example, a resolved parent with isNew still true gives false, and a null parent
        // gives false.
        boolean parentResolved = this.parent != null ? this.parent.isResolved() : false;
        return parentResolved && !this.isNew;
    }

    @Override
    public String getObjectIdentity() {
        return null; // a DependentIdentity never carries an object ID
    }

    @Override
    public String getObjectStoreIdentity() {
        return this.parent != null ? this.parent.getObjectStoreIdentity() : null;
    }

    /**
     * The following members implement the optimized object serialization support.
     */
    private static final ObjectStreamField[] serialPersistentFields = {};

    /**
     * These bits are OR'ed into the base class flags, and each one stands in for a field that is
     * absent or at its default, so that field is not written.
     */
    private static final int NULL_PARENT = 0x0002;
    private static final int NULL_INDEX = 0x0004;
    private static final int ZERO_INDEX = 0x0008;
    private static final int NULL_PROPERTY_NAME = 0x0010;
    private static final int IS_NEW = 0x0020;

    private void writeObject(ObjectOutputStream s) {
    }

    private void readObject(ObjectInputStream s) {
    }

    @Override
    public int getClassType() {
        return 1;
    }

    @Override
    protected int getStreamFlags() {
        // For example, a non-null parent, index 0, a non-null property name and isNew false add
        // only ZERO_INDEX (0x0008) to the base flags.
        int flags = super.getStreamFlags();
        flags |= (this.parent == null ? NULL_PARENT : 0);
        flags |= (this.index == null ? NULL_INDEX : 0);
        flags |= (this.index != null && index.intValue() == 0 ? ZERO_INDEX : 0);
        flags |= (this.propertyName == null ? NULL_PROPERTY_NAME : 0);
        flags |= (this.isNew ? IS_NEW : 0);
        return flags;
    }

    @Override
    public void serializeValue(DelegateOutputStream s) throws IOException {
        // The write order must match deserializeValue: base fields, then parent, then index, then
        // property name; isNew travels only in the flags.
        super.serializeValue(s);
        if (parent != null) {
            s.putObjectReference(this.parent);
        }
        // An index of zero is skipped here, and the reader restores it from ZERO_INDEX.
        if (index != null && index.intValue() != 0) {
            s.writeInt(this.index);
        }
        if (propertyName != null) {
            s.writeObject(this.propertyName);
        }
    }

    @Override
    protected void deserializeValue(DelegateInputStream s, int flags) throws java.io.IOException,
            ClassNotFoundException {
        super.deserializeValue(s, flags);
        if ((flags & NULL_PARENT) == 0) {
            this.parent = s.getObjectReference();
        }
        if ((flags & NULL_INDEX) == 0) {
            if ((flags & ZERO_INDEX) == 0) {
                // An index value is read only when neither NULL_INDEX nor ZERO_INDEX is set,
                // mirroring the skip on the write side.
                this.index = new Integer(s.readInt());
            } else {
                this.index = INTEGER_ZERO;
            }
        }
        if ((flags & NULL_PROPERTY_NAME) == 0) {
            this.propertyName = (String) s.readObject();
        }
        // Assigned on every read, so a true value left over from before is cleared when the flag
        // is absent.
        this.isNew = (flags & IS_NEW) != 0;
    }

    @Override
    protected void copyValue(ObjectReferenceBase src) {
        super.copyValue(src);
        // src must be a DependentIdentity; all fields are copied by reference, so the parent
        // object is shared rather than duplicated.
        DependentIdentity source = (DependentIdentity) src;
        parent = source.parent;
        index = source.index;
        propertyName = source.propertyName;
        isNew = source.isNew;
    }
}
