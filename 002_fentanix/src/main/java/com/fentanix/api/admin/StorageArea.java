package com.fentanix.api.admin;

import com.fentanix.api.collection.AccessPermissionList;
import com.fentanix.api.collection.EventSet;
import com.fentanix.api.constants.CachedContentOption;
import com.fentanix.api.constants.ResourceStatus;
import com.fentanix.api.core.IndependentlyPersistableObject;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.core.Subscribable;
import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.util.Id;

import java.util.Date;

/**
 * The StorageArea interface represents a storage area.
 */
public interface StorageArea extends RepositoryObject,
        Subscribable, IndependentlyPersistableObject {

    /**
     * Gets the user who created a StorageArea.
     *
     * @return The user who created the StorageArea.
     */
    public String get_Creator();

    /**
     * Sets the user who created a StorageArea.
     *
     * @param Creator The user who created the StorageArea.
     */
    public void set_Creator(String Creator);

    /**
     * Gets the date and time when the StorageArea was created.
     *
     * @return The date and time when the StorageArea was created.
     */
    public Date get_DateCreated();

    /**
     * Sets the date and time when the StorageArea was created.
     * @param DateCreated The date and time when the StorageArea was created.
     */
    public void set_DateCreated(Date DateCreated);

    /**
     * Gets the user who last modified the StorageArea.
     *
     * @return The user who last modified the StorageArea.
     */
    public String get_LastModifier();

    /**
     * Sets the user who last modified the StorageArea.
     *
     * @param LastModifier The user who last modified the StorageArea.
     */
    public void set_LastModifier(String LastModifier);

    /**
     * Gets the date and time when the StorageArea was last modified.
     *
     * @return The date and time when the StorageArea was last modified.
     */
    public Date get_DateLastModified();

    /**
     * Sets the date and time when the StorageArea was last modified.
     * @param DateLastModified The date and time when the StorageArea was last modified.
     */
    public void set_DateLastModified(Date DateLastModified);

    /**
     * Gets the globally unique identifier (GUID) of the StorageArea.
     *
     * @return The GUID of the StorageArea.
     */
    public Id get_Id();

    /**
     * Gets the events which generate audit records for the StorageArea.
     *
     * @return The events which generate audit records for the StorageArea.
     */
    public EventSet get_AuditedEvents();

    /**
     * Gets the collection of AccessPermission objects that make up the access
     * control list (ACL) that represents the access restrictions for this StorageArea.
     *
     * @return An AccessPermissionList representing the ACL that represents
     * the access restrictions for this StorageArea.
     */
    public AccessPermissionList get_Permissions();

    /**
     * Sets the collection of AccessPermission objects that make up the access
     * control list (ACL) that represents the access restrictions for the StorageArea.
     * @param Permissions The ACL that represents the access restrictions for the StorageArea.
     */
    public void set_Permissions(AccessPermissionList Permissions);

    /**
     * Gets the resource status for the StorageArea.
     *
     * @return The resource status for the StorageArea.
     */
    public ResourceStatus get_ResourceStatus();

    /**
     * Sets the resource status for the StorageArea.
     * @param ResourceStatus The resource status for the StorageArea.
     */
    public void set_ResourceStatus(ResourceStatus ResourceStatus);

    /**
     * Gets the option that indicates whether the content of documents
     * stored in this StorageArea can be cached on retrieval.
     * @return The value that indicates whether the content of
     * documents stored in this StorageArea can be cached on retrieval.
     */
    public CachedContentOption get_AllowsContentToBeCached();

    /**
     * Sets the option that indicates whether the content of documents
     * stored in this StorageArea can be cached on retrieval.
     * @param AllowsContentToBeCached The option that indicates whether the content
     * of documents stored in this StorageArea can be cached on retrieval.
     */
    public void set_AllowsContentToBeCached(CachedContentOption AllowsContentToBeCached);

    /**
     * Gets the value for last date that new content was added to this StorageArea.
     *
     * @return The value for last date that new content was added to this StorageArea.
     */
    public Date get_ClosureDate();

    /**
     * Sets the value for last date that new content will be added to this StorageArea.
     * @param ClosureDate Sets the value for last date that new content will be added to this StorageArea.
     */
    public void set_ClosureDate(Date ClosureDate);

    /**
     * Gets the number of documents in this StorageArea.
     *
     * @return The number of documents in this StorageArea.
     */
    public Double get_ContentElementCount();

    /**
     * Gets the cumulative total number of documents added to the StorageArea.
     *
     * @return The total number of documents added to the StorageArea.
     */
    public Double get_ContentElementsCreated();

    /**
     * Gets the cumulative total number of documents deleted from the StorageArea.
     *
     * @return The cumulative total number of documents deleted from the StorageArea.
     */
    public Double get_ContentElementsDeleted();

    /**
     * Gets the number of kilobytes of storage used by the StorageArea.
     *
     * @return The number of kilobytes of storage used by the StorageArea.
     */
    public Double get_ContentElementKBytes();

    /**
     * Gets the display name for the StorageArea.
     *
     * @return A String representing the display name for the StorageArea.
     */
    public String get_DisplayName();

    /**
     * Sets the display name for the StorageArea. This property is the long form of the name
     * used to identify the StorageArea. It is required to be unique.
     * @param DisplayName A String representing the display name for the StorageArea.
     */
    public void set_DisplayName(String DisplayName);

    /**
     * Gets the text describing this StorageArea.
     *
     * @return The text describing this StorageArea.
     */
    public String get_DescriptiveText();

    /**
     * Sets the text describing this StorageArea.
     * @param DescriptiveText The text describing this StorageArea.
     */
    public void set_DescriptiveText(String DescriptiveText);

    /**
     * Gets the maximum number of documents or other content elements that can be stored
     * in the StorageArea.
     *
     * @return The maximum number of documents or other content elements that can be
     * stored in the StorageArea.
     */
    public Double get_MaximumContentElements();

    /**
     * Sets the maximum number of documents or other content elements that can be stored
     * in the StorageArea.
     * @param MaximumContentElements The maximum number of documents or other content elements that can be
     * stored in the StorageArea.
     */
    public void set_MaximumContentElements(Double MaximumContentElements);

    /**
     * Gets the maximum size of the StorageArea in kilobytes.
     *
     * @return The maximum size of the StorageArea in kilobytes.
     */
    public Double get_MaximumSizeKBytes();

    /**
     * Sets the maximum size of the StorageArea in kilobytes.
     * @param MaximumSizeKBytes The maximum size of the StorageArea in kilobytes.
     */
    public void set_MaximumSizeKBytes(Double MaximumSizeKBytes);

    /**
     * Gets the site to which you can route document access requests for
     * specific StorageArea objects.
     *
     * @return The site to which you can route document access requests
     * for specific StorageArea objects.
     */
    public Site get_Site();

    /**
     * Routes document access requests for specific StorageArea objects to
     * a specific site.
     * @param Site The specific site to which document access requests
     * for specific StorageArea objects should be routed.
     */
    public void set_Site(Site Site);

    /**
     * Gets the Boolean value that indicates whether documents stored in this StorageArea
     * can be deleted.
     *
     * @return The Boolean value that indicates whether documents stored in this StorageArea can be deleted.
     */
    public Boolean get_AllowsDelete();

    /**
     * Sets the Boolean value that determines whether documents stored in this StorageArea can be deleted.
     * @param AllowsDelete The Boolean value that determines whether documents stored in this StorageArea
     * can be deleted.
     */
    public void set_AllowsDelete(Boolean AllowsDelete);

    /**
     * Gets the number of days for which the document is to remain in storage.
     * @return The number of days for which the document is to remain in storage.
     */
    public Integer get_RetentionPeriod();

    /**
     * Sets the number of days for which the document is to remain in storage.
     * @param RetentionPeriod The number of days for which the document is to remain in storage.
     */
    public void set_RetentionPeriod(Integer RetentionPeriod);

    /**
     * Gets the value that indicates whether the content element of a document to be saved will be checked for redundancy.
     * @return The value that indicates whether the content element of a
     * document to be saved will be checked for redundancy.
     */
    public Boolean get_DuplicateSuppressionEnabled();

    /**
     * Sets the value that indicates whether the content element of a document to be saved will be checked for redundancy.
     * @param DuplicateSuppressionEnabled The value that indicates whether the content
     * element of a document to be saved will be checked for redundancy.
     */
    public void set_DuplicateSuppressionEnabled(Boolean DuplicateSuppressionEnabled);

    /**
     * Gets the value that indicates whether the content element of a document to be saved will be encrypted.
     * @return The value that indicates whether the content element of a document
     * to be saved will be encrypted.
     */
    public Boolean get_EncryptionEnabled();

    /**
     * Sets the value that indicates whether the content element of a document to be saved will be encrypted.
     * @param EncryptionEnabled The value that indicates whether the content element of a document to
     * be saved will be encrypted.
     */
    public void set_EncryptionEnabled(Boolean EncryptionEnabled);

    /**
     * Gets the key that is used to encrypt the content element of a document to be saved.
     *
     * @return The key that is used to encrypt the content element of a document to be saved.
     */
    public byte[] get_EncryptionKey();

    /**
     * Sets the key that is used to encrypt the content element of a document
     * to be saved in the StorageArea.
     * @param EncryptionKey The key that is used to encrypt the content element
     * of a document to be saved in the StorageArea.
     */
    public void set_EncryptionKey(byte[] EncryptionKey);

    /**
     * Validates the content of the document, optionally refetching and throwing any validation exceptions.
     * @param subjectDocument The reference to the document of which to validate content.
     * @param options Additional options for validating the content.
     */
    public void validateContent(IndependentlyPersistableObject subjectDocument, int options);

    /**
     * Validates the content of documents, refetching immediately and returning a list of any validation exceptions.
     * @param validationSet The array of ContentValidationRequest objects to validate.
     * @return An array of EngineRuntimeException objects representing the list of validation failures.
     */
    public EngineRuntimeException[] validateContent(ContentValidationRequest[] validationSet);
}
