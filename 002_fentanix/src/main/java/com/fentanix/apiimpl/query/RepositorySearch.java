package com.fentanix.apiimpl.query;

import com.fentanix.api.collection.ClassDescriptionSet;
import com.fentanix.api.collection.IndependentObjectSet;
import com.fentanix.api.collection.RepositoryRowSet;
import com.fentanix.api.constants.MergeMode;
import com.fentanix.api.core.ObjectStore;
import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.api.property.PropertyFilter;
import com.fentanix.api.query.SearchSQL;
import com.fentanix.apiimpl.core.ConnectionImpl;
import com.fentanix.apiimpl.core.ObjectStoreImpl;
import com.fentanix.apiimpl.core.Session;
import com.fentanix.apiimpl.util.SessionLocator;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * The RepositorySearch class represents a search request of repository objects.
 */
public class RepositorySearch extends Search
{
    /**
     * The SQL text of this search.
     */
    private String searchSQL                        = null;

    /**
     * Only searchSQL is written by writeObject, and Search's own writeObject handles the property
     * filter, so a change to either stream layout needs a new value here.
     */
    private static final long serialVersionUID = -6025344242498636592L;
    
    /**
     * Construct a new RepositorySearch.
     */
    public RepositorySearch() {
    	// The no-argument constructor leaves searchSQL null until a fetch method calls setSQL or
    	// readObject fills it.
    	;//serialization
    }

    /**
     * Fetch the set of ClassDescriptions this RepositorySearch can search against
     * on an ObjectStore.
     * @param objectStore       The <CODE>ObjectStore</CODE> to search against.
     * @param classNames        The class names to look up. May be null.
     * @param filter            The property filter used to constrain properties.
     * @return The <CODE>ClassDescriptionSet</CODE> of searchable <CODE>ClassDescription</CODE> objects.
     */
    public ClassDescriptionSet fetchSearchableClassDescriptions(ObjectStore objectStore,
                    String[] classNames, PropertyFilter filter)
    {
        // Checked before any state is touched, so a rejected call leaves the saved filter
        // unchanged.
        if (objectStore == null) {
            throw new EngineRuntimeException(ExceptionCode.E_NULL_OR_INVALID_PARAM_VALUE, "objectStore"); //$NON-NLS-1$
        }

        // Save the property filter here to pass
        // to the returned collection
        if (filter != null) {
            // A null filter keeps whatever filter an earlier call saved, so one instance reused
            // across calls can carry an old filter forward.
            setPropertyFilter(filter);
        }

        // Get the session
        Session session = SessionLocator.getSession(objectStore.getConnection());

        // The casts need objectStore and its connection to be the implementation classes; any
        // other ObjectStore fails here with a ClassCastException.
        return session.getSearchMetadata((ConnectionImpl) objectStore.getConnection(),
                        (ObjectStoreImpl) objectStore, classNames, filter);

    }
    
    /**
     * Fetch the set of ClassDescriptions this RepositorySearch can search against
     * on several ObjectStores.
     * @param objectStores      The <CODE>ObjectStores</CODE> to search against.
     * @param mergeMode         The merge mode indicating how the result sets should be merged.
     * @param classNames        The class names to look up. May be null.
     * @param filter            The property filter used to constrain properties.
     * @return The <CODE>ClassDescriptionSet</CODE> of searchable <CODE>ClassDescription</CODE> objects.
     */
    public ClassDescriptionSet fetchSearchableClassDescriptions(ObjectStore[] objectStores,            
            MergeMode mergeMode, String[] classNames, PropertyFilter filter)
    {
        // An empty array is rejected as well as null, because element 0 supplies the session and
        // the connection for the whole call.
        if ((objectStores == null) || (objectStores.length < 1)) {
            throw new EngineRuntimeException(ExceptionCode.E_NULL_OR_INVALID_PARAM_VALUE, "objectStores"); //$NON-NLS-1$
        }

        // Save the property filter here to pass
        // to the returned collection
        if (filter != null) {
            // Only a non-null filter replaces the saved one, matching the single-store overload.
            setPropertyFilter(filter);
        }
        
        // Get the session
        Session session = SessionLocator.getSession(objectStores[0].getConnection());
                
        // Convert to Impl type
        ObjectStoreImpl[] osi = new ObjectStoreImpl[objectStores.length];
        // Every element is cast, so one store of a foreign type fails the call before any metadata
        // is requested.
        for (int lp = 0; lp < objectStores.length; lp++)
        {
            osi[lp] = (ObjectStoreImpl) objectStores[lp];  
        }

        // All stores are sent through the connection of objectStores[0]; the stores after the
        // first are not checked against that connection here.
        return session.getSearchMetadata((ConnectionImpl) objectStores[0].getConnection(),
                        osi, mergeMode, classNames, filter);
    }   
    
