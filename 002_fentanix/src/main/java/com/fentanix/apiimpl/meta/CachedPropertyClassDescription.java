package com.fentanix.apiimpl.meta;

import com.fentanix.api.core.IndependentObject;
import com.fentanix.api.core.InstantiatingScope;
import com.fentanix.api.property.PropertyFilter;
import com.fentanix.apiimpl.core.ObjectReferenceBase;
import com.fentanix.apiimpl.property.PropertyEngineObjectImpl;

import java.io.ObjectStreamException;

/**
 * Decorates the {@link PropertyEngineObjectImpl} interface to return a
 * read-through cached object for the engine object containing the property.
 */
class CachedPropertyClassDescription
   extends
   CachedPropertyEngineObject
{
   // INSTANCE CONSTRUCTORS //////////////////////////////////////////////////

   /**
    * Constructor.
    *
    * @param   cd             The encapsulating engine object.
    * @param   property       The property.
    */
   CachedPropertyClassDescription (
      CachedClassDescription cd,
      PropertyEngineObjectImpl property )
   {
      super(cd, property);
   }

   // INSTANCE METHODS ///////////////////////////////////////////////////////

   /**
    * Returns the object for the given instance value.
    *
    * @param   value          The instance value.
    * @return  The object for the given value.
    */
   protected Object getObjectValue ( Object value )
   {
      // Every read of the value goes through the cache rather than holding the fetched
      // description.
      return fetchIndependentObject(value, null);
   }

   /**
    * Fetches and returns a class description object for the given property
    * value.
    *
    * @param   value          The instance value.
    * @param   pf             The property filter, which is not used when
    *                         fetching class description objects.
    * @return  The class description object.
    */
   protected IndependentObject fetchIndependentObject (
      Object value,
      PropertyFilter pf )
   {
      Cache cache = cd.getCache();
      InstantiatingScope scope = cd.getInstantiatingScope();
      // The value is expected to be an object reference; wrapProperties reduces independent
      // objects to references before this wrapper is built.
      String objectIdent = ((ObjectReferenceBase)value).getObjectIdentity();
      return cache.getClassDescription(scope, objectIdent);
   }

   private Object writeReplace () throws ObjectStreamException
   {
      // Serializes as a plain property, leaving out the link to the cached description.
      return new PropertyEngineObjectImpl(this);
   }
}
