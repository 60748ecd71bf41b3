package com.fentanix.apiimpl.meta;

import com.fentanix.api.core.Connection;
import com.fentanix.api.core.IndependentObject;
import com.fentanix.api.core.InstantiatingScope;
import com.fentanix.api.core.Scope;
import com.fentanix.api.property.Property;
import com.fentanix.api.property.PropertyFilter;
import com.fentanix.apiimpl.core.ClassDescriptionImpl;
import com.fentanix.apiimpl.core.EngineObjectImpl;
import com.fentanix.apiimpl.core.ListImpl;
import com.fentanix.apiimpl.core.ObjectReferenceBase;
import com.fentanix.apiimpl.property.PropertiesImpl;
import com.fentanix.apiimpl.property.PropertyEngineObjectImpl;
import com.fentanix.apiimpl.property.PropertyEngineObjectListImpl;
import com.fentanix.apiimpl.property.PropertyEngineObjectSetImpl;
import com.fentanix.apiimpl.property.PropertyImpl;
import com.fentanix.apiimpl.property.UnevaluatedPropertyValue;

import java.io.ObjectStreamException;
import java.lang.reflect.Constructor;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.Iterator;
import java.util.List;

/**
 * Decorates the {@link ClassDescriptionImpl} interface to return a read-through
 * cached class description object.
 */
