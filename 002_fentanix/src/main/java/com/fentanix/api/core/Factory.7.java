package com.fentanix.api.core;
import com.fentanix.api.collection.DirectoryConfigurationList;
import com.fentanix.api.collection.ExternalPropertyAliasList;
import com.fentanix.api.collection.PropertyDefinitionList;
import com.fentanix.api.collection.RealmSet;
import com.fentanix.api.constants.ReservationType;
import com.fentanix.api.property.PropertyFilter;
import com.fentanix.api.util.Id;
import com.fentanix.apiimpl.core.ActionImpl;
import com.fentanix.apiimpl.core.CheckoutEventImpl;
import com.fentanix.apiimpl.core.ClassDefinitionImpl;
import com.fentanix.apiimpl.core.CmTaskImpl;
import com.fentanix.apiimpl.core.ConnectionImpl;
import com.fentanix.apiimpl.core.CustomObjectImpl;
import com.fentanix.apiimpl.core.DatabaseStorageAreaImpl;
import com.fentanix.apiimpl.core.DependentIdentity;
import com.fentanix.apiimpl.core.DispatchEntries;
import com.fentanix.apiimpl.core.DomainImpl;
import com.fentanix.apiimpl.core.EngineObjectUtil;
import com.fentanix.apiimpl.core.EventClassDefinitionImpl;
import com.fentanix.apiimpl.core.FileStorageAreaImpl;
import com.fentanix.apiimpl.core.GetContentEventImpl;
import com.fentanix.apiimpl.core.GlobalIdentity;
import com.fentanix.apiimpl.core.IndependentlyPersistableObjectImpl;
import com.fentanix.apiimpl.core.ObjectByPath;
import com.fentanix.apiimpl.core.ObjectFactory;
import com.fentanix.apiimpl.core.ObjectStoreImpl;
import com.fentanix.apiimpl.core.RealmImpl;
import com.fentanix.apiimpl.core.Session;
import com.fentanix.apiimpl.core.SubListImpl;
import com.fentanix.apiimpl.core.SubscribableClassDefinitionImpl;
import com.fentanix.apiimpl.core.VerityDomainConfigurationImpl;
import com.fentanix.apiimpl.core.WorkflowDefinitionImpl;
import com.fentanix.apiimpl.property.PropertyImpl;
import com.fentanix.apiimpl.property.UnevaluatedPropertyValue;
import com.fentanix.apiimpl.util.SessionLocator;

/**
 * Groups one static nested class per object type. Each nested class has a private constructor and
 * only static methods. getInstance returns an instance that its javadoc calls unpopulated.
 * fetchInstance returns one populated with the properties named by the filter. createInstance
 * attaches a create pending action to an instance obtained from getInstance.
 */
public class Factory
{
   public static class VerityDomainConfiguration 
   {
      private VerityDomainConfiguration() {
         //noop
      }

      /**
       * Retrieves a <code>VerityDomainConfiguration</code> object instance.
       * The instance is not populated with property values from the server.
       * @param domain the domain to which this Verity domain configuration 
       * belongs
       * @return the new Verity domain configuration instance
       */
      public static com.fentanix.api.admin.VerityDomainConfiguration getInstance(com.fentanix.api.core.Domain domain)
      {
         // The (String)null cast picks the ObjectFactory.getInstance overload whose fourth
         // argument is a String. The getInstance taking an Id below calls the same method with an
         // Id in that position, so an untyped null there would be ambiguous and would not compile.
         // This overload supplies no identity for the object.
         return (com.fentanix.api.admin.VerityDomainConfiguration)ObjectFactory
            .getInstance(domain.getConnection(),"VerityDomainConfiguration",
                         null,
                         (String)null,
                         (DomainImpl)domain);
      }

      /**
       * Retrieves a <code>VerityDomainConfiguration</code> object instance.
       * The instance is populated with property values from the server.
       * @param domain the domain to which this Verity domain configuration 
       * belongs
       * @param propertyFilter the set of properties to return
       * @return the new Verity domain configuration instance
       */
      public static com.fentanix.api.admin.VerityDomainConfiguration fetchInstance(com.fentanix.api.core.Domain domain, PropertyFilter propertyFilter)
      {
         // This overload takes no id, so Id.ZERO_ID is passed as the identity. The fetchInstance
         // below takes a caller-supplied id instead.
         return (com.fentanix.api.admin.VerityDomainConfiguration)domain.fetchObject("VerityDomainConfiguration",Id.ZERO_ID, propertyFilter);
      }

      /**
       * Persists a <code>VerityDomainConfiguration</code> object.
       * @param domain the domain to which this Verity domain configuration 
       * belongs
       * @return the new Verity domain configuration instance
       */
      public static com.fentanix.api.admin.VerityDomainConfiguration createInstance(com.fentanix.api.core.Domain domain)
      {
         // Builds the unpopulated instance first, with no identity argument, so that the pending
         // action on the next line has an object to attach to.
         com.fentanix.api.admin.VerityDomainConfiguration obj = getInstance(domain);
         // The create pending action is attached to the instance that getInstance returned. The
         // steps must stay in this order, and obj itself is what the caller receives.
         IndependentlyPersistableObjectImpl.addCreatePendingAction((IndependentlyPersistableObjectImpl)obj);
         return obj;
      }
      /**
       * Retrieves a <code>VerityDomainConfiguration</code> object instance.
       * The instance is not populated with property values from the server.
       * @param domain the domain to which this Verity domain configuration 
       * belongs
       * @param id the guid to use to create the document instance
       * @return the new Verity domain configuration instance
       */
      public static com.fentanix.api.admin.VerityDomainConfiguration getInstance(com.fentanix.api.core.Domain domain, Id id)
      {
         // Passing an Id in the fourth position selects the Id-identity overload. The (String)null
         // getInstance above selects the String overload instead.
         return (VerityDomainConfigurationImpl)ObjectFactory.getInstance(domain.getConnection(),
                                                                         "VerityDomainConfiguration",
                                                                         null,
                                                                         id,
                                                                         (DomainImpl)domain);
      }

