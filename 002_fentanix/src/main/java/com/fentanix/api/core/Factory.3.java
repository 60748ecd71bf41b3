package com.fentanix.api.core;

import com.fentanix.api.collection.CFSImportAgentConfigurationList;
import com.fentanix.api.collection.DirectoryConfigurationADList;
import com.fentanix.api.collection.DirectoryConfigurationSunOneList;
import com.fentanix.api.collection.ImageServicesImportAgentConfigurationList;
import com.fentanix.api.collection.IndexJobCollectionItemList;
import com.fentanix.api.collection.LocalizedStringList;
import com.fentanix.api.collection.PropertyDefinitionBinaryList;
import com.fentanix.api.collection.SubscribedEventList;
import com.fentanix.api.collection.TraceLoggingConfigurationList;
import com.fentanix.api.property.PropertyFilter;
import com.fentanix.api.util.Id;
import com.fentanix.apiimpl.core.ChangeStateEventImpl;
import com.fentanix.apiimpl.core.ConnectionImpl;
import com.fentanix.apiimpl.core.ContentCacheAreaImpl;
import com.fentanix.apiimpl.core.DeletionEventImpl;
import com.fentanix.apiimpl.core.DemoteVersionEventImpl;
import com.fentanix.apiimpl.core.DependentIdentity;
import com.fentanix.apiimpl.core.DispatchEntries;
import com.fentanix.apiimpl.core.GlobalIdentity;
import com.fentanix.apiimpl.core.IndependentlyPersistableObjectImpl;
import com.fentanix.apiimpl.core.LockEventImpl;
import com.fentanix.apiimpl.core.ObjectFactory;
import com.fentanix.apiimpl.core.PromoteVersionEventImpl;
import com.fentanix.apiimpl.core.PropertyTemplateDateTimeImpl;
import com.fentanix.apiimpl.core.PropertyTemplateFloat64Impl;
import com.fentanix.apiimpl.core.PublishRequestEventImpl;
import com.fentanix.apiimpl.core.Session;
import com.fentanix.apiimpl.core.SubListImpl;
import com.fentanix.apiimpl.core.UpdateEventImpl;
import com.fentanix.apiimpl.core.UserImpl;
import com.fentanix.apiimpl.core.VersionSeriesImpl;
import com.fentanix.apiimpl.property.PropertyImpl;
import com.fentanix.apiimpl.property.UnevaluatedPropertyValue;
import com.fentanix.apiimpl.util.SessionLocator;

/**
 * @brief    <code>Factory</code> is a root class for factory classes.
 */
public class Factory
{
	/**
	 * @brief		<code>User</code> is a factory class that contains static methods to create {@link com.fentanix.api.security.User} objects.
	 */
    public static class User
    {
		private User()
		{
			// Empty. Class for static methods only.
		}

		/**
		 * Fetches the current user.
		 *
		 * @param connection is the {@code Connection} that will be used.
		 * @param filter is the {@link com.fentanix.api.property.PropertyFilter} that describes which properties should be fetched or {@code null}
		 * @return The current User.
		 */
        public static com.fentanix.api.security.User fetchCurrent(com.fentanix.api.core.Connection connection, PropertyFilter filter)
        {
            // The current user is not looked up by name. It is read as the CurrentUser property of
            // the global EntireNetwork object, which is addressed by class name alone, with a null
            // second argument.
            GlobalIdentity identity = ObjectFactory.getGlobalReference("EntireNetwork", (String) null);
            // The session comes from the connection passed in, so the lookup runs in whatever
            // context that connection carries.
            Session session = SessionLocator.getSession(connection);
            // The property value starts unevaluated. It names the owning identity and the
            // property, but holds no user yet.
            UnevaluatedPropertyValue up = new UnevaluatedPropertyValue(identity, "CurrentUser");
            // Evaluation happens here, through the session. The filter controls which properties
            // of the returned user are filled in. The connection must be a ConnectionImpl, or the
            // cast throws ClassCastException before the session is asked for anything.
            PropertyImpl prop = session.getProperty((ConnectionImpl)connection, up, filter);
            // The property holds an engine object, and the cast to User expects CurrentUser to
            // carry a user value.
            return (com.fentanix.api.security.User) prop.getEngineObjectValue();
        }

		/**
		 * Returns a reference to a User by name.
		 *
		 * @param connection is the {@link com.fentanix.api.core.Connection} object that will be used.
		 * @param distinguishedName is the distinguished name of the user.
		 * @return A {@code User} object.
		 */
		public static com.fentanix.api.security.User getInstance(com.fentanix.api.core.Connection connection, String distinguishedName)
		{
			// Unlike fetchInstance, this takes no filter and goes through ObjectFactory rather
			// than DispatchEntries. The result is cast to UserImpl, so ObjectFactory must produce
			// that class for "User", or a ClassCastException follows.
			return (UserImpl)ObjectFactory.getInstance(connection, "User", null, distinguishedName, null);
		}

		/**
		 * Fetches a User instance by name.
		 *
		 * @param connection is the {@link com.fentanix.api.core.Connection} object that will be used.
		 * @param distinguishedName is the distinguished name of the user.
		 * @param filter is the {@link com.fentanix.api.property.PropertyFilter} that describes which properties
		 *               should be fetched or {@code null}
		 * @return A {@code User} object.
		 */
		public static com.fentanix.api.security.User fetchInstance(com.fentanix.api.core.Connection connection, String distinguishedName, PropertyFilter filter)
		{			
			// The user is fetched by distinguished name through DispatchEntries. A null filter is
			// allowed, as documented.
			return (com.fentanix.api.security.User)DispatchEntries.fetchObject(connection, "User", distinguishedName, filter);
		}
    }

    /**
	 * @brief     <code>DirectoryConfigurationAD</code> is a factory class that contains static methods  
	 * 			  to create {@link com.fentanix.api.admin.DirectoryConfigurationAD} objects.
     */
    public static class DirectoryConfigurationAD
    {
        private DirectoryConfigurationAD()
        {
            // Class for static methods only, no constructor
        }

        /**
         * Creates an empty DirectoryConfigurationAD.
         *
         * @return   An DirectoryConfigurationAD object that needs to be saved
         */
        public static com.fentanix.api.admin.DirectoryConfigurationAD createInstance()
        {
            // The identity names only the class, with no owning store, and no connection is
            // passed. The new object is therefore tied to no object store or connection.
            DependentIdentity identity = new DependentIdentity("DirectoryConfigurationAD");
            // The cast on null selects the String[] overload of ObjectFactory.getInstance. A bare
            // null in that position could resolve to another overload or be ambiguous.
            return (com.fentanix.api.admin.DirectoryConfigurationAD)ObjectFactory.getInstance(identity, (String[])null, null);
        }
        
        
        /**
         * Creates an empty DirectoryConfigurationAD list.
         *
         * @return An empty list.
         */
        public static DirectoryConfigurationADList createList()
        {
            // Each call builds a new list whose element type is given by the class object. The
            // cast requires SubListImpl to implement DirectoryConfigurationADList.
            return (DirectoryConfigurationADList) new SubListImpl(com.fentanix.api.admin.DirectoryConfigurationAD.class);
        }
        
    }

