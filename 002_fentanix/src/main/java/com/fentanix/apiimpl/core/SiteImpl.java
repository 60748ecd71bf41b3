/*
 * Exposes a site's settings as typed accessors over the property collection inherited from
 * IndependentlyPersistableObjectImpl. Each getter reads one named property through the typed
 * getter for its kind, and each setter writes the same name with putValue. The class keeps no
 * instance fields of its own, so every value lives in that shared collection, and a get returns
 * whatever the last put under the same name stored. Collection-valued properties come back through
 * the set or list lookup and are cast to the collection types the Site interface declares.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.admin.Site;
import com.fentanix.api.collection.SubsystemConfigurationList;
import com.fentanix.api.collection.VirtualServerSet;
import com.fentanix.api.core.Connection;
import com.fentanix.api.util.Id;

public class SiteImpl extends IndependentlyPersistableObjectImpl
        implements
            Site
{
    private static final long serialVersionUID = -4846791583317622768L;
    /**
     * An empty serialPersistentFields array makes default Java serialization write no fields
     * declared by this class, so only what the superclasses serialize travels with the object.
     */
    private static final java.io.ObjectStreamField[] serialPersistentFields = new java.io.ObjectStreamField[]
    {};

    /**
     * The constructor is protected, so instances come from code in this package or from
     * subclasses; the three arguments go unchanged to the superclass, which holds the connection
     * and the property state.
     */
    protected SiteImpl(Connection conn, String token, ObjectReferenceBase tsObj)
    {
        super(conn, token, tsObj);
    }

    public String get_Creator()
    {
        return getProperties().getStringValue("Creator");
    }

    public void set_Creator(String creator)
    {
        getProperties().putValue("Creator", creator);
    }

    public java.util.Date get_DateCreated()
    {
        return getProperties().getDateTimeValue("DateCreated");
    }

    public void set_DateCreated(java.util.Date creationTimestamp)
    {
        getProperties().putValue("DateCreated", creationTimestamp);
    }

    public String get_LastModifier()
    {
        return getProperties().getStringValue("LastModifier");
    }

    public void set_LastModifier(String lastModifier)
    {
        getProperties().putValue("LastModifier", lastModifier);
    }

    public java.util.Date get_DateLastModified()
    {
        return getProperties().getDateTimeValue("DateLastModified");
    }

    public void set_DateLastModified(java.util.Date modifyTimestamp)
    {
        getProperties().putValue("DateLastModified", modifyTimestamp);
    }

    /**
     * The Id-typed accessor is used on both sides, so the value stays an Id object rather than
     * being turned into a string.
     */
    public Id get_Id()
    {
        return getProperties().getIdValue("Id");
    }

    public void set_Id(Id id)
    {
        getProperties().putValue("Id", id);
    }

    public String get_Name()
    {
        return getProperties().getStringValue("Name");
    }

    public void set_Name(String name)
    {
        getProperties().putValue("Name", name);
    }

    public String get_DisplayName()
    {
        return getProperties().getStringValue("DisplayName");
    }

    public void set_DisplayName(String displayName)
    {
        getProperties().putValue("DisplayName", displayName);
    }

    public String get_DescriptiveText()
    {
        return getProperties().getStringValue("DescriptiveText");
    }

    public void set_DescriptiveText(String desc)
    {
        getProperties().putValue("DescriptiveText", desc);
    }

    /**
     * The cast assumes the set lookup returns a VirtualServerSet for this name; any other set type
     * raises ClassCastException here.
     */
    public VirtualServerSet get_VirtualServers()
    {
        return (VirtualServerSet) getProperties().getIndependentObjectSetValue(
            "VirtualServers");
    }

    public void set_VirtualServers(VirtualServerSet virtualServers)
    {
        getProperties().putValue("VirtualServers", virtualServers);
    }

    /**
     * Read through the dependent list lookup, unlike the independent set above, and cast to
     * SubsystemConfigurationList, which raises ClassCastException if the stored list is of another
     * type.
     */
    public SubsystemConfigurationList get_SubsystemConfigurations()
    {
        return (SubsystemConfigurationList) getProperties().getDependentObjectListValue(
            "SubsystemConfigurations");
    }

    public void set_SubsystemConfigurations(SubsystemConfigurationList subsystemConfigurations)
    {
        getProperties().putValue("SubsystemConfigurations", subsystemConfigurations);
    }

    /**
     * The return type is the Boolean wrapper, so a caller that unboxes it to a primitive must
     * handle null first.
     */
    public Boolean get_CanAcceptForwardedRequests()
    {
        return getProperties().getBooleanValue("CanAcceptForwardedRequests");
    }

    public void set_CanAcceptForwardedRequests(Boolean forwardedRequestsIndicator)
    {
        getProperties().putValue("CanAcceptForwardedRequests",
            forwardedRequestsIndicator);
    }

    public Boolean get_CanForwardRequests()
    {
        return getProperties().getBooleanValue("CanForwardRequests");
    }

    public void set_CanForwardRequests(Boolean forwardRequestsIndicator)
    {
        getProperties().putValue("CanForwardRequests", forwardRequestsIndicator);
    }

    public String get_ActiveDirectorySiteDNS()
    {
        return getProperties().getStringValue("ActiveDirectorySiteDNS");
    }

    public void set_ActiveDirectorySiteDNS(String adDNS)
    {
        getProperties().putValue("ActiveDirectorySiteDNS", adDNS);
    }

}
