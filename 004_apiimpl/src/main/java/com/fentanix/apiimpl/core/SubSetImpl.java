/*
 * Provides one concrete set class that can be handed out wherever any of the imported typed set
 * interfaces is expected, such as a document, folder or event set. It adds no state or behavior of
 * its own: the constructor forwards the element class and list to SetImpl. The class is not
 * abstract and declares no other methods, so every method these interfaces require must come from
 * SetImpl, its ancestors or interface default methods. Serialization is pinned by a fixed
 * serialVersionUID and an empty serialPersistentFields array, so this class level writes no fields
 * of its own to a stream.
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
import com.fentanix.api.collection.CmAuditDispositionPolicySet;
import com.fentanix.api.collection.CmAuditProcessingBookmarkSet;
import com.fentanix.api.collection.CmChangePreprocessorActionSet;
import com.fentanix.api.collection.CmDatabaseConnectionSet;
import com.fentanix.api.collection.CmEventExportStoreSet;
import com.fentanix.api.collection.CmHoldRelationshipSet;
import com.fentanix.api.collection.CmHoldableSet;
import com.fentanix.api.collection.CmIndexRequestSet;
import com.fentanix.api.collection.CmJobSweepResultSet;
import com.fentanix.api.collection.CmPolicyControlledSweepSet;
import com.fentanix.api.collection.CmPolicySweepResultSet;
import com.fentanix.api.collection.CmQueueSweepSet;
import com.fentanix.api.collection.CmRecoveryItemSet;
import com.fentanix.api.collection.CmSweepJobSet;
import com.fentanix.api.collection.CmSweepPolicyRelationshipSet;
import com.fentanix.api.collection.CmSweepPolicySet;
import com.fentanix.api.collection.CmSweepRelationshipSet;
import com.fentanix.api.collection.CmSweepResultSet;
import com.fentanix.api.collection.CmSweepSet;
import com.fentanix.api.collection.CmTaskRelationshipSet;
import com.fentanix.api.collection.CmTaskSet;
import com.fentanix.api.collection.CmTextSearchAffinityGroupSet;
import com.fentanix.api.collection.CmTextSearchServerSet;
import com.fentanix.api.collection.CmThumbnailSet;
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
 * Listing every interface lets a single instance pass an instanceof test or cast for each of them;
 * for example, the same object can be returned as a DocumentSet or as a FolderSet. Because the
 * compiler demands that every abstract interface method be implemented, removing from SetImpl a
 * method that one of these interfaces declares breaks compilation here. Adding an interface whose
 * methods SetImpl lacks does the same. Clashing default methods among the interfaces would also
 * have to be resolved in this class.
 */
