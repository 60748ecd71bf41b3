package com.fentanix.api.core;

import com.fentanix.api.collection.AccessPermissionList;
import com.fentanix.api.collection.AddOnSet;
import com.fentanix.api.collection.AsyncProcessingConfigurationList;
import com.fentanix.api.collection.AuditDefinitionList;
import com.fentanix.api.collection.CFSImportAgentConfigurationList;
import com.fentanix.api.collection.CFSSiteSettingsList;
import com.fentanix.api.collection.CenteraSiteSettingsList;
import com.fentanix.api.collection.CmChangePreprocessorDefinitionList;
import com.fentanix.api.collection.CmDirectoryConfigurationOIDList;
import com.fentanix.api.collection.CmTextSearchPartitionPropertyList;
import com.fentanix.api.collection.CmTimeslotList;
import com.fentanix.api.collection.ContentCacheConfigurationList;
import com.fentanix.api.collection.ContentElementList;
import com.fentanix.api.collection.ContentReferenceList;
import com.fentanix.api.collection.ContentTransferList;
import com.fentanix.api.collection.DirectoryConfigurationADList;
import com.fentanix.api.collection.DirectoryConfigurationAdamList;
import com.fentanix.api.collection.DirectoryConfigurationCAList;
import com.fentanix.api.collection.DirectoryConfigurationIBMList;
import com.fentanix.api.collection.DirectoryConfigurationList;
import com.fentanix.api.collection.DirectoryConfigurationNovellList;
import com.fentanix.api.collection.DirectoryConfigurationSunOneList;
import com.fentanix.api.collection.DocumentStateList;
import com.fentanix.api.collection.EngineCollection;
import com.fentanix.api.collection.ExternalParticipantList;
import com.fentanix.api.collection.ExternalPropertyAliasList;
import com.fentanix.api.collection.ImageServicesClassDescriptionList;
import com.fentanix.api.collection.ImageServicesImportAgentConfigurationList;
import com.fentanix.api.collection.ImageServicesPropertyDescriptionList;
import com.fentanix.api.collection.ImageServicesSiteSettingsList;
import com.fentanix.api.collection.IndexJobClassItemList;
import com.fentanix.api.collection.IndexJobCollectionItemList;
import com.fentanix.api.collection.IndexJobItemList;
import com.fentanix.api.collection.IndexJobSingleItemList;
import com.fentanix.api.collection.LocalizedStringList;
import com.fentanix.api.collection.MarkingList;
import com.fentanix.api.collection.ObjectStoreParticipantList;
import com.fentanix.api.collection.PermissionList;
import com.fentanix.api.collection.PropertyDefinitionBinaryList;
import com.fentanix.api.collection.PropertyDefinitionBooleanList;
import com.fentanix.api.collection.PropertyDefinitionDateTimeList;
import com.fentanix.api.collection.PropertyDefinitionList;
import com.fentanix.api.collection.PropertyDefinitionObjectList;
import com.fentanix.api.collection.PropertyDefinitionStringList;
import com.fentanix.api.collection.PublishingConfigurationList;
import com.fentanix.api.collection.RealmSet;
import com.fentanix.api.collection.ReplicationConfigurationList;
import com.fentanix.api.collection.ReplicationParticipantList;
import com.fentanix.api.collection.SecurityTemplateList;
import com.fentanix.api.collection.ServerCacheConfigurationList;
import com.fentanix.api.collection.SiteSettingsList;
import com.fentanix.api.collection.SubscribedEventList;
import com.fentanix.api.collection.SubsystemConfigurationList;
import com.fentanix.api.collection.TraceLoggingConfigurationList;
import com.fentanix.api.collection.VerityServerConfigurationList;
import com.fentanix.api.collection.VersioningSecurityTemplateList;
import com.fentanix.api.constants.AutoUniqueName;
import com.fentanix.api.constants.ComponentRelationshipType;
import com.fentanix.api.constants.DefineSecurityParentage;
import com.fentanix.api.constants.ReservationType;
import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.api.property.Properties;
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
import com.fentanix.apiimpl.core.ActionConsumerImpl;
import com.fentanix.apiimpl.core.ActionImpl;
import com.fentanix.apiimpl.core.AddOnImpl;
import com.fentanix.apiimpl.core.AnnotationImpl;
import com.fentanix.apiimpl.core.AsyncUpgradeQueueItemImpl;
import com.fentanix.apiimpl.core.AuditConfigurationEventImpl;
import com.fentanix.apiimpl.core.CMODRepositoryImpl;
import com.fentanix.apiimpl.core.CancelCheckoutEventImpl;
import com.fentanix.apiimpl.core.ChangeClassEventImpl;
import com.fentanix.apiimpl.core.ChangeStateEventImpl;
import com.fentanix.apiimpl.core.CheckinEventImpl;
import com.fentanix.apiimpl.core.CheckoutEventImpl;
import com.fentanix.apiimpl.core.ChoiceListImpl;
import com.fentanix.apiimpl.core.ClassDefinitionImpl;
import com.fentanix.apiimpl.core.ClassSubscriptionImpl;
import com.fentanix.apiimpl.core.ClassWorkflowSubscriptionImpl;
import com.fentanix.apiimpl.core.ClassifyCompleteEventImpl;
import com.fentanix.apiimpl.core.CmAuditDispositionPolicyImpl;
import com.fentanix.apiimpl.core.CmAuditProcessingBookmarkImpl;
import com.fentanix.apiimpl.core.CmChangePreprocessorActionImpl;
import com.fentanix.apiimpl.core.CmIndexRequestImpl;
import com.fentanix.apiimpl.core.CmMoveContentEventImpl;
import com.fentanix.apiimpl.core.CmTaskImpl;
import com.fentanix.apiimpl.core.CmTaskRelationshipImpl;
import com.fentanix.apiimpl.core.CmTextSearchIndexAreaImpl;
import com.fentanix.apiimpl.core.CmTextSearchIndexRequestImpl;
import com.fentanix.apiimpl.core.CmTextSearchServerImpl;
import com.fentanix.apiimpl.core.CmVerityIndexRequestImpl;
import com.fentanix.apiimpl.core.CodeModuleImpl;
import com.fentanix.apiimpl.core.ComponentRelationshipImpl;
import com.fentanix.apiimpl.core.ConnectionImpl;
import com.fentanix.apiimpl.core.ContainmentRelationshipImpl;
import com.fentanix.apiimpl.core.ContentCacheAreaImpl;
import com.fentanix.apiimpl.core.CreationEventImpl;
import com.fentanix.apiimpl.core.CustomEventImpl;
import com.fentanix.apiimpl.core.CustomObjectImpl;
import com.fentanix.apiimpl.core.DITARenditionEngineConnectionImpl;
import com.fentanix.apiimpl.core.DatabaseStorageAreaImpl;
import com.fentanix.apiimpl.core.DeletionEventImpl;
import com.fentanix.apiimpl.core.DemoteVersionEventImpl;
import com.fentanix.apiimpl.core.DependentIdentity;
import com.fentanix.apiimpl.core.DispatchEntries;
import com.fentanix.apiimpl.core.DocumentClassDefinitionImpl;
import com.fentanix.apiimpl.core.DocumentClassificationActionImpl;
import com.fentanix.apiimpl.core.DocumentClassificationQueueItemImpl;
import com.fentanix.apiimpl.core.DocumentImpl;
import com.fentanix.apiimpl.core.DocumentLifecycleActionImpl;
import com.fentanix.apiimpl.core.DocumentLifecyclePolicyImpl;
import com.fentanix.apiimpl.core.DomainImpl;
import com.fentanix.apiimpl.core.DynamicReferentialContainmentRelationshipImpl;
import com.fentanix.apiimpl.core.EngineObjectUtil;
import com.fentanix.apiimpl.core.EventActionImpl;
import com.fentanix.apiimpl.core.EventClassDefinitionImpl;
import com.fentanix.apiimpl.core.EventImpl;
import com.fentanix.apiimpl.core.EventQueueItemImpl;
import com.fentanix.apiimpl.core.FileEventImpl;
import com.fentanix.apiimpl.core.FileStorageAreaImpl;
import com.fentanix.apiimpl.core.FixedStorageAreaImpl;
import com.fentanix.apiimpl.core.FolderImpl;
import com.fentanix.apiimpl.core.FreezeEventImpl;
import com.fentanix.apiimpl.core.GetContentEventImpl;
import com.fentanix.apiimpl.core.GetObjectEventImpl;
import com.fentanix.apiimpl.core.GlobalIdentity;
import com.fentanix.apiimpl.core.GroupImpl;
import com.fentanix.apiimpl.core.IndependentlyPersistableObjectImpl;
import com.fentanix.apiimpl.core.IndexAreaImpl;
import com.fentanix.apiimpl.core.IndexJobImpl;
import com.fentanix.apiimpl.core.InstanceSubscriptionImpl;
import com.fentanix.apiimpl.core.InstanceWorkflowSubscriptionImpl;
import com.fentanix.apiimpl.core.LinkImpl;
import com.fentanix.apiimpl.core.LockEventImpl;
import com.fentanix.apiimpl.core.ObjectByPath;
import com.fentanix.apiimpl.core.ObjectChangeEventImpl;
import com.fentanix.apiimpl.core.ObjectFactory;
import com.fentanix.apiimpl.core.ObjectStoreImpl;
import com.fentanix.apiimpl.core.PEConnectionPointImpl;
import com.fentanix.apiimpl.core.PromoteVersionEventImpl;
import com.fentanix.apiimpl.core.PropertyTemplateBinaryImpl;
import com.fentanix.apiimpl.core.PropertyTemplateBooleanImpl;
import com.fentanix.apiimpl.core.PropertyTemplateDateTimeImpl;
import com.fentanix.apiimpl.core.PropertyTemplateFloat64Impl;
import com.fentanix.apiimpl.core.PropertyTemplateIdImpl;
import com.fentanix.apiimpl.core.PropertyTemplateImpl;
import com.fentanix.apiimpl.core.PropertyTemplateInteger32Impl;
import com.fentanix.apiimpl.core.PropertyTemplateObjectImpl;
import com.fentanix.apiimpl.core.PropertyTemplateStringImpl;
import com.fentanix.apiimpl.core.PublishCompleteEventImpl;
import com.fentanix.apiimpl.core.PublishRequestEventImpl;
import com.fentanix.apiimpl.core.PublishRequestImpl;
import com.fentanix.apiimpl.core.PublishStyleTemplateImpl;
import com.fentanix.apiimpl.core.PublishTemplateImpl;
import com.fentanix.apiimpl.core.QueryEventImpl;
import com.fentanix.apiimpl.core.QueueItemImpl;
import com.fentanix.apiimpl.core.RealmImpl;
import com.fentanix.apiimpl.core.ReferentialContainmentRelationshipImpl;
import com.fentanix.apiimpl.core.RelationshipImpl;
import com.fentanix.apiimpl.core.RenditionEngineConnectionImpl;
import com.fentanix.apiimpl.core.ReplicableClassDefinitionImpl;
import com.fentanix.apiimpl.core.ReplicationJournalEntryImpl;
import com.fentanix.apiimpl.core.RetrievalEventImpl;
import com.fentanix.apiimpl.core.SecurityPolicyImpl;
import com.fentanix.apiimpl.core.SecurityPropagationQueueItemImpl;
import com.fentanix.apiimpl.core.ServerInstanceImpl;
import com.fentanix.apiimpl.core.Session;
import com.fentanix.apiimpl.core.SiteImpl;
import com.fentanix.apiimpl.core.StorageAreaImpl;
import com.fentanix.apiimpl.core.StoragePolicyImpl;
import com.fentanix.apiimpl.core.StoredSearchImpl;
import com.fentanix.apiimpl.core.SubListImpl;
import com.fentanix.apiimpl.core.SubscribableClassDefinitionImpl;
import com.fentanix.apiimpl.core.SubscriptionImpl;
import com.fentanix.apiimpl.core.TableDefinitionImpl;
import com.fentanix.apiimpl.core.TakeFederatedOwnershipEventImpl;
import com.fentanix.apiimpl.core.UnfileEventImpl;
import com.fentanix.apiimpl.core.UnlockEventImpl;
import com.fentanix.apiimpl.core.UpdateEventImpl;
import com.fentanix.apiimpl.core.UpdateSecurityEventImpl;
import com.fentanix.apiimpl.core.UpgradeAddOnImpl;
import com.fentanix.apiimpl.core.UserImpl;
import com.fentanix.apiimpl.core.VerityDomainConfigurationImpl;
import com.fentanix.apiimpl.core.VerityIndexAreaImpl;
import com.fentanix.apiimpl.core.VersionSeriesImpl;
import com.fentanix.apiimpl.core.VersionableClassDefinitionImpl;
import com.fentanix.apiimpl.core.VirtualServerImpl;
import com.fentanix.apiimpl.core.WorkflowDefinitionImpl;
import com.fentanix.apiimpl.core.WorkflowEventActionImpl;
import com.fentanix.apiimpl.core.XMLPropertyMappingScriptImpl;
import com.fentanix.apiimpl.exception.ExceptionContext;
import com.fentanix.apiimpl.meta.Cache;
import com.fentanix.apiimpl.property.PropertyImpl;
import com.fentanix.apiimpl.property.UnevaluatedPropertyValue;
import com.fentanix.apiimpl.util.IdGen;
import com.fentanix.apiimpl.util.SessionLocator;
import java.util.ArrayList;
import java.util.Iterator;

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

    /*
     * Nested factory holders, each with static methods that get, fetch, create and
     * list objects of one FileNet type (links, folders, domains, events, devices and
     * similar).
     */
    /**
     * Each nested class has the same simple name as the interface it builds. That shadowing is why
     * every return type is written fully qualified.
     */
    public static class Link
    {
        /**
         * The private constructor means this holder is used only through its static methods.
         */
        private Link() {}

        /**
         * Creates a new Link of the given class with no id: getInstance receives a null Id and the
         * create action is queued without one. Use the three-argument overload to supply an id.
         */
        public static com.fentanix.api.core.Link createInstance(com.fentanix.api.core.ObjectStore os, String classId)
        {
            com.fentanix.api.core.Link obj = Link.getInstance(os, classId, (Id) null);
            // Returns the result of addCreatePendingAction, cast back to the public interface,
            // rather than obj itself.
            return (com.fentanix.api.core.Link)IndependentlyPersistableObjectImpl.addCreatePendingAction((IndependentlyPersistableObjectImpl)obj);
        }

        /**
         * Passes the same id to both getInstance and the create action, so the local object and
         * the pending create agree on it.
         */
        public static com.fentanix.api.core.Link createInstance(com.fentanix.api.core.ObjectStore os, String classId, Id id)
        {
            com.fentanix.api.core.Link obj = Link.getInstance(os, classId, id);
            return (com.fentanix.api.core.Link)IndependentlyPersistableObjectImpl.addCreatePendingAction((IndependentlyPersistableObjectImpl)obj, id);
        }

        public static com.fentanix.api.core.Link getInstance(com.fentanix.api.core.ObjectStore os, String className, Id objectId)
        {
            // The ObjectStore must be an ObjectStoreImpl, or this cast throws ClassCastException.
            // The fixed "Link" argument is passed alongside the caller's className.
            return (LinkImpl)ObjectFactory.getInstance((ObjectStoreImpl)os, className, "Link", objectId);
        }

        public static com.fentanix.api.core.Link fetchInstance(com.fentanix.api.core.ObjectStore os, Id objectId, PropertyFilter filter)
        {
            // Fetching goes through the object store with the fixed class name "Link", not a
            // caller-supplied subclass name.
            return (com.fentanix.api.core.Link)os.fetchObject("Link", objectId, filter);
        }
    }

    public static class FixedStorageArea
    {
        private FixedStorageArea() {}

        public static com.fentanix.api.admin.FixedStorageArea getInstance(com.fentanix.api.core.ObjectStore os, String className, Id objectId)
        {
            return (FixedStorageAreaImpl)ObjectFactory.getInstance((ObjectStoreImpl)os, className, "FixedStorageArea", objectId);
        }

        public static com.fentanix.api.admin.FixedStorageArea fetchInstance(com.fentanix.api.core.ObjectStore os, Id objectId, PropertyFilter filter)
        {
            return (com.fentanix.api.admin.FixedStorageArea)os.fetchObject("FixedStorageArea", objectId, filter);
        }

        public static com.fentanix.api.admin.FixedStorageArea createInstance(com.fentanix.api.core.ObjectStore os, String classId)
        {
            com.fentanix.api.admin.FixedStorageArea obj = FixedStorageArea.getInstance(os, classId, (Id) null);
            return (com.fentanix.api.admin.FixedStorageArea)IndependentlyPersistableObjectImpl.addCreatePendingAction((IndependentlyPersistableObjectImpl)obj);
        }

        public static com.fentanix.api.admin.FixedStorageArea createInstance(com.fentanix.api.core.ObjectStore os, String classId, Id id)
        {
            com.fentanix.api.admin.FixedStorageArea obj = FixedStorageArea.getInstance(os, classId, id);
            return (com.fentanix.api.admin.FixedStorageArea)IndependentlyPersistableObjectImpl.addCreatePendingAction((IndependentlyPersistableObjectImpl)obj, id);
        }
    }

    public static class Domain
    {
        private Domain() {}

        public static com.fentanix.api.core.Domain getInstance(com.fentanix.api.core.Connection conn, String name)
        {
            // A Domain is identified by name on a connection, with no parent object.
            return (com.fentanix.api.core.Domain)ObjectFactory.getInstance(conn, "Domain", null, name, null);
        }

        public static com.fentanix.api.core.Domain fetchInstance(com.fentanix.api.core.Connection conn, String name, PropertyFilter filter)
        {
            // Domain has no parent to call fetchObject on, so fetching builds the object from the
            // connection and name, then loads it.
            com.fentanix.api.core.Domain obj = Domain.getInstance(conn, name);
            // refresh applies the filter to the object obtained above, and that same object is
            // returned.
            obj.refresh(filter);

            return obj;
        }
    }

    public static class ImageServicesSiteSettings
    {
        private ImageServicesSiteSettings() {}

        public static com.fentanix.api.admin.ImageServicesSiteSettings createInstance()
        {
            // A dependent object with no object store and no connection. The (String[]) cast picks
            // the ObjectFactory overload that takes superclass names, here none.
            return (com.fentanix.api.admin.ImageServicesSiteSettings)ObjectFactory.getInstance(new DependentIdentity("ImageServicesSiteSettings"), (String[]) null, null);
        }

        public static ImageServicesSiteSettingsList createList()
        {
            // An empty list typed by its element interface. The cast to the specific list type
            // holds only if SubListImpl implements it.
            return (ImageServicesSiteSettingsList)new SubListImpl(com.fentanix.api.admin.ImageServicesSiteSettings.class);
        }
    }

    public static class ReplicationConfiguration
    {
        private ReplicationConfiguration() {}

        public static com.fentanix.api.admin.ReplicationConfiguration createInstance()
        {
            return (com.fentanix.api.admin.ReplicationConfiguration)ObjectFactory.getInstance(new DependentIdentity("ReplicationConfiguration"), (String[]) null, null);
        }

        public static ReplicationConfigurationList createList()
        {
            return (ReplicationConfigurationList)new SubListImpl(com.fentanix.api.admin.ReplicationConfiguration.class);
        }
    }

    public static class ChangeClassEvent
    {
        private ChangeClassEvent() {}

        public static com.fentanix.api.events.ChangeClassEvent getInstance(com.fentanix.api.core.ObjectStore os, Id objectId)
        {
            // Event objects take no className parameter; the class name is fixed and no superclass
            // names are supplied.
            return (ChangeClassEventImpl)ObjectFactory.getInstance((ObjectStoreImpl)os, "ChangeClassEvent", (String[]) null, objectId);
        }

        public static com.fentanix.api.events.ChangeClassEvent fetchInstance(com.fentanix.api.core.ObjectStore os, Id objectId, PropertyFilter filter)
        {
            return (com.fentanix.api.events.ChangeClassEvent)os.fetchObject("ChangeClassEvent", objectId, filter);
        }
    }

    public static class Folder
    {
        private Folder() {}

        public static com.fentanix.api.core.Folder getInstance(com.fentanix.api.core.ObjectStore os, String className, String path)
        {
            // A folder addressed by path carries the class name, the object store and the path
            // together in an ObjectByPath, in place of an Id.
            ObjectByPath obp = new ObjectByPath(className, (ObjectStoreImpl)os, path);
            // The superclass names are always looked up for "Folder", whatever className the
            // caller passed.
            String[] superClasses = EngineObjectUtil.getSuperClassNames("Folder");

            // Unlike the Id-based getInstance, this passes the store's connection explicitly.
            return (com.fentanix.api.core.Folder)ObjectFactory.getInstance(obp, superClasses, os.getConnection());
        }

        public static com.fentanix.api.core.Folder fetchInstance(com.fentanix.api.core.ObjectStore os, String path, PropertyFilter filter)
        {
            // Path-based fetch: the String path selects the fetchObject overload that takes a path
            // instead of an Id.
            return (com.fentanix.api.core.Folder)os.fetchObject("Folder", path, filter);
        }

        public static com.fentanix.api.core.Folder getInstance(com.fentanix.api.core.ObjectStore os, String className, Id objectId)
        {
            return (FolderImpl)ObjectFactory.getInstance((ObjectStoreImpl)os, className, "Folder", objectId);
        }

        public static com.fentanix.api.core.Folder fetchInstance(com.fentanix.api.core.ObjectStore os, Id objectId, PropertyFilter filter)
        {
            return (com.fentanix.api.core.Folder)os.fetchObject("Folder", objectId, filter);
        }

        public static com.fentanix.api.core.Folder createInstance(com.fentanix.api.core.ObjectStore os, String classId)
        {
            // The (Id) cast is required here: Folder also has getInstance(ObjectStore, String,
            // String) for paths, so a bare null would be ambiguous and fail to compile. The cast
            // selects the Id overload, leaving the new folder without an id.
            com.fentanix.api.core.Folder obj = Folder.getInstance(os, classId, (Id) null);
            return (com.fentanix.api.core.Folder)IndependentlyPersistableObjectImpl.addCreatePendingAction((IndependentlyPersistableObjectImpl)obj);
        }

        public static com.fentanix.api.core.Folder createInstance(com.fentanix.api.core.ObjectStore os, String classId, Id id)
        {
            com.fentanix.api.core.Folder obj = Folder.getInstance(os, classId, id);
            return (com.fentanix.api.core.Folder)IndependentlyPersistableObjectImpl.addCreatePendingAction((IndependentlyPersistableObjectImpl)obj, id);
        }
    }

    public static class CmTextSearchServer
    {
        private CmTextSearchServer() {}

        public static com.fentanix.api.admin.CmTextSearchServer createInstance(com.fentanix.api.core.Domain domain)
        {
            // Null id: the new server gets no caller-chosen id. The create action is queued on
            // obj, and obj is returned directly.
            com.fentanix.api.admin.CmTextSearchServer obj = CmTextSearchServer.getInstance(domain, null);

            IndependentlyPersistableObjectImpl.addCreatePendingAction((IndependentlyPersistableObjectImpl)obj);

            return obj;
        }

        public static com.fentanix.api.admin.CmTextSearchServer getInstance(com.fentanix.api.core.Domain domain, Id id)
        {
            // Domain-scoped objects are built from the domain's connection, with the domain as
            // parent. The Domain must be a DomainImpl.
            return (CmTextSearchServerImpl)ObjectFactory.getInstance(domain.getConnection(), "CmTextSearchServer", null, id, (DomainImpl)domain);
        }

        public static com.fentanix.api.admin.CmTextSearchServer fetchInstance(com.fentanix.api.core.Domain domain, Id id, PropertyFilter filter)
        {
            return (com.fentanix.api.admin.CmTextSearchServer)domain.fetchObject("CmTextSearchServer", id, filter);
        }

        public static com.fentanix.api.admin.CmTextSearchServer createInstance(com.fentanix.api.core.Domain domain, Id id)
        {
            com.fentanix.api.admin.CmTextSearchServer obj = CmTextSearchServer.getInstance((DomainImpl)domain, id);

            return (com.fentanix.api.admin.CmTextSearchServer)IndependentlyPersistableObjectImpl.addCreatePendingAction((IndependentlyPersistableObjectImpl)obj);
        }
    }

    public static class ServerCacheConfiguration
    {
        private ServerCacheConfiguration() {}

        public static com.fentanix.api.admin.ServerCacheConfiguration createInstance()
        {
            return (com.fentanix.api.admin.ServerCacheConfiguration)ObjectFactory.getInstance(new DependentIdentity("ServerCacheConfiguration"), (String[]) null, null);
        }

        public static ServerCacheConfigurationList createList()
        {
            return (ServerCacheConfigurationList)new SubListImpl(com.fentanix.api.admin.ServerCacheConfiguration.class);
        }
    }

    public static class RetrievalEvent
    {
        private RetrievalEvent() {}

        public static com.fentanix.api.events.RetrievalEvent getInstance(com.fentanix.api.core.ObjectStore os, Id objectId)
        {
            return (RetrievalEventImpl)ObjectFactory.getInstance((ObjectStoreImpl)os, "RetrievalEvent", (String[]) null, objectId);
        }

        public static com.fentanix.api.events.RetrievalEvent fetchInstance(com.fentanix.api.core.ObjectStore os, Id objectId, PropertyFilter filter)
        {
            return (com.fentanix.api.events.RetrievalEvent)os.fetchObject("RetrievalEvent", objectId, filter);
        }
    }

    public static class ServerInstance
    {
        private ServerInstance() {}

        public static com.fentanix.api.admin.ServerInstance getInstance(com.fentanix.api.core.Domain domain, String name)
        {
            // Name-based lookup. The Id overload below builds the same kind of object keyed by id
            // instead.
            return (com.fentanix.api.admin.ServerInstance)ObjectFactory.getInstance(domain.getConnection(), "ServerInstance", null, name, (DomainImpl)domain);
        }

        public static com.fentanix.api.admin.ServerInstance fetchInstance(com.fentanix.api.core.Domain domain, String name, PropertyFilter filter)
        {
            // Fetching goes through the domain, so the domain's connection is used.
            return (com.fentanix.api.admin.ServerInstance)domain.fetchObject("ServerInstance", name, filter);
        }

        public static com.fentanix.api.admin.ServerInstance getInstance(com.fentanix.api.core.Domain domain, Id id)
        {
            return (ServerInstanceImpl)ObjectFactory.getInstance(domain.getConnection(), "ServerInstance", null, id, (DomainImpl)domain);
        }

        public static com.fentanix.api.admin.ServerInstance fetchInstance(com.fentanix.api.core.Domain domain, Id id, PropertyFilter filter)
        {
            return (com.fentanix.api.admin.ServerInstance)domain.fetchObject("ServerInstance", id, filter);
        }
    }

    public static class ContentReference
    {
        private ContentReference() {}

        public static com.fentanix.api.core.ContentReference createInstance()
        {
            return (com.fentanix.api.core.ContentReference)ObjectFactory.getInstance(new DependentIdentity("ContentReference"), (String[]) null, null);
        }

        public static com.fentanix.api.core.ContentReference createInstance(com.fentanix.api.core.ObjectStore objectStore)
        {
            // Variant bound to an object store: the identity records the store, and the store's
            // connection is passed in place of null. The ObjectStore must be an ObjectStoreImpl.
            return (com.fentanix.api.core.ContentReference)ObjectFactory.getInstance(new DependentIdentity("ContentReference", (ObjectStoreImpl)objectStore), null, objectStore.getConnection());
        }

        public static ContentReferenceList createList()
        {
            return (ContentReferenceList)new SubListImpl(com.fentanix.api.core.ContentReference.class);
        }
    }

    public static class DITARenditionEngineConnection
    {
        private DITARenditionEngineConnection() {}

        public static com.fentanix.api.admin.DITARenditionEngineConnection getInstance(com.fentanix.api.core.Domain domain, Id id)
        {
            return (DITARenditionEngineConnectionImpl)ObjectFactory.getInstance(domain.getConnection(), "DITARenditionEngineConnection", null, id, (DomainImpl)domain);
        }

        public static com.fentanix.api.admin.DITARenditionEngineConnection fetchInstance(com.fentanix.api.core.Domain domain, Id id, PropertyFilter filter)
        {
            return (com.fentanix.api.admin.DITARenditionEngineConnection)domain.fetchObject("DITARenditionEngineConnection", id, filter);
        }

        public static com.fentanix.api.admin.DITARenditionEngineConnection createInstance(com.fentanix.api.core.Domain domain, Id id)
        {
            com.fentanix.api.admin.DITARenditionEngineConnection obj = DITARenditionEngineConnection.getInstance((DomainImpl)domain, id);
            return (com.fentanix.api.admin.DITARenditionEngineConnection)IndependentlyPersistableObjectImpl.addCreatePendingAction((IndependentlyPersistableObjectImpl)obj);
        }
    }

    public static class CmHitachiFixedContentDevice
    {
        private CmHitachiFixedContentDevice() {}

        public static com.fentanix.api.admin.CmHitachiFixedContentDevice createInstance(com.fentanix.api.core.Domain domain)
        {
            // The (Id) cast makes it explicit which getInstance overload is called with null.
            com.fentanix.api.admin.CmHitachiFixedContentDevice obj = CmHitachiFixedContentDevice.getInstance(domain, (Id) null);
            return (com.fentanix.api.admin.CmHitachiFixedContentDevice)IndependentlyPersistableObjectImpl.addCreatePendingAction((IndependentlyPersistableObjectImpl)obj);
        }

        public static com.fentanix.api.admin.CmHitachiFixedContentDevice getInstance(com.fentanix.api.core.Domain domain, Id id)
        {
            // Same construction as getInstance in FixedContentDevice, but with the more specific
            // class name "CmHitachiFixedContentDevice".
            return (com.fentanix.api.admin.CmHitachiFixedContentDevice)ObjectFactory.getInstance(domain.getConnection(), "CmHitachiFixedContentDevice", null, id, (DomainImpl)domain);
        }

        public static com.fentanix.api.admin.CmHitachiFixedContentDevice fetchInstance(com.fentanix.api.core.Domain domain, Id id, PropertyFilter filter)
        {
            return (com.fentanix.api.admin.CmHitachiFixedContentDevice)domain.fetchObject("CmHitachiFixedContentDevice", id, filter);
        }
    }

    public static class IndexJobItem
    {
        private IndexJobItem() {}

        public static IndexJobItemList createList()
        {
            return (IndexJobItemList)new SubListImpl(com.fentanix.api.admin.IndexJobItem.class);
        }
    }

    public static class IndexJobClassItem
    {
        private IndexJobClassItem() {}

        public static com.fentanix.api.admin.IndexJobClassItem createInstance()
        {
            return (com.fentanix.api.admin.IndexJobClassItem)ObjectFactory.getInstance(new DependentIdentity("IndexJobClassItem"), (String[]) null, null);
        }

        public static com.fentanix.api.admin.IndexJobClassItem createInstance(com.fentanix.api.core.ObjectStore objectStore)
        {
            return (com.fentanix.api.admin.IndexJobClassItem)ObjectFactory.getInstance(new DependentIdentity("IndexJobClassItem", (ObjectStoreImpl)objectStore), null, objectStore.getConnection());
        }

        public static IndexJobClassItemList createList()
        {
            return (IndexJobClassItemList)new SubListImpl(com.fentanix.api.admin.IndexJobClassItem.class);
        }
    }

    public static class VerityServerConfiguration
    {
        private VerityServerConfiguration() {}

        public static com.fentanix.api.admin.VerityServerConfiguration createInstance()
        {
            return (com.fentanix.api.admin.VerityServerConfiguration)ObjectFactory.getInstance(new DependentIdentity("VerityServerConfiguration"), (String[]) null, null);
        }

        public static VerityServerConfigurationList createList()
        {
            return (VerityServerConfigurationList)new SubListImpl(com.fentanix.api.admin.VerityServerConfiguration.class);
        }
    }

    public static class FileEvent
    {
        private FileEvent() {}

        public static com.fentanix.api.events.FileEvent getInstance(com.fentanix.api.core.ObjectStore os, Id objectId)
        {
            return (FileEventImpl)ObjectFactory.getInstance((ObjectStoreImpl)os, "FileEvent", (String[]) null, objectId);
        }

        public static com.fentanix.api.events.FileEvent fetchInstance(com.fentanix.api.core.ObjectStore os, Id objectId, PropertyFilter filter)
        {
            return (com.fentanix.api.events.FileEvent)os.fetchObject("FileEvent", objectId, filter);
        }
    }

    public static class EngineCollectionList
    {
        private EngineCollectionList() {}

        public static EngineCollection createList()
        {
            // Here the element class is EngineCollection itself, unlike the other createList
            // methods, which pass the element interface.
            return (EngineCollection)new SubListImpl(EngineCollection.class);
        }
    }

    public static class AsyncProcessingConfiguration
    {
        private AsyncProcessingConfiguration() {}

        public static com.fentanix.api.admin.AsyncProcessingConfiguration createInstance()
        {
            return (com.fentanix.api.admin.AsyncProcessingConfiguration)ObjectFactory.getInstance(new DependentIdentity("AsyncProcessingConfiguration"), (String[]) null, null);
        }

        public static AsyncProcessingConfigurationList createList()
        {
            return (AsyncProcessingConfigurationList)new SubListImpl(com.fentanix.api.admin.AsyncProcessingConfiguration.class);
        }
    }

    public static class PropertyDefinitionObject
    {
        private PropertyDefinitionObject() {}

        public static PropertyDefinitionObjectList createList()
        {
            return (PropertyDefinitionObjectList)new SubListImpl(com.fentanix.api.admin.PropertyDefinitionObject.class);
        }
    }

    public static class ComponentRelationship
    {
        private ComponentRelationship() {}

        public static com.fentanix.api.core.ComponentRelationship createInstance(com.fentanix.api.core.ObjectStore os, String classId, ComponentRelationshipType type, com.fentanix.api.core.Document parentComponent, String name)
        {
            // The id is generated once, up front, so the same value is given to getInstance and to
            // the create action. A pending create then carries an explicit id rather than a null
            // one.
            Id id = IdGen.createId();
            com.fentanix.api.core.ComponentRelationship cr = ComponentRelationship.getInstance(os, classId, id);

            // Each argument is applied only when it is non-null. Passing null leaves that property
            // unset on the new object, rather than setting it to null.
            if (parentComponent != null)
                cr.set_ParentComponent(parentComponent);
            if (name != null)
                cr.set_Name(name);
            if (type != null)
                cr.set_ComponentRelationshipType(type);

            // The create action is queued after the properties are set, and with the same id
            // generated above.
            IndependentlyPersistableObjectImpl.addCreatePendingAction((IndependentlyPersistableObjectImpl)cr, id);

            return cr;
        }

        public static com.fentanix.api.core.ComponentRelationship getInstance(com.fentanix.api.core.ObjectStore os, String className, Id objectId)
        {
            // Id-based lookup with "ComponentRelationship" as the fixed class name passed
            // alongside the caller's className. Null objectId is allowed here, which is how the
            // two-argument createInstance gets an object without an id.
            return (ComponentRelationshipImpl)ObjectFactory.getInstance((ObjectStoreImpl)os, className, "ComponentRelationship", objectId);
        }

        public static com.fentanix.api.core.ComponentRelationship fetchInstance(com.fentanix.api.core.ObjectStore os, Id objectId, PropertyFilter filter)
        {
            return (com.fentanix.api.core.ComponentRelationship)os.fetchObject("ComponentRelationship", objectId, filter);
        }

        public static com.fentanix.api.core.ComponentRelationship createInstance(com.fentanix.api.core.ObjectStore os, String classId)
        {
            com.fentanix.api.core.ComponentRelationship obj = ComponentRelationship.getInstance(os, classId, (Id) null);
            return (com.fentanix.api.core.ComponentRelationship)IndependentlyPersistableObjectImpl.addCreatePendingAction((IndependentlyPersistableObjectImpl)obj);
        }

        public static com.fentanix.api.core.ComponentRelationship createInstance(com.fentanix.api.core.ObjectStore os, String classId, Id id)
        {
            com.fentanix.api.core.ComponentRelationship obj = ComponentRelationship.getInstance(os, classId, id);
            return (com.fentanix.api.core.ComponentRelationship)IndependentlyPersistableObjectImpl.addCreatePendingAction((IndependentlyPersistableObjectImpl)obj, id);
        }
    }

    public static class UnfileEvent
    {
        private UnfileEvent() {}

        public static com.fentanix.api.events.UnfileEvent getInstance(com.fentanix.api.core.ObjectStore os, Id objectId)
        {
            return (UnfileEventImpl)ObjectFactory.getInstance((ObjectStoreImpl)os, "UnfileEvent", (String[]) null, objectId);
        }

        public static com.fentanix.api.events.UnfileEvent fetchInstance(com.fentanix.api.core.ObjectStore os, Id objectId, PropertyFilter filter)
        {
            return (com.fentanix.api.events.UnfileEvent)os.fetchObject("UnfileEvent", objectId, filter);
        }
    }

    public static class FixedContentDevice
    {
        private FixedContentDevice() {}

        public static com.fentanix.api.admin.FixedContentDevice getInstance(com.fentanix.api.core.Domain domain, Id id)
        {
            return (com.fentanix.api.admin.FixedContentDevice)ObjectFactory.getInstance(domain.getConnection(), "FixedContentDevice", null, id, (DomainImpl)domain);
        }

        public static com.fentanix.api.admin.FixedContentDevice fetchInstance(com.fentanix.api.core.Domain domain, Id id, PropertyFilter filter)
        {
            return (com.fentanix.api.admin.FixedContentDevice)domain.fetchObject("FixedContentDevice", id, filter);
        }
    }

    /*
     * @brief    <code>Factory</code> is a root class for factory classes.
     */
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

    /*
     * Static entry points for building API objects. Each nested holder has a private constructor and
     * only static methods, so it is never instantiated. getInstance methods go through ObjectFactory
     * and take no property filter. fetchInstance methods go through fetchObject on the owning
     * ObjectStore or Domain and pass the caller's filter on. Arguments are cast to implementation
     * types, so an ObjectStore or Domain not built by this API fails with ClassCastException.
     */
    public static class ContentFederatingRepository
    {
        private ContentFederatingRepository()
        {
        }

        /**
         * Domain-scoped rather than store-scoped. The object takes the domain's connection and the
         * caller's class name and id, and the domain is passed as its owner.
         */
        public static com.fentanix.api.replication.ContentFederatingRepository getInstance( com.fentanix.api.core.Domain domain,
            String className, Id id )
        {
            return (com.fentanix.api.replication.ContentFederatingRepository) ObjectFactory
                .getInstance(domain.getConnection(), className, null, id, (DomainImpl) domain);
        }

        public static com.fentanix.api.replication.ContentFederatingRepository fetchInstance( com.fentanix.api.core.Domain domain,
            Id id, PropertyFilter filter )
        {
            return (com.fentanix.api.replication.ContentFederatingRepository) domain.fetchObject(
                "ContentFederatingRepository", id, filter);
        }
    }


    public static class GetObjectEvent
    {
        private GetObjectEvent()
        {
        }

        public static com.fentanix.api.events.GetObjectEvent getInstance( com.fentanix.api.core.ObjectStore os, Id objectId )
        {
            // The (String[]) null cast selects the ObjectFactory.getInstance overload that takes
            // superclass names. A bare null would be ambiguous with the overload that takes a
            // single base class name as a String.
            return (GetObjectEventImpl) ObjectFactory.getInstance((ObjectStoreImpl) os, "GetObjectEvent",
                (String[]) null, objectId);
        }

        public static com.fentanix.api.events.GetObjectEvent fetchInstance( com.fentanix.api.core.ObjectStore os, Id objectId,
            PropertyFilter filter )
        {
            return (com.fentanix.api.events.GetObjectEvent) os.fetchObject("GetObjectEvent", objectId, filter);
        }
    }


    public static class ContentElement
    {
        private ContentElement()
        {
        }

        /**
         * New list typed by its element class. The cast to the list interface relies on
         * SubListImpl implementing it; otherwise it fails at runtime.
         */
        public static ContentElementList createList()
        {
            return (ContentElementList) new SubListImpl(com.fentanix.api.core.ContentElement.class);
        }
    }


    public static class SiteSettings
    {
        private SiteSettings()
        {
        }

        public static SiteSettingsList createList()
        {
            return (SiteSettingsList) new SubListImpl(com.fentanix.api.admin.SiteSettings.class);
        }
    }


    public static class ReplicationJournalEntry
    {
        private ReplicationJournalEntry()
        {
        }

        public static com.fentanix.api.replication.ReplicationJournalEntry getInstance( com.fentanix.api.core.ObjectStore os, Id objectId )
        {
            return (ReplicationJournalEntryImpl) ObjectFactory.getInstance((ObjectStoreImpl) os,
                "ReplicationJournalEntry", (String[]) null, objectId);
        }

        public static com.fentanix.api.replication.ReplicationJournalEntry fetchInstance( com.fentanix.api.core.ObjectStore os, Id objectId,
            PropertyFilter filter )
        {
            return (com.fentanix.api.replication.ReplicationJournalEntry) os.fetchObject("ReplicationJournalEntry",
                objectId, filter);
        }
    }


    public static class ChoiceList
    {
        private ChoiceList()
        {
        }

        public static com.fentanix.api.admin.ChoiceList getInstance( com.fentanix.api.core.ObjectStore os, Id objectId )
        {
            return (ChoiceListImpl) ObjectFactory.getInstance((ObjectStoreImpl) os, "ChoiceList", (String[]) null,
                objectId);
        }

        public static com.fentanix.api.admin.ChoiceList fetchInstance( com.fentanix.api.core.ObjectStore os, Id objectId,
            PropertyFilter filter )
        {
            return (com.fentanix.api.admin.ChoiceList) os.fetchObject("ChoiceList", objectId, filter);
        }

        /**
         * No id is given here, so none is passed to addCreatePendingAction. The overload below
         * passes the caller's id both to getInstance and to the pending action, and the two must
         * stay the same value.
         */
        public static com.fentanix.api.admin.ChoiceList createInstance( com.fentanix.api.core.ObjectStore os )
        {
            // The (Id) null cast keeps the call on the Id overload of getInstance.
            IndependentObject obj = getInstance(os, (Id) null);
            return (com.fentanix.api.admin.ChoiceList) IndependentlyPersistableObjectImpl
                .addCreatePendingAction((IndependentlyPersistableObjectImpl) obj);
        }

        public static com.fentanix.api.admin.ChoiceList createInstance( com.fentanix.api.core.ObjectStore os, Id id )
        {
            IndependentObject obj = getInstance(os, id);
            return (com.fentanix.api.admin.ChoiceList) IndependentlyPersistableObjectImpl
                .addCreatePendingAction((IndependentlyPersistableObjectImpl) obj, id);
        }
    }


    public static class PropertyTemplate
    {
        private PropertyTemplate()
        {
        }

        public static com.fentanix.api.admin.PropertyTemplate getInstance( com.fentanix.api.core.ObjectStore os, Id objectId )
        {
            return (PropertyTemplateImpl) ObjectFactory.getInstance((ObjectStoreImpl) os, "PropertyTemplate",
                (String[]) null, objectId);
        }

        public static com.fentanix.api.admin.PropertyTemplate fetchInstance( com.fentanix.api.core.ObjectStore os, Id objectId,
            PropertyFilter filter )
        {
            return (com.fentanix.api.admin.PropertyTemplate) os.fetchObject("PropertyTemplate", objectId, filter);
        }
    }


    public static class CmAuditingConfiguration
    {
        private CmAuditingConfiguration()
        {
        }

        /**
         * Dependent object with no owning store and a null connection.
         */
        public static com.fentanix.api.admin.CmAuditingConfiguration createInstance()
        {
            return (com.fentanix.api.admin.CmAuditingConfiguration) ObjectFactory.getInstance(new DependentIdentity(
                "CmAuditingConfiguration"), (String[]) null, null);
        }
    }


    public static class Permission
    {
        private Permission()
        {
        }

        public static PermissionList createList()
        {
            return (PermissionList) new SubListImpl(com.fentanix.api.security.Permission.class);
        }
    }


    public static class AuditConfigurationEvent
    {
        private AuditConfigurationEvent()
        {
        }

        public static com.fentanix.api.events.AuditConfigurationEvent getInstance( com.fentanix.api.core.ObjectStore os, Id objectId )
        {
            return (AuditConfigurationEventImpl) ObjectFactory.getInstance((ObjectStoreImpl) os,
                "AuditConfigurationEvent", (String[]) null, objectId);
        }

        public static com.fentanix.api.events.AuditConfigurationEvent fetchInstance( com.fentanix.api.core.ObjectStore os, Id objectId,
            PropertyFilter filter )
        {
            return (com.fentanix.api.events.AuditConfigurationEvent) os.fetchObject("AuditConfigurationEvent",
                objectId, filter);
        }
    }


    public static class CmTextSearchConfiguration
    {
        private CmTextSearchConfiguration()
        {
        }

        public static com.fentanix.api.admin.CmTextSearchConfiguration createInstance()
        {
            return (com.fentanix.api.admin.CmTextSearchConfiguration) ObjectFactory.getInstance(new DependentIdentity(
                "CmTextSearchConfiguration"), (String[]) null, null);
        }
    }


    public static class AuditDefinition
    {
        private AuditDefinition()
        {
        }

        public static com.fentanix.api.admin.AuditDefinition createInstance()
        {
            return (com.fentanix.api.admin.AuditDefinition) ObjectFactory.getInstance(new DependentIdentity(
                "AuditDefinition"), (String[]) null, null);
        }

        /**
         * Unlike the no-argument overload, the identity records the store and the object gets the
         * store's connection. objectStore must not be null, since getConnection is called on it.
         */
        public static com.fentanix.api.admin.AuditDefinition createInstance( com.fentanix.api.core.ObjectStore objectStore )
        {
            return (com.fentanix.api.admin.AuditDefinition) ObjectFactory.getInstance(new DependentIdentity(
                "AuditDefinition", (ObjectStoreImpl) objectStore), null, objectStore.getConnection());
        }

        public static AuditDefinitionList createList()
        {
            return (AuditDefinitionList) new SubListImpl(com.fentanix.api.admin.AuditDefinition.class);
        }
    }


    public static class CmTextSearchIndexArea
    {
        private CmTextSearchIndexArea()
        {
        }

        public static com.fentanix.api.admin.CmTextSearchIndexArea getInstance( com.fentanix.api.core.ObjectStore os, Id objectId )
        {
            return (CmTextSearchIndexAreaImpl) ObjectFactory.getInstance((ObjectStoreImpl) os,
                "CmTextSearchIndexArea", (String[]) null, objectId);
        }

        public static com.fentanix.api.admin.CmTextSearchIndexArea fetchInstance( com.fentanix.api.core.ObjectStore os, Id objectId,
            PropertyFilter filter )
        {
            return (com.fentanix.api.admin.CmTextSearchIndexArea) os.fetchObject("CmTextSearchIndexArea", objectId,
                filter);
        }

        public static com.fentanix.api.admin.CmTextSearchIndexArea createInstance( com.fentanix.api.core.ObjectStore os )
        {
            IndependentObject obj = getInstance(os, (Id) null);
            return (com.fentanix.api.admin.CmTextSearchIndexArea) IndependentlyPersistableObjectImpl
                .addCreatePendingAction((IndependentlyPersistableObjectImpl) obj);
        }

        public static com.fentanix.api.admin.CmTextSearchIndexArea createInstance( com.fentanix.api.core.ObjectStore os, Id id )
        {
            IndependentObject obj = getInstance(os, id);
            return (com.fentanix.api.admin.CmTextSearchIndexArea) IndependentlyPersistableObjectImpl
                .addCreatePendingAction((IndependentlyPersistableObjectImpl) obj, id);
        }
    }


    public static class StorageArea
    {
        private StorageArea()
        {
        }

        public static com.fentanix.api.admin.StorageArea getInstance( com.fentanix.api.core.ObjectStore os, Id objectId )
        {
            return (StorageAreaImpl) ObjectFactory.getInstance((ObjectStoreImpl) os, "StorageArea", (String[]) null,
                objectId);
        }

        public static com.fentanix.api.admin.StorageArea fetchInstance( com.fentanix.api.core.ObjectStore os, Id objectId,
            PropertyFilter filter )
        {
            return (com.fentanix.api.admin.StorageArea) os.fetchObject("StorageArea", objectId, filter);
        }
    }


    public static class VersioningSecurityTemplate
    {
        private VersioningSecurityTemplate()
        {
        }

        public static com.fentanix.api.security.VersioningSecurityTemplate createInstance()
        {
            return (com.fentanix.api.security.VersioningSecurityTemplate) ObjectFactory.getInstance(
                new DependentIdentity("VersioningSecurityTemplate"), (String[]) null, null);
        }

        /**
         * Store-bound variant. The identity records the store and the object gets its connection,
         * so objectStore must not be null.
         */
        public static com.fentanix.api.security.VersioningSecurityTemplate createInstance( com.fentanix.api.core.ObjectStore objectStore )
        {
            return (com.fentanix.api.security.VersioningSecurityTemplate) ObjectFactory.getInstance(
                new DependentIdentity("VersioningSecurityTemplate", (ObjectStoreImpl) objectStore), null,
                objectStore.getConnection());
        }

        public static VersioningSecurityTemplateList createList()
        {
            return (VersioningSecurityTemplateList) new SubListImpl(
                com.fentanix.api.security.VersioningSecurityTemplate.class);
        }
    }


    public static class ClassifyCompleteEvent
    {
        private ClassifyCompleteEvent()
        {
        }

        public static com.fentanix.api.events.ClassifyCompleteEvent getInstance( com.fentanix.api.core.ObjectStore os, Id objectId )
        {
            return (ClassifyCompleteEventImpl) ObjectFactory.getInstance((ObjectStoreImpl) os,
                "ClassifyCompleteEvent", (String[]) null, objectId);
        }

        public static com.fentanix.api.events.ClassifyCompleteEvent fetchInstance( com.fentanix.api.core.ObjectStore os, Id objectId,
            PropertyFilter filter )
        {
            return (com.fentanix.api.events.ClassifyCompleteEvent) os.fetchObject("ClassifyCompleteEvent", objectId,
                filter);
        }
    }


    public static class CmTextSearchPartitionProperty
    {
        private CmTextSearchPartitionProperty()
        {
        }

        public static CmTextSearchPartitionPropertyList createList()
        {
            return (CmTextSearchPartitionPropertyList) new SubListImpl(
                com.fentanix.api.admin.CmTextSearchPartitionProperty.class);
        }
    }


    public static class DynamicReferentialContainmentRelationship
    {
        private DynamicReferentialContainmentRelationship()
        {
        }

        /**
         * Maps the two enum flags to Boolean. Only AUTO_UNIQUE and DEFINE_SECURITY_PARENTAGE give
         * TRUE; any other value, null included, gives FALSE. For example, (null,
         * DEFINE_SECURITY_PARENTAGE) yields UniqueName FALSE and defineSecPar TRUE.
         */
        public static com.fentanix.api.core.DynamicReferentialContainmentRelationship createInstance( com.fentanix.api.core.ObjectStore os,
            String classId, AutoUniqueName uniqueName, DefineSecurityParentage defineSecurityParentage )
        {
            Boolean UniqueName = Boolean.FALSE;
            if (uniqueName == AutoUniqueName.AUTO_UNIQUE)
            {
                UniqueName = Boolean.TRUE;
            }
            
            Boolean defineSecPar = Boolean.FALSE;
            if ( defineSecurityParentage == DefineSecurityParentage.DEFINE_SECURITY_PARENTAGE)
            {
                defineSecPar = Boolean.TRUE;
            }
            
            
            // Unlike createInstance(os, classId), this path gets a fresh id from IdGen up front,
            // so the object carries an id before the pending action is added.
            com.fentanix.api.core.DynamicReferentialContainmentRelationship rcr = getInstance(os, classId,
                IdGen.createId());

            // Positional arguments: the flags go in the third and fifth slots and the other slots
            // are null. Keep this order in step with addCreatePendingAction's parameters. The
            // call's result is not used; rcr is returned as built.
            IndependentlyPersistableObjectImpl
                .addCreatePendingAction((IndependentlyPersistableObjectImpl) rcr, null, UniqueName, null,
                     defineSecPar, null);
            return rcr;
        }

        public static com.fentanix.api.core.DynamicReferentialContainmentRelationship getInstance( com.fentanix.api.core.ObjectStore os,
            String className, String path )
        {
            // Path-addressed object. The superclass names of
            // DynamicReferentialContainmentRelationship are passed along with the store's
            // connection.
            ObjectByPath obp = new ObjectByPath(className, (ObjectStoreImpl) os, path);
            String[] superClasses = EngineObjectUtil.getSuperClassNames("DynamicReferentialContainmentRelationship");
            return (com.fentanix.api.core.DynamicReferentialContainmentRelationship) ObjectFactory.getInstance(obp,
                superClasses, os.getConnection());
        }

        public static com.fentanix.api.core.DynamicReferentialContainmentRelationship fetchInstance( com.fentanix.api.core.ObjectStore os,
            String path, PropertyFilter filter )
        {
            return (com.fentanix.api.core.DynamicReferentialContainmentRelationship) os.fetchObject(
                "DynamicReferentialContainmentRelationship", path, filter);
        }


        public static com.fentanix.api.core.DynamicReferentialContainmentRelationship getInstance( com.fentanix.api.core.ObjectStore os,
            String className, Id objectId )
        {
            // className is passed with "DynamicReferentialContainmentRelationship" as the base
            // class name in every case, even when className is null.
            return (DynamicReferentialContainmentRelationshipImpl) ObjectFactory.getInstance((ObjectStoreImpl) os,
                className, "DynamicReferentialContainmentRelationship", objectId);
        }

        public static com.fentanix.api.core.DynamicReferentialContainmentRelationship fetchInstance( com.fentanix.api.core.ObjectStore os,
            Id objectId, PropertyFilter filter )
        {
            return (com.fentanix.api.core.DynamicReferentialContainmentRelationship) os.fetchObject(
                "DynamicReferentialContainmentRelationship", objectId, filter);
        }

        public static com.fentanix.api.core.DynamicReferentialContainmentRelationship createInstance( com.fentanix.api.core.ObjectStore os,
            String classId )
        {
            // The (Id) null cast picks the Id overload over the String path overload of
            // getInstance.
            IndependentObject obj = getInstance(os, classId, (Id) null);
            return (com.fentanix.api.core.DynamicReferentialContainmentRelationship) IndependentlyPersistableObjectImpl
                .addCreatePendingAction((IndependentlyPersistableObjectImpl) obj);
        }

        public static com.fentanix.api.core.DynamicReferentialContainmentRelationship createInstance( com.fentanix.api.core.ObjectStore os,
            String classId, Id id )
        {
            IndependentObject obj = getInstance(os, classId, id);
            return (com.fentanix.api.core.DynamicReferentialContainmentRelationship) IndependentlyPersistableObjectImpl
                .addCreatePendingAction((IndependentlyPersistableObjectImpl) obj, id);
        }
    }


    public static class WorkflowEventAction
    {
        private WorkflowEventAction()
        {
        }

        public static com.fentanix.api.events.WorkflowEventAction getInstance( com.fentanix.api.core.ObjectStore os, String className,
            Id objectId )
        {
            // className goes with the fixed base name "WorkflowEventAction". The (Id) null in
            // createInstance below selects this overload.
            return (WorkflowEventActionImpl) ObjectFactory.getInstance((ObjectStoreImpl) os, className,
                "WorkflowEventAction", objectId);
        }

        public static com.fentanix.api.events.WorkflowEventAction fetchInstance( com.fentanix.api.core.ObjectStore os, Id objectId,
            PropertyFilter filter )
        {
            return (com.fentanix.api.events.WorkflowEventAction) os.fetchObject("WorkflowEventAction", objectId, filter);
        }

        public static com.fentanix.api.events.WorkflowEventAction createInstance( com.fentanix.api.core.ObjectStore os, String classId )
        {
            IndependentObject obj = getInstance(os, classId, (Id) null);
            return (com.fentanix.api.events.WorkflowEventAction) IndependentlyPersistableObjectImpl
                .addCreatePendingAction((IndependentlyPersistableObjectImpl) obj);
        }

        public static com.fentanix.api.events.WorkflowEventAction createInstance( com.fentanix.api.core.ObjectStore os, String classId,
            Id id )
        {
            IndependentObject obj = getInstance(os, classId, id);
            return (com.fentanix.api.events.WorkflowEventAction) IndependentlyPersistableObjectImpl
                .addCreatePendingAction((IndependentlyPersistableObjectImpl) obj, id);
        }
    }


    public static class ReferentialContainmentRelationship
    {
        private ReferentialContainmentRelationship()
        {
        }

        /**
         * Same flag mapping and up-front IdGen id as the dynamic variant. Only AUTO_UNIQUE and
         * DEFINE_SECURITY_PARENTAGE give TRUE.
         */
        public static com.fentanix.api.core.ReferentialContainmentRelationship createInstance( com.fentanix.api.core.ObjectStore os,
            String className, AutoUniqueName uniqueName, DefineSecurityParentage defineSecurityParentage )
        {
            Boolean UniqueName = Boolean.FALSE;
            if (uniqueName == AutoUniqueName.AUTO_UNIQUE)
            {
                UniqueName = Boolean.TRUE;
            }
            
            Boolean defineSecPar = Boolean.FALSE;
            if ( defineSecurityParentage == DefineSecurityParentage.DEFINE_SECURITY_PARENTAGE)
            {
                defineSecPar = Boolean.TRUE;
            }
            
            com.fentanix.api.core.ReferentialContainmentRelationship rcr = getInstance(os, className,
                IdGen.createId());

            // Same positional order as the dynamic variant: flags in the third and fifth slots.
            // rcr is returned, not the call's result.
            IndependentlyPersistableObjectImpl
                .addCreatePendingAction((IndependentlyPersistableObjectImpl) rcr, null, UniqueName, null,
                defineSecPar, null);
            return rcr;
        }

        public static com.fentanix.api.core.ReferentialContainmentRelationship getInstance( com.fentanix.api.core.ObjectStore os,
            String className, String path )
        {
            ObjectByPath obp = new ObjectByPath(className, (ObjectStoreImpl) os, path);
            EngineObjectUtil.getSuperClassNames("ReferentialContainmentRelationship");
            // A null className or the exact base name pins the fixed name to
            // "ReferentialContainmentRelationship". Any other name passes null. For example, null
            // or "ReferentialContainmentRelationship" yields "ReferentialContainmentRelationship",
            // while "MyRcr" yields null.
            String fixedClassName = (className == null || className.equals("ReferentialContainmentRelationship")) ? "ReferentialContainmentRelationship"
                : null;
            return (com.fentanix.api.core.ReferentialContainmentRelationship) ObjectFactory.getInstanceByPath(obp,
                fixedClassName, os);
        }

        public static com.fentanix.api.core.ReferentialContainmentRelationship fetchInstance( com.fentanix.api.core.ObjectStore os,
            String path, PropertyFilter filter )
        {
            return (com.fentanix.api.core.ReferentialContainmentRelationship) os.fetchObject(
                "ReferentialContainmentRelationship", path, filter);
        }


        public static com.fentanix.api.core.ReferentialContainmentRelationship getInstance( com.fentanix.api.core.ObjectStore os,
            String className, Id objectId )
        {
            // The base name is passed only when className is null. For example, null gives (null,
            // "ReferentialContainmentRelationship"), while a subclass name gives (name, null).
            // This differs from the dynamic variant, which always passes its base name.
            return (ReferentialContainmentRelationshipImpl) ObjectFactory.getInstance((ObjectStoreImpl) os,
                className,
                className == null ? "ReferentialContainmentRelationship" : (String) null, objectId);
        }

        public static com.fentanix.api.core.ReferentialContainmentRelationship fetchInstance( com.fentanix.api.core.ObjectStore os,
            Id objectId, PropertyFilter filter )
        {
            return (com.fentanix.api.core.ReferentialContainmentRelationship) os.fetchObject(
                "ReferentialContainmentRelationship", objectId, filter);
        }

        public static com.fentanix.api.core.ReferentialContainmentRelationship createInstance( com.fentanix.api.core.ObjectStore os,
            String classId )
        {
            // The (Id) null cast picks the Id overload over the String path overload; the id is
            // then left out of the pending action.
            IndependentObject obj = getInstance(os, classId, (Id) null);
            return (com.fentanix.api.core.ReferentialContainmentRelationship) IndependentlyPersistableObjectImpl
                .addCreatePendingAction((IndependentlyPersistableObjectImpl) obj);
        }

        public static com.fentanix.api.core.ReferentialContainmentRelationship createInstance( com.fentanix.api.core.ObjectStore os,
            String classId, Id id )
        {
            // The caller's id is used both for getInstance and for the pending action.
            IndependentObject obj = getInstance(os, classId, id);
            return (com.fentanix.api.core.ReferentialContainmentRelationship) IndependentlyPersistableObjectImpl
                .addCreatePendingAction((IndependentlyPersistableObjectImpl) obj, id);
        }
    }


    public static class DirectoryConfigurationNovell
    {
        private DirectoryConfigurationNovell()
        {
        }

        /**
         * Dependent object with no owning store and a null connection, like
         * CmAuditingConfiguration.
         */
        public static com.fentanix.api.admin.DirectoryConfigurationNovell createInstance()
        {
            return (com.fentanix.api.admin.DirectoryConfigurationNovell) ObjectFactory.getInstance(new DependentIdentity(
                "DirectoryConfigurationNovell"), (String[]) null, null);
        }

        public static DirectoryConfigurationNovellList createList()
        {
            return (DirectoryConfigurationNovellList) new SubListImpl(
                com.fentanix.api.admin.DirectoryConfigurationNovell.class);
        }
    }

    /*
     * Nested factory helpers that create, get and fetch various FileNet object types and lists.
     */
    /**
     * The nested class names shadow com.fentanix.api.collection.StringList and same-package core
     * types such as ObjectStore. That is why those types are written fully qualified throughout
     * Factory.
     */

    public static class ContainmentRelationship
    {
        private ContainmentRelationship() { }

        /**
         * Gets a new, not-yet-persistent instance of a ContainmentRelationship.
         */
        public static com.fentanix.api.core.ContainmentRelationship getInstance(com.fentanix.api.core.ObjectStore objectStore, Id id)
        {
            // The (String[]) cast fixes which ObjectFactory.getInstance overload is chosen. The
            // ObjectStoreImpl cast throws ClassCastException for any other ObjectStore
            // implementation.
            return (ContainmentRelationshipImpl) ObjectFactory.getInstance((ObjectStoreImpl) objectStore,
                "ContainmentRelationship", (String[]) null, id);
        }

        /**
         * Fetches an existing instance of a ContainmentRelationship with the given properties.
         */
        public static com.fentanix.api.core.ContainmentRelationship fetchInstance(com.fentanix.api.core.ObjectStore objectStore, 
            Id updatedGuid, PropertyFilter filter)
        {
            // The string is the class name used for the lookup. If the fetched object is not a
            // ContainmentRelationship, the cast throws ClassCastException.
            return (com.fentanix.api.core.ContainmentRelationship) objectStore.fetchObject("ContainmentRelationship",
                updatedGuid, filter);
        }
    }

    public static class DocumentLifecyclePolicy
    {
        private DocumentLifecyclePolicy() { }
        
        /**
         * Gets a new, not-yet-persistent instance of a DocumentLifecyclePolicy.
         */
        public static com.fentanix.api.events.DocumentLifecyclePolicy getInstance(com.fentanix.api.core.ObjectStore objectStore, 
            String id, Id containee)
        {
            // The caller's string comes before the fixed type name here. This is the reverse of
            // the Id-based getInstance calls, which pass the type name first, so keep the order
            // when editing.
            return (DocumentLifecyclePolicyImpl) ObjectFactory.getInstance((ObjectStoreImpl) objectStore, id,
                "DocumentLifecyclePolicy", containee);
        }
        
        /**
         * Fetches an existing instance of a DocumentLifecyclePolicy with the given properties.
         */
        public static com.fentanix.api.events.DocumentLifecyclePolicy fetchInstance(com.fentanix.api.core.ObjectStore objectStore, 
            Id updatedGuid, PropertyFilter filter)
        {
            return (com.fentanix.api.events.DocumentLifecyclePolicy) objectStore.fetchObject("DocumentLifecyclePolicy",
                updatedGuid, filter);
        }
        
        /**
         * Creates a new, persistent instance of a DocumentLifecyclePolicy in the specified object store.
         * The class name of the new instance is the specified id.
         */
        public static com.fentanix.api.events.DocumentLifecyclePolicy createInstance(com.fentanix.api.core.ObjectStore objectStore, String id)
        {
            // The (Id) null selects the overload that takes a containee and leaves it empty. Only
            // the three-argument createInstance passes a containee on to addCreatePendingAction.
            return (com.fentanix.api.events.DocumentLifecyclePolicy) IndependentlyPersistableObjectImpl.addCreatePendingAction(
                (IndependentlyPersistableObjectImpl) getInstance(objectStore, id, (Id) null));
        }
        
        /**
         * Creates a new, persistent instance of a DocumentLifecyclePolicy in the specified object store
         * with the object id containee. The class name of the new instance is the specified id.
         */
        public static com.fentanix.api.events.DocumentLifecyclePolicy createInstance(com.fentanix.api.core.ObjectStore objectStore, String id, Id containee)
        {
            // containee is passed twice, to getInstance and to addCreatePendingAction, and both
            // calls must receive the same value.
            return (com.fentanix.api.events.DocumentLifecyclePolicy) IndependentlyPersistableObjectImpl.addCreatePendingAction(
                (IndependentlyPersistableObjectImpl) getInstance(objectStore, id, containee), containee);
        }
    }

    public static class DirectoryConfigurationIBM
    {
        private DirectoryConfigurationIBM() { }

        /**
         * Creates a new instance of a DirectoryConfigurationIBM.
         */
        public static com.fentanix.api.admin.DirectoryConfigurationIBM createInstance()
        {
            // Dependent objects are built from a DependentIdentity with no store or domain. No
            // create-pending action is added, unlike the createInstance methods that go through
            // addCreatePendingAction.
            return (com.fentanix.api.admin.DirectoryConfigurationIBM) ObjectFactory.getInstance(
                    new DependentIdentity("DirectoryConfigurationIBM"), (String[]) null, null);
        }

        /**
         * Create an empty instance of <code>com.fentanix.api.collection.DirectoryConfigurationIBMList</code>
         *
         * @return a list of DirectoryConfigurationIBM
         */
        public static DirectoryConfigurationIBMList createList()
        {
            // Returning SubListImpl compiles only because it implements
            // DirectoryConfigurationIBMList. The class literal is what sets the element type, so
            // each createList must pass its own element class.
            return new SubListImpl(com.fentanix.api.admin.DirectoryConfigurationIBM.class);
        }
    }

    public static class Marking
    {
        private Marking() { }

        /**
         * Creates a new instance of a Marking.
         */
        public static com.fentanix.api.security.Marking createInstance()
        {
            // Like DirectoryConfigurationIBM, this is built from a DependentIdentity and gets no
            // create-pending action.
            return (com.fentanix.api.security.Marking) ObjectFactory.getInstance(
                    new DependentIdentity("Marking"), (String[]) null, null);
        }

        /**
         * Create an empty instance of <code>com.fentanix.api.collection.MarkingList</code>
         *
         * @return a list of Markings
         */
        public static MarkingList  createList()
        {
            // The Marking class literal sets the element type, and SubListImpl must implement
            // MarkingList for this return to compile.
            return new SubListImpl(com.fentanix.api.security.Marking.class);
        }
    }

    public static class PropertyTemplateBoolean
    {
        private PropertyTemplateBoolean() { }
        
        /**
         * Gets a new, not-yet-persistent instance of a PropertyTemplateBoolean.
         */
        public static com.fentanix.api.admin.PropertyTemplateBoolean getInstance(com.fentanix.api.core.ObjectStore objectStore, Id id)
        {
            return (PropertyTemplateBooleanImpl) ObjectFactory.getInstance((ObjectStoreImpl) objectStore,
                "PropertyTemplateBoolean", (String[]) null, id);
        }
        
        /**
         * Fetches an existing instance of a PropertyTemplateBoolean with the given properties.
         */
        public static com.fentanix.api.admin.PropertyTemplateBoolean fetchInstance(com.fentanix.api.core.ObjectStore objectStore, 
            Id updatedGuid, PropertyFilter filter)
        {
            return (com.fentanix.api.admin.PropertyTemplateBoolean) objectStore.fetchObject("PropertyTemplateBoolean",
                updatedGuid, filter);
        }
        
        /**
         * Creates a new, persistent instance of a PropertyTemplateBoolean in the specified object store.
         */
        public static com.fentanix.api.admin.PropertyTemplateBoolean createInstance(com.fentanix.api.core.ObjectStore objectStore)
        {
            // The (Id) null gives the instance no preset Id, and addCreatePendingAction receives
            // no containee.
            return (com.fentanix.api.admin.PropertyTemplateBoolean) IndependentlyPersistableObjectImpl.addCreatePendingAction(
                (IndependentlyPersistableObjectImpl) getInstance(objectStore, (Id) null));
        }
        
        /**
         * Creates a new, persistent instance of a PropertyTemplateBoolean in the specified object store
         * with the specified id.
         */
        public static com.fentanix.api.admin.PropertyTemplateBoolean createInstance(com.fentanix.api.core.ObjectStore objectStore, Id containee)
        {
            // Here containee is used both as the Id given to getInstance and as the extra argument
            // to addCreatePendingAction.
            return (com.fentanix.api.admin.PropertyTemplateBoolean) IndependentlyPersistableObjectImpl.addCreatePendingAction((IndependentlyPersistableObjectImpl) getInstance(objectStore,
                containee), containee);
        }
    }

    public static class SecurityPolicy
    {
        private SecurityPolicy() { }
        
        /**
         * Gets a new, not-yet-persistent instance of a SecurityPolicy.
         */
        public static com.fentanix.api.security.SecurityPolicy getInstance(com.fentanix.api.core.ObjectStore objectStore, 
            String id, Id containee)
        {
            // Same argument order as in DocumentLifecyclePolicy: the caller's string, then the
            // fixed type name, then containee.
            return (SecurityPolicyImpl) ObjectFactory.getInstance((ObjectStoreImpl) objectStore, 
                id, "SecurityPolicy", containee);
        }
        
        /**
         * Fetches an existing instance of a SecurityPolicy with the given properties.
         */
        public static com.fentanix.api.security.SecurityPolicy fetchInstance(com.fentanix.api.core.ObjectStore objectStore, 
            Id updatedGuid, PropertyFilter filter)
        {
            return (com.fentanix.api.security.SecurityPolicy) objectStore.fetchObject("SecurityPolicy", updatedGuid, filter);
        }
        
        /**
         * Creates a new, persistent instance of a SecurityPolicy in the specified object store.
         * The class name of the new instance is the specified id.
         */
        public static com.fentanix.api.security.SecurityPolicy createInstance(com.fentanix.api.core.ObjectStore objectStore, String id)
        {
            return (com.fentanix.api.security.SecurityPolicy) IndependentlyPersistableObjectImpl.addCreatePendingAction(
                (IndependentlyPersistableObjectImpl) getInstance(objectStore, id, (Id) null));
        }
        
        /*
         * Creates a new, persistent instance of a SecurityPolicy in the specified object store
         * with the object id containee. The class name of the new instance is the specified id.
         */
        public static com.fentanix.api.security.SecurityPolicy createInstance(com.fentanix.api.core.ObjectStore objectStore,
            String id, Id containee)
        {
            // containee goes to both getInstance and addCreatePendingAction. Passing different
            // values would split the two.
            return (com.fentanix.api.security.SecurityPolicy) IndependentlyPersistableObjectImpl.addCreatePendingAction((IndependentlyPersistableObjectImpl) getInstance(objectStore,
                id, containee), containee);
        }
    }

    public static class ActionConsumer
    {
        private ActionConsumer() { }
    
        /**
         * Gets a new, not-yet-persistent instance of a ActionConsumer.
         */
        public static com.fentanix.api.events.ActionConsumer getInstance(com.fentanix.api.core.ObjectStore objectStore, Id id)
        {
            return (ActionConsumerImpl) ObjectFactory.getInstance((ObjectStoreImpl) objectStore,
                "ActionConsumer", (String[]) null, id);
        }
        
        /**
         * Fetches an existing instance of a ActionConsumer with the given properties.
         */
        public static com.fentanix.api.events.ActionConsumer fetchInstance(com.fentanix.api.core.ObjectStore objectStore, Id updatedGuid,
            PropertyFilter filter)
        {
            return (com.fentanix.api.events.ActionConsumer) objectStore.fetchObject("ActionConsumer", updatedGuid, filter);
        }
    }
    
    public static class CheckinEvent
    {
        private CheckinEvent() { }
    
        /**
         * Gets a new, not-yet-persistent instance of a CheckinEvent.
         */
        public static com.fentanix.api.events.CheckinEvent getInstance(com.fentanix.api.core.ObjectStore objectStore, Id id)
        {
            return (CheckinEventImpl) ObjectFactory.getInstance((ObjectStoreImpl) objectStore,
                "CheckinEvent", (String[]) null, id);
        }
        
        /**
         * Fetches an existing instance of a CheckinEvent with the given properties.
         */
        public static com.fentanix.api.events.CheckinEvent fetchInstance(com.fentanix.api.core.ObjectStore objectStore, Id updatedGuid,
            PropertyFilter filter)
        {
            return (com.fentanix.api.events.CheckinEvent) objectStore.fetchObject("CheckinEvent", updatedGuid, filter);
        }
    }

    public static class ReplicationParticipant
    {
        private ReplicationParticipant() { }

        /**
         * Create an empty instance of <code>com.fentanix.api.collection.ReplicationParticipantList</code>
         *
         * @return a list of ReplicationParticipants
         */
        public static ReplicationParticipantList createList()
        {
            // The ReplicationParticipant class literal sets the element type, and SubListImpl must
            // implement ReplicationParticipantList.
            return new SubListImpl(com.fentanix.api.replication.ReplicationParticipant.class);
        }
    }

    public static class PublishingConfiguration
    {
        private PublishingConfiguration() { }

        /**
         * Creates a new instance of a PublishingConfiguration.
         */
        public static com.fentanix.api.admin.PublishingConfiguration createInstance()
        {
            // Built from a DependentIdentity, with no store or domain and no create-pending
            // action.
            return (com.fentanix.api.admin.PublishingConfiguration) ObjectFactory.getInstance(
                    new DependentIdentity("PublishingConfiguration"), (String[]) null, null);
        }

        /**
         * Create an empty instance of <code>com.fentanix.api.collection.PublishingConfigurationList</code>
         *
         * @return a list of PublishingConfigurations
         */
        public static PublishingConfigurationList createList()
        {
            // The PublishingConfiguration class literal sets the element type, and SubListImpl
            // must implement PublishingConfigurationList.
            return new SubListImpl(com.fentanix.api.admin.PublishingConfiguration.class);
        }
    }

    public static class PublishCompleteEvent
    {
        private PublishCompleteEvent() { }
    
        /**
         * Gets a new, not-yet-persistent instance of a PublishCompleteEvent.
         */
        public static com.fentanix.api.events.PublishCompleteEvent getInstance(com.fentanix.api.core.ObjectStore objectStore, Id id)
        {
            return (PublishCompleteEventImpl) ObjectFactory.getInstance((ObjectStoreImpl) objectStore,
                "PublishCompleteEvent", (String[]) null, id);
        }
        
        /**
         * Fetches an existing instance of a PublishCompleteEvent with the given properties.
         */
        public static com.fentanix.api.events.PublishCompleteEvent fetchInstance(com.fentanix.api.core.ObjectStore objectStore, Id updatedGuid, 
            PropertyFilter filter)
        {
            return (com.fentanix.api.events.PublishCompleteEvent) objectStore.fetchObject("PublishCompleteEvent", 
                updatedGuid, filter);
        }
    }
    
    public static class ObjectStore
    {
        private ObjectStore() { }
    
        /**
         * Gets a new, not-yet-persistent instance of an ObjectStore.
         */
        public static com.fentanix.api.core.ObjectStore getInstance(com.fentanix.api.core.Domain domain, String name)
        {
            // domain.getConnection() runs first, so a null domain fails with NullPointerException.
            // The DomainImpl cast then rejects any other Domain implementation.
            return (com.fentanix.api.core.ObjectStore) ObjectFactory.getInstance(domain.getConnection(), "ObjectStore",
                null, name, (DomainImpl) domain);
        }
        
        /**
         * Fetches an existing instance of a ObjectStore with the given properties.
         */
        public static com.fentanix.api.core.ObjectStore fetchInstance(com.fentanix.api.core.Domain domain, String name, PropertyFilter filter)
        {
            // fetchInstance is overloaded on String and Id, so a literal null name or Id needs a
            // cast at the call site.
            return (com.fentanix.api.core.ObjectStore) domain.fetchObject("ObjectStore", name, filter);
        }
        
        /**
         * Creates a new, persistent instance of ObjectStore with the specified administrators and users.
         */
        public static com.fentanix.api.core.ObjectStore createInstance(com.fentanix.api.core.Domain domain, String[] admins, String[] users)
        {
            // Passing null for schemaScript means no "schemaScript" property is put on the new
            // store.
            return createInstance(domain, admins, users, null);
        }

        /**
         * Creates a new, persistent instance of ObjectStore with the specified object store
         * administrators, users and schemaScript.
         */
        public static com.fentanix.api.core.ObjectStore createInstance(com.fentanix.api.core.Domain domain, String[] admins, String[] users, String schemaScript)
        {
            // The (String) cast is needed because a bare null would match both getInstance(Domain,
            // String) and getInstance(Domain, Id), and the call would not compile. This call gives
            // the new store no name.
            com.fentanix.api.core.ObjectStore os = getInstance(domain, (String) null);
            // The create-pending action is attached before any property is written. The admins,
            // users and schemaScript values below are put on the same object afterwards, so the
            // returned store carries both.
            IndependentlyPersistableObjectImpl.addCreatePendingAction((ObjectStoreImpl) os);
            Properties props = os.getProperties();
            // A null array leaves the "admins" property unset, while an empty array still puts an
            // empty list.
            if (null != admins)
            {
                com.fentanix.api.collection.StringList adminSL = StringList.createList();
                // Names are copied in array order, and duplicates are not removed here.
                for (int idx = 0; idx < admins.length; idx++)
                {
                    adminSL.add(admins[idx]);
                }
                props.putValue("admins", adminSL);
            }

            // Same rule as for admins: null skips the property, and an empty array puts an empty
            // list.
            if (null != users)
            {
                com.fentanix.api.collection.StringList userSL = StringList.createList();
                for (int idx = 0; idx < users.length; idx++)
                {
                    userSL.add(users[idx]);
                }
                props.putValue("users", userSL);
            }

            // A null script leaves "schemaScript" unset. The three-argument overload always
            // reaches this point with null.
            if (null != schemaScript)
            {
                props.putValue("schemaScript", schemaScript);
            }

            return os;
        }

        /**
         * Gets a new, not-yet-persistent instance of an ObjectStore.
         */
        public static com.fentanix.api.core.ObjectStore getInstance(com.fentanix.api.core.Domain domain, Id id)
        {
            // Both a String and an Id getInstance exist in this class, so a caller passing a
            // literal null must cast it to pick one.
            return (ObjectStoreImpl) ObjectFactory.getInstance(domain.getConnection(), "ObjectStore",
                null, id, (DomainImpl) domain);
        }
        
        /**
         * Fetches an existing instance of ObjectStore with the given properties.
         */
        public static com.fentanix.api.core.ObjectStore fetchInstance(com.fentanix.api.core.Domain domain, Id updatedGuid,
            PropertyFilter filter)
        {
            return (com.fentanix.api.core.ObjectStore) domain.fetchObject("ObjectStore", updatedGuid, filter);
        }
    }

    public static class CMODFixedContentDevice
    {
        private CMODFixedContentDevice() { }

        /**
         * Create a new persistent CMODFixedContentDevice in the given domain.
         * @param domain The domain.
         * @return The new device.
         */
        public static com.fentanix.api.admin.CMODFixedContentDevice createInstance(com.fentanix.api.core.Domain domain)
        {
            // A bare null works only because this class has a single two-argument getInstance.
            // Adding a getInstance(Domain, String) overload would make this call ambiguous.
            return (com.fentanix.api.admin.CMODFixedContentDevice) IndependentlyPersistableObjectImpl.addCreatePendingAction(
                    (IndependentlyPersistableObjectImpl) getInstance(domain, null));
        }

        /**
         * Get an existing CMODFixedContentDevice in the given domain.
         * @param domain The domain.
         * @param id The content device identifier.
         * @return The device instance.
         */
        public static com.fentanix.api.admin.CMODFixedContentDevice getInstance(com.fentanix.api.core.Domain domain, Id id)
        {
            return (com.fentanix.api.admin.CMODFixedContentDevice) ObjectFactory.getInstance(domain.getConnection(),
                    "CMODFixedContentDevice", null, id, (DomainImpl) domain);
        }

        /**
         * Get an existing CMODFixedContentDevice in a domain and fetch properties.
         * @param domain The domain.
         * @param id The id of the device.
         * @param propertyFilter Properties to fetch with the device.
         * @return The device instance.
         */
        public static com.fentanix.api.admin.CMODFixedContentDevice fetchInstance(com.fentanix.api.core.Domain domain, Id id, PropertyFilter propertyFilter)
        {
            return (com.fentanix.api.admin.CMODFixedContentDevice) domain.fetchObject("CMODFixedContentDevice", id, propertyFilter);
        }
    }

    public static class VirtualServer
    {
        private VirtualServer() { }

        /**
         * Create an instance object for an existing virtual server in the given domain.
         * @param domain The domain that owns the virtual server.
         * @param name The virtual server name.
         * @return The virtual server instance.
         */
        public static com.fentanix.api.admin.VirtualServer getInstance(com.fentanix.api.core.Domain domain, String name)
        {
            return (com.fentanix.api.admin.VirtualServer) ObjectFactory.getInstance(domain.getConnection(),
                    "VirtualServer", null, name, (DomainImpl) domain);
        }

        /**
         * Fetch an existing virtual server from the given domain and fetch properties.
         * @param domain The domain that owns the virtual server.
         * @param name The virtual server name.
         * @param propertyFilter Properties to fetch with the virtual server.
         * @return The virtual server instance.
         */
        public static com.fentanix.api.admin.VirtualServer fetchInstance(
                com.fentanix.api.core.Domain domain, String name, PropertyFilter propertyFilter)
        {
            return (com.fentanix.api.admin.VirtualServer) domain.fetchObject(
                    "VirtualServer", name, propertyFilter);
        }

        /**
         * Get an existing VirtualServer in the given domain.
         * @param domain The domain.
         * @param id The virtual server identifier.
         * @return The virtual server instance.
         */
        public static com.fentanix.api.admin.VirtualServer getInstance(com.fentanix.api.core.Domain domain, Id id)
        {
            // VirtualServer has both String and Id getInstance overloads, so a literal null
            // argument needs a cast.
            return (VirtualServerImpl) ObjectFactory.getInstance(domain.getConnection(),
                    "VirtualServer", null, id, (DomainImpl) domain);
        }

        /**
         * Get an existing VirtualServer in a domain and fetch properties.
         * @param domain The domain.
         * @param id The id of the virtual server.
         * @param propertyFilter Properties to fetch with the virtual server.
         * @return The virtual server instance.
         */
        public static com.fentanix.api.admin.VirtualServer fetchInstance(com.fentanix.api.core.Domain domain, Id id, PropertyFilter propertyFilter)
        {
            return (com.fentanix.api.admin.VirtualServer) domain.fetchObject("VirtualServer", id, propertyFilter);
        }
    }

    public static class XMLPropertyMappingScript
    {
        private XMLPropertyMappingScript() { }
        
        /**
         * Creates a new, persistent instance of a XMLPropertyMappingScript in the specified object store
         * with the specified id, version series id (containee) and reservation type.
         */
        public static com.fentanix.api.admin.XMLPropertyMappingScript createInstance(com.fentanix.api.core.ObjectStore objectStore,
            String classId, Id id, Id containee, ReservationType reservationType)
        {
            // Fixed at FALSE, so callers cannot ask for an automatically made unique containment
            // name through this method.
            Boolean autoUniqueContainmentName = Boolean.FALSE;
            // Because id is an Id, this call resolves to getInstance(ObjectStore, String, Id), not
            // the path overload. classId becomes the class name, and id goes into that method's
            // containee slot. This method's own containee parameter reaches only
            // addCreatePendingAction.
            com.fentanix.api.admin.XMLPropertyMappingScript obj = getInstance(objectStore, classId, id);
            // The arguments go in the order object, id, flag, reservationType, null, containee.
            // Swapping id and containee would still compile, since both are Id, so the order must
            // be kept by hand.
            return (com.fentanix.api.admin.XMLPropertyMappingScript) IndependentlyPersistableObjectImpl.addCreatePendingAction(
                (IndependentlyPersistableObjectImpl) obj, id, autoUniqueContainmentName, reservationType,
                null, containee);
        }

        /**
         * Get object by path.
         */
        public static com.fentanix.api.admin.XMLPropertyMappingScript getInstance(com.fentanix.api.core.ObjectStore objectStore, 
            String className, String path)
        {
            // This object is located by path within the store, not by Id.
            ObjectByPath obp = new ObjectByPath(className, (ObjectStoreImpl) objectStore, path);
            // The superclass names come from the fixed base name, not from className, so a
            // subclass name passed in still gets the XMLPropertyMappingScript chain.
            String[] superClasses = EngineObjectUtil.getSuperClassNames("XMLPropertyMappingScript");
            return (com.fentanix.api.admin.XMLPropertyMappingScript) ObjectFactory.getInstance(obp, superClasses,
                objectStore.getConnection());
        }

        /**
         * Fetch object from path.
         */
        public static com.fentanix.api.admin.XMLPropertyMappingScript fetchInstance(
            com.fentanix.api.core.ObjectStore objectStore, String path, PropertyFilter propertyFilter)
        {
            return (com.fentanix.api.admin.XMLPropertyMappingScript) objectStore.fetchObject(
                "XMLPropertyMappingScript", path, propertyFilter);
        }

        /**
         * Gets a new, not-yet-persistent instance of a XMLPropertyMappingScript.
         */
        public static com.fentanix.api.admin.XMLPropertyMappingScript getInstance(com.fentanix.api.core.ObjectStore objectStore, 
            String id, Id containee)
        {
            // Same argument order as in SecurityPolicy: the caller's string, then the fixed type
            // name, then containee.
            return (XMLPropertyMappingScriptImpl) ObjectFactory.getInstance((ObjectStoreImpl) objectStore,
                id, "XMLPropertyMappingScript", containee);
        }
        
        /**
         * Fetches an existing instance of a XMLPropertyMappingScript with the given properties.
         */
        public static com.fentanix.api.admin.XMLPropertyMappingScript fetchInstance(com.fentanix.api.core.ObjectStore objectStore, 
            Id objectId, PropertyFilter filter)
        {
            return (com.fentanix.api.admin.XMLPropertyMappingScript) objectStore.fetchObject(
                "XMLPropertyMappingScript", objectId, filter);
        }
        
        /**
         * Creates a new, persistent instance of a XMLPropertyMappingScript in the specified object store.
         * The class name of the new instance is the specified id.
         */
        public static com.fentanix.api.admin.XMLPropertyMappingScript createInstance(com.fentanix.api.core.ObjectStore objectStore, String id)
        {
            // The (Id) cast is required because a bare null would match both
            // getInstance(ObjectStore, String, String) and getInstance(ObjectStore, String, Id).
            return (com.fentanix.api.admin.XMLPropertyMappingScript) IndependentlyPersistableObjectImpl.addCreatePendingAction(
                (IndependentlyPersistableObjectImpl) getInstance(objectStore, id, (Id) null));
        }
        
        /**
         * Creates a new, persistent instance of a XMLPropertyMappingScript in the specified object store
         * with the object id containee. The class name of the new instance is the specified id.
         */
        public static com.fentanix.api.admin.XMLPropertyMappingScript createInstance(com.fentanix.api.core.ObjectStore objectStore,
            String id, Id containee)
        {
            // As in the other containee overloads, the same containee must reach both calls.
            return (com.fentanix.api.admin.XMLPropertyMappingScript) IndependentlyPersistableObjectImpl.addCreatePendingAction(
                (IndependentlyPersistableObjectImpl) getInstance(objectStore, id, containee), containee);
        }
    }
    
    public static class QueryEvent
    {
        private QueryEvent() { }
    
        /**
         * Gets a new, not-yet-persistent instance of a QueryEvent.
         */
        public static com.fentanix.api.events.QueryEvent getInstance(com.fentanix.api.core.ObjectStore objectStore, Id id)
        {
            return (QueryEventImpl) ObjectFactory.getInstance((ObjectStoreImpl) objectStore,
                "QueryEvent", (String[]) null, id);
        }
        
        /**
         * Fetches an existing instance of a QueryEvent with the given properties.
         */
        public static com.fentanix.api.events.QueryEvent fetchInstance(com.fentanix.api.core.ObjectStore objectStore, Id updatedGuid,
            PropertyFilter filter)
        {
            return (com.fentanix.api.events.QueryEvent) objectStore.fetchObject("QueryEvent", updatedGuid, filter);
        }
    }

    public static class ReplicationGroup
    {
        private ReplicationGroup() { }

        /**
         * Create a new persistent ReplicationGroup in the given domain.
         * @param domain The domain.
         * @return The new ReplicationGroup.
         */
        public static com.fentanix.api.replication.ReplicationGroup createInstance(com.fentanix.api.core.Domain domain)
        {
            // A bare null compiles only while getInstance(Domain, Id) is the sole two-argument
            // getInstance in this class.
            return (com.fentanix.api.replication.ReplicationGroup) IndependentlyPersistableObjectImpl.addCreatePendingAction(
                    (IndependentlyPersistableObjectImpl) getInstance(domain, null));
        }

        /**
         * Get an existing ReplicationGroup in the given domain.
         * @param domain The domain.
         * @param id The replication group identifier.
         * @return The ReplicationGroup.
         */
        public static com.fentanix.api.replication.ReplicationGroup getInstance(com.fentanix.api.core.Domain domain, Id id)
        {
            return (com.fentanix.api.replication.ReplicationGroup) ObjectFactory.getInstance(domain.getConnection(),
                    "ReplicationGroup", null, id, (DomainImpl) domain);
        }

        /**
         * Fetch an existing ReplicationGroup in a domain and fetch properties.
         * @param domain The domain.
         * @param id The id of the replication group.
         * @param propertyFilter Properties to fetch with the ReplicationGroup.
         * @return The ReplicationGroup.
         */
        public static com.fentanix.api.replication.ReplicationGroup fetchInstance(com.fentanix.api.core.Domain domain, Id id, PropertyFilter propertyFilter)
        {
            return (com.fentanix.api.replication.ReplicationGroup) domain.fetchObject("ReplicationGroup", id, propertyFilter);
        }

        /**
         * Create a new persistent ReplicationGroup in the given domain.
         * @param domain The domain.
         * @param id The id of the new replication group.
         * @return The new ReplicationGroup.
         */
        public static com.fentanix.api.replication.ReplicationGroup createInstance(com.fentanix.api.core.Domain domain, Id id)
        {
            // The DomainImpl cast throws ClassCastException for any other Domain implementation
            // before getInstance is reached. getInstance casts again regardless.
            com.fentanix.api.replication.ReplicationGroup obj = getInstance((DomainImpl) domain, id);
            return (com.fentanix.api.replication.ReplicationGroup) IndependentlyPersistableObjectImpl.addCreatePendingAction(
                (IndependentlyPersistableObjectImpl) obj);
        }
    }

    public static class ObjectChangeEvent
    {
        private ObjectChangeEvent() { }

        /**
         * Get an instance object for an existing ObjectChangeEvent
         * @param objectStore The object store.
         * @param id The event id.
         * @return The new object instance.
         */
        public static com.fentanix.api.events.ObjectChangeEvent getInstance(com.fentanix.api.core.ObjectStore objectStore, Id id)
        {
            // The ObjectChangeEventImpl cast runs before widening to the interface, so any other
            // returned type throws ClassCastException here.
            return (ObjectChangeEventImpl) ObjectFactory.getInstance((ObjectStoreImpl) objectStore,
                "ObjectChangeEvent", (String[]) null, id);
        }

        /**
         * Fetch an existing ObjectChangeEvent with the given properties.
         * @param objectStore The object store.
         * @param id The event id.
         * @param propertyFilter The properties to fetch.
         * @return The fetched event.
         */
        public static com.fentanix.api.events.ObjectChangeEvent fetchInstance(com.fentanix.api.core.ObjectStore objectStore,
                Id id, PropertyFilter propertyFilter)
        {
            return (com.fentanix.api.events.ObjectChangeEvent) objectStore.fetchObject(
                    "ObjectChangeEvent", id, propertyFilter);
        }
    }

    public static class PropertyDefinitionBoolean
    {
        private PropertyDefinitionBoolean() { }

        /**
         * Create an empty instance of <code>com.fentanix.api.collection.PropertyDefinitionBooleanList</code>
         *
         * @return a list of PropertyDefinitionBooleanList
         */
        public static PropertyDefinitionBooleanList createList()
        {
            // The PropertyDefinitionBoolean class literal sets the element type, and SubListImpl
            // must implement PropertyDefinitionBooleanList.
            return new SubListImpl(com.fentanix.api.admin.PropertyDefinitionBoolean.class);
        }
    }

    public static class Event
    {
        private Event() { }

        /**
         * Get an instance object for an existing Event
         * @param objectStore The object store.
         * @param id The event id.
         * @return The new object instance.
         */
        public static com.fentanix.api.events.Event getInstance(com.fentanix.api.core.ObjectStore objectStore, Id id)
        {
            // The ObjectStoreImpl cast rejects any other ObjectStore implementation, and the
            // EventImpl cast rejects any other returned type.
            return (EventImpl) ObjectFactory.getInstance(
                    (ObjectStoreImpl) objectStore, "Event", (String[]) null, id);
        }

        /**
         * Fetch an existing Event with the given properties.
         * @param objectStore The object store.
         * @param id The event id.
         * @param propertyFilter The properties to fetch.
         * @return The fetched event.
         */
        public static com.fentanix.api.events.Event fetchInstance(com.fentanix.api.core.ObjectStore objectStore,
                Id id, PropertyFilter propertyFilter)
        {
            return (com.fentanix.api.events.Event) objectStore.fetchObject(
                    "Event", id, propertyFilter);
        }
    }

    /*
     * Nested factory classes with the <code>getInstance( )</code>,
     * <code>fetchInstance( )</code> and <code>createInstance( )</code> methods
     * for engine objects.
     */
	// <editor-fold defaultstate="collapsed" desc="public static class PEConnectionPoint">
	/**
	 * Contains the <code>getInstance( )</code>, <code>fetchInstance( )</code>,
	 * and <code>createInstance( )</code> methods for the PEConnectionPoint
	 * instance object.
	 */
	public static class PEConnectionPoint {

		/**
		 * The private constructor keeps these holders of static methods from being instantiated.
		 * It also keeps them from being subclassed outside Factory.
		 */
		private PEConnectionPoint() {
		}

		/**
		 * Creates an object instance from data in memory.
		 *
		 * @param domain
		 *            The Domain for this instance.
		 * @param name
		 *            Name of this instance.
		 * @return The newly-instantiated instance.
		 */
		public static com.fentanix.api.admin.PEConnectionPoint getInstance(
			com.fentanix.api.core.Domain domain, String name) {
			// This looks up by name rather than by GUID. domain must be non-null, since
			// getConnection() is called on it before anything else. It must also be a DomainImpl,
			// or the cast throws ClassCastException.
			return (com.fentanix.api.admin.PEConnectionPoint) ObjectFactory.getInstance(
				domain.getConnection(),
				"PEConnectionPoint", null, (String) name, (DomainImpl) domain);
		}

		/**
		 * Fetches a new object instance from the Content Platform Engine
		 * server.
		 *
		 * @param domain
		 *            The Domain for this instance.
		 * @param name
		 *            The symbolic name of this instance.
		 * @param propertyFilter
		 *            A PropertyFilter object that specifies which properties to
		 *            retrieve.
		 * @return The newly-instantiated instance.
		 */
		public static com.fentanix.api.admin.PEConnectionPoint fetchInstance(
			com.fentanix.api.core.Domain domain, String name,
			PropertyFilter propertyFilter) {
			// Here fetchObject is keyed by the String name. The Id overload below uses the same
			// class name, keyed by GUID.
			return (com.fentanix.api.admin.PEConnectionPoint) domain.fetchObject("PEConnectionPoint",
				name, propertyFilter);
		}

		/**
		 * Creates an object instance from data in memory.
		 *
		 * @param domain
		 *            The Domain for this instance.
		 * @param id
		 *            The GUID of this instance.
		 * @return The newly-instantiated instance.
		 */
		public static com.fentanix.api.admin.PEConnectionPoint getInstance(
			com.fentanix.api.core.Domain domain, Id id) {
			// The result is cast to PEConnectionPointImpl before it is returned as the interface.
			// An object of any other implementation class fails here with ClassCastException.
			return (PEConnectionPointImpl) ObjectFactory.getInstance(
				domain.getConnection(),
				"PEConnectionPoint", null, (Id) id, (DomainImpl) domain);
		}

		/**
		 * Fetches a new object instance from the Content Platform Engine
		 * server.
		 *
		 * @param domain
		 *            The Domain for this instance.
		 * @param id
		 *            The GUID of this instance.
		 * @param propertyFilter
		 *            A PropertyFilter object that specifies which properties to
		 *            retrieve.
		 * @return The newly-instantiated instance.
		 */
		public static com.fentanix.api.admin.PEConnectionPoint fetchInstance(
			com.fentanix.api.core.Domain domain, Id id,
			PropertyFilter propertyFilter) {
			return (com.fentanix.api.admin.PEConnectionPoint) domain
				.fetchObject("PEConnectionPoint", (Id) id, propertyFilter);
		}

		/**
		 * Creates an object instance with a pending create action.
		 *
		 * @param domain
		 *            The Domain for this instance.
		 * @param id
		 *            The GUID of this instance.
		 * @return The newly-instantiated instance.
		 */
		public static com.fentanix.api.admin.PEConnectionPoint createInstance(
			com.fentanix.api.core.Domain domain, Id id) {
			// The id is used only to build the in-memory instance. Unlike the createInstance
			// overloads that take an Id for object-store classes, this one does not pass it to
			// addCreatePendingAction. domain must be a DomainImpl, or the cast throws
			// ClassCastException.
			com.fentanix.api.admin.PEConnectionPoint PEConnectionPoint = getInstance(
				(DomainImpl) domain, (Id) id);
			return (com.fentanix.api.admin.PEConnectionPoint) IndependentlyPersistableObjectImpl.addCreatePendingAction(
				(IndependentlyPersistableObjectImpl) PEConnectionPoint);
		}

	}

	// </editor-fold>
	// <editor-fold defaultstate="collapsed" desc="public static class ObjectStoreParticipant">
	/**
	 * Contains the <code>createInstance( )</code> method and
	 * <code>createList( )</code> method for the ObjectStoreParticipant
	 * dependent object.
	 */
	public static class ObjectStoreParticipant {

		private ObjectStoreParticipant() {
		}

		/**
		 * Creates a new ObjectStoreParticipant object instance with a
		 * dependent identity.
		 *
		 * @return The newly-instantiated ObjectStoreParticipant object.
		 */
		public static com.fentanix.api.replication.ObjectStoreParticipant createInstance() {
			// The identity names only the class. No object store is given, and the connection
			// argument is null.
			return (com.fentanix.api.replication.ObjectStoreParticipant) ObjectFactory.getInstance(
				new DependentIdentity(
					"ObjectStoreParticipant"), (String[]) null, null);
		}

		/**
		 * Creates a list to hold ObjectStoreParticipant object instances.
		 *
		 * @return The newly-instantiated ObjectStoreParticipantList object.
		 */
		public static ObjectStoreParticipantList createList() {
			// Each call builds a new list, so callers never share one. The element class passed in
			// is ObjectStoreParticipant.
			return new SubListImpl(
				com.fentanix.api.replication.ObjectStoreParticipant.class);
		}

	}

	// </editor-fold>
	// <editor-fold defaultstate="collapsed" desc="public static class Document">
	/**
	 * Contains the <code>getInstance( )</code>, <code>fetchInstance( )</code>,
	 * and <code>createInstance( )</code> methods for the Document instance
	 * object.
	 */
	public static class Document {

		private Document() {
		}

		/**
		 * Instantiates a Document object from the specified path in memory.
		 *
		 * @param objectStore
		 *            The local object store for this instance.
		 * @param className
		 *            The symbolic name of a subclass of Document, or
		 *            <code>null</code>.
		 * @param path
		 *            The path to the document.
		 * @return The newly-instantiated instance.
		 */
		public static com.fentanix.api.core.Document getInstance(
			com.fentanix.api.core.ObjectStore objectStore, String className,
			String path) {
			ObjectByPath objectByPath = new ObjectByPath(className,
				(ObjectStoreImpl) objectStore, path);
			EngineObjectUtil.getSuperClassNames(
				"Document");
			String defaultClassName = "Document";

			// Lookup by path keeps "Document" as the default class name in two cases: when
			// className is null, and when it is exactly "Document". Any other name clears it. The
			// Id overload below works differently. It clears the default for every non-null name,
			// including "Document" itself.
			if (className != null && !className.equals(defaultClassName)) {
				// A class other than Document itself gets no default class name
				defaultClassName = null;
			}

			// getInstanceByPath receives the path wrapper and the possibly cleared default class
			// name. The objectStore argument must be an ObjectStoreImpl, or the cast above throws
			// ClassCastException.
			return (com.fentanix.api.core.Document) ObjectFactory.getInstanceByPath(
				objectByPath, defaultClassName, objectStore);
		}

		/**
		 * Fetches a new Document object instance from the Content Platform
		 * Engine server.
		 *
		 * @param objectStore
		 *            The local object store for this instance.
		 * @param path
		 *            The path to the document.
		 * @param propertyFilter
		 *            A PropertyFilter object that specifies which properties to
		 *            retrieve.
		 * @return The newly-instantiated instance.
		 */
		public static com.fentanix.api.core.Document fetchInstance(
			com.fentanix.api.core.ObjectStore objectStore, String path,
			PropertyFilter propertyFilter) {
			// The base class name "Document" is always passed to fetchObject. This overload has no
			// way to name a subclass. The result is only cast, so a non-Document result throws
			// ClassCastException.
			return (com.fentanix.api.core.Document) objectStore.fetchObject("Document",
				path, propertyFilter);
		}

		/**
		 * Creates a Document object instance with a pending create action.
		 *
		 * @param objectStore
		 *            The local object store for this instance.
		 * @param className
		 *            The symbolic name of the Document (sub)class.
		 * @param id
		 *            The GUID of this instance.
		 * @param versionSeriesId
		 *            The GUID of the version series, passed on to the create
		 *            action.
		 * @param versionState
		 *            The reservation type passed on to the create action.
		 * @return The newly-instantiated instance.
		 */
		public static com.fentanix.api.core.Document createInstance(
			com.fentanix.api.core.ObjectStore objectStore, String className,
			Id id, Id versionSeriesId, ReservationType versionState) {
			// Automatic unique naming is always off for documents created through this overload.
			// The other createInstance overloads pass no such flag at all.
			Boolean autoUniqueName = Boolean.FALSE;
			com.fentanix.api.core.Document object = getInstance(objectStore,
				className, (Id) id);
			// The same id goes to both the in-memory instance and the create action. versionState
			// and versionSeriesId are handed to the action unchanged.
			return (com.fentanix.api.core.Document) IndependentlyPersistableObjectImpl.addCreatePendingAction(
				(IndependentlyPersistableObjectImpl) object, (Id) id,
				autoUniqueName, versionState, null, versionSeriesId);
		}

		/**
		 * Creates an instance from data in memory.
		 *
		 * @param objectStore
		 *            The local object store for this instance.
		 * @param className
		 *            The symbolic name of the Document class or one if its
		 *            subclasses, or <code>null</code>.
		 * @param objectId
		 *            The GUID of this instance.
		 * @return The newly-instantiated instance.
		 */
		public static com.fentanix.api.core.Document getInstance(
			com.fentanix.api.core.ObjectStore objectStore, String className,
			Id objectId) {
			// The default class name survives only when className is null. So getInstance(os,
			// null, id) resolves as Document, while any named class, even "Document", is passed on
			// with a null default.
			String defaultClassName = "Document";

			if (className != null) {
				// The default class name is only used when no class is named.
				defaultClassName = null;
			}

			return (DocumentImpl) ObjectFactory.getInstance(
				(ObjectStoreImpl) objectStore, className, defaultClassName,
				objectId);
		}

		/**
		 * Fetches a new Document object instance from the Content Platform
		 * Engine.
		 *
		 * @param objectStore
		 *            The local object store for this instance.
		 * @param objectId
		 *            The GUID of this instance.
		 * @param propertyFilter
		 *            A PropertyFilter object that specifies which properties to
		 *            retrieve.
		 * @return The newly-instantiated instance.
		 */
		public static com.fentanix.api.core.Document fetchInstance(
			com.fentanix.api.core.ObjectStore objectStore, Id objectId,
			PropertyFilter propertyFilter) {
			// The base class name "Document" is always used here, whatever class name was given
			// when the object was created.
			return (com.fentanix.api.core.Document) objectStore.fetchObject("Document",
				(Id) objectId, propertyFilter);
		}

		/**
		 * Creates a Document object instance.
		 *
		 * @param objectStore
		 *            The local object store for this instance.
		 * @param className
		 *            The symbolic name of the Document class or one of its
		 *            subclasses.
		 * @return The newly-instantiated instance.
		 */
		public static com.fentanix.api.core.Document createInstance(
			com.fentanix.api.core.ObjectStore objectStore, String className) {
			// The cast to Id is required. With a bare null, getInstance(objectStore, className,
			// null) would match both the path overload (String) and the Id overload, and the call
			// would not compile. No id is passed to either call, so the create action receives
			// none.
			com.fentanix.api.core.Document object = getInstance(objectStore,
				className, (Id) null);
			return (com.fentanix.api.core.Document) IndependentlyPersistableObjectImpl.addCreatePendingAction(
				(IndependentlyPersistableObjectImpl) object);
		}

		/**
		 * Creates a Document object instance.
		 *
		 * @param objectStore
		 *            The local object store for this instance.
		 * @param className
		 *            The symbolic name of the Document class or one of its
		 *            subclasses.
		 * @param id
		 *            The GUID of this instance.
		 * @return The newly-instantiated instance.
		 */
		public static com.fentanix.api.core.Document createInstance(
			com.fentanix.api.core.ObjectStore objectStore, String className,
			com.fentanix.api.util.Id id) {
			com.fentanix.api.core.Document object = getInstance(objectStore,
				className, (Id) id);
			return (com.fentanix.api.core.Document) IndependentlyPersistableObjectImpl.addCreatePendingAction(
				(IndependentlyPersistableObjectImpl) object, (Id) id);
		}

	}

	// </editor-fold>
	// <editor-fold defaultstate="collapsed" desc="public static class IICEFixedContentDevice">
	/**
	 * Contains the <code>getInstance( )</code>, <code>fetchInstance( )</code>,
	 * and <code>createInstance( )</code> methods for the
	 * IICEFixedContentDevice instance object.
	 */
	public static class IICEFixedContentDevice {

		private IICEFixedContentDevice() {
		}

		/**
		 * Creates a new object instance with a pending create action.
		 *
		 * @param domain
		 *            The Domain for this instance.
		 * @return The newly-instantiated instance.
		 */
		public static com.fentanix.api.admin.IICEFixedContentDevice createInstance(
			com.fentanix.api.core.Domain domain) {
			// No overload here takes an id. A null Id is passed, and the create action gets no id
			// either.
			com.fentanix.api.admin.IICEFixedContentDevice IICEFixedContentDevice = getInstance(
				domain, null);
			return (com.fentanix.api.admin.IICEFixedContentDevice) IndependentlyPersistableObjectImpl.addCreatePendingAction(
				(IndependentlyPersistableObjectImpl) IICEFixedContentDevice);
		}

		/**
		 * Creates an object instance from data in memory.
		 *
		 * @param domain
		 *            The Domain for this instance.
		 * @param id
		 *            The GUID of this instance.
		 * @return The newly-instantiated instance.
		 */
		public static com.fentanix.api.admin.IICEFixedContentDevice getInstance(
			com.fentanix.api.core.Domain domain, Id id) {
			return (com.fentanix.api.admin.IICEFixedContentDevice) ObjectFactory.getInstance(
				domain.getConnection(),
				"IICEFixedContentDevice", null, (Id) id, (DomainImpl) domain);
		}

		/**
		 * Fetches a new object instance from the Content Platform Engine
		 * server.
		 *
		 * @param domain
		 *            The Domain for this instance.
		 * @param id
		 *            The GUID of this instance.
		 * @param propertyFilter
		 *            A PropertyFilter object that specifies which properties to
		 *            retrieve.
		 * @return The newly-instantiated instance.
		 */
		public static com.fentanix.api.admin.IICEFixedContentDevice fetchInstance(
			com.fentanix.api.core.Domain domain, Id id,
			PropertyFilter propertyFilter) {
			return (com.fentanix.api.admin.IICEFixedContentDevice) domain
				.fetchObject("IICEFixedContentDevice", (Id) id, propertyFilter);
		}

	}

	// </editor-fold>
	// <editor-fold defaultstate="collapsed" desc="public static class ImageServicesRepository">
	/**
	 * Contains the <code>getInstance( )</code>, <code>fetchInstance( )</code>,
	 * and <code>createInstance( )</code> methods for the
	 * ImageServicesRepository instance object.
	 */
	public static class ImageServicesRepository {

		private ImageServicesRepository() {
		}

		/**
		 * Creates an object instance from data in memory.
		 *
		 * @param domain
		 *            The Domain for this instance.
		 * @param id
		 *            The GUID of this instance.
		 * @return The newly-instantiated instance.
		 */
		public static com.fentanix.api.replication.ImageServicesRepository getInstance(
			com.fentanix.api.core.Domain domain, Id id) {
			return (com.fentanix.api.replication.ImageServicesRepository) ObjectFactory.getInstance(
				domain.getConnection(),
				"ImageServicesRepository", null, (Id) id, (DomainImpl) domain);
		}

		/**
		 * Fetches a new object instance from the Content Platform Engine
		 * server.
		 *
		 * @param domain
		 *            The Domain for this instance.
		 * @param id
		 *            The GUID of this instance.
		 * @param propertyFilter
		 *            A PropertyFilter object that specifies which properties to
		 *            retrieve.
		 * @return The newly-instantiated instance.
		 */
		public static com.fentanix.api.replication.ImageServicesRepository fetchInstance(
			com.fentanix.api.core.Domain domain, Id id,
			PropertyFilter propertyFilter) {
			return (com.fentanix.api.replication.ImageServicesRepository) domain
				.fetchObject("ImageServicesRepository", (Id) id,
					propertyFilter);
		}

		/**
		 * Creates a new object instance with a pending create action.
		 *
		 * @param domain
		 *            The Domain for this instance.
		 * @param id
		 *            The GUID of this instance.
		 * @return The newly-instantiated instance.
		 */
		public static com.fentanix.api.replication.ImageServicesRepository createInstance(
			com.fentanix.api.core.Domain domain, Id id) {
			// As with PEConnectionPoint, the id reaches only getInstance. addCreatePendingAction
			// is called without it.
			com.fentanix.api.replication.ImageServicesRepository imageServicesRepository = getInstance(
				(DomainImpl) domain, (Id) id);
			return (com.fentanix.api.replication.ImageServicesRepository) IndependentlyPersistableObjectImpl.addCreatePendingAction(
				(IndependentlyPersistableObjectImpl) imageServicesRepository);
		}

	}

	// </editor-fold>
	// <editor-fold defaultstate="collapsed" desc="public static class TakeFederatedOwnershipEvent">
	/**
	 * Contains the <code>getInstance( )</code> and
	 * <code>fetchInstance( )</code>, methods for the
	 * TakeFederatedOwnershipEvent instance object.
	 */
	public static class TakeFederatedOwnershipEvent {

		private TakeFederatedOwnershipEvent() {
		}

		/**
		 * Creates an TakeFederatedOwnershipEvent object instance from data in
		 * memory.
		 *
		 * @param objectStore
		 *            The local object store for this instance.
		 * @param id
		 *            The GUID of this instance.
		 * @return The newly-instantiated instance.
		 */
		public static com.fentanix.api.events.TakeFederatedOwnershipEvent getInstance(
			com.fentanix.api.core.ObjectStore objectStore, Id id) {
			// The (String[]) cast picks the getInstance form that takes a String[]. An uncast null
			// would also fit the form with a String default class name, which Document uses, and
			// the call would be ambiguous.
			return (TakeFederatedOwnershipEventImpl) ObjectFactory.getInstance(
				(ObjectStoreImpl) objectStore,
				"TakeFederatedOwnershipEvent", (String[]) null, (Id) id);
		}

		/**
		 * Fetches a new TakeFederatedOwnershipEvent object instance from the
		 * Content Platform Engine server.
		 *
		 * @param objectStore
		 *            The local object store for this instance.
		 * @param id
		 *            The GUID of this instance.
		 * @param propertyFilter
		 *            A PropertyFilter object that specifies which properties to
		 *            retrieve.
		 * @return The newly-instantiated instance.
		 */
		public static com.fentanix.api.events.TakeFederatedOwnershipEvent fetchInstance(
			com.fentanix.api.core.ObjectStore objectStore, Id id,
			PropertyFilter propertyFilter) {
			return (com.fentanix.api.events.TakeFederatedOwnershipEvent) objectStore
				.fetchObject("TakeFederatedOwnershipEvent", (Id) id,
					propertyFilter);
		}

	}

	// </editor-fold>
	// <editor-fold defaultstate="collapsed" desc="public static class ContentTransfer">
	/**
	 * Contains the <code>createInstance( )</code> method and
	 * <code>createList( )</code> method for the ContentTransfer dependent
	 * object.
	 */
	public static class ContentTransfer {

		private ContentTransfer() {
		}

		/**
		 * Creates a new ContentTransfer instance object and populates it with
		 * a dependent identity.
		 *
		 * @return The newly-instantiated instance.
		 */
		public static com.fentanix.api.core.ContentTransfer createInstance() {
			// The identity names only the class. No object store is given and the connection is
			// null. Use the objectStore overload when the identity must be tied to a store.
			return (com.fentanix.api.core.ContentTransfer) ObjectFactory.getInstance(
				new DependentIdentity(
					"ContentTransfer"), (String[]) null, null);
		}

		/**
		 * Creates a new ContentTransfer object instance and populates it with a
		 * dependent identity based on the specified object store.
		 *
		 * @param objectStore
		 *            The object store for which to create the dependent
		 *            identity.
		 * @return The newly-instantiated instance.
		 */
		public static com.fentanix.api.core.ContentTransfer createInstance(
			com.fentanix.api.core.ObjectStore objectStore) {
			// The identity is bound to objectStore, and the object gets that store's connection.
			// objectStore must be non-null and an ObjectStoreImpl; otherwise the cast or
			// getConnection() throws.
			return (com.fentanix.api.core.ContentTransfer) ObjectFactory.getInstance(
				new DependentIdentity("ContentTransfer",
					(ObjectStoreImpl) objectStore), null,
				objectStore.getConnection());
		}

		/**
		 * Creates a list to hold ContentTransfer object instances.
		 *
		 * @return The newly-instantiated ContentTransferList object instance.
		 */
		public static ContentTransferList createList() {
			// Each call returns a new list typed by the ContentTransfer element class. Lists are
			// not shared between callers.
			return new SubListImpl(com.fentanix.api.core.ContentTransfer.class);
		}

	}

	// </editor-fold>
	// <editor-fold defaultstate="collapsed" desc="public static class PropertyTemplateId">
	/**
	 * Contains the <code>getInstance( )</code>, <code>fetchInstance( )</code>,
	 * and <code>createInstance( )</code> methods for the PropertyTemplateId
	 * instance object.
	 */
	public static class PropertyTemplateId {

		private PropertyTemplateId() {
		}

		/**
		 * Creates an object instance from data in memory.
		 *
		 * @param objectStore
		 *            The local object store for this instance.
		 * @param id
		 *            The GUID of this instance.
		 * @return The newly-instantiated instance.
		 */
		public static com.fentanix.api.admin.PropertyTemplateId getInstance(
			com.fentanix.api.core.ObjectStore objectStore, Id id) {
			return (PropertyTemplateIdImpl) ObjectFactory.getInstance(
				(ObjectStoreImpl) objectStore, "PropertyTemplateId", (String[]) null,
				(Id) id);
		}

		/**
		 * Fetches a new object instance from the Content Platform Engine
		 * server.
		 *
		 * @param objectStore
		 *            The local object store for this instance.
		 * @param id
		 *            The GUID of this instance.
		 * @param propertyFilter
		 *            A PropertyFilter object that specifies which properties to
		 *            retrieve.
		 * @return The newly-instantiated instance.
		 */
		public static com.fentanix.api.admin.PropertyTemplateId fetchInstance(
			com.fentanix.api.core.ObjectStore objectStore, Id id,
			PropertyFilter propertyFilter) {
			return (com.fentanix.api.admin.PropertyTemplateId) objectStore
				.fetchObject("PropertyTemplateId", (Id) id, propertyFilter);
		}

		/**
		 * Creates an object instance with a pending create action.
		 *
		 * @param objectStore
		 *            The local object store for this instance.
		 * @return The newly-instantiated instance.
		 */
		public static com.fentanix.api.admin.PropertyTemplateId createInstance(
			com.fentanix.api.core.ObjectStore objectStore) {
			// A null Id is passed, and no id reaches the create action. Use the Id overload to
			// choose the GUID up front.
			com.fentanix.api.admin.PropertyTemplateId propertyTemplateId = getInstance(
				objectStore, null);
			return (com.fentanix.api.admin.PropertyTemplateId) IndependentlyPersistableObjectImpl.addCreatePendingAction(
				(IndependentlyPersistableObjectImpl) propertyTemplateId);
		}

		/**
		 * Creates an object instance with a pending create action.
		 *
		 * @param objectStore
		 *            The local object store for this instance.
		 * @param id
		 *            The GUID of this instance.
		 * @return The newly-instantiated instance.
		 */
		public static com.fentanix.api.admin.PropertyTemplateId createInstance(
			com.fentanix.api.core.ObjectStore objectStore, Id id) {
			// The id is passed twice: once to getInstance, and again to addCreatePendingAction.
			com.fentanix.api.admin.PropertyTemplateId propertyTemplateId = getInstance(
				objectStore, (Id) id);
			return (com.fentanix.api.admin.PropertyTemplateId) IndependentlyPersistableObjectImpl.addCreatePendingAction(
				(IndependentlyPersistableObjectImpl) propertyTemplateId,
				(Id) id);
		}

	}

	// </editor-fold>
	// <editor-fold defaultstate="collapsed" desc="public static class IndexArea">
	/**
	 * Contains the <code>getInstance( )</code> and <code>fetchInstance( )</code>
	 * methods for the IndexArea instance object.
	 */
	public static class IndexArea {

		private IndexArea() {
		}

		/**
		 * Creates an object instance from data in memory.
		 *
		 * @param objectStore
		 *            The local object store for this instance.
		 * @param id
		 *            The GUID of this instance.
		 * @return The newly-instantiated instance.
		 */
		public static com.fentanix.api.admin.IndexArea getInstance(
			com.fentanix.api.core.ObjectStore objectStore, Id id) {
			// The cast to IndexAreaImpl means only that implementation is accepted. Any other
			// result throws ClassCastException before it reaches the caller.
			return (IndexAreaImpl) ObjectFactory.getInstance(
				(ObjectStoreImpl) objectStore, "IndexArea", (String[]) null, (Id) id);
		}

		/**
		 * Fetches a new object instance from the Content Platform Engine
		 * server.
		 *
		 * @param objectStore
		 *            The local object store for this instance.
		 * @param id
		 *            The GUID of this instance.
		 * @param propertyFilter
		 *            A PropertyFilter object that specifies which properties to
		 *            retrieve.
		 * @return The newly-instantiated instance.
		 */
		public static com.fentanix.api.admin.IndexArea fetchInstance(
			com.fentanix.api.core.ObjectStore objectStore, Id id,
			PropertyFilter propertyFilter) {
			return (com.fentanix.api.admin.IndexArea) objectStore.fetchObject("IndexArea",
				(Id) id, propertyFilter);
		}

	}

	// </editor-fold>
	// <editor-fold defaultstate="collapsed" desc="public static class CFSSiteSettings">
	/**
	 * Contains the <code>createInstance( )</code> method and
	 * <code>createList( )</code> method for the CFSSiteSettings dependent
	 * object.
	 */
	public static class CFSSiteSettings {

		private CFSSiteSettings() {
		}

		/**
		 * Creates a CFSSiteSettings instance object.
		 *
		 * @return The newly-instantiated instance.
		 */
		public static com.fentanix.api.admin.CFSSiteSettings createInstance() {
			// The identity carries only the class name, with a null connection, just like the
			// other dependent objects in this class.
			return (com.fentanix.api.admin.CFSSiteSettings) ObjectFactory.getInstance(
				new DependentIdentity(
					"CFSSiteSettings"), (String[]) null, null);
		}

		/**
		 * Creates a collection object to hold CFSSiteSettings object
		 * instances.
		 *
		 * @return The newly-instantiated CFSSiteSettingsList object instance.
		 */
		public static CFSSiteSettingsList createList() {
			// Each call returns a new list for CFSSiteSettings elements. Lists are not shared
			// between callers.
			return new SubListImpl(
				com.fentanix.api.admin.CFSSiteSettings.class);
		}

	}

	// </editor-fold>
	// <editor-fold defaultstate="collapsed" desc="public static class TableDefinition">
	/**
	 * Contains the <code>getInstance( )</code> and <code>fetchInstance( )</code>
	 * methods for the TableDefinition instance object.
	 */
	public static class TableDefinition {

		private TableDefinition() {
		}

		/**
		 * Creates an object instance from data in memory.
		 *
		 * @param objectStore
		 *            The local object store for this instance.
		 * @param id
		 *            The GUID of this instance.
		 * @return The newly-instantiated instance.
		 */
		public static com.fentanix.api.admin.TableDefinition getInstance(
			com.fentanix.api.core.ObjectStore objectStore, Id id) {
			return (TableDefinitionImpl) ObjectFactory.getInstance(
				(ObjectStoreImpl) objectStore, "TableDefinition", (String[]) null,
				(Id) id);
		}

		/**
		 * Fetches a new object instance from the Content Platform Engine
		 * server.
		 *
		 * @param objectStore
		 *            The local object store for this instance.
		 * @param id
		 *            The GUID of this instance.
		 * @param propertyFilter
		 *            A PropertyFilter object that specifies which properties to
		 *            retrieve.
		 * @return The newly-instantiated instance.
		 */
		public static com.fentanix.api.admin.TableDefinition fetchInstance(
			com.fentanix.api.core.ObjectStore objectStore, Id id,
			PropertyFilter propertyFilter) {
			return (com.fentanix.api.admin.TableDefinition) objectStore
				.fetchObject("TableDefinition", (Id) id, propertyFilter);
		}

	}

	// </editor-fold>
	// <editor-fold defaultstate="collapsed" desc="public static class Annotation">
	/**
	 * Contains the <code>getInstance( )</code>, <code>fetchInstance( )</code>,
	 * and <code>createInstance( )</code> methods for the Annotation instance
	 * object.
	 */
	public static class Annotation {

		private Annotation() {
		}

		/**
		 * Creates an object instance from data in memory.
		 *
		 * @param objectStore
		 *            The local object store for this instance.
		 * @param className
		 *            The symbolic name of the Annotation class or one of its
		 *            subclasses.
		 * @param objectId
		 *            The GUID of this instance.
		 * @return The newly-instantiated instance.
		 */
		public static com.fentanix.api.core.Annotation getInstance(
			com.fentanix.api.core.ObjectStore objectStore, String className,
			Id objectId) {
			// Annotation always passes "Annotation" as the default class name, even when className
			// is given. Document and ClassSubscription are different: they drop their default as
			// soon as a class is named.
			return (AnnotationImpl) ObjectFactory.getInstance(
				(ObjectStoreImpl) objectStore, className, "Annotation",
				objectId);
		}

		/**
		 * Fetches a new Annotation object instance from the Content Platform
		 * Engine server.
		 *
		 * @param objectStore
		 *            The local object store for this instance.
		 * @param objectId
		 *            The GUID of this instance.
		 * @param propertyFilter
		 *            A PropertyFilter object that specifies which properties to
		 *            retrieve.
		 * @return The newly-instantiated instance.
		 */
		public static com.fentanix.api.core.Annotation fetchInstance(
			com.fentanix.api.core.ObjectStore objectStore, Id objectId,
			PropertyFilter propertyFilter) {
			return (com.fentanix.api.core.Annotation) objectStore.fetchObject("Annotation",
				(Id) objectId, propertyFilter);
		}

		/**
		 * Creates an Annotation object instance with a pending create action.
		 *
		 * @param objectStore
		 *            The local object store for this instance.
		 * @param className
		 *            The symbolic name of the Annotation class or one of its
		 *            subclasses.
		 * @return The newly-instantiated instance.
		 */
		public static com.fentanix.api.core.Annotation createInstance(
			com.fentanix.api.core.ObjectStore objectStore, String className) {
			// The (Id) null cast is kept for symmetry with Document. Annotation has a single
			// three-argument getInstance, so the cast does not change which overload is chosen. No
			// id reaches the create action.
			com.fentanix.api.core.Annotation object = getInstance(objectStore,
				className, (Id) null);
			return (com.fentanix.api.core.Annotation) IndependentlyPersistableObjectImpl.addCreatePendingAction(
				(IndependentlyPersistableObjectImpl) object);
		}

		/**
		 * Creates an Annotation object instance with a pending create action.
		 *
		 * @param objectStore
		 *            The local object store for this instance.
		 * @param className
		 *            The symbolic name of the Annotation class or one of its
		 *            subclasses.
		 * @param id
		 *            The GUID of this instance.
		 * @return The newly-instantiated instance.
		 */
		public static com.fentanix.api.core.Annotation createInstance(
			com.fentanix.api.core.ObjectStore objectStore, String className,
			Id id) {
			// The id is given to both the instance and the create action.
			com.fentanix.api.core.Annotation object = getInstance(objectStore,
				className, (Id) id);
			return (com.fentanix.api.core.Annotation) IndependentlyPersistableObjectImpl.addCreatePendingAction(
				(IndependentlyPersistableObjectImpl) object, (Id) id);
		}

	}

	// </editor-fold>
	// <editor-fold defaultstate="collapsed" desc="public static class PropertyTemplateInteger32">
	/**
	 * Contains the <code>getInstance( )</code>, <code>fetchInstance( )</code>,
	 * and <code>createInstance( )</code> methods for the
	 * PropertyTemplateInteger32 instance object.
	 */
	public static class PropertyTemplateInteger32 {

		private PropertyTemplateInteger32() {
		}

		/**
		 * Creates an object instance from data in memory.
		 *
		 * @param objectStore
		 *            The local object store for this instance.
		 * @param id
		 *            The GUID of this instance.
		 * @return The newly-instantiated instance.
		 */
		public static com.fentanix.api.admin.PropertyTemplateInteger32 getInstance(
			com.fentanix.api.core.ObjectStore objectStore, Id id) {
			return (PropertyTemplateInteger32Impl) ObjectFactory.getInstance(
				(ObjectStoreImpl) objectStore, "PropertyTemplateInteger32",
				(String[]) null, (Id) id);
		}

		/**
		 * Fetches a new object instance from the Content Platform Engine
		 * server.
		 *
		 * @param objectStore
		 *            The local object store for this instance.
		 * @param id
		 *            The GUID of this instance.
		 * @param propertyFilter
		 *            A PropertyFilter object that specifies which properties to
		 *            retrieve.
		 * @return The newly-instantiated instance.
		 */
		public static com.fentanix.api.admin.PropertyTemplateInteger32 fetchInstance(
			com.fentanix.api.core.ObjectStore objectStore, Id id,
			PropertyFilter propertyFilter) {
			return (com.fentanix.api.admin.PropertyTemplateInteger32) objectStore
				.fetchObject("PropertyTemplateInteger32", (Id) id,
					propertyFilter);
		}

		/**
		 * Creates an object instance with a pending create action.
		 *
		 * @param objectStore
		 *            The local object store for this instance.
		 * @return The newly-instantiated instance.
		 */
		public static com.fentanix.api.admin.PropertyTemplateInteger32 createInstance(
			com.fentanix.api.core.ObjectStore objectStore) {
			// A null Id is passed, and the create action is added without an id.
			com.fentanix.api.admin.PropertyTemplateInteger32 propertyTemplateInteger32 = getInstance(
				objectStore, null);
			return (com.fentanix.api.admin.PropertyTemplateInteger32) IndependentlyPersistableObjectImpl.addCreatePendingAction(
				(IndependentlyPersistableObjectImpl) propertyTemplateInteger32);
		}

		/**
		 * Creates an object instance with a pending create action.
		 *
		 * @param objectStore
		 *            The local object store for this instance.
		 * @param id
		 *            The GUID of this instance.
		 * @return The newly-instantiated instance.
		 */
		public static com.fentanix.api.admin.PropertyTemplateInteger32 createInstance(
			com.fentanix.api.core.ObjectStore objectStore, Id id) {
			// The id is given both to the in-memory instance and to the create action.
			com.fentanix.api.admin.PropertyTemplateInteger32 propertyTemplateInteger32 = getInstance(
				objectStore, (Id) id);
			return (com.fentanix.api.admin.PropertyTemplateInteger32) IndependentlyPersistableObjectImpl.addCreatePendingAction(
				(IndependentlyPersistableObjectImpl) propertyTemplateInteger32,
				(Id) id);
		}

	}

	// </editor-fold>
	// <editor-fold defaultstate="collapsed" desc="public static class ClassSubscription">
	/**
	 * Contains the <code>getInstance( )</code>, <code>fetchInstance( )</code>,
	 * and <code>createInstance( )</code> methods for the ClassSubscription
	 * instance object.
	 */
	public static class ClassSubscription {

		private ClassSubscription() {
		}

		/**
		 * Creates an object instance from data in memory.
		 *
		 * @param objectStore
		 *            The local object store for this instance.
		 * @param className
		 *            The symbolic name of a subclass of ClassSubscription, or
		 *            <code>null</code>.
		 * @param objectId
		 *            The GUID of this instance.
		 * @return The newly-instantiated instance.
		 */
		public static com.fentanix.api.events.ClassSubscription getInstance(
			com.fentanix.api.core.ObjectStore objectStore, String className,
			Id objectId) {
			String defaultClassName = "ClassSubscription";

			// This is the same rule as the Document Id overload. The default "ClassSubscription"
			// is used only when className is null.
			if (className != null) {
				// The default class name is only used when no class is named.
				defaultClassName = null;
			}

			return (ClassSubscriptionImpl) ObjectFactory.getInstance(
				(ObjectStoreImpl) objectStore, className, defaultClassName,
				objectId);
		}

		/**
		 * Fetches a new ClassSubscription object instance from the Content
		 * Platform Engine server.
		 *
		 * @param objectStore
		 *            The local object store for this instance.
		 * @param objectId
		 *            The GUID of this instance.
		 * @param propertyFilter
		 *            A PropertyFilter object that specifies which properties to
		 *            retrieve.
		 * @return The newly-instantiated instance.
		 */
		public static com.fentanix.api.events.ClassSubscription fetchInstance(
			com.fentanix.api.core.ObjectStore objectStore, Id objectId,
			PropertyFilter propertyFilter) {
			return (com.fentanix.api.events.ClassSubscription) objectStore
				.fetchObject("ClassSubscription", (Id) objectId,
					propertyFilter);
		}

		/**
		 * Creates a ClassSubscription object instance with a pending create
		 * action.
		 *
		 * @param objectStore
		 *            The local object store for this instance.
		 * @param className
		 *            The symbolic name of the ClassSubscription (sub)class.
		 * @return The newly-instantiated instance.
		 */
		public static com.fentanix.api.events.ClassSubscription createInstance(
			com.fentanix.api.core.ObjectStore objectStore, String className) {
			// ClassSubscription has only one three-argument getInstance, so the (Id) cast does not
			// change which overload is chosen. No id reaches the instance or the create action.
			com.fentanix.api.events.ClassSubscription object = getInstance(
				objectStore, className, (Id) null);
			return (com.fentanix.api.events.ClassSubscription) IndependentlyPersistableObjectImpl.addCreatePendingAction(
				(IndependentlyPersistableObjectImpl) object);
		}

		/**
		 * Creates a ClassSubscription object instance with a pending create
		 * action.
		 *
		 * @param objectStore
		 *            The local object store for this instance.
		 * @param className
		 *            The symbolic name of the ClassSubscription (sub)class.
		 * @param id
		 *            The GUID of this instance.
		 * @return The newly-instantiated instance.
		 */
		public static com.fentanix.api.events.ClassSubscription createInstance(
			com.fentanix.api.core.ObjectStore objectStore, String className,
			Id id) {
			// The id goes to both the instance and the create action, as it does for Annotation
			// and for the Document id overload.
			com.fentanix.api.events.ClassSubscription object = getInstance(
				objectStore, className, (Id) id);
			return (com.fentanix.api.events.ClassSubscription) IndependentlyPersistableObjectImpl.addCreatePendingAction(
				(IndependentlyPersistableObjectImpl) object, (Id) id);
		}

	}

	// </editor-fold>
	// <editor-fold defaultstate="collapsed" desc="public static class DocumentClassDefinition">
	/**
	 * Contains the <code>fetchInstance( )</code> and <code>getInstance( )</code>
	 * methods for the DocumentClassDefinition instance object.
	 */
	public static class DocumentClassDefinition {

		private DocumentClassDefinition() {
		}

		/**
		 * Fetches a new object instance from the Content Platform Engine
		 * server.
		 *
		 * @param objectStore
		 *            The local object store for this instance.
		 * @param objectIdentity
		 *            The symbolic name or GUID of this instance.
		 * @param propertyFilter
		 *            A PropertyFilter object that specifies which properties to
		 *            retrieve.
		 * @return The newly-instantiated instance.
		 */
		public static com.fentanix.api.admin.DocumentClassDefinition fetchInstance(
			com.fentanix.api.core.ObjectStore objectStore, String objectIdentity,
			PropertyFilter propertyFilter) {
			// objectIdentity is passed as a String, so either a symbolic name or a GUID in string
			// form is accepted. The Id overload below accepts only an Id.
			return (com.fentanix.api.admin.DocumentClassDefinition) objectStore
				.fetchObject("DocumentClassDefinition",
					(String) objectIdentity, propertyFilter);
		}

		/**
		 * Creates an object instance from data in memory.
		 *
		 * @param objectStore
		 *            The local object store for this instance.
		 * @param id
		 *            The GUID of this instance.
		 * @return The newly-instantiated instance.
		 */
		public static com.fentanix.api.admin.DocumentClassDefinition getInstance(
			com.fentanix.api.core.ObjectStore objectStore, Id id) {
			return (DocumentClassDefinitionImpl) ObjectFactory.getInstance(
				(ObjectStoreImpl) objectStore, "DocumentClassDefinition",
				(String[]) null, (Id) id);
		}

		/**
		 * Fetches a new object instance from the Content Platform Engine
		 * server.
		 *
		 * @param objectStore
		 *            The local object store for this instance.
		 * @param id
		 *            The GUID of this instance.
		 * @param propertyFilter
		 *            A PropertyFilter object that specifies which properties to
		 *            retrieve.
		 * @return The newly-instantiated instance.
		 */
		public static com.fentanix.api.admin.DocumentClassDefinition fetchInstance(
			com.fentanix.api.core.ObjectStore objectStore, Id id,
			PropertyFilter propertyFilter) {
			return (com.fentanix.api.admin.DocumentClassDefinition) objectStore
				.fetchObject("DocumentClassDefinition", (Id) id,
					propertyFilter);
		}

	}

	// </editor-fold>
	// <editor-fold defaultstate="collapsed" desc="public static class VersionableClassDefinition">
	/**
	 * Contains the <code>fetchInstance( )</code> and <code>getInstance( )</code>
	 * methods for the VersionableClassDefinition instance object.
	 */
	public static class VersionableClassDefinition {

		private VersionableClassDefinition() {
		}

		/**
		 * Fetches a new object instance from the Content Platform Engine
		 * server.
		 *
		 * @param objectStore
		 *            The local object store for this instance.
		 * @param objectIdentity
		 *            The symbolic name or GUID of this instance.
		 * @param propertyFilter
		 *            A PropertyFilter object that specifies which properties to
		 *            retrieve.
		 * @return The newly-instantiated instance.
		 */
		public static com.fentanix.api.admin.VersionableClassDefinition fetchInstance(
			com.fentanix.api.core.ObjectStore objectStore, String objectIdentity,
			PropertyFilter propertyFilter) {
			// Like DocumentClassDefinition, this overload takes a String identity, either a
			// symbolic name or a GUID string. The overload below takes an Id.
			return (com.fentanix.api.admin.VersionableClassDefinition) objectStore
				.fetchObject("VersionableClassDefinition",
					(String) objectIdentity, propertyFilter);
		}

		/**
		 * Creates an object instance from data in memory.
		 *
		 * @param objectStore
		 *            The local object store for this instance.
		 * @param id
		 *            The GUID of this instance.
		 * @return The newly-instantiated instance.
		 */
		public static com.fentanix.api.admin.VersionableClassDefinition getInstance(
			com.fentanix.api.core.ObjectStore objectStore, Id id) {
			return (VersionableClassDefinitionImpl) ObjectFactory.getInstance(
				(ObjectStoreImpl) objectStore, "VersionableClassDefinition",
				(String[]) null, (Id) id);
		}

		/**
		 * Fetches a new object instance from the Content Platform Engine
		 * server.
		 *
		 * @param objectStore
		 *            The local object store for this instance.
		 * @param id
		 *            The GUID of this instance.
		 * @param propertyFilter
		 *            A PropertyFilter object that specifies which properties to
		 *            retrieve.
		 * @return The newly-instantiated instance.
		 */
		public static com.fentanix.api.admin.VersionableClassDefinition fetchInstance(
			com.fentanix.api.core.ObjectStore objectStore, Id id,
			PropertyFilter propertyFilter) {
			return (com.fentanix.api.admin.VersionableClassDefinition) objectStore
				.fetchObject("VersionableClassDefinition", (Id) id,
					propertyFilter);
		}

	}

	// </editor-fold>
	// <editor-fold defaultstate="collapsed" desc="public static class StoragePolicy">
	/**
	 * Contains the <code>getInstance( )</code>, <code>fetchInstance( )</code>,
	 * and <code>createInstance( )</code> methods for the StoragePolicy instance
	 * object.
	 */
	public static class StoragePolicy {

		private StoragePolicy() {
		}

		/**
		 * Creates an object instance from data in memory.
		 *
		 * @param objectStore
		 *            The local object store for this instance.
		 * @param id
		 *            The GUID of this instance.
		 * @return The newly-instantiated instance.
		 */
		public static com.fentanix.api.admin.StoragePolicy getInstance(
			com.fentanix.api.core.ObjectStore objectStore, Id id) {
			return (StoragePolicyImpl) ObjectFactory.getInstance(
				(ObjectStoreImpl) objectStore, "StoragePolicy", (String[]) null,
				(Id) id);
		}

		/**
		 * Fetches a new object instance from the Content Platform Engine
		 * server.
		 *
		 * @param objectStore
		 *            The local object store for this instance.
		 * @param id
		 *            The GUID of this instance.
		 * @param propertyFilter
		 *            A PropertyFilter object that specifies which properties to
		 *            retrieve.
		 * @return The newly-instantiated instance.
		 */
		public static com.fentanix.api.admin.StoragePolicy fetchInstance(
			com.fentanix.api.core.ObjectStore objectStore, Id id,
			PropertyFilter propertyFilter) {
			return (com.fentanix.api.admin.StoragePolicy) objectStore.fetchObject("StoragePolicy",
				(Id) id, propertyFilter);
		}

		/**
		 * Creates an object instance with a pending create action.
		 *
		 * @param objectStore
		 *            The local object store for this instance.
		 * @return The newly-instantiated instance.
		 */
		public static com.fentanix.api.admin.StoragePolicy createInstance(
			com.fentanix.api.core.ObjectStore objectStore) {
			// A null Id is passed, and no id is handed to the create action.
			com.fentanix.api.admin.StoragePolicy storagePolicy = getInstance(
				objectStore, null);
			return (com.fentanix.api.admin.StoragePolicy) IndependentlyPersistableObjectImpl.addCreatePendingAction(
				(IndependentlyPersistableObjectImpl) storagePolicy);
		}

		/**
		 * Creates an object instance with a pending create action.
		 *
		 * @param objectStore
		 *            The local object store for this instance.
		 * @param id
		 *            The GUID of this instance.
		 * @return The newly-instantiated instance.
		 */
		public static com.fentanix.api.admin.StoragePolicy createInstance(
			com.fentanix.api.core.ObjectStore objectStore, Id id) {
			// The id is given both to the instance and to the create action.
			com.fentanix.api.admin.StoragePolicy storagePolicy = getInstance(
				objectStore, (Id) id);
			return (com.fentanix.api.admin.StoragePolicy) IndependentlyPersistableObjectImpl.addCreatePendingAction(
				(IndependentlyPersistableObjectImpl) storagePolicy, (Id) id);
		}

	}

	// </editor-fold>

    /*
     * Groups one static nested class per object type. Each nested class has a private constructor and
     * only static methods. getInstance returns an instance that its javadoc calls unpopulated.
     * fetchInstance returns one populated with the properties named by the filter. createInstance
     * attaches a create pending action to an instance obtained from getInstance.
     */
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

    /*
     * Holds nested factory classes that create, fetch and list various
     * repository object types.
     */
    public static class CmTextSearchIndexRequest
    {
        private CmTextSearchIndexRequest()
        {
        }

        public static com.fentanix.api.admin.CmTextSearchIndexRequest getInstance(com.fentanix.api.core.ObjectStore os, Id objectId)
        {
            // The store must be an ObjectStoreImpl. Any other ObjectStore implementation makes
            // this cast fail with ClassCastException.
            return (CmTextSearchIndexRequestImpl)ObjectFactory.getInstance((com.fentanix.apiimpl.core.ObjectStoreImpl) os, "CmTextSearchIndexRequest", (String[]) null, objectId);
        }

        public static com.fentanix.api.admin.CmTextSearchIndexRequest fetchInstance(
                com.fentanix.api.core.ObjectStore os, Id objectId, PropertyFilter filter)
        {
            return (com.fentanix.api.admin.CmTextSearchIndexRequest)os.fetchObject("CmTextSearchIndexRequest", objectId, filter);
        }
    }

    public static class DirectoryConfigurationAdam
    {
        private DirectoryConfigurationAdam()
        {
        }

        /**
         * A dependent object gets a DependentIdentity and no store, domain or connection. It takes
         * effect only once set on a parent object.
         */
        public static com.fentanix.api.admin.DirectoryConfigurationAdam createInstance()
        {
            return (com.fentanix.api.admin.DirectoryConfigurationAdam)ObjectFactory.getInstance(
                new DependentIdentity("DirectoryConfigurationAdam"), (String[]) null, null);
        }

        /**
         * Returns an empty list whose element type is fixed to DirectoryConfigurationAdam by the
         * class passed in.
         */
        public static DirectoryConfigurationAdamList createList()
        {
            return new SubListImpl(com.fentanix.api.admin.DirectoryConfigurationAdam.class);
        }
    }

    public static class CmDirectoryConfigurationDomino
    {
        private CmDirectoryConfigurationDomino()
        {
        }

        /**
         * Dependent object with no store or domain, like DirectoryConfigurationAdam.
         */
        public static com.fentanix.api.admin.CmDirectoryConfigurationDomino createInstance()
        {
            return (com.fentanix.api.admin.CmDirectoryConfigurationDomino)ObjectFactory.getInstance(
                new DependentIdentity("CmDirectoryConfigurationDomino"), (String[]) null, null);
        }
    }

    public static class SubsystemConfiguration
    {
        private SubsystemConfiguration()
        {
        }

        /**
         * An empty list typed to SubsystemConfiguration.
         */
        public static SubsystemConfigurationList createList()
        {
            return new SubListImpl(com.fentanix.api.admin.SubsystemConfiguration.class);
        }
    }

    public static class CmVerityIndexRequest
    {
        private CmVerityIndexRequest()
        {
        }

        public static com.fentanix.api.admin.CmVerityIndexRequest getInstance(com.fentanix.api.core.ObjectStore os, Id objectId)
        {
            // The store must be an ObjectStoreImpl, or the cast fails with ClassCastException.
            return (CmVerityIndexRequestImpl)ObjectFactory.getInstance((ObjectStoreImpl) os, "CmVerityIndexRequest", (String[]) null, objectId);
        }

        public static com.fentanix.api.admin.CmVerityIndexRequest fetchInstance(
                com.fentanix.api.core.ObjectStore os, Id objectId, PropertyFilter filter)
        {
            return (com.fentanix.api.admin.CmVerityIndexRequest)os.fetchObject("CmVerityIndexRequest", objectId, filter);
        }
    }

    public static class PropertyDefinitionString
    {
        private PropertyDefinitionString()
        {
        }

        /**
         * An empty list typed to PropertyDefinitionString.
         */
        public static PropertyDefinitionStringList createList()
        {
            return new SubListImpl(com.fentanix.api.admin.PropertyDefinitionString.class);
        }
    }

    public static class CMODRepository
    {
        private CMODRepository()
        {
        }

        public static com.fentanix.api.replication.CMODRepository getInstance(
                com.fentanix.api.core.Domain domain, Id id)
        {
            // The domain must be a DomainImpl. Its connection is used and the domain is passed as
            // the parent.
            return (CMODRepositoryImpl)ObjectFactory.getInstance(domain.getConnection(), "CMODRepository", null, id, (DomainImpl) domain);
        }

        public static com.fentanix.api.replication.CMODRepository fetchInstance(
                com.fentanix.api.core.Domain domain, Id id, PropertyFilter filter)
        {
            return (com.fentanix.api.replication.CMODRepository)domain.fetchObject("CMODRepository", id, filter);
        }

        public static com.fentanix.api.replication.CMODRepository createInstance(
                com.fentanix.api.core.Domain domain, Id id)
        {
            // Starts from the same object getInstance returns, then queues a create action so a
            // later save creates it.
            com.fentanix.api.replication.CMODRepository obj = CMODRepository.getInstance((DomainImpl) domain, id);
            return (com.fentanix.api.replication.CMODRepository)IndependentlyPersistableObjectImpl.addCreatePendingAction((IndependentlyPersistableObjectImpl) obj);
        }
    }

    public static class DocumentLifecycleAction
    {
        private DocumentLifecycleAction()
        {
        }

        public static com.fentanix.api.events.DocumentLifecycleAction getInstance(
                com.fentanix.api.core.ObjectStore os, String className, Id objectId)
        {
            // Both the caller's className and the fixed base name "DocumentLifecycleAction" are
            // passed, so the caller may name a subclass.
            return (DocumentLifecycleActionImpl)ObjectFactory.getInstance((com.fentanix.apiimpl.core.ObjectStoreImpl) os, className, "DocumentLifecycleAction", objectId);
        }

        public static com.fentanix.api.events.DocumentLifecycleAction fetchInstance(
                com.fentanix.api.core.ObjectStore os, Id objectId, PropertyFilter filter)
        {
            return (com.fentanix.api.events.DocumentLifecycleAction)os.fetchObject("DocumentLifecycleAction", objectId, filter);
        }

        public static com.fentanix.api.events.DocumentLifecycleAction createInstance(
                com.fentanix.api.core.ObjectStore os, String classId)
        {
            // Builds the object with a null Id, then queues a create action. The Id is not set by
            // the caller here.
            com.fentanix.api.events.DocumentLifecycleAction obj = DocumentLifecycleAction.getInstance(os, classId, (Id) null);
            return (com.fentanix.api.events.DocumentLifecycleAction)IndependentlyPersistableObjectImpl.addCreatePendingAction((IndependentlyPersistableObjectImpl) obj);
        }

        public static com.fentanix.api.events.DocumentLifecycleAction createInstance(
                com.fentanix.api.core.ObjectStore os, String classId, Id id)
        {
            // Same as the classId-only overload, but the caller's id is given both to getInstance
            // and to the create-pending action.
            com.fentanix.api.events.DocumentLifecycleAction obj = DocumentLifecycleAction.getInstance(os, classId, id);
            return (com.fentanix.api.events.DocumentLifecycleAction)IndependentlyPersistableObjectImpl
                .addCreatePendingAction((IndependentlyPersistableObjectImpl) obj, id);
        }
    }

    public static class UnlockEvent
    {
        private UnlockEvent()
        {
        }

        public static com.fentanix.api.events.UnlockEvent getInstance(
                com.fentanix.api.core.ObjectStore os, Id objectId)
        {
            // The store must be an ObjectStoreImpl, or the cast fails with ClassCastException.
            return (UnlockEventImpl)ObjectFactory.getInstance((ObjectStoreImpl) os, "UnlockEvent", (String[]) null, objectId);
        }

        public static com.fentanix.api.events.UnlockEvent fetchInstance(
                com.fentanix.api.core.ObjectStore os, Id objectId, PropertyFilter filter)
        {
            return (com.fentanix.api.events.UnlockEvent)os.fetchObject("UnlockEvent", objectId, filter);
        }
    }

    public static class CenteraSiteSettings
    {
        private CenteraSiteSettings()
        {
        }

        /**
         * Dependent object; it needs a parent object before it is stored.
         */
        public static com.fentanix.api.admin.CenteraSiteSettings createInstance()
        {
            return (com.fentanix.api.admin.CenteraSiteSettings)ObjectFactory.getInstance(
                new DependentIdentity("CenteraSiteSettings"), (String[]) null, null);
        }

        /**
         * An empty list typed to CenteraSiteSettings.
         */
        public static CenteraSiteSettingsList createList()
        {
            return new SubListImpl(com.fentanix.api.admin.CenteraSiteSettings.class);
        }
    }

    public static class CustomEvent
    {
        private CustomEvent()
        {
        }

        public static com.fentanix.api.events.CustomEvent getInstance(
                com.fentanix.api.core.ObjectStore os, String className, Id objectId)
        {
            return (CustomEventImpl)ObjectFactory.getInstance((com.fentanix.apiimpl.core.ObjectStoreImpl) os, className, "CustomEvent", objectId);
        }

        public static com.fentanix.api.events.CustomEvent fetchInstance(
                com.fentanix.api.core.ObjectStore os, Id objectId, PropertyFilter filter)
        {
            return (com.fentanix.api.events.CustomEvent)os.fetchObject("CustomEvent", objectId, filter);
        }

        public static com.fentanix.api.events.CustomEvent createInstance(
                com.fentanix.api.core.ObjectStore os, String classId)
        {
            // Null Id, so the caller does not supply one for the new event.
            com.fentanix.api.events.CustomEvent obj = CustomEvent.getInstance(os, classId, (Id) null);
            return (com.fentanix.api.events.CustomEvent)IndependentlyPersistableObjectImpl.addCreatePendingAction((IndependentlyPersistableObjectImpl) obj);
        }

        public static com.fentanix.api.events.CustomEvent createInstance(
                com.fentanix.api.core.ObjectStore os, String classId, Id id)
        {
            // The caller's id goes both into the object's identity and into the queued create
            // action.
            com.fentanix.api.events.CustomEvent obj = CustomEvent.getInstance(os, classId, id);
            return (com.fentanix.api.events.CustomEvent)IndependentlyPersistableObjectImpl.addCreatePendingAction((IndependentlyPersistableObjectImpl) obj, id);
        }
    }

    public static class GenericFixedContentDevice
    {
        private GenericFixedContentDevice()
        {
        }

        /**
         * Passes a null Id, so a new device has no caller-chosen Id.
         */
        public static com.fentanix.api.admin.GenericFixedContentDevice createInstance(com.fentanix.api.core.Domain domain)
        {
            return (com.fentanix.api.admin.GenericFixedContentDevice)IndependentlyPersistableObjectImpl.addCreatePendingAction(
                (IndependentlyPersistableObjectImpl) GenericFixedContentDevice.getInstance(domain, null));
        }

        public static com.fentanix.api.admin.GenericFixedContentDevice getInstance(
                com.fentanix.api.core.Domain domain, Id id)
        {
            // The domain must be a DomainImpl; its connection and the domain itself scope the
            // object.
            return (com.fentanix.api.admin.GenericFixedContentDevice)ObjectFactory.getInstance(
                domain.getConnection(), "GenericFixedContentDevice", null, id, (DomainImpl) domain);
        }

        public static com.fentanix.api.admin.GenericFixedContentDevice fetchInstance(
                com.fentanix.api.core.Domain domain, Id id, PropertyFilter filter)
        {
            return (com.fentanix.api.admin.GenericFixedContentDevice)domain.fetchObject("GenericFixedContentDevice", id, filter);
        }
    }

    public static class InstanceSubscription
    {
        private InstanceSubscription()
        {
        }

        public static com.fentanix.api.events.InstanceSubscription getInstance(
                com.fentanix.api.core.ObjectStore os, String className, Id objectId)
        {
            // The base class name "InstanceSubscription" is passed only when no className is
            // given. With an explicit className it is null, which differs from the other event
            // factories here.
            return (InstanceSubscriptionImpl)ObjectFactory.getInstance((com.fentanix.apiimpl.core.ObjectStoreImpl) os, className,
                (className == null) ? "InstanceSubscription" : (String) null, objectId);
        }

        public static com.fentanix.api.events.InstanceSubscription fetchInstance(
                com.fentanix.api.core.ObjectStore os, Id objectId, PropertyFilter filter)
        {
            return (com.fentanix.api.events.InstanceSubscription)os.fetchObject("InstanceSubscription", objectId, filter);
        }

        public static com.fentanix.api.events.InstanceSubscription createInstance(
                com.fentanix.api.core.ObjectStore os, String classId)
        {
            // Null Id; the className null rule in getInstance still applies to classId.
            com.fentanix.api.events.InstanceSubscription obj = InstanceSubscription.getInstance(os, classId, (Id) null);
            return (com.fentanix.api.events.InstanceSubscription)IndependentlyPersistableObjectImpl.addCreatePendingAction((IndependentlyPersistableObjectImpl) obj);
        }

        public static com.fentanix.api.events.InstanceSubscription createInstance(
                com.fentanix.api.core.ObjectStore os, String classId, Id id)
        {
            // The caller's id goes both into the object's identity and into the queued create
            // action.
            com.fentanix.api.events.InstanceSubscription obj = InstanceSubscription.getInstance(os, classId, id);
            return (com.fentanix.api.events.InstanceSubscription)IndependentlyPersistableObjectImpl.addCreatePendingAction((IndependentlyPersistableObjectImpl) obj, id);
        }
    }

    public static class CmDirectoryConfigurationOID
    {
        private CmDirectoryConfigurationOID()
        {
        }

        /**
         * Dependent object built without a store or domain.
         */
        public static com.fentanix.api.admin.CmDirectoryConfigurationOID createInstance()
        {
            return (com.fentanix.api.admin.CmDirectoryConfigurationOID)ObjectFactory.getInstance(
                new DependentIdentity("CmDirectoryConfigurationOID"), (String[]) null, null);
        }

        public static CmDirectoryConfigurationOIDList createList()
        {
            return new SubListImpl(com.fentanix.api.admin.CmDirectoryConfigurationOID.class);
        }
    }

    public static class VerityIndexArea
    {
        private VerityIndexArea()
        {
        }

        public static com.fentanix.api.admin.VerityIndexArea getInstance(
                com.fentanix.api.core.ObjectStore os, String className, Id objectId)
        {
            return (VerityIndexAreaImpl)ObjectFactory.getInstance((com.fentanix.apiimpl.core.ObjectStoreImpl) os, className, "VerityIndexArea", objectId);
        }

        public static com.fentanix.api.admin.VerityIndexArea fetchInstance(
                com.fentanix.api.core.ObjectStore os, Id objectId, PropertyFilter filter)
        {
            return (com.fentanix.api.admin.VerityIndexArea)os.fetchObject("VerityIndexArea", objectId, filter);
        }

        public static com.fentanix.api.admin.VerityIndexArea createInstance(
                com.fentanix.api.core.ObjectStore os, String classId)
        {
            // Null Id, so the caller does not choose the Id of the new index area.
            com.fentanix.api.admin.VerityIndexArea obj = VerityIndexArea.getInstance(os, classId, (Id) null);
            return (com.fentanix.api.admin.VerityIndexArea)IndependentlyPersistableObjectImpl.addCreatePendingAction((IndependentlyPersistableObjectImpl) obj);
        }

        public static com.fentanix.api.admin.VerityIndexArea createInstance(
                com.fentanix.api.core.ObjectStore os, String classId, Id id)
        {
            // The caller's id goes both into the object's identity and into the queued create
            // action.
            com.fentanix.api.admin.VerityIndexArea obj = VerityIndexArea.getInstance(os, classId, id);
            return (com.fentanix.api.admin.VerityIndexArea)IndependentlyPersistableObjectImpl.addCreatePendingAction((IndependentlyPersistableObjectImpl) obj, id);
        }
    }

    public static class DocumentClassificationAction
    {
        private DocumentClassificationAction()
        {
        }

        public static com.fentanix.api.events.DocumentClassificationAction getInstance(
                com.fentanix.api.core.ObjectStore os, String className, Id objectId)
        {
            return (DocumentClassificationActionImpl)ObjectFactory.getInstance((com.fentanix.apiimpl.core.ObjectStoreImpl) os, className, "DocumentClassificationAction", objectId);
        }

        public static com.fentanix.api.events.DocumentClassificationAction fetchInstance(
                com.fentanix.api.core.ObjectStore os, Id objectId, PropertyFilter filter)
        {
            return (com.fentanix.api.events.DocumentClassificationAction)os.fetchObject("DocumentClassificationAction", objectId, filter);
        }

        public static com.fentanix.api.events.DocumentClassificationAction createInstance(
                com.fentanix.api.core.ObjectStore os, String classId)
        {
            // Null Id, so the caller does not choose the Id of the new action.
            com.fentanix.api.events.DocumentClassificationAction obj = DocumentClassificationAction.getInstance(os, classId, (Id) null);
            return (com.fentanix.api.events.DocumentClassificationAction)IndependentlyPersistableObjectImpl.addCreatePendingAction((IndependentlyPersistableObjectImpl) obj);
        }

        public static com.fentanix.api.events.DocumentClassificationAction createInstance(
                com.fentanix.api.core.ObjectStore os, String classId, Id id)
        {
            // The caller's id goes both into the object's identity and into the queued create
            // action.
            com.fentanix.api.events.DocumentClassificationAction obj = DocumentClassificationAction.getInstance(os, classId, id);
            return (com.fentanix.api.events.DocumentClassificationAction)IndependentlyPersistableObjectImpl.addCreatePendingAction((IndependentlyPersistableObjectImpl) obj, id);
        }
    }

    public static class Subscription
    {
        private Subscription()
        {
        }

        public static com.fentanix.api.events.Subscription getInstance(
                com.fentanix.api.core.ObjectStore os, Id objectId)
        {
            // The store must be an ObjectStoreImpl, or the cast fails with ClassCastException.
            return (SubscriptionImpl)ObjectFactory.getInstance((ObjectStoreImpl) os, "Subscription", (String[]) null, objectId);
        }

        public static com.fentanix.api.events.Subscription fetchInstance(
                com.fentanix.api.core.ObjectStore os, Id objectId, PropertyFilter filter)
        {
            return (com.fentanix.api.events.Subscription)os.fetchObject("Subscription", objectId, filter);
        }
    }

    public static class CmTimeslot
    {
        private CmTimeslot()
        {
        }

        /**
         * Dependent object built without a store or domain.
         */
        public static com.fentanix.api.admin.CmTimeslot createInstance()
        {
            return (com.fentanix.api.admin.CmTimeslot)ObjectFactory.getInstance(
                new DependentIdentity("CmTimeslot"), (String[]) null, null);
        }

        public static CmTimeslotList createList()
        {
            return new SubListImpl(com.fentanix.api.admin.CmTimeslot.class);
        }
    }

    public static class SecurityTemplate
    {
        private SecurityTemplate()
        {
        }

        /**
         * An empty list typed to SecurityTemplate.
         */
        public static SecurityTemplateList createList()
        {
            return new SubListImpl(com.fentanix.api.security.SecurityTemplate.class);
        }
    }

    public static class AddOn
    {
        private AddOn()
        {
        }

        public static com.fentanix.api.admin.AddOn getInstance(com.fentanix.api.core.Domain domain, String name)
        {
            // Looks the AddOn up by name within the given domain. The domain must be a DomainImpl.
            return (com.fentanix.api.admin.AddOn)ObjectFactory.getInstance(domain.getConnection(), "AddOn", null, name, (DomainImpl) domain);
        }

        public static com.fentanix.api.admin.AddOn fetchInstance(
                com.fentanix.api.core.Domain domain, String name, PropertyFilter filter)
        {
            // Fetches by name, reading the properties the filter selects.
            return (com.fentanix.api.admin.AddOn)domain.fetchObject("AddOn", name, filter);
        }

        public static com.fentanix.api.admin.AddOn createInstance(com.fentanix.api.core.Domain domain, Id id)
        {
            // A null id is rejected before any object is built. No create-pending action is queued
            // in that case.
            if (id == null)
            {
                throw new EngineRuntimeException(ExceptionCode.E_NULL_ARGUMENT, new Object[]{"id"}, ExceptionContext.PERSIST_ADDON_CREATION_REQUIRES_ID, null);
            }
            // Uses the Id overload of getInstance. The String overload above identifies the AddOn
            // by name instead.
            com.fentanix.api.admin.AddOn obj = AddOn.getInstance((DomainImpl) domain, id);
            return (com.fentanix.api.admin.AddOn)IndependentlyPersistableObjectImpl.addCreatePendingAction((IndependentlyPersistableObjectImpl) obj);
        }

        public static com.fentanix.api.admin.AddOn fetchSupersedingInstance(
                com.fentanix.api.core.Domain domain, Id id, PropertyFilter filter)
        {
            // Reads the AddOns property through a separate Domain object built from the caller's
            // connection and identity, not through the passed-in domain object itself.
            com.fentanix.api.core.Domain localDomain = Domain.getInstance(domain.getConnection(), domain.getObjectReference().getObjectIdentity());
            // Only Id and SupersededAddOnIds are read from each AddOn in the loop below, so the
            // filter asks for just those two.
            PropertyFilter pf = new PropertyFilter();
            pf.addIncludeProperty(0, null, null, "Id", null);
            pf.addIncludeProperty(0, null, null, "SupersededAddOnIds", null);
            AddOnSet addOns = (AddOnSet)localDomain.fetchProperty("AddOns", pf).getIndependentObjectSetValue();
            // Copies the set into a list so it can be scanned by index again on each step of the
            // chain. An empty set means no successor is found and the id passed in is fetched as
            // it is.
            ArrayList aoList = new ArrayList();
            Iterator iter = addOns.iterator();
            while (iter.hasNext())
            {
                aoList.add(iter.next());
            }
            // this loop will govern the superseding chain, assuming that it
            // eventually terminates at an AddOn that is not being superseded
            Id supersedingId;
            Id idToFetch = id;
            do
            {
                // loop though AddOns looking for the id in question
                supersedingId = null;
                // The supersedingId == null test ends the scan at the first AddOn that lists
                // idToFetch. If two AddOns list the same id, the earlier one in set order wins.
                for (int iAo = 0; iAo < aoList.size() && supersedingId == null; iAo++)
                {
                    com.fentanix.api.admin.AddOn supersedingAddOn = (com.fentanix.api.admin.AddOn)aoList.get(iAo);
                    com.fentanix.api.collection.IdList supersededIds = supersedingAddOn.get_SupersededAddOnIds();
                    for (int i = 0; i < supersededIds.size(); i++)
                    {
                        Id supersededId = (Id)supersededIds.get(i);
                        if (supersededId.equals(idToFetch))
                        {
                            supersedingId = supersedingAddOn.get_Id();
                            idToFetch = supersedingId;
                            // Leaves only the inner loop. The outer loop then stops through its
                            // supersedingId test.
                            break;
                        }
                    }
                }
            }
            while (supersedingId != null);
            // When nothing supersedes the id, this fetches the id passed in, so the method always
            // returns a single fetched AddOn.
            return fetchInstance(domain, idToFetch, filter);
        }

        public static com.fentanix.api.admin.AddOn getInstance(com.fentanix.api.core.Domain domain, Id id)
        {
            // This is the Id overload. The object is keyed by Id instead of by name, and the
            // domain is passed so the AddOn belongs to it.
            return (AddOnImpl)ObjectFactory.getInstance(domain.getConnection(), "AddOn", null, id, (DomainImpl) domain);
        }

        public static com.fentanix.api.admin.AddOn fetchInstance(
                com.fentanix.api.core.Domain domain, Id id, PropertyFilter filter)
        {
            return (com.fentanix.api.admin.AddOn)domain.fetchObject("AddOn", id, filter);
        }
    }

    public static class QueueItem
    {
        private QueueItem()
        {
        }

        public static com.fentanix.api.admin.QueueItem getInstance(
                com.fentanix.api.core.ObjectStore os, String className, Id objectId)
        {
            // As with InstanceSubscription, the base name "QueueItem" is passed only when
            // className is null.
            return (QueueItemImpl)ObjectFactory.getInstance((com.fentanix.apiimpl.core.ObjectStoreImpl) os, className,
                (className == null) ? "QueueItem" : (String) null, objectId);
        }

        public static com.fentanix.api.admin.QueueItem fetchInstance(
                com.fentanix.api.core.ObjectStore os, Id objectId, PropertyFilter filter)
        {
            return (com.fentanix.api.admin.QueueItem)os.fetchObject("QueueItem", objectId, filter);
        }
    }

    /*
     * Holds nested factory classes, each offering methods that create, fetch
     * or list one kind of object.
     */
    /**
     * Factory for a dependent object that has no identity of its own; it only creates a
     * free-standing instance or an empty typed list.
     */
    public static class DirectoryConfigurationCA
    {
        /**
         * Private so the class serves only as a holder of static methods and cannot be
         * instantiated.
         */
        private DirectoryConfigurationCA() {}

        /**
         * Built from a DependentIdentity with no object store and a null connection, so the result
         * is bound to neither until it is attached to a parent.
         */
        public static com.fentanix.api.admin.DirectoryConfigurationCA createInstance()
        {
            return (com.fentanix.api.admin.DirectoryConfigurationCA)ObjectFactory.getInstance(new DependentIdentity("DirectoryConfigurationCA"), (String[])null, null);
        }

        /**
         * Returns an empty list whose element type is fixed to DirectoryConfigurationCA by the
         * class passed to SubListImpl.
         */
        public static DirectoryConfigurationCAList createList()
        {
            return new SubListImpl(com.fentanix.api.admin.DirectoryConfigurationCA.class);
        }
    }

    public static class DocumentClassificationQueueItem
    {
        private DocumentClassificationQueueItem() {}

        /**
         * Goes through ObjectFactory with the fixed class name and no superclass names. The cast
         * means os must be an ObjectStoreImpl; any other ObjectStore implementation throws
         * ClassCastException.
         */
        public static com.fentanix.api.admin.DocumentClassificationQueueItem getInstance(com.fentanix.api.core.ObjectStore os, Id objectId)
        {
            return (DocumentClassificationQueueItemImpl)ObjectFactory.getInstance((ObjectStoreImpl)os, "DocumentClassificationQueueItem", (String[])null, objectId);
        }

        /**
         * Unlike getInstance, this asks the object store itself, and the filter decides which
         * properties are requested.
         */
        public static com.fentanix.api.admin.DocumentClassificationQueueItem fetchInstance(com.fentanix.api.core.ObjectStore os, Id objectId, PropertyFilter filter)
        {
            return (com.fentanix.api.admin.DocumentClassificationQueueItem)os.fetchObject("DocumentClassificationQueueItem", objectId, filter);
        }
    }

    public static class Site
    {
        private Site() {}

        /**
         * Domain-scoped lookup by name. The connection is taken from the domain, so a null domain
         * throws NullPointerException before the DomainImpl cast is reached.
         */
        public static com.fentanix.api.admin.Site getInstance(com.fentanix.api.core.Domain domain, String name)
        {
            return (com.fentanix.api.admin.Site)ObjectFactory.getInstance(domain.getConnection(), "Site", null, name, (DomainImpl)domain);
        }

        public static com.fentanix.api.admin.Site fetchInstance(com.fentanix.api.core.Domain domain, String name, PropertyFilter filter)
        {
            return (com.fentanix.api.admin.Site)domain.fetchObject("Site", name, filter);
        }

        /**
         * Same domain-scoped lookup as the name overload, but keyed by Id.
         */
        public static com.fentanix.api.admin.Site getInstance(com.fentanix.api.core.Domain domain, Id id)
        {
            return (SiteImpl)ObjectFactory.getInstance(domain.getConnection(), "Site", null, id, (DomainImpl)domain);
        }

        public static com.fentanix.api.admin.Site fetchInstance(com.fentanix.api.core.Domain domain, Id id, PropertyFilter filter)
        {
            return (com.fentanix.api.admin.Site)domain.fetchObject("Site", id, filter);
        }

        /**
         * Builds the Id-keyed instance and adds a create pending action to it. The one-argument
         * addCreatePendingAction is used here, so id reaches only getInstance.
         */
        public static com.fentanix.api.admin.Site createInstance(com.fentanix.api.core.Domain domain, Id id)
        {
            IndependentlyPersistableObjectImpl obj = (IndependentlyPersistableObjectImpl)getInstance(domain, id);
            return (com.fentanix.api.admin.Site)IndependentlyPersistableObjectImpl.addCreatePendingAction(obj);
        }
    }

    public static class ImageServicesPropertyDescription
    {
        private ImageServicesPropertyDescription() {}

        public static ImageServicesPropertyDescriptionList createList()
        {
            return new SubListImpl(com.fentanix.api.admin.ImageServicesPropertyDescription.class);
        }
    }

    public static class CmAuditProcessingBookmark
    {
        private CmAuditProcessingBookmark() {}

        /**
         * The caller's className comes first and the base name CmAuditProcessingBookmark second,
         * so a subclass can be requested. fetchInstance always uses the base name.
         */
        public static com.fentanix.api.admin.CmAuditProcessingBookmark getInstance(com.fentanix.api.core.ObjectStore os, String className, Id objectId)
        {
            return (CmAuditProcessingBookmarkImpl)ObjectFactory.getInstance((ObjectStoreImpl)os, className, "CmAuditProcessingBookmark", objectId);
        }

        public static com.fentanix.api.admin.CmAuditProcessingBookmark fetchInstance(com.fentanix.api.core.ObjectStore os, Id objectId, PropertyFilter filter)
        {
            return (com.fentanix.api.admin.CmAuditProcessingBookmark)os.fetchObject("CmAuditProcessingBookmark", objectId, filter);
        }

        /**
         * No Id is given, so getInstance receives a null Id and the single-argument
         * addCreatePendingAction is used.
         */
        public static com.fentanix.api.admin.CmAuditProcessingBookmark createInstance(com.fentanix.api.core.ObjectStore os, String classId)
        {
            IndependentlyPersistableObjectImpl obj = (IndependentlyPersistableObjectImpl)getInstance(os, classId, (Id)null);
            return (com.fentanix.api.admin.CmAuditProcessingBookmark)IndependentlyPersistableObjectImpl.addCreatePendingAction(obj);
        }

        /**
         * The same id is passed both to getInstance and to addCreatePendingAction, so the pending
         * create carries the caller's Id.
         */
        public static com.fentanix.api.admin.CmAuditProcessingBookmark createInstance(com.fentanix.api.core.ObjectStore os, String classId, Id id)
        {
            IndependentlyPersistableObjectImpl obj = (IndependentlyPersistableObjectImpl)getInstance(os, classId, id);
            return (com.fentanix.api.admin.CmAuditProcessingBookmark)IndependentlyPersistableObjectImpl.addCreatePendingAction(obj, id);
        }
    }

    public static class CreationEvent
    {
        private CreationEvent() {}

        public static com.fentanix.api.events.CreationEvent getInstance(com.fentanix.api.core.ObjectStore os, Id objectId)
        {
            return (CreationEventImpl)ObjectFactory.getInstance((ObjectStoreImpl)os, "CreationEvent", (String[])null, objectId);
        }

        public static com.fentanix.api.events.CreationEvent fetchInstance(com.fentanix.api.core.ObjectStore os, Id objectId, PropertyFilter filter)
        {
            return (com.fentanix.api.events.CreationEvent)os.fetchObject("CreationEvent", objectId, filter);
        }
    }

    public static class AccessPermission
    {
        private AccessPermission() {}

        public static com.fentanix.api.security.AccessPermission createInstance()
        {
            return (com.fentanix.api.security.AccessPermission)ObjectFactory.getInstance(new DependentIdentity("AccessPermission"), (String[])null, null);
        }

        public static AccessPermissionList createList()
        {
            return new SubListImpl(com.fentanix.api.security.AccessPermission.class);
        }
    }

    public static class CmRole
    {
        private CmRole() {}

        public static com.fentanix.api.security.CmRole getInstance(com.fentanix.api.core.ObjectStore os, Id objectId)
        {
            return (com.fentanix.api.security.CmRole)ObjectFactory.getInstance((ObjectStoreImpl)os, "CmRole", (String[])null, objectId);
        }
    }

    public static class CmRolePermission
    {
        private CmRolePermission() {}

        public static com.fentanix.api.security.CmRolePermission createInstance()
        {
            return (com.fentanix.api.security.CmRolePermission)ObjectFactory.getInstance(new DependentIdentity("CmRolePermission"), (String[])null, null);
        }
    }

    public static class DocumentState
    {
        private DocumentState() {}

        public static com.fentanix.api.events.DocumentState createInstance()
        {
            return (com.fentanix.api.events.DocumentState)ObjectFactory.getInstance(new DependentIdentity("DocumentState"), (String[])null, null);
        }

        /**
         * Unlike the no-argument overload, the identity is tied to this object store and the
         * object store's connection is used. A null objectStore fails at the cast or at
         * getConnection.
         */
        public static com.fentanix.api.events.DocumentState createInstance(com.fentanix.api.core.ObjectStore objectStore)
        {
            return (com.fentanix.api.events.DocumentState)ObjectFactory.getInstance(
                        new DependentIdentity("DocumentState", (ObjectStoreImpl)objectStore), null, objectStore.getConnection());
        }

        public static DocumentStateList createList()
        {
            return new SubListImpl(com.fentanix.api.events.DocumentState.class);
        }
    }

    public static class PropertyTemplateObject
    {
        private PropertyTemplateObject() {}

        public static com.fentanix.api.admin.PropertyTemplateObject getInstance(com.fentanix.api.core.ObjectStore os, Id objectId)
        {
            return (PropertyTemplateObjectImpl)ObjectFactory.getInstance((ObjectStoreImpl)os, "PropertyTemplateObject", (String[])null, objectId);
        }

        public static com.fentanix.api.admin.PropertyTemplateObject fetchInstance(com.fentanix.api.core.ObjectStore os, Id objectId, PropertyFilter filter)
        {
            return (com.fentanix.api.admin.PropertyTemplateObject)os.fetchObject("PropertyTemplateObject", objectId, filter);
        }

        /**
         * Creates a new template with no Id of its own; the Id overload below supplies one to the
         * pending create.
         */
        public static com.fentanix.api.admin.PropertyTemplateObject createInstance(com.fentanix.api.core.ObjectStore os)
        {
            // The cast only fixes the static type of null. This class has a single two-argument
            // getInstance, so the cast is not needed to pick an overload.
            IndependentlyPersistableObjectImpl obj = (IndependentlyPersistableObjectImpl)getInstance(os, (Id)null);
            return (com.fentanix.api.admin.PropertyTemplateObject)IndependentlyPersistableObjectImpl.addCreatePendingAction(obj);
        }

        public static com.fentanix.api.admin.PropertyTemplateObject createInstance(com.fentanix.api.core.ObjectStore os, Id id)
        {
            IndependentlyPersistableObjectImpl obj = (IndependentlyPersistableObjectImpl)getInstance(os, id);
            return (com.fentanix.api.admin.PropertyTemplateObject)IndependentlyPersistableObjectImpl.addCreatePendingAction(obj, id);
        }
    }

    public static class Choice
    {
        private Choice() {}

        public static com.fentanix.api.admin.Choice createInstance()
        {
            return (com.fentanix.api.admin.Choice)ObjectFactory.getInstance(new DependentIdentity("Choice"), (String[])null, null);
        }

        public static com.fentanix.api.admin.Choice createInstance(com.fentanix.api.core.ObjectStore objectStore)
        {
            return (com.fentanix.api.admin.Choice)ObjectFactory.getInstance(
                        new DependentIdentity("Choice", (ObjectStoreImpl)objectStore), null, objectStore.getConnection());
        }

        public static com.fentanix.api.collection.ChoiceList createList()
        {
            return new SubListImpl(com.fentanix.api.admin.Choice.class);
        }
    }

    public static class IMFixedContentDevice
    {
        private IMFixedContentDevice() {}

        /**
         * Builds the instance with a null Id and adds a create pending action. This class has no
         * Id overload of createInstance.
         */
        public static com.fentanix.api.admin.IMFixedContentDevice createInstance(com.fentanix.api.core.Domain domain)
        {
            // A bare null is unambiguous here because this class has only one two-argument
            // getInstance.
            return (com.fentanix.api.admin.IMFixedContentDevice)IndependentlyPersistableObjectImpl.addCreatePendingAction(
                (IndependentlyPersistableObjectImpl)getInstance(domain, null));
        }

        public static com.fentanix.api.admin.IMFixedContentDevice getInstance(com.fentanix.api.core.Domain domain, Id id)
        {
            return (com.fentanix.api.admin.IMFixedContentDevice)ObjectFactory.getInstance(domain.getConnection(), "IMFixedContentDevice", null, id, (DomainImpl)domain);
        }

        public static com.fentanix.api.admin.IMFixedContentDevice fetchInstance(com.fentanix.api.core.Domain domain, Id id, PropertyFilter filter)
        {
            return (com.fentanix.api.admin.IMFixedContentDevice)domain.fetchObject("IMFixedContentDevice", id, filter);
        }
    }

    public static class UpdateSecurityEvent
    {
        private UpdateSecurityEvent() {}

        public static com.fentanix.api.events.UpdateSecurityEvent getInstance(com.fentanix.api.core.ObjectStore os, Id objectId)
        {
            return (UpdateSecurityEventImpl)ObjectFactory.getInstance((ObjectStoreImpl)os, "UpdateSecurityEvent", (String[])null, objectId);
        }

        public static com.fentanix.api.events.UpdateSecurityEvent fetchInstance(com.fentanix.api.core.ObjectStore os, Id objectId, PropertyFilter filter)
        {
            return (com.fentanix.api.events.UpdateSecurityEvent)os.fetchObject("UpdateSecurityEvent", objectId, filter);
        }
    }

    public static class PublishStyleTemplate
    {
        private PublishStyleTemplate() {}

        /**
         * Path-based identity rooted in the given object store. Unlike the Id overload, it passes
         * the superclass names of PublishStyleTemplate to ObjectFactory.
         */
        public static com.fentanix.api.publishing.PublishStyleTemplate getInstance(com.fentanix.api.core.ObjectStore os, String path)
        {
            ObjectByPath obp = new ObjectByPath("PublishStyleTemplate", (ObjectStoreImpl)os, path);
            // Looked up on every call; nothing here caches the result.
            String[] superClasses = EngineObjectUtil.getSuperClassNames("PublishStyleTemplate");
            return (com.fentanix.api.publishing.PublishStyleTemplate)ObjectFactory.getInstance(obp, superClasses, os.getConnection());
        }

        /**
         * Id-based lookup with no superclass names, as in the other object-store factories.
         */
        public static com.fentanix.api.publishing.PublishStyleTemplate getInstance(com.fentanix.api.core.ObjectStore os, Id objectId)
        {
            return (PublishStyleTemplateImpl)ObjectFactory.getInstance((ObjectStoreImpl)os, "PublishStyleTemplate", (String[])null, objectId);
        }

        public static com.fentanix.api.publishing.PublishStyleTemplate fetchInstance(com.fentanix.api.core.ObjectStore os, Id objectId, PropertyFilter filter)
        {
            return (com.fentanix.api.publishing.PublishStyleTemplate)os.fetchObject("PublishStyleTemplate", objectId, filter);
        }

        public static com.fentanix.api.publishing.PublishStyleTemplate createInstance(com.fentanix.api.core.ObjectStore os)
        {
            // The (Id) cast is required: getInstance(os, String) and getInstance(os, Id) both
            // accept null, and without the cast the call would be ambiguous and would not compile.
            IndependentlyPersistableObjectImpl obj = (IndependentlyPersistableObjectImpl)getInstance(os, (Id)null);
            return (com.fentanix.api.publishing.PublishStyleTemplate)IndependentlyPersistableObjectImpl.addCreatePendingAction(obj);
        }

        public static com.fentanix.api.publishing.PublishStyleTemplate createInstance(com.fentanix.api.core.ObjectStore os, Id id)
        {
            IndependentlyPersistableObjectImpl obj = (IndependentlyPersistableObjectImpl)getInstance(os, id);
            return (com.fentanix.api.publishing.PublishStyleTemplate)IndependentlyPersistableObjectImpl.addCreatePendingAction(obj, id);
        }
    }

    public static class CmChangePreprocessorAction
    {
        private CmChangePreprocessorAction() {}

        /**
         * The caller's className is passed ahead of the base name CmChangePreprocessorAction, so
         * subclasses can be built. fetchInstance always fetches by the base name.
         */
        public static com.fentanix.api.events.CmChangePreprocessorAction getInstance(com.fentanix.api.core.ObjectStore os, String className, Id objectId)
        {
            return (CmChangePreprocessorActionImpl)ObjectFactory.getInstance((ObjectStoreImpl)os, className, "CmChangePreprocessorAction", objectId);
        }

        public static com.fentanix.api.events.CmChangePreprocessorAction fetchInstance(com.fentanix.api.core.ObjectStore os, Id objectId, PropertyFilter filter)
        {
            return (com.fentanix.api.events.CmChangePreprocessorAction)os.fetchObject("CmChangePreprocessorAction", objectId, filter);
        }

        /**
         * Only one three-argument getInstance exists here, so the (Id) cast does not choose an
         * overload; it only keeps the call explicit.
         */
        public static com.fentanix.api.events.CmChangePreprocessorAction createInstance(com.fentanix.api.core.ObjectStore os, String classId)
        {
            IndependentlyPersistableObjectImpl obj = (IndependentlyPersistableObjectImpl)getInstance(os, classId, (Id)null);
            return (com.fentanix.api.events.CmChangePreprocessorAction)IndependentlyPersistableObjectImpl.addCreatePendingAction(obj);
        }

        public static com.fentanix.api.events.CmChangePreprocessorAction createInstance(com.fentanix.api.core.ObjectStore os, String classId, Id id)
        {
            IndependentlyPersistableObjectImpl obj = (IndependentlyPersistableObjectImpl)getInstance(os, classId, id);
            return (com.fentanix.api.events.CmChangePreprocessorAction)IndependentlyPersistableObjectImpl.addCreatePendingAction(obj, id);
        }
    }

    public static class ContentCacheConfiguration
    {
        private ContentCacheConfiguration() {}

        public static com.fentanix.api.admin.ContentCacheConfiguration createInstance()
        {
            return (com.fentanix.api.admin.ContentCacheConfiguration)ObjectFactory.getInstance(
                new DependentIdentity("ContentCacheConfiguration"), (String[])null, null);
        }

        public static ContentCacheConfigurationList createList()
        {
            return new SubListImpl(com.fentanix.api.admin.ContentCacheConfiguration.class);
        }
    }

    public static class CmTextSearchPartitionDateProperty
    {
        private CmTextSearchPartitionDateProperty() {}

        public static com.fentanix.api.admin.CmTextSearchPartitionDateProperty createInstance()
        {
            return (com.fentanix.api.admin.CmTextSearchPartitionDateProperty)ObjectFactory.getInstance(
                new DependentIdentity("CmTextSearchPartitionDateProperty"), (String[])null, null);
        }
    }

    public static class CmIndexRequest
    {
        private CmIndexRequest() {}

        public static com.fentanix.api.admin.CmIndexRequest getInstance(com.fentanix.api.core.ObjectStore os, Id objectId)
        {
            return (CmIndexRequestImpl)ObjectFactory.getInstance((ObjectStoreImpl)os, "CmIndexRequest", (String[])null, objectId);
        }

        public static com.fentanix.api.admin.CmIndexRequest fetchInstance(com.fentanix.api.core.ObjectStore os, Id objectId, PropertyFilter filter)
        {
            return (com.fentanix.api.admin.CmIndexRequest)os.fetchObject("CmIndexRequest", objectId, filter);
        }
    }

    public static class UpgradeAddOn
    {
        private UpgradeAddOn() {}

        public static com.fentanix.api.admin.UpgradeAddOn getInstance(com.fentanix.api.core.Domain domain, String name)
        {
            return (com.fentanix.api.admin.UpgradeAddOn)ObjectFactory.getInstance(
                domain.getConnection(), "UpgradeAddOn", null, name, (DomainImpl)domain);
        }

        public static com.fentanix.api.admin.UpgradeAddOn fetchInstance(com.fentanix.api.core.Domain domain, String name, PropertyFilter filter)
        {
            return (com.fentanix.api.admin.UpgradeAddOn)domain.fetchObject("UpgradeAddOn", name, filter);
        }

        public static com.fentanix.api.admin.UpgradeAddOn getInstance(com.fentanix.api.core.Domain domain, Id id)
        {
            return (UpgradeAddOnImpl)ObjectFactory.getInstance(
                domain.getConnection(), "UpgradeAddOn", null, id, (DomainImpl)domain);
        }

        public static com.fentanix.api.admin.UpgradeAddOn fetchInstance(com.fentanix.api.core.Domain domain, Id id, PropertyFilter filter)
        {
            return (com.fentanix.api.admin.UpgradeAddOn)domain.fetchObject("UpgradeAddOn", id, filter);
        }

        /**
         * The id picks the identity through getInstance, but the create pending action is added
         * without it.
         */
        public static com.fentanix.api.admin.UpgradeAddOn createInstance(com.fentanix.api.core.Domain domain, Id id)
        {
            IndependentlyPersistableObjectImpl obj = (IndependentlyPersistableObjectImpl)getInstance(domain, id);
            return (com.fentanix.api.admin.UpgradeAddOn)IndependentlyPersistableObjectImpl.addCreatePendingAction(obj);
        }
    }

    public static class AsyncUpgradeQueueItem
    {
        private AsyncUpgradeQueueItem() {}

        public static com.fentanix.api.admin.AsyncUpgradeQueueItem getInstance(com.fentanix.api.core.ObjectStore os, Id objectId)
        {
            return (AsyncUpgradeQueueItemImpl)ObjectFactory.getInstance((ObjectStoreImpl)os, "AsyncUpgradeQueueItem", (String[])null, objectId);
        }

        public static com.fentanix.api.admin.AsyncUpgradeQueueItem fetchInstance(com.fentanix.api.core.ObjectStore os, Id objectId, PropertyFilter filter)
        {
            return (com.fentanix.api.admin.AsyncUpgradeQueueItem)os.fetchObject("AsyncUpgradeQueueItem", objectId, filter);
        }
    }

    public static class CmTaskRelationship
    {
        private CmTaskRelationship() {}

        /**
         * Lives in com.fentanix.api.core, unlike most factories here, which return admin, events,
         * security or publishing types. Its className-then-base-name order matches the other
         * subclassable factories.
         */
        public static com.fentanix.api.core.CmTaskRelationship getInstance(com.fentanix.api.core.ObjectStore os, String className, Id objectId)
        {
            return (CmTaskRelationshipImpl)ObjectFactory.getInstance((ObjectStoreImpl)os, className, "CmTaskRelationship", objectId);
        }

        public static com.fentanix.api.core.CmTaskRelationship fetchInstance(com.fentanix.api.core.ObjectStore os, Id objectId, PropertyFilter filter)
        {
            return (com.fentanix.api.core.CmTaskRelationship)os.fetchObject("CmTaskRelationship", objectId, filter);
        }

        /**
         * Omitting the Id leads to the single-argument addCreatePendingAction. The overload below
         * passes the Id to both calls.
         */
        public static com.fentanix.api.core.CmTaskRelationship createInstance(com.fentanix.api.core.ObjectStore os, String classId)
        {
            IndependentlyPersistableObjectImpl obj = (IndependentlyPersistableObjectImpl)getInstance(os, classId, (Id)null);
            return (com.fentanix.api.core.CmTaskRelationship)IndependentlyPersistableObjectImpl.addCreatePendingAction(obj);
        }

        public static com.fentanix.api.core.CmTaskRelationship createInstance(com.fentanix.api.core.ObjectStore os, String classId, Id id)
        {
            IndependentlyPersistableObjectImpl obj = (IndependentlyPersistableObjectImpl)getInstance(os, classId, id);
            return (com.fentanix.api.core.CmTaskRelationship)IndependentlyPersistableObjectImpl.addCreatePendingAction(obj, id);
        }
    }

    public static class CmTextSearchPartitionStringProperty
    {
        private CmTextSearchPartitionStringProperty() {}

        public static com.fentanix.api.admin.CmTextSearchPartitionStringProperty createInstance()
        {
            return (com.fentanix.api.admin.CmTextSearchPartitionStringProperty)ObjectFactory.getInstance(
                new DependentIdentity("CmTextSearchPartitionStringProperty"), (String[])null, null);
        }
    }

    /**
     * Offers only an empty typed list; no single instance can be created or fetched through this
     * class.
     */
    public static class PropertyDefinitionDateTime
    {
        private PropertyDefinitionDateTime() {}

        public static PropertyDefinitionDateTimeList createList()
        {
            return new SubListImpl(com.fentanix.api.admin.PropertyDefinitionDateTime.class);
        }
    }

    // com.fentanix.api.core.Factory is an umbrella class containing nested
    // factory classes, one per object type.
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
