/*
 * Declares the properties and operations of an annotation, an object that points at another
 * independent object and can hold its own content elements. It joins the RepositoryObject,
 * Replicable, Subscribable and IndependentlyPersistableObject contracts, so the inherited refresh,
 * fetch, save and delete calls work alongside the accessors here. A property with both a get_ and
 * a set_ method can be written through this interface. A property with only a getter, such as Id,
 * Name, ContentSize or StorageLocation, is read-only here.
 */
package com.fentanix.api.core;

import com.fentanix.api.admin.StorageArea;
import com.fentanix.api.admin.StoragePolicy;
import com.fentanix.api.collection.AccessPermissionList;
import com.fentanix.api.collection.ActiveMarkingList;
import com.fentanix.api.collection.ContentElementList;
import com.fentanix.api.collection.EventSet;
import com.fentanix.api.collection.StringList;
import com.fentanix.api.replication.Replicable;
import com.fentanix.api.util.Id;

import java.io.InputStream;
import java.util.Date;

public interface Annotation extends RepositoryObject, Replicable, Subscribable, IndependentlyPersistableObject
{
    /* Property Accessors */
    public String get_Creator();
    public void set_Creator(String new_Creator);

    public Date get_DateCreated();
    public void set_DateCreated(Date new_DateCreated);

    public String get_LastModifier();
    public void set_LastModifier(String new_LastModifier);

    public Date get_DateLastModified();
    public void set_DateLastModified(Date new_DateLastModified);

    public Id get_Id();

    public String get_Name();

    public EventSet get_AuditedEvents();

    public String get_Owner();
    public void set_Owner(String new_Owner);

    public AccessPermissionList get_Permissions();
    public void set_Permissions(AccessPermissionList new_Permissions);

    public ActiveMarkingList get_ActiveMarkings();

    public StoragePolicy get_StoragePolicy();
    public void set_StoragePolicy(StoragePolicy new_StoragePolicy);

    public String get_StorageLocation();

    public StringList get_ContentElementsPresent();

    public ContentElementList get_ContentElements();
    public void set_ContentElements(ContentElementList new_ContentElements);

    public Double get_ContentSize();

    public String get_MimeType();
    public void set_MimeType(String new_MimeType);

    public Date get_DateContentLastAccessed();

    /**
     * The target is typed as IndependentObject, so any independent object can be passed here, not
     * only a Document.
     */
    public IndependentObject get_AnnotatedObject();
    public void set_AnnotatedObject(IndependentObject new_AnnotatedObject);

    /**
     * Integer rather than int, so callers must allow for a null return before unboxing.
     */
    public Integer get_AnnotatedContentElement();
    public void set_AnnotatedContentElement(Integer new_AnnotatedContentElement);

    public String get_DescriptiveText();
    public void set_DescriptiveText(String new_DescriptiveText);
 
    public StorageArea get_StorageArea();
    public void set_StorageArea(StorageArea new_StorageArea);

    public Id get_IndexationId();
 
    public Integer get_CmIndexingFailureCode();
 
    public Date get_CmRetentionDate();
    public void set_CmRetentionDate(Date new_CmRetentionDate);

    /* Methods */
    public InputStream accessContentStream(int element_number);

    /**
     * The new class is named by a String identifier, not by a class object.
     */
    public void changeClass(String p_classIdentifier );

    /**
     * The destination is passed as a StorageArea object, the same type that get_StorageArea and
     * set_StorageArea above use.
     */
    public void moveContent(StorageArea p_destinationArea);

}