    /**
     * Fetch rows represented by the SearchSQL on the given ObjectStore.
     * @param objectStore       The <CODE>ObjectStore</CODE> to search against.
     * @param searchSQL         The search request.
     * @param pageSize          The maximum number of Rows to return.
     * @param filter            The property filter used to constrain properties.
     * @param continuable       Return a continuation object for paging.
     * @return A collection of Row rows.
     */
    public final RepositoryRowSet fetchRows(ObjectStore objectStore, SearchSQL searchSQL,
                    Integer pageSize, PropertyFilter filter, Boolean continuable)
    {

        // Validate parameters
        if ((pageSize != null) && (pageSize.intValue() < 0)) {
            // Zero passes this check; only a negative size is refused, and null is passed on
            // unchanged.
            throw new EngineRuntimeException(ExceptionCode.E_NULL_OR_INVALID_PARAM_VALUE, "pageSize"); //$NON-NLS-1$
        }
        if (objectStore == null) {
            // searchSQL is not checked, so a null search fails with a NullPointerException at
            // setSQL below.
            throw new EngineRuntimeException(ExceptionCode.E_NULL_OR_INVALID_PARAM_VALUE, "objectStore"); //$NON-NLS-1$
        }

        // Cache the SQL in this RepositorySearch for future pageing.
        setSQL(searchSQL.toString());
            
        // Save the property filter here to pass
        // to the returned collection
        if (filter != null) {
            // The filter is saved on this object because the session receives this object itself
            // and reads the filter from it.
            setPropertyFilter(filter);
        }

        // Final sanity checking
        if (continuable == null) {
            // Null is normalised to FALSE so the session always gets an explicit flag.
            continuable = Boolean.FALSE;
        }

        // Get the session
        Session session = SessionLocator.getSession(objectStore.getConnection());

        // Fetch the rows
        RepositoryRowSet engineSet =  session.fetchRows((ConnectionImpl) objectStore.getConnection(),
                        this, (ObjectStoreImpl) objectStore, pageSize, continuable, null);
        
        // The returned set is built by the session from this object, so changing this instance's
        // SQL or filter afterwards may affect later pages.
        return(engineSet);
    }
    
    /**
     * Fetch rows represented by the SearchSQL on the given ObjectStores.
     * @param objectStores       The <CODE>ObjectStores</CODE> to search against.
     * @param searchSQL         The search request.
     * @param mergeMode			The merge mode indicating how the result sets should be merged.
     * @param pageSize          The maximum number of Rows to return.
     * @param filter            The property filter used to constrain properties.
     * @param continuable       Return a continuation object for paging.
     * @return A collection of Row rows.
     */
    public final RepositoryRowSet fetchRows(ObjectStore[] objectStores, SearchSQL searchSQL,   MergeMode mergeMode,
                    Integer pageSize, PropertyFilter filter, Boolean continuable)
    {

        // Validate parameters
        if ((pageSize != null) && (pageSize.intValue() < 0)) {
            // Same pageSize rule as the single-store overload: negative is refused, zero and null
            // pass.
            throw new EngineRuntimeException(ExceptionCode.E_NULL_OR_INVALID_PARAM_VALUE, "pageSize"); //$NON-NLS-1$
        }
        if ((objectStores == null) || (objectStores.length < 1)) {
            // The array must hold at least one store, because element 0 provides both the session
            // and the connection.
            throw new EngineRuntimeException(ExceptionCode.E_NULL_OR_INVALID_PARAM_VALUE, "objectStores"); //$NON-NLS-1$
        }

        // Cache the SQL in this RepositorySearch for future pageing.
        setSQL(searchSQL.toString());
            
        // Save the property filter here to pass
        // to the returned collection
        if (filter != null) {
            // A null filter keeps any earlier filter on this instance.
            setPropertyFilter(filter);
        }

        // Final sanity checking
        if (continuable == null) {
            // Null continuable becomes FALSE before the session is called.
            continuable = Boolean.FALSE;
        }

        // Get the session
        Session session = SessionLocator.getSession(objectStores[0].getConnection());

        // Convert to Impl type
        ObjectStoreImpl[] osi = new ObjectStoreImpl[objectStores.length];
        // Every store must be an ObjectStoreImpl; the first one of another type throws
        // ClassCastException.
        for (int lp = 0; lp < objectStores.length; lp++)
        {
            osi[lp] = (ObjectStoreImpl) objectStores[lp];  
        }
        
        // Fetch the rows
        RepositoryRowSet engineSet =  session.fetchRows((ConnectionImpl) objectStores[0].getConnection(),
                        this, osi, mergeMode, pageSize, continuable, null);
        
        // Every store is searched through the first store's connection.
        return(engineSet);
    }
    
