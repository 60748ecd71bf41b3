package com.fentanix.apiimpl.property;

import com.fentanix.api.core.ObjectReference;
import com.fentanix.apiimpl.core.GlobalIdentity;
import com.fentanix.apiimpl.core.ObjectReferenceBase;
import com.fentanix.apiimpl.util.DelegateInputStream;
import com.fentanix.apiimpl.util.DelegateOutputStream;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * UnevaluatedPropertyValue.
 */
public class UnevaluatedPropertyValue extends ObjectReferenceBase {
	/** parent. */
	private ObjectReferenceBase parent;

	/** property name. */
	private String propertyName;

	/** index. */
	private Integer index;

	/**
	 * Instantiates a new unevaluated property value.
	 */
	public UnevaluatedPropertyValue() {
		super();
	}

	/**
	 * Instantiates a new unevaluated property value.
	 * 
	 * @param parent
	 *            the parent
	 * @param propertyName
	 *            the property name
	 */
	public UnevaluatedPropertyValue(ObjectReferenceBase parent, String propertyName) {
		// No identity is passed to the superclass; the reference is identified only by its parent,
		// property name and index.
		super(null);
		this.parent = parent;
		this.propertyName = propertyName;
	}

	/**
	 * Instantiates a new unevaluated property value.
	 * 
	 * @param parent
	 *            the parent
	 * @param propertyName
	 *            the property name
	 * @param idx
	 *            the idx
	 */
	public UnevaluatedPropertyValue(ObjectReference parent, String propertyName, Integer idx) {
		super(null);
		// The parent must be an ObjectReferenceBase, or the cast fails.
		this.parent = (ObjectReferenceBase) parent;
		this.propertyName = propertyName;
		index = idx;
	}

	/**
	 * Gets the parent reference.
	 * 
	 * @return the parent reference
	 */
	public ObjectReference getParentReference() {
		return parent;
	}

	/**
	 * Gets the object store reference.
	 * 
	 * @return the object store reference
	 */
	public GlobalIdentity getObjectStoreReference() {
		// This fails with a NullPointerException when the parent is null.
		return parent.getObjectStoreReference();
	}

	/**
	 * Gets the property name.
	 * 
	 * @return the property name
	 */
	public String getPropertyName() {
		return propertyName;
	}

	/**
	 * Gets the index.
	 * 
	 * @return the index
	 */
	public Integer getIndex() {
		return index;
	}

	/**
	 * Equals.
	 * 
	 * @param object
	 *            the object
	 * @return true, if successful
	 */
	public boolean equals(Object object) {
		if (this == object) {
			return true;
		}

		if (!(object instanceof UnevaluatedPropertyValue)) {
			return false;
		}

		UnevaluatedPropertyValue base = (UnevaluatedPropertyValue) object;
		// Where one side is null and the other is not, the field counts as different. The checks
		// below then only run once both sides are null or both are set.
		if ((parent != null && base.parent == null) || (base.parent != null && parent == null)) {
			return false;
		}
		if ((propertyName != null && base.propertyName == null) || (base.propertyName != null && propertyName == null)) {
			return false;
		}
		if ((index != null && base.index == null) || (base.index != null && index == null)) {
			return false;
		}

		// Property names are compared without regard to case. hashCode uses the case-sensitive
		// String hash, so two names that differ only in case are equal but can have different hash
		// codes.
		if (propertyName != null && !propertyName.equalsIgnoreCase(base.propertyName)) {
			return false;
		} else if (parent != null && !parent.equals(base.parent)) {
			return false;
		} else if (index != null && !index.equals(base.index)) {
			return false;
		}

		return true;
	}

	/**
	 * To string.
	 * 
	 * @return the string
	 */
	public String toString() {
		StringBuffer sb = new StringBuffer(128);
		// This fails with a NullPointerException when the parent is null. Example output: the
		// parent's text followed by "&propertyId=Foo&itemIndex=2".
		sb.append(parent.toString());
		sb.append("&propertyId=");
		sb.append(propertyName);
		if (index != null) {
			sb.append("&itemIndex=");
			sb.append(index.toString());
		}
		return sb.toString();
	}

	/**
	 * Hash code.
	 * 
	 * @return the int
	 */
	public int hashCode() {
		// Standard 17/37 hash built from propertyName, parent and index; a null field adds 0.
		int result = 17;
		result = 37 * result + (propertyName != null ? propertyName.hashCode() : 0);
		result = 37 * result + (parent != null ? parent.hashCode() : 0);
		result = 37 * result + (index != null ? index.hashCode() : 0);
		return result;
	}

