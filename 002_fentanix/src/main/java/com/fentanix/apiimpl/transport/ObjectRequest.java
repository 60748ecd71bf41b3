/*
 * Holds one item of a GetObjectRequest batch. The fields are package-visible, so GetObjectRequest
 * reads them directly when writing the stream.
 */
package com.fentanix.apiimpl.transport;

import com.fentanix.api.property.PropertyFilter;
import com.fentanix.apiimpl.core.ObjectReferenceBase;

public class ObjectRequest {
	ObjectReferenceBase objectReference;
	PropertyFilter refreshFilter;
	/**
	 * Object wrappers rather than primitives, so each of these four may be null; readBatch casts
	 * each one back from readObject.
	 */
	Boolean cacheAllowed;
	String correlationId;
	Integer maxElements;
	String continueFrom;

	public ObjectRequest(ObjectReferenceBase orbVal, PropertyFilter refreshFilterVal, Boolean cacheAllowedVal, String correlationIdVal, Integer maxElementsVal, String continueFromVal) {
		objectReference= orbVal;
		refreshFilter= refreshFilterVal;
		cacheAllowed= cacheAllowedVal;
		correlationId= correlationIdVal;
		maxElements= maxElementsVal;
		continueFrom= continueFromVal;
	}
	
	public ObjectReferenceBase getObjectReference() {
		return objectReference;
	}
	
	public PropertyFilter getPropertyFilter() {
		return refreshFilter;
	}
	
	public Integer getMaxElements() {
		return maxElements;
	}
	
	public Boolean getCacheAllowed() {
		return cacheAllowed;
	}
	
	public String getCorrelationId() {
		return correlationId;
	}
	public String getContinueFrom() {
		return continueFrom;
	}
}
