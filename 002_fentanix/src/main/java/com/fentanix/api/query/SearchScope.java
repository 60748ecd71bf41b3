package com.fentanix.api.query;

import com.fentanix.api.collection.ClassDescriptionSet;
import com.fentanix.api.collection.IndependentObjectSet;
import com.fentanix.api.collection.RepositoryRowSet;
import com.fentanix.api.constants.MergeMode;
import com.fentanix.api.core.ObjectStore;
import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.api.property.PropertyFilter;
import com.fentanix.apiimpl.query.RepositorySearch;
import com.fentanix.apiimpl.query.RepositoryStoredSearch;

/**
 * Defines a scope for a search.
 */
public final class SearchScope
{
    /**
     * Creates a scope for a search. The scope defines the object stores 
     * over which the search will execute. 
     * @param objectStore the object store to search
     */
    public SearchScope(ObjectStore objectStore) {
        // The single-store constructor leaves mergeMode null and accepts a null store without
        // checking; every fetch method takes the single-store path for a one-element array, so
        // mergeMode is never passed along here.
        objectStores = new ObjectStore[1];
        objectStores[0] = objectStore;

    }


    /**
     * Creates a scope for a search. The scope defines the object stores 
     * over which the search will execute and the strategy to merge the results.
     * 
     * The strategy defines the behavior when search criteria match
     * objects in one object store, but not in others.
     * 
     * <ul>
     * <li>{@link MergeMode#INTERSECTION MergeMode.INTERSECTION}&#58; 
     * Finds object(s) from all specified object stores that match the search criteria.</li> 
     * <li>{@link MergeMode#UNION MergeMode.UNION}&#58; Finds object(s) from any specified object stores that match the search criteria.</li>
     * </ul>
     * 
     * @param objectStores an array of object stores to search
     * @param mergeMode the search strategy for merging the results from multiple object stores
     */
    public SearchScope(ObjectStore[] objectStores, MergeMode mergeMode) {
        // A null or empty array is rejected up front so that every fetch method can read
        // objectStores[0] without a bounds check. Null elements inside the array are not checked.
        if ((objectStores == null) || objectStores.length < 1)
            throw new EngineRuntimeException(ExceptionCode.E_NULL_OR_INVALID_PARAM_VALUE, "objectStores");
        // The array is cloned so that later writes to the caller's array cannot change this scope.
        // The clone is shallow, so the ObjectStore references are shared.
        this.objectStores = (ObjectStore[])objectStores.clone();
        // mergeMode may be null. It is only forwarded when more than one store is given, so a null
        // mode with a one-element array never reaches the search.
        this.mergeMode = mergeMode;
    }
    
    /**
     * Performs a search over the specified search scope using a SearchSQL model and 
     * retrieves the resulting rows in a repository row set. A repository row contains some or 
     * all of the properties satisfying the search. This form of search is commonly known as backend filtering.
     * 
     * <p><b>Note:</b> If the processing of records is not going to be done on a backend or middle tier, then 
     * consider using the {@link com.fentanix.api.constants.FilteredPropertyType FilteredPropertyType}
     * enumeration values, such as {@link com.fentanix.api.constants.FilteredPropertyType#OBJECT OBJECT} or
     * {@link com.fentanix.api.constants.FilteredPropertyType#ANY ANY}, to create a custom property filter
     * for a {@link com.fentanix.api.core.DBObject DBObject} object. This technique is known as client-side processing and
     * can provide significant performance improvements.</p>
     * 
     * @param searchSQL the search statement
     * @param pageSize the maximum number of rows to return
     * @param propertyFilter a filter property to restrict data returned from the server to only 
     * those properties selected by the PropertyFilter
     * @param continuable the continuable search flag (default is false)
     * Specify "true" to search one page of data and return the list of data along with a continuation token 
     * used to retrieve subsequent page of data, starting where the query ended. By default and if not set, "false"  
     * is used.
     * 
     * @return a row set containing the specified objects
     */
    public RepositoryRowSet fetchRows(
            SearchSQL searchSQL, 
            Integer pageSize, 
            PropertyFilter propertyFilter, 
            Boolean continuable)
    {
        // A fresh RepositorySearch is built per call, so a scope instance holds no search state
        // between calls.
        RepositorySearch search = new RepositorySearch();
        // More than one store takes the merging overload, which also receives mergeMode. Exactly
        // one store uses the single-store overload, which does not take a merge mode.
        if (objectStores.length > 1)
            return search.fetchRows(
                    objectStores, 
                    searchSQL,
                    mergeMode,
                    pageSize,
                    propertyFilter,
                    continuable);
        else
            return search.fetchRows(
                    objectStores[0], 
                    searchSQL,
                    pageSize,
                    propertyFilter,
                    continuable);
    }
       
