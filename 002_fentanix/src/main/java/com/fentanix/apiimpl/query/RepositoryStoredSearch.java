/*
 * Runs a stored search template against one or several object stores, returning either rows or
 * independent objects. Each fetch method first calls prepare, which checks its arguments and only
 * then records the template reference, the from-class clause, the template parameters and the
 * filter on this instance. The instance itself is then handed to the session found for the
 * connection of the store, or of the first store. putStreamValue and deserializeValue write and
 * read that recorded state in a fixed order, so an instance can be rebuilt from a stream.
 */
package com.fentanix.apiimpl.query;

import com.fentanix.api.collection.IndependentObjectSet;
import com.fentanix.api.collection.RepositoryRowSet;
import com.fentanix.api.constants.MergeMode;
import com.fentanix.api.core.Connection;
import com.fentanix.api.core.ObjectReference;
import com.fentanix.api.core.ObjectStore;
import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.api.property.PropertyFilter;
import com.fentanix.api.query.SearchTemplateParameters;
import com.fentanix.api.query.StoredSearch;
import com.fentanix.apiimpl.core.ConnectionImpl;
import com.fentanix.apiimpl.core.ObjectReferenceBase;
import com.fentanix.apiimpl.core.ObjectStoreImpl;
import com.fentanix.apiimpl.util.DelegateInputStream;
import com.fentanix.apiimpl.util.DelegateOutputStream;
import com.fentanix.apiimpl.util.SessionLocator;
import com.fentanix.apiimpl.util.StreamConstants;
import com.fentanix.apiimpl.util.Streamable;

import java.io.IOException;

/**
 * The RepositoryStoredSearch class represents a search request that runs a stored search (a
 * search template) with the modifications of its template parameters.
 */
public class RepositoryStoredSearch extends Search implements Streamable
{
    private static final long serialVersionUID = 4127630941185763190L;

    /**
     * Reference to the stored search object.
     */
    private ObjectReference searchObject;

    /**
     * Optional search clause derived from the class hierarchy.
     */
    private String fromClass;

    /**
     * Parameters applied to the template for this run; these may be null, as setStoredSearch takes
     * any value.
     */
    private SearchTemplateParameters templateData;

    /**
     * All fields stay null until setStoredSearch, a fetch method or deserializeValue sets them.
     */
    public RepositoryStoredSearch()
    {
    }

    public ObjectReference getSearchObject()
    {
        return searchObject;
    }

    public String getFromClass()
    {
        return fromClass;
    }

    public SearchTemplateParameters getTemplateData()
    {
        return templateData;
    }

    /**
     * Overwrites all three fields at once, so a later fetch on the same instance replaces the
     * search of an earlier one.
     */
    public void setStoredSearch(ObjectReference searchObject, String fromClass, SearchTemplateParameters templateData)
    {
        this.searchObject = searchObject;
        this.fromClass = fromClass;
        this.templateData = templateData;
    }

    /**
     * Fetch rows of the stored search on the given ObjectStore.
     */
    public RepositoryRowSet fetchRows(ObjectStore objectStore, StoredSearch searchTemplate, String searchClauseFromClass,
            SearchTemplateParameters templateData, Integer pageSize, PropertyFilter filter, Boolean continuable)
    {
        // prepare runs before objectStore is touched, so a null store raises the parameter error
        // rather than a NullPointerException. searchTemplate itself must not be null, because
        // prepare calls getObjectReference on it.
        prepare(objectStore == null, "objectStore", searchTemplate, searchClauseFromClass, templateData, pageSize, filter);
        // A null continuable is sent as FALSE. The store and its connection are cast to the
        // implementation classes, so other implementations throw ClassCastException.
        return SessionLocator.getSession(objectStore.getConnection()).fetchRows((ConnectionImpl) objectStore.getConnection(),
                this, (ObjectStoreImpl) objectStore, pageSize, (continuable == null) ? Boolean.FALSE : continuable, null);
    }