    /** 
     * @brief     <code>DirectoryConfigurationSunOne</code> is a factory class that contains static methods 
     * 			  to create  {@link com.fentanix.api.admin.DirectoryConfigurationSunOne} objects.
     */
    public static class DirectoryConfigurationSunOne
    {
        private DirectoryConfigurationSunOne()
        {
            // Class for static methods only, no constructor
        }

        /**
         * Creates an empty DirectoryConfigurationSunOne.
         *
         * @return   An DirectoryConfigurationSunOne object that needs to be saved
         */
        public static com.fentanix.api.admin.DirectoryConfigurationSunOne createInstance()
        {
            // As with the other store-less factories, the identity carries only the class name.
            DependentIdentity identity =  new DependentIdentity("DirectoryConfigurationSunOne");
            // The String[] cast on null fixes which ObjectFactory.getInstance overload is chosen.
            // The null last argument means no connection.
            return (com.fentanix.api.admin.DirectoryConfigurationSunOne)ObjectFactory.getInstance(identity, (String[])null, null);
        }

        
        /**
         * Creates an empty DirectoryConfigurationSunOne list.
         *
         * @return An empty list.
         */
        public static DirectoryConfigurationSunOneList createList()
        {
            // A new list per call, typed by the element class. SubListImpl must implement
            // DirectoryConfigurationSunOneList for the cast to succeed.
            return (DirectoryConfigurationSunOneList) new SubListImpl(com.fentanix.api.admin.DirectoryConfigurationSunOne.class);
        }
        
    }

    /** 
     * @brief     <code>SubscribedEvent</code> is a factory class that contains static methods 
     * 			  to create {@link com.fentanix.api.events.SubscribedEvent} objects.
     */
    public static class SubscribedEvent
    {
        private SubscribedEvent()
        {
            // Class for static methods only, no constructor
        }

        /**
         * Creates an empty SubscribedEvent.
         *
         * @return   An SubscribedEvent object that needs to be saved
         */
        public static com.fentanix.api.events.SubscribedEvent createInstance()
        {
            // This overload binds the identity to no store. Use the ObjectStore overload to
            // associate one.
            DependentIdentity identity = new DependentIdentity("SubscribedEvent");
            // No connection is passed, and the (String[]) cast picks the overload.
            return (com.fentanix.api.events.SubscribedEvent)ObjectFactory.getInstance(identity, (String[])null, null);
        }
        
        /**
         * Creates an empty SubscribedEvent and associates the instance to the passed ObjectStore. 
         *
         * @param objectStore is the {@link com.fentanix.api.core.ObjectStore} that the new instance is to be
         *                    associated to.
         * @return   An SubscribedEvent object that needs to be saved
         */
        public static com.fentanix.api.events.SubscribedEvent createInstance(com.fentanix.api.core.ObjectStore objectStore)
        {
            // Unlike the no-argument overload, the identity is bound to the given store. The store
            // must be an ObjectStoreImpl, or the cast throws ClassCastException.
            DependentIdentity identity = new DependentIdentity("SubscribedEvent", (com.fentanix.apiimpl.core.ObjectStoreImpl) objectStore);
            // The connection is taken from the store. A null objectStore therefore throws
            // NullPointerException here at the latest.
            return (com.fentanix.api.events.SubscribedEvent)ObjectFactory.getInstance(identity, null, objectStore.getConnection());
        }
        
        /**
         * Creates an empty subscribed events list.
         *
         * @return An empty list.
         */
        public static SubscribedEventList createList()
        {
            // A fresh list on each call. The class object sets the element type the list is built
            // for.
            return (SubscribedEventList) new SubListImpl(com.fentanix.api.events.SubscribedEvent.class);
        }
        
    }

    /** 
     * @brief     <code>PropertyTemplateDateTime</code> is a factory class that contains static methods 
     * 			  to create {@link com.fentanix.api.admin.PropertyTemplateDateTime} objects.
     */
    public static class PropertyTemplateDateTime
    {
        private PropertyTemplateDateTime()
        {
            // Class for static methods only, no constructor
        }

        /**
         * Returns a reference to an existing PropertyTemplateDateTime.
         *
         * @param objectStore is the {@link com.fentanix.api.core.ObjectStore} that will be used.
         * @param id is the object identification
         * @return   An PropertyTemplateDateTime object
         */
        public static com.fentanix.api.admin.PropertyTemplateDateTime getInstance(com.fentanix.api.core.ObjectStore objectStore, Id id)
        {
        	// The store must be an ObjectStoreImpl, or the cast throws ClassCastException. The id
        	// may be null, which both createInstance overloads rely on.
        	return (PropertyTemplateDateTimeImpl) ObjectFactory.getInstance((com.fentanix.apiimpl.core.ObjectStoreImpl) objectStore, "PropertyTemplateDateTime", (String[]) null, id);
        }


        /**
         * Fetches an existing PropertyTemplateDateTime.
         *
         * @param objectStore is the {@link com.fentanix.api.core.ObjectStore} that will be used.
         * @param id is the object identification
         * @param filter is the {@link com.fentanix.api.property.PropertyFilter} that describes which properties
         *               should be fetched or {@code null}
         * @return   An PropertyTemplateDateTime object
         */
        public static com.fentanix.api.admin.PropertyTemplateDateTime fetchInstance(com.fentanix.api.core.ObjectStore objectStore, Id id, PropertyFilter filter)
        {
        	// The class name string selects what is fetched. It must match the type the result is
        	// cast to.
        	return (com.fentanix.api.admin.PropertyTemplateDateTime) objectStore.fetchObject("PropertyTemplateDateTime", id, filter);
        }


        /**
         * Creates an empty PropertyTemplateDateTime and associates the instance to the passed ObjectStore. 
         *
         * @param objectStore is the {@link com.fentanix.api.core.ObjectStore} that the new instance is to be
         *                    associated to.
         * @return   An PropertyTemplateDateTime object that needs to be saved
         */
        public static com.fentanix.api.admin.PropertyTemplateDateTime createInstance(com.fentanix.api.core.ObjectStore objectStore)
        {
        	// The reference is obtained first, with a null id, because the create action is
        	// attached to an existing instance.
        	com.fentanix.api.admin.PropertyTemplateDateTime newObj = getInstance(objectStore, null);
        	// Marks the reference for creation. As documented, the caller still has to save it.
        	// The reference must be an IndependentlyPersistableObjectImpl for this cast to
        	// succeed.
        	IndependentlyPersistableObject ipo = IndependentlyPersistableObjectImpl.addCreatePendingAction((IndependentlyPersistableObjectImpl) newObj);
            // The caller receives the object returned by addCreatePendingAction, not newObj.
            return (com.fentanix.api.admin.PropertyTemplateDateTime)ipo;
        }


