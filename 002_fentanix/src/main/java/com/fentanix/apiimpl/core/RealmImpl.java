package com.fentanix.apiimpl.core;

import com.fentanix.api.core.Connection;
import com.fentanix.api.security.Realm;

import java.io.ObjectStreamField;

/**
 * A security realm. Its name identifies the realm for the principal searches below.
 */
public class RealmImpl extends IndependentObjectImpl implements Realm {

	//$SerialFilterBegin$
	private static final ObjectStreamField[] serialPersistentFields = new ObjectStreamField[0];
	//$SerialFilterEnd$
	private static final long serialVersionUID = -4846791583317622768L;

    /**
     * Protected, so instances come from the surrounding framework rather than from callers.
     */
    protected RealmImpl(Connection connection, String className, ObjectReferenceBase objectReference) {
        super(connection, className, objectReference);
    }

    //$PropertyGetterBegin$
    
        /**
            Name (Realm).
        */
        public String get_Name() {
			String result;
            result = getProperties().getStringValue("Name");
            return (String)result;
        }
        
        /**
            Name (Realm).
        */
        public void set_Name(String value) {
            getProperties().putValue("Name", value);
        }
        
    //$PropertyGetterEnd$
    
    //$PropertySetterBegin$
    
	/** 
        Searches this realm for users matching the given pattern. 
    	@param	searchPattern  The string for which the search is performed. 
    	@param	searchType  The type of search on the pattern. 
    	@param	searchAttribute  The attribute on which the search is performed. 
    	@param	sortType  The sort order of the returned users. 
    	@param	pageSize  The page size passed to the search. 
    	@param	filter  The properties of the users to return. 
    	@return  the set of users found. 
    */ 
    public com.fentanix.api.collection.UserSet findUsers(String searchPattern, com.fentanix.api.constants.PrincipalSearchType searchType, com.fentanix.api.constants.PrincipalSearchAttribute searchAttribute, com.fentanix.api.constants.PrincipalSearchSortType sortType, Integer pageSize, com.fentanix.api.property.PropertyFilter filter) {
        // A fresh search object per call, so settings from a previous findUsers or findGroups call
        // cannot leak in.
        com.fentanix.apiimpl.query.PrincipalSearch principalSearch = com.fentanix.apiimpl.query.PrincipalSearch.getPrincipalSearchInstance();
		// The search is scoped by this realm's Name property. If Name is not fetched, get_Name
		// returns whatever the property collection holds for it.
		principalSearch.setSearchRealm(get_Name());
		principalSearch.setSearchPattern(searchPattern);
		// Only users are included and groups are excluded, matching the UserSet cast below.
		principalSearch.setIncludeUsers(Boolean.TRUE);
		principalSearch.setIncludeGroups(Boolean.FALSE);
		principalSearch.setSearchType(searchType);
		principalSearch.setSearchAttribute(searchAttribute);
		principalSearch.setSearchSortType(sortType);
		principalSearch.setPropertyFilter(filter);
		// The cast to UserSet relies on the include flags above. Swapping them would make this
		// cast fail.
		com.fentanix.api.collection.UserSet userSet = (com.fentanix.api.collection.UserSet)principalSearch.executeSearch(this,pageSize);
		return userSet;
    }
    

	/** 
        Searches this realm for groups matching the given pattern. 
    	@param	searchPattern  The string for which the search is performed. 
    	@param	searchType  The type of search on the pattern. 
    	@param	searchAttribute  The attribute on which the search is performed. 
    	@param	sortType  The sort order of the returned groups. 
    	@param	pageSize  The page size passed to the search. 
    	@param	filter  The properties of the groups to return. 
    	@return  the set of groups found. 
    */ 
    public com.fentanix.api.collection.GroupSet findGroups(String searchPattern, com.fentanix.api.constants.PrincipalSearchType searchType, com.fentanix.api.constants.PrincipalSearchAttribute searchAttribute, com.fentanix.api.constants.PrincipalSearchSortType sortType, Integer pageSize, com.fentanix.api.property.PropertyFilter filter) {
        com.fentanix.apiimpl.query.PrincipalSearch principalSearch = com.fentanix.apiimpl.query.PrincipalSearch.getPrincipalSearchInstance();
		principalSearch.setSearchRealm(get_Name());
		principalSearch.setSearchPattern(searchPattern);
		// This is the mirror of findUsers: groups only, so that the result can be cast to
		// GroupSet.
		principalSearch.setIncludeUsers(Boolean.FALSE);
		principalSearch.setIncludeGroups(Boolean.TRUE);
		principalSearch.setSearchType(searchType);
		principalSearch.setSearchAttribute(searchAttribute);
		principalSearch.setSearchSortType(sortType);
		principalSearch.setPropertyFilter(filter);
		// The cast to GroupSet relies on users being excluded above.
		com.fentanix.api.collection.GroupSet groupSet = (com.fentanix.api.collection.GroupSet)principalSearch.executeSearch(this,pageSize);
		return groupSet;
    }
    
    //$PropertySetterEnd$
    
}