      /**
       * Retrieves a <code>VerityDomainConfiguration</code> object instance.
       * The instance is populated with property values from the server.
       * @param domain the domain to which this Verity domain configuration 
       * belongs
       * @param id the guid to use to create the document instance
       * @param propertyFilter the set of properties to return
       * @return the new Verity domain configuration instance
       */
      public static com.fentanix.api.admin.VerityDomainConfiguration fetchInstance(com.fentanix.api.core.Domain domain, Id id, PropertyFilter propertyFilter)
      {
         return (com.fentanix.api.admin.VerityDomainConfiguration)domain.fetchObject("VerityDomainConfiguration", id, propertyFilter);
      }
   }
   

   public static class Action 
   {
      private Action() {
         //noop
      }

      /**
       * Retrieves an <code>Action</code> object instance.
       * The instance is not populated with property values from the server.
       * @param os the object store containing the action
       * @param id the guid to use to create the action instance
       * @return the new action instance
       */
      public static com.fentanix.api.events.Action getInstance(com.fentanix.api.core.ObjectStore os, Id id)
      {
         // The (String[])null cast selects the overload taking an array of super class names,
         // rather than the one taking a single base class name String. The className-taking
         // getInstance methods use that other overload. Null here supplies no names.
         return (ActionImpl)ObjectFactory
            .getInstance((ObjectStoreImpl)os,
                         "Action",
                         (String[])null,
                         id);
      }

      /**
       * Retrieves an <code>Action</code> object instance.
       * The instance is populated with property values from the server.
       * @param os the object store containing the object
       * @param id the guid to use to create the object
       * @param propertyFilter the set of properties to return
       * @return the new object instance
       */
      public static com.fentanix.api.events.Action fetchInstance(com.fentanix.api.core.ObjectStore os, 
                                                                Id id, 
                                                                PropertyFilter propertyFilter) 
      {
         // The cast to Action throws ClassCastException if the returned object is of another type.
         return (com.fentanix.api.events.Action)os.fetchObject("Action", id, propertyFilter);
      }
   }
   

   public static class DatabaseStorageArea 
   {
      private DatabaseStorageArea() {
         //noop
      }

      /**
       * Retrieves a <code>DatabaseStorageArea</code> object instance.
       * The instance is not populated with property values from the server.
       * @param os the object store containing the object
       * @param id the guid to use to create the object instance
       * @return the new object instance
       */
      public static com.fentanix.api.admin.DatabaseStorageArea getInstance(com.fentanix.api.core.ObjectStore os, Id id)
      {
         return (DatabaseStorageAreaImpl)ObjectFactory
            .getInstance((ObjectStoreImpl)os,
                         "DatabaseStorageArea",
                         (String[])null,
                         id);
      }

      /**
       * Retrieves a <code>DatabaseStorageArea</code> object instance.
       * The instance is populated with property values from the server.
       * @param os the object store containing the object
       * @param id the guid to use to create the object
       * @param propertyFilter the set of properties to return
       * @return the new object instance
       */
      public static com.fentanix.api.admin.DatabaseStorageArea fetchInstance(com.fentanix.api.core.ObjectStore os, 
                                                                Id id, 
                                                                PropertyFilter propertyFilter) 
      {
         return (com.fentanix.api.admin.DatabaseStorageArea)os.fetchObject("DatabaseStorageArea", id, propertyFilter);
      }
   }
   

   public static class CustomObject 
   {
      private CustomObject() {
         //noop
      }

      /**
       * Retrieves a <code>CustomObject</code> object instance.
       * The instance is not populated with property values from the server.
       * @param objectStoreOfContainer the object store containing the container
       * @param className the class from which to create the object
       * @param searchPath the search path of the custom object
       * @return the new custom object instance
       */
      public static com.fentanix.api.core.CustomObject getInstance(com.fentanix.api.core.ObjectStore objectStoreOfContainer, 
                                                                  String className, 
                                                                  String searchPath)
      {
         // The lookup is by search path, not by id. The class name, the store and the path travel
         // together in one ObjectByPath.
         ObjectByPath obp = new ObjectByPath(className, 
                                             (ObjectStoreImpl)objectStoreOfContainer,
                                             searchPath);

         EngineObjectUtil.getSuperClassNames("CustomObject");
         // The base class name "CustomObject" is passed only when className is null or exactly
         // "CustomObject"; any other class name sends null. For example, "MyCustomClass" gives
         // null, while null or "CustomObject" gives "CustomObject". The null test comes first so
         // that equals is never called on a null className.
         return (com.fentanix.api.core.CustomObject)ObjectFactory
            .getInstanceByPath(obp, className == null || className.equals("CustomObject")?"CustomObject":(String)null, objectStoreOfContainer);
      }

      /**
       * Retrieves a <code>CustomObject</code> object instance.
       * The instance is populated with property values from the server.
       * @param os the object store containing the custom object
       * @param searchPath the search path of the custom object
       * @param propertyFilter the set of properties to return
       * @return the new custom object instance
       */
      public static com.fentanix.api.core.CustomObject fetchInstance(com.fentanix.api.core.ObjectStore os, 
                                                                    String searchPath, 
                                                                    PropertyFilter propertyFilter) 
      {
         // Looks the object up by search path. The overload taking an Id below looks it up by id.
         return (com.fentanix.api.core.CustomObject)os.fetchObject("CustomObject", searchPath, propertyFilter);
      }
      /**
       * Retrieves a <code>CustomObject</code> object instance.
       * The instance is not populated with property values from the server.
       * @param os the object store containing the custom object
       * @param className the class from which to create the document instance
       * @param id the guid to use to create the document instance
       * @return the new document instance
       */
      public static com.fentanix.api.core.CustomObject getInstance(com.fentanix.api.core.ObjectStore os, String className, Id id)
      {
         // Only a null className falls back to "CustomObject" here. Unlike the path-based
         // getInstance, passing "CustomObject" itself sends null as the base class name.
         return (CustomObjectImpl)ObjectFactory
            .getInstance((ObjectStoreImpl)os,
                         className,
                         (className == null)?"CustomObject":(String)null,
                         id);
      }

