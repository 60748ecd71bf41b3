/*
 * Holds a subscription's settings as named properties: the action to run, the object it targets,
 * enabled and synchronous switches, filter strings, a user string and the list of subscribed
 * events. Each getter reads one key from the inherited property collection and casts it, and each
 * setter writes that key. Setters for single objects first cast their argument to
 * EngineObjectImpl, while the list setter stores its argument directly. Only changeClass does more
 * than store a value: it hands the object to a shared dispatch method.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.core.Connection;

import java.io.ObjectStreamField;

/**
  * This is the implementation class for the Subscription interface.
  */
public class SubscriptionImpl extends com.fentanix.apiimpl.core.ActionConsumerImpl implements com.fentanix.api.core.RepositoryObject, com.fentanix.api.events.Subscription
{
    // Serialization version for this class
    private final static long serialVersionUID = -4846791583317622768L;

    // Declare an empty array of ObjectStreamField to bypass Java serialization's default behavior
    private static final ObjectStreamField[] serialPersistentFields = {};
    
    protected SubscriptionImpl(
        Connection con, String className, 
        com.fentanix.apiimpl.core.ObjectReferenceBase objRef)
    {
        super(con, className, objRef);
    }

    public com.fentanix.api.events.EventAction get_EventAction()
    {
        return (com.fentanix.api.events.EventAction) this.getProperties().getEngineObjectValue("EventAction");
    }

    public void set_EventAction(com.fentanix.api.events.EventAction airlmp)
    {
        this.getProperties().putValue("EventAction", (com.fentanix.apiimpl.core.EngineObjectImpl) airlmp);
    }

    public com.fentanix.api.core.Subscribable get_SubscriptionTarget()
    {
        return (com.fentanix.api.core.Subscribable) this.getProperties().getEngineObjectValue("SubscriptionTarget");
    }

    public void set_SubscriptionTarget(com.fentanix.api.core.Subscribable airlmp)
    {
        // As in set_EventAction, a Subscribable that is not an EngineObjectImpl throws
        // ClassCastException here, before putValue runs, so the property is left unchanged.
        this.getProperties().putValue("SubscriptionTarget", (com.fentanix.apiimpl.core.EngineObjectImpl) airlmp);
    }

    public java.lang.Boolean get_IsEnabled()
    {
        // Returns a boxed Boolean; if the result is null, a caller writing if (get_IsEnabled())
        // gets a NullPointerException from unboxing.
        return (java.lang.Boolean) this.getProperties().getBooleanValue("IsEnabled");
    }

    public void set_IsEnabled(java.lang.Boolean airlmp)
    {
        this.getProperties().putValue("IsEnabled", airlmp);
    }

    public java.lang.Boolean get_IsSynchronous()
    {
        return (java.lang.Boolean) this.getProperties().getBooleanValue("IsSynchronous");
    }

    public void set_IsSynchronous(java.lang.Boolean airlmp)
    {
        this.getProperties().putValue("IsSynchronous", airlmp);
    }

    public java.lang.String get_FilterExpression()
    {
        return (java.lang.String) this.getProperties().getStringValue("FilterExpression");
    }

    public void set_FilterExpression(java.lang.String airlmp)
    {
        this.getProperties().putValue("FilterExpression", airlmp);
    }

    public java.lang.String get_FilteredPropertyId()
    {
        return (java.lang.String) this.getProperties().getStringValue("FilteredPropertyId");
    }

    public void set_FilteredPropertyId(java.lang.String airlmp)
    {
        this.getProperties().putValue("FilteredPropertyId", airlmp);
    }

    public java.lang.String get_UserString()
    {
        return (java.lang.String) this.getProperties().getStringValue("UserString");
    }

    public void set_UserString(java.lang.String airlmp)
    {
        this.getProperties().putValue("UserString", airlmp);
    }

    public com.fentanix.api.collection.SubscribedEventList get_SubscribedEvents()
    {
        // The events come back as a dependent-object list, and set_SubscribedEvents stores its
        // list without the EngineObjectImpl cast used for single objects.
        return (com.fentanix.api.collection.SubscribedEventList) this.getProperties().getDependentObjectListValue("SubscribedEvents");
    }

    public void set_SubscribedEvents(com.fentanix.api.collection.SubscribedEventList airlmp)
    {
        this.getProperties().putValue("SubscribedEvents", airlmp);
    }

    public void changeClass(java.lang.String strTargetObjectClassName)
    {
        // All the work happens in DispatchEntries.ChangeClass_15, which receives this subscription
        // and the target class name as given; nothing here checks the name first.
        com.fentanix.apiimpl.core.DispatchEntries.ChangeClass_15(this, strTargetObjectClassName);
    }
}