        /**
         * Creates an empty PropertyTemplateDateTime with the given Id and associates the instance to the passed ObjectStore. 
         *
         * @param objectStore is the {@link com.fentanix.api.core.ObjectStore} that the new instance is to be
         *                    associated to.
         * @param id is the object identification of the new instance
         * @return   An PropertyTemplateDateTime object that needs to be saved
         */
        public static com.fentanix.api.admin.PropertyTemplateDateTime createInstance(com.fentanix.api.core.ObjectStore objectStore, Id id)
        {
        	// The same caller-supplied id is used for the reference and, on the next line, for the
        	// pending action.
        	com.fentanix.api.admin.PropertyTemplateDateTime newObj = getInstance(objectStore, id);
        	// Unlike the one-argument overload, the id is also handed to the create action.
        	IndependentlyPersistableObject ipo = IndependentlyPersistableObjectImpl.addCreatePendingAction((IndependentlyPersistableObjectImpl) newObj, id);
            return (com.fentanix.api.admin.PropertyTemplateDateTime)ipo;
        }
    }

    /** 
     * @brief     <code>CFSImportAgentConfiguration</code> is a factory class that contains static methods 
     * 			  to create {@link com.fentanix.api.admin.CFSImportAgentConfiguration} objects.
     */
    public static class CFSImportAgentConfiguration
    {
        private CFSImportAgentConfiguration()
        {
            // Class for static methods only, no constructor
        }

        /**
         * Creates an empty CFSImportAgentConfiguration.
         *
         * @return   An CFSImportAgentConfiguration object that needs to be saved
         */
        public static com.fentanix.api.admin.CFSImportAgentConfiguration createInstance()
        {
            // The identity carries the class name only. There is no store-bound overload in this
            // class.
            DependentIdentity identity = new DependentIdentity("CFSImportAgentConfiguration");
            // The (String[]) cast on null selects the overload, and no connection is supplied.
            return (com.fentanix.api.admin.CFSImportAgentConfiguration)ObjectFactory.getInstance(identity, (String[])null, null);
        }
        
        /**
         * Creates an empty CFSImportAgentConfiguration list.
         *
         * @return   An empty list for CFSImportAgentConfiguration objects.
         */
        public static CFSImportAgentConfigurationList createList()
        {
            // A new list per call. The cast requires SubListImpl to implement
            // CFSImportAgentConfigurationList.
            return (CFSImportAgentConfigurationList)new SubListImpl(com.fentanix.api.admin.CFSImportAgentConfiguration.class);
        }
    }

    /** 
     * @brief     <code>DemoteVersionEvent</code> is a factory class that contains static methods 
     * 			  to create {@link com.fentanix.api.events.DemoteVersionEvent} objects.
     */
    public static class DemoteVersionEvent
    {
        private DemoteVersionEvent()
        {
            // Class for static methods only, no constructor
        }

        /**
         * Returns a reference to an existing DemoteVersionEvent.
         *
         * @param objectStore is the {@link com.fentanix.api.core.ObjectStore} that will be used.
         * @param id is the object identification
         * @return   An DemoteVersionEvent object
         */
        public static com.fentanix.api.events.DemoteVersionEvent getInstance(com.fentanix.api.core.ObjectStore objectStore, Id id)
        {
        	// The store must be an ObjectStoreImpl, and ObjectFactory must return a
        	// DemoteVersionEventImpl, or a cast throws ClassCastException.
        	return (DemoteVersionEventImpl) ObjectFactory.getInstance((com.fentanix.apiimpl.core.ObjectStoreImpl) objectStore, "DemoteVersionEvent", (String[]) null, id);
        }


        /**
         * Fetches an existing DemoteVersionEvent.
         *
         * @param objectStore is the {@link com.fentanix.api.core.ObjectStore} that will be used.
         * @param id is the object identification
         * @param filter is the {@link com.fentanix.api.property.PropertyFilter} that describes which properties
         *               should be fetched or {@code null}
         * @return   An DemoteVersionEvent object
         */
        public static com.fentanix.api.events.DemoteVersionEvent fetchInstance(com.fentanix.api.core.ObjectStore objectStore, Id id, PropertyFilter filter)
        {
        	// The class name string selects the type fetched and must match the cast.
        	return (com.fentanix.api.events.DemoteVersionEvent) objectStore.fetchObject("DemoteVersionEvent", id, filter);
        }

    }
    /**
	 * @brief		 <code>SecurityPrincipal</code> is a factory class that contains static methods that 
	 * 				 create {@link com.fentanix.api.security.SecurityPrincipal} objects.
	 */
    public static class SecurityPrincipal
    {
		private SecurityPrincipal()
		{
			// Empty. Class for static methods only.
		}

		/**
		 * Fetches a SecurityPrincipal instance by name.
		 *
		 * @param connection is the {@link com.fentanix.api.core.Connection} object that will be used.
		 * @param distinguishedName is the name of the security principal.
		 * @param filter is the {@link com.fentanix.api.property.PropertyFilter} that describes which properties
		 *               should be fetched or {@code null}
		 * @return A {@code SecurityPrincipal} object.
		 */
		public static com.fentanix.api.security.SecurityPrincipal fetchInstance(com.fentanix.api.core.Connection connection, String distinguishedName, PropertyFilter filter)
		{			
			// The principal is fetched by name through DispatchEntries. This class has no
			// getInstance counterpart.
			return (com.fentanix.api.security.SecurityPrincipal)DispatchEntries.fetchObject(connection, "SecurityPrincipal", distinguishedName, filter);
		}
    }

    /** 
     * @brief     <code>ChangeStateEvent</code> is a factory class that contains static methods  
     * 			  to create {@link com.fentanix.api.events.ChangeStateEvent} objects.
     */
    public static class ChangeStateEvent
    {
        private ChangeStateEvent()
        {
            // Class for static methods only, no constructor
        }

        /**
         * Returns a reference to an existing ChangeStateEvent.
         *
         * @param objectStore is the {@link com.fentanix.api.core.ObjectStore} that will be used.
         * @param id is the object identification
         * @return   An ChangeStateEvent object
         */
        public static com.fentanix.api.events.ChangeStateEvent getInstance(com.fentanix.api.core.ObjectStore objectStore, Id id)
        {
        	// The store must be an ObjectStoreImpl, and the result must be a ChangeStateEventImpl
        	// for the cast to succeed.
        	return (ChangeStateEventImpl) ObjectFactory.getInstance((com.fentanix.apiimpl.core.ObjectStoreImpl) objectStore, "ChangeStateEvent", (String[]) null, id);
        }


