package com.fentanix.api.core;
import com.fentanix.api.collection.CmChangePreprocessorDefinitionList;
import com.fentanix.api.collection.ExternalParticipantList;
import com.fentanix.api.collection.IndexJobSingleItemList;
import com.fentanix.api.property.PropertyFilter;
import com.fentanix.api.util.Id;
import com.fentanix.apiimpl.core.CmAuditDispositionPolicyImpl;
import com.fentanix.apiimpl.core.CmMoveContentEventImpl;
import com.fentanix.apiimpl.core.CodeModuleImpl;
import com.fentanix.apiimpl.core.DependentIdentity;
import com.fentanix.apiimpl.core.DomainImpl;
import com.fentanix.apiimpl.core.EngineObjectUtil;
import com.fentanix.apiimpl.core.EventQueueItemImpl;
import com.fentanix.apiimpl.core.FreezeEventImpl;
import com.fentanix.apiimpl.core.IndependentlyPersistableObjectImpl;
import com.fentanix.apiimpl.core.ObjectByPath;
import com.fentanix.apiimpl.core.ObjectFactory;
import com.fentanix.apiimpl.core.ObjectStoreImpl;
import com.fentanix.apiimpl.core.PublishRequestImpl;
import com.fentanix.apiimpl.core.RenditionEngineConnectionImpl;
import com.fentanix.apiimpl.core.SubListImpl;

// com.fentanix.api.core.Factory is an umbrella class containing nested
// factory classes, one per object type.
public class Factory
{	
	/**
	 * Only lookup methods are offered here. This factory has no create method for FreezeEvent.
	 */
	public static class FreezeEvent
	{
		/**
		 * This class holds only static methods and is never instantiated. The same holds for every
		 * nested factory below.
		 */
		private FreezeEvent()
		{
		}

		public static com.fentanix.api.events.FreezeEvent getInstance(com.fentanix.api.core.ObjectStore os, Id objectId)
		{
	    	// The (String[]) null cast picks the ObjectFactory.getInstance overload that takes a
	    	// String array. The os argument must be an ObjectStoreImpl, or the cast throws
	    	// ClassCastException. Nothing is read from the server here.
	    	return (FreezeEventImpl) ObjectFactory.getInstance(
	    			(ObjectStoreImpl) os, "FreezeEvent", (String[]) null, objectId);
		}

		public static com.fentanix.api.events.FreezeEvent fetchInstance(com.fentanix.api.core.ObjectStore os, Id objectId,
				PropertyFilter filter)
		{
			// Unlike getInstance, this asks the store for the object, limited to the properties
			// named by the filter.
			return (com.fentanix.api.events.FreezeEvent)
				os.fetchObject("FreezeEvent", objectId, filter);
		}
	}
    
    
    public static class PropertyDefinitionFloat64
    {
        private PropertyDefinitionFloat64()
        {
        }
        
        public static com.fentanix.api.collection.PropertyDefinitionFloat64List createList()
        {
            // SubListImpl is returned as a PropertyDefinitionFloat64List with no cast, so it must
            // implement that list type. The class argument gives the element type the list is for.
            return new SubListImpl(com.fentanix.api.admin.PropertyDefinitionFloat64.class);
        }
    }

	public static class PublishRequest
	{
		private PublishRequest()
		{
		}

		public static com.fentanix.api.publishing.PublishRequest getInstance(com.fentanix.api.core.ObjectStore os, Id objectId)
		{
			// The result must be a PublishRequestImpl, or this cast throws ClassCastException
			// before it is widened to the interface.
			return (PublishRequestImpl) ObjectFactory.getInstance(
					(ObjectStoreImpl) os, "PublishRequest", (String[]) null, objectId);
		}

		public static com.fentanix.api.publishing.PublishRequest fetchInstance(com.fentanix.api.core.ObjectStore os, Id objectId,
				PropertyFilter filter)
		{
			return (com.fentanix.api.publishing.PublishRequest) os.fetchObject("PublishRequest", objectId, filter);
		}

