/*
 * Provides one concrete set class that can stand in for any of the typed set interfaces it lists,
 * from folders and documents to users, sweeps and storage areas. It declares no methods, so every
 * call made through those interfaces is answered by what SetImpl or the interfaces themselves
 * supply, and one instance satisfies all of them at once. Construction hands a class type and a
 * list straight to SetImpl, which holds the elements. For serialization the class adds no fields
 * of its own: the empty serialPersistentFields array leaves the written state to the superclasses,
 * and the fixed serialVersionUID keeps the stream version stable.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.collection.ActionConsumerSet;
import com.fentanix.api.collection.ActionSet;
import com.fentanix.api.collection.AddOnSet;
import com.fentanix.api.collection.AnnotationSet;
import com.fentanix.api.collection.CMODApplicationGroupSet;
import com.fentanix.api.collection.ChoiceListSet;
import com.fentanix.api.collection.ClassDefinitionSet;
import com.fentanix.api.collection.ClassDescriptionSet;
import com.fentanix.api.collection.ClassSubscriptionSet;
import com.fentanix.api.collection.ClassWorkflowSubscriptionSet;
import com.fentanix.api.collection.CmAbstractSearchResultSet;
import com.fentanix.api.collection.CmAdvancedStorageAreaSet;
import com.fentanix.api.collection.CmAuditDispositionPolicySet;
import com.fentanix.api.collection.CmAuditProcessingBookmarkSet;
import com.fentanix.api.collection.CmBackgroundSearchSet;
import com.fentanix.api.collection.CmChangePreprocessorActionSet;
import com.fentanix.api.collection.CmConversionSettingsClassDefinitionSet;
import com.fentanix.api.collection.CmCredentialsManagerSet;
import com.fentanix.api.collection.CmDatabaseConnectionSet;
import com.fentanix.api.collection.CmElasticSearchClusterSet;
import com.fentanix.api.collection.CmEventExportStoreSet;
import com.fentanix.api.collection.CmHoldRelationshipSet;
import com.fentanix.api.collection.CmHoldableSet;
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
import com.fentanix.api.collection.CmTextSearchAffinityGroupSet;
import com.fentanix.api.collection.CmTextSearchServerSet;
import com.fentanix.api.collection.CmThumbnailSet;
import com.fentanix.api.collection.CmTivoliManagementClassSet;
import com.fentanix.api.collection.ComponentRelationshipSet;
import com.fentanix.api.collection.ContainableSet;
import com.fentanix.api.collection.ContainmentRelationshipSet;
import com.fentanix.api.collection.ContentCacheAreaSet;
import com.fentanix.api.collection.DocumentClassificationActionSet;
import com.fentanix.api.collection.DocumentLifecycleActionSet;
import com.fentanix.api.collection.DocumentLifecyclePolicySet;
import com.fentanix.api.collection.DocumentSet;
import com.fentanix.api.collection.EngineCollection;
import com.fentanix.api.collection.EventActionSet;
import com.fentanix.api.collection.EventSet;
import com.fentanix.api.collection.ExternalClassDescriptionSet;
import com.fentanix.api.collection.ExternalRepositorySet;
import com.fentanix.api.collection.FixedContentDeviceSet;
import com.fentanix.api.collection.FolderSet;
import com.fentanix.api.collection.GroupSet;
import com.fentanix.api.collection.IndependentObjectSet;
import com.fentanix.api.collection.IndexAreaSet;
import com.fentanix.api.collection.InstanceSubscriptionSet;
import com.fentanix.api.collection.InstanceWorkflowSubscriptionSet;
import com.fentanix.api.collection.IsolatedRegionSet;
import com.fentanix.api.collection.LinkSet;
import com.fentanix.api.collection.MarkingSetSet;
import com.fentanix.api.collection.ObjectStoreSet;
import com.fentanix.api.collection.PEConnectionPointSet;
import com.fentanix.api.collection.PropertyTemplateSet;
import com.fentanix.api.collection.RealmSet;
import com.fentanix.api.collection.ReferentialContainmentRelationshipSet;
import com.fentanix.api.collection.RelationshipSet;
import com.fentanix.api.collection.ReplicableClassDefinitionSet;
import com.fentanix.api.collection.ReplicableSet;
import com.fentanix.api.collection.ReplicationGroupSet;
import com.fentanix.api.collection.RepositorySet;
import com.fentanix.api.collection.SecurityPolicySet;
import com.fentanix.api.collection.SecurityPrincipalSet;
import com.fentanix.api.collection.ServerInstanceSet;
import com.fentanix.api.collection.SiteSet;
import com.fentanix.api.collection.StorageAreaSet;
import com.fentanix.api.collection.StoragePolicySet;
import com.fentanix.api.collection.StoredSearchSet;
import com.fentanix.api.collection.SubscribableClassDefinitionSet;
import com.fentanix.api.collection.SubscribableSet;
import com.fentanix.api.collection.SubscriptionSet;
import com.fentanix.api.collection.TableDefinitionSet;
import com.fentanix.api.collection.UserSet;
import com.fentanix.api.collection.VersionableSet;
import com.fentanix.api.collection.VirtualServerSet;
import com.fentanix.api.collection.WorkflowDefinitionSet;
import com.fentanix.api.collection.XMLPropertyMappingScriptSet;

import java.io.ObjectStreamField;
import java.util.ArrayList;

/**
 * Because one class implements every one of these interfaces, an instance can be cast to whichever
 * set type a caller expects without a ClassCastException. That cast checks only the class, not the
 * elements inside the set. Adding a new set interface to this list compiles only if SetImpl or the
 * interface already provides its methods, because this class is not abstract and declares none
 * itself. Removing an interface breaks any code that casts a SubSetImpl to that type.
 */
