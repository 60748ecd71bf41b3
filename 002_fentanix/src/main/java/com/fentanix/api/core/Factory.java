package com.fentanix.api.core;

import com.fentanix.api.collection.ImageServicesClassDescriptionList;
import com.fentanix.api.property.PropertyFilter;
import com.fentanix.api.util.ConfigurationParameters;
import com.fentanix.api.util.Id;
import com.fentanix.apiimpl.collection.BinaryListImpl;
import com.fentanix.apiimpl.collection.BooleanListImpl;
import com.fentanix.apiimpl.collection.DateTimeListImpl;
import com.fentanix.apiimpl.collection.EngineSetPageIterator;
import com.fentanix.apiimpl.collection.Float64ListImpl;
import com.fentanix.apiimpl.collection.IdListImpl;
import com.fentanix.apiimpl.collection.Integer32ListImpl;
import com.fentanix.apiimpl.collection.StringListImpl;
import com.fentanix.apiimpl.core.CancelCheckoutEventImpl;
import com.fentanix.apiimpl.core.ClassWorkflowSubscriptionImpl;
import com.fentanix.apiimpl.core.ConnectionImpl;
import com.fentanix.apiimpl.core.DispatchEntries;
import com.fentanix.apiimpl.core.DomainImpl;
import com.fentanix.apiimpl.core.EngineObjectUtil;
import com.fentanix.apiimpl.core.EventActionImpl;
import com.fentanix.apiimpl.core.GroupImpl;
import com.fentanix.apiimpl.core.IndependentlyPersistableObjectImpl;
import com.fentanix.apiimpl.core.IndexJobImpl;
import com.fentanix.apiimpl.core.InstanceWorkflowSubscriptionImpl;
import com.fentanix.apiimpl.core.ObjectByPath;
import com.fentanix.apiimpl.core.ObjectFactory;
import com.fentanix.apiimpl.core.ObjectStoreImpl;
import com.fentanix.apiimpl.core.PropertyTemplateBinaryImpl;
import com.fentanix.apiimpl.core.PropertyTemplateStringImpl;
import com.fentanix.apiimpl.core.PublishTemplateImpl;
import com.fentanix.apiimpl.core.RelationshipImpl;
import com.fentanix.apiimpl.core.ReplicableClassDefinitionImpl;
import com.fentanix.apiimpl.core.SecurityPropagationQueueItemImpl;
import com.fentanix.apiimpl.core.StoredSearchImpl;
import com.fentanix.apiimpl.core.SubListImpl;
import com.fentanix.apiimpl.meta.Cache;

/**
 * Factory methods for creating and fetching API objects and collections.
 */
public class Factory
{
	/**
	 * Factory methods to create PageIterator objects at a checkpoint to enable continuation
	 * paging.
	 *
	 */
	public static class PageIterator
	{
		private PageIterator()
		{
			// empty constructor to prevent instantiation.
		}

		/**
		 * Creates a PageIterator object from a checkpoint.
		 *
		 * @param conn
		 *            The Connection that is associated with the PageIterator or a future
		 *            retrieval from a collection that contains elements from a PageIterator.
		 * @param checkpoint
		 *            The checkpoint from which the PageIterator will resume paging. The
		 *            checkpoint is obtained from a paged collection.
		 */
		public static com.fentanix.api.collection.PageIterator resumeInstance(com.fentanix.api.core.Connection conn, byte[] checkpoint)
		{
				// This factory keeps no paging state. Everything needed to resume comes from conn
				// and the checkpoint bytes.
				return EngineSetPageIterator.resumeFromCheckpoint(
						conn, checkpoint);
		}
	}

	/**
	 * Factory methods for creating Connection object.
	 * 
	 */
	public static class Connection
	{
		private Connection()
		{
			// empty constructor to prevent instantiation.
		}

		/**
		 * Returns a Connection object with the specified URI.
		 * 
		 * @param uri
		 *            The URI to use when creating a connection.
		 * @return The Connection object.
		 */
		public static com.fentanix.api.core.Connection getConnection(String uri)
		{
			// A new ConnectionImpl is built on every call. Nothing here caches or reuses
			// connections, even for the same URI.
			return new ConnectionImpl(uri);
		}

		/**
		 * Returns a Connection object with the specified URI.
		 * 
		 * @param uri
		 *            The URI to use when creating a connection.
		 * @param parameters
		 *            Parameters to use when creating a connection.
		 * @return The Connection object.
		 */
		public static com.fentanix.api.core.Connection getConnection(
				String uri, ConfigurationParameters parameters)
		{
			// A new ConnectionImpl is built on every call, with the given parameters. Nothing here
			// caches or reuses connections.
			return new ConnectionImpl(uri, parameters);
		}
	}

	/**
	 * Factory method for creating a MetadataCache instance.
	 * 
	 */
	public static class MetadataCache
	{
		private MetadataCache()
		{
			// empty constructor to prevent instantiation
		}

		/**
		 * Returns the default MetadataCache object.
		 * 
		 * @return The default MetadataCache object.
		 */
		public static com.fentanix.api.meta.MetadataCache getDefaultInstance()
		{
			// No new cache is created. Every caller gets whatever Cache.DEFAULT refers to, so
			// changes made through it are seen by all callers.
			return Cache.DEFAULT;
		}
	}

	/**
	 * Factory methods for creating BinaryList objects.
	 *
	 */
	public static class BinaryList
	{
		private BinaryList()
		{
			// empty constructor to prevent instantiation.
		}

		/**
		 * Creates an instance of a list that you can pass as a parameter to
		 * methods that expect objects of type BinaryList.
		 *
		 * @return A new BinaryList instance.
		 */
		public static com.fentanix.api.collection.BinaryList createList()
		{
			// Each call creates a fresh list, and nothing is shared between callers. Every list
			// factory in this file passes the same null constructor argument.
			return new BinaryListImpl(null);
		}
	}

	/**
	 * Factory methods for creating BooleanList objects.
	 *
	 */
	public static class BooleanList
	{
		private BooleanList()
		{
			// empty constructor to prevent instantiation.
		}

