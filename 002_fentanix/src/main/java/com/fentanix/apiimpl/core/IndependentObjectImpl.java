package com.fentanix.apiimpl.core;

import com.fentanix.api.collection.IndependentObjectSet;
import com.fentanix.api.core.Connection;
import com.fentanix.api.core.IndependentObject;
import com.fentanix.api.core.ObjectReference;
import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.api.property.Property;
import com.fentanix.api.property.PropertyFilter;
import com.fentanix.apiimpl.exception.ExceptionContext;
import com.fentanix.apiimpl.property.PropertiesImpl;
import com.fentanix.apiimpl.property.PropertyImpl;
import com.fentanix.apiimpl.property.UnevaluatedPropertyValue;
import com.fentanix.apiimpl.util.SessionLocator;

import java.io.ObjectStreamField;

/**
 * Base class for objects that can be fetched and refreshed on their own from the server through
 * the session.
 */
public class IndependentObjectImpl extends EngineObjectImpl implements
		IndependentObject {
	private static final long serialVersionUID = 296860943361381023L;

	protected IndependentObjectImpl(Connection conn, String newcn,
			ObjectReferenceBase newoa) {
		super(conn, newcn, newoa);
	}

	@SuppressWarnings("unused")
	private static final ObjectStreamField[] serialPersistentFields = new ObjectStreamField[0];

	/**
	 * Refreshes all property values in this object with values from the
	 * repository. This operation is invalid if the object has been modified
	 * locally.
	 */
	public void refresh() {
		// this will throw an exception if the object has been modified locally
		validateChangePreprocessingOperation("refresh");
		// A null filter passes no property selection, and merge=false replaces local state with
		// the server response.
		getObject(null, false);
	}

	/**
	 * Reloads the specified property values in this object with fresh values
	 * from the repository. This operation is invalid if the object has been
	 * modified locally.
	 * 
	 * @pre $propertyNames != null
	 */
	public void refresh(String[] propertyNames) {
		// An empty array is rejected the same way as null, so an empty filter never reaches the
		// server.
		if (propertyNames == null || propertyNames.length < 1)
			throw new EngineRuntimeException(ExceptionCode.E_INVALID_ARGUMENT,
					"propertyNames");
		// this will throw an exception if the object has been modified locally
		validateChangePreprocessingOperation("refresh");

		PropertyFilter filter = getFilter(propertyNames);

		getObject(filter, false);
	}

	/**
	 * Kept separate so subclasses can build a different filter from the same names.
	 */
	protected PropertyFilter getFilter(String[] propertyNames) {
		PropertyFilter filter;
		filter = Session.getDefaultFilter(propertyNames);
		return filter;
	}

	/**
	 * Copies the property values and state of the source object into this
	 * object, merging the properties when merge is true.
	 */
	protected void setObjectValues(EngineObjectImpl source, boolean merge) {
		// A null response leaves this object unchanged, including its fetch-less flag.
		if (source == null)
			return;

		if (merge) {
			if ((source instanceof IndependentlyPersistableObjectImpl)
					&& (this instanceof IndependentlyPersistableObjectImpl)) {
				IndependentlyPersistableObjectImpl respI = (IndependentlyPersistableObjectImpl) source;
				IndependentlyPersistableObjectImpl thisI = (IndependentlyPersistableObjectImpl) this;
				// Merging is refused only when both sequence numbers are known and differ, for
				// example 3 locally against 4 from the server; a null on either side allows the
				// merge.
				if (thisI.getUpdateSequenceNumber() != null
						&& respI.getUpdateSequenceNumber() != null
						&& thisI.getUpdateSequenceNumber().intValue() != respI
								.getUpdateSequenceNumber().intValue())
					throw new EngineRuntimeException(
							ExceptionCode.API_FETCH_MERGE_PROPERTY_ERROR, null);
			}
			mergeProperties(source.getProperties());
		} else {
			setObject(source);
		}

		// Set fetched less object
		this.setFetchLessObject(source.isFetchLessObject());
	}

	/**
	 * Fetches the specified property from the server using the default page
	 * size.
	 * 
	 * @param propertyName
	 *            The name of the property to fetch
	 * @param pf
	 *            PropertyFilter
	 * @return Property, or null if none was returned
	 */
	public Property fetchProperty(String propertyName, PropertyFilter pf) {
		return fetchProperty(propertyName, pf, null);
	}

	/**
	 * Issues a round trip to the Server to return the specified property using
	 * the property filter rules. If no property is returned, it returns null.
	 * 
	 * @param propertyName
	 *            Name of the property to fetch
	 * @param pf
	 *            Optional PropertyFilter
	 * @param pageSize
	 *            Optional page size for return of list properties
	 * @return Property updated with values by reference
	 */
	public Property fetchProperty(String propertyName, PropertyFilter pf,
			Integer pageSize) {
		UnevaluatedPropertyValue upv = new UnevaluatedPropertyValue(
				(ObjectReferenceBase) getObjectReference(), propertyName);

		// If this object is still in the initial state, then the
		// fetchProperty here must be invalid.
		if (isNew()) {
			// A new object has no server copy yet, so a fetch is reported as object-not-found
			// instead of making a round trip.
			throw new EngineRuntimeException(
					ExceptionCode.E_OBJECT_NOT_FOUND,
					null,
					ExceptionContext.E_OBJECT_IDENTIFICATION,
					new Object[] { getObjectReference(), getClassName() });
		}

		ConnectionImpl conn = (ConnectionImpl) getConnection();
		Session session = SessionLocator.getSession(conn);
		PropertyImpl pi = session.getProperty(conn, upv, null, pf, pageSize);
		if (pi == null)
			return null;

		// Set fetched property value.
		PropertiesImpl props = this.getPropertiesImpl();
		// Updates the cached property in place so existing references to it see the new value,
		// then clears its dirty flag because the value now matches the server.
		if (props.isPropertyPresent(pi.getPropertyName())) {
			PropertyImpl existingPI = (PropertyImpl) props.get(pi.getPropertyName());

			// Set fetch value to the cached property return.
			existingPI.setInstanceValue(pi.getInstanceValue());
			// Property is persisted.
			existingPI.setDirty(false);
		} else
			getPropertiesImpl().put(pi);
		// When the property was already cached, the returned object is the freshly fetched one,
		// not the cached instance that was updated.
		return pi;
	}

	/**
	 * Gets the object from the Server to refresh the local properties.
	 * 
	 * @param filter
	 *            PropertyFilter
	 * @param merge
	 *            flag to merge the fetched properties instead of replacing
	 */
	protected void getObject(PropertyFilter filter, boolean merge)
	{
		Session session = SessionLocator.getSession(getConnection());
		EngineObjectImpl resp = session.getObject((ConnectionImpl) getConnection(),
				(ObjectReferenceBase) getObjectReference(), filter, null);
		// Changes happen in this order: fetch first, then apply, so a failed fetch leaves local
		// values untouched.
		setObjectValues(resp, merge);
	}

	/**
	 * Reloads all cached values based on the supplied PropertyFilter.
	 * 
	 * @param filter
	 *            A PropertyFilter instance indicating which properties to fetch
	 */
	public void refresh(PropertyFilter filter) {
		// this will throw an exception if the object has been modified locally
		validateChangePreprocessingOperation("refresh");

		getObject(filter, false);
	}

	/**
	 * Fetches the properties named in the array from the Server and merges
	 * them into this object.
	 */
	public void fetchProperties(String[] propertyNames) {
		// Unlike refresh, this merges the fetched values into the ones already held rather than
		// replacing them.
		if (propertyNames == null || propertyNames.length < 1)
			throw new EngineRuntimeException(ExceptionCode.E_INVALID_ARGUMENT,
					"propertyNames");

		// this will throw an exception if the object has been modified locally
		validateChangePreprocessingOperation("fetchProperties");

		PropertyFilter filter = getFilter(propertyNames);

		getObject(filter, true);
	}

	/**
	 * Fetches the properties selected by the property filter from the Server
	 * and merges them into this object.
	 */
	public void fetchProperties(PropertyFilter filter) {
		if (filter == null)
			throw new EngineRuntimeException(ExceptionCode.E_INVALID_ARGUMENT, "filter");

		// this will throw an exception if the object has been modified locally
		validateChangePreprocessingOperation("fetchProperties");
		getObject(filter, true);
	}

	public IndependentObjectSet fetchEnumProperty(String propName,
			PropertyFilter pf) {
		PropertyImpl pi = (PropertyImpl) fetchProperty(propName, pf);
		// fetchProperty returns null when the server sends nothing, and null is then returned here
		// too.
		if (pi == null)
			return null;
		return pi.getIndependentObjectSetValue();
	}

	@Override
	public com.fentanix.api.util.Id getObjectId() {
		com.fentanix.api.util.Id objId = super.getObjectId();
		// Falls back to the id carried by the object reference and caches it, so later calls skip
		// this lookup.
		if (objId  ==  null) {
			ObjectReference oaHere = getObjectReference();
			if (oaHere instanceof RepositoryIdentity) {
				objId = ((RepositoryIdentity) oaHere).getObjectId();
			} else if (oaHere instanceof GlobalIdentity) {
				objId = ((GlobalIdentity) oaHere).getObjectId();
			}
			if (objId != null) {
				this.setObjectId(objId);
			}
		}
		return objId;
	}

}