public class SubSetImpl extends SetImpl implements IndependentObjectSet, EngineCollection, VerityDomainConfigurationSet, CmThumbnailSet, CmTaskRelationshipSet, VerityIndexAreaSet, UserSet, DynamicReferentialContainmentRelationshipSet, ActionConsumerSet, CmTaskSet, GroupSet, ReplicableSet, CmSweepPolicySet, CmTextSearchServerSet, RealmSet, ImageServicesRepositorySet, CmSweepJobSet, IndexJobSet, FixedStorageAreaSet, WorkflowDefinitionSet, SecurityPrincipalSet, ServerInstanceSet, CmHoldableSet, TivoliFixedContentDeviceSet, CmSweepRelationshipSet, DomainSet, FileStorageAreaSet, TakeFederatedOwnershipEventSet, DocumentClassificationQueueItemSet, DocumentLifecyclePolicySet, SnapLockFixedContentDeviceSet, CmDatabaseConnectionSet, QueueItemSet, CmQueueSweepSet, CmTivoliManagementClassSet, UpgradeAddOnSet, CustomEventSet, PublishTemplateSet, DeletionEventSet, ClassDescriptionSet, StoragePolicySet, CmRecoveryItemSet, IsolatedRegionSet, CmSweepPolicyRelationshipSet, CmHoldRelationshipSet, MarkingSetSet, PEConnectionPointSet, CodeModuleSet, VirtualServerSet, InstanceSubscriptionSet, IICEFixedContentDeviceSet, ObjectChangeEventSet, ChoiceListSet, ContentCacheAreaSet, PublishStyleTemplateSet, EventClassDefinitionSet, CmPolicyControlledSweepSet, SubscribableSet, CmSweepSet, PublishRequestSet, CmAuditProcessingBookmarkSet, TableDefinitionSet, CmAuditDispositionPolicySet, PublishRequestEventSet, PublishCompleteEventSet, ClassDefinitionSet, RelationshipSet, SecurityPropagationQueueItemSet, DocumentLifecycleActionSet, PromoteVersionEventSet, ActionSet, CheckoutEventSet, VersionableSet, WorkflowEventActionSet, CheckinEventSet, EventQueueItemSet, SubscribableClassDefinitionSet, FolderSet, UnlockEventSet, EventSet, StorageAreaSet, PropertyTemplateBooleanSet, CmSweepResultSet, LinkSet, PropertyTemplateSet, DITARenditionEngineConnectionSet, FileEventSet, CustomObjectSet, CMODApplicationGroupSet, AuditConfigurationEventSet, CreationEventSet, ComponentRelationshipSet, DemoteVersionEventSet, ObjectStoreSet, CmChangePreprocessorActionSet, ClassSubscriptionSet, UnfileEventSet, CmJobSweepResultSet, UpdateEventSet, RenditionEngineConnectionSet, SecurityPolicySet, ReferentialContainmentRelationshipSet, DocumentSet, ClassifyCompleteEventSet, CMODRepositorySet, XMLPropertyMappingScriptSet, IMFixedContentDeviceSet, ClassWorkflowSubscriptionSet, AnnotationSet, GenericFixedContentDeviceSet, PropertyTemplateFloat64Set, InstanceWorkflowSubscriptionSet, CenteraFixedContentDeviceSet, PropertyTemplateIdSet, IndexAreaSet, GetContentEventSet, CmIndexRequestSet, PropertyTemplateDateTimeSet, CancelCheckoutEventSet, ExternalClassDescriptionSet, ChangeStateEventSet, SiteSet, CmPolicySweepResultSet, ReplicationJournalEntrySet, FixedContentDeviceSet, CMODFixedContentDeviceSet, ContainableSet, VersionableClassDefinitionSet, PropertyTemplateBinarySet, PropertyTemplateObjectSet, ContainmentRelationshipSet, ContentFederatingRepositorySet, UpdateSecurityEventSet, VersionSeriesSet, ReplicableClassDefinitionSet, ExternalRepositorySet, GetObjectEventSet, ChangeClassEventSet, LockEventSet, CmEventExportStoreSet, DocumentClassDefinitionSet, PropertyTemplateInteger32Set, ReplicationGroupSet, SubscriptionSet, DatabaseStorageAreaSet, AddOnSet, CmTextSearchAffinityGroupSet, PropertyTemplateStringSet, RepositorySet, EventActionSet, RetrievalEventSet, AsyncUpgradeQueueItemSet, StoredSearchSet, DocumentClassificationActionSet, QueryEventSet, FreezeEventSet {
	// A fixed serialVersionUID keeps previously written streams readable only while the value
	// stays the same; changing it makes deserializing those streams fail with
	// InvalidClassException. The same number appears in TraceLoggingConfigurationImpl, which is
	// allowed because the UID is compared per class.
	private static final long serialVersionUID = -4846791583317622768L;

	// Takes raw Class and ArrayList types, so no generic check ties the list's elements to
	// classType; the compiler only warns about unchecked use. This constructor does no validation
	// of its own, so null or mismatched arguments reach SetImpl exactly as given, and callers must
	// pass values that SetImpl accepts.
	public SubSetImpl(Class classType, ArrayList al) {
		// Delegation is the only step. Whatever SetImpl does with the list and the class, such as
		// how it iterates over them or wraps them, applies unchanged to every typed view this
		// class offers.
		super(classType, al);
	}
	
	// Declaring serialPersistentFields replaces the default rule for choosing which fields are
	// serialized. Because the array is empty, Java serialization writes no fields for this class.
	// Any instance field added here later would be skipped and would come back with its default
	// value after deserialization unless it is also listed. The array takes effect only while it
	// stays private, static and final. State kept in SetImpl is handled by that class's own
	// serialization rules.
	private static final ObjectStreamField[] serialPersistentFields = 
    {
    };
}