		public static com.fentanix.api.publishing.PublishRequest createInstance(
				com.fentanix.api.core.ObjectStore os)
		{
			// A null id gives an object with no id yet. The create action below is added without
			// an id, unlike the overload that takes one.
			com.fentanix.api.publishing.PublishRequest obj = getInstance(os, (Id) null);
			return (com.fentanix.api.publishing.PublishRequest) IndependentlyPersistableObjectImpl.addCreatePendingAction(
					(IndependentlyPersistableObjectImpl) obj);
		}

		public static com.fentanix.api.publishing.PublishRequest createInstance(
				com.fentanix.api.core.ObjectStore os, Id id)
		{
			com.fentanix.api.publishing.PublishRequest obj = getInstance(os, id);
			// The same id goes to both the local object and the create action, so both carry the
			// id the caller chose.
			return (com.fentanix.api.publishing.PublishRequest) IndependentlyPersistableObjectImpl.addCreatePendingAction(
					(IndependentlyPersistableObjectImpl) obj, id);
		}
	}
    
    public static class PropertyDefinitionId
    {
        private PropertyDefinitionId()
        {
        }
        
        public static com.fentanix.api.collection.PropertyDefinitionIdList createList()
        {
            return new SubListImpl(com.fentanix.api.admin.PropertyDefinitionId.class);
        }
    }


	public static class EventQueueItem
	{
		private EventQueueItem()
		{
		}

		public static com.fentanix.api.admin.EventQueueItem getInstance(com.fentanix.api.core.ObjectStore os, Id objectId)
		{
			// The result is held as the interface type but must be an EventQueueItemImpl at run
			// time.
			com.fentanix.api.admin.EventQueueItem obj = (EventQueueItemImpl)
					ObjectFactory.getInstance((ObjectStoreImpl)os, "EventQueueItem", (String[]) null, objectId);
			return obj;
		}

		public static com.fentanix.api.admin.EventQueueItem fetchInstance(com.fentanix.api.core.ObjectStore os, Id id,
				PropertyFilter filter)
		{
			return((com.fentanix.api.admin.EventQueueItem) os.fetchObject("EventQueueItem", id, filter));
		}

	}

    
    public static class PropertyDefinitionInteger32
    {
        private PropertyDefinitionInteger32()
        {
        }
        
        public static com.fentanix.api.collection.PropertyDefinitionInteger32List createList()
        {
            return new SubListImpl(com.fentanix.api.admin.PropertyDefinitionInteger32.class);
        }
    }
    
    public static class CmThreadPoolConfiguration
    {
        private CmThreadPoolConfiguration()
        {
        }
        
    	public static com.fentanix.api.admin.CmThreadPoolConfiguration createInstance()
    	{
    		// The identity is built from the class name alone, with no store and a null
    		// connection. Unlike the independent objects here, no create-pending action is added.
    		return (com.fentanix.api.admin.CmThreadPoolConfiguration) ObjectFactory.getInstance(
    				new DependentIdentity("CmThreadPoolConfiguration"), (String[]) null, null);
    	}
    	

    }

	public static class CmAuditDispositionPolicy
	{
		private CmAuditDispositionPolicy()
		{
		}

		public static com.fentanix.api.admin.CmAuditDispositionPolicy getInstance(com.fentanix.api.core.ObjectStore os, String className, Id id)
		{
			com.fentanix.api.admin.CmAuditDispositionPolicy obj = (CmAuditDispositionPolicyImpl)
					ObjectFactory.getInstance((ObjectStoreImpl)os, className, "CmAuditDispositionPolicy", id);
			return obj;
		}

		public static com.fentanix.api.admin.CmAuditDispositionPolicy fetchInstance(com.fentanix.api.core.ObjectStore os, Id id,
												     PropertyFilter filter)
		{
			return((com.fentanix.api.admin.CmAuditDispositionPolicy) os.fetchObject("CmAuditDispositionPolicy", id, filter));
		}

