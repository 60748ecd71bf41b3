package com.fentanix.apiimpl.meta;

import com.fentanix.apiimpl.util.CacheMap;
import com.fentanix.apiimpl.util.Subjects;

import java.util.HashSet;
import java.util.Set;

import javax.security.auth.Subject;

/**
 * Defines the cache of object stores accessible by subjects.
 *
 * @see     Cache
 */
class AccessCache
{
   // INSTANCE VARIABLES /////////////////////////////////////////////////////

   /**
    * The map of subjects to sets of object stores accessible by the
    * subjects. The key object type is Subject and the value object type
    * is a Set of ScopeKey objects.
    */
   private final CacheMap subjectScopes = new CacheMap();

   // INSTANCE METHODS ///////////////////////////////////////////////////////

   /**
    * Sets whether or not caching is enabled.
    *
    * @param   enabled        <code>true</code> if caching is enabled,
    *                         or <code>false</code> if caching is disabled.
    */
   synchronized void setEnabled ( boolean enabled )
   {
      subjectScopes.setEnabled(enabled);
   }

   /**
    * Tests whether or not an object store is accessible by a subject.
    *
    * @param   scopeKey          The scope key.
    * @param   subject           The authenticated subject.
    * @return  <code>true</code> if the object store is accessible by the
    *          subject, or <code>false</code> if the object store is not
    *          accessible.
    */
   synchronized boolean isAccessible ( ScopeKey scopeKey, Subject subject )
   {
      // A null set means no access has been recorded for this subject yet, which reads as not
      // accessible.
      Set scopeKeys = (Set)subjectScopes.getValue(subject);
      return (scopeKeys != null) && scopeKeys.contains(scopeKey);
   }

   /**
    * Sets whether or not an object store is accessible by a subject.
    *
    * @param   scopeKey          The scope key.
    * @param   subject           The authenticated subject.
    */
   synchronized void setAccessible ( ScopeKey scopeKey, Subject subject )
   {
      Set scopeKeys = (Set)subjectScopes.getValue(subject);
      if ( scopeKeys == null ) {
         // A subject that can still be modified is cloned before it becomes a key, so later
         // changes by the caller cannot alter the stored key; read-only subjects are stored as
         // they are.
         if ( !subject.isReadOnly() ) {
            subject = Subjects.clone(subject, true);
         }
         scopeKeys = new HashSet();
         subjectScopes.putValue(subject, scopeKeys);
      }
      // Adding the same scope key twice leaves a single entry, since the value is a set.
      scopeKeys.add(scopeKey);
   }

   /**
    * Sets the time to live for entries in the cache.
    *
    * @param   ttl            The time to live.
    */
   synchronized void setTTL ( long ttl )
   {
      subjectScopes.setTTL(ttl);
   }

   /**
    * Removes all entries from the cache.
    */
   synchronized void clear ( )
   {
      subjectScopes.clear();
   }
}
