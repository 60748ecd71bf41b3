package com.fentanix.apiimpl.meta;

import com.fentanix.api.collection.ClassDescriptionSet;
import com.fentanix.api.constants.ConfigurationParameter;
import com.fentanix.api.constants.GuidConstants;
import com.fentanix.api.core.EngineObject;
import com.fentanix.api.core.InstantiatingScope;
import com.fentanix.api.core.ObjectReference;
import com.fentanix.api.core.ObjectStore;
import com.fentanix.api.core.Scope;
import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.meta.ClassDescription;
import com.fentanix.api.meta.MetadataCache;
import com.fentanix.api.util.ConfigurationParameters;
import com.fentanix.api.util.Id;
import com.fentanix.api.util.UserContext;
import com.fentanix.apiimpl.core.ClassDescriptionImpl;
import com.fentanix.apiimpl.core.EngineObjectImpl;
import com.fentanix.apiimpl.core.ObjectReferenceBase;
import com.fentanix.apiimpl.core.SubSetImpl;
import com.fentanix.apiimpl.property.UnevaluatedPropertyValue;
import com.fentanix.apiimpl.util.BaseLogger;
import com.fentanix.apiimpl.util.ConfigValueLookup;
import com.fentanix.apiimpl.util.SubSystem;
import com.fentanix.apiimpl.util.Subjects;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.security.auth.Subject;

/**
 * Defines the default read-through class description cache.
 *
 * <p>The read-through pattern synchronously pulls data from the server into
 * the cache.</p>
 *
 */