      /**
       * Retrieves a <code>CustomObject</code> object instance.
       * The instance is populated with property values from the server.
       * @param os the object store containing the custom object
       * @param id the guid to use to create the custom object
       * @param propertyFilter the set of properties to return
       * @return the new custom object instance
       */
      public static com.fentanix.api.core.CustomObject fetchInstance(com.fentanix.api.core.ObjectStore os, 
                                                                    Id id, 
                                                                    PropertyFilter propertyFilter) 
      {
         return (com.fentanix.api.core.CustomObject)os.fetchObject("CustomObject", id, propertyFilter);
      }
      /**
       * Creates a <code>CustomObject</code> object.
       * @param os the object store to which to save the new object
       * @param className the name of the class from which to create the object
       * @return the new object instance
       */
      public static com.fentanix.api.core.CustomObject createInstance(com.fentanix.api.core.ObjectStore os, String className)
      {
         // The (Id)null cast is required here. Both getInstance(ObjectStore, String, String) and
         // getInstance(ObjectStore, String, Id) accept a null third argument, so an untyped null
         // would be ambiguous. No id is supplied, unlike the three-argument createInstance below.
         com.fentanix.api.core.CustomObject obj = getInstance(os, className, (Id)null);
         return (com.fentanix.api.core.CustomObject)IndependentlyPersistableObjectImpl.addCreatePendingAction((IndependentlyPersistableObjectImpl)obj);
      }
      /**
       * Creates a <code>CustomObject</code> object.
       * @param os the object store to which to save the document
       * @param className the name of the class from which to create the object
       * @param id the id to use for the the new object
       * @return the new object instance
       */
      public static com.fentanix.api.core.CustomObject createInstance(com.fentanix.api.core.ObjectStore os, String className, Id id)
      {
         com.fentanix.api.core.CustomObject obj = getInstance(os, className, id);
         // The id is given to addCreatePendingAction as well, so the create request uses the same
         // id as the instance.
         return (com.fentanix.api.core.CustomObject)IndependentlyPersistableObjectImpl.addCreatePendingAction((IndependentlyPersistableObjectImpl)obj, id);
      }
   }
   

   public static class CmTask 
   {
      private CmTask() {
         //noop
      }

      /**
       * Creates a <code>CmTask</code> object.
       * @param objectStoreOfContainer the object store to save the document
       * @param className the name of the class to instantiate
       * @return the new document instance
       */
      public static com.fentanix.api.core.CmTask createInstance(com.fentanix.api.core.ObjectStore objectStoreOfContainer, String className)
      {
         com.fentanix.api.core.CmTask obj = getInstance(objectStoreOfContainer, className, (Id)null);
         return (com.fentanix.api.core.CmTask)IndependentlyPersistableObjectImpl.addCreatePendingAction((IndependentlyPersistableObjectImpl)obj);
      }
      /**
       * Creates a <code>CmTask</code> object.
       * @param objectStoreOfContainer the object store to save the document
       * @param className the name of the class to instantiate
       * @param id the id to use for the the new document instance
       * @return the new document instance
       */
      public static com.fentanix.api.core.CmTask createInstance(com.fentanix.api.core.ObjectStore objectStoreOfContainer, String className, Id id)
      {
         com.fentanix.api.core.CmTask obj = getInstance(objectStoreOfContainer, className, id);
         // The id is given to addCreatePendingAction as well, so the create request uses the same
         // id as the instance.
         return (com.fentanix.api.core.CmTask)IndependentlyPersistableObjectImpl.addCreatePendingAction((IndependentlyPersistableObjectImpl)obj, id);
      }
      /**
       * Retrieves an <code>CmTask</code> object instance. 
       * The instance is not populated with property values from the server.
       * @param os the object store containing the object
       * @param className the class from which to create the object
       * @param id the guid to use to create the object
       * @return the new object instance
       */
      public static com.fentanix.api.core.CmTask getInstance(com.fentanix.api.core.ObjectStore os, String className,Id id)
      {
         // "CmTask" is always passed as the base class name, whatever className is. The
         // CustomObject getInstance instead falls back to its base name only when className is
         // null.
         return (CmTaskImpl)ObjectFactory
            .getInstance((ObjectStoreImpl)os,
                         className,
                         "CmTask",
                         id);
      }

      /**
       * Retrieves an <code>CmTask</code> object instance.
       * The instance is populated with property values from the server.
       * @param os the object store containing the object
       * @param id the guid to use to create the object
       * @param propertyFilter the set of properties to return
       * @return the new object instance
       */
      public static com.fentanix.api.core.CmTask fetchInstance(com.fentanix.api.core.ObjectStore os, 
                                                              Id id, 
                                                              PropertyFilter propertyFilter) 
      {
         return (com.fentanix.api.core.CmTask)os.fetchObject("CmTask", id, propertyFilter);
      }
   }
   

   public static class ClassDefinition 
   {
      private ClassDefinition() {
         //noop
      }

      /**
       * Retrieves an <code>ClassDefinition</code> object instance.
       * The instance is populated with property values from the server.
       * <p>Example, <br>
       * Fetch PaperContent ClassDescription object:
       * <code>
       * ObjectStore os = Factory.ObjectStore.fetchInstance(domain, "DefaultObjectStore", null);
       * ClassDefinition docCDO = 
       *     Factory.ClassDefinition.fetchInstance(os,"PaperContent", null);
       * <br>
       * Fetch DocumentTitle attribute from PaperContent ClassDescription Id:
       * PaperContent_DocumentTitle_id="1001";
       * Id id1 = new Id(PaperContent_DocumentTitle_id);
       * <br>
       * Fetch Paper ClassDescription object:
       * String PaperDoc_cd_id="2001";
       * Id id2 = new Id(PaperDoc_cd_id);
       * ClassDefinition docCDO = Factory.ClassDefinition.fetchInstance(os,id2, null);
       * <br>
       * Fetch DeviceManufacturer attribute from Paper ClassDescription Id:
       * String pt_ClassDefinitionmfg_attrID = "2000";
       * Id id3 = new Id(pt_ClassDefinitionmfg_attrID);
       * ClassDefinition.fetchInstance(os,id3, null);
       * <br>
       * Fetch PhotoId attribute from Photos ClassDescription Id:
       * String Photo_PhotoId_id="3001";
       * Id id4 = new Id(Photo_PhotoId_id);
       * ClassDefinition.fetchInstance(os, id4, null);
       * </code>
       * @param os the object store containing the object
       * @param searchPath the identity of the object
       * @param propertyFilter the set of properties to return
       * @return the new object instance
       */
      public static com.fentanix.api.admin.ClassDefinition fetchInstance(com.fentanix.api.core.ObjectStore os, 
                                                                        String searchPath, 
                                                                        PropertyFilter propertyFilter) 
      {
         // Fetches by search path. The getInstance and fetchInstance below identify the definition
         // by id instead.
         return (com.fentanix.api.admin.ClassDefinition)os.fetchObject("ClassDefinition", searchPath, propertyFilter);
      }
      /**
       * Retrieves a <code>ClassDefinition</code> object instance.
       * The instance is not populated with property values from the server.
       * @param os the object store containing the object
       * @param id the guid to use to create the object instance
       * @return the new object instance
       */
      public static com.fentanix.api.admin.ClassDefinition getInstance(com.fentanix.api.core.ObjectStore os, Id id)
      {
         return (ClassDefinitionImpl)ObjectFactory
            .getInstance((ObjectStoreImpl)os,
                         "ClassDefinition",
                         (String[])null,
                         id);
      }

