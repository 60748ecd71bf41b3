package com.fentanix.apiimpl.meta;

import com.fentanix.api.constants.MergeMode;
import com.fentanix.api.core.Connection;
import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.api.property.PropertyFilter;
import com.fentanix.api.util.Id;
import com.fentanix.apiimpl.core.ClassDescriptionImpl;
import com.fentanix.apiimpl.core.GlobalIdentity;

import java.io.ObjectStreamField;

/**
 * 
 * A SearchableClassDescription is an extension to the ClassDescription 
 * that performs the GUIDMatch checks required
 * during metadata fetches against a Search API 
 * 
 */
public class SearchableClassDescription extends ClassDescriptionImpl {
	
	/**
	 * get SearchableClassDescription Instance
	 * @param connection
	 * @param objectId
	 * @param objectStores
	 * @param mergeMode
	 * @return SearchableClassDescription
	 */
	public static SearchableClassDescription getSearchableClassDescriptionInstance(
			Connection connection, Id objectId, GlobalIdentity[] objectStores,
			MergeMode mergeMode) {
		SearchScopeIdentity ssci = new SearchScopeIdentity(
				"ClassDescription", objectId, objectStores, mergeMode);
		return new SearchableClassDescription(connection, ssci);
	}
	
	private static final long serialVersionUID = 6993161527898082152L;

	// No fields are written by default serialization
	@SuppressWarnings("unused")
	private static final ObjectStreamField[] serialPersistentFields = {};

	/**
	 * Create SearchableClassDescription from the given parameterized constructor
	 * @param connection
	 * @param ri
	 */
	protected SearchableClassDescription(Connection connection, SearchScopeIdentity ri) {
		super(connection, "ClassDescription", ri);
	}
	
	/**
	 * Fetch the class description described by this class and merge its values.
	 * 
	 * @param filter PropertyFilter to use
	 * @param merge whether to merge the fetched values
	 */
	@Override
	protected void getObject(PropertyFilter filter, boolean merge)
	{
		// Only a reference of this search type goes through the search below; any other reference
		// falls back to the normal fetch.
		if (!(getObjectReference() instanceof SearchScopeIdentity))
			super.getObject(filter, merge);
		else {
			//Do a search and promote.  then do a GUID match.
			SearchScopeIdentity ssci = (SearchScopeIdentity)getObjectReference();
			ClassDescriptionImpl cd = (ClassDescriptionImpl) ssci.getObject(
					getConnection(), filter);
			
			//Check to see if ids match.  if not throw a search unable to promote error.
			if(!cd.equals(this)) {
				throw new EngineRuntimeException(
					    ExceptionCode.METADATA_INVALID_SEARCH_MD_RESULT, new Object[]{ getObjectReference() });
			}
			//if ids are the same, then promote
			setObjectValues(cd, merge);
		}
	}
	
	/**
	 * Return true if the objects passed in are equal
     * 
	 * @param object
	 * @return true if the objects are equal
	 */
	@Override
	public boolean equals(Object object) {
		if (this == object) {
			return true;
		}

		// Any object that is not a SearchableClassDescription is never equal, even when the
		// superclass would treat it as the same description.
		if (!(object instanceof SearchableClassDescription)) {
			return false;
		}

		return super.equals(object);
	}
	
	/**
	 * Compute a hash code for a collection of attributes
	 * 
	 * @return The hash code for the collection
	 */
	@Override
	public int hashCode() {
		int result = 17;
		// Derived only from the superclass hash, which keeps it consistent with equals, where the
		// type test is the only extra condition.
		result = 37 * result + (super.hashCode());

		return result;
	}
}