		/**
		 * Creates an instance of a list that you can pass as a parameter to
		 * methods that expect objects of type BooleanList.
		 *
		 * @return A new BooleanList instance.
		 */
		public static com.fentanix.api.collection.BooleanList createList()
		{
			// A fresh list is created on every call, with the same null argument as the other list
			// factories.
			return new BooleanListImpl(null);
		}
	}

	/**
	 * Factory methods for creating DateTimeList objects.
	 *
	 */
	public static class DateTimeList
	{
		private DateTimeList()
		{
			// empty constructor to prevent instantiation.
		}

		/**
		 * Creates an instance of a list that you can pass as a parameter to
		 * methods that expect objects of type DateTimeList.
		 *
		 * @return A new DateTimeList instance.
		 */
		public static com.fentanix.api.collection.DateTimeList createList()
		{
			// A fresh list is created on every call, with the same null argument as the other list
			// factories.
			return new DateTimeListImpl(null);
		}
	}

	/**
	 * Factory methods for creating Float64List objects.
	 *
	 */
	public static class Float64List
	{
		private Float64List()
		{
			// empty constructor to prevent instantiation.
		}

		/**
		 * Creates an instance of a list that you can pass as a parameter to
		 * methods that expect objects of type Float64List.
		 *
		 * @return A new Float64List instance.
		 */
		public static com.fentanix.api.collection.Float64List createList()
		{
			// A fresh list is created on every call, with the same null argument as the other list
			// factories.
			return new Float64ListImpl(null);
		}
	}

	/**
	 * Factory methods for creating IdList objects.
	 *
	 */
	public static class IdList
	{
		private IdList()
		{
			// empty constructor to prevent instantiation.
		}

		/**
		 * Creates an instance of a list that you can pass as a parameter to
		 * methods that expect objects of type IdList.
		 *
		 * @return A new IdList instance.
		 */
		public static com.fentanix.api.collection.IdList createList()
		{
			// A fresh list is created on every call, with the same null argument as the other list
			// factories.
			return new IdListImpl(null);
		}
	}

	/**
	 * Factory methods for creating Integer32List objects.
	 *
	 */
	public static class Integer32List
	{
		private Integer32List()
		{
			// empty constructor to prevent instantiation.
		}

		/**
		 * Creates an instance of a list that you can pass as a parameter to
		 * methods that expect objects of type Integer32List.
		 *
		 * @return A new Integer32List instance.
		 */
		public static com.fentanix.api.collection.Integer32List createList()
		{
			// A fresh list is created on every call, with the same null argument as the other list
			// factories.
			return new Integer32ListImpl(null);
		}
	}

	/**
	 * Factory methods for creating StringList objects.
	 *
	 */
	public static class StringList
	{
		private StringList()
		{
			// empty constructor to prevent instantiation.
		}

		/**
		 * Creates an instance of a list that you can pass as a parameter to
		 * methods that expect objects of type StringList.
		 *
		 * @return A new StringList instance.
		 */
		public static com.fentanix.api.collection.StringList createList()
		{
			// A fresh list is created on every call, with the same null argument as the other list
			// factories.
			return new StringListImpl(null);
		}
	}

	/**
	 * Factory methods for creating a StoredSearch object.
	 * 
	 */
	public static class StoredSearch
	{
		private StoredSearch()
		{
			// empty constructor to prevent instantiation
		}

		/**
		 * Returns an object instance from the object id.
		 * 
		 * @param os
		 *            The associated ObjectStore.
		 * @param objectId
		 *            The ID of the StoredSearch.
		 * @return The stored search object instance.
		 */
		public static com.fentanix.api.query.StoredSearch getInstance(com.fentanix.api.core.ObjectStore os, Id objectId)
		{
			// The (String[]) null cast selects which ObjectFactory.getInstance overload is called.
			// Without it, a bare null could match more than one overload. The cast of os to
			// ObjectStoreImpl means any other ObjectStore implementation fails with a
			// ClassCastException. The same pattern holds for every id-based getInstance in this
			// file.
			StoredSearchImpl instance = (StoredSearchImpl) ObjectFactory.getInstance((ObjectStoreImpl) os,
					"StoredSearch", (String[]) null, objectId);
			return instance;
		}

		/**
		 * Returns a fully instantiated object from the server.
		 * 
		 * @param os
		 *            The associated ObjectStore.
		 * @param objectId
		 *            The ID of the StoredSearch.
		 * @param filter
		 *            Optional - The properties to restrict the completely fetched object
		 *            to.
		 * @return A fully instantiated stored search object.
		 */
		public static com.fentanix.api.query.StoredSearch fetchInstance(com.fentanix.api.core.ObjectStore os, Id objectId, PropertyFilter filter)
		{
			// The fetch goes through the store with the fixed class name "StoredSearch". If the
			// store returns an object that does not implement StoredSearch, the cast fails with a
			// ClassCastException. The filter is passed through unchanged.
			return (com.fentanix.api.query.StoredSearch) os.fetchObject("StoredSearch", objectId, filter);
		}

		/**
		 * Creates an unpersisted object.
		 * 
		 * @param os
		 *            The associated ObjectStore.
		 * @return The stored search object instance.
		 */
		public static com.fentanix.api.query.StoredSearch createInstance(com.fentanix.api.core.ObjectStore os)
		{
			com.fentanix.api.query.StoredSearch obj = Factory.StoredSearch.getInstance(os, (Id) null);
			// The object must be built first, with a null id, because addCreatePendingAction takes
			// that object. The pending create is attached to it, and the cast returns that same
			// object to the caller. The other no-id createInstance methods in this file follow the
			// same order.
			return (com.fentanix.api.query.StoredSearch) IndependentlyPersistableObjectImpl.addCreatePendingAction((IndependentlyPersistableObjectImpl) obj);
		}

		/**
		 * Creates an unpersisted object.
		 * 
		 * @param os
		 *            The associated ObjectStore.
		 * @param id
		 *            The ID of the stored search object to create.
		 * @return The stored search object instance.
		 */
		public static com.fentanix.api.query.StoredSearch createInstance(com.fentanix.api.core.ObjectStore os, Id id)
		{
			com.fentanix.api.query.StoredSearch obj = Factory.StoredSearch.getInstance(os, id);
			// The same id is given to both getInstance and addCreatePendingAction. This way the
			// object and its pending create carry the one id the caller chose.
			return (com.fentanix.api.query.StoredSearch) IndependentlyPersistableObjectImpl.addCreatePendingAction((IndependentlyPersistableObjectImpl) obj, id);
		}
	}

