/*
 * Each public object method is routed here to one of three paths. Most add a pending action to the
 * object, or, for cancel checkout and unfiling, to a related object that is returned. Factory
 * methods build an unsaved object through ObjectFactory with a create action. The remaining
 * methods send a request straight to the session that SessionLocator finds for the object's
 * connection. Lookups share getObject, which builds the instance without calling refresh; the
 * fetch and lock variants then refresh or save that same instance. Apart from lock, which saves at
 * once, nothing is written until the caller saves the returned object.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.action.ApplySecurityTemplate;
import com.fentanix.api.action.ChangeClass;
import com.fentanix.api.action.ChangeState;
import com.fentanix.api.action.Checkin;
import com.fentanix.api.action.Checkout;
import com.fentanix.api.action.Delete;
import com.fentanix.api.action.DemoteVersion;
import com.fentanix.api.action.Freeze;
import com.fentanix.api.action.InstallAddOn;
import com.fentanix.api.action.Lock;
import com.fentanix.api.action.MoveContent;
import com.fentanix.api.action.PromoteVersion;
import com.fentanix.api.action.RaiseEvent;
import com.fentanix.api.action.TakeFederatedOwnership;
import com.fentanix.api.action.Unlock;
import com.fentanix.api.admin.AddOn;
import com.fentanix.api.admin.ClassDefinition;
import com.fentanix.api.meta.ClassDescription;
import com.fentanix.api.admin.ContentValidationRequest;
import com.fentanix.api.admin.PropertyDefinition;
import com.fentanix.api.admin.StorageArea;
import com.fentanix.api.constants.AutoClassify;
import com.fentanix.api.constants.AutoUniqueName;
import com.fentanix.api.constants.CheckinType;
import com.fentanix.api.constants.DefineSecurityParentage;
import com.fentanix.api.constants.LifecycleChangeFlags;
import com.fentanix.api.constants.PublicationStatus;
import com.fentanix.api.constants.RefreshMode;
import com.fentanix.api.constants.ReservationType;
import com.fentanix.api.core.Annotation;
import com.fentanix.api.core.Connection;
import com.fentanix.api.core.Document;
import com.fentanix.api.core.EngineObject;
import com.fentanix.api.core.Folder;
import com.fentanix.api.core.IndependentObject;
import com.fentanix.api.core.IndependentlyPersistableObject;
import com.fentanix.api.core.ReferentialContainmentRelationship;
import com.fentanix.api.core.Versionable;
import com.fentanix.api.events.CustomEvent;
import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.api.property.Properties;
import com.fentanix.api.property.PropertyFilter;
import com.fentanix.api.publishing.PublishRequest;
import com.fentanix.api.publishing.PublishTemplate;
import com.fentanix.api.util.CmRecoveryBin;
import com.fentanix.api.util.CmRecoveryItem;
import com.fentanix.api.util.Id;
import com.fentanix.apiimpl.property.PropertyImpl;
import com.fentanix.apiimpl.util.SessionLocator;

import java.io.InputStream;
import java.util.Date;
import java.util.Iterator;
import java.util.function.Predicate;

/**
 * The work behind the object methods. Most queue a pending action that the next save sends; the
 * factory methods build unsaved objects; the rest ask the server through the session.
 */
public class DispatchEntries
{
    /**
     * The constructor is private and every member is static, so the class is never instantiated.
     */
    private DispatchEntries()
    {
    }

    // Object lookup and creation

    static IndependentObject getObject(ObjectStoreImpl os, String classIdent, String objectIdent)
    {
        // The instance is built in the object store scope without a refresh call; the fetch
        // variants below add that step to the same object.
        return (IndependentObject) ObjectFactory.getInstance(os, classIdent, null, objectIdent);
    }

    static IndependentObject getObject(ObjectStoreImpl os, String classIdent, Id objectId)
    {
        // With a null argument, the (String[]) cast picks the getInstance overload that takes an
        // Id identity.
        return (IndependentObject) ObjectFactory.getInstance(os, classIdent, (String[]) null, objectId);
    }