public class Cache
   implements
   MetadataCache
{
   // PUBLIC CONSTANTS ///////////////////////////////////////////////////////

   /**
    * The default cache.
    */
   public static final Cache DEFAULT = new Cache(true);

   // INSTANCE VARIABLES /////////////////////////////////////////////////////

   /**
    * The cache of class descriptions. The key object type is ScopeKey and
    * the value object type is CachedClassDescription.
    */
   private final ClassObjects objects = new ClassObjects();

   /**
    * The cache of object stores accessible by subjects.
    */
   private final AccessCache accessCache = new AccessCache();

   /**
    * The map of instantiating scopes to unique scope identifiers.
    */
   private final ScopeKeys scopeKeys = new ScopeKeys();

   /**
    * The cache of property values.
    */
   private final PropertyCache propertyCache = new PropertyCache();

   /**
    * The configuration parameters.
    */
   private final Parameters parameters;

   /**
    * The metadata cache utility methods.
    */
   private static final Util util = Util.INSTANCE;

   /**
    * The base logger.
    */
   private static final BaseLogger logger = BaseLogger.getBaseLogger(
      Cache.class,
      SubSystem.API
   );

   /**
    * The class identifier for ObjectStore.
    */
   private static final String STORE_CLASS_IDENT =
      util.getIdent(GuidConstants.Class_ObjectStore.toString());

   // CONSTRUCTORS ///////////////////////////////////////////////////////////

   /**
    * Constructor.
    *
    * @param   defaultCache   <code>true</code> for the default cache,
    *                         or <code>false</code> for any other cache.
    */
   private Cache ( boolean defaultCache )
   {
      parameters = new Parameters(this, defaultCache);
   }

   /**
    * Returns the cache that the object's connection uses, or the default cache when that is not
    * one of these.
    */
   public static Cache getDefaultInstance ( EngineObject object )
   {
      MetadataCache cache = util.getDefaultCache(object);
      return cache instanceof Cache ? (Cache)cache : DEFAULT;
   }

   /**
    * Constructor.
    */
   public Cache ( )
   {
      this(false);
   }

   /**
    * Constructor.
    *
    * @param   parameters     The configuration parameters, or <code>null</code>
    *                         if the default parameters are to be used.
    */
   public Cache ( ConfigurationParameters parameters )
   {
      this(false);
      if ( parameters != null ) {
         setParameters(parameters);
      }
   }

   // INSTANCE METHODS ///////////////////////////////////////////////////////

   /**
    * Sets whether or not caching is enabled.
    *
    * @param   enabled        <code>true</code> if caching is enabled,
    *                         or <code>false</code> if caching is disabled.
    */
   void setEnabled ( boolean enabled )
   {
      objects.setEnabled(enabled);
      accessCache.setEnabled(enabled);
      scopeKeys.setEnabled(enabled);
      propertyCache.setEnabled(enabled);
   }

   /**
    * Sets the time to live for entries in the cache.
    *
    * @param   ttl            The time to live.
    */
   void setTTL ( long ttl )
   {
      objects.setTTL(ttl);
      accessCache.setTTL(ttl);
      scopeKeys.setTTL(ttl);
      propertyCache.setTTL(ttl);
   }

   /**
    * Flag determining whether a user-specific access check is made.
    */
   private static boolean cmcUserSpecificAccessCheck =
      ConfigValueLookup.getValueAsBoolean("FileNet.CMC.UserSpecific", true);

   /**
    * Returns the class description for the given class identifier.
    * If the class description does not exist in the cache, it is fetched and
    * cached for subsequent requests.
    *
    * @param   scope          The instantiating scope.
    * @param   classIdent     The class identifier.
    * @return  A read-only class description object.
    * @see     CachedClassDescription
    */
   public ClassDescription getClassDescription (
      InstantiatingScope scope,
      String classIdent )
   {
      // With caching disabled every request goes straight to the server and nothing is validated,
      // recorded or stored.
      if ( !objects.isEnabled() ) {
         traceDisabled(scope, classIdent);
         return util.fetchClassDescription(scope, classIdent);
      }

      util.validateScope(scope);
      util.validateClassIdent(classIdent);

      ScopeKey scopeKey = scopeKeys.get(scope);
      Subject subject = null;
      boolean isAccessible = true;

      // When the user-specific check is on, a cached entry is served only to subjects already seen
      // fetching from this scope; others go to the server so it can enforce access.
      if ( cmcUserSpecificAccessCheck ) {
         subject = Subjects.getCurrent();
         isAccessible = this.accessCache.isAccessible(scopeKey, subject);
      }

      if ( isAccessible ) {
         ClassDescriptionImpl cd = objects.get(scopeKey, classIdent);
         if ( cd != null ) { // cache hit
            traceHit(scopeKey, classIdent);
            return cd;
         }
      }
      else {
         traceInaccessible(scopeKey, subject); // cache miss
      }

      // The scope is normalized to the scope key's guid before fetching, so the stored description
      // refers to the same store as the cache key.
      scope = util.normalizeScope(scope, scopeKey.guid);

      ClassDescriptionImpl cd = util.fetchClassDescription(scope, classIdent);
      // Descriptions are marked read-only before sharing, since one cached instance is handed to
      // every caller.
      cd.setReadOnly(true);
      
      // Access is recorded only after the fetch returns, so a fetch that throws leaves the subject
      // unrecorded.
      if (subject != null)
        this.accessCache.setAccessible(scopeKey, subject);

      return putClassDescription(scope, scopeKey, classIdent, cd);
   }

   /**
    * Returns the class descriptions for the given array of class identifiers.
    * For each class description that does not exist in the cache, it is
    * fetched and cached for subsequent requests.
    *
    * @param   scope          The instantiating scope.
    * @param   classIdents    The array of class identifiers.
    * @return  The array of read-only class description objects.
    * @see     CachedClassDescription
    */
   public ClassDescription[] getClassDescriptions (
      InstantiatingScope scope,
      String[] classIdents )
   {
      if ( !objects.isEnabled() ) {
         traceDisabled(scope, classIdents);
         return util.fetchClassDescriptions(scope, classIdents);
      }

      util.validateScope(scope);
      util.validateClassIdents(classIdents);

      int length = classIdents.length;
      // An empty request returns an empty array without looking up a scope key or contacting the
      // server.
      if ( length == 0 ) {
         return new ClassDescription[0];
      }

      ClassDescription[] cds = new ClassDescription[length];
      ScopeKey scopeKey = scopeKeys.get(scope);
      List misses = null;

      // The first pass fills hits in place and leaves nulls for misses; the fill loop below
      // depends on those nulls to place fetched results.
      for ( int i = 0; i < length; i++ ) {
         String classIdent = classIdents[i];
         CachedClassDescription cd = objects.get(scopeKey, classIdent);
         if ( cd == null ) { // cache miss
            if ( misses == null ) {
               // Sized to the remaining entries, the most that can still miss.
               misses = new ArrayList(length - i);
            }
            misses.add(classIdent);
         }
         else { // cache hit
            cds[i] = cd;
            cd.setReadOnly(true);
            traceHit(scopeKey, classIdent);
         }
      }

      Subject subject = null;
      boolean isAccessible = true;

      if ( cmcUserSpecificAccessCheck ) {
         subject = Subjects.getCurrent();
         isAccessible = this.accessCache.isAccessible(scopeKey, subject);
      }

      // Access not yet recorded for this subject: refetch one entry so the
      // server checks access.
      if ( (misses == null) && !isAccessible ) {
         traceInaccessible(scopeKey, subject); // cache miss
         misses = new ArrayList(1);
         misses.add(classIdents[0]);
         cds[0] = null;
      }

      if ( misses != null ) {
         scope = util.normalizeScope(scope, scopeKey.guid);
         String[] ids = (String[])misses.toArray(new String[misses.size()]);
         ClassDescriptionImpl[] fetched = util.fetchClassDescriptions(scope, ids);
         if (subject != null)
            this.accessCache.setAccessible(scopeKey, subject);
         // Fetched results are assumed to come back in the order of the missing identifiers, so
         // each one fills the next null slot; for example with hits at 0 and 2 of four, results go
         // to slots 1 and 3.
         int index = -1;
         for ( int i = 0; i < fetched.length; i++ ) {
            ClassDescriptionImpl cd = fetched[i];
            cd.setReadOnly(true);
            // If the server returned more results than there were nulls, this scan runs past the
            // end of the array.
            do {
               index++;
            } while ( cds[index] != null );
            String classIdent = classIdents[index];
            cds[index] = putClassDescription(scope, scopeKey, classIdent, cd);
         }
      }

      return cds;
   }

   /**
    * Puts a class description into the cache.
    *
    * @param   scope          The instantiating scope.
    * @param   scopeKey       The scope key.
    * @param   classIdent     The class identifier.
    * @param   cd             The read-only class description object.
    * @return  The cached class description.
    */
   private CachedClassDescription putClassDescription (
      InstantiatingScope scope,
      ScopeKey scopeKey,
      String classIdent,
      ClassDescriptionImpl cd )
   {
      CachedClassDescription cached =
         new CachedClassDescription(this, scope, cd);
      objects.put(scopeKey, classIdent, cached);
      tracePut(scopeKey, classIdent);
      return cached;
   }

   /**
    * Returns the class description for the object.
    * If the class description does not exist in the cache, it is fetched and
    * cached for subsequent requests.
    *
    * @param   eo             The engine object.
    * @return  The class description.
    * @see     CachedClassDescription
    */
   public ClassDescription getClassDescription ( EngineObject eo )
   {
      util.validateEngineObject(eo);
      return getClassDescription(util.getScope(eo), eo.getClassName());
   }

   /**
    * Tests whether or not an instance of the object conforms to the described
    * class, or to any class inheriting from the described class.
    *
    * @param   eo             The engine object.
    * @param   classIdent     The source class identifier.
    * @return  <code>true</code> if the object is an instance of the described
    *          class, or <code>false</code> if the object is not of the
    *          described class.
    */
   public boolean objectIsOfClass (
      EngineObject eo,
      String classIdent )
   {
      return describedIsOfClass(getClassDescription(eo), classIdent);
   }

   /**
    * Tests whether or not an instance of the described class conforms to
    * the class, or to any class inheriting from that class.
    *
    * @param   cd             The class description.
    * @param   classIdent     The source class identifier.
    * @return  <code>true</code> if an instance of the described class is
    *          an instance of the source class, or <code>false</code> if an
    *          instance of the described class is not necessarily an
    *          instance of the source class.
    */
   public boolean describedIsOfClass (
      ClassDescription cd,
      String classIdent )
   {
      if ( !objects.isEnabled() ) {
         return Boolean.TRUE.equals(cd.describedIsOfClass(classIdent));
      }

      util.validateClassDescription(cd);
      util.validateClassIdent(classIdent);

      InstantiatingScope scope = util.getScope(cd);
      // The description is re-read through the cache so the superclass walk uses cached
      // descriptions.
      cd = getClassDescription(scope, cd.getObjectReference().getObjectIdentity());

      try {
         // Walk up the superclass chain looking for the source class id.
         Id typeId = getClassDescription(scope, classIdent).get_Id();
         // Walks up from the described class until the target id matches or the root is passed; a
         // class always matches itself.
         while ( !cd.get_Id().equals(typeId) ) {
            cd = cd.get_SuperclassDescription();
            if ( cd == null ) {
               return false;
            }
         }
         return true;
      }
      catch ( EngineRuntimeException exception ) {
         return false;
      }
   }

   /**
    * Returns a class description set for a cached property on the given object.
    *
    * @param   scope          The instantiating scope.
    * @param   object         The parent engine object. If the object is
    *                         an ObjectStore instance, the class and object
    *                         identifiers are normalized to Class_ObjectStore
    *                         and the store id. If the object is a
    *                         ClassDescription that is not a
    *                         CachedClassDescription, the cached class
    *                         description is used instead.
    * @param   propertyName   The property name.
    * @return  The class description set, or <code>null</code> if none was
    *          fetched.
    */
   ClassDescriptionSet getClassDescriptions (
      InstantiatingScope scope,
      EngineObjectImpl object,
      String propertyName )
   {
      ScopeKey scopeKey = scopeKeys.get(scope);
      ObjectReference or = object.getObjectReference();
      String classIdent = or.getClassIdentity();
      String objectIdent = or.getObjectIdentity();

      // Normalize the class and object identifiers for ObjectStore and
      // ClassDescription objects.

      if ( object instanceof ObjectStore ) {
         // ObjectStore entries are keyed by the store class and the store guid, so different store
         // objects for one store share one entry.
         ScopeKey storeKey = scopeKeys.get((ObjectStore)object);
         classIdent = STORE_CLASS_IDENT;
         objectIdent = storeKey.guid;
      }
      else if ( (object instanceof ClassDescription) &&
                !(object instanceof CachedClassDescription) ) {
         // A plain description is replaced by the cached one so its identifiers match those the
         // cache stores.
         object = (EngineObjectImpl)getClassDescription(scope, objectIdent);
         or = object.getObjectReference();
         classIdent = or.getClassIdentity();
         objectIdent = or.getObjectIdentity();
      }

      ArrayList classIdents =
         (ArrayList)propertyCache.get(scopeKey, classIdent, objectIdent, propertyName);
      if ( classIdents != null ) { // cache hit
         traceHit(scopeKey, classIdent, objectIdent, propertyName);
         // Only class identifiers are cached; each set resolves its descriptions through this
         // cache when read.
         return new CachedClassDescriptionSet(this, scope, classIdents);
      }

      // Fetch the class description set.

      ObjectReferenceBase parentReference = (ObjectReferenceBase)object.getObjectReference();
      UnevaluatedPropertyValue upv =
         new UnevaluatedPropertyValue(parentReference, propertyName);
      SubSetImpl cds = util.fetchClassDescriptions(object.getConnection(), upv);

      // A null result is not cached, so the next call fetches again.
      if ( cds == null ) {
         return null;
      }

      classIdents = util.getClassIdents(cds);
      propertyCache.put(scopeKey, classIdent, objectIdent, propertyName, classIdents);
      tracePut(scopeKey, classIdent, objectIdent, propertyName);
      return new CachedClassDescriptionSet(this, scope, classIdents);
   }

   /**
    * Removes from the cache and returns the class description for the given
    * class identifier, fetching it again and putting it into the cache.
    *
    * @param   scope          The instantiating scope.
    * @param   classIdent     The class identifier.
    * @return  A read-only class description object.
    * @see     CachedClassDescription
    */
   public ClassDescription refreshClassDescription (
      InstantiatingScope scope,
      String classIdent )
   {
      evictClassDescription(scope, classIdent);
      return getClassDescription(scope, classIdent);
   }

   /**
    * Removes from the cache and returns the class descriptions for the given
    * array of class identifiers, fetching them again and putting them into
    * the cache.
    *
    * @param   scope          The instantiating scope.
    * @param   classIdents    The array of class identifiers.
    * @return  The array of read-only class description objects.
    * @see     CachedClassDescription
    */
   public ClassDescription[] refreshClassDescriptions (
      InstantiatingScope scope,
      String[] classIdents )
   {
      evictClassDescriptions(scope, classIdents);
      return getClassDescriptions(scope, classIdents);
   }

   /**
    * Clears the cache and fetches again every class description that was
    * cached, per scope.
    */
   public void refreshAllClassDescriptions(){
      // The identifiers are captured before clearing; clearing first would leave nothing to
      // refetch.
      Map map = objects.getAllScopeClassIdents();
      objects.clear();
      Iterator it = map.entrySet().iterator();
      while(it.hasNext()){
         Map.Entry entry = (Map.Entry)it.next();
         InstantiatingScope scope = (InstantiatingScope)entry.getKey();
         Set set = (Set)entry.getValue();
         String[] classIdents = (String[])set.toArray(new String[set.size()]);
         // Access and scope-key entries are kept, so refetched descriptions may still be served
         // from the access cache's record of subjects.
         getClassDescriptions(scope, classIdents);
      }
   }

   /**
    * Removes a class description from the cache.
    *
    * @param   scope          The instantiating scope.
    * @param   classIdent     The class identifier.
    */
   public void evictClassDescription (
      InstantiatingScope scope,
      String classIdent )
   {
      if ( !objects.isEnabled() ) {
         return;
      }

      util.validateScope(scope);
      util.validateClassIdent(classIdent);

      ScopeKey scopeKey = scopeKeys.get(scope);
      objects.remove(scopeKey, classIdent);
   }

   /**
    * Removes class descriptions from the cache.
    *
    * @param   scope          The instantiating scope.
    * @param   classIdents    The array of class identifiers.
    */
   public void evictClassDescriptions (
      InstantiatingScope scope,
      String[] classIdents )
   {
      for ( int i = 0; i < classIdents.length; i++ ) {
         evictClassDescription(scope, classIdents[i]);
      }
   }

   /**
    * Removes all class descriptions from the cache for a given scope.
    *
    * @param   scope          The instantiating scope.
    */
   public void evictClassDescriptions (
      Scope scope )
   {
      Map map = objects.getAllScopeClassIdents();
      Set classIdsSet = (Set)map.get(scope);
      // Nothing is done for a scope with no cached classes.
      if(classIdsSet==null||classIdsSet.size()<1)
         return;

      String[] classIdents = (String[])classIdsSet.toArray(new String[classIdsSet.size()]);
      for ( int i = 0; i<classIdents.length; i++ ) {
         // The scope is cast to InstantiatingScope; a Scope of another kind throws
         // ClassCastException here.
         evictClassDescription((InstantiatingScope)scope, classIdents[i]);
      }
   }

   /**
    * Removes all class descriptions from the cache.
    */
   public void evictAllClassDescriptions ( )
   {
      // All four caches are cleared together, so no access record or property entry outlives the
      // descriptions it refers to.
      objects.clear();
      accessCache.clear();
      scopeKeys.clear();
      propertyCache.clear();
   }

   // MetadataCache Methods //////////////////////////////////////////////////

   public Object getParameter (
      ConfigurationParameter parameter )
   {
      return parameters.getParameter(parameter);
   }

   public Object setParameter (
      ConfigurationParameter parameter,
      Object value )
   {
      return parameters.setParameter(parameter, value);
   }

   public void setParameters (
      ConfigurationParameters parameters )
   {
      this.parameters.setParameters(parameters);
   }

   // TRACE METHODS //////////////////////////////////////////////////////////

   /**
    * Writes to the trace log the cache miss information for a subject for
    * which access by the subject to a class description has not been
    * cached.
    *
    * @param   scopeKey       The scope key.
    * @param   subject        The authenticated subject.
    */
   private void traceInaccessible (
      ScopeKey scopeKey,
      Subject subject )
   {
      if ( logger.isDetailTraceEnabled() ) {
         logger.traceDetail(new StringBuilder("Cache").
                            append(getCacheAddress()).
                            append(" miss: scopeKey=").
                            append(scopeKey).
                            append(", subject=").
                            append(subject).
                            toString());
      }
   }

   /**
    * Writes to the trace log the cache hit information for a class
    * description retrieved from the cache.
    *
    * @param   scopeKey       The scope key.
    * @param   classIdent     The class identifier.
    */
   private void traceHit (
      ScopeKey scopeKey,
      String classIdent )
   {
      if ( logger.isDetailTraceEnabled() ) {
         logger.traceDetail(new StringBuilder("Cache").
                            append(getCacheAddress()).
                            append(" hit: classIdent=").
                            append(classIdent).
                            append(", scopeKey=").
                            append(scopeKey).
                            append(", locale=").
                            append(UserContext.get().getLocale()).
                            toString());
      }
   }

   /**
    * Writes to the trace log the cache put information for a class
    * description.
    *
    * @param   scopeKey       The scope key.
    * @param   classIdent     The class identifier.
    */
   private void tracePut (
      ScopeKey scopeKey,
      String classIdent )
   {
      if ( logger.isDetailTraceEnabled() ) {
         logger.traceDetail(new StringBuilder("Cache").
                            append(getCacheAddress()).
                            append(" put: classIdent=").
                            append(classIdent).
                            append(", scopeKey=").
                            append(scopeKey).
                            append(", locale=").
                            append(UserContext.get().getLocale()).
                            toString());
      }
   }

   /**
    * Writes to the trace log the cache hit information for class
    * descriptions retrieved from the property cache.
    *
    * @param   scopeKey       The scope key.
    * @param   classIdent     The class identifier.
    * @param   objectIdent    The object identifier.
    * @param   propertyName   The property name.
    */
   private void traceHit (
      ScopeKey scopeKey,
      String classIdent,
      String objectIdent,
      String propertyName )
   {
      if ( logger.isDetailTraceEnabled() ) {
         logger.traceDetail(new StringBuilder("Cache").
                            append(getCacheAddress()).
                            append(" hit: propertyName=").
                            append(propertyName).
                            append(", objectIdent=").
                            append(objectIdent).
                            append(", classIdent=").
                            append(classIdent).
                            append(", scopeKey=").
                            append(scopeKey).
                            append(", locale=").
                            append(UserContext.get().getLocale()).
                            toString());
      }
   }

   /**
    * Writes to the trace log the cache put information for class descriptions
    * put into the property cache.
    *
    * @param   scopeKey       The scope key.
    * @param   classIdent     The class identifier.
    * @param   objectIdent    The object identifier.
    * @param   propertyName   The property name.
    */
   private void tracePut (
      ScopeKey scopeKey,
      String classIdent,
      String objectIdent,
      String propertyName )
   {
      if ( logger.isDetailTraceEnabled() ) {
         logger.traceDetail(new StringBuilder("Cache").
                            append(getCacheAddress()).
                            append(" put: propertyName=").
                            append(propertyName).
                            append(", objectIdent=").
                            append(objectIdent).
                            append(", classIdent=").
                            append(classIdent).
                            append(", scopeKey=").
                            append(scopeKey).
                            append(", locale=").
                            append(UserContext.get().getLocale()).
                            toString());
      }
   }

   /**
    * Writes to the trace log the disabled cache information for a class
    * description requested from the cache.
    *
    * @param   scope          The instantiating scope.
    * @param   classIdent     The class identifier.
    */
   private void traceDisabled (
      InstantiatingScope scope,
      String classIdent )
   {
      if ( logger.isDetailTraceEnabled() ) {
         logger.traceDetail(new StringBuilder("Cache").
                            append(getCacheAddress()).
                            append(" disabled: classIdent=").
                            append(classIdent).
                            append(", scopeIdent=").
                            append(util.getObjectIdent(scope)).
                            toString());
      }
   }

   /**
    * Writes to the trace log the disabled cache information for a class
    * description array requested from the cache.
    *
    * @param   scope          The instantiating scope.
    * @param   classIdents    The array of class identifiers.
    */
   private void traceDisabled (
      InstantiatingScope scope,
      String[] classIdents )
   {
      if ( logger.isDetailTraceEnabled() ) {
         logger.traceDetail(new StringBuilder("Cache").
                            append(getCacheAddress()).
                            append(" disabled: classIdents=").
                            append(util.getList(classIdents)).
                            append(", scopeIdent=").
                            append(util.getObjectIdent(scope)).
                            toString());
      }
   }

   /**
    * Returns the cache address used in trace messages.
    *
    * @return  Always an empty string.
    */
   private String getCacheAddress ( )
   {
      return "";
   }
}