        /**
         * Fetches an existing ChangeStateEvent.
         *
         * @param objectStore is the {@link com.fentanix.api.core.ObjectStore} that will be used.
         * @param id is the object identification
         * @param filter is the {@link com.fentanix.api.property.PropertyFilter} that describes which properties
         *               should be fetched or {@code null}
         * @return   An ChangeStateEvent object
         */
        public static com.fentanix.api.events.ChangeStateEvent fetchInstance(com.fentanix.api.core.ObjectStore objectStore, Id id, PropertyFilter filter)
        {
        	// The class name string must match the type the result is cast to.
        	return (com.fentanix.api.events.ChangeStateEvent) objectStore.fetchObject("ChangeStateEvent", id, filter);
        }
    }

    /** 
     * @brief     <code>ContentCacheArea</code> is a factory class that contains 
     *            static methods to create {@link com.fentanix.api.admin.ContentCacheArea} objects.
     */
    public static class ContentCacheArea
    {
        private ContentCacheArea()
        {
            // Class for static methods only, no constructor
        }

        /**
         * Returns a reference to an existing ContentCacheArea by name.
         *
         * @param domain is the {@link com.fentanix.api.core.Domain} that will be used.
         * @param name is the string containing object's name
         * @return   An ContentCacheArea object
         */
        public static com.fentanix.api.admin.ContentCacheArea getInstance(com.fentanix.api.core.Domain domain, String name)
        {
        	// The connection is taken from the domain, so a null domain throws
        	// NullPointerException. The domain must also be a DomainImpl for the last argument's
        	// cast. The name is passed where the Id overload passes an Id.
        	return (com.fentanix.api.admin.ContentCacheArea) ObjectFactory.getInstance(domain.getConnection(), "ContentCacheArea", null, name, (com.fentanix.apiimpl.core.DomainImpl) domain);
        }


        /**
         * Fetches an existing ContentCacheArea by name.
         *
         * @param domain is the {@link com.fentanix.api.core.Domain} that will be used.
         * @param name is the string containing object's name
         * @param filter is the {@link com.fentanix.api.property.PropertyFilter} that describes which properties
         *               should be fetched or {@code null}
         * @return   An ContentCacheArea object
         */
        public static com.fentanix.api.admin.ContentCacheArea fetchInstance(com.fentanix.api.core.Domain domain, String name, PropertyFilter filter)
        {
        	// Fetch by name. A null filter is allowed, as documented.
        	return (com.fentanix.api.admin.ContentCacheArea) domain.fetchObject("ContentCacheArea", name, filter);
        }


        /**
         * Returns a reference to an existing ContentCacheArea by objectId.
         *
         * @param domain is the {@link com.fentanix.api.core.Domain} that will be used.
         * @param id is the object identification
         * @return   An ContentCacheArea object
         */
        public static com.fentanix.api.admin.ContentCacheArea getInstance(com.fentanix.api.core.Domain domain, Id id)
        {
        	// Same call shape as the by-name overload, with an Id in the name's place. The result
        	// is cast to ContentCacheAreaImpl.
        	return (ContentCacheAreaImpl) ObjectFactory.getInstance(domain.getConnection(), "ContentCacheArea", null, id, (com.fentanix.apiimpl.core.DomainImpl) domain);
        }


        /**
         * Fetches an existing ContentCacheArea by objectId.
         *
         * @param domain is the {@link com.fentanix.api.core.Domain} that will be used.
         * @param id is the object identification
         * @param filter is the {@link com.fentanix.api.property.PropertyFilter} that describes which properties
         *               should be fetched or {@code null}
         * @return   An ContentCacheArea object
         */
        public static com.fentanix.api.admin.ContentCacheArea fetchInstance(com.fentanix.api.core.Domain domain, Id id, PropertyFilter filter)
        {
        	// Fetch by Id. The class name string must match the cast.
        	return (com.fentanix.api.admin.ContentCacheArea) domain.fetchObject("ContentCacheArea", id, filter);
        }


        /**
         * Creates an empty ContentCacheArea and associates the instance to the passed Domain. 
         *
         * @param domain is the {@link com.fentanix.api.core.Domain} that the new instance is to be
         *                    associated to.
         * @param id is the object identification of the new instance
         * @return   An ContentCacheArea object that needs to be saved
         */
        public static com.fentanix.api.admin.ContentCacheArea createInstance(com.fentanix.api.core.Domain domain, Id id)
        {
        	// The id is typed Id, so this call resolves to the getInstance(Domain, Id) overload. A
        	// bare null literal in its place would be ambiguous between the Id and String
        	// overloads and would not compile. The DomainImpl cast fails with ClassCastException
        	// for any other Domain implementation.
        	com.fentanix.api.admin.ContentCacheArea newObj = getInstance((com.fentanix.apiimpl.core.DomainImpl) domain, id);
        	// Only the one-argument addCreatePendingAction is called here. The id reaches the new
        	// object solely through the reference built on the line above.
        	IndependentlyPersistableObject ipo = IndependentlyPersistableObjectImpl.addCreatePendingAction((IndependentlyPersistableObjectImpl) newObj);
            return (com.fentanix.api.admin.ContentCacheArea)ipo;
        }
    }

    /** 
     * @brief     <code>VersionSeries</code> is a factory class that contains static methods  
     * 			  to create  {@link com.fentanix.api.core.VersionSeries} objects.
     */
    public static class VersionSeries
    {
        private VersionSeries()
        {
            // Class for static methods only, no constructor
        }

        /**
         * Returns a reference to an existing VersionSeries.
         *
         * @param objectStore is the {@link com.fentanix.api.core.ObjectStore} that will be used.
         * @param id is the object identification
         * @return   An VersionSeries object
         */
        public static com.fentanix.api.core.VersionSeries getInstance(com.fentanix.api.core.ObjectStore objectStore, Id id)
        {
        	// The store must be an ObjectStoreImpl, and the result must be a VersionSeriesImpl.
        	return (VersionSeriesImpl) ObjectFactory.getInstance((com.fentanix.apiimpl.core.ObjectStoreImpl) objectStore, "VersionSeries", (String[]) null, id);
        }


        /**
         * Fetches an existing VersionSeries.
         *
         * @param objectStore is the {@link com.fentanix.api.core.ObjectStore} that will be used.
         * @param id is the object identification
         * @param filter is the {@link com.fentanix.api.property.PropertyFilter} that describes which properties
         *               should be fetched or {@code null}
         * @return   An VersionSeries object
         */
        public static com.fentanix.api.core.VersionSeries fetchInstance(com.fentanix.api.core.ObjectStore objectStore, Id id, PropertyFilter filter)
        {
        	// The class name string selects the type and must match the cast.
        	return (com.fentanix.api.core.VersionSeries) objectStore.fetchObject("VersionSeries", id, filter);
        }
    }

    /** 
     * @brief     <code>TraceLoggingConfiguration</code> is a factory class that contains static methods 
     * 			  to create {@link com.fentanix.api.admin.TraceLoggingConfiguration} objects.
     */
    public static class TraceLoggingConfiguration
    {
        private TraceLoggingConfiguration()
        {
            // Class for static methods only, no constructor
        }