	/**
	 * Factory method for returning the EntireNetwork object.
	 * 
	 */
	public static class EntireNetwork
	{
		private EntireNetwork()
		{
			// empty constructor to prevent instantiation
		}

		/**
		 * Returns an EntireNetwork object instance.
		 * 
		 * @param conn
		 *            The associated Connection.
		 * @return The EntireNetwork object instance.
		 */
		public static com.fentanix.api.core.EntireNetwork getInstance(com.fentanix.api.core.Connection conn)
		{
			// The (String) null cast picks the name-taking overload, the same one the Group lookup
			// uses. Only the connection and the type name are supplied; the name, the third
			// argument and the last argument are all null.
			com.fentanix.api.core.EntireNetwork instance = (com.fentanix.api.core.EntireNetwork) ObjectFactory
					.getInstance(conn, "EntireNetwork",
							null, (String) null, null);
			return instance;
		}

		/**
		 * Returns a fully instantiated EntireNetwork object from the server.
		 * 
		 * @param conn
		 *            The associated Connection.
		 * @param filter
		 *            Optional - The properties to restrict the fully instantiated
		 *            object to.
		 * @return The instantiated EntireNetwork object.
		 */
		public static com.fentanix.api.core.EntireNetwork fetchInstance(com.fentanix.api.core.Connection conn, PropertyFilter filter)
		{
			com.fentanix.api.core.EntireNetwork obj = getInstance(conn);
			// refresh is called on the very instance getInstance just returned, so that same
			// object is filled in and handed back. The caller's filter is passed straight through;
			// this method adds no default of its own.
			obj.refresh(filter);
			return obj;
		}
	}

	/**
	 * Factory methods for creating a SecurityPropagationQueueItem object.
	 * 
	 */
	public static class SecurityPropagationQueueItem
	{
		private SecurityPropagationQueueItem()
		{
			// empty constructor to prevent instantiation
		}

		/**
		 * Returns an object instance from the object id.
		 * 
		 * @param os
		 *            The associated ObjectStore.
		 * @param objectId
		 *            The ID of the SecurityPropagationQueueItem instance.
		 * @return The SecurityPropagationQueueItem object instance.
		 */
		public static com.fentanix.api.admin.SecurityPropagationQueueItem getInstance(com.fentanix.api.core.ObjectStore os, Id objectId)
		{
			SecurityPropagationQueueItemImpl instance = (SecurityPropagationQueueItemImpl) ObjectFactory.getInstance(
					(ObjectStoreImpl) os, "SecurityPropagationQueueItem", (String[]) null, objectId);
			return instance;
		}

		/**
		 * Returns a fully instantiated object from the server.
		 * 
		 * @param os
		 *            The associated ObjectStore.
		 * @param objectId
		 *            The ID of the fully instantiated SecurityPropagationQueueItem object.
		 * @param filter
		 *            Optional - The properties to restrict the fully instantiated
		 *            object to.
		 * @return The fully instantiated SecurityPropagationQueueItem object instance.
		 */
		public static com.fentanix.api.admin.SecurityPropagationQueueItem fetchInstance(com.fentanix.api.core.ObjectStore os, Id objectId,
				PropertyFilter filter)
		{
			// The fetch uses the fixed name "SecurityPropagationQueueItem". The cast fails if the
			// store returns another type.
			return (com.fentanix.api.admin.SecurityPropagationQueueItem) os.fetchObject(
					"SecurityPropagationQueueItem", objectId, filter);
		}
	}

	/**
	 * Factory methods for creating a Relationship object.
	 * 
	 */
	public static class Relationship
	{
		private Relationship()
		{
			// empty constructor to prevent instantiation
		}

		/**
		 * Returns an object instance from the object id.
		 * 
		 * @param os
		 *            The associated ObjectStore.
		 * @param objectId
		 *            The ID of the Relationship instance.
		 * @return The Relationship object instance.
		 */
		public static com.fentanix.api.core.Relationship getInstance(com.fentanix.api.core.ObjectStore os, Id objectId)
		{
			RelationshipImpl instance = (RelationshipImpl) ObjectFactory.getInstance((ObjectStoreImpl) os,
					"Relationship", (String[]) null, objectId);
			return instance;
		}

		/**
		 * Returns a fully instantiated object from the server.
		 * 
		 * @param os
		 *            The associated ObjectStore.
		 * @param objectId
		 *            The ID of the fully instantiated Relationship object.
		 * @param filter
		 *            Optional - The properties to restrict the fully instantiated
		 *            object to.
		 * @return The fully instantiated Relationship object instance.
		 */
		public static com.fentanix.api.core.Relationship fetchInstance(com.fentanix.api.core.ObjectStore os, Id objectId, PropertyFilter filter)
		{
			// The fetch uses the fixed name "Relationship". The cast fails if the store returns
			// another type.
			return (com.fentanix.api.core.Relationship) os.fetchObject("Relationship", objectId, filter);
		}
	}

	/**
	 * Factory methods for creating a PropertyTemplateString object.
	 * 
	 */
	public static class PropertyTemplateString
	{
		private PropertyTemplateString()
		{
			// empty constructor to prevent instantiation
		}

		/**
		 * Returns an object instance from the object id.
		 * 
		 * @param os
		 *            The associated ObjectStore.
		 * @param objectId
		 *            The ID of the PropertyTemplateString instance.
		 * @return The PropertyTemplateString object instance.
		 */
		public static com.fentanix.api.admin.PropertyTemplateString getInstance(com.fentanix.api.core.ObjectStore os, Id objectId)
		{
			PropertyTemplateStringImpl instance = (PropertyTemplateStringImpl) ObjectFactory.getInstance(
					(ObjectStoreImpl) os, "PropertyTemplateString", (String[]) null, objectId);
			return instance;
		}