    static IndependentObject getObject(DomainImpl domain, String classIdent, String objectIdent)
    {
        // Domain-scoped objects are built from the domain's connection, with the domain itself
        // passed as the last argument in place of an object store.
        return (IndependentObject) ObjectFactory.getInstance(domain.getConnection(), classIdent, null, objectIdent, domain);
    }

    static IndependentObject getObject(DomainImpl domain, String classIdent, Id objectId)
    {
        return (IndependentObject) ObjectFactory.getInstance(domain.getConnection(), classIdent, null, objectId, domain);
    }

    /**
     * This is getObject followed by fetch, so the filter decides what the single refresh loads.
     */
    static IndependentObject FetchObject_28(ObjectStoreImpl os, String classIdent, String objectIdent, PropertyFilter filter)
    {
        return fetch(getObject(os, classIdent, objectIdent), filter);
    }

    static IndependentObject fetchObject(ObjectStoreImpl os, String classIdent, Id objectId, PropertyFilter filter)
    {
        return fetch(getObject(os, classIdent, objectId), filter);
    }

    static IndependentObject fetchObject(DomainImpl domain, String classIdent, String objectIdent, PropertyFilter filter)
    {
        return fetch(getObject(domain, classIdent, objectIdent), filter);
    }

    static IndependentObject fetchObject(DomainImpl domain, String classIdent, Id objectId, PropertyFilter filter)
    {
        return fetch(getObject(domain, classIdent, objectId), filter);
    }

    /**
     * Fetches an object that is named within the connection's domain, such as a user or group.
     */
    public static IndependentObject fetchObject(Connection connection, String classIdent, String name, PropertyFilter filter)
    {
        // Null is passed where the domain variants pass the domain, so only the connection and the
        // name locate the object.
        return fetch((IndependentObject) ObjectFactory.getInstance(connection, classIdent, null, name, null), filter);
    }

    private static IndependentObject fetch(IndependentObject object, PropertyFilter filter)
    {
        // The refresh is made on the instance itself, and that same instance is returned.
        object.refresh(filter);
        return object;
    }

    static IndependentObject FetchAndLockObject_123(ObjectStoreImpl os, String classIdent, String objectIdent, long msLease, String principal, PropertyFilter filter)
    {
        // The cast requires the object built for the class to be persistable; any other
        // implementation throws ClassCastException.
        return lock((IndependentlyPersistableObjectImpl) getObject(os, classIdent, objectIdent), msLease, principal, filter);
    }

    static IndependentObject fetchAndLockObject(ObjectStoreImpl os, String classIdent, Id objectId, long msLease, String principal, PropertyFilter filter)
    {
        return lock((IndependentlyPersistableObjectImpl) getObject(os, classIdent, objectId), msLease, principal, filter);
    }

    /**
     * Locks the object for the lease, rounded up to whole seconds, and fetches it in the same call.
     */
    private static IndependentObject lock(IndependentlyPersistableObjectImpl object, long msLease, String principal, PropertyFilter filter)
    {
        // The lease arrives in milliseconds, and the Lock action is given whole seconds. Adding
        // 999 before integer division rounds up: 1500 ms gives (1500 + 999) / 1000 = 2, 1000 ms
        // gives 1, and 1 ms still gives 1 rather than 0.
        object.addPendingAction(new Lock(Long.valueOf((msLease + 999) / 1000), principal));
        // Unlike the action methods below, this saves at once, so the caller gets an object that
        // is already locked rather than one with a pending lock.
        object.save(RefreshMode.REFRESH, filter);
        return object;
    }

    static IndependentObject createObject(ObjectStoreImpl os, String classIdent, Id objectId)
    {
        // The id goes both to getInstance and to the create action; create() below passes it only
        // to the action.
        return IndependentlyPersistableObjectImpl.addCreatePendingAction(
            (IndependentlyPersistableObjectImpl) ObjectFactory.getInstance(os, classIdent, (String[]) null, objectId), objectId);
    }

