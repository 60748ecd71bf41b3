package com.fentanix.api.core;
import com.fentanix.api.collection.DirectoryConfigurationIBMList;
import com.fentanix.api.collection.MarkingList;
import com.fentanix.api.collection.PropertyDefinitionBooleanList;
import com.fentanix.api.collection.PublishingConfigurationList;
import com.fentanix.api.collection.ReplicationParticipantList;
import com.fentanix.api.constants.ReservationType;
import com.fentanix.api.property.Properties;
import com.fentanix.api.property.PropertyFilter;
import com.fentanix.api.util.Id;
import com.fentanix.apiimpl.collection.StringListImpl;
import com.fentanix.apiimpl.core.ActionConsumerImpl;
import com.fentanix.apiimpl.core.CheckinEventImpl;
import com.fentanix.apiimpl.core.ContainmentRelationshipImpl;
import com.fentanix.apiimpl.core.DependentIdentity;
import com.fentanix.apiimpl.core.DocumentLifecyclePolicyImpl;
import com.fentanix.apiimpl.core.DomainImpl;
import com.fentanix.apiimpl.core.EngineObjectUtil;
import com.fentanix.apiimpl.core.EventImpl;
import com.fentanix.apiimpl.core.IndependentlyPersistableObjectImpl;
import com.fentanix.apiimpl.core.ObjectByPath;
import com.fentanix.apiimpl.core.ObjectChangeEventImpl;
import com.fentanix.apiimpl.core.ObjectFactory;
import com.fentanix.apiimpl.core.ObjectStoreImpl;
import com.fentanix.apiimpl.core.PropertyTemplateBooleanImpl;
import com.fentanix.apiimpl.core.PublishCompleteEventImpl;
import com.fentanix.apiimpl.core.QueryEventImpl;
import com.fentanix.apiimpl.core.SecurityPolicyImpl;
import com.fentanix.apiimpl.core.SubListImpl;
import com.fentanix.apiimpl.core.VirtualServerImpl;
import com.fentanix.apiimpl.core.XMLPropertyMappingScriptImpl;

/**
 * Nested factory helpers that create, get and fetch various FileNet object types and lists.
 */
public class Factory
{

    /**
     * The nested class names shadow com.fentanix.api.collection.StringList and same-package core
     * types such as ObjectStore. That is why those types are written fully qualified throughout
     * Factory.
     */
    public static class StringList
    {
        /**
         * Private constructors keep these holders static-only, and nothing here ever creates one.
         */
        private StringList() { }

        /**
         * Create an empty instance of <code>com.fentanix.api.collection.StringList</code>
         *
         * @return a list of strings
         */
        public static com.fentanix.api.collection.StringList createList()
        {
            // Each call returns a new empty list, so no instance is shared between callers.
            return new StringListImpl(null);
        }
    }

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
}
