package com.fentanix.apiimpl.core;

import com.fentanix.api.admin.Site;
import com.fentanix.api.admin.VirtualServer;
import com.fentanix.api.collection.ServerInstanceSet;
import com.fentanix.api.collection.SubsystemConfigurationList;
import com.fentanix.api.core.Connection;
import com.fentanix.api.util.Id;

import java.io.ObjectStreamField;
import java.util.Date;

/**
 * VirtualServer implementation.
 */
public class VirtualServerImpl extends IndependentlyPersistableObjectImpl implements VirtualServer {
     /**
      * This class declares no serialized fields; the property state is held by the superclass.
      */
     private static final ObjectStreamField[] serialPersistentFields = {
           };
    /**
     * Serialized instances depend on this identifier staying the same.
     */
    private static final long serialVersionUID = -4846791583317622768L;

    protected VirtualServerImpl(
        Connection connection, 
        String className, 
        ObjectReferenceBase oa) {
        super(connection, className, oa);
    }
    
    /**
     * Gets the name of the object creator. 
     */
    public String get_Creator() {
        return getProperties().getStringValue("Creator");
    }

    /**
     * Sets the name of the object creator. 
     */
    public void set_Creator(String value) {
        getProperties().putValue("Creator", value);
    }
    
    /** 
     * Gets the date that the object was created in the server. 
     */
    public Date get_DateCreated() {
        // The date is read from the property collection under this key; this class does no
        // time-zone handling.
        return getProperties().getDateTimeValue("DateCreated");
    }

    /**
     * Sets the date that the object was created in the server. 
     */
    public void set_DateCreated(Date value) {
        getProperties().putValue("DateCreated", value);
    }
    
    /**
     * Gets the name of the last object modifier. 
     */
    public String get_LastModifier() {
        return getProperties().getStringValue("LastModifier");
    }

    /**
     * Sets the name of the last object modifier. 
     */
    public void set_LastModifier(String value) {
        getProperties().putValue("LastModifier", value);
    }
    
    /**
     * Gets the date that the object was last modified in the server. 
     */
    public Date get_DateLastModified() {
        return getProperties().getDateTimeValue("DateLastModified");
    }

    /**
     * Sets the date that the object was last modified in the server. 
     */
    public void set_DateLastModified(Date value) {
        getProperties().putValue("DateLastModified", value);
    }
    
    /**
     * Gets the Id of this object in the repository. 
     */
    public Id get_Id() {
        return getProperties().getIdValue("Id");
    }

    /**
     * Sets the Id of this object in the repository. 
     */
    public void set_Id(Id value) {
        getProperties().putValue("Id", value);
    }
    
    /**
     * Gets the name of the virtual server. 
     */
    public String get_Name() {
        return getProperties().getStringValue("Name");
    }

    /**
     * Sets the name of the virtual server. 
     */
    public void set_Name(String value) {
        getProperties().putValue("Name", value);
    }
    
    /**
     * Gets the Site that this virtual server is assigned to. 
     */
    public Site get_Site() {
        // A stored value that is not a Site fails at this cast with ClassCastException.
        return (Site) getProperties().getEngineObjectValue("Site");
    }

    /**
     * Sets the Site that this virtual server is assigned to. 
     */
    public void set_Site(Site value) {
        // A Site that is not an EngineObjectImpl throws ClassCastException here; null passes
        // through unchanged.
        getProperties().putValue("Site", (EngineObjectImpl) value);
    }
    
    /**
     * Gets the collection of ServerInstance objects 
     * of this virtual server. 
     */
    public ServerInstanceSet get_ServerInstances() {
        // The set is read as a set of independent objects and narrowed to ServerInstanceSet by
        // this cast.
        return (ServerInstanceSet) getProperties().getIndependentObjectSetValue("ServerInstances");
    }

    /**
     * Sets the collection of ServerInstance objects 
     * of this virtual server. 
     */
    public void set_ServerInstances(ServerInstanceSet value) {
        getProperties().putValue("ServerInstances", value);
    }
    
    /**
     * Gets the configuration for the subsystems that 
     * are configured for this virtual server. 
     */
    public SubsystemConfigurationList get_SubsystemConfigurations() {
        // This is the only accessor in the class that reads a dependent object list rather than an
        // independent set.
        return (SubsystemConfigurationList) getProperties().getDependentObjectListValue("SubsystemConfigurations");
    }

    /**
     * Sets the configuration for the subsystems that 
     * are configured for this virtual server. 
     */
    public void set_SubsystemConfigurations(SubsystemConfigurationList value) {
        getProperties().putValue("SubsystemConfigurations", value);
    }
    
    /**
     * Gets the endpoint URL for the Enterprise Java Beans
     * (EJB) forwarding that is associated to this virtual server. 
     */
    public String get_EJBForwardingEndpoint() {
        // The endpoint is stored as a plain string; this class does no URL validation.
        return getProperties().getStringValue("EJBForwardingEndpoint");
    }

    /**
     * Sets the endpoint URL for the Enterprise Java Beans
     * (EJB) forwarding that is associated to this virtual server. 
     */
    public void set_EJBForwardingEndpoint(String value) {
        getProperties().putValue("EJBForwardingEndpoint", value);
    }
    
}