        /**
         * Creates an empty trace logging configuration.
         *
         * @return   An TraceLoggingConfiguration object that needs to be saved
         */
        public static com.fentanix.api.admin.TraceLoggingConfiguration createInstance()
        {
            // The identity carries only the class name, so the configuration is tied to no store
            // or connection.
            DependentIdentity identity = new DependentIdentity("TraceLoggingConfiguration");
            // The String[] cast on null keeps overload resolution fixed. The last null means no
            // connection.
            return (com.fentanix.api.admin.TraceLoggingConfiguration)ObjectFactory.getInstance(identity, (String[])null, null);
        }

        
        /**
         * Creates an empty trace logging configuration list.
         *
         * @return   An empty list for trace logging configuration objects.
         */
        public static TraceLoggingConfigurationList createList()
        {
            // A fresh list typed by the element class. SubListImpl must implement
            // TraceLoggingConfigurationList.
            return (TraceLoggingConfigurationList)new SubListImpl(com.fentanix.api.admin.TraceLoggingConfiguration.class);
        }
    }

    /** 
     * @brief     <code>DeletionEvent</code> is a factory class that contains static methods 
     * 			  to  create {@link com.fentanix.api.events.DeletionEvent} objects.
     */
    public static class DeletionEvent
    {
        private DeletionEvent()
        {
            // Class for static methods only, no constructor
        }

        /**
         * Returns a reference to an existing DeletionEvent.
         *
         * @param objectStore is the {@link com.fentanix.api.core.ObjectStore} that will be used.
         * @param id is the object identification
         * @return   An DeletionEvent object
         */
        public static com.fentanix.api.events.DeletionEvent getInstance(com.fentanix.api.core.ObjectStore objectStore, Id id)
        {
        	// The store must be an ObjectStoreImpl, and the result must be a DeletionEventImpl.
        	return (DeletionEventImpl) ObjectFactory.getInstance((com.fentanix.apiimpl.core.ObjectStoreImpl) objectStore, "DeletionEvent", (String[]) null, id);
        }


        /**
         * Fetches an existing DeletionEvent.
         *
         * @param objectStore is the {@link com.fentanix.api.core.ObjectStore} that will be used.
         * @param id is the object identification
         * @param filter is the {@link com.fentanix.api.property.PropertyFilter} that describes which properties
         *               should be fetched or {@code null}
         * @return   An DeletionEvent object
         */
        public static com.fentanix.api.events.DeletionEvent fetchInstance(com.fentanix.api.core.ObjectStore objectStore, Id id, PropertyFilter filter)
        {
        	// The class name string must match the cast on the result.
        	return (com.fentanix.api.events.DeletionEvent) objectStore.fetchObject("DeletionEvent", id, filter);
        }
    }

    /** 
     * @brief     <code>PropertyDefinitionBinary</code> is a factory class that contains   
     * 			  static methods to create {@link com.fentanix.api.admin.PropertyDefinitionBinary} objects.
     */
    public static class PropertyDefinitionBinary
    {
        private PropertyDefinitionBinary()
        {
            // Class for static methods only, no constructor
        }

        
        /**
         * Creates an empty PropertyDefinitionBinary list.
         *
         * @return An empty list.
         */
        public static PropertyDefinitionBinaryList createList()
        {
            // This class offers only a list. It has no instance factory.
            return (PropertyDefinitionBinaryList) new SubListImpl(com.fentanix.api.admin.PropertyDefinitionBinary.class);
        }
        
    }

    /** 
     * @brief     <code>ImageServicesImportAgentConfiguration</code> is a factory class that contains static methods  
     * 			  to create {@link com.fentanix.api.admin.ImageServicesImportAgentConfiguration} objects.
     */
    public static class ImageServicesImportAgentConfiguration
    {
        private ImageServicesImportAgentConfiguration()
        {
            // Class for static methods only, no constructor
        }

        /**
         * Creates an empty ImageServicesImportAgentConfiguration.
         *
         * @return   An ImageServicesImportAgentConfiguration object that needs to be saved
         */
        public static com.fentanix.api.admin.ImageServicesImportAgentConfiguration createInstance()
        {
            // The identity carries only the class name. There is no store-bound overload here.
            DependentIdentity identity = new DependentIdentity("ImageServicesImportAgentConfiguration");
            // The cast on null selects the String[] overload, and no connection is passed.
            return (com.fentanix.api.admin.ImageServicesImportAgentConfiguration)ObjectFactory.getInstance(identity, (String[])null, null);
        }

        /**
         * Creates an empty ImageServicesImportAgentConfiguration list.
         *
         * @return   An empty list for ImageServicesImportAgentConfiguration objects.
         */
        public static ImageServicesImportAgentConfigurationList createList()
        {
            // A new list per call, typed by the element class.
            return (ImageServicesImportAgentConfigurationList)new SubListImpl(com.fentanix.api.admin.ImageServicesImportAgentConfiguration.class);
        }
    }


    /** 
     * @brief     <code>TivoliFixedContentDevice</code> is a factory class that contains 
     * 			  static methods to create {@link com.fentanix.api.admin.TivoliFixedContentDevice} objects.
     */
    public static class TivoliFixedContentDevice
    {
        private TivoliFixedContentDevice()
        {
            // Class for static methods only, no constructor
        }

        /**
         * Creates an empty TivoliFixedContentDevice associated with the given Domain.
         *
         * @param domain The Domain that will be associated with the object.
         * @return   An TivoliFixedContentDevice that needs to be saved
         */
        public static com.fentanix.api.admin.TivoliFixedContentDevice createInstance(com.fentanix.api.core.Domain domain)
        {
        	// The bare null compiles because this class has a single getInstance. Adding an
        	// overload with a String parameter would make this call ambiguous. The reference has
        	// no id when the create action is added.
        	com.fentanix.api.admin.TivoliFixedContentDevice newObj = getInstance(domain, null);
        	// The caller receives whatever addCreatePendingAction returns. As documented, the
        	// object still has to be saved.
        	IndependentlyPersistableObject ipo = IndependentlyPersistableObjectImpl.addCreatePendingAction((IndependentlyPersistableObjectImpl) newObj);
            return (com.fentanix.api.admin.TivoliFixedContentDevice)ipo;
        }

        /**
         * Returns a reference to a TivoliFixedContentDevice by objectId.
         *
         * @param domain is the {@link com.fentanix.api.core.Domain} that will be used.
         * @param id is the object identification
         * @return   An TivoliFixedContentDevice object
         */
        public static com.fentanix.api.admin.TivoliFixedContentDevice getInstance(com.fentanix.api.core.Domain domain, Id id)
        {
        	// The connection comes from the domain, and the domain must be a DomainImpl. A null id
        	// is accepted, as createInstance relies on.
        	return (com.fentanix.api.admin.TivoliFixedContentDevice) ObjectFactory.getInstance(domain.getConnection(), "TivoliFixedContentDevice", null, id, (com.fentanix.apiimpl.core.DomainImpl) domain);
        }

