package com.fentanix.api.core;
import com.fentanix.api.collection.AuditDefinitionList;
import com.fentanix.api.collection.CmTextSearchPartitionPropertyList;
import com.fentanix.api.collection.ContentElementList;
import com.fentanix.api.collection.DirectoryConfigurationNovellList;
import com.fentanix.api.collection.PermissionList;
import com.fentanix.api.collection.SiteSettingsList;
import com.fentanix.api.collection.VersioningSecurityTemplateList;
import com.fentanix.api.constants.AutoUniqueName;
import com.fentanix.api.constants.DefineSecurityParentage;
import com.fentanix.api.property.PropertyFilter;
import com.fentanix.api.util.Id;
import com.fentanix.apiimpl.core.AuditConfigurationEventImpl;
import com.fentanix.apiimpl.core.ChoiceListImpl;
import com.fentanix.apiimpl.core.ClassifyCompleteEventImpl;
import com.fentanix.apiimpl.core.CmTextSearchIndexAreaImpl;
import com.fentanix.apiimpl.core.DependentIdentity;
import com.fentanix.apiimpl.core.DomainImpl;
import com.fentanix.apiimpl.core.DynamicReferentialContainmentRelationshipImpl;
import com.fentanix.apiimpl.core.EngineObjectUtil;
import com.fentanix.apiimpl.core.GetObjectEventImpl;
import com.fentanix.apiimpl.core.IndependentlyPersistableObjectImpl;
import com.fentanix.apiimpl.core.ObjectByPath;
import com.fentanix.apiimpl.core.ObjectFactory;
import com.fentanix.apiimpl.core.ObjectStoreImpl;
import com.fentanix.apiimpl.core.PropertyTemplateImpl;
import com.fentanix.apiimpl.core.ReferentialContainmentRelationshipImpl;
import com.fentanix.apiimpl.core.ReplicationJournalEntryImpl;
import com.fentanix.apiimpl.core.StorageAreaImpl;
import com.fentanix.apiimpl.core.SubListImpl;
import com.fentanix.apiimpl.core.WorkflowEventActionImpl;
import com.fentanix.apiimpl.util.IdGen;

/**
 * Static entry points for building API objects. Each nested holder has a private constructor and
 * only static methods, so it is never instantiated. getInstance methods go through ObjectFactory
 * and take no property filter. fetchInstance methods go through fetchObject on the owning
 * ObjectStore or Domain and pass the caller's filter on. Arguments are cast to implementation
 * types, so an ObjectStore or Domain not built by this API fails with ClassCastException.
 */
public class Factory
{
    public static class ContentFederatingRepository
    {
        private ContentFederatingRepository()
        {
        }

        /**
         * Domain-scoped rather than store-scoped. The object takes the domain's connection and the
         * caller's class name and id, and the domain is passed as its owner.
         */
        public static com.fentanix.api.replication.ContentFederatingRepository getInstance( Domain domain,
            String className, Id id )
        {
            return (com.fentanix.api.replication.ContentFederatingRepository) ObjectFactory
                .getInstance(domain.getConnection(), className, null, id, (DomainImpl) domain);
        }

