/*
 * Exposes an object store as a typed view over a property collection inherited from
 * RepositoryImpl. Almost every accessor reads or writes one named entry, either casting collection
 * values to their specific set or list types or turning enumerated settings into stored Integer
 * codes and back. Object retrieval, locking, creation and add-on installation are handed to
 * DispatchEntries, with this store passed as the first argument. Saving snapshots the pending
 * actions, runs the inherited save, and then evicts this store's cached class descriptions if any
 * snapshotted action was a Delete. The add-on checks fetch the installation records once and
 * follow superseding add-ons when there is no direct match, and prerequisite resolution returns
 * ids in installation order, deepest prerequisites first.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.action.Delete;
import com.fentanix.api.action.PendingAction;
import com.fentanix.api.admin.AddOn;
import com.fentanix.api.admin.AddOnInstallationRecord;
import com.fentanix.api.admin.CmDatabaseConnection;
import com.fentanix.api.collection.AccessPermissionList;
import com.fentanix.api.collection.AddOnInstallationRecordList;
import com.fentanix.api.collection.ChoiceListSet;
import com.fentanix.api.collection.ClassDefinitionSet;
import com.fentanix.api.collection.ClassDescriptionSet;
import com.fentanix.api.collection.CmAuditDispositionPolicySet;
import com.fentanix.api.collection.CmAuditProcessingBookmarkSet;
import com.fentanix.api.collection.CmBackgroundSearchSet;
import com.fentanix.api.collection.CmChangePreprocessorActionSet;
import com.fentanix.api.collection.CmPolicyControlledSweepSet;
import com.fentanix.api.collection.CmQueueSweepSet;
import com.fentanix.api.collection.CmSweepJobSet;
import com.fentanix.api.collection.CmSweepPolicySet;
import com.fentanix.api.collection.CmTextSearchPartitionPropertyList;
import com.fentanix.api.collection.DocumentClassificationActionSet;
import com.fentanix.api.collection.DocumentLifecycleActionSet;
import com.fentanix.api.collection.DocumentLifecyclePolicySet;
import com.fentanix.api.collection.EventActionSet;
import com.fentanix.api.collection.FolderSet;
import com.fentanix.api.collection.IdList;
import com.fentanix.api.collection.IndexAreaSet;
import com.fentanix.api.collection.IsolatedRegionSet;
import com.fentanix.api.collection.PropertyTemplateSet;
import com.fentanix.api.collection.SecurityPolicySet;
import com.fentanix.api.collection.StorageAreaSet;
import com.fentanix.api.collection.StoragePolicySet;
import com.fentanix.api.collection.StringList;
import com.fentanix.api.collection.SubscriptionSet;
import com.fentanix.api.collection.TableDefinitionSet;
import com.fentanix.api.collection.WorkflowDefinitionSet;
import com.fentanix.api.collection.XMLPropertyMappingScriptSet;
import com.fentanix.api.constants.AuditLevel;
import com.fentanix.api.constants.CBRQueryOptimization;
import com.fentanix.api.constants.CBRQueryRankOverride;
import com.fentanix.api.constants.CBRSearchType;
import com.fentanix.api.constants.CBRSummaryType;
import com.fentanix.api.constants.ContentAccessRecordingLevel;
import com.fentanix.api.constants.DatabaseCompressionMode;
import com.fentanix.api.constants.IndexingFailureRecordingLevel;
import com.fentanix.api.constants.InstallationStatus;
import com.fentanix.api.constants.RefreshMode;
import com.fentanix.api.constants.ReservationType;
import com.fentanix.api.core.Connection;
import com.fentanix.api.core.Domain;
import com.fentanix.api.core.Factory;
import com.fentanix.api.core.Folder;
import com.fentanix.api.core.IndependentObject;
import com.fentanix.api.core.InstantiatingScope;
import com.fentanix.api.core.ObjectReference;
import com.fentanix.api.core.ObjectStore;
import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.api.property.PropertyEngineObject;
import com.fentanix.api.property.PropertyFilter;
import com.fentanix.api.util.Id;
import com.fentanix.apiimpl.meta.Cache;
import com.fentanix.apiimpl.meta.Util;

import java.io.ObjectStreamField;
import java.util.Iterator;

/**
 * ObjectStoreImpl is the implementation of the {@code ObjectStore} interface.
 */
