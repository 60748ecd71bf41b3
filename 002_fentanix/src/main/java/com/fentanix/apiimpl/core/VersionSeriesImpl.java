package com.fentanix.apiimpl.core;

import com.fentanix.api.admin.StorageArea;
import com.fentanix.api.collection.EventSet;
import com.fentanix.api.collection.InstanceWorkflowSubscriptionSet;
import com.fentanix.api.collection.VersionableSet;
import com.fentanix.api.constants.ReservationType;
import com.fentanix.api.core.Connection;
import com.fentanix.api.core.IndependentObject;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.core.Subscribable;
import com.fentanix.api.core.VersionSeries;
import com.fentanix.api.core.Versionable;
import com.fentanix.api.events.CustomEvent;
import com.fentanix.api.property.Properties;
import com.fentanix.api.util.Id;

import java.io.ObjectStreamField;

public class VersionSeriesImpl extends IndependentlyPersistableObjectImpl implements RepositoryObject, Subscribable, VersionSeries {
     /**
      * An empty field list means this class adds no serialized fields of its own.
      */
     private static final ObjectStreamField[] serialPersistentFields = {
           };
    /**
     * Serialized instances depend on this identifier staying the same.
     */
    private static final long serialVersionUID = -4846791583317622768L;

    protected VersionSeriesImpl(
        Connection connection, 
        String className, 
        ObjectReferenceBase oa) {
        super(connection, className, oa);
    }

	/**
     * Get the Id of this object in the repository. 
     */
    public Id get_Id() {
        return getProperties().getIdValue("Id");
    }
    
    /**
     * Set the Id of this object in the repository. 
     */
    public void set_Id(Id value) {
        getProperties().putValue("Id", value);
    }

	/**
     * Get the set of auditing records. 
     */
    public EventSet get_AuditedEvents() {
        // The cast relies on the property collection holding an EventSet under this key; any other
        // type throws ClassCastException.
        return (EventSet)getProperties().getIndependentObjectSetValue("AuditedEvents");
    }
    
    /**
     * Set the set of auditing records. 
     */
    public void set_AuditedEvents(EventSet value) {
        getProperties().putValue("AuditedEvents", value);
    }

	/**
     * Get a value indicating whether the version series has been reserved (checked out). 
     */
    public Boolean get_IsReserved() {
        return getProperties().getBooleanValue("IsReserved");
    }
    
    /**
     * Set a value indicating whether the version series has been reserved (checked out). 
     */
    public void set_IsReserved(Boolean value) {
        getProperties().putValue("IsReserved", value);
    }

	/**
     * Get the object versions of this series. 
     */
    public VersionableSet get_Versions() {
        return (VersionableSet)getProperties().getIndependentObjectSetValue("Versions");
    }
    
    /**
     * Set the object versions of this series. 
     */
    public void set_Versions(VersionableSet value) {
        getProperties().putValue("Versions", value);
    }

	/**
     * Get the reservation of this series. 
     */
    public IndependentObject get_Reservation() {
        // The value is read as a generic engine object and cast, so a stored value that is not an
        // IndependentObject fails at the cast.
        return (IndependentObject)getProperties().getEngineObjectValue("Reservation");
    }
    
    /**
     * Set the reservation of this series. 
     */
    public void set_Reservation(IndependentObject value) {
        // The argument is cast to EngineObjectImpl before storing, so an IndependentObject from
        // another implementation throws ClassCastException. A null passes the cast unchanged.
        getProperties().putValue("Reservation", (EngineObjectImpl)value);
    }

	/**
     * Get a value indicating whether versioning among the members of the object series is enabled. 
     */
    public Boolean get_IsVersioningEnabled() {
        return getProperties().getBooleanValue("IsVersioningEnabled");
    }
    
    /**
     * Set a value indicating whether versioning among the members of the object series is enabled. 
     */
    public void set_IsVersioningEnabled(Boolean value) {
        getProperties().putValue("IsVersioningEnabled", value);
    }

	/**
     * Get the workflow subscriptions for VersionSeries. 
     */
    public InstanceWorkflowSubscriptionSet get_WorkflowSubscriptions() {
        return (InstanceWorkflowSubscriptionSet)getProperties().getIndependentObjectSetValue("WorkflowSubscriptions");
    }
    
    /**
     * Set the workflow subscriptions for VersionSeries. 
     */
    public void set_WorkflowSubscriptions(InstanceWorkflowSubscriptionSet value) {
        getProperties().putValue("WorkflowSubscriptions", value);
    }

    /**
     * The work is delegated to a shared dispatch helper, and its result is returned to the caller
     * unchanged.
     */
    public Versionable cancelCheckout() {
        
        /* Call the Dispatcher helper to handle the operation. */
        Versionable result = DispatchEntries.CancelCheckout_73(this);
        
        return result;
    }

    /**
     * The event is handed to the dispatch helper together with this series as the source object.
     */
    public void raiseEvent(CustomEvent customEvent) {
        
        /* Call the Dispatcher helper to handle the operation. */
        DispatchEntries.RaiseEvent_139(this, customEvent);
    }

    /**
     * All four arguments are passed to the dispatch helper unchanged, with no checks made in this
     * class.
     */
    public void checkout(
         ReservationType reservationType
        , Id reservedVersionId
        , String reservedVersionClass
        , Properties checkinProperties
    ) {
        
        /* Call the Dispatcher helper to handle the operation. */
        DispatchEntries.Checkout_16(this, reservationType, reservedVersionId, reservedVersionClass, checkinProperties);
    }

    /**
     * The content move is delegated entirely to the dispatch helper.
     */
    public void moveContent(StorageArea destinationStorageArea) {
        
        /* Call the Dispatcher helper to handle the operation. */
        DispatchEntries.MoveContent_116(this, destinationStorageArea);
    }

	/**
     * Get the released version of this VersionSeries. 
     */
    public Versionable get_ReleasedVersion() {
        // There is no setter for the released version, so the value can only be read from the
        // property collection.
        return (Versionable)getProperties().getEngineObjectValue("ReleasedVersion");
    }
    
	/**
     * Get the current version of this VersionSeries. 
     */
    public Versionable get_CurrentVersion() {
        // Like ReleasedVersion, this value can only be read here; no setter exists.
        return (Versionable)getProperties().getEngineObjectValue("CurrentVersion");
    }
}
