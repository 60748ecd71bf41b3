/*
 * Holds a set of class descriptions as a list of class identifier strings and resolves them only
 * when the set is read. The `toArray` method passes the identifiers to the cache together with the
 * stored scope. Serialization writes a plain set of the resolved descriptions instead.
 */
package com.fentanix.apiimpl.meta;

import com.fentanix.api.core.InstantiatingScope;
import com.fentanix.api.meta.ClassDescription;
import com.fentanix.api.meta.MetadataCache;
import com.fentanix.apiimpl.core.SubSetImpl;

import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Decorates the {@link SubSetImpl} interface to return a read-through
 * cached class description set.
 */
class CachedClassDescriptionSet
   extends
   SubSetImpl
   implements
   CachedObject
{
   // INSTANCE VARIABLES /////////////////////////////////////////////////////

   /**
    * A common reference to the cache.
    */
   private final MetadataCache cache;

   /**
    * The instantiating scope of the cached object.
    */
   private final InstantiatingScope scope;

   // CONSTRUCTORS ///////////////////////////////////////////////////////////

   /**
    * Constructor.
    */
   CachedClassDescriptionSet (
      MetadataCache cache,
      InstantiatingScope scope,
      ArrayList classIdents )
   {
      // The list holds class identifier strings, not description objects.
      super(ClassDescription.class, classIdents);
      this.cache = cache;
      this.scope = scope;
   }

   /**
    * Constructor.
    */
   CachedClassDescriptionSet (
      CachedClassDescriptionSet set )
   {
      // Takes the other set's list, cache and scope, so the copy resolves identifiers against the
      // same scope.
      super(ClassDescription.class, (ArrayList)set.getList());
      this.cache = set.cache;
      this.scope = set.scope;
   }

   // INSTANCE METHODS ///////////////////////////////////////////////////////

   protected Object[] toArray (
      List list )
   {
      // Each call goes back to the cache, which fetches again any entry that is not cached;
      // identifiers ["A","B"] yield two descriptions in that order.
      return cache.getClassDescriptions(
         scope,
         (String[])list.toArray(new String[list.size()]));
   }

   private Object writeReplace () throws ObjectStreamException
   {
      // Writes resolved descriptions in a plain set, so neither the cache nor the scope is
      // serialized.
      return new SubSetImpl(
         ClassDescription.class,
         new ArrayList(Arrays.asList(toArray(getList()))));
   }
}
