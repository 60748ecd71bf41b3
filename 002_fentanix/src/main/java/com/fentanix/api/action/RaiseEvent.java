package com.fentanix.api.action;

import com.fentanix.api.property.Properties;

import java.io.ObjectStreamField;

/**
 * Pending action used to raise a custom event.
 */
public class RaiseEvent extends PendingAction
{

    /**
     * Case-sensitive keys in vals. "classid" differs in case from the "classId" used by Create.
     */
    private static final String EVENT_PROPERTIES = "eventproperties";
    private static final String CLASS_ID = "classid";

    /**
     * A serial UID.
     */
    private static final long serialVersionUID = -8519012234611055446L;

    /**
     * Returns a PendingAction instance for raising a custom event.
     * 
     * @param props
     *            an object containing properties of the custom event to raise.
     * @param classId
     *            the ID of the event class to use.
     */
    public RaiseEvent(Properties props, String classId)
    {
        super();
        // The properties object is stored by reference without filtering. Unlike Checkout, clean
        // properties are kept.
        if (props != null)
            vals.put(EVENT_PROPERTIES, props);
        if (classId != null)
            vals.put(CLASS_ID, classId);
    }

    /**
     * Get the properties of the custom event.
     * 
     * @return an object containing event properties.
     */
    public Properties getEventProperties()
    {
        return (com.fentanix.api.property.Properties) vals.get(EVENT_PROPERTIES);
    }

    /**
     * Get the event class ID.
     * 
     * @return the event class ID.
     */
    public String getClassId()
    {
        return (String) vals.get(CLASS_ID);
    }

    /**
     * Empty, so the event values travel in the parent's vals map.
     */
    private static final ObjectStreamField[] serialPersistentFields =
    {};

}