		/**
		 * Returns a fully instantiated object from the server.
		 * 
		 * @param os
		 *            The associated ObjectStore.
		 * @param objectId
		 *            The ID of the fully instantiated PropertyTemplateString object.
		 * @param filter
		 *            Optional - The properties to restrict the fully instantiated
		 *            object to.
		 * @return The fully instantiated PropertyTemplateString object instance.
		 */
		public static com.fentanix.api.admin.PropertyTemplateString fetchInstance(com.fentanix.api.core.ObjectStore os, Id objectId,
				PropertyFilter filter)
		{
			return (com.fentanix.api.admin.PropertyTemplateString) os.fetchObject("PropertyTemplateString",
					objectId, filter);
		}

		/**
		 * Creates an unpersisted object.
		 * 
		 * @param os
		 *            The associated ObjectStore.
		 * @return The PropertyTemplateString object instance.
		 */
		public static com.fentanix.api.admin.PropertyTemplateString createInstance(com.fentanix.api.core.ObjectStore os)
		{
			com.fentanix.api.admin.PropertyTemplateString obj = 
					Factory.PropertyTemplateString.getInstance(os, (Id) null);
			// The object is built with a null id first, then registered for creation. The cast
			// returns that same object.
			return (com.fentanix.api.admin.PropertyTemplateString) IndependentlyPersistableObjectImpl.addCreatePendingAction((IndependentlyPersistableObjectImpl) obj);
		}

		/**
		 * Creates an unpersisted object.
		 * 
		 * @param os
		 *            The associated ObjectStore.
		 * @param id
		 *            The ID of the property template object to create.
		 * @return The PropertyTemplateString object instance.
		 */
		public static com.fentanix.api.admin.PropertyTemplateString createInstance(com.fentanix.api.core.ObjectStore os, Id id)
		{
			com.fentanix.api.admin.PropertyTemplateString obj = Factory.PropertyTemplateString.getInstance(os,
					id);
			// The same id goes to getInstance and to addCreatePendingAction, so the object and its
			// pending create agree.
			return (com.fentanix.api.admin.PropertyTemplateString) IndependentlyPersistableObjectImpl.addCreatePendingAction((IndependentlyPersistableObjectImpl) obj,
					id);
		}
	}

	/**
	 * Factory methods for creating IndexJob object.
	 * 
	 */
	public static class IndexJob
	{
		private IndexJob()
		{
			// empty constructor to prevent instantiation.
		}

		/**
		 * Returns an object instance from the object id.
		 * 
		 * @param os
		 *            The associated ObjectStore.
		 * @param objectId
		 *            The ID of the IndexJob instance.
		 * @return The IndexJob object instance.
		 */
		public static com.fentanix.api.admin.IndexJob getInstance(com.fentanix.api.core.ObjectStore os, Id objectId)
		{
			IndexJobImpl instance = (IndexJobImpl) ObjectFactory.getInstance((ObjectStoreImpl) os,
					"IndexJob", (String[]) null, objectId);
			return instance;
		}

		/**
		 * Returns a fully instantiated object from the server.
		 * 
		 * @param os
		 *            The associated ObjectStore.
		 * @param objectId
		 *            The ID of the fully instantiated IndexJob object.
		 * @param filter
		 *            Optional - The properties to restrict the fully instantiated
		 *            object to.
		 * @return The fully instantiated IndexJob instance.
		 */
		public static com.fentanix.api.admin.IndexJob fetchInstance(com.fentanix.api.core.ObjectStore os, Id objectId, PropertyFilter filter)
		{
			return (com.fentanix.api.admin.IndexJob) os.fetchObject("IndexJob",
					objectId, filter);
		}

		/**
		 * Creates an unpersisted object.
		 * 
		 * @param os
		 *            The associated ObjectStore.
		 * @return The IndexJob object instance.
		 */
		public static com.fentanix.api.admin.IndexJob createInstance(com.fentanix.api.core.ObjectStore os)
		{
			com.fentanix.api.admin.IndexJob obj = Factory.IndexJob.getInstance(os, (Id) null);
			// The object is built with a null id first, then registered for creation. The cast
			// returns that same object.
			return (com.fentanix.api.admin.IndexJob) IndependentlyPersistableObjectImpl.addCreatePendingAction((IndependentlyPersistableObjectImpl) obj);
		}

		/**
		 * Creates an unpersisted object.
		 * 
		 * @param os
		 *            The associated ObjectStore.
		 * @param id
		 *            The ID of the index job object to create.
		 * @return The IndexJob object instance.
		 */
		public static com.fentanix.api.admin.IndexJob createInstance(com.fentanix.api.core.ObjectStore os, Id id)
		{
			com.fentanix.api.admin.IndexJob obj = Factory.IndexJob.getInstance(os, id);
			// The same id goes to getInstance and to addCreatePendingAction, so the object and its
			// pending create agree.
			return (com.fentanix.api.admin.IndexJob) IndependentlyPersistableObjectImpl.addCreatePendingAction((IndependentlyPersistableObjectImpl) obj, id);
		}
	}

	/**
	 * Factory methods for creating a CancelCheckoutEvent object.
	 * 
	 */
	public static class CancelCheckoutEvent
	{
		private CancelCheckoutEvent()
		{
			// empty constructor to prevent instantiation
		}

		/**
		 * Returns an object instance from the object id.
		 * 
		 * @param os
		 *            The associated ObjectStore.
		 * @param objectId
		 *            The ID of the CancelCheckoutEvent instance.
		 * @return The CancelCheckoutEvent object instance.
		 */
		public static com.fentanix.api.events.CancelCheckoutEvent getInstance(com.fentanix.api.core.ObjectStore os, Id objectId)
		{
			CancelCheckoutEventImpl instance = (CancelCheckoutEventImpl) ObjectFactory.getInstance(
					(ObjectStoreImpl) os, "CancelCheckoutEvent", (String[]) null, objectId);
			return instance;
		}

		/**
		 * Returns a fully instantiated object from the server.
		 * 
		 * @param os
		 *            The associated ObjectStore.
		 * @param objectId
		 *            The ID of the fully instantiated CancelCheckoutEvent object.
		 * @param filter
		 *            Optional - The properties to restrict the fully instantiated
		 *            object to.
		 * @return The fully instantiated CancelCheckoutEvent object instance.
		 */
		public static com.fentanix.api.events.CancelCheckoutEvent fetchInstance(com.fentanix.api.core.ObjectStore os, Id objectId,
				PropertyFilter filter)
		{
			return (com.fentanix.api.events.CancelCheckoutEvent) os.fetchObject("CancelCheckoutEvent",
					objectId, filter);
		}
	}

