/*
 * Holds one item of a GetObjectResponse batch: a correlation id and a single value slot that holds
 * an engine object, a property or an exception.
 */
package com.fentanix.apiimpl.transport;

import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.apiimpl.core.EngineObjectImpl;
import com.fentanix.apiimpl.property.PropertyImpl;

public class ObjectResponse {
	Object value;
	String correlationId;
	public Object getValue() { return value; }
	public void putValue(Object val) { value= val; }
	/**
	 * The typed getters return null when the slot holds another kind. Each setter replaces the
	 * slot, so after setException, getEngineObject returns null.
	 */
	public EngineObjectImpl getEngineObject() {
		return (value instanceof EngineObjectImpl) ? (EngineObjectImpl) value: null;
	}
	public PropertyImpl getProperty() {
		return (value instanceof PropertyImpl) ? (PropertyImpl) value: null;
	}
	public void setEngineObject(EngineObjectImpl response) { value= response; }
	public void setProperty(PropertyImpl prop) { value= prop; }
	public EngineRuntimeException getException() {
		return (value instanceof EngineRuntimeException) ? (EngineRuntimeException) value: null;
	}
	public void setException(EngineRuntimeException excep) { value= excep; }
	public String getCorrelationId() { return correlationId; }
	public void setCorrelationId(String id) { this.correlationId= id; }
}
