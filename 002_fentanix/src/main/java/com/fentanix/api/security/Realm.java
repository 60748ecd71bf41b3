package com.fentanix.api.security;

import com.fentanix.api.collection.GroupSet;
import com.fentanix.api.collection.UserSet;
import com.fentanix.api.constants.PrincipalSearchAttribute;
import com.fentanix.api.constants.PrincipalSearchSortType;
import com.fentanix.api.constants.PrincipalSearchType;
import com.fentanix.api.core.IndependentObject;
import com.fentanix.api.property.PropertyFilter;

/** Represents a realm of security principals.
 */
public interface Realm extends IndependentObject {
	/** Gets the name of the realm.
	 *
	 * @return the realm name
	 */
	public String get_Name();

	/** Searches this realm for users matching the given pattern. */
	public UserSet findUsers(String searchPattern,
			PrincipalSearchType searchType,
			PrincipalSearchAttribute searchAttribute,
			PrincipalSearchSortType sortType, Integer maximumRecords,
			PropertyFilter filter);

	/** Searches this realm for groups matching the given pattern. */
	public GroupSet findGroups(String searchPattern,
			PrincipalSearchType searchType,
			PrincipalSearchAttribute searchAttribute,
			PrincipalSearchSortType sortType, Integer maximumRecords,
			PropertyFilter filter);
}