    static IndependentObject createObject(DomainImpl domain, String classIdent, Id objectId)
    {
        return IndependentlyPersistableObjectImpl.addCreatePendingAction(
            (IndependentlyPersistableObjectImpl) ObjectFactory.getInstance(domain.getConnection(), classIdent, null, objectId, domain), objectId);
    }

    /**
     * A new, unsaved object of the class in the object store of the given object.
     */
    private static IndependentlyPersistableObjectImpl create(EngineObjectImpl scope, String className, Id id)
    {
        // The new object takes scope's object store and connection and is built with a null id.
        // The caller's id, which may be null, reaches only the create action.
        IndependentlyPersistableObjectImpl object = (IndependentlyPersistableObjectImpl) ObjectFactory.getInstance(
            scope.getObjectStoreReference(), scope.getConnection(), className, null, (Id) null);
        IndependentlyPersistableObjectImpl.addCreatePendingAction(object, id);
        return object;
    }

    // Pending actions

    static void ChangeClass_15(EngineObjectImpl object, String className)
    {
        object.addPendingAction(new ChangeClass(className));
    }

    static void RaiseEvent_139(EngineObjectImpl object, CustomEvent customEvent)
    {
        // Only the event's properties and class name are copied into the action, not the event
        // object. The event must be an EngineObjectImpl, or the cast fails.
        object.addPendingAction(new RaiseEvent(customEvent.getProperties(), ((EngineObjectImpl) customEvent).getClassName()));
    }

    static void ChangeState_77(EngineObjectImpl object, LifecycleChangeFlags flags)
    {
        object.addPendingAction(new ChangeState(flags));
    }

    static void Checkout_16(EngineObjectImpl object, ReservationType type, Id reservationId, String reservationClass, Properties reservationProperties)
    {
        // A null reservation id stays null, and otherwise its string form is sent. The type, class
        // and properties pass through unchanged.
        object.addPendingAction(new Checkout(reservationId == null ? null : reservationId.toString(), type, reservationClass, reservationProperties));
    }

    static void Checkin_106(EngineObjectImpl object, AutoClassify autoClassify, CheckinType checkinType)
    {
        // Each enum option becomes its Boolean value, and a null option is passed as null rather
        // than false.
        object.addPendingAction(new Checkin(autoClassify == null ? null : autoClassify.getBooleanValue(),
            checkinType == null ? null : checkinType.getBooleanValue()));
    }

    /**
     * Deletes the reservation, which ends the checkout, and returns it to be saved.
     */
    static Versionable CancelCheckout_73(EngineObjectImpl object)
    {
        // The Reservation property must hold a persistable object. The Delete is queued on that
        // reservation, and the given object gets no pending action here.
        IndependentlyPersistableObjectImpl reservation = (IndependentlyPersistableObjectImpl) object.getProperties().getEngineObjectValue("Reservation");
        reservation.addPendingAction(new Delete());
        return (Versionable) reservation;
    }

    static void Freeze_18(EngineObjectImpl object)
    {
        object.addPendingAction(new Freeze());
    }

    static void PromoteVersion_133(EngineObjectImpl object)
    {
        object.addPendingAction(new PromoteVersion());
    }

    static void DemoteVersion_134(EngineObjectImpl object)
    {
        object.addPendingAction(new DemoteVersion());
    }

    static void ApplySecurityTemplate_135(EngineObjectImpl object, Id applyStateId)
    {
        object.addPendingAction(new ApplySecurityTemplate(applyStateId));
    }

    static void Lock_119(EngineObjectImpl object, int timeout, String owner)
    {
        // The timeout goes into the action as given, without the millisecond rounding that lock
        // applies above.
        object.addPendingAction(new Lock(Long.valueOf(timeout), owner));
    }

