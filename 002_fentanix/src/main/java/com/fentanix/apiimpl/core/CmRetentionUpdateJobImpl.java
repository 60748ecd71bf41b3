package com.fentanix.apiimpl.core;

import com.fentanix.api.constants.DurationUnits;
import com.fentanix.api.core.Connection;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.sweep.CmRetentionUpdateJob;

import java.io.ObjectStreamField;
import java.util.Date;

/**
 * Sweep job that updates retention information.
 */
public class CmRetentionUpdateJobImpl extends CmSweepJobImpl implements RepositoryObject, CmRetentionUpdateJob {
    /**
     * An empty serialPersistentFields array means no instance fields of this class are serialized.
     */
    private static final ObjectStreamField[] serialPersistentFields = {};
    private static final long serialVersionUID = -4846791583317622768L;

    /**
     * Instances are built by the framework from a connection, class name and object reference.
     */
    protected CmRetentionUpdateJobImpl(Connection con, String className, ObjectReferenceBase oa) {super(con, className, oa);}

    /**
     * Value to update the retention dates by.
     *
     * @return How to update the retention period.
     */
    @Override
    public Integer get_RetentionDurationUpdate()    {return getProperties().getInteger32Value("RetentionDurationUpdate");}

    /**
     * Stored as a plain Integer; its unit comes from RetentionPeriodUnits, so the two are read
     * together.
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
            // Stores the enum's integer code, which the getter converts back.
            getProperties().putValue("RetentionPeriodUnits", value.getValue());
        }
    }

    /**
     * Value that determines if the retention time is allowed to be reduced.
     *
     * @return The value indicating if the retention period is allowed to be reduced.
     */
    @Override
    public Boolean get_AllowRetentionReduction()    {return getProperties().getBooleanValue("AllowRetentionReduction");}

    /**
     * Implementation-only setter; the public interface exposes only the getter.
     */
    public void set_AllowRetentionReduction(Boolean value)    {getProperties().putValue("AllowRetentionReduction", value);}

}