        /**
         * Fetches a TivoliFixedContentDevice by objectId.
         *
         * @param domain is the {@link com.fentanix.api.core.Domain} that will be used.
         * @param id is the object identification
         * @param filter is the {@link com.fentanix.api.property.PropertyFilter} that describes which properties
         *               should be fetched or {@code null}
         * @return   An TivoliFixedContentDevice object
         */
        public static com.fentanix.api.admin.TivoliFixedContentDevice fetchInstance(com.fentanix.api.core.Domain domain, Id id, PropertyFilter filter)
        {
        	// Fetch by Id. A null filter is allowed, as documented.
        	return (com.fentanix.api.admin.TivoliFixedContentDevice) domain.fetchObject("TivoliFixedContentDevice", id, filter);
        }
    }


    /** 
     * @brief     <code>PropertyTemplateFloat64</code> is a factory class that contains static methods  
     * 			  to create {@link com.fentanix.api.admin.PropertyTemplateFloat64} objects.
     */
    public static class PropertyTemplateFloat64
    {
        private PropertyTemplateFloat64()
        {
            // Class for static methods only, no constructor
        }

        /**
         * Returns a reference to an existing PropertyTemplateFloat64.
         *
         * @param objectStore is the {@link com.fentanix.api.core.ObjectStore} that will be used.
         * @param id is the object identification
         * @return   An PropertyTemplateFloat64 object
         */
        public static com.fentanix.api.admin.PropertyTemplateFloat64 getInstance(com.fentanix.api.core.ObjectStore objectStore, Id id)
        {
        	// The store must be an ObjectStoreImpl. A null id is accepted here and used by the
        	// one-argument createInstance.
        	return (PropertyTemplateFloat64Impl) ObjectFactory.getInstance((com.fentanix.apiimpl.core.ObjectStoreImpl) objectStore, "PropertyTemplateFloat64", (String[]) null, id);
        }


        /**
         * Fetches an existing PropertyTemplateFloat64.
         *
         * @param objectStore is the {@link com.fentanix.api.core.ObjectStore} that will be used.
         * @param id is the object identification
         * @param filter is the {@link com.fentanix.api.property.PropertyFilter} that describes which properties
         *               should be fetched or {@code null}
         * @return   An PropertyTemplateFloat64 object
         */
        public static com.fentanix.api.admin.PropertyTemplateFloat64 fetchInstance(com.fentanix.api.core.ObjectStore objectStore, Id id, PropertyFilter filter)
        {
        	// The class name string must match the cast on the result.
        	return (com.fentanix.api.admin.PropertyTemplateFloat64) objectStore.fetchObject("PropertyTemplateFloat64", id, filter);
        }


        /**
         * Creates an empty PropertyTemplateFloat64 and associates the instance to the passed ObjectStore. 
         *
         * @param objectStore is the {@link com.fentanix.api.core.ObjectStore} that the new instance is to be
         *                    associated to.
         * @return   An PropertyTemplateFloat64 object that needs to be saved
         */
        public static com.fentanix.api.admin.PropertyTemplateFloat64 createInstance(com.fentanix.api.core.ObjectStore objectStore)
        {
        	// The reference is obtained first, with a null id, so the create action has an
        	// instance to attach to.
        	com.fentanix.api.admin.PropertyTemplateFloat64 newObj = getInstance(objectStore, null);
        	// Marks the reference for creation. As documented, it still has to be saved.
        	IndependentlyPersistableObject ipo = IndependentlyPersistableObjectImpl.addCreatePendingAction((IndependentlyPersistableObjectImpl) newObj);
            // The caller receives the object returned by addCreatePendingAction, not newObj.
            return (com.fentanix.api.admin.PropertyTemplateFloat64)ipo;
        }


        /**
         * Creates an empty PropertyTemplateFloat64 with the given Id and associates the instance to the passed ObjectStore. 
         *
         * @param objectStore is the {@link com.fentanix.api.core.ObjectStore} that the new instance is to be
         *                    associated to.
         * @param id is the object identification of the new instance
         * @return   An PropertyTemplateFloat64 object that needs to be saved
         */
        public static com.fentanix.api.admin.PropertyTemplateFloat64 createInstance(com.fentanix.api.core.ObjectStore objectStore, Id id)
        {
        	// The same id is used for the reference and for the pending action below.
        	com.fentanix.api.admin.PropertyTemplateFloat64 newObj = getInstance(objectStore, id);
        	// Unlike the one-argument overload, the id is also handed to the create action.
        	IndependentlyPersistableObject ipo = IndependentlyPersistableObjectImpl.addCreatePendingAction((IndependentlyPersistableObjectImpl) newObj, id);
            return (com.fentanix.api.admin.PropertyTemplateFloat64)ipo;
        }
    }

    /** 
     * @brief     <code>ClassDescription</code> is a factory class that contains static methods to create {@link com.fentanix.api.meta.ClassDescription} objects.
     */
    public static class ClassDescription
    {
        private ClassDescription()
        {
            // Class for static methods only, no constructor
        }

        /**
         * Returns a reference to an existing object.
         *
         * @param scope is the {@link com.fentanix.api.core.Scope} that will be used.
         * @param id is the object identification.
         * @return The {@link com.fentanix.api.meta.ClassDescription} object
         */
        public static com.fentanix.api.meta.ClassDescription getInstance(Scope scope, Id id)
        {
        	// The scope must implement InstantiatingScope, or this cast throws ClassCastException.
        	// No connection, store or domain cast is involved in this class.
        	return (com.fentanix.api.meta.ClassDescription) ((InstantiatingScope)scope).getObject("ClassDescription", id);

        }


        /**
         * Returns a reference to an existing object.
         *
         * @param scope is the {@link com.fentanix.api.core.Scope} that will be used.
         * @param id is the string identifying the class.
         * @return The {@link com.fentanix.api.meta.ClassDescription} object
         */
        public static com.fentanix.api.meta.ClassDescription getInstance(Scope scope, String id)
        {
        	// This overload takes the class's identifying string. A caller passing a bare null id
        	// would hit an ambiguity between this and the Id overload, so the argument must be
        	// typed.
        	return (com.fentanix.api.meta.ClassDescription) ((InstantiatingScope)scope).getObject("ClassDescription", id);

        }


        /**
         * Fetches an existing object.
         *
         * @param scope is the {@link com.fentanix.api.core.Scope} that will be used.
         * @param id is the object identification.
         * @param filter is the {@link com.fentanix.api.property.PropertyFilter} that describes which properties should be fetched or {@code null}.
         * @return The {@link com.fentanix.api.meta.ClassDescription} object
         */
        public static com.fentanix.api.meta.ClassDescription fetchInstance(Scope scope, Id id, PropertyFilter filter)
        {
        	// Fetch by Id through the same InstantiatingScope cast. A null filter is allowed, as
        	// documented.
        	return (com.fentanix.api.meta.ClassDescription) ((InstantiatingScope)scope).fetchObject("ClassDescription", id, filter);
        }