    static void UpdateLock_121(EngineObjectImpl object, long timeout)
    {
        // The owner is queued as null, and the timeout is passed as given.
        object.addPendingAction(new Lock(Long.valueOf(timeout), null));
    }

    static void Unlock_120(EngineObjectImpl object)
    {
        object.addPendingAction(new Unlock());
    }

    static void TakeFederatedOwnership_169(EngineObjectImpl object)
    {
        object.addPendingAction(new TakeFederatedOwnership());
    }

    static void InstallAddOn_141(ObjectStoreImpl os, AddOn addOn)
    {
        // The action is queued on the object store, and it names the add-on by the string form of
        // its id.
        os.addPendingAction(new InstallAddOn(addOn.get_Id().toString()));
    }

    /**
     * A version series moves the content of all its versions, a single object only its own.
     */
    static void MoveContent_116(EngineObjectImpl object, StorageArea storageArea)
    {
        // A null storage area is passed as a null id. The Boolean flag is TRUE only when the
        // object is a VersionSeriesImpl.
        object.addPendingAction(new MoveContent(storageArea == null ? null : ((EngineObjectImpl) storageArea).getObjectId().toString(),
            Boolean.valueOf(object instanceof VersionSeriesImpl)));
    }

    // State read from the server

    /**
     * True while the lock token is set and the lock, renewed at the last modification, has not
     * timed out.
     */
    static Boolean IsLocked_122(IndependentObjectImpl object)
    {
        // These are the three properties the test reads; presence is checked first so that a
        // partly fetched object gets them loaded.
        String[] names = { "LockToken", "LockTimeout", "DateLastModified" };
        Properties props = object.getProperties();
        for (int i = 0; i < names.length; i++)
            if (!props.isPropertyPresent(names[i]))
            {
                // As soon as one is missing, all three are fetched in one call and the loop stops,
                // so at most one fetch is made.
                object.fetchProperties(names);
                break;
            }
        Integer timeout = props.getInteger32Value("LockTimeout");
        Date modified = props.getDateTimeValue("DateLastModified");
        // All three values must be non-null. The timeout counts seconds and is multiplied by
        // 1000L, so the product is a long. For example, a modification at t ms with LockTimeout
        // 600 reads as locked until t + 600000 ms, and as unlocked from then on.
        return Boolean.valueOf(props.getIdValue("LockToken") != null && timeout != null && modified != null
            && modified.getTime() + timeout.intValue() * 1000L > System.currentTimeMillis());
    }

    /**
     * True when the server holds the same update sequence number as this copy.
     */
    static Boolean IsCurrent_34(IndependentlyPersistableObjectImpl object)
    {
        ConnectionImpl conn = (ConnectionImpl) object.getConnection();
        // Every call asks the server afresh through the session, using the default filter for Id
        // only.
        EngineObjectImpl server = SessionLocator.getSession(conn).getObject(conn, (ObjectReferenceBase) object.getObjectReference(),
            Session.getDefaultFilter(new String[] { "Id" }), null);
        // A null number on this copy gives false, even if the server's is null too. Otherwise 5
        // against 5 gives true, and 5 against 6 gives false.
        return Boolean.valueOf(object.getUpdateSequenceNumber() != null && object.getUpdateSequenceNumber().equals(server.getUpdateSequenceNumber()));
    }

    /**
     * True if the class or one of its superclasses has the given symbolic name or id. A fetchless
     * description is fetched first.
     */
    static Boolean DescribedIsOfClass_29(ClassDescriptionImpl classDescription, String className)
    {
        // An identifier that parses as an id is also matched by id. For a symbolic name, id stays
        // null and only names can match. className must not be null.
        Id id = Id.isId(className) ? new Id(className) : null;
        // Only SymbolicName is tested; if it is present, the description is used as it stands.
        if (!classDescription.getProperties().isPropertyPresent("SymbolicName"))
            classDescription.refresh();
        // The walk starts at the class itself and stops at a null superclass, so a class always
        // matches its own name.
        for (ClassDescription cd = classDescription; cd != null; cd = cd.get_SuperclassDescription())
            if (className.equalsIgnoreCase(cd.get_SymbolicName()) || cd.get_Id().equals(id))
                return Boolean.TRUE;
        return Boolean.FALSE;
    }

