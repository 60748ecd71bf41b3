/*
 * Holds a site-settings object's Id and a reference to its Site in the inherited property
 * collection, reading and writing each by property name.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.admin.Site;
import com.fentanix.api.admin.SiteSettings;
import com.fentanix.api.core.Connection;
import com.fentanix.api.util.Id;

public class SiteSettingsImpl extends EngineObjectImpl
        implements
            SiteSettings
{
    private static final long serialVersionUID = -4846791583317622768L;
    private static final java.io.ObjectStreamField[] serialPersistentFields = new java.io.ObjectStreamField[]
    {};
    
    protected SiteSettingsImpl(Connection conn, String token, ObjectReferenceBase tsObj)
    {
        super(conn, token, tsObj);
    }

    public Id get_Id()
    {
        return getProperties().getIdValue("Id");
    }

    public void set_Id(Id id)
    {
        getProperties().putValue("Id", id);
    }
    
    public Site get_Site()
    {
        return (Site) getProperties().getEngineObjectValue("Site");
    }
    
    public void set_Site(Site site)
    {
        // The cast means only Site implementations that extend EngineObjectImpl can be stored; any
        // other implementation throws ClassCastException, while null passes the cast.
        getProperties().putValue("Site", (EngineObjectImpl) site);
    }
}