public class ObjectStoreImpl 
    extends RepositoryImpl 
    implements InstantiatingScope, ObjectStore {

    /**
     * Java serialization reads this empty array as the declaration that default serialization
     * writes no fields declared by this class itself.
     */
    private static final ObjectStreamField[] serialPersistentFields = new ObjectStreamField[0];
    /**
     * Fixed serialization version, so serialized forms stay compatible while this value is
     * unchanged; changing it makes previously serialized instances fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = -4846791583317622768L;

    /**
     * Protected, so only this package and subclasses can construct instances directly; all three
     * arguments are passed unchanged to RepositoryImpl.
     */
    protected ObjectStoreImpl(Connection connection, String objectType,
            ObjectReferenceBase objRef) {
        super(connection, objectType, objRef);
    }
 
    @Override
	public String get_DescriptiveText() {
        // Each plain getter reads one entry by its exact property name string; a misspelled name
        // is not caught by the compiler, so the literal must match the property it is meant to
        // address.
        return getProperties().getStringValue("DescriptiveText");
    }

    @Override
	public void set_DescriptiveText(String DescriptiveText) {
      // Writes under the same property name that get_DescriptiveText reads; the two literals must
      // stay identical or the getter and setter address different entries.
      getProperties().putValue("DescriptiveText", DescriptiveText);
        return;
    }

    @Override
    public String get_LocaleName() {
        return getProperties().getStringValue("LocaleName");
    }

    public void set_LocaleName(String LocaleName) {
      getProperties().putValue("LocaleName", LocaleName);
        return;
    }

    @Override
    public StringList get_LocaleNames() {
        return getProperties().getStringListValue("LocaleNames");
    }

    public void set_LocaleNames(StringList LocaleNames) {
      getProperties().putValue("LocaleNames", LocaleNames);
        return;
    }

    @Override
	public Id get_ObjectStoreId() {
        return getProperties().getIdValue("ObjectStoreId");
    }

    public void set_ObjectStoreId(Id ObjectStoreId) {
      getProperties().putValue("ObjectStoreId", ObjectStoreId);
        return;
    }

    @Override
	public FolderSet get_TopFolders() {
        // Collection-valued properties come back from getIndependentObjectSetValue as a general
        // set and are cast to the specific set type; if the stored value has another type, the
        // cast throws ClassCastException here.
        return (FolderSet) getProperties().getIndependentObjectSetValue("TopFolders");
    }

    public void set_TopFolders(FolderSet TopFolders) {
      getProperties().putValue("TopFolders", TopFolders);
        return;
    }

    @Override
	public String get_Name() {
        return getProperties().getStringValue("Name");
    }

    public void set_Name(String Name) {
      getProperties().putValue("Name", Name);
        return;
    }

    @Override
	public AccessPermissionList get_Permissions() {
        // Permissions are a dependent object list rather than an independent object set, so this
        // getter uses getDependentObjectListValue and a list cast instead of the set pattern used
        // for folders and definitions.
        return (AccessPermissionList) getProperties().getDependentObjectListValue("Permissions");
    }

    @Override
	public void set_Permissions(AccessPermissionList Permissions) {
      getProperties().putValue("Permissions", Permissions);
        return;
    }

    @Override
    public ClassDefinitionSet get_RootClassDefinitions() {
        return (ClassDefinitionSet) getProperties().getIndependentObjectSetValue("RootClassDefinitions");
    }

    public void set_RootClassDefinitions(ClassDefinitionSet RootClassDefinitions) {
      getProperties().putValue("RootClassDefinitions", RootClassDefinitions);
        return;
    }

    @Override
	public PropertyTemplateSet get_PropertyTemplates() {
        return (PropertyTemplateSet) getProperties().getIndependentObjectSetValue("PropertyTemplates");
    }

    public void set_PropertyTemplates(PropertyTemplateSet PropertyTemplates) {
      getProperties().putValue("PropertyTemplates", PropertyTemplates);
        return;
    }

    @Override
	public ChoiceListSet get_ChoiceLists() {
        return (ChoiceListSet) getProperties().getIndependentObjectSetValue("ChoiceLists");
    }

    public void set_ChoiceLists(ChoiceListSet ChoiceLists) {
      getProperties().putValue("ChoiceLists", ChoiceLists);
        return;
    }

    @Override
	public StoragePolicySet get_StoragePolicies() {
        return (StoragePolicySet) getProperties().getIndependentObjectSetValue("StoragePolicies");
    }

    public void set_StoragePolicies(StoragePolicySet StoragePolicies) {
      getProperties().putValue("StoragePolicies", StoragePolicies);
        return;
    }

    @Override
	public Integer get_DefaultQueryTimeLimit() {
        // Numeric settings come back from getInteger32Value as a boxed Integer that can be null,
        // as the null checks in the enum getters below show, so callers must test for null before
        // unboxing.
        return getProperties().getInteger32Value("DefaultQueryTimeLimit");
    }

    @Override
	public void set_DefaultQueryTimeLimit(Integer DefaultQueryTimeLimit) {
      getProperties().putValue("DefaultQueryTimeLimit", DefaultQueryTimeLimit);
        return;
    }

    @Override
	public Integer get_MaxQueryTimeLimit() {
        return getProperties().getInteger32Value("MaxQueryTimeLimit");
    }

    @Override
	public void set_MaxQueryTimeLimit(Integer MaxQueryTimeLimit) {
      getProperties().putValue("MaxQueryTimeLimit", MaxQueryTimeLimit);
        return;
    }

    @Override
	public Folder get_RootFolder() {
        // Single object references are read through getEngineObjectValue and cast to their
        // interface type, here Folder.
        return (Folder) getProperties().getEngineObjectValue("RootFolder");
    }

    public void set_RootFolder(Folder RootFolder) {
      // The cast to EngineObjectImpl picks the putValue overload for engine objects; a Folder
      // implementation that is not an EngineObjectImpl makes the cast throw ClassCastException,
      // while null passes through the cast.
      getProperties().putValue("RootFolder", (EngineObjectImpl) RootFolder);
        return;
    }

    @Override
	public EventActionSet get_EventActions() {
        return (EventActionSet) getProperties().getIndependentObjectSetValue("EventActions");
    }

    public void set_EventActions(EventActionSet EventActions) {
      getProperties().putValue("EventActions", EventActions);
        return;
    }

    @Override
	public SubscriptionSet get_Subscriptions() {
        return (SubscriptionSet) getProperties().getIndependentObjectSetValue("Subscriptions");
    }

    public void set_Subscriptions(SubscriptionSet Subscriptions) {
      getProperties().putValue("Subscriptions", Subscriptions);
        return;
    }

    @Override
	public DocumentLifecyclePolicySet get_DocumentLifecyclePolicies() {
        return (DocumentLifecyclePolicySet) getProperties().getIndependentObjectSetValue("DocumentLifecyclePolicies");
    }

    public void set_DocumentLifecyclePolicies(DocumentLifecyclePolicySet DocumentLifecyclePolicies) {
      getProperties().putValue("DocumentLifecyclePolicies", DocumentLifecyclePolicies);
        return;
    }

    @Override
	public DocumentLifecycleActionSet get_DocumentLifecycleActions() {
        return (DocumentLifecycleActionSet) getProperties().getIndependentObjectSetValue("DocumentLifecycleActions");
    }

    public void set_DocumentLifecycleActions(DocumentLifecycleActionSet DocumentLifecycleActions) {
      getProperties().putValue("DocumentLifecycleActions", DocumentLifecycleActions);
        return;
    }

    @Override
	public DocumentClassificationActionSet get_DocumentClassificationActions() {
        return (DocumentClassificationActionSet) getProperties().getIndependentObjectSetValue("DocumentClassificationActions");
    }

    public void set_DocumentClassificationActions(DocumentClassificationActionSet DocumentClassificationActions) {
      getProperties().putValue("DocumentClassificationActions", DocumentClassificationActions);
        return;
    }

    @Override
	public XMLPropertyMappingScriptSet get_XMLPropertyMappingScripts() {
        return (XMLPropertyMappingScriptSet) getProperties().getIndependentObjectSetValue("XMLPropertyMappingScripts");
    }

    public void set_XMLPropertyMappingScripts(XMLPropertyMappingScriptSet XMLPropertyMappingScripts) {
      getProperties().putValue("XMLPropertyMappingScripts", XMLPropertyMappingScripts);
        return;
    }

    @Override
	public WorkflowDefinitionSet get_WorkflowDefinitions() {
        return (WorkflowDefinitionSet) getProperties().getIndependentObjectSetValue("WorkflowDefinitions");
    }

    public void set_WorkflowDefinitions(WorkflowDefinitionSet WorkflowDefinitions) {
      getProperties().putValue("WorkflowDefinitions", WorkflowDefinitions);
        return;
    }

    @Override
	public TableDefinitionSet get_TableDefinitions() {
        return (TableDefinitionSet) getProperties().getIndependentObjectSetValue("TableDefinitions");
    }

    public void set_TableDefinitions(TableDefinitionSet TableDefinitions) {
      getProperties().putValue("TableDefinitions", TableDefinitions);
        return;
    }

    @Override
	public SecurityPolicySet get_SecurityPolicies() {
        return (SecurityPolicySet) getProperties().getIndependentObjectSetValue("SecurityPolicies");
    }

    public void set_SecurityPolicies(SecurityPolicySet SecurityPolicies) {
      getProperties().putValue("SecurityPolicies", SecurityPolicies);
        return;
    }

    @Override
	public String get_SymbolicName() {
        return getProperties().getStringValue("SymbolicName");
    }

    @Override
	public void set_SymbolicName(String SymbolicName) {
      getProperties().putValue("SymbolicName", SymbolicName);
        return;
    }

    @Override
	public ReservationType get_DefaultReservationType() {
        // Enumerated settings are stored as 32-bit integer codes; a null code returns null before
        // getInstanceFromInt is called, so an unset property never reaches the lookup.
        Integer tmpInteger = getProperties().getInteger32Value("DefaultReservationType");
        if (tmpInteger == null) {
            return null;
        } else {
            return ReservationType.getInstanceFromInt(tmpInteger);
        }
    }

    @Override
	public void set_DefaultReservationType(ReservationType DefaultReservationType) {
        // The null is cast to Integer so it goes to the same putValue overload as the
        // Integer.valueOf branch; clearing and setting the value both write an Integer-typed entry
        // under one name.
        if (DefaultReservationType == null) {
      getProperties().putValue("DefaultReservationType", (Integer) null);
        } else {
      // getValue yields the integer code that get_DefaultReservationType later passes to
      // getInstanceFromInt, so a value written here reads back through that same code.
      getProperties().putValue("DefaultReservationType", Integer.valueOf(DefaultReservationType.getValue()));
        }
        return;
    }

    @Override
	public ContentAccessRecordingLevel get_ContentAccessRecordingLevel() {
        // Same null-guarded code-to-enum conversion as get_DefaultReservationType; every enum
        // getter in this class follows it.
        Integer tmpInteger = getProperties().getInteger32Value("ContentAccessRecordingLevel");
        if (tmpInteger == null) {
            return null;
        } else {
            return ContentAccessRecordingLevel.getInstanceFromInt(tmpInteger);
        }
    }

    @Override
	public void set_ContentAccessRecordingLevel(ContentAccessRecordingLevel ContentAccessRecordingLevel) {
        // Same Integer-typed null handling as set_DefaultReservationType, used by every enum
        // setter in this class.
        if (ContentAccessRecordingLevel == null) {
      getProperties().putValue("ContentAccessRecordingLevel", (Integer) null);
        } else {
      getProperties().putValue("ContentAccessRecordingLevel", Integer.valueOf(ContentAccessRecordingLevel.getValue()));
        }
        return;
    }

    @Override
	public AuditLevel get_AuditLevel() {
        Integer tmpInteger = getProperties().getInteger32Value("AuditLevel");
        if (tmpInteger == null) {
            return null;
        } else {
            return AuditLevel.getInstanceFromInt(tmpInteger);
        }
    }

    @Override
	public void set_AuditLevel(AuditLevel AuditLevel) {
        if (AuditLevel == null) {
      getProperties().putValue("AuditLevel", (Integer) null);
        } else {
      getProperties().putValue("AuditLevel", Integer.valueOf(AuditLevel.getValue()));
        }
        return;
    }

    @Override
	public Boolean get_ForceCaseInsensitiveSearch() {
        return getProperties().getBooleanValue("ForceCaseInsensitiveSearch");
    }

    @Override
	public void set_ForceCaseInsensitiveSearch(Boolean ForceCaseInsensitiveSearch) {
      getProperties().putValue("ForceCaseInsensitiveSearch", ForceCaseInsensitiveSearch);
        return;
    }

    @Override
	public StorageAreaSet get_StorageAreas() {
        return (StorageAreaSet) getProperties().getIndependentObjectSetValue("StorageAreas");
    }

    public void set_StorageAreas(StorageAreaSet StorageAreas) {
      getProperties().putValue("StorageAreas", StorageAreas);
        return;
    }

    @Override
	public Domain get_Domain() {
        // The add-on methods at the end of this class read the domain through this getter to fetch
        // AddOn objects, so they depend on this property being readable.
        return (Domain) getProperties().getEngineObjectValue("Domain");
    }

    public void set_Domain(Domain Domain) {
      // Same EngineObjectImpl cast as set_RootFolder, with the same ClassCastException for other
      // Domain implementations.
      getProperties().putValue("Domain", (EngineObjectImpl) Domain);
        return;
    }

    @Override
	public IndexAreaSet get_IndexAreas() {
        return (IndexAreaSet) getProperties().getIndependentObjectSetValue("IndexAreas");
    }

    public void set_IndexAreas(IndexAreaSet IndexAreas) {
      getProperties().putValue("IndexAreas", IndexAreas);
        return;
    }

    @Override
	public Integer get_FullTextRowMax() {
        return getProperties().getInteger32Value("FullTextRowMax");
    }

    @Override
	public void set_FullTextRowMax(Integer FullTextRowMax) {
      getProperties().putValue("FullTextRowMax", FullTextRowMax);
        return;
    }

    @Override
	public Integer get_FullTextRowDefault() {
        return getProperties().getInteger32Value("FullTextRowDefault");
    }

    @Override
	public void set_FullTextRowDefault(Integer FullTextRowDefault) {
      getProperties().putValue("FullTextRowDefault", FullTextRowDefault);
        return;
    }

    @Override
	public AddOnInstallationRecordList get_AddOnInstallationRecords() {
        // Returns the property value as it stands; isAddOnInstalled and
        // determinePrerequisiteAddOnIds do not use this getter but fetch the same property with a
        // filter that includes dependents.
        return (AddOnInstallationRecordList) getProperties().getDependentObjectListValue("AddOnInstallationRecords");
    }

    public void set_AddOnInstallationRecords(AddOnInstallationRecordList AddOnInstallationRecords) {
      getProperties().putValue("AddOnInstallationRecords", AddOnInstallationRecords);
        return;
    }
    
    @Override
    public Integer get_SecurityDescCacheMaxEntries() {
        return getProperties().getInteger32Value("SecurityDescCacheMaxEntries");
    }

    @Override
	public void set_SecurityDescCacheMaxEntries(Integer SecurityDescCacheMaxEntries) {
      getProperties().putValue("SecurityDescCacheMaxEntries", SecurityDescCacheMaxEntries);
        return;
    }

    @Override
	public Integer get_ObjectSecurityCacheMaxEntries() {
        return getProperties().getInteger32Value("ObjectSecurityCacheMaxEntries");
    }

    @Override
	public void set_ObjectSecurityCacheMaxEntries(Integer ObjectSecurityCacheMaxEntries) {
      getProperties().putValue("ObjectSecurityCacheMaxEntries", ObjectSecurityCacheMaxEntries);
        return;
    }

    @Override
	public Integer get_ObjectSecurityCacheEntryTTL() {
        return getProperties().getInteger32Value("ObjectSecurityCacheEntryTTL");
    }

    @Override
	public void set_ObjectSecurityCacheEntryTTL(Integer ObjectSecurityCacheEntryTTL) {
      getProperties().putValue("ObjectSecurityCacheEntryTTL", ObjectSecurityCacheEntryTTL);
        return;
    }

    @Override
	public Integer get_FolderCacheMaxEntries() {
        return getProperties().getInteger32Value("FolderCacheMaxEntries");
    }

    @Override
	public void set_FolderCacheMaxEntries(Integer FolderCacheMaxEntries) {
      getProperties().putValue("FolderCacheMaxEntries", FolderCacheMaxEntries);
        return;
    }

    @Override
	public Integer get_FolderCacheReapFrequency() {
        return getProperties().getInteger32Value("FolderCacheReapFrequency");
    }

    @Override
	public void set_FolderCacheReapFrequency(Integer FolderCacheReapFrequency) {
      getProperties().putValue("FolderCacheReapFrequency", FolderCacheReapFrequency);
        return;
    }

    @Override
	public Integer get_FolderCacheMaxAgeDelta() {
        return getProperties().getInteger32Value("FolderCacheMaxAgeDelta");
    }

    @Override
	public void set_FolderCacheMaxAgeDelta(Integer FolderCacheMaxAgeDelta) {
      getProperties().putValue("FolderCacheMaxAgeDelta", FolderCacheMaxAgeDelta);
        return;
    }

    @Override
	public String get_DatabaseIndexStorageLocation() {
        return getProperties().getStringValue("DatabaseIndexStorageLocation");
    }

    @Override
	public void set_DatabaseIndexStorageLocation(String DatabaseIndexStorageLocation) {
      getProperties().putValue("DatabaseIndexStorageLocation", DatabaseIndexStorageLocation);
        return;
    }

    @Override
	public String get_DatabaseTableStorageLocation() {
        return getProperties().getStringValue("DatabaseTableStorageLocation");
    }

    @Override
	public void set_DatabaseTableStorageLocation(String DatabaseTableStorageLocation) {
      getProperties().putValue("DatabaseTableStorageLocation", DatabaseTableStorageLocation);
        return;
    }

    @Override
	public String get_DatabaseLOBStorageLocation() {
        return getProperties().getStringValue("DatabaseLOBStorageLocation");
    }

    @Override
	public void set_DatabaseLOBStorageLocation(String DatabaseLOBStorageLocation) {
      getProperties().putValue("DatabaseLOBStorageLocation", DatabaseLOBStorageLocation);
        return;
    }

    
    @Override
	public String get_SchemaVersion() {
        return getProperties().getStringValue("SchemaVersion");
    }

    public void set_SchemaVersion(String SchemaVersion) {
      getProperties().putValue("SchemaVersion", SchemaVersion);
        return;
    }

    @Override
	public CBRSearchType get_CBRSearchType() {
        Integer tmpInteger = getProperties().getInteger32Value("CBRSearchType");
        if (tmpInteger == null) {
            return null;
        } else {
            return CBRSearchType.getInstanceFromInt(tmpInteger);
        }
    }

    @Override
	public void set_CBRSearchType(CBRSearchType CBRSearchType) {
        if (CBRSearchType == null) {
      getProperties().putValue("CBRSearchType", (Integer) null);
        } else {
      getProperties().putValue("CBRSearchType", Integer.valueOf(CBRSearchType.getValue()));
        }
        return;
    }

    @Override
	public Boolean get_TextSearchEnabled() {
        return getProperties().getBooleanValue("TextSearchEnabled");
    }

    @Override
	public void set_TextSearchEnabled(Boolean TextSearchEnabled) {
      getProperties().putValue("TextSearchEnabled", TextSearchEnabled);
        return;
    }

    @Override
	public CmTextSearchPartitionPropertyList get_PartitioningProperties() {
        // A dependent object list like Permissions and AddOnInstallationRecords, so it is read
        // with getDependentObjectListValue rather than the set accessor.
        return (CmTextSearchPartitionPropertyList) getProperties().getDependentObjectListValue("PartitioningProperties");
    }

    public void set_PartitioningProperties(CmTextSearchPartitionPropertyList PartitioningProperties) {
      getProperties().putValue("PartitioningProperties", PartitioningProperties);
        return;
    }

    @Override
	public CmAuditDispositionPolicySet get_AuditDispositionPolicies() {
        return (CmAuditDispositionPolicySet) getProperties().getIndependentObjectSetValue("AuditDispositionPolicies");
    }

    public void set_AuditDispositionPolicies(CmAuditDispositionPolicySet AuditDispositionPolicies) {
      getProperties().putValue("AuditDispositionPolicies", AuditDispositionPolicies);
        return;
    }

    @Override
	public CmAuditProcessingBookmarkSet get_AuditProcessingBookmarks() {
        return (CmAuditProcessingBookmarkSet) getProperties().getIndependentObjectSetValue("AuditProcessingBookmarks");
    }

    public void set_AuditProcessingBookmarks(CmAuditProcessingBookmarkSet AuditProcessingBookmarks) {
      getProperties().putValue("AuditProcessingBookmarks", AuditProcessingBookmarks);
        return;
    }

    @Override
	public Boolean get_TableOverflowEnabled() {
        return getProperties().getBooleanValue("TableOverflowEnabled");
    }

    @Override
	public void set_TableOverflowEnabled(Boolean TableOverflowEnabled) {
      getProperties().putValue("TableOverflowEnabled", TableOverflowEnabled);
        return;
    }

    @Override
	public String get_DatabaseSchemaName() {
        return getProperties().getStringValue("DatabaseSchemaName");
    }

    @Override
	public void set_DatabaseSchemaName(String DatabaseSchemaName) {
      getProperties().putValue("DatabaseSchemaName", DatabaseSchemaName);
        return;
    }

    @Override
	public CmChangePreprocessorActionSet get_ChangePreprocessorActions() {
        return (CmChangePreprocessorActionSet) getProperties().getIndependentObjectSetValue("ChangePreprocessorActions");
    }

    public void set_ChangePreprocessorActions(CmChangePreprocessorActionSet ChangePreprocessorActions) {
      getProperties().putValue("ChangePreprocessorActions", ChangePreprocessorActions);
        return;
    }

    @Override
	public IndexingFailureRecordingLevel get_IndexingFailureRecordingLevel() {
        Integer tmpInteger = getProperties().getInteger32Value("IndexingFailureRecordingLevel");
        if (tmpInteger == null) {
            return null;
        } else {
            return IndexingFailureRecordingLevel.getInstanceFromInt(tmpInteger);
        }
    }

    @Override
	public void set_IndexingFailureRecordingLevel(IndexingFailureRecordingLevel IndexingFailureRecordingLevel) {
        if (IndexingFailureRecordingLevel == null) {
      getProperties().putValue("IndexingFailureRecordingLevel", (Integer) null);
        } else {
      getProperties().putValue("IndexingFailureRecordingLevel", Integer.valueOf(IndexingFailureRecordingLevel.getValue()));
        }
        return;
    }

    @Override
	public CmDatabaseConnection get_DatabaseConnection() {
        return (CmDatabaseConnection) getProperties().getEngineObjectValue("DatabaseConnection");
    }

	public void set_DatabaseConnection(CmDatabaseConnection DatabaseConnection) {
      // Same EngineObjectImpl cast as set_RootFolder.
      getProperties().putValue("DatabaseConnection", (EngineObjectImpl) DatabaseConnection);
        return;
    }

	public Integer get_SubscriptionCacheMaxEntries() {
        return getProperties().getInteger32Value("SubscriptionCacheMaxEntries");
    }

	public void set_SubscriptionCacheMaxEntries(Integer SubscriptionCacheMaxEntries) {
      getProperties().putValue("SubscriptionCacheMaxEntries", SubscriptionCacheMaxEntries);
        return;
    }

	public CBRQueryOptimization get_CBRQueryOptimization() {
        Integer tmpInteger = getProperties().getInteger32Value("CBRQueryOptimization");
        if (tmpInteger == null) {
            return null;
        } else {
            return CBRQueryOptimization.getInstanceFromInt(tmpInteger);
        }
    }

	public void set_CBRQueryOptimization(CBRQueryOptimization CBRQueryOptimization) {
        if (CBRQueryOptimization == null) {
      getProperties().putValue("CBRQueryOptimization", (Integer) null);
        } else {
      getProperties().putValue("CBRQueryOptimization", Integer.valueOf(CBRQueryOptimization.getValue()));
        }
        return;
    }

	public Integer get_CBRQueryDynamicThreshold() {
        return getProperties().getInteger32Value("CBRQueryDynamicThreshold");
    }

	public void set_CBRQueryDynamicThreshold(Integer CBRQueryDynamicThreshold) {
      getProperties().putValue("CBRQueryDynamicThreshold", CBRQueryDynamicThreshold);
        return;
    }

	public CBRQueryRankOverride get_CBRQueryRankOverride() {
        Integer tmpInteger = getProperties().getInteger32Value("CBRQueryRankOverride");
        if (tmpInteger == null) {
            return null;
        } else {
            return CBRQueryRankOverride.getInstanceFromInt(tmpInteger);
        }
    }

	public void set_CBRQueryRankOverride(CBRQueryRankOverride CBRQueryRankOverride) {
        if (CBRQueryRankOverride == null) {
      getProperties().putValue("CBRQueryRankOverride", (Integer) null);
        } else {
      getProperties().putValue("CBRQueryRankOverride", Integer.valueOf(CBRQueryRankOverride.getValue()));
        }
        return;
    }

	public Integer get_QueryDatabaseTimeout() {
        return getProperties().getInteger32Value("QueryDatabaseTimeout");
    }

	public void set_QueryDatabaseTimeout(Integer QueryDatabaseTimeout) {
      getProperties().putValue("QueryDatabaseTimeout", QueryDatabaseTimeout);
        return;
    }

	public String get_JNDIDataSource() {
        return getProperties().getStringValue("JNDIDataSource");
    }

	public void set_JNDIDataSource(String JNDIDataSource) {
      getProperties().putValue("JNDIDataSource", JNDIDataSource);
    }

	public String get_JNDIXADataSource() {
        return getProperties().getStringValue("JNDIXADataSource");
    }

	public void set_JNDIXADataSource(String JNDIXADataSource) {
      getProperties().putValue("JNDIXADataSource", JNDIXADataSource);
    }

	public String get_CBRLocale() {
        return getProperties().getStringValue("CBRLocale");
    }

	public void set_CBRLocale(String CBRLocale) {
      getProperties().putValue("CBRLocale", CBRLocale);
    }

	public String get_VerityPartitionProperty() {
        return getProperties().getStringValue("VerityPartitionProperty");
    }

	public void set_VerityPartitionProperty(String VerityPartitionProperty) {
      getProperties().putValue("VerityPartitionProperty", VerityPartitionProperty);
    }

	public Integer get_VerityPartitionInterval() {
        return getProperties().getInteger32Value("VerityPartitionInterval");
    }

	public void set_VerityPartitionInterval(Integer VerityPartitionInterval) {
      getProperties().putValue("VerityPartitionInterval", VerityPartitionInterval);
    }

	public Boolean get_CBRPreFilterEnabled() {
        return getProperties().getBooleanValue("CBRPreFilterEnabled");
    }

	public void set_CBRPreFilterEnabled(Boolean CBRPreFilterEnabled) {
      getProperties().putValue("CBRPreFilterEnabled", CBRPreFilterEnabled);
    }

	/**
	 * The type is written fully qualified because it is not among the imports; reading and writing
	 * follow the same engine-object pattern as RootFolder.
	 */
	public com.fentanix.api.admin.VerityDomainConfiguration get_VerityDomainConfiguration() {
        return (com.fentanix.api.admin.VerityDomainConfiguration) getProperties().getEngineObjectValue("VerityDomainConfiguration");
    }

	public void set_VerityDomainConfiguration(com.fentanix.api.admin.VerityDomainConfiguration VerityDomainConfiguration) {
      getProperties().putValue("VerityDomainConfiguration", (EngineObjectImpl) VerityDomainConfiguration);
    }

	/**
	 * This class has a getter but no setter for DatabaseType; the conditional expression performs
	 * the same null-guarded conversion as the other enum getters.
	 */
	public com.fentanix.api.constants.DatabaseType get_DatabaseType() {
        Integer tmpInteger = getProperties().getInteger32Value("DatabaseType");
        return tmpInteger == null ? null : com.fentanix.api.constants.DatabaseType.getInstanceFromInt(tmpInteger);
    }

	public String get_TextSearchIndexingLanguage() {
        return getProperties().getStringValue("TextSearchIndexingLanguage");
    }

	public void set_TextSearchIndexingLanguage(String TextSearchIndexingLanguage) {
      getProperties().putValue("TextSearchIndexingLanguage", TextSearchIndexingLanguage);
    }

	public StringList get_TextSearchIndexingLanguages() {
        return getProperties().getStringListValue("TextSearchIndexingLanguages");
    }

	public void set_TextSearchIndexingLanguages(StringList TextSearchIndexingLanguages) {
      getProperties().putValue("TextSearchIndexingLanguages", TextSearchIndexingLanguages);
        return;
    }

	public IsolatedRegionSet get_IsolatedRegions() {
        return (IsolatedRegionSet) getProperties().getIndependentObjectSetValue("IsolatedRegions");
    }

    public void set_IsolatedRegions(IsolatedRegionSet IsolatedRegions) {
      getProperties().putValue("IsolatedRegions", IsolatedRegions);
        return;
    }

	public CmPolicyControlledSweepSet get_PolicyControlledSweeps() {
        return (CmPolicyControlledSweepSet) getProperties().getIndependentObjectSetValue("PolicyControlledSweeps");
    }

    public void set_PolicyControlledSweeps(CmPolicyControlledSweepSet PolicyControlledSweeps) {
      getProperties().putValue("PolicyControlledSweeps", PolicyControlledSweeps);
        return;
    }

	public CmQueueSweepSet get_QueueSweeps() {
        return (CmQueueSweepSet) getProperties().getIndependentObjectSetValue("QueueSweeps");
    }

    public void set_QueueSweeps(CmQueueSweepSet QueueSweeps) {
      getProperties().putValue("QueueSweeps", QueueSweeps);
        return;
    }

	public CmSweepJobSet get_SweepJobs() {
        return (CmSweepJobSet) getProperties().getIndependentObjectSetValue("SweepJobs");
    }

    public void set_SweepJobs(CmSweepJobSet SweepJobs) {
      getProperties().putValue("SweepJobs", SweepJobs);
        return;
    }

	public CmSweepPolicySet get_SweepPolicies() {
        return (CmSweepPolicySet) getProperties().getIndependentObjectSetValue("SweepPolicies");
    }

    public void set_SweepPolicies(CmSweepPolicySet SweepPolicies) {
      getProperties().putValue("SweepPolicies", SweepPolicies);
        return;
    }

	public CBRSummaryType get_CBRSummaryType() {
        Integer tmpInteger = getProperties().getInteger32Value("CBRSummaryType");
        if (tmpInteger == null) {
            return null;
        } else {
            return CBRSummaryType.getInstanceFromInt(tmpInteger);
        }
    }

	public void set_CBRSummaryType(CBRSummaryType CBRSummaryType) {
        if (CBRSummaryType == null) {
      getProperties().putValue("CBRSummaryType", (Integer) null);
        } else {
      getProperties().putValue("CBRSummaryType", Integer.valueOf(CBRSummaryType.getValue()));
        }
        return;
    }

	public Integer get_CBRSummaryIndexingSize() {
        return getProperties().getInteger32Value("CBRSummaryIndexingSize");
    }

	public void set_CBRSummaryIndexingSize(Integer CBRSummaryIndexingSize) {
      getProperties().putValue("CBRSummaryIndexingSize", CBRSummaryIndexingSize);
        return;
    }

	public Integer get_CBRSummaryResultSize() {
        return getProperties().getInteger32Value("CBRSummaryResultSize");
    }

	public void set_CBRSummaryResultSize(Integer CBRSummaryResultSize) {
      getProperties().putValue("CBRSummaryResultSize", CBRSummaryResultSize);
        return;
    }

	public Integer get_AdvancedStorageDeletionDelay() {
        return getProperties().getInteger32Value("AdvancedStorageDeletionDelay");
    }

	public void set_AdvancedStorageDeletionDelay(Integer AdvancedStorageDeletionDelay) {
      getProperties().putValue("AdvancedStorageDeletionDelay", AdvancedStorageDeletionDelay);
        return;
    }

    @Override
	public Boolean get_UseSequentialIds() {
        return getProperties().getBooleanValue("UseSequentialIds");
    }

	public void set_UseSequentialIds(Boolean UseSequentialIds) {
      getProperties().putValue("UseSequentialIds", UseSequentialIds);
        return;
    }

	public CmBackgroundSearchSet get_BackgroundSearches() {
        return (CmBackgroundSearchSet) getProperties().getIndependentObjectSetValue("BackgroundSearches");
    }

    public void set_BackgroundSearches(CmBackgroundSearchSet BackgroundSearches) {
      getProperties().putValue("BackgroundSearches", BackgroundSearches);
        return;
    }

	public Integer get_SecurityIdMappingCacheMaxEntries() {
        return getProperties().getInteger32Value("SecurityIdMappingCacheMaxEntries");
    }

	public void set_SecurityIdMappingCacheMaxEntries(Integer SecurityIdMappingCacheMaxEntries) {
      getProperties().putValue("SecurityIdMappingCacheMaxEntries", SecurityIdMappingCacheMaxEntries);
        return;
    }

	public DatabaseCompressionMode get_DatabaseCompressionMode() {
        Integer tmpInteger = getProperties().getInteger32Value("DatabaseCompressionMode");
        if (tmpInteger == null) {
            return null;
        } else {
            return DatabaseCompressionMode.getInstanceFromInt(tmpInteger);
        }
    }

	public void set_DatabaseCompressionMode(DatabaseCompressionMode DatabaseCompressionMode) {
        if (DatabaseCompressionMode == null) {
      getProperties().putValue("DatabaseCompressionMode", (Integer) null);
        } else {
      getProperties().putValue("DatabaseCompressionMode", Integer.valueOf(DatabaseCompressionMode.getValue()));
        }
        return;
    }

	public Integer get_RoleCacheEntryTTL() {
        return getProperties().getInteger32Value("RoleCacheEntryTTL");
    }

	public void set_RoleCacheEntryTTL(Integer RoleCacheEntryTTL) {
      getProperties().putValue("RoleCacheEntryTTL", RoleCacheEntryTTL);
        return;
    }

	public Integer get_RoleCacheMaxEntries() {
        return getProperties().getInteger32Value("RoleCacheMaxEntries");
    }

	public void set_RoleCacheMaxEntries(Integer RoleCacheMaxEntries) {
      getProperties().putValue("RoleCacheMaxEntries", RoleCacheMaxEntries);
        return;
    }

	public Integer get_RoleCacheCheckInterval() {
        return getProperties().getInteger32Value("RoleCacheCheckInterval");
    }

	public void set_RoleCacheCheckInterval(Integer RoleCacheCheckInterval) {
      getProperties().putValue("RoleCacheCheckInterval", RoleCacheCheckInterval);
        return;
    }

    @Override
	public IndependentObject fetchAndLockObject(String classIdent, String objectIdent, 
    		long msLease, String principal, PropertyFilter filter) {
            // Delegates to DispatchEntries with this store first; msLease and principal pass
            // through unchanged, and the string objectIdent is what separates this overload from
            // the Id-based fetchAndLockObject further down.
            return(DispatchEntries.FetchAndLockObject_123(this, 
            		classIdent, objectIdent, msLease, principal, filter));
    }
    
    @Override
	public void installAddOn(AddOn addOn) {
        // No installed or prerequisite check happens here before delegating; isAddOnInstalled and
        // determinePrerequisiteAddOnIds below are separate calls a caller can make first.
        DispatchEntries.InstallAddOn_141(this,
                                        addOn);
    }
    
    @Override
	public IndependentObject getObject(String classIdent, String objectIdent) {
        // Unlike fetchObject, getObject takes no PropertyFilter; both overloads pass their
        // identifiers through untouched.
        return(DispatchEntries.getObject(this,
                classIdent, objectIdent));
     }
    
    @Override
	public IndependentObject getObject(String classIdent, Id objectId) {
        return(DispatchEntries.getObject(this,
                classIdent, objectId));
     }
    
    @Override
	public IndependentObject fetchObject(String classIdent, String objectIdent, 
    		PropertyFilter filter) {
        // The string-identifier fetch goes to FetchObject_28, while the Id overload below goes to
        // fetchObject, so the two overloads reach different entry points in DispatchEntries.
        return(DispatchEntries.FetchObject_28(this,
        		classIdent, objectIdent, filter));
 }
    
    @Override
	public IndependentObject fetchObject(String classIdent, Id objectId, 
    		PropertyFilter filter) {
        return(DispatchEntries.fetchObject(this,
        		classIdent, objectId, filter));
 }
    
    @Override
	public IndependentObject fetchAndLockObject(String classIdent, Id objectId, 
    		long msLease, String principal, PropertyFilter filter) {
        return(DispatchEntries.fetchAndLockObject(this,
        		classIdent, objectId, msLease, principal, filter));
 }
    
    @Override
	public IndependentObject createObject(String classIdent) {
        // Passing null as the object id is the only difference from createObject(String, Id);
        // DispatchEntries receives that null as its id argument.
        return(DispatchEntries.createObject(this, 
        		classIdent, null));
 }
    
    @Override
	public IndependentObject createObject(String classIdent, Id objectId) {
        return(DispatchEntries.createObject(this, 
        		classIdent, objectId));
 }
    
    /**
     * Returns the class descriptions cached for this ObjectStore, if any;
     * otherwise the value of the ClassDescriptions property.
     */
    @Override
    public ClassDescriptionSet get_ClassDescriptions() {
    
        // Util.INSTANCE looks up class descriptions cached for this store; a non-null result skips
        // the property read entirely, and save below evicts that cache through Cache after
        // deletions.
        ClassDescriptionSet cds = Util.INSTANCE.getClassDescriptions(this);
        
        // Return cached class descriptions, if any.
        if (cds != null) {
            return cds;
        }

        return (ClassDescriptionSet) getProperties().getIndependentObjectSetValue("ClassDescriptions");
    }

    public void set_ClassDescriptions(ClassDescriptionSet ClassDescriptions) {
      // Stores the set only in the property collection; get_ClassDescriptions still prefers the
      // cached set, so while a cache entry exists, the value written here is not what the getter
      // returns.
      getProperties().putValue("ClassDescriptions", ClassDescriptions);
        return;
    }
    
    /**
     * 
     * @param  refreshMode  refresh mode
     * @param  filter  filter
     */
    @Override
	public final void save(RefreshMode refreshMode,
            PropertyFilter filter) {
    
        // Determine if pending actions include a deletion
        // that necessitates a cache evict for ClassDescriptions,
        // following the engine operation.
        
        // Get pending actions before engine operation.
        PendingAction[] pa = getPendingActions();

        // The inherited save runs before any eviction; if it throws, the exception leaves this
        // method before the loop, so the cache is cleared only after a save that returned
        // normally.
        super.save(refreshMode, filter);

        // Walks the snapshot taken above, not a fresh getPendingActions call; with an empty
        // snapshot the loop does nothing and the cached descriptions are kept.
        for (int i = 0; i < pa.length; i++) {
            // instanceof also matches subclasses of Delete and is false for a null element, so
            // null entries in the snapshot are passed over.
            if (pa[i] instanceof Delete) {
                // We needn't check the object's class before
                // evicting classDescriptions -- it's cheaper to
                // clear than to check class.
                Cache cache = Cache.getDefaultInstance(this);
                // Eviction is keyed by getScope() rather than by the deleted object; the loop does
                // not stop at the first match, so a save with two Delete actions runs the eviction
                // twice.
                cache.evictClassDescriptions(this.getScope());
            }
        }
        
        return;
    }

    @Override
    public boolean isAddOnInstalled(Id addOnId) {
        // A fresh filter per call; setLevelDependents(true) asks fetchProperty to include
        // dependent objects, which the installation records are, since they are read as a
        // dependent object list.
        PropertyFilter pf = new PropertyFilter();
        
        pf.setLevelDependents(true);

        // Read through fetchProperty rather than get_AddOnInstallationRecords, and the resulting
        // list is handed to the private overload, which uses it for the whole superseding walk.
        AddOnInstallationRecordList aoirl = 
            (AddOnInstallationRecordList)
            fetchProperty("AddOnInstallationRecords", pf).
            getDependentObjectListValue();
        
        return isAddOnInstalled(addOnId, aoirl);
    }

    /**
     * Returns true when addOnId, or an add-on that supersedes it, is referenced by an INSTALLED
     * record in aoirl; recursive calls reuse the same aoirl, so the records are fetched once per
     * public call.
     */
    private boolean isAddOnInstalled(Id addOnId, AddOnInstallationRecordList aoirl) {
        AddOnInstallationRecord aoir = null;

        // Collects the identities of installed add-ons that did not match directly; it is used
        // only by the superseding check after the loop.
        IdList installedIds = Factory.IdList.createList();
        
        // A raw Iterator, so each element is cast to AddOnInstallationRecord; an element of
        // another type would throw ClassCastException.
        Iterator iter = aoirl.iterator();
        
        while (iter.hasNext()) {
            aoir = (AddOnInstallationRecord)iter.next();

            InstallationStatus is = aoir.get_InstallationStatus();
            
            // Only records in INSTALLED status count; a record in any other status neither matches
            // nor enters installedIds.
            if (is.equals(InstallationStatus.INSTALLED)) {
                
                // The AddOn reference is read as a raw PropertyEngineObject rather than through a
                // getter, and its identity comes from the object reference; a record whose AddOn
                // entry is null is skipped.
                PropertyEngineObject peo = 
                    (PropertyEngineObject)aoir.getProperties().get("AddOn");
            
                if (peo != null) {
                    ObjectReference or = peo.getObjectReference();
                    // Builds an Id from the reference's identity string so it can be compared with
                    // addOnId by equals.
                    Id installedId = new Id(or.getObjectIdentity());
                    if (addOnId.equals(installedId)) {
                        // Returns at the first direct match, so installedIds may hold only the
                        // earlier records; the superseding check below runs only when no record
                        // matched.
                        return true;
                    }
                    installedIds.add(installedId);
                }
            }
        }

        // Check for superseding addon.
        AddOn supersedingAddOn = null;
        // The lookup runs in this store's domain; a not-found result leaves supersedingAddOn null,
        // so the method skips the block below and returns false, while any other
        // EngineRuntimeException propagates to the caller.
        try {
            supersedingAddOn = 
                Factory.AddOn.fetchSupersedingInstance(this.get_Domain(), addOnId, null);
        } catch (EngineRuntimeException ere) {
            // E_OBJECT_NOT_FOUND means there is no superseding AddOn
            // for the id that was passed in.
            if (!ere.getExceptionCode().equals(ExceptionCode.E_OBJECT_NOT_FOUND)) {
                // Nothing to return here. Just rethrow the exception.
                throw ere;
            }
        }
        
        if (supersedingAddOn != null) {
            Id supersedingId = supersedingAddOn.get_Id();
            // This equality, or a not-found lookup, is what ends the chain of recursive calls made
            // in the loop below.
            if (addOnId.equals(supersedingId)) {
                // Didn't find our AddOn already installed and no further way
                // to determine one way or another
                return false;
            }
            
            // Found a superseding AddOn. Eliminate here if superseding
            // addon is installed. If not, then have to check if superseding
            // addons superseding addon, if any, is installed...
            for (int i = 0; i < installedIds.size(); i++) {
                // For installed ids [B, D] and A superseded by C: at i=0 C is compared with B,
                // then the method asks recursively whether C is installed; at i=1 it compares C
                // with D and recurses again. With installedIds empty, the loop body never runs, so
                // neither check happens and the result is false.
                if (supersedingId.equals(installedIds.get(i))) {
                    // Our addOn is already installed.
                    return true;
                } else if (isAddOnInstalled(supersedingId, aoirl)) {
                    // Our addOn is already installed.
                    return true;
                }
            }
        }
        
        // Didn't find our AddOn already installed and no further way
        // to determine one way or another
        return false;
    }
   
    /**
     * Returns an empty list when the add-on, or one that supersedes it, is already installed;
     * otherwise it returns the ids to install in order, each prerequisite before the add-on that
     * needs it.
     */
    @Override
    public IdList determinePrerequisiteAddOnIds(Id addOnId) {
        IdList prereqIds = Factory.IdList.createList();

        PropertyFilter pf = new PropertyFilter();
        
        // Same dependent-inclusive filter as isAddOnInstalled; the records are fetched once here
        // and reused for every installed check during the walk below.
        pf.setLevelDependents(true);

        AddOnInstallationRecordList aoirl = 
            (AddOnInstallationRecordList)
            fetchProperty("AddOnInstallationRecords", pf).
            getDependentObjectListValue();

        // The same check that isAddOnInstalled makes, run on the list fetched above, so an
        // installed superseding add-on also yields an empty result.
        if (!isAddOnInstalled(addOnId, aoirl)) {        
            // Unlike the private isAddOnInstalled, this lookup has no try/catch, so
            // E_OBJECT_NOT_FOUND or any other EngineRuntimeException propagates from this method.
            AddOn curAddOn = 
                Factory.AddOn.fetchSupersedingInstance(this.get_Domain(), addOnId, null);

            // Prerequisites are collected from the superseding add-on, and its id, not addOnId, is
            // appended last. For A superseded by A2, with A2 listing P, P listing Q, and none
            // installed, the result is [Q, P, A2].
            getPrerequisiteIds(this.get_Domain(), curAddOn, prereqIds, aoirl);

            // Add top-level superseding addon after its prereqs
            prereqIds.add(curAddOn.get_Id());
        }
        
        // The same list that getPrerequisiteIds filled in place; it stays empty when the add-on
        // was already installed.
        return prereqIds;
    }

    /**
     * Appends to prerequisiteIds, depth first, every prerequisite of curAddOn that is neither
     * installed nor already listed, each one after its own prerequisites; curAddOn itself is left
     * for the caller to add.
     */
    private void getPrerequisiteIds(Domain domain, AddOn curAddOn, IdList prerequisiteIds,
            AddOnInstallationRecordList aoirl) {
        // Collect prerequisites before the addon itself
        IdList curPrereqIds = curAddOn.get_Prerequisites();

        for (int i = 0; i < curPrereqIds.size(); i++) {
            Id desiredAddOnId = (Id)curPrereqIds.get(i);

            // An installed prerequisite, or one superseded by an installed add-on, is skipped
            // together with all of its own prerequisites, since no recursion happens for it.
            if (!isAddOnInstalled(desiredAddOnId, aoirl)) {
                // Keeps a prerequisite shared by two add-ons from appearing twice: if A2 needs P
                // and R and both need Q, Q is added while handling P and skipped under R, giving
                // [Q, P, R].
                if (!prerequisiteIds.contains(desiredAddOnId)) {
                    
                    // Fetched by its exact id with fetchInstance, not fetchSupersedingInstance, so
                    // the id listed is the one curAddOn names, even when a newer add-on supersedes
                    // it.
                    AddOn desiredAddOn = 
                        Factory.AddOn.fetchInstance(domain, desiredAddOnId, null);
                    
                    // The recursion runs before the add below, so every prerequisite this add-on
                    // needs is already in the list ahead of it.
                    getPrerequisiteIds(domain, desiredAddOn, prerequisiteIds, aoirl);

                    // Got all its prereqs, so add this addon
                    prerequisiteIds.add(desiredAddOnId);
                }
            }
        }
    }
}
