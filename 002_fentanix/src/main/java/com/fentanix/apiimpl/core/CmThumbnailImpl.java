/*
 * Exposes a stored thumbnail as a typed view over its property collection. Each getter reads one
 * named entry from getProperties() through the accessor for that value's type, and each setter
 * writes the same name with putValue, so the string key is the only link between a method and its
 * stored value. Object-valued properties are cast to EngineObjectImpl before storing. The two
 * methods that do not touch properties hand this object to DispatchEntries.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.collection.EventSet;
import com.fentanix.api.collection.ExternalIdentityList;
import com.fentanix.api.core.CmThumbnail;
import com.fentanix.api.core.Connection;
import com.fentanix.api.core.Document;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.core.Subscribable;
import com.fentanix.api.events.CustomEvent;
import com.fentanix.api.replication.Replicable;
import com.fentanix.api.replication.ReplicationGroup;
import com.fentanix.api.util.Id;

import java.io.ObjectStreamField;
import java.util.Date;

public class CmThumbnailImpl extends IndependentlyPersistableObjectImpl
        implements
        RepositoryObject,
        Replicable,
        Subscribable,
        CmThumbnail
{
    /**
     * Empty, so default Java serialization writes no fields declared in this class.
     */
    private static final ObjectStreamField[] serialPersistentFields = { 
        };

	private static final long serialVersionUID = -4846791583317622768L;

    protected CmThumbnailImpl(
            Connection connection,
            String className,
            ObjectReferenceBase oa)
    {
        super(
                connection,
                className,
                oa);
    }

    /**
     * The engine-object value is cast to ReplicationGroup, so a stored object of another type
     * fails here with ClassCastException.
     */
    public ReplicationGroup get_ReplicationGroup()
    {
        return (ReplicationGroup)this.getProperties().getEngineObjectValue(
                "ReplicationGroup");
    }

    /**
     * The cast to EngineObjectImpl picks the engine-object putValue overload; null passes through
     * the cast, while a ReplicationGroup not derived from EngineObjectImpl throws
     * ClassCastException.
     */
    public void set_ReplicationGroup(
            ReplicationGroup value)
    {
        this.getProperties().putValue(
                "ReplicationGroup",
                (EngineObjectImpl)value);
    }

    /**
     * Read as a dependent-object list, whereas AuditedEvents is read as an independent-object set.
     */
    public ExternalIdentityList get_ExternalReplicaIdentities()
    {
        return (ExternalIdentityList)this.getProperties()
                .getDependentObjectListValue(
                        "ExternalReplicaIdentities");
    }

    public void set_ExternalReplicaIdentities(
            ExternalIdentityList value)
    {
        this.getProperties().putValue(
                "ExternalReplicaIdentities",
                value);
    }

    public String get_Creator()
    {
        return this.getProperties().getStringValue(
                "Creator");
    }

    public void set_Creator(
            String value)
    {
        this.getProperties().putValue(
                "Creator",
                value);
    }

    /**
     * Returned as java.util.Date; set_DateCreated stores it through the Date overload of putValue.
     */
    public Date get_DateCreated()
    {
        return this.getProperties().getDateTimeValue(
                "DateCreated");
    }

    public void set_DateCreated(
            Date value)
    {
        this.getProperties().putValue(
                "DateCreated",
                value);
    }

    public String get_LastModifier()
    {
        return this.getProperties().getStringValue(
                "LastModifier");
    }

    public void set_LastModifier(
            String value)
    {
        this.getProperties().putValue(
                "LastModifier",
                value);
    }

    public Date get_DateLastModified()
    {
        return this.getProperties().getDateTimeValue(
                "DateLastModified");
    }

    public void set_DateLastModified(
            Date value)
    {
        this.getProperties().putValue(
                "DateLastModified",
                value);
    }

    /**
     * Id has its own accessor and putValue overload rather than being kept as a string.
     */
    public Id get_Id()
    {
        return this.getProperties().getIdValue(
                "Id");
    }

    public void set_Id(
            Id value)
    {
        this.getProperties().putValue(
                "Id",
                value);
    }

    public String get_Name()
    {
        return this.getProperties().getStringValue(
                "Name");
    }

    public void set_Name(
            String value)
    {
        this.getProperties().putValue(
                "Name",
                value);
    }

    public EventSet get_AuditedEvents()
    {
        return (EventSet)this.getProperties().getIndependentObjectSetValue(
                "AuditedEvents");
    }

    public void set_AuditedEvents(
            EventSet value)
    {
        this.getProperties().putValue(
                "AuditedEvents",
                value);
    }

    public Document get_InputDocument()
    {
        return (Document)this.getProperties().getEngineObjectValue(
                "InputDocument");
    }

    /**
     * Same cast rule as set_ReplicationGroup: a null document is accepted, and a Document
     * implementation outside EngineObjectImpl throws ClassCastException.
     */
    public void set_InputDocument(
            Document value)
    {
        this.getProperties().putValue(
                "InputDocument",
                (EngineObjectImpl)value);
    }

    /**
     * Held as a 32-bit integer under the same name and accessor that CmThumbnailRequestImpl uses.
     */
    public Integer get_ElementSequenceNumber()
    {
        return this.getProperties().getInteger32Value(
                "ElementSequenceNumber");
    }

    public void set_ElementSequenceNumber(
            Integer value)
    {
        this.getProperties().putValue(
                "ElementSequenceNumber",
                value);
    }

    /**
     * The binary property is cast to byte[] before it is returned.
     */
    public byte[] get_Image()
    {
        return (byte[])this.getProperties().getBinaryValue(
                "Image");
    }

    /**
     * Writes only the Image entry; ImageByteCount is a separate property that this call leaves
     * untouched.
     */
    public void set_Image(
            byte[] value)
    {
        this.getProperties().putValue(
                "Image",
                value);
    }

    /**
     * Read on its own, independently of Image, so it reflects whatever was last stored under this
     * name.
     */
    public Integer get_ImageByteCount()
    {
        return this.getProperties().getInteger32Value(
                "ImageByteCount");
    }

    public void set_ImageByteCount(
            Integer value)
    {
        this.getProperties().putValue(
                "ImageByteCount",
                value);
    }

    public String get_MimeType()
    {
        return this.getProperties().getStringValue(
                "MimeType");
    }

    public void set_MimeType(
            String value)
    {
        this.getProperties().putValue(
                "MimeType",
                value);
    }

    /**
     * A Boolean wrapper is returned, so a caller unboxing it into boolean gets
     * NullPointerException if the accessor yields null.
     */
    public Boolean get_IsSystemGenerated()
    {
        return this.getProperties().getBooleanValue(
                "IsSystemGenerated");
    }

    public void set_IsSystemGenerated(
            Boolean value)
    {
        this.getProperties().putValue(
                "IsSystemGenerated",
                value);
    }

    public Boolean get_CmIsMarkedForDeletion()
    {
        return this.getProperties().getBooleanValue(
                "CmIsMarkedForDeletion");
    }

    public void set_CmIsMarkedForDeletion(
            Boolean value)
    {
        this.getProperties().putValue(
                "CmIsMarkedForDeletion",
                value);
    }

    /**
     * Passes this thumbnail and the event to DispatchEntries.RaiseEvent_139; no property is read
     * or written here.
     */
    public void raiseEvent(
            CustomEvent customEvent)
    {
        DispatchEntries.RaiseEvent_139(
                this,
                customEvent);
    }

    /**
     * Hands the new class name to DispatchEntries.ChangeClass_15, with this object as the target.
     */
    public void changeClass(
            String className)
    {
        DispatchEntries.ChangeClass_15(
                this,
                className);
    }

}