    /**
     * Performs a search over the specified search scope using a SearchSQL model and 
     * retrieves the objects in an independent object set.
     * 
     * <p><b>Note:</b> If the processing of records is not going to be done on a backend or middle tier, then 
     * consider using the {@link com.fentanix.api.constants.FilteredPropertyType FilteredPropertyType}
     * enumeration values, such as {@link com.fentanix.api.constants.FilteredPropertyType#OBJECT OBJECT} or
     * {@link com.fentanix.api.constants.FilteredPropertyType#ANY ANY}, to create a custom property filter
     * for a {@link com.fentanix.api.core.DBObject DBObject} object. This technique is known as client-side processing and
     * can provide significant performance improvements.</p>
     * 
     * @param searchSQL the search statement
     * @param pageSize the maximum number of independent objects to return.
     * @param propertyFilter the property filter for the objects
     * @param continuable the continuable search flag (default is false)
     * Specify "true" to search one page of data and return the list of data along with a continuation token 
     * used to retrieve subsequent page of data, starting where the query ended. By default and if not set, "false"  
     * is used. The page size set above determines how many result will be in the returned list.
     * 
     * 
     * @return a list of objects of class IndependentObjectSet
     */
    public IndependentObjectSet fetchObjects(
            SearchSQL searchSQL, 
            Integer pageSize, 
            PropertyFilter propertyFilter, 
            Boolean continuable)
    {
        RepositorySearch search = new RepositorySearch();
        // The branch rule is the same as in the SearchSQL form of fetchRows: the merge mode is
        // only forwarded when the scope holds two or more stores.
        if (objectStores.length > 1)
            return search.fetchObjects(
                    objectStores, 
                    searchSQL,
                    mergeMode,
                    pageSize,
                    propertyFilter,
                    continuable);
        else
            return search.fetchObjects(
                    objectStores[0], 
                    searchSQL,
                    pageSize,
                    propertyFilter,
                    continuable);     
    }

    /**
     * Performs a fetch for rows of data associated with the specified searchTemplate.
     *
     * @param searchTemplate the stored search
     * @param searchClauseFromClass optional search clause derived from class hierarchy
     * @param templateData the SearchTemplateParameters object that contains the
     * modifications to apply to the stored search.
     * @param pageSize the maximum number of rows to return
     * @param propertyFilter a filter property to restrict data returned from the server to only
     * those properties selected by the PropertyFilter
     * @param continuable the continuable search flag (default is false)
     * Specify "true" to search one page of data and return the list of data along with a continuation token 
     * used to retrieve subsequent page of data, starting where the query ended. By default and if not set, "false"  
     * is used. The page size set above determines how many result will be in the returned list.
     *
     * @return a row set containing the specified objects
     */
    public RepositoryRowSet fetchRows(
            StoredSearch searchTemplate, 
            String searchClauseFromClass, 
            SearchTemplateParameters templateData, 
            Integer pageSize, 
            PropertyFilter propertyFilter, 
            Boolean continuable)
    {
        RepositoryStoredSearch storedSearch = new RepositoryStoredSearch();
        // The store-count rule matches the SearchSQL overloads: two or more stores forward
        // mergeMode, one store drops it.
        if (objectStores.length > 1)
        {
            return storedSearch.fetchRows(
                            objectStores,
                            searchTemplate,
                            searchClauseFromClass,
                            templateData,
                            mergeMode,
                            pageSize,
                            propertyFilter,
                            continuable);
        }
        else
        {
            return storedSearch.fetchRows(
                            objectStores[0],
                            searchTemplate,
                            searchClauseFromClass,
                            templateData,
                            pageSize,
                            propertyFilter,
                            continuable);
        }
    }
    
