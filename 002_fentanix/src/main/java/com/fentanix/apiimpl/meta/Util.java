/*
 * Serves the client metadata cache. The public getters look up class-description properties of
 * engine objects in that cache. Each one first resolves the connection's cache, then checks that
 * the property is present and not already a cached object. It then reads the stored value as a
 * reference and asks the cache for the matching class description. A null result means the cache
 * is disabled or the value cannot be intercepted. The package-level helpers resolve scopes,
 * connections and identifiers for the cache, and batch-fetch class descriptions with fixed
 * property filters. The only state is static and set once: the filters, a key set and the logger.
 */
package com.fentanix.apiimpl.meta;

import com.fentanix.api.collection.ClassDescriptionSet;
import com.fentanix.api.constants.ConfigurationParameter;
import com.fentanix.api.constants.FilteredPropertyType;
import com.fentanix.api.constants.GuidConstants;
import com.fentanix.api.core.BatchItemHandle;
import com.fentanix.api.core.Connection;
import com.fentanix.api.core.Domain;
import com.fentanix.api.core.EngineObject;
import com.fentanix.api.core.Factory;
import com.fentanix.api.core.IndependentObject;
import com.fentanix.api.core.InstantiatingScope;
import com.fentanix.api.core.ObjectReference;
import com.fentanix.api.core.ObjectStore;
import com.fentanix.api.core.RetrievingBatch;
import com.fentanix.api.core.Scope;
import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.api.meta.ClassDescription;
import com.fentanix.api.meta.MetadataCache;
import com.fentanix.api.property.PropertyFilter;
import com.fentanix.api.util.Id;
import com.fentanix.apiimpl.core.ClassDescriptionImpl;
import com.fentanix.apiimpl.core.ConnectionImpl;
import com.fentanix.apiimpl.core.EngineObjectImpl;
import com.fentanix.apiimpl.core.EngineObjectUtil;
import com.fentanix.apiimpl.core.GlobalIdentity;
import com.fentanix.apiimpl.core.ObjectFactory;
import com.fentanix.apiimpl.core.ObjectReferenceBase;
import com.fentanix.apiimpl.core.ObjectStoreImpl;
import com.fentanix.apiimpl.core.PropertyDescriptionObjectImpl;
import com.fentanix.apiimpl.core.Session;
import com.fentanix.apiimpl.core.SubSetImpl;
import com.fentanix.apiimpl.property.PropertyImpl;
import com.fentanix.apiimpl.property.UnevaluatedPropertyValue;
import com.fentanix.apiimpl.util.BaseLogger;
import com.fentanix.apiimpl.util.ConfigValueLookup;
import com.fentanix.apiimpl.util.SessionLocator;
import com.fentanix.apiimpl.util.SubSystem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class Util 
{
    /**
     * Single shared instance; the private constructor stops any other from being made, and no
     * method changes instance state.
     */
    public static final Util INSTANCE = new Util();
    
    private static final int GUID_LENGTH = 38;

    /**
     * Holds property names in lower case, so isClassDescriptionPropertyUnevaluatedSet can match a
     * name in any letter case.
     */
    private static final Set classDescriptionSetPropertyKeys;
    static
    {
        String[] keys = { "ImmediateSubclassDescriptions".toLowerCase()
        };
        classDescriptionSetPropertyKeys = new HashSet(Arrays.asList(keys));
    }
    
    /**
     * The filter is used by fetchClassDescriptions when isCacheEnabled holds for the domain;
     * filterNoCache is used otherwise.
     */
    private static final PropertyFilter filter;
    private static final PropertyFilter filterNoCache;
    static
    {
        String LAZY_DEPENDENT_LISTS_NO_CACHE
            = "ProperSubclassPropertyDescriptions "
                + "DefaultInstancePermissions "
                + "PermissionDescriptions "
                + "Ids "
                + "PropertyDescriptions "
                + "ImmediateSubclassDescriptions";
                        
        // Only filterNoCache uses these names, in an include entry whose first argument is 2
        // rather than the 0 used for the list names.
        String PREFETCH_VALUES_NO_CACHE
            = "SuperclassDescription "
            + "Id "
            + "SymbolicName";

        /*
         * There is a client cache in place. Fetch only the lazy properties that
         * are dependent.
         */
        String LAZY_DEPENDENT_LISTS_WITH_CACHE_ENABLED
            = "ProperSubclassPropertyDescriptions "
            + "DefaultInstancePermissions "
            + "PermissionDescriptions";
        
        filter = new PropertyFilter();
        filter.addIncludeProperty(
            0, 
            null,
            null, 
            LAZY_DEPENDENT_LISTS_WITH_CACHE_ENABLED,
            null);
        filter.addIncludeType(
            0, 
            null,
            Boolean.TRUE, 
            FilteredPropertyType.ANY, 
            null);
        
        filterNoCache = new PropertyFilter();
        // Without a cache, the dependent lists also include Ids, PropertyDescriptions and
        // ImmediateSubclassDescriptions, so the fetch returns them as well.
        filterNoCache.addIncludeProperty(
            0, 
            null,
            null, 
            LAZY_DEPENDENT_LISTS_NO_CACHE,
            null);
        filterNoCache.addIncludeProperty(
            2, 
            null,
            null, 
            PREFETCH_VALUES_NO_CACHE,
            null);
        filterNoCache.addIncludeType(
            0, 
            null,
            Boolean.TRUE, 
            FilteredPropertyType.ANY, 
            null);
    }
    
    /**
     * Requests only Id, which is all getClassIdents reads from the elements of a set evaluated
     * with this filter.
     */
    private static final PropertyFilter SET_FILTER;
    static
    {
        SET_FILTER = new PropertyFilter();
        
        SET_FILTER.addIncludeProperty(
            0, 
            null,
            null, 
            "Id", 
            null);
    }
    
    private static final BaseLogger logger = BaseLogger.getBaseLogger(Cache.class, SubSystem.API);

    private Util()
    {
    }

    /**
     * Resolves the object's own class description through the cache, or returns null under the
     * same conditions as the private overload.
     */
    public ClassDescription getClassDescription(EngineObjectImpl object)
    {
        return getClassDescription(object, "ClassDescription");
    }
    
    public ClassDescriptionSet getClassDescriptions(ObjectStoreImpl object)
    {
        // An object store supplies both the scope for the set and the object whose
        // ClassDescriptions property is intercepted.
        return getClassDescriptions(object, object, "ClassDescriptions");
    }
    
    public ClassDescription getSuperclassDescription(ClassDescriptionImpl object)
    {
        return getClassDescription(object, "SuperclassDescription");
    }
    
    public ClassDescriptionSet getImmediateSubclassDescriptions(ClassDescriptionImpl object)
    {
        // getScope throws E_OBJECT_NOT_FOUND when no instantiating scope can be derived for the
        // class description.
        return getClassDescriptions(
            getScope(object), 
            object, 
            "ImmediateSubclassDescriptions");
    }
    
    /**
     * Works like getClassDescription(object, name), except that the scope comes from the
     * referenced class, found via EngineObjectUtil with the object's connection, and not from the
     * property description's own scope.
     */
    public ClassDescription getRequiredClass(PropertyDescriptionObjectImpl object)
    {
        ObjectReference reference;
        
        final String propertyName = "RequiredClass";
        MetadataCache cache = getDefaultCache(object);
        if (cache == null)
        {
            if (logger.isDetailTraceEnabled())
            {
                logger.traceDetail(
                    "Intercept cache disabled: " +
                        "propertyName=" + propertyName + ", " +
                        "objectIdent=" + getObjectIdent(object) + ", " +
                        "classIdent=" + getClassIdent(object));
            }
            return null;
        }

        // A null here means the property is not in the object's property collection, or the object
        // or property is itself a CachedObject.
        PropertyImpl property = getInterceptProperty(object, propertyName);
        if (property == null) return null;
        
        /*
         * The underlying value may be a ClassDescription.
         */
        Object value = property.getInstanceValue();
        
        if (value instanceof ClassDescription)
        {
            reference = ((ClassDescription)value).getObjectReference();
        }
        else if (value instanceof ObjectReference)
        {
            reference = (ObjectReference)value;
        }
        else
        {
            return null;
        }
        
        // A reference with no object identity cannot be looked up by ident, so the method returns
        // null.
        String classIdent = reference.getObjectIdentity();
        if (classIdent == null) return null;
        
        InstantiatingScope scope =
            (InstantiatingScope)EngineObjectUtil.getScope(
                (ObjectReferenceBase)reference, 
                object.getConnection());
        return cache.getClassDescription(scope, classIdent);
    }
    
    /**
     * Steps: a null cache, a missing or non-interceptable property, a value that is neither a
     * ClassDescription nor an ObjectReference, or a null identity each give null. Otherwise the
     * cache lookup uses the object's scope and the referenced identity.
     */
    private ClassDescription getClassDescription(EngineObjectImpl object, String propertyName)
    {
        MetadataCache cache = getDefaultCache(object);
        if (cache == null)
        {
            if (logger.isDetailTraceEnabled())
            {
                logger.traceDetail(
                    "Intercept cache disabled: " +
                        "propertyName=" + propertyName + ", " +
                        "objectIdent=" + getObjectIdent(object) + ", " +
                        "classIdent=" + getClassIdent(object));
            }
            return null;
        }

        PropertyImpl property = getInterceptProperty(object, propertyName);
        if (property == null) return null;
        
        /*
         * The underlying value may be a ClassDescription.
         */
        ObjectReference reference;
        Object value = property.getInstanceValue();
        if (value instanceof ClassDescription)
        {
            reference = ((ClassDescription)value).getObjectReference();
        }
        else if (value instanceof ObjectReference)
        {
            reference = (ObjectReference)value;
        }
        else
        {
            return null;
        }
        
        String classIdent = reference.getObjectIdentity();
        if (classIdent == null) return null;
        
        InstantiatingScope scope = getScope(object);
        return cache.getClassDescription(scope, classIdent);
    }
    
    /**
     * Unlike the single-value path, this path never reads the property value itself. Once the
     * property is known to be present, the whole lookup goes to the Cache implementation, so the
     * default cache must be a Cache instance.
     */
    private ClassDescriptionSet getClassDescriptions(
        InstantiatingScope scope, 
        EngineObjectImpl object,
        String propertyName)
    {
        MetadataCache cache = getDefaultCache(object);
        if (cache == null)
        {
            if (logger.isDetailTraceEnabled())
            {
                logger.traceDetail(
                    "Intercept cache disabled: " +
                        "propertyName=" + propertyName + ", " +
                        "objectIdent=" + getObjectIdent(object) + ", " +
                        "classIdent=" + getClassIdent(object));
            }
            return null;
        }

        PropertyImpl property = getInterceptProperty(object, propertyName);
        if (property == null) return null;
        
        if (object.getConnection() == null) return null;
        
        return ((Cache)cache).
            getClassDescriptions(scope, object, propertyName);
    }

    /**
     * Returns null, which makes each caller return null, when the object or its property is a
     * CachedObject. Those values are then used as they are and not looked up again.
     */
    private PropertyImpl getInterceptProperty(
        EngineObjectImpl object,
        String propertyName)
    {
        if (object instanceof CachedObject)
            return null;
        
        PropertyImpl property = 
            (PropertyImpl)object.getProperties().get(propertyName);
        
        /*
         * The property itself can be a cached object.
         */
        if (property instanceof CachedObject)
            return null;

        return property;
    }
    
    /**
     * Returns null, not false, when no enabled cache is reachable, so callers can tell "unknown"
     * from a real answer.
     */
    public Boolean describedIsOfClass(ClassDescription cd, String classIdent)
    {
        MetadataCache cache = getDefaultCache(cd);
        if (cache == null) return null;
        return cache.describedIsOfClass(cd, classIdent);
    }
    
    /**
     * Accepts either the symbolic name or the class GUID string, ignoring case and surrounding
     * whitespace. Null, empty and blank idents are rejected.
     */
    boolean isClassDescriptionIdent(String classIdent)
    {
        if (classIdent == null) return false;
        classIdent = classIdent.trim();
        if (classIdent.length() == 0) return false;
        
        if ("ClassDescription".equalsIgnoreCase(classIdent)) 
            return true;
        
        return GuidConstants.Class_ClassDescription.toString().equalsIgnoreCase(classIdent);
    }
    
    /**
     * Tests the class identity of the reference, not its object identity, so it tells whether the
     * referenced object is itself a class description.
     */
    boolean isClassDescriptionReference(final Object value)
    {
        if (! (value instanceof ObjectReference))
            return false;
        
        ObjectReference reference = (ObjectReference)value;
        String classIdent = reference.getClassIdentity();
        
        return isClassDescriptionIdent(classIdent);
    }
    
    /**
     * True only for a property whose value has not been evaluated yet and whose name is in
     * classDescriptionSetPropertyKeys, ignoring case.
     */
    boolean isClassDescriptionPropertyUnevaluatedSet(final PropertyImpl property)
    {
        if (! (property.getInstanceValue() instanceof UnevaluatedPropertyValue))
            return false;
        
        return classDescriptionSetPropertyKeys.contains(property.getPropertyName().toLowerCase());
    }

    /**
     * The connection parameter may be Boolean.TRUE, Boolean.FALSE, null or a MetadataCache. TRUE
     * and null both select the factory default instance, and FALSE disables the cache outright.
     * Any other type would fail the cast. The chosen cache is still dropped when its own
     * CMC_ENABLED parameter is FALSE.
     */
    MetadataCache getDefaultCache(final EngineObject object)
    {
        Connection connection = object.getConnection();
        if (connection == null) return null;

        Object value = 
            connection.getParameter(ConfigurationParameter.CONNECTION_CLIENT_METADATA_CACHE);

        if (Boolean.TRUE.equals(value))
            value = Factory.MetadataCache.getDefaultInstance();
        else if (Boolean.FALSE.equals(value))
            return null;
        
        MetadataCache cache = (MetadataCache)value;
        if (cache == null)
            cache = Factory.MetadataCache.getDefaultInstance();
            
        if (! isEnabled(cache))
            cache = null;
        
        return cache;
    }

    /**
     * Treats a missing CMC_ENABLED value as enabled; only an explicit Boolean.FALSE disables. A
     * non-null cache must be a Cache, or the cast throws.
     */
    private boolean isEnabled(final MetadataCache cache)
    {
        boolean b;
        if (cache == null)
            b = false;
        else
        {
            b = ! Boolean.FALSE.equals(
                ((Cache)cache).
                    getParameter(ConfigurationParameter.CMC_ENABLED));
        }
        
        return b;
    }
    
    public boolean isCacheEnabled(final EngineObject object)
    {
        return isEnabled(getDefaultCache(object));
    }
    
    /**
     * Trims and upper-cases the ident. Non-Id strings come back in that form, and Id strings of
     * the braced 38-character length come back unchanged. Any other Id string is wrapped in
     * braces; a 36-character form, for example, becomes 38 characters.
     */
    String getIdent(String ident)
    {
        if (ident == null ) return null;
        ident = ident.trim().toUpperCase();
        
        if (! Id.isId(ident)) return ident;
        if (ident.length() == GUID_LENGTH) return ident;
        
        StringBuffer buffer = new StringBuffer(GUID_LENGTH);
        ident = buffer.append('{').append(ident).append('}').toString();
            
        return ident;
    }
    
    /**
     * Returns the Id of each class description in iteration order. Callers expect the set to have
     * been fetched with SET_FILTER, so Id is populated.
     */
    ArrayList getClassIdents(SubSetImpl cds)
    {
        ArrayList classIdents = new ArrayList();
        Iterator i = cds.iterator();
        while (i.hasNext())
        {
            ClassDescription cd = (ClassDescription)i.next();
            classIdents.add(cd.get_Id().toString());
        }
        return classIdents;
    }

    /**
     * Tries the object's own scope first, then the object itself as a Domain. Last, it tries a
     * class description whose identity names the Domain class, which yields a new Domain instance
     * on the object's connection. Anything else throws E_OBJECT_NOT_FOUND.
     */
    InstantiatingScope getScope(final EngineObject object)
    {
        Scope scope = ((EngineObjectImpl)object).getScope();
        if (scope instanceof InstantiatingScope) 
            return (InstantiatingScope)scope;
        
        /*
         * There is no underlying scope. Probably a Domain or ClassDescription.
         */
        if (object instanceof Domain) 
            return (Domain)object;
        
        if (object instanceof ClassDescription)
        {
            ClassDescription cd = (ClassDescription) object;
            // Turning an Id string into its canonical form lets the case-sensitive equals below
            // match GuidConstants.Class_Domain however the identity was written.
            String id = cd.getObjectReference().getObjectIdentity();
            
            if (Id.isId(id))
                id = new Id(id).toString();
            
            if ("Domain".equalsIgnoreCase(id) ||
                GuidConstants.Class_Domain.toString().equals(id))
            {
                return Factory.Domain.getInstance(
                    getConnection(cd), 
                    null);
            }
        }
        
        throw new EngineRuntimeException(ExceptionCode.E_OBJECT_NOT_FOUND);
    }
    
    /**
     * Builds a new scope object of the same kind as the given one (ObjectStore or Domain), with
     * scopeGuid as its identity, on the same connection. An unparsable scopeGuid fails in the Id
     * constructor.
     */
    InstantiatingScope normalizeScope(final InstantiatingScope scope, String scopeGuid)
    {
        String classIdent = getClassName(scope);
        Id objectIdent = new Id(scopeGuid);
        ObjectReference reference = new GlobalIdentity(classIdent, objectIdent);
        Connection connection = getConnection((EngineObject)scope);
        return (InstantiatingScope)
            ObjectFactory.getInstance(reference, null, connection);
    }

    /**
     * Builds a new instance from the scope's own object reference and connection, with a null
     * second argument to the factory. The scope must also be an IndependentObject.
     */
    InstantiatingScope createScope(final InstantiatingScope scope)
    {
        IndependentObject object = (IndependentObject)scope;
        ObjectReference reference = object.getObjectReference();
        Connection connection = getConnection(object);
        return (InstantiatingScope)
            ObjectFactory.getInstance(reference, null, connection);
    }
    
    /**
     * Only object stores and domains are valid scopes here. Any other type is reported as an
     * InternalError that names the class.
     */
    String getClassName(final InstantiatingScope scope)
    {
        if (scope instanceof ObjectStore)
            return "ObjectStore";
        
        if (scope instanceof Domain)
            return "Domain";
        
        throw new InternalError("scope.class=" + scope.getClass().getName());
    }

    Class getClassInstance(final InstantiatingScope scope)
    {
        if (scope instanceof ObjectStore)
            return ObjectStore.class;
        
        if (scope instanceof Domain)
            return Domain.class;
        
        throw new InternalError("scope.class=" + scope.getClass().getName());
    }

    /**
     * Non-independent objects, including null, give null. This is used only for trace text.
     */
    String getObjectIdent(final Object object)
    {
        if (! (object instanceof IndependentObject)) return null;
        return ((IndependentObject)object).getObjectReference().getObjectIdentity();
    }

    String getClassIdent(Object object)
    {
        if (! (object instanceof IndependentObject)) return null;
        return ((IndependentObject)object).getObjectReference().getClassIdentity();
    }

    /**
     * Returns a fixed-size list view backed by the array, so changes to the array show in the
     * list; null gives null.
     */
    List getList(final String[] strings)
    {
        if (strings == null) return null;
        return Arrays.asList(strings);
    }

    /**
     * Fetches a one-element batch and returns its only element.
     */
    ClassDescriptionImpl fetchClassDescription(
        final InstantiatingScope scope,
        final String classIdent)
    {
        return fetchClassDescriptions(scope, new String[] {classIdent})[0];
    }
    
    /**
     * Creates one ClassDescriptionImpl per ident and queues it in a RetrievingBatch on the scope's
     * domain. Every cdBatchSize items, the full batch is sent and its handles are checked before a
     * new batch starts. With the default of 50 and 120 idents, batches go out at j=50 and j=100,
     * and the last 20 are sent after the loop. CmcCdBatchSize must be positive, since zero makes
     * the modulo throw ArithmeticException.
     */
    ClassDescriptionImpl[] fetchClassDescriptions(
        final InstantiatingScope scope,
        final String[] classIdents)
    {
        int defaultBatch = 50;
        int cdBatchSize = 
            ConfigValueLookup.
                getValueAsInt("CmcCdBatchSize", defaultBatch);
        int batchItems = 0;
            
        ClassDescriptionImpl[] cds = 
            new ClassDescriptionImpl[classIdents.length];
        
        Domain domain = getDomain(scope);
        
        RetrievingBatch batch = null;
        for (int j = 0; j < classIdents.length; j++)
        {
            // The returned objects are filled in place when their batch is retrieved, so cds holds
            // the same instances the batch updated.
            cds[j] = (ClassDescriptionImpl)Factory.ClassDescription.getInstance(scope, classIdents[j]);

            if (j % cdBatchSize == 0) 
            {
                // Execute the batch and destroy for the next run.
                if (batch != null)
                {
                    batch.retrieveBatch();
                    checkBatchItems(batch);
                }
                batchItems = 0;
                batch = RetrievingBatch.createRetrievingBatchInstance(domain);
            }

            /*
             * Use the cache filter if the cache is enabled.
             */
            PropertyFilter pf = isCacheEnabled(domain) ? filter : filterNoCache;
            batch.add(cds[j], pf);
            batchItems++;
        }
        // The last batch's item handles are checked for exceptions here; earlier chunks are
        // checked as each is sent. An empty classIdents leaves batch null, so getBatchItemHandles
        // throws NullPointerException.
        if (batchItems > 0) batch.retrieveBatch();
        checkBatchItems(batch);

        return cds;    
    }
    
    /**
     * Evaluates a deferred set value through the session with SET_FILTER, so only Ids are fetched.
     * A null connection throws API_UNABLE_TO_USE_CONNECTION, and the value must evaluate to a
     * SubSetImpl.
     */
    SubSetImpl fetchClassDescriptions(
        Connection connection,
        UnevaluatedPropertyValue upv)
    {
        connection = getConnection(connection);
        
        Session session = SessionLocator.getSession(connection);
            
        PropertyImpl property = session.
            getProperty((ConnectionImpl)connection, upv, null, SET_FILTER, null);
        
        return (SubSetImpl)property.getInstanceValue();
    }

    
    /**
     * Throws the first exception found in handle order, so later failed items in the same batch go
     * unreported.
     */
    private static void checkBatchItems(RetrievingBatch batch)
    {
        List bihs = batch.getBatchItemHandles(null);
        Iterator it = bihs.iterator();
        while (it.hasNext())
        {
            BatchItemHandle bih = (BatchItemHandle) it.next();
            if (bih.hasException())
                throw bih.getException();
        }
    }

    /**
     * An object store's domain is taken from its own scope, which must be a Domain. Only
     * ObjectStoreImpl and Domain are handled; others are an InternalError.
     */
    private Domain getDomain(final InstantiatingScope scope)
    {
        if (scope instanceof ObjectStoreImpl)
            return (Domain)((ObjectStoreImpl)scope).getScope();
        
        if (scope instanceof Domain)
            return (Domain)scope;
        
        throw new InternalError("scope.class=" + scope.getClass().getName());
    }
    
    ConnectionImpl getConnection(final EngineObject object)
    {
        return getConnection(object.getConnection());
    }
    
    /**
     * A null connection is reported as API_UNABLE_TO_USE_CONNECTION. Any non-null connection must
     * be a ConnectionImpl, or the cast throws.
     */
    ConnectionImpl getConnection(final Connection candidate)
    {
        if (candidate == null)
        {
            throw new EngineRuntimeException(
                ExceptionCode.API_UNABLE_TO_USE_CONNECTION, "null");
        }
        
        return (ConnectionImpl)candidate;
    }

    /**
     * Each validate method throws E_NULL_ARGUMENT with the argument name as its detail.
     */
    void validateScope(final InstantiatingScope scope)
    {
        if (scope == null)
            throw new EngineRuntimeException(
                ExceptionCode.E_NULL_ARGUMENT,
                "scope");
    }
    
    void validateEngineObject(final EngineObject eo)
    {
        if (eo == null)
            throw new EngineRuntimeException(
                ExceptionCode.E_NULL_ARGUMENT,
                "eo");
    }
    
    void validateClassDescription(final ClassDescription cd)
    {
        if (cd == null)
            throw new EngineRuntimeException(
                ExceptionCode.E_NULL_ARGUMENT,
                "cd");
    }
    
    
    void validateClassIdent(final String classIdent)
    {
        if (classIdent == null)
            throw new EngineRuntimeException(
                ExceptionCode.E_NULL_ARGUMENT,
                "classIdent");
    }
    
    /**
     * Checks the array and then each element in order, naming the first null index, such as
     * "classIdents[2]". An empty array passes.
     */
    void validateClassIdents(final String[] classIdents)
    {
        if (classIdents == null)
            throw new EngineRuntimeException(
                ExceptionCode.E_NULL_ARGUMENT,
                "classIdents");
        
        for (int i = 0; i < classIdents.length; i++)
        {
            if (classIdents[i] == null)
                throw new EngineRuntimeException(
                    ExceptionCode.E_NULL_ARGUMENT,
                    "classIdents[" + i + "]");
        }
    }
}
