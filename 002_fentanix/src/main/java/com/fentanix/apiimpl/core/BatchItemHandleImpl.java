/*
 * Pairs an object with the property filter for one batch item, and holds an exception that
 * setException may record afterwards so callers can check each item on its own.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.core.BatchItemHandle;
import com.fentanix.api.core.IndependentObject;
import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.property.PropertyFilter;

public class BatchItemHandleImpl implements BatchItemHandle {
	
	private IndependentObject object = null;
	private PropertyFilter filter = null;
	private EngineRuntimeException exception = null;

	
	/**
	 * Both arguments are stored as given, with no null checks, and the exception starts as null.
	 */
	public BatchItemHandleImpl(IndependentObject object, PropertyFilter filter)
	{
		this.object = object;
		this.filter = filter;
	}
	

	public IndependentObject getObject() {
		return object;
	}
	

	/**
	 * Returns true exactly when the stored exception is non-null, so calling setException(null)
	 * makes this false again.
	 */
	public boolean hasException() {
		boolean hasException = false;
		if (exception != null) {
			hasException = true;
		}
		return hasException;
	}
	
	
	public EngineRuntimeException getException() {
		return exception;
	}
	

	public PropertyFilter getPropertyFilter() {
		return filter;
	}
	

	public void setException(EngineRuntimeException exception) {
		this.exception = exception;
	}
}