    /**
     * Performs a fetch for the objects associated with the specified searchTemplate.
     *
     * @param searchTemplate the stored search
     * @param searchClauseFromClass optional search clause derived from class hierarchy
     * @param templateData the SearchTemplateParameters object that contains the
     * modifications to apply to the stored search.
     * @param pageSize the maximum number of objects to return
     * @param propertyFilter a filter property to restrict data returned from the server to only
     * those properties selected by the PropertyFilter
     * @param continuable the continuable search flag (default is false)
     * Specify "true" to search one page of data and return the list of data along with a continuation token 
     * used to retrieve subsequent page of data, starting where the query ended. By default and if not set, "false"  
     * is used. The page size set above determines how many result will be in the returned list.
     *
     * @return an independent object set containing the specified objects
     */
    public IndependentObjectSet fetchObjects(
            StoredSearch searchTemplate, 
            String searchClauseFromClass, 
            SearchTemplateParameters templateData, 
            Integer pageSize, 
            PropertyFilter propertyFilter, 
            Boolean continuable)
    {
        RepositoryStoredSearch storedSearch = new RepositoryStoredSearch();
        IndependentObjectSet isoObjects;
        
        // A single store routes to the overload without mergeMode; any larger scope merges its
        // results according to mergeMode.
        if (objectStores.length > 1)
            isoObjects = storedSearch.fetchObjects(
                    objectStores,
                    searchTemplate,
                    searchClauseFromClass,
                    templateData,
                    mergeMode,
                    pageSize,
                    propertyFilter,
                    continuable);
        else
            isoObjects = storedSearch.fetchObjects(
                    objectStores[0],
                    searchTemplate,
                    searchClauseFromClass,
                    templateData,
                    pageSize,
                    propertyFilter,
                    continuable);

        return isoObjects;
    }

    /**
     * This returns class descriptions that can be searched across the scope. It follows the same
     * one-store versus many-store split as the fetch methods, with mergeMode forwarded only in the
     * many-store case.
     */
    public ClassDescriptionSet fetchSearchableClassDescriptions(
            String[] classDescriptionIds, 
            PropertyFilter filter)
    {
        RepositorySearch search = new RepositorySearch();
        if (objectStores.length > 1)
            return search.fetchSearchableClassDescriptions(
                    objectStores, 
                    mergeMode, 
                    classDescriptionIds, 
                    filter);
        else
            return search.fetchSearchableClassDescriptions(
                    objectStores[0], 
                    classDescriptionIds, 
                    filter);
    }

    /**
     * Returns the merge mode; a scope over a single object store always reports UNION.
     */
    public MergeMode getMergeMode() {
        // The null check cannot fail, because both constructors always assign an array. A scope
        // with one store reports UNION even if a different mode was given, since that mode is
        // never used.
        if ((objectStores != null) && objectStores.length > 1)
            return mergeMode;
        return MergeMode.UNION;
    }

    public ObjectStore[] getObjectStores() {
        // A clone is returned so callers cannot replace entries in the scope's own array. The
        // stores themselves are shared.
        return (ObjectStore[])objectStores.clone();
    }

    private ObjectStore[] objectStores = null;
    private MergeMode mergeMode = null;
}