    /**
     * The single-store object fetch follows the same checks and order as fetchRows: pageSize
     * first, then the store, then the SQL is cached, the filter is saved and continuable is
     * defaulted.
     */
    public final IndependentObjectSet fetchObjects(ObjectStore objectStore, SearchSQL searchSQL,
            Integer pageSize, PropertyFilter filter, Boolean continuable)
    {

        // Validate parameters
        if ((pageSize != null) && (pageSize.intValue() < 0)) {
            // A negative pageSize is refused; zero and null are passed on.
            throw new EngineRuntimeException(ExceptionCode.E_NULL_OR_INVALID_PARAM_VALUE, "pageSize"); //$NON-NLS-1$
        }
        if (objectStore == null) {
            // A null searchSQL is not caught here and fails at the setSQL call below.
            throw new EngineRuntimeException(ExceptionCode.E_NULL_OR_INVALID_PARAM_VALUE, "objectStore"); //$NON-NLS-1$
        }

        // Cache the SQL in this RepositorySearch for future pageing.
        setSQL(searchSQL.toString());
            
        // Save the property filter here to pass
        // to the returned collection
        if (filter != null) {
            // A null filter leaves the previously saved filter in place.
            setPropertyFilter(filter);
        }

        // Final sanity checking
        if (continuable == null) {
            // A null flag is treated as non-continuable.
            continuable = Boolean.FALSE;
        }

        // Get the session
        Session session = SessionLocator.getSession(objectStore.getConnection());

        // Fetch the objects
        IndependentObjectSet engineSet =  session.fetchObjects((ConnectionImpl) objectStore.getConnection(),
                        this, (ObjectStoreImpl) objectStore, pageSize, continuable, null);
        
        // The session receives this object, so its SQL and filter at this point define the search.
        return(engineSet);
    }
    
    /**
     * Fetch objects represented by the SearchSQL on the given ObjectStores.
     * @param objectStores       The <CODE>ObjectStores</CODE> to search against.
     * @param searchSQL         The search request.
     * @param mergeMode			The merge mode indicating how the result sets should be merged.
     * @param pageSize          The maximum number of objects to return.
     * @param filter            The property filter used to constrain properties.
     * @param continuable       Return a continuation object for paging.
     * @return A collection of IndependentObject objects.
     */
    public final IndependentObjectSet fetchObjects(ObjectStore[] objectStores, SearchSQL searchSQL, MergeMode mergeMode,
            Integer pageSize, PropertyFilter filter, Boolean continuable)
    {

        // Validate parameters
        if ((pageSize != null) && (pageSize.intValue() < 0)) {
            // A negative page size is refused before any other parameter is checked.
            throw new EngineRuntimeException(ExceptionCode.E_NULL_OR_INVALID_PARAM_VALUE, "pageSize"); //$NON-NLS-1$
        }
        if ((objectStores == null) || (objectStores.length < 1)) {
            // An empty array is refused, because element 0 is read below.
            throw new EngineRuntimeException(ExceptionCode.E_NULL_OR_INVALID_PARAM_VALUE, "objectStores"); //$NON-NLS-1$
        }

        // Cache the SQL in this RepositorySearch for future pageing.
        setSQL(searchSQL.toString());
            
        // Save the property filter here to pass
        // to the returned collection
        if (filter != null) {
            // A null filter leaves the earlier one in place.
            setPropertyFilter(filter);
        }

        // Final sanity checking
        if (continuable == null) {
            // A null flag becomes FALSE.
            continuable = Boolean.FALSE;
        }
        
        // Get the Session to pass to the fetch method.
        Session session = SessionLocator.getSession(objectStores[0].getConnection());
        
        // Fetch the objects        
        IndependentObjectSet engineSet = session.fetchObjects((ConnectionImpl)objectStores[0].getConnection(),
        this, objectStores, mergeMode, pageSize, continuable, null);
        
        // Unlike the row overload, the stores are passed uncast, and the first store's connection
        // carries the whole search.
        return(engineSet);
    }    
    
    // ------------------------------------------------------
    // ## Internal implementation methods
    // ------------------------------------------------------
    /**
     * Get the SearchSQL for this query.
     * @return The search SQL String
     */
    public final String getSQL()
    {
        // Null until a fetch call or deserialization sets it.
        return (searchSQL);
    }

    /**
     * Set the SearchSQL for this query.
     */
    public final void setSQL(String searchSQLVal)
    {
        // Each fetch overwrites this value, so one instance holds only the SQL of its latest
        // fetch.
        this.searchSQL = searchSQLVal;
    }
    
    /**
     * Creates a <CODE>String</CODE> representation of this RepositorySearch
     * which can be used for debugging.
     * @return The <CODE>String</CODE> representation.
     */
    public String toString()
    {
        // Output has the form "PropertyFilter=(...) Class=... SearchSQL=...", and a missing SQL
        // prints as "null".
        StringBuffer sb = new StringBuffer(256);

        sb.append(super.toString()); // (1) PropertyFilter
        sb.append(" Class="); //$NON-NLS-1$
        sb.append(getClass().getName());
        sb.append(" SearchSQL="); //$NON-NLS-1$
        sb.append(searchSQL); // (2)

        return (sb.toString());
    }

    // ------------------------------------------------------
    // ## Serialization methods
    // ------------------------------------------------------

    /**
     * Reads the SQL text of this search.
     */  
    private void readObject(ObjectInputStream s) throws IOException,
                    ClassNotFoundException
    {
        // This must read in the same order as writeObject writes, exactly one String object.
        searchSQL = (String) s.readObject();
    }

    /**
     * Writes the SQL text of this search.
     */  
    private void writeObject(ObjectOutputStream stream) throws IOException
    {
        // Only the SQL text is written here, because the superclass stream carries the filter.
        stream.writeObject(searchSQL);
    }

}