        /**
         * Fetches an existing object.
         *
         * @param scope is the {@link com.fentanix.api.core.Scope} that will be used.
         * @param id is the string identifying the class.
         * @param filter is the {@link com.fentanix.api.property.PropertyFilter} that describes which properties should be fetched or {@code null}.
         * @return The {@link com.fentanix.api.meta.ClassDescription} object
         */
        public static com.fentanix.api.meta.ClassDescription fetchInstance(Scope scope, String id, PropertyFilter filter)
        {
        	// Fetch by identifying string. The same ClassCastException applies to a scope that is
        	// not an InstantiatingScope.
        	return (com.fentanix.api.meta.ClassDescription) ((InstantiatingScope)scope).fetchObject("ClassDescription", id, filter);
        }
    }

    /** 
     * @brief     <code>PublishRequestEvent</code> is a factory class that contains
     * 			  static methods to create  {@link com.fentanix.api.events.PublishRequestEvent} objects.
     */
    public static class PublishRequestEvent
    {
        private PublishRequestEvent()
        {
            // Class for static methods only, no constructor
        }

        /**
         * Returns a reference to an existing PublishRequestEvent.
         *
         * @param objectStore is the {@link com.fentanix.api.core.ObjectStore} that will be used.
         * @param id is the object identification
         * @return   An PublishRequestEvent object
         */
        public static com.fentanix.api.events.PublishRequestEvent getInstance(com.fentanix.api.core.ObjectStore objectStore, Id id)
        {
        	// The store must be an ObjectStoreImpl, and the result must be a
        	// PublishRequestEventImpl.
        	return (PublishRequestEventImpl) ObjectFactory.getInstance((com.fentanix.apiimpl.core.ObjectStoreImpl) objectStore, "PublishRequestEvent", (String[]) null, id);
        }


        /**
         * Fetches an existing PublishRequestEvent.
         *
         * @param objectStore is the {@link com.fentanix.api.core.ObjectStore} that will be used.
         * @param id is the object identification
         * @param filter is the {@link com.fentanix.api.property.PropertyFilter} that describes which properties
         *               should be fetched or {@code null}
         * @return   An PublishRequestEvent object
         */
        public static com.fentanix.api.events.PublishRequestEvent fetchInstance(com.fentanix.api.core.ObjectStore objectStore, Id id, PropertyFilter filter)
        {
        	// The class name string must match the cast on the result.
        	return (com.fentanix.api.events.PublishRequestEvent) objectStore.fetchObject("PublishRequestEvent", id, filter);
        }
    }

    /** 
     * @brief     <code>ExternalRepository</code> is a factory class that contains static methods  
     * 			  to create {@link com.fentanix.api.replication.ExternalRepository} objects.
     */
    public static class ExternalRepository
    {
        private ExternalRepository()
        {
            // Class for static methods only, no constructor
        }

        

        /**
         * Returns a reference to an existing ExternalRepository by id.
         *
         * @param domain is the {@link com.fentanix.api.core.Domain} object that will be used.
         * @param className is the name of the repository's class
         * @param id is the object's id
         * @return   An ExternalRepository object
         */
        public static com.fentanix.api.replication.ExternalRepository getInstance(com.fentanix.api.core.Domain domain, String className, Id id)
        {
        	// The caller supplies the class name, so the reference is built for whatever class
        	// name is passed. fetchInstance always asks for "ExternalRepository". Either way, the
        	// result is cast to ExternalRepository.
        	return (com.fentanix.api.replication.ExternalRepository) ObjectFactory.getInstance(domain.getConnection(), className, null, id, (com.fentanix.apiimpl.core.DomainImpl) domain);
        }

       

        /**
         * Fetches an existing object.
         *
         * @param domain is the {@link com.fentanix.api.core.Domain} object that will be used.
         * @param id is the object's id
         * @param filter is the {@link com.fentanix.api.property.PropertyFilter} that describes which properties should be fetched or {@code null}.
         * @return The {@link com.fentanix.api.replication.ExternalRepository} object
         */
        public static com.fentanix.api.replication.ExternalRepository fetchInstance(com.fentanix.api.core.Domain domain, Id id, PropertyFilter filter)
        {
        	// Fetch by Id only. There is no by-name counterpart here.
        	return (com.fentanix.api.replication.ExternalRepository) domain.fetchObject("ExternalRepository", id, filter);
        }        
    }

    /** 
     * @brief     <code>LocalizedString</code> is a factory class that contains static methods to  
     * 			  create {@link com.fentanix.api.admin.LocalizedString} objects.
     */
    public static class LocalizedString
    {
        private LocalizedString()
        {
            // Class for static methods only, no constructor
        }

        /**
         * Creates an empty LocalizedString.
         *
         * @return   An LocalizedString object that needs to be saved
         */
        public static com.fentanix.api.admin.LocalizedString createInstance()
        {
            // This overload leaves the identity without a store. The ObjectStore overload below
            // binds one.
            DependentIdentity identity = new DependentIdentity("LocalizedString");
            // The (String[]) cast picks the ObjectFactory overload, and no connection is supplied.
            return (com.fentanix.api.admin.LocalizedString)ObjectFactory.getInstance(identity, (String[])null, null);
        }
        
        /**
         * Creates an empty LocalizedString and associates the instance to the passed ObjectStore. 
         *
         * @param objectStore is the {@link com.fentanix.api.core.ObjectStore} that the new instance is to be
         *                    associated to.
         * @return   An LocalizedString object that needs to be saved
         */
        public static com.fentanix.api.admin.LocalizedString createInstance(com.fentanix.api.core.ObjectStore objectStore)
        {
            // The identity is bound to the given store, which must be an ObjectStoreImpl for the
            // cast to succeed.
            DependentIdentity identity = new DependentIdentity("LocalizedString", (com.fentanix.apiimpl.core.ObjectStoreImpl) objectStore);
            // The connection comes from the store, so a null objectStore fails at the
            // getConnection call at the latest.
            return (com.fentanix.api.admin.LocalizedString)ObjectFactory.getInstance(identity, null, objectStore.getConnection());
        }
        
        
        /**
         * Creates an empty localized string list.
         *
         * @return An empty list.
         */
        public static LocalizedStringList createList()
        {
            // A fresh list on each call, with elements typed as LocalizedString.
            return (LocalizedStringList) new SubListImpl(com.fentanix.api.admin.LocalizedString.class);
        }
        
    }

    /** 
     * @brief     <code>UpdateEvent</code> is a factory class that contains  static methods to create {@link com.fentanix.api.events.UpdateEvent} objects.
     */
    public static class UpdateEvent
    {
        private UpdateEvent()
        {
            // Class for static methods only, no constructor
        }

