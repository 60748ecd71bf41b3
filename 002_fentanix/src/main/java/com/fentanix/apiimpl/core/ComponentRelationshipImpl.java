/*
 * Represents a relationship between a parent document and a child component, exposing its
 * endpoints, ordering, binding rules, delete settings, audit and replication settings, and
 * creation and modification details as typed properties. Every accessor reads or writes one
 * same-named entry in the getProperties() collection: object-valued ones go through
 * getEngineObjectValue or the set and list readers and are cast to the API type, and the four
 * enumerated ones are stored as 32-bit integer codes and converted to their constant classes on
 * each access. raiseEvent is the only method that does more than move a property value.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.collection.EventSet;
import com.fentanix.api.collection.ExternalIdentityList;
import com.fentanix.api.constants.ComponentCascadeDeleteAction;
import com.fentanix.api.constants.ComponentPreventDeleteAction;
import com.fentanix.api.constants.ComponentRelationshipType;
import com.fentanix.api.constants.VersionBindType;
import com.fentanix.api.core.Connection;
import com.fentanix.api.core.Document;
import com.fentanix.api.core.VersionSeries;
import com.fentanix.api.events.CustomEvent;
import com.fentanix.api.replication.ReplicationGroup;

import java.io.ObjectStreamField;

/**
 * Declares four interfaces but adds no instance state of its own; every value lives in the
 * inherited property collection.
 */
