package com.fentanix.apiimpl.property;

import com.fentanix.api.property.PropertyFilter;
import com.fentanix.apiimpl.collection.AbstractEngineSet;
import com.fentanix.apiimpl.collection.DefaultPaging;
import com.fentanix.apiimpl.core.ConnectionImpl;
import com.fentanix.apiimpl.core.Session;
import com.fentanix.apiimpl.util.DelegateInputStream;
import com.fentanix.apiimpl.util.DelegateOutputStream;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * PropertySetPaging.
 */
public class PropertySetPaging extends DefaultPaging {
	/**
	 * new instance.
	 * 
	 * @return the default paging
	 */
	protected DefaultPaging newInstance() {
		// Returns a fresh instance of this subclass, so callers that build copies through this
		// hook get a PropertySetPaging whose extra fields copyValue can then fill in.
		return new PropertySetPaging();
	}

	/** unevaluated value. */
	private UnevaluatedPropertyValue unevaluatedValue;

	/**
	 * Gets the unevaluated value.
	 * 
	 * @return the unevaluated value
	 */
	public UnevaluatedPropertyValue getUnevaluatedValue() {
		return unevaluatedValue;
	}

	/**
	 * Sets the unevaluated value.
	 * 
	 * @param unevaluateValue
	 *            the new unevaluated value
	 */
	public void setUnevaluatedValue(UnevaluatedPropertyValue unevaluateValue) {
		unevaluatedValue = unevaluateValue;
	}

	/** property filter. */
	private PropertyFilter propertyFilter;

	/**
	 * Gets the property filter.
	 * 
	 * @return the property filter
	 */
	public PropertyFilter getPropertyFilter() {
		return propertyFilter;
	}

	/**
	 * Sets the property filter.
	 * 
	 * @param propertyFilter
	 *            the new property filter
	 */
	public void setPropertyFilter(PropertyFilter propertyFilter) {
		this.propertyFilter = propertyFilter;
	}

	/**
	 * Checks if is pageable.
	 * 
	 * @return true, if is pageable
	 * @see com.fentanix.apiimpl.collection.DefaultPaging#isPageable()
	 */
	protected boolean isPageable() {
		// Paging is only possible while an unevaluated value is held; without one fetchSet would
		// have no property to ask the server for.
		return getUnevaluatedValue() != null;
	}

	/**
	 * fetches the setDataObject from the server.
	 * 
	 * @param session
	 *            the session
	 * @param continuation
	 *            the continuation
	 * @return the abstract engine set
	 */
	protected AbstractEngineSet fetchSet(Session session, String continuation) {
		UnevaluatedPropertyValue value = getUnevaluatedValue();
		PropertyFilter filter = getPropertyFilter();
		Integer pageSize = getPageSize();
		// Each page is fetched again by naming the unevaluated property together with the
		// continuation, so the same filter and page size are sent on every request.
		PropertyImpl property = session.getProperty((ConnectionImpl) getConnection(), value, continuation, filter,
				pageSize);
		// A null property gives a null set; otherwise the property value is cast, so it must hold
		// an AbstractEngineSet.
		return property == null ? null : (AbstractEngineSet) property.getIndependentObjectSetValue();
	}

	/**
	 * To string.
	 * 
	 * @return the string
	 * @see com.fentanix.apiimpl.collection.DefaultPaging#toString()
	 */
	public String toString() {
		StringBuffer sb = new StringBuffer(1024);
		sb.append(super.toString());
		sb.append(" UnevaluatedValue=(").append(unevaluatedValue).append(')');
		sb.append(" PropertyFilter=(").append(propertyFilter).append(')');
		return sb.toString();
	}

	/** The serial persistent fields. */
	private static final java.io.ObjectStreamField[] serialPersistentFields = new java.io.ObjectStreamField[0];

	/** Constant NULL_UNEVALUATED_VALUE. */
	private static final int NULL_UNEVALUATED_VALUE = 0x00000004;

	/** Constant NULL_PROPERTY_FILTER. */
	private static final int NULL_PROPERTY_FILTER = 0x00000008;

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
	@Override
	public int getClassType() {
		return 2;
	}

	/**
	 * Gets the stream flags.
	 * 
	 * @return the stream flags
	 */
	protected int getStreamFlags() {
		int flags = super.getStreamFlags();
		// The flag bits record which fields are absent, and deserializeValue reads them to know
		// what follows in the stream. These bits must not clash with those set by the superclass.
		flags |= (unevaluatedValue == null) ? NULL_UNEVALUATED_VALUE : 0;
		flags |= (propertyFilter == null) ? NULL_PROPERTY_FILTER : 0;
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
		// The superclass data is written first, so deserializeValue must read the superclass first
		// too; a field is only written when its null flag is clear.
		super.serializeValue(s);
		if (unevaluatedValue != null) {
			s.putObjectReference(unevaluatedValue);
		}
		if (propertyFilter != null) {
			s.putPropertyFilter(propertyFilter);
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
	protected void deserializeValue(DelegateInputStream s, int flags) throws IOException, ClassNotFoundException {
		super.deserializeValue(s, flags);
		// A set bit means the field was null and nothing was written for it, so the field is left
		// at its default.
		if ((flags & NULL_UNEVALUATED_VALUE) == 0) {
			unevaluatedValue = (UnevaluatedPropertyValue) s.getObjectReference();
		}
		if ((flags & NULL_PROPERTY_FILTER) == 0) {
			propertyFilter = s.getPropertyFilter();
		}
	}

	/**
	 * copy value.
	 * 
	 * @param src
	 *            the src
	 */
	protected void copyValue(DefaultPaging src) {
		// The copy is shallow: the reference and the filter objects are shared with the source.
		// src must be a PropertySetPaging, or the cast fails.
		super.copyValue(src);
		PropertySetPaging source = (PropertySetPaging) src;
		unevaluatedValue = source.unevaluatedValue;
		propertyFilter = source.propertyFilter;
	}

	/** Constant serialVersionUID. */
	private static final long serialVersionUID = 319786321118202029L;

}