	/**
	 * Factory methods for creating a Group object.
	 * 
	 */
	public static class Group
	{
		private Group()
		{
			// empty constructor to prevent instantiation.
		}

		/**
		 * Returns an object instance from its symbolic name.
		 * 
		 * @param connection
		 *            The connection used to locate the object.
		 * @param name
		 *            The unique symbolic name of the object
		 * @return The Group object instance.
		 */
		public static com.fentanix.api.security.Group getInstance(com.fentanix.api.core.Connection connection,
				String name)
		{
			// Groups are located by connection and name rather than through an object store. The
			// remaining arguments are null.
			GroupImpl instance = (GroupImpl) ObjectFactory.getInstance(
					connection, "Group", null, name, null);
			return instance;
		}

		/**
		 * Retrieves an object using only its symbolic name.
		 * 
		 * @param connection
		 *            The connection used to locate the object.
		 * @param name
		 *            The unique symbolic name of the object
		 * @param filter
		 *            A PropertyFilter object containing the names of the properties to
		 *            retrieve.
		 * @return A fully-instantiated object
		 */
		public static com.fentanix.api.security.Group fetchInstance(com.fentanix.api.core.Connection connection,
				String name, PropertyFilter filter)
		{
			// This fetch goes through DispatchEntries with the connection, unlike the store-based
			// fetchInstance methods, since no ObjectStore is involved for a Group here.
			return (com.fentanix.api.security.Group) DispatchEntries.fetchObject(
					connection, "Group", name, filter);
		}
	}

	/**
	 * Factory methods for creating a ReplicableClassDefinition object.
	 * 
	 */
	public static class ReplicableClassDefinition
	{
		private ReplicableClassDefinition()
		{
			// empty constructor to prevent instantiation
		}

		/**
		 * Returns an object instance from the object id.
		 * 
		 * @param os
		 *            The associated ObjectStore.
		 * @param objectId
		 *            The ID of the ReplicableClassDefinition instance.
		 * @return The ReplicableClassDefinition object instance.
		 */
		public static com.fentanix.api.admin.ReplicableClassDefinition getInstance(com.fentanix.api.core.ObjectStore os, Id objectId)
		{
			ReplicableClassDefinitionImpl instance = (ReplicableClassDefinitionImpl) ObjectFactory.getInstance(
					(ObjectStoreImpl) os, "ReplicableClassDefinition", (String[]) null, objectId);
			return instance;
		}

		/**
		 * Returns a fully instantiated object from the server.
		 * 
		 * @param os
		 *            The associated ObjectStore.
		 * @param objectId
		 *            The ID of the ReplicableClassDefinition instance.
		 * @param filter
		 *            Optional - The properties to restrict the fully instantiated
		 *            object to.
		 * @return The fully instantiated ReplicableClassDefinition object instance.
		 */
		public static com.fentanix.api.admin.ReplicableClassDefinition fetchInstance(com.fentanix.api.core.ObjectStore os, Id objectId,
				PropertyFilter filter)
		{
			return (com.fentanix.api.admin.ReplicableClassDefinition) os.fetchObject(
					"ReplicableClassDefinition", objectId, filter);
		}
	}

	/**
	 * Factory methods for creating a PropertyTemplateBinary object.
	 * 
	 */
	public static class PropertyTemplateBinary
	{
		private PropertyTemplateBinary()
		{
			// empty constructor to prevent instantiation
		}

		/**
		 * Returns an object instance from the object id.
		 * 
		 * @param os
		 *            The associated ObjectStore.
		 * @param objectId
		 *            The ID of the PropertyTemplateBinary instance.
		 * @return The PropertyTemplateBinary object instance.
		 */
		public static com.fentanix.api.admin.PropertyTemplateBinary getInstance(com.fentanix.api.core.ObjectStore os, Id objectId)
		{
			PropertyTemplateBinaryImpl instance = (PropertyTemplateBinaryImpl) ObjectFactory.getInstance(
					(ObjectStoreImpl) os, "PropertyTemplateBinary", (String[]) null, objectId);
			return instance;
		}

		/**
		 * Returns a fully instantiated object from the server.
		 * 
		 * @param os
		 *            The associated ObjectStore.
		 * @param objectId
		 *            The ID of the fully instantiated PropertyTemplateBinary object.
		 * @param filter
		 *            Optional - The properties to restrict the fully instantiated
		 *            object to.
		 * @return The fully instantiated PropertyTemplateBinary object instance.
		 */
		public static com.fentanix.api.admin.PropertyTemplateBinary fetchInstance(com.fentanix.api.core.ObjectStore os, Id objectId,
				PropertyFilter filter)
		{
			return (com.fentanix.api.admin.PropertyTemplateBinary) os.fetchObject(
					"PropertyTemplateBinary", objectId, filter);
		}

		/**
		 * Creates an unpersisted object.
		 * 
		 * @param os
		 *            The associated ObjectStore.
		 * @return The PropertyTemplateBinary object instance.
		 */
		public static com.fentanix.api.admin.PropertyTemplateBinary createInstance(com.fentanix.api.core.ObjectStore os)
		{
			com.fentanix.api.admin.PropertyTemplateBinary obj = 
					Factory.PropertyTemplateBinary.getInstance(os, (Id) null);
			
			// The object is built with a null id first, then registered for creation. The cast
			// returns that same object.
			return (com.fentanix.api.admin.PropertyTemplateBinary) IndependentlyPersistableObjectImpl.addCreatePendingAction((IndependentlyPersistableObjectImpl) obj);
		}

		/**
		 * Creates an unpersisted object.
		 * 
		 * @param os
		 *            The associated ObjectStore.
		 * @param id
		 *            The ID of the property template object to create.
		 * @return The PropertyTemplateBinary object instance.
		 */
		public static com.fentanix.api.admin.PropertyTemplateBinary createInstance(com.fentanix.api.core.ObjectStore os, Id id)
		{
			com.fentanix.api.admin.PropertyTemplateBinary obj = Factory.PropertyTemplateBinary.getInstance(os,
					id);
			// The same id goes to getInstance and to addCreatePendingAction, so the object and its
			// pending create agree.
			return (com.fentanix.api.admin.PropertyTemplateBinary) IndependentlyPersistableObjectImpl.addCreatePendingAction((IndependentlyPersistableObjectImpl) obj,
					id);
		}
	}