      /**
       * Retrieves a <code>ClassDefinition</code> object instance.
       * The instance is populated with property values from the server.
       * @param os the object store containing the object
       * @param id the guid to use to create the object
       * @param propertyFilter the set of properties to return
       * @return the new object instance
       */
      public static com.fentanix.api.admin.ClassDefinition fetchInstance(com.fentanix.api.core.ObjectStore os, 
         													Id id, 
         													PropertyFilter propertyFilter) 
      {
      	return (com.fentanix.api.admin.ClassDefinition)os.fetchObject("ClassDefinition", id, propertyFilter);
      }
   }
   

   public static class GetContentEvent 
   {
      private GetContentEvent() {
         //noop
      }

      /**
       * Retrieves a <code>GetContentEvent</code> object instance.
       * The instance is not populated with property values from the server.
       * @param os the object store containing the object
       * @param id the guid to use to create the object instance
       * @return the new object instance
       */
      public static com.fentanix.api.events.GetContentEvent getInstance(com.fentanix.api.core.ObjectStore os, Id id)
      {
         return (GetContentEventImpl)ObjectFactory
            .getInstance((ObjectStoreImpl)os,
                         "GetContentEvent",
                         (String[])null,
                         id);
      }

      /**
       * Retrieves a <code>GetContentEvent</code> object instance.
       * The instance is populated with property values from the server.
       * @param os the object store containing the object
       * @param id the guid to use to create the object
       * @param propertyFilter the set of properties to return
       * @return the new object instance
       */
      public static com.fentanix.api.events.GetContentEvent fetchInstance(com.fentanix.api.core.ObjectStore os, 
         													Id id, 
         													PropertyFilter propertyFilter) 
      {
      	return (com.fentanix.api.events.GetContentEvent)os.fetchObject("GetContentEvent", id, propertyFilter);
      }
   }
   

   public static class DirectoryConfiguration
   {
      private DirectoryConfiguration() {
         //noop
      }
      /**
       * Creates a <code>DirectoryConfiguration</code> object. 
       * @return the new directory configuration instance
       */
      public static com.fentanix.api.admin.DirectoryConfiguration createInstance() 
      {
         // Built from a DependentIdentity, with no super class names and a null connection. No
         // create pending action is attached here, unlike the createInstance methods of the
         // independently persistable types in this class.
         return (com.fentanix.api.admin.DirectoryConfiguration)ObjectFactory.getInstance(new DependentIdentity("DirectoryConfiguration"),
                                        			 										(String[])null,
                                               			 									null);
      }
      /**
       * Creates a list of <code>DirectoryConfiguration</code> objects. 
       * @return the new directory configuration list
       */
      public static DirectoryConfigurationList createList() {

         // Returns a new empty list. The list is typed by its element class, so only
         // DirectoryConfiguration elements belong in it.
         return new SubListImpl(com.fentanix.api.admin.DirectoryConfiguration.class);
      }
   }
   

   public static class MarkingSet 
   {
      private MarkingSet() {
         //noop
      }

      /**
       * Persists a <code>MarkingSet</code> object.
       * @param domain the domain to which this marking set 
       * belongs
       * @return the new marking set instance
       */
      public static com.fentanix.api.security.MarkingSet createInstance(com.fentanix.api.core.Domain domain)
      {
         // Passes a null id to getInstance. This class has only one two-argument getInstance, so
         // no cast is needed to select it. The instance is created without a caller-supplied id.
         return (com.fentanix.api.security.MarkingSet)IndependentlyPersistableObjectImpl.addCreatePendingAction((IndependentlyPersistableObjectImpl)getInstance(domain,null));
      }

      /**
       * Retrieves a <code>MarkingSet</code> object instance.
       * The instance is not populated with property values from the server.
       * @param domain the domain to which this marking set 
       * belongs
       * @param id the guid to use to create the object instance
       * @return the new marking set instance
       */
      public static com.fentanix.api.security.MarkingSet getInstance(com.fentanix.api.core.Domain domain, Id id)
      {
         // Objects scoped to a domain use the domain's connection and pass the domain itself as
         // the owner.
         return (com.fentanix.api.security.MarkingSet)ObjectFactory.getInstance(domain.getConnection(),"MarkingSet",
                         null,
                         id,
                         (DomainImpl)domain);
      }

      /**
       * Retrieves a <code>MarkingSet</code> object instance.
       * The instance is populated with property values from the server.
       * @param domain the domain to which this marking set 
       * belongs
       * @param id the guid to use to create the object
       * @param propertyFilter the set of properties to return
       * @return the new marking set instance
       */
      public static com.fentanix.api.security.MarkingSet fetchInstance(com.fentanix.api.core.Domain domain, 
         													Id id, 
         													PropertyFilter propertyFilter) 
      {
      	return (com.fentanix.api.security.MarkingSet)domain.fetchObject("MarkingSet", id, propertyFilter);
      }
   }
   

   public static class SnapLockFixedContentDevice 
   {
      private SnapLockFixedContentDevice() {
         //noop
      }
      
      /**
       * Persists a <code>SnapLockFixedContentDevice</code> object.
       * @param domain the domain to which this device 
       * belongs
       * @return the new device instance
       */
      public static com.fentanix.api.admin.SnapLockFixedContentDevice createInstance(com.fentanix.api.core.Domain domain)
      {
          // Passes a null id to getInstance, which is the only two-argument getInstance in this
          // class. The device is created without a caller-supplied id.
          return (com.fentanix.api.admin.SnapLockFixedContentDevice)IndependentlyPersistableObjectImpl.addCreatePendingAction((IndependentlyPersistableObjectImpl)getInstance(domain,null));
      }
      
