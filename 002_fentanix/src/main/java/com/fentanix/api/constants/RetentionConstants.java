package com.fentanix.api.constants;

import java.util.Date;

/**
 * Constants related to <code>Retention</code>
 */
public class RetentionConstants {
    /**
     * Dates equal to this instant print as PERMANENT in toString.
     */
    private static final long permanentMs = 253401350399000L;

    private static final long indefiniteMs = 253401264000000L;

    public static final int PERMANENT_PERIOD_AS_INT = -1;
    /** 
     * The object is kept forever. 
     */
    public static final Integer PERMANENT_PERIOD = new Integer(PERMANENT_PERIOD_AS_INT);

    public static final int INDEFINITE_PERIOD_AS_INT = -2;
    /** 
     * The retention time is unknown and must be recalculated periodically using the formula specified in the Retention date property. 
     */
    public static final Integer INDEFINITE_PERIOD = new Integer(-2);

    /** 
     * The object is kept forever. 
     */
    public static final Date PERMANENT = new Date(permanentMs);

    /** 
     * The retention time is unknown and must be recalculated periodically using the formula specified in the Retention date property. 
     */
    public static final Date INDEFINITE = new Date(indefiniteMs);

    private RetentionConstants() {
    }

    /**
     * Integers -1 and -2 get named labels, and any other Integer prints as minutes, for example 30
     * gives "30 minutes". Dates that equal PERMANENT or INDEFINITE get labels. Any other value,
     * including null, goes through String.valueOf.
     */
    public static String toString(Object val) {
        if (val instanceof Integer) {
            Integer ival = (Integer) val;
            switch (ival.intValue()) {
                case -1:
                    // PERMANENT
                    return "RetentionConstants.PERMANENT_PERIOD(" + ival + ")";
                case -2:
                    // INDEFINITE
                    return "RetentionConstants.INDEFINITE_PERIOD(" + ival + ")";
            }
            return val + " minutes";
        }
        else if (val instanceof Date) {
            Date dval = (Date) val;
            // Date.equals compares milliseconds, so any Date at the same instant matches, not only
            // this object.
            if (dval.equals(PERMANENT)) {
                return "RetentionConstants.PERMANENT(" + dval.toGMTString() + ")";
            }
            else if (dval.equals(INDEFINITE)) {
                return "RetentionConstants.INDEFINITE(" + dval.toGMTString() + ")";
            }
        }
        return String.valueOf(val);
    }
}