public class SubSetImpl extends SetImpl implements IndependentObjectSet, EngineCollection, CmAuditDispositionPolicySet, CmAuditProcessingBookmarkSet,
        CmChangePreprocessorActionSet, StoredSearchSet, CmIndexRequestSet, CmDatabaseConnectionSet, CmHoldableSet, CmHoldRelationshipSet,
        CmSweepSet, CmPolicyControlledSweepSet, CmSweepJobSet, CmQueueSweepSet, CmSweepRelationshipSet, CmSweepPolicySet, CmThumbnailSet,
        CmRecoveryItemSet, CmSweepPolicyRelationshipSet, CmEventExportStoreSet, CmTextSearchAffinityGroupSet, CmSweepResultSet,
        CmPolicySweepResultSet, CmJobSweepResultSet, CmBackgroundSearchSet, CmAbstractSearchResultSet, CmAdvancedStorageAreaSet,
        CmConversionSettingsClassDefinitionSet, CmRoleClassDefinitionSet, CmElasticSearchClusterSet, CmCredentialsManagerSet,
        ClassDescriptionSet, FolderSet, ContainmentRelationshipSet, ContainableSet, VersionableSet, RelationshipSet,
        ReferentialContainmentRelationshipSet, DocumentSet, ObjectStoreSet, ClassDefinitionSet, PropertyTemplateSet, TableDefinitionSet,
        ChoiceListSet, AnnotationSet, EventActionSet, SubscriptionSet, ActionConsumerSet, DocumentLifecyclePolicySet, ActionSet,
        DocumentLifecycleActionSet, LinkSet, WorkflowDefinitionSet, DocumentClassificationActionSet, XMLPropertyMappingScriptSet,
        InstanceSubscriptionSet, ClassSubscriptionSet, InstanceWorkflowSubscriptionSet, ClassWorkflowSubscriptionSet,
        SubscribableClassDefinitionSet, SubscribableSet, SecurityPolicySet, MarkingSetSet, EventSet, SecurityPrincipalSet, GroupSet,
        UserSet, RealmSet, AddOnSet, FixedContentDeviceSet, StorageAreaSet, IndexAreaSet, SiteSet, ServerInstanceSet, VirtualServerSet,
        ContentCacheAreaSet, ComponentRelationshipSet, StoragePolicySet, PEConnectionPointSet, IsolatedRegionSet, ReplicationGroupSet,
        RepositorySet, ExternalRepositorySet, ReplicableSet, ReplicableClassDefinitionSet, ExternalClassDescriptionSet,
        CMODApplicationGroupSet, CmTivoliManagementClassSet, CmTaskSet, CmTaskRelationshipSet, CmTextSearchServerSet {

    // Fixed stream version for Java serialization; keeping it unchanged lets previously serialized
    // instances deserialize, while altering it makes them fail with InvalidClassException.
    private static final long serialVersionUID = -4846791583317622768L;

    /**
     * Constructor for SubSetImpl.
     * 
     * @param classType
     * @param al
     */
    public SubSetImpl(Class classType, ArrayList al) {
        // Both arguments go to SetImpl unchanged, and no other setup follows. The raw Class and
        // ArrayList types mean the compiler does not check element types here. Nothing in this
        // constructor checks that the list's elements match classType either.
        super(classType, al);
    }

    /**
     * This is needed for serialization. See Java spec for details.
     */
    private static final ObjectStreamField[] serialPersistentFields = { };
}