	/**
	 * Factory method for creating a ImageServicesClassDescriptionList list.
	 * 
	 */
	public static class ImageServicesClassDescription
	{
		private ImageServicesClassDescription()
		{
			// empty constructor to prevent instantiation
		}

		/**
		 * Returns a list of ImageServicesClassDescription objects.
		 * 
		 * @return The list.
		 */
		public static ImageServicesClassDescriptionList createList()
		{
			// Each call builds a new list, typed by the ImageServicesClassDescription element
			// class. Nothing is shared between calls, so callers can fill their lists
			// independently.
			return new SubListImpl(com.fentanix.api.admin.ImageServicesClassDescription.class);
		}
	}

	/**
	 * Factory method for creating a InstanceWorkflowSubscription object.
	 * 
	 */
	public static class InstanceWorkflowSubscription
	{
		private InstanceWorkflowSubscription()
		{
			// empty constructor to prevent instantiation
		}

		/**
		 * Returns an object instance from the object id.
		 * 
		 * @param os
		 *            The associated ObjectStore.
		 * @param className
		 *            The name of the class.
		 * @param objectId
		 *            The ID of the InstanceWorkflowSubscription instance.
		 * @return The InstanceWorkflowSubscription object instance.
		 */
		public static com.fentanix.api.events.InstanceWorkflowSubscription getInstance(com.fentanix.api.core.ObjectStore os,
				String className, Id objectId)
		{
			// The caller's className is passed as given, with the fixed type name
			// "InstanceWorkflowSubscription" alongside it. Unlike EventAction, the fixed name is
			// passed even when className is set.
			InstanceWorkflowSubscriptionImpl instance = (InstanceWorkflowSubscriptionImpl) ObjectFactory
					.getInstance((ObjectStoreImpl) os, className, "InstanceWorkflowSubscription", objectId);
			return instance;
		}

		/**
		 * Returns a fully instantiated object from the server.
		 * 
		 * @param os
		 *            The associated ObjectStore.
		 * @param objectId
		 *            The ID of the fully instantiated InstanceWorkflowSubscription
		 *            object.
		 * @param filter
		 *            Optional - The properties to restrict the fully instantiated
		 *            object to.
		 * @return The fully instantiated InstanceWorkflowSubscription object instance.
		 */
		public static com.fentanix.api.events.InstanceWorkflowSubscription fetchInstance(com.fentanix.api.core.ObjectStore os, Id objectId,
				PropertyFilter filter)
		{
			// The fetch always uses the name "InstanceWorkflowSubscription", whatever class name
			// was used to create the object. The cast requires the result to implement
			// InstanceWorkflowSubscription.
			return (com.fentanix.api.events.InstanceWorkflowSubscription) os.fetchObject(
					"InstanceWorkflowSubscription", objectId, filter);
		}

		/**
		 * Creates an unpersisted object.
		 * 
		 * @param os
		 *            The associated ObjectStore.
		 * @param classId
		 *            The class identifier.
		 * @return The InstanceWorkflowSubscription object instance.
		 */
		public static com.fentanix.api.events.InstanceWorkflowSubscription createInstance(com.fentanix.api.core.ObjectStore os,
				String classId)
		{
			// The parameter named classId is handed to getInstance as its className argument.
			// Whatever was said about className there applies to it here.
			com.fentanix.api.events.InstanceWorkflowSubscription obj = Factory.InstanceWorkflowSubscription.getInstance(
					os, classId, (Id) null);
			return (com.fentanix.api.events.InstanceWorkflowSubscription) IndependentlyPersistableObjectImpl.addCreatePendingAction((IndependentlyPersistableObjectImpl) obj);
		}

		/**
		 * Creates an unpersisted object.
		 * 
		 * @param os
		 *            The associated ObjectStore.
		 * @param classId
		 *            The class identifier.
		 * @param id
		 *            The ID of the InstanceWorkflowSubscription object to create.
		 * @return The InstanceWorkflowSubscription object instance.
		 */
		public static com.fentanix.api.events.InstanceWorkflowSubscription createInstance(com.fentanix.api.core.ObjectStore os,
				String classId, Id id)
		{
			com.fentanix.api.events.InstanceWorkflowSubscription obj = Factory.InstanceWorkflowSubscription.getInstance(
					os, classId, id);
			return (com.fentanix.api.events.InstanceWorkflowSubscription) IndependentlyPersistableObjectImpl.addCreatePendingAction((IndependentlyPersistableObjectImpl) obj,
					id);
		}
	}

	/**
	 * Factory methods for creating an EventAction object.
	 * 
	 */
	public static class EventAction
	{
		private EventAction()
		{
			// empty constructor to prevent instantiation
		}

		/**
		 * Returns an object instance from the object id.
		 * 
		 * @param os
		 *            The associated ObjectStore.
		 * @param className
		 *            The name of the class.
		 * @param objectId
		 *            The ID of the EventAction instance.
		 * @return The EventAction object instance.
		 */
		public static com.fentanix.api.events.EventAction getInstance(com.fentanix.api.core.ObjectStore os, String className,
				Id objectId)
		{
			// When className is null, the fixed type name "EventAction" is passed in its place.
			// When a class name is given, the third argument is null, so only the caller's name
			// reaches ObjectFactory. The two workflow subscription factories below always pass
			// their fixed name alongside className, so this branch is specific to EventAction.
			EventActionImpl instance = (EventActionImpl) ObjectFactory.getInstance((ObjectStoreImpl) os,
					className, className == null ? "EventAction" : (String) null, objectId);
			return instance;
		}