	/**
	 * Checks if is resolved.
	 * 
	 * @return true, if is resolved
	 */
	public boolean isResolved() {
		// An unevaluated value is never resolved and has no object identity of its own.
		return false;
	}

	/**
	 * Gets the object identity.
	 * 
	 * @return the object identity
	 */
	public String getObjectIdentity() {
		return null;
	}

	/**
	 * Gets the object store identity.
	 * 
	 * @return the object store identity
	 */
	public String getObjectStoreIdentity() {
		// The object store comes from the parent; a null parent gives null.
		return parent != null ? parent.getObjectStoreIdentity() : null;
	}

	/** Constant serialPersistentFields. */
	private static final java.io.ObjectStreamField[] serialPersistentFields = new java.io.ObjectStreamField[0];

	/** Constant NULL_PARENT. */
	private static final int NULL_PARENT = 0x00000002;

	/** Constant NULL_INDEX. */
	private static final int NULL_INDEX = 0x00000004;

	/** Constant ZERO_INDEX. */
	private static final int ZERO_INDEX = 0x00000008;

	/** Constant NULL_PROPERTY_NAME. */
	private static final int NULL_PROPERTY_NAME = 0x00000010;

	/**
	 * Writes the object.
	 * 
	 * @param s
	 *            the s
	 */
	private void writeObject(ObjectOutputStream s) {
	}

	/**
	 * Reads the object.
	 * 
	 * @param s
	 *            the s
	 */
	private void readObject(ObjectInputStream s) {
	}

	/**
	 * Gets the class type.
	 * 
	 * @return the class type
	 */
	public int getClassType() {
		return 7;
	}

	/**
	 * Gets the stream flags.
	 * 
	 * @return the stream flags
	 */
	protected int getStreamFlags() {
		int flags = super.getStreamFlags();
		flags |= parent == null ? NULL_PARENT : 0;
		flags |= index == null ? NULL_INDEX : 0;
		// An index of 0 gets its own flag so that no int is written for it. A null index sets
		// NULL_INDEX only; an index of 5 sets neither flag, and the int 5 is written.
		flags |= (index != null && index.intValue() == 0) ? ZERO_INDEX : 0;
		flags |= propertyName == null ? NULL_PROPERTY_NAME : 0;
		return flags;
	}

	/**
	 * serialize value.
	 * 
	 * @param s
	 *            the s
	 * @throws IOException
	 *             Signals that an I/O exception has occurred.
	 */
	public void serializeValue(DelegateOutputStream s) throws IOException {
		super.serializeValue(s);
		if (parent != null) {
			s.putObjectReference(parent);
		}

		// The index is written only when it is not null and not zero, to match ZERO_INDEX.
		if (index != null && index.intValue() != 0) {
			s.writeInt(index.intValue());
		}

		if (propertyName != null) {
			s.writeObject(propertyName);
		}
	}

	/**
	 * deserialize value.
	 * 
	 * @param s
	 *            the s
	 * @param flags
	 *            the flags
	 * @throws IOException
	 *             Signals that an I/O exception has occurred.
	 * @throws ClassNotFoundException
	 *             the class not found exception
	 */
	protected void deserializeValue(DelegateInputStream s, int flags) throws IOException,
			ClassNotFoundException {
		super.deserializeValue(s, flags);
		if ((flags & NULL_PARENT) == 0) {
			parent = s.getObjectReference();
		}

		// Read order parent, index, name must match serializeValue. ZERO_INDEX only counts when
		// NULL_INDEX is clear.
		if ((flags & NULL_INDEX) == 0) {
			if ((flags & ZERO_INDEX) == 0) {
				index = new Integer(s.readInt());
			} else {
				index = INTEGER_ZERO;
			}
		}

		if ((flags & NULL_PROPERTY_NAME) == 0) {
			propertyName = (String) s.readObject();
		}
	}

	/**
	 * copy value.
	 * 
	 * @param src
	 *            the src
	 */
	protected void copyValue(ObjectReferenceBase src) {
		super.copyValue(src);
		UnevaluatedPropertyValue source = (UnevaluatedPropertyValue) src;

		// Copies the references only; the parent object is shared with the source.
		parent = source.parent;
		index = source.index;
		propertyName = source.propertyName;
	}

	/** serial Version Uid. */
	private static final long serialVersionUID = -5987179351686487055L;
}