        public static com.fentanix.api.replication.ContentFederatingRepository fetchInstance( Domain domain,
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

        public static com.fentanix.api.events.GetObjectEvent getInstance( ObjectStore os, Id objectId )
        {
            // The (String[]) null cast selects the ObjectFactory.getInstance overload that takes
            // superclass names. A bare null would be ambiguous with the overload that takes a
            // single base class name as a String.
            return (GetObjectEventImpl) ObjectFactory.getInstance((ObjectStoreImpl) os, "GetObjectEvent",
                (String[]) null, objectId);
        }

        public static com.fentanix.api.events.GetObjectEvent fetchInstance( ObjectStore os, Id objectId,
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

        public static com.fentanix.api.replication.ReplicationJournalEntry getInstance( ObjectStore os, Id objectId )
        {
            return (ReplicationJournalEntryImpl) ObjectFactory.getInstance((ObjectStoreImpl) os,
                "ReplicationJournalEntry", (String[]) null, objectId);
        }

        public static com.fentanix.api.replication.ReplicationJournalEntry fetchInstance( ObjectStore os, Id objectId,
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

        public static com.fentanix.api.admin.ChoiceList getInstance( ObjectStore os, Id objectId )
        {
            return (ChoiceListImpl) ObjectFactory.getInstance((ObjectStoreImpl) os, "ChoiceList", (String[]) null,
                objectId);
        }

        public static com.fentanix.api.admin.ChoiceList fetchInstance( ObjectStore os, Id objectId,
            PropertyFilter filter )
        {
            return (com.fentanix.api.admin.ChoiceList) os.fetchObject("ChoiceList", objectId, filter);
        }

        /**
         * No id is given here, so none is passed to addCreatePendingAction. The overload below
         * passes the caller's id both to getInstance and to the pending action, and the two must
         * stay the same value.
         */
        public static com.fentanix.api.admin.ChoiceList createInstance( ObjectStore os )
        {
            // The (Id) null cast keeps the call on the Id overload of getInstance.
            IndependentObject obj = getInstance(os, (Id) null);
            return (com.fentanix.api.admin.ChoiceList) IndependentlyPersistableObjectImpl
                .addCreatePendingAction((IndependentlyPersistableObjectImpl) obj);
        }

        public static com.fentanix.api.admin.ChoiceList createInstance( ObjectStore os, Id id )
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

        public static com.fentanix.api.admin.PropertyTemplate getInstance( ObjectStore os, Id objectId )
        {
            return (PropertyTemplateImpl) ObjectFactory.getInstance((ObjectStoreImpl) os, "PropertyTemplate",
                (String[]) null, objectId);
        }

        public static com.fentanix.api.admin.PropertyTemplate fetchInstance( ObjectStore os, Id objectId,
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

        public static com.fentanix.api.events.AuditConfigurationEvent getInstance( ObjectStore os, Id objectId )
        {
            return (AuditConfigurationEventImpl) ObjectFactory.getInstance((ObjectStoreImpl) os,
                "AuditConfigurationEvent", (String[]) null, objectId);
        }

        public static com.fentanix.api.events.AuditConfigurationEvent fetchInstance( ObjectStore os, Id objectId,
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
        public static com.fentanix.api.admin.AuditDefinition createInstance( ObjectStore objectStore )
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

        public static com.fentanix.api.admin.CmTextSearchIndexArea getInstance( ObjectStore os, Id objectId )
        {
            return (CmTextSearchIndexAreaImpl) ObjectFactory.getInstance((ObjectStoreImpl) os,
                "CmTextSearchIndexArea", (String[]) null, objectId);
        }

        public static com.fentanix.api.admin.CmTextSearchIndexArea fetchInstance( ObjectStore os, Id objectId,
            PropertyFilter filter )
        {
            return (com.fentanix.api.admin.CmTextSearchIndexArea) os.fetchObject("CmTextSearchIndexArea", objectId,
                filter);
        }

        public static com.fentanix.api.admin.CmTextSearchIndexArea createInstance( ObjectStore os )
        {
            IndependentObject obj = getInstance(os, (Id) null);
            return (com.fentanix.api.admin.CmTextSearchIndexArea) IndependentlyPersistableObjectImpl
                .addCreatePendingAction((IndependentlyPersistableObjectImpl) obj);
        }

        public static com.fentanix.api.admin.CmTextSearchIndexArea createInstance( ObjectStore os, Id id )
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

        public static com.fentanix.api.admin.StorageArea getInstance( ObjectStore os, Id objectId )
        {
            return (StorageAreaImpl) ObjectFactory.getInstance((ObjectStoreImpl) os, "StorageArea", (String[]) null,
                objectId);
        }

        public static com.fentanix.api.admin.StorageArea fetchInstance( ObjectStore os, Id objectId,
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
        public static com.fentanix.api.security.VersioningSecurityTemplate createInstance( ObjectStore objectStore )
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

        public static com.fentanix.api.events.ClassifyCompleteEvent getInstance( ObjectStore os, Id objectId )
        {
            return (ClassifyCompleteEventImpl) ObjectFactory.getInstance((ObjectStoreImpl) os,
                "ClassifyCompleteEvent", (String[]) null, objectId);
        }

        public static com.fentanix.api.events.ClassifyCompleteEvent fetchInstance( ObjectStore os, Id objectId,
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
        public static com.fentanix.api.core.DynamicReferentialContainmentRelationship createInstance( ObjectStore os,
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

        public static com.fentanix.api.core.DynamicReferentialContainmentRelationship getInstance( ObjectStore os,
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

        public static com.fentanix.api.core.DynamicReferentialContainmentRelationship fetchInstance( ObjectStore os,
            String path, PropertyFilter filter )
        {
            return (com.fentanix.api.core.DynamicReferentialContainmentRelationship) os.fetchObject(
                "DynamicReferentialContainmentRelationship", path, filter);
        }


        public static com.fentanix.api.core.DynamicReferentialContainmentRelationship getInstance( ObjectStore os,
            String className, Id objectId )
        {
            // className is passed with "DynamicReferentialContainmentRelationship" as the base
            // class name in every case, even when className is null.
            return (DynamicReferentialContainmentRelationshipImpl) ObjectFactory.getInstance((ObjectStoreImpl) os,
                className, "DynamicReferentialContainmentRelationship", objectId);
        }

        public static com.fentanix.api.core.DynamicReferentialContainmentRelationship fetchInstance( ObjectStore os,
            Id objectId, PropertyFilter filter )
        {
            return (com.fentanix.api.core.DynamicReferentialContainmentRelationship) os.fetchObject(
                "DynamicReferentialContainmentRelationship", objectId, filter);
        }

        public static com.fentanix.api.core.DynamicReferentialContainmentRelationship createInstance( ObjectStore os,
            String classId )
        {
            // The (Id) null cast picks the Id overload over the String path overload of
            // getInstance.
            IndependentObject obj = getInstance(os, classId, (Id) null);
            return (com.fentanix.api.core.DynamicReferentialContainmentRelationship) IndependentlyPersistableObjectImpl
                .addCreatePendingAction((IndependentlyPersistableObjectImpl) obj);
        }

        public static com.fentanix.api.core.DynamicReferentialContainmentRelationship createInstance( ObjectStore os,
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

        public static com.fentanix.api.events.WorkflowEventAction getInstance( ObjectStore os, String className,
            Id objectId )
        {
            // className goes with the fixed base name "WorkflowEventAction". The (Id) null in
            // createInstance below selects this overload.
            return (WorkflowEventActionImpl) ObjectFactory.getInstance((ObjectStoreImpl) os, className,
                "WorkflowEventAction", objectId);
        }

        public static com.fentanix.api.events.WorkflowEventAction fetchInstance( ObjectStore os, Id objectId,
            PropertyFilter filter )
        {
            return (com.fentanix.api.events.WorkflowEventAction) os.fetchObject("WorkflowEventAction", objectId, filter);
        }

        public static com.fentanix.api.events.WorkflowEventAction createInstance( ObjectStore os, String classId )
        {
            IndependentObject obj = getInstance(os, classId, (Id) null);
            return (com.fentanix.api.events.WorkflowEventAction) IndependentlyPersistableObjectImpl
                .addCreatePendingAction((IndependentlyPersistableObjectImpl) obj);
        }

        public static com.fentanix.api.events.WorkflowEventAction createInstance( ObjectStore os, String classId,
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
        public static com.fentanix.api.core.ReferentialContainmentRelationship createInstance( ObjectStore os,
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

        public static com.fentanix.api.core.ReferentialContainmentRelationship getInstance( ObjectStore os,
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

        public static com.fentanix.api.core.ReferentialContainmentRelationship fetchInstance( ObjectStore os,
            String path, PropertyFilter filter )
        {
            return (com.fentanix.api.core.ReferentialContainmentRelationship) os.fetchObject(
                "ReferentialContainmentRelationship", path, filter);
        }


        public static com.fentanix.api.core.ReferentialContainmentRelationship getInstance( ObjectStore os,
            String className, Id objectId )
        {
            // The base name is passed only when className is null. For example, null gives (null,
            // "ReferentialContainmentRelationship"), while a subclass name gives (name, null).
            // This differs from the dynamic variant, which always passes its base name.
            return (ReferentialContainmentRelationshipImpl) ObjectFactory.getInstance((ObjectStoreImpl) os,
                className,
                className == null ? "ReferentialContainmentRelationship" : (String) null, objectId);
        }

        public static com.fentanix.api.core.ReferentialContainmentRelationship fetchInstance( ObjectStore os,
            Id objectId, PropertyFilter filter )
        {
            return (com.fentanix.api.core.ReferentialContainmentRelationship) os.fetchObject(
                "ReferentialContainmentRelationship", objectId, filter);
        }

        public static com.fentanix.api.core.ReferentialContainmentRelationship createInstance( ObjectStore os,
            String classId )
        {
            // The (Id) null cast picks the Id overload over the String path overload; the id is
            // then left out of the pending action.
            IndependentObject obj = getInstance(os, classId, (Id) null);
            return (com.fentanix.api.core.ReferentialContainmentRelationship) IndependentlyPersistableObjectImpl
                .addCreatePendingAction((IndependentlyPersistableObjectImpl) obj);
        }

        public static com.fentanix.api.core.ReferentialContainmentRelationship createInstance( ObjectStore os,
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

}
