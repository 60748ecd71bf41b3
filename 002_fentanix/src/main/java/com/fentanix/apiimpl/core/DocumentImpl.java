/*
 * Presents a stored document as typed Java values over the property collection returned by
 * getProperties(). Each get_X reads the property named X with the accessor that matches its kind,
 * and each set_X writes back under the same name with putValue. Enum-valued properties are kept as
 * Integer codes and converted on every read and write. Operations such as checkout, checkin, lock
 * and publish pass this object and their arguments straight to static methods on DispatchEntries.
 * A last group of accessors keeps per-instance bookkeeping in the inherited internalMembers map
 * rather than in the properties, and reads a missing key as a default.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.admin.StorageArea;
import com.fentanix.api.admin.StoragePolicy;
import com.fentanix.api.collection.AccessPermissionList;
import com.fentanix.api.collection.ActiveMarkingList;
import com.fentanix.api.collection.AnnotationSet;
import com.fentanix.api.collection.CmTaskSet;
import com.fentanix.api.collection.ComponentRelationshipSet;
import com.fentanix.api.collection.ContentElementList;
import com.fentanix.api.collection.DocumentSet;
import com.fentanix.api.collection.EventSet;
import com.fentanix.api.collection.ExternalIdentityList;
import com.fentanix.api.collection.FolderSet;
import com.fentanix.api.collection.InstanceWorkflowSubscriptionSet;
import com.fentanix.api.collection.ReferentialContainmentRelationshipSet;
import com.fentanix.api.collection.StringList;
import com.fentanix.api.collection.VersionableSet;
import com.fentanix.api.constants.AutoClassify;
import com.fentanix.api.constants.CheckinType;
import com.fentanix.api.constants.CompoundDocumentState;
import com.fentanix.api.constants.DocClassificationStatus;
import com.fentanix.api.constants.LifecycleChangeFlags;
import com.fentanix.api.constants.PublicationStatus;
import com.fentanix.api.constants.ReservationType;
import com.fentanix.api.constants.VersionStatus;
import com.fentanix.api.core.Annotation;
import com.fentanix.api.core.Connection;
import com.fentanix.api.core.Containable;
import com.fentanix.api.core.Document;
import com.fentanix.api.core.Folder;
import com.fentanix.api.core.IndependentObject;
import com.fentanix.api.core.ReferentialContainmentRelationship;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.core.Subscribable;
import com.fentanix.api.core.VersionSeries;
import com.fentanix.api.core.Versionable;
import com.fentanix.api.events.CustomEvent;
import com.fentanix.api.events.DocumentLifecyclePolicy;
import com.fentanix.api.property.Properties;
import com.fentanix.api.publishing.PublishRequest;
import com.fentanix.api.publishing.PublishTemplate;
import com.fentanix.api.replication.Replicable;
import com.fentanix.api.replication.ReplicationGroup;
import com.fentanix.api.security.SecurityPolicy;
import com.fentanix.api.util.Id;

import java.io.InputStream;
import java.io.ObjectStreamField;
import java.util.Date;

/**
 * One object serves six interfaces, and all get_/set_ pairs share the single property collection
 * from getProperties(). A value written through one interface's setter is therefore what any other
 * interface's getter for the same name returns. The internalMembers accessors near the end are a
 * separate store and never touch these properties.
 */