    /**
     * A document published from a source is a publication; one that also has an owner document
     * depends on that owner.
     */
    static PublicationStatus GetPublicationStatus_162(DocumentImpl document)
    {
        // The source is checked first, so a document with an owner but no source still counts as
        // not a publication.
        if (document.get_SourceDocument() == null)
            return PublicationStatus.DOCUMENT_IS_NOT_PUBLICATION;
        return document.get_OwnerDocument() != null ? PublicationStatus.DOCUMENT_IS_DEPENDENT_PUBLICATION
            : PublicationStatus.DOCUMENT_IS_INDEPENDENT_PUBLICATION;
    }

    /**
     * Throws the server's verdict on the content element of the object, if the content is bad.
     */
    static void ValidateContent_170(StorageAreaImpl storageArea, IndependentlyPersistableObject contentObject, int contentElementIndex)
    {
        ConnectionImpl conn = (ConnectionImpl) storageArea.getConnection();
        // A single request is sent in a one-element array, and only element 0 of the reply is
        // read. A null there means the content passed.
        EngineRuntimeException e = SessionLocator.getSession(conn).validateContent(conn,
            new ContentValidationRequest[] { new ContentValidationRequest(contentObject, contentElementIndex) })[0];
        if (e != null)
            throw e;
    }

    // Content

    /**
     * The content of a content transfer, or of the first content element of a document.
     */
    static InputStream AccessContentStream_104(EngineObjectImpl object)
    {
        return contentStream(object, object instanceof ContentTransferImpl ? null : Integer.valueOf(0));
    }

    static InputStream AccessContentStream_105(EngineObjectImpl object, int element)
    {
        // The element index is passed as given, with no range check here.
        return contentStream(object, Integer.valueOf(element));
    }

    private static InputStream contentStream(EngineObjectImpl object, Integer itemIndex)
    {
        ConnectionImpl conn = (ConnectionImpl) object.getConnection();
        // The stream is requested from the session with only the object reference and the index;
        // all other arguments are null.
        return SessionLocator.getSession(conn).getContentStream(conn, null, (ObjectReferenceBase) object.getObjectReference(),
            null, itemIndex, null, null, null, null, null);
    }

    static void SetCaptureSource_101(ContentTransferImpl contentTransfer, InputStream source)
    {
        // The stream becomes the Content property of this copy.
        contentTransfer.getPropertiesImpl().putValue("Content", source);
    }

    static void SetImportDataStream_171(AddOnImpl addOn, InputStream importData)
    {
        // The setters store the stream in the local property, where contentProperty finds it
        // present and returns it without a server call.
        addOn.getPropertiesImpl().putValue("ImportData", importData);
    }

    static void SetPreImportScriptStream_167(AddOnImpl addOn, InputStream script)
    {
        addOn.getPropertiesImpl().putValue("PreImportScript", script);
    }

    static void SetPostImportScriptStream_168(AddOnImpl addOn, InputStream script)
    {
        addOn.getPropertiesImpl().putValue("PostImportScript", script);
    }

    static InputStream AccessImportDataStream_172(AddOnImpl addOn)
    {
        return contentProperty(addOn, "ImportData");
    }

    static InputStream AccessPreImportScriptStream_164(AddOnImpl addOn)
    {
        return contentProperty(addOn, "PreImportScript");
    }

    static InputStream AccessPostImportScriptStream_165(AddOnImpl addOn)
    {
        return contentProperty(addOn, "PostImportScript");
    }