      /**
       * Retrieves a <code>SnapLockFixedContentDevice</code> object instance.
       * The instance is not populated with property values from the server.
       * @param domain the domain to which this device 
       * belongs
       * @param id the guid to use to create the object instance
       * @return the new device instance
       */
      public static com.fentanix.api.admin.SnapLockFixedContentDevice getInstance(com.fentanix.api.core.Domain domain, Id id)
      {
         // Uses the domain's connection, with the domain as owner. The id may be null, as it is
         // when called from createInstance.
         return (com.fentanix.api.admin.SnapLockFixedContentDevice)ObjectFactory.getInstance(domain.getConnection(),"SnapLockFixedContentDevice",
                         null,
                         id,
                         (DomainImpl)domain);
      }

      /**
       * Retrieves a <code>SnapLockFixedContentDevice</code> object instance.
       * The instance is populated with property values from the server.
       * @param domain the domain to which this device 
       * belongs
       * @param id the guid to use to create the object
       * @param propertyFilter the set of properties to return
       * @return the new device instance
       */
      public static com.fentanix.api.admin.SnapLockFixedContentDevice fetchInstance(com.fentanix.api.core.Domain domain, 
         													Id id, 
         													PropertyFilter propertyFilter) 
      {
      	return (com.fentanix.api.admin.SnapLockFixedContentDevice)domain.fetchObject("SnapLockFixedContentDevice", id, propertyFilter);
      }
   }
   

   public static class ExternalPropertyAlias
   {
      private ExternalPropertyAlias() {
         //noop
      }

      /**
       * Creates an <code>ExternalPropertyAlias</code> object. 
       * @return the new external property alias instance
       */
      public static com.fentanix.api.replication.ExternalPropertyAlias createInstance() 
      {
         // Has no owner and no connection. Compare the overload below, which ties the alias to an
         // object store.
         return (com.fentanix.api.replication.ExternalPropertyAlias)ObjectFactory.getInstance(new DependentIdentity("ExternalPropertyAlias"),
                                        			 										(String[])null,
                                               			 									null);
      }
      /**
       * Creates an <code>ExternalPropertyAlias</code> object. 
       * @param objectStore the owner object store
       * @return the new external property alias instance
       */
      public static com.fentanix.api.replication.ExternalPropertyAlias createInstance(com.fentanix.api.core.ObjectStore objectStore) 
      {
         // This overload ties the alias to the given object store and passes that store's
         // connection. The no-argument createInstance passes null for both.
         return (com.fentanix.api.replication.ExternalPropertyAlias)ObjectFactory.getInstance(new DependentIdentity("ExternalPropertyAlias", (ObjectStoreImpl)objectStore),
                                        			 										null,
                                        			 										objectStore.getConnection());
      }
      /**
       * Creates a list of <code>ExternalPropertyAlias</code> objects. 
       * @return the new external property alias list
       */
      public static ExternalPropertyAliasList createList() {

         // Returns a new empty list typed by the ExternalPropertyAlias element class.
         return new SubListImpl(com.fentanix.api.replication.ExternalPropertyAlias.class);
      }
   }
   

   public static class CheckoutEvent 
   {
      private CheckoutEvent() {
         //noop
      }

      /**
       * Retrieves an <code>CheckoutEvent</code> object instance.
       * The instance is not populated with properties from the server.
       * @param os the object store containing the checkout event
       * @param id the guid to use to create the checkout event instance
       * @return the new checkout event instance
       */
      public static com.fentanix.api.events.CheckoutEvent getInstance(com.fentanix.api.core.ObjectStore os, Id id)
      {
         return (CheckoutEventImpl)ObjectFactory
            .getInstance((ObjectStoreImpl)os,
                         "CheckoutEvent",
                         (String[])null,
                         id);
      }

      /**
       * Retrieves a <code>CheckoutEvent</code> object instance.
       * The instance is populated with property values from the server.
       * @param os the object store containing the checkout event
       * @param id the guid to use to create the checkout event
       * @param propertyFilter the set of properties to return
       * @return the new checkout event instance
       */
      public static com.fentanix.api.events.CheckoutEvent fetchInstance(com.fentanix.api.core.ObjectStore os, 
                                                                       Id id, 
                                                                       PropertyFilter propertyFilter) 
      {
         return (com.fentanix.api.events.CheckoutEvent)os.fetchObject("CheckoutEvent", id, propertyFilter);
      }
   }
   

   public static class EventClassDefinition 
   {
      private EventClassDefinition() {
         //noop
      }

      /**
       * Retrieves an <code>EventClassDefinition</code> object instance.
       * The instance is populated with property values from the server.
       * <p>Example, <br>
       * Fetch PaperContent EventClassDescription object:
       * <code>
       * ObjectStore os = Factory.ObjectStore.fetchInstance(domain, "DefaultObjectStore", null);
       * EventClassDefinition docCDO = 
       *     Factory.EventClassDefinition.fetchInstance(os,"PaperContent", null);
       * <br>
       * Fetch DocumentTitle attribute from PaperContent EventClassDescription Id:
       * PaperContent_DocumentTitle_id="1001";
       * Id id1 = new Id(PaperContent_DocumentTitle_id);
       * <br>
       * Fetch Paper EventClassDescription object:
       * String PaperDoc_cd_id="2001";
       * Id id2 = new Id(PaperDoc_cd_id);
       * EventClassDefinition docCDO = Factory.EventClassDefinition.fetchInstance(os,id2, null);
       * <br>
       * Fetch DeviceManufacturer attribute from Paper EventClassDescription Id:
       * String pt_EventClassDefinitionmfg_attrID = "2000";
       * Id id3 = new Id(pt_EventClassDefinitionmfg_attrID);
       * EventClassDefinition.fetchInstance(os,id3, null);
       * <br>
       * Fetch PhotoId attribute from Photos EventClassDescription Id:
       * String Photo_PhotoId_id="3001";
       * Id id4 = new Id(Photo_PhotoId_id);
       * EventClassDefinition.fetchInstance(os, id4, null);
       * </code>
       * @param os the object store containing the object
       * @param searchPath the identity of the object
       * @param propertyFilter the set of properties to return
       * @return the new object instance
       */
      public static com.fentanix.api.admin.EventClassDefinition fetchInstance(com.fentanix.api.core.ObjectStore os, 
                                                                             String searchPath, 
                                                                             PropertyFilter propertyFilter) 
      {
         // Fetches by search path. The getInstance and fetchInstance below identify the definition
         // by id instead.
         return (com.fentanix.api.admin.EventClassDefinition)os.fetchObject("EventClassDefinition", searchPath, propertyFilter);
      }
      /**
       * Retrieves a <code>EventClassDefinition</code> object instance.
       * The instance is not populated with property values from the server.
       * @param os the object store containing the object
       * @param id the guid to use to create the object instance
       * @return the new object instance
       */
      public static com.fentanix.api.admin.EventClassDefinition getInstance(com.fentanix.api.core.ObjectStore os, Id id)
      {
         return (EventClassDefinitionImpl)ObjectFactory
            .getInstance((ObjectStoreImpl)os,
                         "EventClassDefinition",
                         (String[])null,
                         id);
      }

