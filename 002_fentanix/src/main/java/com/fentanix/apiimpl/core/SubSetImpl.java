/*
 * Supplies one concrete set class that stands for the many typed set interfaces of the collection
 * API, from object store and folder sets to sweep result sets, with all behaviour inherited from
 * SetImpl. It declares no methods or instance fields, and its only constructor forwards an element
 * type and an ArrayList to SetImpl, so an instance's contents and iteration are handled there.
 * Because every one of these set interfaces is implemented by this single runtime class, an
 * instance can be cast to any of them regardless of the Class it was built with. The Class
 * argument passed to SetImpl is what distinguishes one kind of set from another. Any abstract
 * method declared by a listed interface must be provided by SetImpl or its supertypes, since this
 * class is not abstract. As with the list counterpart, the empty serialPersistentFields array
 * means default serialization writes no field declared at this level.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.collection.ActionConsumerSet;
import com.fentanix.api.collection.ActionSet;
import com.fentanix.api.collection.AddOnSet;
import com.fentanix.api.collection.AnnotationSet;
import com.fentanix.api.collection.AsyncUpgradeQueueItemSet;
import com.fentanix.api.collection.AuditConfigurationEventSet;
import com.fentanix.api.collection.CMODApplicationGroupSet;
import com.fentanix.api.collection.CMODFixedContentDeviceSet;
import com.fentanix.api.collection.CMODRepositorySet;
import com.fentanix.api.collection.CancelCheckoutEventSet;
import com.fentanix.api.collection.CenteraFixedContentDeviceSet;
import com.fentanix.api.collection.ChangeClassEventSet;
import com.fentanix.api.collection.ChangeStateEventSet;
import com.fentanix.api.collection.CheckinEventSet;
import com.fentanix.api.collection.CheckoutEventSet;
import com.fentanix.api.collection.ChoiceListSet;
import com.fentanix.api.collection.ClassDefinitionSet;
import com.fentanix.api.collection.ClassDescriptionSet;
import com.fentanix.api.collection.ClassSubscriptionSet;
import com.fentanix.api.collection.ClassWorkflowSubscriptionSet;
import com.fentanix.api.collection.ClassifyCompleteEventSet;
import com.fentanix.api.collection.CmAbstractSearchResultSet;
import com.fentanix.api.collection.CmAdvancedStorageAreaSet;
import com.fentanix.api.collection.CmBackgroundSearchSet;
import com.fentanix.api.collection.CmAuditDispositionPolicySet;
import com.fentanix.api.collection.CmAuditProcessingBookmarkSet;
import com.fentanix.api.collection.CmChangePreprocessorActionSet;
import com.fentanix.api.collection.CmEventExportStoreSet;
import com.fentanix.api.collection.CmHoldRelationshipSet;
import com.fentanix.api.collection.CmIndexRequestSet;
import com.fentanix.api.collection.CmJobSweepResultSet;
import com.fentanix.api.collection.CmPolicyControlledSweepSet;
import com.fentanix.api.collection.CmPolicySweepResultSet;
import com.fentanix.api.collection.CmQueueSweepSet;
import com.fentanix.api.collection.CmRecoveryItemSet;
import com.fentanix.api.collection.CmRoleClassDefinitionSet;
import com.fentanix.api.collection.CmSweepJobSet;
import com.fentanix.api.collection.CmSweepPolicyRelationshipSet;
import com.fentanix.api.collection.CmSweepPolicySet;
import com.fentanix.api.collection.CmSweepRelationshipSet;
import com.fentanix.api.collection.CmSweepResultSet;
import com.fentanix.api.collection.CmSweepSet;
import com.fentanix.api.collection.CmTaskRelationshipSet;
import com.fentanix.api.collection.CmTaskSet;
import com.fentanix.api.collection.CmTextSearchServerSet;
import com.fentanix.api.collection.CmTivoliManagementClassSet;
import com.fentanix.api.collection.CodeModuleSet;
import com.fentanix.api.collection.ComponentRelationshipSet;
import com.fentanix.api.collection.ContainableSet;
import com.fentanix.api.collection.ContainmentRelationshipSet;
import com.fentanix.api.collection.ContentCacheAreaSet;
import com.fentanix.api.collection.ContentFederatingRepositorySet;
import com.fentanix.api.collection.CreationEventSet;
import com.fentanix.api.collection.CustomEventSet;
import com.fentanix.api.collection.CustomObjectSet;
import com.fentanix.api.collection.DITARenditionEngineConnectionSet;
import com.fentanix.api.collection.DatabaseStorageAreaSet;
import com.fentanix.api.collection.DeletionEventSet;
import com.fentanix.api.collection.DemoteVersionEventSet;
import com.fentanix.api.collection.DocumentClassDefinitionSet;
import com.fentanix.api.collection.DocumentClassificationActionSet;
import com.fentanix.api.collection.DocumentClassificationQueueItemSet;
import com.fentanix.api.collection.DocumentLifecycleActionSet;
import com.fentanix.api.collection.DocumentLifecyclePolicySet;
import com.fentanix.api.collection.DocumentSet;
import com.fentanix.api.collection.DomainSet;
import com.fentanix.api.collection.DynamicReferentialContainmentRelationshipSet;
import com.fentanix.api.collection.EngineCollection;
import com.fentanix.api.collection.EventActionSet;
import com.fentanix.api.collection.EventClassDefinitionSet;
import com.fentanix.api.collection.EventQueueItemSet;
import com.fentanix.api.collection.EventSet;
import com.fentanix.api.collection.ExternalClassDescriptionSet;
import com.fentanix.api.collection.ExternalRepositorySet;
import com.fentanix.api.collection.FileEventSet;
import com.fentanix.api.collection.FileStorageAreaSet;
import com.fentanix.api.collection.FixedContentDeviceSet;
import com.fentanix.api.collection.FixedStorageAreaSet;
import com.fentanix.api.collection.FolderSet;
import com.fentanix.api.collection.FreezeEventSet;
import com.fentanix.api.collection.GenericFixedContentDeviceSet;
import com.fentanix.api.collection.GetContentEventSet;
import com.fentanix.api.collection.GetObjectEventSet;
import com.fentanix.api.collection.GroupSet;
import com.fentanix.api.collection.IICEFixedContentDeviceSet;
import com.fentanix.api.collection.IMFixedContentDeviceSet;
import com.fentanix.api.collection.ImageServicesRepositorySet;
import com.fentanix.api.collection.IndependentObjectSet;
import com.fentanix.api.collection.IndexAreaSet;
import com.fentanix.api.collection.IndexJobSet;
import com.fentanix.api.collection.InstanceSubscriptionSet;
import com.fentanix.api.collection.InstanceWorkflowSubscriptionSet;
import com.fentanix.api.collection.IsolatedRegionSet;
import com.fentanix.api.collection.LinkSet;
import com.fentanix.api.collection.LockEventSet;
import com.fentanix.api.collection.MarkingSetSet;
import com.fentanix.api.collection.ObjectChangeEventSet;
import com.fentanix.api.collection.ObjectStoreSet;
import com.fentanix.api.collection.PEConnectionPointSet;
import com.fentanix.api.collection.PromoteVersionEventSet;
import com.fentanix.api.collection.PropertyTemplateBinarySet;
import com.fentanix.api.collection.PropertyTemplateBooleanSet;
import com.fentanix.api.collection.PropertyTemplateDateTimeSet;
import com.fentanix.api.collection.PropertyTemplateFloat64Set;
import com.fentanix.api.collection.PropertyTemplateIdSet;
import com.fentanix.api.collection.PropertyTemplateInteger32Set;
import com.fentanix.api.collection.PropertyTemplateObjectSet;
import com.fentanix.api.collection.PropertyTemplateSet;
import com.fentanix.api.collection.PropertyTemplateStringSet;
import com.fentanix.api.collection.PublishCompleteEventSet;
import com.fentanix.api.collection.PublishRequestEventSet;
import com.fentanix.api.collection.PublishRequestSet;
import com.fentanix.api.collection.PublishStyleTemplateSet;
import com.fentanix.api.collection.PublishTemplateSet;
import com.fentanix.api.collection.QueryEventSet;
import com.fentanix.api.collection.QueueItemSet;
import com.fentanix.api.collection.RealmSet;
import com.fentanix.api.collection.ReferentialContainmentRelationshipSet;
import com.fentanix.api.collection.RelationshipSet;
import com.fentanix.api.collection.RenditionEngineConnectionSet;
import com.fentanix.api.collection.ReplicableClassDefinitionSet;
import com.fentanix.api.collection.ReplicableSet;
import com.fentanix.api.collection.ReplicationGroupSet;
import com.fentanix.api.collection.ReplicationJournalEntrySet;
import com.fentanix.api.collection.RepositorySet;
import com.fentanix.api.collection.RetrievalEventSet;
import com.fentanix.api.collection.SecurityPolicySet;
import com.fentanix.api.collection.SecurityPrincipalSet;
import com.fentanix.api.collection.SecurityPropagationQueueItemSet;
import com.fentanix.api.collection.ServerInstanceSet;
import com.fentanix.api.collection.SiteSet;
import com.fentanix.api.collection.SnapLockFixedContentDeviceSet;
import com.fentanix.api.collection.StorageAreaSet;
import com.fentanix.api.collection.StoragePolicySet;
import com.fentanix.api.collection.StoredSearchSet;
import com.fentanix.api.collection.SubscribableClassDefinitionSet;
import com.fentanix.api.collection.SubscribableSet;
import com.fentanix.api.collection.SubscriptionSet;
import com.fentanix.api.collection.TableDefinitionSet;
import com.fentanix.api.collection.TakeFederatedOwnershipEventSet;
import com.fentanix.api.collection.TivoliFixedContentDeviceSet;
import com.fentanix.api.collection.UnfileEventSet;
import com.fentanix.api.collection.UnlockEventSet;
import com.fentanix.api.collection.UpdateEventSet;
import com.fentanix.api.collection.UpdateSecurityEventSet;
import com.fentanix.api.collection.UpgradeAddOnSet;
import com.fentanix.api.collection.UserSet;
import com.fentanix.api.collection.VerityDomainConfigurationSet;
import com.fentanix.api.collection.VerityIndexAreaSet;
import com.fentanix.api.collection.VersionSeriesSet;
import com.fentanix.api.collection.VersionableClassDefinitionSet;
import com.fentanix.api.collection.VersionableSet;
import com.fentanix.api.collection.VirtualServerSet;
import com.fentanix.api.collection.WorkflowDefinitionSet;
import com.fentanix.api.collection.WorkflowEventActionSet;
import com.fentanix.api.collection.XMLPropertyMappingScriptSet;

import java.io.ObjectStreamField;
import java.util.ArrayList;

/**
 * Subclass of collection implementation class
 */