class CachedClassDescription
   extends
   ClassDescriptionImpl
   implements
   CachedObject
{
   // INSTANCE VARIABLES /////////////////////////////////////////////////////

   /**
    * A common reference to the cache.
    */
   private final Cache cache;

   /**
    * The instantiating scope of the immediately contained class
    * description object.
    */
   private final InstantiatingScope scope;

   /**
    * The metadata cache utility methods.
    */
   private static final Util util = Util.INSTANCE;

   // CONSTRUCTORS ///////////////////////////////////////////////////////////

   /**
    * Constructor.
    */
   CachedClassDescription (
      Cache cache,
      InstantiatingScope scope,
      ClassDescriptionImpl object )
   {
      // The wrapper takes its connection, class and reference from the fetched description and
      // then adopts its data.
      super(
         object.getConnection(),
         object.getObjectReference().getClassIdentity(),
         (ObjectReferenceBase)object.getObjectReference());
      this.cache = cache;
      this.scope = scope;
      setObject(object);
      // Child properties are wrapped once here, at construction, before the object is shared
      // through the cache.
      wrapProperties(this);
   }

   /**
    * Wraps child objects in wrapper objects that return cached properties
    * or fetch independent objects through the common cache.
    *
    * @param   object         The parent engine object.
    */
   private void wrapProperties ( EngineObjectImpl object )
   {
      PropertiesImpl props = object.getPropertiesImpl();
      Iterator i = props.iterator();

      while ( i.hasNext() ) {
         PropertyImpl value = (PropertyImpl)i.next();
         // Properties already wrapped are skipped, so the walk does not wrap a value twice.
         if ( value instanceof CachedObject ) { // already initialized
            continue;
         }
         // Wrap children objects.
         if ( value instanceof PropertyEngineObjectImpl ) {
            PropertyEngineObjectImpl property =
               (PropertyEngineObjectImpl)value;
            Object instance = property.getInstanceValue();

            // Independent objects are reduced to references so the cached copy holds no live
            // object; they are fetched again through the wrappers on access.
            if ( instance instanceof IndependentObject ) {
               // The value is reset to the object reference before the
               // class description object is stored in the common cache.
               instance = ((IndependentObject)instance).getObjectReference();
               property.setInstanceValue(instance);
            }

            if ( util.isClassDescriptionReference(instance) ) {
               // A self reference is pointed at this wrapper rather than fetched again, which
               // would recurse into the cache.
               if ( this.getObjectReference().equals(instance) ) {
                  // A property can reference the containing class description.
                  property.setInstanceValue(this);
               }
               else {
                  props.put(new CachedPropertyClassDescription(this, property));
               }
            }
            else if ( instance != null ) {
               props.put(new CachedPropertyEngineObject(this, property));
            }
            
            // Dependent child objects are walked too, so their nested properties are wrapped as
            // well.
            if ( instance instanceof EngineObjectImpl ) {
               wrapProperties((EngineObjectImpl)instance);
            }
         }
         else if ( value instanceof PropertyEngineObjectListImpl ) {
            PropertyEngineObjectListImpl property =
               (PropertyEngineObjectListImpl)value;
            Object instance = property.getInstanceValue();
            if ( instance instanceof ListImpl ) {
               wrapProperties((ListImpl)instance);
            }
            else if ( instance instanceof UnevaluatedPropertyValue ) {
               props.put(new CachedPropertyEngineObjectList(this, property));
            }
         }
         else if ( value instanceof PropertyEngineObjectSetImpl ) {
            PropertyEngineObjectSetImpl property =
               (PropertyEngineObjectSetImpl)value;
            if ( util.isClassDescriptionPropertyUnevaluatedSet(property) ) {
               props.put(new CachedPropertyClassDescriptionSet(this, property));
            }
            else if ( property.getInstanceValue() != null ) {
               props.put(new CachedPropertyEngineObjectSet(this, property));
            }
         }
      }
   }

   /**
    * Wraps child objects in wrapper objects that return cached properties
    * or fetch independent objects through the common cache.
    *
    * @param   value          The parent list value.
    */
   void wrapProperties ( ListImpl value )
   {
      if ( value == null ) {
         return;
      }

      List list = value.getOriginalList();
      if ( list == null || list.size() == 0 ) {
         return;
      }

      Iterator elements = list.iterator();
      while ( elements.hasNext() ) {
         Object element = elements.next();
         if ( element instanceof EngineObjectImpl ) {
            wrapProperties((EngineObjectImpl)element);
         }
      }
   }

   // INSTANCE METHODS ///////////////////////////////////////////////////////

   /**
    * Returns the common cache.
    *
    * @return  The common cache.
    */
   Cache getCache ( )
   {
      return cache;
   }

   /**
    * Returns the instantiating scope used to retrieve the cache object.
    *
    * @return  The instantiating scope.
    */
   InstantiatingScope getInstantiatingScope ( )
   {
      return scope;
   }

   // EngineObject Methods ///////////////////////////////////////////////////

   public Scope getScope ( )
   {
      return util.createScope(scope);
   }

   // ClassDescription Methods ///////////////////////////////////////////////

   public Boolean describedIsOfClass (
      String className )
   {
      return cache.describedIsOfClass(this, className);
   }

   // IndependentObject Methods //////////////////////////////////////////////

   public void refresh ( )
   {
      // ignore
   }

   public void refresh (
      String[] uniquePropertyNames )
   {
      // ignore
   }

   public void refresh (
      PropertyFilter pf )
   {
      // ignore
   }

   public void fetchProperties (
      String[] propertyNames )
   {
      // ignore
   }

   public void fetchProperties (
      PropertyFilter pf )
   {
      // ignore
   }

   public Property fetchProperty (
      String propertyName,
      PropertyFilter pf )
   {
      // The filter is ignored and the cached property is returned.
      return getProperty(propertyName);
   }

   public Property fetchProperty (
      String propertyName,
      PropertyFilter pf,
      Integer pageSize)
   {
      return getProperty(propertyName);
   }

   protected Class getEqualsClass ( )
   {
      return ClassDescriptionImpl.class;
   }
   
   
   /**
    * The constructor is looked up once under a privileged action; any failure turns into an Error
    * when the class is loaded.
    */
   private static final Constructor classDescriptionConstructor =
      (Constructor)AccessController.doPrivileged(new PrivilegedAction()
   {
      public Object run ()
      {
         try {
            Class[] params = { Connection.class, String.class, ObjectReferenceBase.class };
            Constructor c = ClassDescriptionImpl.class.getDeclaredConstructor(params);
            c.setAccessible(true);
            return c;
         }
         catch ( Exception e ) {
            throw new Error(e);
         }
      }
   });
   
   // Serializes as a plain ClassDescriptionImpl holding this object's data.
   private Object writeReplace () throws ObjectStreamException
   {
      return AccessController.doPrivileged(new PrivilegedAction() {
         public Object run () {
            try {
               Object[] args = {
                  getConnection(),
                  getObjectReference().getClassIdentity(),
                  getObjectReference() };
               ClassDescriptionImpl cd = (ClassDescriptionImpl)classDescriptionConstructor.newInstance(args);
               // The plain copy takes this object's data, so the stream holds no reference to the
               // cache or scope.
               cd.setObject(CachedClassDescription.this);
               return cd;
            }
            catch ( Exception e ) {
               throw new Error(e);
            }
         }
      });
   }
}