      /**
       * Retrieves a <code>EventClassDefinition</code> object instance.
       * The instance is populated with property values from the server.
       * @param os the object store containing the object
       * @param id the guid to use to create the object
       * @param propertyFilter the set of properties to return
       * @return the new object instance
       */
      public static com.fentanix.api.admin.EventClassDefinition fetchInstance(com.fentanix.api.core.ObjectStore os, 
         													Id id, 
         													PropertyFilter propertyFilter) 
      {
      	return (com.fentanix.api.admin.EventClassDefinition)os.fetchObject("EventClassDefinition", id, propertyFilter);
      }
   }
   

   public static class WorkflowDefinition 
   {
      private WorkflowDefinition() {
         //noop
      }
      
      /**
       * Creates a <code>WorkflowDefinition</code> object. 
       * @param objectStoreOfContainer the object store to save the document
       * @param className the name of the class to instantiate
       * @param id the id to use for the new workflow definition
       * @param versionSeriesId the id of the version series
       * @param reservationType the reservation type with which the workflow definition will be checked out
       * @see ReservationType
       * @return the new workflow definition instance
       */
      public static com.fentanix.api.core.WorkflowDefinition createInstance(com.fentanix.api.core.ObjectStore objectStoreOfContainer, 
                                                           String className, 
                                                           Id id, 
                                                           Id versionSeriesId, 
                                                           ReservationType reservationType) {
         // The boxed false is passed as the autoUniqueContainmentName argument of
         // addCreatePendingAction.
         Boolean autoUniqueContainmentName = false;
         // The same id goes both to getInstance and to the pending action below, so the instance
         // and the create request carry the same id.
         com.fentanix.api.core.WorkflowDefinition obj = getInstance(objectStoreOfContainer, className, id);
         // The arguments are positional and must match the parameter order of
         // addCreatePendingAction: the instance, its id, autoUniqueContainmentName, the
         // reservation type used for check-out, null, and then the version series id.
         return (com.fentanix.api.core.WorkflowDefinition)IndependentlyPersistableObjectImpl
            .addCreatePendingAction((IndependentlyPersistableObjectImpl)obj, 
                                    id, 
                                    autoUniqueContainmentName,
                                    reservationType,
                                    null,
                                    versionSeriesId);
      }
      
      /**
       * Retrieves a <code>WorkflowDefinition</code> object instance.
       * The instance is not populated with property values from the server.
       * @param objectStoreOfContainer the object store containing the container
       * @param className the class from which to create the object
       * @param containerSearchPath the search path of the container of the workflow definition
       * @return the new workflow definition instance
       */
      public static com.fentanix.api.core.WorkflowDefinition getInstance(com.fentanix.api.core.ObjectStore objectStoreOfContainer,
                                                       String className, 
                                                       String containerSearchPath) 
      {
         // The lookup is by the container's search path, not by id. The class name and store
         // travel with the path in the ObjectByPath.
         ObjectByPath obp = new ObjectByPath(className, (ObjectStoreImpl)objectStoreOfContainer,containerSearchPath);
         // Unlike the path-based CustomObject getInstance, this one passes the full super class
         // name array together with the store's connection, rather than a single base class name
         // and the object store.
         String[] superClasses = EngineObjectUtil.getSuperClassNames("WorkflowDefinition");
         return (com.fentanix.api.core.WorkflowDefinition)ObjectFactory
            .getInstance(obp, 
                         superClasses,
                         objectStoreOfContainer.getConnection());
      }

      /**
       * Retrieves a <code>WorkflowDefinition</code> object instance.
       * The instance is populated with property values from the server.
       * @param os the object store containing the workflow definition
       * @param containerSearchPath the search path of the container of the workflow definition
       * @param propertyFilter the set of properties to return
       * @return the new workflow definition instance
       */
      public static com.fentanix.api.core.WorkflowDefinition fetchInstance(com.fentanix.api.core.ObjectStore os, 
                                                                          String containerSearchPath, 
                                                                          PropertyFilter propertyFilter) 
      {
         // Fetches by the container's search path, under the fixed class name
         // "WorkflowDefinition".
         return (com.fentanix.api.core.WorkflowDefinition)os.fetchObject("WorkflowDefinition", containerSearchPath, propertyFilter);
      }

      /**
       * Retrieves an <code>WorkflowDefinition</code> object instance.
       * The instance is not populated with property values from the server.
       * @param os the object store containing the object
       * @param className the class from which to create the object
       * @param id the guid to use to create the object
       * @return the new object instance
       */
      public static com.fentanix.api.core.WorkflowDefinition getInstance(com.fentanix.api.core.ObjectStore os, String className, Id id)
      {
         // "WorkflowDefinition" is always passed as the base class name, whatever className is,
         // including null.
         return (WorkflowDefinitionImpl)ObjectFactory
            .getInstance((ObjectStoreImpl)os,
                         className,
                         "WorkflowDefinition",
                         id);
      }