    /**
     * The stream set on this copy, else the one the server holds.
     */
    private static InputStream contentProperty(IndependentObjectImpl object, String name)
    {
        // A property already present wins. Otherwise only this one property is fetched, and its
        // stream is returned.
        PropertyImpl p = object.getPropertiesImpl().isPropertyPresent(name) ? (PropertyImpl) object.getPropertiesImpl().get(name)
            : (PropertyImpl) object.fetchProperty(name, null);
        return p.getInputStreamValue();
    }

    // Folders

    static ReferentialContainmentRelationship File_63(FolderImpl folder, IndependentlyPersistableObject containee, AutoUniqueName autoUniqueName,
        String containmentName, DefineSecurityParentage defineSecurityParentage)
    {
        // A document is filed by a dynamic relationship, which follows the current version.
        IndependentlyPersistableObjectImpl rcr = (IndependentlyPersistableObjectImpl) ObjectFactory.getInstance(folder.getObjectStoreReference(),
            folder.getConnection(), containee instanceof Document ? "DynamicReferentialContainmentRelationship" : "ReferentialContainmentRelationship",
            null, (Id) null);
        // The option enums become Booleans, with null staying null. The remaining create
        // arguments, the id among them, are null.
        IndependentlyPersistableObjectImpl.addCreatePendingAction(rcr, null, autoUniqueName == null ? null : autoUniqueName.getBooleanValue(), null,
            defineSecurityParentage == null ? null : defineSecurityParentage.getBooleanValue(), null);
        // Tail is the folder and Head the filed object. Together with ContainmentName, these make
        // up the filing, which is written when the relationship is saved.
        rcr.getPropertiesImpl().putValue("Tail", (EngineObject) folder);
        rcr.getPropertiesImpl().putValue("Head", (EngineObject) containee);
        rcr.getPropertiesImpl().putValue("ContainmentName", containmentName);
        // The relationship is returned unsaved; neither the folder nor the containee gets a
        // pending action.
        return (ReferentialContainmentRelationship) rcr;
    }

    static ReferentialContainmentRelationship Unfile_64(FolderImpl folder, IndependentlyPersistableObject containee)
    {
        // The containee's id is read once, before the scan. A relationship matches when its Head
        // has that id.
        Id id = ((EngineObjectImpl) containee).getObjectId();
        return unfile(folder, rcr -> id.equals(((EngineObjectImpl) rcr.get_Head()).getObjectId()));
    }

    static ReferentialContainmentRelationship Unfile(FolderImpl folder, String containmentName)
    {
        // Names match ignoring case, and containmentName must not be null.
        return unfile(folder, rcr -> containmentName.equalsIgnoreCase(rcr.get_ContainmentName()));
    }

    /**
     * Deletes the folder's first relationship that matches and returns it to be saved.
     */
    private static ReferentialContainmentRelationship unfile(FolderImpl folder, Predicate<ReferentialContainmentRelationship> match)
    {
        // Containees is fetched through fetchProperty on every call.
        Iterator it = ((PropertyImpl) folder.fetchProperty("Containees", null)).getIndependentObjectSetValue().iterator();
        while (it.hasNext())
        {
            ReferentialContainmentRelationship rcr = (ReferentialContainmentRelationship) it.next();
            if (match.test(rcr))
            {
                ((EngineObjectImpl) rcr).addPendingAction(new Delete());
                // The scan stops at the first match in the set's iteration order, so any later
                // match stays filed.
                return rcr;
            }
        }
        // When nothing matches, E_OBJECT_NOT_FOUND is thrown with the folder's reference, not the
        // containee's.
        throw new EngineRuntimeException(ExceptionCode.E_OBJECT_NOT_FOUND, folder.getObjectReference());
    }

    static Folder CreateSubFolder_65(FolderImpl folder, String folderName)
    {
        // The subfolder is built in the parent's object store with no id. Its parent and name are
        // then set on the unsaved folder.
        FolderImpl sub = (FolderImpl) create(folder, "Folder", null);
        sub.set_Parent(folder);
        sub.set_FolderName(folderName);
        return sub;
    }