		public static com.fentanix.api.admin.CmAuditDispositionPolicy createInstance(com.fentanix.api.core.ObjectStore os, String classId)
		{
			// With a null id, the create action below is added without an id.
			com.fentanix.api.admin.CmAuditDispositionPolicy obj = getInstance(os, classId, null);
			return (com.fentanix.api.admin.CmAuditDispositionPolicy) IndependentlyPersistableObjectImpl.addCreatePendingAction(
					(IndependentlyPersistableObjectImpl) obj);
		}

		public static com.fentanix.api.admin.CmAuditDispositionPolicy createInstance(com.fentanix.api.core.ObjectStore os,
															   String classId, Id id)
		{
			// The id is used both for the local object and for the create action.
			com.fentanix.api.admin.CmAuditDispositionPolicy obj = getInstance(os, classId, id);
			return (com.fentanix.api.admin.CmAuditDispositionPolicy) IndependentlyPersistableObjectImpl.addCreatePendingAction(
					(IndependentlyPersistableObjectImpl) obj, id);

		}
	}
    
    public static class ExternalParticipant
    {
        private ExternalParticipant()
        {
        }
        
        public static com.fentanix.api.replication.ExternalParticipant createInstance()
        {
            return (com.fentanix.api.replication.ExternalParticipant) ObjectFactory.getInstance(
                    new DependentIdentity("ExternalParticipant"), 
                    (String[]) null, null); 
        }
        
        // createList
        public static ExternalParticipantList createList()
        {
            return new SubListImpl(com.fentanix.api.replication.ExternalParticipant.class);
        }
    }

	public static class CmMoveContentEvent
	{
		private CmMoveContentEvent()
		{
		}

		public static com.fentanix.api.events.CmMoveContentEvent getInstance(com.fentanix.api.core.ObjectStore os, Id id)
		{
			com.fentanix.api.events.CmMoveContentEvent obj = (CmMoveContentEventImpl)
					ObjectFactory.getInstance((ObjectStoreImpl)os, "CmMoveContentEvent", (String[]) null, id);
			return obj;
		}

		public static com.fentanix.api.events.CmMoveContentEvent fetchInstance(com.fentanix.api.core.ObjectStore os, Id id,
				PropertyFilter filter)
		{
			return (com.fentanix.api.events.CmMoveContentEvent) os.fetchObject("CmMoveContentEvent", id, filter);
		}
	}
    
    public static class ApplicationSecurityTemplate
    {
        private ApplicationSecurityTemplate()
        {
        }
        
        // static create methods
        public static com.fentanix.api.security.ApplicationSecurityTemplate createInstance()
        {
            // With no store, the object is bound to no connection.
            return (com.fentanix.api.security.ApplicationSecurityTemplate) ObjectFactory.getInstance(
                    new DependentIdentity("ApplicationSecurityTemplate"), 
                    (String[]) null, null); 
        }
        
        // static create methods
        public static com.fentanix.api.security.ApplicationSecurityTemplate createInstance(
                com.fentanix.api.core.ObjectStore objectStore)
        {
            // Here the identity is tied to the store, and the store's connection is passed on. A
            // null objectStore throws NullPointerException at getConnection.
            return (com.fentanix.api.security.ApplicationSecurityTemplate) ObjectFactory.getInstance(
                    new DependentIdentity("ApplicationSecurityTemplate", (ObjectStoreImpl)objectStore), 
                    null, objectStore.getConnection()); 
        }
        
        // static createList
        public static com.fentanix.api.collection.ApplicationSecurityTemplateList createList()
        {
            return new SubListImpl(com.fentanix.api.security.ApplicationSecurityTemplate.class);
        }
    }
    
    public static class ContentConfiguration
    {
        private ContentConfiguration()
        {
        }
        
        public static com.fentanix.api.admin.ContentConfiguration createInstance()
        {
            return (com.fentanix.api.admin.ContentConfiguration) ObjectFactory.getInstance(
                    new DependentIdentity("ContentConfiguration"), (String[]) null, null);
        }
        
        // static createList
        public static com.fentanix.api.collection.ContentConfigurationList createList()
        {
            return new SubListImpl(com.fentanix.api.admin.ContentConfiguration.class);
        }
    }