      /**
       * Retrieves an <code>WorkflowDefinition</code> object instance.
       * The instance is populated with property values from the server.
       * @param os the object store containing the object
       * @param id the guid to use to create the object
       * @param propertyFilter the set of properties to return
       * @return the new object instance
       */
      public static com.fentanix.api.core.WorkflowDefinition fetchInstance(com.fentanix.api.core.ObjectStore os, 
                                                                          Id id, 
                                                                          PropertyFilter propertyFilter) 
      {
         return (com.fentanix.api.core.WorkflowDefinition)os.fetchObject("WorkflowDefinition", id, propertyFilter);
      }
      /**
       * Creates a <code>WorkflowDefinition</code> object.
       * @param objectStoreOfContainer the object store to save the document
       * @param className the name of the class to instantiate
       * @return the new document instance
       */
      public static com.fentanix.api.core.WorkflowDefinition createInstance(com.fentanix.api.core.ObjectStore objectStoreOfContainer, String className)
      {
         // The (Id)null cast is required because getInstance(ObjectStore, String, String) and
         // getInstance(ObjectStore, String, Id) both exist in this class and both accept null. No
         // id is supplied, unlike the three-argument createInstance below.
         com.fentanix.api.core.WorkflowDefinition obj = getInstance(objectStoreOfContainer, className, (Id)null);
         return (com.fentanix.api.core.WorkflowDefinition)IndependentlyPersistableObjectImpl.addCreatePendingAction((IndependentlyPersistableObjectImpl)obj);
      }
      /**
       * Creates a <code>WorkflowDefinition</code> object.
       * @param objectStoreOfContainer the object store to save the document
       * @param className the name of the class to instantiate
       * @param id the id to use for the the new document instance
       * @return the new document instance
       */
      public static com.fentanix.api.core.WorkflowDefinition createInstance(com.fentanix.api.core.ObjectStore objectStoreOfContainer, String className, Id id)
      {
         com.fentanix.api.core.WorkflowDefinition obj = getInstance(objectStoreOfContainer, className, id);
         // The id is given to addCreatePendingAction as well, so the create request uses the same
         // id as the instance.
         return (com.fentanix.api.core.WorkflowDefinition)IndependentlyPersistableObjectImpl.addCreatePendingAction((IndependentlyPersistableObjectImpl)obj, id);
      }
   }
   

   public static class SubscribableClassDefinition 
   {
      private SubscribableClassDefinition() {
         //noop
      }

      /**
       * Retrieves an <code>SubscribableClassDefinition</code> object instance.
       * The instance is populated with property values from the server.
       * <p>Example, <br>
       * Fetch PaperContent SubscribableClassDescription object:
       * <code>
       * ObjectStore os = Factory.ObjectStore.fetchInstance(domain, "DefaultObjectStore", null);
       * SubscribableClassDefinition docCDO = 
       *     Factory.SubscribableClassDefinition.fetchInstance(os,"PaperContent", null);
       * <br>
       * Fetch DocumentTitle attribute from PaperContent SubscribableClassDescription Id:
       * PaperContent_DocumentTitle_id="1001";
       * Id id1 = new Id(PaperContent_DocumentTitle_id);
       * <br>
       * Fetch Paper SubscribableClassDescription object:
       * String PaperDoc_cd_id="2001";
       * Id id2 = new Id(PaperDoc_cd_id);
       * SubscribableClassDefinition docCDO = Factory.SubscribableClassDefinition.fetchInstance(os,id2, null);
       * <br>
       * Fetch DeviceManufacturer attribute from Paper SubscribableClassDescription Id:
       * String pt_SubscribableClassDefinitionmfg_attrID = "2000";
       * Id id3 = new Id(pt_SubscribableClassDefinitionmfg_attrID);
       * SubscribableClassDefinition.fetchInstance(os,id3, null);
       * <br>
       * Fetch PhotoId attribute from Photos SubscribableClassDescription Id:
       * String Photo_PhotoId_id="3001";
       * Id id4 = new Id(Photo_PhotoId_id);
       * SubscribableClassDefinition.fetchInstance(os, id4, null);
       * </code>
       * @param os the object store containing the object
       * @param searchPath the identity of the object
       * @param propertyFilter the set of properties to return
       * @return the new object instance
       */
      public static com.fentanix.api.admin.SubscribableClassDefinition fetchInstance(com.fentanix.api.core.ObjectStore os, 
                                                                                    String searchPath, 
                                                                                    PropertyFilter propertyFilter) 
      {
         // Fetches by search path. The getInstance and fetchInstance below identify the definition
         // by id instead.
         return (com.fentanix.api.admin.SubscribableClassDefinition)os.fetchObject("SubscribableClassDefinition", searchPath, propertyFilter);
      }
      /**
       * Retrieves a <code>SubscribableClassDefinition</code> object instance.
       * The instance is not populated with property values from the server.
       * @param os the object store containing the object
       * @param id the guid to use to create the object instance
       * @return the new object instance
       */
      public static com.fentanix.api.admin.SubscribableClassDefinition getInstance(com.fentanix.api.core.ObjectStore os, Id id)
      {
         return (SubscribableClassDefinitionImpl)ObjectFactory
            .getInstance((ObjectStoreImpl)os,
                         "SubscribableClassDefinition",
                         (String[])null,
                         id);
      }

      /**
       * Retrieves a <code>SubscribableClassDefinition</code> object instance.
       * The instance is populated with property values from the server.
       * @param os the object store containing the object
       * @param id the guid to use to create the object
       * @param propertyFilter the set of properties to return
       * @return the new object instance
       */
      public static com.fentanix.api.admin.SubscribableClassDefinition fetchInstance(com.fentanix.api.core.ObjectStore os, 
         													Id id, 
         													PropertyFilter propertyFilter) 
      {
      	return (com.fentanix.api.admin.SubscribableClassDefinition)os.fetchObject("SubscribableClassDefinition", id, propertyFilter);
      }
   }
   

   public static class FileStorageArea 
   {
      private FileStorageArea() {
         //noop
      }

      /**
       * Retrieves an <code>FileStorageArea</code> object instance.
       * The instance is not populated with property values from the server.
       * @param os the object store containing the file storage area
       * @param className the class from which to create the file storage area
       * @param id the guid to use to create the file storage area instance
       * @return the new file storage area instance
       */
      public static com.fentanix.api.admin.FileStorageArea getInstance(com.fentanix.api.core.ObjectStore os, String className,Id id)
      {
         // "FileStorageArea" is always passed as the base class name, whatever className is,
         // including null.
         return (FileStorageAreaImpl)ObjectFactory
            .getInstance((ObjectStoreImpl)os,
                         className,
                         "FileStorageArea",
                         id);
      }