    /**
     * Fetch rows of the stored search on the given ObjectStores, merged as mergeMode says.
     */
    public RepositoryRowSet fetchRows(ObjectStore[] objectStores, StoredSearch searchTemplate, String searchClauseFromClass,
            SearchTemplateParameters templateData, MergeMode mergeMode, Integer pageSize, PropertyFilter filter,
            Boolean continuable)
    {
        // Both a null array and an empty array are rejected under the name objectStores.
        prepare((objectStores == null) || (objectStores.length < 1), "objectStores", searchTemplate, searchClauseFromClass,
                templateData, pageSize, filter);
        // Each store is cast into an ObjectStoreImpl array for the session call.
        ObjectStoreImpl[] osi = new ObjectStoreImpl[objectStores.length];
        for (int lp = 0; lp < objectStores.length; lp++)
        {
            osi[lp] = (ObjectStoreImpl) objectStores[lp];
        }
        // The session and the connection come from the first store only; for stores A and B, A's
        // connection carries the merged search over both.
        return SessionLocator.getSession(objectStores[0].getConnection()).fetchRows((ConnectionImpl) objectStores[0].getConnection(),
                this, osi, mergeMode, pageSize, (continuable == null) ? Boolean.FALSE : continuable, null);
    }

    /**
     * Fetch the objects the stored search finds on the given ObjectStore.
     */
    public IndependentObjectSet fetchObjects(ObjectStore objectStore, StoredSearch searchTemplate, String searchClauseFromClass,
            SearchTemplateParameters templateData, Integer pageSize, PropertyFilter filter, Boolean continuable)
    {
        prepare(objectStore == null, "objectStore", searchTemplate, searchClauseFromClass, templateData, pageSize, filter);
        return SessionLocator.getSession(objectStore.getConnection()).fetchObjects((ConnectionImpl) objectStore.getConnection(),
                this, (ObjectStoreImpl) objectStore, pageSize, (continuable == null) ? Boolean.FALSE : continuable, null);
    }

    /**
     * Fetch the objects the stored search finds on the given ObjectStores, merged as mergeMode says.
     */
    public IndependentObjectSet fetchObjects(ObjectStore[] objectStores, StoredSearch searchTemplate, String searchClauseFromClass,
            SearchTemplateParameters templateData, MergeMode mergeMode, Integer pageSize, PropertyFilter filter,
            Boolean continuable)
    {
        prepare((objectStores == null) || (objectStores.length < 1), "objectStores", searchTemplate, searchClauseFromClass,
                templateData, pageSize, filter);
        // Here the array goes to the session as given, without the cast copy that the multi-store
        // fetchRows makes.
        return SessionLocator.getSession(objectStores[0].getConnection()).fetchObjects((ConnectionImpl) objectStores[0].getConnection(),
                this, objectStores, mergeMode, pageSize, (continuable == null) ? Boolean.FALSE : continuable, null);
    }

    /**
     * Checks the page size and the store(s) the way RepositorySearch does, then keeps the search
     * and the filter (a null filter keeps the earlier one).
     */
    private void prepare(boolean noStore, String storeParam, StoredSearch searchTemplate, String searchClauseFromClass,
            SearchTemplateParameters templateData, Integer pageSize, PropertyFilter filter)
    {
        // pageSize is checked before the store, so when both are bad the error names pageSize;
        // null and 0 pass, while -1 fails.
        if ((pageSize != null) && (pageSize.intValue() < 0))
        {
            throw new EngineRuntimeException(ExceptionCode.E_NULL_OR_INVALID_PARAM_VALUE, "pageSize"); //$NON-NLS-1$
        }
        if (noStore)
        {
            throw new EngineRuntimeException(ExceptionCode.E_NULL_OR_INVALID_PARAM_VALUE, storeParam);
        }
        // State changes only after both checks pass, so a rejected call leaves the earlier search
        // on this instance intact.
        setStoredSearch(searchTemplate.getObjectReference(), searchClauseFromClass, templateData);
        if (filter != null)
        {
            setPropertyFilter(filter);
        }
    }

    public short getStreamType()
    {
        // The tag that identifies this class in the stream.
        return StreamConstants.REPOSITORY_STORED_SEARCH;
    }

    /**
     * Written after a false null flag, in the order deserializeValue reads.
     */
    public void putStreamValue(DelegateOutputStream s) throws IOException
    {
        s.writeBoolean(false);
        // searchObject must be an ObjectReferenceBase here, or the cast throws.
        s.putObjectReference((ObjectReferenceBase) searchObject);
        s.writeObject(fromClass);
        s.writeObject(templateData);
        s.putPropertyFilter(getPropertyFilter());
    }

    public void deserializeValue(DelegateInputStream s, Connection conn) throws IOException, ClassNotFoundException
    {
        // Reading starts at the reference, so the caller must already have consumed the leading
        // boolean that putStreamValue writes.
        searchObject = s.getObjectReference();
        fromClass = (String) s.readObject();
        templateData = (SearchTemplateParameters) s.readObject();
        setPropertyFilter(s.getPropertyFilter());
    }
}