	public static class RenditionEngineConnection
	 {
	        private RenditionEngineConnection()
	        {
	        }
	        
	        /**
	         * Instantiates a RenditionEngineConnection object in the given domain,
	         * identified by name, without fetching it from the server.
	         * @param domain
	         *            Specifies the Domain in which the object is to be instantiated.
	         * @param name
	         *            The name of the RenditionEngineConnection.
	         * @return An object representing the RenditionEngineConnection.
	         */
	        public static com.fentanix.api.admin.RenditionEngineConnection getInstance(
	                com.fentanix.api.core.Domain domain,
	                String name)
	        {
	            // The object is identified by name within the domain. The domain must be a
	            // DomainImpl, or the cast throws ClassCastException.
	            return (com.fentanix.api.admin.RenditionEngineConnection) ObjectFactory.getInstance(
	                domain.getConnection(),
	                "RenditionEngineConnection",
	                null, 
	                name, 
	                (DomainImpl) domain);
	        }

	        /**
	         * Retrieves the RenditionEngineConnection object specified by name
	         * from the given domain.
	         * @param domain
	         *            Specifies the Domain from which the object is fetched.
	         * @param name
	         *            The name of the RenditionEngineConnection.
	         * @param filter
	         * 			  Specifies the properties to be retrieved.
	         * @return An object representing the fetched RenditionEngineConnection.
	         */
	        public static com.fentanix.api.admin.RenditionEngineConnection fetchInstance(com.fentanix.api.core.Domain domain,
	                String name,
	                com.fentanix.api.property.PropertyFilter filter)
	        {
	            return (com.fentanix.api.admin.RenditionEngineConnection) domain.fetchObject(
	                    "RenditionEngineConnection", 
	                    name, 
	                    filter); 
	        }  
	        
			/**
	 		* Instantiates a RenditionEngineConnection object in the given domain,
	 		* identified by id, without fetching it from the server.
	 		* @param domain
	 		*            Specifies the Domain in which the object is to be instantiated.
	 		* @param id
	 		*            The object id; may be null.
	 		* @return An object representing the RenditionEngineConnection.
	 		*/
	        public static com.fentanix.api.admin.RenditionEngineConnection getInstance(
	        		com.fentanix.api.core.Domain domain,
	        		Id id)
	        {
	            // This is the same as the name form, but identified by id. The id may be null.
	            return (RenditionEngineConnectionImpl) ObjectFactory.getInstance(
					domain.getConnection(),
					"RenditionEngineConnection",
					null, 
					id, 
					(DomainImpl) domain);
	        }

	        public static com.fentanix.api.admin.RenditionEngineConnection fetchInstance(com.fentanix.api.core.Domain domain,
	             Id id, com.fentanix.api.property.PropertyFilter filter)
	        {
	            return (com.fentanix.api.admin.RenditionEngineConnection) domain.fetchObject("RenditionEngineConnection", id, filter); 
	        }
	        
			/**
			 * Instantiates a RenditionEngineConnection with the specified id and
			 * marks it as pending creation; it is persisted when saved.
			 * @param domain
			 *            Specifies the target domain.
			 * @param id
			 *            The object id.
			 * @return An object representing the new RenditionEngineConnection.
			 */
			public static com.fentanix.api.admin.RenditionEngineConnection createInstance(com.fentanix.api.core.Domain domain, Id id)
	        {
	            // Because id is typed Id, this call picks the Id overload and not the String-name
	            // one, even when id is null. The DomainImpl cast fails early for any other Domain.
	            com.fentanix.api.admin.RenditionEngineConnection connection = getInstance(
	            		(DomainImpl)domain, id);
	            // Only the object is passed to addCreatePendingAction. The id reaches the object
	            // through getInstance above.
	            return (com.fentanix.api.admin.RenditionEngineConnection) IndependentlyPersistableObjectImpl.addCreatePendingAction((IndependentlyPersistableObjectImpl) connection); 
	        }
	  
	}
    
