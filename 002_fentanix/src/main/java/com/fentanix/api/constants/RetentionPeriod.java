package com.fentanix.api.constants;

/**
 * @see com.fentanix.api.constants.RetentionConstants
 * This interface defines constants related to the retention period of a <code>Document</code> or a <code>Folder</code>.
 */
public class RetentionPeriod {
    private RetentionPeriod() {
    }

    /** 
     * Zero retention time. 
     */
    public static final int ZERO_AS_INT = 0;
    /**
     * Zero retention time.  
     */
    public static final Integer ZERO = new Integer(ZERO_AS_INT);
    /** 
     * Retain until cancelled. 
     */
    public static final int INFINITE_AS_INT = -1;
    /** 
     * Retain until cancelled. 
     */
    public static final Integer INFINITE = new Integer(INFINITE_AS_INT);
    /** 
     * Use the default retention time. 
     */
    public static final int DEFAULT_AS_INT = -2;
    /** 
     * Use the default retention time.
     */
    public static final Integer DEFAULT = new Integer(DEFAULT_AS_INT);
    /** 
     * The retention time is undefined. 
     */
    public static final int UNDEFINED_AS_INT = -101;
    /** 
     * The retention time is undefined. 
     */
    public static final Integer UNDEFINED = new Integer(UNDEFINED_AS_INT);
    /** 
     * No retention time is allowed. 
     */
    public static final int NOT_ALLOWED_AS_INT = -102;
    /** 
     * No retention time is allowed. 
     */
    public static final Integer NOT_ALLOWED = new Integer(NOT_ALLOWED_AS_INT);

    /**
     * Unboxes the argument, so a null Integer throws NullPointerException.
     */
    public static String toString(Integer val) {
        return toString(val.intValue());
    }

    /**
     * Reserved codes get names, and any other int, for example 1440, prints as "1440 minutes".
     * Here -1 reads as INFINITE, while RetentionConstants labels -1 PERMANENT_PERIOD.
     */
    public static String toString(int val) {
        switch (val) {
            case 0:
                return "RetentionPeriod.ZERO(" + val + ")";
            case -1:
                return "RetentionPeriod.INFINITE(" + val + ")";
            case -2:
                return "RetentionPeriod.DEFAULT(" + val + ")";
            case -101:
                return "RetentionPeriod.UNDEFINED(" + val + ")";
            case -102:
                return "RetentionPeriod.NOT_ALLOWED(" + val + ")";
            default:
                return val + " minutes";
        }
    }
}