		/**
		 * Returns a fully instantiated object from the server.
		 * 
		 * @param os
		 *            The associated ObjectStore.
		 * @param objectId
		 *            The ID of the fully instantiated EventAction object.
		 * @param filter
		 *            Optional - The properties to restrict the fully instantiated
		 *            object to.
		 * @return The fully instantiated EventAction object instance.
		 */
		public static com.fentanix.api.events.EventAction fetchInstance(com.fentanix.api.core.ObjectStore os, Id objectId,
				PropertyFilter filter)
		{
			return (com.fentanix.api.events.EventAction) os.fetchObject("EventAction",
					objectId, filter);
		}

		/**
		 * Creates an unpersisted object.
		 * 
		 * @param os
		 *            The associated ObjectStore.
		 * @param classId
		 *            The class identifier.
		 * @return The EventAction object instance.
		 */
		public static com.fentanix.api.events.EventAction createInstance(com.fentanix.api.core.ObjectStore os, String classId)
		{
			// classId becomes getInstance's className. When it is null, getInstance falls back to
			// the fixed "EventAction" name.
			com.fentanix.api.events.EventAction obj = Factory.EventAction.getInstance(os, classId,
					(Id) null);
			return (com.fentanix.api.events.EventAction) IndependentlyPersistableObjectImpl.addCreatePendingAction((IndependentlyPersistableObjectImpl) obj);
		}

		/**
		 * Creates an unpersisted object.
		 * 
		 * @param os
		 *            The associated ObjectStore.
		 * @param classId
		 *            The class identifier.
		 * @param id
		 *            The ID of the EventAction object to create.
		 * @return The EventAction object instance.
		 */
		public static com.fentanix.api.events.EventAction createInstance(com.fentanix.api.core.ObjectStore os, String classId,
				Id id)
		{
			// The same id goes to getInstance and to addCreatePendingAction, so the object and its
			// pending create share it.
			com.fentanix.api.events.EventAction obj = Factory.EventAction.getInstance(os, classId, id);
			return (com.fentanix.api.events.EventAction) IndependentlyPersistableObjectImpl.addCreatePendingAction((IndependentlyPersistableObjectImpl) obj, id);
		}
	}

	/**
	 * Factory methods for creating a ClassWorkflowSubscription object.
	 * 
	 */
	public static class ClassWorkflowSubscription
	{
		private ClassWorkflowSubscription()
		{
			// empty constructor to prevent instantiation
		}

		/**
		 * Returns an object instance from the object id.
		 * 
		 * @param os
		 *            The associated ObjectStore.
		 * @param className
		 *            The name of the class.
		 * @param objectId
		 *            The ID of the ClassWorkflowSubscription instance.
		 * @return The ClassWorkflowSubscription object instance.
		 */
		public static com.fentanix.api.events.ClassWorkflowSubscription getInstance(com.fentanix.api.core.ObjectStore os, String className,
				Id objectId)
		{
			// The caller's className is passed as given, with the fixed type name
			// "ClassWorkflowSubscription" always supplied alongside it.
			ClassWorkflowSubscriptionImpl instance = (ClassWorkflowSubscriptionImpl) ObjectFactory
					.getInstance((ObjectStoreImpl) os, className, "ClassWorkflowSubscription", objectId);
			return instance;
		}

		/**
		 * Returns a fully instantiated object from the server.
		 * 
		 * @param os
		 *            The associated ObjectStore.
		 * @param objectId
		 *            The ID of the fully instantiated ClassWorkflowSubscription object.
		 * @param filter
		 *            Optional - The properties to restrict the fully instantiated
		 *            object to.
		 * @return The fully instantiated ClassWorkflowSubscription object instance.
		 */
		public static com.fentanix.api.events.ClassWorkflowSubscription fetchInstance(com.fentanix.api.core.ObjectStore os, Id objectId,
				PropertyFilter filter)
		{
			// The fetch always uses the name "ClassWorkflowSubscription". The cast requires the
			// returned object to implement that interface.
			return (com.fentanix.api.events.ClassWorkflowSubscription) os.fetchObject(
					"ClassWorkflowSubscription", objectId, filter);
		}

		/**
		 * Creates an unpersisted object.
		 * 
		 * @param os
		 *            The associated ObjectStore.
		 * @param classId
		 *            The class identifier.
		 * @return The ClassWorkflowSubscription object instance.
		 */
		public static com.fentanix.api.events.ClassWorkflowSubscription createInstance(com.fentanix.api.core.ObjectStore os,
				String classId)
		{
			// classId becomes the className argument of getInstance, and a null id is passed
			// before the pending create is added.
			com.fentanix.api.events.ClassWorkflowSubscription obj = Factory.ClassWorkflowSubscription.getInstance(
					os, classId, (Id) null);
			return (com.fentanix.api.events.ClassWorkflowSubscription) IndependentlyPersistableObjectImpl.addCreatePendingAction((IndependentlyPersistableObjectImpl) obj);
		}

		/**
		 * Creates an unpersisted object.
		 * 
		 * @param os
		 *            The associated ObjectStore.
		 * @param classId
		 *            The class identifier.
		 * @param id
		 *            The ID of the ClassWorkflowSubscription object to create.
		 * @return The ClassWorkflowSubscription object instance.
		 */
		public static com.fentanix.api.events.ClassWorkflowSubscription createInstance(com.fentanix.api.core.ObjectStore os,
				String classId, Id id)
		{
			com.fentanix.api.events.ClassWorkflowSubscription obj = Factory.ClassWorkflowSubscription.getInstance(
					os, classId, id);
			return (com.fentanix.api.events.ClassWorkflowSubscription) IndependentlyPersistableObjectImpl.addCreatePendingAction((IndependentlyPersistableObjectImpl) obj,
					id);
		}
	}

	/**
	 * Factory methods for creating an IsolatedRegion object.
	 * 
	 */
	public static class IsolatedRegion
	{
		private IsolatedRegion()
		{
			// empty constructor to prevent instantiation
		}

		/**
		 * Returns an object instance from the object id.
		 * 
		 * @param domain
		 *            The associated Domain.
		 * @param id
		 *            The ID of the IsolatedRegion instance.
		 * @return The IsolatedRegion object instance.
		 */
		public static com.fentanix.api.admin.IsolatedRegion getInstance(com.fentanix.api.core.Domain domain, Id id)
		{
			// The arguments are evaluated left to right, so domain.getConnection() runs before the
			// DomainImpl cast. A null domain fails here with a NullPointerException. A Domain of
			// any other implementation fails with a ClassCastException. Unlike the ObjectStore
			// lookups, the domain itself is handed over as the last argument.
			com.fentanix.api.admin.IsolatedRegion instance = (com.fentanix.api.admin.IsolatedRegion) ObjectFactory.getInstance(
					domain.getConnection(), "IsolatedRegion", null, id, (DomainImpl) domain);
			return instance;
		}

