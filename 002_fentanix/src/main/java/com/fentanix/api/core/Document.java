/*
 * Declares the properties and operations of a versionable, containable document. The document
 * holds content elements and sits in several webs of links between documents: compound-document
 * parents and children, source and destination copies, and owner and dependent documents. It adds
 * content access, lifecycle state changes, locking, publishing, content moves and checkin to the
 * contracts it extends. Read-only getters, such as the retention, classification and
 * lifecycle-state values, can't be written through this interface.
 */
package com.fentanix.api.core;

import com.fentanix.api.admin.StorageArea;
import com.fentanix.api.admin.StoragePolicy;
import com.fentanix.api.collection.ComponentRelationshipSet;
import com.fentanix.api.collection.ContentElementList;
import com.fentanix.api.collection.DocumentSet;
import com.fentanix.api.collection.InstanceWorkflowSubscriptionSet;
import com.fentanix.api.collection.StringList;
import com.fentanix.api.constants.AutoClassify;
import com.fentanix.api.constants.CheckinType;
import com.fentanix.api.constants.CompoundDocumentState;
import com.fentanix.api.constants.DocClassificationStatus;
import com.fentanix.api.constants.LifecycleChangeFlags;
import com.fentanix.api.constants.PublicationStatus;
import com.fentanix.api.events.DocumentLifecyclePolicy;
import com.fentanix.api.publishing.PublishRequest;
import com.fentanix.api.publishing.PublishTemplate;
import com.fentanix.api.replication.Replicable;
import com.fentanix.api.util.Id;

import java.io.InputStream;
import java.util.Date;

/**
 * Defines methods available for a Document object.
 */
public interface Document extends RepositoryObject, Versionable, Containable, Replicable, Subscribable, IndependentlyPersistableObject
{
    /* Property Accessors */
    public StoragePolicy get_StoragePolicy();
    /**
     * The storage policy and the storage area, set further down, are separate writable properties.
     */
    public void set_StoragePolicy(StoragePolicy new_StoragePolicy);

    public String get_StorageLocation();

    public StringList get_ContentElementsPresent();

    /**
     * The list holds ContentElement items. A ContentElement may be a ContentTransfer, which holds
     * readable stream data, or a ContentReference, which holds a content location.
     */
    public ContentElementList get_ContentElements();
    public void set_ContentElements(ContentElementList new_ContentElements);

    /**
     * Read-only and typed as Double, so a null return must be handled before unboxing.
     */
    public Double get_ContentSize();

    public String get_MimeType();
    public void set_MimeType(String new_MimeType);

    public Date get_DateContentLastAccessed();

    public Date get_ContentRetentionDate();

    public DocumentLifecyclePolicy get_DocumentLifecyclePolicy();
    public void set_DocumentLifecyclePolicy(DocumentLifecyclePolicy new_DocumentLifecyclePolicy);

    public String get_CurrentState();

    public Boolean get_IsInExceptionState();

    public InstanceWorkflowSubscriptionSet get_WorkflowSubscriptions();

    public DocClassificationStatus get_ClassificationStatus();

    public StorageArea get_StorageArea();
    public void set_StorageArea(StorageArea new_StorageArea);

    public Id get_IndexationId();

    public Integer get_CmIndexingFailureCode();
    
    /**
     * Writable, while the child and parent sets below are read-only. Compound links are added as
     * ComponentRelationship objects, not through these getters.
     */
    public CompoundDocumentState get_CompoundDocumentState();
    public void set_CompoundDocumentState(CompoundDocumentState new_CompoundDocumentState);

    public DocumentSet get_ChildDocuments();

    public ComponentRelationshipSet get_ChildRelationships();

    public DocumentSet get_ParentDocuments();

    public ComponentRelationshipSet get_ParentRelationships();

    public Date get_CmRetentionDate();
    public void set_CmRetentionDate(Date new_CmRetentionDate);

    /**
     * Writable on this side only. The reverse side, get_DestinationDocuments, has no setter.
     */
    public Document get_SourceDocument();
    public void set_SourceDocument(Document new_SourceDocument);

    public DocumentSet get_DestinationDocuments();

    /**
     * Set the owner here. get_DependentDocuments is the read-only reverse view.
     */
    public Document get_OwnerDocument();
    public void set_OwnerDocument(Document new_OwnerDocument);

    public DocumentSet get_DependentDocuments();

    /**
     * Stored as raw bytes. This interface gives no structure for the array.
     */
    public byte[] get_PublicationInfo();
    public void set_PublicationInfo(byte[] new_PublicationInfo);

    public Folder get_PublishingSubsidiaryFolder();
    public void set_PublishingSubsidiaryFolder(Folder new_PublishingSubsidiaryFolder);

    /**
     * Both getters return Versionable rather than Document, so callers must cast to reach Document
     * members.
     */
    public Versionable get_ReleasedVersion();
	public Versionable get_CurrentVersion();

    /* Methods */
    public Boolean isLocked();

    /**
     * Puts a lock on the Document object.
     *
     * @param timeout the lock timeout
     * @param lockToken the lock token 
     */
    public void lock(int timeout, String lockToken);

    /**
     * Updates the lock on a Document object.
     *
     * @param newTimeout the new lock timeout
     */
    public void updateLock(long newTimeout);

    /**
     * The template is named by Id. The template object itself is not passed.
     */
    public void applySecurityTemplate(Id securityTemplateId);

    /**
     * Clears the lock on a Document object.
     */
    public void unlock();

    /**
     * Sets the SecurityParent property to named ReferentialContainmentRelationship.
     *
     */
    public void set_SecurityParent(ReferentialContainmentRelationship a_setValue);
    
    /**
     * Gets the SecurityParent property as a ReferentialContainmentRelationship.
     *
     */
    public ReferentialContainmentRelationship get_SecurityParent();

    /**
     * The element is chosen by an int element number. ContentTransfer.accessContentStream reads a
     * single element with no argument.
     */
    public InputStream accessContentStream(int element_number);

    /**
     * Lifecycle changes are driven by a LifecycleChangeFlags value. get_CurrentState and
     * get_IsInExceptionState are read-only.
     */
    public void changeState(LifecycleChangeFlags p_changeFlags );

    public void takeFederatedOwnership();

    /**
     * Returns a PublishRequest object that represents the request.
     */
    public PublishRequest publish(PublishTemplate p_template, String p_comment);
    
    /**
     * Takes a document that was already published, plus a comment, and also returns a
     * PublishRequest.
     */
    public PublishRequest republish(Document p_publishedDocument, String p_comment);
    
    public PublicationStatus getPublicationStatus();
    
    public void moveContent(StorageArea p_destinationArea);
    
    /**
     * Both the classification choice and the checkin type are passed as enum values.
     */
    public void checkin(AutoClassify p_autoClassify, CheckinType p_checkinType);
}