    static void Move_68(FolderImpl folder, Folder newParent)
    {
        // Only the Parent property changes and no action is queued, so the move depends on the
        // folder being saved.
        folder.set_Parent(newParent);
    }

    // Objects made from others

    static Annotation CreateAnnotation_80(DocumentImpl document, int annotatedContentElement, String descriptiveText)
    {
        // The annotation shares the document's object store and points back at the document. The
        // element index is stored as given.
        AnnotationImpl annotation = (AnnotationImpl) create(document, "Annotation", null);
        annotation.set_AnnotatedObject(document);
        annotation.set_AnnotatedContentElement(Integer.valueOf(annotatedContentElement));
        annotation.set_DescriptiveText(descriptiveText);
        return annotation;
    }

    static ClassDefinition CreateSubclass_21(ClassDefinitionImpl superclass)
    {
        // This delegates with a null id.
        return CreateSubclass_21(superclass, null);
    }

    static ClassDefinition CreateSubclass_21(ClassDefinitionImpl superclass, Id id)
    {
        // The new definition is built with the superclass definition's own class name, so it is
        // the same kind of object. The id, if any, goes only to the create action.
        ClassDefinitionImpl subclass = (ClassDefinitionImpl) create(superclass, superclass.getClassName(), id);
        subclass.set_SuperclassDefinition(superclass);
        return subclass;
    }

    /**
     * A new property definition of the template's type, bound to the template.
     */
    static PropertyDefinition CreateClassProperty_22(PropertyTemplateImpl template)
    {
        // Unlike create(), this builds the definition through a DependentIdentity in the
        // template's object store and queues no create action. Its class name is derived from the
        // template's, so PropertyTemplateString gives PropertyDefinitionString.
        PropertyDefinitionImpl definition = (PropertyDefinitionImpl) ObjectFactory.getInstance(
            new DependentIdentity(template.getClassName().replace("PropertyTemplate", "PropertyDefinition"), (ObjectStoreImpl) template.getObjectStore()),
            null, template.getConnection());
        definition.set_PropertyTemplate(template);
        return definition;
    }

    static CmRecoveryItem MarkForDeletion_173(EngineObjectImpl object, CmRecoveryBin bin, String recoveryItemClass)
    {
        // A null class falls back to CmRecoveryItem. The object itself gets no Delete here; only
        // the new item naming it and the bin is built.
        IndependentlyPersistableObjectImpl item = create(object, recoveryItemClass == null ? "CmRecoveryItem" : recoveryItemClass, null);
        item.getPropertiesImpl().putValue("RecoveryBin", (EngineObject) bin);
        item.getPropertiesImpl().putValue("OriginalObject", (EngineObject) object);
        return (CmRecoveryItem) item;
    }

    // Publishing

    static PublishRequest Publish_160(DocumentImpl document, PublishTemplate publishTemplate, String publishOptions)
    {
        // Publish and Republish share publishRequest and differ only in the one property set
        // afterwards: a template here, and an existing publication in Republish.
        PublishRequestImpl request = publishRequest(document, publishOptions);
        request.set_PublishTemplate(publishTemplate);
        return request;
    }

    static PublishRequest Republish_161(DocumentImpl document, Document publication, String publishOptions)
    {
        PublishRequestImpl request = publishRequest(document, publishOptions);
        request.set_PublicationDocument(publication);
        return request;
    }

    private static PublishRequestImpl publishRequest(DocumentImpl document, String publishOptions)
    {
        // Every request starts as an unsaved PublishRequest in the document's object store, with
        // the document as its input.
        PublishRequestImpl request = (PublishRequestImpl) create(document, "PublishRequest", null);
        request.set_InputDocument(document);
        request.setPublishOptions(publishOptions);
        return request;
    }

    static void SetPublishOptions_159(PublishRequestImpl request, String publishOptions)
    {
        // The options are stored as given, null included.
        request.getPropertiesImpl().putValue("PublishOptions", publishOptions);
    }
}