      /**
       * Retrieves an <code>FileStorageArea</code> object instance.
       * The instance is populated with property values from the server.
       * @param os the object store containing the object
       * @param id the guid to use to create the object
       * @param propertyFilter the set of properties to return
       * @return the new object instance
       */
      public static com.fentanix.api.admin.FileStorageArea fetchInstance(com.fentanix.api.core.ObjectStore os, 
         													Id id, 
         													PropertyFilter propertyFilter) 
      {
      	return (com.fentanix.api.admin.FileStorageArea)os.fetchObject("FileStorageArea", id, propertyFilter);
      }
      /**
       * Creates a <code>FileStorageArea</code> object.
       * @param os the object store for the file storage area
       * @param className the name of the class to instantiate
       * @return the new file storage area instance
       */
      public static com.fentanix.api.admin.FileStorageArea createInstance(com.fentanix.api.core.ObjectStore os, String className)
      {
         com.fentanix.api.admin.FileStorageArea obj = getInstance(os, className, (Id)null);
         return (com.fentanix.api.admin.FileStorageArea)IndependentlyPersistableObjectImpl.addCreatePendingAction((IndependentlyPersistableObjectImpl)obj);
      }
      /**
       * Creates a <code>FileStorageArea</code> object.
       * @param os the object store for the file storage area
       * @param className the name of the class to instantiate
       * @param id the id to use for the the new file storage area instance
       * @return the new file storage area instance
       */
      public static com.fentanix.api.admin.FileStorageArea createInstance(com.fentanix.api.core.ObjectStore os, String className, Id id)
      {
         com.fentanix.api.admin.FileStorageArea obj = getInstance(os, className, id);
         // The id is given to addCreatePendingAction as well, so the create request uses the same
         // id as the instance.
         return (com.fentanix.api.admin.FileStorageArea)IndependentlyPersistableObjectImpl.addCreatePendingAction((IndependentlyPersistableObjectImpl)obj, id);
      }
   }
   

   public static class PropertyDefinition 
   {
      private PropertyDefinition() {
         //noop
      }
      /**
       * Creates a list of <code>PropertyDefinition</code> objects. 
       * @return the new property definition list
       */
      public static PropertyDefinitionList createList() {

         // Returns a new empty list typed by the PropertyDefinition element class.
         return new SubListImpl(com.fentanix.api.admin.PropertyDefinition.class);
      }
   }
   

   public static class Realm 
   {
      private Realm() {
         //noop
      }
      /**
       * Fetches the current <code>Realm</code> object. 
       * @param connection the connection for which to return the realm
       * @param propertyFilter the set of properties to return
       * @return the current realm object
       */
      public static com.fentanix.api.security.Realm fetchCurrent(com.fentanix.api.core.Connection connection, PropertyFilter propertyFilter) {
         // The current realm is not looked up by name. It is read as the "MyRealm" property of the
         // "EntireNetwork" global reference, through the session bound to this connection. The
         // property filter applies to that property fetch.
         GlobalIdentity identity = ObjectFactory.getGlobalReference("EntireNetwork",(String)null);
         // The session is resolved from the connection on every call. Nothing is cached in this
         // class.
         Session session = SessionLocator.getSession(connection);
         UnevaluatedPropertyValue up = new UnevaluatedPropertyValue(identity, "MyRealm");
         PropertyImpl prop = session.getProperty((ConnectionImpl)connection,
                                      up, 
                                      propertyFilter);
         // The value is cast to Realm. If the property holds any other type, the cast throws
         // ClassCastException.
         return (com.fentanix.api.security.Realm)prop.getEngineObjectValue();
      }
      /**
       * Fetches all <code>Realm</code> objects. 
       * @param connection the connection for which to return the realm
       * @param propertyFilter the set of properties to return
       * @return the set of realms
       */
      public static RealmSet fetchAll(com.fentanix.api.core.Connection connection, PropertyFilter propertyFilter) {
         // Uses the same steps as fetchCurrent, but reads the "AllRealms" property. The result is
         // taken as an independent object set rather than a single object.
         GlobalIdentity identity = ObjectFactory.getGlobalReference("EntireNetwork",(String)null);
         Session session = SessionLocator.getSession(connection);
         UnevaluatedPropertyValue up = new UnevaluatedPropertyValue(identity, "AllRealms");
         PropertyImpl prop = session.getProperty((ConnectionImpl)connection,
                                      up,
                                      propertyFilter);
         // The cast to RealmSet throws ClassCastException if the set value is of another type.
         return (RealmSet)prop.getIndependentObjectSetValue();
      }
      /**
       * Retrieves a <code>Realm</code> object instance.
       * The instance is not populated with property values from the server.
       * @param connection the connection for which to return the realm
       * @param name The name of the <code>Realm</code> object
       * @return the new object instance
       */
      public static com.fentanix.api.security.Realm getInstance(com.fentanix.api.core.Connection connection, 
                                                               String name) 
      {
        // A realm has no domain or object store here, so the owner argument is null. The realm
        // name is the identity. Because name is a String, the String-identity overload of
        // ObjectFactory.getInstance is chosen.
        return (RealmImpl)ObjectFactory.getInstance(connection,
                                                    "Realm",
                                                    null,
                                                    name,
                                                    null);
      }

      /**
       * Retrieves an <code>Realm</code> object instance.
       * The instance is populated with property values from the server.
       * @param connection the connection for which to return the realm
       * @param name The name of the <code>Realm</code> object
       * @param propertyFilter the set of properties to return
       * @return the new object instance
       */
      public static com.fentanix.api.security.Realm fetchInstance(com.fentanix.api.core.Connection connection, 
                                                                 String name, 
                                                                 PropertyFilter propertyFilter) 
      {
         // The populated fetch goes through DispatchEntries with the connection. No domain or
         // object store is involved, so no owner's fetchObject is used.
         return (com.fentanix.api.security.Realm)DispatchEntries.fetchObject(connection, 
                                                           "Realm", 
                                                           name, 
                                                           propertyFilter);
      }
   }
}
