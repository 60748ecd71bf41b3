package filenet.vw.base;

import java.util.Date;

public class DateHelper
{
    /**
     * The date in ISO 8601 form, in UTC, e.g. 2009-05-26T15:04:42.000Z.
     */
    public static String convertDateToUTCString(Date d)
    {
        // Instant.toString prints only as many fraction digits as needed, so whole seconds give no
        // fraction.
        return d.toInstant().toString();
    }
}