	public static class CenteraFixedContentDevice
	{
        private CenteraFixedContentDevice()
        {
        }
				
		/**
		 * Instantiates a Centera device without an object id and marks it
		 * as pending creation; it is persisted when saved.
		 * @param domain
		 *            Specifies the target domain.
		 * @return An object representing the new Centera device.
		 */
		public static com.fentanix.api.admin.CenteraFixedContentDevice createInstance(com.fentanix.api.core.Domain domain)
        {
            // A bare null is unambiguous here because this class has only one getInstance
            // overload.
            com.fentanix.api.admin.CenteraFixedContentDevice cfsDev = getInstance(domain, null);
            return (com.fentanix.api.admin.CenteraFixedContentDevice) IndependentlyPersistableObjectImpl.addCreatePendingAction((IndependentlyPersistableObjectImpl) cfsDev); 
        }
  
		/**
 		* Instantiates a CenteraFixedContentDevice object in the given domain
 		* without fetching it from the server.
 		* @param domain
 		*            Specifies the Domain in which the Centera device is to be instantiated.
 		* @param id
 		*            The object id; may be null.
 		* @return An object representing the Centera device.
 		*/
        public static com.fentanix.api.admin.CenteraFixedContentDevice getInstance(com.fentanix.api.core.Domain domain, Id id)
        {
            // The domain's connection is used, so a null domain throws NullPointerException before
            // the object is built.
            return (com.fentanix.api.admin.CenteraFixedContentDevice) ObjectFactory.getInstance(
					domain.getConnection(),
					"CenteraFixedContentDevice",
					null, 
					id, 
					(DomainImpl) domain);
        }

        public static com.fentanix.api.admin.CenteraFixedContentDevice fetchInstance(com.fentanix.api.core.Domain domain,
             Id id, com.fentanix.api.property.PropertyFilter filter)
        {
            return (com.fentanix.api.admin.CenteraFixedContentDevice) domain.fetchObject("CenteraFixedContentDevice", id, filter); 
        }
	}

	public static class IndexJobSingleItem
	{
		private IndexJobSingleItem()
		{
		}

		// static create methods
		public static com.fentanix.api.admin.IndexJobSingleItem createInstance()
		{
			return (com.fentanix.api.admin.IndexJobSingleItem)
					ObjectFactory.getInstance(new DependentIdentity("IndexJobSingleItem"), (String[]) null,
					                          null);
		}

		// static create methods
		public static com.fentanix.api.admin.IndexJobSingleItem createInstance(com.fentanix.api.core.ObjectStore objectStore)
		{
			// This binds the item to the given store and its connection. A null objectStore throws
			// NullPointerException at getConnection.
			return (com.fentanix.api.admin.IndexJobSingleItem)
					ObjectFactory.getInstance(new DependentIdentity("IndexJobSingleItem",
					                                                (ObjectStoreImpl) objectStore), null,
					                          objectStore.getConnection());
		}

		// static createList
		public static IndexJobSingleItemList createList()
		{
			return new SubListImpl(com.fentanix.api.admin.IndexJobSingleItem.class);
		}
	}
    
    public static class ExternalClassAlias
    {
        private ExternalClassAlias()
        {
        }
        
        // static create methods
        public static com.fentanix.api.replication.ExternalClassAlias createInstance()
        {
            return (com.fentanix.api.replication.ExternalClassAlias)
                    ObjectFactory.getInstance(new DependentIdentity("ExternalClassAlias"), 
                                              (String[]) null, 
                                              null);
        }
        
        // static create methods
        public static com.fentanix.api.replication.ExternalClassAlias createInstance(
                com.fentanix.api.core.ObjectStore objectStore)
        {
            // This binds the alias to the given store and its connection. A null objectStore
            // throws NullPointerException at getConnection.
            return (com.fentanix.api.replication.ExternalClassAlias)
                    ObjectFactory.getInstance(new DependentIdentity("ExternalClassAlias", 
                                                                  (ObjectStoreImpl)objectStore), 
                                              null, 
                                              objectStore.getConnection());
        }
        