		/**
		 * Returns a fully instantiated object from the server.
		 * 
		 * @param domain
		 *            The associated Domain.
		 * @param id
		 *            The ID of the IsolatedRegion instance.
		 * @param filter
		 *            Optional - The properties to restrict the fully instantiated
		 *            object to.
		 * @return The IsolatedRegion object instance.
		 */
		public static com.fentanix.api.admin.IsolatedRegion fetchInstance(com.fentanix.api.core.Domain domain, Id id, PropertyFilter filter)
		{
			// The lookup goes through the domain rather than an object store. The cast requires
			// the result to implement IsolatedRegion.
			return (com.fentanix.api.admin.IsolatedRegion) domain.fetchObject("IsolatedRegion", id,
					filter);
		}

		/**
		 * Creates an unpersisted object.
		 * 
		 * @param domain
		 *            The associated Domain.
		 * @param id
		 *            The ID of the isolated region object to create.
		 * @return The IsolatedRegion object instance.
		 */
		public static com.fentanix.api.admin.IsolatedRegion createInstance(com.fentanix.api.core.Domain domain, Id id)
		{
			// The cast to DomainImpl happens before getInstance is entered, so a Domain of another
			// implementation fails on this line rather than inside the lookup.
			com.fentanix.api.admin.IsolatedRegion obj = Factory.IsolatedRegion.getInstance((DomainImpl) domain, id);
			return (com.fentanix.api.admin.IsolatedRegion) IndependentlyPersistableObjectImpl.addCreatePendingAction((IndependentlyPersistableObjectImpl) obj);
		}
	}

	/**
	 * Factory methods for creating a PublishTemplate object.
	 * 
	 */
	public static class PublishTemplate
	{
		private PublishTemplate()
		{
			// empty constructor to prevent instantiation
		}

		/**
		 * Returns an object instance based on the specified path.
		 * 
		 * @param os
		 *            The associated ObjectStore.
		 * @param path
		 *            The path of the object instance.
		 * @return The object instance.
		 */
		public static com.fentanix.api.publishing.PublishTemplate getInstance(com.fentanix.api.core.ObjectStore os, String path)
		{
			// This is a path lookup rather than an id lookup. os is cast to ObjectStoreImpl here,
			// and its connection is read again below, so both must come from the same store
			// object.
			ObjectByPath obp = new ObjectByPath("PublishTemplate", (ObjectStoreImpl) os, path);
			// The superclass names are looked up for the same literal that is given to
			// ObjectByPath above. If either literal changes, the other must change with it, or the
			// path object and its class chain will name different classes.
			String[] superClasses = EngineObjectUtil.getSuperClassNames("PublishTemplate");
			// The connection is taken from the store that owns the path, so the returned object
			// uses that store's connection rather than one supplied by the caller.
			return (com.fentanix.api.publishing.PublishTemplate) ObjectFactory.getInstance(obp, superClasses, os.getConnection());
		}

		/**
		 * Returns an object instance from the object id.
		 * 
		 * @param os
		 *            The associated ObjectStore.
		 * @param objectId
		 *            The ID of the PublishTemplate instance.
		 * @return The PublishTemplate object instance.
		 */
		public static com.fentanix.api.publishing.PublishTemplate getInstance(com.fentanix.api.core.ObjectStore os, Id objectId)
		{
			PublishTemplateImpl instance = (PublishTemplateImpl) ObjectFactory.getInstance((ObjectStoreImpl) os,
					"PublishTemplate", (String[]) null, objectId);
			return instance;
		}

		/**
		 * Returns a fully instantiated object from the server.
		 * 
		 * @param os
		 *            The associated ObjectStore.
		 * @param objectId
		 *            The ID of the fully instantiated PublishTemplate object.
		 * @param filter
		 *            Optional - The properties to restrict the fully instantiated
		 *            object to.
		 * @return The fully instantiated PublishTemplate object instance.
		 */
		public static com.fentanix.api.publishing.PublishTemplate fetchInstance(com.fentanix.api.core.ObjectStore os, Id objectId,
				PropertyFilter filter)
		{
			return (com.fentanix.api.publishing.PublishTemplate) os.fetchObject("PublishTemplate",
					objectId, filter);
		}

		/**
		 * Creates an unpersisted object.
		 * 
		 * @param os
		 *            The associated ObjectStore.
		 * @return The PublishTemplate object instance.
		 */
		public static com.fentanix.api.publishing.PublishTemplate createInstance(com.fentanix.api.core.ObjectStore os)
		{
			// The (Id) cast is required. This class also declares getInstance(ObjectStore, String)
			// for path lookups, so a bare null would match both overloads and the call would not
			// compile.
			com.fentanix.api.publishing.PublishTemplate obj = Factory.PublishTemplate.getInstance(os,
					(Id) null);
			// The object is built with a null id first, then registered for creation. The cast
			// returns that same object.
			return (com.fentanix.api.publishing.PublishTemplate) IndependentlyPersistableObjectImpl.addCreatePendingAction((IndependentlyPersistableObjectImpl) obj);
		}

		/**
		 * Creates an unpersisted object.
		 * 
		 * @param os
		 *            The associated ObjectStore.
		 * @param id
		 *            The ID of the object to create.
		 * @return The PublishTemplate object instance.
		 */
		public static com.fentanix.api.publishing.PublishTemplate createInstance(com.fentanix.api.core.ObjectStore os, Id id)
		{
			com.fentanix.api.publishing.PublishTemplate obj = Factory.PublishTemplate.getInstance(os,
					id);
			// The same id goes to getInstance and to addCreatePendingAction, so the object and its
			// pending create agree.
			return (com.fentanix.api.publishing.PublishTemplate) IndependentlyPersistableObjectImpl.addCreatePendingAction((IndependentlyPersistableObjectImpl) obj,
					id);
		}
	}
}
