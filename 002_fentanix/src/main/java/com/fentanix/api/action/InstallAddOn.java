package com.fentanix.api.action;

import java.io.ObjectStreamField;

/**
 * Pending action used to install an AddOn.
 */
public class InstallAddOn extends PendingAction
{

    /**
     * Case-sensitive key for the AddOn ID in vals; getStringValue("addonid") reads the same entry.
     */
    private static final String ADD_ON_ID = "addonid";
    /**
     * A serial UID.
     */
    private static final long serialVersionUID = 2569658913713528762L;

    /**
     * Returns a PendingAction instance for installing an AddOn.
     * @param addOnId the AddOn ID.
     */
    public InstallAddOn(String addOnId)
    {
        super();
        // A null ID is not stored, and getAddOnId then returns null.
        if (addOnId != null)
            vals.put(ADD_ON_ID, addOnId);
    }

    /**
     * Get the AddOn ID.
     * 
     * @return AddOn ID
     */
    public String getAddOnId()
    {
        return (String) vals.get(ADD_ON_ID);
    }

    /**
     * Empty, so the ID travels in the parent's vals map.
     */
    private static final ObjectStreamField[] serialPersistentFields =
    {};

}
