package com.fentanix.engine.is.fntypes;

import com.fentanix.engine.is.rpc.FN_IS_RPCException;
import com.fentanix.engine.is.rpc.util.FN_IS_RPC_Util;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * Date index value: days since January 1, 1970 GMT, sent as a long integer. A date made from a
 * Date keeps that instant so its local calendar day can be taken.
 */
public class FN_IS_Date
{
    private static final long DAY_MS = 24L * 60 * 60 * 1000;
    private static final TimeZone GMT = TimeZone.getTimeZone("GMT");

    private long m_days;
    private Date m_date;

    public FN_IS_Date()
    {
    }

    public FN_IS_Date(Date date)
    {
        // Kept so getDateInLocalTimezone can find the local calendar day of this instant.
        m_date = date;
        m_days = FN_IS_RPC_Util.getFNDays(date);
    }

    /**
     * Parses a date written MM/dd/yyyy.
     */
    public FN_IS_Date(String date) throws FN_IS_RPCException
    {
        SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy");
        // Parsed as GMT so the string names a GMT day, matching the day count and getDate.
        format.setTimeZone(GMT);
        // Strict parsing: "13/01/2000" or "02/30/2000" throws instead of rolling over to another
        // date.
        format.setLenient(false);
        try
        {
            m_date = format.parse(date);
        }
        catch (ParseException pe)
        {
            throw new FN_IS_RPCException(pe);
        }
        m_days = FN_IS_RPC_Util.getFNDays(m_date);
    }

    public long getDays()
    {
        return m_days;
    }

    /**
     * Midnight GMT of the day.
     */
    public Date getDate()
    {
        // Day count times milliseconds per day: day 1 is 86400000 ms, which is 2 January 1970
        // 00:00 GMT.
        return new Date(m_days * DAY_MS);
    }

    public String getStringDate()
    {
        SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy z");
        format.setTimeZone(GMT);
        return format.format(getDate());
    }

    /**
     * The day that the date's instant falls on in the local time zone.
     */
    public static FN_IS_Date getDateInLocalTimezone(FN_IS_Date utcDate) throws FN_IS_RPCException
    {
        // Dates read from the wire or made empty have no instant, so they are returned unchanged.
        if (utcDate.m_date == null)
            return utcDate;
        Calendar local = Calendar.getInstance();
        local.setTime(utcDate.m_date);
        // The local year, month and day are rebuilt at midnight GMT, so the new day count names
        // that local day.
        GregorianCalendar day = new GregorianCalendar(GMT);
        // Without clear, the calendar keeps the current time of day, which set leaves in place.
        day.clear();
        day.set(local.get(Calendar.YEAR), local.get(Calendar.MONTH), local.get(Calendar.DAY_OF_MONTH));
        return new FN_IS_Date(day.getTime());
    }

    /**
     * Value type that tells which day the server takes: 57 for the next day, 55 for the day
     * before, 56 for the same day.
     */
    public static int getDateType(FN_IS_Date utcDate, FN_IS_Date localDate)
    {
        if (localDate.m_days > utcDate.m_days)
            return 57;
        if (localDate.m_days < utcDate.m_days)
            return 55;
        return 56;
    }

    public int getLength(String charSetEncoding)
    {
        return 4;
    }

    public void serialize(DataOutputStream dos, String charSetEncoding) throws FN_IS_RPCException
    {
        try
        {
            // Sent as four bytes, matching getLength.
            dos.writeInt((int) m_days);
        }
        catch (IOException ioe)
        {
            throw new FN_IS_RPCException(ioe);
        }
    }

    public void deSerialize(DataInputStream dis, String charSetEncoding) throws FN_IS_RPCException
    {
        try
        {
            // Read as a signed int, so days before 1970 come back negative.
            m_days = dis.readInt();
        }
        catch (IOException ioe)
        {
            throw new FN_IS_RPCException(ioe);
        }
    }

    public String toString()
    {
        return getStringDate();
    }
}
