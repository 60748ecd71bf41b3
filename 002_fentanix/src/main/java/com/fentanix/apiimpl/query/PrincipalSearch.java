package com.fentanix.apiimpl.query;

import com.fentanix.api.collection.SecurityPrincipalSet;
import com.fentanix.api.constants.PrincipalSearchAttribute;
import com.fentanix.api.constants.PrincipalSearchSortType;
import com.fentanix.api.constants.PrincipalSearchType;
import com.fentanix.api.security.Realm;
import com.fentanix.apiimpl.core.ConnectionImpl;
import com.fentanix.apiimpl.core.Session;
import com.fentanix.apiimpl.util.SessionLocator;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Contains properties and methods for executing a search for
 * Principals (Users & Groups).
 */

public class PrincipalSearch extends Search {

    /**
     * The realm to search in.
     *
     * @serial
     */
    private String searchRealm;

    /**
     * Search text entered by the user.
     *
     * @serial
     */
    private String searchPattern;

    /**
     * Set to true if the search should include users.
     *
     * @serial
     */
    private Boolean includeUsers = Boolean.TRUE;

    /**
     * Set to true if the search should include groups.
     *
     * @serial
     */
    private Boolean includeGroups = Boolean.TRUE;

    /**
     * Specifies whether a prefix, infix, or postfix search is to be
     * performed.
     *
     * @serial
     */
    private PrincipalSearchType searchType;

    /**
     * Specifies the property to search by.
     *
     * @serial
     */
    private PrincipalSearchAttribute searchAttribute;

    /**
     * Specifies how the returned items should be sorted.
     *
     * @serial
     */
    private PrincipalSearchSortType sortType;

    /**
     * Serial Version ID
     */
    static final long serialVersionUID = -2745213177694545301L;

    /**
     * Private Constructor for PrincipalSearch
     */
    private PrincipalSearch(){
        // nothing
    }

    /**
     * Static method that creates a new instance of <code>PrincipalSearch</code>.
     * @return a new instance of a <code>PrincipalSearch</code> object.
     */
    public static PrincipalSearch getPrincipalSearchInstance(){
        // The constructor is private, so this factory is the only way to create an instance. Both
        // include flags start as TRUE.
        return new PrincipalSearch();
    }

    /**
     * Execute the invoking <code>PrincipalSearch</code>.
     * @param realm is the realm to execute search against
     * @param pageSize is the page size used when fetching the results
     * @return the principalSet which is an iterator to a set of search results
     */
    public final SecurityPrincipalSet executeSearch(
            Realm realm,
            Integer pageSize){

        // The realm's connection serves both for the session lookup and as the connection passed
        // on. A null realm throws NullPointerException. A connection that is not a ConnectionImpl
        // fails the cast below.
        Session session = SessionLocator.getSession(realm.getConnection());
        // pageSize is passed through unchanged. The result is cast to SecurityPrincipalSet, so the
        // fetch must return that type for this search.
        return (SecurityPrincipalSet) session.fetchObjects(
                (ConnectionImpl) (realm.getConnection()),
                this,
                pageSize,
                Boolean.FALSE,
                null);
    }

    /**
     * Gets search realm.
     * @return String the search realm.
     */
    public final String getSearchRealm(){
        return this.searchRealm;
    }

    /**
     * Use to set the search realm.
     * @param searchRealmVal the search realm
     */
    public final void setSearchRealm(String searchRealmVal){
        this.searchRealm = searchRealmVal;
    }

    /**
     * Gets search pattern.
     * @return String the search pattern.
     */
    public final String getSearchPattern(){
        return this.searchPattern;
    }

    /**
     * Use to set the search pattern.
     * @param searchPatternVal the search pattern
     */
    public final void setSearchPattern(String searchPatternVal){
        this.searchPattern = searchPatternVal;
    }

    /**
     * Gets boolean of whether to include users in search.
     * @return Boolean of whether to include users in search.
     */
    public final Boolean getIncludeUsers(){
        return this.includeUsers;
    }

    /**
     * Use to set whether to include users in search
     * @param includeUsersVal whether to include users in search
     */
    public final void setIncludeUsers(Boolean includeUsersVal){
        this.includeUsers = includeUsersVal;
    }

    /**
     * Gets boolean of whether to include groups in search.
     * @return Boolean of whether to include groups in search.
     */
    public final Boolean getIncludeGroups(){
        return this.includeGroups;
    }