        /**
         * Returns a reference to an existing UpdateEvent.
         *
         * @param objectStore is the {@link com.fentanix.api.core.ObjectStore} that will be used.
         * @param id is the object identification
         * @return   An UpdateEvent object
         */
        public static com.fentanix.api.events.UpdateEvent getInstance(com.fentanix.api.core.ObjectStore objectStore, Id id)
        {
        	// The store must be an ObjectStoreImpl, and the result must be an UpdateEventImpl.
        	return (UpdateEventImpl) ObjectFactory.getInstance((com.fentanix.apiimpl.core.ObjectStoreImpl) objectStore, "UpdateEvent", (String[]) null, id);
        }


        /**
         * Fetches an existing UpdateEvent.
         *
         * @param objectStore is the {@link com.fentanix.api.core.ObjectStore} that will be used.
         * @param id is the object identification
         * @param filter is the {@link com.fentanix.api.property.PropertyFilter} that describes which properties
         *               should be fetched or {@code null}
         * @return   An UpdateEvent object
         */
        public static com.fentanix.api.events.UpdateEvent fetchInstance(com.fentanix.api.core.ObjectStore objectStore, Id id, PropertyFilter filter)
        {
        	// The class name string must match the cast on the result.
        	return (com.fentanix.api.events.UpdateEvent) objectStore.fetchObject("UpdateEvent", id, filter);
        }
    }

    /** 
     * @brief     <code>LockEvent</code> is a factory class that contains static methods to create {@link com.fentanix.api.events.LockEvent} objects.
     */
    public static class LockEvent
    {
        private LockEvent()
        {
            // Class for static methods only, no constructor
        }

        /**
         * Returns a reference to an existing LockEvent.
         *
         * @param objectStore is the {@link com.fentanix.api.core.ObjectStore} that will be used.
         * @param id is the object identification
         * @return   An LockEvent object
         */
        public static com.fentanix.api.events.LockEvent getInstance(com.fentanix.api.core.ObjectStore objectStore, Id id)
        {
        	// The store must be an ObjectStoreImpl, and the result must be a LockEventImpl.
        	return (LockEventImpl) ObjectFactory.getInstance((com.fentanix.apiimpl.core.ObjectStoreImpl) objectStore, "LockEvent", (String[]) null, id);
        }


        /**
         * Fetches an existing LockEvent.
         *
         * @param objectStore is the {@link com.fentanix.api.core.ObjectStore} that will be used.
         * @param id is the object identification
         * @param filter is the {@link com.fentanix.api.property.PropertyFilter} that describes which properties
         *               should be fetched or {@code null}
         * @return   An LockEvent object
         */
        public static com.fentanix.api.events.LockEvent fetchInstance(com.fentanix.api.core.ObjectStore objectStore, Id id, PropertyFilter filter)
        {
        	// The class name string must match the cast on the result.
        	return (com.fentanix.api.events.LockEvent) objectStore.fetchObject("LockEvent", id, filter);
        }
    }

    /** 
     * @brief     <code>PromoteVersionEvent</code> is a factory class that contains static methods 
     * 			  to create {@link com.fentanix.api.events.PromoteVersionEvent} objects.
     */
    public static class PromoteVersionEvent
    {
        private PromoteVersionEvent()
        {
            // Class for static methods only, no constructor
        }

        /**
         * Returns a reference to an existing PromoteVersionEvent.
         *
         * @param objectStore is the {@link com.fentanix.api.core.ObjectStore} that will be used.
         * @param id is the object identification
         * @return   An PromoteVersionEvent object
         */
        public static com.fentanix.api.events.PromoteVersionEvent getInstance(com.fentanix.api.core.ObjectStore objectStore, Id id)
        {
        	// The store must be an ObjectStoreImpl, and the result must be a
        	// PromoteVersionEventImpl.
        	return (PromoteVersionEventImpl) ObjectFactory.getInstance((com.fentanix.apiimpl.core.ObjectStoreImpl) objectStore, "PromoteVersionEvent", (String[]) null, id);
        }


        /**
         * Fetches an existing PromoteVersionEvent.
         *
         * @param objectStore is the {@link com.fentanix.api.core.ObjectStore} that will be used.
         * @param id is the object identification
         * @param filter is the {@link com.fentanix.api.property.PropertyFilter} that describes which properties
         *               should be fetched or {@code null}
         * @return   An PromoteVersionEvent object
         */
        public static com.fentanix.api.events.PromoteVersionEvent fetchInstance(com.fentanix.api.core.ObjectStore objectStore, Id id, PropertyFilter filter)
        {
        	// The class name string must match the cast on the result.
        	return (com.fentanix.api.events.PromoteVersionEvent) objectStore.fetchObject("PromoteVersionEvent", id, filter);
        }
    }

    /** 
     * @brief     <code>IndexJobCollectionItem</code> is a factory class that contains 
     * 			  static methods to create {@link com.fentanix.api.admin.IndexJobCollectionItem} objects.
     */
    public static class IndexJobCollectionItem
    {
        private IndexJobCollectionItem()
        {
            // Class for static methods only, no constructor
        }

        /**
         * Creates an empty IndexJobCollectionItem.
         *
         * @return   An IndexJobCollectionItem object that needs to be saved
         */
        public static com.fentanix.api.admin.IndexJobCollectionItem createInstance()
        {
            // The identity names the class only. Use the ObjectStore overload to bind the item to
            // a store.
            DependentIdentity identity = new DependentIdentity("IndexJobCollectionItem");
            // The String[] cast on null fixes the overload, and the null connection leaves the
            // item unbound.
            return (com.fentanix.api.admin.IndexJobCollectionItem)ObjectFactory.getInstance(identity, (String[])null, null);
        }
        
        /**
         * Creates an empty IndexJobCollectionItem and associates the instance to the passed ObjectStore. 
         *
         * @param objectStore is the {@link com.fentanix.api.core.ObjectStore} that the new instance is to be
         *                    associated to.
         * @return   An IndexJobCollectionItem object that needs to be saved
         */
        public static com.fentanix.api.admin.IndexJobCollectionItem createInstance(com.fentanix.api.core.ObjectStore objectStore)
        {
            // Same binding as the store-less overload, but with the identity tied to this
            // ObjectStoreImpl.
            DependentIdentity identity = new DependentIdentity("IndexJobCollectionItem", (com.fentanix.apiimpl.core.ObjectStoreImpl) objectStore);
            // The connection is taken from the store. A null objectStore throws
            // NullPointerException at this call at the latest.
            return (com.fentanix.api.admin.IndexJobCollectionItem)ObjectFactory.getInstance(identity, null, objectStore.getConnection());
        }
        
       
        /**
         * Creates an empty item list.
         *
         * @return An empty list.
         */
        public static IndexJobCollectionItemList createList()
        {
            // A new list per call, with elements typed as IndexJobCollectionItem.
            return (IndexJobCollectionItemList) new SubListImpl(com.fentanix.api.admin.IndexJobCollectionItem.class);
        }
        
    }

}
