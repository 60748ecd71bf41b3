package com.fentanix.apiimpl.core;

import com.fentanix.api.admin.CmAbstractQueueEntry;
import com.fentanix.api.constants.QueueEntryStatus;
import com.fentanix.api.core.Connection;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.util.Id;

import java.io.ObjectStreamField;
import java.util.Date;

/** 
 * This is the object implementation of a CmAbstractQueueEntry. 
 */
public class CmAbstractQueueEntryImpl
extends IndependentlyPersistableObjectImpl
implements CmAbstractQueueEntry, RepositoryObject
{
	private static final long serialVersionUID = -4846791583317622768L;

	/** @serialField */
    private static final ObjectStreamField[] serialPersistentFields = new ObjectStreamField[0];

    /**
	 * Creates a new instance of CmAbstractQueueEntryImpl
	 */
    protected CmAbstractQueueEntryImpl(Connection con, String objectType, ObjectReferenceBase objRef)
    {
        // Queue entries keep all their state in the inherited property cache.
        super(con, objectType, objRef);
    }
	
    /**
     * The name of the user who created this object.
     * @return value of Creator
     */
    public String get_Creator()
    {
        return ((String)getProperties().getStringValue("Creator"));
    }

    public void set_Creator(String value)
    {
        getProperties().putValue("Creator", (String) value);
    }

    /**
     * The date and time that this object was created.
     * @return value of DateCreated
     */
    public Date get_DateCreated()
    {
        return ((Date)getProperties().getDateTimeValue("DateCreated"));
    }

    public void set_DateCreated(Date value)
    {
        getProperties().putValue("DateCreated", (Date) value);
    }

    /**
     * The name of the user who last modified this object.
     * @return value of LastModifier
     */
    public String get_LastModifier()
    {
        return ((String)getProperties().getStringValue("LastModifier"));
    }

    public void set_LastModifier(String value)
    {
        getProperties().putValue("LastModifier", (String) value);
    }

    /**
     * The date and time that this object was last modified.
     * @return value of DateLastModified
     */
    public Date get_DateLastModified()
    {
        return ((Date)getProperties().getDateTimeValue("DateLastModified"));
    }

    public void set_DateLastModified(Date value)
    {
        getProperties().putValue("DateLastModified", (Date) value);
    }

    /**
     * Returns the unique identifier for the object.
     * @return The value of the id property.
     */
    public Id get_Id()
    {
        return ((Id)getProperties().getIdValue("Id"));
    }

    public void set_Id(Id value)
    {
        getProperties().putValue("Id", (Id) value);
    }

    /**
     * This item remains on the queue until the specified date/time.
     * @return value of HeldUntilDate
     */
    public Date get_HeldUntilDate()
    {
        // The entry stays on the queue until this date; null means the property is absent.
        return ((Date)getProperties().getDateTimeValue("HeldUntilDate"));
    }

    public void set_HeldUntilDate(Date value)
    {
        getProperties().putValue("HeldUntilDate", (Date) value);
    }

    /**
     * The total count of failed queue processing for this entry.
     * @return value of FailureCount
     */
    public Integer get_FailureCount()
    {
        // FailureCount and DeferralCount are separate counters with no relation enforced here.
        return ((Integer)getProperties().getInteger32Value("FailureCount"));
    }

    public void set_FailureCount(Integer value)
    {
        getProperties().putValue("FailureCount", (Integer) value);
    }

    /**
     * The reason for the most recent failure on the queue entry.
     * @return value of LastFailureReason
     */
    public String get_LastFailureReason()
    {
        return ((String)getProperties().getStringValue("LastFailureReason"));
    }

    public void set_LastFailureReason(String value)
    {
        getProperties().putValue("LastFailureReason", (String) value);
    }

    /**
     * The status of the queue entry.
     * @return value of QueueEntryStatus
     */
    public QueueEntryStatus get_QueueEntryStatus()
    {
        // The status is stored as its Integer code; null maps to a null enum.
        Integer valInt = ((Integer)getProperties().getInteger32Value("QueueEntryStatus"));
        if (valInt == null)
            return null;
	return(QueueEntryStatus.getInstanceFromInt(valInt));
    }

    public void set_QueueEntryStatus(QueueEntryStatus value)
    {
        // Null clears the stored code rather than writing a default.
        if (value == null)
            getProperties().putValue("QueueEntryStatus", (Integer) null);
        else
            getProperties().putValue("QueueEntryStatus", Integer.valueOf(value.getValue()));
    }

    /**
     * The identifier of the queue lease holder.
     * @return value of LeaseHolderId
     */
    public Id get_LeaseHolderId()
    {
        return ((Id)getProperties().getIdValue("LeaseHolderId"));
    }

    public void set_LeaseHolderId(Id value)
    {
        getProperties().putValue("LeaseHolderId", (Id) value);
    }

    /**
     * The number of times a queue entry has been deferred.
     * @return value of DeferralCount
     */
    public Integer get_DeferralCount()
    {
        return ((Integer)getProperties().getInteger32Value("DeferralCount"));
    }

    public void set_DeferralCount(Integer value)
    {
        getProperties().putValue("DeferralCount", (Integer) value);
    }

    /**
     * Data that the queue processor can use to track additional information for an item to be deferred.
     * @return value of DeferralData
     */
    public byte[] get_DeferralData()
    {
        // The byte array is returned as held in the cache, so changing it in place may alter the
        // cached value.
        return ((byte[])getProperties().getBinaryValue("DeferralData"));
    }

    public void set_DeferralData(byte[] value)
    {
        getProperties().putValue("DeferralData", (byte[]) value);
    }
  
    public void changeClass(String className)
    {
        // This uses the same dispatch entry as CmAbstractPersistableImpl.changeClass.
        DispatchEntries.ChangeClass_15(this, className);
    }

}
