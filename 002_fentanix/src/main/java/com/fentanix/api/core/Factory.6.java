package com.fentanix.api.core;
import com.fentanix.api.collection.CFSSiteSettingsList;
import com.fentanix.api.collection.ContentTransferList;
import com.fentanix.api.collection.ObjectStoreParticipantList;
import com.fentanix.api.constants.ReservationType;
import com.fentanix.api.property.PropertyFilter;
import com.fentanix.api.util.Id;
import com.fentanix.apiimpl.core.AnnotationImpl;
import com.fentanix.apiimpl.core.ClassSubscriptionImpl;
import com.fentanix.apiimpl.core.DependentIdentity;
import com.fentanix.apiimpl.core.DocumentClassDefinitionImpl;
import com.fentanix.apiimpl.core.DocumentImpl;
import com.fentanix.apiimpl.core.DomainImpl;
import com.fentanix.apiimpl.core.EngineObjectUtil;
import com.fentanix.apiimpl.core.IndependentlyPersistableObjectImpl;
import com.fentanix.apiimpl.core.IndexAreaImpl;
import com.fentanix.apiimpl.core.ObjectByPath;
import com.fentanix.apiimpl.core.ObjectFactory;
import com.fentanix.apiimpl.core.ObjectStoreImpl;
import com.fentanix.apiimpl.core.PEConnectionPointImpl;
import com.fentanix.apiimpl.core.PropertyTemplateIdImpl;
import com.fentanix.apiimpl.core.PropertyTemplateInteger32Impl;
import com.fentanix.apiimpl.core.StoragePolicyImpl;
import com.fentanix.apiimpl.core.SubListImpl;
import com.fentanix.apiimpl.core.TableDefinitionImpl;
import com.fentanix.apiimpl.core.TakeFederatedOwnershipEventImpl;
import com.fentanix.apiimpl.core.VersionableClassDefinitionImpl;

/**
 * Nested factory classes with the <code>getInstance( )</code>,
 * <code>fetchInstance( )</code> and <code>createInstance( )</code> methods
 * for engine objects.
 */
public class Factory {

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
}