public class ComponentRelationshipImpl extends IndependentlyPersistableObjectImpl
                                       implements
                                       com.fentanix.api.core.RepositoryObject, 
                                       com.fentanix.api.replication.Replicable,
                                       com.fentanix.api.core.Subscribable,
                                       com.fentanix.api.core.ComponentRelationship
{
    /**
     * The List of Serializable Fields in thie object.
     */
    private static final ObjectStreamField[] serialPersistentFields = {};

    private static final long serialVersionUID = -4846791583317622768L;

     /**
     * ComponentRelationshipImpl constructor.
     * @param connection
     * @param className
     * @param oa
     */
    protected ComponentRelationshipImpl(Connection connection,
                                        String className,
                                        ObjectReferenceBase oa)
    {
        // Passes the arguments unchanged to IndependentlyPersistableObjectImpl.
        super(connection, className, oa);
    }

    public ReplicationGroup get_ReplicationGroup()
    {
        // getEngineObjectValue returns a general engine object, so the cast to ReplicationGroup
        // throws ClassCastException if the stored object is of another type; null passes through.
        return (ReplicationGroup) getProperties().
            getEngineObjectValue("ReplicationGroup");
    }

    public void set_ReplicationGroup(ReplicationGroup value)
    {
        // The cast to EngineObjectImpl selects that overload of putValue; a ReplicationGroup that
        // is not an EngineObjectImpl fails here with ClassCastException, while null is allowed.
        getProperties().putValue("ReplicationGroup", 
                                 (EngineObjectImpl) value);
    }

    public ExternalIdentityList get_ExternalReplicaIdentities()
    {
        // Read through the dependent-object list reader, unlike AuditedEvents, which uses the
        // independent-object set reader.
        return (ExternalIdentityList) getProperties().
            getDependentObjectListValue("ExternalReplicaIdentities");
    }

    public void set_ExternalReplicaIdentities(ExternalIdentityList value)
    {
        getProperties().putValue("ExternalReplicaIdentities", value);
    }

    public EventSet get_AuditedEvents()
    {
        return (EventSet) getProperties().
            getIndependentObjectSetValue("AuditedEvents");
    }

    public void set_AuditedEvents(EventSet value)
    {
        getProperties().putValue("AuditedEvents", value);
    }

    public String get_Creator()
    {
        return getProperties().getStringValue("Creator");
    }

    public void set_Creator(String value)
    {
        getProperties().putValue("Creator", value);
    }

    public java.util.Date get_DateCreated()
    {
        // Returned as java.util.Date from the date-time reader; the setter stores whatever Date it
        // is given, with no check against DateLastModified.
        return getProperties().getDateTimeValue("DateCreated");
    }

    public void set_DateCreated(java.util.Date value)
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

    public java.util.Date get_DateLastModified()
    {
        return getProperties().getDateTimeValue("DateLastModified");
    }

    public void set_DateLastModified(java.util.Date value)
    {
        getProperties().putValue("DateLastModified", value);
    }

    public com.fentanix.api.util.Id get_Id()
    {
        return getProperties().getIdValue("Id");
    }

    public void set_Id(com.fentanix.api.util.Id value)
    {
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

    public Document get_ParentComponent()
    {
        return (Document) getProperties().
            getEngineObjectValue("ParentComponent");
    }

    public void set_ParentComponent(Document value)
    {
        // Same cast rule as set_ReplicationGroup: the Document must be an EngineObjectImpl or be
        // null.
        getProperties().putValue("ParentComponent", (EngineObjectImpl) value);
    }

    public Integer get_ComponentSortOrder()
    {
        // Kept as a boxed Integer, so an unset sort order reads as null, not zero.
        return getProperties().
            getInteger32Value("ComponentSortOrder");
    }

    public void set_ComponentSortOrder(Integer value)
    {
        getProperties().putValue("ComponentSortOrder", value);
    }

    public Document get_ChildComponent()
    {
        return (Document) getProperties().
            getEngineObjectValue("ChildComponent");
    }

    public void set_ChildComponent(Document value)
    {
        getProperties().putValue("ChildComponent", (EngineObjectImpl) value);
    }

    public Boolean get_CopyToReservation() 
    {
        return getProperties().
            getBooleanValue("CopyToReservation");
    }

    public void set_CopyToReservation(Boolean value) 
    {
        getProperties().putValue("CopyToReservation", value);
    }

    public String get_URIValue()
    {
        return getProperties().getStringValue("URIValue");
    }

    public void set_URIValue(String value)
    {
        getProperties().putValue("URIValue", value);
    }

    public VersionSeries get_ChildVersionSeries()
    {
        return (VersionSeries) getProperties().
            getEngineObjectValue("ChildVersionSeries");
    }

    public void set_ChildVersionSeries(VersionSeries value)
    {
        // Stored as an engine object reference like the parent and child components, through the
        // same EngineObjectImpl cast.
        getProperties().putValue("ChildVersionSeries", (EngineObjectImpl) value);
    }

    public VersionBindType get_VersionBindType()
    {
        Integer versionBindType = getProperties().
            getInteger32Value("VersionBindType");
        // Each enumerated getter follows this pattern: a null code returns null, and any other
        // code goes to the constant class's getInstanceFromInt.
        if (versionBindType == null)
            return null;
        return VersionBindType.getInstanceFromInt(versionBindType);
    }

    public void set_VersionBindType(VersionBindType value)
    {
        if (value == null)
        {
            // The Integer cast picks the integer overload of putValue, so the property is cleared
            // as a null integer code, matching how the getter reads it.
            getProperties().putValue("VersionBindType", (Integer) null);
        }
        else
        {
            // Stores value.getValue(), the integer code the getter converts back with
            // VersionBindType.getInstanceFromInt.
            getProperties().putValue("VersionBindType", new Integer(value.getValue()));
        }
    }

    public String get_LabelBindValue()
    {
        return getProperties().getStringValue("LabelBindValue");
    }

    public void set_LabelBindValue(String value)
    {
        getProperties().putValue("LabelBindValue", value);
    }

    public ComponentRelationshipType get_ComponentRelationshipType()
    {
        Integer componentRelationshipType = getProperties().
            getInteger32Value("ComponentRelationshipType");
        if (componentRelationshipType == null)
            return null;
        return ComponentRelationshipType.getInstanceFromInt(componentRelationshipType);
    }

    public void set_ComponentRelationshipType(ComponentRelationshipType value)
    {
        if (value == null)
        {
            // Same null handling as set_VersionBindType: a null constant clears the stored integer
            // code.
            getProperties().putValue("ComponentRelationshipType", (Integer) null);
        }
        else
        {
            getProperties().putValue("ComponentRelationshipType", new Integer(value.getValue()));
        }
    }

    public ComponentCascadeDeleteAction get_ComponentCascadeDelete()
    {
        Integer componentCascadeDelete = getProperties().
            getInteger32Value("ComponentCascadeDelete");
        // No default is substituted, so an unset cascade-delete code reads back as null.
        if (componentCascadeDelete == null)
            return null;
        return ComponentCascadeDeleteAction.getInstanceFromInt(componentCascadeDelete);
    }

    public void set_ComponentCascadeDelete(ComponentCascadeDeleteAction value)
    {
        if (value == null)
        {
            getProperties().putValue("ComponentCascadeDelete", (Integer) null);
        }
        else
        {
            getProperties().putValue("ComponentCascadeDelete", new Integer(value.getValue()));
        }
    }

    public ComponentPreventDeleteAction get_ComponentPreventDelete()
    {
        Integer componentPreventDelete = getProperties().
            getInteger32Value("ComponentPreventDelete");
        if (componentPreventDelete == null)
            return null;
        // The code is looked up through getProperties() on each call, so a value set since the
        // last read is reflected at once.
        return ComponentPreventDeleteAction.getInstanceFromInt(componentPreventDelete);
    }

    public void set_ComponentPreventDelete(ComponentPreventDeleteAction value)
    {
        if (value == null)
        {
            getProperties().putValue("ComponentPreventDelete", (Integer) null);
        }
        else
        {
            getProperties().putValue("ComponentPreventDelete", new Integer(value.getValue()));
        }
    }

    public void raiseEvent(CustomEvent customEvent)
    {
        // Delegates entirely to DispatchEntries.RaiseEvent_139, passing this relationship and the
        // event unchanged; no property of this object is read or changed here.
        DispatchEntries.RaiseEvent_139(this, customEvent);
    }
}
