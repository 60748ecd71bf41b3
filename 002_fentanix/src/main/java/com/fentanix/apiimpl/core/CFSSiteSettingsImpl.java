/*
 * Extends the site settings with one Boolean switch for the import agent, stored in the inherited
 * property collection under a single key.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.admin.CFSSiteSettings;
import com.fentanix.api.core.Connection;

import java.io.ObjectStreamField;

public class CFSSiteSettingsImpl extends SiteSettingsImpl
    implements CFSSiteSettings {

    protected CFSSiteSettingsImpl(Connection conn, String className,
            ObjectReferenceBase refOwner) {
        super(conn, className, refOwner);
    }

    /**
     * The value is returned as a boxed Boolean, so unboxing a null result throws
     * NullPointerException.
     */
    public Boolean get_IsImportAgentEnabled() {
        return getProperties().getBooleanValue(
            "IsImportAgentEnabled");
    }

    public void set_IsImportAgentEnabled(Boolean val) {
        getProperties().putValue(
            "IsImportAgentEnabled", val);
    }

    // serializable
    private static final ObjectStreamField[] serialPersistentFields = {};

    /**
     * The empty field array adds no serialized fields beyond those of the superclass.
     */
    private static final long serialVersionUID = -4846791583317622768L;
}
