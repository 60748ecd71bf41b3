package com.fentanix.api.core;

import com.fentanix.api.collection.AccessPermissionList;
import com.fentanix.api.collection.ContentCacheConfigurationList;
import com.fentanix.api.collection.DirectoryConfigurationCAList;
import com.fentanix.api.collection.DocumentStateList;
import com.fentanix.api.collection.ImageServicesPropertyDescriptionList;
import com.fentanix.api.collection.PropertyDefinitionDateTimeList;
import com.fentanix.api.property.PropertyFilter;
import com.fentanix.api.util.Id;
import com.fentanix.apiimpl.core.AsyncUpgradeQueueItemImpl;
import com.fentanix.apiimpl.core.CmAuditProcessingBookmarkImpl;
import com.fentanix.apiimpl.core.CmChangePreprocessorActionImpl;
import com.fentanix.apiimpl.core.CmIndexRequestImpl;
import com.fentanix.apiimpl.core.CmTaskRelationshipImpl;
import com.fentanix.apiimpl.core.CreationEventImpl;
import com.fentanix.apiimpl.core.DependentIdentity;
import com.fentanix.apiimpl.core.DocumentClassificationQueueItemImpl;
import com.fentanix.apiimpl.core.DomainImpl;
import com.fentanix.apiimpl.core.EngineObjectUtil;
import com.fentanix.apiimpl.core.IndependentlyPersistableObjectImpl;
import com.fentanix.apiimpl.core.ObjectByPath;
import com.fentanix.apiimpl.core.ObjectFactory;
import com.fentanix.apiimpl.core.ObjectStoreImpl;
import com.fentanix.apiimpl.core.PropertyTemplateObjectImpl;
import com.fentanix.apiimpl.core.PublishStyleTemplateImpl;
import com.fentanix.apiimpl.core.SiteImpl;
import com.fentanix.apiimpl.core.SubListImpl;
import com.fentanix.apiimpl.core.UpdateSecurityEventImpl;
import com.fentanix.apiimpl.core.UpgradeAddOnImpl;

/*
 * Holds nested factory classes, each offering methods that create, fetch
 * or list one kind of object.
 */
public class Factory
{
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

}
