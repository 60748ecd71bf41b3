package com.fentanix.api.action;

import java.io.ObjectStreamField;

/**
 * Pending action used to check in a document.
 */
public class Checkin extends PendingAction 
{
 
    /**
     * Case-sensitive keys in vals for the two checkin flags. Each is stored only when non-null, so
     * either getter may return null.
     */
    static private final String AUTO_CLASSIFY = "autoclassify";
    static private final String CHECKIN_MINOR_VERSION = "checkinminorversion";
    /**
     * A serial UID. 
     */
    private static final long serialVersionUID = 8010651990586424056L;

    /**
     * Returns a PendingAction instance for check in.
     * @param autoClassify whether the document should be auto-classified.
     * @param checkinMinorVersion determines whether it should go in minor version.
     */
    public Checkin(Boolean autoClassify, Boolean checkinMinorVersion)
    {
        // Each flag is stored separately. Passing one null flag leaves only the other entry set.
        super();
        if (autoClassify != null)
            vals.put(AUTO_CLASSIFY, autoClassify);
        if (checkinMinorVersion != null)
            vals.put(CHECKIN_MINOR_VERSION, checkinMinorVersion);
    }    
    /**
     *  Get the autoClassify value.
     *  @return autoClassify.
     */
    public Boolean getAutoClassify()
    {
        return (Boolean) vals.get(AUTO_CLASSIFY);
    }
    /**
     *  Get the checkinMinorVersion value.
     *  @return checkinMinorVersion.
     */    
    public Boolean getCheckinMinorVersion()
    {
        return (Boolean) vals.get(CHECKIN_MINOR_VERSION);
    }
    /**
     * Empty, so both flags are serialized through the parent's vals map.
     */
    private static final ObjectStreamField[] serialPersistentFields =
    {
    };
}
