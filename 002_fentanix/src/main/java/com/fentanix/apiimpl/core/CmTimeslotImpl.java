/*
 * Exposes a timeslot's Id, weekday, start minute and duration as typed accessors over the object's
 * property collection, each getter reading and each setter writing one same-named property through
 * getProperties(). The weekday is held there as a 32-bit integer code and is converted to and from
 * a Weekday constant on every access, so null goes in and comes back as null.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.constants.Weekday;
import com.fentanix.api.core.Connection;
import com.fentanix.api.util.Id;

import java.io.ObjectStreamField;

public class CmTimeslotImpl extends EngineObjectImpl
                            implements com.fentanix.api.admin.CmTimeslot
{
    /**
     * The List of Serializable Fields in thie object.
     */
    private static final ObjectStreamField[] serialPersistentFields = {};

    private static final long serialVersionUID = -4846791583317622768L;

     /**
     * CmTimeslotImpl constructor.
     * @param connection
     * @param className
     * @param oa
     */
    protected CmTimeslotImpl(Connection connection, String className,
                             ObjectReferenceBase oa)
    {
        // Passes all three arguments unchanged to the superclass; the constructor is protected, so
        // only subclasses and same-package code can create instances.
        super(connection, className, oa);
    }

    public Id get_Id()
    {
        return getProperties().getIdValue("Id");
    }

    public void set_Id(Id value)
    {
        getProperties().putValue("Id", value);
    }

    public Weekday get_Weekday()
    {
        Integer weekday = getProperties().
            getInteger32Value("Weekday");
        // An unset or null Weekday code yields null instead of being passed to getInstanceFromInt.
        if (weekday == null)
            return null;
        return Weekday.getInstanceFromInt(weekday);
    }

    public void set_Weekday(Weekday value)
    {
        if (value == null)
        {
                // The cast selects the Integer overload of putValue, so a cleared weekday is
                // stored as a null integer code.
                getProperties().putValue("Weekday", (Integer) null);
        }
        else
        {
                getProperties().putValue("Weekday", new Integer(value.getValue()));
        }
    }

    public Integer get_StartMinutesPastMidnight()
    {
        return getProperties().
            getInteger32Value("StartMinutesPastMidnight");
    }

    public void set_StartMinutesPastMidnight(Integer value)
    {
        getProperties().putValue("StartMinutesPastMidnight", value);
    }

    public Integer get_Duration()
    {
        return getProperties().getInteger32Value("Duration");
    }

    public void set_Duration(Integer value)
    {
        getProperties().putValue("Duration", value);
    }
}
