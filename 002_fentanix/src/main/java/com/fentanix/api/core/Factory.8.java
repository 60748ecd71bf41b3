package com.fentanix.api.core;
import com.fentanix.api.collection.AddOnSet;
import com.fentanix.api.collection.CenteraSiteSettingsList;
import com.fentanix.api.collection.CmDirectoryConfigurationOIDList;
import com.fentanix.api.collection.CmTimeslotList;
import com.fentanix.api.collection.DirectoryConfigurationAdamList;
import com.fentanix.api.collection.PropertyDefinitionStringList;
import com.fentanix.api.collection.SecurityTemplateList;
import com.fentanix.api.collection.SubsystemConfigurationList;
import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.api.property.PropertyFilter;
import com.fentanix.api.util.Id;
import com.fentanix.apiimpl.core.AddOnImpl;
import com.fentanix.apiimpl.core.CMODRepositoryImpl;
import com.fentanix.apiimpl.core.CmTextSearchIndexRequestImpl;
import com.fentanix.apiimpl.core.CmVerityIndexRequestImpl;
import com.fentanix.apiimpl.core.CustomEventImpl;
import com.fentanix.apiimpl.core.DependentIdentity;
import com.fentanix.apiimpl.core.DocumentClassificationActionImpl;
import com.fentanix.apiimpl.core.DocumentLifecycleActionImpl;
import com.fentanix.apiimpl.core.DomainImpl;
import com.fentanix.apiimpl.core.IndependentlyPersistableObjectImpl;
import com.fentanix.apiimpl.core.InstanceSubscriptionImpl;
import com.fentanix.apiimpl.core.ObjectFactory;
import com.fentanix.apiimpl.core.ObjectStoreImpl;
import com.fentanix.apiimpl.core.QueueItemImpl;
import com.fentanix.apiimpl.core.SubListImpl;
import com.fentanix.apiimpl.core.SubscriptionImpl;
import com.fentanix.apiimpl.core.UnlockEventImpl;
import com.fentanix.apiimpl.core.VerityIndexAreaImpl;
import com.fentanix.apiimpl.exception.ExceptionContext;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Holds nested factory classes that create, fetch and list various
 * repository object types.
 */
public class Factory
{

    public static class Domain
    {
        private Domain()
        {
        }

        public static com.fentanix.api.core.Domain getInstance(com.fentanix.api.core.Connection conn, String name)
        {
            // Identifies the Domain by name only. No parent object is given, unlike the
            // domain-scoped factories below.
            return (com.fentanix.api.core.Domain)ObjectFactory.getInstance(conn, "Domain", null, name, null);
        }

        public static com.fentanix.api.core.Domain fetchInstance(
                com.fentanix.api.core.Connection conn, String name, PropertyFilter filter)
        {
            // getInstance only builds the local object. The refresh then reads the properties that
            // filter selects, so the returned Domain already holds them.
            com.fentanix.api.core.Domain obj = Domain.getInstance(conn, name);
            obj.refresh(filter);
            return obj;
        }
    }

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
}