public class SubSetImpl extends SetImpl
    implements CMODApplicationGroupSet, CMODFixedContentDeviceSet, CMODRepositorySet, CenteraFixedContentDeviceSet,
    ChoiceListSet, ContentCacheAreaSet, CmTivoliManagementClassSet, DatabaseStorageAreaSet, FileStorageAreaSet,
    FixedContentDeviceSet, FixedStorageAreaSet, GenericFixedContentDeviceSet, IICEFixedContentDeviceSet,
    IMFixedContentDeviceSet, IndexAreaSet, ObjectStoreSet, PEConnectionPointSet, RealmSet,
    RenditionEngineConnectionSet, SnapLockFixedContentDeviceSet, StorageAreaSet, TivoliFixedContentDeviceSet,
    VerityDomainConfigurationSet, VerityIndexAreaSet, XMLPropertyMappingScriptSet, DITARenditionEngineConnectionSet,
    ExternalRepositorySet, SecurityPrincipalSet, GroupSet, UserSet, VirtualServerSet, IsolatedRegionSet, DomainSet,
    SiteSet, CodeModuleSet, GetContentEventSet, SubscriptionSet, CustomEventSet, EventSet, ExternalClassDescriptionSet,
    ServerInstanceSet, MarkingSetSet, SubscribableClassDefinitionSet, ClassDescriptionSet, ChangeClassEventSet,
    ChangeStateEventSet, ClassifyCompleteEventSet, CreationEventSet, DeletionEventSet, SecurityPolicySet,
    UpdateEventSet, UpdateSecurityEventSet, EventActionSet, WorkflowEventActionSet,
    DocumentClassificationActionSet,
    DocumentLifecycleActionSet, InstanceSubscriptionSet, ClassWorkflowSubscriptionSet, InstanceWorkflowSubscriptionSet,
    DocumentClassDefinitionSet, SubscribableSet, DocumentLifecyclePolicySet, StoredSearchSet, StoragePolicySet, 
    IndexJobSet, WorkflowDefinitionSet, AuditConfigurationEventSet, CheckinEventSet, 
    CheckoutEventSet, CancelCheckoutEventSet, DemoteVersionEventSet, PromoteVersionEventSet, TakeFederatedOwnershipEventSet, RetrievalEventSet,
    ContentFederatingRepositorySet, VersionableClassDefinitionSet, ReplicableClassDefinitionSet,
    DynamicReferentialContainmentRelationshipSet, ReferentialContainmentRelationshipSet, ContainmentRelationshipSet,
    ComponentRelationshipSet, RelationshipSet, IndependentObjectSet,
    QueryEventSet, CustomObjectSet, UnfileEventSet, FolderSet, FileEventSet, ContainableSet, QueueItemSet,
    LockEventSet, UnlockEventSet, AddOnSet, UpgradeAddOnSet, AnnotationSet, DocumentSet, ReplicableSet, LinkSet, VersionableSet,
    VersionSeriesSet, ReplicationJournalEntrySet, ReplicationGroupSet, ClassDefinitionSet, EventClassDefinitionSet,
    PropertyTemplateBinarySet, PropertyTemplateBooleanSet, PropertyTemplateDateTimeSet, PropertyTemplateFloat64Set, 
    PropertyTemplateIdSet, PropertyTemplateInteger32Set, PropertyTemplateObjectSet,
    PropertyTemplateSet, PropertyTemplateStringSet, ActionSet, AsyncUpgradeQueueItemSet, 
    SecurityPropagationQueueItemSet,
    ImageServicesRepositorySet,
    CmChangePreprocessorActionSet, PublishCompleteEventSet, PublishRequestEventSet,
    TableDefinitionSet, CmIndexRequestSet, PublishStyleTemplateSet, PublishRequestSet,
    PublishTemplateSet, CmTextSearchServerSet, CmTaskSet, CmAuditDispositionPolicySet,
    CmAuditProcessingBookmarkSet, EngineCollection, ActionConsumerSet,
    CmTaskRelationshipSet, DocumentClassificationQueueItemSet, ObjectChangeEventSet, EventQueueItemSet,
    ClassSubscriptionSet, GetObjectEventSet, RepositorySet, FreezeEventSet,
    CmAbstractSearchResultSet, CmAdvancedStorageAreaSet, CmBackgroundSearchSet, CmEventExportStoreSet,
    CmHoldRelationshipSet, CmJobSweepResultSet, CmPolicyControlledSweepSet, CmPolicySweepResultSet, CmQueueSweepSet,
    CmRecoveryItemSet, CmRoleClassDefinitionSet, CmSweepJobSet,
    CmSweepPolicyRelationshipSet, CmSweepPolicySet, CmSweepRelationshipSet, CmSweepResultSet, CmSweepSet {

    // Fixes the serialization identity of this class, so previously written streams still
    // deserialize after recompilation; changing it makes reading them fail with
    // InvalidClassException. Sharing the number with other classes here is harmless because the
    // class name is matched as well.
    private static final long serialVersionUID = -4846791583317622768L;

    // Requires an ArrayList, not just a List, so a caller holding another List implementation must
    // copy it into an ArrayList first. Unlike the list counterpart, there is no constructor
    // without a list and none that omits the element type. The Class parameter is raw, so nothing
    // at compile time checks that it agrees with the elements in the list.
    public SubSetImpl(Class classType, ArrayList list) 
    {
        // Passes both arguments straight to SetImpl without copying the list or checking for null.
        // Any validation, copying or duplicate handling that a set needs happens in SetImpl.
        super(classType, list);
    }

    /*
     * No fields are written by default serialization.
     */
    private static final ObjectStreamField[] serialPersistentFields = {};

}