public class DocumentImpl extends IndependentlyPersistableObjectImpl
    implements RepositoryObject, Versionable, Containable, Replicable, Subscribable, Document
{
    /**
     * Under Java serialization, an empty serialPersistentFields array means default serialization
     * writes no fields declared by this class. Whatever state reaches the stream comes from
     * superclasses, so adding a field here needs a matching entry before it will be serialized.
     */
    private static final ObjectStreamField[] serialPersistentFields = {
        // Nothing in persistent mode
    };
        
    /**
     * Java serialization checks this value when reading a stream. If it changes, instances
     * serialized earlier fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -4846791583317622768L;
    
    /**
     * These codes are meant to be stored through setVersionSeriesOperation.
     * getVersionSeriesOperation returns VER_SERIES_OP_NONE (0) when nothing has been stored.
     * Neither method checks that a value is one of these three.
     */
    public static final int VER_SERIES_OP_NONE = 0;
    public static final int VER_SERIES_OP_CREATE = 1;
    public static final int VER_SERIES_OP_DELETE = 2;

    /**
     * Keys into internalMembers, each naming one bookkeeping entry. The key strings need not match
     * the constant names: checkoutObject maps to "chkOutObj". The IsNewSeries, IsFinalVersion and
     * IsForwardVersion accessors use string literals equal to these constants, so either form
     * reaches the same entry.
     */
    private static final String DynamicCRUpdateStatus = "dynamic_cr_update_status";
    private static final String VersionSeriesId = "VersionSeriesId";
    private static final String ReservationOwnerSid = "ReservationOwnerSid";
    private static final String VersionSeriesOperation = "VersionSeriesOperation";
    private static final String checkoutObject = "chkOutObj";
    private static final String IsNewSeries = "IsNewSeries";
    private static final String IsFinalVersion = "IsFinalVersion";
    private static final String IsForwardVersion = "IsForwardVersion";
    
    /**
     * Protected, so only subclasses and classes in this package can construct it. All three
     * arguments go unchanged to the superclass, which owns the connection, class name and object
     * reference.
     */
    protected DocumentImpl(
        Connection connection,
        String className,
        ObjectReferenceBase objectReference
    )
    {
        super(connection, className, objectReference);
    }


    // ========================================
    // 
    // ReplicationGroup Attributes
    // 
    // ======================================== 
    
    public ReplicationGroup get_ReplicationGroup()
    {
        // The stored engine object is cast to ReplicationGroup. A different object type under this
        // name throws ClassCastException here rather than at the caller's later use.
        return (ReplicationGroup) getProperties().getEngineObjectValue("ReplicationGroup");
    }
    
    public void set_ReplicationGroup(ReplicationGroup value)
    {
        // Every engine-object setter casts to EngineObjectImpl so that the matching putValue
        // overload is chosen. An implementation of the interface that is not an EngineObjectImpl
        // throws ClassCastException before anything is stored, while null passes the cast.
        getProperties().putValue("ReplicationGroup", (EngineObjectImpl) value);
    }   
    
    public ExternalIdentityList get_ExternalReplicaIdentities()
    {
        // List-valued properties come from getDependentObjectListValue, and set-valued ones
        // further down come from getIndependentObjectSetValue. The accessor chosen must agree with
        // how the property is stored, and the cast then narrows to the specific list type.
        return (ExternalIdentityList) getProperties().getDependentObjectListValue("ExternalReplicaIdentities");
    }
    
    public void set_ExternalReplicaIdentities(ExternalIdentityList value)
    {
        getProperties().putValue("ExternalReplicaIdentities", value);
    }
    

    // ========================================
    // 
    // RepositoryObject Attributes
    // 
    // ========================================
    
    public String get_Creator()
    {
        return getProperties().getStringValue("Creator");
    }
    
    public void set_Creator(String value)
    {
        getProperties().putValue("Creator", value);
    }
    
    public Date get_DateCreated()
    {
        // Dates are read with getDateTimeValue and written with the Date overload of putValue. The
        // same pairing is used by every Date property in this class.
        return getProperties().getDateTimeValue("DateCreated");
    }
    
    public void set_DateCreated(Date value)
    {
        getProperties().putValue("DateCreated", value);
    }
    
    public String get_LastModifier()
    {
        return getProperties().getStringValue("LastModifier");
    }
    
    public void set_LastModifier(String value)
    {
        getProperties().putValue("LastModifier", value);
    }
    
    public Date get_DateLastModified()
    {
        return getProperties().getDateTimeValue("DateLastModified");
    }
    
    public void set_DateLastModified(Date value)
    {
        getProperties().putValue("DateLastModified", value);
    }
    
    public Id get_Id()
    {
        // The object's identity is read as an Id through the dedicated accessor.
        return getProperties().getIdValue("Id");
    }
    
    public void set_Id(Id value)
    {
        // Writes the Id property like any other value. No check here stops it from being changed
        // after the object exists.
        getProperties().putValue("Id", value);
    }
    
    public String get_Name()
    {
        return getProperties().getStringValue("Name");
    }
    
    public void set_Name(String value)
    {
        getProperties().putValue("Name", value);
    }
    
    public EventSet get_AuditedEvents()
    {
        // Set-valued properties such as AuditedEvents are read with getIndependentObjectSetValue
        // and cast to the concrete set interface.
        return (EventSet) getProperties().getIndependentObjectSetValue("AuditedEvents");
    }
    
    public void set_AuditedEvents(EventSet value)
    {
        getProperties().putValue("AuditedEvents", value);
    }
    
    
    // ========================================
    // 
    // Accessible Attributes
    // 
    // ========================================
    
    public String get_Owner()
    {
        return getProperties().getStringValue("Owner");
    }
    
    public void set_Owner(String value)
    {
        getProperties().putValue("Owner", value);
    }
    
    public AccessPermissionList get_Permissions()
    {
        // The permission list comes back as the same dependent-list kind as
        // ExternalReplicaIdentities and ActiveMarkings.
        return (AccessPermissionList) getProperties().getDependentObjectListValue("Permissions");
    }
    
    public void set_Permissions(AccessPermissionList value)
    {
        getProperties().putValue("Permissions", value);
    }
    
    public ActiveMarkingList get_ActiveMarkings()
    {
        return (ActiveMarkingList) getProperties().getDependentObjectListValue("ActiveMarkings");
    }
    
    public void set_ActiveMarkings(ActiveMarkingList value)
    {
        getProperties().putValue("ActiveMarkings", value);
    }
    
    
    // ========================================
    //
    // Containable Attributes
    // 
    // ======================================== 
    
    public ReferentialContainmentRelationshipSet get_Containers()
    {
        return (ReferentialContainmentRelationshipSet) getProperties().getIndependentObjectSetValue("Containers");
    }
    
    public void set_Containers(ReferentialContainmentRelationshipSet value)
    {
        getProperties().putValue("Containers", value);
    }

    // ========================================
    //
    // Taggable Attributes
    // 
    // ========================================
    
    public AnnotationSet get_Annotations()
    {
        return (AnnotationSet) getProperties().getIndependentObjectSetValue("Annotations");
    }
    
    public void set_Annotations(AnnotationSet value)
    {
        getProperties().putValue("Annotations", value);
    }
    

    // ========================================
    //
    // Lockable Attributes
    // 
    // ========================================
    
    public Id get_LockToken()
    {
        return getProperties().getIdValue("LockToken");
    }
    
    public void set_LockToken(Id value)
    {
        getProperties().putValue("LockToken", value);
    }

    public Integer get_LockTimeout()
    {
        // LockTimeout is stored as a 32-bit Integer. Like the other Integer reads, it may come
        // back null, which is why the enum getters below test for null before converting. Callers
        // should not unbox it unchecked.
        return getProperties().getInteger32Value("LockTimeout");
    }
    
    public void set_LockTimeout(Integer value)
    {
        getProperties().putValue("LockTimeout", value);
    }
    
    public String get_LockOwner()
    {
        return getProperties().getStringValue("LockOwner");
    }
    
    public void set_LockOwner(String value)
    {
        getProperties().putValue("LockOwner", value);
    }
    
    
    // ========================================
    // 
    // SecurityScopeable Attributes
    // 
    // ========================================
    
    public SecurityPolicy get_SecurityPolicy()
    {
        // A security policy is an engine object, read and cast the same way as ReplicationGroup.
        return (SecurityPolicy) getProperties().getEngineObjectValue("SecurityPolicy");
    }

    public void set_SecurityPolicy(SecurityPolicy value)
    {
        getProperties().putValue("SecurityPolicy", (EngineObjectImpl) value);
    }
    
    
    // ========================================
    // 
    // Subscribable Attributes
    // 
    // ========================================
    
    public CmTaskSet get_CoordinatedTasks()
    {
        return (CmTaskSet) getProperties().getIndependentObjectSetValue("CoordinatedTasks");
    }
    
    public void set_CoordinatedTasks(CmTaskSet value)
    {
        getProperties().putValue("CoordinatedTasks", value);
    }
    
    
    // ========================================
    // 
    // Document Attributes
    // 
    // ========================================
    
    public FolderSet get_FoldersFiledIn()
    {
        return (FolderSet) getProperties().getIndependentObjectSetValue("FoldersFiledIn");
    }
    
    public void set_FoldersFiledIn(FolderSet value)
    {
        getProperties().putValue("FoldersFiledIn", value);
    }
    
    public Folder get_SecurityFolder()
    {
        // The folder is held as an engine-object reference, not as a member of FoldersFiledIn. The
        // two properties are read and written independently.
        return (Folder) getProperties().getEngineObjectValue("SecurityFolder");
    }
    
    public void set_SecurityFolder(Folder value)
    {
        getProperties().putValue("SecurityFolder", (EngineObjectImpl) value);
    }
    
    public Boolean get_IsReserved()
    {
        // Flags are Boolean wrappers rather than boolean, so an unset value can reach the caller
        // as null. Unboxing without a check would throw NullPointerException.
        return getProperties().getBooleanValue("IsReserved");
    }
    
    public void set_IsReserved(Boolean value)
    {
        getProperties().putValue("IsReserved", value);
    }
    
    public Boolean get_IsCurrentVersion()
    {
        return getProperties().getBooleanValue("IsCurrentVersion");
    }
    
    public void set_IsCurrentVersion(Boolean value)
    {
        getProperties().putValue("IsCurrentVersion", value);
    }
    
    public Boolean get_IsFrozenVersion()
    {
        return getProperties().getBooleanValue("IsFrozenVersion");
    }
    
    public void set_IsFrozenVersion(Boolean value)
    {
        getProperties().putValue("IsFrozenVersion", value);
    }
    
    public VersionSeries get_VersionSeries()
    {
        // The version series is kept as an engine-object property. It is separate from the
        // VersionSeriesId bookkeeping entry in internalMembers, and the two are not kept in step
        // by this class.
        return (VersionSeries) getProperties().getEngineObjectValue("VersionSeries");
    }
    
    public void set_VersionSeries(VersionSeries value)
    {
        getProperties().putValue("VersionSeries", (EngineObjectImpl) value);   
    }
    
    public VersionableSet get_Versions()
    {
        return (VersionableSet) getProperties().getIndependentObjectSetValue("Versions");
    }
    
    public void set_Versions(VersionableSet value)
    {
        getProperties().putValue("Versions", value);
    }
    
    public IndependentObject get_Reservation()
    {
        return (IndependentObject) getProperties().getEngineObjectValue("Reservation");
    }
    
    public void set_Reservation(IndependentObject value)
    {
        getProperties().putValue("Reservation", (EngineObjectImpl) value);
    }
    
    public Boolean get_IsVersioningEnabled()
    {
        return getProperties().getBooleanValue("IsVersioningEnabled");
    }
    
    public void set_IsVersioningEnabled(Boolean value)
    {
        getProperties().putValue("IsVersioningEnabled", value);
    }
    
    public Integer get_MajorVersionNumber()
    {
        // Version numbers are separate 32-bit Integer properties. Nothing here derives one from
        // the other or from VersionStatus.
        return getProperties().getInteger32Value("MajorVersionNumber");
    }
    
    public void set_MajorVersionNumber(Integer value)
    {
        getProperties().putValue("MajorVersionNumber", value);
    }
    
    public Integer get_MinorVersionNumber()
    {
        return getProperties().getInteger32Value("MinorVersionNumber");
    }
    
    public void set_MinorVersionNumber(Integer value)
    {
        getProperties().putValue("MinorVersionNumber", value);
    }
    
    /**
     * Returns null for a null stored code, so an unset status is never turned into a constant.
     * Otherwise the Integer is mapped to its enum with getInstanceFromInt, and the round trip
     * relies on that method accepting every code getValue produced.
     */
    public VersionStatus get_VersionStatus()
    {
        Integer i = getProperties().getInteger32Value("VersionStatus");
        
        if (i == null)
        {
            return null;
        }
        
        return VersionStatus.getInstanceFromInt(i);
    }
    
    /**
     * A bare null would not compile, because putValue is overloaded for several reference types.
     * The (Integer) cast selects the Integer overload and clears the property. A non-null constant
     * is stored as its getValue() code wrapped in an Integer.
     */
    public void set_VersionStatus(VersionStatus value)
    {
        if (value == null)
        {
            getProperties().putValue("VersionStatus", (Integer) null);
        }
        else
        {
            getProperties().putValue("VersionStatus", new Integer(value.getValue()));
        }
    }

    /**
     * Uses the same null-preserving code-to-enum conversion as get_VersionStatus, over the
     * ReservationType property.
     */
    public ReservationType get_ReservationType()
    {
        Integer i = getProperties().getInteger32Value("ReservationType");
        
        if (i == null)
        {
            return null;
        }
        
        return ReservationType.getInstanceFromInt(i);
    }

    /**
     * Same encoding as set_VersionStatus: null clears the property through the Integer overload,
     * and any other value is stored as its integer code.
     */
    public void set_ReservationType(ReservationType value)
    {
        if (value == null)
        {
            getProperties().putValue("ReservationType", (Integer) null);
        }
        else
        {
            getProperties().putValue("ReservationType", new Integer(value.getValue()));
        }
    }
    
    public Date get_DateCheckedIn()
    {
        return getProperties().getDateTimeValue("DateCheckedIn");
    }
    
    public void set_DateCheckedIn(Date value)
    {
        getProperties().putValue("DateCheckedIn", value);
    }
    
    
    // ========================================
    // 
    // Storageable Attributes
    // 
    // ========================================
    
    public StoragePolicy get_StoragePolicy()
    {
        return (StoragePolicy) getProperties().getEngineObjectValue("StoragePolicy");
    }
    
    public void set_StoragePolicy(StoragePolicy value)
    {
        getProperties().putValue("StoragePolicy", (EngineObjectImpl) value);
    }
    
    
    // ========================================
    // 
    // ContentHost Attributes
    // 
    // ========================================

    public String get_StorageLocation()
    {
        return getProperties().getStringValue("StorageLocation");
    }
    
    public void set_StorageLocation(String value)
    {
        getProperties().putValue("StorageLocation", value);
    }
    
    public StringList get_ContentElementsPresent()
    {
        // String lists have their own accessor that already returns StringList, so no cast is
        // needed.
        return getProperties().getStringListValue("ContentElementsPresent");
    }
    
    public void set_ContentElementsPresent(StringList value)
    {
        getProperties().putValue("ContentElementsPresent", value);
    }
    
    public ContentElementList get_ContentElements()
    {
        // Content elements are a dependent list, distinct from the names in
        // ContentElementsPresent. Writing one does not update the other in this class.
        return (ContentElementList) getProperties().getDependentObjectListValue("ContentElements");
    }
    
    public void set_ContentElements(ContentElementList value)
    {
        getProperties().putValue("ContentElements", value);
    }
    
    public Double get_ContentSize()
    {
        // Read through the 64-bit floating point accessor, so the size arrives as a Double and may
        // be null.
        return getProperties().getFloat64Value("ContentSize");
    }
    
    public void set_ContentSize(Double value)
    {
        getProperties().putValue("ContentSize", value);
    }
    
    public String get_MimeType()
    {
        return getProperties().getStringValue("MimeType");
    }
    
    public void set_MimeType(String value)
    {
        getProperties().putValue("MimeType", value);
    }
    
    public Date get_DateContentLastAccessed()
    {
        return getProperties().getDateTimeValue("DateContentLastAccessed");
    }
    
    public void set_DateContentLastAccessed(Date value)
    {
        getProperties().putValue("DateContentLastAccessed", value);
    }
    
    public Date get_ContentRetentionDate()
    {
        return getProperties().getDateTimeValue("ContentRetentionDate");
    }
    
    public void set_ContentRetentionDate(Date value)
    {
        getProperties().putValue("ContentRetentionDate", value);
    }

    
    // ========================================
    // 
    // Statefull Attributes
    // 
    // ========================================
    
    public DocumentLifecyclePolicy get_DocumentLifecyclePolicy()
    {
        // The lifecycle policy is an engine-object reference. CurrentState and IsInExceptionState
        // are plain properties beside it, not derived from it here.
        return (DocumentLifecyclePolicy) getProperties().getEngineObjectValue("DocumentLifecyclePolicy");
    }
    
    public void set_DocumentLifecyclePolicy(DocumentLifecyclePolicy value)
    {
        getProperties().putValue("DocumentLifecyclePolicy", (EngineObjectImpl) value);
    }
    
    public String get_CurrentState()
    {
        return getProperties().getStringValue("CurrentState");
    }
    
    public void set_CurrentState(String value)
    {
        getProperties().putValue("CurrentState", value);
    }
    
    public Boolean get_IsInExceptionState()
    {
        return getProperties().getBooleanValue("IsInExceptionState");
    }
    
    public void set_IsInExceptionState(Boolean value)
    {
        getProperties().putValue("IsInExceptionState", value);
    }
    
    
    // ========================================
    // 
    // ActivatableObject Attributes
    // 
    // ========================================
    
    public InstanceWorkflowSubscriptionSet get_WorkflowSubscriptions()
    {
        return (InstanceWorkflowSubscriptionSet) getProperties().getIndependentObjectSetValue("WorkflowSubscriptions");
    }
    
    public void set_WorkflowSubscriptions(InstanceWorkflowSubscriptionSet value)
    {
        getProperties().putValue("WorkflowSubscriptions", value);
    }
    
    
    // ========================================
    // 
    // ClassifiableObject Attributes
    // 
    // ========================================
    
    public DocClassificationStatus get_ClassificationStatus()
    {
        // Follows the same null check and getInstanceFromInt mapping as the other enum-coded
        // properties.
        Integer i = getProperties().getInteger32Value("ClassificationStatus");
        
        if (i == null)
        {
            return null;
        }
        
        return DocClassificationStatus.getInstanceFromInt(i);
    }
    
    /**
     * null clears the classification status through the Integer overload. Otherwise the enum's
     * getValue() code is stored.
     */
    public void set_ClassificationStatus(DocClassificationStatus value)
    {
        if (value == null)
        {
            getProperties().putValue("ClassificationStatus", (Integer) null);
        }
        else
        {
            getProperties().putValue("ClassificationStatus", new Integer(value.getValue()));
        }
    }
    
    public StorageArea get_StorageArea()
    {
        return (StorageArea) getProperties().getEngineObjectValue("StorageArea");
    }
    
    public void set_StorageArea(StorageArea value)
    {
        getProperties().putValue("StorageArea", (EngineObjectImpl) value);
    }
    
    public Id get_IndexationId()
    {
        return getProperties().getIdValue("IndexationId");
    }
    
    public void set_IndexationId(Id value)
    {
        getProperties().putValue("IndexationId", value);
    }
    
    public Integer get_CmIndexingFailureCode()
    {
        return getProperties().getInteger32Value("CmIndexingFailureCode");
    }
    
    public void set_CmIndexingFailureCode(Integer value)
    {
        getProperties().putValue("CmIndexingFailureCode", value);
    }
    
    /**
     * The compound-document state is decoded the same way. A null code yields null rather than a
     * default state.
     */
    public CompoundDocumentState get_CompoundDocumentState()
    {
        Integer i = getProperties().getInteger32Value("CompoundDocumentState");
        
        if (i == null)
        {
            return null;
        }
        
        return CompoundDocumentState.getInstanceFromInt(i);
    }
    
    /**
     * Stores the integer code of the state, or an explicit null Integer when value is null.
     */
    public void set_CompoundDocumentState(CompoundDocumentState value)
    {
        if (value == null)
        {
            getProperties().putValue("CompoundDocumentState", (Integer) null);
        }
        else
        {
            getProperties().putValue("CompoundDocumentState", new Integer(value.getValue()));
        }
    }

    /**
     * Parent, child, source, destination, owner and dependent links each have their own property.
     * Setting one side here does not update the matching property on the other document.
     */
    public DocumentSet get_ChildDocuments()
    {
        return (DocumentSet) getProperties().getIndependentObjectSetValue("ChildDocuments");
    }
    
    public void set_ChildDocuments(DocumentSet value)
    {
        getProperties().putValue("ChildDocuments", value);
    }
    
    public ComponentRelationshipSet get_ChildRelationships()
    {
        return (ComponentRelationshipSet) getProperties().getIndependentObjectSetValue("ChildRelationships");
    }
    
    public void set_ChildRelationships(ComponentRelationshipSet value)
    {
        getProperties().putValue("ChildRelationships", value);
    }
    
    public DocumentSet get_ParentDocuments()
    {
        return (DocumentSet) getProperties().getIndependentObjectSetValue("ParentDocuments");
    }
    
    public void set_ParentDocuments(DocumentSet value)
    {
        getProperties().putValue("ParentDocuments", value);
    }
    
    public ComponentRelationshipSet get_ParentRelationships()
    {
        return (ComponentRelationshipSet) getProperties().getIndependentObjectSetValue("ParentRelationships");
    }
    
    public void set_ParentRelationships(ComponentRelationshipSet value)
    {
        getProperties().putValue("ParentRelationships", value);
    }
    
    public Date get_CmRetentionDate()
    {
        return getProperties().getDateTimeValue("CmRetentionDate");
    }
    
    public void set_CmRetentionDate(Date value)
    {
        getProperties().putValue("CmRetentionDate", value);
    }
    
    public Document get_SourceDocument()
    {
        return (Document) getProperties().getEngineObjectValue("SourceDocument");
    }
    
    public void set_SourceDocument(Document value)
    {
        getProperties().putValue("SourceDocument", (EngineObjectImpl) value);
    }
    
    public DocumentSet get_DestinationDocuments()
    {
        return (DocumentSet) getProperties().getIndependentObjectSetValue("DestinationDocuments");
    }
    
    public void set_DestinationDocuments(DocumentSet value)
    {
        getProperties().putValue("DestinationDocuments", value);
    }
    
    public Document get_OwnerDocument()
    {
        return (Document) getProperties().getEngineObjectValue("OwnerDocument");
    }
    
    public void set_OwnerDocument(Document value)
    {
        getProperties().putValue("OwnerDocument", (EngineObjectImpl) value);
    }
    
    public DocumentSet get_DependentDocuments()
    {
        return (DocumentSet) getProperties().getIndependentObjectSetValue("DependentDocuments");
    }
    
    public void set_DependentDocuments(DocumentSet value)
    {
        getProperties().putValue("DependentDocuments", value);
    }
    
    public byte[] get_PublicationInfo()
    {
        // Binary properties come back as the accessor's value cast to byte[]. The array is
        // returned to the caller as obtained.
        return (byte[]) getProperties().getBinaryValue("PublicationInfo");
    }
    
    public void set_PublicationInfo(byte[] value)
    {
        getProperties().putValue("PublicationInfo", value);
    }
    
    public Folder get_PublishingSubsidiaryFolder()
    {
        return (Folder) getProperties().getEngineObjectValue("PublishingSubsidiaryFolder");
    }
    
    public void set_PublishingSubsidiaryFolder(Folder value)
    {
        getProperties().putValue("PublishingSubsidiaryFolder", (EngineObjectImpl) value);
    }
    
    /**
     * From here to unlock, each operation does no work in this class. It calls one static method
     * on DispatchEntries, passing this followed by its own arguments in the same order, and
     * returns that method's result where there is one.
     */
    public Boolean isLocked()
    {
        return DispatchEntries.IsLocked_122(this);
    }
    
    public void changeClass(String className)
    {
        DispatchEntries.ChangeClass_15(this, className);
    }
    
    public void lock(int timeout, String owner)
    {
        DispatchEntries.Lock_119(this, timeout, owner);
    }
    
    public void raiseEvent(CustomEvent customEvent)
    {
        DispatchEntries.RaiseEvent_139(this, customEvent);
    }
    
    /**
     * All four reservation arguments are forwarded as given, including nulls. No argument is
     * checked or defaulted here.
     */
    public void checkout(ReservationType type, Id reservationId, String reservationClass, Properties reservationProperties)
    {
        DispatchEntries.Checkout_16(this, type, reservationId, reservationClass, reservationProperties);
    }
    
    public void freeze()
    {
        DispatchEntries.Freeze_18(this);
    }
    
    public PublicationStatus getPublicationStatus()
    {
        return DispatchEntries.GetPublicationStatus_162(this);
    }
    
    /**
     * The content element is identified by an int, passed through unchanged along with the class
     * name for the new annotation.
     */
    public Annotation createAnnotation(int annotatedContentElement, String className)
    {
        return DispatchEntries.CreateAnnotation_80(this, annotatedContentElement, className);
    }
    
    public void applySecurityTemplate(Id applyStateId)
    {
        DispatchEntries.ApplySecurityTemplate_135(this, applyStateId);
    }
    
    public PublishRequest republish(Document publication, String publishOptions)
    {
        return DispatchEntries.Republish_161(this, publication, publishOptions);
    }
    
    public void demoteVersion()
    {
        DispatchEntries.DemoteVersion_134(this);
    }
    
    /**
     * Returns whatever Versionable the dispatched call produces. Nothing in this object's
     * properties or internalMembers is updated here.
     */
    public Versionable cancelCheckout()
    {
        return DispatchEntries.CancelCheckout_73(this);
    }
    
    /**
     * The element index is forwarded unchanged. The InputStream comes straight from the dispatched
     * call.
     */
    public InputStream accessContentStream(int element)
    {
        return DispatchEntries.AccessContentStream_105(this, element);
    }
    
    public void changeState(LifecycleChangeFlags flags)
    {
        DispatchEntries.ChangeState_77(this, flags);
    }
    
    public void takeFederatedOwnership()
    {
        DispatchEntries.TakeFederatedOwnership_169(this);

    }
    
    public PublishRequest publish(PublishTemplate publishTemplate, String publishOptions)
    {
        return DispatchEntries.Publish_160(this, publishTemplate, publishOptions);
    }
    
    public void promoteVersion()
    {
        DispatchEntries.PromoteVersion_133(this);
    }
    
    public void moveContent(StorageArea storageArea)
    {
        // The target storage area is forwarded as the interface type, with no EngineObjectImpl
        // cast here.
        DispatchEntries.MoveContent_116(this, storageArea);
    }
    
    public void checkin(AutoClassify autoClassify, CheckinType checkinType)
    {
        // Both checkin options are forwarded as given. This method sets none of the version
        // bookkeeping flags in internalMembers.
        DispatchEntries.Checkin_106(this, autoClassify, checkinType);
    }
    
    public void updateLock(long timeout)
    {
        // updateLock takes a long timeout, while lock takes an int. Each value is passed to its
        // dispatch method as received.
        DispatchEntries.UpdateLock_121(this, timeout);
    }
    
    public void unlock()
    {
        DispatchEntries.Unlock_120(this);
    }

    /**
     * The security parent is read as an engine object and cast to a containment relationship.
     */
    public ReferentialContainmentRelationship get_SecurityParent()
    {
        return (ReferentialContainmentRelationship) getProperties().getEngineObjectValue("SecurityParent");
    }
    
    public void set_SecurityParent(ReferentialContainmentRelationship value)
    {
        // Unlike the other object setters, value is passed with its declared type. The putValue
        // overload is therefore chosen from ReferentialContainmentRelationship at compile time,
        // not from EngineObjectImpl.
        getProperties().putValue("SecurityParent", value);
    }

    /**
     * Reads the entry stored under "chkOutObj" in internalMembers and casts it to
     * EngineObjectImpl. Only setCheckoutObject writes this key here, so the stored type matches.
     */
    public EngineObjectImpl getCheckoutObject()
    {
        return (EngineObjectImpl) internalMembers.get(checkoutObject);
    }
    
    public void setCheckoutObject(EngineObjectImpl chkObj)
    {
        internalMembers.put(checkoutObject, chkObj);
    }
    
    /**
     * The version series id lives in internalMembers, not in the property collection, so it is not
     * sent or received as a property.
     */
    public Id getVersionSeriesId()
    {
        return (Id) internalMembers.get(VersionSeriesId);
    }

    public void setVersionSeriesId(Id vsId)
    {
        internalMembers.put(VersionSeriesId, vsId);
    }

    /**
     * Returns the byte array stored by setReservationOwnerSid as it is.
     */
    public byte[] getReservationOwnerSid()
    {
        return (byte[]) internalMembers.get(ReservationOwnerSid);
    }

    public void setReservationOwnerSid(byte[] roSid)
    {
        internalMembers.put(ReservationOwnerSid, roSid);
    }
    
    /**
     * containsKey guards the cast and unboxing, so a fresh object returns VER_SERIES_OP_NONE
     * instead of failing. For example, after setVersionSeriesOperation(VER_SERIES_OP_DELETE) this
     * returns 2, and with no call it returns 0. The setter always stores a non-null Integer, so
     * the unboxing cannot meet null from that path.
     */
    public int getVersionSeriesOperation()
    {
        int vsOp = VER_SERIES_OP_NONE;
        
        if (internalMembers.containsKey(VersionSeriesOperation))
        {
            vsOp = ((Integer) internalMembers.get(VersionSeriesOperation)).intValue();
        }
        
        return vsOp;
    }

    /**
     * The int is boxed before storing, which keeps the Integer cast in the getter valid. Any int
     * is accepted, not only the three codes.
     */
    public void setVersionSeriesOperation(int vsOp)
    {
        internalMembers.put(VersionSeriesOperation, new Integer(vsOp));
    }
    
    /**
     * No default is substituted when the key is absent. Because the setter also accepts null, a
     * null result may mean either never set or explicitly cleared.
     */
    public Integer getDynamicCRUpdateStatus()
    {
        Integer status = null;
        
        if (internalMembers.containsKey(DynamicCRUpdateStatus))
        {
            status = (Integer) internalMembers.get(DynamicCRUpdateStatus);
        }
        
        return status;
    }
    
    public void setDynamicCRUpdateStatus(Integer status)
    {
        // Stores status as given, null included. getDynamicCRUpdateStatus then returns that null,
        // since the key is present.
        internalMembers.put(DynamicCRUpdateStatus, status);
    }
    
    /**
     * Returns false when the flag was never set. The literal key is the same string as the
     * IsNewSeries constant.
     */
    public boolean getIsNewSeries()
    {
    	boolean isNewSeries = false;

    	if (this.internalMembers.containsKey("IsNewSeries")) {
    		isNewSeries = ((Boolean) this.internalMembers.get("IsNewSeries"))
    				.booleanValue();
        }

    	return isNewSeries;
     }
    
    public void setIsNewSeries(boolean isNewSeries)
    {
        // Boolean.valueOf stores a non-null Boolean, so the cast and booleanValue() in the getter
        // do not throw for values written here.
        internalMembers.put("IsNewSeries", Boolean.valueOf(isNewSeries));
    }
    
    /**
     * Defaults to false when absent. The flag is written only by setIsFinalVersion and is
     * independent of the IsFrozenVersion property.
     */
    public boolean getIsFinalVersion()
    {
    	boolean isFinalVersion = false;

    	if (this.internalMembers.containsKey("IsFinalVersion")) {
    		isFinalVersion = ((Boolean) this.internalMembers
    				.get("IsFinalVersion")).booleanValue();
    	}

    	return isFinalVersion;
     }
    
    public void setIsFinalVersion(boolean isFinalVersion)
    {
        internalMembers.put("IsFinalVersion", Boolean.valueOf(isFinalVersion));
    }
    
    /**
     * Defaults to false when absent, using the same containsKey guard as the other flags.
     */
    public boolean getIsForwardVersion()
    {
    	boolean isForwardVersion = false;

    	if (this.internalMembers.containsKey("IsForwardVersion")) {
    		isForwardVersion = ((Boolean) this.internalMembers
    				.get("IsForwardVersion")).booleanValue();
    	}

    	return isForwardVersion;
     }
    
    public void setIsForwardVersion(boolean isForwardVersion)
    {
        // Written under the literal "IsForwardVersion", which is the same key as the
        // IsForwardVersion constant.
        internalMembers.put("IsForwardVersion", Boolean.valueOf(isForwardVersion));
    }
    
    /**
     * Read-only here: the class has no set_ReleasedVersion, so the value comes only from the
     * property collection.
     */
    public Versionable get_ReleasedVersion()
    {
        return (Versionable) getProperties().getEngineObjectValue("ReleasedVersion");
    }

    /**
     * Also read-only. It is an engine-object reference, separate from the IsCurrentVersion flag on
     * this document.
     */
    public Versionable get_CurrentVersion()
    {
        return (Versionable) getProperties().getEngineObjectValue("CurrentVersion");
    }
}
