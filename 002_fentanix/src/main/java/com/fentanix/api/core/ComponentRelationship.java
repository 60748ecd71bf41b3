/*
 * Declares a link from a parent Document to a child component. It carries the link's ordering,
 * type, version-binding rules and delete behaviour. It is persistable on its own, so it is saved
 * and deleted apart from the two documents it joins. Each Document sees these links through
 * get_ChildRelationships and get_ParentRelationships.
 */
package com.fentanix.api.core;

import com.fentanix.api.collection.EventSet;
import com.fentanix.api.constants.ComponentCascadeDeleteAction;
import com.fentanix.api.constants.ComponentPreventDeleteAction;
import com.fentanix.api.constants.ComponentRelationshipType;
import com.fentanix.api.constants.VersionBindType;
import com.fentanix.api.replication.Replicable;
import com.fentanix.api.util.Id;

import java.util.Date;

/**
 * ComponentRelationship object.
 */
public interface ComponentRelationship extends RepositoryObject, Replicable, Subscribable, IndependentlyPersistableObject
{
    /* Property Accessors */
    public EventSet get_AuditedEvents();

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
    public void set_Name(String new_Name);

    public Document get_ParentComponent();
    public void set_ParentComponent(Document new_ParentComponent);

    /**
     * Integer rather than int, so the order may be null. The ordering itself is applied by code
     * not declared here.
     */
    public Integer get_ComponentSortOrder();
    public void set_ComponentSortOrder(Integer new_ComponentSortOrder);

    public Document get_ChildComponent();
    public void set_ChildComponent(Document new_ChildComponent);

    /**
     * Boolean rather than boolean, so null is a possible value besides true and false.
     */
    public Boolean get_CopyToReservation();
    public void set_CopyToReservation(Boolean new_CopyToReservation);

    /**
     * A String link target kept beside the Document-typed child ends.
     */
    public String get_URIValue();
    public void set_URIValue(String new_URIValue);

    /**
     * Read-only, unlike ChildComponent. A caller can set the child document but can't set its
     * version series through this interface.
     */
    public VersionSeries get_ChildVersionSeries();

    public VersionBindType get_VersionBindType();
    public void set_VersionBindType(VersionBindType new_VersionBindType);

    /**
     * A free-form String that goes with the VersionBindType setting above. The two are set
     * separately.
     */
    public String get_LabelBindValue();
    public void set_LabelBindValue(String new_LabelBindValue);

    public ComponentRelationshipType get_ComponentRelationshipType();
    public void set_ComponentRelationshipType(ComponentRelationshipType new_ComponentRelationshipType);

    /**
     * The cascade-delete and prevent-delete settings are separate enum-typed properties. Each is
     * read and written on its own.
     */
    public ComponentCascadeDeleteAction get_ComponentCascadeDelete();
    public void set_ComponentCascadeDelete(ComponentCascadeDeleteAction new_ComponentCascadeDelete);

    public ComponentPreventDeleteAction get_ComponentPreventDelete();
    public void set_ComponentPreventDelete(ComponentPreventDeleteAction new_ComponentPreventDelete);
}
