package com.fentanix.apiimpl.core;

import com.fentanix.api.constants.DurationUnits;
import com.fentanix.api.core.Connection;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.sweep.CmRetentionUpdatePolicy;

import java.io.ObjectStreamField;
import java.util.Date;

/**
 * CM retention update policy defines policy for updating an existing retention information.
 */
public class CmRetentionUpdatePolicyImpl extends CmSweepPolicyImpl implements RepositoryObject, CmRetentionUpdatePolicy {
    /**
     * An empty serialPersistentFields array means no instance fields of this class are serialized.
     */
    private static final ObjectStreamField[] serialPersistentFields = {};
    private static final long serialVersionUID = -4846791583317622768L;

    /**
     * Instances are built by the framework from a connection, class name and object reference.
     */
    protected CmRetentionUpdatePolicyImpl(Connection con, String className, ObjectReferenceBase oa) {super(con, className, oa);}

    /**
     * Value to update the retention dates by.
     *
     * @return How to update the retention period.
     */
    @Override
    public Integer get_RetentionDurationUpdate()    {return getProperties().getInteger32Value("RetentionDurationUpdate");}

    /**
     * Interpreted with RetentionPeriodUnits, which gives the unit of this number.
     */
    @Override
    public void set_RetentionDurationUpdate(Integer value)    {getProperties().putValue("RetentionDurationUpdate", value);}

    /**
     * Date to update the retention date by.
     *
     * @return The update date for the retention period.
     */
    @Override
    public Date get_SpecificRetentionDate()    {return getProperties().getDateTimeValue("SpecificRetentionDate");}

    @Override
    public void set_SpecificRetentionDate(Date value)    {getProperties().putValue("SpecificRetentionDate", value);}

    /**
     * @return The name of the property used as the basis for checking the retention period.
     */
    @Override
    public String get_BaseDatePropertyName()    {return getProperties().getStringValue("BaseDatePropertyName");}

    @Override
    public void set_BaseDatePropertyName(String value)    {getProperties().putValue("BaseDatePropertyName", value);}

    /**
     * Specifies the unit of time of the retention period.
     *
     * @return The value indicating the units of time of the retention period.
     */
    @Override
    public DurationUnits get_RetentionPeriodUnits() {
        // Units are stored as a 32-bit integer code.
        Integer i = getProperties().getInteger32Value("RetentionPeriodUnits");
        // A missing value gives null, not a default unit.
        if (i == null) return null;
        return DurationUnits.getInstanceFromInt(i);
    }

    @Override
    public void set_RetentionPeriodUnits(DurationUnits value) {
        if (value == null) {
            // The Integer cast picks the integer overload of putValue so that null clears the
            // integer-typed property.
            getProperties().putValue("RetentionPeriodUnits", (Integer)null);
        }
        else {
            // Stores the integer code, which get_RetentionPeriodUnits maps back to the enum.
            getProperties().putValue("RetentionPeriodUnits", value.getValue());
        }
    }

}