    /**
     * Use to set whether to include groups in search
     * @param includeGroupsVal whether to include groups in search
     */
    public final void setIncludeGroups(Boolean includeGroupsVal){
        this.includeGroups = includeGroupsVal;
    }

    /**
     * Gets where the search should be if prefix, postfix, or exact.
     * @return PrincipalSearchType the search type.
     */
    public final PrincipalSearchType getSearchType(){
        return this.searchType;
    }

    /**
     * Use to set where the search should be.
     * @param searchTypeVal is where the search should be
     */
    public final void setSearchType(PrincipalSearchType searchTypeVal){
        this.searchType = searchTypeVal;
    }

    /**
     * Gets Search Attribute.
     * @return PrincipalSearchAttribute is the Search Attribute.
     */
    public final PrincipalSearchAttribute getSearchAttribute(){
        return this.searchAttribute;
    }

    /**
     * Use to set the Search Attribute.
     * @param searchAttributeVal is where to set
     */
    public final void setSearchAttribute(PrincipalSearchAttribute searchAttributeVal){
        this.searchAttribute = searchAttributeVal;
    }

    /**
     * Gets the Search SortType.
     * @return PrincipalSearchSortType is the Search SortType.
     */
    public final PrincipalSearchSortType getSearchSortType(){
        return this.sortType;
    }

    /**
     * Use to set the Search SortType.
     * @param searchSortType is where to set
     */
    public final void setSearchSortType(PrincipalSearchSortType searchSortType){
        this.sortType = searchSortType;
    }

    /**
     * Debug only to string
     * @return String representation of <code>PrincipalSearch</code>
     */
    public String toString(){
        // Null fields print as "null". The three enum fields are wrapped in parentheses to mark
        // where each value ends.
        StringBuffer sb = new StringBuffer(256);
        sb.append(" Class=");
        sb.append(this.getClass().getName());
        sb.append(" SearchRealm=");
        sb.append(this.searchRealm);
        sb.append(" SearchPattern=");
        sb.append(this.searchPattern);
        sb.append(" IncludeUsers=");
        sb.append(this.includeUsers);
        sb.append(" IncludeGroups=");
        sb.append(this.includeGroups);
        sb.append(" SearchType=(");
        sb.append(this.searchType);
        sb.append(") SearchAttribute=(");
        sb.append(this.searchAttribute);
        sb.append(") SortType=(");
        sb.append(this.sortType);
        sb.append(")");
        return sb.toString();
    }

    // hand-written serialization methods
    private void writeObject(ObjectOutputStream s) throws IOException{
        // Wire order is realm, pattern, users marker and value, groups marker and value, then
        // search type, attribute and sort type. readObject must follow this order exactly.
        s.writeObject( this.searchRealm );
        s.writeObject( this.searchPattern );
        // Each Boolean takes two booleans on the stream: a null marker, then the value. Null is
        // written as true,false and FALSE as false,false, so null survives a round trip.
        boolean isNull = (this.includeUsers == null);
        s.writeBoolean(isNull);
        s.writeBoolean( this.includeUsers == null? false : this.includeUsers.booleanValue());
        isNull = (this.includeGroups == null);
        s.writeBoolean(isNull);
        s.writeBoolean( this.includeGroups == null? false : this.includeGroups.booleanValue());
        s.writeObject( this.searchType );
        s.writeObject( this.searchAttribute );
        s.writeObject( this.sortType );
    }

    /**
     * The include flags are assigned only when their marker says non-null. Field initializers of a
     * serializable class do not run during deserialization, so a field whose marker says null
     * stays null rather than TRUE.
     */
    private void readObject(ObjectInputStream s) throws IOException, ClassNotFoundException{
        this.searchRealm = (String)s.readObject();
        this.searchPattern = (String)s.readObject();
        boolean isNull = s.readBoolean();
        // Read even when the marker says null, so the stream stays aligned for the fields that
        // follow.
        boolean boolTemp = s.readBoolean();
        if (!isNull) {
            // Uses the shared Boolean constants rather than new instances.
            this.includeUsers = boolTemp? Boolean.TRUE:Boolean.FALSE;
        }
        isNull = s.readBoolean();
        boolTemp = s.readBoolean();
        if (!isNull) {
            this.includeGroups = boolTemp? Boolean.TRUE:Boolean.FALSE;
        }

        this.searchType = (PrincipalSearchType)s.readObject();
        this.searchAttribute = (PrincipalSearchAttribute)s.readObject();
        this.sortType = (PrincipalSearchSortType)s.readObject();
    }
}
