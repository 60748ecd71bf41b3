package com.fentanix.apiimpl.wsi;

import com.fentanix.apiimpl.util.ConfigValueLookup;

public class ClientConfig 
{
    protected ClientConfig() {}

    /**
     * Settings are read when used, through ConfigValueLookup, so nothing has to be loaded ahead of
     * the first session.
     */
    static void init()
    {
    }

    /**
     * Permitted by default from version 4.0 up; the WSIDefaultNamespacePermitted config value
     * overrides that default.
     */
    public static boolean isDefaultNamespacePermitted(int version)
    {
        boolean defaultValue = (version >= ClientInfo.VERSION_FNCEWS40);
        return ConfigValueLookup.getValueAsBoolean("WSIDefaultNamespacePermitted", defaultValue);
    }

    /**
     * False unless WSITypeAttributeRequired is configured true.
     */
    public static boolean isTypeAttributeRequired()
    {
        return ConfigValueLookup.getValueAsBoolean("WSITypeAttributeRequired", false);
    }
}