        // static createList
        public static com.fentanix.api.collection.ExternalClassAliasList createList()
        {
            return new SubListImpl(com.fentanix.api.replication.ExternalClassAlias.class);
        }
    }
    
    public static class CodeModule
    {
        private CodeModule()
        {
        }
        
        public static com.fentanix.api.admin.CodeModule getInstance(com.fentanix.api.core.ObjectStore os,
                String modulePath)
        {
        	// The module is identified by its path in the store, not by id.
        	ObjectByPath obp=new ObjectByPath("CodeModule", (ObjectStoreImpl)os,modulePath);
    		// Superclass names are looked up for "CodeModule" and passed on, where the id-based
    		// forms pass class names directly.
    		String[] superClasses=EngineObjectUtil.getSuperClassNames("CodeModule");
    		// The connection comes from os, so a null os throws NullPointerException here.
    		Object codeModule=ObjectFactory.getInstance(obp, superClasses, os.getConnection());
    		
    		return (com.fentanix.api.admin.CodeModule)codeModule;
           
        }

		/**
		 * The caller's className is given along with the "CodeModule" base name, so a subclass can
		 * be named.
		 */
		public static com.fentanix.api.admin.CodeModule getInstance(com.fentanix.api.core.ObjectStore os, String className, Id id)
		{
			com.fentanix.api.admin.CodeModule obj = (CodeModuleImpl)
					ObjectFactory.getInstance((ObjectStoreImpl)os, className, "CodeModule", id);
			return obj;
		}

		public static com.fentanix.api.admin.CodeModule fetchInstance(com.fentanix.api.core.ObjectStore os, Id id,
													 PropertyFilter filter)
		{
			return (com.fentanix.api.admin.CodeModule) os.fetchObject("CodeModule", id, filter);
		}

		public static com.fentanix.api.admin.CodeModule createInstance(com.fentanix.api.core.ObjectStore os, String classId)
		{
			// The (Id) null matches the three-argument getInstance. The path form takes two
			// arguments and no Id.
			com.fentanix.api.admin.CodeModule obj = getInstance(os, classId, (Id) null);
			return (com.fentanix.api.admin.CodeModule) IndependentlyPersistableObjectImpl.addCreatePendingAction(
					(IndependentlyPersistableObjectImpl) obj);
		}

		public static com.fentanix.api.admin.CodeModule createInstance(com.fentanix.api.core.ObjectStore os,
															   String classId, Id id)
		{
			// The same id is given to the local object and to the create action.
			com.fentanix.api.admin.CodeModule obj = getInstance(os, classId, id);
			return (com.fentanix.api.admin.CodeModule) IndependentlyPersistableObjectImpl.addCreatePendingAction(
					(IndependentlyPersistableObjectImpl) obj, id);

		}

    }
    
    public static class CmChangePreprocessorDefinition
    {
        private CmChangePreprocessorDefinition()
        {
        }
        
        // static create methods
        public static com.fentanix.api.admin.CmChangePreprocessorDefinition createInstance()
        {
            return (com.fentanix.api.admin.CmChangePreprocessorDefinition) ObjectFactory.getInstance(
                    new DependentIdentity("CmChangePreprocessorDefinition"), (String[]) null,null);
        }
        
    	public static com.fentanix.api.admin.CmChangePreprocessorDefinition createInstance(
    	        com.fentanix.api.core.ObjectStore objectStore)
    	{
    	    // This binds the definition to the store and its connection. A null objectStore throws
    	    // NullPointerException at getConnection.
    	    return (com.fentanix.api.admin.CmChangePreprocessorDefinition) ObjectFactory.getInstance(
    	            new DependentIdentity("CmChangePreprocessorDefinition", (ObjectStoreImpl)objectStore),
    	            null, objectStore.getConnection());
    	}


		public static CmChangePreprocessorDefinitionList createList()
        {
            return new SubListImpl(com.fentanix.api.admin.CmChangePreprocessorDefinition.class);
        }

    }

}
