package com.fentanix.api.core;

import com.fentanix.api.collection.AsyncProcessingConfigurationList;
import com.fentanix.api.collection.ContentReferenceList;
import com.fentanix.api.collection.EngineCollection;
import com.fentanix.api.collection.ImageServicesSiteSettingsList;
import com.fentanix.api.collection.IndexJobClassItemList;
import com.fentanix.api.collection.IndexJobItemList;
import com.fentanix.api.collection.PropertyDefinitionObjectList;
import com.fentanix.api.collection.ReplicationConfigurationList;
import com.fentanix.api.collection.ServerCacheConfigurationList;
import com.fentanix.api.collection.VerityServerConfigurationList;
import com.fentanix.api.constants.ComponentRelationshipType;
import com.fentanix.api.property.PropertyFilter;
import com.fentanix.api.util.Id;
import com.fentanix.apiimpl.core.ChangeClassEventImpl;
import com.fentanix.apiimpl.core.CmTextSearchServerImpl;
import com.fentanix.apiimpl.core.ComponentRelationshipImpl;
import com.fentanix.apiimpl.core.DITARenditionEngineConnectionImpl;
import com.fentanix.apiimpl.core.DependentIdentity;
import com.fentanix.apiimpl.core.DomainImpl;
import com.fentanix.apiimpl.core.EngineObjectUtil;
import com.fentanix.apiimpl.core.FileEventImpl;
import com.fentanix.apiimpl.core.FixedStorageAreaImpl;
import com.fentanix.apiimpl.core.FolderImpl;
import com.fentanix.apiimpl.core.IndependentlyPersistableObjectImpl;
import com.fentanix.apiimpl.core.LinkImpl;
import com.fentanix.apiimpl.core.ObjectByPath;
import com.fentanix.apiimpl.core.ObjectFactory;
import com.fentanix.apiimpl.core.ObjectStoreImpl;
import com.fentanix.apiimpl.core.RetrievalEventImpl;
import com.fentanix.apiimpl.core.ServerInstanceImpl;
import com.fentanix.apiimpl.core.SubListImpl;
import com.fentanix.apiimpl.core.UnfileEventImpl;
import com.fentanix.apiimpl.util.IdGen;

/*
 * Nested factory holders, each with static methods that get, fetch, create and
 * list objects of one FileNet type (links, folders, domains, events, devices and
 * similar).
 */
public class Factory
{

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
}
